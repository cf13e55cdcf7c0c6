/*
 * Drives the podcasts tab of the home screen under Robolectric against the server returned by
 * server(), with one signed-up or guest user per test. Each test first sets up the state it
 * checks: an account, a purchase, a saved download or playback state, a base URL or the network
 * state. It then opens the screen and checks the list, a dialog or a started activity.
 * Asynchronous work is awaited with until, which polls a condition, or with idle, so assertions
 * run only after the feed's requests have been answered.
 */
package co.ixsara.theanfieldwrap.podcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.networking.ApiClient;
import co.ixsara.theanfieldwrap.podcastDetails.PodcastDetailsFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;

public class PodcastsTest extends PodcastScreens {

    @Test
    public void theFeedShowsTheFeaturedCardOnTopAndPagesUntilAShortPage() {
        signUp("jo@kop.uk", "jokop");
        open();
        View top = list(R.id.rv_podcasts).findViewHolderForAdapterPosition(0).itemView;
        // The lazy loader row is hidden once the first page has arrived.
        assertEquals(View.GONE, view(R.id.ll_podcast_lazy_loader).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.sv_featured_podcast).getVisibility());
        assertEquals("Weekend Review: Late Drama at Home", text(top.findViewById(R.id.txt_featured_podcast_title)));
        assertEquals("The Midweek Show", text(top.findViewById(R.id.txt_podcast_title)));
        assertEquals("Premium", text(top.findViewById(R.id.txt_premium)));
        assertEquals("43 mins", text(top.findViewById(R.id.txt_podcast_listen_time)));
        assertEquals(24, list(R.id.rv_podcasts).getAdapter().getItemCount());

        list(R.id.rv_podcasts).scrollToPosition(23);
        until(() -> list(R.id.rv_podcasts).getAdapter().getItemCount() == 29);
        list(R.id.rv_podcasts).scrollToPosition(28);
        idle(2000);
        assertEquals(29, list(R.id.rv_podcasts).getAdapter().getItemCount());
    }

    @Test
    public void aLaterPageThatFailsLeavesNoLoadingRowAndIsAskedForAgain() {
        signUp("jo@kop.uk", "jokop");
        open();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The real NetworkInfo is kept so the network can be reported up again after the offline
        // check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list(R.id.rv_podcasts).scrollToPosition(23);
        idle(500);
        assertEquals(24, list(R.id.rv_podcasts).getAdapter().getItemCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network reported up, only a stopped server can make this request fail.
        server().stop();
        // Scrolling away and back to row 23 is what asks for the same page again.
        list(R.id.rv_podcasts).scrollToPosition(0);
        idle(500);
        list(R.id.rv_podcasts).scrollToPosition(23);
        until(() -> dialog() != null && dialogTitle().equals("No connection"));
        assertEquals(24, list(R.id.rv_podcasts).getAdapter().getItemCount());
    }

    @Test
    public void pullingToRefreshShowsWhatChangedSuchAsAPurchase() {
        signUp("jo@kop.uk", "jokop");
        open();
        // The credit and the purchase of item 1002 go through the repository, outside the screen,
        // so only a refresh can reveal them.
        server().credit("jokop", 2);
        await(repository.purchaseItem("1002"));
        SwipeRefreshLayout srl = view(R.id.srl_podcasts);
        srl.setRefreshing(true);
        // Calls the listener held in the layout's private mListener field, as a swipe would,
        // because setRefreshing(true) alone does not notify it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        until(() -> !srl.isRefreshing() && text(row(R.id.rv_podcasts, 0, R.id.txt_premium)).equals("Purchased"));
    }

    @Test
    public void guestsGetNoDownloadsButtonAndPremiumBadges() {
        guest();
        open();
        assertEquals(View.INVISIBLE, view(R.id.btn_downloads).getVisibility());
        assertEquals("Premium", text(row(R.id.rv_podcasts, 0, R.id.txt_premium)));
        // A guest gets no download icon on row 2.
        assertEquals(View.GONE, row(R.id.rv_podcasts, 2, R.id.img_download).getVisibility());
    }

    @Test
    public void withoutAConnectionTheFeedListsTheDownloadedEpisodes() {
        signUp("jo@kop.uk", "jokop");
        // One episode, id 1004, is saved as downloaded to /files/a.wav, so the offline list must
        // hold exactly one row.
        Podcast podcast = new Podcast(1004L, "Tactics Board", "", "2026-11-22 19:30:00", false, "http://x/a.wav", null, null, null, "70", false, 0, 0);
        repository.savePodcast(podcast, "/files/a.wav");
        // Nothing is expected to listen on port 1 of the loopback address, so the home screen's
        // requests fail and it shows No connection.
        ApiClient.setBaseUrl("http://127.0.0.1:1/");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialog() != null && dialogTitle().equals("No connection"));
        until(() -> list(R.id.rv_downloaded_podcasts).getChildCount() == 1);
        assertEquals(View.VISIBLE, view(R.id.nsv_podcast_no_connection).getVisibility());
        assertEquals("Tactics Board", text(row(R.id.rv_downloaded_podcasts, 0, R.id.txt_podcast_title)));
    }

    @Test
    public void aServerErrorAndATimeOutAreTold() throws Exception {
        signUp("jo@kop.uk", "jokop");
        // With requests sent under the nowhere/ path, the test expects the Error dialog.
        ApiClient.setBaseUrl(server().url() + "nowhere/");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> dialog() != null && dialogTitle().equals("Error"));
        // A ServerSocket on a free port completes connections through its backlog but never
        // answers, so requests wait until they time out. The try-with-resources block closes the
        // socket after the check.
        try (ServerSocket silent = new ServerSocket(0)) {
            ApiClient.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort() + "/");
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            until(() -> dialogTitle().equals("Timed out"));
        }
    }

    @Test
    public void anExpiredSessionGoesBackToTheWalkthrough() {
        signUp("jo@kop.uk", "jokop");
        // Overwrites the saved auth token with one the server never issued, so the home screen's
        // requests carry it.
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, "expired");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // then takes.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(WalkthroughActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowOrTheFeaturedCardOpensItsPodcast() {
        signUp("jo@kop.uk", "jokop");
        open();
        // Row 0 opens The Midweek Show, while the featured card in the same row opens a different
        // podcast.
        details(0);
        assertEquals("The Midweek Show", text(view(R.id.txt_podcast_title)));
        view(R.id.ll_back).performClick();
        until(() -> front() instanceof PodcastsFragment && list(R.id.rv_podcasts).getChildCount() > 0);
        row(R.id.rv_podcasts, 0, R.id.ll_featured_podcast_header).performClick();
        until(() -> front() instanceof PodcastDetailsFragment && front().getView() != null
                && text(view(R.id.txt_podcast_title)).equals("Weekend Review: Late Drama at Home"));
    }

    @Test
    public void listeningProgressShowsFromTheSavedPlaybackState() {
        signUp("jo@kop.uk", "jokop");
        // Stores a playback state for podcast 1004 with 15000 of 60000 played before the screen
        // opens. Row 2 is expected to draw it as a progress bar, and row 3 to show none.
        Realm.getDefaultInstance().executeTransaction(r -> r.insertOrUpdate(new PodcastStateModel(1004, 15000, 60000, 1)));
        open();
        ProgressBar progress = row(R.id.rv_podcasts, 2, R.id.pb_podcast_progress);
        until(() -> progress.getVisibility() == View.VISIBLE);
        assertEquals(60000, progress.getMax());
        assertEquals(15000, progress.getProgress());
        assertTrue(row(R.id.rv_podcasts, 3, R.id.pb_podcast_progress).getVisibility() != View.VISIBLE);
    }
}
