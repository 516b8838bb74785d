package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class WorkGridsTest {
    private static int made;

    private static JsonObject item(String table, String authorId, int formatType) {
        JsonObject o = new JsonObject();
        o.addProperty("createTime", String.format("2026-12-01 10:%02d:00", made++ % 60));
        o.addProperty("authorId", authorId);
        o.addProperty("formatType", formatType);
        o.addProperty("videoUrl", "http://www.media.example/app/sys/common/static/cover.png");
        return StubServer.store().add(table, o);
    }

    private static AppCompatActivity show(Fragment f) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    @Test
    public void myPostsArePagedAtTheBottomAndOpenTheirDetail() {
        Store.Account me = MessageTest.login();
        synchronized (StubServer.store()) {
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
        assertTrue(Ui.waitFor(() -> likeGrid.getAdapter().getItemCount() == 3));
        Ui.settle(100);
        assertEquals(PictureDetailsActivity.class.getName(), open(likes, 0).getComponent().getClassName());

        Work3Fragment track = new Work3Fragment();
        show(track);
        RecyclerView trackGrid = track.getView().findViewById(R.id.recyclerview);
        assertTrue(Ui.waitFor(() -> trackGrid.getAdapter() != null && trackGrid.getAdapter().getItemCount() == 2));
    }

    @Test
    public void emptyGridShowsTheEmptyView() {
        MessageTest.login();
        Work2Fragment likes = new Work2Fragment();
        show(likes);
        assertTrue(Ui.waitFor(() -> likes.getView().findViewById(R.id.mNote_login).getVisibility() == View.VISIBLE));
    }
}
