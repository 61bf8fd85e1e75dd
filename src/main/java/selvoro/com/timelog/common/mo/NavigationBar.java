/*
 * Mutable model of a navigation bar with three tabs named violation, error and personal. It holds
 * a visibility flag, a pressed flag and a click listener for each tab, notification counts for the
 * violation and error tabs, and a mutate flag. The class only stores these values and neither
 * renders nor validates them.
 */
package selvoro.com.timelog.common.mo;

import android.view.View;

public class NavigationBar {
    private boolean mIsVisibleNavBar;
    /**
     * The three pressed flags are independent, and nothing here ensures that only one tab is
     * pressed at a time.
     */
    private boolean mIsTabPersonalPressed;
    private boolean mIsTabErrorPressed;
    private boolean mIsTabViolationPressed;
    private boolean mIsMutate;
    /**
     * Counts are stored as given with no range check, so negative values pass through to whatever
     * reads them.
     */
    private int mCountNotifyViolation;
    private int mCountNotifyError;
    /**
     * Listeners start null and getNavBarDefault does not set them, so readers must handle a
     * missing listener.
     */
    private View.OnClickListener mTabViolationOnClickListener;
    private View.OnClickListener mTabErrorOnClickListener;
    private View.OnClickListener mTabPersonalOnClickListener;

    public boolean isMutate() {
        return mIsMutate;
    }

    public void setMutate(boolean mutate) {
        mIsMutate = mutate;
    }

    public View.OnClickListener getTabViolationOnClickListener() {
        return mTabViolationOnClickListener;
    }

    public void setTabViolationOnClickListener(View.OnClickListener tabViolationOnClickListener) {
        mTabViolationOnClickListener = tabViolationOnClickListener;
    }

    public View.OnClickListener getTabErrorOnClickListener() {
        return mTabErrorOnClickListener;
    }

    public void setTabErrorOnClickListener(View.OnClickListener tabErrorOnClickListener) {
        mTabErrorOnClickListener = tabErrorOnClickListener;
    }

    public View.OnClickListener getTabPersonalOnClickListener() {
        return mTabPersonalOnClickListener;
    }

    public void setTabPersonalOnClickListener(View.OnClickListener tabPersonalOnClickListener) {
        mTabPersonalOnClickListener = tabPersonalOnClickListener;
    }

    /**
     * Default: bar visible, both counts zero and every flag false. Apart from visibility these
     * match Java's field defaults, so the explicit calls spell out the starting state in one
     * place.
     */
    public static NavigationBar getNavBarDefault() {
        NavigationBar navigationBar = new NavigationBar();
        navigationBar.setVisibleNavBar(true);
        navigationBar.setCountNotifyError(0);
        navigationBar.setCountNotifyViolation(0);
        navigationBar.setTabErrorPressed(false);
        navigationBar.setTabPersonalPressed(false);
        navigationBar.setTabViolationPressed(false);
        navigationBar.setMutate(false);

        return navigationBar;
    }

    public int getCountNotifyViolation() {
        return mCountNotifyViolation;
    }

    public void setCountNotifyViolation(int countNotifyViolation) {
        mCountNotifyViolation = countNotifyViolation;
    }

    public int getCountNotifyError() {
        return mCountNotifyError;
    }

    public void setCountNotifyError(int countNotifyError) {
        mCountNotifyError = countNotifyError;
    }

    public boolean isVisibleNavBar() {
        return mIsVisibleNavBar;
    }

    public void setVisibleNavBar(boolean visibleNavBar) {
        mIsVisibleNavBar = visibleNavBar;
    }

    public boolean isTabViolationPressed() {
        return mIsTabViolationPressed;
    }

    public void setTabViolationPressed(boolean tabViolationPressed) {
        mIsTabViolationPressed = tabViolationPressed;
    }

    public boolean isTabErrorPressed() {
        return mIsTabErrorPressed;
    }

    public void setTabErrorPressed(boolean tabErrorPressed) {
        mIsTabErrorPressed = tabErrorPressed;
    }

    public boolean isTabPersonalPressed() {
        return mIsTabPersonalPressed;
    }

    public void setTabPersonalPressed(boolean tabPersonalPressed) {
        mIsTabPersonalPressed = tabPersonalPressed;
    }
}
