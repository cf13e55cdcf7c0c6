/*
 * Drives podcast playback end to end under Robolectric. The home screen opens the player, which
 * starts and binds the media service, while helpers inherited from RepositoryTestCase supply
 * signUp, await, server, repository and app. Each test signs up or registers a guest, opens the
 * home screen with an observer that collects playback event names, plays an episode, and then
 * advances the main looper until a condition holds. Saved positions are read back from Realm's
 * PodcastStateModel rows. Views are checked through their text, drawable resource and visibility.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import co.ixsara.theanfieldwrap.R;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.data.source.RepositoryTestCase;
import co.ixsara.theanfieldwrap.home.HomeActivity;
import co.ixsara.theanfieldwrap.playerService.MediaPlayerService;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import shadows.Playback;

public class PlaybackTest extends RepositoryTestCase {
    private ServiceController<MediaPlayerService> service;
    private HomeActivity home;
    private final List<String> events = new ArrayList<>();

    @Before
    public void createService() {
        service = Robolectric.buildService(MediaPlayerService.class).create();
        // Robolectric does not bind services by itself. Registering this service's binder under
        // its component name lets the home screen's bindService connect to this exact instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.get().onBind(null));
    }

    @After
    public void resetRx() {
        // Undoes the error handler that open installs, so the next test starts with RxJava's
        // default handling.
        RxJavaPlugins.reset();
    }

    /** The home screen, with an observer of the playback events handed to it twice, as the feed's rows do. */
    private HomeActivity open() {
        // Errors RxJava cannot deliver are recorded in events, in order, instead of being left to
        // the default handler.
        RxJavaPlugins.setErrorHandler(error -> events.add("ERROR " + error));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DisposableObserver<String> observer = new DisposableObserver<String>() {
            @Override public void onNext(String event) { events.add(event); }
            // Any failure on the playback stream fails the test.
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
            @Override public void onComplete() { }
        };
        home.subscribeToPlaybackEvents(observer);
        home.subscribeToPlaybackEvents(observer);
        return home;
    }

    private Podcast podcast(long id) {
        // Blocks on the remote lookup through await and unwraps the podcast from its response.
        return await(repository.getPodcastByIdRemote(id)).getPodcast();
    }

    /** Opens the player on the podcast, which starts the service, and lets it play a second. */
    private void playInPlayer(Podcast podcast) {
        // Opening with true is what starts the service that the next wait looks for.
        home.openPlayer(podcast, true);
        // Robolectric only records startService calls, so the loop waits until one is recorded and
        // then runs it by hand below.
        advanceUntil(() -> shadowOf(app).peekNextStartedService() != null);
        // Android's part: the start command of the service the host started.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        // The player screen waits for the service on a thread of its own that looks once a second.
        long looked = System.currentTimeMillis() + 1500;
        // Wall-clock time is used here, not looper time, because that thread runs outside the main
        // looper. 1500 ms covers one look at the 1000 ms interval plus some margin.
        waitFor(() -> System.currentTimeMillis() > looked);
        // A position over 1000 ms is the one second of play that the method promises.
        advanceUntil(() -> home.isPlaying() && home.getCurrentPosition() > 1000);
    }

    /** Lets time pass on the device until the condition holds. */
    private static void advanceUntil(BooleanSupplier condition) {
        // A 90 s real-time cap, so a condition that never holds fails with "timed out" instead of
        // hanging.
        long end = System.currentTimeMillis() + 90000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round moves the main looper's clock by 100 ms and runs whatever fell due. The
            // short real sleep lets background threads, such as the player's, make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long savedPosition(long postId) {
        PodcastStateModel state = Realm.getDefaultInstance().where(PodcastStateModel.class).equalTo("postId", postId).findFirst();
        // -1 when no state row exists for the post. So checks such as > 0 fail on a missing row.
        return state == null ? -1 : state.getPodcastPosition();
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int image(int id) {
        // The resource id the drawable came from, so icons are compared by resource rather than by
        // pixels.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aNewUserPlaysAnEpisodeInThePlayerAndItsPositionIsSaved() {
        signUp("jo@kop.uk", "jokop");
        open();
        playInPlayer(podcast(1001));

        assertEquals("Weekend Review: Late Drama at Home", text(R.id.title_text));
        // 00:04 is the episode's 4000 ms length shown as mm:ss.
        advanceUntil(() -> text(R.id.duration_text).equals("00:04"));
        assertEquals(R.drawable.ic_pause_large_black, image(R.id.play_pause_button));
        assertEquals("RX_PLAY", events.get(0));
        // A position is saved during plain playback, with no pause or stop first.
        assertTrue(savedPosition(1001) > 0);
    }

    @Test
    public void playbackResumesWhereItWasPausedAndFromTheStartPastNinetyNinePercent() {
        signUp("jo@kop.uk", "jokop");
        // Seeds a saved position of 3980 out of 4000 ms, which is 99.5%, past the 99% mark.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.insertOrUpdate(new PodcastStateModel(1001, 3980, 4000, 0)));
        open();
        playInPlayer(podcast(1001));
        // A resume at 3980 plus the second already played would be near the end. A position under
        // 2500 ms shows playback started from 0.
        assertTrue(home.getCurrentPosition() < 2500);

        view(R.id.play_pause_button).performClick();
        advanceUntil(() -> !home.isPlaying());
        // Lets the pause settle before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        long paused = home.getCurrentPosition();
        // A further second of looper time must not move the position, and the saved position must
        // equal it: pausing both halts and saves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(paused, home.getCurrentPosition());
        assertEquals(paused, savedPosition(1001));
        assertEquals(R.drawable.ic_play_large_black, image(R.id.play_pause_button));

        view(R.id.play_pause_button).performClick();
        advanceUntil(home::isPlaying);
        // At or past the paused point means playback resumed from there, not from 0.
        assertTrue(home.getCurrentPosition() >= paused);
        assertTrue(events.contains("RX_PAUSE"));
    }

    @Test
    public void aGuestHearsATwoMinutePreviewThenPlaybackStops() {
        GuestUserResponse guest = await(repository.registerGuestUser());
        // Stores the guest's name and token, so the app treats the session as a guest's.
        repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        open();
        Podcast podcast = podcast(1002);
        // Points the episode at its -long audio, so there is sound past the two-minute mark.
        podcast.setPodcastFullUrl(podcast.getPodcastFullUrl().replace(".wav", "-long.wav"));
        playInPlayer(podcast);
        // A guest sees a duration of 120000 ms, the two-minute preview, rather than the file's own
        // length.
        assertEquals(120000, home.getDuration());
        assertEquals(View.GONE, view(R.id.download_button).getVisibility());

        advanceUntil(() -> events.contains("RX_STOP"));
        assertFalse(home.isPlaying());
        // The saved position falls between 120 s and 125 s: playback stops at the preview's end,
        // allowing 5 s of margin.
        assertTrue(savedPosition(1002) >= 120000 && savedPosition(1002) < 125000);
        // After the stop, the fragment tagged PLAYER is removed and the mini player is hidden.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("PLAYER"));
        assertEquals(View.GONE, view(R.id.ll_mini_player).getVisibility());
    }

    @Test
    public void thePlayerSkipsAndSeeksThenClosesAtTheTrackEnd() {
        signUp("jo@kop.uk", "jokop");
        open();
        playInPlayer(podcast(1001));

        // Skipping back from about one second lands under 1000 ms.
        view(R.id.skip_back_button).performClick();
        advanceUntil(() -> home.getCurrentPosition() < 1000);
        SeekBar seekBar = (SeekBar) view(R.id.seek_bar);
        // Drives the seek bar's listener the way a drag would: start tracking, then a change to
        // 2000 ms flagged as made by the user.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2000, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The seek is saved at once, before playback would reach that point on its own.
        assertTrue(savedPosition(1001) >= 2000);
        // Comparing the labels as strings works because mm:ss labels have a fixed width.
        advanceUntil(() -> home.isPlaying() && text(R.id.current_time_text).compareTo("00:02") >= 0);

        view(R.id.skip_forward_button).performClick();
        // Skipping forward from about 2 s reaches the end of the 4000 ms track, so completion is
        // reported.
        advanceUntil(() -> events.contains("RX_COMPLETE"));
        advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("PLAYER") == null && !view(R.id.ll_mini_player).isShown());
    }

    @Test
    public void theMiniPlayerShowsAndControlsTheEpisodeOnceThePlayerIsMinimised() {
        signUp("jo@kop.uk", "jokop");
        open();
        playInPlayer(podcast(1001));
        view(R.id.minimise_button).performClick();
        advanceUntil(() -> view(R.id.ll_mini_player).isShown());
        assertEquals("Weekend Review: Late Drama at Home", text(R.id.txt_mini_player_podcast_title));
        // The progress maximum is the track length in ms, and the progress is past the second
        // already played.
        assertEquals(4000, ((ProgressBar) view(R.id.mini_player_progress)).getMax());
        assertTrue(((ProgressBar) view(R.id.mini_player_progress)).getProgress() > 1000);

        view(R.id.img_mini_player_play_pause).performClick();
        // ic_play_small_notif on the mini button means it now shows the paused state.
        advanceUntil(() -> !home.isPlaying() && image(R.id.img_mini_player_play_pause) == R.drawable.ic_play_small_notif);
        view(R.id.img_mini_player_play_pause).performClick();
        advanceUntil(home::isPlaying);
        // Tapping the mini player row reopens the full player and hides the row.
        view(R.id.ll_mini_player).performClick();
        advanceUntil(() -> view(R.id.title_text) != null && !view(R.id.ll_mini_player).isShown());

        view(R.id.minimise_button).performClick();
        advanceUntil(() -> view(R.id.ll_mini_player).isShown());
        // Closing from the mini player stops playback, which is reported as RX_STOP.
        view(R.id.img_mini_player_close).performClick();
        advanceUntil(() -> events.contains("RX_STOP") && !home.isPlaying());
        assertFalse(view(R.id.ll_mini_player).isShown());
    }

    @Test
    public void theNotificationMediaButtonsAudioFocusAndUnpluggedHeadphonesControlPlayback() {
        signUp("jo@kop.uk", "jokop");
        open();
        playInPlayer(podcast(1001));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(103290);
        // In this test, action 1 pauses, and action 0 brings the position back under 1000 ms.
        assertEquals(3, notification.actions.length);

        // Delivers the action's saved intent straight to the service as a start command, with the
        // start id counting up on each call.
        service.withIntent(shadowOf(notification.actions[1].actionIntent).getSavedIntent()).startCommand(0, 2);
        advanceUntil(() -> !home.isPlaying());
        Playback.RoutedSession.callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        advanceUntil(home::isPlaying);
        // The becoming-noisy broadcast, sent when headphones are unplugged, pauses playback within
        // 300 ms of looper time.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(home.isPlaying());
        service.withIntent(shadowOf(notification.actions[0].actionIntent).getSavedIntent()).startCommand(0, 3);
        advanceUntil(() -> home.getCurrentPosition() < 1000);

        // The listener from the last audio focus request. Calling it fakes the system taking focus
        // away and giving it back.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        advanceUntil(() -> !home.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        advanceUntil(home::isPlaying);
        // The noisy broadcast pauses again even after a resume that regained focus brought about.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        advanceUntil(() -> !home.isPlaying());
    }

    @Test
    public void anotherEpisodeTakesOverWhileOnePlays() {
        signUp("jo@kop.uk", "jokop");
        open();
        playInPlayer(podcast(1001));
        // Cleared so that events.get(0) below is the first event after the switch.
        events.clear();

        home.startPlayback(podcast(1004), null);
        advanceUntil(() -> home.isPlaying() && home.getCurrentPosition() > 500);
        assertTrue(home.isCurrentPodcast(podcast(1004)));
        // The outgoing episode's position was saved before it stopped.
        assertTrue(savedPosition(1001) > 1000);
        assertEquals("RX_STOP", events.get(0));
        assertTrue(events.contains("RX_PLAY"));
    }

    @Test
    public void anotherEpisodesPlayerShowsItStoppedWhileOnePlays() {
        signUp("jo@kop.uk", "jokop");
        open();
        playInPlayer(podcast(1001));
        home.openPlayer(podcast(1004), false);
        // Real time and then looper time, so the player gets to look at the service.
        long looked = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > looked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("Tactics Board: Pressing From the Front", text(R.id.title_text));
        // The service still plays episode 1001, yet this player shows a play icon at 00:00,
        // because its own episode is not the one playing.
        assertTrue(home.isPlaying());
        assertEquals(R.drawable.ic_play_large_black, image(R.id.play_pause_button));
        assertEquals("00:00", text(R.id.current_time_text));
    }

    @Test
    public void anEpisodeIsDownloadedFromThePlayer() {
        signUp("jo@kop.uk", "jokop");
        open();
        home.openPlayer(podcast(1001), false);
        advanceUntil(() -> view(R.id.download_button) != null && view(R.id.download_button).isShown());

        view(R.id.download_button).performClick();
        // The download is finished once the podcast is in the local store.
        advanceUntil(() -> repository.getPodcastByIdLocal(1001L) != null);
        // More than 60000 bytes shows the audio itself was written, not just an empty file.
        assertTrue(new File(repository.getPodcastByIdLocal(1001L).getFileLocation()).length() > 60000);
        advanceUntil(() -> !view(R.id.download_progress).isShown());
        assertFalse(view(R.id.download_button).isShown());
    }

    @Test
    public void aDownloadedEpisodePlaysFromItsFileWithNoConnection() throws Exception {
        signUp("jo@kop.uk", "jokop");
        open();
        Podcast podcast = podcast(1001);
        File file = new File(app.getFilesDir(), "1001.wav");
        // Copies the episode's audio into app storage by hand, taken from the same URL the server
        // serves.
        try (InputStream audio = new URL(podcast.getPodcastFullUrl()).openStream()) {
            Files.copy(audio, file.toPath());
        }
        repository.savePodcast(podcast, file.getPath());
        advanceUntil(() -> repository.getPodcastByIdLocal(1001L) != null);
        // Stopping the server leaves the stored file as the only source of audio.
        server().stop();

        playInPlayer(podcast);
        // An episode that is already stored shows no download button.
        assertFalse(view(R.id.download_button).isShown());
    }
}
