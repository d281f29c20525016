/*
 * Robolectric tests drive the salesman's goods screens for one shop: importing a saved combination
 * from the cart menu, opening a package from the package list, and ordering a package from the
 * goods tab. Each test builds one activity after another, taking each next screen's Intent from
 * the one before through next(), which fails if a different screen was started. Waits use until,
 * which also advances the main looper so lists get laid out. Cart quantities are read back through
 * inCart, keyed by the shop id that atShop stores in MainApplication.
 */
package com.melrano.pgs.goods;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.activity.discounts.PackageGoodsFragment;
import com.melrano.pgs.activity.discounts.PackageInfoFragment;
import com.melrano.pgs.activity.discounts.PackageListActivity;
import com.melrano.pgs.activity.goods.CommodityCombinationDetailsActivity;
import com.melrano.pgs.activity.goods.CommodityCombinationListActivity;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.goods.ShopCarSMGoodsFragment;
import com.melrano.pgs.activity.goods.ShoppingCarSalesmanFragmentActivity;
import com.melrano.pgs.db.utils.ShoppingCartUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.melrano.pgs.goods.Steps.*;
import static org.junit.Assert.*;

/** Importing a saved combination into the cart, packages and ordering one. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest {

    /**
     * Runs before each test: atShop resets the test server, logs in as a salesman and sets shop
     * "1", so every cart check starts from the same state.
     */
    @Before
    public void atTheShop() throws Exception {
        atShop("1", "海淀便民超市");
    }

    @Test
    public void combinationImportedFromTheCartMenuAddsToTheCart() throws Exception {
        // Seeds the cart with 24 of goods 101, type 1, so the cart list starts with one row and
        // the import later asks whether to clear it.
        ShoppingCartUtil.insertOrReplace("1", "101", 24, 1);
        ActivityController<GoodsSalesmanFragmentActivity> c = Robolectric.buildActivity(GoodsSalesmanFragmentActivity.class).setup();
        Activity home = c.get();
        home.findViewById(R.id.ll_goods_shop_car).performClick();
        ShopCarSMGoodsFragment cart = fragment(home, ShopCarSMGoodsFragment.class);
        ListView rows = (ListView) cart.getView().findViewById(R.id.lv_refresh);
        // Waits until the seeded row is listed, which shows the cart read the stored row.
        until(() -> rows.getAdapter().getCount() == 1);
        cart.getView().findViewById(R.id.lin_right).performClick();
        // The cart menu is held only in a private PopupWindow, so it is read by reflection.
        View menu = ((PopupWindow) field(cart, "mPopWindow")).getContentView();
        assertNotNull(find(menu, "导入商品组合"));
        menu.findViewById(R.id.apply_new_store).performClick();
        // next() throws unless the home screen started the combination list, and its Intent builds
        // that screen.
        Activity list = Robolectric.buildActivity(CommodityCombinationListActivity.class, next(home, CommodityCombinationListActivity.class)).setup().get();
        RecyclerView groups = (RecyclerView) list.findViewById(R.id.recycleView);
        until(() -> count(groups) == 1); // the other combination belongs to another shop
        click(row(groups, 0), "便利店常备组合");
        // The Intent is kept so the details screen can be built twice: first with the server
        // unreachable, then normally.
        android.content.Intent open = next(list, CommodityCombinationDetailsActivity.class);
        // a combination that failed to load imports nothing and keeps the cart
        String port = System.getProperty("http.proxyPort");
        // Port 1 makes the details load fail, which the shown reload button confirms; the finally
        // block puts the port back so the second load and later tests reach the server.
        System.setProperty("http.proxyPort", "1");
        try {
            Activity failed = Robolectric.buildActivity(CommodityCombinationDetailsActivity.class, open).setup().get();
            TestSupport.waitFor(() -> failed.findViewById(R.id.bt_reload) != null && failed.findViewById(R.id.bt_reload).isShown());
            failed.findViewById(R.id.bt_import).performClick();
            click(dialogView(), "是，清空后导入");
            TestSupport.waitForToast("商品组合导入失败");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(24, inCart("101", 1));
        Activity details = Robolectric.buildActivity(CommodityCombinationDetailsActivity.class, open).setup().get();
        TestSupport.waitFor(() -> TestSupport.texts(details).contains("188.60"));
        // The loaded combination lists three goods, which the cart checks below match as 101, 106
        // and 108.
        assertEquals(3, count((RecyclerView) details.findViewById(R.id.recycleView)));
        details.findViewById(R.id.bt_import).performClick();
        assertNotNull(find(dialogView(), "购物车有内容，是否清空后导入？"));
        // Choosing not to clear keeps the seeded row, so quantities add up instead of being
        // replaced.
        click(dialogView(), "否，直接导入");
        TestSupport.waitForToast("商品组合导入成功");
        assertEquals(48, inCart("101", 1)); // 24 already there + 24
        assertEquals(10, inCart("106", 1));
        assertEquals(4, inCart("108", 1));
        // A successful import closes both the details and the list screens.
        assertTrue(details.isFinishing() && list.isFinishing());
        c.pause().resume(); // back on the cart, which reloads
        // Three rows after reload: the seeded 101, now 48, plus 106 and 108.
        until(() -> rows.getAdapter().getCount() == 3);
    }

    @Test
    public void packageListOpensDetailsThatCannotBeOrderedFromThere() throws Exception {
        Activity packages = Robolectric.buildActivity(PackageListActivity.class).setup().get();
        assertTrue(TestSupport.texts(packages).contains("套餐优惠"));
        RecyclerView list = (RecyclerView) packages.findViewById(R.id.recycleView);
        // The list is waited on until exactly two packages show before any row is used.
        until(() -> count(list) == 2); // the ended package is not listed
        assertNotNull(find(row(list, 1), "办公零食套餐"));
        row(list, 1).performClick();
        Activity details = Robolectric.buildActivity(PackageDetailsActivity.class, next(packages, PackageDetailsActivity.class)).setup().get();
        View info = fragment(details, PackageInfoFragment.class).getView();
        until(() -> find(info, "办公零食套餐") != null);
        // Opened from the package list, the details screen hides its order button.
        assertEquals(View.GONE, info.findViewById(R.id.tv_order_goods).getVisibility());
        assertFalse(details.findViewById(R.id.lin_right).isShown()); // no cart from there
    }

    @Test
    public void packageOrderedFromTheGoodsTabGoesToTheCart() throws Exception {
        Activity home = Robolectric.buildActivity(GoodsSalesmanFragmentActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycleView);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // The fourth tab fills the same recycleView with packages; the wait also requires the
        // first row to have bound its name.
        until(() -> count(list) == 2 && find(row(list, 0), "夏日畅饮套餐") != null);
        row(list, 0).performClick();
        Activity details = Robolectric.buildActivity(PackageDetailsActivity.class, next(home, PackageDetailsActivity.class)).setup().get();
        View info = fragment(details, PackageInfoFragment.class).getView();
        until(() -> find(info, "夏日畅饮套餐") != null);
        String texts = TestSupport.texts(details);
        assertTrue(texts, texts.contains("¥100.0") && texts.contains("8.9折") && texts.contains("可乐一箱加橙汁六盒"));
        View goods = fragment(details, PackageGoodsFragment.class).getView();
        // The goods page of the details pager must load its two rows before ordering, so both
        // pages are shown.
        until(() -> count((RecyclerView) goods.findViewById(R.id.recycleView)) == 2);
        info.findViewById(R.id.tv_order_goods).performClick();
        // The order dialog takes a quantity of 2, typed straight into its number field.
        type(dialogView(), R.id.et_number, "2");
        click(dialogView(), "确认");
        TestSupport.waitForToast("添加购物车成功");
        // The package is stored under type 2 with the quantity typed, while the goods in the other
        // test use type 1.
        assertEquals(2, inCart("201", 2));
        // The title count reads "1" for the one package line, not for its quantity of 2.
        assertEquals("1", text(details, R.id.title_num));
        details.findViewById(R.id.lin_right).performClick();
        next(details, ShoppingCarSalesmanFragmentActivity.class);
    }
}
