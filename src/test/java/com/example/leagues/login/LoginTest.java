/*
 * Exercises the login, register, forgot-password and voucher screens against StubServer, whose
 * Store holds accounts and the SMS codes it issued. Helpers type into fields, request a code and
 * wait for the store to record it, read saved preferences, and reach a linked screen by dragging
 * the login screen up and tapping the link. Each test then checks toasts, saved preferences and
 * the store's account state. The static StubServer.failing switch stands in for an unreachable
 * network or a server error.
 */
package com.example.leagues.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.leagues.R;
import com.example.leagues.Ui;
import com.example.leagues.main.VoucherActivity;
import com.example.leagues.stub.Store;
import com.example.leagues.stub.StubServer;
import com.example.leagues.user.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(com.example.leagues.AppTestRunner.class)
public class LoginTest {

    /**
     * The same store the app's requests reach, so the tests can read codes and passwords the
     * server recorded.
     */
    private static Store store() {
        return StubServer.store();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** clicks "get code" and waits for the code the server logged for the phone and mode */
    private static String requestCode(Activity a, String phone, int smsmode) {
        // The code before the click. The wait below needs a new value, so a code left from an
        // earlier request is not taken for the new one.
        String before = store().smsCode(phone, smsmode);
        click(a, R.id.mTextView);
        assertTrue(Ui.waitFor(() -> store().smsCode(phone, smsmode) != null && !store().smsCode(phone, smsmode).equals(before)));
        // This wait's result is not asserted. It only gives the confirmation toast time to appear
        // before the caller goes on.
        Ui.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return store().smsCode(phone, smsmode);
    }

    private static String pref(Activity a, String key) {
        // A missing key reads as "", which emptyPhoneIsRefusedByTheScreenAndAWrongCodeByTheServer
        // checks for the token.
        return SharedPreferencesUtils.getParam(a, key, "").toString();
    }

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** opens the screen LoginActivity's link starts: the user drags the screen up and taps the link where it shows */
    private static <T extends Activity> T follow(Activity from, int link, Class<T> type) {
        // The drag from 80% to 20% of the screen height scrolls the link into view, and the
        // two-second idle lets the scroll settle.
        View root = from.getWindow().getDecorView();
        float x = root.getWidth() / 2f;
        touch(root, MotionEvent.ACTION_DOWN, x, root.getHeight() * 0.8f);
        touch(root, MotionEvent.ACTION_MOVE, x, root.getHeight() * 0.5f);
        touch(root, MotionEvent.ACTION_MOVE, x, root.getHeight() * 0.2f);
        touch(root, MotionEvent.ACTION_UP, x, root.getHeight() * 0.2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Rect shown = new Rect();
        View view = from.findViewById(link);
        // The link must be fully on screen, with a visible height equal to its height, before the
        // tap is aimed at its center.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        // The tap goes to the root view, so it reaches the link through normal hit testing.
        touch(root, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY());
        touch(root, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the target class before building the activity from the intent.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and no meta keys are set, which is enough for
        // these taps and drags.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void smsCodeLoginSavesTokenAndPhoneThenOpensTheApp() {
        Store.Account account = store().register("13900000301", "abc123");
        LoginActivity a = login();
        type(a, R.id.phone, "13900000301");
        // These tests use SMS mode 0 for login, 1 for register, 2 for forgot password and 3 for
        // the voucher screen.
        String code = requestCode(a, "13900000301", 0);
        assertFalse(((TextView) a.findViewById(R.id.mTextView)).isEnabled());
        type(a, R.id.yzm, code);
        click(a, R.id.btn_login);
        assertTrue(Ui.waitFor(a::isFinishing));
        assertEquals(account.token, pref(a, "token"));
        assertEquals("13900000301", pref(a, "username"));
        assertEquals("13900000301", pref(a, "phone"));
        Intent launcher = shadowOf(a).getNextStartedActivity();
        assertEquals("com.example.leagues.MainActivity", launcher.getComponent().getClassName());
        // Only the CLEAR_TOP bit is tested. Other flags may also be set.
        assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // After a successful login the server holds no code for this phone and mode, so the code
        // cannot be reused.
        assertNull(store().smsCode("13900000301", 0));
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreenAndAWrongCodeByTheServer() {
        store().register("13900000302", "abc123");
        LoginActivity a = login();
        // With the phone empty, the screen refuses locally before any request is sent.
        click(a, R.id.btn_login);
        assertEquals("手机号不可为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone, "13900000302");
        requestCode(a, "13900000302", 0);
        type(a, R.id.yzm, "wrong1");
        click(a, R.id.btn_login);
        assertTrue(Ui.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertEquals("", pref(a, "token"));
    }

    @Test
    public void registerThenLogInByPassword() {
        LoginActivity a = login();
        // The login screen stays open underneath, and it is reused below once registration
        // finishes.
        ResignActivity r = follow(a, R.id.mText_resign, ResignActivity.class);
        type(r, R.id.phone, "13900000303");
        String code = requestCode(r, "13900000303", 1);
        type(r, R.id.yzm, code);
        type(r, R.id.pass_one, "abc123");
        type(r, R.id.email, "a@b.example");
        click(r, R.id.btn_resign);
        assertTrue(Ui.waitFor(r::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", store().byPhone("13900000303").password);

        type(a, R.id.phone, "13900000303");
        type(a, R.id.pass_one, "abc123");
        click(a, R.id.btn_pass_login);
        assertTrue(Ui.waitFor(a::isFinishing));
        assertEquals(store().byPhone("13900000303").token, pref(a, "token"));
    }

    @Test
    public void forgotPasswordResetsItThenOnlyTheNewOneLogsIn() {
        store().register("13900000304", "old123");
        LoginActivity a = login();
        ForgetActivity f = follow(a, R.id.mText_forget, ForgetActivity.class);
        type(f, R.id.phone, "13900000304");
        String code = requestCode(f, "13900000304", 2);
        type(f, R.id.yzm, code);
        type(f, R.id.pass_one, "new456");
        type(f, R.id.pass_two, "new456");
        click(f, R.id.btn_resign);
        assertTrue(Ui.waitFor(f::isFinishing));
        assertEquals("new456", store().byPhone("13900000304").password);

        type(a, R.id.phone, "13900000304");
        type(a, R.id.pass_one, "old123");
        click(a, R.id.btn_pass_login);
        assertTrue(Ui.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(a, R.id.pass_one, "new456");
        click(a, R.id.btn_pass_login);
        assertTrue(Ui.waitFor(a::isFinishing));
        assertNotNull(store().byPhone("13900000304").token);
    }

    @Test
    public void voucherChangesThePasswordOfTheLoggedInUser() {
        Store.Account account = store().register("13900000305", "old123");
        LoginActivity a = login();
        // The session is written straight into preferences, skipping the login screen. The voucher
        // screen reads the token and phone from there.
        SharedPreferencesUtils.setParam(a, "token", store().login(account));
        SharedPreferencesUtils.setParam(a, "phone", "13900000305");
        VoucherActivity v = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        // The saved phone is masked to its first three and last four digits: 13900000305 becomes
        // 139****0305.
        assertEquals("请验证手机号139****0305", ((TextView) v.findViewById(R.id.number)).getText().toString());
        click(v, R.id.mTextView);
        assertTrue(Ui.waitFor(() -> store().smsCode("13900000305", 3) != null));
        // An extra "0" is typed after the code, and delete(6, 7) then removes the seventh
        // character, so the field holds exactly the code only if the code is six characters long.
        type(v, R.id.pass, store().smsCode("13900000305", 3) + "0");
        ((EditText) v.findViewById(R.id.pass)).getText().delete(6, 7);       // a digit too many, taken back
        type(v, R.id.pass_one, "new789");
        type(v, R.id.pass_two, "new789");
        click(v, R.id.btn_complet);
        assertTrue(Ui.waitFor(v::isFinishing));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The Account returned by register shows the new password, so the store changes that same
        // object.
        assertEquals("new789", account.password);
    }

    @Test
    public void forgotPasswordTellsTheUserWhenTheServerCannotBeReached() {
        ForgetActivity f = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(f, R.id.phone, "13900000306");
        StubServer.failing = -1; // no network
        click(f, R.id.mTextView);
        // The loading dialog opens while the request runs and must close again once the failure is
        // reported.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());

        StubServer.failing = 500; // a server error
        // Clearing the toasts keeps the identical toast from the first failure from satisfying the
        // wait below.
        ShadowToast.reset();
        type(f, R.id.yzm, "123456");
        type(f, R.id.pass_one, "new456");
        type(f, R.id.pass_two, "new456");
        // No code was requested for this reset, and the server error is still shown with the same
        // toast as the network failure.
        click(f, R.id.btn_resign);
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> "网络未连接".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
        // A failed reset leaves the screen open.
        assertFalse(f.isFinishing());
    }

    @Test
    public void voucherWithoutASavedPhoneOpensAndShowsARefusedCode() {
        // With no phone saved, the label shows no number. The server's refusal of the empty mobile
        // field is then shown as a toast.
        VoucherActivity v = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        assertEquals("请验证手机号", ((TextView) v.findViewById(R.id.number)).getText().toString());
        click(v, R.id.mTextView);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(Ui.waitFor(() -> "mobile不能为空".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
    }
}
