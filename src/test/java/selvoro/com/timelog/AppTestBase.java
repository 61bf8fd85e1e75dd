package selvoro.com.timelog;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;

import activation.RefusingActivationServer;
import selvoro.com.timelog.activity.MainActivity;
import selvoro.com.timelog.config.Constants;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the refusing activation server stand-in before anything reads Constants,
 * and drives touches the way a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // Runs once when the class loads, before any test starts an activity. A value set
        // beforehand, e.g. with -D on the command line, is kept.
        if (System.getProperty(Constants.URL_BASE_SETTING) == null) {
            try {
                System.setProperty(Constants.URL_BASE_SETTING, RefusingActivationServer.start().baseUrl());
            } catch (IOException e) {
                // Rethrown unchecked because a static initializer cannot throw IOException; the
                // test class then fails to load.
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Starts the main screen as the launcher does and lets it lay out. */
    public static MainActivity startMain() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Without it, views have no size yet and coordinates read as 0.
        settle();
        return activity;
    }

    /** Runs what the main looper has due within a second: layouts, animations, posted work. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A finger put down at (fromX, y) of the view, moved to (toX, y) in steps, held still and
     * lifted; what the lift starts is left for settle().
     */
    public static void swipe(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, fromX, y);
        for (int step = 1; step <= 10; step++) {
            // Ten moves 20 ms apart, e.g. from 100 to 300 in steps of 20 px ending on toX.
            send(view, down, down + 20 * step, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y);
        }
        // The lift comes 800 ms after the last move, so the measured velocity is near zero and no
        // fling follows.
        send(view, down, down + 1000, MotionEvent.ACTION_UP, toX, y);
    }

    /** A short tap at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(view, down, down, MotionEvent.ACTION_DOWN, x, y);
        // 50 ms down-to-up stays well under the long-press timeout, so it counts as a tap.
        send(view, down, down + 50, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    private static void send(View view, long downTime, long eventTime, int action, float x, float y) {
        // Coordinates are relative to the view the event is dispatched to.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool and must not be used after this.
        event.recycle();
    }
}
