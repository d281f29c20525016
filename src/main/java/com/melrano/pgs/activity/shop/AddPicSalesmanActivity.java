/*
 * Lets the user add the shop photos still missing from a shop record (interior, license,
 * agreement, ID card) and upload them. setData shows only the empty slots in a three-column grid
 * and counts them in size. Tapping a slot records iPhoto and photoName, passes through the storage
 * and camera permission steps, and either starts the camera or, for the card slot, offers gallery
 * or camera. onActivityResult decodes and rotates the picked image, and setImageView shows it and
 * stores the saved copy's path in that slot's field. visitHttp uploads every slot with a file, and
 * canSubmit blocks repeated submits until the request ends.
 */
package com.melrano.pgs.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.CircleDialog;
import com.melrano.pgs.utils.FileUtils;
import com.melrano.pgs.utils.IOUtils;
import com.melrano.pgs.utils.ImageUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.upgrade.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商铺补充照片界面
 */
public class AddPicSalesmanActivity extends BaseActivity {

    private GridLayout gl;
    private ImageView imv_inner,imv_license,imv_agreement,imv_card;
    private LinearLayout ll_inner,ll_license,ll_agreement,ll_card;
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    /**
     * filePath is a working path shared by camera(), the gallery branch and setFilePath; each of
     * the four photo fields stays empty until its slot gets a saved image.
     */
    private String  filePath = "", innerPhoto = "", licensePhoto = "", agreementPhoto = "", cardPhoto ="";
    /**
     * photoName is the key of the last tapped slot, used as the file base name and to choose the
     * capture flow; fileName is written by setFilePath and read right after it by setImageView.
     */
    private String storeId = "", version = "",photoName = "", fileName;
    /**
     * Number of slots shown by setData; visitHttp compares it with the number of files to be
     * uploaded.
     */
    private int size = 0;
    private boolean isAll = false;
    /**
     * Static, so it is shared across instances; values 2 to 5 choose the slot that setImageView
     * fills.
     */
    public static int iPhoto;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_add_pic);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("店铺补充图片");

        gl = (GridLayout)findViewById(R.id.app_pic_gl);
        imv_inner = (ImageView)findViewById(R.id.imv_inner);
        imv_license = (ImageView)findViewById(R.id.imv_license);
        imv_agreement = (ImageView)findViewById(R.id.imv_agreement);
        imv_card = (ImageView)findViewById(R.id.imv_card);
        ll_inner = (LinearLayout)findViewById(R.id.ll_inner);
        ll_license = (LinearLayout)findViewById(R.id.ll_license);
        ll_agreement = (LinearLayout)findViewById(R.id.ll_agreement);
        ll_card = (LinearLayout)findViewById(R.id.ll_card);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            ShopDetailsBeans bean = (ShopDetailsBeans) bundle.getSerializable("bean");
            setData(bean);
        }
    }

    @Override
    protected void setOnClickListener() {
        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(String response, int id) {
                PublicBean bean = JSON.parseObject(response, PublicBean.class);
                // A resultFlag of 1 means success; both branches set canSubmit back so the user
                // can retry after a rejection.
                if (Integer.parseInt(bean.getResultFlag()) == 1) {
                    canSubmit = true;
                    alertToast("提交成功", Toast.LENGTH_SHORT);
                    // The shop list is marked for refresh only when every shown slot was uploaded.
                    if(isAll){
                        MainApplication.isShopNeedRefresh = true;
                    }
                    AddPicSalesmanActivity.this.setResult(RESULT_OK);
                    AddPicSalesmanActivity.this.finish();
                }else{
                    canSubmit = true;
                    alertToast(bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int id) {
                canSubmit = true;
                // Only failure id -55 shows a message; other ids just set submit back on with no
                // feedback.
                if (id == -55) {
                    alertToast("服务连接出错...", Toast.LENGTH_SHORT);
                }
            }
        };
    }


    /**
     * Builds two parallel lists, so the i-th key in name_key names the i-th file in urls; a slot
     * is included only when FileUtils.getFilePath accepts its path.
     */
    private void visitHttp(Boolean isDialog) {
        List<String> name_key = new ArrayList<String>();
        List<File> urls = new ArrayList<File>();
        if(FileUtils.getFilePath(innerPhoto)){
            name_key.add("inner_img");
            File mfile = new File(innerPhoto);
            urls.add(mfile);
        }
        if(FileUtils.getFilePath(licensePhoto)){
            name_key.add("license_img");
            File mfile = new File(licensePhoto);
            urls.add(mfile);
        }
        if(FileUtils.getFilePath(agreementPhoto)){
            name_key.add("agreement_img");
            File mfile = new File(agreementPhoto);
            urls.add(mfile);
        }
        if(FileUtils.getFilePath(cardPhoto)){
            name_key.add("card_img");
            File mfile = new File(cardPhoto);
            urls.add(mfile);
        }
        // No request is sent here, so canSubmit must be set back or the button would stay blocked.
        if(name_key.size() == 0){
            alertToast("请先添加图片", Toast.LENGTH_SHORT);
            canSubmit = true;
        }else{
            // Example: three slots shown and all three filled gives isAll true; two of three gives
            // false.
            if(name_key.size() == size){
                isAll = true;
            }else{
                isAll = false;
            }

            // storeId and version come from the bean handled in setData.
            Map<String, String> param = new HashMap<String, String>();
            param.put("storeId", storeId);
            param.put("version", version);
            VolleyUtils.uploadMultipart(context, isDialog, getClassName(), 1, "http://server.example/pgs/mainStore/addOrUpdateStore.do", name_key, urls, param, null, responseListener, responseErrorListener);
        }
    }

    public void button(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            // canSubmit is cleared before the request, so further taps are ignored until a
            // listener or the empty check sets it back.
            case R.id.bt_add_shop:
                if(canSubmit){
                    canSubmit = false;
                    visitHttp(true);
                }
                break;
            case R.id.imv_inner:
                // iPhoto and photoName are set first because the permission and activity results
                // come back later and camera() and setImageView read them.
                iPhoto = 2;
                photoName = "inner_img";
                remindInfo();
                break;
            case R.id.imv_license:
                iPhoto = 3;
                photoName = "license_img";
                remindInfo();
                break;
            case R.id.imv_agreement:
                iPhoto = 4;
                photoName = "agreement_img";
                remindInfo();
                break;
            case R.id.imv_card:
                iPhoto = 5;
                photoName = "card_img";
                remindInfo();
                break;
        }
    }
    private void remindInfo() {
        // Storage permissions use request code 1; when setPermission returns false the flow goes
        // on at once, otherwise onRequestPermissionsResult resumes it.
        if(!ToolUtils.setPermission(context,this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},1)){
            remindReplyInfo();
        }
    }
    public void remindReplyInfo() {
        // Removes the slot's earlier photoName.jpg, the same path camera() and setFilePath write
        // to.
        FileUtils.deletePhoto(IOUtils.getExternalDirForRecord().toString()+"/"+photoName+".jpg",context);
        // The interior, license and agreement slots go straight to the camera; only the card slot
        // offers the gallery.
        if("inner_img".equals(photoName) || "license_img".equals(photoName) || "agreement_img".equals(photoName)){
            if(!ToolUtils.setPermission(context,this, Manifest.permission.CAMERA,2)){
                camera();
            }
        }else{
            String[] str = new String[]{"相册","拍照"};
            CircleDialog.createDialog(this, str, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 and 1 follow the order of the entries in str.
                    switch (v.getId()){
                        case 0:// 相册
                            // Clearing filePath lets the gallery branch tell when the cursor gave
                            // no path.
                            filePath = "";
                            ImageUtils.toGallery(context);
                            break;
                        case 1:// 拍照
                            if(!ToolUtils.setPermission(context,AddPicSalesmanActivity.this, Manifest.permission.CAMERA,2)){
                                camera();
                            }
                            break;
                    }
                }
            }).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes match those passed in remindInfo (1, storage) and in the camera checks (2,
        // camera); each resumes the step it blocked.
        if (requestCode == 1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                remindReplyInfo();
            }else{
                alertToast("权限被拒绝,无法使用此功能",Toast.LENGTH_SHORT);
            }
        }else if (requestCode == 2) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                camera();
            }else{
                alertToast("权限被拒绝,无法使用此功能",Toast.LENGTH_SHORT);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel leaves the earlier image and the photo fields unchanged.
        if (resultCode == RESULT_CANCELED) return;

        switch (requestCode) {
            case 1:// 拍照
                try {
                    L.d(AddPicSalesmanActivity.class, "filePath=" + filePath);
                    // filePath was set in camera(), where the camera app was told to write its
                    // output.
                    if (FileUtils.getFilePath(filePath)) {
                        Bitmap bm = ImageUtils.decodeBitmapFromFile(filePath, 640, 480);
                        if (bm != null) {
                            // Rotation is applied only when the EXIF orientation is not 0.
                            if (ImageUtils.getExifOrientation(filePath) != 0)
                                bm = ImageUtils.rotateBitmapByDegree(bm, ImageUtils.getExifOrientation(filePath));
                            setImageView(bm);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:// 相册
                try {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        // Reads the DATA column of the first row; when the cursor is null or
                        // empty, filePath stays as it was before.
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                }
                            } finally {
                                cursor.close();
                            }
                        }

                        if (TextUtils.isEmpty(filePath)) {
                            filePath = uri.toString().replace("file://", "");
                        }

                        Bitmap mBitmap = ImageUtils.decodeBitmapFromFile(filePath, 640, 480);
                        if (mBitmap != null) {
                            if (ImageUtils.getExifOrientation(filePath) != 0)
                                mBitmap = ImageUtils.rotateBitmapByDegree(mBitmap, ImageUtils.getExifOrientation(filePath));
                            setImageView(mBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast("图片读取失败", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Each case shows the bitmap, then saves it and copies fileName into the slot's field; that
     * order matters because fileName only changes inside setFilePath.
     */
    private void setImageView(Bitmap bm){
        switch (iPhoto) {
            case 2:
                // 店铺内景
                imv_inner.setImageBitmap(bm);
                setFilePath(bm, "inner_img");
                innerPhoto = fileName;
                break;
            case 3:
                // 营业执照
                imv_license.setImageBitmap(bm);
                setFilePath(bm, "license_img");
                licensePhoto = fileName;
                break;
            case 4:
                // 合同
                imv_agreement.setImageBitmap(bm);
                setFilePath(bm, "agreement_img");
                agreementPhoto = fileName;
                break;
            case 5:
                // 身份证
                imv_card.setImageBitmap(bm);
                setFilePath(bm, "card_img");
                cardPhoto = fileName;
                break;
        }
    }
    /**
     * Overwrites the shared filePath with the slot's jpg path, writes the bitmap there through
     * ImageUtils.setMinSize with 40 as its size argument, then rebuilds fileName in the same
     * directory from FileUtils.getFileName.
     */
    private void setFilePath(Bitmap bm,String photoName){
        String fileImgName = photoName+".jpg";
        filePath = IOUtils.getExternalDirForRecord().toString()+"/"+fileImgName;
        ImageUtils.setMinSize(context,bm,40,filePath);
        fileName = IOUtils.getExternalDirForRecord().toString()+"/"+FileUtils.getFileName(filePath)+".jpg";
    }


    /**
     * Each empty image adds its slot at row size/3 and column size%3, then increments size.
     * Example: with only license and card empty, license goes to (0,0), card to (0,1), and size
     * ends at 2; with all four empty, card goes to (1,0).
     */
    private void setData(ShopDetailsBeans bean){
        version = bean.getVersion();
        // Appending "" turns the store id into a String for the request params.
        storeId = bean.getStoreId()+"";

        // Clearing the grid first means only the slots added below are shown.
        gl.removeAllViews();
        if(TextUtils.isEmpty(bean.getInnerImg())){
            gl.addView(ll_inner, new GridLayout.LayoutParams(GridLayout.spec(size/3), GridLayout.spec(size%3)));
            size++;
        }
        if(TextUtils.isEmpty(bean.getLicenseImg())){
            gl.addView(ll_license, new GridLayout.LayoutParams(GridLayout.spec(size/3), GridLayout.spec(size%3)));
            size++;
        }
        if(TextUtils.isEmpty(bean.getAgreementImg())){
            gl.addView(ll_agreement, new GridLayout.LayoutParams(GridLayout.spec(size/3), GridLayout.spec(size%3)));
            size++;
        }
        if(TextUtils.isEmpty(bean.getCardImg())){
            gl.addView(ll_card, new GridLayout.LayoutParams(GridLayout.spec(size/3), GridLayout.spec(size%3)));
            size++;
        }
    }

    private void camera() {
        // Cleared first, so when storage is not mounted no stale path is left for a later result.
        filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String fileImgName = photoName+".jpg";
            filePath = IOUtils.getExternalDirForRecord().toString()+"/"+fileImgName;
            Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to filePath through this uri, and the result
            // returns under request code 1.
            cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getUriForFile(context, new File(filePath)));
            startActivityForResult(cameraintent, 1);
        } else {
            alertToast("请确认已将插入SD卡", Toast.LENGTH_SHORT);
        }
    }
}
