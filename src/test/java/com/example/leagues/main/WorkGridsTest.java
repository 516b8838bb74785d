/*
 * Checks the grids of works against the StubServer store: a user's own posts, likes and
 * footprints, and the two grids given an author in their arguments. Rows are seeded with item,
 * whose counter gives each a later createTime, so newest-first order is predictable. show hosts a
 * fragment in an empty activity, open taps a cell and returns the intent it started, and stubLog
 * captures what the server prints so page requests can be counted. The grids are expected to show
 * 10 per page, ask again for a failed page and ask for one page at a time.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.find.JokeDetailsActivity;
import com.example.leagues.find.PictureDetailsActivity;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.ScrollBottomScrollView;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class WorkGridsTest {
    /**
     * Counts the items made by every test in this class and is never reset. Its value mod 60 is
     * createTime's minute, so made 59 gives ":59" and made 60 wraps to ":00".
     */
    private static int made;

    private static JsonObject item(String table, String authorId, int formatType) {
        JsonObject o = new JsonObject();
        o.addProperty("createTime", String.format("2026-12-01 10:%02d:00", made++ % 60));
        o.addProperty("authorId", authorId);
        o.addProperty("formatType", formatType);
        o.addProperty("videoUrl", "http://www.media.example/app/sys/common/static/cover.png");
        // Callers add under the store's lock and read the new row's "id" from the returned object.
        return StubServer.store().add(table, o);
    }

    private static AppCompatActivity show(Fragment f) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is usable as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    @Test
    public void myPostsArePagedAtTheBottomAndOpenTheirDetail() {
        Store.Account me = MessageTest.login();
        synchronized (StubServer.store()) {
            // 11 own videos and 1 own joke make 12 posts; the video by a1 belongs to another
            // author and must not show. Page 1 has 10, and the bottom brings the other 2.
            for (int n = 0; n < 11; n++) item("mm_video", me.id, 0);
            item("mm_jokes", me.id, 3);
            item("mm_video", "a1", 0);
        }
        WorkFragment posts = new WorkFragment();
        show(posts);
        RecyclerView grid = posts.getView().findViewById(R.id.recyclerview);
        assertTrue(Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10));
        ScrollBottomScrollView scroll = posts.getView().findViewById(R.id.scroll);
        scroll.scrollTo(0, 100000);
        assertTrue(Ui.waitFor(() -> grid.getAdapter().getItemCount() == 12));
        Ui.settle(100);
        assertTrue(Ui.reachedAtEnd(scroll, grid.getLayoutManager().findViewByPosition(11)));  // page 2 comes on screen
        // newest first: the joke opens the joke detail screen
        Intent next = open(posts, 0);
        assertEquals(JokeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mm_jokes", next.getStringExtra("tableName"));
    }

    /** taps the grid's cell at the position; the screen it starts */
    private static Intent open(Fragment grid, int position) {
        // A holder exists only for a position the RecyclerView has laid out. The click goes to the
        // cell's mRela_video view, and the started activity is read from the host's shadow.
        RecyclerView cells = grid.getView().findViewById(R.id.recyclerview);
        cells.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mRela_video).performClick();
        return shadowOf(grid.getActivity()).getNextStartedActivity();
    }

    @Test
    public void likesAndFootprintsListWhatTheServerHoldsAndOpenEachKindsScreen() {
        Store.Account me = MessageTest.login();
        JsonObject liked;
        synchronized (StubServer.store()) {
            liked = item("mm_video", "a1", 0);
            // Three likes are stored, one on comment c1. The grid lists 2, so the comment like is
            // not shown, and each cell opens the screen for its kind.
            me.likes.add("mm_video:" + liked.get("id").getAsString());
            me.likes.add("mm_comment:c1");
            me.likes.add("mm_jokes:j7");                                  // a seeded joke and picture set
            me.track.add("mm_photo:p4");
            me.track.add("mm_video:" + liked.get("id").getAsString());
        }
        Work2Fragment likes = new Work2Fragment();
        show(likes);
        RecyclerView likeGrid = likes.getView().findViewById(R.id.recyclerview);
        assertTrue(Ui.waitFor(() -> likeGrid.getAdapter() != null && likeGrid.getAdapter().getItemCount() == 2));
        assertEquals(JokeDetailsActivity.class.getName(), open(likes, 0).getComponent().getClassName());
        Intent video = open(likes, 1);
        assertEquals(VideActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(liked.get("id").getAsString(), video.getStringExtra("id"));

        // a pull reloads: a new like shows
        synchronized (StubServer.store()) {
            me.likes.add("mm_photo:p4");
        }
        Ui.pull(likes.getView().findViewById(R.id.refreshLayout));
        // After the pull the new photo like is at position 0 and opens the picture detail screen.
        assertTrue(Ui.waitFor(() -> likeGrid.getAdapter().getItemCount() == 3));
        Ui.settle(100);
        assertEquals(PictureDetailsActivity.class.getName(), open(likes, 0).getComponent().getClassName());

        Work3Fragment track = new Work3Fragment();
        show(track);
        RecyclerView trackGrid = track.getView().findViewById(R.id.recyclerview);
        // The footprints hold a photo and a video, so the track grid shows 2 cells.
        assertTrue(Ui.waitFor(() -> trackGrid.getAdapter() != null && trackGrid.getAdapter().getItemCount() == 2));
    }

    /**
     * Every work grid at its bottom: a page that fails (network down) says so and is asked again at the next bottom;
     * bottom events while a page is on its way ask for no further page.
     */
    @Test
    public void eachGridAsksAFailedPageAgainAndOnePageAtATime() {
        Store.Account me = MessageTest.login();
        synchronized (StubServer.store()) {
            for (int n = 0; n < 12; n++) {
                // 12 own videos, each also liked and visited, give every grid 12 items: 10 on page
                // 1 and 2 on page 2.
                String key = "mm_video:" + item("mm_video", me.id, 0).get("id").getAsString();
                me.likes.add(key);
                me.track.add(key);
            }
        }
        Bundle author = new Bundle();
        author.putString("authorId", me.id);
        author.putString("username", me.phone);
        Fragment[] grids = {new WorkFragment(), new Work2Fragment(), new Work3Fragment(), new Work4Fragment(), new Work5Fragment()};
        grids[3].setArguments(author);
        // Each author grid gets its own copy of the arguments.
        grids[4].setArguments((Bundle) author.clone());
        for (Fragment f : grids) {
            show(f);
            RecyclerView grid = f.getView().findViewById(R.id.recyclerview);
            ScrollBottomScrollView scroll = f.getView().findViewById(R.id.scroll);
            // The fragment's text leads each failure message, naming the grid that failed.
            assertTrue(f + "", Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10));

            // Cleared first, so only this grid's failure toast can meet the wait.
            ShadowToast.reset();
            StubServer.failing = -1;
            scroll.scrollTo(0, 100000);
            assertTrue(f + "", Ui.waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast())));
            StubServer.failing = 0;

            String log = stubLog(() -> {
                scroll.scrollTo(0, 0);
                scroll.scrollTo(0, 100000);
                scroll.scrollTo(0, 0);
                scroll.scrollTo(0, 100000);          // a second bottom before page 2 has come
                assertTrue(f + "", Ui.waitFor(() -> grid.getAdapter().getItemCount() == 12));
                Ui.settle(300);
            });
            // split with limit -1 keeps trailing empty parts, so the part count minus one is the
            // number of matches: "x pageNo=2& y" gives 2 parts, one request. One page-2 request
            // and none for page 3 means the second bottom asked for nothing.
            assertEquals(f + "", 1, log.split("pageNo=2&", -1).length - 1);
            assertEquals(f + "", 0, log.split("pageNo=3&", -1).length - 1);
            // Still 12 cells, so page 2 was added only once.
            assertEquals(12, grid.getAdapter().getItemCount());
        }
    }

    /** what the server stand-in logs (a line a request) while the action runs */
    private static String stubLog(Runnable action) {
        // System.out is swapped for an autoflushing stream over a buffer and restored in finally,
        // even when the action's assertion fails; the capture is then echoed to the real output.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        out.print(log);
        return log.toString();
    }

    @Test
    public void emptyGridShowsTheEmptyView() {
        // A fresh account has no likes, so the likes grid shows its empty view mNote_login.
        MessageTest.login();
        Work2Fragment likes = new Work2Fragment();
        show(likes);
        assertTrue(Ui.waitFor(() -> likes.getView().findViewById(R.id.mNote_login).getVisibility() == View.VISIBLE));
    }
}
