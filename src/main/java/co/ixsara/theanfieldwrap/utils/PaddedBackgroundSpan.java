/*
 * Draws a solid rectangle behind each line of spanned text, sized to the measured text plus
 * padding rather than the full line width.
 */
package co.ixsara.theanfieldwrap.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.LineBackgroundSpan;

public class PaddedBackgroundSpan implements LineBackgroundSpan {

    private int color;
    private int padding;
    /**
     * Reused on every draw, so no Rect is allocated per line.
     */
    private Rect rect;

    public PaddedBackgroundSpan(int color, int padding) {
        this.color = color;
        this.padding = padding;
        this.rect = new Rect();
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {

        int width = Math.round(paint.measureText(text, start, end));
        final int paintColor = paint.getColor();
        // Draw the background
        rect.set(left - padding, top - (padding / 2), left + width + padding, bottom + (padding / 2));
        paint.setColor(color);
        canvas.drawRect(rect, paint);
        // Restore the original paint color
        paint.setColor(paintColor);
    }
}
