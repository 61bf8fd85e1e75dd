/*
 * A ListView that asks for more data when the user drags upward and scrolling stops with the last
 * adapter item visible. Touch events record the drag direction, and an internal scroll listener
 * runs the check on each scroll-state change. The isLoadingMore flag blocks repeat requests until
 * the caller clears it.
 */
package selvoro.com.timelog.common;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListViewCustom extends ListView {
    private OnLoadMoreListener mOnLoadMoreListener;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    private OnScrollAtBottom onScrollAtBottom;
    private View mLoadingFooter;
    private boolean isScrollDown;
    private boolean isLoadingMore;
    private float mLastY;

    public ListViewCustom(Context context) {
        super(context);
        init();
    }

    public ListViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OnScrollAtBottom getOnScrollAtBottom() {
        return onScrollAtBottom;
    }

    public void setOnScrollAtBottom(OnScrollAtBottom onScrollAtBottom) {
        this.onScrollAtBottom = onScrollAtBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is kept, so each move is judged against where the gesture
                // started, not against the previous move.
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A smaller raw Y means the finger moved up, which scrolls the list toward its
                // end.
                if (ev.getRawY() < mLastY) {
                    isScrollDown = true;
                } else {
                    isScrollDown = false;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void init() {
        // Registered through super because this class's own setOnScrollListener ignores its
        // argument, so callers cannot replace the load-more check.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                checkLoadMore();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void checkLoadMore() {
        if (!isLoadingMore && isScrollDown && getLastVisiblePosition() == getAdapter().getCount() - 1) {
            isLoadingMore = true;
            // Clearing the direction means a new upward drag is needed before the next request can
            // fire.
            isScrollDown = false;
            if (Build.VERSION.SDK_INT < 19) {
                setAdapter(getAdapter());
            }
            if (onScrollAtBottom != null)
                onScrollAtBottom.onScrollAtBottom();
            if (mOnLoadMoreListener != null)
                mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * One of the two methods that clear the guard. Callers must call it or resetScrollAtBottom
     * after a load, or no further requests fire.
     */
    public void hideLoadingMore() {
        if (isLoadingMore) {
            isLoadingMore = false;
        }
    }

    public void resetScrollAtBottom() {
        if (isLoadingMore) {
            isLoadingMore = false;
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
    }

    public interface OnScrollAtBottom {
        void onScrollAtBottom();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
