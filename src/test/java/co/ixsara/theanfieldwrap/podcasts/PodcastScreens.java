/*
 * Base for tests of the podcast screens: it signs up a member or registers a guest, opens home
 * with Robolectric and keeps the activity and its controller for subclasses. Every wait goes
 * through until, which moves the main looper on in 50 ms steps with a short real sleep between
 * them and fails after 10 seconds. Views are looked up in the fragment currently in home's
 * container, so each helper's result depends on which screen is in front. The download library's
 * static instance field is cleared before each test.
 */
package co.ixsara.theanfieldwrap.podcasts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.podcastDetails.PodcastDetailsFragment;
import co.ixsara.theanfieldwrap.utils.AppPreferences;

import com.tonyodev.fetch2.Fetch;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The podcast screens as a user reaches them: in the home screen, against the stand-in server. */
public abstract class PodcastScreens extends RepositoryTestCase {
    /**
     * Set by open; a test that builds home with its own intent assigns home itself and leaves
     * controller as it was.
     */
    protected HomeActivity home;
    protected ActivityController<HomeActivity> controller;

    @Before
    public void freshDownloads() {
        // Sets the private static field "instance" of Fetch.Impl to null by reflection before each
        // test.
        ReflectionHelpers.setStaticField(Fetch.Impl.class, "instance", null);
    }

    /** A new full account, with the flags its login hands out. */
    protected void member() {
        // The flags in signUp's response are stored in the preferences, where the screens read
        // them.
        AppPreferences.requireInstance().setFlags(signUp("jo@kop.uk", "jokop").getFlags());
    }

    protected void guest() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
    }

    protected HomeActivity open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // open returns only once the podcasts list is in front with at least one row laid out.
        until(() -> front() instanceof PodcastsFragment && list(R.id.rv_podcasts).getChildCount() > 0);
        return home;
    }

    /** Runs the app, its clock moving on, until the condition holds. */
    protected static void until(BooleanSupplier condition) {
        // Real time bounds the wait, while each pass moves the looper's clock on by 50 ms; a
        // condition that never holds fails after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt turns into an AssertionError, so it fails the test instead of being
                // dropped.
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected Fragment front() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_frag_container);
    }

    /**
     * The return type is inferred at the call site, so a mismatched view throws ClassCastException
     * there.
     */
    protected <T extends View> T view(int id) {
        return front().getView().findViewById(id);
    }

    protected RecyclerView list(int id) {
        return view(id);
    }

    /** A view of the row at this position of the list, scrolled into sight. */
    protected <T extends View> T row(int list, int position, int id) {
        RecyclerView rv = list(list);
        // scrollToPosition only requests the scroll; the holder exists after the next layout,
        // hence the wait.
        rv.scrollToPosition(position);
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens the details of the feed's podcast at this position. */
    protected PodcastDetailsFragment details(int position) {
        row(R.id.rv_podcasts, position, R.id.ll_podcast_main).performClick();
        // The fragment can be in front before its title is filled, so the wait also needs a
        // non-empty title.
        until(() -> front() instanceof PodcastDetailsFragment && front().getView() != null
                && !text(view(R.id.txt_podcast_title)).isEmpty());
        return (PodcastDetailsFragment) front();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static Dialog dialog() {
        // The latest dialog Robolectric has seen, or null when none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogTitle() {
        return text(dialog().findViewById(R.id.txt_dialog_title));
    }
}
