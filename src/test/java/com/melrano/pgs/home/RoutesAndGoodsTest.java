/*
 * Drives the Home tab's route, store and goods screens under Robolectric, with the server reset,
 * the salesman logged in and a GPS fix granted by HomeTestSupport.start. Each test builds an
 * activity and waits in rows() until its RecyclerView adapter reports the expected count. It then
 * lays the window out so rows exist as child views before texts are read or rows are clicked. The
 * route test chains screens by hand: it builds each next activity from the intent the previous one
 * recorded, and delivers results back with receiveResult. The main looper is idled after every
 * test so the next one's taps register.
 */
package com.melrano.pgs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.activity.home.NewGoodsRecommendSalesmanActivity;
import com.melrano.pgs.activity.home.PathListActivity;
import com.melrano.pgs.activity.home.PathShopListActivity;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.melrano.pgs.TestSupport.find;
import static com.melrano.pgs.TestSupport.scrollToEnd;
import static com.melrano.pgs.TestSupport.tap;
import static com.melrano.pgs.TestSupport.waitFor;
import static com.melrano.pgs.TestSupport.waitForToast;
import static com.melrano.pgs.home.HomeTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Routes and their stores; the new / recommended goods lists and a goods' details. */
@RunWith(RobolectricTestRunner.class)
public class RoutesAndGoodsTest {

    /**
     * Runs before every test, so each one starts from a freshly reset server, a new login and the
     * same permissions and location fix, and tests share no server state.
     */
    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void idle() {
        // lets ButterKnife's debounced buttons take taps again
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's list holds n rows, then lays it out. */
    private static RecyclerView rows(final Activity a, final int n) throws Exception {
        // Every screen passed in must hold its list under the id recycleView; the poll below calls
        // getAdapter() on it directly.
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycleView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends only at exactly n rows, not at n or more, so a list that has
                // loaded past n does not satisfy it.
                return list.getAdapter().getItemCount() == n;
            }
        });
        // An adapter count alone creates no child views; laying the decor view out at 1080x1920
        // makes the list bind its visible rows, so getChildAt and texts() can see them.
        layout(a);
        return list;
    }

    @Test
    public void routeListStartARouteAndOpenAStore() throws Exception {
        final PathListActivity routes = Robolectric.buildActivity(PathListActivity.class).setup().get();
        // The reset server data must yield exactly two routes here.
        final RecyclerView list = rows(routes, 2);
        String texts = TestSupport.texts(routes);
        assertTrue(texts, texts.contains("线路列表") && texts.contains("海淀") && texts.contains("【3家店铺】")
                && texts.contains("未巡店") && texts.contains("每周一、周四") && texts.contains("朝阳"));
        // Clicking the first route must start the store list for a result with request code 0; the
        // captured intent is reused both to build that screen and to return its result later.
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(routes).getNextStartedActivityForResult();
        shadowOf(routes).clearNextStartedActivities();
        assertEquals(0, open.requestCode);

        // The store list is built from the exact intent the route row sent, so it receives
        // whatever extras that row put there.
        final PathShopListActivity shops = Robolectric.buildActivity(PathShopListActivity.class, open.intent).setup().get();
        RecyclerView stores = rows(shops, 3);
        texts = TestSupport.texts(shops);
        assertTrue(texts, texts.contains("海淀巡店线路") && texts.contains("海淀便民超市") && texts.contains("中关村鲜果店")
                && texts.contains("五道口快餐店") && texts.contains(" m") && texts.contains("启动线路"));

        // Starting a route opens a confirmation dialog; idling the looper lets the dialog show
        // before its button labelled 确认 is found by text and tapped.
        shops.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitForToast("开始巡店");
        // Once the route has started, the visited and order summaries appear; both must be shown
        // before their counts are read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shops.findViewById(R.id.see_ll).isShown() && shops.findViewById(R.id.order_ll).isShown();
            }
        });
        // store 8 was visited today
        assertEquals("1", ((TextView) shops.findViewById(R.id.see_count)).getText().toString());
        // With three stores and one of them visited, the unvisited count is 3 - 1 = 2.
        assertEquals("2", ((TextView) shops.findViewById(R.id.nosee_count)).getText().toString());
        assertTrue(((TextView) shops.findViewById(R.id.order_amount)).getText().toString().startsWith("¥"));
        // The start button is hidden while the route is running.
        assertFalse(shops.findViewById(R.id.btn).isShown());

        // a visited store does not open; another one opens with the shop chosen
        row(stores, 2).findViewById(R.id.ll_all).performClick();
        // Row 2 is the visited store, so its click starts nothing; row 0 is then expected to open
        // the shop details.
        assertNull(shadowOf(shops).getNextStartedActivity());
        row(stores, 0).findViewById(R.id.ll_all).performClick();
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopDetailsSalesmanActivity.class.getName(), shop.getComponent().getClassName());
        // The chosen shop is read back from MainApplication's static fields; only its latitude is
        // checked on the intent itself.
        assertEquals("1", MainApplication.shopId);
        assertEquals("海淀便民超市", MainApplication.shopName);
        assertNotNull(shop.getStringExtra("latitude"));

        // The back button sets RESULT_OK on the store list, and that result is then delivered to
        // the route list by hand with receiveResult.
        shops.findViewById(R.id.lin_left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(shops).getResultCode());
        shadowOf(routes).receiveResult(open.intent, Activity.RESULT_OK, null);
        // the started route now shows as being visited; the other one can no longer be started
        layout(routes);
        // The route list refreshes asynchronously after the result, so the layout is repeated
        // inside the poll; the first row's status text is expected to become empty.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                layout(routes);
                return ((TextView) list.getChildAt(0).findViewById(R.id.path_status)).getText().length() == 0;
            }
        });
        // row() scrolls the second route into view before the click; the intent that click sends
        // must carry visistingRouteId 501.
        row(list, 1).performClick();
        open = shadowOf(routes).getNextStartedActivityForResult();
        assertEquals(501, open.intent.getIntExtra("visistingRouteId", 0));
        PathShopListActivity other = Robolectric.buildActivity(PathShopListActivity.class, open.intent).setup().get();
        rows(other, 1);
        // While another route is in progress, this route's start button is shown but disabled.
        Button start = (Button) other.findViewById(R.id.btn);
        assertTrue(start.isShown());
        assertFalse(start.isEnabled());
    }

    @Test
    public void newGoodsListOpensAGoodsDetails() throws Exception {
        // The title extra selects which list the screen loads; with this title the first load must
        // fill exactly 10 rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGoodsRecommendSalesmanActivity.class).putExtra("title", "新品上市");
        NewGoodsRecommendSalesmanActivity goods = Robolectric.buildActivity(NewGoodsRecommendSalesmanActivity.class, intent).setup().get();
        RecyclerView list = rows(goods, 10);
        String texts = TestSupport.texts(goods);
        assertTrue(texts, texts.contains("新品上市") && texts.contains("鲜榨橙汁") && texts.contains("¥8.80") && texts.contains("牛奶糖"));
        // The second row (index 1) must open GoodsDetailsCommonalityActivity with channelSkuId
        // 104.
        list.getChildAt(1).findViewById(R.id.ll_all).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailsCommonalityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("channelSkuId"));

        // The details load asynchronously, so the test polls for a text that appears only after
        // the server reply has been shown.
        final GoodsDetailsCommonalityActivity details = Robolectric.buildActivity(GoodsDetailsCommonalityActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestSupport.texts(details).contains("果园食品有限公司");
            }
        });
        texts = TestSupport.texts(details);
        assertTrue(texts, texts.contains("商品详情") && texts.contains("鲜榨橙汁") && texts.contains("¥8.80")
                && texts.contains("6901000000104") && texts.contains("300盒") && texts.contains("100%橙汁"));
        // from Home the goods' packages are not offered
        assertFalse(texts, texts.contains("查看套餐") || texts.contains("原价"));

        // the list's end loads the second page of 10: the 11th new goods
        scrollToEnd(list);
        // After scrollToEnd requests the next page, rows() waits for exactly 10 + 1 = 11 rows and
        // lays out again; row(list, 10) then scrolls that zero-based eleventh row into view.
        list = rows(goods, 11);
        assertNotNull(find(row(list, 10), "蓝莓汁"));
    }

    @Test
    public void fromTheGoodsListAGoodsInAPackageOffersItsPackages() throws Exception {
        // With fromActivity set to FROM_GOODS, the details screen must show the package entry
        // ll_package, which the Home entry path does not offer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommonalityActivity.class)
                .putExtra("channelSkuId", "104").putExtra("fromActivity", GoodsDetailsCommonalityActivity.FROM_GOODS);
        final GoodsDetailsCommonalityActivity details = Robolectric.buildActivity(GoodsDetailsCommonalityActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return details.findViewById(R.id.ll_package).isShown();
            }
        });
        details.findViewById(R.id.ll_package).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getLatestDialog is checked for null before its window is read, and the wait
                // lasts until the dialog's text 共1个套餐 is found.
                return ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "共1个套餐") != null;
            }
        });
    }

    @Test
    public void recommendedTitleListsOnlyRecommendedGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGoodsRecommendSalesmanActivity.class).putExtra("title", "精品推荐");
        NewGoodsRecommendSalesmanActivity goods = Robolectric.buildActivity(NewGoodsRecommendSalesmanActivity.class, intent).setup().get();
        // This title must load 3 rows, and none of them may contain the new goods' juice name
        // checked below.
        rows(goods, 3);
        String texts = TestSupport.texts(goods);
        assertTrue(texts, texts.contains("精品推荐") && !texts.contains("鲜榨橙汁"));
    }
}
