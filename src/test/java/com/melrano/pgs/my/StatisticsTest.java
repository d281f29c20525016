/*
 * Checks the salesman statistics screen against the test server's month statistics: the month's
 * amount in the header and one row per shop. It also covers paging on reaching the end of the
 * list, pull to refresh and the end of the list. Expected rows come from posting to the same
 * statistics endpoint and formatting the results as the screen does, and actual rows are read from
 * the ListView's laid-out children. Because only laid-out rows are read, the class runs on a
 * 1600dp-tall screen, so a full page of rows can lay out at once.
 */
package com.melrano.pgs.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.my.StatisticsSalesmanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Statistics: the month's amount and the per-shop rows from the stand-in's orders; pull to refresh; the list's end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StatisticsTest {

    StatisticsSalesmanActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        MyUi.loginWithProfile();
        // Built without extras; the screen loads its data for the logged-in profile.
        screen = Robolectric.buildActivity(StatisticsSalesmanActivity.class).setup().get();
    }

    /** The rows shown, one "name|address|amount" each. */
    static List<String> rows(ListView list) {
        // Reads only the children that are laid out, so a row counts only once it has been laid
        // out on screen.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(MyUi.text(row, R.id.tv_shop_name) + "|" + MyUi.text(row, R.id.tv_shop_address) + "|" + MyUi.text(row, R.id.tv_total_order_money));
        }
        return out;
    }

    /** What the screen should show, read from the stand-in's month statistics. */
    static List<String> expected(JSONObject month) {
        List<String> out = new ArrayList<>();
        for (Object o : month.getJSONArray("aaData")) {
            JSONObject r = (JSONObject) o;
            // Formats a row the way the screen shows it, with the address prefix and the currency
            // suffix; for example, an amount of "52.80" becomes "52.80元".
            out.add(r.getString("storeName") + "|地址：" + r.getString("storeAddress") + "|" + r.getString("amount") + "元");
        }
        return out;
    }

    /**
     * Waits until the header shows the given amount followed by the currency suffix, then idles
     * the main looper so the rows are laid out before they are read.
     */
    void waitForAmount(final String amount) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MyUi.text(screen, R.id.tv_month_income_value).equals(amount + "元");
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the list lay out its rows
    }

    static JSONObject month() throws Exception {
        return month(0);
    }

    /** The stand-in's month statistics, the page of 20 rows from start. */
    static JSONObject month(int start) throws Exception {
        // Pages are requested with string values: start 0 asks for rows 0 to 19 and start 20 for
        // the rows after them.
        return JSON.parseObject(MyUi.call("POST", "http://www.app-server.example/pgs/reportSalerStockutMonth/getSalerStatistics.do",
                "{\"iDisplayStart\":\"" + start + "\",\"iDisplayLength\":\"20\"}"));
    }

    @Test
    public void monthAmountAndShopRows() throws Exception {
        JSONObject month = month();
        waitForAmount(month.getString("monthStockoutAmount"));
        assertEquals("统计", MyUi.text(screen, R.id.tv_title_name));
        assertEquals(expected(month), rows((ListView) screen.findViewById(R.id.lv_refresh)));

        // A bill this month for each of the 21 shops that take orders: the list's end loads the second page of 20.
        for (Object s : TestSupport.state("shops"))
            if ("1".equals(((JSONObject) s).getString("storeStatus")))
                MyUi.call("POST", "http://www.shop.example/pgs/mobileapi/v1/store/" + ((JSONObject) s).get("storeId") + "/saleCartNew", "{\"skus\":[{\"channelSkuId\":104,\"count\":6}]}");
        // A new screen is built so that it loads the month statistics again, now including the new
        // bills.
        screen = Robolectric.buildActivity(StatisticsSalesmanActivity.class).setup().get();
        waitForAmount(month().getString("monthStockoutAmount"));
        final ListView list = (ListView) screen.findViewById(R.id.lv_refresh);
        // The first page holds 20 of the 21 shops.
        assertEquals(20, list.getCount());
        TrackTest.scrollToEnd(list);
        // The 21st shop only arrives after the end of the list asks for the second page.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == 21;
            }
        });
        // Scrolls again so the newly added row is laid out and can be read.
        TrackTest.scrollToEnd(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> shown = rows(list);
        // The last row shown must equal the server's second page, which holds that single row.
        assertEquals(expected(month(20)), shown.subList(shown.size() - 1, shown.size()));
    }

    @Test
    public void pullToRefreshShowsANewBillAndTheEndAsksNoMore() throws Exception {
        JSONObject before = month();
        waitForAmount(before.getString("monthStockoutAmount"));
        // A bill of 6 x 8.80 for a shop without an order this month.
        MyUi.call("POST", "http://www.shop.example/pgs/mobileapi/v1/store/2/saleCartNew", "{\"skus\":[{\"channelSkuId\":104,\"count\":6}]}");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout);
        // Turns the spinner on and calls the layout's private refresh listener through reflection,
        // as a pull gesture would.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // The new bill adds 6 x 8.80 = 52.80; the US locale with two decimals gives, for example,
        // 100.0 + 52.8 → "152.80" with a dot as the decimal point.
        waitForAmount(String.format(Locale.US, "%.2f", before.getDoubleValue("monthStockoutAmount") + 52.8));
        // Finishing the refresh must turn off the spinner.
        assertFalse(swipe.isRefreshing());
        ListView list = (ListView) screen.findViewById(R.id.lv_refresh);
        // The new row belongs to the shop at index 1 of the server's shop list, and its amount is
        // the whole 52.80 bill.
        assertTrue(rows(list).contains("中关村鲜果店|地址：" + TestSupport.state("shops").getJSONObject(1).getString("storeAddress") + "|52.80元"));
        assertEquals(expected(month()), rows(list));

        // Every shop is shown: reaching the end of the list ends loading without another page.
        TrackTest.scrollToEnd(list);
        // Reaching the end with every shop already shown sets the list's isNoMore flag instead of
        // requesting another page.
        assertTrue((Boolean) ReflectionHelpers.getField(list, "isNoMore"));
        assertEquals(expected(month()), rows(list));
    }
}
