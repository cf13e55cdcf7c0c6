package cast.framework.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the cast framework's internal device (group) status parcel, which the device controller
 * delivers to its listener; its callers read none of its fields, so it carries none.
 */
public final class GroupStatus implements Parcelable {

  public static final Creator<GroupStatus> CREATOR = new Creator<GroupStatus>() {
    @Override
    public GroupStatus createFromParcel(Parcel in) {
      return new GroupStatus();
    }

    @Override
    public GroupStatus[] newArray(int size) {
      return new GroupStatus[size];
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
