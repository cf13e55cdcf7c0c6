package cast.framework.media;

import android.view.animation.Interpolator;

import animation.CubicBezierInterpolators;

final class InterpolatorHolder {
  /**
   * Each curve is given by two cubic Bezier control points, x1, y1, x2, y2.
   */
  static final Interpolator DECELERATE = CubicBezierInterpolators.create(0.0f, 0.0f, 0.2f, 1.0f);
  static final Interpolator ACCELERATE = CubicBezierInterpolators.create(0.4f, 0.0f, 1.0f, 1.0f);
  static final Interpolator STANDARD = CubicBezierInterpolators.create(0.4f, 0.0f, 0.2f, 1.0f);
}
