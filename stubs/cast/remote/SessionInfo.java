package cast.remote;

import android.os.IBinder;

import com.google.android.gms.cast.framework.media.NotificationOptions;

/**
 * Stand-in for the cast framework's CastMediaOptions as SessionInfoCreator reads it from a parcel:
 * the served class has no public constructor for its fields. It keeps those its callers read.
 */
public final class SessionInfo {
  private final String mediaIntentReceiverClassName;
  private final String expandedControllerActivityClassName;
  private final NotificationOptions notificationOptions;

  /**
   * imagePicker and disableRemoteControlNotification are dropped, whereas CastMediaOptions keeps
   * its image picker.
   */
  public SessionInfo(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, IBinder imagePicker,
      NotificationOptions notificationOptions, boolean disableRemoteControlNotification) {
    this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
    this.expandedControllerActivityClassName = expandedControllerActivityClassName;
    this.notificationOptions = notificationOptions;
  }

  public String getMediaIntentReceiverClassName() {
    return mediaIntentReceiverClassName;
  }

  public String getExpandedControllerActivityClassName() {
    return expandedControllerActivityClassName;
  }

  public NotificationOptions getNotificationOptions() {
    return notificationOptions;
  }
}
