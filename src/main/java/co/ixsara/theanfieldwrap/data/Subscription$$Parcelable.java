/*
 * Converts Subscription to and from Android's Parcel through Parceler, following the same
 * id-prefixed scheme as the podcast adapter. writeToParcel and the CREATOR each open a fresh
 * IdentityCollection. The static write and read methods then handle one id and four fields in a
 * fixed order. getParcel hands back the wrapped Subscription.
 */
package co.ixsara.theanfieldwrap.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Subscription$$Parcelable
    implements Parcelable, ParcelWrapper<co.ixsara.theanfieldwrap.data.Subscription>
{

    private co.ixsara.theanfieldwrap.data.Subscription subscription$$0;

    /**
     * Android finds this field by name to rebuild the wrapper. Each read starts a new registry, so
     * instance sharing is tracked per read only.
     */
    public static final Parcelable.Creator<co.ixsara.theanfieldwrap.data.Subscription$$Parcelable> CREATOR = new Parcelable.Creator<co.ixsara.theanfieldwrap.data.Subscription$$Parcelable>()
    {


        @Override
        public co.ixsara.theanfieldwrap.data.Subscription$$Parcelable createFromParcel(Parcel parcel$$1)
        {
            return new co.ixsara.theanfieldwrap.data.Subscription$$Parcelable(co.ixsara.theanfieldwrap.data.Subscription$$Parcelable.read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public co.ixsara.theanfieldwrap.data.Subscription$$Parcelable[] newArray(int size)
        {
            return new co.ixsara.theanfieldwrap.data.Subscription$$Parcelable[size];
        }

    }
    ;

    public Subscription$$Parcelable(co.ixsara.theanfieldwrap.data.Subscription subscription$$2) {
        subscription$$0 = subscription$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        co.ixsara.theanfieldwrap.data.Subscription$$Parcelable.write(subscription$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * The fields go out as expiry, type, status and then auth level. The Subscription constructor
     * takes them in a different order, so read must follow this method and not the constructor.
     */
    public static void write(co.ixsara.theanfieldwrap.data.Subscription subscription$$3, Parcel parcel$$3, int flags, IdentityCollection registry$$2) {
        int id$$3 = registry$$2 .getKey(subscription$$3);
        // getKey gives -1 when the object is unregistered. Any other value means it was already
        // written, so only the id is emitted.
        if (id$$3 != -1) {
            parcel$$3 .writeInt(id$$3);
        } else {
            // put registers the object and returns its new id, which comes before the fields so
            // read can match references.
            parcel$$3 .writeInt(registry$$2 .put(subscription$$3));
            parcel$$3 .writeString(subscription$$3 .getSubscriptionExpiry());
            parcel$$3 .writeString(subscription$$3 .getSubscriptionType());
            parcel$$3 .writeString(subscription$$3 .getSubscriptionStatus());
            // The auth level is an int, so it is written with writeInt and not as a string.
            parcel$$3 .writeInt(subscription$$3 .getSubscriptionAuthLevel());
        }
    }

    @Override
    public co.ixsara.theanfieldwrap.data.Subscription getParcel() {
        return subscription$$0;
    }

    /**
     * Returns the already-built Subscription for a known id. Otherwise it builds one from the four
     * values that follow.
     */
    public static co.ixsara.theanfieldwrap.data.Subscription read(Parcel parcel$$4, IdentityCollection registry$$3) {
        int id$$4 = parcel$$4 .readInt();
        if (registry$$3 .containsKey(id$$4)) {
            // A reserved id is still under construction, so returning it would leak a partly built
            // object. Parceler throws instead.
            if (registry$$3 .isReserved(id$$4)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return registry$$3 .get(id$$4);
            }
        } else {
            // The new instance is registered under a reserved id before any field is read. A loop
            // back to it is then caught by the isReserved check.
            int id$$5 = registry$$3 .reserve();
            co.ixsara.theanfieldwrap.data.Subscription subscription$$4 = new co.ixsara.theanfieldwrap.data.Subscription();
            registry$$3 .put(id$$5, subscription$$4);
            subscription$$4 .setSubscriptionExpiry(parcel$$4 .readString());
            subscription$$4 .setSubscriptionType(parcel$$4 .readString());
            subscription$$4 .setSubscriptionStatus(parcel$$4 .readString());
            subscription$$4 .setSubscriptionAuthLevel(parcel$$4 .readInt());
            // It is also stored under the id read from the stream, so later copies of that id
            // resolve through get.
            registry$$3 .put(id$$4, subscription$$4);
            return subscription$$4;
        }
    }

}
