/*
 * Drives the book carousel of the main screen through touches on a Robolectric host. It checks
 * that four books appear, that the centre one is drawn largest and that a drag snaps to a book. It
 * also checks what tapping each kind of book starts: the reader, a sale dialog or a store link.
 * Each test starts a fresh MainActivity, and open() rebuilds it after settings change.
 */
package selvoro.com.timelog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import selvoro.com.timelog.activity.MainActivity;
import selvoro.com.timelog.activity.PDFActivity;
import selvoro.com.timelog.carousel.CarouselLayoutManager;
import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.models.EbookType;
import selvoro.com.timelog.models.Lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonCarouselTest extends AppTestBase {

    private MainActivity activity;
    private RecyclerView carousel;

    @Before
    public void start() {
        open();
    }

    /**
     * Called again after preferences are written, since the carousel's book list depends on them
     * when the activity starts.
     */
    private void open() {
        activity = startMain();
        carousel = (RecyclerView) activity.findViewById(R.id.recycle_view);
    }

    /**
     * Only books currently laid out have a view holder, so callers scroll to the position first.
     */
    private View book(int position) {
        return carousel.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Adapter position of the child under the carousel's centre point, that is, the book the
     * layout manager has centred.
     */
    private int centreBook() {
        View centre = carousel.findChildViewUnder(carousel.getWidth() / 2f, carousel.getHeight() / 2f);
        return carousel.getChildAdapterPosition(centre);
    }

    private void tapBook(int position) {
        carousel.scrollToPosition(position);
        settle();
        View book = book(position);
        // Aims at the book's laid-out centre plus its horizontal translation, since the carousel's
        // transformation may shift a child sideways after layout.
        tap(carousel, (book.getLeft() + book.getRight()) / 2f + book.getTranslationX(), (book.getTop() + book.getBottom()) / 2f);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsFourBooksCentreLargestAndSettlesAfterADrag() {
        assertEquals(4, carousel.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int position = 0; position < 4; position++) {
            carousel.scrollToPosition(position);
            settle();
            assertEquals(position, centreBook());
            View book = book(position);
            titles.add(((TextView) book.findViewById(R.id.title_lesson)).getText().toString());
            assertFalse(((TextView) book.findViewById(R.id.desc_lesson)).getText().toString().isEmpty());
            assertNotNull(((ImageView) book.findViewById(R.id.img_lesson)).getDrawable());
        }
        assertEquals(4, titles.size());

        carousel.scrollToPosition(0);
        settle();
        // At position 0 the first book sits exactly at the centre and is unscaled, while its
        // neighbour, one item away, is drawn smaller.
        assertEquals(1f, book(0).getScaleX(), 0.001f);
        assertTrue(book(1).getScaleX() < book(0).getScaleX());

        CarouselLayoutManager layoutManager = (CarouselLayoutManager) carousel.getLayoutManager();
        float y = carousel.getHeight() / 2f;
        float from = carousel.getWidth() * 0.7f;
        // Drags left by 0.7 of a book's width. With a 100-pixel item and 70 pixels scrolled,
        // getOffsetCenterView gives round(0.7)*100-70 = 30. So before settling the offset is not
        // zero, and afterwards book 1 is centred.
        swipe(carousel, from, from - book(0).getWidth() * 0.7f, y);
        assertNotEquals(0, layoutManager.getOffsetCenterView());
        settle();
        assertEquals(0, layoutManager.getOffsetCenterView());
        assertEquals(1, centreBook());
        assertTrue(book(1).getScaleX() > book(0).getScaleX());
    }

    @Test
    public void trialOpensTheReaderWithItsLesson() {
        tapBook(0);
        Intent intent = nextStarted();
        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        // The lesson travels as a Serializable extra under Constants.PASS_LESSON.
        Lesson lesson = (Lesson) intent.getSerializableExtra(Constants.PASS_LESSON);
        assertEquals(EbookType.TimeLogTrial, lesson.getEbookType());
    }

    @Test
    public void lockedFullBookOffersTheSale() {
        tapBook(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling closes the dialog and starts nothing.
        assertNull(nextStarted());

        tapBook(1);
        dialog = ShadowDialog.getLatestDialog();
        // The second tap shows a fresh dialog; confirming opens the full book's store page as an
        // ACTION_VIEW intent.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constants.TIMELOG_FULL_ANDROID_LINK, intent.getDataString());
    }

    @Test
    public void premiumDropsTheTrialAndOpensTheFullBook() {
        // commit() writes synchronously, so the rebuilt activity below already sees the unlock.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE)
                .edit().putBoolean(Constants.Key.UNLOCK_PREMIUM, true).commit();
        open();
        // With premium unlocked the trial drops out, leaving the full book at position 0.
        assertEquals(3, carousel.getAdapter().getItemCount());
        tapBook(0);
        Intent intent = nextStarted();
        assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(EbookType.TimeLogFull, ((Lesson) intent.getSerializableExtra(Constants.PASS_LESSON)).getEbookType());
    }

    @Test
    public void storeBooksOpenTheirStoreLinks() {
        tapBook(2);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constants.CH_PLAY_NUMAGICIANS_ANDROID_LINK, intent.getDataString());
        tapBook(3);
        intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Constants.CH_PLAY_GENGLISH_ANDROID_LINK, intent.getDataString());
    }

    @Test
    public void comingBackShowsTheBookTappedLast() {
        // Rebuilding the activity after a tap must centre the book tapped last, here 2.
        tapBook(2);
        open();
        assertEquals(2, centreBook());
    }
}
