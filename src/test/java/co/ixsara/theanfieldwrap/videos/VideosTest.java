/*
 * Tests the videos tab through HomeActivity. It covers the feed's first page of 25 and its next
 * page of 5, the no-connection panel and pull to refresh, logout on an expired token, and the
 * guest prompt. It also covers buying a premium video with tokens and playing it through
 * VideoPlayerService, resolving a YouTube stream, rechecking a stored subscription, and opening a
 * video from a notification payload. Helpers read views from the home field set by openVideos.
 * They bind rows by scrolling the list and idling the main looper, and they switch connectivity
 * through the shadow ConnectivityManager.
 */
package co.ixsara.theanfieldwrap.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Subscription;
import co.ixsara.theanfieldwrap.data.Video;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.login.LoginActivity;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;
import co.ixsara.theanfieldwrap.videoPlayer.VideoPlayerActivity;
import co.ixsara.theanfieldwrap.videoPlayer.VideoPlayerService;
import co.ixsara.theanfieldwrap.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import review.ReviewPrompt;

/** The videos tab, a video's details, buying and playing it, through the home screen. */
public class VideosTest extends RepositoryTestCase {
    /**
     * Set by openVideos or directly by a test. The view helpers all read from it, so it must be
     * assigned before they are called.
     */
    private HomeActivity home;

    private void openVideos() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.img_videos).performClick();
        // Waits for either outcome: a list with an adapter once the feed loads, or the
        // no-connection panel when offline. The && groups before the ||.
        waitFor(() -> list() != null && list().getAdapter() != null || shown(R.id.ll_video_no_connection));
    }

    private RecyclerView list() {
        return home.findViewById(R.id.rv_videos);
    }

    private View row(int position) {
        // Scrolling and then idling makes the RecyclerView lay out and bind this position.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private void openVideo(int position) {
        row(position).performClick();
        // The details are ready once their view exists and the title is non-empty, because the
        // title is filled in after the item loads.
        waitFor(() -> home.findViewById(R.id.txt_video_details) != null && !text(R.id.txt_video_title).isEmpty());
    }

    private boolean shown(int id) {
        View view = home.findViewById(id);
        // isShown is false if this view or any of its parents is not visible, so it also catches a
        // hidden container.
        return view != null && view.isShown();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_title)).getText().toString();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null network info means offline. Otherwise the test installs a connected Wi-Fi network.
     */
    private void setOnline(boolean online) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(!online ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void theFeedShowsRowsByLevelAndCostAndPagesOnToTheEnd() {
        signUp("jo@kop.uk", "jokop");
        openVideos();
        // The first page holds 25 rows. Row 0 is free and row 3 is premium, which shows as the
        // premium label's visibility.
        assertEquals(25, list().getAdapter().getItemCount());
        View free = row(0), premium = row(3);
        assertEquals("Goals of the Month", ((TextView) free.findViewById(R.id.txt_video_title)).getText().toString());
        assertEquals("27 Nov 2026", ((TextView) free.findViewById(R.id.txt_video_date)).getText().toString());
        assertFalse(free.findViewById(R.id.txt_premium).isShown());
        assertEquals("Premium", ((TextView) premium.findViewById(R.id.txt_premium)).getText().toString());
        assertTrue(premium.findViewById(R.id.txt_premium).isShown());

        // Binding row 24, the last row of the first page, asks for the next page. The feed grows
        // to 30, so that page holds 5.
        row(24);
        waitFor(() -> list().getAdapter().getItemCount() == 30);
        assertEquals("Trailer: The New Season", ((TextView) row(29).findViewById(R.id.txt_video_title)).getText().toString());
        // After row 29 is bound, one more idle leaves the count at 30, so reaching the end does
        // not request a further page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, list().getAdapter().getItemCount());
    }

    @Test
    public void offlineTheFeedShowsItsNoConnectionPanelUntilAPullRefreshes() {
        signUp("jo@kop.uk", "jokop");
        setOnline(false);
        openVideos();
        assertTrue(shown(R.id.ll_video_no_connection));
        // Along with the panel, a network-error dialog is raised.
        assertEquals(app.getString(R.string.network_error_title), dialogTitle());

        setOnline(true);
        SwipeRefreshLayout refresh = home.findViewById(R.id.srl_videos);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 25);
        assertFalse(shown(R.id.ll_video_no_connection));
        // The refresh spinner must be off once the reload succeeds.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void aLaterPageThatFailsIsAskedForAgainOnTheNextScroll() {
        signUp("jo@kop.uk", "jokop");
        openVideos();
        // Going offline after the first page loads makes the request for page two fail, so the
        // count stays at 25.
        setOnline(false);
        row(24);
        assertEquals(25, list().getAdapter().getItemCount());
        setOnline(true);
        // Scrolling back up and down to row 24 again asks for page two once more. Reaching 30
        // shows that the failed page is requested again.
        row(0);
        row(24);
        waitFor(() -> list().getAdapter().getItemCount() == 30);
    }

    @Test
    public void anExpiredSessionLeavesTheFeedForTheWelcomeScreen() {
        signUp("jo@kop.uk", "jokop");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new account is first offered the free plans.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        shadowOf(home).getNextStartedActivity();
        // Replaces the saved token with one the server rejects, so the next feed request fails
        // with an expired session.
        AppPreferences.requireInstance().putString(PrefKey.AUTH_TOKEN, "expired");
        click(R.id.img_videos);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(WalkthroughActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestIsAskedToLogInOrSignUp() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        openVideos();
        openVideo(0);
        // A guest sees the login and sign-up container in place of the play button and the token
        // balance.
        assertTrue(shown(R.id.ll_login_sign_up_container));
        assertFalse(shown(R.id.sv_play));
        assertFalse(shown(R.id.cl_token_balance));

        click(R.id.btn_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserBuysAVideoWithTokensAndItPlaysInThePlayerService() {
        signUp("jo@kop.uk", "jokop");
        // Credits 5 tokens. The balance drops to 3 after buying, so this video costs 2.
        server().credit("jokop", 5);
        openVideos();
        openVideo(3);
        assertEquals("Press Conference in Full", text(R.id.txt_video_title));
        assertTrue(shown(R.id.ll_buy_episode));
        assertFalse(shown(R.id.sv_play));
        // The balance loads on its own, so the test waits for it instead of asserting straight
        // away.
        waitFor(() -> text(R.id.txt_token_balance).equals("5 tokens"));

        click(R.id.ll_buy_episode);
        // Confirms the purchase in the dialog that the buy row opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> shown(R.id.sv_play));
        assertEquals("Purchased", text(R.id.txt_premium));
        assertEquals("3 tokens", text(R.id.txt_token_balance));

        click(R.id.img_play);
        Intent open = shadowOf(home).getNextStartedActivity();
        Video video = Parcels.unwrap(open.getParcelableExtra("PARCEL_VIDEO"));
        assertEquals("2004", video.getPostId());
        // The service is created by hand and registered under its component name, so the player
        // activity's bindService receives this very instance.
        ServiceController<VideoPlayerService> controller = Robolectric.buildService(VideoPlayerService.class).create();
        VideoPlayerService service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoPlayerService.class), service.onBind(new Intent(app, VideoPlayerService.class)));
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        // The service plays what the player screen hands it.
        controller.withIntent(shadowOf(screen).getNextStartedService()).startCommand(0, 1);
        assertEquals(video.getVideoUrl(), service.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Reads the notification posted under id 103290. It must also be the service's foreground
        // notification, and its first and third actions are previous and next.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(103290);
        assertEquals("previous", notification.actions[0].title.toString());
        assertEquals("next", notification.actions[2].title.toString());
        assertEquals(notification, shadowOf(service).getLastForegroundNotification());

        // Paused and played again from the notification, then the headphones are unplugged.
        controller.withIntent(shadowOf(notification.actions[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is fetched again after the first toggle, so the second press uses the
        // middle action of the updated notification.
        notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(103290);
        controller.withIntent(shadowOf(notification.actions[1].actionIntent).getSavedIntent()).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Two presses of the middle action, pause and then play, leave playback on.
        assertTrue(service.player.getPlayWhenReady());
        // An audio-becoming-noisy broadcast, as sent when headphones are unplugged, must pause the
        // player.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.player.getPlayWhenReady());
    }

    @Test
    public void tooFewTokensOfferBuyingTokensAndLeaveTheVideoLocked() {
        signUp("jo@kop.uk", "jokop");
        openVideos();
        openVideo(3);
        click(R.id.ll_buy_episode);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // No tokens were credited, so confirming the purchase shows the not-enough-tokens dialog
        // and the video stays locked.
        waitFor(() -> dialogTitle().equals(app.getString(R.string.not_enough_tokens)));
        assertTrue(shown(R.id.ll_buy_episode));
        assertFalse(shown(R.id.sv_play));
    }

    @Test
    public void aYouTubeVideoResolvesItsStreamBeforePlayIsEnabled() {
        signUp("jo@kop.uk", "jokop");
        openVideos();
        openVideo(0);
        // Play stays disabled until the YouTube stream is resolved, so the test waits on
        // isEnabled.
        waitFor(home.findViewById(R.id.img_play)::isEnabled);
        click(R.id.img_play);
        Video video = Parcels.unwrap(shadowOf(home).getNextStartedActivity().getParcelableExtra("PARCEL_VIDEO"));
        // The player receives the resolved media URL on the test server, not the original YouTube
        // entry.
        assertEquals(server().url() + "media/video.mp4?v=eMdQoGUKC2v&itag=22", video.getVideoUrl());

        // A stream that cannot be found leaves play off.
        video.setVideoUrl("unknownXXXX");
        // Shows the same video again with a URL that the resolver cannot find.
        home.showVideo(video);
        waitFor(() -> home.findViewById(R.id.txt_video_details) != null && text(R.id.txt_video_title).equals(video.getTitle()));
        // Waits half a second of real time, so a late resolution would have had time to enable
        // play before the test checks that it is still off.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(home.findViewById(R.id.img_play).isEnabled());
    }

    @Test
    public void aChangedSubscriptionIsCheckedAgain() {
        signUp("jo@kop.uk", "jokop");
        openVideos();
        // A video level kept from before, which the server no longer grants.
        AppPreferences.requireInstance().setSubscriptions(Collections.singletonList(new Subscription(7, "2020-01-01", "active", "video")));
        // Arms the review prompt, so the test can see that the recheck turns it off.
        ReviewPrompt.getInstance().publish(true);
        openVideo(3);

        // Lets 700 ms of delayed main-looper work run, so the subscription recheck fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitFor(() -> !shown(R.id.sv_play));
        assertFalse(shown(R.id.ll_check_subscription_container));
        // The server grants no level, so the stored list is emptied and play disappears for this
        // premium video.
        assertTrue(AppPreferences.requireInstance().getSubscriptions().isEmpty());
        assertFalse(ReviewPrompt.getInstance().shouldShowPrompt());
    }

    @Test
    public void aNotificationOpensAVideoById() {
        signUp("jo@kop.uk", "jokop");
        // The payload is JSON that names a type and an id. Type video with id 2004 opens that
        // video's details when home starts.
        Intent intent = new Intent(app, HomeActivity.class).putExtra(HomeActivity.NOTIF_PAYLOAD, "{\"type\": \"video\", \"id\": \"2004\"}");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> home.findViewById(R.id.txt_video_details) != null && text(R.id.txt_video_title).equals("Press Conference in Full"));
        // A video opened from a notification still follows the purchase rules: a signed-up user
        // who has not bought it sees the buy row.
        assertTrue(shown(R.id.ll_buy_episode));
    }
}
