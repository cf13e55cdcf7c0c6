/*
 * Bridges Podcast to Android's Parcel through the Parceler library so a podcast can travel inside
 * a Bundle or Intent. writeToParcel and the CREATOR each start a fresh IdentityCollection and pass
 * it to the static write and read methods, which walk the fields in one fixed order. Each object
 * is prefixed with an integer id, so an instance met twice in one pass is written once and read
 * back as the same object. The wrapped Podcast is fixed at construction and exposed through
 * getParcel.
 */
package co.ixsara.theanfieldwrap.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

/**
 * Pairs the Android Parcelable contract with Parceler's ParcelWrapper, so callers can unwrap the
 * Podcast without touching Parcel.
 */
public class Podcast$$Parcelable
    implements Parcelable, ParcelWrapper<co.ixsara.theanfieldwrap.data.Podcast>
{

    /**
     * The only state. It is set once by the constructor and then read by writeToParcel and
     * getParcel.
     */
    private co.ixsara.theanfieldwrap.data.Podcast podcast$$0;

    /**
     * Android looks up this static field by name to rebuild instances. Every createFromParcel call
     * gets a new IdentityCollection, so shared instances are matched only within that one read.
     */
    public static final Parcelable.Creator<co.ixsara.theanfieldwrap.data.Podcast$$Parcelable> CREATOR = new Parcelable.Creator<co.ixsara.theanfieldwrap.data.Podcast$$Parcelable>()
    {


        @Override
        public co.ixsara.theanfieldwrap.data.Podcast$$Parcelable createFromParcel(Parcel parcel$$1)
        {
            return new co.ixsara.theanfieldwrap.data.Podcast$$Parcelable(co.ixsara.theanfieldwrap.data.Podcast$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public co.ixsara.theanfieldwrap.data.Podcast$$Parcelable[] newArray(int size)
        {
            return new co.ixsara.theanfieldwrap.data.Podcast$$Parcelable[size];
        }

    }
    ;

    public Podcast$$Parcelable(co.ixsara.theanfieldwrap.data.Podcast podcast$$2) {
        podcast$$0 = podcast$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        co.ixsara.theanfieldwrap.data.Podcast$$Parcelable.write(podcast$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes an id and then, for a Podcast not seen before, the fields. Any change to the field
     * order here must be made the same way in read, or every later value lands in the wrong
     * setter.
     */
    public static void write(co.ixsara.theanfieldwrap.data.Podcast podcast$$3, Parcel parcel$$3, int flags, IdentityCollection registry$$2) {
        int id$$3 = registry$$2 .getKey(podcast$$3);
        // getKey returns -1 for an unregistered object. Any other value means the Podcast was
        // already written in this pass, so only its id goes out.
        if (id$$3 != -1) {
            parcel$$3 .writeInt(id$$3);
        } else {
            parcel$$3 .writeInt(registry$$2 .put(podcast$$3));
            parcel$$3 .writeString(podcast$$3 .getThumbnail());
            parcel$$3 .writeString(podcast$$3 .getLargeImage());
            parcel$$3 .writeInt(podcast$$3 .getCost());
            parcel$$3 .writeString(podcast$$3 .getMediumImage());
            // A nullable Long needs a presence marker. For example, null writes -1 and nothing
            // more, while 42 writes 1 and then 42L.
            if (podcast$$3 .getPostId() == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeLong(podcast$$3 .getPostId());
            }
            parcel$$3 .writeString(podcast$$3 .getFileLocation());
            parcel$$3 .writeString(podcast$$3 .getTitle());
            parcel$$3 .writeString(podcast$$3 .getContent());
            // The Download object and the playing flag are carried across even though Podcast
            // marks them transient.
            parcel$$3 .writeParcelable(podcast$$3 .getDownload(), flags);
            parcel$$3 .writeString(podcast$$3 .getCreatedDate());
            // Booleans travel as ints, 1 for true and 0 for false. read turns them back with ==1.
            parcel$$3 .writeInt(podcast$$3 .isPremium()?1 :0);
            parcel$$3 .writeInt(podcast$$3 .isPurchased()?1 :0);
            parcel$$3 .writeInt(podcast$$3 .isPlaying()?1 :0);
            parcel$$3 .writeString(podcast$$3 .getPodcastFullUrl());
            parcel$$3 .writeString(podcast$$3 .getPodcastLength());
            parcel$$3 .writeInt(podcast$$3 .getSubLevel());
        }
    }

    @Override
    public co.ixsara.theanfieldwrap.data.Podcast getParcel() {
        return podcast$$0;
    }

    /**
     * Reads an id first. An id already in the registry returns the shared instance. An unknown id
     * builds a new Podcast from the fields that follow.
     */
    public static co.ixsara.theanfieldwrap.data.Podcast read(Parcel parcel$$5, IdentityCollection registry$$4) {
        int id$$4 = parcel$$5 .readInt();
        if (registry$$4 .containsKey(id$$4)) {
            // A reserved id belongs to an object that is still being built, so handing it back
            // would expose a half-filled instance. Parceler aborts instead.
            if (registry$$4 .isReserved(id$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return registry$$4 .get(id$$4);
            }
        } else {
            // The empty Podcast is registered under a reserved id before its fields are read. A
            // nested reference to it can then be detected during the read.
            int id$$5 = registry$$4 .reserve();
            co.ixsara.theanfieldwrap.data.Podcast podcast$$4 = new co.ixsara.theanfieldwrap.data.Podcast();
            registry$$4 .put(id$$5, podcast$$4);
            podcast$$4 .setThumbnail(parcel$$5 .readString());
            podcast$$4 .setLargeImage(parcel$$5 .readString());
            podcast$$4 .setCost(parcel$$5 .readInt());
            podcast$$4 .setMediumImage(parcel$$5 .readString());
            Long long1$$0 ;
            // Any negative marker, such as the -1 written for a null postId, means no long
            // follows.
            if (parcel$$5 .readInt() < 0) {
                long1$$0 = null;
            } else {
                long1$$0 = Long.valueOf(parcel$$5 .readLong());
            }
            podcast$$4 .setPostId(long1$$0);
            podcast$$4 .setFileLocation(parcel$$5 .readString());
            podcast$$4 .setTitle(parcel$$5 .readString());
            podcast$$4 .setContent(parcel$$5 .readString());
            // This class's class loader is passed so the Download type can be found while
            // unparcelling.
            podcast$$4 .setDownload(parcel$$5 .readParcelable(co.ixsara.theanfieldwrap.data.Podcast$$Parcelable.class.getClassLoader()));
            podcast$$4 .setCreatedDate(parcel$$5 .readString());
            podcast$$4 .setPremium(parcel$$5 .readInt()==1);
            podcast$$4 .setPurchased(parcel$$5 .readInt()==1);
            podcast$$4 .setPlaying(parcel$$5 .readInt()==1);
            podcast$$4 .setPodcastFullUrl(parcel$$5 .readString());
            podcast$$4 .setPodcastLength(parcel$$5 .readString());
            podcast$$4 .setSubLevel(parcel$$5 .readInt());
            // The finished object is also stored under the id read from the stream, so later
            // references to that id resolve through get.
            registry$$4 .put(id$$4, podcast$$4);
            return podcast$$4;
        }
    }

}
