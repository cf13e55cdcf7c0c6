/*
 * Lets a Device travel through an Android Parcel using the Parceler library. write emits an
 * identity key and then the Device's fields in a fixed order that read must consume identically,
 * so the two lists change together. An IdentityCollection gives each instance an int key: a repeat
 * instance is written as its key alone and read hands back the object already built, so one Device
 * referenced twice in a parcel comes back as one object.
 */
package co.ixsara.theanfieldwrap.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Device$$Parcelable
    implements Parcelable, ParcelWrapper<Device> {
  private Device device$$0;


  public Device$$Parcelable(Device device$$0) {
    this.device$$0 = device$$0;
  }


  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write keeps keys local to this parcel.
    write(device$$0, parcel$$0, flags, new IdentityCollection());
  }


  public static void write(Device device$$1,
      Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    int identityHash$$0 = identity$$0.getKey(device$$1);

    // Any value other than -1 means this Device was already written here, so only its key is
    // emitted.
    if (identityHash$$0 != -1) {
      parcel$$1.writeInt(identityHash$$0);
    } else {
      // The key is written ahead of the fields so the reader can register the instance before
      // filling it.
      parcel$$1.writeInt(identity$$0.put(device$$1));
      parcel$$1.writeString(device$$1.getUserAuthToken());
      parcel$$1.writeString(device$$1.getUniqueDeviceId());
      parcel$$1.writeString(device$$1.getHost());
      // id, partnerId and active are primitive ints and are written directly, with no null flag.
      parcel$$1.writeInt(device$$1.getActive());
      parcel$$1.writeString(device$$1.getLastLoggedIn());
      parcel$$1.writeString(device$$1.getUserAgent());
      parcel$$1.writeInt(device$$1.getId());
      parcel$$1.writeInt(device$$1.getPartnerId());
      // userId is a Long, so a null becomes flag -1 and a value becomes flag 1 plus the long; a
      // userId of 7 writes [1, 7L].
      if (device$$1.getUserId() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(device$$1.getUserId().longValue());
      }
      parcel$$1.writeString(device$$1.getDeviceName());
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public Device getParcel() {
    return device$$0;
  }


  public static final Creator<Device$$Parcelable> CREATOR = new Creator<Device$$Parcelable>() {

    @Override
    public Device$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Device$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Device$$Parcelable[] newArray(int size) {
      return new Device$$Parcelable[size];
    }

  };


  public static Device read(Parcel parcel$$3,
      IdentityCollection identity$$1) {
    int identityHash$$1 = parcel$$3.readInt();

    // A known key returns the existing Device, unless its slot is still only reserved, which means
    // a reference loop.
    if (identity$$1.containsKey(identityHash$$1)) {
      if (identity$$1.isReserved(identityHash$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identity$$1.get(identityHash$$1);
    }
    Device device$$2;
    // Reserving and storing the empty Device before reading fields registers the instance while it
    // is still being filled.
    int realIdentity$$0 = identity$$1.reserve();
    device$$2 = new Device();
    identity$$1.put(realIdentity$$0, device$$2);
    device$$2.setUserAuthToken(parcel$$3.readString());
    device$$2.setUniqueDeviceId(parcel$$3.readString());
    device$$2.setHost(parcel$$3.readString());
    device$$2.setActive(parcel$$3.readInt());
    device$$2.setLastLoggedIn(parcel$$3.readString());
    device$$2.setUserAgent(parcel$$3.readString());
    device$$2.setId(parcel$$3.readInt());
    device$$2.setPartnerId(parcel$$3.readInt());
    // Any negative flag means null; otherwise the next long is read.
    device$$2.setUserId((parcel$$3.readInt() < 0)
      ? null : Long.valueOf(parcel$$3.readLong()));
    device$$2.setDeviceName(parcel$$3.readString());
    // Registered again under the key from the parcel so later references with that key resolve to
    // this object.
    identity$$1.put(identityHash$$1, device$$2);
    return device$$2;
  }
}
