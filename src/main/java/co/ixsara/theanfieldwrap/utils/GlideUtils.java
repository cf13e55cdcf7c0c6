package co.ixsara.theanfieldwrap.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading, tied to the lifecycle of the given context.
 */
public class GlideUtils {

    public static RequestManager glideWith(Context context) {
        // Requests follow the lifecycle behind context: an activity's, or the whole app's for an
        // application context.
        return Glide.with(context);
    }
}
