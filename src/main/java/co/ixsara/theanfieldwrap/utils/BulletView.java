/*
 * Draws a filled circle to the left of a TextView's first line, in the current text colour.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A line of text with a bullet before it, in the text's colour.
 */
public class BulletView extends AppCompatTextView {
    private final Paint bullet = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public BulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bullet radius of 3dp, converted to pixels.
        radius = DisplayUtils.dpToPx(3, context);
        // Widens the left padding by five radii, e.g. 15dp when the radius is 3dp.
        setPadding(getPaddingLeft() + (int) (radius * 5), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on every draw, so the bullet follows changes to the text colour.
        bullet.setColor(getCurrentTextColor());
        float middleOfFirstLine = getPaddingTop() + getLineHeight() / 2f;
        // The centre sits three radii left of the text, leaving a two-radius gap between bullet
        // and text.
        canvas.drawCircle(getPaddingLeft() - radius * 3, middleOfFirstLine, radius, bullet);
    }
}
