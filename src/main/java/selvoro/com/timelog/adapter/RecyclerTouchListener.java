/*
 * Turns touches on a RecyclerView into item taps and long presses. Every event passes through a
 * GestureDetector inside onInterceptTouchEvent. A tap is reported from there, with the adapter
 * position of the child under the finger, and a long press is reported from the detector's own
 * callback. Neither path intercepts, so the RecyclerView still scrolls.
 */
package selvoro.com.timelog.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a child of the RecyclerView as onClick and a long press as onLongClick, each
 * with the child's adapter position; drags go on to the RecyclerView.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Fed every event from onInterceptTouchEvent; its listener is what marks a tap and fires the
     * long press.
     */
    private final GestureDetector gestureDetector;
    private final ItemViewClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemViewClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true on the lift of a
                // tap, which onInterceptTouchEvent reads as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        boolean tapped = gestureDetector.onTouchEvent(e);
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (tapped && child != null && clickListener != null) {
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Never intercepting leaves drags and flings to the RecyclerView, which is why
        // onTouchEvent below can stay empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
