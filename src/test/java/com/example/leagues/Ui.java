package com.example.leagues;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Waiting for the server's replies on the main looper, and reading what a screen (or a page it loads) shows. */
public final class Ui {
    private Ui() {}

    /** idles the main looper until the condition holds (replies arrive on it), at most 20 s */
    public static boolean waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, because the replies are produced off the main thread in real
        // time.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main looper since the last pass. The condition
            // is only checked after this, so even one that already holds costs one idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                // Gives the network threads 20 ms to post more before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as if the condition never held.
                return false;
            }
        }
        return false;
    }

    /** lets the looper and the network settle for the given time */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** scrolls the scroll view to its end; true when the view is then laid out and on screen */
    public static boolean reachedAtEnd(View scroll, View view) {
        // A y far past any content height, so a scroll view stops at its bottom.
        scroll.scrollTo(0, 100000);
        settle(100);
        // A zero height means the view is not laid out yet; getGlobalVisibleRect is false when the
        // view is wholly clipped off screen.
        return view != null && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** what a pull ends in: SwipeRefreshLayout (under the SmartRefreshLayout stand-in) tells its listener; its spinner
     *  animation, which does that on a device, needs drawn frames that Robolectric doesn't make */
    public static void pull(View refreshLayout) {
        // Reads the private field by its name. With no listener set it is null, and this call then
        // throws.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refreshLayout, "mListener").onRefresh();
    }

    /** the texts of the shown TextViews under the view, in order */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so nothing under it is collected.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped. The walk is depth first, so a view's own text comes before its
        // children's.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(texts(g.getChildAt(i)));
        }
        return out;
    }

    /** the page the server serves at the URL, fetched as a WebView would (Robolectric's WebView fetches nothing) */
    public static String page(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any failed fetch fails the test, with the URL as the message.
            throw new AssertionError(url, e);
        }
    }
}
