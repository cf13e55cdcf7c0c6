/*
 * Drives the paged articles list. onViewCreated starts the first load, a scroll listener asks for
 * the next page once the list can scroll no further down, and a pull reloads page 1. Each load
 * goes through the presenter, which calls back showArticles with the results or, when offline,
 * onStart2 and then onRetry. The paging state and the adapter live on the fragment instance, so
 * they outlast a recreated view.
 */
package co.ixsara.theanfieldwrap.writing;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.presenter.ContentNavigator;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;

import io.realm.Realm;

import java.util.List;

/**
 * The writing tab: the articles from the server, a page at a time as the list reaches its end,
 * refreshed by pulling; a row opens its article.
 */
public class ArticlesFragment extends AnimatedFragment implements ArticlesView {
    private static final String TAG = ArticlesFragment.class.getSimpleName();
    /** The server's page size: a shorter page is the last. */
    private static final int PAGE_SIZE = 25;

    /**
     * The attached activity, cast in onAttach; if it does not implement ContentNavigator,
     * attaching throws ClassCastException.
     */
    private ContentNavigator host;
    private ArticlesPresenter presenter;
    private ArticlesAdapter adapter;
    private SwipeRefreshLayout srlArticles;
    private RecyclerView rvArticles;
    private int nextPage = 1;
    /**
     * load sets this and onRetry clears it; while it is set, scrolling asks for no further page.
     */
    private boolean loading;
    private boolean lastPageReached;

    public static ArticlesFragment newInstance() {
        return new ArticlesFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (ContentNavigator) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not kept here, because its constructor calls setPresenter, which stores
        // it before onViewCreated can call load.
        new ArticlesPresenter(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance()), new RemoteRepository()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_articles, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlArticles = view.findViewById(R.id.srl_articles);
        rvArticles = view.findViewById(R.id.rv_articles);
        rvArticles.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArticles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom of the list is reached.
                if (!recyclerView.canScrollVertically(1) && !loading && !lastPageReached) load(nextPage);
            }
        });
        srlArticles.setColorSchemeColors(ContextCompat.getColor(view.getContext(), R.color.redED1C24));
        srlArticles.setOnRefreshListener(() -> load(1));

        // An adapter left over from an earlier view is reattached without reloading; only a new
        // instance shows the spinner and asks for page 1.
        if (adapter == null) {
            srlArticles.setRefreshing(true);
            load(1);
        } else {
            rvArticles.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TawController.setCurrentScreen(TAG);
    }

    private void load(int page) {
        loading = true;
        presenter.getArticles(page);
    }

    @Override
    public void setPresenter(ArticlesPresenter presenter) {
        if (presenter == null) throw new RuntimeException("Presenter is null");
        this.presenter = presenter;
    }

    @Override
    public void showArticles(List<Article> articles, int page) {
        // Page 1, whether from the first load or a refresh, replaces the adapter and its list, and
        // later pages are appended. rvArticles is null until onViewCreated has run.
        if (page == 1) {
            adapter = new ArticlesAdapter(articles, host);
            if (rvArticles != null) rvArticles.setAdapter(adapter);
        } else {
            adapter.addArticles(articles);
        }
        nextPage = page + 1;
        // Example: pages of 25 and then 10 leave nextPage at 3 and lastPageReached true, so
        // scrolling stops loading. A last page of exactly 25 costs one more request, whose shorter
        // result ends the paging.
        lastPageReached = articles.size() < PAGE_SIZE;
    }

    @Override
    public boolean isActive() {
        // The presenter reads this as connectivity, and while offline it sends no request.
        return NetworkUtils.isOnline(getContext());
    }

    @Override
    public void onRetry() {
        // Stops the refresh spinner and lets the next scroll or pull load again.
        loading = false;
        if (srlArticles != null) srlArticles.setRefreshing(false);
    }

    @Override
    public void onStart2() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // Shows the network error dialog; isAdded guards getString, which throws on a detached
        // fragment.
        if (isAdded()) host.showAlertDialog(getString(R.string.network_error_title), getString(R.string.network_error_body), null);
    }

    @Override
    public void showEmpty() {
        // Shows the timeout dialog.
        if (isAdded()) host.showAlertDialog(getString(R.string.timeout_title), getString(R.string.timeout_body), null);
    }

    @Override
    public void showMessage(String message) {
        if (isAdded()) host.showError(message);
    }

    @Override
    public void showLoading() {
        // Passes session expiry to the host activity.
        if (isAdded()) host.handleSessionExpired();
    }
}
