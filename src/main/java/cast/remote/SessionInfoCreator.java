package cast.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SessionInfo from a field-tagged parcel; fields may arrive in any order and absent
 * ones keep defaults.
 */
public final class SessionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    IBinder iBinder = null;

    com.google.android.gms.cast.framework.media.NotificationOptions queueItem = null;
    boolean flag = false;

    // Reads tagged fields until the end offset from the header; unknown ids are skipped, so newer
    // writers stay readable.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          str2 = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          iBinder = SafeParcelReader.readIBinder(parcel, header);
          break;
        case 5:
          queueItem = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.cast.framework.media.NotificationOptions.CREATOR);
          break;
        case 6:
          flag = SafeParcelReader.readBoolean(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Rejects a parcel whose last field overran the declared end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new SessionInfo(
        str,
        str2,
        iBinder,
        queueItem,
        flag);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SessionInfo[size];
  }
}
