/*
 * Checks the followed-authors screen against the stub server. A logged-in account is given two
 * follows and the list is awaited. Tapping a row must open that author's page with the author's
 * id. Tapping a row's button must unfollow: the list shrinks and the account's follow set changes.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.find.PersonalActivity;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class AttentionTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void followedAuthorsAreListedOpenTheirPageAndCanBeUnfollowed() {
        Store.Account me = MessageTest.login();
        // The follows are written under the store's monitor before the screen is built, so its
        // first load already sees both.
        synchronized (StubServer.store()) {
            me.follows.add("a1");
            me.follows.add("a2");
        }
        AttentionActivity attention = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        RecyclerView list = attention.findViewById(R.id.mRecyc);
        assertTrue(Ui.waitFor(() -> list.getChildCount() == 2));
        assertTrue(Ui.texts(list).containsAll(java.util.Arrays.asList("小林", "阿青")));
        // the 已关注 button shows its word whole (real font metrics: NATIVE graphics), inside its padding
        Button followed = list.getChildAt(0).findViewById(R.id.btn_attention);
        // The room is the button's height minus its compound paddings. A font or padding change
        // that clips the label makes the text layout taller than this and fails the check.
        int room = followed.getHeight() - followed.getCompoundPaddingTop() - followed.getCompoundPaddingBottom();
        assertTrue(followed.getLayout().getHeight() <= room);

        // Row 1 must be a2: the started intent's authorId extra is checked against it.
        list.getChildAt(1).performClick();
        Intent author = shadowOf(attention).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("a2", author.getStringExtra("authorId"));

        // Unfollowing row 0 (a1) must leave only a2, both in the list and in the account's
        // follows.
        list.getChildAt(0).findViewById(R.id.btn_attention).performClick();
        assertTrue(Ui.waitFor(() -> list.getChildCount() == 1));
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("[阿青, 已关注]", Ui.texts(list).toString());
        assertEquals("[a2]", me.follows.toString());
    }
}
