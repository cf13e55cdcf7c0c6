/*
 * Shows the downloaded podcasts screen. onAttach takes the navigator and the podcast player from
 * the host context, which must implement both. onCreate builds a DownloadsPresenterImpl around
 * this view, and the presenter field is filled only through setPresenter. onViewCreated asks the
 * presenter for downloads the first time; if the view is rebuilt, it reattaches the existing
 * adapter instead. showDownloads builds the adapter. That adapter's delete callback deletes
 * through the presenter, removes the row, and shows the empty text when nothing is left.
 */
package co.ixsara.theanfieldwrap.downloads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.TawController;

import app.presenter.ContentNavigator;

import app.podcast.PodcastPlayer;

import io.realm.Realm;
import io.realm.RealmResults;

import downloadlist.DownloadsPresenter;
import downloadlist.DownloadsPresenterImpl;
import downloadlist.DownloadsView;
import downloadlist.PodcastListener;

public class DownloadsFragment extends AnimatedFragment implements DownloadsView {

    private static final String TAG = DownloadsFragment.class.getSimpleName();
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.txt_downloads_title)
    TextView txtDownloadsTitle;
    @BindView(R.id.rv_downloads)
    RecyclerView rvDownloads;
    @BindView(R.id.txt_no_downloads)
    TextView txtNoDownloads;
    private Context context;
    private DownloadsPresenter presenter;
    private DownloadsAdapter adapter;

    private PodcastPlayer musicPlayer;

    private ContentNavigator navigator;

    public DownloadsFragment() {
    }

    /**
     * Arguments are an empty Bundle; no values are passed in.
     */
    public static DownloadsFragment newInstance() {
        DownloadsFragment fragment = new DownloadsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setClickListeners() {
        llBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        navigator.navigateBack();
    }

    private void setupRecyclerView() {
        rvDownloads.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void applyFonts() {
        txtDownloadsTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtNoDownloads.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDownloads(RealmResults<RealmPodcast> podcasts) {
        // The adapter field is replaced each time downloads are shown. The delete callback reads
        // the field, not a local variable, so it always acts on the current adapter.
        adapter = new DownloadsAdapter(podcasts, new PodcastListener() {
            @Override
            public void onPodcastClick(Podcast podcast) {
                navigator.showPodcastDetail(podcast);
            }

            @Override
            public void onPodcastDeleted(RealmPodcast podcast, int position) {
                // Order matters: the presenter deletes the record, then the row is removed, then
                // the count is checked. For example, deleting the last remaining item drops the
                // count to 0 and shows the empty text.
                presenter.deletePodcast(podcast, position);
                adapter.removeItem(position);

                if (adapter.getItemCount() == 0) {
                    txtNoDownloads.setVisibility(View.VISIBLE);
                }
            }
        }, musicPlayer);

        // Only attach the adapter while the fragment is still on screen
        if (isAdded() && !isDetached()) {
            rvDownloads.setAdapter(adapter);
            // The empty text follows the size of the results that were passed in. The adapter
            // holds a copy of these results.
            if (podcasts.size() == 0) {
                txtNoDownloads.setVisibility(View.VISIBLE);
            } else {
                txtNoDownloads.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void setPresenter(DownloadsPresenter presenter) {
        // A null presenter is rejected here, because onViewCreated and onDestroy call it without
        // checking.
        if (presenter == null) {
            throw new RuntimeException("Presenter is null");
        }
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // Both casts throw ClassCastException if the host does not implement ContentNavigator and
        // PodcastPlayer.
        navigator = (ContentNavigator) context;
        musicPlayer = (PodcastPlayer) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();

        // The presenter is constructed with this view and its repositories; presenter must be set
        // before onViewCreated, which uses it without a null check.
        new DownloadsPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyFonts();
        setClickListeners();
        setupRecyclerView();
        // A non-null adapter means the fragment instance survived while its view was rebuilt. The
        // kept adapter and its rows are reused instead of being reloaded.
        if (adapter == null) {
            presenter.loadDownloads();
        } else {
            rvDownloads.setAdapter(adapter);
            if(adapter.getItemCount() > 0) {
                txtNoDownloads.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the fragment's own teardown.
        presenter.onDestroy();
    }
}
