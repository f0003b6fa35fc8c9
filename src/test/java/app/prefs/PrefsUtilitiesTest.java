/*
 * Exercises five small app helpers under Robolectric: a network monitor that reports connectivity
 * changes to a listener, a cache cleaner, a keyboard hider, a pulse animator and a countdown
 * timer. Network state is faked through the shadow ConnectivityManager. The main looper is driven
 * by hand, so each test decides when posted callbacks and animation frames run. The network tests
 * set the state before creating the monitor, so later calls to setNetwork are the changes the
 * monitor should report.
 */
package app.prefs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts one wifi entry of the requested state in place as both the wifi info and the active
     * network, and clears the mobile entry so only wifi decides the outcome; the connected flag
     * drives both the detailed and the coarse state.
     */
    private void setNetwork(boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** Runs the main looper until the list grows to the given size or the time is up. */
    private static void awaitSize(List<?> events, int size, int millis) throws InterruptedException {
        // Polls in 50 ms rounds, so 3000 ms allows at most 60 rounds, and it stops early once the
        // list reaches the size; the sleep gives a background delivery time to post, and idle runs
        // what was posted to the main thread.
        for (int i = 0; i < millis / 50 && events.size() < size; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void networkMonitorReportsChangesAndStopsWhilePaused() throws Exception {
        // The first assertion expects only "down", so registering while connected must add no
        // event of its own.
        setNetwork(true);
        List<String> events = new ArrayList<>();
        NetworkMonitor monitor = new NetworkMonitor(context);
        monitor.register(new NetworkMonitor.Listener() {
            @Override public void onConnected() {
                events.add("up");
            }
            @Override public void onDisconnected() {
                events.add("down");
            }
        });

        setNetwork(false);
        awaitSize(events, 1, 3000);
        assertEquals(List.of("down"), events);

        monitor.pause();
        setNetwork(true);
        // The size never reaches 2 here, so this waits the full 1500 ms, and the list must stay
        // unchanged while paused.
        awaitSize(events, 2, 1500);
        assertEquals(List.of("down"), events);

        monitor.resume();
        // The change made while paused must arrive after resume as a single "up".
        awaitSize(events, 2, 3000);
        assertEquals(List.of("down", "up"), events);

        // A change already on its way to the main thread is dropped by a release.
        setNetwork(false);
        // Waits up to 60 rounds of 50 ms until the main looper has queued work, which means the
        // change has been posted but not yet run; release then comes before idle would deliver it.
        for (int i = 0; i < 60 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(50);
        }
        monitor.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("down", "up"), events);
    }

    @Test
    public void cacheCleanerDeletesTheCacheAndWebViewFolders() throws Exception {
        // The web cache folder sits beside the files folder, and the test expects the whole
        // app_webview parent to be removed, not only its Cache child.
        File webView = new File(context.getFilesDir().getParent(), "app_webview/Cache");
        assertTrue(webView.mkdirs());
        assertTrue(new File(webView, "data").createNewFile());
        assertTrue(new File(context.getCacheDir(), "tmp").createNewFile());

        CacheCleaner.clearWebViewCache(context);
        CacheCleaner.clearAppCache(context);
        assertFalse(webView.getParentFile().exists());
        assertFalse(new File(context.getCacheDir(), "tmp").exists());
    }

    @Test
    public void keyboardUtilsHidesTheKeyboardOfTheFocusedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // hideKeyboard is expected to act on the activity's focused view, so focus is set
        // explicitly before the keyboard is shown.
        shadowOf(activity).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        KeyboardUtils.hideKeyboard(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** Lets the main looper run animation frames for the given time. */
    private static void animate(int millis) {
        // Advances in 10 ms steps so the paused choreographer gets one frame per step; for example
        // 150 ms gives 15 frames.
        for (int t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void pulseAnimatorDipsAndReturnsToFullSize() {
        // Pausing the choreographer ties animation frames to the looper clock, so animate() moves
        // the animations forward in fixed steps.
        ShadowChoreographer.setPaused(true);
        View view = new View(context);
        PulseAnimator animator = new PulseAnimator(Robolectric.buildActivity(Activity.class).get());

        animator.pulse(view);
        animate(150);
        // Partway through, the pulse has shrunk the view below 0.95; 300 ms later it must be back
        // at full size.
        assertTrue(view.getScaleX() < 0.95f);
        animate(300);
        assertEquals(1f, view.getScaleX(), 0.001f);

        animator.wobble(view);
        animate(1500);
        assertTrue(view.getScaleY() < 0.95f);
        // stop must put the scale back to 1 at once, with no further frames run.
        animator.stop();
        assertEquals(1f, view.getScaleY(), 0.001f);
    }

    @Test
    public void countdownTimerTicksDownFromFullAndStopsAtZero() {
        List<Integer> ticks = new ArrayList<>();
        // Over 2500 ms the listener must see 1, 0, 0, and the further 2000 ms after stop must add
        // nothing, so stop ends all ticking.
        CountdownTimer timer = new CountdownTimer(context, 1, 1);
        timer.setListener(ticks::add);
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        timer.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of(1, 0, 0), ticks);
    }
}
