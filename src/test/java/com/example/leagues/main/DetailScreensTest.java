/*
 * Opens the video, post and discover-video detail screens and an author's page with the extras
 * their openers pass, then drives them against the stub server. The checks look at both what the
 * screen shows and what the store holds afterwards (follows, likes, comments, coins, orders, task
 * records). Each test logs in a new account. Every MediaPlayer created is recorded through a
 * ShadowMediaPlayer listener, so a test can find the player for a URL and wait on its state.
 * Failure cases switch StubServer.failing to an error status (500) or to no network (-1) around a
 * tap, then set it back to 0. Every opened screen is kept and torn down after the test.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.WeChat;
import com.example.leagues.find.FindTest;
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.find.VideobActivity;
import com.example.leagues.find.VideosActivity;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.MyVideoPlayer;
import com.example.leagues.user.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The detail screens (video, post) and an author's page, started as their openers do, against the server stand-in. */
@RunWith(com.example.leagues.AppTestRunner.class)
public class DetailScreensTest {
    /**
     * A counter across tests that gives each logged-in account its own phone number.
     */
    private static int phones;
    /**
     * Every screen opened through open or added by hand, so leave can tear each one down.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** every MediaPlayer made (the yc player's, the post's music, the separate audio track) */
    private final List<MediaPlayer> players = new ArrayList<>();

    private static Store store() {
        return StubServer.store();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** any media plays for a minute; the players the screens make are kept */
    @Before
    public void media() {
        // Every source reports a 60 s duration and a 0 ms preparation delay, so players start at
        // once unless a test replaces the provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Each created player is recorded so player(url) can find it by its data source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void leave() {
        // Each screen is taken through pause, stop and destroy, so none stays live into the next
        // test.
        for (ActivityController<? extends Activity> c : screens) c.pause().stop().destroy();
    }

    /** a new account, logged in on the server and in the app (token and login name, as LoginActivity stores them) */
    private static Store.Account loggedIn() {
        // The numbers run 13700005100, 13700005101, and so on, one per call.
        Store.Account a = store().register("1370000" + (5100 + phones++), "abc123");
        // The token and username are written as the app's stored login, so screens opened
        // afterwards act as this account.
        SharedPreferencesUtils.setParam(app(), "token", store().login(a));
        SharedPreferencesUtils.setParam(app(), "username", a.phone);
        return a;
    }

    /** a screen started with the extras its openers pass */
    private <T extends Activity> T open(Class<T> type, String key, String id, String tableName) {
        // The id goes under the caller's key (id or authorId). tableName is added only when given,
        // since the author page gets none.
        Intent intent = new Intent(app(), type).putExtra(key, id);
        if (tableName != null) intent.putExtra("tableName", tableName);
        // setup drives the screen to resumed, so its first requests are already on their way when
        // it returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static boolean shows(View v, int id, String text) {
        // Polls rather than reading once, because the text arrives with asynchronous replies.
        return Ui.waitFor(() -> text.equals(text(v, id)));
    }

    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
    }

    /** a tap after ClickHelper's double-tap guard has passed */
    private static void tapLater(View v, int id) {
        // 600 ms clears the 500 ms guard with some margin.
        Ui.settle(600);
        tap(v, id);
    }

    private static View popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        // Fails here if the tap opened no popup, instead of acting on an earlier one that is
        // already closed.
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static boolean toast(String text) {
        return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(RecyclerView rv, int position) {
        // A row exists only once the adapter is set and the holder is laid out; until then the
        // lookup returns null.
        assertTrue(Ui.waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** writes in the comment popup the last tap opened and sends it */
    private static void send(String comment) {
        View write = popup();
        EditText edit = write.findViewById(R.id.mEdit_commet);
        // The text is set with an extra character that is then deleted. The field goes through two
        // edits and ends holding exactly the comment.
        edit.setText(comment + "!");
        edit.getText().delete(comment.length(), comment.length() + 1);
        tap(write, R.id.mImage_send);
    }

    private static List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        // Scans the whole table. Rows without the key are skipped, and values are compared as
        // strings.
        for (JsonObject o : store().table(table)) if (o.has(key) && value.equals(o.get(key).getAsString())) out.add(o);
        return out;
    }

    private static JsonObject item(String table, String id) {
        return store().items.get(table).get(id);
    }

    /** a new item of the table, a copy of that one (changed by the pairs given), with that many comments */
    private static String copyWithComments(String table, String id, int comments, String... changes) {
        // The copy, its insert and its comments are made under the store's monitor, so they land
        // together.
        synchronized (store()) {
            JsonObject copy = item(table, id).deepCopy();
            // The id is removed so add assigns a new one, which is read back from the returned
            // object.
            copy.remove("id");
            // changes holds key/value pairs, e.g. ("audioUrl", u, "videoUrl", w) overrides two
            // fields.
            for (int i = 0; i < changes.length; i += 2) copy.addProperty(changes[i], changes[i + 1]);
            String newId = store().add(table, copy).get("id").getAsString();
            FindTest.comments(table, newId, comments);
            return newId;
        }
    }

    /** the screen's waiting dialog is gone, and no reply (the screen's other calls) is left to come */
    private static boolean doneWaiting() {
        // The latest dialog is the waiting one shown during setup. After it closes, 300 ms more
        // lets the screen's other replies arrive.
        boolean gone = Ui.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Ui.settle(300);
        return gone;
    }

    /** the screen opened while the server answers with an error status, then with no network: each time the waiting
     *  dialog goes and the screen stays, and without network the user is told */
    private <T extends Activity> void opensOnAFailingServer(Class<T> type, String id) {
        // The first opening gets error statuses and the second no network; only the second must
        // give the toast.
        StubServer.failing = 500;
        open(type, "id", id, "mm_discover_video");
        assertTrue(doneWaiting());
        StubServer.failing = -1;
        open(type, "id", id, "mm_discover_video");
        assertTrue(toast("网络未连接"));
        assertTrue(doneWaiting());
        // Reset so the rest of the test talks to a working server.
        StubServer.failing = 0;
    }

    /** a video screen's comments: 10 of 12 shown, then the next page; a posted comment and then a comment's like,
     *  each after paging, reload the list from its first page, the newest comment on top */
    private static void commentsReloadFromTheFirstPage(View v) {
        RecyclerView list = v.findViewById(R.id.mRecyc_attention);
        View scroll = v.findViewById(R.id.scroll);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // Scrolling to the bottom loads the second page: 10 + 2 = 12 items.
        scroll.scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 12));
        tapLater(v, R.id.mRela_ping);
        send("看到最后");
        assertTrue(toast("评论成功"));
        // After posting, the count drops back to 10, the first page, with the new comment at row
        // 0.
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 10 && "看到最后".equals(text(row(list, 0), R.id.mText_title))));
        scroll.scrollTo(0, 0);
        // Scrolling to the top and back down loads the rest: 13 items, the 12 plus the new one.
        scroll.scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 13));
        tap(row(list, 0), R.id.mImage_like);
        // Liking row 0 reloads page one again: 10 items, with row 0 showing 1 like.
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 10 && "1".equals(text(row(list, 0), R.id.mText_likenum))));
    }

    private static Store.Account authorOf(String table, String id) {
        // Resolves the item's authorId to the account in the store.
        return store().accounts.get(item(table, id).get("authorId").getAsString());
    }

    /** the player made for that URL */
    private MediaPlayer player(String url) {
        // DataSource values are compared, so the URL must match what the screen gave
        // setDataSource. The wait covers players made only after the screen's data arrives.
        DataSource source = DataSource.toDataSource(url);
        assertTrue(Ui.waitFor(() -> players.stream().anyMatch(p -> source.equals(shadowOf(p).getDataSource()))));
        return players.stream().filter(p -> source.equals(shadowOf(p).getDataSource())).findFirst().get();
    }

    private static boolean inState(MediaPlayer p, ShadowMediaPlayer.State state) {
        return Ui.waitFor(() -> shadowOf(p).getState() == state);
    }

    private static View withText(View v, String text) {
        // Depth-first search. It returns the first TextView whose text equals the given text, or
        // null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void videoDetailsPlayTheVideoAndFollowLikeAndCommentChangeTheServer() throws Exception {
        Store.Account me = loggedIn();
        Store.Account author = authorOf("mm_video", "v3");
        VideActivity screen = open(VideActivity.class, "id", "v3", "mm_video");
        View v = screen.getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第3个短视频"));
        assertEquals("@" + author.nickname, text(v, R.id.mText_Author));
        assertEquals("0", text(v, R.id.like_text));
        // The player's current URL must be the item's videoUrl.
        assertEquals(item("mm_video", "v3").get("videoUrl").getAsString(),
                ((MyVideoPlayer) v.findViewById(R.id.mp_video)).jzDataSource.getCurrentUrl().toString());

        tap(v, R.id.mImage_guan);
        assertTrue(toast("关注成功"));
        assertTrue(me.follows.contains(author.id));
        // After a follow, the follow button is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.mImage_guan).getVisibility());
        tap(v, R.id.mImage_heart);
        assertTrue(shows(v, R.id.like_text, "1"));
        // Likes are kept as "table:id" strings.
        assertTrue(me.likes.contains("mm_video:v3"));

        tap(v, R.id.mImage_ping);
        View comments = popup();
        assertTrue(Ui.waitFor(() -> comments.findViewById(R.id.mNote_login).getVisibility() == View.VISIBLE));
        tap(comments, R.id.mRela_ping);
        send("好看");
        assertTrue(toast("评论成功"));
        // The first comment row of this fresh account is the one just posted.
        JsonObject mine = rows("mm_comment", "userId", me.id).get(0);
        assertEquals("好看", mine.get("comment").getAsString());
        RecyclerView list = comments.findViewById(R.id.mRecyc_photo);
        assertEquals("好看", text(row(list, 0), R.id.mText_title));
        // the like on a comment is heard
        tap(row(list, 0), R.id.mImage_like);
        // A comment's like is kept as "mm_comment:" followed by the comment's id.
        assertTrue(Ui.waitFor(() -> me.likes.contains("mm_comment:" + mine.get("id").getAsString())));
        assertTrue(Ui.waitFor(() -> text(row(list, 0), R.id.mText_likenum).equals("1")));

        tap(v, R.id.mImage_head);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(author.id, page.getStringExtra("authorId"));
    }

    @Test
    public void videoDetailsRankTheirOwnGiftsAndTheOtherAmountTopUpStaysUnpaid() throws Exception {
        Store.Account me = loggedIn();
        // The coin count is set so a one-coin gift shows as 20 going to 19.
        me.coins = 20;
        View v = open(VideActivity.class, "id", "v4", "mm_video").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第4个短视频"));
        tap(v, R.id.mImage_gift);
        View gifts = popup();
        assertTrue(shows(gifts, R.id.mtext_mm, "20"));
        RecyclerView choice = gifts.findViewById(R.id.mRecyc_gift);   // the gifts to choose from have come
        assertTrue(Ui.waitFor(() -> choice.getAdapter() != null));
        tap(gifts, R.id.gift_btn);
        assertTrue(toast("赠送成功"));
        assertEquals(19, me.coins);
        RecyclerView ranking = gifts.findViewById(R.id.mRecyc_gift_list);
        // The ranking must hold exactly one entry, this account's, after its gift.
        assertTrue(Ui.waitFor(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() == 1));
        assertEquals(me.nickname, text(row(ranking, 0), R.id.mText_Author));

        tap(gifts, R.id.mLinear_topup);
        View topUp = popup();
        assertTrue(shows(topUp, R.id.mText_money, "￥1"));
        tap(topUp, R.id.mRela6);
        View custom = popup();
        // With an empty custom amount, the top-up is refused by the screen.
        tap(custom, R.id.topup_btn);
        assertTrue(toast("请先输入"));
        ((EditText) custom.findViewById(R.id.edit_summary)).setText("30");
        // With payment set to fail, the order must exist for 30 coins, stay unpaid, and add no
        // coins.
        PayTask.setPaidForTest(false);
        tap(custom, R.id.topup_btn);
        assertTrue(toast("充值失败"));
        JsonObject order = rows("mm_charge_order", "userId", me.id).get(0);
        assertEquals(30, order.get("mmVirtualCurrency").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(19, me.coins);
    }

    @Test
    public void postDetailsShowPicturesAndMusicCountTheViewAndFollowLikeCommentChangeTheServer() throws Exception {
        Store.Account me = loggedIn();
        Store.Account author = authorOf("dynamic_table", "p1");
        // The count before opening. The screen must show one more, because opening it counts a
        // view.
        int views = item("dynamic_table", "p1").get("pageView").getAsInt();
        View v = open(DyDetailActivity.class, "id", "p1", "dynamic_table").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第1条动态"));
        assertEquals(author.nickname, text(v, R.id.mText_Author));
        // "1/3" is the first of three pictures.
        assertEquals("1/3", text(v, R.id.img_num));
        assertEquals(String.valueOf(views + 1), text(v, R.id.mText_see));
        // The banner's first child is taken as its ViewPager; its adapter counts the pictures.
        ViewPager pages = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner_normal)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(inState(player(item("dynamic_table", "p1").get("audioUrl").getAsString()), ShadowMediaPlayer.State.STARTED));
        // The view is recorded in the account's track as "dynamic_table:p1".
        assertTrue(Ui.waitFor(() -> me.track.contains("dynamic_table:p1")));

        assertEquals("关注", text(v, R.id.btn_attention));
        // Both follow taps use tapLater, so the guard doesn't drop the second tap, which
        // unfollows.
        tapLater(v, R.id.btn_attention);
        assertTrue(toast("关注成功"));
        assertEquals("已关注", text(v, R.id.btn_attention));
        assertTrue(me.follows.contains(author.id));
        tapLater(v, R.id.btn_attention);
        assertTrue(toast("取消关注"));
        assertFalse(me.follows.contains(author.id));

        tap(v, R.id.mImage_like);
        assertTrue(shows(v, R.id.mText_likenum, "1"));
        // A like changes the item's likeNum in the store, not only the screen.
        assertEquals(1, item("dynamic_table", "p1").get("likeNum").getAsInt());
        assertTrue(me.likes.contains("dynamic_table:p1"));

        tap(v, R.id.mRela_ping);
        send("拍得真好");
        assertTrue(toast("评论成功"));
        assertTrue(shows(v, R.id.mText_ping, "1条评论"));
        assertEquals("拍得真好", rows("mm_comment", "belongId", "p1").get(0).get("comment").getAsString());
    }

    @Test
    public void videoTopUpsAnsweredWithAnErrorStatusStartNoPayment() throws Exception {
        Store.Account me = loggedIn();
        View v = open(VideActivity.class, "id", "v6", "mm_video").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第6个短视频"));
        tap(v, R.id.mImage_gift);
        tap(popup(), R.id.mLinear_topup);
        View topUp = popup();
        assertTrue(shows(topUp, R.id.mText_money, "￥1"));
        // The amount is tapped while requests answer with an error status; no order may result.
        StubServer.failing = 500;
        tap(topUp, R.id.mRela2);
        Ui.settle(500);
        StubServer.failing = 0;
        assertTrue(rows("mm_charge_order", "userId", me.id).isEmpty());
    }

    @Test
    public void postDetailsComeUpWhileTheirMusicBuffersAndBearErrorStatuses() throws Exception {
        Store.Account me = loggedIn();
        me.coins = 20;
        // the post's music is a network file that takes 5 s to buffer: the screen is not held for it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 5_000));
        long start = SystemClock.uptimeMillis();
        View v = open(DyDetailActivity.class, "id", "p7", "dynamic_table").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第7条动态"));
        // Less than 5 s of uptime passed, so the screen did not wait for the music to prepare.
        assertTrue(SystemClock.uptimeMillis() - start < 5_000);
        MediaPlayer music = player(item("dynamic_table", "p7").get("audioUrl").getAsString());
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(music).getState());
        // Advancing the main looper by 5 s lets preparation finish; the player then starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());

        // a comment's like answered with an error status
        tap(v, R.id.mRela_ping);
        send("音乐好听");
        assertTrue(toast("评论成功"));
        RecyclerView comments = v.findViewById(R.id.mRecyc_photo);
        assertTrue(Ui.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        StubServer.failing = 500;
        tap(row(comments, 0), R.id.mImage_like);
        Ui.settle(500);
        StubServer.failing = 0;
        // No comment like may be recorded for this account.
        assertTrue(me.likes.stream().noneMatch(l -> l.startsWith("mm_comment:")));

        // a gift, then a top-up of each kind, answered with an error status
        tap(v, R.id.mImage_gift);
        View gifts = popup();
        assertTrue(shows(gifts, R.id.mtext_mm, "20"));
        StubServer.failing = 500;
        tap(gifts, R.id.gift_btn);
        Ui.settle(500);
        StubServer.failing = 0;
        // The failed gift must leave the coins untouched.
        assertEquals(20, me.coins);
        tap(gifts, R.id.mLinear_topup);
        View topUp = popup();
        assertTrue(shows(topUp, R.id.mText_money, "￥1"));
        StubServer.failing = 500;
        tap(topUp, R.id.mRela1);
        Ui.settle(500);
        // Still failing: the custom amount's top-up must create no order either.
        tap(topUp, R.id.mRela6);
        View custom = popup();
        ((EditText) custom.findViewById(R.id.edit_summary)).setText("30");
        tap(custom, R.id.topup_btn);
        Ui.settle(500);
        StubServer.failing = 0;
        assertTrue(rows("mm_charge_order", "userId", me.id).isEmpty());

        // a post opened while every request gets an error status (its view count among them), then with no network:
        // its waiting dialog goes each time
        for (int failing : new int[] {500, -1}) {
            StubServer.failing = failing;
            DyDetailActivity failed = open(DyDetailActivity.class, "id", "p8", "dynamic_table");
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(Ui.waitFor(() -> !waiting.isShowing()));
            assertFalse(failed.isFinishing());
        }
        // The no-network round, which ran last, must have left this toast.
        assertTrue(toast("网络未连接"));
    }

    @Test
    public void postDetailsAskForLoginWithoutATokenAndRefuseGiftsOnOnesOwnPost() throws Exception {
        // With the token cleared, the like must bring up the login alert.
        SharedPreferencesUtils.setParam(app(), "token", "");
        View v = open(DyDetailActivity.class, "id", "p2", "dynamic_table").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第2条动态"));
        tap(v, R.id.mImage_like);
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        Store.Account me = loggedIn();
        // A copy of p5 authored by this account, so the post is the viewer's own: no follow
        // button, and gifting is refused.
        JsonObject own = item("dynamic_table", "p5").deepCopy();
        own.remove("id");
        own.addProperty("authorId", me.id);
        String id = store().add("dynamic_table", own).get("id").getAsString();
        v = open(DyDetailActivity.class, "id", id, "dynamic_table").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_Author, me.nickname));
        assertEquals(View.GONE, v.findViewById(R.id.btn_attention).getVisibility());
        tap(v, R.id.mImage_gift);
        assertTrue(toast("不可给自己送礼物"));
    }

    @Test
    public void aPostSharedToMomentsIsReportedOnceWhenWeChatAnswers() throws Exception {
        Store.Account me = loggedIn();
        View v = open(DyDetailActivity.class, "id", "p3", "dynamic_table").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "第3条动态"));
        tapLater(v, R.id.share);
        tap(popup(), R.id.share_friends);
        // Sharing to moments sets VideoFragment.flag to 1 right away, before WeChat answers.
        assertEquals(1, VideoFragment.flag);
        assertTrue(Ui.waitFor(WeChat::waitingForReply));
        // Nothing is reported until WeChat replies.
        assertTrue(rows("mm_task_record", "userId", me.id).isEmpty());
        WeChat.answers();
        assertTrue(Ui.waitFor(() -> rows("mm_task_record", "userId", me.id).size() == 1));
        // 300 ms later there is still one record, so the reply is reported once.
        Ui.settle(300);
        assertEquals(1, rows("mm_task_record", "userId", me.id).size());
        assertEquals("fen_xiang_peng_you_quan", rows("mm_task_record", "userId", me.id).get(0).get("type").getAsString());
    }

    @Test
    public void discoverVideoDetailsPlayAndFollowLikeAndCommentChangeTheServer() throws Exception {
        Store.Account me = loggedIn();
        Store.Account author = authorOf("mm_discover_video", "dv2");
        VideosActivity screen = open(VideosActivity.class, "id", "dv2", "mm_discover_video");
        View v = screen.getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "山间小路骑行"));
        assertEquals(author.nickname, text(v, R.id.mText_name));
        assertEquals("评论（0）", text(v, R.id.mText_ping));
        assertTrue(inState(player(item("mm_discover_video", "dv2").get("videoUrl").getAsString()), ShadowMediaPlayer.State.STARTED));

        tapLater(v, R.id.btn_attention);
        assertTrue(toast("关注成功"));
        assertEquals("已关注", text(v, R.id.btn_attention));
        assertTrue(me.follows.contains(author.id));
        tapLater(v, R.id.mImage_like);
        assertTrue(shows(v, R.id.mText_likenum, "1"));
        assertTrue(me.likes.contains("mm_discover_video:dv2"));
        tapLater(v, R.id.mRela_ping);
        send("风景真美");
        assertTrue(toast("评论成功"));
        assertTrue(shows(v, R.id.mText_ping, "评论（1）"));

        // The back control is found by its text.
        withText(v, "返回").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOtherVideoScreenPlaysItsSeparateAudioThroughPauseResumeAndLeaving() throws Exception {
        loggedIn();
        ActivityController<VideobActivity> c = Robolectric.buildActivity(VideobActivity.class,
                new Intent(app(), VideobActivity.class).putExtra("id", "dv1").putExtra("tableName", "mm_discover_video")).setup();
        screens.add(c);
        View v = c.get().getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "海边日落延时"));
        MediaPlayer audio = player(item("mm_discover_video", "dv1").get("audioUrl").getAsString());
        MediaPlayer video = player(item("mm_discover_video", "dv1").get("videoUrl").getAsString());
        assertTrue(inState(audio, ShadowMediaPlayer.State.STARTED));
        assertTrue(inState(video, ShadowMediaPlayer.State.STARTED));

        View playPause = withText(v, "播放/暂停");
        playPause.performClick();
        assertTrue(inState(audio, ShadowMediaPlayer.State.PAUSED));
        playPause.performClick();
        assertTrue(inState(audio, ShadowMediaPlayer.State.STARTED));

        // off to the author's page and back: the audio is still there to play
        c.pause().stop();
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState());
        c.restart().resume();
        // After the restart, a single tap must start both the video and the audio.
        playPause.performClick();
        assertTrue(inState(video, ShadowMediaPlayer.State.STARTED));
        assertTrue(inState(audio, ShadowMediaPlayer.State.STARTED));
    }

    @Test
    public void discoverVideoDetailsOutliveAFailingServerAndReloadTheirCommentsFromTheFirstPage() throws Exception {
        Store.Account me = loggedIn();
        me.coins = 20;
        // A copy of dv2 with 12 comments, so the list needs two pages.
        String id = copyWithComments("mm_discover_video", "dv2", 12);
        opensOnAFailingServer(VideosActivity.class, id);

        View v = open(VideosActivity.class, "id", id, "mm_discover_video").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "山间小路骑行"));
        commentsReloadFromTheFirstPage(v);

        // each action answered with an error status: refused or without effect, the screen stays
        View bar = (View) v.findViewById(R.id.mRela_ping).getParent();
        String likes = text(bar, R.id.mText_likenum);
        RecyclerView list = v.findViewById(R.id.mRecyc_attention);
        StubServer.failing = 500;
        tapLater(bar, R.id.mImage_like);
        assertTrue(toast("点赞失败"));
        tapLater(v, R.id.btn_attention);
        tap(row(list, 0), R.id.mImage_like);
        tapLater(v, R.id.mRela_ping);
        send("发不出去");
        assertTrue(toast("评论失败"));
        tapLater(bar, R.id.mImage_gift);
        View gifts = popup();
        tap(gifts, R.id.gift_btn);
        tap(gifts, R.id.mLinear_topup);
        tap(popup(), R.id.mRela1);
        tapLater(bar, R.id.share);
        tap(popup(), R.id.share_wx);
        Ui.settle(500);
        StubServer.failing = 0;
        assertEquals(likes, text(bar, R.id.mText_likenum));
        assertEquals("关注", text(v, R.id.btn_attention));
        // Row 0 keeps the 1 like from the earlier reload, so the failed comment like changed
        // nothing.
        assertEquals("1", text(row(list, 0), R.id.mText_likenum));
        // 12 copied comments plus the one posted earlier make 13; the failed comment added none.
        assertEquals(13, rows("mm_comment", "belongId", id).size());
        // The failed gift and top-up must leave the coins and the orders untouched.
        assertEquals(20, me.coins);
        assertTrue(rows("mm_charge_order", "userId", me.id).isEmpty());
    }

    @Test
    public void theOtherVideoScreenOutlivesAFailingServerAndReloadsItsCommentsFromTheFirstPage() throws Exception {
        loggedIn();
        String id = copyWithComments("mm_discover_video", "dv1", 12);
        opensOnAFailingServer(VideobActivity.class, id);

        View v = open(VideobActivity.class, "id", id, "mm_discover_video").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "海边日落延时"));
        commentsReloadFromTheFirstPage(v);

        // a comment's like answered with an error status: without effect, the screen stays
        RecyclerView list = v.findViewById(R.id.mRecyc_attention);
        StubServer.failing = 500;
        tap(row(list, 0), R.id.mImage_like);
        Ui.settle(500);
        StubServer.failing = 0;
        assertEquals("1", text(row(list, 0), R.id.mText_likenum));
    }

    @Test
    public void theOtherVideoScreenPreparesItsAudioWithoutHoldingTheScreenAndOutlivesABadAudioAddress() throws Exception {
        loggedIn();
        // players as on a device: a call in the wrong state throws
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        String audioUrl = item("mm_discover_video", "dv1").get("audioUrl").getAsString();
        DataSource audioSource = DataSource.toDataSource(audioUrl);
        // the audio stream takes 5 s to prepare: the screen is not held meanwhile, the audio plays once it is ready
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, audioSource.equals(source) ? 5_000 : 0));
        long start = SystemClock.uptimeMillis();
        View v = open(VideobActivity.class, "id", "dv1", "mm_discover_video").getWindow().getDecorView();
        assertTrue(shows(v, R.id.mText_title, "海边日落延时"));
        MediaPlayer audio = player(audioUrl);
        assertTrue(SystemClock.uptimeMillis() - start < 5_000);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(audio).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(inState(audio, ShadowMediaPlayer.State.STARTED));
        // paused and played again with the video: the audio resumes with it
        View playPause = withText(v, "播放/暂停");
        playPause.performClick();
        assertTrue(inState(audio, ShadowMediaPlayer.State.PAUSED));
        playPause.performClick();
        assertTrue(inState(audio, ShadowMediaPlayer.State.STARTED));

        // an audio address that cannot be opened: the screen stays and the video plays
        String base = "http://www.media-files.example/app/sys/common/static/";
        // setDataSource with gone.m4a throws this IOException, so the audio can't be opened.
        ShadowMediaPlayer.addException(DataSource.toDataSource(base + "gone.m4a"), new IOException("unreachable"));
        // A copy with no comments and both URLs replaced.
        String id = copyWithComments("mm_discover_video", "dv1", 0, "audioUrl", base + "gone.m4a", "videoUrl", base + "gone.mp4");
        View w = open(VideobActivity.class, "id", id, "mm_discover_video").getWindow().getDecorView();
        assertTrue(shows(w, R.id.mText_title, "海边日落延时"));
        assertTrue(inState(player(base + "gone.mp4"), ShadowMediaPlayer.State.STARTED));
    }

    @Test
    public void authorPageShowsTheProfileWorksAndLikesAndFollows() throws Exception {
        Store.Account me = loggedIn();
        Store.Account author = store().accounts.get("a1");
        // a1 is given a liked video for the likes tab, and it is removed in finally because later
        // tests read the same store.
        author.likes.add("mm_video:v2");
        try {
            PersonalActivity screen = open(PersonalActivity.class, "authorId", "a1", null);
            View v = screen.getWindow().getDecorView();
            assertTrue(shows(v, R.id.mUser_name, "小林"));
            assertEquals("爱拍短视频", text(v, R.id.mUser_person));
            assertEquals("关注", text(v, R.id.btn_attention));
            // The follower count before following; after following it must be one more.
            int followers = Integer.parseInt(text(v, R.id.text_bi));

            ViewPager vp = v.findViewById(R.id.vp);
            assertEquals("作品", vp.getAdapter().getPageTitle(0));
            RecyclerView works = grid(screen, Work4Fragment.class);
            // The first page of works holds 10.
            assertTrue(Ui.waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 10));
            // newest first: the author's last post, which opens the post's screen
            row(works, 0).performClick();
            Intent post = shadowOf(screen).getNextStartedActivity();
            assertEquals(DyDetailActivity.class.getName(), post.getComponent().getClassName());
            // Newest first, so p12 is at row 0.
            assertEquals("p12", post.getStringExtra("id"));

            vp.setCurrentItem(1);
            RecyclerView likes = grid(screen, Work5Fragment.class);
            assertTrue(Ui.waitFor(() -> likes.getAdapter() != null && likes.getAdapter().getItemCount() == 1));
            row(likes, 0).performClick();
            Intent video = shadowOf(screen).getNextStartedActivity();
            assertEquals(VideActivity.class.getName(), video.getComponent().getClassName());
            assertEquals("v2", video.getStringExtra("id"));

            tapLater(v, R.id.btn_attention);
            assertTrue(toast("关注成功"));
            assertTrue(me.follows.contains("a1"));
            assertTrue(shows(v, R.id.text_bi, String.valueOf(followers + 1)));
            assertEquals("已关注", text(v, R.id.btn_attention));
        } finally {
            author.likes.remove("mm_video:v2");
        }
    }

    /** the work grid of that tab, once its page is made */
    private static RecyclerView grid(FragmentActivity screen, Class<?> tab) {
        // Waits for a fragment of that class with a view, since its view exists only once the
        // pager has built that page.
        assertTrue(Ui.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> tab.isInstance(f) && f.getView() != null)));
        return screen.getSupportFragmentManager().getFragments().stream().filter(tab::isInstance).findFirst().get()
                .getView().findViewById(R.id.recyclerview);
    }
}
