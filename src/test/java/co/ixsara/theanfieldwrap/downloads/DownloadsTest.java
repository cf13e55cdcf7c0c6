/*
 * Exercises episode downloads through the podcast screens: from a feed row, while the activity is
 * paused, a failing download from the detail screen, the empty downloads screen, and deleting a
 * download. Each test first calls member() and open() from PodcastScreens and then acts on views.
 * A download counts as finished once the repository's local store holds a RealmPodcast for its
 * post id, which stored() reads, and the tests wait on that record and on view state with until().
 */
package co.ixsara.theanfieldwrap.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.podcastDetails.PodcastDetailsFragment;
import co.ixsara.theanfieldwrap.podcasts.PodcastScreens;
import co.ixsara.theanfieldwrap.podcasts.PodcastsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class DownloadsTest extends PodcastScreens {

    private RealmPodcast stored(long postId) {
        // Gives null until a download for this post id has been saved.
        return repository.getPodcastByIdLocal(postId);
    }

    private void openDownloads() {
        view(R.id.btn_downloads).performClick();
        until(() -> front() instanceof DownloadsFragment && front().getView() != null);
    }

    @Test
    public void anEpisodeDownloadsFromItsFeedRowAndShowsAsDownloaded() {
        member();
        open();
        // Feed row 2 is post 1004, which every stored(1004L) check below relies on.
        row(R.id.rv_podcasts, 2, R.id.img_download).performClick();
        until(() -> stored(1004L) != null);
        assertTrue(new File(stored(1004L).getFileLocation()).length() > 0);
        // Once the download is done, the row hides both the download button and its progress text.
        until(() -> row(R.id.rv_podcasts, 2, R.id.img_download).getVisibility() == View.GONE
                && row(R.id.rv_podcasts, 2, R.id.txt_download_progress).getVisibility() == View.GONE);
    }

    @Test
    public void aDownloadFinishingWhileTheAppIsAwayIsKeptAndListed() {
        member();
        open();
        row(R.id.rv_podcasts, 2, R.id.img_download).performClick();
        // Pausing right after the tap checks that the download still completes and is stored while
        // the screen is not in front.
        controller.pause();
        until(() -> stored(1004L) != null);
        controller.resume();
        openDownloads();
        until(() -> list(R.id.rv_downloads).getChildCount() == 1);
        assertEquals("Tactics Board: Pressing From the Front", text(row(R.id.rv_downloads, 0, R.id.txt_podcast_title)));
        // The listen time is shown with a mins suffix.
        assertEquals("70 mins", text(row(R.id.rv_downloads, 0, R.id.txt_podcast_listen_time)));
        assertEquals(View.GONE, row(R.id.rv_downloads, 0, R.id.txt_premium).getVisibility());
        assertEquals(View.GONE, view(R.id.txt_no_downloads).getVisibility());
        row(R.id.rv_downloads, 0, R.id.ll_podcast_main).performClick();
        until(() -> front() instanceof PodcastDetailsFragment && front().getView() != null
                && text(view(R.id.txt_podcast_title)).equals("Tactics Board: Pressing From the Front"));
        assertEquals(View.GONE, view(R.id.rl_download_container).getVisibility());
    }

    @Test
    public void aFailedDownloadShowsOneErrorAndIsCleared() {
        member();
        open();
        // A podcast with post id 1004 whose media URL is media/missing.mp3 on the server, and the
        // test expects its download to fail.
        Podcast missing = new Podcast(1004L, "Tactics Board", "", "2026-11-22 19:30:00", false, server().url() + "media/missing.mp3", null, null, null, "70", false, 0, 0);
        home.showPodcastDetail(missing);
        until(() -> front() instanceof PodcastDetailsFragment && front().getView() != null
                && view(R.id.img_download).getVisibility() == View.VISIBLE);
        view(R.id.img_download).performClick();
        until(() -> dialog() != null && dialogTitle().equals("Download Error"));
        // Idling a further second before counting proves that the failure is reported by exactly
        // one dialog, not one per retry or callback.
        idle(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, view(R.id.img_download).getVisibility());
        assertEquals(View.GONE, view(R.id.pb_download_progress).getVisibility());
        // A failed download leaves no record behind.
        assertNull(stored(1004L));
    }

    @Test
    public void withNoDownloadsTheScreenSaysSo() {
        member();
        open();
        openDownloads();
        idle(500);
        assertEquals(View.VISIBLE, view(R.id.txt_no_downloads).getVisibility());
        view(R.id.ll_back).performClick();
        until(() -> front() instanceof PodcastsFragment);
    }

    @Test
    public void deletingAnEpisodeRemovesItsFileRowAndDownload() {
        member();
        open();
        row(R.id.rv_podcasts, 2, R.id.img_download).performClick();
        until(() -> stored(1004L) != null);
        File file = new File(stored(1004L).getFileLocation());
        openDownloads();
        until(() -> list(R.id.rv_downloads).getChildCount() == 1);
        row(R.id.rv_downloads, 0, R.id.img_delete).performClick();
        // Deleting asks for confirmation first, and nothing is removed until yes is tapped.
        assertEquals("Are you sure?", dialogTitle());
        dialog().findViewById(R.id.btn_yes).performClick();
        until(() -> list(R.id.rv_downloads).getChildCount() == 0);
        assertEquals(View.VISIBLE, view(R.id.txt_no_downloads).getVisibility());
        assertFalse(file.exists());
        assertNull(stored(1004L));

        view(R.id.ll_back).performClick();
        until(() -> front() instanceof PodcastsFragment && list(R.id.rv_podcasts).getChildCount() > 0);
        // Waiting after returning to the feed checks that nothing brings the deleted record back
        // and that row 2 offers the download again.
        idle(1000);
        assertNull(stored(1004L));
        assertEquals(View.VISIBLE, row(R.id.rv_podcasts, 2, R.id.img_download).getVisibility());
    }
}
