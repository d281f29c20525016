/*
 * Tests a shop's returns flow under Robolectric: opening the returns cart from shop details,
 * adding goods found by keyword and by a simulated barcode scan, and submitting or abandoning the
 * return bill. Results move between screens by hand: each IntentForResult a screen starts is kept
 * and later passed back through receiveResult, so the cart reloads as it would after the child
 * closes. Row counts of the cart's ListView leave out its header and footer views. A second test
 * opens the records of rejected returns from the cart.
 */
package com.melrano.pgs.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.goods.GenerateBillsActivity;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.activity.shop.ShopReturnsActivity;
import com.melrano.pgs.activity.shop.ShopReturnsListActivity;
import com.melrano.pgs.activity.shop.ShopReturnsRecordsActivity;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's returns cart, picking goods by search and scan, the return bill, rejected returns. */
@RunWith(RobolectricTestRunner.class)
public class ShopReturnsTest {

    /**
     * Before each test the server is reset and a salesman is logged in. Camera permission is
     * granted so the scan button can start its scanner without a prompt.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps the row's order button and confirms the amount in the dialog. */
    private static void addToReturns(MyRecyclerView list, int count) throws Exception {
        // Always acts on row 0, so callers first narrow the list to the one wanted item. The count
        // goes into the dialog's number field as text, and the dialog's "确认" button confirms it.
        ShopSteps.click(ShopSteps.row(list, 0).findViewById(R.id.bt_order));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_number)).setText("" + count);
        ShopSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    @Test
    public void pickBySearchAndScanThenSubmitTheBill() throws Exception {
        ShopDetailsSalesmanActivity details = ShopDetailsTest.open("1", "39.9835", "116.3106");
        ShopSteps.click(details.findViewById(R.id.ibt_returns));
        // The cart is built from the intent that shop details started when its returns button was
        // tapped.
        ShopReturnsActivity cart = Robolectric.buildActivity(ShopReturnsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ShopSteps.click(cart.findViewById(R.id.lin_right));
        // The pick intent is kept so that the goods page's result can later be delivered back to
        // the cart.
        ShadowActivity.IntentForResult pick = shadowOf(cart).getNextStartedActivityForResult();
        ShopReturnsListActivity goods = Robolectric.buildActivity(ShopReturnsListActivity.class, pick.intent).setup().get();
        MyRecyclerView list = goods.findViewById(R.id.recycleView);
        TestSupport.waitFor(() -> ShopSteps.count(list) > 1);
        EditText search = goods.findViewById(R.id.search_et);
        search.setText("饼干");
        // The keyword search runs from the keyboard's DONE action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> ShopSteps.count(list) == 1 && ShopSteps.rowText(list, 0).contains("苏打饼干"));
        addToReturns(list, 2);
        TestSupport.waitForToast("添加购物车成功");
        // The keyword is cleared before the scan, leaving the scanned barcode as the only filter.
        search.setText("");
        ShopSteps.click(goods.findViewById(R.id.search_scan));
        ShadowActivity.IntentForResult scan = shadowOf(goods).getNextStartedActivityForResult();
        // Plays the scanner's part by returning the barcode in the "result" extra with RESULT_OK.
        shadowOf(goods).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "6901000000101"));
        TestSupport.waitFor(() -> ShopSteps.count(list) == 1 && ShopSteps.rowText(list, 0).contains("清爽可乐"));
        addToReturns(list, 3);
        ShopSteps.click(goods.findViewById(R.id.lin_left));
        // Leaving the goods page by its back arrow reports RESULT_OK to the cart.
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());

        // Delivering that result makes the cart reload. It then shows two data rows, one for each
        // added item.
        shadowOf(cart).receiveResult(pick.intent, Activity.RESULT_OK, null);
        ListView rows = cart.findViewById(R.id.lv_refresh);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        assertEquals(" 2 ", ((TextView) cart.findViewById(R.id.tv_selected_count)).getText().toString());
        // a bill left by its back arrow leaves the goods in the cart
        ShopSteps.click(cart.findViewById(R.id.bt_submit));
        ShadowActivity.IntentForResult left = shadowOf(cart).getNextStartedActivityForResult();
        GenerateBillsActivity leftBills = Robolectric.buildActivity(GenerateBillsActivity.class, left.intent).setup().get();
        ShopSteps.click(leftBills.findViewById(R.id.lin_left));
        // Passes back the bill screen's own result code and intent, whatever they are, so the cart
        // reacts exactly to a bill left without submitting.
        shadowOf(cart).receiveResult(left.intent, shadowOf(leftBills).getResultCode(), shadowOf(leftBills).getResultIntent());
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        ShopSteps.click(cart.findViewById(R.id.bt_submit));
        ShadowActivity.IntentForResult bill = shadowOf(cart).getNextStartedActivityForResult();
        GenerateBillsActivity bills = Robolectric.buildActivity(GenerateBillsActivity.class, bill.intent).setup().get();
        assertTrue(TestSupport.texts(bills).contains("生成退货单"));
        ShopSteps.click(bills.findViewById(R.id.bt_be_sure_generate_bills));
        // Submitting finishes the bill screen with RESULT_OK. Once that result reaches the cart,
        // it shows no data rows and a count of " 0 ".
        TestSupport.waitFor(bills::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bills).getResultCode());
        shadowOf(cart).receiveResult(bill.intent, Activity.RESULT_OK, null);
        assertEquals(0, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals(" 0 ", ((TextView) cart.findViewById(R.id.tv_selected_count)).getText().toString());
    }

    @Test
    public void rejectedReturnsListed() throws Exception {
        ShopDetailsSalesmanActivity details = ShopDetailsTest.open("1", "39.9835", "116.3106");
        ShopSteps.click(details.findViewById(R.id.ibt_returns));
        ShopReturnsActivity cart = Robolectric.buildActivity(ShopReturnsActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ShopSteps.click(cart.findViewById(R.id.lin_right0));
        ShopReturnsRecordsActivity records = Robolectric.buildActivity(ShopReturnsRecordsActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        MyRecyclerView list = records.findViewById(R.id.recycleView);
        // Exactly one rejected return is listed, with its number and the rejection reason in the
        // row text.
        ShopSteps.waitCount(list, 1);
        String row = ShopSteps.rowText(list, 0);
        assertTrue(row, row.contains("TH202401010003") && row.contains("退货数量与实物不符"));
    }
}
