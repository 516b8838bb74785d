/*
 * Robolectric tests drive the post-publishing screen against the stub server. Each test registers
 * a fresh account and stores its token in shared preferences. It writes small picture files under
 * the emulated camera folder and builds the activity, then picks pictures through the grid's last
 * cell and the picker's result. The first test reads the activity's private "image" field to check
 * the loading dialog and the collected addresses while StubServer.failing forces failures. The
 * second chooses a song from a paged popup, publishes, and reads the post back through the feed
 * API.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.bean.DynamelistBean;
import com.example.leagues.net.MainApiService;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(AppTestRunner.class)
public class DynameActivityTest {
    /**
     * The application is used for the token preference and for finding the shadowed popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the type, or null when the tree holds none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Clicking the choice row opens the music popup, and the wait passes only once its list
     * adapter holds exactly 10 songs, one page.
     */
    private RecyclerView openMusic(DynameActivity dy) {
        dy.findViewById(R.id.mRela_choice).performClick();
        RecyclerView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyc_list);
        assertTrue(Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        return list;
    }

    /** the grid's add cell, answered by the picker with these files */
    private static void choose(DynameActivity dy, File... files) {
        // Waiting until every adapter item has a child view makes the last child the add cell,
        // whose click starts the picker for a result.
        GridView grid = dy.findViewById(R.id.gridview);
        assertTrue(Ui.waitFor(() -> grid.getChildCount() == grid.getAdapter().getCount()));
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(dy).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        // The picker's answer is delivered directly as a "result" list of paths, so no real picker
        // runs.
        shadowOf(dy).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** the picture addresses the screen has collected for the post */
    private static int addresses(DynameActivity dy) {
        // The field holds the addresses joined with commas, and split with -1 keeps trailing empty
        // pieces, so the count is the number of commas: "" gives 1 piece and 0, and "x,y," gives 3
        // pieces and 2.
        String image = ReflectionHelpers.getField(dy, "image");
        return image.split(",", -1).length - 1;
    }

    @Test
    public void picturesChosenTogetherKeepTheDialogUntilEachIsUploadedAndAFailedUploadSaysSo() throws Exception {
        // "136" plus the nanosecond clock modulo 10^8, zero-padded to 8 digits, gives a new phone
        // number on each run.
        Store.Account me = StubServer.store().register(String.format("136%08d", System.nanoTime() % 100000000), "123456");
        SharedPreferencesUtils.setParam(app, "token", StubServer.store().login(me));
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File c = new File(dir, "c.png"), d = new File(dir, "d.png");
        // The two files hold different bytes so their uploads can be told apart on the server.
        Files.write(c.toPath(), new byte[] {3, 3});
        Files.write(d.toPath(), new byte[] {4, 4});
        DynameActivity dy = Robolectric.buildActivity(DynameActivity.class).setup().get();

        // an upload answered with an error status: the dialog closes, no address is taken
        StubServer.failing = 500;
        choose(dy, c);
        // The dialog shown for the first choice is the same object checked again at each later
        // choice.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> !loading.isShowing()));
        assertEquals(0, addresses(dy));

        // an upload lost on the network: the dialog closes and the user is told
        StubServer.failing = -1;
        choose(dy, d);
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
        assertEquals(0, addresses(dy));
        // With the flag back at 0, the uploads that follow succeed.
        StubServer.failing = 0;

        // two pictures at once: after the first answer the dialog still holds the user back
        choose(dy, c, d);
        assertTrue(loading.isShowing());
        // Main-looper tasks run one at a time, with a short sleep when the looper is idle. This
        // lets the loop stop as soon as the first address lands, before the second answer is
        // handled. It gives up after 20 seconds.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20_000;
        while (addresses(dy) == 0 && System.currentTimeMillis() < end) {
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
        }
        assertEquals(1, addresses(dy));
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> addresses(dy) == 2 && !loading.isShowing()));
    }

    @Test
    public void publishWithTwoPicturesAndASongThenTheFeedListsIt() throws Exception {
        Store.Account me = StubServer.store().register(String.format("137%08d", System.nanoTime() % 100000000), "123456");
        String token = StubServer.store().login(me);
        SharedPreferencesUtils.setParam(app, "token", token);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File a = new File(dir, "a.png"), b = new File(dir, "b.png");
        Files.write(a.toPath(), new byte[] {1, 1});
        Files.write(b.toPath(), new byte[] {2, 2});
        DynameActivity dy = Robolectric.buildActivity(DynameActivity.class).setup().get();
        Button submit = dy.findViewById(R.id.submit_btn);
        // With nothing chosen, the music check comes first, so its toast is the one shown.
        submit.performClick();
        assertEquals("请先添加音乐", ShadowToast.getTextOfLatestToast());

        // the music popup lists page 1; choosing "no music" and opening it again lists page 1 once
        openMusic(dy);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.mRela_music).performClick();
        RecyclerView list = openMusic(dy);
        // The pause lets any extra page request finish, so a repeated page 1 would show as 20
        // items instead of 10.
        Ui.settle(300);
        assertEquals(10, list.getAdapter().getItemCount());
        // scrolled to the bottom, the popup loads the next page
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.scroll).scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> list.getAdapter().getItemCount() == 20));
        // Position 2 is the third song, shown as "歌曲3" and stored later as "m3".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("歌曲3", ((TextView) dy.findViewById(R.id.mText_music)).getText().toString());
        submit.performClick();
        assertEquals("请先添加图片", ShadowToast.getTextOfLatestToast());

        GridView grid = dy.findViewById(R.id.gridview);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(dy).getNextStartedActivityForResult();
        // The real image selector is built from the picker's intent. Its grid items are file
        // paths, so the items equal to a or b are clicked, and then its first button confirms.
        ImgSelActivity sel = Robolectric.buildActivity(ImgSelActivity.class, picker.intent).setup().get();
        GridView images = find(sel.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < images.getCount(); i++) {
            if (a.getPath().equals(images.getItemAtPosition(i)) || b.getPath().equals(images.getItemAtPosition(i))) {
                images.performItemClick(null, i, i);
            }
        }
        find(sel.getWindow().getDecorView(), Button.class).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        // The stored file count is taken before the result arrives, so exactly two new uploads can
        // be counted.
        int before = StubServer.store().files.size();
        shadowOf(dy).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
        // Two pictures plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(Ui.waitFor(() -> StubServer.store().files.size() == before + 2));
        Ui.settle(500);

        submit.performClick();
        // With music and pictures set, the empty text is the next check to fail.
        assertEquals("请先添加内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dy.findViewById(R.id.et_content)).setText("周末去爬山");
        submit.performClick();
        assertTrue(Ui.waitFor(dy::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // A separate Retrofit client reads page 1 of the feed, size 10, with the same token, and
        // expects the new post as its first record.
        MainApiService api = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/youshi/").build().create(MainApiService.class);
        DynamelistBean.ResultBean.RecordsBean post = api.dynameservice(token, 1, 10).execute().body().getResult().getRecords().get(0);
        assertEquals("周末去爬山", post.getTitle());
        assertEquals(me.nickname, post.getAuthorName());
        String[] urls = post.getImg().split(",");
        assertEquals(2, urls.length);
        // The server keys files by the last path segment of the address.
        byte[] first = StubServer.store().files.get(urls[0].substring(urls[0].lastIndexOf('/') + 1));
        // The order of the two addresses is not fixed, so the name decides which first byte is
        // expected: 1 for "_a.png", otherwise 2.
        assertTrue(urls[0].endsWith("_a.png") ? first[0] == 1 : first[0] == 2);
        assertEquals("m3", StubServer.store().item("dynamic_table", post.getId()).get("song").getAsString());
    }
}
