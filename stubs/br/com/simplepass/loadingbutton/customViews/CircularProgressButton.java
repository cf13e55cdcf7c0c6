/*
 * Stand-in for loading-button-android's CircularProgressButton, which no registry serves: a button
 * that shows it is working (disabled, with a "…" label), goes back to its label, or shows it is done.
 */
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CircularProgressButton extends AppCompatButton {
    private CharSequence label;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (label == null) label = getText();
        setEnabled(false);
        setText("…");
    }

    public void startAnimation(Function0<Unit> onAnimationEnd) {
        startAnimation();
        // Calls back at once; the library calls back only when its morph animation ends.
        onAnimationEnd.invoke();
    }

    public void revertAnimation() {
        if (label != null) setText(label);
        label = null;
        setCompoundDrawables(null, null, null, null);
        setEnabled(true);
    }

    public void revertAnimation(OnAnimationEndListener onAnimationEnd) {
        revertAnimation();
        onAnimationEnd.onAnimationEnd();
    }

    /** Shows the work is done: the fill colour, and the bitmap in place of the label. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        setBackgroundColor(fillColor);
        setText("");
        setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), bitmap), null, null);
    }

    public void dispose() {
        label = null;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
