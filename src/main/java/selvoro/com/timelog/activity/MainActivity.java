/*
 * Hosts three fragment pages in a view pager and switches between them from a bottom navigation
 * bar, keeping the toolbar title in step. The navigation listener maps each menu item id to a page
 * index and sets the matching title. The page change listener goes the other way, selecting the
 * menu item whose position equals the new page. Both directions depend on the fragment list, the
 * menu items and Constants.MainPageIndex sharing the same order.
 */
package selvoro.com.timelog.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selvoro.com.timelog.R;
import selvoro.com.timelog.activity.base.BaseActivity;
import selvoro.com.timelog.adapter.ViewPagerAdapter;
import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.fragment.BaseFragment;
import selvoro.com.timelog.fragment.LessonFragment;
import selvoro.com.timelog.fragment.ProFragment;
import selvoro.com.timelog.fragment.TimeLogFragment;
import selvoro.com.timelog.viewPager.MainViewPager;

public class MainActivity extends BaseActivity {

    /**
     * The pager and title are kept as fields because the listeners read them after onCreate
     * returns.
     */
    private MainViewPager viewPager;
    private TextView titleTextView;
    private BottomNavigationView navigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        // The pager starts at index 0, the lesson page, so the title starts as the one the home
        // item sets.
        titleTextView.setText(R.string.title_ebooks);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Order matters: the indices must match Constants.MainPageIndex, the positions that the
        // navigation listener passes to setCurrentItem.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new LessonFragment());
        list.add(new TimeLogFragment());
        list.add(new ProFragment());

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        viewPager = (MainViewPager) findViewById(R.id.view_pager);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        adapter.notifyDataSetChanged();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; an id outside the three cases
            // returns false and leaves both the selection and the page unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    titleTextView.setText(R.string.title_ebooks);
                    viewPager.setCurrentItem(Constants.MainPageIndex.LESSON);
                    return true;
                case R.id.navigation_dashboard:
                    titleTextView.setText(R.string.title_timelog);
                    viewPager.setCurrentItem(Constants.MainPageIndex.TIMELOG);
                    return true;
                case R.id.navigation_notifications:
                    titleTextView.setText(R.string.title_pro);
                    viewPager.setCurrentItem(Constants.MainPageIndex.PRO);
                    return true;
            }
            return false;
        }
    };


    /**
     * Keeps the selected navigation item on the page that the pager shows.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            System.out.println("ViewPager" + position);

        }

        @Override
        public void onPageSelected(final int position) {
            System.out.println("ViewPager" + position);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Looks the item up by menu position, not by id, so page 1 selects the second
                    // menu item. Selecting it also runs the navigation listener above, which sets
                    // the title again and asks for the page already shown.
                    navigation.setSelectedItemId(navigation.getMenu().getItem(position).getItemId());
                }
            });

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
