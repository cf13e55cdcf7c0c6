/*
 * Stand-in for the loading animation the player screen shows while an episode is prepared: a Kotlin
 * view (its onStopped callback is a Kotlin function) from a library the code does not name, so none
 * can be fetched. It spins an arc while started and tells its listener when it is stopped.
 */
package loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoaderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Function0<Unit> onStopped;

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFED1C24);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        setVisibility(VISIBLE);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        startAnimation(spin);
    }

    public void stop() {
        clearAnimation();
        if (onStopped != null) onStopped.invoke();
    }

    public void setOnStopped(Function0<Unit> onStopped) {
        this.onStopped = onStopped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 270, false, paint);
    }
}
