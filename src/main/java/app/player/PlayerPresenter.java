/*
 * Declares what the player screen's presenter does: start a podcast download, save it once
 * finished, look up a stored podcast by id, and record analytics events.
 */
package app.player;

import android.content.Context;

import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.data.RealmPodcast;
import co.ixsara.theanfieldwrap.utils.ContentCallback;

import com.tonyodev.fetch2.Download;

public interface PlayerPresenter extends ContentCallback {
  void downloadPodcast(Podcast podcast, Context context);

  void savePodcastIfComplete(Podcast podcast, Download download);

  RealmPodcast getPodcastById(long postId);

  void recordAnalytic(String eventId,String view,String name);


}
