package co.ixsara.theanfieldwrap.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import co.ixsara.theanfieldwrap.R;

/**
 * The animations the screens share.
 */
public class ViewAnimations {
    private static final int FADE_MS = 400;

    /** Fades the view in while it slides from fromY to toY (pixels below its place). */
    public static void fadeAndSlideIn(View view, float fromY, float toY, Animation.AnimationListener listener) {
        // With true, both animations share the set's interpolator and run together for FADE_MS.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new TranslateAnimation(0f, 0f, fromY, toY));
        set.setDuration(FADE_MS);
        set.setAnimationListener(listener);
        view.startAnimation(set);
    }

    /** Slides the view down into its place from above it. */
    public static void slideDownIn(View view, int ms, Animation.AnimationListener listener, Interpolator interpolator) {
        // -1f starts the view one full height of itself above its place.
        slide(view, ms, listener, -1f, 0f).setInterpolator(interpolator);
    }

    /** Slides the view up out of its place. */
    public static void slideUpOut(View view, int ms, Animation.AnimationListener listener) {
        slide(view, ms, listener, 0f, -1f);
    }

    private static Animation slide(View view, int ms, Animation.AnimationListener listener, float fromY, float toY) {
        // RELATIVE_TO_SELF makes the values fractions of the view's own size. A view animation
        // only moves the drawing, and without fillAfter the view is drawn in its place again when
        // the animation ends.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        slide.setDuration(ms);
        slide.setAnimationListener(listener);
        view.startAnimation(slide);
        return slide;
    }

    /** A loader's endless fade out and back in. */
    public static Animation getPulsateFadeAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.pulsate_fade);
    }

    public static void animateBackgroundColor(int fromColor, int toColor, View view, int ms) {
        // ofArgb blends each colour channel separately, so red to blue passes through purple.
        ValueAnimator animator = ValueAnimator.ofArgb(fromColor, toColor);
        animator.setDuration(ms);
        animator.addUpdateListener(animation -> view.setBackgroundColor((int) animation.getAnimatedValue()));
        animator.start();
    }

    /** Moves the view sideways to x pixels from its place. */
    public static void animateX(View view, float x) {
        // Half of FADE_MS, which is 200 ms. Unlike the animations above, this sets translationX,
        // and the view keeps it after the animation ends.
        view.animate().translationX(x).setDuration(FADE_MS / 2).start();
    }
}
