package com.pelmevex.app251437.activity.itemtouch;

import android.support.v4.view.c;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Watches touches on a RecyclerView and turns taps and long presses into onItemClick /
 * onItemLongPress calls. Subclasses override those two hooks.
 */
public class RecyclerItemTouchListener implements RecyclerView.j {

    private RecyclerView recyclerView;
    private c gestureDetector;

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new c(recyclerView.getContext(), new GestureHandler());
    }

    @Override
    public boolean a(RecyclerView rv, MotionEvent e) {
        gestureDetector.a(e);
        // Returning false means the RecyclerView never gives up its touch stream, so scrolling and
        // child clicks still work while gestures are being detected.
        return false;
    }

    @Override
    public void b(RecyclerView rv, MotionEvent e) {
        gestureDetector.a(e);
    }

    @Override
    public void a(boolean disallowIntercept) {
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps that land between rows find no child view and are ignored.
            View child = recyclerView.a(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.b(child);
                onItemClick(holder);
            }
            // Returns true for every tap, even one that missed all items.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.a(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder holder = recyclerView.b(childView);
                onItemLongPress(holder);
            }
        }
    }

    public void onItemLongPress(RecyclerView.ViewHolder holder) {
    }

    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

}
