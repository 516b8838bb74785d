/*
 * Each test logs in a fresh account and opens MainActivity on the tasks tab through open(), which
 * waits for three exchange offers, eight tasks and zero balances. The fields hold that test's
 * account, controller, activity and fragment so the helpers and stopCountdown can reach them.
 * Reflection reaches CardFragment's private time and timer fields. time shortens a cooldown; timer
 * is cancelled in each finally so its ticks do not run into later tests.
 */
package com.example.leagues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.fragment.CardFragment;
import com.example.leagues.main.BjActivity;
import com.example.leagues.main.DetailsActivity;
import com.example.leagues.main.VdFragment;
import com.example.leagues.main.WithdrawActivity;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;

/** The tasks tab (CardFragment): balance, gold for cash, the reward video and its cooldown, the task list. */
@RunWith(AppTestRunner.class)
public class TasksTabTest {
    @After
    public void settleClicks() {
        MainTabs.settleClicks();
    }

    private Store.Account account;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CardFragment card;

    private View open() {
        account = MainTabs.logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        card = MainTabs.tab(main, R.id.linear1, CardFragment.class);
        View v = card.getView();
        // rows counts the row views laid out, and gives 0 before the adapter is set, so this waits
        // for the lists to fill.
        assertTrue(Ui.waitFor(() -> rows(v, R.id.mRecyc_tasks) == 3 && rows(v, R.id.mRecyc_task) == 8
                && MainTabs.text(v, R.id.mText_money).equals("现金收益：0.0元")));
        assertEquals("金币：0", MainTabs.text(v, R.id.text_acceleration));
        assertEquals("MM币收益：0", MainTabs.text(v, R.id.text_mm));
        return v;
    }

    @Test
    public void aRewardVideoEarnsGoldThatExchangesForCashThenTheVideoCoolsDown() throws Exception {
        View v = open();
        try {
            offer(v, 0).performClick();                                            // 0.3元 for 300 gold: none yet
            MainTabs.popupWith(R.id.btn_exchanges).findViewById(R.id.back).performClick();

            v.findViewById(R.id.mBtn_go).performClick();
            shadowOf(Looper.getMainLooper()).idle();                               // the ad loads, plays and closes
            Ui.settle(500);
            // Right after the ad the label is still plain. The regex then matches a countdown of
            // 50 to 59 seconds, for example "前往(59)", meaning a cooldown of about a minute has
            // just begun.
            assertEquals("前往", MainTabs.text(v, R.id.mText_go));                 // the countdown ticks each second
            assertTrue(Ui.waitFor(() -> MainTabs.text(v, R.id.text_acceleration).equals("金币：300")
                    && MainTabs.text(v, R.id.mText_go).matches("前往\\(5\\d\\)")));
            // The video button stays disabled while the cooldown runs.
            assertFalse(v.findViewById(R.id.mBtn_go).isEnabled());

            MainTabs.pause();                                                        // a second tap within 0.5 s is dropped
            offer(v, 1).performClick();                                            // 1元 for 1000 gold
            MainTabs.popupWith(R.id.btn_exchanges).findViewById(R.id.btn_exchanges).performClick();
            // 300 gold is short of 1000 and the video is cooling down, so no video is offered and
            // the toast says so.
            assertEquals("广告还在冷却！", ShadowToast.getTextOfLatestToast());
            MainTabs.latestPopup().getContentView().findViewById(R.id.back).performClick();

            MainTabs.pause();
            offer(v, 0).performClick();
            // 300 gold buys the 0.3 offer: gold drops to 0 and cash becomes 0.3, both on screen
            // and in the account.
            assertTrue(Ui.texts(MainTabs.popupWith(R.id.back)).contains("兑换成功"));
            assertTrue(Ui.waitFor(() -> MainTabs.text(v, R.id.mText_money).equals("现金收益：0.3元")
                    && MainTabs.text(v, R.id.text_acceleration).equals("金币：0")));
            assertEquals(0.3, account.cash, 1e-9);

            v.findViewById(R.id.mBtn_top).performClick();
            Intent withdraw = shadowOf(main).getNextStartedActivity();
            assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
            // The withdraw screen receives the cash balance as its "money" extra.
            assertEquals(0.3, withdraw.getDoubleExtra("money", 0), 1e-9);
        } finally {
            stopCountdown();
        }
    }

    @Test
    public void aVideoDuringTheCooldownRestartsItOnceAndLeavingTheScreenStopsIt() throws Exception {
        View v = open();
        try {
            StubServer.failing = 500;                                              // the reward is not credited
            v.findViewById(R.id.mBtn_go).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Ui.settle(1000);
            StubServer.failing = 0;
            // The cooldown starts even though the reward was refused, so gold stays at 0.
            assertTrue(Ui.waitFor(() -> MainTabs.text(v, R.id.mText_go).matches("前往\\(5\\d\\)")));
            assertEquals("金币：0", MainTabs.text(v, R.id.text_acceleration));

            MainTabs.pause();                                                      // too little gold: another video is offered
            // With too little gold, the exchange offers another video; playing it credits 300
            // gold.
            offer(v, 0).performClick();
            MainTabs.popupWith(R.id.btn_exchanges).findViewById(R.id.btn_exchanges).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Ui.waitFor(() -> MainTabs.text(v, R.id.text_acceleration).equals("金币：300")));

            // the cooldown nears its end: it ends once, and stays ended
            Field time = CardFragment.class.getDeclaredField("time");
            time.setAccessible(true);
            // With 2 seconds left, the label must return to plain and stay so after 2.5 s, with
            // the button enabled again.
            time.setInt(card, 2);
            assertTrue(Ui.waitFor(() -> MainTabs.text(v, R.id.mText_go).equals("前往")));
            Ui.settle(2500);
            assertEquals("前往", MainTabs.text(v, R.id.mText_go));
            assertTrue(v.findViewById(R.id.mBtn_go).isEnabled());

            // a new cooldown, then the user leaves the app: its ticks stop with the screen
            MainTabs.pause();
            v.findViewById(R.id.mBtn_go).performClick();
            assertTrue(Ui.waitFor(() -> MainTabs.text(v, R.id.mText_go).matches("前往\\(5\\d\\)")));
            // Destroying the activity mid-countdown; the settle lets any ticks that remain run
            // without failing.
            controller.pause().stop().destroy();
            Ui.settle(2500);
        } finally {
            // Reset in finally too, in case an assertion failed while requests were answered with
            // 500.
            StubServer.failing = 0;
            stopCountdown();
        }
    }

    @Test
    public void aServerErrorWhenTheTabOpensShowsNothingUntilARefresh() {
        account = MainTabs.logIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Set after the host is up, so only the tab's own opening requests fail.
        StubServer.failing = 500;
        card = new CardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        View v = card.getView();
        Ui.settle(1000);
        StubServer.failing = 0;
        assertEquals(0, rows(v, R.id.mRecyc_task));
        // A pull to refresh repeats the requests with the server answering, and the eight tasks
        // come back.
        Ui.pull(v.findViewById(R.id.refreshLayout));
        assertTrue(Ui.waitFor(() -> rows(v, R.id.mRecyc_task) == 8 && MainTabs.text(v, R.id.mText_money).equals("现金收益：0.0元")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)                                       // the run's text sizes
    public void signInClaimARewardAndTheTasksThatLeadElsewhere() {
        View v = open();
        synchronized (StubServer.store()) {
            account.follows.add("a1");                                            // followed an author in the video tab
        }
        task(v, "每日签到").performClick();
        assertTrue(Ui.waitFor(() -> "签到成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The sign-in popup shows its 10-coin reward, and the task then reads as signed in.
        assertEquals("10MM币", MainTabs.text(MainTabs.popupWith(R.id.text_gold), R.id.text_gold));
        assertTrue(Ui.waitFor(() -> task(v, "每日签到").getText().toString().equals("已签到")
                && MainTabs.text(v, R.id.text_mm).equals("MM币收益：10")));

        assertEquals("领取", task(v, "关注一位作者").getText().toString());
        task(v, "关注一位作者").performClick();
        assertTrue(Ui.waitFor(() -> "领取成功，获得5MM币".equals(ShadowToast.getTextOfLatestToast())
                && task(v, "关注一位作者").getText().toString().equals("已领取")));
        // The account now holds 10 coins from signing in plus 5 from the follow task: 15.
        assertEquals(15, account.coins);

        RecyclerView list = v.findViewById(R.id.mRecyc_task);
        // Scrolls until the eighth task row (index 7) reaches the screen.
        assertTrue(Ui.reachedAtEnd(v.findViewById(R.id.scroll), list.getChildAt(7)));  // the last task comes on screen

        v.findViewById(R.id.mText_detail).performClick();
        assertEquals(DetailsActivity.class.getName(), MainTabs.started(main));
        task(v, "完善个人资料").performClick();
        assertEquals(BjActivity.class.getName(), MainTabs.started(main));
        // The like task switches MainActivity to the video tab instead of starting an activity.
        task(v, "点赞一个视频").performClick();                                   // done in the video tab
        assertTrue(Ui.waitFor(() -> MainTabs.shown(main) instanceof VdFragment));
    }

    private static int rows(View v, int recycler) {
        RecyclerView r = v.findViewById(recycler);
        return r.getAdapter() == null ? 0 : r.getChildCount();
    }

    /** the tap area of the n-th gold-for-cash offer */
    private static View offer(View v, int n) {
        // Takes the n-th laid-out child, so that offer row must be on screen.
        return ((RecyclerView) v.findViewById(R.id.mRecyc_tasks)).getChildAt(n).findViewById(R.id.mRela_exchange);
    }

    /** the button of the task row with that title */
    private static Button task(View v, String title) {
        // Searches only the laid-out rows and throws an AssertionError when no title matches.
        RecyclerView list = v.findViewById(R.id.mRecyc_task);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.mText_title)).getText().toString().equals(title)) {
                return row.findViewById(R.id.mBtn_top);
            }
        }
        throw new AssertionError("no task " + title);
    }

    /** the countdown's Timer would tick for a minute into the next tests */
    private void stopCountdown() throws Exception {
        Field timer = CardFragment.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // timer is null when no countdown was started; cancel stops any further ticks.
        if (timer.get(card) != null) ((Timer) timer.get(card)).cancel();
    }
}
