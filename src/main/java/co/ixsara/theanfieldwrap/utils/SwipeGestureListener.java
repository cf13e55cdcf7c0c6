/*
 * Turns a fling into one of four directions and passes it to onSwipe, which subclasses must
 * override because the base version throws a NullPointerException.
 */
package co.ixsara.theanfieldwrap.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public enum SwipeDirection
    {
        up,
        down,
        left,
        right;

        public static SwipeDirection fromAngle(double angle)
        {
            // Ranges are half-open; anything outside up, right and down, that is [135, 225),
            // counts as left.
            if(isInRange(angle, 45, 135))
            {
                return up;
            }
            else if(isInRange(angle, 0,45) || isInRange(angle, 315, 360))
            {
                return right;
            }
            else if(isInRange(angle, 225, 315))
            {
                return down;
            }
            else
            {
                return left;
            }

        }

        private static boolean isInRange(double angle, float init, float end)
        {
            return (angle >= init) && (angle < end);
        }
    }

    public double calculateAngle(float x1, float y1, float x2, float y2)
    {
        // Screen y grows downward, so y1-y2 makes an upward swipe positive; adding π and then 180°
        // makes a full turn, and the modulo leaves the angle in [0, 360). A swipe from (0,100) to
        // (0,0) gives 90, which is up.
        double rad = Math.atan2(y1-y2,x2-x1) + Math.PI;
        return (rad*180/Math.PI + 180)%360;
    }

    public SwipeDirection getDirection(float x1, float y1, float x2, float y2)
    {
        double angle = calculateAngle(x1, y1, x2, y2);
        return SwipeDirection.fromAngle(angle);
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Only the start and end points set the direction; the velocities are ignored.
        SwipeDirection direction = getDirection(e1.getX(),e1.getY(),e2.getX(),e2.getY());
        return onSwipe(direction);
    }

    public boolean onSwipe(SwipeDirection direction)
    {
        //Override this
        throw null;
    }
}
