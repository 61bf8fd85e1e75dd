/*
 * Snaps a carousel to its centered item once user scrolling ends. A drag or fling clears a flag,
 * and the next idle state smooth-scrolls the RecyclerView along the layout manager's orientation
 * by its offset to the center view.
 */
package selvoro.com.timelog.carousel;

import android.support.v7.widget.RecyclerView;

/**
 * This class contains implementation to start scroll to center a view in RecyclerView. This is
 * only working for {@link CarouselLayoutManager}
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    /**
     * True while no drag or fling has happened since the last snap. It starts true, so an idle
     * event that comes before any drag does nothing, and it is also reset whenever the layout
     * manager is not a carousel.
     */
    private boolean mAutoSet = true;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof CarouselLayoutManager)) {
            mAutoSet = true;
            return;
        }

        final CarouselLayoutManager lm = ((CarouselLayoutManager) layoutManager);

        if (!mAutoSet && RecyclerView.SCROLL_STATE_IDLE == newState) {
            int scrollDistance = lm.getOffsetCenterView();

            if (CarouselLayoutManager.HORIZONTAL == lm.getOrientation()) {
                recyclerView.smoothScrollBy(scrollDistance, 0);
            } else {
                recyclerView.smoothScrollBy(0, scrollDistance);
            }
            mAutoSet = true;
        }
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {
            mAutoSet = false;
        }
    }
}
