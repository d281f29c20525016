/*
 * Robolectric tests cover the salesman shell's Home tab: the dashboard lists, the rows' target
 * screens, failure and recovery on refresh, offline data, clocking in and out with a camera photo,
 * and position uploads. Server data and what the app sent are read back with state(name) as JSON
 * arrays such as packages, clocks and positions. An unreachable server is faked by setting
 * http.proxyPort to 1; the proxyPort field keeps the starting value, and the @After method puts it
 * back and drains the main looper. Tests that need a particular clock state or location set it up
 * before openHome builds the activity into the home field.
 */
package com.melrano.pgs.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.common.WebViewActivity;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.activity.discounts.PackageListActivity;
import com.melrano.pgs.activity.home.NewGoodsRecommendSalesmanActivity;
import com.melrano.pgs.activity.home.PathListActivity;
import com.melrano.pgs.view.VerticalSwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static com.melrano.pgs.TestSupport.find;
import static com.melrano.pgs.TestSupport.scrollToEnd;
import static com.melrano.pgs.TestSupport.state;
import static com.melrano.pgs.TestSupport.tap;
import static com.melrano.pgs.TestSupport.waitFor;
import static com.melrano.pgs.TestSupport.waitForToast;
import static com.melrano.pgs.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab: dashboard, refresh and its no-network hint, clock in/out, position upload, the rows' screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The activity under test; openHome and some tests replace it, and click and text always read
     * from the current one.
     */
    private MainSalesmanActivity home;

    @Before
    public void setUp() throws Exception {
        // Only start() runs here; each test opens the shell itself, so some can first change clock
        // state, location or the proxy.
        start();
    }

    /**
     * JUnit makes a new instance for each test, so this holds the port as it was before that test
     * changed it.
     */
    private final String proxyPort = System.getProperty("http.proxyPort");

    @After
    public void proxyBack() {
        System.setProperty("http.proxyPort", proxyPort);
        // lets ButterKnife's debounced buttons take taps again
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button and lets the main thread run (ButterKnife takes the next tap only after that). */
    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView text(int id) {
        return (TextView) home.findViewById(id);
    }

    /** Opens the shell on the Home tab and waits for the home data and the news (loaded after the fix). */
    private void openHome() throws Exception {
        // setup() takes the activity through create, start and resume, which begins the home
        // loads.
        home = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView news = (ListView) home.findViewById(R.id.scrlv_information);
                // Both must hold: the news adapter is set and the month total shows the server's
                // 152.80.
                return news.getAdapter() != null && "152.80".equals(text(R.id.tv_month_order_total_money_num).getText().toString());
            }
        });
        layout(home);
    }

    @Test
    public void dashboardShowsTheSalesmansHomeAfterAFix() throws Exception {
        openHome();
        String texts = TestSupport.texts(home);
        assertTrue(texts, texts.contains("首页") && texts.contains("上班打卡") && texts.contains("本月门店陈列评比规则"));
        assertEquals(9, ((AdapterView<?>) home.findViewById(R.id.hl_show_new_goods)).getAdapter().getCount()); // at most 9 new goods are shown
        assertEquals(3, ((AdapterView<?>) home.findViewById(R.id.hl_show_new_price)).getAdapter().getCount());
        assertEquals(3, ((ListView) home.findViewById(R.id.scrlv_information)).getAdapter().getCount());
        // packages 201, 202 … and the "more" footer
        RecyclerView packages = (RecyclerView) home.findViewById(R.id.rv_package);
        int valid = 0;
        // Only packages the server marks valid are counted; the adapter holds one more item, the
        // "more" footer.
        for (Object p : state("packages")) if (((JSONObject) p).getBooleanValue("valid")) valid++;
        assertEquals(valid + 1, packages.getAdapter().getItemCount());
        // two banners, padded at both ends for the carousel
        ViewPager banner = (ViewPager) ((ViewGroup) home.getFragmentManager().findFragmentById(R.id.fragment_circle_viewpager_content).getView()).getChildAt(0);
        // Two banners plus one padding page at each end gives 4 pages.
        assertEquals(4, banner.getAdapter().getCount());
        // not clocked in: no position is uploaded
        assertEquals(0, state("positions").size());
    }

    @Test
    public void rowsOpenNewsBannerGoodsAndPackages() throws Exception {
        openHome();
        ShadowActivity shell = shadowOf(home);
        ListView news = (ListView) home.findViewById(R.id.scrlv_information);
        // The second news row opens a WebViewActivity with the news title and that row's page.
        news.getChildAt(1).performClick();
        Intent next = shell.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("资讯详情", next.getStringExtra("title"));
        assertEquals("http://www.app-server.example/pgs/static/news2.html", next.getStringExtra("url"));

        ViewPager banner = (ViewPager) ((ViewGroup) home.getFragmentManager().findFragmentById(R.id.fragment_circle_viewpager_content).getView()).getChildAt(0);
        ((View) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem())).performClick();
        // The banner page opens a web view whose isIntercept extra is the string "false", not a
        // boolean.
        next = shell.getNextStartedActivity();
        assertEquals("详情", next.getStringExtra("title"));
        assertEquals("http://www.app-server.example/pgs/static/news3.html", next.getStringExtra("url"));
        assertEquals("false", next.getStringExtra("isIntercept"));

        AdapterView<?> recommended = (AdapterView<?>) home.findViewById(R.id.hl_show_new_price);
        // The first recommended item opens the recommendation screen titled for it.
        recommended.performItemClick(recommended.getChildAt(0), 0, 0);
        next = shell.getNextStartedActivity();
        assertEquals(NewGoodsRecommendSalesmanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("精品推荐", next.getStringExtra("title"));

        RecyclerView packages = (RecyclerView) home.findViewById(R.id.rv_package);
        // The first package row carries package 201 as a string extra; the last adapter item is
        // the footer, which opens the full package list like the tv_package header.
        packages.getChildAt(0).performClick();
        next = shell.getNextStartedActivity();
        assertEquals(PackageDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("packageId"));
        packages.getChildAt(packages.getAdapter().getItemCount() - 1).performClick();
        assertEquals(PackageListActivity.class.getName(), shell.getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_package);
        assertEquals(PackageListActivity.class.getName(), shell.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsTheHintAndReloadAndPullRefreshRecover() throws Exception {
        // Set before building so the very first home load fails.
        System.setProperty("http.proxyPort", "1");
        home = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        waitForToast("服务连接出错...");
        assertTrue(home.findViewById(R.id.bt_reload).isShown());
        assertEquals("网络不稳定", text(R.id.tv_hint).getText().toString());

        // With the port restored, the reload button alone recovers the data and hides itself.
        System.setProperty("http.proxyPort", proxyPort);
        home.findViewById(R.id.bt_reload).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "152.80".equals(text(R.id.tv_month_order_total_money_num).getText().toString());
            }
        });
        assertFalse(home.findViewById(R.id.bt_reload).isShown());

        // A failed pull-to-refresh shows the reload button again once refreshing stops.
        System.setProperty("http.proxyPort", "1");
        final VerticalSwipeRefreshLayout refresh = (VerticalSwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout_recycleView);
        pull(refresh);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing() && home.findViewById(R.id.bt_reload).isShown();
            }
        });
        System.setProperty("http.proxyPort", proxyPort);
        // The total already shows 152.80, so clearing it makes the next wait prove that the second
        // refresh refilled it.
        text(R.id.tv_month_order_total_money_num).setText("");
        pull(refresh);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing() && "152.80".equals(text(R.id.tv_month_order_total_money_num).getText().toString());
            }
        });
        assertFalse(home.findViewById(R.id.bt_reload).isShown());
    }

    @Test
    public void offlineTheLastHomeDataIsShownFromTheCache() throws Exception {
        openHome();
        // With no active network the rebuilt shell has nothing to fetch, so the values asserted
        // below, read without waiting, come from the data cached by the first load.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        assertEquals("152.80", text(R.id.tv_month_order_total_money_num).getText().toString());
        assertEquals(9, ((AdapterView<?>) home.findViewById(R.id.hl_show_new_goods)).getAdapter().getCount()); // at most 9 new goods are shown
    }

    /** Taps the clock button, confirms, and answers the camera with a photo (or a cancel). */
    private void clock(String question, boolean takePhoto) throws Exception {
        click(R.id.home_work);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, question));
        tap(dialog, "确认");
        // The camera is started for a result; clearing the started list keeps it out of the later
        // getNextStartedActivity checks.
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        if (takePhoto) {
            Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // the camera app writes to the file behind the FileProvider uri (external-path "external")
            assertEquals("external", out.getPathSegments().get(0));
            // The uri path minus its "/external/" prefix is mapped onto the external storage
            // directory, where the app expects the photo.
            File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
            OutputStream os = new FileOutputStream(file);
            // A blank 64 by 48 JPEG at quality 90 is enough for the upload to carry an image.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
        }
        // A cancel passes RESULT_CANCELED with no data, so nothing is clocked.
        shadowOf(home).receiveResult(camera.intent, takePhoto ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        // Idling runs the result handling before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockInAndOutWithPhotoAndPositionGateTheRouteList() throws Exception {
        openHome();
        // Before clocking in, the route list is refused with a toast.
        click(R.id.home_path);
        assertEquals("请先上班打卡", ShadowToast.getTextOfLatestToast());

        // A cancelled photo leaves the button on clock-in and sends no clock record.
        clock("新的一天开始啦！打卡后可开始拜访线路店铺，是否继续？", false);
        assertEquals("上班打卡", text(R.id.home_work).getText().toString());
        assertEquals(0, state("clocks").size());

        clock("新的一天开始啦！打卡后可开始拜访线路店铺，是否继续？", true);
        waitForToast("签到成功");
        assertEquals("下班打卡", text(R.id.home_work).getText().toString());
        JSONArray clocks = state("clocks");
        assertEquals(1, clocks.size());
        assertEquals("in", clocks.getJSONObject(0).getString("type"));
        // The record carries the device fix, LAT and LNG, to within 1e-6.
        assertEquals(LAT, clocks.getJSONObject(0).getDoubleValue("latitude"), 1e-6);
        assertEquals(LNG, clocks.getJSONObject(0).getDoubleValue("longitude"), 1e-6);
        assertNotNull(clocks.getJSONObject(0).getString("image"));
        click(R.id.home_path);
        assertEquals(PathListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The second question asks to clock out; with a photo it records an "out" entry.
        clock("工作一天辛苦啦！打卡后将结束线路店铺拜访，是否继续？", true);
        waitForToast("签退成功");
        assertEquals("上班打卡", text(R.id.home_work).getText().toString());
        assertEquals("out", state("clocks").getJSONObject(1).getString("type"));
        click(R.id.home_path);
        // After clocking out, the route list stays refused and no screen is started.
        assertEquals("你已下班打卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Clearing toasts keeps the next assertion from passing on the toast just shown.
        ShadowToast.reset();
        click(R.id.home_work);
        assertEquals("你已下班打卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAFixClockingInIsRefused() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers off there is no fix, so clocking in is refused before any dialog
        // opens.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openHome();
        click(R.id.home_work);
        assertEquals("定位失败，请稍后重新打卡", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void positionIsUploadedWhileClockedInAtMostEveryFourMinutes() throws Exception {
        long now = System.currentTimeMillis();
        // Clocked in, with the last upload five minutes back, past the four-minute gap, so opening
        // Home uploads one position.
        clockState(1, now, now - 5 * 60 * 1000);
        openHome();
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return state("positions").size() == 1;
            }
        });
        assertEquals(LAT, state("positions").getJSONObject(0).getDoubleValue("latitude"), 1e-6);

        // a fix three minutes after the last upload sends nothing
        clockState(1, now, System.currentTimeMillis() - 3 * 60 * 1000);
        final ListView news = (ListView) home.findViewById(R.id.scrlv_information);
        final Object before = news.getAdapter();
        // A refresh brings a new fix; the news adapter being replaced shows the refresh has run.
        pull((VerticalSwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout_recycleView));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return news.getAdapter() != before;
            }
        });
        // The pause leaves time for an upload that, three minutes after the last one, must not
        // happen.
        Thread.sleep(500);
        assertEquals(1, state("positions").size());
    }

    @Test
    public void yesterdaysClockStateStartsANewDay() throws Exception {
        // A state saved a day earlier is not carried over: the button offers clocking in again and
        // the route list asks for it.
        clockState(2, System.currentTimeMillis() - 24 * 3600 * 1000L, 0);
        openHome();
        assertEquals("上班打卡", text(R.id.home_work).getText().toString());
        click(R.id.home_path);
        assertEquals("请先上班打卡", ShadowToast.getTextOfLatestToast());
    }
}
