/*
 * Rebuilds SessionOptions from a parcel written by SessionOptions.writeToParcel. It reads fields
 * by id until the object's end offset, then passes them through the SessionOptions constructor,
 * which fills in defaults for null values.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Returns the position where this object's data ends; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(in);
        String appId = null;
        ArrayList<String> categories = null;
        boolean resumeEnabled = false;
        LaunchOptions launchOptions = null;
        // A missing boolean reads as false and a missing volumeDelta as 0.0, not the Builder's
        // defaults.
        boolean stopOnEnd = false;
        CastMediaOptions mediaOptions = null;
        boolean autoRelaunch = false;
        double volumeDelta = 0.0;
        while (in.dataPosition() < end) {
            int position = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(position)) {
                case 2:
                    appId = SafeParcelReader.createString(in, position);
                    break;
                case 3:
                    categories = SafeParcelReader.createStringList(in, position);
                    break;
                case 4:
                    resumeEnabled = SafeParcelReader.readBoolean(in, position);
                    break;
                case 5:
                    launchOptions = SafeParcelReader.createParcelable(in, position, LaunchOptions.CREATOR);
                    break;
                case 6:
                    stopOnEnd = SafeParcelReader.readBoolean(in, position);
                    break;
                case 7:
                    mediaOptions = SafeParcelReader.createParcelable(in, position, CastMediaOptions.CREATOR);
                    break;
                case 8:
                    autoRelaunch = SafeParcelReader.readBoolean(in, position);
                    break;
                case 9:
                    volumeDelta = SafeParcelReader.readDouble(in, position);
                    break;
                // Field ids this reader does not know are skipped, so a parcel with extra fields
                // still parses.
                default:
                    SafeParcelReader.skipUnknownField(in, position);
            }
        }
        // Checks that reading stopped exactly at end, so a parcel whose fields run past the
        // object's length is rejected.
        SafeParcelReader.ensureAtEnd(in, end);
        return new SessionOptions(appId, categories, resumeEnabled, launchOptions, stopOnEnd,
                mediaOptions, autoRelaunch, volumeDelta);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed array lets Parcel build SessionOptions arrays despite the raw Creator type.
        return new SessionOptions[size];
    }
}
