/*
 * Drives the account screens under Robolectric against the server that TestSupport resets before
 * each test. Each test checks toasts, stored preferences and which activity is started next. The
 * helpers build screens fresh, type into fields, click and idle the main looper; logsIn waits for
 * whichever comes first, the salesman shell starting or the wrong-password toast. Later steps of a
 * test depend on earlier ones: for example, a new password is only tried after the change has
 * succeeded.
 */
package com.melrano.pgs.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.ChangePasswordActivity;
import com.melrano.pgs.activity.common.FindPasswordActivity;
import com.melrano.pgs.activity.common.LoginActivity;
import com.melrano.pgs.activity.common.MainActivity;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.db.utils.RegionUtil;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start routing, log in, forgotten password, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        // The reset runs first so each test starts from the seeded accounts and mails; it throws
        // if the reset fails.
        TestSupport.resetServer();
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(UserUtil.FILENAME, Context.MODE_PRIVATE);
    }

    /** The screen the splash opens once its animation has run. */
    private static String splashTarget() {
        // A fresh splash is built on each call. The three seconds of looper time let its delayed
        // navigation run, and the method fails if nothing was started.
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /** Types account and password on a freshly started login screen and taps "登录". */
    private static LoginActivity logIn(String account, String password) {
        // Only sends the login; callers that need the reply wait for it themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /** Logs in and waits until the shell opens; false when the stand-in's refusal is shown instead. */
    private static boolean logsIn(String account, String password) throws Exception {
        // Clearing toasts keeps a refusal from an earlier login from ending this wait.
        ShadowToast.reset();
        logIn(account, password);
        // The array carries the result out of the lambda. "shell[0] ||" keeps a sighting, because
        // started() consumes the intents it reads.
        final boolean[] shell = {false};
        TestSupport.waitFor(() -> (shell[0] = shell[0] || started(MainSalesmanActivity.class)) || ShadowToast.showedToast("帐号或密码错误"));
        return shell[0];
    }

    /** Whether this screen was started (other starts, such as permission requests, are passed over). */
    static boolean started(Class<?> screen) {
        // Each call drains the queue of started intents, so a later call never sees one already
        // read.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) return true;
        return false;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the test checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void startFillsRegionsThenRoutesBySevenDayLogin() throws Exception {
        TestSupport.loginAsSalesman();
        assertEquals(MainSalesmanActivity.class.getName(), splashTarget());
        // Waits until the region table holds all 139 seeded rows, which the start fills in the
        // background.
        TestSupport.waitFor(() -> RegionUtil.queryRegion().size() == 139);
        assertEquals("110108", RegionUtil.queryRegionDistrict("北京", "北京市", "海淀区").getArea_id());
        // A last use eight days ago is outside the window the test name gives as seven days, so
        // the splash sends the user to the login instead.
        prefs().edit().putLong("LastUseTime", System.currentTimeMillis() - 8L * 24 * 3600 * 1000).commit();
        assertEquals(LoginActivity.class.getName(), splashTarget());
        // a recent session of a user who is not a salesman goes to the login too
        User other = UserUtil.getUser(app);
        // The stored user's type changes from the salesman's 5 to 1.
        other.setUserType(1);
        UserUtil.setUser(app, other);
        prefs().edit().putLong("LastUseTime", System.currentTimeMillis()).commit();
        assertEquals(LoginActivity.class.getName(), splashTarget());
    }

    @Test
    public void logInStoresUserKeyAndClockCountAndRefillsFields() throws Exception {
        LoginActivity login = logIn("", "123456");
        assertTrue(ShadowToast.showedToast("请输入帐号"));
        type(login, R.id.et_username, "salesman01");
        // A single space counts as no password.
        type(login, R.id.et_password, " ");
        click(login, R.id.login);
        assertTrue(ShadowToast.showedToast("请输入密码"));

        // A refused login leaves the stored user key empty.
        assertFalse(logsIn("salesman01", "654321"));
        assertEquals("", UserUtil.getUser(app).getUserKey());

        // A preset count of 2 shows that a successful login resets it to 0.
        prefs().edit().putInt("signCount", 2).commit();
        assertTrue(logsIn("salesman01", "123456"));
        assertEquals(32, UserUtil.getUser(app).getUserKey().length());
        assertEquals(5, UserUtil.getUser(app).getUserType());
        assertEquals("张伟", UserUtil.getUser(app).getFullname());
        assertEquals(0, prefs().getInt("signCount", -1));

        // A freshly built login screen refills the last account and password used.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("salesman01", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void forgottenPasswordMailsANewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(FindPasswordActivity.class.getName(), open.getComponent().getClassName());
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, open).setup().get();
        TextView getCode = (TextView) find.findViewById(R.id.tv_getcode);

        // An address without a dotted domain is refused, and the button stays enabled.
        type(find, R.id.et_phone, "salesman01@app-server");
        click(find, R.id.tv_getcode);
        assertTrue(ShadowToast.showedToast("您的邮箱格式不正确"));
        assertTrue(getCode.isEnabled());

        type(find, R.id.et_phone, "salesman01@app-server.example");
        click(find, R.id.tv_getcode);
        // The button is disabled right after a valid request, before any reply arrives.
        assertFalse(getCode.isEnabled());
        TestSupport.waitForToast("获取成功，请到邮箱查看");
        // After five seconds of looper time, the countdown text shows a value from 50 to 59
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("重新获取 +5\\d秒"));
        JSONArray mails = TestSupport.state("mails");
        // The code is the text of the newest mail with its prefix removed.
        String code = mails.getJSONObject(mails.size() - 1).getString("text").replace("验证码：", "");

        click(find, R.id.submit);
        assertTrue(ShadowToast.showedToast("请填写验证码"));
        type(find, R.id.et_code, code);
        type(find, R.id.et_password, "abc12");
        click(find, R.id.submit);
        // A five-character password is refused by the length check.
        assertTrue(ShadowToast.showedToast("请填写6-16位密码"));
        type(find, R.id.et_password, "newpass88");
        // The success toast uses the same text as the code request's, so the toasts are cleared to
        // make this wait see only the new one.
        ShadowToast.reset();
        click(find, R.id.submit);
        TestSupport.waitForToast("获取成功，请到邮箱查看");
        mails = TestSupport.state("mails");
        // The new password is read from the newest mail. The old password must fail afterwards.
        assertTrue(logsIn("salesman01", mails.getJSONObject(mails.size() - 1).getString("text").replace("新密码：", "")));
        assertFalse(logsIn("salesman01", "123456"));
    }

    @Test
    public void changePasswordChecksFieldsThenLogsOut() throws Exception {
        TestSupport.loginAsSalesman();
        // The shell is built so the test can check that a successful change also finishes it.
        Activity shell = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The checks are met one field at a time, in order: new password, confirmation, match,
        // then original password.
        click(change, R.id.sumbit);
        assertTrue(ShadowToast.showedToast("登录密码不能为空"));
        type(change, R.id.et_changepswd_newpswd, "newpass88");
        click(change, R.id.sumbit);
        assertTrue(ShadowToast.showedToast("登录确认密码不能为空"));
        type(change, R.id.et_changepswd_repswd, "newpass89");
        click(change, R.id.sumbit);
        assertTrue(ShadowToast.showedToast("登录密码不一致"));
        type(change, R.id.et_changepswd_repswd, "newpass88");
        click(change, R.id.sumbit);
        assertTrue(ShadowToast.showedToast("原始密码不能为空"));
        type(change, R.id.et_changepswd_oldpswd, "111111");
        click(change, R.id.sumbit);
        // Only the server rejects a wrong original password, so the test waits for the reply.
        TestSupport.waitForToast("原密码错误");

        type(change, R.id.et_changepswd_oldpswd, "123456");
        click(change, R.id.sumbit);
        TestSupport.waitForToast("修改成功");
        // A successful change clears the stored key, finishes both screens and opens the login.
        assertEquals("", UserUtil.getUser(app).getUserKey());
        assertTrue(shell.isFinishing() && change.isFinishing());
        assertTrue(started(LoginActivity.class));

        assertFalse(logsIn("salesman01", "123456"));
        assertTrue(logsIn("salesman01", "newpass88"));
    }
}
