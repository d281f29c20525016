/*
 * Tests the shop declaration screen, whose ViewPager holds fragments for passed shops, rejected
 * shops and a shop query. setUp logs in, opens the screen and waits until the passed tab shows 4
 * named rows and the rejected tab 1. Rows are found by walking a fragment's view tree for visible
 * TextViews with a given id, after idling the main looper for 50 ms. The tests check row texts and
 * clicks, resubmit the rejected shop straight to the server and return RESULT_OK to watch the
 * lists reload. They also record Volley request URLs to show that switching tabs fetches data
 * again. The h1600dp qualifier sets a 1600dp screen height.
 */
package com.melrano.pgs.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.my.AlreadyPassShopFragment;
import com.melrano.pgs.activity.my.NewStoresListSalesmanActivity;
import com.melrano.pgs.activity.my.UnPassShopFragment;
import com.melrano.pgs.activity.shop.AddShopSalesmanActivity;
import com.melrano.pgs.activity.shop.QueryStoresFragment;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.network.utils.VolleyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop declarations: passed and rejected shops, the rejected one reopened, the shop query tab, "+". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewStoresTest {

    /**
     * Rebuilt in setUp for each test, after both lists have loaded.
     */
    NewStoresListSalesmanActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        MyUi.loginWithProfile();
        screen = Robolectric.buildActivity(NewStoresListSalesmanActivity.class).setup().get();
        // Both waits count only visible tv_name texts, so setUp returns only once each tab has
        // laid out its rows.
        waitForRows(AlreadyPassShopFragment.class, 4);
        waitForRows(UnPassShopFragment.class, 1);
    }

    View page(Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of the given type, or null when there is
        // none; collect treats null as no rows.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /** The texts of one id in the rows of a tab. */
    List<String> column(Class<? extends Fragment> type, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the lists lay out their rows
        List<String> out = new ArrayList<>();
        collect(page(type), id, out);
        return out;
    }

    static void collect(View v, int id, List<String> out) {
        // Views that are not VISIBLE are skipped together with their subtrees, and texts are
        // collected in depth-first child order.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    void waitForRows(final Class<? extends Fragment> type, final int n) throws Exception {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait needs an exact count, which is how the rejected tab is later seen to
                // empty out to 0.
                return column(type, R.id.tv_name).size() == n;
            }
        });
    }

    View row(Class<? extends Fragment> type, String name) {
        // Finds the view that shows the name and climbs two parents to reach the clickable row, so
        // it depends on the name sitting exactly two levels down in the row.
        return (View) TestSupport.find(page(type), name).getParent().getParent();
    }

    @Test
    public void passedAndRejectedShopsAndTheRejectedOneReopened() throws Exception {
        assertEquals("店铺申报", MyUi.text(screen, R.id.tv_title_name));
        assertEquals("共通过4家店铺", MyUi.text(page(AlreadyPassShopFragment.class), R.id.tv_number));
        assertEquals(Arrays.asList("五道口快餐店", "中关村鲜果店", "海淀便民超市", "西城社区小卖部"), column(AlreadyPassShopFragment.class, R.id.tv_name));
        assertEquals(Arrays.asList("望京便利店"), column(UnPassShopFragment.class, R.id.tv_name));
        assertEquals(Arrays.asList("门头照片不清晰，请重新拍摄"), column(UnPassShopFragment.class, R.id.tv_cause));
        // Reads the indicator's private mShowWarnIcon flag by reflection; it must be true while a
        // rejected shop is listed.
        assertTrue((Boolean) ReflectionHelpers.getField(screen.findViewById(R.id.lin_indicator), "mShowWarnIcon"));

        // A passed shop opens its details; the rejected one reopens the new-shop form for resubmission.
        row(AlreadyPassShopFragment.class, "五道口快餐店").performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopDetailsSalesmanActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("8", MainApplication.shopId);
        // The passed shop's details must receive storeSatus 1.
        assertEquals("1", details.getStringExtra("storeSatus"));
        row(UnPassShopFragment.class, "望京便利店").performClick();
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddShopSalesmanActivity.class.getName(), form.intent.getComponent().getClassName());
        assertEquals("6", form.intent.getStringExtra("storeId"));
        // The rejected shop reopens the form with request code 50, the same code the "+" button
        // uses later.
        assertEquals(50, form.requestCode);

        // The form resubmits the shop and returns OK: the lists reload and the rejected tab empties.
        MyUi.call("POST", "http://www.shop.example/pgs/mainStore/updateRejectStore.do", "{\"storeId\":\"6\",\"storeName\":\"望京便利店\","
                + "\"firstLink\":\"王强\",\"firstLinkMobile\":\"13900000006\",\"latitude\":\"39.99\",\"longitude\":\"116.47\"}");
        // The shop is resubmitted to the server first, so the reload triggered by this result
        // finds no rejected shop.
        shadowOf(screen).receiveResult(form.intent, Activity.RESULT_OK, new Intent());
        waitForRows(UnPassShopFragment.class, 0);
        assertTrue(!(Boolean) ReflectionHelpers.getField(screen.findViewById(R.id.lin_indicator), "mShowWarnIcon"));
    }

    @Test
    public void tabsReloadOnSelectionAndQueryTabAndPlus() throws Exception {
        final List<String> asked = new ArrayList<>();
        // The listener is registered after setUp's loads, so only requests that finish from here
        // on are recorded.
        VolleyUtils.getRequestQueen().addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            public void onRequestFinished(Request<Object> request) {
                asked.add(request.getUrl());
            }
        });
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        TestSupport.find(screen.findViewById(R.id.lin_indicator), "店铺查询").performClick();
        // The query tab is index 2 of the pager.
        assertEquals(2, pager.getCurrentItem());
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return column(QueryStoresFragment.class, R.id.tv_store_name).size() > 0;
            }
        });
        assertTrue(column(QueryStoresFragment.class, R.id.tv_store_name).contains("朝阳好邻居"));

        // Coming back to the first tab asks the server for the passed shops again.
        TestSupport.find(screen.findViewById(R.id.lin_indicator), "已通过").performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Any recorded URL containing getAuditedStoresByCreator shows that the
                // passed-shops list was fetched again after the tab switch.
                for (String url : asked) if (url.contains("getAuditedStoresByCreator")) return true;
                return false;
            }
        });

        // The title bar's right button opens the same form used for resubmission, again for a
        // result with code 50.
        screen.findViewById(R.id.lin_right).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddShopSalesmanActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(50, add.requestCode);
    }
}
