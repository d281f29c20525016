/*
 * Robolectric tests of the goods home screen of shop 1. They cover the list tabs, the ordering
 * dialog that counts in multiples of a SKU's minimum, switching the SKU by tag inside the dialog,
 * the category screens that open the filtered list, and a scanned barcode replacing that list's
 * keyword. @Before selects the shop, builds the home activity and waits for its first rows. Each
 * test then works on the home and list fields.
 */
package com.melrano.pgs.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.goods.SortGoodsListSalesmanActivity;
import com.melrano.pgs.adapter.CommodityCombinationListSalesmanAdapter;
import com.melrano.pgs.adapter.GoodsPackageListAdapter;
import com.melrano.pgs.widget.flow.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.melrano.pgs.goods.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The goods home and its lists, adding a SKU to the cart, categories and the filtered list. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    /**
     * Set before each test: the home activity and its goods RecyclerView.
     */
    private Activity home;
    private RecyclerView list;

    @Before
    public void openGoodsOfShop() throws Exception {
        atShop("1", "海淀便民超市");
        // ShopDetailsSalesmanActivity starts the goods screens with no extras
        home = Robolectric.buildActivity(GoodsSalesmanFragmentActivity.class).setup().get();
        list = (RecyclerView) home.findViewById(R.id.recycleView);
        // The list loads asynchronously, so the test waits until the first page has rows.
        TestSupport.waitFor(() -> count(list) > 0);
    }

    @Test
    public void goodsHomeListsGoodsPackagesAndCombinationsByTab() throws Exception {
        String texts = TestSupport.texts(home);
        // The title joins the screen label and the shop name; the unit price shows per unit.
        assertTrue(texts, texts.contains("商品 | 海淀便民超市") && texts.contains("¥2.50/罐") && texts.contains("购物车"));
        assertEquals(10, count(list)); // 正品: everything but the gift, a first page of 10
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tab_layout);
        // The tabs are picked by index: 3 is packages, 4 gifts, 5 combinations. Each tab reloads
        // the same RecyclerView.
        tabs.getTabAt(4).select(); // 赠品
        TestSupport.waitFor(() -> count(list) == 1);
        assertNotNull(find(row(list, 0), "开瓶器（赠品）"));
        tabs.getTabAt(3).select(); // 套餐: the valid packages only
        // Packages and combinations swap the adapter class, so the test waits for the adapter type
        // rather than a row count.
        TestSupport.waitFor(() -> list.getAdapter() instanceof GoodsPackageListAdapter);
        assertEquals(2, count(list));
        assertNotNull(find(row(list, 0), "夏日畅饮套餐"));
        tabs.getTabAt(5).select(); // 组合包
        TestSupport.waitFor(() -> list.getAdapter() instanceof CommodityCombinationListSalesmanAdapter);
        assertEquals(1, count(list)); // the other combination belongs to another shop
        assertNotNull(find(row(list, 0), "便利店常备组合"));
    }

    @Test
    public void addSkuFromRowInMultiplesOfMinimumAddsToCartAndBadge() throws Exception {
        Object badge = field(home, "badge");
        // With an empty cart the badge starts at 0.
        assertEquals(0, badge(badge));
        row(list, 0).findViewById(R.id.bt_order).performClick(); // 清爽可乐 330ml, minimum 24
        View dialog = dialogView();
        // The dialog shows the SKU's available quantity before any count is entered.
        assertNotNull(find(dialog, "【可订货量：2400罐】"));
        type(dialog, R.id.et_number, "3");
        // tv_amount is stripped of non-digits and must read 3 x 24 = 72.
        assertEquals("72", text(dialog, R.id.tv_amount).replaceAll("\\D", ""));
        click(dialog, "确认");
        TestSupport.waitForToast("添加购物车成功");
        assertEquals(72, inCart("101", 1));
        // a second add adds to the count already in the cart
        row(list, 0).findViewById(R.id.bt_order).performClick();
        click(dialogView(), "确认");
        // The second confirm adds 24 to the 72 already in the cart, giving 96.
        assertEquals(96, inCart("101", 1));
        // The badge counts distinct cart rows, so both adds of SKU 101 leave it at 1.
        TestSupport.waitFor(() -> badge(badge) == 1);
    }

    @Test
    public void tappingAnotherTagTwiceSwitchesTheSkuAndItsMinimum() throws Exception {
        row(list, 0).findViewById(R.id.bt_order).performClick();
        View dialog = dialogView();
        TagFlowLayout tags = (TagFlowLayout) dialog.findViewById(R.id.flow_layout);
        assertEquals(2, tags.getChildCount()); // 330ml, 500ml
        // As on the details screen, the other tag must be tapped twice before the dialog switches
        // SKU.
        tags.getChildAt(1).performClick();
        tags.getChildAt(1).performClick();
        assertEquals("¥3.00", text(dialog, R.id.tv_price));
        type(dialog, R.id.et_number, "2");
        click(dialog, "确认");
        assertEquals(24, inCart("102", 1)); // 2 x the 500ml minimum of 12
        // SKU 101, the one the dialog opened with, is not added.
        assertEquals(0, inCart("101", 1));
    }

    @Test
    public void categoryOpensTheFilteredListOfItsGoods() throws Exception {
        home.findViewById(R.id.ll_goods_sort).performClick();
        TestSupport.waitFor(() -> home.findViewById(R.id.lv_sort_indactor) != null);
        ListView first = (ListView) home.findViewById(R.id.lv_sort_indactor);
        ListView sub = (ListView) home.findViewById(R.id.lv_sort_sub_indactor);
        // Both category lists must be loaded; the sub list first holds the 2 children of the first
        // category.
        TestSupport.waitFor(() -> first.getAdapter() != null && sub.getAdapter() != null && sub.getAdapter().getCount() == 2);
        shadowOf(first).performItemClick(1); // 休闲零食
        // Choosing the second first-level category reloads the sub list, with 饼干 as its first
        // entry.
        until(() -> find(item(sub, 0), "饼干") != null);
        shadowOf(sub).performItemClick(0);
        Intent intent = next(home, SortGoodsListSalesmanActivity.class);
        Activity sorted = Robolectric.buildActivity(SortGoodsListSalesmanActivity.class, intent).setup().get();
        RecyclerView goods = (RecyclerView) sorted.findViewById(R.id.recycleView);
        TestSupport.waitFor(() -> count(goods) == 1);
        assertNotNull(find(row(goods, 0), "苏打饼干"));
        // The filtered list's title uses the sub-category name and the shop name.
        assertTrue(TestSupport.texts(sorted).contains("饼干 | 海淀便民超市"));
    }

    @Test
    public void scannedBarcodeReplacesTheKeywordOfTheFilteredList() throws Exception {
        // An empty barcode with the keyword 可乐 gives 2 matches.
        Intent search = new Intent(home, SortGoodsListSalesmanActivity.class).putExtra("keyWord", "可乐").putExtra("barcode", "");
        Activity sorted = Robolectric.buildActivity(SortGoodsListSalesmanActivity.class, search).setup().get();
        TestSupport.waitFor(() -> count((RecyclerView) sorted.findViewById(R.id.recycleView)) == 2);
        sorted.findViewById(R.id.search_scan).performClick();
        Intent scan = next(sorted, ScanActivity.class);
        // The scan result replaces the search text with the barcode and reloads the list with the
        // single matching SKU.
        shadowOf(sorted).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6901000000104"));
        TestSupport.waitFor(() -> {
            RecyclerView goods = (RecyclerView) sorted.findViewById(R.id.recycleView);
            return count(goods) == 1 && find(row(goods, 0), "鲜榨橙汁") != null;
        });
        assertEquals("6901000000104", text(sorted, R.id.search_et));
        // a tab without matches shows none of the rows before it
        ((TabLayout) sorted.findViewById(R.id.tab_layout)).getTabAt(4).select(); // 赠品
        // A tab with no match empties the list, not keeping the rows of the tab before, and shows
        // the empty view.
        TestSupport.waitFor(() -> count((RecyclerView) sorted.findViewById(R.id.recycleView)) == 0);
        assertTrue(find(sorted.findViewById(R.id.recycleView).getRootView(), "没有相关数据").isShown());
    }
}
