/*
 * Shows one written article: a header image, title, date and author above a RecyclerView whose
 * items are the article body split into text and image parts. The fragment is created with either
 * a whole Article or only its id, and reads whichever it got from its arguments in onCreate. In
 * onResume it either shows the stored article or asks the presenter to load it by id, and the
 * presenter answers through showArticle. showArticle fills the header, then cuts the body apart on
 * a background thread and sets the adapter back on the UI thread. The host activity must be both a
 * ContentNavigator and a PodcastPlayer.
 */
package co.ixsara.theanfieldwrap.writingDetails;

import details.ArticleContentAdapter;
import details.WritingDetailsPresenter;
import details.WritingDetailsPresenterImpl;
import details.WritingDetailsView;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Article;
import co.ixsara.theanfieldwrap.data.source.DataRepository;
import co.ixsara.theanfieldwrap.data.source.local.LocalRepository;
import co.ixsara.theanfieldwrap.data.source.remote.RemoteRepository;
import co.ixsara.theanfieldwrap.utils.AnimatedFragment;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.GlideUtils;
import co.ixsara.theanfieldwrap.utils.NetworkUtils;
import co.ixsara.theanfieldwrap.utils.TawController;
import co.ixsara.theanfieldwrap.utils.TextStyleUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.podcast.PodcastPlayer;
import app.podcast.PodcastStorage;
import app.presenter.ContentNavigator;

import io.realm.Realm;

import org.parceler.Parcels;

public class WritingDetailsFragment extends AnimatedFragment implements WritingDetailsView {

    /**
     * Passed to TawController.setCurrentScreen on each onResume.
     */
    private static final String TAG = WritingDetailsFragment.class.getSimpleName();

    @BindView(R.id.ll_back)LinearLayout llBack;
    @BindView(R.id.txt_article_date)TextView txtArticleDate;
    @BindView(R.id.txt_article_name)TextView txtArticleName;
    @BindView(R.id.txt_author_name)TextView txtAuthorName;
    @BindView(R.id.txt_written_by)TextView txtWrittenBy;
    @BindView(R.id.img_writing_header)ImageView imgWritingHeader;
    @BindView(R.id.cl_writing_header)ConstraintLayout clWritingHeader;
    @BindView(R.id.collapsing_toolbar)CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)AppBarLayout appBarLayout;
    @BindView(R.id.ll_gradient_container)LinearLayout llGradientContainer;
    @BindView(R.id.rv_writing_details)RecyclerView rvWritingDetails;

    /**
     * This is the host activity from onAttach; parseContentInBackground casts it to
     * AppCompatActivity to get back onto the UI thread.
     */
    private Context context;
    private PodcastPlayer player;
    private ContentNavigator host;
    private WritingDetailsPresenter presenter;
    /**
     * This is set from the arguments or by showArticle; while it is non-null, onResume shows it
     * instead of loading by id.
     */
    private Article article;
    private Long articleId;

    /**
     * The article is wrapped by Parcels.wrap before it goes into the bundle; onCreate reads it back
     * through Parcels.unwrap under the same "ARTICLE" key.
     */
    public static WritingDetailsFragment newInstance(Article article) {
        WritingDetailsFragment writingDetailsFragment = new WritingDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARTICLE", Parcels.wrap(article));
        writingDetailsFragment.setArguments(args);
        return writingDetailsFragment;
    }

    /**
     * Only the id goes into the bundle, so article stays null and onResume loads by id. putLong
     * takes a primitive, so a null id cannot be passed.
     */
    public static WritingDetailsFragment newInstanceForId(Long articleId) {
        WritingDetailsFragment writingDetailsFragment = new WritingDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("ARTICLE_ID", articleId);
        writingDetailsFragment.setArguments(args);
        return writingDetailsFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Both casts throw ClassCastException unless the activity implements ContentNavigator and
        // PodcastPlayer.
        this.host = (ContentNavigator) context;
        this.player = (PodcastPlayer) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.article = Parcels.unwrap(getArguments().getParcelable("ARTICLE"));
            // For a fragment made by newInstance, "ARTICLE_ID" is absent and getLong returns 0, so
            // articleId becomes 0 rather than null.
            this.articleId = getArguments().getLong("ARTICLE_ID");
        }

        // The presenter is not kept here; the presenter field is filled only through setPresenter,
        // which must have run before onResume calls the presenter.
        new WritingDetailsPresenterImpl(this, new DataRepository(new LocalRepository(Realm.getDefaultInstance() ),
                new RemoteRepository()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_writing_details, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTypefaces();
        setupBackClickListener();
        rvWritingDetails.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        //Set the header height to 70% of the screen height
        ViewGroup.LayoutParams layoutParams = clWritingHeader.getLayoutParams();
        // For example, a 2000 px tall screen gives a 1400 px header.
        layoutParams.height = (int) (DisplayUtils.getScreenHeight(context)* 0.7);
    }

    @Override
    public void setPresenter(WritingDetailsPresenter presenter) {
        if (presenter == null) {
            // A null presenter fails at once here instead of later in onResume or onPause.
            throw new RuntimeException("Presenter is null");
        } else {
            this.presenter = presenter;
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isOnline(context);
    }

    @Override
    public void showNetworkError() {
        // The dialog is only shown while host is set and isAdded() holds, so an error that arrives
        // after the screen has gone away does nothing.
        if (host != null && isAdded())
            host.showAlertDialog(getString(R.string.network_error_title),
                                           getString(R.string.network_error_body), null);
    }

    @Override
    public void showTimeoutError() {
        if (host != null && isAdded())
            host.showAlertDialog(getString(R.string.timeout_title),
                                           getString(R.string.timeout_body), null);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if (host != null && isAdded())
            host.showAlertDialog(getString(R.string.error),
                                           errorMessage, null);
    }

    @Override
    public void showContentDelayed() {
        // After 300 ms, host.onRetry runs on the looper of the thread that called this.
        new Handler().postDelayed(this::onDelayedContentShown,
                300);
    }

    private void onDelayedContentShown() {
        host.onRetry();
    }

    @Override
    public void onStartLoading() {
        if (host != null && isAdded())
            host.showNoInternetHeader();
    }

    @Override
    public void showArticle(Article article) {
        this.article = article;

        // onResume calls this again for a stored article, so the view event is recorded on each
        // resume, not once.
        presenter.recordAnalytic("ViewedWritingArticle", String.valueOf(article.getPostId()), "1");

        // The views are only filled while isAdded() holds and isDetached() does not; the article is still
        // stored, so the next onResume fills them.
        if (isAdded() && !isDetached()) {
            // If the fragment is not attached, only the field is updated, and the next onResume
            // fills the views from it.
            populateViews();
        }
    }

    @Override
    public void showMessage(String message) {
        host.showError(message);
    }

    @Override
    public void onResume() {
        super.onResume();

        TawController.setCurrentScreen(this.TAG);
        // A stored article is shown again without a reload. Otherwise the presenter loads by
        // articleId, which is 0 for fragments made by newInstance.
        if (this.article != null)
            showArticle(article);
        else
            presenter.loadArticle(articleId);
    }

    @Override
    public void onNavigateBack() {
        host.navigateBack();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        //As you scroll, the image should change scale as should the text.
        double totalRange = appBarLayout.getTotalScrollRange();
        // The offset runs from 0 when expanded to minus the total range when collapsed, so this
        // ratio runs from 0 to 1 and the scale from 1 to 2. With a range of 600 and an offset of
        // -300, the ratio is 0.5 and the scale 1.5.
        double offsetInterpolation = offset/-totalRange;
        imgWritingHeader.setScaleX((float)offsetInterpolation + 1);
        imgWritingHeader.setScaleY((float)offsetInterpolation + 1);

        txtArticleDate.setTranslationY(.7f *offset);
        txtArticleName.setTranslationY(.6f *offset);
        txtAuthorName.setTranslationY(.55f *offset);
        txtWrittenBy.setTranslationY(.55f *offset);
        llGradientContainer.setTranslationY(.5f *offset);
    }

    private void setupBackClickListener() {
        llBack.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        host.navigateBack();
    }

    private void applyTypefaces() {
        txtArticleName.setTypeface(FontManager.getInstance().getRobotoBold());
        txtArticleDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtAuthorName.setTypeface(FontManager.getInstance().getDinProBlack());
        txtWrittenBy.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    private void populateViews() {
        //Load the image in the header
        GlideUtils.glideWith(context)
                  .load(article.getLargeImage())
                  .placeholder(R.drawable.ic_placeholder_writing_large)
                  .into(imgWritingHeader);

        //Title, date and author details
        TextStyleUtils.setPaddedText(txtArticleName, Html.fromHtml(article.getTitle()).toString(), context);
        // Html.fromHtml turns the markup and entities in the title into plain text before it is
        // padded into the view.
        txtArticleDate.setText(DateTimeUtils.formatDate(article.getCreatedDate()));
        txtAuthorName.setText(article.getAuthor());

        //Now prepare the content
        try {
            // This catch only covers starting the thread; an exception inside
            // parseContentInBackground is not caught here.
            startContentThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startContentThread() {
        // Splitting a long body runs off the UI thread; only the adapter is set back on it.
        new Thread(this::parseContentInBackground).start();
    }

    /**
     * "Intro[img]a.jpg[/img]More" becomes "Intro::a.jpg::More", which splits into "Intro", "a.jpg"
     * and "More". Two images in a row ("[/img][img]") leave an empty part between them, a literal
     * "::" in the text also splits it, and split drops trailing empty parts.
     */
    private void parseContentInBackground() {
        if (article != null) {
            String articleContent = article.getContent();

            if (articleContent != null) {
                //Replace the image tags with a separator
                articleContent = articleContent.replaceAll("\\[img]", "::")
                                               .replaceAll("\\[/img]", "::");

                //Get an array out of the components
                String[] contentComponents = articleContent.split("::");

                //Pass this into the adapter.
                ArticleContentAdapter contentAdapter =
                        new ArticleContentAdapter(contentComponents);

                ((AppCompatActivity)context).runOnUiThread(() ->
                        setContentAdapter(contentAdapter));
            }
        }
    }

    /**
     * This is only called through runOnUiThread, because a RecyclerView must be changed on the
     * main thread.
     */
    private void setContentAdapter(ArticleContentAdapter adapter) {
        rvWritingDetails.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The id comes from the article when one is held; otherwise articleId is used.
        if (article != null)
                    presenter.recordAnalytic("StoppedViewingWritingArticle", String.valueOf(article.getPostId()), "1");
        else if (articleId != null)
            presenter.recordAnalytic("StoppedViewingWritingArticle", String.valueOf(articleId), "1");
    }

    @Override
    public void onLogout() {
        // The order is: log out through the presenter, stop playback if it is running, clear the
        // stored podcast data, then show the welcome screen.
        presenter.logout(context);
        if (player.isPlaying())
            player.stop();
        PodcastStorage.requireInstance().clearPodcastData();
        host.showWelcome();
    }
}
