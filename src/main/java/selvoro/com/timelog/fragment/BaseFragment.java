/*
 * Base for the app's fragments: it holds a page title and `AppBar` for the host to read, and gives
 * subclasses their activity typed as `BaseActivity`.
 */
package selvoro.com.timelog.fragment;

import android.support.v4.app.Fragment;

import selvoro.com.timelog.activity.base.BaseActivity;
import selvoro.com.timelog.common.mo.AppBar;

public class BaseFragment extends Fragment {
  private String mPageTitle;
  private AppBar mAppBar;

  public String getPageTitle() {
    return mPageTitle;
  }

  public void setPageTitle(String pageTitle) {
    this.mPageTitle = pageTitle;
  }

  /**
   * The cast throws if the host is not a `BaseActivity`, and it yields null while the fragment is
   * detached.
   */
  protected BaseActivity getActivityOwner(){
    return (BaseActivity) getActivity();
  }

  public AppBar getAppBar() {
    return mAppBar;
  }

  public void setAppBar(AppBar appBar) {
    this.mAppBar = appBar;
  }

  protected BaseFragment getSelf(){
    return this;
  }
  /**
   * Returns true unless a subclass overrides it.
   */
  public boolean onBack(){
    return true;
  }
}
