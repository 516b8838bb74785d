/*
 * Drives several settings-area screens under Robolectric and checks what each one shows and does.
 * The about page closes from its back button, and the web page loads the URL passed as the "url"
 * extra. The service screen saves its QR picture to external storage and sends one media scan. The
 * summary screen keeps at most 20 characters in the "personal" preference, and two more screens
 * build from their layouts. Toasts, popups and broadcasts are read back through Robolectric
 * shadows, so each check follows the screen's own click handlers.
 */
package com.example.leagues.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.leagues.AppTestRunner;
import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.fuli.ServiceActivity;
import com.example.leagues.user.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(AppTestRunner.class)
public class SettingsPagesTest {
    @Test
    public void aboutAndPolicyPagesShowAndClose() {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are live before the assertions.
        GuanYuActivity about = Robolectric.buildActivity(GuanYuActivity.class).setup().get();
        assertTrue(Ui.texts(about.getWindow().getDecorView()).contains("Leagues"));
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());

        String url = "http://www.app-server.example/privacy/";
        Main2Activity page = Robolectric.buildActivity(Main2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Main2Activity.class).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void serviceQrCodeIsSavedToTheGallery() throws Exception {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        service.findViewById(R.id.img_kefu).performLongClick();
        // The shadow application returns the most recently shown popup, which the long press is
        // expected to open; its content holds the download button.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.image_down).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), "youshikefuweixin");
        File[] saved = folder.listFiles();
        // Exactly one picture must be in the folder, and it must be non-empty, so the save wrote
        // real bytes.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // scans() counts every media-scanner broadcast sent so far, so one successful save gives
        // 1.
        assertEquals(1, scans());

        // the picture can't be written (a file stands where its folder goes): the user is told, nothing is scanned
        assertTrue(saved[0].delete() && folder.delete() && folder.createNewFile());
        service.findViewById(R.id.img_kefu).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.image_down).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // The count stays 1 because scans() is cumulative over the test and the failed save must
        // add no broadcast.
        assertEquals(1, scans());
    }

    /**
     * Counts the broadcasts with the media-scanner action among all intents the application has
     * sent, whatever data they carry.
     */
    private static long scans() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count();
    }

    @Test
    public void summaryIsKeptLocallyUpToTwentyCharacters() {
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "personal", "旧的简介");
        SuymmaryActivity summary = Robolectric.buildActivity(SuymmaryActivity.class).setup().get();
        EditText edit = summary.findViewById(R.id.edit_name);
        assertEquals("旧的简介", edit.getText().toString());
        // This text is 21 characters, one past the limit, so submitting must only show the warning
        // and leave the screen open.
        edit.setText("一二三四五六七八九十一二三四五六七八九十一");
        summary.findViewById(R.id.sub).performClick();
        assertEquals("不得超过20个字", ShadowToast.getTextOfLatestToast());
        edit.setText("喜欢旅行");
        summary.findViewById(R.id.sub).performClick();
        assertTrue(summary.isFinishing());
        // The accepted text replaces the value seeded before launch.
        assertEquals("喜欢旅行", SharedPreferencesUtils.getParam(summary, "personal", ""));
    }

    @Test
    public void unopenedScreensStartWithTheirLayouts() {
        TuiActivity tui = Robolectric.buildActivity(TuiActivity.class).setup().get();
        assertTrue(Ui.texts(tui.getWindow().getDecorView()).contains("完成"));
        tui.findViewById(R.id.back).performClick();
        assertTrue(tui.isFinishing());

        // With satus 0 the list must fill with 2 rows, and with -1 with 4; waitFor polls because
        // the rows can arrive after setup returns.
        for (int satus : new int[] {0, -1}) {
            UserStoreActivity store = Robolectric.buildActivity(UserStoreActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserStoreActivity.class).putExtra("satus", satus)).setup().get();
            RecyclerView notes = store.findViewById(R.id.mRecyc);
            assertTrue(Ui.waitFor(() -> notes.getChildCount() == (satus == 0 ? 2 : 4)));
        }
    }
}
