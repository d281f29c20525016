/*
 * Checks the order details screen for orders from the test server: the header page, the lines page
 * with its package, goods and gift rows, the dialogs a line opens, and cancelling a new order.
 * open and screen build the activity with the same three extras the app passes: order id, delivery
 * type and version. screen returns the controller so a test can recreate the activity, and kinds
 * counts the lines page's adapter items by view type. The cancel test goes from the Order tab into
 * the details and back, pausing and stopping the shell in between.
 */
package com.melrano.pgs.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.utils.ShoppingCartUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's details (header, lines with packages and a gift, a line's dialog) and cancelling a new order. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
    }

    private static Activity open(String id, int deliveryType, String version) {
        return screen(id, deliveryType, version).get();
    }

    /**
     * Returns the controller rather than the activity so a test can recreate the screen as the
     * system would.
     */
    private static ActivityController<OrderDetailsSalesmanActivity> screen(String id, int deliveryType, String version) {
        Intent i = new Intent(MainApplication.mContext, OrderDetailsSalesmanActivity.class).putExtra("orderId", id)
                .putExtra("deliveryType", deliveryType).putExtra("version", version);
        return Robolectric.buildActivity(OrderDetailsSalesmanActivity.class, i).setup();
    }

    /** Counts the rows of the lines page by kind: [packages, goods]. */
    private static int[] kinds(Activity a) {
        RecyclerView rv = (RecyclerView) Ui.byId(a.getWindow().getDecorView(), R.id.recycleView);
        int[] n = new int[2];
        // View type 1 counts as a package row and every other type as a goods row; the count
        // covers all adapter items, not only the ones laid out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) n[rv.getAdapter().getItemViewType(i) == 1 ? 0 : 1]++;
        return n;
    }

    @Test
    public void headerAndLinesWithPackagesAndTheirDialogs() throws Exception {
        Activity a = open("2", 2, "0");
        // Waits until every given text is on screen and returns the screen's text for further
        // checks.
        String s = Ui.waitText(a, "XS202401010002", "新建", "合计：¥152.80");
        assertTrue(s, s.contains("订单详情") && s.contains("备注：上午送货") && s.contains("海淀便民超市") && s.contains("张伟"));
        Ui.tab(a, "订单明细");
        s = Ui.waitText(a, "夏日畅饮套餐", "鲜榨橙汁", "开瓶器（赠品）");// a gift row settles
        // The package row comes before the goods rows.
        assertTrue(s.indexOf("夏日畅饮套餐") < s.indexOf("鲜榨橙汁"));
        RecyclerView rv = (RecyclerView) Ui.byId(a.getWindow().getDecorView(), R.id.recycleView);
        // Row 0 is the package; its dialog opens the package details for package 201.
        Ui.clickRow(rv, 0);
        TestSupport.tap(Ui.dialog(), "套餐详情");
        assertEquals("201", Ui.next(PackageDetailsActivity.class).getStringExtra("packageId"));
        // Row 2 is the goods line after the gift; its dialog opens the goods details for SKU 104.
        Ui.clickRow(rv, 2);// after the gift, newest first
        TestSupport.tap(Ui.dialog(), "商品详情");
        assertEquals("104", Ui.next(GoodsDetailsSalesmanActivity.class).getStringExtra("channelSkuId"));
    }

    @Test
    public void aWarehouseSaleShowsItsGoodsLines() throws Exception {
        ActivityController<OrderDetailsSalesmanActivity> c = screen("3", 9, "1");
        Ui.waitText(c.get(), "XS202401010003", "二级仓销配");
        // the system recreates the screen: its pages load the order again and the loading goes
        Activity a = c.recreate().get();
        Ui.waitText(a, "XS202401010003", "二级仓销配");
        assertEquals(View.GONE, a.findViewById(R.id.view_loading).getVisibility());
        Ui.tab(a, "订单明细");
        // 24 x 2.5
        Ui.waitText(a, "柠檬汽水", "合计：¥60.00");
    }

    @Test
    public void morePagesOfLinesKeepOnePackageRowAndSkipNoGoods() throws Exception {
        StringBuilder skus = new StringBuilder();
        // Builds twelve lines of 24 x SKU 101 plus one package 202, which the server stores as
        // order 10.
        for (int i = 0; i < 12; i++) skus.append(i == 0 ? "" : ",").append("{\"channelSkuId\":101,\"count\":").append(24).append('}');
        Ui.post("https://www.ordering-server.example/pgs/mobileapi/v1/store/1/saleCartNew",
                "{\"skus\":[" + skus + "],\"packages\":[{\"packageId\":202,\"count\":1}],\"orderType\":\"2\"}");
        Activity a = open("10", 2, "0");// after the seed's 9 orders
        Ui.tab(a, "订单明细");
        // The first page shows 10 goods rows and the second page adds the last 2, while there is
        // still only one package row.
        TestSupport.waitFor(() -> kinds(a)[1] == 10);
        TestSupport.scrollToEnd((RecyclerView) Ui.byId(a.getWindow().getDecorView(), R.id.recycleView));
        TestSupport.waitFor(() -> kinds(a)[1] == 12);
        assertEquals(1, kinds(a)[0]);
    }

    @Test
    public void cancellingANewOrderPutsItsGoodsInTheCartAndDropsItFromTheNewList() throws Exception {
        ActivityController<MainSalesmanActivity> shell = Robolectric.buildActivity(MainSalesmanActivity.class).setup();
        ((RadioButton) shell.get().findViewById(R.id.rb_order)).performClick();
        Ui.waitText(shell.get(), "订单单号：XS202401010007");
        Ui.clickRow(Ui.list(shell.get().getWindow().getDecorView()), 0);
        Intent i = Ui.next(OrderDetailsSalesmanActivity.class);
        assertEquals("7", i.getStringExtra("orderId"));
        // The shell is paused and stopped while the details screen is on top, then resumed
        // afterwards, as when the user comes back to it.
        shell.pause().stop();
        Activity a = Robolectric.buildActivity(OrderDetailsSalesmanActivity.class, i).setup().get();
        Ui.waitText(a, "XS202401010007", "新建");
        Ui.byId(a.getWindow().getDecorView(), R.id.bt_cancel_order).performClick();
        TestSupport.tap(Ui.dialog(), "确认");
        TestSupport.waitFor(() -> Ui.texts(Ui.dialog()).contains("取消订单成功!"));
        View ok = Ui.dialog();
        // The cancelled order's goods go into the local shopping cart: the cart count for ("1",
        // "107", 1) is 10.
        assertEquals(10, ShoppingCartUtil.queryOrderRequireCount("1", "107", 1));
        TestSupport.tap(ok, "进入购物车");
        Ui.next(GoodsSalesmanFragmentActivity.class);
        // Going to the cart starts the goods screen and finishes the details screen.
        assertTrue(a.isFinishing());

        shell.start().resume();
        // The resumed shell reloads the new orders list, which no longer contains the cancelled
        // order.
        TestSupport.waitFor(() -> !Ui.texts(shell.get().getWindow().getDecorView()).contains("XS202401010007"));
    }
}
