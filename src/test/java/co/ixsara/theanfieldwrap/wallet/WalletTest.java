/*
 * Tests the wallet fragment shown from home. It covers the balance, the list of purchases and
 * token credits, paging in 25s and pull to refresh, the add-tokens button when no store is
 * reachable, and back. It also covers behaviour offline and with an expired token. Setup signs up,
 * credits 10 tokens and buys episode 1002 and video 2004, which leaves a balance of 6 and three
 * rows. The Home subclass records what a row asks to open instead of showing it. The tall-screen
 * qualifier keeps a page's rows laid out, so the tests can read their view holders without
 * scrolling.
 */
package co.ixsara.theanfieldwrap.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The wallet, opened from the home screen as its rows and the details screens open it; a tall screen shows its rows at once. */
@Config(qualifiers = "h1000dp")
public class WalletTest extends RepositoryTestCase {

    /** The home screen, noting the items it is asked to open (their screens are other areas'). */
    public static class Home extends HomeActivity {
        /**
         * The last item passed to showPodcastDetail or showVideo. It stays null until a row is
         * clicked.
         */
        Object opened;

        @Override
        public void showPodcastDetail(Podcast podcast) {
            opened = podcast;
        }

        @Override
        public void showVideo(Video video) {
            opened = video;
        }
    }

    private Home home;

    @Before
    public void buyAnEpisodeAndAVideo() {
        signUp("jo@kop.uk", "jokop");
        server().credit("jokop", 10);
        // Both purchases must succeed. Together they cost 4 of the 10 tokens, which leaves the 6
        // asserted later.
        assertTrue(await(repository.purchaseItem("1002")).isSuccess());
        assertTrue(await(repository.purchaseItem("2004")).isSuccess());
        home = Robolectric.buildActivity(Home.class).setup().get();
        // A zero-length idle runs the main-looper tasks already due, so home finishes its startup
        // work.
        idle(0);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private WalletFragment openWallet() {
        home.openPurchases();
        idle(0);
        // Looks up the fragment by its WALLET tag, so the result is null if openPurchases did not
        // add it.
        return (WalletFragment) home.getSupportFragmentManager().findFragmentByTag("WALLET");
    }

    private static int rows(WalletFragment wallet) {
        RecyclerView.Adapter<?> adapter = wallet.rvPurchases.getAdapter();
        // A list with no adapter yet counts as zero rows, so waits can poll before the list is set
        // up.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(WalletFragment wallet, int position, int id) {
        // Fails if the position is not bound. Callers rely on the tall screen or an earlier
        // scroll.
        return ((TextView) wallet.rvPurchases.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheBalanceAndWhatWasBoughtAndOpensIt() {
        WalletFragment wallet = openWallet();
        // Three rows, newest first: the video, the episode, then the 10-token credit.
        waitFor(() -> rows(wallet) == 3);
        idle(100);

        assertEquals("6 tokens", wallet.txtTokenBalance.getText().toString());
        // The fetched balance is also written to preferences.
        assertEquals(6, AppPreferences.requireInstance().getInt(PrefKey.TOKEN_BALANCE));
        assertEquals("Press Conference in Full", text(wallet, 0, R.id.txt_video_title));
        assertEquals("The Midweek Show", text(wallet, 1, R.id.txt_podcast_title));
        assertEquals("10 tokens", text(wallet, 2, R.id.txt_item_title));
        assertEquals(View.GONE, wallet.txtNoPurchases.getVisibility());

        wallet.rvPurchases.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking a row hands its item to home. A podcast's post id is a Long, while a video's is
        // a String.
        assertEquals(Long.valueOf(1002), ((Podcast) home.opened).getPostId());
        wallet.rvPurchases.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("2004", ((Video) home.opened).getPostId());
    }

    @Test
    public void pagesOf25FollowOneAnotherAndAPullReloadsTheFirst() {
        // 27 one-token credits plus setup's credit and two purchases make 30 rows: one full page
        // of 25 and a second page of 5.
        for (int i = 0; i < 27; i++) server().credit("jokop", 1);
        WalletFragment wallet = openWallet();
        waitFor(() -> rows(wallet) == 25);
        idle(100);

        // Scrolling to the last row of the first page asks for the second page.
        wallet.rvPurchases.scrollToPosition(24);
        waitFor(() -> rows(wallet) == 30);
        wallet.rvPurchases.scrollToPosition(29);
        // At row 29 no further page is added, because the list ends at 30.
        idle(100);
        assertEquals(30, rows(wallet));

        server().credit("jokop", 5);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(wallet.srlWallet, "mListener");
        pull.onRefresh();
        // The balance after the refresh is 6 + 27 + 5 = 38. The reload returns to a single page of
        // 25, with the new 5-token credit first.
        waitFor(() -> wallet.txtTokenBalance.getText().toString().equals("38 tokens"));
        assertEquals(25, rows(wallet));
        assertEquals("5 tokens", text(wallet, 0, R.id.txt_item_title));
    }

    @Test
    public void addingTokensNeedsTheStoreAndBackLeaves() {
        WalletFragment wallet = openWallet();
        waitFor(() -> rows(wallet) == 3);

        wallet.imgAddTokens.performClick();
        idle(0);
        // Add tokens cannot reach a store, so it shows the failure message, and the server balance
        // stays at 6.
        assertEquals(home.getString(R.string.failed_to_get_iap), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_description)).getText().toString());
        assertEquals(6, await(repository.getWallet()).getWallet().getBalance());

        wallet.llBack.performClick();
        idle(0);
        // Back removes the wallet fragment, so its tag no longer finds anything.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("WALLET"));
    }

    @Test
    public void withNoConnectionTheStoredBalanceStaysAndAnExpiredSessionLogsOut() {
        AppPreferences.requireInstance().putInt(PrefKey.TOKEN_BALANCE, 4);
        // The last argument, false, makes the network not connected, so the wallet acts as if it
        // were offline.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, false));
        WalletFragment wallet = openWallet();
        // Offline, the balance shows the stored 4 instead of the server's 6, and no rows load.
        assertEquals("4 tokens", wallet.txtTokenBalance.getText().toString());
        assertEquals(home.getString(R.string.network_error_title), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_title)).getText().toString());
        assertEquals(0, rows(wallet));

        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // A token the server rejects makes the next wallet load end the session.
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, "expired");
        openWallet();
        // The wait ends on either a started activity or finishing. The next assert then requires
        // finishing.
        waitFor(() -> shadowOf(home).getNextStartedActivity() != null || home.isFinishing());
        assertTrue(home.isFinishing());
        // Idles 600 ms before checking, so work posted with a delay has run before the logged-in
        // flag is read.
        idle(600);
        assertFalse(AppPreferences.requireInstance().getBoolean(PrefKey.LOGGED_IN));
    }
}
