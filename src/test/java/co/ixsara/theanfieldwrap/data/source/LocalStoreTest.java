package co.ixsara.theanfieldwrap.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;

import io.realm.Realm;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LocalStoreTest extends RepositoryTestCase {

    /** A podcast of the feed, as a guest sees it. */
    private Podcast podcast(int index) {
        if (prefsToken() == null) {
            GuestUserResponse guest = await(repository.registerGuestUser());
            repository.saveGuestUserDetails(guest.getUserName(), guest.getUserAuthToken());
        }
        return await(repository.getPodcasts(1)).getPodcasts().get(index);
    }

    private static String prefsToken() {
        return AppPreferences.requireInstance().getString(PrefKey.AUTH_TOKEN);
    }

    @Test
    public void downloadedPodcastsAreLiveAndKeyedByPost() {
        List<Integer> sizes = new ArrayList<>();
        repository.getDownloadedPodcasts(podcasts -> sizes.add(podcasts.size()));
        shadowOf(Looper.getMainLooper()).idle();
        Podcast first = podcast(0);

        repository.savePodcast(first, "/a.wav");
        repository.savePodcast(podcast(1), "/b.wav");
        repository.savePodcast(first, "/c.wav");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(0, 1, 2, 2), sizes);
        assertEquals("/c.wav", repository.getPodcastByIdLocal(first.getPostId()).getFileLocation());
        assertNull(repository.getPodcastByIdLocal(1L));
    }

    @Test
    public void playbackStateAdvancesAndIsCleared() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(new PodcastStateModel(1001, 5000, 60000, 7)));
        realm.executeTransaction(r -> r.insertOrUpdate(new PodcastStateModel(1001, 9000, 60000, 7)));
        AtomicReference<PodcastStateModel> state = new AtomicReference<>();
        List<Integer> requests = new ArrayList<>();
        DataSource.PodcastStateCallback callback = (model, requestType) -> {
            state.set(model);
            requests.add(requestType);
        };

        repository.getPodcastState(1001, 3, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9000, state.get().getPodcastPosition());
        repository.getPodcastStates(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3, -1), requests);

        repository.clearPodcastStates();
        repository.getPodcastState(1001, 4, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state.get().isValid());
    }

    @Test
    public void anEpisodeIsDownloadedThenClearedWithAllData() {
        Podcast podcast = podcast(0);
        List<String> events = new ArrayList<>();
        AtomicReference<Download> done = new AtomicReference<>();
        Fetch.Impl.getDefaultInstance().addListener(new Events(events) {
            @Override
            public void onCompleted(Download download) {
                super.onCompleted(download);
                done.set(download);
            }
        }, false);

        repository.downloadPodcast(podcast, app);
        waitFor(() -> done.get() != null);
        File file = new File(done.get().getFile());
        assertEquals(podcast.getPodcastFullUrl(), done.get().getUrl());
        assertTrue(file.length() > 0);
        assertEquals(List.of("added", "queued", "started", "completed"), events);
        repository.savePodcast(podcast, file.getPath());
        shadowOf(Looper.getMainLooper()).idle();

        repository.clearAllData(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertTrue(events.contains("deleted"));
        assertNull(repository.getPodcastByIdLocal(podcast.getPostId()));
    }

    /** Records what the download manager tells. */
    private static class Events implements FetchListener {
        private final List<String> events;

        Events(List<String> events) {
            this.events = events;
        }

        public void onAdded(Download d) { events.add("added"); }
        public void onQueued(Download d, boolean waitingOnNetwork) { events.add("queued"); }
        public void onWaitingNetwork(Download d) { }
        public void onCompleted(Download d) { events.add("completed"); }
        public void onError(Download d, Error error, Throwable throwable) { events.add("error"); }
        public void onDownloadBlockUpdated(Download d, DownloadBlock block, int totalBlocks) { }
        public void onStarted(Download d, List<? extends DownloadBlock> blocks, int totalBlocks) { events.add("started"); }
        public void onProgress(Download d, long eta, long bytesPerSecond) { }
        public void onPaused(Download d) { }
        public void onResumed(Download d) { }
        public void onCancelled(Download d) { }
        public void onRemoved(Download d) { }
        public void onDeleted(Download d) { events.add("deleted"); }
    }
}
