/*
 * Stand-in for taishi-y's MusicIndicator (com.taishi.library.Indicator), which no registry serves:
 * the "now playing" bars, drawn as three plain bars of different heights.
 */
package com.taishi.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
    private final Paint paint = new Paint();

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x80, 0x18, 0x12));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bar = getWidth() / 5f;
        float[] heights = {0.5f, 1f, 0.7f};
        for (int i = 0; i < heights.length; i++) {
            float left = i * 2 * bar;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + bar, getHeight(), paint);
        }
    }
}
