/*
 * Tests the salesman's return bills. Through the order tab of the main screen, the list is
 * filtered by status and a return's details are read. A rejected return is then opened as the
 * shop's records open it, its bill is resubmitted through GenerateBillsActivity, and the result
 * travels back to the details. Server state and login are reset before each test, so the rejected
 * return starts as rejected every time.
 */
package com.melrano.pgs.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.goods.GenerateBillsActivity;
import com.melrano.pgs.activity.record.BackOrderDetailsActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.shop.ShopDetailsBeans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My return bills by status, a return's details, and a rejected return edited and sent again. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    /**
     * Every test starts with the seeded returns and a salesman who is logged in.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
    }

    /** The rows of the pager's current page, without their times. */
    private static String page(Activity a) {
        // The regex removes each line that starts with four digits and a dash, which are the row
        // times, so the text can be compared exactly.
        return Ui.texts(Ui.page(a.getWindow().getDecorView())).replaceAll("\n\\d{4}-.*", "").trim();
    }

    @Test
    public void returnsListByStatusAndOpenDetails() throws Exception {
        // Ui.orderTab opens the main screen with its order tab selected; the returns button then
        // switches that tab to return bills.
        Activity shell = Ui.orderTab();
        ((RadioButton) shell.findViewById(R.id.rb_retreat)).performClick();
        // The first status shown lists the shop 1 return with its amount and bill number, each on
        // its own line.
        Ui.waitText(shell, "海淀便民超市\n退货金额：60.00元\n退货单号：TH202401010001");
        Ui.tab(shell, "在途");
        Ui.waitText(shell, "退货单号：TH202401010004");
        // The in-transit status shows one row only, with the returned amount.
        assertEquals("中关村鲜果店\n退货金额：24.00元\n退货单号：TH202401010004", page(shell));
        Ui.tab(shell, "历史");
        Ui.waitText(shell, "退货单号：TH202401010002");
        // The history rows show the amount actually refunded, labelled differently from the
        // in-transit rows.
        assertEquals("中关村鲜果店\n实退金额：36.00元\n退货单号：TH202401010002", page(shell));

        Ui.clickRow(Ui.list(Ui.page(shell.getWindow().getDecorView())), 0);
        Intent open = Ui.next(BackOrderDetailsActivity.class);
        assertEquals("2", open.getStringExtra("orderId"));
        // The details are built from the very intent the row started, so the id passed is the id
        // the details load.
        Activity details = Robolectric.buildActivity(BackOrderDetailsActivity.class, open).setup().get();
        String s = Ui.waitText(details, "TH202401010002", "已完成");
        // The details header shows the note and the refunded amount; the note is read after a tab
        // character.
        assertTrue(s, s.contains("店退单详情") && s.contains("备注:\t临期") && s.contains("36.00元"));
        // The goods of the return are on a second pager tab.
        Ui.tab(details, "退单明细");
        Ui.waitText(details, "清爽可乐");
    }

    @Test
    public void aRejectedReturnIsEditedAndSentAgain() throws Exception {
        // as the shop's returns records open it: the shop is the current one, the row passes its bill
        ShopDetailsBeans shop = new ShopDetailsBeans();
        // The shop object carries the id and name that the details pass on to the bill screen.
        shop.setStoreId("1");
        shop.setStoreName("海淀便民超市");
        // The current shop is a static global, set here as picking the shop would set it.
        MainApplication.shopId = "1";
        // isRefuse opens the rejected layout; position and version come back, or are passed on,
        // when the bill is sent again.
        Intent open = new Intent(MainApplication.mContext, BackOrderDetailsActivity.class).putExtra("orderId", "3").putExtra("isRefuse", true)
                .putExtra("ShopDetailsBeans", shop).putExtra("position", 0).putExtra("version", 1);
        ActivityController<BackOrderDetailsActivity> c = Robolectric.buildActivity(BackOrderDetailsActivity.class, open).setup();
        Activity details = c.get();
        // The rejected layout shows the reason and the amount with a currency sign.
        String s = Ui.waitText(details, "TH202401010003", "退货数量与实物不符", "¥32.50");
        assertTrue(s.contains("驳回详情") && s.contains("退货驳回时间"));
        // The submit button is on the goods tab.
        Ui.tab(details, "商品信息");
        // Submitting opens the bill screen as a return, with the same bill id, version and the
        // total 32.5 shown above.
        details.findViewById(R.id.bt_submit).performClick();
        Intent bill = Ui.next(GenerateBillsActivity.class);
        assertTrue(bill.getBooleanExtra("IsReturns", false));
        assertEquals("3", bill.getStringExtra("orderId"));
        assertEquals(1, bill.getIntExtra("version", 0));
        assertEquals(32.5, bill.getDoubleExtra("totalMoney", 0), 0.001);

        // GenerateBillsActivity is driven with the intent that was checked above.
        Activity submit = Robolectric.buildActivity(GenerateBillsActivity.class, bill).setup().get();
        submit.findViewById(R.id.bt_be_sure_generate_bills).performClick();
        // The bill screen finishes on its own once the server accepts the bill, so the test waits
        // for that.
        TestSupport.waitFor(submit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // The OK result is handed back to the details, which finish and return the list position
        // 0, so the caller can update that row.
        shadowOf(details).receiveResult(bill, Activity.RESULT_OK, new Intent());
        assertTrue(details.isFinishing());
        assertEquals(0, shadowOf(details).getResultIntent().getIntExtra("position", -1));

        // the bill waits for audit again, as a new return of the shop
        Activity again = Robolectric.buildActivity(BackOrderDetailsActivity.class,
                new Intent(MainApplication.mContext, BackOrderDetailsActivity.class).putExtra("orderId", "3")).setup().get();
        // Opened again without isRefuse, the return shows the new status, so the resubmission went
        // through to the server.
        Ui.waitText(again, "TH202401010003", "新建");
    }
}
