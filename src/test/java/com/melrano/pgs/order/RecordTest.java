/*
 * Drives RecordActivity for one shop id at a time under Robolectric, against test-server data that
 * is reset before each test and a salesman who is logged in. The tests cover the goods the shop
 * bought (ranking, scan, text search, refresh, paging), its orders and its returns filtered by
 * status, recreation of the screen, and paging after a failed load-more. records() builds the
 * screen and shown() reads it. The shared Ui and TestSupport steps find views, tap them, wait for
 * text and check which activity was started next.
 */
package com.melrano.pgs.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.activity.record.BackOrderDetailsActivity;
import com.melrano.pgs.activity.record.RecordActivity;
import com.melrano.pgs.app.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's records, opened from its details: the goods it bought (paged), its orders, its returns by status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecordTest {

    /**
     * Runs before every test, so data posted by one test, such as the repeat purchase or the extra
     * orders and returns, never reaches the next one.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
    }

    /** RecordActivity as the shop's details open it. */
    private static Activity records(String storeId) {
        // setup() takes the activity through create, start and resume, so the screen has asked for
        // its first page before this returns. The shop id goes in as a String extra.
        return Robolectric.buildActivity(RecordActivity.class,
                new Intent(MainApplication.mContext, RecordActivity.class).putExtra("storeId", storeId)).setup().get();
    }

    /**
     * The visible TextView texts, one per line, in layout order; index comparisons on this text
     * are therefore comparisons of row order.
     */
    private static String shown(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    @Test
    public void goodsBoughtRankedSearchedAndScanned() throws Exception {
        // the cola is bought a second time, so it ranks first by times bought
        Ui.post("https://www.ordering-server.example/pgs/mobileapi/v1/store/1/saleCartNew", "{\"skus\":[{\"channelSkuId\":101,\"count\":24}],\"orderType\":\"2\"}");
        // Shop 1 now has the extra purchase posted above; the wait below for a bought count of 2
        // confirms the screen read it.
        Activity a = records("1");
        String s = Ui.waitText(a, "清爽可乐", "苏打饼干", "鲜榨橙汁", "牛奶糖", "订购次数：2");
        // The message is the whole screen text, so a failure shows what was on screen.
        assertTrue(s, s.indexOf("清爽可乐") < s.indexOf("苏打饼干"));
        // The rank toggle reverses which of the two products comes first; the wait polls until the
        // order flips rather than checking once.
        a.findViewById(R.id.tv_rank).performClick();
        TestSupport.waitFor(() -> shown(a).indexOf("清爽可乐") > shown(a).indexOf("苏打饼干"));

        // The camera permission is granted before the tap, so the click goes straight to starting
        // ScanActivity, which Ui.next then checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.iv_scan).performClick();
        Intent scan = Ui.next(ScanActivity.class);
        // Hands the barcode back in the "result" extra, the way the scanner returns it, as the
        // answer to the scan request.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6901000000106"));
        // The barcode narrows the list: the cola row disappears, the biscuit row stays, and the
        // code itself is written into the search box.
        TestSupport.waitFor(() -> !shown(a).contains("清爽可乐"));
        assertEquals("6901000000106", ((EditText) a.findViewById(R.id.et_search)).getText().toString());
        assertTrue(shown(a).contains("苏打饼干"));
        // The delete icon clears the search, and the full list comes back.
        a.findViewById(R.id.iv_delete).performClick();
        Ui.waitText(a, "清爽可乐", "苏打饼干");
        // a search, then a box of spaces only and a pull to refresh: the whole list again
        EditText box = a.findViewById(R.id.et_search);
        // The search runs on the keyboard's done action, not on each change to the text.
        box.setText("汁");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The filter is known to be applied once the cola row, which does not match, has
        // disappeared.
        TestSupport.waitFor(() -> !shown(a).contains("清爽可乐"));
        box.setText("  ");
        // Ui.page picks the pager page that is showing, so the refresh layout is the one on the
        // goods page.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) Ui.byId(Ui.page(a.getWindow().getDecorView()), R.id.swipeRefreshLayout);
        // Robolectric performs no swipe gesture, so the layout's listener is read out by
        // reflection and called directly, just as a pull would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        Ui.waitText(a, "清爽可乐", "苏打饼干");

        // a shop that bought 12 goods: after its second page, a search lists the matches only
        Activity b = records("7");
        // Waits for the first page before the list is scrolled to load more.
        Ui.waitText(b, "清爽可乐");
        RecyclerView list = Ui.list(Ui.page(b.getWindow().getDecorView()));
        // Scrolling to the end asks for the next page; 12 items means both pages are in the
        // adapter.
        TestSupport.scrollToEnd(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        EditText search = b.findViewById(R.id.et_search);
        search.setText("汁");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The search replaces both loaded pages with the 5 matches, not with the matches of the
        // first page only.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertFalse(shown(b).contains("清爽可乐"));
    }

    @Test
    public void ordersAndReturnsByStatus() throws Exception {
        // Shop 2 has one finished order and returns in both statuses in the seeded data.
        Activity a = records("2");
        // Ui.tab taps the title and then lets the pager finish scrolling, so Ui.page returns the
        // orders page.
        Ui.tab(a, "订单");
        String s = Ui.waitText(a, "单号：XS202401010005");
        assertTrue(s, s.contains("订单状态：已完成"));
        // Row 0 opens the order details, with the order id passed as the String "5".
        Ui.clickRow(Ui.list(Ui.page(a.getWindow().getDecorView())), 0);
        assertEquals("5", Ui.next(OrderDetailsSalesmanActivity.class).getStringExtra("orderId"));

        // The returns page has its own status tabs; "在途" (in transit) shows only the return that
        // is still open.
        Ui.tab(a, "店退");
        TestSupport.tap(a.getWindow().getDecorView(), "在途");
        s = Ui.waitText(a, "退货单号：TH202401010004");
        assertFalse(s.contains("TH202401010002"));
        // The history status lists the finished return and leaves out the one in transit.
        TestSupport.tap(a.getWindow().getDecorView(), "历史");
        s = Ui.waitText(a, "退货单号：TH202401010002");
        assertFalse(s.contains("TH202401010004"));
        Ui.clickRow(Ui.list(Ui.page(a.getWindow().getDecorView())), 0);
        // A return row opens BackOrderDetailsActivity with the return's id as the orderId extra.
        assertEquals("2", Ui.next(BackOrderDetailsActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void aRecreatedScreenKeepsItsShop() throws Exception {
        // The controller is kept so the same screen can be recreated, as after a configuration
        // change.
        ActivityController<RecordActivity> c = Robolectric.buildActivity(RecordActivity.class,
                new Intent(MainApplication.mContext, RecordActivity.class).putExtra("storeId", "2")).setup();
        Ui.waitText(c.get(), "牛奶糖");
        // recreate() builds a new instance from the same intent; every later tab must still load
        // shop 2's data.
        Activity a = c.recreate().get();
        Ui.waitText(a, "牛奶糖");
        Ui.tab(a, "订单");
        Ui.waitText(a, "单号：XS202401010005");
        Ui.tab(a, "店退");
        TestSupport.tap(a.getWindow().getDecorView(), "历史");
        Ui.waitText(a, "退货单号：TH202401010002");
    }

    @Test
    public void ordersAndReturnsShownAgainAfterALoadMoreStartOverFromTheFirstPage() throws Exception {
        // with what it has, shop 1 gets 11 orders and 11 new returns
        for (int i = 0; i < 10; i++) {
            // Eight purchases are posted but ten returns, so both lists end up with 11 rows
            // together with the seeded ones.
            if (i < 8) Ui.post("https://www.ordering-server.example/pgs/mobileapi/v1/store/1/saleCartNew", "{\"skus\":[{\"channelSkuId\":101,\"count\":24}],\"orderType\":\"2\"}");
            Ui.post("https://www.ordering-server.example/pgs/mobileapi/v1/storebackmobile/submitStoreBack/1", "{\"skus\":[{\"channelSkuId\":101,\"count\":1}]}");
        }
        Activity a = records("1");
        // The proxy port is saved so it can be restored after the failed request.
        String port = System.getProperty("http.proxyPort");
        for (String tab : new String[]{"订单", "店退"}) {
            Ui.tab(a, tab);
            // The first page holds 10 rows; the 11th comes only with a load-more.
            TestSupport.waitFor(() -> Ui.rows(Ui.page(a.getWindow().getDecorView())) == 10);
            // a load-more that fails, then the hint's reload: the first page alone
            System.setProperty("http.proxyPort", "1");
            try {
                TestSupport.scrollToEnd(Ui.list(Ui.page(a.getWindow().getDecorView())));
                TestSupport.waitFor(() -> Ui.byId(Ui.page(a.getWindow().getDecorView()), R.id.bt_reload) != null);
            } finally {
                // Restored in finally, so later requests in this test succeed even when the wait
                // above times out.
                System.setProperty("http.proxyPort", port);
            }
            // The reload starts over: the list shows exactly the first 10 rows, not those rows
            // plus a repeated page.
            Ui.byId(Ui.page(a.getWindow().getDecorView()), R.id.bt_reload).performClick();
            TestSupport.waitFor(() -> Ui.byId(Ui.page(a.getWindow().getDecorView()), R.id.bt_reload) == null);
            assertEquals(10, Ui.rows(Ui.page(a.getWindow().getDecorView())));
            // After the reload, paging works again and brings in the 11th row.
            TestSupport.scrollToEnd(Ui.list(Ui.page(a.getWindow().getDecorView())));
            TestSupport.waitFor(() -> Ui.rows(Ui.page(a.getWindow().getDecorView())) == 11);
        }
        // Switching back to each tab shows 10 rows again, so a tab that was shown again starts
        // from its first page rather than keeping the 11 rows it had loaded.
        Ui.tab(a, "订单");
        TestSupport.waitFor(() -> Ui.rows(Ui.page(a.getWindow().getDecorView())) == 10);
        Ui.tab(a, "店退");
        TestSupport.waitFor(() -> Ui.rows(Ui.page(a.getWindow().getDecorView())) == 10);
    }
}
