/*
 * Robolectric tests cover the message list and its detail screen against the stub server. login()
 * registers a new account and stores its token like a real login. One test clicks each of three
 * rows and checks the started intent's type. It then opens the system notices and checks both are
 * listed and marked read on the server. The other checks that a refused request, by empty token or
 * by HTTP 500, shows the error text and hides the list.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.stub.MeRoutes;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MessageTest {
    /** a new account on the server, its token in the prefs as after a login */
    public static Store.Account login() {
        Store store = StubServer.store();
        // Holding the store's lock keeps the registration and the login of one account together.
        synchronized (store) {
            // Math.random() times 89999999 plus 10^7 yields 10000000 to 99999998, always 8 digits
            // after "139".
            Store.Account a = store.register("139" + (10000000 + (int) (Math.random() * 89999999)), "abc123");
            SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", store.login(a));
            return a;
        }
    }

    @Test
    public void rowsOpenTheirNoticesWhichAreListedAndMarkedRead() {
        Store.Account me = login();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Rows and types are paired by index.
        String[] types = {"system", "wallet", "task"};
        int[] rows = {R.id.rela_all, R.id.text1, R.id.text2};
        for (int i = 0; i < 3; i++) {
            messages.findViewById(rows[i]).performClick();
            // Each call takes the next started intent, so every iteration checks its own row's
            // intent.
            Intent next = shadowOf(messages).getNextStartedActivity();
            assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }

        Intent system = new Intent(messages, MessageDetailActivity.class).putExtra("type", "system");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, system).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycle);
        // A new account's system list is expected to hold exactly two notices.
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2));
        assertTrue(Ui.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "官方助手", "社区公约", "请文明发言，共同维护社区环境", "欢迎来到Leagues")));
        assertTrue(Ui.waitFor(() -> MeRoutes.read(me, "n1") && MeRoutes.read(me, "n2")));
        // Only n1 and n2 are expected to be marked read; n3 stays unread after the system list is
        // shown.
        assertTrue(!MeRoutes.read(me, "n3"));
    }

    @Test
    public void refusedListShowsTheErrorView() {
        // An empty token makes the server refuse the list.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", "");
        Intent wallet = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("type", "wallet");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, wallet).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.texts(detail.getWindow().getDecorView()).contains("系统异常，请刷新重试")));
        assertEquals("钱包", ((android.widget.TextView) detail.findViewById(R.id.text_head)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.recycle).getVisibility());

        // an HTTP error (no body) shows the same error view
        login();
        StubServer.failing = 500;
        MessageDetailActivity failed = Robolectric.buildActivity(MessageDetailActivity.class, wallet).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.texts(failed.getWindow().getDecorView()).contains("系统异常，请刷新重试")));
        assertEquals(View.GONE, failed.findViewById(R.id.recycle).getVisibility());
    }
}
