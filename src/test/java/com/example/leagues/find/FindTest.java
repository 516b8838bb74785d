/*
 * Drives the find tab's screens in Robolectric against StubServer's Store, logged in as an account
 * registered before each test. Each test builds an activity, or hosts a fragment in a bare
 * AppCompatActivity, and then idles the main looper until the server's replies have filled a
 * RecyclerView. The static helpers read shown rows and popups, follow a started intent into the
 * next screen, and space taps apart. item and comments read or seed the Store under its lock.
 * Tests that edit stored rows put them back in finally blocks. StubServer.failing selects the
 * server's behaviour: 500 answers with an error status, -1 means no network, and 0 serves
 * normally.
 */
package com.example.leagues.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.dialog.LoadingDialog;
import com.example.leagues.fuli.FindFragment;
import com.example.leagues.main.DyDetailActivity;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The find tab's lists (jokes, pictures) and detail screens, logged in, against the server stand-in. */
@RunWith(AppTestRunner.class)
public class FindTest {
    /**
     * The Store the server answers from. Every read or change here synchronizes on it, so that
     * each one is a single step with respect to the requests being served.
     */
    private Store store;
    /**
     * The account registered in logIn. Tests check its likes, follows and track sets to confirm
     * that a tap reached the server.
     */
    private Store.Account me;

    /**
     * Runs before each test, so every screen in the test is built with this account's token
     * already stored.
     */
    @Before
    public void logIn() {
        // Count and registration sit in one synchronized block, so the size read for the number
        // and the register call see the same accounts. For example, with 3 accounts stored, the
        // number is "1396000" + 1003.
        store = StubServer.store();
        String token;
        synchronized (store) {
            me = store.register("1396000" + (1000 + store.accounts.size()), "secret1");
            token = store.login(me);
        }
        // Stored under the key "token" before any screen is built.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "token", token);
    }

    /**
     * Waits up to Ui.waitFor's 20 s for the latest toast to show exactly this text. When no toast
     * has been shown yet, the latest text is null, and text.equals(null) is simply false.
     */
    static boolean toast(String text) {
        return Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * under root has it. Either way the test fails at this point.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same as the View form, but searches the activity's window.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the shown row at that position, once the list has laid out its changes (a frame later) */
    static View row(RecyclerView list, int position) {
        // Advancing the looper by 20 ms runs the pending layout pass. Without it, a row added or
        // rebound by the last reply has no view holder yet, and the null result fails the test
        // with a NullPointerException on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the content of the last PopupWindow Robolectric saw. The isShowing check stops a
     * popup dismissed in an earlier step from being read by mistake.
     */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p.getContentView();
    }

    /** the screen the activity started last, started as the app does */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the
        // activity started after this one.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // The activity is built from the app's own intent, so the extras it put there reach the
        // new screen.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /**
     * Reads one stored row of the table by id while holding the Store's lock.
     */
    private JsonObject item(String table, String id) throws Exception {
        synchronized (store) {
            return store.item(table, id);
        }
    }

    /**
     * One page of jokes is 10 rows, so the wait ends when the first reply has been bound.
     */
    @Test
    public void jokesListLikeACardLoadMoreAndOpenAJoke() throws Exception {
        JokeActivity jokes = Robolectric.buildActivity(JokeActivity.class).setup().get();
        RecyclerView list = jokes.findViewById(R.id.mRecyc_joke);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // The joke's id is found by matching the card's title against the stored rows. Rows
        // without a title are skipped, and if several titles match, the last one wins.
        String title = text(row(list, 2), R.id.mText_title);
        String id = null;
        synchronized (store) {
            for (JsonObject j : store.table("mm_jokes")) if (j.has("title") && j.get("title").getAsString().equals(title)) id = j.get("id").getAsString();
        }
        // The card's author must be the nickname of the account named by the row's authorId.
        assertEquals(store.accounts.get(item("mm_jokes", id).get("authorId").getAsString()).nickname, text(row(list, 2), R.id.mText_Author));

        // like from the card: stored, the card counts it; a second like is refused
        row(list, 2).findViewById(R.id.mLinear_like).performClick();
        assertTrue(toast("点赞成功"));
        assertEquals(1, item("mm_jokes", id).get("likeNum").getAsInt());
        assertTrue(me.likes.contains("mm_jokes:" + id));
        // The result of waitFor is ignored and the next line asserts instead, so a timeout reports
        // the text actually shown rather than just false.
        Ui.waitFor(() -> "1".equals(text(row(list, 2), R.id.mText_bo)));
        assertEquals("1", text(row(list, 2), R.id.mText_bo));
        // 600 ms lets the app's double-tap guard pass. Without it, the second tap could be
        // swallowed, and the refusal toast would never come.
        Ui.settle(600);
        row(list, 2).findViewById(R.id.mLinear_like).performClick();
        assertTrue(toast("已经点过赞了"));
        // The count stays at 1, so the refused like changed nothing on the server.
        assertEquals(1, item("mm_jokes", id).get("likeNum").getAsInt());

        // the bottom of the list loads the next batch
        jokes.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 20));

        // a row opens its details, bound from the server, the view counted
        row(list, 2).findViewById(R.id.mLinear_details).performClick();
        // The details screen is started from the intent the row's click sent, carrying the joke's
        // id and table.
        JokeDetailsActivity joke = next(jokes, JokeDetailsActivity.class);
        assertTrue(Ui.waitFor(() -> title.equals(text(joke, R.id.mText_title))));
        // Opening the details is the first view of this joke, so pageView goes from 0 to 1, and
        // the id is added to the account's track.
        assertEquals(1, item("mm_jokes", id).get("pageView").getAsInt());
        assertEquals("1", text(joke, R.id.mText_see));
        // The like count shows 1, from the like made on the card before the page was opened.
        assertEquals("1", text(joke, R.id.mText_likenum));
        assertEquals("评论（0）", text(joke, R.id.mText_ping));
        assertEquals(View.VISIBLE, joke.findViewById(R.id.mImage_video).getVisibility());
        assertEquals(View.GONE, joke.findViewById(R.id.video).getVisibility());
        assertTrue(me.track.contains("mm_jokes:" + id));

        // liked from its card, the like is taken back here; the author's head opens the author's page
        Ui.settle(600);
        joke.findViewById(R.id.mImage_like).performClick();
        // Since the account already liked this joke on the card, the like button here takes the
        // like back, and both the shown and the stored count return to 0.
        assertTrue(toast("取消点赞"));
        assertEquals("0", text(joke, R.id.mText_likenum));
        assertEquals(0, item("mm_jokes", id).get("likeNum").getAsInt());
        Ui.settle(600);
        joke.findViewById(R.id.image_head).performClick();
        Intent author = shadowOf(joke).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), author.getComponent().getClassName());
        // The author page gets the joke's authorId as an extra.
        assertEquals(item("mm_jokes", id).get("authorId").getAsString(), author.getStringExtra("authorId"));
    }

    @Test
    public void textOnlyJokesAreListedWithoutAPictureAndOpen() throws Exception {
        // j2 gets an empty img and j3 loses the field entirely, covering both ways a joke can have
        // no picture. The original values are saved first so the finally block can put them back.
        JsonObject empty = item("mm_jokes", "j2"), none = item("mm_jokes", "j3");
        String emptyImg = empty.get("img").getAsString(), noneImg = none.get("img").getAsString();
        synchronized (store) {
            empty.addProperty("img", "");
            none.remove("img");
        }
        try {
            JokeActivity jokes = Robolectric.buildActivity(JokeActivity.class).setup().get();
            RecyclerView list = jokes.findViewById(R.id.mRecyc_joke);
            assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
            // In this list, position 3 shows the joke whose title carries number 2 (position − 1),
            // and position 4 shows number 3. These are the two jokes changed above.
            for (int position : new int[] {3, 4}) {
                View row = row(list, position);
                assertEquals("第" + (position - 1) + "个段子：今天又被自己笑醒了", text(row, R.id.mText_title));
                assertEquals(View.GONE, row.findViewById(R.id.mImage_video).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.mRecyc_attention).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.ll_starts).getVisibility());
            }
            // Rows with pictures still show them, so the hidden boxes above come from the missing
            // img and not from the layout.
            assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.mImage_video).getVisibility());
            assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_starts).getVisibility());   // the video joke
            // each opens its details, and the author's head there opens the author's page
            for (int position : new int[] {3, 4}) {
                String title = text(row(list, position), R.id.mText_title);
                // Each round waits for the double-tap guard before tapping, and again before the
                // author's head is tapped.
                Ui.settle(600);
                row(list, position).findViewById(R.id.mLinear_details).performClick();
                JokeDetailsActivity joke = next(jokes, JokeDetailsActivity.class);
                assertTrue(Ui.waitFor(() -> title.equals(text(joke, R.id.mText_title))));
                Ui.settle(600);
                joke.findViewById(R.id.image_head).performClick();
                assertEquals(PersonalActivity.class.getName(), shadowOf(joke).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            synchronized (store) {
                // addProperty puts the field back on both rows, including j3, where it had been
                // removed.
                empty.addProperty("img", emptyImg);
                none.addProperty("img", noneImg);
            }
        }
    }

    @Test
    public void aCategoryVideoWithAShortPictureNameIsListed() throws Exception {
        // dva2 is the second video of category 1. Its img is set to a two-letter relative name,
        // and the finally block restores it.
        JsonObject video = item("mm_discover_video", "dva2");
        String img = video.get("img").getAsString();
        synchronized (store) {
            video.addProperty("img", "v2");                                     // a relative name of two letters
        }
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ElementActivity.class)
                    .putExtra("categoryType", 1).putExtra("categoryName", "美女");
            ElementActivity element = Robolectric.buildActivity(ElementActivity.class, open).setup().get();
            RecyclerView list = element.findViewById(R.id.mRecyc_joke);
            assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
            // Row 1 still binds its title and duration, so the short img name did not stop the
            // list from binding.
            assertEquals("美女视频2", text(row(list, 1), R.id.mText_title));
            assertEquals("1:05", text(row(list, 1), R.id.text_time));
        } finally {
            synchronized (store) {
                video.addProperty("img", img);
            }
        }
    }

    @Test
    public void postACommentOnAJokeAfterPagingTheComments() throws Exception {
        // Seeds 12 comments on jg1, two more than one page of 10, so paging can be seen.
        comments("mm_jokes", "jg1", 12);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JokeDetailsActivity.class)
                .putExtra("id", "jg1").putExtra("tableName", "mm_jokes");
        JokeDetailsActivity joke = Robolectric.buildActivity(JokeDetailsActivity.class, open).setup().get();
        RecyclerView comments = joke.findViewById(R.id.mRecyc_photo);
        assertTrue(Ui.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 10));
        // three pictures: the grid
        assertEquals(View.VISIBLE, joke.findViewById(R.id.mRecyc_attention).getVisibility());
        // The joke jg1 has three pictures, which the screen lays out as a grid of 3.
        assertEquals(3, ((RecyclerView) joke.findViewById(R.id.mRecyc_attention)).getAdapter().getItemCount());
        joke.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 12));
        // a pull reloads from the first page
        Ui.pull(joke.findViewById(R.id.refreshLayout));
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 10));
        // After the pull, the first row is the last comment seeded (number 12), so the reload
        // started again from page one.
        assertEquals("旧评论12", text(row(comments, 0), R.id.mText_title));
        // Scrolling to the top first is needed because scrollTo to the position the view already
        // holds reports no scroll change, so no next page would be asked for.
        joke.findViewById(R.id.scroll).scrollTo(0, 0);
        joke.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 12));

        joke.findViewById(R.id.mRela_ping).performClick();
        View ping = popup();
        // Sending with an empty box is refused at once in the app, without a request, so the toast
        // is checked immediately without waiting.
        ping.findViewById(R.id.mImage_send).performClick();
        assertEquals("请先输入", ShadowToast.getTextOfLatestToast());
        EditText edit = ping.findViewById(R.id.mEdit_commet);
        // the last edit a deletion: the text is what counts
        edit.setText("笑死我了啊");
        // The text has five characters; delete(4, 5) removes the fifth. The four left are what
        // must be sent, so the last edit being a deletion must not lose or keep the deleted
        // character.
        edit.getText().delete(4, 5);
        ping.findViewById(R.id.mImage_send).performClick();
        assertTrue(toast("评论成功"));
        // the list reloads from its first page, the new comment on top
        assertTrue(Ui.waitFor(() -> "评论（13）".equals(text(joke, R.id.mText_ping))));
        // The list reloads page one, 10 rows, with the new comment on top.
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 10));
        assertEquals("笑死我了", text(row(comments, 0), R.id.mText_title));
        synchronized (store) {
            // The last row of mm_comment is the comment just posted. It must carry the logged-in
            // account and the joke's id.
            JsonObject last = store.table("mm_comment").get(store.table("mm_comment").size() - 1);
            assertEquals("笑死我了", last.get("comment").getAsString());
            assertEquals(me.id, last.get("userId").getAsString());
            assertEquals("jg1", last.get("belongId").getAsString());
        }
    }

    @Test
    public void picturesListOpensAPictureAndFollowsItsAuthor() throws Exception {
        PhotopActivity photos = Robolectric.buildActivity(PhotopActivity.class).setup().get();
        RecyclerView list = photos.findViewById(R.id.mRecyc_photo);
        // The pictures list pages like the jokes list: 10 rows, then 20 after scrolling to the
        // bottom.
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertEquals("海边组图", text(row(list, 0), R.id.mText_title));
        photos.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 20));

        row(list, 0).findViewById(R.id.mLinear_video).performClick();
        PictureDetailsActivity picture = next(photos, PictureDetailsActivity.class);
        assertTrue(Ui.waitFor(() -> "海边组图".equals(text(picture, R.id.mText_title))));
        // The counter starts at 1 of the picture set's 3 pictures.
        assertEquals("1/3", text(picture, R.id.img_num));
        assertEquals("大海", text(picture, R.id.mText_Author));
        // The banner's first child is its ViewPager. Its adapter count is the number of pictures.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) picture.findViewById(R.id.banner_normal)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Page index 2 is the third picture, so the counter reads 3/3.
        pages.setCurrentItem(2);
        assertEquals("3/3", text(picture, R.id.img_num));

        picture.findViewById(R.id.btn_attention).performClick();
        assertTrue(toast("关注成功"));
        assertEquals("已关注", text(picture, R.id.btn_attention));
        // The author of this picture set is account a3. After the follow, a3 is in the logged-in
        // account's follows.
        assertTrue(me.follows.contains("a3"));
    }
    @Test
    public void findTabShowsTheServersChannelsAndEachMoreOpensItsList() throws Exception {
        // FindsFragment is hosted in a plain AppCompatActivity. commitNow adds it at once, before
        // the looper runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindsFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        // the pager makes its pages when it is laid out, a frame later
        assertTrue(Ui.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return root.findViewById(R.id.mRecyc_find) != null;
        }));
        // The pager's two tab labels must be among the shown texts.
        assertTrue(Ui.texts(root).containsAll(Arrays.asList("频道", "动态")));
        RecyclerView channels = root.findViewById(R.id.mRecyc_find);
        assertTrue(Ui.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 4));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mRela_ref).getVisibility());
        // The server's four channels in order. Each channel row holds its own inner RecyclerView.
        assertEquals(Arrays.asList("美女", "写真", "段子", "搞笑"), Arrays.asList(text(row(channels, 0), R.id.mText),
                text(row(channels, 1), R.id.mText), text(row(channels, 2), R.id.mText), text(row(channels, 3), R.id.mText)));
        RecyclerView jokes = row(channels, 2).findViewById(R.id.mRecyc_recyc);
        // The jokes channel shows 4 jokes in its inner list.
        assertEquals(4, jokes.getAdapter().getItemCount());
        assertEquals("三张图看懂周一的我", text(row(jokes, 0), R.id.mText_title));
        assertEquals("更多段子", text(row(channels, 2), R.id.more));
        RecyclerView videos = row(channels, 0).findViewById(R.id.mRecyc_recyc);
        assertEquals("美女视频1", text(row(videos, 0), R.id.mText_title));
        assertEquals("1:05", text(row(videos, 0), R.id.text_time));

        // a joke card liked on the channels page; a refresh reloads the channels with the stored count
        int likes = item("mm_jokes", "jv1").get("likeNum").getAsInt();
        row(jokes, 1).findViewById(R.id.mLinear_like).performClick();
        assertTrue(toast("点赞成功"));
        assertEquals(likes + 1, item("mm_jokes", "jv1").get("likeNum").getAsInt());
        root.findViewById(R.id.mLinear_refresh).performClick();
        // The refresh is done once channel row 2 holds a different inner RecyclerView than the one
        // kept in jokes, which shows the channels were bound again.
        assertTrue(Ui.waitFor(() -> channels.getAdapter().getItemCount() == 4 && row(channels, 2).findViewById(R.id.mRecyc_recyc) != jokes));
        // The rebound card shows the stored count, likes + 1.
        assertEquals(String.valueOf(likes + 1), text(row((RecyclerView) row(channels, 2).findViewById(R.id.mRecyc_recyc), 1), R.id.mText_bo));

        // Each channel's "more" button opens its own screen: row 1 opens PhotopActivity, row 2
        // opens JokeActivity, and row 0 opens ElementActivity. Each start is taken off the queue
        // before the next tap.
        row(channels, 1).findViewById(R.id.mRela_more_find).performClick();
        assertEquals(PhotopActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row(channels, 2).findViewById(R.id.mRela_more_find).performClick();
        assertEquals(JokeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row(channels, 0).findViewById(R.id.mRela_more_find).performClick();
        ElementActivity element = next(host, ElementActivity.class);
        // The category screen takes its title from the extra the channel row sent.
        assertEquals("美女", text(element, R.id.mText_tiyle));
        RecyclerView list = element.findViewById(R.id.mRecyc_joke);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        assertTrue(text(row(list, 0), R.id.mText_title).startsWith("美女视频"));
        element.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 20));
        row(list, 0).findViewById(R.id.mLinear_click).performClick();
        Intent video = shadowOf(element).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), video.getComponent().getClassName());
        // A video row opens VideosActivity, telling it to read from mm_discover_video.
        assertEquals("mm_discover_video", video.getStringExtra("tableName"));
    }

    @Test
    public void postsFeedPagesRefreshesFromTheFirstPageAndLikesACard() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        RecyclerView posts = root.findViewById(R.id.mRecyc_dynameic);
        // The posts feed pages like the lists above: 10 rows, then 20 after a scroll to the
        // bottom.
        assertTrue(Ui.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 10));
        String newest = text(row(posts, 0), R.id.mText_title);
        root.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> posts.getAdapter().getItemCount() == 20));
        // A pull drops the second page, going back to 10 rows, with the same newest post on top as
        // before.
        Ui.pull(root.findViewById(R.id.refreshLayout));
        assertTrue(Ui.waitFor(() -> posts.getAdapter().getItemCount() == 10));
        assertEquals(newest, text(row(posts, 0), R.id.mText_title));

        String id = null;
        synchronized (store) {
            // The post's id is found by its title. If several titles match, the last match is
            // used.
            for (JsonObject p : store.table("dynamic_table")) if (p.get("title").getAsString().equals(newest)) id = p.get("id").getAsString();
        }
        assertEquals(store.accounts.get(item("dynamic_table", id).get("authorId").getAsString()).nickname, text(row(posts, 0), R.id.mText_Author));
        int likes = item("dynamic_table", id).get("likeNum").getAsInt();
        row(posts, 0).findViewById(R.id.mLinear_like).performClick();
        assertTrue(toast("点赞成功"));
        assertEquals(likes + 1, item("dynamic_table", id).get("likeNum").getAsInt());
        String shown = String.valueOf(likes + 1);
        // The card shows the new count once the like's reply is bound.
        assertTrue(Ui.waitFor(() -> shown.equals(text(row(posts, 0), R.id.mText_bo))));
        row(posts, 0).findViewById(R.id.mLinear_details).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The details screen gets the post's id as an extra.
        assertEquals(id, detail.getStringExtra("id"));
    }

    /** n comments on the item, the last one newest */
    public static void comments(String table, String id, int n) {
        // Reads the Store from StubServer itself, because this method is static and is called
        // before any instance field is used.
        Store store = StubServer.store();
        synchronized (store) {
            // Comment i is added i-th, so for n = 12, the comment numbered 12 is added last. The
            // paging tests expect it on top.
            for (int i = 1; i <= n; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("belongId", id);
                c.addProperty("belongTable", table);
                c.addProperty("parentId", "");
                c.addProperty("rootId", "");
                // Every seeded comment is by account a1, never by the test's own account. The
                // checks on me.id rely on that.
                c.addProperty("userId", "a1");
                c.addProperty("comment", "旧评论" + i);
                c.addProperty("createTime", "2026-01-05 10:00:00");
                c.addProperty("starNum", 0);
                store.add("mm_comment", c);
            }
        }
    }

    /** the loading dialog the screen showed last (its request may have ended during the start) */
    static Dialog loading() {
        // Only type is checked, not whether it is showing: a fast failing reply may already have
        // dismissed the dialog while setup() ran.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoadingDialog);
        return d;
    }

    /** the screen opened while the server answers with an error status, then with no network: each time its
     *  spinner goes, and without network the user is told */
    private static void opensOnAFailingServer(Class<? extends Activity> type, Intent open) {
        // First pass: with an error status, only the dialog going away is checked. The spinner is
        // kept so its state can be polled after the reply.
        StubServer.failing = 500;
        Robolectric.buildActivity(type, open).setup();
        Dialog spinner = loading();
        assertTrue(Ui.waitFor(() -> !spinner.isShowing()));
        // Second pass, with the same intent: with no network, the spinner must already be hidden
        // by the time the toast is seen. failing is left at -1, so callers set it back to 0.
        StubServer.failing = -1;
        Robolectric.buildActivity(type, open).setup();
        Dialog offline = loading();
        assertTrue(toast("网络未连接"));
        assertFalse(offline.isShowing());
    }

    /** a tap after ClickHelper's double-tap guard has passed */
    static void tapLater(View v, int id) {
        // Idles the looper for 600 ms of wall time before the tap, so the double-tap guard has
        // passed since the previous tap.
        Ui.settle(600);
        v.findViewById(id).performClick();
    }

    @Test
    public void jokesListOnAFailingServerDropsItsSpinner() throws Exception {
        // an error status: no crash, the spinner goes
        StubServer.failing = 500;
        // This first screen is kept. It is reused below once the server is working again.
        JokeActivity jokes = Robolectric.buildActivity(JokeActivity.class).setup().get();
        Dialog spinner = loading();
        assertTrue(Ui.waitFor(() -> !spinner.isShowing()));
        // no network: the spinner goes and the user is told
        StubServer.failing = -1;
        Robolectric.buildActivity(JokeActivity.class).setup();
        Dialog offline = loading();
        assertTrue(toast("网络未连接"));
        assertFalse(offline.isShowing());

        // a like the server fails: no crash, not counted
        StubServer.failing = 0;
        // With failing back at 0, pulling the screen built under the error status reloads its
        // list. Nothing is left over from the failed start.
        Ui.pull(jokes.findViewById(R.id.refreshLayout));
        RecyclerView list = jokes.findViewById(R.id.mRecyc_joke);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // The shown count before the failed like. After 500 ms it must be unchanged, so the card
        // does not count a like the server refused.
        String likes = text(row(list, 0), R.id.mText_bo);
        StubServer.failing = 500;
        row(list, 0).findViewById(R.id.mLinear_like).performClick();
        Ui.settle(500);
        assertEquals(likes, text(row(list, 0), R.id.mText_bo));
    }

    @Test
    public void categoryListOnAFailingServerDropsItsSpinner() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ElementActivity.class)
                .putExtra("categoryType", 1).putExtra("categoryName", "美女");
        // The category screen is opened twice with the same intent, as in opensOnAFailingServer:
        // first with an error status, then with no network.
        StubServer.failing = 500;
        Robolectric.buildActivity(ElementActivity.class, open).setup();
        Dialog spinner = loading();
        assertTrue(Ui.waitFor(() -> !spinner.isShowing()));
        StubServer.failing = -1;
        Robolectric.buildActivity(ElementActivity.class, open).setup();
        Dialog offline = loading();
        assertTrue(toast("网络未连接"));
        assertFalse(offline.isShowing());
    }

    @Test
    public void postsFeedOnAFailingServerAsksForARefresh() throws Exception {
        StubServer.failing = 500;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicFragment()).commitNow();
        View root = host.getWindow().getDecorView();
        // With an error status, the feed shows a retry message in place of posts.
        assertTrue(Ui.waitFor(() -> "请刷新重试".equals(text(root, R.id.mText_new))));

        // back up: a pull loads; a like the server then fails is not counted and nothing crashes
        StubServer.failing = 0;
        // Once the server works again, a pull alone loads the feed. No new screen is needed.
        Ui.pull(root.findViewById(R.id.refreshLayout));
        RecyclerView posts = root.findViewById(R.id.mRecyc_dynameic);
        assertTrue(Ui.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 10));
        String likes = text(row(posts, 0), R.id.mText_bo);
        StubServer.failing = 500;
        row(posts, 0).findViewById(R.id.mLinear_like).performClick();
        Ui.settle(500);
        assertEquals(likes, text(row(posts, 0), R.id.mText_bo));
    }

    @Test
    public void jokeDetailsOnAFailingServerDropTheSpinnerAndRefuseEachStepWithoutACrash() throws Exception {
        // One comment on j12 gives the loaded screen a comment row whose like can be tapped.
        comments("mm_jokes", "j12", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JokeDetailsActivity.class)
                .putExtra("id", "j12").putExtra("tableName", "mm_jokes");
        opensOnAFailingServer(JokeDetailsActivity.class, open);

        // loaded, then every step fails on the server's side
        StubServer.failing = 0;
        JokeDetailsActivity joke = Robolectric.buildActivity(JokeDetailsActivity.class, open).setup().get();
        RecyclerView comments = joke.findViewById(R.id.mRecyc_photo);
        // The list holds exactly the one seeded comment.
        assertTrue(Ui.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        String likes = text(joke, R.id.mText_likenum);
        View v = joke.getWindow().getDecorView();
        StubServer.failing = 500;
        // Each step below is tapped after the guard delay, while the server answers with an error
        // status. Like and follow must leave the shown state unchanged; the other steps only must
        // not crash.
        tapLater(v, R.id.mImage_like);
        assertTrue(toast("点赞失败"));
        assertEquals(likes, text(joke, R.id.mText_likenum));
        tapLater(v, R.id.btn_attention);
        Ui.settle(500);
        assertEquals("关注", text(joke, R.id.btn_attention));
        // The comment's like is tapped directly; it is the first tap on that row, so no guard
        // delay is needed.
        row(comments, 0).findViewById(R.id.mImage_like).performClick();
        Ui.settle(500);
        tapLater(v, R.id.mRela_ping);
        ((EditText) popup().findViewById(R.id.mEdit_commet)).setText("好笑");
        popup().findViewById(R.id.mImage_send).performClick();
        assertTrue(toast("评论失败"));
        // The gift popup leads to a gift button and a top-up popup. The first amount option is
        // chosen, and each one's failing request must be survived.
        tapLater(v, R.id.mImage_gift);
        View gifts = popup();
        Ui.settle(500);
        gifts.findViewById(R.id.gift_btn).performClick();
        Ui.settle(500);
        gifts.findViewById(R.id.mLinear_topup).performClick();
        View topUp = popup();
        Ui.settle(500);
        topUp.findViewById(R.id.mRela1).performClick();
        Ui.settle(500);
        // The share popup's WeChat button, tapped while the server fails.
        tapLater(v, R.id.share);
        popup().findViewById(R.id.share_wx).performClick();
        Ui.settle(500);
        // no network: a comment sent is not lost without a word
        StubServer.failing = -1;
        // Toasts are cleared so that an earlier toast with the same text cannot satisfy the wait
        // below.
        ShadowToast.reset();
        tapLater(v, R.id.mRela_ping);
        ((EditText) popup().findViewById(R.id.mEdit_commet)).setText("好笑");
        popup().findViewById(R.id.mImage_send).performClick();
        assertTrue(toast("网络未连接"));
        synchronized (store) {
            // The account was registered for this test, and every attempt here failed, so no
            // stored comment may carry its id.
            for (JsonObject c : store.table("mm_comment")) assertFalse(c.get("userId").getAsString().equals(me.id));
        }
    }

    @Test
    public void pictureCommentsPageReloadFromTheFirstPageAndSendWhatIsTyped() throws Exception {
        // Twelve comments on p12 let the picture screen show paging: 10 rows, then 12.
        comments("mm_photo", "p12", 12);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PictureDetailsActivity.class)
                .putExtra("id", "p12").putExtra("tableName", "mm_photo");
        PictureDetailsActivity picture = Robolectric.buildActivity(PictureDetailsActivity.class, open).setup().get();
        View v = picture.getWindow().getDecorView();
        RecyclerView comments = picture.findViewById(R.id.mRecyc_photo);
        assertTrue(Ui.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 10));
        picture.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 12));
        // a pull reloads from the first page
        Ui.pull(picture.findViewById(R.id.refreshLayout));
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 10));
        assertEquals("旧评论12", text(row(comments, 0), R.id.mText_title));
        // Scrolls to the top and back down, so the second reach of the bottom counts as a new
        // scroll and loads page two again.
        picture.findViewById(R.id.scroll).scrollTo(0, 0);
        picture.findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 12));
        // a comment's like reloads from the first page too
        row(comments, 0).findViewById(R.id.mImage_like).performClick();
        // Liking a comment reloads page one. Row 0 is the same newest comment, now showing 1 like.
        assertTrue(Ui.waitFor(() -> comments.getAdapter().getItemCount() == 10 && "1".equals(text(row(comments, 0), R.id.mText_likenum))));

        // text typed in an earlier popup and left counts for nothing in a new one
        tapLater(v, R.id.mRela_ping);
        ((EditText) popup().findViewById(R.id.mEdit_commet)).setText("好看");
        // Tapping the popup's outer layout closes it with text still in the box. A popup opened
        // afterwards must start empty, so sending it is refused.
        popup().findViewById(R.id.mRela_layout).performClick();
        tapLater(v, R.id.mRela_ping);
        popup().findViewById(R.id.mImage_send).performClick();
        assertEquals("请先输入", ShadowToast.getTextOfLatestToast());
        // the last edit a deletion: the text is what counts
        EditText edit = popup().findViewById(R.id.mEdit_commet);
        edit.setText("好看的图啊");
        // Five characters with the fifth deleted leave four, which must be what is posted.
        edit.getText().delete(4, 5);
        popup().findViewById(R.id.mImage_send).performClick();
        assertTrue(toast("评论成功"));
        // 12 seeded comments plus this one make 13 in the header.
        assertTrue(Ui.waitFor(() -> "13条评论".equals(text(picture, R.id.mText_ping))));
        assertEquals("好看的图", text(row(comments, 0), R.id.mText_title));
    }

    @Test
    public void pictureDetailsOnAFailingServerDropTheSpinnerAndRefuseEachStepWithoutACrash() throws Exception {
        // One seeded comment gives a row whose like can fail.
        comments("mm_photo", "p13", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PictureDetailsActivity.class)
                .putExtra("id", "p13").putExtra("tableName", "mm_photo");
        opensOnAFailingServer(PictureDetailsActivity.class, open);

        // loaded, then the server fails a comment's like and a top-up order: no crash
        StubServer.failing = 0;
        PictureDetailsActivity picture = Robolectric.buildActivity(PictureDetailsActivity.class, open).setup().get();
        RecyclerView comments = picture.findViewById(R.id.mRecyc_photo);
        assertTrue(Ui.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        View v = picture.getWindow().getDecorView();
        StubServer.failing = 500;
        row(comments, 0).findViewById(R.id.mImage_like).performClick();
        Ui.settle(500);
        // The like shows 0 because the server refused it.
        assertEquals("0", text(row(comments, 0), R.id.mText_likenum));
        tapLater(v, R.id.mImage_gift);
        popup().findViewById(R.id.mLinear_topup).performClick();
        View topUp = popup();
        // The first amount option, then the sixth, which opens a popup for a custom amount. An
        // amount of 30 is sent while the server fails.
        topUp.findViewById(R.id.mRela1).performClick();
        Ui.settle(500);
        topUp.findViewById(R.id.mRela6).performClick();
        View custom = popup();
        ((EditText) custom.findViewById(R.id.edit_summary)).setText("30");
        custom.findViewById(R.id.topup_btn).performClick();
        Ui.settle(500);
        // no network: a comment sent is not lost without a word
        StubServer.failing = -1;
        // Toasts are cleared, so only a toast raised by the send below can pass the wait.
        ShadowToast.reset();
        tapLater(v, R.id.mRela_ping);
        ((EditText) popup().findViewById(R.id.mEdit_commet)).setText("好看");
        popup().findViewById(R.id.mImage_send).performClick();
        assertTrue(toast("网络未连接"));
    }

    @Test
    public void aPostWithoutPicturesShowsNoPictureBox() throws Exception {
        // A post with no picture field at all. It is the newest added, so it is listed at row 0.
        JsonObject post = new JsonObject();
        post.addProperty("authorId", "a1");
        post.addProperty("title", "今天没有配图");
        post.addProperty("likeNum", 0);
        post.addProperty("shareNum", 0);
        synchronized (store) {
            store.add("dynamic_table", post);
        }
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicFragment()).commitNow();
            RecyclerView posts = host.getWindow().getDecorView().findViewById(R.id.mRecyc_dynameic);
            assertTrue(Ui.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 10));
            assertEquals("今天没有配图", text(row(posts, 0), R.id.mText_title));
            assertEquals(View.GONE, row(posts, 0).findViewById(R.id.mImage_video).getVisibility());
            // The next post has pictures, so its box stays visible. The hidden box at row 0 comes
            // from the missing pictures.
            assertEquals(View.VISIBLE, row(posts, 1).findViewById(R.id.mImage_video).getVisibility());
        } finally {
            synchronized (store) {
                // Removes the post by the id it carries after store.add, so later feeds no longer
                // list it.
                store.items.get("dynamic_table").remove(post.get("id").getAsString());
            }
        }
    }

    @Test
    public void channelsPageShowsAFailingServerAndTakesNoReplyOnceLeft() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        // an error status: no body for the page's statistics call nor for its list
        StubServer.failing = 500;
        // FindFragment from the fuli package, a different page from FindsFragment, added under an
        // error status.
        FindFragment page = new FindFragment();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        // The loading dialog is shown synchronously during commitNow, so it is checked before the
        // looper runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> !loading.isShowing()));
        // The extra 500 ms lets the second failing call, for statistics or the list, end as well
        // before the retry text is read.
        Ui.settle(500);
        assertEquals("请刷新重试", text(page.getView(), R.id.mText_new));

        // no network: the refresh's spinner goes and the user is told
        StubServer.failing = -1;
        // Tapping refresh shows the same dialog again at once. Under no network, it is hidden by
        // the time the toast appears.
        page.getView().findViewById(R.id.mLinear_refresh).performClick();
        assertTrue(loading.isShowing());
        assertTrue(toast("网络未连接"));
        assertFalse(loading.isShowing());

        // the user leaves the page before its list comes back, failed or not
        for (int status : new int[] {500, 0, -1}) {
            StubServer.failing = status;
            FindFragment left = new FindFragment();
            fm.beginTransaction().add(android.R.id.content, left).commitNow();
            fm.beginTransaction().remove(left).commitNow();
            Ui.settle(500);
        }
    }
}
