/*
 * Keeps its own stack of fragments in one container alongside the fragment manager, so subclasses
 * can push, replace and pop screens and jump back to a named one. setFragmentContainerID must run
 * first: it creates the list and takes the manager, and every other stack method uses both. The
 * list's last entry is the top fragment, mirrored in mFragmentTop. A separate map ties marker tags
 * to fragments for backToFragmentMarked. Attach and view-destroy events from the manager call
 * onStackChanged, an empty hook that subclasses can override.
 */
package selvoro.com.timelog.activity.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvoro.com.timelog.fragment.BaseFragment;

public class BaseActivity extends AppCompatActivity {
    public BaseActivity() {

    }
    private final String FIRST_TAG = "Frag_1";
    private final String MARK_TAG = "Mark";
    private final String FRAG_TAG = "Frag_";
    private final String FRAG_REPLACE_TAG = "FragReplace";

    private int mContainerID;
    private BaseFragment mFragmentTop;
    private boolean isUseMarker = false;
    private boolean isUnMark = true;
    private List<BaseFragment> mFragmentList;
    private FragmentManager mFragmentManager;
    private Map<String, BaseFragment> mMapFragmentMark = new HashMap<>();
    private String mMarkerTag;
    private int mPosMarker;

    public void setFragmentContainerID(int id) {
        this.mContainerID = id;
        mFragmentList = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        // The callbacks are registered with recursive false, so only fragments of this manager,
        // not their child fragments, trigger onStackChanged.
        mFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                super.onFragmentAttached(fm, f, context);
                onStackChanged();
            }

            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentViewDestroyed(fm, f);
                onStackChanged();
            }
        }, false);
    }

    public BaseFragment getFragmentTop() {
        return this.mFragmentTop;
    }

    public void addFragment(BaseFragment fragment) {
        mFragmentList.add(fragment);
        this.mFragmentTop = fragment;
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // at the cost of the change possibly not being restored.
        mFragmentManager.beginTransaction().add(mContainerID, fragment).commitAllowingStateLoss();
    }


    public void addFragmentWithMarker(BaseFragment fragment, String markerTag) {
        addFragment(fragment);
        // A tag used twice points at the most recent fragment, and map entries are not dropped
        // when their fragments leave the stack.
        mMapFragmentMark.put(markerTag, fragment);
    }

    public void replaceFragmentWithMarker(BaseFragment fragment, String markerTag) {
        replaceFragment(fragment);
        mMapFragmentMark.put(markerTag, fragment);
    }

    public void replaceFragment(BaseFragment fragment) {
        this.mFragmentTop = fragment;
        // Clearing the list makes the new fragment the only entry, so a following back() finishes
        // the activity.
        mFragmentList.clear();
        mFragmentList.add(fragment);
        mFragmentManager.beginTransaction().replace(mContainerID, fragment).commitAllowingStateLoss();
    }


    public void removeFragmentTop() {
        int asize = mFragmentList.size();
        // The bottom fragment is never removed here; with [A, B, C] this removes C and makes B the
        // top.
        if (asize > 1) {
            BaseFragment fTop = mFragmentList.get(asize - 1);
            mFragmentManager.beginTransaction().remove(fTop).commitAllowingStateLoss();
            mFragmentList.remove(asize - 1);
            this.mFragmentTop = mFragmentList.get(asize - 2);
        }
    }

    public void backToFragmentMarked(String tagMark) {
        int asize = mFragmentList.size();
        if (mMapFragmentMark.containsKey(tagMark) && mFragmentList != null && asize > 0) {
            this.mFragmentTop = mMapFragmentMark.get(tagMark);
            // remove fragments from the top until the marked one is reached
            for (int i = asize - 1; i > -1; i--) {
                BaseFragment f = mFragmentList.get(i);
                if (f != null) {
                    if (f.equals(mFragmentTop)) {
                        this.onStackChanged();
                        return;
                    }
                    mFragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
                    mFragmentList.remove(f);
                }
            }
        }
    }

    public void back() {
        int asize = mFragmentList.size();
        if (asize > 1) {
            removeFragmentTop();
        } else {
            finish();
        }
    }

    /**
     * Removes the top fragment from the manager and the tracked list; with one or zero entries it
     * finishes the activity.
     */
    public void backToLastFragment() {
        int asize = mFragmentList.size();
        if (asize > 1) {
            if (mFragmentList != null && mFragmentList.size() > 0) {
                // The new top is read before removal: with three entries, index 1 becomes the top
                // and index 2 is removed and committed.
                mFragmentTop = mFragmentList.get(asize -2);
                mFragmentManager.beginTransaction().remove(mFragmentList.remove(asize - 1)).commitAllowingStateLoss();
            }
        } else {
            finish();
        }
    }

    public BaseActivity getSelf() {
        return this;
    }

    public void onStackChanged() {
    }
}
