/*
 * Tests the application for a new shop and the resubmission of a rejected one. setUp resets the
 * server, logs in, mounts storage, grants the camera and storage permissions, fixes the device
 * location and syncs the regions. The new-shop test fills the form in the order its checks require
 * and taps submit between steps to see each refusal. It uses the map, region, birthday and storage
 * pickers, with their results fed back by hand. It then reads the application back from the
 * server.
 */
package com.melrano.pgs.shop;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.map.BaiDuMapActivity;
import com.melrano.pgs.activity.my.NewStoresListSalesmanActivity;
import com.melrano.pgs.activity.shop.AddShopSalesmanActivity;
import com.melrano.pgs.activity.shop.StorageSelectActivity;
import com.melrano.pgs.db.RegionDataSource;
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

/** Applying for a new shop, its required fields, and resubmitting a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class AddShopTest {

    /**
     * Runs before each test, so the location, permissions and regions are in place before any
     * screen is built.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
        ShopSteps.mountStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The location is fixed before the map screen is built, so the address picker finds this
        // spot.
        ShopSteps.fixAt(39.9601, 116.2988);
        new RegionDataSource(RuntimeEnvironment.getApplication()).syncRegions();// MainActivity's first run
    }

    /**
     * Types into one EditText of the activity by id.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newShopWaitsForAudit() throws Exception {
        // The form is opened for a result from the new-shops list, just as its right button starts
        // it.
        NewStoresListSalesmanActivity stores = Robolectric.buildActivity(NewStoresListSalesmanActivity.class).setup().get();
        ShopSteps.click(stores.findViewById(R.id.lin_right));
        ShadowActivity.IntentForResult open = shadowOf(stores).getNextStartedActivityForResult();
        AddShopSalesmanActivity add = Robolectric.buildActivity(AddShopSalesmanActivity.class, open.intent).setup().get();
        // Lets the form's posted start-up work run before the first click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Submitting empty stops first at the shop-front photo, which shows these checks run in a
        // fixed order.
        ShopSteps.click(add.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("请您添加店铺店头图片");
        ShopSteps.click(add.findViewById(R.id.imv_facade));
        ShopSteps.takePhoto(add);
        ShopSteps.click(add.findViewById(R.id.imv_inner));
        ShopSteps.takePhoto(add);
        // With both photos and a name, the next refusal is the missing shop type.
        type(add, R.id.et_shop_name, "紫竹院便民店");
        ShopSteps.click(add.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("请先选择店铺类型");
        ShopSteps.click(add.findViewById(R.id.rb_shop_type_community));
        ShopSteps.click(add.findViewById(R.id.rb_shop_attr_b));

        ShopSteps.click(add.findViewById(R.id.ll_shop_address));
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The map is built from the requested intent; its location data appears only after the
        // fixed location arrives, hence the wait.
        BaiDuMapActivity map = Robolectric.buildActivity(BaiDuMapActivity.class, pick.intent).setup().get();
        TestSupport.waitFor(() -> ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.bmapView)).getMap().getLocationData() != null);
        ShopSteps.click(map.findViewById(R.id.tv_loc_sucess));
        // The map's own result code and data are passed back as the answer to the address request.
        shadowOf(add).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        ShopSteps.click(add.findViewById(R.id.tv_shop_detail_city));
        // Confirming the region dialog unchanged fills in the province, city and district text.
        ShopSteps.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure));
        assertEquals("北京北京市海淀区", ((TextView) add.findViewById(R.id.tv_shop_detail_city)).getText().toString());
        type(add, R.id.et_shop_detail_town, "紫竹院街道");
        type(add, R.id.et_shop_detail_village, "万寿寺");
        type(add, R.id.et_shop_detail_address, "北京市海淀区紫竹院路88号");
        type(add, R.id.et_shop_manager, "刘备");
        // A phone number that is too short is refused with a format message before anything is
        // sent.
        type(add, R.id.et_shop_manager_tel, "1380000");
        ShopSteps.click(add.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("手机号码输入有误或格式错误");
        type(add, R.id.et_shop_manager_tel, "13800000088");
        ShopSteps.click(add.findViewById(R.id.tv_shop_manager_birth));
        // The birthday picker is confirmed with its default, and the field shows the picker's
        // default year.
        ShopSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(((TextView) add.findViewById(R.id.tv_shop_manager_birth)).getText().toString().startsWith("1985"));

        ShopSteps.click(add.findViewById(R.id.rb_affiliation));
        ShopSteps.click(add.findViewById(R.id.tv_add_storage));
        ShadowActivity.IntentForResult choose = shadowOf(add).getNextStartedActivityForResult();
        // The storage picker lists 3 storages; row 1 is picked and its name shows on the form
        // after the result comes back.
        StorageSelectActivity storages = Robolectric.buildActivity(StorageSelectActivity.class, choose.intent).setup().get();
        MyRecyclerView list = storages.findViewById(R.id.recycleView);
        ShopSteps.waitCount(list, 3);
        ShopSteps.click(ShopSteps.row(list, 1));
        ShopSteps.click(storages.findViewById(R.id.tv_submit));
        shadowOf(add).receiveResult(choose.intent, shadowOf(storages).getResultCode(), shadowOf(storages).getResultIntent());
        assertTrue(TestSupport.texts(add).contains("二级仓名称：朝阳仓"));

        // the media switch shows what is sent: "yes" untouched, "no" after one tap
        View media = add.findViewById(R.id.iv_media_state);
        assertEquals(R.drawable.sm_add_shop_media_yes, shadowOf(media.getBackground()).getCreatedFromResId());
        ShopSteps.click(media);
        assertEquals(R.drawable.sm_add_shop_media_no, shadowOf(media.getBackground()).getCreatedFromResId());

        // With the number fixed and every field set, the application is accepted and the form
        // returns OK.
        ShopSteps.click(add.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("添加成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // ShopSteps.keeps checks that shop 25 holds both images under either field name, and the
        // media flag is "0", matching the one tap above.
        assertTrue(ShopSteps.keeps(25, "facadeImg", "facade_img") && ShopSteps.keeps(25, "innerImg", "inner_img"));
        assertEquals("0", ShopSteps.kept(25).getString("mediaCooperation"));
        // the stand-in keeps the application: opened again for editing, it shows what was sent
        AddShopSalesmanActivity again = Robolectric.buildActivity(AddShopSalesmanActivity.class,
                new android.content.Intent(stores, AddShopSalesmanActivity.class).putExtra("storeId", "25")).setup().get(); // after the seed's 24 shops
        // The edit form fills in asynchronously, so the test waits until both the name and the
        // storage show.
        TestSupport.waitFor(() -> "紫竹院便民店".equals(((EditText) again.findViewById(R.id.et_shop_name)).getText().toString())
                && TestSupport.texts(again).contains("二级仓名称：朝阳仓"));
    }

    @Test
    public void rejectedShopShowsReasonAndIsResubmitted() throws Exception {
        // Shop 6 is seeded as rejected; opened by its id, the form loads its data and the reason
        // for rejection.
        AddShopSalesmanActivity edit = Robolectric.buildActivity(AddShopSalesmanActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), AddShopSalesmanActivity.class).putExtra("storeId", "6")).setup().get();
        TestSupport.waitFor(() -> "望京便利店".equals(((EditText) edit.findViewById(R.id.et_shop_name)).getText().toString()));
        assertTrue(TestSupport.texts(edit).contains("门头照片不清晰，请重新拍摄"));
        // A new shop-front photo alone is not enough: the seeded shop has no village, and
        // submitting stops there.
        ShopSteps.click(edit.findViewById(R.id.imv_facade));
        ShopSteps.takePhoto(edit);
        ShopSteps.click(edit.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("请您输入村");
        type(edit, R.id.et_shop_detail_village, "花家地");
        ShopSteps.click(edit.findViewById(R.id.bt_add_shop));
        // Once the village is filled in, the resubmission is accepted and the form returns OK.
        TestSupport.waitForToast("添加成功");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
