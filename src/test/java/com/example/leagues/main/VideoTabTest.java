/*
 * Exercises the video tab's two feeds end to end against the StubServer store. Each test registers
 * and logs in an account, opens VdFragment inside a bare AppCompatActivity, and drives its
 * RecyclerView pages by scrolling, forced scroll states and taps. Results are read both from the
 * views and from the store's tables, account fields and recorded calls, so each check ties a UI
 * action to what the server received. StubServer.failing switches the server to error answers for
 * a stretch and is set back to 0 afterwards. Tests that edit shared store rows restore them in
 * finally blocks.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.WeChat;
import com.example.leagues.adapter.GiftRewardAdapter;
import com.example.leagues.bean.GiftRewardBean;
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.find.VdsFragment;
import com.example.leagues.fragment.VideoFragment;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The video tab (VdFragment with "推荐" VideoFragment and "关注" VdsFragment) against the server stand-in. */
@RunWith(com.example.leagues.AppTestRunner.class)
public class VideoTabTest {
    /**
     * Shared by all tests, so each registered phone number is new: the first is 13900004100, the
     * next 13900004101, and so on.
     */
    private static int phones;
    /**
     * Every host opened in a test is kept here so leave() can pause and stop it.
     */
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();

    private static Store store() {
        return StubServer.store();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** a new account, logged in on the server and in the app's preferences */
    private static Store.Account loggedIn() {
        // The login answer becomes the app's "token" preference; with an empty token the screens
        // treat the user as logged out.
        Store.Account a = store().register("1390000" + (4100 + phones++), "abc123");
        SharedPreferencesUtils.setParam(app(), "token", store().login(a));
        return a;
    }

    /** leaving the screens: their players are released, as when the app goes to the background */
    @After
    public void leave() {
        for (ActivityController<AppCompatActivity> host : hosts) host.pause().stop();
    }

    /** the video tab as MainActivity shows it: VdFragment in an activity, on its "推荐" page */
    private VdFragment open() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(controller);
        AppCompatActivity host = controller.get();
        VdFragment vd = new VdFragment();
        // commitNow attaches the fragment synchronously, so its view exists once open() returns;
        // android.R.id.content puts it in the activity's root.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, vd).commitNow();
        return vd;
    }

    private static <T extends Fragment> T page(VdFragment vd, Class<T> type) {
        // Polls until a child fragment of that type exists and has created its view, since the
        // pager may build its pages after the parent.
        assertTrue(Ui.waitFor(() -> find(vd, type) != null && find(vd, type).getView() != null));
        return find(vd, type);
    }

    private static <T extends Fragment> T find(VdFragment vd, Class<T> type) {
        // The first child of the requested type is returned; null means that page has not been
        // created yet.
        for (Fragment f : vd.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** the recommended feed, loaded */
    private static RecyclerView feed(VdFragment vd) {
        return list(page(vd, VideoFragment.class));
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** the page of the list at that adapter position (waits until it is laid out) */
    private static View row(RecyclerView rv, int position) {
        // A holder exists for the position only once the adapter is set and that row is laid out,
        // so the wait covers both loading and layout.
        assertTrue(Ui.waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(position) != null));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** a swipe that ends on that page (the list settles there and goes idle, as after a fling) */
    private static void swipeTo(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        row(rv, position);
        // setScrollState is private in RecyclerView, so it is called by reflection. Going to
        // DRAGGING and then IDLE fires the scroll listeners' idle callback as a real fling would,
        // and the per-page actions checked here rely on that callback.
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        // Gives the idle handler's posted work and its requests 100 ms to run before the caller
        // checks.
        Ui.settle(100);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
    }

    /** taps after ClickHelper's double-tap guard has passed */
    private static void tapLater(View v, int id) {
        Ui.settle(600);
        tap(v, id);
    }

    /** the content of the popup the last tap opened */
    private static View popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    private static boolean toast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text also passes
        // until a newer one replaces it.
        return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        // Rows without the key are skipped, and values are compared as strings, so numeric fields
        // must be passed as their text.
        for (JsonObject o : store().table(table)) if (o.has(key) && value.equals(o.get(key).getAsString())) out.add(o);
        return out;
    }

    private static JsonObject video(String id) {
        // Returns the stored object itself, so a property set on it changes what the server sends
        // next.
        return store().items.get("mm_video").get(id);
    }

    private static String authorOf(String videoId) {
        return video(videoId).get("authorId").getAsString();
    }

    /** a new author's videos ("关注的第1个" first), each with that many comments (oldest first) */
    private static List<String> newAuthorsVideos(int... comments) {
        List<String> ids = new ArrayList<>();
        // The author's registration and all inserts happen under the store's monitor, so code
        // locking the same store sees either none of them or all of them.
        synchronized (store()) {
            Store.Account author = store().register("1390000" + (4100 + phones++), "abc123");
            for (int n = 1; n <= comments.length; n++) {
                JsonObject v = new JsonObject();
                v.addProperty("title", "关注的第" + n + "个");
                v.addProperty("authorId", author.id);
                v.addProperty("videoUrl", "http://www.media-files.example/app/sys/common/static/" + author.id + "_" + n + ".mp4");
                v.addProperty("star", 0);
                String id = store().add("mm_video", v).get("id").getAsString();
                ids.add(id);
                // For example, newAuthorsVideos(12, 3) makes two videos, the first with 12
                // comments and the second with 3; the empty parentId and rootId make each one a
                // top-level comment.
                for (int c = 1; c <= comments[n - 1]; c++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("belongId", id);
                    o.addProperty("belongTable", "mm_video");
                    o.addProperty("parentId", "");
                    o.addProperty("rootId", "");
                    o.addProperty("userId", "a1");
                    o.addProperty("comment", "第" + n + "个的第" + c + "条评论");
                    o.addProperty("createTime", "2026-01-05 10:00:00");
                    o.addProperty("starNum", 0);
                    store().add("mm_comment", o);
                }
            }
        }
        return ids;
    }

    /** the "关注" page of a new video tab */
    private RecyclerView following() {
        VdFragment vd = open();
        // Index 0 of the tab's pager is the "关注" page.
        vd.vp.setCurrentItem(0);
        return list(page(vd, VdsFragment.class));
    }

    @Test
    public void recommendedFeedBindsTheServersVideosInsertsAdsReportsViewsAndRefreshes() throws Exception {
        Store.Account me = loggedIn();
        VdFragment vd = open();
        RecyclerView rv = feed(vd);
        View first = row(rv, 0);
        assertEquals("第1个短视频", text(first, R.id.mText_title));
        assertEquals("@" + store().accounts.get(authorOf("v1")).nickname, text(first, R.id.mText_Author));
        // The shown comment count must equal the number of stored comments that belong to v1.
        assertEquals(String.valueOf(rows("mm_comment", "belongId", "v1").size()), text(first, R.id.ping_text));
        // me.track holds the views the server recorded for this account, as table:id entries.
        assertTrue(Ui.waitFor(() -> me.track.contains("mm_video:v1")));
        // At least one statistics call with pageName=0 must have reached the server.
        assertTrue(store().calls.stream().anyMatch(c -> c.startsWith("mm/statistics/android/add") && c.contains("pageName=0")));
        // two feed ads arrive and are put in at positions 3 and 7
        assertTrue(Ui.waitFor(() -> rv.getAdapter().getItemCount() > 200 && rv.getAdapter().getItemViewType(3) == 1));
        assertEquals(1, rv.getAdapter().getItemViewType(7));
        swipeTo(rv, 3);
        assertFalse(text(row(rv, 3), R.id.text_title).isEmpty());
        // Settling on the ad must make the server record a guang_gao task for this account.
        assertTrue(Ui.waitFor(() -> rows("mm_task_record", "userId", me.id).stream().anyMatch(o -> o.get("type").getAsString().equals("guang_gao"))));
        // the page after the ad is the 4th video, and that is the one reported viewed
        swipeTo(rv, 4);
        // Positions 0 to 2 are v1 to v3, and the ad at 3 shifts v4 to position 4. v5 must not be
        // reported, so only the page the list stopped on counts.
        assertEquals("第4个短视频", text(row(rv, 4), R.id.mText_title));
        assertTrue(Ui.waitFor(() -> me.track.contains("mm_video:v4")));
        assertFalse(me.track.contains("mm_video:v5"));

        // Editing the stored title changes what the next load returns; finally restores it so
        // later tests see the seeded row.
        video("v1").addProperty("title", "重新拍过的第1个");
        try {
            // Ui.pull triggers the swipe-refresh layout, and the refreshed first row must show the
            // new title.
            Ui.pull(page(vd, VideoFragment.class).getView().findViewById(R.id.refreshLayout));
            assertTrue(Ui.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null
                    && text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.mText_title).equals("重新拍过的第1个")));
        } finally {
            video("v1").addProperty("title", "第1个短视频");
        }
    }

    @Test
    public void followingFeedListsTheFollowedAuthorsVideosAndActionsAskForLoginWithoutAToken() throws Exception {
        // An empty token makes the heart ask for login instead of sending a like.
        SharedPreferencesUtils.setParam(app(), "token", "");
        VdFragment vd = open();
        View first = row(feed(vd), 0);
        tap(first, R.id.mImage_heart);
        assertEquals("您还没有登录，请先登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Without a token the following page sets no adapter on its list.
        assertNull(list(page(vd, VdsFragment.class)).getAdapter());

        Store.Account me = loggedIn();
        me.follows.add("a3");
        // A fresh tab is opened so the following page loads with the new token.
        vd = open();
        vd.vp.setCurrentItem(0);
        RecyclerView following = list(page(vd, VdsFragment.class));
        View top = row(following, 0);
        assertEquals("@" + store().accounts.get("a3").nickname, text(top, R.id.mText_Author));
        // The adapter must hold exactly a3's videos: its count equals the number of a3's rows in
        // the store.
        assertEquals(rows("mm_video", "authorId", "a3").size(), following.getAdapter().getItemCount());
        assertTrue(Ui.waitFor(() -> me.track.contains("mm_video:" + rows("mm_video", "authorId", "a3").get(0).get("id").getAsString())));
        tap(top, R.id.mImage_head);
        // The head tap must start PersonalActivity with the author's id as the authorId extra.
        Intent author = shadowOf(vd.getActivity()).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("a3", author.getStringExtra("authorId"));
    }

    @Test
    public void followingFeedKeepsEachVideosOwnLikeAndOpensEachVideosCommentsAtTheirFirstPage() throws Exception {
        Store.Account me = loggedIn();
        // Twelve videos give room to move 10 pages away and back. The first has 12 comments, which
        // is two pages, the second has 3, and the rest have none.
        List<String> ids = newAuthorsVideos(12, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        me.follows.add(video(ids.get(0)).get("authorId").getAsString());
        // all but the first liked before
        for (String id : ids.subList(1, ids.size())) me.likes.add("mm_video:" + id);
        RecyclerView rv = following();
        assertEquals("关注的第1个", text(row(rv, 0), R.id.mText_title));
        // the first is liked after the next one (liked) was bound: the first is liked
        swipeTo(rv, 1);
        swipeTo(rv, 0);
        View first = row(rv, 0);
        tapLater(first, R.id.mImage_heart);
        assertTrue(Ui.waitFor(() -> me.likes.contains("mm_video:" + ids.get(0))));
        assertTrue(Ui.waitFor(() -> text(first, R.id.like_text).equals("1")));
        // 10 pages on and back: the first still shows its like, and its heart takes the like back
        for (int page = 1; page <= 10; page++) swipeTo(rv, page);
        swipeTo(rv, 0);
        View again = row(rv, 0);
        // After ten pages away, the first row must still show 1, so the count comes from that
        // video and not from view state left behind.
        assertEquals("1", text(again, R.id.like_text));
        tapLater(again, R.id.mImage_heart);
        assertTrue(Ui.waitFor(() -> !me.likes.contains("mm_video:" + ids.get(0))));
        assertTrue(Ui.waitFor(() -> text(again, R.id.like_text).equals("0")));
        // Taking back the first video's like must leave the second video's like in place.
        assertTrue(me.likes.contains("mm_video:" + ids.get(1)));

        // the first's comments paged to their end, then the second's: those start at their first page
        tap(again, R.id.mImage_ping);
        View comments = popup();
        RecyclerView list = comments.findViewById(R.id.mRecyc_photo);
        // Comments load 10 at a time: of 12 stored comments, 10 show first, and all 12 show after
        // the ScrollView is scrolled to its bottom.
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        comments.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 12));
        // mRela_layout closes the comment popup before the list moves to the next video.
        tap(comments, R.id.mRela_layout);
        swipeTo(rv, 1);
        tap(row(rv, 1), R.id.mImage_ping);
        RecyclerView second = popup().findViewById(R.id.mRecyc_photo);
        // The second video's popup must show all 3 of its comments, newest first, so no paging
        // position carries over from the first video.
        assertTrue(Ui.waitFor(() -> second.getAdapter() != null && second.getAdapter().getItemCount() == 3));
        assertEquals("第2个的第3条评论", text(row(second, 0), R.id.mText_title));
    }

    @Test
    public void followingFeedOutlivesAServerAnsweringWithAnErrorStatus() throws Exception {
        Store.Account me = loggedIn();
        // A known balance of 20 makes any charge taken while the server fails visible at the end.
        me.coins = 20;
        me.follows.add("a3");
        // the "关注" page on its own: its list answered with an error status shows the empty note
        StubServer.failing = 500;
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        hosts.add(controller);
        VdsFragment page = new VdsFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // rela1 is the empty note, and it must show once the failed answer is handled.
        assertTrue(Ui.waitFor(() -> page.getView().findViewById(R.id.rela1).getVisibility() == View.VISIBLE));
        StubServer.failing = 0;
        // With the server answering normally again, a pull to refresh must fill the list.
        Ui.pull(page.getView().findViewById(R.id.refreshLayout));
        RecyclerView rv = list(page);
        // The like count before the failures, to compare with at the end.
        String likes = text(row(rv, 0), R.id.like_text);
        String liked = "mm_video:" + rows("mm_video", "authorId", "a3").get(0).get("id").getAsString();

        // each action answered with an error status: refused or without effect, the page stays
        StubServer.failing = 500;
        // Swiping away and back makes the per-page requests go out while the server fails, too.
        swipeTo(rv, 1);
        swipeTo(rv, 0);
        View top = row(rv, 0);
        tapLater(top, R.id.mImage_heart);
        tapLater(top, R.id.mImage_guan);
        tap(top, R.id.mImage_ping);
        View comments = popup();
        // tapLater is needed because the comments popup was opened by a tap just before.
        tapLater(comments, R.id.mRela_ping);
        View write = popup();
        ((EditText) write.findViewById(R.id.mEdit_commet)).setText("发不出去");
        tap(write, R.id.mImage_send);
        assertTrue(toast("评论失败"));
        tap(comments, R.id.mRela_layout);
        tapLater(top, R.id.mImage_gift);
        View gifts = popup();
        // The gift is sent, top-up opens its popup, and mRela1 picks an amount there; then sharing
        // opens its own popup. All of these requests fail.
        tap(gifts, R.id.gift_btn);
        tap(gifts, R.id.mLinear_topup);
        tap(popup(), R.id.mRela1);
        tapLater(top, R.id.mImage_share);
        tap(popup(), R.id.share_wx);
        // Lets the outstanding failing requests finish before the server is switched back.
        Ui.settle(500);
        StubServer.failing = 0;
        // Nothing may have changed: the same like count and like set, 20 coins, and no comment or
        // charge order stored for this account.
        assertEquals(likes, text(top, R.id.like_text));
        assertFalse(me.likes.contains(liked));
        assertEquals(20, me.coins);
        assertTrue(rows("mm_comment", "userId", me.id).isEmpty());
        assertTrue(rows("mm_charge_order", "userId", me.id).isEmpty());
    }

    @Test
    public void followAndLikeChangeTheServerAndEachVideoKeepsItsOwnLikeState() throws Exception {
        Store.Account me = loggedIn();
        String author = authorOf("v1");
        // v2 is liked beforehand, so the next page differs from the first in like state.
        me.likes.add("mm_video:v2");
        // The like must raise v1's stored star count by exactly 1, both on screen and in the
        // store.
        int stars = video("v1").get("star").getAsInt();
        RecyclerView rv = feed(open());
        View first = row(rv, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.mImage_guan).getVisibility());
        // The follow button must hide once the server accepts the follow.
        tapLater(first, R.id.mImage_guan);
        assertTrue(toast("关注成功"));
        assertTrue(me.follows.contains(author));
        assertEquals(View.GONE, first.findViewById(R.id.mImage_guan).getVisibility());

        tapLater(first, R.id.mImage_heart);
        assertTrue(Ui.waitFor(() -> text(first, R.id.like_text).equals(String.valueOf(stars + 1))));
        assertTrue(me.likes.contains("mm_video:v1"));
        assertEquals(stars + 1, video("v1").get("star").getAsInt());
        // 10 pages on (the next one liked before) and back: the first keeps its count, its heart takes the like back
        for (int page = 1; page <= 10; page++) swipeTo(rv, page);
        swipeTo(rv, 0);
        View again = row(rv, 0);
        assertEquals(String.valueOf(stars + 1), text(again, R.id.like_text));
        tapLater(again, R.id.mImage_heart);
        assertTrue(Ui.waitFor(() -> !me.likes.contains("mm_video:v1")));
        // Taking the like back lowers the stored star count to its starting value.
        assertEquals(stars, video("v1").get("star").getAsInt());
        assertTrue(Ui.waitFor(() -> text(again, R.id.like_text).equals(String.valueOf(stars))));
        assertTrue(me.likes.contains("mm_video:v2"));
    }

    @Test
    public void commentsArePagedPostedAnsweredAndLiked() throws Exception {
        Store.Account me = loggedIn();
        View first = row(feed(open()), 0);
        tap(first, R.id.mImage_ping);
        View comments = popup();
        RecyclerView list = comments.findViewById(R.id.mRecyc_photo);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // The list is newest first: of v1's 12 comments, the 12th heads the first page.
        assertEquals("第12条评论", text(row(list, 0), R.id.mText_title));
        // the bottom of the list loads the next page
        comments.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 12));

        tapLater(comments, R.id.mRela_ping);
        View write = popup();
        // Sending empty text is refused with "请先输入".
        tap(write, R.id.mImage_send);
        assertTrue(toast("请先输入"));
        EditText edit = write.findViewById(R.id.mEdit_commet);
        edit.setText("真好看!");
        // Deleting the range 3 to 4 removes the trailing "!", so the stored comment must read
        // "真好看": the edited text, not the typed one.
        edit.getText().delete(3, 4);
        tap(write, R.id.mImage_send);
        assertTrue(toast("评论成功"));
        // This account had no comments before, so its first row is the comment just posted.
        JsonObject mine = rows("mm_comment", "userId", me.id).get(0);
        assertEquals("真好看", mine.get("comment").getAsString());
        // the list starts again from its first page, newest first
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 10 && text(row(list, 0), R.id.mText_title).equals("真好看")));

        // mText_hui opens the reply box for that comment, and the reply is stored with parentId
        // set to the comment's id.
        tap(row(list, 0), R.id.mText_hui);
        View reply = popup();
        ((EditText) reply.findViewById(R.id.mEdit_commet)).setText("谢谢");
        tap(reply, R.id.mImage_send);
        assertTrue(Ui.waitFor(() -> rows("mm_comment", "parentId", mine.get("id").getAsString()).size() == 1));
        // The collapsed bar shows the reply count; tapping mLinear_child opens the replies in
        // mRecyc_child.
        assertTrue(Ui.waitFor(() -> text(row(list, 0), R.id.mText_num).equals("展开1条回复")));
        tap(row(list, 0), R.id.mLinear_child);
        RecyclerView answers = row(list, 0).findViewById(R.id.mRecyc_child);
        assertEquals("谢谢", text(row(answers, 0), R.id.mText_title));

        // A liked comment is stored in me.likes as "mm_comment:" plus its id, and the count beside
        // it becomes 1.
        tap(row(list, 0), R.id.mImage_like);
        assertTrue(Ui.waitFor(() -> me.likes.contains("mm_comment:" + mine.get("id").getAsString())));
        assertTrue(Ui.waitFor(() -> text(row(list, 0), R.id.mText_likenum).equals("1")));

        // the next comment answered too: each bar opens its own comment's replies
        tap(row(list, 1), R.id.mText_hui);
        View second = popup();
        ((EditText) second.findViewById(R.id.mEdit_commet)).setText("同感");
        tap(second, R.id.mImage_send);
        assertTrue(Ui.waitFor(() -> text(row(list, 1), R.id.mText_num).equals("展开1条回复")));
        tap(row(list, 0), R.id.mLinear_child);
        tap(row(list, 1), R.id.mLinear_child);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.mRecyc_child).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.mRecyc_child).getVisibility());
        // An expanded bar shows "收起" in place of the count.
        assertEquals("收起", text(row(list, 1), R.id.mText_num));
    }

    @Test
    public void aGiftLowersTheBalanceAndShowsInTheRankingAndTooLittleBalanceIsRefused() throws Exception {
        Store.Account me = loggedIn();
        // With 20 coins, the default gift must bring the balance to 19, and the author must gain
        // the same 1 coin.
        me.coins = 20;
        Store.Account author = store().accounts.get(authorOf("v1"));
        int authorCoins = author.coins;
        tapLater(row(feed(open()), 0), R.id.mImage_gift);
        View gifts = popup();
        RecyclerView grid = gifts.findViewById(R.id.mRecyc_gift);
        assertTrue(Ui.waitFor(() -> text(gifts, R.id.mtext_mm).equals("20") && grid.getAdapter() != null));
        // The grid offers 6 gifts.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gifts.findViewById(R.id.mNote_login).getVisibility());

        tap(gifts, R.id.gift_btn);
        assertTrue(toast("赠送成功"));
        assertEquals(19, me.coins);
        assertEquals(authorCoins + 1, author.coins);
        assertTrue(Ui.waitFor(() -> text(gifts, R.id.mtext_mm).equals("19")));
        RecyclerView ranking = gifts.findViewById(R.id.mRecyc_gift_list);
        // The ranking must list one sender, this account, whose line describes one 小心心.
        assertTrue(Ui.waitFor(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() == 1));
        assertEquals(me.nickname, text(row(ranking, 0), R.id.mText_Author));
        assertEquals("送来一个小心心", text(row(ranking, 0), R.id.mText_gift));

        // Choosing the sixth gift and sending it must be refused with 19 coins left, and the
        // balance must stay 19.
        tap(row(grid, 5), R.id.mLinear_gift);
        tap(gifts, R.id.gift_btn);
        assertTrue(toast("MM币余额不足，请先充值"));
        assertEquals(19, me.coins);
    }

    @Test
    public void theGiftRankingBuildsEachSendersLineFromItsOwnGifts() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView ranking = new RecyclerView(host);
        ranking.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(ranking);
        List<GiftRewardBean.ResultBean> senders = new ArrayList<>();
        // Gson reads this lenient JSON, with unquoted names and single quotes, into one sender
        // with one gift.
        senders.add(new Gson().fromJson("{nickname:'小林',giftList:[{giftName:'小心心',quantity:1}]}", GiftRewardBean.ResultBean.class));
        GiftRewardAdapter adapter = new GiftRewardAdapter(host, senders);
        ranking.setAdapter(adapter);
        assertEquals("送来一个小心心", text(row(ranking, 0), R.id.mText_gift));
        // the list's contents replaced and the adapter told, as its callers must
        senders.set(0, new Gson().fromJson("{nickname:'阿青',giftList:[{giftName:'火箭',quantity:2}]}", GiftRewardBean.ResultBean.class));
        adapter.notifyDataSetChanged();
        assertTrue(Ui.waitFor(() -> text(row(ranking, 0), R.id.mText_Author).equals("阿青")));
        // Quantity 2 shows as "二个", so the line is built from the new element's own gift list.
        assertEquals("送来二个火箭", text(row(ranking, 0), R.id.mText_gift));
    }

    @Test
    public void aFeedOfFewerThan200VideosShowsThemAndServerErrorsLeaveItWorking() throws Exception {
        Store.Account me = loggedIn();
        me.coins = 20;
        List<JsonObject> removed = new ArrayList<>();
        synchronized (store()) {
            // Removing v200 to v210, 11 videos, makes the feed shorter; the removed objects are
            // kept and put back in finally for later tests.
            for (int n = 200; n <= 210; n++) removed.add(store().items.get("mm_video").remove("v" + n));
        }
        try {
            RecyclerView rv = feed(open());
            View first = row(rv, 0);
            assertEquals("第1个短视频", text(first, R.id.mText_title));
            // The ad must still appear at position 3 in the shorter feed.
            assertTrue(Ui.waitFor(() -> rv.getAdapter().getItemViewType(3) == 1 && rv.getAdapter().getItemCount() >= 199));
            String likes = text(first, R.id.like_text);

            // the server answers with an error status and no body: a like, a gift, the watched ad and a viewing track
            StubServer.failing = 500;
            tapLater(first, R.id.mImage_heart);
            Ui.settle(500);
            assertEquals(likes, text(first, R.id.like_text));
            tapLater(first, R.id.mImage_gift);
            tap(popup(), R.id.gift_btn);
            Ui.settle(500);
            assertEquals(20, me.coins);
            swipeTo(rv, 3);
            Ui.settle(500);
            swipeTo(rv, 4);
            Ui.settle(500);
            // The ad page and v4's page are reached while the server fails, so v4's view must not
            // be recorded.
            assertFalse(me.track.contains("mm_video:v4"));
        } finally {
            StubServer.failing = 0;
            synchronized (store()) {
                for (JsonObject v : removed) store().items.get("mm_video").put(v.get("id").getAsString(), v);
            }
        }
    }

    @Test
    public void topUpMakesAnOrderThatStaysUnpaid() throws Exception {
        Store.Account me = loggedIn();
        // A balance of 5 shows at the end that unpaid orders add no coins.
        me.coins = 5;
        tapLater(row(feed(open()), 0), R.id.mImage_gift);
        tap(popup(), R.id.mLinear_topup);
        View topUp = popup();
        // The top-up popup must show its loaded prices before an amount is chosen.
        assertTrue(Ui.waitFor(() -> text(topUp, R.id.mText_money).equals("￥1") && text(topUp, R.id.text_mm5).equals("1280MM币")));
        // PayTask is set to report no payment, so each top-up here ends unpaid.
        PayTask.setPaidForTest(false);
        tap(topUp, R.id.mRela2);
        assertTrue(toast("充值失败"));
        JsonObject order = rows("mm_charge_order", "userId", me.id).get(0);
        // mRela2 must create an order for 60 coins that stays unpaid.
        assertEquals(60, order.get("mmVirtualCurrency").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());

        tap(topUp, R.id.mRela6);
        View custom = popup();
        tap(custom, R.id.topup_btn);
        assertTrue(toast("请先输入"));
        ((EditText) custom.findViewById(R.id.edit_summary)).setText("30");
        // Clearing the toasts makes the next check wait for a new "充值失败" rather than match the
        // earlier one.
        ShadowToast.reset();
        tap(custom, R.id.topup_btn);
        assertTrue(toast("充值失败"));
        // The second order for this account carries the typed 30.
        assertEquals(30, rows("mm_charge_order", "userId", me.id).get(1).get("mmVirtualCurrency").getAsInt());
        assertEquals(5, me.coins);
    }

    @Test
    public void aShareResultFromWeChatIsReportedOnce() throws Exception {
        Store.Account me = loggedIn();
        View first = row(feed(open()), 0);
        tapLater(first, R.id.mImage_share);
        tap(popup(), R.id.share_wx);
        // The share waits for a reply, and WeChat.answers() supplies it.
        assertTrue(Ui.waitFor(WeChat::waitingForReply));
        WeChat.answers();
        assertTrue(Ui.waitFor(() -> rows("mm_task_record", "userId", me.id).size() == 1));
        // Waiting 300 ms more and counting again checks that the result is recorded only once.
        Ui.settle(300);
        assertEquals(1, rows("mm_task_record", "userId", me.id).size());
        assertEquals("fen_xiang_hao_you", rows("mm_task_record", "userId", me.id).get(0).get("type").getAsString());

        // to Moments: the shared video's screen also tells the user what the server said
        tapLater(first, R.id.mImage_share);
        tap(popup(), R.id.share_friends);
        assertTrue(Ui.waitFor(WeChat::waitingForReply));
        WeChat.answers();
        assertTrue(toast("分享朋友圈成功"));
    }
}
