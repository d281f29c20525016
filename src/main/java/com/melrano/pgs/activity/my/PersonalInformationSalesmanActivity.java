/*
 * Shows the logged-in salesman's stored profile and lets them change the mobile number, the
 * ID-card number and the head icon. Text edits go through a dialog that validates the input and
 * sends an HttpFactory request. Its tag ("changeMobile" or "changeCard") returns in onFinish to
 * choose which field to update and save through UserUtil. A head icon change runs a permission
 * check, then a choice between album and camera. The image is then cropped to 300x300 into
 * crop_head.jpg and sent as a multipart POST on a worker thread. That thread reports back through
 * the handler on the main thread. Activity request codes are 1 for camera capture, 11 for a picked
 * image and 2 for the crop. Permission request codes are 1 for storage and 2 for camera.
 */
package com.melrano.pgs.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ChangePasswordActivity;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.CircleDialog;
import com.melrano.pgs.utils.FileUtils;
import com.melrano.pgs.utils.IDCard;
import com.melrano.pgs.utils.IOUtils;
import com.melrano.pgs.utils.ImageUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.PhotoUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.upgrade.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PersonalInformationSalesmanActivity extends BaseActivity {

    private ImageView iv_user_head_icon;
    private TextView tv_user_name_value,tv_account_value,tv_tel_value,tv_card_value,tv_region_value;
    /**
     * Holds the last text confirmed in the edit dialog, whether phone or ID card; onFinish reads
     * it back to update the screen and the stored user.
     */
    private String mobile;

    /**
     * Set by camera() and read in the request-1 branch as the crop source.
     */
    private Uri imageUri;
    private Uri cropImageUri;

    /**
     * Created as a field, so it is bound to the main thread and lets uploadFile report results
     * there. Every message first closes the progress dialog. 0 means the icon was saved and is
     * redrawn from the stored user. 11 is an expired session, and 12 shows the text in msg.obj.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            closeDialog();
            switch (msg.what) {
                case 0:
                    alertToast("头像修改成功",0);
                    // Static flag that tells MainMySalesmanFragment the icon changed.
                    MainMySalesmanFragment.isChangeHeadIcon = true;
                    User user = UserUtil.getUser(context);
                    ImageLoadUtil.displayCircleImage(context,iv_user_head_icon,user.getUserIcon(),R.drawable.head_icon);
                    break;
                case 1:
                    FileUtils.delete(new File(IOUtils.getExternalDirForRecord().toString()));
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("" + IOUtils.getExternalDirForRecord().toString())));
                    break;
                case 11://token失效
                    UserUtil.userPastDue(context);
                    break;
                case 12:
                    alertToast((String) msg.obj,0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * fileCropUri is both the crop output and the file uploadFile reads, so the crop must finish
     * writing it before the upload starts.
     */
    private File fileUri = new File(IOUtils.getExternalDirForRecord().toString() + "/head.jpg");
    private File fileCropUri = new File(IOUtils.getExternalDirForRecord().toString() + "/crop_head.jpg");

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_personal_information);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("个人信息");
        iv_user_head_icon = (ImageView) findViewById(R.id.iv_user_head_icon);
        tv_user_name_value = (TextView)findViewById(R.id.tv_user_name_value);
        tv_account_value = (TextView)findViewById(R.id.tv_account_value);
        tv_tel_value = (TextView)findViewById(R.id.tv_tel_value);
        tv_card_value = (TextView)findViewById(R.id.tv_card_value);
        tv_region_value = (TextView)findViewById(R.id.tv_region_value);
    }

    @Override
    protected void initData() {
        User user = UserUtil.getUser(context);
        ImageLoadUtil.displayCircleImage(context,iv_user_head_icon,user.getUserIcon(),R.drawable.head_icon);
        tv_user_name_value.setText(user.getFullname());
        tv_account_value.setText(user.getUsername());
        tv_tel_value.setText(user.getMobile());
        tv_card_value.setText(user.getIdentityCard());
        tv_region_value.setText(user.getAreaName());
    }

    /**
     * requestNo is the tag that returns as requestValue in onFinish and picks which field gets
     * updated.
     */
    private void http(String requestNo){
        request = HttpFactory.changeMobile(context, this,mobile,requestNo);
    }

    private void vHttp(ArrayList<String> fileNames){
        request = HttpFactory.changePhoto(context, this,fileNames,"changePhoto");
    }

    @Override
    protected void setOnClickListener() {

    }

    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.ll_card:
                // Opens the dialog pre-filled with the value currently shown.
                showEditTextDialog("身份证号",tv_card_value.getText().toString().trim());
                break;
            case R.id.ll_moblie:
                showEditTextDialog("手机号",tv_tel_value.getText().toString().trim());
                break;
            case R.id.lin_change_password:
                Intent intent = new Intent(context, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_photo:
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // A false return opens the album or camera chooser at once. Request code 1 matches
                // the branch in onRequestPermissionsResult that opens it after a grant.
                if (!ToolUtils.setPermission(context, this, permissions, 1)) {
                    remindReplyInfo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // 启动图片裁剪
                cropImageUri = Uri.fromFile(fileCropUri);
                // Crops at a 1:1 aspect to 300x300 into fileCropUri; request code 2 sends the
                // result to the upload branch.
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 300, 300, 2);
                break;
            case 2:
                if (data != null) {
                    // The bitmap only confirms that the crop produced a readable image; uploadFile
                    // sends the file bytes directly.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        showProgressDialog();
                        // The network upload runs off the main thread; the progress dialog is
                        // closed when the handler gets the result.
                        new Thread(new Runnable(){

                            @Override
                            public void run() {
                                uploadFile();
                            }

                        }).start();
                    }
                }
                break;
            case 11:
                if (data != null && data.getData() != null) {
                    cropImageUri = Uri.fromFile(fileCropUri);

                    // Turns the picked content Uri into a file path; a null path ends the request
                    // with no crop.
                    String imagePath = PhotoUtils.getPath(this, data.getData());
                    if (imagePath == null) {
                        break;
                    }
                    Uri imagUri = Uri.parse(imagePath);
                    Uri imageUri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(this, "com.melrano.pgs.fileprovider",
                                new File(imagUri.getPath()));
                    } else {
                        imageUri = imagUri;
                    }
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 300, 300, 2);
                }
                break;
        }
    }

    public void remindReplyInfo() {
        // Clears any previous head_portrait.jpg before a new selection begins.
        FileUtils.deletePhoto(IOUtils.getExternalDirForRecord().toString() + "/head_portrait.jpg", context);
        CircleDialog.createDialog(PersonalInformationSalesmanActivity.this, new String[]{"相册", "拍照"}, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The switch treats the clicked view id as the option's index in the array passed
                // in: 0 for the album and 1 for the camera.
                switch (v.getId()) {
                    case 0:
                        // 进入相册
                        ImageUtils.toGallery(context);
                        break;
                    case 1:
                        // Camera permission uses request code 2; a false return takes the picture
                        // at once, and a later grant calls camera() from
                        // onRequestPermissionsResult.
                        if (!ToolUtils.setPermission(context, PersonalInformationSalesmanActivity.this, Manifest.permission.CAMERA, 2)) {
                            camera();
                        }
                        break;
                }
            }
        }).show();
    }

    private void camera() {
        // The capture target fileUri is on external storage, so nothing starts unless the storage
        // is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageUri = FileUtil.getUriForFile(context, fileUri);
            PhotoUtils.takePicture(this, imageUri, 1);
        } else {
            alertToast("请确认已将插入SD卡", 0);
        }
    }

    /**
     * Runs on a worker thread and builds a single-part multipart/form-data body by hand, with the
     * user's key in a header. A resultFlag of 1 stores response.getMessage() as the new icon and
     * posts 0. A flag of 11 posts 11, and any other flag posts 12 with the server message. Any
     * exception, including a bad response or a non-numeric flag, posts 12 with a generic error
     * text.
     */
    private void uploadFile() {
        String serverUrl = "https://www.shop.example/pgs/mainEmployee/updateIcon.do?";
        HttpURLConnection con = null;
        try {
            URL url = new URL(serverUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            User user = UserUtil.getUser(context);
            con.setRequestProperty("userKey", user.getUserKey());
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + "*****");

            DataOutputStream outStream = new DataOutputStream(con.getOutputStream());
            // The body is an opening boundary line, the part header, a blank line, the raw file
            // bytes, CRLF, then the closing boundary ending in "--". The boundary must equal the
            // one in the Content-Type header.
            outStream.writeBytes("--" + "*****" + "\r\n");
            outStream.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                    + fileCropUri.getName() + "\"" + "\r\n");
            outStream.writeBytes("\r\n");

            FileInputStream fileInputStream = new FileInputStream(fileCropUri);
            try {
                // Copies the file in 8 KB chunks; the finally block closes the file even if a
                // write fails.
                byte[] buffer = new byte[8192];
                int byteRead;
                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, byteRead);
                }
            } finally {
                fileInputStream.close();
            }
            outStream.writeBytes("\r\n");
            outStream.writeBytes("--" + "*****" + "--"
                    + "\r\n");
            outStream.close();

            // Reading the response after closing the output stream is what completes the request.
            InputStream is = con.getInputStream();
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            int ss;
            // Collects the raw bytes and decodes them once as UTF-8, so multi-byte characters are
            // never split across reads.
            while ((ss = is.read()) != -1) {
                sb.write(ss);
            }
            String result = sb.toString("UTF-8").trim();
            L.i(PersonalInformationSalesmanActivity.class, "成功响应返回:" + result);
            PublicBean response = JSON.parseObject(result, PublicBean.class);
            Message msg = new Message();
            // A missing or non-numeric flag throws here and is reported by the catch block as
            // message 12.
            int resultFlag = Integer.parseInt(response.getResultFlag());
            switch (resultFlag) {
                case 1:
                    user.setUserIcon(response.getMessage());
                    UserUtil.setUser(context,user);
                    msg.what = 0;
                    break;
                case 11://token失效
                    msg.what = 11;
                    break;
                default:
                    msg.what = 12;
                    msg.obj = response.getMessage();
                    break;
            }
            handler.sendMessage(msg);
        } catch (Exception e) {
            String res = String.valueOf(e);
            L.e(PersonalInformationSalesmanActivity.class, "Fail:" + res);
            handler.sendMessage(handler.obtainMessage(12, "服务连接出错..."));
        } finally {
            // The connection is released on both success and failure.
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * title serves as the visible label and also as the key that the confirm handler compares
     * against the same two literals to pick validation and request.
     */
    private void showEditTextDialog(final String title, String value) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        View view = View.inflate(context, R.layout.edittext_view_phone, null);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_phone.setHint("");
        if (!TextUtils.isEmpty(value)) {
            et_phone.setText(value);
            et_phone.setSelection(value.length());
        }
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle("请输入" + title)
                .withDuration(400)
                .withType(5)
                .withButton1Text("取消", R.color.text_black)
                .withButton2Text("确认", R.color.blue_5199f8)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mobile = et_phone.getText().toString().trim();
                        // An empty entry is rejected, and an ID card must pass
                        // IDCard.IDCardValidate. A phone number is checked only for length, so
                        // "1380013800" with 10 characters is rejected while any 11-character text
                        // passes.
                        if (TextUtils.isEmpty(mobile) || ("身份证号".equals(title)
                                && !(IDCard.IDCardValidate(mobile))) || ("手机号".equals(title)
                                && !(mobile.length() == 11))) {
                            ToastUtils.showToast("请输入正确的" + title, 0);
                        } else if ("身份证号".equals(title)) {
                            http("changeCard");
                            dialogBuilder.dismiss();
                        } else if ("手机号".equals(title)) {
                            http("changeMobile");
                            dialogBuilder.dismiss();
                        } else {
                            ToastUtils.showToast("请输入正确的" + title, 0);
                        }
                    }
                });
        dialogBuilder.show();
    }

    @Override
    public void onFinish(boolean isSuccess, String response, String requestValue) {
        super.onFinish(isSuccess, response, requestValue);
        if (isSuccess) {
            PublicBean json = JSON.parseObject(response, PublicBean.class);
            // resultFlag is parsed as an integer, so a non-numeric value throws here instead of
            // reaching the default branch.
            int resultFlag = Integer.parseInt(json.getResultFlag());
            switch (resultFlag) {
                case 1:
                    User user = UserUtil.getUser(context);
                    if ("changeMobile".equals(requestValue)) {
                        alertToast("修改成功",0);
                        tv_tel_value.setText(mobile);
                        //修改user
                        user.setMobile(mobile);
                        UserUtil.setUser(context,user);
                        // Also pushes the new number to MainMySalesmanFragment so it shows the
                        // update without reloading.
                        MainMySalesmanFragment.changeMobile(mobile);
                    } else if ("changeCard".equals(requestValue)) {
                        alertToast("修改成功",0);
                        // mobile holds the confirmed ID-card text here, because the dialog uses
                        // one variable for both fields.
                        tv_card_value.setText(mobile);
                        //修改user
                        user.setIdentityCard(mobile);
                        UserUtil.setUser(context,user);
                    }
                    break;
                case 11:// 未登录
                    UserUtil.userPastDue(context);
                    break;
                default:
                    alertToast(json.getMessage(),0);
                    break;
            }
        } else {
            alertToast("服务连接出错...",0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the storage request from the photo row; code 2 is the camera request from the
        // chooser. Either one proceeds only when the first result is granted.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                remindReplyInfo();
            } else {
                alertToast("权限被拒绝,无法使用此功能",0);
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                camera();
            } else {
                alertToast("权限被拒绝,无法使用此功能",0);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
