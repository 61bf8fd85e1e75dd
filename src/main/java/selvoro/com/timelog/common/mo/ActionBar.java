/*
 * Mutable settings for a screen's action bar: bar visibility, divider visibility, back icon style,
 * title and back-button listener.
 */
package selvoro.com.timelog.common.mo;

import android.view.View;

public class ActionBar {
    private boolean mIsVisibleActBar;
    private boolean mIsVisibleDivideHoz;
    private IconBack mIconBack;
    private String mTitle;

    private View.OnClickListener mOnBackListener;

    /**
     * Each icon carries an int value. The two constants repeat those values, 0 for close and 1 for
     * back, and unlike iconValue they are compile-time constants usable as case labels.
     */
    public static enum IconBack {
        IC_CLOSE(0),
        IC_BACK(1);
        public static final int IC_CLOSE_VALUE = 0;
        public static final int IC_BACK_VALUE = 1;
        public int iconValue;

        private IconBack(int value) {
            iconValue = value;
        }
    }

    /**
     * Default: bar and divider shown, back icon, empty title and no back listener, so
     * getOnBackListener returns null until a listener is set.
     */
    public static ActionBar getActionBarDefault() {
        ActionBar actionBar = new ActionBar();
        actionBar.setVisibleActBar(true);
        actionBar.setVisibleDivideHoz(true);
        actionBar.setIconBack(IconBack.IC_BACK);
        actionBar.setTitle("");

        return actionBar;
    }

    public boolean isVisibleDivideHoz() {
        return mIsVisibleDivideHoz;
    }

    public void setVisibleDivideHoz(boolean isVisibleDivideHoz) {
        mIsVisibleDivideHoz = isVisibleDivideHoz;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public IconBack getIconBack() {
        return mIconBack;
    }

    public void setIconBack(IconBack iconBack) {
        mIconBack = iconBack;
    }

    public boolean isVisibleActBar() {
        return mIsVisibleActBar;
    }

    public void setVisibleActBar(boolean isVisibleActBar) {
        mIsVisibleActBar = isVisibleActBar;
    }

    public View.OnClickListener getOnBackListener() {
        return mOnBackListener;
    }

    public void setOnBackListener(View.OnClickListener onBackListener) {
        mOnBackListener = onBackListener;
    }

}
