/*
 * Tests a shop's details screen: the contact call, binding and changing the repayment card and
 * day, adding missing photos, setting the coordinates on a map, and a visit recorded with photo
 * and note. open() sets the current shop and waits for the loaded name, and photos() counts the
 * banner images. Results of screens opened for a result are fed back by hand, so every request is
 * followed by a matching receiveResult. Server state, login, storage and permissions are reset
 * before each test.
 */
package com.melrano.pgs.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;
import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.map.BaiDuMapActivity;
import com.melrano.pgs.activity.shop.AddPicSalesmanActivity;
import com.melrano.pgs.activity.map.ShopAddressActivity;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.activity.shop.ShopSignActivity;
import com.melrano.pgs.activity.shop.SignDetailActivity;
import com.melrano.pgs.activity.shop.SignListActivity;
import com.melrano.pgs.app.MainApplication;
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

/** A shop's details (contact, card and repayment day, missing photos, coordinates) and its visits. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest {

    /**
     * Grants the call, camera and storage permissions for every test; one test later denies the
     * call permission.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        TestSupport.loginAsSalesman();
        ShopSteps.mountStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the details as a row of the shop list does. */
    static ShopDetailsSalesmanActivity open(String id, String lat, String lng) throws Exception {
        // The details read the current shop from this static, so it is set before the activity is
        // built.
        MainApplication.shopId = id;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsSalesmanActivity.class)
                .putExtra("storeSatus", "1").putExtra("latitude", lat).putExtra("longitude", lng);
        // The screen loads asynchronously; a non-empty shop name marks the end of loading.
        ShopDetailsSalesmanActivity details = Robolectric.buildActivity(ShopDetailsSalesmanActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ((TextView) details.findViewById(R.id.tv_shop_name)).getText().length() > 0);
        return details;
    }

    static int photos(Activity details) {
        // The banner's first child is its pager, whose adapter count is the number of photos.
        return ((ViewPager) ((android.view.ViewGroup) details.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount();
    }

    private static void repaymentDialog(String card, String day) {
        // Fills the latest dialog's card and day fields and confirms it, so it must be called
        // right after the dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_bank_num)).setText(card);
        ((EditText) dialog.findViewById(R.id.et_repayment_day)).setText(day);
        ShopSteps.clickText(dialog.getWindow().getDecorView(), "确认");
    }

    @Test
    public void detailsCallAndRepaymentCard() throws Exception {
        ShopDetailsSalesmanActivity details = open("2", "39.9788", "116.3155");
        String texts = TestSupport.texts(details);
        // The message is the whole screen text, so a failure shows what was on screen.
        assertTrue(texts, texts.contains("北京市海淀区中关村大街27号") && texts.contains("赵强") && texts.contains("MD000002"));
        assertEquals(1, photos(details));
        // Tapping the phone number starts the dialer with a tel URI; it does not place the call.
        ShopSteps.click(details.findViewById(R.id.tv_shop_manager_tel_value));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000002"), dial.getData());
        // without the call permission the dialer opens all the same: it needs none
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        ShopSteps.click(details.findViewById(R.id.tv_shop_manager_tel_value));
        // Skips any other activity started after the first dial, until the next dial intent.
        do dial = shadowOf(details).getNextStartedActivity(); while (dial != null && !Intent.ACTION_DIAL.equals(dial.getAction()));
        assertEquals(Uri.parse("tel:13900000002"), dial.getData());

        ShopSteps.click(details.findViewById(R.id.bt_add));
        repaymentDialog("6222021234567890", "15");
        TestSupport.waitForToast("修改成功");
        // The bound card shows only its first and last four digits, with the middle masked.
        assertEquals("6222 ******** 7890", ((TextView) details.findViewById(R.id.tv_credit_card)).getText().toString());
        assertEquals("每月15日", ((TextView) details.findViewById(R.id.tv_repayment_day)).getText().toString());
        // changing it: the dialog opens with what is bound; a day past 31 is refused before sending
        ShopSteps.click(details.findViewById(R.id.bt_alteration));
        // The change dialog is filled with the full bound number, not the masked one.
        assertEquals("6222021234567890", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_bank_num)).getText().toString());
        repaymentDialog("6222021234560000", "32");
        // A day of 32 is refused with a format message; a day of 20 is then accepted.
        TestSupport.waitForToast("您输入的还款日期格式错误");
        repaymentDialog("6222021234560000", "20");
        TestSupport.waitFor(() -> "每月20日".equals(((TextView) details.findViewById(R.id.tv_repayment_day)).getText().toString()));
    }

    @Test
    public void missingPhotosAddedAndDetailsReload() throws Exception {
        // Shop 2 starts with one photo.
        ShopDetailsSalesmanActivity details = open("2", "39.9788", "116.3155");
        ShopSteps.click(details.findViewById(R.id.bt_add_pic));
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        AddPicSalesmanActivity addPic = Robolectric.buildActivity(AddPicSalesmanActivity.class, request.intent).setup().get();
        // Submitting with no photo is refused before anything is sent.
        ShopSteps.click(addPic.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("请先添加图片");
        ShopSteps.click(addPic.findViewById(R.id.imv_inner));
        ShopSteps.takePhoto(addPic);
        ShopSteps.click(addPic.findViewById(R.id.imv_license));
        ShopSteps.takePhoto(addPic);
        ShopSteps.click(addPic.findViewById(R.id.bt_add_shop));
        TestSupport.waitForToast("提交成功");
        // The server now holds the inner and licence images for shop 2, under either field name.
        assertTrue(ShopSteps.keeps(2, "innerImg", "inner_img") && ShopSteps.keeps(2, "licenseImg", "license_img"));
        assertEquals(Activity.RESULT_OK, shadowOf(addPic).getResultCode());
        // The add screen's result is handed back to the details, which reload and then show 3
        // photos, the 1 from before plus the 2 added.
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(addPic).getResultIntent());
        TestSupport.waitFor(() -> photos(details) == 3);
    }

    @Test
    public void coordinatesSetOnMapThenSignInOpens() throws Exception {
        // Shop 14 is opened without coordinates, so sign-in first asks for a location on the map.
        ShopDetailsSalesmanActivity details = open("14", "", "");
        ShopSteps.click(details.findViewById(R.id.ibt_sign_in));
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(BaiDuMapActivity.class.getName(), request.intent.getComponent().getClassName());
        // The location is fixed before the map is built, so it picks up this spot.
        ShopSteps.fixAt(40.0801, 116.3402);
        BaiDuMapActivity map = Robolectric.buildActivity(BaiDuMapActivity.class, request.intent).setup().get();
        TestSupport.waitFor(() -> ((MapView) map.findViewById(R.id.bmapView)).getMap().getLocationData() != null);
        ShopSteps.click(map.findViewById(R.id.tv_loc_sucess));
        // The map finishes once its location is confirmed, and returns the latitude as a String
        // extra.
        TestSupport.waitFor(map::isFinishing);
        assertEquals("40.0801", shadowOf(map).getResultIntent().getStringExtra("Latitude"));
        shadowOf(details).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // the address now leads to the spot just set
        ShopSteps.click(details.findViewById(R.id.tv_shop_address_value));
        // The address row now opens ShopAddressActivity with the latitude that was just set.
        assertEquals("40.0801", ShopSteps.started(details, ShopAddressActivity.class).getStringExtra("latitude"));
        // With coordinates in place, sign-in opens the visit list instead of the map.
        ShopSteps.click(details.findViewById(R.id.ibt_sign_in));
        ShopSteps.started(details, SignListActivity.class);
    }

    @Test
    public void signInWithPhotoAndNoteThenReadIt() throws Exception {
        // Shop 1 has one seeded visit, whose note starts its row text.
        ShopDetailsSalesmanActivity details = open("1", "39.9835", "116.3106");
        ShopSteps.click(details.findViewById(R.id.ibt_sign_in));
        SignListActivity signs = Robolectric.buildActivity(SignListActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        MyRecyclerView list = signs.findViewById(R.id.recycleView);
        ShopSteps.waitCount(list, 1);
        assertTrue(ShopSteps.rowText(list, 0).startsWith("陈列整齐，可乐库存偏少|"));

        ShopSteps.fixAt(39.9900, 116.3106);// about 720 m away
        ShopSteps.click(signs.findViewById(R.id.lin_right));
        // From 720 m away the visit is refused as out of range.
        TestSupport.waitForToast("您已超出范围，巡店失败");
        ShopSteps.fixAt(39.9837, 116.3108);
        ShopSteps.click(signs.findViewById(R.id.lin_right));
        // Close to the shop, the sign screen is started, but not at once, so the test waits for
        // the request.
        TestSupport.waitFor(() -> shadowOf(signs).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(signs).getNextStartedActivityForResult();
        assertEquals(ShopSignActivity.class.getName(), request.intent.getComponent().getClassName());
        ShopSignActivity sign = Robolectric.buildActivity(ShopSignActivity.class, request.intent).setup().get();
        // the camera opens at once; without a photo the button asks to visit again, which reopens the camera
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Button submit = sign.findViewById(R.id.shop_sign_btn);
        ShopSteps.click(submit);
        // Without a photo, the button reports a timeout and changes to a label that asks for the
        // visit to be made again.
        TestSupport.waitForToast("巡店超时,请重新操作");
        assertEquals("重新巡店", submit.getText().toString());
        ShopSteps.click(submit);
        ShopSteps.takePhoto(sign);
        // Once a photo is taken, the button changes to submitting the visit.
        assertEquals("提交巡店信息", submit.getText().toString());
        ((EditText) sign.findViewById(R.id.shop_sign_et)).setText("新品已上架");
        ShopSteps.click(submit);
        TestSupport.waitForToast("巡店信息提交成功");
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // The OK result makes the list reload, and the new visit comes first.
        shadowOf(signs).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShopSteps.waitCount(list, 2);
        assertTrue(ShopSteps.rowText(list, 0).startsWith("新品已上架|"));

        ShopSteps.click(ShopSteps.row(list, 0));
        Intent open = shadowOf(signs).getNextStartedActivity();
        // The visit details, opened from row 0, show the note and the shop's name.
        SignDetailActivity detail = Robolectric.buildActivity(SignDetailActivity.class, open).setup().get();
        TestSupport.waitFor(() -> TestSupport.texts(detail).contains("新品已上架"));
        assertTrue(TestSupport.texts(detail).contains("海淀便民超市"));
    }
}
