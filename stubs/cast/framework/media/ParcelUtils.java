package cast.framework.media;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the cast framework's internal parcel helpers: booleans as ints, parcelables behind
 * a presence flag, and interfaces as their binders.
 */
public final class ParcelUtils {

  public static boolean readBoolean(Parcel parcel) {
    return parcel.readInt() != 0;
  }

  public static void writeBoolean(Parcel parcel, boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void writeParcelable(Parcel parcel, Parcelable value) {
    parcel.writeInt(value == null ? 0 : 1);
    if (value != null) {
      value.writeToParcel(parcel, 0);
    }
  }

  public static void writeValue(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
