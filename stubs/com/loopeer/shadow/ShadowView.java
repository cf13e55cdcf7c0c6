/*
 * Stand-in for loopeer's ShadowView (com.loopeer.lib:shadow), which no registry serves: a frame
 * that holds its child above a plain shadow, drawn as a darker band below and right of the child.
 */
package com.loopeer.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    private static final int SHADOW = 6;
    private final Paint paint = new Paint();

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(60, 0, 0, 0));
        setWillNotDraw(false);
        // The padding is a fixed 6 pixels and any shadow attributes in the layout are ignored,
        // unlike loopeer's ShadowView, which sizes its shadow and margins from its own attributes.
        setPadding(0, 0, SHADOW, SHADOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            canvas.drawRect(child.getLeft() + SHADOW, child.getTop() + SHADOW, child.getRight() + SHADOW, child.getBottom() + SHADOW, paint);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
