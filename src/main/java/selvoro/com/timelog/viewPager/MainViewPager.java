package selvoro.com.timelog.viewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off: while paging is off, touches neither intercept nor
 * turn the page, and only setCurrentItem moves it.
 */
public class MainViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, && skips super entirely, so ViewPager never sees the gesture and never
        // starts a drag; the parent keeps the touches.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False on DOWN also means no further events of that gesture come to this view.
        return pagingEnabled && super.onTouchEvent(event);
    }
}
