/*
 * Static accessors for the shared easing curves; each call returns the same instance every time.
 */
package cast.framework.media;

import android.view.animation.Interpolator;

public final class Interpolators {
  public static Interpolator getDecelerateInterpolator() {
    return InterpolatorHolder.DECELERATE;
  }
  public static Interpolator getAccelerateInterpolator() {
    return InterpolatorHolder.ACCELERATE;
  }
  public static Interpolator getStandardInterpolator() {
    return InterpolatorHolder.STANDARD;
  }
}
