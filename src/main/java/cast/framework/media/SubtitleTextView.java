/*
 * Fills a subtitle text view from the current media's metadata on every status update. It uses the
 * subtitle key, or a fallback key chosen by media type when the subtitle is absent. A missing
 * session, media info or metadata leaves the view untouched, and so does a chosen key with no
 * value, so earlier text stays.
 */
package cast.framework.media;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;

import com.google.android.gms.cast.MediaMetadata;
import cast.remote.RemoteMediaSession;
import ui.UiController;

public final class SubtitleTextView extends UiController {
  private final TextView subtitleView;
  public SubtitleTextView(TextView subtitleView) {
    this.subtitleView = subtitleView;
  }
  @Override
  public final void onMediaStatusUpdated() {
    String key;
    RemoteMediaSession session = getRemoteMediaSession();
    if (session == null) {
      return;
    }
    MediaInfo mediaInfo = session.getMediaInfo();
    if (mediaInfo == null) {
      return;
    }
    MediaMetadata metadata = mediaInfo.getMetadata();
    if (metadata == null) {
      return;
    }
    key = MediaMetadata.KEY_SUBTITLE;
    // Without a subtitle, fall back to a key that fits the media type
    if (!metadata.containsKey(MediaMetadata.KEY_SUBTITLE)) {
      // Movies fall back to the studio, TV shows to the series title and photos to the artist; any
      // other type keeps the subtitle key, which is absent, so nothing is set.
      switch (metadata.getMediaType()) {
        case MediaMetadata.MEDIA_TYPE_MOVIE:
          key = MediaMetadata.KEY_STUDIO;
          break;
        case MediaMetadata.MEDIA_TYPE_TV_SHOW:
          key = MediaMetadata.KEY_SERIES_TITLE;
          break;
        case MediaMetadata.MEDIA_TYPE_MUSIC_TRACK:
          // Music tracks try artist, then album artist, then composer; a track with no artist but
          // an album artist shows the album artist. If none of the three is present, the key stays
          // subtitle and nothing is written.
          if (metadata.containsKey(MediaMetadata.KEY_ARTIST)) {
            key = MediaMetadata.KEY_ARTIST;
            break;
          } else {
            if (metadata.containsKey(MediaMetadata.KEY_ALBUM_ARTIST)) {
              key = MediaMetadata.KEY_ALBUM_ARTIST;
              break;
            } else {
              if (metadata.containsKey(MediaMetadata.KEY_COMPOSER)) {
                key = MediaMetadata.KEY_COMPOSER;
              }
              break;
            }
          }
        case MediaMetadata.MEDIA_TYPE_PHOTO:
          key = MediaMetadata.KEY_ARTIST;
          break;
      }
    }
    // This check also covers fallback keys, such as studio, that may themselves be missing.
    if (metadata.containsKey(key)) {
      subtitleView.setText(metadata.getString(key));
    }
  }
}
