/*
 * Checks the salesman's personal information screen against the test server: the stored ID card
 * and mobile, and a new avatar. Each test starts from a reset server and a logged-in profile. It
 * opens the My tab in the main shell, clicks the user info row and builds the personal information
 * activity from the intent the shell started. The text edits go through enter, which drives a
 * row's edit dialog. The avatar tests use choose to pick a chooser entry with permissions already
 * granted, write a picture where the camera or gallery would, and then let cropAndUpload answer
 * the crop request and compare the uploaded picture with the cropped bytes.
 */
package com.melrano.pgs.my;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.melrano.pgs.R;
import com.melrano.pgs.TestSupport;
import com.melrano.pgs.activity.common.MainSalesmanActivity;
import com.melrano.pgs.activity.my.MainMySalesmanFragment;
import com.melrano.pgs.activity.my.PersonalInformationSalesmanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal information: ID card and mobile kept by the stand-in, the avatar from the camera or the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * The shell is kept open so the tests can check that an edit made on the information screen
     * also reaches the My tab.
     */
    MainSalesmanActivity shell;
    PersonalInformationSalesmanActivity screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetServer();
        MyUi.loginWithProfile();
        shell = MyTabTest.openMyTab();
        shell.findViewById(R.id.lin_user_info).performClick();
        // The screen is built from the intent the shell actually started, so it gets whatever
        // extras the shell passes; setup runs the activity through to resumed.
        screen = Robolectric.buildActivity(PersonalInformationSalesmanActivity.class, shadowOf(shell).getNextStartedActivity()).setup().get();
    }

    /** Opens the edit dialog of a row, types the value and confirms. */
    Dialog enter(int row, String value) {
        // Clicking a row opens its edit dialog; the same EditText id is filled for both the ID
        // card and the mobile rows.
        screen.findViewById(row).performClick();
        Dialog dialog = MyUi.dialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(value);
        // The dialog is returned even after confirming, so callers can check whether a refused
        // value left it open.
        TestSupport.tap(dialog.getWindow().getDecorView(), "确认");
        return dialog;
    }

    @Test
    public void idCardAndMobileAreKeptAndShownOnMyTab() throws Exception {
        assertEquals("个人信息", MyUi.text(screen, R.id.tv_title_name));
        assertEquals("张伟", MyUi.text(screen, R.id.tv_user_name_value));
        assertEquals("salesman01", MyUi.text(screen, R.id.tv_account_value));
        assertEquals("北京市海淀区、朝阳区、西城区", MyUi.text(screen, R.id.tv_region_value));

        // A value counts as kept only when it shows in three places: on the screen, in the
        // server's salesman record and on the cached user object.
        enter(R.id.ll_card, "11010519491231002X");
        TestSupport.waitForToast("修改成功");
        assertEquals("11010519491231002X", MyUi.text(screen, R.id.tv_card_value));
        assertEquals("11010519491231002X", MyUi.salesman().getString("identityCard"));
        assertEquals("11010519491231002X", MyUi.user().getIdentityCard());

        // Clears the recorded toasts so that the second wait cannot be satisfied by the success
        // toast from the ID card edit.
        ShadowToast.reset();
        enter(R.id.ll_moblie, "13912345678");
        TestSupport.waitForToast("修改成功");
        assertEquals("13912345678", MyUi.text(screen, R.id.tv_tel_value));
        assertEquals("13912345678", MyUi.salesman().getString("mobile"));
        assertEquals("13912345678", MyUi.user().getMobile());
        // The mobile also appears on the My tab of the shell that is already open, so the edit has
        // to update that screen too.
        assertEquals("13912345678", MyUi.text(shell, R.id.tv_user_phone));
    }

    @Test
    public void wrongIdCardOrMobileIsRefusedBeforeSending() throws Exception {
        // The right form for the stand-in, but the check digit is wrong.
        Dialog dialog = enter(R.id.ll_card, "110108199001011234");
        // A refused value shows its toast and keeps the dialog open so the user can correct it.
        assertTrue(ShadowToast.showedToast("请输入正确的身份证号"));
        assertTrue(dialog.isShowing());
        // Closes the first dialog before the mobile row opens its own.
        dialog.dismiss();
        // Ten digits, one fewer than the eleven in 13912345678.
        dialog = enter(R.id.ll_moblie, "1391234567");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        assertTrue(dialog.isShowing());
        // The server still holds the seed's values, which shows that neither refused value was
        // sent.
        assertEquals("110108198805061234", MyUi.salesman().getString("identityCard"));
        assertEquals("13800000001", MyUi.salesman().getString("mobile"));
    }

    /**
     * Encodes a 30 x 30 RGB image with an orange diagonal as JPEG, so the files written from it
     * hold a real, non-empty picture that the screen can read.
     */
    static byte[] jpeg() throws Exception {
        BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 30; x++) image.setRGB(x, x, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /**
     * Closes the stream after writing, so the whole file is on disk before the screen reads it.
     */
    static void write(OutputStream out, byte[] data) throws Exception {
        out.write(data);
        out.close();
    }

    /** The file behind one of the app's FileProvider uris ("external" is the storage root) or a file uri. */
    static File file(Uri uri) {
        // A file uri, such as the one a gallery pick returns, maps straight to its path.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        assertEquals("com.melrano.pgs.fileprovider", uri.getAuthority());
        assertEquals("external", uri.getPathSegments().get(0));
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    /** Taps the avatar row and picks an entry of the chooser (storage and camera allowed). */
    ShadowActivity.IntentForResult choose(String entry) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage and camera permissions and mounts storage before the tap, so the chosen
        // entry starts its intent directly instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(R.id.lin_photo).performClick();
        TestSupport.tap(MyUi.dialog().getWindow().getDecorView(), entry);
        // The chosen entry's intent and request code, as the screen started them for a result.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Plays the crop app: reads the picture it is given, writes the cropped one where it is told; then checks the upload. */
    void cropAndUpload(Uri source) throws Exception {
        // The crop request is only started once the camera or gallery result has been received, so
        // it is the next intent started for a result.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(2, crop.requestCode);
        // The crop must get the very uri the picture came from, and the file behind it must
        // already hold the picture.
        assertEquals(source, crop.intent.getData());
        assertTrue(file(source).length() > 0);
        byte[] cropped = jpeg();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the cropped bytes to the file named by EXTRA_OUTPUT and then returns RESULT_OK
        // with an empty intent, as the crop app would.
        write(new FileOutputStream(file(out)), cropped);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestSupport.waitForToast("头像修改成功");

        String icon = MyUi.salesman().getString("userIcon");
        // The icon URL must have changed from the seed's avatar.
        assertNotEquals("http://www.app-server.example/pgs/img/user1.jpg", icon);
        assertEquals(icon, MyUi.user().getUserIcon());
        // The My fragment's static flag records that the avatar changed.
        assertTrue(MainMySalesmanFragment.isChangeHeadIcon);
        // Downloads the served picture byte by byte and compares it with the cropped bytes, which
        // proves that the crop output was uploaded and not the original photo.
        InputStream served = new URL(icon).openStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = served.read()) >= 0; ) b.write(c);
        assertArrayEquals(cropped, b.toByteArray());
    }

    @Test
    public void avatarFromCamera() throws Exception {
        // an interrupted permission request hands back no results: refused, not a crash
        screen.onRequestPermissionsResult(2, new String[0], new int[0]);
        // Request code 2 with empty permission and result arrays has to produce the refusal toast.
        assertTrue(ShadowToast.showedToast("权限被拒绝,无法使用此功能"));
        ShadowActivity.IntentForResult camera = choose("拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera is started with request code 1 and writes its photo to the uri in
        // EXTRA_OUTPUT.
        assertEquals(1, camera.requestCode);
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new FileOutputStream(file(photo)), jpeg());
        // The result data is null because the photo is read from the EXTRA_OUTPUT file, not from
        // the result intent.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The crop source is the same uri the camera wrote to.
        cropAndUpload(photo);
    }

    @Test
    public void avatarFromGallery() throws Exception {
        // The picked picture must exist on external storage before the gallery result names it.
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/pick.jpg");
        picked.getParentFile().mkdirs();
        write(new FileOutputStream(picked), jpeg());
        ShadowActivity.IntentForResult gallery = choose("相册");
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery is started with request code 11.
        assertEquals(11, gallery.requestCode);
        // The gallery hands back a plain file uri.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The screen is expected to pass the crop app a FileProvider content uri for the picked
        // file, not the file uri it received.
        cropAndUpload(Uri.parse("content://com.melrano.pgs.fileprovider/external/DCIM/pick.jpg"));
    }
}
