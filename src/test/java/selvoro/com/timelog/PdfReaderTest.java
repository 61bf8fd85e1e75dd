/*
 * Opens the PDF reader with a Lesson of each book type. Through the shared preferences, it checks
 * which page each book stores as the reader is swiped, so that a reopened book resumes there. It
 * also checks the header title and that the back button finishes the activity.
 */
package selvoro.com.timelog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import selvoro.com.timelog.activity.PDFActivity;
import selvoro.com.timelog.config.Constants;
import selvoro.com.timelog.models.EbookType;
import selvoro.com.timelog.models.Lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PdfReaderTest extends AppTestBase {

    /**
     * Preference keys under which the trial and the full book keep their last page; -1 as a read
     * default below means nothing was stored.
     */
    private static final String TRIAL = "thaydoithoiquentrial";
    private static final String FULL = "thaydoithoiquencuocdoi";

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);

    /** Starts the reader the way LessonFragment does. */
    private Activity open(EbookType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class);
        intent.putExtra(Constants.PASS_LESSON, new Lesson("title", "cover", "introduction", type));
        Activity activity = Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * A right-to-left drag over most of the PDF view moves one page forward.
     */
    private void swipeForward(Activity activity) {
        View pdf = activity.findViewById(R.id.pdf_view);
        swipe(pdf, pdf.getWidth() * 0.8f, pdf.getWidth() * 0.2f, pdf.getHeight() / 2f);
    }

    @Test
    public void trialReopensAtTheLastPageRead() {
        Activity activity = open(EbookType.TimeLogTrial);
        // Opening alone already stores page 0.
        assertEquals(0, preferences.getInt(TRIAL, -1));
        swipeForward(activity);
        swipeForward(activity);
        assertEquals(2, preferences.getInt(TRIAL, -1));
        activity.finish();

        activity = open(EbookType.TimeLogTrial);
        // Reopening keeps the stored page 2, and the next swipe continues from there to 3, not
        // from 1.
        assertEquals(2, preferences.getInt(TRIAL, -1));
        swipeForward(activity);
        assertEquals(3, preferences.getInt(TRIAL, -1));
    }

    @Test
    public void fullBookKeepsItsOwnPage() {
        // Seeds the trial's page to show that the full book keeps its own key, reaching 1 after
        // one swipe, while the trial's value stays at 2.
        preferences.edit().putInt(TRIAL, 2).commit();
        swipeForward(open(EbookType.TimeLogFull));
        assertEquals(1, preferences.getInt(FULL, -1));
        assertEquals(2, preferences.getInt(TRIAL, -1));
    }

    @Test
    public void bookWithoutAPdfLoadsNothing() {
        swipeForward(open(EbookType.Numagicians));
        assertEquals(-1, preferences.getInt("", -1));
    }

    @Test
    public void titleReadsTimeLogAndBackCloses() {
        Activity activity = open(EbookType.TimeLogTrial);
        assertEquals("TimeLog", ((TextView) activity.findViewById(R.id.tv_pdf_title)).getText().toString());
        activity.findViewById(R.id.back_img_pdf).performClick();
        assertTrue(activity.isFinishing());
    }
}
