/*
 * Serves a list of fragments as ViewPager pages: page n is the list's n-th fragment, and the page
 * count is the list's size.
 */
package selvoro.com.timelog.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import selvoro.com.timelog.fragment.BaseFragment;

/**
 * One page a fragment, in the order of the list.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given; its order is the page order, and getItem fails for a position past its end.
     */
    private final List<BaseFragment> fragmentList;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
