/*
 * Lets an Article travel through an Android Parcel using the Parceler library. write emits an
 * identity key followed by the Article's fields in a fixed order, and read consumes them in
 * exactly that order, so the two sequences must change together. An IdentityCollection maps each
 * instance to an int key: an instance already written is emitted as its key alone, and read
 * returns the object already built for a known key, so shared references come back as one object.
 */
package co.ixsara.theanfieldwrap.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Article$$Parcelable
    implements Parcelable, ParcelWrapper<Article> {
  private Article article$$0;


  public Article$$Parcelable(Article article$$0) {
    this.article$$0 = article$$0;
  }


  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh IdentityCollection per top-level write scopes identity keys to this one parcel.
    write(article$$0, parcel$$0, flags, new IdentityCollection());
  }


  public static void write(Article article$$1,
      Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
    int identityHash$$0 = identity$$0.getKey(article$$1);

    // getKey returns -1 for an instance not yet written in this parcel.
    if (identityHash$$0 != -1) {
      parcel$$1.writeInt(identityHash$$0);
    } else {
      // The key is registered and written before the fields, so any later reference to this same
      // Article in the parcel is written as the key only.
      parcel$$1.writeInt(identity$$0.put(article$$1));
      parcel$$1.writeString(article$$1.getThumbnail());
      parcel$$1.writeString(article$$1.getLargeImage());
      // Encoded as 1 or 0; read treats only 1 as true.
      parcel$$1.writeInt(article$$1.isFeatured() ? 1 : 0);
      parcel$$1.writeString(article$$1.getCreatedDate());
      parcel$$1.writeString(article$$1.getAuthor());
      parcel$$1.writeString(article$$1.getMediumImage());
      // A null Long becomes the single flag -1; otherwise flag 1 then the value. A postId of 42
      // writes [1, 42L], a null one writes [-1], and read takes any negative flag as null.
      if (article$$1.getPostId() == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(article$$1.getPostId().longValue());
      }
      parcel$$1.writeString(article$$1.getTitle());
      parcel$$1.writeString(article$$1.getContent());
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public Article getParcel() {
    return article$$0;
  }


  public static final Creator<Article$$Parcelable> CREATOR = new Creator<Article$$Parcelable>() {

    @Override
    public Article$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Article$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public Article$$Parcelable[] newArray(int size) {
      return new Article$$Parcelable[size];
    }

  };


  public static Article read(Parcel parcel$$3,
      IdentityCollection identity$$1) {
    int identityHash$$1 = parcel$$3.readInt();

    // A known key either resolves to an object already built or, if its slot is still reserved,
    // signals a reference loop.
    if (identity$$1.containsKey(identityHash$$1)) {
      if (identity$$1.isReserved(identityHash$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identity$$1.get(identityHash$$1);
    }
    Article article$$2;
    // A slot is reserved and the empty Article stored under it before the fields are read, so the
    // instance is registered while it is being built.
    int realIdentity$$0 = identity$$1.reserve();
    article$$2 = new Article();
    identity$$1.put(realIdentity$$0, article$$2);
    article$$2.setThumbnail(parcel$$3.readString());
    article$$2.setLargeImage(parcel$$3.readString());
    article$$2.setFeatured(parcel$$3.readInt() == 1);
    article$$2.setCreatedDate(parcel$$3.readString());
    article$$2.setAuthor(parcel$$3.readString());
    article$$2.setMediumImage(parcel$$3.readString());
    article$$2.setPostId((parcel$$3.readInt() < 0)
      ? null : Long.valueOf(parcel$$3.readLong()));
    article$$2.setTitle(parcel$$3.readString());
    article$$2.setContent(parcel$$3.readString());
    // Also stored under the key read from the parcel, so later references carrying that key
    // resolve to this object.
    identity$$1.put(identityHash$$1, article$$2);
    return article$$2;
  }
}
