package cast.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

/**
 * Rebuilds a SessionInfo from a field-tagged parcel; fields may arrive in any order and absent
 * ones keep defaults.
 */
public final class SessionInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateHeader(parcel);
    String str = null;
    String str2 = null;
    IBinder iBinder = null;

    QueueItem queueItem = null;
    boolean flag = false;

    // Reads tagged fields until the end offset from the header; unknown ids are skipped, so newer
    // writers stay readable.
    while (parcel.dataPosition() < end) {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header)) {
        case 2:
          str = ParcelReader.readString(parcel, header);
          break;
        case 3:
          str2 = ParcelReader.readString(parcel, header);
          break;
        case 4:
          iBinder = ParcelReader.readBinder(parcel, header);
          break;
        case 5:
          queueItem = ParcelReader.readParcelable(parcel, header, QueueItem.CREATOR);
          break;
        case 6:
          flag = ParcelReader.readBoolean(parcel, header);
          break;
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    // Rejects a parcel whose last field overran the declared end.
    ParcelReader.ensureAtEnd(parcel, end);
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
