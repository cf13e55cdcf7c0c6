package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import cast.LaunchOptions;
import cast.remote.MediaOptions;
import parcel.ParcelReader;

/**
 * Rebuilds SessionOptions from the field-tagged format written by SessionOptions.writeToParcel.
 */
public final class SessionOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // The returned end offset bounds the loop, so fields of following data are never consumed.
        int end = ParcelReader.validateObjectHeader(in);
        // Fields absent from the parcel keep these defaults; the constructor then turns a null
        // appId into "" and null launchOptions into a new LaunchOptions.
        String appId = null;
        ArrayList<String> categories = null;
        boolean resumeEnabled = false;
        LaunchOptions launchOptions = null;
        boolean stopOnEnd = false;
        MediaOptions mediaOptions = null;
        boolean autoRelaunch = false;
        double volumeDelta = 0.0;
        while (in.dataPosition() < end) {
            int position = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(position)) {
                case 2:
                    appId = ParcelReader.createString(in, position);
                    break;
                case 3:
                    categories = ParcelReader.createStringList(in, position);
                    break;
                case 4:
                    resumeEnabled = ParcelReader.readBoolean(in, position);
                    break;
                case 5:
                    launchOptions = ParcelReader.createParcelable(in, position, LaunchOptions.CREATOR);
                    break;
                case 6:
                    stopOnEnd = ParcelReader.readBoolean(in, position);
                    break;
                case 7:
                    mediaOptions = ParcelReader.createParcelable(in, position, MediaOptions.CREATOR);
                    break;
                case 8:
                    autoRelaunch = ParcelReader.readBoolean(in, position);
                    break;
                case 9:
                    volumeDelta = ParcelReader.readDouble(in, position);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so parcels carrying
                    // extra fields still read.
                    ParcelReader.skipUnknownField(in, position);
            }
        }
        // Checks that reading stopped exactly at the header's end offset.
        ParcelReader.ensureAtEnd(in, end);
        return new SessionOptions(appId, categories, resumeEnabled, launchOptions, stopOnEnd,
                mediaOptions, autoRelaunch, volumeDelta);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionOptions[size];
    }
}
