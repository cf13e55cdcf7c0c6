/*
 * Shared cubic Bezier easing curves; each is given two control points as x1, y1, x2, y2, while the
 * curve itself runs from (0,0) to (1,1).
 */
package cast.framework.media;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

final class InterpolatorHolder {
  static final Interpolator DECELERATE = PathInterpolatorCompat.create(0.0f, 0.0f, 0.2f, 1.0f);
  static final Interpolator ACCELERATE = PathInterpolatorCompat.create(0.4f, 0.0f, 1.0f, 1.0f);
  static final Interpolator STANDARD = PathInterpolatorCompat.create(0.4f, 0.0f, 0.2f, 1.0f);
}
