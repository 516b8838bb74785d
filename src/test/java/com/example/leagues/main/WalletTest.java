/*
 * Drives the coin screens of a freshly logged-in user under Robolectric against the StubServer's
 * in-memory Store. Sign-in and gift taps create coin records, which the details list pages and
 * refreshes; the list asks for each page once and asks again for a lost one. Withdrawal needs a
 * bound Alipay account and an amount within the cash balance, and top-ups leave unpaid orders.
 * logIn runs before each test and gives it its own account and token. Tests mostly seed and check
 * server data through the Store inside blocks synchronized on it, then drive views and wait on
 * toasts, popups and list counts.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.find.TopUpActivity;
import com.example.leagues.fragment.CardFragment;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Coin details, withdraw and top up, logged in, against the server stand-in. */
@RunWith(AppTestRunner.class)
public class WalletTest {
    /**
     * The Store behind StubServer; tests add rows and change accounts in it directly to set up and
     * check what the screens see.
     */
    private Store store;
    /**
     * The account registered for the current test; its coins, cash and follows are the server-side
     * state the assertions read.
     */
    private Store.Account me;

    @Before
    public void logIn() {
        store = StubServer.store();
        String token;
        synchronized (store) {
            // Registration and login run under the store's lock, so the account count used in the
            // phone number can't change in between. With 3 accounts already stored, the phone is
            // "1390000" + 1003.
            me = store.register("1390000" + (1000 + store.accounts.size()), "secret1");
            token = store.login(me);
        }
        // Puts the token in the app's shared preferences under "token", the logged-in state the
        // activities built afterwards start from.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", token);
    }

    /**
     * Polls until the newest toast has exactly this text and returns Ui.waitFor's answer, so
     * callers assert on it rather than on one read that may come before the toast.
     */
    private static boolean toast(String text) {
        return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the content of the most recently opened popup window, failing the test at once if
     * that window is not showing.
     */
    private static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** the name and amount the coin list shows for the record at that position */
    private static List<String> row(RecyclerView list, int position) {
        // The adapter makes and binds a fresh holder of view type 0 for the position, so any
        // record can be read even if the RecyclerView has not laid it out. The row's first and
        // third texts are the ones returned.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(h, position);
        List<String> texts = Ui.texts(h.itemView);
        return Arrays.asList(texts.get(0), texts.get(2));
    }

    private List<JsonObject> mine(String table) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            // Copies, under the store's lock, the table's rows whose userId equals this test's
            // account id; a row without userId would throw here.
            for (JsonObject o : store.table(table)) if (me.id.equals(o.get("userId").getAsString())) out.add(o);
        }
        return out;
    }

    @Test
    public void coinDetailsListTheUsersOwnCoinChangesPagesAndRefreshes() {
        synchronized (store) {
            // Following one author makes the follow task claimable, which the end of this test
            // uses.
            me.follows.add("a1");                                               // followed an author: a task to claim
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CardFragment card = new CardFragment();                                  // the tasks tab
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        RecyclerView tasks = card.getView().findViewById(R.id.mRecyc_task);
        // All 8 task rows must be laid out before row 0's button can be tapped.
        assertTrue(Ui.waitFor(() -> tasks.getChildCount() == 8));
        tasks.getChildAt(0).findViewById(R.id.mBtn_top).performClick();         // 每日签到: 10 MM coins
        assertTrue(toast("签到成功！"));

        Activity video = Robolectric.buildActivity(VideActivity.class,
                new Intent().putExtra("id", "v5").putExtra("tableName", "mm_video")).setup().get();
        // the video's details (its author) have come, then the gifts to choose from
        assertTrue(Ui.waitFor(() -> ReflectionHelpers.getField(video, "authorId") != null));
        video.findViewById(R.id.mImage_gift).performClick();
        View gifts = popup();
        // A shown balance of 10 means the sign-in reward has reached the gift popup. Ten 1-coin
        // gifts then take it from 10 to 0, which the wait below checks.
        assertTrue(Ui.waitFor(() -> ((TextView) gifts.findViewById(R.id.mtext_mm)).getText().toString().equals("10")
                && ((RecyclerView) gifts.findViewById(R.id.mRecyc_gift)).getAdapter() != null));
        for (int i = 0; i < 10; i++) gifts.findViewById(R.id.gift_btn).performClick();   // ten 小心心 of 1 coin
        assertTrue(Ui.waitFor(() -> me.coins == 0));

        Activity a = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyc_detail);
        // There are now 11 records: the sign-in and ten gifts. Page 1 holds 10, newest first, so
        // row 0 is a gift and the sign-in is left for page 2.
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertEquals(Arrays.asList("赠送小心心", "-1MM币"), row(list, 0));
        // Scrolling far past the end reaches the bottom, which loads page 2 with the one remaining
        // record at position 10.
        a.findViewById(R.id.scroll).scrollTo(0, 100_000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 11));
        assertEquals(Arrays.asList("每日签到", "+10MM币"), row(list, 10));

        // Claiming the follow task adds a 12th record. The pull reloads from page 1, so the list
        // drops back to 10 rows with the new +5 record first.
        tasks.getChildAt(2).findViewById(R.id.mBtn_top).performClick();         // 关注一位作者: 5 MM coins
        assertTrue(toast("领取成功，获得5MM币"));
        Ui.pull(a.findViewById(R.id.refreshLayout));
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertEquals(Arrays.asList("关注一位作者", "+5MM币"), row(list, 0));
    }

    /** reaches the bottom of the scroll view once more */
    private static void bottom(View scroll) {
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100_000);
    }

    @Test
    public void coinDetailsAskEachPageOnceAndAgainAfterANetworkError() {
        synchronized (store) {
            // 25 records with the same createTime go in as 记录1 to 记录25, and the list shows them
            // newest first. Page 1 is 记录25 to 16, rows 10 to 19 are 记录15 to 6, and page 3 holds
            // 记录5 to 1.
            for (int i = 1; i <= 25; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", me.id);
                o.addProperty("type", "1");
                o.addProperty("transactionName", "记录" + i);
                o.addProperty("title", "+" + i + "MM币");
                o.addProperty("createTime", "2024-05-01 10:00:00");
                o.addProperty("pay", 0);
                store.add("mm_money_record", o);
            }
        }
        Activity a = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyc_detail);
        View scroll = a.findViewById(R.id.scroll);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));

        // the bottom reached again while page 2 is on its way asks for no other page
        synchronized (store) {
            // Both bottom events fire while this test holds the store's lock, so the second one
            // arrives while page 2 is still pending.
            scroll.scrollTo(0, 100_000);
            bottom(scroll);
        }
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 20));
        // Half a second later the count is still 20, so the second bottom asked for no page 3.
        Ui.settle(500);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("记录6", "+6MM币"), row(list, 19));

        // page 3 lost on the network: the user is told, and the next bottom asks for page 3 again
        StubServer.failing = -1;
        // With failing at -1 the page-3 request fails and a toast shows. Setting it back to 0 lets
        // the next bottom fetch page 3, which brings the last 5 records.
        bottom(scroll);
        assertTrue(toast("网络未连接"));
        StubServer.failing = 0;
        bottom(scroll);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 25));
        assertEquals(Arrays.asList("记录5", "+5MM币"), row(list, 20));
        assertEquals(Arrays.asList("记录1", "+1MM币"), row(list, 24));
    }

    @Test
    public void withdrawBindsAnAlipayAccountAndShowsIt() {
        // Started with 0.0 cash and no Alipay row in the store; the pause lets pending loads
        // finish before the first tap.
        Activity a = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("money", 0.0)).setup().get();
        TextView label = a.findViewById(R.id.mtext);
        Ui.settle(500);
        ((EditText) a.findViewById(R.id.mEditMoney)).setText("5");
        // Asking for 5 with no account bound opens the popup asking to bind one first, even though
        // the balance of 0 is also too low.
        a.findViewById(R.id.mBtnSure).performClick();
        assertTrue(Ui.texts(popup()).contains("请先绑定支付宝账号再提现"));

        a.findViewById(R.id.mRela_alipay).performClick();
        View form = popup();
        ((EditText) form.findViewById(R.id.mEditName)).setText("张三");
        ((EditText) form.findViewById(R.id.mEditPay)).setText("zhangsan@example.com");
        ((EditText) form.findViewById(R.id.mEditPhone)).setText("1381234567");
        // A 10-digit phone is refused during the click, so a plain read sees the toast; the
        // 11-digit number below is accepted.
        form.findViewById(R.id.mBtnNext).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.mEditPhone)).setText("13812345678");
        form.findViewById(R.id.mBtnNext).performClick();
        assertTrue(toast("绑定成功"));
        // The bound account is shown with its phone masked to the first 3 and last 4 digits, and
        // the form's popup is closed.
        assertTrue(Ui.waitFor(() -> label.getText().toString().equals("支付宝（138****5678）")));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        synchronized (store) {
            // The server keeps the binding in the mm_alipay items, keyed by the user's id.
            assertEquals("zhangsan@example.com", store.items.get("mm_alipay").get(me.id).get("alipayAccount").getAsString());
        }
    }

    @Test
    public void withdrawCashesOutWithinTheBalanceOnly() {
        JsonObject ali = new JsonObject();
        ali.addProperty("id", me.id);
        ali.addProperty("alipayAccount", "lisi@example.com");
        ali.addProperty("alipayName", "李四");
        ali.addProperty("payPhone", "13900001111");
        synchronized (store) {
            // The account is bound and given 20 in cash directly in the store, matching the money
            // extra the activity starts with.
            store.add("mm_alipay", ali);
            me.cash = 20;
        }
        Activity a = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("money", 20.0)).setup().get();
        TextView label = a.findViewById(R.id.mtext);
        assertTrue(Ui.waitFor(() -> label.getText().toString().equals("支付宝（139****1111）")));
        EditText amount = a.findViewById(R.id.mEditMoney);
        a.findViewById(R.id.mBtnSure).performClick();
        // An empty amount and a lone "." are both refused during the click; the reset between them
        // keeps the second check from passing on the first toast.
        assertEquals("提现前先输入提现金额", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        amount.setText(".");
        a.findViewById(R.id.mBtnSure).performClick();
        assertEquals("提现前先输入提现金额", ShadowToast.getTextOfLatestToast());

        // 30 is more than the cash of 20, so it is refused and the screen stays open.
        amount.setText("30");
        a.findViewById(R.id.mBtnSure).performClick();
        assertTrue(toast("提现金额超过现金余额"));
        assertFalse(a.isFinishing());

        // 12.5 is within the balance, so the request is accepted and the screen closes. Cash drops
        // from 20 to 7.5, and a money record of type "2" is stored.
        amount.setText("12.5");
        a.findViewById(R.id.mBtnSure).performClick();
        assertTrue(toast("提现申请已提交"));
        assertTrue(a.isFinishing());
        assertEquals(7.5, me.cash, 0.001);
        assertEquals("2", mine("mm_money_record").get(0).get("type").getAsString());
    }

    @Test
    public void topUpMakesOrdersThatStayUnpaid() {
        Activity a = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        TextView first = a.findViewById(R.id.mText_money);
        // The first price ¥1 showing means the top-up options have loaded.
        assertTrue(Ui.waitFor(() -> first.getText().toString().equals("￥1")));
        assertEquals("1280MM币", ((TextView) a.findViewById(R.id.text_mm5)).getText().toString());

        // The second option orders 60 coins. The payment answers unpaid, so a failure toast shows
        // and the order is stored with paid false.
        a.findViewById(R.id.mRela2).performClick();
        a.findViewById(R.id.topup_btn).performClick();
        assertTrue(toast("充值失败"));
        List<JsonObject> orders = mine("mm_charge_order");
        assertEquals(1, orders.size());
        assertEquals(60, orders.get(0).get("mmVirtualCurrency").getAsInt());
        assertFalse(orders.get(0).get("paid").getAsBoolean());

        // Cleared so the next wait sees the custom order's own toast, not the earlier one.
        ShadowToast.reset();
        a.findViewById(R.id.mRela6).performClick();
        View custom = popup();
        // The custom popup refuses an empty amount during the click. 50 coins then make an order
        // with money "5.00", and the coin balance stays 0 because neither order was paid.
        custom.findViewById(R.id.topup_btn).performClick();
        assertEquals("请先输入", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.edit_summary)).setText("50");
        custom.findViewById(R.id.topup_btn).performClick();
        assertTrue(toast("充值失败"));
        orders = mine("mm_charge_order");
        assertEquals(2, orders.size());
        assertEquals("5.00", orders.get(1).get("money").getAsString());
        assertFalse(orders.get(1).get("paid").getAsBoolean());
        assertEquals(0, me.coins);
    }
}
