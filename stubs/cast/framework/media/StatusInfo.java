package cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the cast framework's internal application status parcel, which the device controller
 * delivers to its listener; its callers read none of its fields, so it carries none.
 */
public final class StatusInfo implements Parcelable {

  public static final Creator<StatusInfo> CREATOR = new Creator<StatusInfo>() {
    @Override
    public StatusInfo createFromParcel(Parcel in) {
      return new StatusInfo();
    }

    @Override
    public StatusInfo[] newArray(int size) {
      return new StatusInfo[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
  }
}
