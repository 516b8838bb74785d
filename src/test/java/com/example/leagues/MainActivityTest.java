/*
 * Each test starts MainActivity through MainTabs against the stub server and its one shared Store,
 * then asserts on toasts, popups, started activities and stored preferences. AppTestRunner resets
 * the server's failure mode and the click guards before each test. The @After step runs what the
 * last clicks left on the main looper. The update tests go through withVersion, which raises the
 * server's version record in place and puts it back afterwards, so other tests see the old
 * version. StubServer.failing switches the server between answering (0), answering an error status
 * with no body (500), and failing the request outright (-1).
 */
package com.example.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.leagues.find.FindsFragment;
import com.example.leagues.fragment.CardFragment;
import com.example.leagues.login.LoginActivity;
import com.example.leagues.main.MainsFragment;
import com.example.leagues.main.VdFragment;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

/** MainActivity: the start, Back, the update and the four tabs. */
@RunWith(AppTestRunner.class)
public class MainActivityTest {
    @After
    public void settleClicks() {
        MainTabs.settleClicks();
    }

    /**
     * The request path the start sends with the device id; its call count shows whether the id
     * went out.
     */
    private static final String FIRST_START = "mm/statistics/android/openApi/first/add";

    @Test
    public void startShowsTheVideoTabAndSendsTheDeviceIdOnceThePhonePermissionsAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = StubServer.store();
        // Counted before the start because tests share one store, so earlier tests may already
        // have made this call.
        int before = store.callCount(FIRST_START);
        MainActivity a = MainTabs.start();
        assertTrue(Ui.waitFor(() -> MainTabs.shown(a) instanceof VdFragment));
        Ui.settle(300);
        // Without the phone permissions the start makes no first-start call and stores no device
        // id (the "" default comes back).
        assertEquals(before, store.callCount(FIRST_START));
        assertEquals("", SharedPreferencesUtils.getParam(app, "deviceId", ""));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainTabs.start();
        // Exactly one more call is expected: the before + 1 count is polled, since it reaches the
        // store from the server thread.
        assertTrue(Ui.waitFor(() -> store.callCount(FIRST_START) == before + 1));
        String deviceId = SharedPreferencesUtils.getParam(app, "deviceId", "").toString();
        assertFalse(deviceId.isEmpty());
        // The server thread also writes the call list, so it is read under the store's lock.
        synchronized (store) {
            // The last call carries the very id that was stored in preferences.
            assertTrue(store.calls.get(store.calls.size() - 1).contains("deviceId=" + deviceId));
        }
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity a = MainTabs.start();
        MainTabs.back(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // the second press calls System.exit(0): trapped here, or it would end the test run
        SecurityManager saved = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            MainTabs.back(a);
            fail("Back twice did not leave the app");
        } catch (SecurityException exit) {
            // The activity is already finishing when exit is called, so the trapped exit still
            // shows the app closing.
            assertTrue(a.isFinishing());
        } finally {
            System.setSecurityManager(saved);
            // Runs the delayed tasks the two presses posted, on a clock moved 3 s, before the next
            // test starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndNoOrBackClosesItWithBackWorkingAgain() {
        // todayAlreadyFlag "0" together with a version above the app's makes the start show the
        // update offer.
        withVersion("1.1", () -> {
            // no=true closes the offer with its No button, no=false with Back sent to the popup's
            // root view. In both runs the popup must close and the next Back must reach the
            // activity again.
            for (boolean no : new boolean[] {true, false}) {
                MainActivity a = MainTabs.start();
                android.view.View offer = MainTabs.popupWith(R.id.button_sure);
                if (no) {
                    offer.findViewById(R.id.button_no).performClick();
                } else {
                    offer.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    offer.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                assertFalse(MainTabs.latestPopup().isShowing());
                // Cleared so the assertion below reads the toast of this Back, not one from an
                // earlier start.
                ShadowToast.reset();
                MainTabs.back(a);
                assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
        });
    }

    @Test
    public void updateDownloadsTheApkShowingProgressThenRefusesItsSignature() {
        withVersion("1.1", () -> {
            MainActivity a = MainTabs.start();
            Ui.settle(500);
            // Yes starts the download, which runs until the signature check fails; that toast ends
            // the wait.
            MainTabs.popupWith(R.id.button_sure).findViewById(R.id.button_sure).performClick();
            assertTrue(Ui.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(ShadowToast.showedToast("开始下载，请稍等"));
            // The latest popup is now the progress popup: it reached 100% and a full bar, then
            // closed.
            android.view.View progress = MainTabs.latestPopup().getContentView();
            assertEquals("100%", MainTabs.text(progress, R.id.text_bfb));
            assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_main)).getProgress());
            assertFalse(MainTabs.latestPopup().isShowing());
            assertTrue(ShadowToast.showedToast("下载完成"));
            // The file saved as 1.apk in the app's external downloads folder has the byte length
            // of the server's leagues.apk.
            File apk = new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.apk");
            assertEquals(StubServer.store().files.get("leagues.apk").length, apk.length());
            // No activity is started, so no installer is opened for a refused file.
            assertNull(MainTabs.started(a));
        });
    }

    @Test
    public void startWithTheServerAnsweringAnErrorStatusKeepsRunning() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the start's own requests (the first-start statistics call, the version) get an error status and no body
        StubServer.failing = 500;
        // Only created, so the start's own requests meet the error status. The device id is
        // already stored at create, since the permissions are granted.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
        assertFalse(SharedPreferencesUtils.getParam(app, "deviceId", "").toString().isEmpty());
        // Lets the failed replies arrive and be handled before the server answers normally again.
        Ui.settle(1000);
        StubServer.failing = 0;
        // The rest of the lifecycle still reaches the video tab after the failed start.
        MainActivity a = start.start().postCreate(null).resume().visible().get();
        assertTrue(Ui.waitFor(() -> MainTabs.shown(a) instanceof VdFragment));
    }

    @Test
    public void anUpdateWhoseSizeOrDownloadFailsEndsWithoutACrash() {
        withVersion("1.1", () -> {
            // the version request, the one request out while the activity is only created, is at the server (waiting
            // for its store); the update's size is then asked for while the server answers an error status with no
            // body (a size of 0)
            Store store = StubServer.store();
            ActivityController<MainActivity> start;
            // The server thread blocks on this lock. Holding it keeps the version request waiting
            // while the loop waits up to 20 s for a thread named stub-server to show as BLOCKED.
            synchronized (store) {
                start = Robolectric.buildActivity(MainActivity.class).create();
                long end = System.currentTimeMillis() + 20_000;
                while (Thread.getAllStackTraces().keySet().stream().noneMatch(
                        t -> t.getName().equals("stub-server") && t.getState() == Thread.State.BLOCKED)
                        && System.currentTimeMillis() < end) {
                    Thread.yield();
                }
                // Set before the lock is released, so the size request made after the version
                // reply meets the error status.
                StubServer.failing = 500;
            }
            android.view.View offer = MainTabs.popupWith(R.id.button_sure);
            // Joins every MainActivity.myThread so the size request has finished before the error
            // status is switched off.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof MainActivity.myThread) {
                    try {
                        t.join();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            StubServer.failing = 0;
            start.start().postCreate(null).resume().visible();
            // the server answers again by the time the user says yes: the download runs to its end
            offer.findViewById(R.id.button_sure).performClick();
            assertTrue(Ui.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("100%", MainTabs.text(MainTabs.latestPopup().getContentView(), R.id.text_bfb));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            // the download itself fails: the user is told, may try again, and Back works afterwards
            MainActivity b = MainTabs.start();
            android.view.View again = MainTabs.popupWith(R.id.button_sure);
            // -1 makes the download request itself fail.
            StubServer.failing = -1;
            ShadowToast.reset();
            again.findViewById(R.id.button_sure).performClick();
            assertTrue(Ui.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(ShadowToast.showedToast("下载完成"));
            StubServer.failing = 0;
            // A second Yes on the same popup retries, and the download runs through to the
            // signature check.
            again.findViewById(R.id.button_sure).performClick();
            assertTrue(Ui.waitFor(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast())));
            ShadowToast.reset();
            MainTabs.back(b);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        });
    }

    /**
     * Native graphics are needed so the icons are really drawn and their pixels can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTabShowsItsScreenWithItsIconAndTextColours() {
        MainActivity guest = MainTabs.start();
        // A guest tapping the tasks tab is sent to LoginActivity instead.
        guest.findViewById(R.id.linear1).performClick();
        assertEquals(LoginActivity.class.getName(), MainTabs.started(guest));

        MainTabs.logIn();
        MainActivity a = MainTabs.start();
        selected(a, R.id.linear1, CardFragment.class, 1);
        selected(a, R.id.linear2, FindsFragment.class, 2);
        selected(a, R.id.linear3, MainsFragment.class, 3);
        // The tab bar is white behind the profile tab and turns black once the video tab is
        // chosen.
        assertEquals(a.getColor(R.color.white), ((ColorDrawable) a.findViewById(R.id.linear_tab).getBackground()).getColor());
        selected(a, R.id.linear4, VdFragment.class, 4);
        assertEquals(a.getColor(R.color.black), ((ColorDrawable) a.findViewById(R.id.linear_tab).getBackground()).getColor());
    }

    /**
     * Asserts that only the chosen tab has blue text and a blue-centred icon. For example, with
     * tab = 2 only i = 1 satisfies i + 1 == tab; the other three must not be blue.
     */
    private static void selected(MainActivity a, int linear, Class<? extends androidx.fragment.app.Fragment> screen, int tab) {
        MainTabs.tab(a, linear, screen);
        int blue = a.getColor(R.color.blueee);
        int[] texts = {R.id.text_tab1, R.id.text_tab2, R.id.text_tab3, R.id.text_tab4};
        int[] icons = {R.id.img_tab1, R.id.img_tab2, R.id.img_tab3, R.id.img_tab4};
        for (int i = 0; i < 4; i++) {
            boolean chosen = i + 1 == tab;
            assertEquals(chosen, ((TextView) a.findViewById(texts[i])).getCurrentTextColor() == blue);
            ImageView icon = a.findViewById(icons[i]);
            // Polled, because the icon's drawable and colour may be set after the click returns.
            assertTrue("icon " + (i + 1), Ui.waitFor(() -> icon.getDrawable() != null && (centre(icon) == blue) == chosen));
        }
    }

    /** the colour drawn in the middle of the view */
    private static int centre(ImageView v) {
        // The view must be laid out: Bitmap.createBitmap rejects a zero width or height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /** runs the test with the server's version record set to a newer version, to be prompted today */
    private static void withVersion(String version, Runnable test) {
        // The seed record is changed in place, so every request in the test sees it. The deep copy
        // keeps the old values, and the finally block writes each saved key back even if the test
        // fails.
        JsonObject v = StubServer.store().seed.getAsJsonObject("version");
        JsonObject saved = v.deepCopy();
        v.addProperty("version", version);
        v.addProperty("todayAlreadyFlag", "0");
        try {
            test.run();
        } finally {
            for (String k : saved.keySet()) v.add(k, saved.get(k));
        }
    }

    /** lets everything through but System.exit */
    private static final class NoExit extends SecurityManager {
        /**
         * Left empty so every other permission check passes while this manager is installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Turns System.exit into an exception the test catches, so the JVM keeps running.
            throw new SecurityException("exit " + status);
        }
    }
}
