/*
 * Lets a user photograph a store during a visit and submit the photo, an optional note and the
 * visit coordinates. Opening the screen asks for storage and then camera permission, chaining
 * through onRequestPermissionsResult, and launches the camera once both are held. The captured
 * photo is decoded, rotated by its EXIF angle, shown, and saved so that fileName names the file to
 * upload. Saving also starts a ten-minute window during which the submit button uploads. After
 * that window the button switches to retaking the photo, and Back asks for confirmation once a
 * photo path exists.
 */
package com.melrano.pgs.activity.shop;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.databinding.ActivityShopSignBinding;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.FileUtils;
import com.melrano.pgs.utils.IOUtils;
import com.melrano.pgs.utils.ImageUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.upgrade.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSignActivity extends BaseActivity {
    private ActivityShopSignBinding bindingView;
    private String latitude, longitude;// 巡店经纬度
    /**
     * Time of the last accepted photo in milliseconds; 0 until a photo is taken.
     */
    private long startTime;
    /**
     * When false, the submit button reopens the camera instead of uploading.
     */
    private boolean isCanSubmit = true;// 是否可以提交，默认true
    private ImageView iv;
    /**
     * filePath is the camera output and later the saved copy; a non-empty value makes back()
     * confirm. fileName is the file that gets uploaded.
     */
    private String filePath = "", fileName;
    private EditText et;

    @Override
    protected void setContentView() {
        bindingView =  DataBindingUtil.setContentView(this, R.layout.activity_shop_sign);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        setDivTitle("巡店", MainApplication.shopName);

        iv = (ImageView) findViewById(R.id.shop_sign_iv);
        et = (EditText) findViewById(R.id.shop_sign_et);

        // 相机权限
        if (!ToolUtils.setPermission(context, ShopSignActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1)
                && !ToolUtils.setPermission(context, ShopSignActivity.this, Manifest.permission.CAMERA, 2))
            camera();
    }

    // 相机
    private void camera() {
        // Cleared first so that, without mounted storage, back() treats the screen as having no
        // photo.
        filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = IOUtils.getExternalDirForRecord().toString() + "/head_portrait.jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to filePath through a content URI from FileUtil;
            // request code 1 is passed, but onActivityResult does not check the request code.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(context, new File(filePath)));
            startActivityForResult(intent, 1);
        } else alertToast("请确认已将插入SD卡", Toast.LENGTH_SHORT);
    }

    //保存文件
    private void setFilePath(Bitmap bitmap, String imageName) {
        // Example: facade_img becomes <record dir>/facade_img.jpg, which replaces filePath.
        imageName += ".jpg";
        filePath = IOUtils.getExternalDirForRecord().toString() + "/" + imageName;
        int angle = ImageUtils.getExifOrientation(filePath);
        if (angle != 0) ImageUtils.rotateBitmapByDegree(bitmap, angle);
        // Passes the bitmap and the new filePath to ImageUtils.setMinSize with 40; fileName is
        // then built from FileUtils.getFileName of that path plus .jpg, and that is the file
        // submitted.
        ImageUtils.setMinSize(context, bitmap, 40, filePath);
        // 压缩后图片
        fileName = IOUtils.getExternalDirForRecord().toString() + "/" + FileUtils.getFileName(filePath) + ".jpg";
    }

    @Override
    protected void initData() {
        // Coordinates arrive as string extras and go into the submit request unchanged; a missing
        // extra stays null.
        latitude = getIntent().getStringExtra("Latitude");
        longitude = getIntent().getStringExtra("Longitude");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                back();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed, so the default finish never runs and back()
        // decides instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void back(){
        // Any photo path makes Back ask for confirmation; with none the activity finishes
        // directly.
        if (!TextUtils.isEmpty(filePath)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage("巡店信息尚未提交，确定要退出吗？")
                    .setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else finish();
    }

    @Override
    protected void setOnClickListener() {
        bindingView.shopSignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanSubmit) {
                    System.out.println("--------时间差：" + (System.currentTimeMillis() - startTime) + "==startTime==" + startTime);
                    // The window is 10 * 60 * 1000 = 600000 ms from the last photo. Before any
                    // photo, startTime is 0, so the elapsed time exceeds it and the click switches
                    // the button to retake mode.
                    if (System.currentTimeMillis() - startTime > 10 * 60 * 1000) {
                        ToastUtils.showToast("巡店超时,请重新操作", Toast.LENGTH_LONG);
                        bindingView.shopSignBtn.setText("重新巡店");
                        isCanSubmit = false;
                    } else submitCruiseShop();
                } else camera();
            }
        });
    }

    /**
     * 提交巡店信息
     */
    private void submitCruiseShop() {
        String content = et.getText().toString();
        List<String> keyList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        // The multipart key imagePath carries the file named by fileName, not the raw capture.
        File filePic = new File(fileName);
        keyList.add("imagePath");
        fileList.add(filePic);

        Map<String, String> pamars = new HashMap<>();
        pamars.put("storeId", MainApplication.shopId);
        // The note is sent only when non-empty; the store id comes from the application-wide shop
        // id.
        if (!TextUtils.isEmpty(content)) pamars.put("record", content);
        pamars.put("latitude", latitude);
        pamars.put("longitude", longitude);
        VolleyUtils.uploadMultipart(context, isShowLoadingDialog, getClassName(), Request.Method.POST, "http://api.example/pgs/mainLoginUser/shopInspection.do", keyList, fileList, pamars, null, new ResponseSListener(context) {
            @Override
            public void onSuccess(String jsonString, int requestCode) {
                // Code 1 ends the screen with RESULT_OK for the caller; any other code shows the
                // message parsed from the body as a PublicBean.
                if (requestCode == 1) {
                    ToastUtils.showToast("巡店信息提交成功", Toast.LENGTH_SHORT);
                    setResult(RESULT_OK);
                    finish();
                } else ToastUtils.showToast(JSON.parseObject(jsonString, PublicBean.class).getMessage(), Toast.LENGTH_SHORT);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onFailure(int volleyError) {
                ToastUtils.showToast("巡店失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is handled when FileUtils.getFilePath accepts filePath; the image
        // is decoded with 640 and 480 as size bounds.
        if (resultCode == RESULT_OK && FileUtils.getFilePath(filePath)) {
            // 设置图片大小
            Bitmap bitmap = ImageUtils.decodeBitmapFromFile(filePath, 640, 480);
            if (bitmap != null) {
                int angle = ImageUtils.getExifOrientation(filePath);
                if (angle != 0) bitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getExifOrientation(filePath));
                iv.setImageBitmap(bitmap);
                // Saving redirects filePath and sets fileName before the timer starts.
                setFilePath(bitmap, "facade_img");// 保存文件

                // Each new photo restarts the ten-minute window and re-enables upload.
                startTime = System.currentTimeMillis();//获取当前时间戳
                isCanSubmit = true;// 拍照后可以提交
                bindingView.shopSignBtn.setText("提交巡店信息");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the storage request; when granted it goes on to ask for the camera (code 2),
        // or opens it if that is already held. Only the first result entry is checked.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!ToolUtils.setPermission(context, ShopSignActivity.this, Manifest.permission.CAMERA, 2)) camera();
            } else alertToast("权限被拒绝,无法使用此功能", Toast.LENGTH_SHORT);
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) camera();
            else alertToast("权限被拒绝,无法使用此功能", Toast.LENGTH_SHORT);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
