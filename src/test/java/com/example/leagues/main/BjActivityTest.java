/*
 * Exercises the profile editing screens against the stub server: nickname, introduction and sex
 * edits, and avatar changes from the gallery (with a crop) and from the camera. It also checks how
 * these screens behave when the server errors or the network is down. Each test registers a fresh
 * account and stores its token as the app's login, so tests share no profile state. Failures are
 * steered through the static StubServer.failing switch. The nested Gallery provider answers the
 * media queries that the picked image's URI leads to.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BjActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Store.Account me;

    @Before
    public void login() {
        // nanoTime mod 10^8 is padded to eight digits, e.g. 1234 gives 13900001234, so each test
        // registers its own 11-digit number.
        me = StubServer.store().register(String.format("139%08d", System.nanoTime() % 100000000), "123456");
        SharedPreferencesUtils.setParam(app, "token", StubServer.store().login(me));
    }

    /** a tap after ClickHelper's 500 ms guard */
    private static void tap(android.view.View v) {
        // 550 ms leaves 50 ms over the guard; a sooner tap could be swallowed as a double tap.
        Ui.settle(550);
        v.performClick();
    }

    private android.view.View popupView(int id) {
        // This reads the application's latest popup, so it must be called right after the tap that
        // opened the wanted one.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void editNameIntroductionAndSexShowInProfile() {
        ActivityController<BjActivity> c = Robolectric.buildActivity(BjActivity.class).setup();
        BjActivity bj = c.get();
        TextView name = bj.findViewById(R.id.edit_name), summary = bj.findViewById(R.id.edit_summary), sex = bj.findViewById(R.id.text_sex);
        // A new account's sex shows as 女 (stored as "1"). Choosing the man row later stores "0".
        assertTrue(Ui.waitFor(() -> name.getText().toString().equals(me.nickname) && sex.getText().toString().equals("女")));

        tap(bj.findViewById(R.id.mRela_nick));
        // The intent the nickname row started is used to build the next screen, the same way the
        // app would start it.
        Intent toName = shadowOf(bj).getNextStartedActivity();
        UpdatnameActivity un = Robolectric.buildActivity(UpdatnameActivity.class, toName).setup().get();
        EditText editName = un.findViewById(R.id.edit_name);
        assertEquals(me.nickname, editName.getText().toString());
        editName.setText("小明同学");
        un.findViewById(R.id.mBtn_down).performClick();
        // The name screen finishes only after the save's reply, so the test waits for that before
        // it reads the toast.
        assertTrue(Ui.waitFor(un::isFinishing));
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());

        tap(bj.findViewById(R.id.reela_summary));
        UpdateperActivity up = Robolectric.buildActivity(UpdateperActivity.class, shadowOf(bj).getNextStartedActivity()).setup().get();
        ((EditText) up.findViewById(R.id.edit_text)).setText("喜欢拍照");
        up.findViewById(R.id.mBtn_down).performClick();
        assertTrue(Ui.waitFor(up::isFinishing));
        assertEquals("简介修改成功", ShadowToast.getTextOfLatestToast());

        tap(bj.findViewById(R.id.mText_sex));
        popupView(R.id.mRela_man).performClick();
        assertTrue(Ui.waitFor(() -> "性别修改成功".equals(ShadowToast.getTextOfLatestToast())));

        // Pause and resume must bring the saved values back into the profile. The same values are
        // then checked on the account itself.
        c.pause().resume();
        assertTrue(Ui.waitFor(() -> name.getText().toString().equals("小明同学")
                && summary.getText().toString().equals("喜欢拍照") && sex.getText().toString().equals("男")));
        assertEquals("小明同学", me.nickname);
        assertEquals("0", me.sex);
    }

    /** The gallery's media store: the picked image's row with its file path (no row without a path, no cursor when
     *  told so). */
    public static class Gallery extends ContentProvider {
        /**
         * These are static because Robolectric creates the provider instance itself. Tests set
         * them before setupContentProvider and reset them afterwards.
         */
        static String path;
        static boolean noCursor;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null cursor is the first failure case the picker flow must survive.
            if (noCursor) return null;
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            // With path null, the cursor has the DATA column but no row, which is the second
            // failure case.
            if (path != null) cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarFromGalleryWithCropAndFromCameraIsUploadedAndSaved() throws Exception {
        // Both permissions are granted up front, so no permission request comes between the popup
        // tap and the started intent.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A real file under external storage backs the gallery row, so the path the provider
        // returns points at readable bytes.
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/p1.png");
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        Gallery.path = picked.getPath();
        Gallery.noCursor = false;
        Robolectric.setupContentProvider(Gallery.class, "media");
        BjActivity bj = Robolectric.buildActivity(BjActivity.class).setup().get();
        assertTrue(Ui.waitFor(() -> ((TextView) bj.findViewById(R.id.edit_name)).getText().length() > 0));

        tap(bj.findViewById(R.id.image_head));
        popupView(R.id.mRela_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(bj).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick result carries only a media URI. The screen looks it up through Gallery and
        // must then start a crop.
        shadowOf(bj).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(bj).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        byte[] cropped = {9, 8, 7, 6};
        // The crop intent's output URI names the file the screen will read. Writing the bytes
        // there does the crop app's part.
        Files.write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), cropped);
        shadowOf(bj).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // An avatar URL ending in _tmp.jpg marks the crop output as the uploaded file. The stored
        // upload must hold exactly the cropped bytes, not the picked file's.
        assertTrue(Ui.waitFor(() -> me.avatar.endsWith("_tmp.jpg")));
        assertTrue(Ui.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(me.avatar.startsWith("http://www.leagues-api.example/app/sys/common/static/upload"));
        // The key in files is the last path segment of the avatar URL, e.g. ".../upload/x_tmp.jpg"
        // gives "x_tmp.jpg".
        assertArrayEquals(cropped, StubServer.store().files.get(me.avatar.substring(me.avatar.lastIndexOf('/') + 1)));

        tap(bj.findViewById(R.id.image_head));
        popupView(R.id.mRela_pho).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(bj).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's output URI must come from the app's FileProvider authority.
        assertEquals("com.example.leagues.fileprovider", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        byte[] photo = {5, 5, 5};
        // The photo is written where the screen expects the camera's file. The result carries no
        // data, so the screen must read that file itself.
        Files.write(new File(Environment.getExternalStorageDirectory(), "fileImg.jpg").toPath(), photo);
        shadowOf(bj).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(Ui.waitFor(() -> me.avatar.endsWith("_fileImg.jpg")));
        assertArrayEquals(photo, StubServer.store().files.get(me.avatar.substring(me.avatar.lastIndexOf('/') + 1)));
    }

    @Test
    public void failingServerOrGalleryLeaveTheScreenUsableAndSaveNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Kept so the test can show that the failed avatar change leaves the avatar as it was.
        String avatar = me.avatar;
        // every request answered with an HTTP error (no body): the profile's loading dialog closes, a sex change
        // saves nothing
        StubServer.failing = 500;
        BjActivity bj = Robolectric.buildActivity(BjActivity.class).setup().get();
        // Taken right after setup, the latest dialog is the profile's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Ui.waitFor(() -> !loading.isShowing()));
        tap(bj.findViewById(R.id.mText_sex));
        popupView(R.id.mRela_man).performClick();
        // 300 ms lets the failing request come back. The sex must still be "1", a new account's
        // value.
        Ui.settle(300);
        assertEquals("1", me.sex);
        assertFalse(bj.isFinishing());

        // network down: the loading dialog closes and says so
        StubServer.failing = -1;
        // Reset so a leftover toast can't satisfy the offline check.
        ShadowToast.reset();
        BjActivity offline = Robolectric.buildActivity(BjActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Ui.waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing()));

        // a gallery that gives no cursor, or no row, for the picked image: it still goes on to the crop
        Intent crop = null;
        // With noCursor true, query returns null. With it false and path null, it returns an empty
        // cursor. Either way the crop intent must still follow.
        for (boolean noCursor : new boolean[] {true, false}) {
            Gallery.noCursor = noCursor;
            Gallery.path = null;
            Robolectric.setupContentProvider(Gallery.class, "media");
            tap(offline.findViewById(R.id.image_head));
            popupView(R.id.mRela_pic).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(offline).getNextStartedActivityForResult();
            shadowOf(offline).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
            crop = shadowOf(offline).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
        }
        // Reset so the static doesn't carry into later tests in the same JVM.
        Gallery.noCursor = false;

        // the cropped image's upload fails (network down): the upload dialog closes and says so
        ShadowToast.reset();
        // The last crop intent is reused: its output file gets new bytes, and its result is
        // delivered while the network is still down.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[] {4, 4});
        shadowOf(offline).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload dialog shows as soon as the result is handled, before the failing upload
        // closes it.
        assertTrue(dialog.isShowing());
        assertTrue(Ui.waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing()));

        // cropped again, it is uploaded, then the server answers the avatar change with an HTTP error: the dialog
        // closes, the avatar stays
        StubServer.failing = 0;
        // The count taken before the result is polled for up to 20 s. Once the upload is stored,
        // failing switches to 500 before the reply reaches the screen, so only the avatar change
        // that follows fails.
        int files = uploaded();
        shadowOf(offline).receiveResult(crop, Activity.RESULT_OK, new Intent());
        long end = System.currentTimeMillis() + 20_000;
        while (uploaded() == files && System.currentTimeMillis() < end) Thread.sleep(20);
        StubServer.failing = 500;                      // before the upload's reply reaches the screen
        assertTrue(Ui.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Ui.waitFor(() -> !dialog.isShowing()));
        Ui.settle(300);
        assertEquals(avatar, me.avatar);
        assertFalse(offline.isFinishing());
    }

    /**
     * Reads the count under the store's monitor, since the upload may be written while the test
     * polls.
     */
    private static int uploaded() {
        synchronized (StubServer.store()) {
            return StubServer.store().files.size();
        }
    }

    @Test
    public void failedSavesKeepTheNameAndIntroductionScreensOpen() {
        String name = me.nickname;
        // With every request failing, neither save may finish its screen or lose the typed text.
        StubServer.failing = 500;
        UpdatnameActivity un = Robolectric.buildActivity(UpdatnameActivity.class, new Intent(app, UpdatnameActivity.class)).setup().get();
        ((EditText) un.findViewById(R.id.edit_name)).setText("小明同学");
        un.findViewById(R.id.mBtn_down).performClick();
        Ui.settle(300);
        assertFalse(un.isFinishing());
        assertEquals("小明同学", ((EditText) un.findViewById(R.id.edit_name)).getText().toString());

        UpdateperActivity up = Robolectric.buildActivity(UpdateperActivity.class, new Intent(app, UpdateperActivity.class)).setup().get();
        ((EditText) up.findViewById(R.id.edit_text)).setText("喜欢拍照");
        up.findViewById(R.id.mBtn_down).performClick();
        Ui.settle(300);
        assertFalse(up.isFinishing());
        assertEquals("喜欢拍照", ((EditText) up.findViewById(R.id.edit_text)).getText().toString());
        assertEquals(name, me.nickname);
        // A new account's introduction is empty; it must stay so after the failed save.
        assertEquals("", me.briefIntroduction);
    }

    @Test
    public void emptyNameOrIntroductionIsRefusedByTheScreen() {
        String name = me.nickname;
        UpdatnameActivity un = Robolectric.buildActivity(UpdatnameActivity.class, new Intent(app, UpdatnameActivity.class)).setup().get();
        // An empty field is refused on the screen with a toast; the account checks below show
        // nothing was saved.
        un.findViewById(R.id.mBtn_down).performClick();
        assertEquals("请先输入", ShadowToast.getTextOfLatestToast());
        assertFalse(un.isFinishing());

        UpdateperActivity up = Robolectric.buildActivity(UpdateperActivity.class, new Intent(app, UpdateperActivity.class)).setup().get();
        // The toast is reset so the second refusal is known to come from the introduction screen.
        ShadowToast.reset();
        Ui.settle(100);
        up.findViewById(R.id.mBtn_down).performClick();
        assertEquals("请先输入", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());
        // 200 ms gives any stray request time to land before the account is checked.
        Ui.settle(200);
        assertEquals(name, me.nickname);
        assertEquals("", me.briefIntroduction);
    }
}
