/*
 * Rebuilds a SessionInfo from a field-tagged parcel. It reads headers up to the object's end and
 * fills locals by field id, including a nested NotificationOptions decoded with that type's
 * CREATOR, then passes them to the SessionInfo constructor.
 */
package cast.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The returned end offset bounds the loop, so fields of a following object are never read into
    // this one.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String mediaIntentReceiverClassName = null;
    String expandedControllerActivityClassName = null;
    IBinder imagePicker = null;

    com.google.android.gms.cast.framework.media.NotificationOptions notificationOptions = null;
    // A field missing from the parcel keeps its default: null for the references and false for
    // this flag.
    boolean disableRemoteControlNotification = false;

    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Fields may arrive in any order; a repeated id overwrites the earlier value.
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          mediaIntentReceiverClassName = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          expandedControllerActivityClassName = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          imagePicker = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 5:
          // Decodes the nested object through NotificationOptions.CREATOR, so its own header and
          // end checks apply inside this field.
          notificationOptions = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.cast.framework.media.NotificationOptions.CREATOR);
          break;
        case 6:
          disableRemoteControlNotification = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          // Unknown ids are skipped by their encoded size, so extra fields don't break decoding.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails unless the read position ends exactly at end, catching a size that overran the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Constructor arguments follow wire ids 2 through 6 in order.
    return new SessionInfo(
        mediaIntentReceiverClassName,
        expandedControllerActivityClassName,
        imagePicker,
        notificationOptions,
        disableRemoteControlNotification);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns a typed SessionInfo array of the requested size with every slot null.
    return new SessionInfo[size];
  }
}
