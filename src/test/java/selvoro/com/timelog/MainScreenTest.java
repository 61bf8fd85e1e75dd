/*
 * Checks that the main screen's title, pager and bottom navigation stay in step. It covers the
 * page the screen starts on, how a navigation tap or setCurrentItem moves the other two, and that
 * a swipe does not turn the page. It also checks the TimeLog page's linked notice and the
 * activity's fragment back stack.
 */
package selvoro.com.timelog;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import selvoro.com.timelog.activity.MainActivity;
import selvoro.com.timelog.fragment.BaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestBase {

    private MainActivity activity;
    private TextView title;
    private ViewPager pager;
    private BottomNavigationView navigation;

    @Before
    public void start() {
        activity = startMain();
        title = (TextView) activity.findViewById(R.id.tv_title);
        pager = (ViewPager) activity.findViewById(R.id.view_pager);
        navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
    }

    @Test
    public void startsOnTheEbooksPage() {
        assertEquals("Ebooks", title.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(pager.findViewById(R.id.recycle_view).isShown());
    }

    @Test
    public void eachNavigationItemBringsItsTitleAndPage() {
        // Three parallel arrays: items[i] should show titles[i] and pager page pages[i]. Home
        // comes last, so both a move away from page 0 and a move back are covered.
        int[] items = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home};
        String[] titles = {"TimeLog", "Pro", "Ebooks"};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            settle();
            assertEquals(titles[i], title.getText().toString());
            assertEquals(pages[i], pager.getCurrentItem());
            assertEquals(items[i], navigation.getSelectedItemId());
        }
    }

    @Test
    public void swipingThePagerLeavesThePage() {
        activity.findViewById(R.id.navigation_notifications).performClick();
        settle();
        int width = pager.getWidth();
        // Swipes right across most of the pager from the Pro page, which would go back a page if
        // swiping turned pages; the page and the title must stay.
        swipe(pager, width * 0.1f, width * 0.9f, pager.getHeight() / 2f);
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Pro", title.getText().toString());
    }

    @Test
    public void movingThePagerInCodeMovesTheSelection() {
        // Moving the pager in code must move the navigation selection and the title with it, the
        // reverse of the click test.
        pager.setCurrentItem(2);
        settle();
        assertEquals(R.id.navigation_notifications, navigation.getSelectedItemId());
        assertEquals("Pro", title.getText().toString());
        pager.setCurrentItem(1);
        settle();
        assertEquals(R.id.navigation_dashboard, navigation.getSelectedItemId());
    }

    @Test
    public void timeLogTabShowsComingSoonWithALink() {
        activity.findViewById(R.id.navigation_dashboard).performClick();
        settle();
        TextView comingSoon = (TextView) activity.findViewById(R.id.tv_coming_soon);
        assertTrue(comingSoon.isShown());
        assertTrue(comingSoon.getText().toString().startsWith("COMING SOOON"));
        // The notice carries exactly one URLSpan, and LinkMovementMethod is what makes it
        // tappable.
        URLSpan[] links = ((Spanned) comingSoon.getText()).getSpans(0, comingSoon.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://bookshop.example/app-ttq-full", links[0].getURL());
        assertTrue(comingSoon.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void backToLastFragmentTakesTheTopFragmentAway() {
        // Uses the window's content view as the fragment container, so the two plain fragments
        // have somewhere to attach.
        activity.setFragmentContainerID(android.R.id.content);
        BaseFragment first = new BaseFragment();
        BaseFragment second = new BaseFragment();
        activity.addFragment(first);
        activity.addFragment(second);
        settle();
        // Going back removes only the top fragment: first stays added and becomes the top, and
        // second is gone.
        activity.backToLastFragment();
        settle();
        assertSame(first, activity.getFragmentTop());
        assertTrue(first.isAdded());
        assertFalse(second.isAdded());
    }
}
