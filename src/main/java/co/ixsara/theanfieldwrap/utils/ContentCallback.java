package co.ixsara.theanfieldwrap.utils;

import android.content.Context;

/**
 * Lifecycle calls that a screen makes on its presenter; a presenter implements those it needs.
 */
public interface ContentCallback {

    /** Logs the user out on the server. */
    default void logout(Context context) {
    }

    /** The screen is back in front: fresh state is fetched. */
    default void onRelease() {
    }

    /** The screen is ready for content. */
    default void onReady() {
    }
}
