/*
 * Robolectric tests of the salesman shell. They cover tab switching, the intent that selects the
 * order tab, exit on a second back press, the upgrade dialog that downloads an APK and starts the
 * installer, the forced upgrade, the web page's back history, and logout when a session is expired
 * or a response carries error code 10010. setUp resets the server state and logs in as a salesman
 * before every test, so each test starts signed in. The helpers shownTab and back drive the shell.
 * Outcomes are read through Robolectric shadows: toasts, started intents, dialogs and saved
 * preferences.
 */
package com.melrano.pgs.common;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.LoginActivity;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.common.WebViewActivity;
import com.melrano.pgs.activity.home.MainHomeSalesmanFragment;
import com.melrano.pgs.activity.my.MainMySalesmanFragment;
import com.melrano.pgs.activity.order.MainOrderSalesmanFragment;
import com.melrano.pgs.activity.shop.MainShopSalesmanFragment;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.widget.upgrade.CheckUpdateVersion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab shell, upgrade, web page, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The Robolectric application, set in setUp. Tests use it for shadows of started activities
     * and granted permissions, for the package manager and for shared preferences.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test: the reset comes first, then the salesman login, so each test
        // sees the same signed-in starting state whatever earlier tests changed.
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
        app = RuntimeEnvironment.getApplication();
    }

    /** The fragment class shown in the content frame. */
    private static Class<?> shownTab(MainSalesmanActivity main) {
        // Fragment show and hide transactions are posted to the main looper, so it must be idled
        // before isAdded and isHidden reflect the last tab click.
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> shown = null;
        // At most one fragment may be visible: a second visible one fails the assertNull. If none
        // is visible the result stays null.
        for (Fragment f : main.fragments)
            if (f.isAdded() && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f.getClass();
            }
        return shown;
    }

    private static void back(android.app.Activity a) {
        // A real key press sends both ACTION_DOWN and ACTION_UP, and the activity's back handling
        // may react to either, so both are dispatched.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Makes the installed app's version code the given one, as an older install would have. */
    private void installedVersion(int versionCode) {
        // Changes the package info held by Robolectric's package manager, so the app reads this
        // versionCode for itself. The tests use 38 for the optional update and 20 for the forced
        // one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void tabsSwitchOrderTabFromBillsAndBackTwiceExits() throws Exception {
        ActivityController<MainSalesmanActivity> c = Robolectric.buildActivity(MainSalesmanActivity.class).setup();
        MainSalesmanActivity main = c.get();
        // The home tab is the default after setup.
        assertEquals(MainHomeSalesmanFragment.class, shownTab(main));
        main.findViewById(R.id.rb_shop).performClick();
        assertEquals(MainShopSalesmanFragment.class, shownTab(main));
        main.findViewById(R.id.rb_my).performClick();
        assertEquals(MainMySalesmanFragment.class, shownTab(main));
        main.findViewById(R.id.rb_home).performClick();
        assertEquals(MainHomeSalesmanFragment.class, shownTab(main));

        // GenerateBillsActivity's "查看订单": MainSalesmanActivity is singleTask, so the running shell gets the intent
        Intent bills = new Intent(app, MainSalesmanActivity.class).putExtra("defaultFlg", 2);
        // newIntent delivers the intent to the running instance's onNewIntent. defaultFlg 2 must
        // both show the order fragment and check rb_order so the bottom bar matches.
        c.newIntent(bills);
        assertEquals(MainOrderSalesmanFragment.class, shownTab(main));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_order)).isChecked());

        // The first back press only shows the toast. The second one, right after it, finishes the
        // shell.
        back(main);
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void upgradeDialogDownloadsAndHandsApkToInstaller() throws Exception {
        // the app keeps the storage path it saw first; under Robolectric each test has another one
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(CheckUpdateVersion.SDCARD_PATH));
        // FileProvider caches its path strategies in the static sCache map. Clearing it makes
        // getUriForFile resolve against the storage directory set above rather than one cached by
        // an earlier test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        installedVersion(38);
        // Storage read permission is granted up front, so the download is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        Robolectric.buildActivity(MainSalesmanActivity.class).setup();
        // The dialog appears only after the version check response arrives, so the test waits for
        // it.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("检测到新版本 V2.5.0", shadow.getTitle().toString());
        assertEquals("新版本更新\n1. 修复已知问题\n2. 优化下单流程", shadow.getMessage().toString());
        // The negative "later" button is present because version 38 gets the optional update.
        assertEquals("稍后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final Intent[] install = {null};
        // Drains every started activity and keeps the last ACTION_VIEW intent, skipping any
        // others, until the installer intent shows up.
        TestSupport.waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        ProgressDialog progress = null;
        // Picks the last ProgressDialog among all dialogs shown. After the download it must be
        // dismissed, not merely hidden behind the installer.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog) progress = (ProgressDialog) d;
        assertEquals("新版本下载中……", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(CheckUpdateVersion.ROOT_PATH, "pgs-android-2.5.0.apk");
        // The saved APK must be under ROOT_PATH and have exactly the byte count the test server
        // sends.
        assertEquals(22, apk.length());
        assertTrue(install[0].getData().toString().endsWith("pgs-android-2.5.0.apk"));
    }

    @Test
    public void forcedUpgradeHasNoLaterButton() throws Exception {
        // Version 20 makes the update forced.
        installedVersion(20);
        Robolectric.buildActivity(MainSalesmanActivity.class).setup();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With a forced update the negative button is GONE, not just disabled, so the dialog
        // cannot be dismissed to keep the old version.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void webPageShowsTitleAndBackStepsThroughHistory() {
        Intent open = new Intent(app, WebViewActivity.class).putExtra("title", "服务协议")
                .putExtra("url", "http://www.app-server.example/pgs/static/agreement.html").putExtra("isIntercept", "false");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("http://www.app-server.example/pgs/static/agreement.html", shadowOf(view).getLastLoadedUrl());
        // Robolectric's WebView keeps no history on load. Pushing the current URL stands for a
        // finished load, so the back press can step back later.
        shadowOf(view).pushEntryToHistory(view.getUrl()); // the page has loaded

        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link tap is simulated by calling the client directly. The client loads the new URL in
        // the same view rather than leaving the page.
        client.shouldOverrideUrlLoading(view, "http://www.app-server.example/pgs/static/aboutus.html");
        assertEquals("http://www.app-server.example/pgs/static/aboutus.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(view.getUrl());
        // Back steps through the web history while there is any. Only when the history is
        // exhausted does back finish the activity.
        back(web);
        assertEquals("http://www.app-server.example/pgs/static/agreement.html", view.getUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void expiredSessionLogsOutToLogin() throws Exception {
        // Saves a user key that the server rejects, so the shell's first authenticated request
        // reports an expired session.
        app.getSharedPreferences(UserUtil.FILENAME, Context.MODE_PRIVATE).edit().putString("user_key", "expired-key").commit();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        final MainSalesmanActivity main = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        // Logout is asynchronous: it finishes the shell, starts LoginActivity and resets the saved
        // user key to the empty string.
        TestSupport.waitFor(() -> main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserUtil.getUser(app).getUserKey());
    }

    @Test
    public void errorCode10010LogsOutOtherCodesShowTheirMessage() throws Exception {
        final boolean[] success = {false};
        // The anonymous subclass only records whether onSuccess ran. Error codes are handled
        // inside ResponseSListener before it would be called.
        ResponseSListener listener = new ResponseSListener(app) {
            @Override
            public void onSuccess(String result, int resultFlag) {
                success[0] = true;
            }
        };
        listener.onResponse("{\"errorCode\":\"20001\",\"errorMessage\":\"参数错误\"}");
        // The toast for an ordinary error code is posted to the main looper, so the looper is
        // idled before checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("参数错误"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Code 10010 starts LoginActivity and clears the user key. The final assertion shows that
        // onSuccess was never reached for either error response.
        listener.onResponse("{\"errorCode\":\"10010\",\"errorMessage\":\"登录超时\"}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserUtil.getUser(app).getUserKey());
        assertFalse(success[0]);
    }
}
