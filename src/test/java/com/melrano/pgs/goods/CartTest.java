/*
 * Robolectric tests of a shop's cart. They cover the totals of the selected rows, editing counts,
 * deleting one row and clearing the cart, submitting an order bill through the warehouse picker, a
 * shop whose server cart is merged into the local one, and a return bill. openCart seeds the local
 * cart database before building GoodsSalesmanFragmentActivity, so the cart tab loads those rows,
 * and keeps home and cart for the test. The statically imported Steps helpers do the clicks,
 * dialog lookups and cart queries. Activities started by the code under test are built by hand
 * from the captured intent, and their results are fed back with receiveResult.
 */
package com.melrano.pgs.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.goods.GenerateBillsActivity;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.goods.OrderRecordFragment;
import com.melrano.pgs.activity.goods.ShopCarSMGoodsFragment;
import com.melrano.pgs.activity.shop.ShopReturnsActivity;
import com.melrano.pgs.activity.shop.StorageSelectActivity;
import com.melrano.pgs.db.utils.ReturnsCartUtil;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.model.shop.ShopDetailsBeans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.melrano.pgs.goods.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cart of a shop, its totals, the order bill with a warehouse, and the return bill. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The goods home screen and its cart list, both set by openCart.
     */
    private Activity home;
    private ListView cart;

    /** Opens the goods screens of a shop whose local cart holds these rows (sku, count, type), on the cart tab. */
    private void openCart(String shop, String name, Object... rows) throws Exception {
        // The shop is selected and a device location supplied before any cart row is written or
        // the screen is built.
        atShop(shop, name);
        deviceLocation();
        // rows is read in triples (sku id, count, type); a length that is not a multiple of 3
        // fails with an index error. In these tests type 1 is a SKU and type 2 the package, for
        // example "101", 48, 1 and "201", 1, 2.
        for (int i = 0; i < rows.length; i += 3)
            ShoppingCartUtil.insertOrReplace(shop, (String) rows[i], (Integer) rows[i + 1], (Integer) rows[i + 2]);
        home = Robolectric.buildActivity(GoodsSalesmanFragmentActivity.class).setup().get();
        // The cart fragment's view exists only after its tab is opened and the transaction runs,
        // so the test waits for lv_refresh before keeping it.
        home.findViewById(R.id.ll_goods_shop_car).performClick();
        TestSupport.waitFor(() -> home.findViewById(R.id.lv_refresh) != null);
        cart = (ListView) home.findViewById(R.id.lv_refresh);
    }

    private ShopCarSMGoodsFragment cartFragment() throws Exception {
        return fragment(home, ShopCarSMGoodsFragment.class);
    }

    private String total() {
        // Joins the payable amount and the selected count as "amount / count", for example
        // "¥325.60 / 3".
        return text(home, R.id.tv_should_pay_money) + " / " + text(home, R.id.tv_selected_count);
    }

    @Test
    public void cartSumsSelectedRowsAndEditsCounts() throws Exception {
        openCart("1", "海淀便民超市", "101", 48, 1, "104", 12, 1, "201", 1, 2);
        TestSupport.waitFor(() -> cart.getAdapter().getCount() == 3);
        assertEquals("¥325.60 / 3", total()); // 48 x 2.50 + 12 x 8.80 + the package's 100.00
        assertTrue(((CheckBox) home.findViewById(R.id.cb_all_selected)).isChecked());
        item(cart, 1).findViewById(R.id.cb_selected).performClick(); // 鲜榨橙汁 off
        // Removing 鲜榨橙汁 takes off 12 x 8.80 = 105.60: 325.60 − 105.60 = 220.00, with 2 rows
        // selected.
        assertEquals("¥220.00 / 2", total());
        assertFalse(((CheckBox) home.findViewById(R.id.cb_all_selected)).isChecked());
        // the quantity dialog replaces the count: 3 x the minimum of 24
        item(cart, 0).findViewById(R.id.tv_order_count).performClick();
        // The dialog shows the count in multiples of the minimum, so 48 / 24 = 2.
        assertEquals("2", text(dialogView(), R.id.et_number));
        type(dialogView(), R.id.et_number, "3");
        click(dialogView(), "确认");
        assertEquals(72, inCart("101", 1));
        // 72 x 2.50 = 180.00, plus the package's 100.00, gives 280.00.
        assertEquals("¥280.00 / 2", total());
    }

    @Test
    public void deleteOneRowThenClearTheCart() throws Exception {
        openCart("1", "海淀便民超市", "101", 48, 1, "201", 1, 2);
        TestSupport.waitFor(() -> cart.getAdapter().getCount() == 2);
        // A long click on row 1, the package, asks for confirmation before deleting it.
        cart.getOnItemLongClickListener().onItemLongClick(cart, item(cart, 1), 1, 1);
        assertNotNull(find(dialogView(), "确认要删除此商品吗?"));
        click(dialogView(), "确认");
        assertEquals(1, cart.getAdapter().getCount());
        assertEquals(0, inCart("201", 2));
        // Only 48 x 2.50 = 120.00 remains, in 1 row.
        assertEquals("¥120.00 / 1", total());
        cartFragment().getView().findViewById(R.id.lin_right).performClick();
        // The popup menu is private, so it is read by reflection from mPopWindow.
        View menu = ((PopupWindow) field(cartFragment(), "mPopWindow")).getContentView();
        assertNotNull(find(menu, "清空购物车"));
        // query_store is the menu entry labelled 清空购物车. After confirming, the cart of shop 1 holds
        // no rows and the empty message shows.
        menu.findViewById(R.id.query_store).performClick();
        assertNotNull(find(dialogView(), "确认要清空购物车吗？"));
        click(dialogView(), "确认");
        assertEquals(0, ShoppingCartUtil.queryShoppingCartCount("1"));
        assertTrue(TestSupport.texts(home).contains("购物车为空"));
    }

    @Test
    public void orderBillWithChosenWarehouseBecomesAnOrderOfTheShop() throws Exception {
        openCart("1", "海淀便民超市", "104", 12, 1, "106", 10, 1);
        TestSupport.waitFor(() -> cart.getAdapter().getCount() == 2);
        // Unchecking row 1 leaves only SKU 104 in the bill.
        item(cart, 1).findViewById(R.id.cb_selected).performClick(); // 苏打饼干 stays in the cart
        home.findViewById(R.id.bt_submit).performClick();
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // shop 1 has two warehouses: the picker opens
        Intent pick = next(home, StorageSelectActivity.class);
        // Robolectric does not run started activities, so the picker is built from the captured
        // intent.
        Activity picker = Robolectric.buildActivity(StorageSelectActivity.class, pick).setup().get();
        RecyclerView storages = (RecyclerView) picker.findViewById(R.id.recycleView);
        TestSupport.waitFor(() -> count(storages) == 2);
        assertNotNull(find(row(storages, 1), "海淀二号仓"));
        row(storages, 1).performClick();
        picker.findViewById(R.id.tv_submit).performClick();
        // The picker's result is handed back to home, and home then opens the bill with the chosen
        // warehouse.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.waitFor(() -> true);
        Intent billIntent = next(home, GenerateBillsActivity.class);
        Activity bill = Robolectric.buildActivity(GenerateBillsActivity.class, billIntent).setup().get();
        String texts = TestSupport.texts(bill);
        // One product, 12 x 8.80 = 105.60, with the warehouse picked in the picker.
        assertTrue(texts, texts.contains("共1品") && texts.contains("合计：¥105.60") && texts.contains("二级仓名称：海淀二号仓") && texts.contains("鲜榨橙汁"));
        bill.findViewById(R.id.bt_be_sure_generate_bills).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && find(dialogView(), "生成订单成功") != null);
        click(dialogView(), "继续订货");
        assertTrue(bill.isFinishing());
        // The bill's result code and intent are passed back to home. This is what removes the
        // submitted row and switches home to the goods tab.
        shadowOf(home).receiveResult(billIntent, shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        TestSupport.waitFor(() -> true);
        // the submitted row leaves the cart, the other stays, and the goods tab shows
        assertEquals(0, inCart("104", 1));
        assertEquals(10, inCart("106", 1));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_good_list)).isChecked());
        // the stand-in lists the bill among the orders of this shop with 鲜榨橙汁
        Activity details = Robolectric.buildActivity(GoodsDetailsSalesmanActivity.class,
                new Intent().putExtra("channelSkuId", "104")).setup().get();
        RecyclerView records = (RecyclerView) fragment(details, OrderRecordFragment.class).getView().findViewById(R.id.recycleView);
        until(() -> count(records) == 2);
        // Row 0 of the order history carries the count of 12 just ordered.
        assertNotNull(find(row(records, 0), "12"));
    }

    @Test
    public void shopWithOneWarehouseSkipsThePickerAndMergesItsServerCart() throws Exception {
        // the stand-in holds a cart of shop 3 (6 x 鲜榨橙汁), added to the local one
        openCart("3", "朝阳好邻居", "104", 6, 1);
        // 6 in the local cart plus 6 from the server cart gives 12, all in one row.
        TestSupport.waitFor(() -> cart.getAdapter().getCount() == 1 && inCart("104", 1) == 12);
        // 12 x 8.80 = 105.60.
        assertEquals("¥105.60 / 1", total());
        assertEquals(0, ShoppingCartUtil.queryShoppingCartCount("1")); // the cart is per shop
        // With a single warehouse, submitting goes straight to the bill without the picker; the
        // bill names that warehouse.
        home.findViewById(R.id.bt_submit).performClick();
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent billIntent = next(home, GenerateBillsActivity.class);
        Activity bill = Robolectric.buildActivity(GenerateBillsActivity.class, billIntent).setup().get();
        assertTrue(TestSupport.texts(bill).contains("二级仓名称：朝阳仓"));
    }

    @Test
    public void returnBillFromTheReturnsCart() throws Exception {
        atShop("1", "海淀便民超市");
        // The returns cart is a separate table from the shopping cart; it holds 5 of SKU 106 for
        // shop 1.
        ReturnsCartUtil.insertOrReplace("1", "106", 5);
        // ShopReturnsActivity takes the shop as a bean extra; only the store name is set here.
        ShopDetailsBeans shop = new ShopDetailsBeans();
        shop.setStoreName("海淀便民超市");
        Activity returns = Robolectric.buildActivity(ShopReturnsActivity.class,
                new Intent().putExtra("ShopDetailsBeans", shop)).setup().get();
        ListView rows = (ListView) returns.findViewById(R.id.lv_refresh);
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        returns.findViewById(R.id.bt_submit).performClick();
        Intent billIntent = next(returns, GenerateBillsActivity.class);
        Activity bill = Robolectric.buildActivity(GenerateBillsActivity.class, billIntent).setup().get();
        assertTrue(TestSupport.texts(bill).contains("生成退货单"));
        bill.findViewById(R.id.bt_be_sure_generate_bills).performClick();
        // Generating the return bill finishes with RESULT_OK and empties the returns cart of shop
        // 1.
        TestSupport.waitFor(bill::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bill).getResultCode());
        assertEquals(0, ReturnsCartUtil.queryReturnsCartList("1").size());
    }
}
