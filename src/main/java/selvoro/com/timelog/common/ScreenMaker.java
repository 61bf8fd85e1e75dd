package selvoro.com.timelog.common;

import java.lang.ref.WeakReference;

import selvoro.com.timelog.activity.base.BaseActivity;

/**
 * Single shared instance; each getInstance call replaces the stored activity.
 */
public class ScreenMaker {

    private static ScreenMaker sScreenMaker = new ScreenMaker();
    private static WeakReference<BaseActivity> sActivity;

    public static ScreenMaker getInstance(BaseActivity curActivity) {
        // Holds the activity weakly, so a finished or recreated activity can still be collected.
        sActivity = new WeakReference<>(curActivity);
        return sScreenMaker;
    }

    private ScreenMaker() {

    }


    public void addHomeScreen() {

    }
}
