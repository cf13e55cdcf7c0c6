package parceling;

import android.os.Parcel;

import org.parceler.TypeRangeParcelConverter;

/**
 * Parceler's converter contract under the names the converters in pribevik implement, so that
 * Parceler can call them as its own converters.
 */
public interface Parceler<L, U extends L> extends TypeRangeParcelConverter<L, U> {
    U readValue(Parcel in);

    void writeValue(L value, Parcel parcel);

    @Override
    default U fromParcel(Parcel parcel) {
        return readValue(parcel);
    }

    @Override
    default void toParcel(L input, Parcel parcel) {
        writeValue(input, parcel);
    }
}
