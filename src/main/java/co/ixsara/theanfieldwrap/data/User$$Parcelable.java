/*
 * Turns a User into an android.os.Parcel and back so it can be passed as a Parcelable.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write and
 * read, which pass that same table to Subscription$$Parcelable for every subscription, so all
 * objects in one parcel share one identity table. write and read must visit the fields in exactly
 * the same order with the same encodings, because the parcel stores no field names; reordering one
 * side corrupts every later value.
 */
package co.ixsara.theanfieldwrap.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<User> {
  /**
   * The wrapped User returned by getParcel: either the one passed to the constructor or one
   * rebuilt by CREATOR.
   */
  private User user$$0;

  public User$$Parcelable(User user$$0) {
    this.user$$0 = user$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(user$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes one User as an identity int, followed by its fields only if this identityMap has not
   * seen the instance yet. A second reference to the same instance writes just the earlier
   * identity, so read can return the shared object instead of a copy.
   */
  public static void write(User user$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(user$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the User and returns its new identity; it must come before the fields so
      // read can check it first.
      parcel$$1.writeInt(identityMap$$0.put(user$$1));
      parcel$$1.writeString(user$$1.getLastName());
      // Lists carry a size prefix: null writes -1 and nothing else, so read leaves the field null;
      // a list of 2 writes 2 and then two Subscription records; an empty list writes 0 and comes
      // back as an empty ArrayList.
      if (user$$1.getSubscriptions() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(user$$1.getSubscriptions().size());
        for (Subscription user$$2$$0 : user$$1.getSubscriptions()) {
          Subscription$$Parcelable.write(user$$2$$0, parcel$$1, flags, identityMap$$0);
        }
      }
      parcel$$1.writeString(user$$1.getaMemberEmail());
      parcel$$1.writeString(user$$1.getLastSubscriptionPlan());
      // The nullable Boolean gets a presence flag: null writes -1 alone, true writes 1 then 1, and
      // false writes 1 then 0.
      if (user$$1.getShowFreeSubscription() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(user$$1.getShowFreeSubscription() ? 1 : 0);
      }
      parcel$$1.writeString(user$$1.getGetLastSubscriptionType());
      parcel$$1.writeString(user$$1.getAvatar());
      parcel$$1.writeLong(user$$1.getUserId());
      parcel$$1.writeString(user$$1.getLastSubscriptionAuth());
      parcel$$1.writeString(user$$1.getFirstName());
      parcel$$1.writeString(user$$1.getaMemberUserId());
      parcel$$1.writeInt(user$$1.getBanned());
      parcel$$1.writeString(user$$1.getIsSubscriptionStatus());
      parcel$$1.writeInt(user$$1.getAuthLevel());
      parcel$$1.writeString(user$$1.getEmail());
      parcel$$1.writeString(user$$1.getUsername());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public User getParcel() {
    return user$$0;
  }

  public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {
    @Override
    public User$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new User$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public User$$Parcelable[] newArray(int size) {
      return new User$$Parcelable[size];
    }
  };

  /**
   * Rebuilds a User by mirroring write step for step; the leading int tells whether this is a new
   * object or a reference to one already read into identityMap.
   */
  public static User read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity belongs to an object that is still being filled in, so deserialization
      // stops with ParcelerRuntimeException instead of handing out a half-built instance.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    }
    // The empty User is stored under a fresh reservation before any field is read; the final put
    // stores it again under the identity taken from the parcel once every field is set.
    int reservation$$0 = identityMap$$1.reserve();
    User user$$3 = new User();
    identityMap$$1.put(reservation$$0, user$$3);
    user$$3.setLastName(parcel$$3.readString());
    int subscriptions$$0_size$$0 = parcel$$3.readInt();
    List<Subscription> subscriptions$$0 = null;
    if (subscriptions$$0_size$$0 >= 0) {
      subscriptions$$0 = new ArrayList<Subscription>(subscriptions$$0_size$$0);
      for (int subscriptions$$0_size$$1 = 0; subscriptions$$0_size$$1 < subscriptions$$0_size$$0; subscriptions$$0_size$$1++) {
        subscriptions$$0.add(Subscription$$Parcelable.read(parcel$$3, identityMap$$1));
      }
    }
    user$$3.setSubscriptions(subscriptions$$0);
    user$$3.setaMemberEmail(parcel$$3.readString());
    user$$3.setLastSubscriptionPlan(parcel$$3.readString());
    int showFreeSubscription$$0 = parcel$$3.readInt();
    Boolean showFreeSubscription$$1 = null;
    if (showFreeSubscription$$0 >= 0) {
      // A value int follows only a non-negative flag; 1 maps to true and any other value to false.
      showFreeSubscription$$1 = parcel$$3.readInt() == 1;
    }
    user$$3.setShowFreeSubscription(showFreeSubscription$$1);
    user$$3.setGetLastSubscriptionType(parcel$$3.readString());
    user$$3.setAvatar(parcel$$3.readString());
    user$$3.setUserId(parcel$$3.readLong());
    user$$3.setLastSubscriptionAuth(parcel$$3.readString());
    user$$3.setFirstName(parcel$$3.readString());
    user$$3.setaMemberUserId(parcel$$3.readString());
    user$$3.setBanned(parcel$$3.readInt());
    user$$3.setIsSubscriptionStatus(parcel$$3.readString());
    user$$3.setAuthLevel(parcel$$3.readInt());
    user$$3.setEmail(parcel$$3.readString());
    user$$3.setUsername(parcel$$3.readString());
    identityMap$$1.put(identity$$1, user$$3);
    return user$$3;
  }
}
