/*
 * Exercises the My tab inside MainSalesmanActivity after MyUi.loginWithProfile has stored the
 * login and profile. openMyTab builds the shell, switches to the tab, waits until the red-dot view
 * is visible and then drains the activity starts already queued. The tests check the summary
 * texts, clear the dot by resubmitting the rejected shop straight to the server, map each row to
 * the activity it starts, and load the two web pages to compare their URLs with the seeded user
 * record. They also check that logging out happens only through the dialog's 确认 button.
 */
package com.melrano.pgs.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.LoginActivity;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.common.WebViewActivity;
import com.melrano.pgs.activity.my.FeedbackActivity;
import com.melrano.pgs.activity.my.NewStoresListSalesmanActivity;
import com.melrano.pgs.activity.my.PersonalInformationSalesmanActivity;
import com.melrano.pgs.activity.my.SoftwareDownloadSalesmanActivity;
import com.melrano.pgs.activity.my.StatisticsSalesmanActivity;
import com.melrano.pgs.activity.my.TrackSalesmanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab of the shell: summary, red dot, its rows, the web pages, log out, the download page. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Each test gets fresh server state and a fresh stored profile, so the dot and the log-out
     * checks do not affect one another.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        MyUi.loginWithProfile();
    }

    /** Opens the shell and taps the My tab, waiting for the user info reply. */
    static MainSalesmanActivity openMyTab() throws Exception {
        final MainSalesmanActivity shell = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        shell.findViewById(R.id.rb_my).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // imv_new is checked for null before its visibility, since it may not be found
                // until the tab's view is in place; the test waits for VISIBLE because the seeded
                // data holds a rejected shop.
                return shell.findViewById(R.id.imv_new) != null && shell.findViewById(R.id.imv_new).getVisibility() == View.VISIBLE;
            }
        });
        while (shadowOf(shell).getNextStartedActivity() != null) ; // the Home tab's permission requests
        // By this point every queued start has been drained, so getNextStartedActivity in the
        // tests returns only activities started by their own taps.
        return shell;
    }

    @Test
    public void summaryShowsUserAndRejectedShopDot() throws Exception {
        final MainSalesmanActivity shell = openMyTab();
        assertEquals("张伟", MyUi.text(shell, R.id.tv_user_name));
        assertEquals("13800000001", MyUi.text(shell, R.id.tv_user_phone));
        assertEquals("版本号：2.5.0", MyUi.text(shell, R.id.tv_version));

        // The rejected shop is resubmitted: on the next visit of the tab the dot is gone.
        MyUi.call("POST", "http://www.shop.example/pgs/mainStore/updateRejectStore.do", "{\"storeId\":\"6\",\"storeName\":\"望京便利店\","
                + "\"firstLink\":\"王强\",\"firstLinkMobile\":\"13900000006\",\"latitude\":\"39.99\",\"longitude\":\"116.47\"}");
        // Leaving and re-entering the tab makes it load again, so the dot reflects the
        // resubmission sent to the server just above.
        shell.findViewById(R.id.rb_home).performClick();
        shell.findViewById(R.id.rb_my).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shell.findViewById(R.id.imv_new).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void rowsOpenTheirScreensAndWebPages() throws Exception {
        MainSalesmanActivity shell = openMyTab();
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i]; the user
        // photo and the info row both open the personal information screen.
        int[] rows = {R.id.lin_new_store_declare, R.id.lin_track, R.id.lin_statistics, R.id.lin_user_info, R.id.imgv_user_photo,
                R.id.lin_feedback, R.id.lin_assess};
        Class<?>[] screens = {NewStoresListSalesmanActivity.class, TrackSalesmanActivity.class, StatisticsSalesmanActivity.class,
                PersonalInformationSalesmanActivity.class, PersonalInformationSalesmanActivity.class, FeedbackActivity.class,
                SoftwareDownloadSalesmanActivity.class};
        for (int i = 0; i < rows.length; i++) {
            shell.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        }
        // Each pair holds the expected page title and the key in the seeded user record whose
        // value is that page's URL.
        String[][] pages = {{"服务协议", "agreement"}, {"关于我们", "aboutus"}};
        int[] links = {R.id.lin_service_agreement, R.id.lin_about_us};
        for (int i = 0; i < links.length; i++) {
            shell.findViewById(links[i]).performClick();
            Intent web = shadowOf(shell).getNextStartedActivity();
            // The web page activity is built from the recorded intent, so it loads whatever URL
            // the row put into that intent.
            Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            assertEquals(pages[i][0], MyUi.text(page, R.id.tv_title_name));
            assertEquals(MyUi.salesman().getString(pages[i][1]),
                    shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    @Test
    public void logOutAfterConfirmOnly() throws Exception {
        MainSalesmanActivity shell = openMyTab();
        // Cancelling must keep the stored key and start nothing; the looper is idled before those
        // checks so any posted work has run first.
        shell.findViewById(R.id.bt_out_login).performClick();
        TestSupport.tap(MyUi.dialog().getWindow().getDecorView(), "取消");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestSupport.KEY, MyUi.user().getUserKey());
        assertNull(shadowOf(shell).getNextStartedActivity());

        shell.findViewById(R.id.bt_out_login).performClick();
        TestSupport.tap(MyUi.dialog().getWindow().getDecorView(), "确认");
        // Two toasts are expected: waitForToast waits for the first, and showedToast confirms the
        // second was also shown.
        TestSupport.waitForToast("注销成功");
        assertTrue(ShadowToast.showedToast("退出成功"));
        // After log-out the stored key may be null or empty, and either is accepted.
        assertTrue(MyUi.user().getUserKey() == null || MyUi.user().getUserKey().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void softwareDownloadPageOpens() {
        // The download page is built on its own, outside the shell; its back button must finish
        // it, and it must still show some text.
        Activity page = Robolectric.buildActivity(SoftwareDownloadSalesmanActivity.class).setup().get();
        assertEquals("软件下载", MyUi.text(page, R.id.tv_title_name));
        page.findViewById(R.id.lin_left).performClick();
        assertTrue(page.isFinishing());
        assertFalse(TestSupport.texts(page).isEmpty());
    }
}
