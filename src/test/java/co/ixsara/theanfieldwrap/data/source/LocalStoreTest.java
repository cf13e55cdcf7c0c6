/*
 * Checks the Realm-backed side of DataRepository: the live list of downloaded podcasts, lookup of
 * a stored podcast by post id, and saved playback state. Podcasts come from page 1 of the server's
 * feed as a guest sees it. Results arrive on the main looper, so each step idles it before
 * asserting.
 */
package co.ixsara.theanfieldwrap.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.PodcastStateModel;
import co.ixsara.theanfieldwrap.data.responses.GuestUserResponse;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import io.realm.Realm;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LocalStoreTest extends RepositoryTestCase {

    /** A podcast of the feed, as a guest sees it. */
    private Podcast podcast(int index) {
        // Registers a guest only when no auth token is saved yet, so later calls in the same test
        // reuse the first guest.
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
        // The callback records the list size each time it fires, which makes the first delivery
        // and every later change visible.
        repository.getDownloadedPodcasts(podcasts -> sizes.add(podcasts.size()));
        shadowOf(Looper.getMainLooper()).idle();
        Podcast first = podcast(0);

        repository.savePodcast(first, "/a.wav");
        repository.savePodcast(podcast(1), "/b.wav");
        repository.savePodcast(first, "/c.wav");
        shadowOf(Looper.getMainLooper()).idle();

        // 0 comes from the empty first delivery, 1 and 2 from the first two saves, and the last 2
        // from saving the first podcast again, which replaces its entry by post id instead of
        // adding one.
        assertEquals(List.of(0, 1, 2, 2), sizes);
        assertEquals("/c.wav", repository.getPodcastByIdLocal(first.getPostId()).getFileLocation());
        // Post id 1 was never saved, so the lookup finds nothing.
        assertNull(repository.getPodcastByIdLocal(1L));
    }

    @Test
    public void aNewRequestForDownloadsReplacesTheLastOne() {
        List<String> calls = new ArrayList<>();
        repository.getDownloadedPodcasts(podcasts -> calls.add("first"));
        repository.getDownloadedPodcasts(podcasts -> calls.add("second"));
        shadowOf(Looper.getMainLooper()).idle();
        repository.savePodcast(podcast(0), "/a.wav");
        shadowOf(Looper.getMainLooper()).idle();

        // The first callback never fires after it is replaced, and the second one gets both the
        // first delivery and the update.
        assertEquals(List.of("second", "second"), calls);
    }

    @Test
    public void playbackStateAdvancesAndIsCleared() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.insertOrUpdate(new PodcastStateModel(1001, 5000, 60000, 7)));
        // insertOrUpdate with the same id 1001 replaces the earlier row, so the position read
        // later is 9000, not 5000.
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
        // A single lookup echoes back the request type it was given, here 3, while
        // getPodcastStates reports -1.
        assertEquals(List.of(3, -1), requests);

        repository.clearPodcastStates();
        repository.getPodcastState(1001, 4, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing deletes the stored rows, so the model held from the earlier lookup is no longer
        // valid.
        assertFalse(state.get().isValid());
    }
}
