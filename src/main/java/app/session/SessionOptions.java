/*
 * Holds fixed session settings and carries them across process boundaries as a safe parcel. The
 * constructor normalizes its inputs: an empty app id, copied categories and default launch
 * options. Both Builder.build and SessionOptionsCreator reach this constructor. writeToParcel
 * emits each field under a numeric id that SessionOptionsCreator matches in its switch, so the two
 * must change together.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class SessionOptions extends AbstractSafeParcelable {

    private final List<String> categories;
    private final boolean resumeEnabled;
    private final LaunchOptions launchOptions;
    private final boolean stopOnEnd;
    private final CastMediaOptions mediaOptions;
    private final boolean autoRelaunch;
    private final double volumeDelta;
    private String appId;

    public final static Parcelable.Creator<SessionOptions> CREATOR = new SessionOptionsCreator();

    SessionOptions(String appId, List<String> categories, boolean resumeEnabled, LaunchOptions launchOptions,
            boolean stopOnEnd, CastMediaOptions mediaOptions, boolean relaunchIfRunning,
            double volumeDelta) {
        // Null and empty both become "", so getAppId never returns null.
        this.appId = TextUtils.isEmpty(appId) ? "" : appId;
        // Copies into a fresh list so later changes to the caller's list are not seen here; a null
        // list gives size 0, skips addAll and leaves the list empty.
        final int size = categories == null ? 0 : categories.size();
        this.categories = new ArrayList<>(size);
        if (size > 0) {
            this.categories.addAll(categories);
        }
        this.resumeEnabled = resumeEnabled;
        this.launchOptions = (launchOptions == null ? new LaunchOptions() : launchOptions);
        this.stopOnEnd = stopOnEnd;
        // Unlike launchOptions, no default is applied here, so mediaOptions may be null, for
        // example after setMediaOptions(null) or when field 7 is absent from a parcel.
        this.mediaOptions = mediaOptions;
        this.autoRelaunch = relaunchIfRunning;
        this.volumeDelta = volumeDelta;
    }

    public CastMediaOptions getMediaOptions() {
        return mediaOptions;
    }

    public boolean isAutoRelaunch() {
        return autoRelaunch;
    }

    /**
     * Never null; defaults to a new {@link LaunchOptions}.
     */
    public LaunchOptions getLaunchOptions() {
        return launchOptions;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isStopOnEnd() {
        return stopOnEnd;
    }

    public boolean isResumeEnabled() {
        return resumeEnabled;
    }

    /**
     * Unmodifiable view of the categories.
     */
    public List<String> getCategories() {
        return Collections.unmodifiableList(categories);
    }

    public double getVolumeDelta() {
        return volumeDelta;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 2, getAppId(), false);
        SafeParcelWriter.writeStringList(out, 3, getCategories(), false);
        SafeParcelWriter.writeBoolean(out, 4, isResumeEnabled());
        SafeParcelWriter.writeParcelable(out, 5, getLaunchOptions(), flags, false);
        SafeParcelWriter.writeBoolean(out, 6, isStopOnEnd());
        // mediaOptions may be null here; the trailing false tells the writer to emit no entry for
        // a null value, and the reader then keeps its null default.
        SafeParcelWriter.writeParcelable(out, 7, getMediaOptions(), flags, false);
        SafeParcelWriter.writeBoolean(out, 8, isAutoRelaunch());
        SafeParcelWriter.writeDouble(out, 9, getVolumeDelta());
        SafeParcelWriter.finishObjectHeader(out, headerStart);
    }

    /**
     * Builder of {@link SessionOptions}.
     */
    public static final class Builder {
        private boolean resumeEnabled;
        private String appId;
        private List<String> categories;
        private LaunchOptions launchOptions;
        /**
         * These defaults differ from the parcel reader's: stopOnEnd and autoRelaunch start true
         * here but read as false when absent from a parcel.
         */
        private boolean stopOnEnd = true;
        private CastMediaOptions mediaOptions;
        private boolean autoRelaunch = true;
        private double volumeDelta = 0.05000000074505806;

        /**
         * Pre-fills categories, launch options and media options so build() works without any
         * setter; only appId stays null, which the constructor turns into "".
         */
        public Builder() {
            categories = new ArrayList<>();
            launchOptions = new LaunchOptions();
            mediaOptions = new CastMediaOptions.Builder().build();
        }

        /**
         * Each call creates a new SessionOptions from the current builder values; because the
         * constructor copies the categories list, built instances share no list with the builder.
         */
        public final SessionOptions build() {
            return new SessionOptions(appId, categories, resumeEnabled, launchOptions, stopOnEnd,
                    mediaOptions, autoRelaunch, volumeDelta);
        }

        /**
         * Sets the receiver app id.
         */
        public final Builder setAppId(String applicationId) {
            this.appId = applicationId;
            return this;
        }

        public final Builder setMediaOptions(CastMediaOptions mediaOptions) {
            this.mediaOptions = mediaOptions;
            return this;
        }
    }
}
