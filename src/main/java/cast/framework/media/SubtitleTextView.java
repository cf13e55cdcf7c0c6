package cast.framework.media;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;

import com.google.android.gms.cast.MediaMetadata;
import cast.remote.RemoteMediaSession;
import ui.UiController;

/**
 * Shows a subtitle line for the current media, picked from the metadata by media type.
 */
public final class SubtitleTextView extends UiController {
  private final TextView subtitleView;
  public SubtitleTextView(TextView subtitleView) {
    this.subtitleView = subtitleView;
  }
  @Override
  public final void onMediaStatusUpdated() {
    // Defaults to the subtitle key and is replaced only when that key is absent.
    String str;
    RemoteMediaSession RemoteMediaSession = getRemoteMediaSession();
    // Any missing link in session, media info or metadata leaves the current text unchanged.
    if (RemoteMediaSession == null) {
      return;
    }
    MediaInfo mediaInfo = RemoteMediaSession.getMediaInfo();
    if (mediaInfo == null) {
      return;
    }
    MediaMetadata metadata = mediaInfo.getMetadata();
    if (metadata == null) {
      return;
    }
    str = "com.google.android.gms.cast.metadata.SUBTITLE";
    // Without a subtitle, fall back to a key that fits the media type
    if (!metadata.containsKey("com.google.android.gms.cast.metadata.SUBTITLE")) {
      int n = metadata.getMediaType();
      // Unknown media types keep the subtitle key, which then fails the final check, so nothing is
      // set.
      switch (n) {
        case 1:
          str = "com.google.android.gms.cast.metadata.STUDIO";
          break;
        case 2:
          str = "com.google.android.gms.cast.metadata.SERIES_TITLE";
          break;
        case 3:
          if (metadata.containsKey("com.google.android.gms.cast.metadata.ARTIST")) {
            str = "com.google.android.gms.cast.metadata.ARTIST";
            break;
          } else {
            if (metadata.containsKey("com.google.android.gms.cast.metadata.ALBUM_ARTIST")) {
              str = "com.google.android.gms.cast.metadata.ALBUM_ARTIST";
              break;
            } else {
              // If none of the three artist keys exist, the subtitle key stays and no text is
              // written.
              if (metadata.containsKey("com.google.android.gms.cast.metadata.COMPOSER")) {
                str = "com.google.android.gms.cast.metadata.COMPOSER";
              }
              break;
            }
          }
        case 4:
          str = "com.google.android.gms.cast.metadata.ARTIST";
          break;
      }
    }
    // The chosen key may still be absent, and then the old text stays rather than being cleared.
    if (metadata.containsKey(str)) {
      subtitleView.setText(metadata.getString(str));
    }
  }
}
