/*
 * Copies a Video into an android.os.Parcel and rebuilds it, exposing it as a Parcelable through
 * this wrapper. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read. These encode an identity int and then, for a first occurrence only,
 * eleven fields in a fixed order that both sides must share.
 */
package co.ixsara.theanfieldwrap.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Video$$Parcelable
    implements Parcelable, ParcelWrapper<Video> {
  private Video video$$0;

  public Video$$Parcelable(Video video$$0) {
    this.video$$0 = video$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(video$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A Video already in identityMap is written as its identity alone, so repeated references within
   * one parcel come back as one shared instance.
   */
  public static void write(Video video$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(video$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(video$$1));
      parcel$$1.writeString(video$$1.getThumbnail());
      parcel$$1.writeString(video$$1.getLargeImage());
      parcel$$1.writeString(video$$1.getCreatedDate());
      parcel$$1.writeInt(video$$1.getCost());
      parcel$$1.writeString(video$$1.getVideoUrl());
      // The primitive boolean travels as an int: true writes 1 and false writes 0.
      parcel$$1.writeInt(video$$1.isPurchased() ? 1 : 0);
      parcel$$1.writeString(video$$1.getMediumImage());
      parcel$$1.writeString(video$$1.getPostId());
      parcel$$1.writeString(video$$1.getTitle());
      parcel$$1.writeString(video$$1.getType());
      parcel$$1.writeString(video$$1.getContent());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public Video getParcel() {
    return video$$0;
  }

  public static final Parcelable.Creator<Video$$Parcelable> CREATOR = new Parcelable.Creator<Video$$Parcelable>() {
    @Override
    public Video$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Video$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Video$$Parcelable[] newArray(int size) {
      return new Video$$Parcelable[size];
    }
  };

  public static Video read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved identity belongs to an object whose read has not finished, so deserialization
      // stops rather than return it half-filled.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$1.get(identity$$1);
    }
    // The Video is held under a reservation while its fields are read, then stored under the
    // parcel's identity by the final put.
    int reservation$$0 = identityMap$$1.reserve();
    Video video$$3 = new Video();
    identityMap$$1.put(reservation$$0, video$$3);
    video$$3.setThumbnail(parcel$$3.readString());
    video$$3.setLargeImage(parcel$$3.readString());
    video$$3.setCreatedDate(parcel$$3.readString());
    video$$3.setCost(parcel$$3.readInt());
    video$$3.setVideoUrl(parcel$$3.readString());
    // Only 1 becomes true; any other int reads as false.
    video$$3.setPurchased(parcel$$3.readInt() == 1);
    video$$3.setMediumImage(parcel$$3.readString());
    video$$3.setPostId(parcel$$3.readString());
    video$$3.setTitle(parcel$$3.readString());
    video$$3.setType(parcel$$3.readString());
    video$$3.setContent(parcel$$3.readString());
    identityMap$$1.put(identity$$1, video$$3);
    return video$$3;
  }
}
