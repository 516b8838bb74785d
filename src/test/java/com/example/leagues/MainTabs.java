package com.example.leagues;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Starting MainActivity as a guest or logged in, and reading its tabs and popups. */
final class MainTabs {
    /**
     * Gives each logIn a new phone number: the first is 13910000001, the next 13910000002.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    private MainTabs() {}

    /** a new account on the server, logged in on the device as LoginActivity leaves it ("token", "username") */
    static Store.Account logIn() {
        Store store = StubServer.store();
        Store.Account a;
        String token;
        // Registering and logging in happen under the store's lock, so the server thread never
        // sees a half-made account.
        synchronized (store) {
            a = store.register(String.format("1391%07d", PHONES.incrementAndGet()), "pw123456");
            token = store.login(a);
        }
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", token);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "username", a.phone);
        return a;
    }

    static MainActivity start() {
        // setup runs create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** clicks a tab (the debouncing click listener takes one click per loop) and waits for its screen */
    static <T extends Fragment> T tab(MainActivity a, int linear, Class<T> screen) {
        // Settles first, because a click while the debouncing listener is still disabled is
        // dropped.
        settleClicks();
        a.findViewById(linear).performClick();
        assertTrue(Ui.waitFor(() -> screen.isInstance(shown(a))));
        // Reads shown(a) again; waitFor only confirmed the type.
        return screen.cast(shown(a));
    }

    /** the tab screen shown in MainActivity's frame */
    static Fragment shown(MainActivity a) {
        // The first visible fragment, or null while none is visible.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /** the user waits a moment: the app drops a second tap within 0.5 s (ClickHelper, on the wall clock) */
    static void pause() {
        Ui.settle(600);
    }

    /**
     * runs what the last clicks left on the main looper: ButterKnife's debouncing listener blocks every bound view
     * until its re-enable runs, and the looper is cleared between tests
     */
    static void settleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the showing popup holding a view of that id, once there is one */
    static View popupWith(int id) {
        // The popup may follow a background reply, so it is polled for.
        assertTrue(Ui.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        }));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** the class name of the activity started last (and takes it off the list) */
    static String started(Activity a) {
        // Each call takes one started intent off the list; a second call gives the next one or
        // null.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
