package selvoro.com.timelog.carousel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Lays the items out one after another along its orientation, the current item at the centre of
 * the RecyclerView, one item's size apart; scrolling moves between the first and the last item.
 * After every layout each child gets the ItemTransformation of the PostLayoutListener.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private PostLayoutListener mPostLayoutListener;

    /**
     * Item size along the orientation, measured from the first item at each layout.
     */
    private int mItemSize;
    /**
     * Pixels scrolled from the first item; mScrollOffset / mItemSize is the centre position.
     */
    private int mScrollOffset;
    /**
     * Position asked for by scrollToPosition, held until the next onLayoutChildren turns it into
     * mScrollOffset.
     */
    private int mPendingPosition = RecyclerView.NO_POSITION;

    /**
     * @param circleLayout not used: only the layout with a first and a last item is built.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        mOrientation = orientation;
    }

    /**
     * Relayout so existing children get the new transformation at once.
     */
    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        mPostLayoutListener = postLayoutListener;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // All items are assumed to share the first item's size; e.g. 4 items 300 px wide give
        // offsets 0, 300, 600 and 900 for the centre positions.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        // At least 1 so the divisions in fill and getOffsetCenterView never divide by zero.
        mItemSize = Math.max(1, mOrientation == HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first));
        // Back to scrap: fill lays the item out again in its place.
        detachAndScrapView(first, recycler);

        if (mPendingPosition != RecyclerView.NO_POSITION) {
            // An out-of-range position is clamped on the next line, so it lands on the last item.
            mScrollOffset = mPendingPosition * mItemSize;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Also pulls the offset back in range when items were removed since the last layout.
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScrollOffset(state)));
        fill(recycler);
    }

    /**
     * Signed pixels to scroll so that the item nearest to the centre sits exactly at the centre.
     */
    public int getOffsetCenterView() {
        if (mItemSize == 0) {
            return 0;
        }
        // Rounds to the nearest item. With mItemSize 300: an offset of 420 gives round(1.4) * 300
        // - 420 = -120, and 480 gives 600 - 480 = 120.
        return Math.round((float) mScrollOffset / mItemSize) * mItemSize - mScrollOffset;
    }

    private int maxScrollOffset(RecyclerView.State state) {
        return (state.getItemCount() - 1) * mItemSize;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Before the first layout there are no children and no item size, so no scroll is
        // consumed.
        if (getChildCount() == 0 || mItemSize == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(mScrollOffset + delta, maxScrollOffset(state)));
        // Less than delta at either end tells RecyclerView the edge was hit.
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        fill(recycler);
        return consumed;
    }

    /**
     * Lays out the items that reach into the visible area, centred across the orientation, then
     * applies each one's transformation; items left out go back to the recycler.
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every pass scraps and rebuilds all children, so layout and transformations never drift
        // apart.
        detachAndScrapAttachedViews(recycler);
        boolean horizontal = mOrientation == HORIZONTAL;
        int mainSize = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossSize = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int mainCenter = (horizontal ? getPaddingLeft() : getPaddingTop()) + mainSize / 2;
        int crossCenter = (horizontal ? getPaddingTop() : getPaddingLeft()) + crossSize / 2;

        float centerPosition = (float) mScrollOffset / mItemSize;
        // Half the visible length in items plus one spare. With 1080 px, 300 px items and centre
        // 1.4: reach 2.8 gives positions 0 to 3 of 4 items.
        float reach = (float) mainSize / 2 / mItemSize + 1;
        int firstPosition = Math.max(0, (int) Math.floor(centerPosition - reach));
        int lastPosition = Math.min(getItemCount() - 1, (int) Math.ceil(centerPosition + reach));

        for (int position = firstPosition; position <= lastPosition; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            float diff = position - centerPosition;
            // Pixel distance from the centre: 0.6 items of 300 px put the next item's centre 180
            // px past mainCenter.
            int along = mainCenter + Math.round(diff * mItemSize);
            int left = (horizontal ? along : crossCenter) - width / 2;
            int top = (horizontal ? crossCenter : along) - height / 2;
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            applyTransformation(child, diff);
        }

        // Views not re-added are still scrap. The list is copied because recycleView takes each
        // holder out of the scrap list while it is iterated.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void applyTransformation(View child, float diff) {
        ItemTransformation transformation = mPostLayoutListener == null ? null
                : mPostLayoutListener.transformChild(child, diff, mOrientation);
        // Without a transformation, scale and translation go back to identity, so a reused view
        // keeps none of its earlier values.
        child.setScaleX(transformation == null ? 1 : transformation.mScaleX);
        child.setScaleY(transformation == null ? 1 : transformation.mScaleY);
        child.setTranslationX(transformation == null ? 0 : transformation.mTranslationX);
        child.setTranslationY(transformation == null ? 0 : transformation.mTranslationY);
    }

    /**
     * Gives the scale and translation of a child placed itemPositionToCenterDiff items away from
     * the centre (negative before it).
     */
    public interface PostLayoutListener {
        ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation);
    }
}
