/*
 * Tests the list of shops that have unfinished orders: shops with goods in the local cart and
 * shops with an unpaid order on the server. The list is opened from the order tab, filtered as
 * text is typed, re-sorted, and its rows are used to open the shop's goods or cart. Server state
 * and login are reset before the test; the local cart entry is added here.
 */
package com.melrano.pgs.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.goods.ShoppingCarSalesmanFragmentActivity;
import com.melrano.pgs.activity.order.ShoppingShop;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.utils.ShoppingCartUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shops with unpaid orders or goods in the local cart, filtered and sorted on the phone. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingShopTest {

    /**
     * Every test starts with the seeded server data and a salesman who is logged in.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
    }

    @Test
    public void pendingShopsFilterSortAndOpen() throws Exception {
        // goods waiting in the cart of shop 2; shop 8 has an unpaid order at the stand-in
        ShoppingCartUtil.insertOrReplace("2", "102", 12, 1);
        // The screen is reached from the order tab's left button, the way a user reaches it.
        Activity shell = Ui.orderTab();
        Ui.byId(shell.getWindow().getDecorView(), R.id.lin_left).performClick();
        // The shop list is built from the intent the button started.
        Activity a = Robolectric.buildActivity(ShoppingShop.class, Ui.next(ShoppingShop.class)).setup().get();
        String s = Ui.waitText(a, "五道口快餐店", "中关村鲜果店");
        // The screen's title text, for the shops with orders not yet submitted, is on screen with
        // both shops.
        assertTrue(s.contains("待提交订单店铺"));
        assertTrue(s.indexOf("五道口快餐店") < s.indexOf("中关村鲜果店"));

        // The filter applies on every text change, with no done action, and the wait polls the row
        // count.
        EditText et = (EditText) a.findViewById(R.id.et_search);
        et.setText("五道口");
        TestSupport.waitFor(() -> Ui.rows(a.getWindow().getDecorView()) == 1);
        // a wider text finds again what the narrower one hid
        et.setText("北京市海淀区");
        // Text from the address matches both shops, so the filter also looks at the address and
        // does not only narrow what the previous filter left.
        TestSupport.waitFor(() -> Ui.rows(a.getWindow().getDecorView()) == 2);
        et.setText("");
        // With the filter cleared, the sort toggle reverses the order of the two shops.
        a.findViewById(R.id.cb_sort).performClick();
        s = Ui.waitText(a, "五道口快餐店", "中关村鲜果店");
        assertTrue(s.indexOf("中关村鲜果店") < s.indexOf("五道口快餐店"));

        RecyclerView rv = Ui.list(a.getWindow().getDecorView());
        // After the sort, row 0 is shop 2; opening it sets it as the current shop and opens its
        // goods.
        Ui.clickRow(rv, 0);
        Ui.next(GoodsSalesmanFragmentActivity.class);
        assertEquals("2", MainApplication.shopId);
        // Row 1's cart button opens the cart, and the current shop becomes shop 8.
        Ui.byId(rv.findViewHolderForAdapterPosition(1).itemView, R.id.bt_go_car).performClick();
        Ui.next(ShoppingCarSalesmanFragmentActivity.class);
        assertEquals("8", MainApplication.shopId);
    }
}
