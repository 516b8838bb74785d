/*
 * Tests the profile tab and the settings screen against the shared Store. Accounts come from
 * MainTabs.logIn, and their server-side fields are changed under the store's lock before a screen
 * reads them. Some cases host MainsFragment alone in a plain AppCompatActivity (profileTab) so
 * that only its own requests run, while StubServer.failing makes them fail. Taps are spaced with
 * MainTabs.pause because a second tap within 0.5 s is dropped.
 */
package com.example.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.example.leagues.fragment.CardFragment;
import com.example.leagues.fuli.InviteActivity;
import com.example.leagues.fuli.ServiceActivity;
import com.example.leagues.login.LoginActivity;
import com.example.leagues.main.AttentionActivity;
import com.example.leagues.main.BjActivity;
import com.example.leagues.main.DynameActivity;
import com.example.leagues.main.GuanYuActivity;
import com.example.leagues.main.Main2Activity;
import com.example.leagues.main.MainsFragment;
import com.example.leagues.main.MessageActivity;
import com.example.leagues.main.SettingActivity;
import com.example.leagues.main.VoucherActivity;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The profile tab (MainsFragment) and the settings it opens (SettingActivity), logging out and in again. */
@RunWith(AppTestRunner.class)
public class MeTabTest {
    @After
    public void settleClicks() {
        MainTabs.settleClicks();
    }

    @Test
    public void aGuestSeesTheGuestHeaderAndIsAskedToLogIn() {
        MainActivity a = MainTabs.start();
        View me = MainTabs.tab(a, R.id.linear3, MainsFragment.class).getView();
        // A guest gets the guest header and counts of 0, polled until the replies are shown.
        assertTrue(Ui.waitFor(() -> Ui.texts(me).containsAll(List.of("游客登录", "谢谢您的订阅", "动态（0）", "喜欢（0）", "足迹（0）"))));
        MainTabs.pause();
        me.findViewById(R.id.mSetting).performClick();
        // A guest's tap on settings opens the login dialog and starts no activity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());                  // ToolsUtil's login popup
        assertNull(MainTabs.started(a));
    }

    @Test
    public void theProfileAndItsCountsFromTheServerAndTheScreensItOpens() {
        Store.Account me = MainTabs.logIn();
        Store store = StubServer.store();
        // Held because the server thread reads these accounts while answering the screen's
        // requests.
        synchronized (store) {
            me.nickname = "小明";
            me.briefIntroduction = "爱旅行";
            me.follows.add("a1");
            me.follows.add("a2");
            // This account follows two accounts and one account follows it; these come back as the
            // "2" and "1" checked below.
            store.accounts.get("a3").follows.add(me.id);
            me.likes.add("mm_video:v1");                                     // videos the video tab seeds
            me.track.add("mm_video:v2");
            me.track.add("mm_video:v3");
        }
        MainActivity a = MainTabs.start();
        // footprints: the two above and the video the start's video tab played
        assertTrue(Ui.waitFor(() -> { synchronized (store) { return me.track.size() == 3; } }));
        View tab = MainTabs.tab(a, R.id.linear3, MainsFragment.class).getView();
        // One like and three footprints (two seeded plus the one the video tab added) are shown in
        // the counts.
        assertTrue(Ui.waitFor(() -> Ui.texts(tab).containsAll(List.of("小明", "爱旅行", "动态（0）", "喜欢（1）", "足迹（3）"))));
        assertEquals("0", MainTabs.text(tab, R.id.text_all));
        assertEquals("2", MainTabs.text(tab, R.id.text_success));
        assertEquals("1", MainTabs.text(tab, R.id.text_bi));

        // Each row pairs a view with the activity its tap opens. MainTabs.started takes each
        // intent off the list, so every check sees only its own.
        Object[][] opens = {{R.id.mSetting, SettingActivity.class}, {R.id.mService, MessageActivity.class},
                {R.id.mImage_head, BjActivity.class}, {R.id.mUser_name, BjActivity.class},
                {R.id.linear_finish, AttentionActivity.class}, {R.id.mRela_invite, InviteActivity.class},
                {R.id.add_dyname, DynameActivity.class}};
        for (Object[] o : opens) {
            MainTabs.pause();                                                   // taps within 0.5 s are dropped
            tab.findViewById((Integer) o[0]).performClick();
            assertEquals(((Class<?>) o[1]).getName(), MainTabs.started(a));
        }
    }

    /** the profile tab on its own, in a plain activity */
    private static View profileTab() {
        // A bare host runs none of MainActivity's requests; commitNow makes the fragment's view
        // exist when this returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainsFragment tab = new MainsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    @Test
    public void theProfileTabBearsErrorStatusesANetworkFailureANamelessProfileAndBeingLeftEarly() {
        Store.Account me = MainTabs.logIn();
        Store store = StubServer.store();
        // every request answered with an error status: the guest header
        StubServer.failing = 500;
        View failed = profileTab();
        assertTrue(Ui.waitFor(() -> Ui.texts(failed).contains("游客登录")));
        // Lets the failed replies be handled before the next failure mode is set.
        Ui.settle(500);

        // the network down: the tabs still come, with counts of 0
        StubServer.failing = -1;
        View offline = profileTab();
        assertTrue(Ui.waitFor(() -> Ui.texts(offline).containsAll(List.of("动态（0）", "喜欢（0）", "足迹（0）"))));
        StubServer.failing = 0;

        // a profile without a name shows the rest of it
        synchronized (store) {
            // With no nickname, the introduction and counts must still be shown.
            me.nickname = null;
            me.briefIntroduction = "还没起名字";
        }
        View nameless = profileTab();
        assertTrue(Ui.waitFor(() -> Ui.texts(nameless).containsAll(List.of("还没起名字", "动态（0）"))));

        // the screen left before its replies came: they find no screen to fill
        ActivityController<AppCompatActivity> left = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The lock keeps the server from answering while the fragment is added and its activity
        // destroyed, so every reply arrives after the screen is gone.
        synchronized (store) {
            left.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainsFragment()).commitNow();
            left.pause().stop().destroy();
        }
        // Gives the late replies time to run; the case passes as long as nothing throws.
        Ui.settle(1500);
    }

    @Test
    public void settingsShowThePhoneOpenTheirPagesAndLogOutThenLoggingInGoesOnToTheApp() {
        Store.Account me = MainTabs.logIn();
        MainActivity main = MainTabs.start();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings screen shows the phone of the logged-in account.
        assertEquals(me.phone, MainTabs.text(s.getWindow().getDecorView(), R.id.text_phone));

        // Rows hold the view, the activity it opens, the expected "url" extra (null when there is
        // none) and, for web pages, text the served page must contain.
        Object[][] opens = {{R.id.gongneng, VoucherActivity.class, null}, {R.id.guanyu, GuanYuActivity.class, null},
                {R.id.kefu, ServiceActivity.class, null},
                {R.id.click, Main2Activity.class, "http://www.app-server.example/privacy/", "<title>隐私政策</title>"},
                {R.id.ss, Main2Activity.class, "http://www.app-server.example/userpolicy/app/", "<title>用户协议</title>"}};
        for (Object[] o : opens) {
            MainTabs.pause();
            s.findViewById((Integer) o[0]).performClick();
            Intent i = shadowOf(s).getNextStartedActivity();
            assertEquals(((Class<?>) o[1]).getName(), i.getComponent().getClassName());
            assertEquals(o[2], i.getStringExtra("url"));
            if (o.length > 3) assertTrue(Ui.page((String) o[2]).contains((String) o[3])); // the page its web view shows
        }

        MainTabs.pause();
        // Logging out starts LoginActivity, finishes both activities and empties the token; the
        // "x" default tells an emptied token from a missing one.
        s.findViewById(R.id.tui).performClick();
        Intent login = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing() && s.isFinishing());
        assertEquals("", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "token", "x"));

        // Built from the intent the logout sent, then logged in with the same account.
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) l.findViewById(R.id.phone)).setText(me.phone);
        ((EditText) l.findViewById(R.id.pass_one)).setText("pw123456");
        l.findViewById(R.id.btn_pass_login).performClick();
        assertTrue(Ui.waitFor(l::isFinishing));
        // MainActivity is started with the intent the login sent.
        MainActivity again = MainTabs.start(shadowOf(l).getNextStartedActivity());
        MainTabs.tab(again, R.id.linear1, CardFragment.class);                 // the tasks tab sees the new token
    }
}
