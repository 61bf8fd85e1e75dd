package selvoro.com.timelog.carousel;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * This class is responsible to zoom in comparison to orientation of the carousel. The center view item
 * has the largest scaling size
 * See {@link CarouselLayoutManager#getOrientation()}
 */
public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public ItemTransformation transformChild(@NonNull View child, float itemPositionToCenterDiff, int orientation) {
        // Scale is 2*(1 - 2/π*atan(|diff|+1)): diff 0 gives 2*(1-0.5)=1.0, diff 1 gives about
        // 0.70, and it falls toward 0 as the item moves away, so the center item is largest.
        float scale = (float) (2 * (-StrictMath.atan(Math.abs(itemPositionToCenterDiff) + 1.0) * 2 / Math.PI + 1));

        float dx = 0;
        float dy = 0;

        // anything but VERTICAL is treated as horizontal
        if (CarouselLayoutManager.VERTICAL == orientation) {
            // Shifts the shrunken item back toward the center by half the size it lost, on the
            // side given by the sign of diff; diff 0 gives no shift.
            dy = child.getMeasuredHeight() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
        } else {
            dx = child.getMeasuredWidth() * (1 - scale) / 2 * Math.signum(itemPositionToCenterDiff);
        }

        // X and Y use the same scale so the item keeps its aspect ratio.
        return new ItemTransformation(scale, scale, dx, dy);
    }
}
