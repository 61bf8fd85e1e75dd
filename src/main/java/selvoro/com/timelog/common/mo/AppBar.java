/*
 * Groups one action bar model and one navigation bar model that together describe a screen's app
 * bar.
 */
package selvoro.com.timelog.common.mo;

public class AppBar {
    private ActionBar mActionBar;
    private NavigationBar mNavigationBar;

    /**
     * Builds a fresh default of each part, so every returned AppBar owns separate instances that
     * can be changed without affecting any other.
     */
    public static AppBar getAppBarDefault() {


        ActionBar actionBar = ActionBar.getActionBarDefault();
        NavigationBar navigationBar = NavigationBar.getNavBarDefault();

        AppBar appBar = new AppBar();
        appBar.setActionBar(actionBar);
        appBar.setNavigationBar(navigationBar);
        return appBar;
    }

    public ActionBar getActionBar() {
        return mActionBar;
    }

    public void setActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public void setNavigationBar(NavigationBar navigationBar) {
        mNavigationBar = navigationBar;
    }
}
