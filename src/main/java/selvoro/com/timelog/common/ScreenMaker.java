package selvoro.com.timelog.common;

import selvoro.com.timelog.activity.base.BaseActivity;

/**
 * Single shared instance; each getInstance call replaces the stored activity.
 */
public class ScreenMaker {

    private static ScreenMaker sScreenMaker = new ScreenMaker();
    private static BaseActivity sActivity;

    public static ScreenMaker getInstance(BaseActivity curActivity) {
        // Holds the activity in a static field until the next call replaces it.
        sActivity = curActivity;
        return sScreenMaker;
    }

    private ScreenMaker() {

    }


    public void addHomeScreen() {

    }
}
