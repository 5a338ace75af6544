/*
 * Touches that land on a child view are fed to a GestureDetector. When it reports a finished tap,
 * the listener gets the child and its adapter position, and the event is consumed.
 */
package com.evnonex.imagesToGif.crosspromotion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a RecyclerView item into OnItem with the item's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface onItemClickListener {
        void OnItem(View view, int position);
    }

    private onItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, onItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report true only for the lift of a tap.
                // Presses and moves report false, so they pass on to the RecyclerView for
                // scrolling.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // The null check short-circuits, so touches between items never reach the detector.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) for a child that is being removed.
            listener.OnItem(childView, recyclerView.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }
}
