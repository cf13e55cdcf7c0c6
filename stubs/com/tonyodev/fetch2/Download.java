/* Stand-in for Fetch2's Download: the state of one download (see Fetch). */
package com.tonyodev.fetch2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A concrete class here, built only through Fetch via its package-private constructor, while
 * Fetch2 declares Download as an interface its stored records implement.
 */
public class Download implements Parcelable {
    final int id;
    final String url;
    final String file;
    final long created;
    volatile Status status = Status.ADDED;
    volatile Error error = Error.NONE;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request, long created) {
        this(request.getId(), request.getUrl(), request.getFile(), created);
    }

    private Download(int id, String url, String file, long created) {
        this.id = id;
        this.url = url;
        this.file = file;
        this.created = created;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    /** Percent done, or -1 while the size is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) return 100;
        return total <= 0 ? -1 : (int) (downloaded * 100 / total);
    }

    public long getCreated() {
        return created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(file);
        dest.writeLong(created);
        dest.writeInt(status.ordinal());
        dest.writeInt(error.ordinal());
        dest.writeLong(downloaded);
        dest.writeLong(total);
    }

    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            Download download = new Download(in.readInt(), in.readString(), in.readString(), in.readLong());
            download.status = Status.values()[in.readInt()];
            download.error = Error.values()[in.readInt()];
            download.downloaded = in.readLong();
            download.total = in.readLong();
            return download;
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
