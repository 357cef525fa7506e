/*
 * Turns raw touch events into four swipe callbacks. onTouch hands each event to a GestureDetector,
 * whose inner listener measures a fling and calls one of the empty hook methods. A subclass
 * overrides those hooks to react.
 */
package com.ralmezo.magazines;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(@SuppressWarnings("unused") final View v, final MotionEvent event) {
        // The detector's return value decides whether the view keeps receiving this gesture's
        // later events.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The left, right, top and bottom hooks do nothing here; subclasses override only the ones
     * they need.
     */
    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    @SuppressWarnings("unused")
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes onTouch return true for it, so the view receives the
            // rest of the gesture and a fling can be seen.
            return true;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The dominant axis wins: diffX 150 and diffY 40 with velocityX 300 is horizontal,
                // and positive diffX calls onSwipeRight. Distance and velocity must both exceed
                // 100.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    ///swipe right and left
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                ///swipe up and down
                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                // Any failure while measuring is only printed, and the fling is reported as
                // unhandled.
                exception.printStackTrace();
            }
            return result;
        }
    }

}
