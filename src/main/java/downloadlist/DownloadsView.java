package downloadlist;

import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.utils.BaseView;

import io.realm.RealmResults;

/**
 * The downloads screen as its presenter sees it.
 */
public interface DownloadsView extends BaseView<DownloadsPresenter> {

    /**
     * Live results, which the presenter passes again each time the store changes.
     */
    void showDownloads(RealmResults<RealmPodcast> podcasts);

    void showEmptyState();

    void hideEmptyState();
}
