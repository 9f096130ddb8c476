/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each touch event is
 * passed to a GestureDetectorCompat; when it reports a single tap-up or a long press, the code
 * finds the child view under the touch point and passes that child's ViewHolder to onItemClick()
 * or onItemLongPress(). Both hooks do nothing here, and a subclass overrides them to react.
 */
package com.pelmevex.app251437.activity.itemtouch;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The detector uses the RecyclerView's context and the inner handler, which reads the
        // recyclerView field to look up children.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureHandler());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false lets the RecyclerView and its children keep every event, such as
        // scrolling and their own clicks, while the detector only watches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A tap or long press on empty space between items finds no child and fires no
            // callback.
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                onItemClick(holder);
            }
            // Returning true marks the tap as handled by the detector; the events still reach the
            // list because onInterceptTouchEvent returns false.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                onItemLongPress(holder);
            }
        }
    }

    /**
     * Empty hook, called with the holder of the long-pressed row; override it to react.
     */
    public void onItemLongPress(RecyclerView.ViewHolder holder) {
    }

    /**
     * Empty hook, called with the holder of the tapped row; override it to react.
     */
    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

}
