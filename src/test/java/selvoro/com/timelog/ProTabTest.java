/*
 * Checks the tab reached through the notifications navigation item: its link buttons, the code
 * dialog that three taps on the app name open, and how the premium flag in shared preferences
 * changes the screen. Each test starts from a fresh MainActivity opened on that tab by open(),
 * which clicks the navigation item and then calls settle() before any assertion runs. The
 * preferences field points at the store named Constants.SHARE_PREFERENCE, so a test can write the
 * premium flag and then reopen the tab.
 */
package selvoro.com.timelog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import selvoro.com.timelog.activity.MainActivity;
import selvoro.com.timelog.config.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProTabTest extends AppTestBase {

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences(Constants.SHARE_PREFERENCE, Context.MODE_PRIVATE);
    private MainActivity activity;

    @Before
    public void start() {
        open();
    }

    private void open() {
        activity = startMain();
        activity.findViewById(R.id.navigation_notifications).performClick();
        settle();
    }

    /**
     * Clicks the app name the given number of times, settling once after the last click rather
     * than between clicks.
     */
    private void tapAppName(int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(R.id.btn_app_name).performClick();
        }
        settle();
    }

    @Test
    public void linkButtonsOpenTheirLinks() {
        int[] buttons = {R.id.btn_sale_genglish, R.id.btn_sale_numagician, R.id.btn_author,
                R.id.btn_developer, R.id.btn_review, R.id.btn_visit_website};
        String[] links = {Constants.CH_PLAY_GENGLISH_ANDROID_LINK, Constants.CH_PLAY_NUMAGICIANS_ANDROID_LINK,
                Constants.FUSUSU, Constants.DEVELOPER, Constants.CH_PLAY_TIMELOG_ANDROID_LINK,
                Constants.TIMELOG_FULL_ANDROID_LINK};
        // The two arrays pair by index: the button at i must start an ACTION_VIEW intent whose
        // data is the link at i, so a new button needs its link at the same position.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(links[i], intent.getDataString());
        }
    }

    @Test
    public void threeTapsOnTheAppNameOpenTheCodeDialog() {
        // Two taps must not open any dialog yet; only the third one does.
        tapAppName(2);
        assertNull(ShadowDialog.getLatestDialog());
        tapAppName(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void codeRefusedByTheServerLeavesTheAppLocked() {
        tapAppName(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_active_code)).setText("t1234q");
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // The first log line under the Utils tag must report the refusal with HTTP 403, after
        // which the premium flag stays false and the notice remains a child of the bottom layout.
        assertTrue(ShadowLog.getLogsForTag("Utils").get(0).msg.endsWith("refused: HTTP 403"));
        assertFalse(preferences.getBoolean(Constants.Key.UNLOCK_PREMIUM, false));
        View notice = activity.findViewById(R.id.rl_alert_active_full);
        assertNotNull(notice);
        assertSame(activity.findViewById(R.id.ln_bottom), notice.getParent());
    }

    @Test
    public void premiumHidesTheNoticeAndTheCodeDialog() {
        preferences.edit().putBoolean(Constants.Key.UNLOCK_PREMIUM, true).commit();
        // The flag is written after start() has already opened the tab, so the tab is opened again
        // with the flag set.
        open();
        assertNull(activity.findViewById(R.id.rl_alert_active_full));
        assertNull(activity.findViewById(R.id.view_blank));
        // With premium set, three taps on the app name open no dialog at all.
        tapAppName(3);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
