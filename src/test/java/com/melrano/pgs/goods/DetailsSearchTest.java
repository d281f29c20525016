/*
 * Robolectric tests of the favourites tab, the goods details screen and the search screen. The
 * details tests cover tag switching, the favourite toggle, replenishment, the SKU's order history
 * at the shop, and a failed detail load. The search tests cover history, hot words, barcode
 * scanning, and the shop and order modes. Every test runs at shop 1, chosen in @Before. Navigation
 * is checked by reading the next started intent through next(), without running the target
 * activity.
 */
package com.melrano.pgs.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.activity.goods.CollectionSMGoodsFragment;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.goods.GoodsSearchSalesmanActivity;
import com.melrano.pgs.activity.goods.OrderRecordFragment;
import com.melrano.pgs.activity.goods.ShopSearchResultActivity;
import com.melrano.pgs.activity.goods.SortGoodsListSalesmanActivity;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.activity.order.OrderSearchResultActivity;
import com.melrano.pgs.widget.SearchHotView;
import com.melrano.pgs.widget.flow.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melrano.pgs.goods.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Favourites, goods details with the SKU's order history at the shop, search. */
@RunWith(RobolectricTestRunner.class)
public class DetailsSearchTest {

    @Before
    public void atTheShop() throws Exception {
        // Runs before each test, so the favourites, details and order history requests are made
        // for shop 1.
        atShop("1", "海淀便民超市");
    }

    @Test
    public void favouritesOrderFromThemAndRemoveThem() throws Exception {
        Activity home = Robolectric.buildActivity(GoodsSalesmanFragmentActivity.class).setup().get();
        home.findViewById(R.id.ll_goods_collection).performClick();
        View tab = fragment(home, CollectionSMGoodsFragment.class).getView();
        ListView list = (ListView) tab.findViewById(R.id.lv_load);
        until(() -> list.getAdapter().getCount() == 2); // the latest favourite first
        assertNotNull(find(item(list, 0), "苏打饼干"));
        item(list, 0).findViewById(R.id.bt_order).performClick();
        // Confirming without typing keeps the dialog's default and adds 10 of SKU 106.
        click(dialogView(), "确认");
        assertEquals(10, inCart("106", 1));
        // lin_right switches the tab into edit mode, with 完成 as its label. In that mode tapping a
        // row's ll_all selects it, and the selected count is shown.
        tab.findViewById(R.id.lin_right).performClick();
        assertEquals("完成", text(tab, R.id.tv_right));
        item(list, 1).findViewById(R.id.ll_all).performClick(); // 清爽可乐
        assertEquals("已选择了 1 件商品", text(tab, R.id.tv_product_number));
        tab.findViewById(R.id.bt_cancel_collect).performClick();
        TestSupport.waitForToast("取消收藏成功");
        // One favourite is left after removing the selected row.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void goodsDetailsShowTheSkuItsTagsAndItsOrdersAtThisShop() throws Exception {
        Activity details = Robolectric.buildActivity(GoodsDetailsSalesmanActivity.class,
                new Intent().putExtra("channelSkuId", "101")).setup().get();
        // The price text appears only when the details have loaded, so the test waits on it before
        // reading the other fields.
        TestSupport.waitFor(() -> "¥2.50".equals(text(details, R.id.tv_new_price_value)));
        assertEquals("清爽可乐", text(details, R.id.tv_good_name));
        assertEquals("已收藏", text(details, R.id.rb_collection));
        RecyclerView records = (RecyclerView) fragment(details, OrderRecordFragment.class).getView().findViewById(R.id.recycleView);
        until(() -> count(records) == 1);
        View order = row(records, 0);
        assertNotNull(find(order, "订单编号：XS202401010001"));
        assertNotNull(find(order, "48"));
        order.findViewById(R.id.ll_all).performClick();
        // Tapping a record opens the order details with that record's id as orderId.
        assertEquals("1", next(details, OrderDetailsSalesmanActivity.class).getStringExtra("orderId"));
        // a second tap on another tag switches the SKU
        TagFlowLayout tags = (TagFlowLayout) details.findViewById(R.id.flow_layout);
        tags.getChildAt(1).performClick();
        tags.getChildAt(1).performClick();
        TestSupport.waitFor(() -> "¥3.00".equals(text(details, R.id.tv_new_price_value)));
        // The 500ml SKU it switched to is not a favourite, so the label goes back to 收藏.
        assertEquals("收藏", text(details, R.id.rb_collection));
    }

    @Test
    public void detailsFavouriteToggleAndReplenishment() throws Exception {
        Activity details = Robolectric.buildActivity(GoodsDetailsSalesmanActivity.class,
                new Intent().putExtra("channelSkuId", "105")).setup().get();
        RadioButton favourite = (RadioButton) details.findViewById(R.id.rb_collection);
        // SKU 105 starts out not favourited. Each tap toggles it and shows its own toast.
        TestSupport.waitFor(() -> "收藏".equals(favourite.getText().toString()));
        favourite.performClick();
        TestSupport.waitForToast("收藏成功");
        assertEquals("已收藏", favourite.getText().toString());
        favourite.performClick();
        TestSupport.waitForToast("取消收藏成功");
        assertEquals("收藏", favourite.getText().toString());
        details.findViewById(R.id.bt_replenishment).performClick();
        type(dialogView(), R.id.et_number, "2");
        click(dialogView(), "确认");
        assertEquals(12, inCart("105", 1)); // 2 x the minimum of 6
        // The badge counts cart rows, not units: one row of SKU 105.
        assertEquals(1, badge(field(details, "badge")));
        // with no order of it at this shop, the history says so
        View records = fragment(details, OrderRecordFragment.class).getView();
        until(() -> find(records, "没有相关数据") != null);
    }

    @Test
    public void replenishmentAfterAFailedDetailLoadDoesNothing() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Pointing http.proxyPort at port 1 makes the app's HTTP requests fail, so the details
        // screen shows its reload button. The finally block puts the old value back so later tests
        // can connect.
        System.setProperty("http.proxyPort", "1");
        try {
            Activity details = Robolectric.buildActivity(GoodsDetailsSalesmanActivity.class,
                    new Intent().putExtra("channelSkuId", "105")).setup().get();
            TestSupport.waitFor(() -> details.findViewById(R.id.bt_reload).isShown());
            details.findViewById(R.id.bt_replenishment).performClick();
            // With no details loaded, replenishment adds nothing to the cart.
            assertEquals(0, inCart("105", 1));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void goodsSearchWithHistoryHotWordsAndScan() throws Exception {
        Activity search = Robolectric.buildActivity(GoodsSearchSalesmanActivity.class).setup().get();
        SearchHotView hot = (SearchHotView) search.findViewById(R.id.search_shv);
        // The five hot words have arrived once the view has 5 children.
        TestSupport.waitFor(() -> hot.getChildCount() == 5);
        type(search, R.id.search_et, "饼干");
        search.findViewById(R.id.search_submit).performClick();
        assertEquals("饼干", next(search, SortGoodsListSalesmanActivity.class).getStringExtra("keyWord"));
        // A submitted keyword is stored, and the history section becomes visible with it.
        assertTrue(search.findViewById(R.id.search_history).isShown());
        assertNotNull(find(search.findViewById(R.id.search_sv), "饼干"));
        // Tapping a hot word opens the filtered list with that word as keyWord.
        click(hot, "可乐");
        assertEquals("可乐", next(search, SortGoodsListSalesmanActivity.class).getStringExtra("keyWord"));
        search.findViewById(R.id.search_clear).performClick();
        // Clearing the history empties it and hides the section.
        assertFalse(search.findViewById(R.id.search_history).isShown());
        // scanning: ScanActivity returns the barcode under "result"
        type(search, R.id.search_et, "");
        // With camera permission granted, the scan button starts ScanActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        search.findViewById(R.id.search_scan).performClick();
        Intent scan = next(search, ScanActivity.class);
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6901000000104"));
        TestSupport.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent result = next(search, SortGoodsListSalesmanActivity.class);
        assertEquals("6901000000104", result.getStringExtra("barcode"));
        assertEquals("", result.getStringExtra("keyWord"));
    }

    @Test
    public void shopAndOrderSearchesKeepTheirOwnHistory() throws Exception {
        Activity shops = Robolectric.buildActivity(GoodsSearchSalesmanActivity.class,
                new Intent().putExtra("pageFromWhere", "SHOP")).setup().get();
        // In SHOP mode the scan button is hidden and a submit opens ShopSearchResultActivity.
        assertEquals(View.GONE, shops.findViewById(R.id.search_scan).getVisibility());
        type(shops, R.id.search_et, "便民");
        shops.findViewById(R.id.search_submit).performClick();
        assertEquals("便民", next(shops, ShopSearchResultActivity.class).getStringExtra("keyWord"));
        Activity orders = Robolectric.buildActivity(GoodsSearchSalesmanActivity.class,
                new Intent().putExtra("pageFromWhere", "ORDER")).setup().get();
        // The ORDER search starts with its history hidden, even though the SHOP search has just
        // stored 便民, so each mode keeps a history of its own.
        assertFalse(orders.findViewById(R.id.search_history).isShown());
        type(orders, R.id.search_et, "XS2024");
        orders.findViewById(R.id.search_submit).performClick();
        assertEquals("XS2024", next(orders, OrderSearchResultActivity.class).getStringExtra("keyWord"));
    }
}
