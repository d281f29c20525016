/*
 * Checks searching orders and returns from the Order tab: the search button opens the goods search
 * screen marked as coming from orders, submitting a keyword opens the result screen, and its radio
 * buttons and finished checkbox filter the results. rows counts the adapter's items, so rows that
 * have not been laid out still count.
 */
package com.melrano.pgs.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.goods.GoodsSearchSalesmanActivity;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.activity.order.OrderSearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching my orders and returns by keyword from the Order tab, with the kind and finished filters. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
    }

    private static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.lv_load)).getAdapter().getCount();
    }

    @Test
    public void searchFromTheOrderTabAndFilter() throws Exception {
        // Ui.orderTab opens the shell on its Order tab.
        Activity shell = Ui.orderTab();
        Ui.byId(shell.getWindow().getDecorView(), R.id.lin_right).performClick();
        Intent i = Ui.next(GoodsSearchSalesmanActivity.class);
        // The search screen is told it was opened from the orders, so a search there opens the
        // order results.
        assertEquals("ORDER", i.getStringExtra("pageFromWhere"));
        Activity search = Robolectric.buildActivity(GoodsSearchSalesmanActivity.class, i).setup().get();
        EditText et = (EditText) search.findViewById(R.id.search_et);
        et.setText("海淀");
        // The keyboard's Done action submits the keyword.
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        i = Ui.next(OrderSearchResultActivity.class);
        assertEquals("海淀", i.getStringExtra("keyWord"));

        Activity a = Robolectric.buildActivity(OrderSearchResultActivity.class, i).setup().get();
        // shop 1 has orders 1, 2, 7 and returns 1, 3
        TestSupport.waitFor(() -> rows(a) == 5);
        String s = Ui.waitText(a, "订单单号：XS202401010007", "退货单号：TH202401010001");
        assertTrue(s, s.contains("订单状态：新建"));
        ((RadioButton) a.findViewById(R.id.rb_retreat)).performClick();
        // The returns filter leaves the two returns and no order number labels.
        TestSupport.waitFor(() -> rows(a) == 2);
        assertFalse(Ui.texts(a.getWindow().getDecorView()).contains("订单单号"));
        ((RadioButton) a.findViewById(R.id.rb_order)).performClick();
        // The orders filter brings back the three orders; ticking the finished checkbox then
        // leaves only the finished one.
        TestSupport.waitFor(() -> rows(a) == 3);
        a.findViewById(R.id.cb_over).performClick();
        TestSupport.waitFor(() -> rows(a) == 1);
        s = Ui.waitText(a, "XS202401010001", "订单状态：已完成");
        assertTrue(s.contains("实收金额：185.00元"));

        // Clicking the result opens the order details for order 1 with delivery type 2.
        Ui.byId(a.getWindow().getDecorView(), R.id.ll_all).performClick();
        Intent d = Ui.next(OrderDetailsSalesmanActivity.class);
        assertEquals("1", d.getStringExtra("orderId"));
        assertEquals(2, d.getIntExtra("deliveryType", 0));
    }
}
