/*
 * Converts dp to pixels using the screen density, and reads the screen height in pixels.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static float dpToPx(float dp, Context context){
        // DENSITY_DEFAULT is 160, so at 480 dpi 10 dp becomes 10 × 480/160 = 30 px.
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
