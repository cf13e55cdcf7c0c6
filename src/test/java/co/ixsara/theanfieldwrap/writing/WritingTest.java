/*
 * Tests the writing tab and the article details screen inside home, with a guest registered before
 * each test. open starts home with an optional notification payload, and an article payload takes
 * it straight to the details fragment. The other helpers read from whichever fragment is in the
 * container at that moment. They poll with waitFor because lists and dialogs fill in later. The
 * tests cover paging, pull to refresh, opening an article from a row or a payload, back, an
 * unknown id, and an expired session after a spell offline.
 */
package co.ixsara.theanfieldwrap.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;
import co.ixsara.theanfieldwrap.writingDetails.WritingDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The writing tab and the article screen, in the home screen, against the stand-in server. */
public class WritingTest extends RepositoryTestCase {
    /**
     * Set by open. Every view helper reads from it.
     */
    private HomeActivity home;

    @Before
    public void newGuest() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
    }

    private HomeActivity open(String payload) {
        // A null payload is passed on as the extra, and the first test uses it to start home
        // plainly.
        Intent intent = new Intent().putExtra(HomeActivity.NOTIF_PAYLOAD, payload);
        return home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private Fragment front() {
        // The fragment currently in the container. It changes when a tab or an article opens, so
        // callers look it up again each time.
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_frag_container);
    }

    private <T extends View> T view(int id) {
        // Fails if the front fragment has no view yet, so waits check the fragment's type first.
        return front().getView().findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String dialogText(int id) {
        // Returns null when there is no dialog or the dialog lacks this view, so waits can poll
        // before a dialog appears.
        View view = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? null : text(view);
    }

    private int count(int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at this position of the list, scrolled into sight. */
    private View row(int list, int position) {
        RecyclerView rv = view(list);
        rv.scrollToPosition(position);
        // Polls until the holder is bound, because findViewHolderForAdapterPosition is null for
        // rows that are not laid out.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theWritingTabPagesRefreshesAndOpensAnArticle() {
        open(null).findViewById(R.id.img_writing).performClick();
        // The first page holds 25 articles.
        waitFor(() -> front() instanceof ArticlesFragment && count(R.id.rv_articles) == 25);
        assertEquals("Why the Midfield Balance Is Finally Right", text(row(R.id.rv_articles, 0).findViewById(R.id.txt_article_name)));
        assertEquals("26 Nov 2026", text(row(R.id.rv_articles, 0).findViewById(R.id.txt_article_date)));

        row(R.id.rv_articles, 24);
        // Binding row 24 asks for the next page. A total of 27 means that page held only 2.
        waitFor(() -> count(R.id.rv_articles) == 27);
        assertEquals("Notes From the Training Ground", text(row(R.id.rv_articles, 26).findViewById(R.id.txt_article_name)));

        SwipeRefreshLayout refresh = view(R.id.srl_articles);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // A refresh reloads just the first page of 25 and turns the spinner off.
        waitFor(() -> count(R.id.rv_articles) == 25 && !refresh.isRefreshing());

        row(R.id.rv_articles, 1).performClick();
        // The article in row 1 has five content blocks in the details list.
        waitFor(() -> front() instanceof WritingDetailsFragment && count(R.id.rv_writing_details) == 5);
        assertEquals("Ten Things We Learned This Month", text(view(R.id.txt_article_name)));
        assertEquals("Jo Adeyemi", text(view(R.id.txt_author_name)));
        assertEquals("22 Nov 2026", text(view(R.id.txt_article_date)));
    }

    @Test
    public void anArticleFromANotificationStartsWithItsPictureAndGoesBack() {
        open("{\"type\": \"article\", \"id\": \"3011\"}");
        waitFor(() -> front() instanceof WritingDetailsFragment && count(R.id.rv_writing_details) > 0);
        assertEquals("In Pictures: Matchday at the Ground", text(view(R.id.txt_article_name)));
        // This article has three blocks: an empty text row first, then a picture row whose item
        // view is itself an ImageView, then the body text.
        assertEquals(3, count(R.id.rv_writing_details));
        assertEquals("", text(row(R.id.rv_writing_details, 0)));
        assertTrue(row(R.id.rv_writing_details, 1) instanceof ImageView);
        assertTrue(text(row(R.id.rv_writing_details, 2)).startsWith("In Pictures: Matchday at the Ground: the piece opens"));

        view(R.id.ll_back).performClick();
        // Back removes the details fragment from the front.
        waitFor(() -> !(front() instanceof WritingDetailsFragment));
    }

    @Test
    public void anUnknownArticleIsRefusedAndAnExpiredSessionLogsOut() {
        open("{\"type\": \"article\", \"id\": \"9999\"}");
        // An unknown id shows the server's message in a dialog, and the details fragment does not
        // stay in front.
        waitFor(() -> dialogText(R.id.txt_dialog_description) != null && !(front() instanceof WritingDetailsFragment));
        assertEquals("No article has that id", dialogText(R.id.txt_dialog_description));

        // Offline, the article waits; back online with an expired session, it logs the user out
        // (the screen alone comes back to the front: the host's own resume would check the session too).
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the connected network so it can be restored after the offline step.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        open("{\"type\": \"article\", \"id\": \"3001\"}");
        // Offline, the details fragment still opens but shows a no-connection dialog.
        waitFor(() -> front() instanceof WritingDetailsFragment && "No connection".equals(dialogText(R.id.txt_dialog_title)));
        shadowOf(network).setActiveNetworkInfo(online);
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, "expired");
        FragmentManager screens = home.getSupportFragmentManager();
        // Capping the fragment at STARTED and then at RESUMED, each committed at once, takes it
        // through pause and resume while the activity itself does not resume.
        screens.beginTransaction().setMaxLifecycle(front(), Lifecycle.State.STARTED).commitNow();
        screens.beginTransaction().setMaxLifecycle(front(), Lifecycle.State.RESUMED).commitNow();
        // The rejected token finishes home and opens the walkthrough.
        waitFor(home::isFinishing);
        assertEquals(WalkthroughActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
