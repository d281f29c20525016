/*
 * Tests for the salesman's shop screens, run under Robolectric, that cover the nearby shop list
 * with paging, refresh, filters and search, the shop map with marker taps and route guidance, and
 * the keyword query of shops that take orders. Before each test, setUp resets the server, logs in
 * as a salesman and places the device's last GPS location at fixed coordinates. Each test then
 * builds its activity, drives it with ShopSteps taps, scrolls and pulls, and waits for the adapter
 * counts and row texts to match. ShopSteps.rowText joins every TextView's text in a row with a
 * trailing '|', so assertions match on prefixes or contained text.
 */
package com.melrano.pgs.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.goods.GoodsSearchSalesmanActivity;
import com.melrano.pgs.activity.goods.ShopSearchResultActivity;
import com.melrano.pgs.activity.map.ShopAddressActivity;
import com.melrano.pgs.activity.my.NewStoresListSalesmanActivity;
import com.melrano.pgs.activity.shop.QueryStoresFragment;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import cn.com.peldevel.baidulbs.DemoGuideActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop list (nearby, pages, refresh, filters, search), the shop maps with navigation, the shop query. */
@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same state: the server is reset, a salesman is logged in,
        // location permissions are granted and a GPS location is set, and CALL_PHONE is granted
        // before any activity starts.
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
        ShopSteps.fixAt(39.9835, 116.3106);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /**
     * The shop tab is the second entry of main.fragments. Its list only exists once that fragment
     * has a view.
     */
    private MyRecyclerView openShopTab(MainSalesmanActivity main) throws Exception {
        ShopSteps.click(main.findViewById(R.id.rb_shop));
        // ShopSteps.count returns -1 while the list has no adapter, so "> 0" waits past both a
        // missing adapter and an empty first load.
        TestSupport.waitFor(() -> main.fragments.get(1).getView() != null
                && ShopSteps.count(main.fragments.get(1).getView().findViewById(R.id.recycleView)) > 0);
        return main.fragments.get(1).getView().findViewById(R.id.recycleView);
    }

    @Test
    public void nearbyShopsPageRefreshAndOpen() throws Exception {
        MainSalesmanActivity main = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        MyRecyclerView list = openShopTab(main);
        // The first page holds 10 shops. The scroll below brings the total to 11.
        assertEquals(10, ShopSteps.count(list));
        assertTrue(ShopSteps.rowText(list, 0), ShopSteps.rowText(list, 0).startsWith("海淀便民超市|"));
        ShopSteps.scrollToEnd(list);
        ShopSteps.waitCount(list, 11);
        // The device moves to a second location, so the refreshed list is ordered around a
        // different point and its top row changes.
        ShopSteps.fixAt(39.9462, 116.3732);
        // as if 20 s had passed since the last fix: the refresh then waits for the new fix alone
        ReflectionHelpers.setStaticField(ToolUtils.class, "lastTime", 0L);
        // The refresh runs through SwipeRefreshLayout's own listener, taken by reflection, after
        // the layout is set to refreshing, as a user's pull does.
        ShopSteps.pullToRefresh(main.findViewById(R.id.swipeRefreshLayout));
        TestSupport.waitFor(() -> ShopSteps.rowText(list, 0).startsWith("西城社区小卖部"));
        ShopSteps.click(ShopSteps.row(list, 1).findViewById(R.id.ll_all));
        Intent details = ShopSteps.started(main, ShopDetailsSalesmanActivity.class);
        // Tapping row 1 stores that shop's name in MainApplication.shopName. The name is the first
        // '|'-separated text of the row.
        assertEquals(MainApplication.shopName, ShopSteps.rowText(list, 1).split("\\|")[0]);
    }

    private static MyRecyclerView popup(Activity main) {
        // Reads the list inside the latest popup window, so it changes whenever a newer popup
        // opens.
        return shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_cycle);
    }

    @Test
    public void levelAndCountyFilters() throws Exception {
        MainSalesmanActivity main = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        MyRecyclerView list = openShopTab(main);
        ShopSteps.click(main.findViewById(R.id.rb_type));
        MyRecyclerView pop = popup(main);
        ShopSteps.click(ShopSteps.row(pop, 1));// A
        TestSupport.waitFor(() -> ShopSteps.count(list) == 3);
        assertEquals("A", ((RadioButton) main.findViewById(R.id.rb_type)).getText().toString());
        ShopSteps.click(main.findViewById(R.id.rb_city));
        // Until the county popup appears, popup(main) still returns the level popup's list, so the
        // test waits for a different instance.
        TestSupport.waitFor(() -> popup(main) != pop);
        MyRecyclerView cities = popup(main);
        // A trailing '|' with nothing after it shows that each county row holds exactly one
        // TextView.
        assertEquals("全部区县|", ShopSteps.rowText(cities, 0));
        assertEquals("朝阳区|", ShopSteps.rowText(cities, 2));
        ShopSteps.click(ShopSteps.row(cities, 2));
        TestSupport.waitFor(() -> ShopSteps.count(list) == 1 && ShopSteps.rowText(list, 0).startsWith("朝阳好邻居"));
    }

    @Test
    public void searchIconOpensSearchPageAndResults() throws Exception {
        MainSalesmanActivity main = Robolectric.buildActivity(MainSalesmanActivity.class).setup().get();
        openShopTab(main);
        ShopSteps.click(main.fragments.get(1).getView().findViewById(R.id.lin_right));
        // The search page is built from the intent the shop tab started, so that intent's extras
        // reach it.
        Intent next = shadowOf(main).getNextStartedActivity();
        GoodsSearchSalesmanActivity search = Robolectric.buildActivity(GoodsSearchSalesmanActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("海淀");
        ShopSteps.click(search.findViewById(R.id.search_submit));
        // ShopSteps.started fails unless the search submit opened ShopSearchResultActivity.
        next = ShopSteps.started(search, ShopSearchResultActivity.class);
        ShopSearchResultActivity result = Robolectric.buildActivity(ShopSearchResultActivity.class, next).setup().get();
        MyRecyclerView list = (MyRecyclerView) result.findViewById(R.id.recycleView);
        TestSupport.waitFor(() -> ShopSteps.count(list) == 4);
        // The result page shows the keyword it was given, which is checked here.
        assertEquals("海淀", ((EditText) result.findViewById(R.id.search_et)).getText().toString());
    }

    /**
     * Converts the marker's map position to a screen point through the map's projection. It then
     * sends a DOWN and an UP 50 ms apart, 2 pixels above that point.
     */
    private static void tap(MapView view, Marker marker) {
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 2, 0));
    }

    @Test
    public void nearbyMarkersOpenTheShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddressActivity.class).putExtra("pageFromWhere", "shopList");
        ShopAddressActivity map = Robolectric.buildActivity(ShopAddressActivity.class, intent).setup().get();
        MapView view = map.findViewById(R.id.mapView);
        BaiduMap baiduMap = view.getMap();
        // The map from the shop list shows 11 markers, the same count as the two pages of the
        // nearby list.
        TestSupport.waitFor(() -> baiduMap.getMarkers().size() == 11);
        Marker fruit = null;
        // Finds the marker by exact latitude. If none matches, fruit stays null and tap throws on
        // marker.getPosition().
        for (Marker m : baiduMap.getMarkers()) if (m.getPosition().latitude == 39.9788) fruit = m;
        tap(view, fruit);
        assertEquals("中关村鲜果店", ((TextView) map.findViewById(R.id.tv_supermarket_name)).getText().toString());
        ShopSteps.click(map.findViewById(R.id.tv_supermarket_name));
        Intent details = ShopSteps.started(map, ShopDetailsSalesmanActivity.class);
        // Opening details from the marker sets MainApplication.shopId. The coordinates travel as
        // string extras.
        assertEquals("2", MainApplication.shopId);
        assertEquals("39.9788", details.getStringExtra("latitude"));
    }

    @Test
    public void shopMapPlansRouteToGuide() throws Exception {
        // External storage is mounted before the map starts.
        ShopSteps.mountStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddressActivity.class).putExtra("pageFromWhere", "shopDetails")
                .putExtra("store_name", "中关村鲜果店").putExtra("store_address", "北京市海淀区中关村大街27号")
                .putExtra("latitude", "39.9788").putExtra("longitude", "116.3155");
        ShopAddressActivity map = Robolectric.buildActivity(ShopAddressActivity.class, intent).setup().get();
        // the storage permission the navigation asks for is granted by the user
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Request code 1 is answered with both storage and fine location granted, which the
        // activity handles like a user's answer.
        map.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        MapView view = map.findViewById(R.id.mapView);
        // Opened from shop details, the map shows a single marker for that shop.
        TestSupport.waitFor(() -> view.getMap().getMarkers().size() == 1);
        // the shop's name has no list behind it here: tapping it leaves the page as it is
        ShopSteps.click(map.findViewById(R.id.tv_supermarket_name));
        // getNextStartedActivity returns null here, so no screen opened.
        assertNull(shadowOf(map).getNextStartedActivity());
        // Navigation is started only after the navigation manager reports it is initialized.
        TestSupport.waitFor(() -> BaiduNaviManagerFactory.getBaiduNaviManager().isInited());
        ShopSteps.click(map.findViewById(R.id.start_navigation));
        // This toast is expected once route planning succeeds, before the guide screen opens.
        TestSupport.waitForToast("算路成功准备进入导航");
        Intent guide = ShopSteps.started(map, DemoGuideActivity.class);
        DemoGuideActivity screen = Robolectric.buildActivity(DemoGuideActivity.class, guide).setup().get();
        // The assertion message is the screen's collected texts, so a failure shows what the guide
        // displayed.
        assertTrue(TestSupport.texts(screen), TestSupport.texts(screen).contains("目的地：中关村鲜果店"));
    }

    @Test
    public void keywordFindsShopsAndDialsTheSalesman() throws Exception {
        // The query page is the third page of the pager, at index 2. Its list loads 10 rows at a
        // time.
        NewStoresListSalesmanActivity stores = Robolectric.buildActivity(NewStoresListSalesmanActivity.class).setup().get();
        ((ViewPager) stores.findViewById(R.id.view_pager)).setCurrentItem(2);
        // page(stores) is null until the QueryStoresFragment has been added, so the wait checks
        // for null before reading its list.
        TestSupport.waitFor(() -> page(stores) != null && ShopSteps.count(page(stores).findViewById(R.id.recycleView)) == 10);
        View page = page(stores);
        MyRecyclerView list = page.findViewById(R.id.recycleView);
        ShopSteps.scrollToEnd(list);
        ShopSteps.waitCount(list, 20); // the second page of 10 of the 21 shops that take orders
        ((EditText) page.findViewById(R.id.et_search)).setText("海淀");
        ShopSteps.click(page.findViewById(R.id.tv_search));
        // The keyword search replaces the 20 loaded rows with the 3 matching shops.
        ShopSteps.waitCount(list, 3);
        String row = ShopSteps.rowText(list, 0);
        assertTrue(row, row.contains("海淀便民超市") && row.contains("北京北京市海淀区") && row.contains("13900000001"));
        ShopSteps.click(ShopSteps.row(list, 0).findViewById(R.id.tv_salesman_tel));
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the salesman's phone number starts ACTION_DIAL with a tel: URI. Because
        // ACTION_DIAL only opens the dialler, nothing is called.
        assertTrue(dial.getData().toString().startsWith("tel:1"));
    }

    /** The query page's view: the pager's third page. */
    private static View page(NewStoresListSalesmanActivity stores) {
        // Returns the view of the first QueryStoresFragment the manager holds, whatever page the
        // pager shows. It returns null while that fragment has not been added yet.
        for (android.support.v4.app.Fragment f : stores.getSupportFragmentManager().getFragments())
            if (f instanceof QueryStoresFragment) return f.getView();
        return null;
    }
}
