/*
 * Checks the Order tab of the main shell: the list of my orders for each status tab, the date
 * range dialog, the total amount bar and paging. openOrderTab builds the shell, switches to the
 * tab and waits for the first rows. pickRange sets both wheels of the date dialog and confirms,
 * and screen returns all of the shell's text for the checks.
 */
package com.melrano.pgs.order;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.widget.wheel.DateSelectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Order tab of the shell lists my orders by status, with paging, a date range and the total amount. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabTest {

    private Activity shell;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
    }

    private void openOrderTab() throws Exception {
        shell = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        ((RadioButton) shell.findViewById(R.id.rb_order)).performClick();
        // Waits for the first load so the tests start from a filled list.
        TestSupport.waitFor(() -> Ui.rows(shell.getWindow().getDecorView()) > 0);
    }

    private String screen() {
        return Ui.texts(shell.getWindow().getDecorView());
    }

    private static void set(DateSelectView v, int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // Calendar months start at 0, so adding 1 gives the 1 to 12 month that setDefaultDate is
        // passed here.
        v.setDefaultDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Picks the range in the date dialog and confirms it. */
    private void pickRange(int fromDaysAgo, int toDaysAgo) {
        shell.findViewById(R.id.order_date).performClick();
        View d = Ui.dialog();
        set((DateSelectView) d.findViewById(R.id.date), fromDaysAgo);
        set((DateSelectView) d.findViewById(R.id.date_end), toDaysAgo);
        TestSupport.tap(d, "确定");
    }

    @Test
    public void newOrdersShowWithTheirTotal() throws Exception {
        openOrderTab();
        // The range runs from 60 days ago to today.
        pickRange(60, 0);
        // Waits for both the list and the total bar, since they can appear at different times.
        TestSupport.waitFor(() -> screen().contains("订单单号：XS202401010002") && shell.findViewById(R.id.order_money_ll).getVisibility() == View.VISIBLE);
        String s = screen();
        // The four status tabs appear in this order.
        assertTrue(s.contains("新单\n在途\n未付\n历史"));
        assertTrue(s.contains("海淀便民超市\n订单金额：120.00元\n订单单号：XS202401010007"));
        // 120 + 6 x 8.8 + one package of 100
        assertTrue(s, s.contains("¥272.8"));
        // Two new orders, each shown as one row.
        assertEquals(2, Ui.rows(shell.getWindow().getDecorView()));
    }

    @Test
    public void eachStatusListsItsOwnOrdersAndAmounts() throws Exception {
        openOrderTab();
        Ui.tab(shell, "历史");
        // The range is picked again after switching tabs and applies to the history list.
        pickRange(60, 0);
        // 185 + 96 received; the refused order adds nothing
        String s = Ui.waitText(shell, "XS202401010001", "¥281.0");
        assertFalse(s.contains("XS202401010007"));
        // done orders show what the shop received: 48 x 2.5 + 10 x 6.5; the refused one received nothing
        assertTrue(s, s.contains("实收金额：185.00元\n订单单号：XS202401010001"));
        assertTrue(s.contains("实收金额：0.00元\n订单单号：XS202401010006"));
        assertFalse(s.contains("XS202401010004"));
        Ui.tab(shell, "未付");
        // The unpaid tab gets its own range as well.
        pickRange(60, 0);
        // unpaid orders show what was sent out: 8 x 15.9
        Ui.waitText(shell, "订单金额：127.20元\n订单单号：XS202401010004", "¥127.2");
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        openOrderTab();
        // From 1 day ago to 3 days ago puts the end before the start, which is refused with a
        // toast.
        pickRange(1, 3);
        TestSupport.waitForToast("结束日期不能早于开始日期");
        // The dialog stays open so the range can be corrected.
        assertTrue(Ui.dialog().isShown());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Ten more new orders of 5 x SKU 107 for shop 2; together they raise the total from 272.8
        // to 872.8, so each adds 60.00.
        for (int i = 0; i < 10; i++)
            Ui.post("https://www.ordering-server.example/pgs/mobileapi/v1/store/2/saleCartNew", "{\"skus\":[{\"channelSkuId\":107,\"count\":5}],\"orderType\":\"2\"}");
        openOrderTab();
        pickRange(60, 0);
        TestSupport.waitFor(() -> screen().contains("¥872.8"));
        View root = shell.getWindow().getDecorView();
        // The first page shows 10 of the 12 new orders.
        assertEquals(10, Ui.rows(root));
        TestSupport.scrollToEnd(Ui.list(root));
        TestSupport.waitFor(() -> Ui.rows(root) == 12);
        TestSupport.scrollToEnd(Ui.list(root));
        // Gives any load started by the second scroll a turn to run before checking that the count
        // stays at 12.
        TestSupport.waitFor(() -> true);
        assertEquals(12, Ui.rows(root));
    }
}
