/*
 * Runs the change-password screen. It reads the old, new and confirmation passwords from three
 * fields and checks them in a fixed order. If they pass, it posts them through
 * VolleyUtils.volleyHttps. When the server reports success, it stores a new blank User in place of
 * the saved user, starts LoginActivity and finishes every activity listed in
 * MainApplication.historyActivitys, so the user has to sign in again. When the server reports
 * failure, it shows the server's message.
 */
package com.melrano.pgs.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码界面
 *
 */
public class ChangePasswordActivity extends BaseActivity {

    /**
     * Filled by sumbit from the trimmed field text, and read later by request; they only hold
     * current input once sumbit has run.
     */
    private String oldPassword, newPassword, newpasswordconfirm;
    private EditText et_changepswd_oldpswd, et_changepswd_newpswd, et_changepswd_repswd;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_password);
    }

    @Override
    protected void initView() {

        et_changepswd_oldpswd = (EditText) findViewById(R.id.et_changepswd_oldpswd);
        et_changepswd_newpswd = (EditText) findViewById(R.id.et_changepswd_newpswd);
        et_changepswd_repswd = (EditText) findViewById(R.id.et_changepswd_repswd);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * Routes clicks by view id: the left header control closes the screen, and the submit control
     * runs validation and, if that passes, the request.
     */
    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.sumbit:
                sumbit();
                break;
        }
    }

    /**
     * @功能:提交
     */
    private void sumbit() {

        // Trimming means a field holding only spaces counts as empty in the checks below.
        oldPassword = et_changepswd_oldpswd.getText().toString().trim();
        newPassword = et_changepswd_newpswd.getText().toString().trim();
        newpasswordconfirm = et_changepswd_repswd.getText().toString().trim();

        //判断输入的值
        if (TextUtils.isEmpty(newPassword)) {
            // Only the first failing check shows a toast. For example, new "abc123" and confirm
            // "abc124" report the mismatch even when the old password is also empty, because the
            // old password is checked last.
            ToastUtils.showToast("登录密码不能为空", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(newpasswordconfirm)) {
            ToastUtils.showToast("登录确认密码不能为空", Toast.LENGTH_SHORT);
        } else if (!newPassword.equals(newpasswordconfirm)) {
            ToastUtils.showToast("登录密码不一致", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(oldPassword)) {
            // This branch uses BaseActivity's alertToast, while the branches above use ToastUtils.
            alertToast("原始密码不能为空", Toast.LENGTH_SHORT);
        } else {
            // Reached only when all four checks pass, so request always sees non-empty, matching
            // new passwords.
            request();
        }


    }

    private void request(){
        // The server gets three keys: oldPassword, newPassword and confirmPassword, the last being
        // the confirmation field as typed.
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        params.put("confirmPassword", newpasswordconfirm);
        VolleyUtils.volleyHttps(
                context, 
                true, 
                getClassName(), 
                1, 
                "http://passport.shop.example/mobileapi/v1/passport/changePassword", 
                params,
                null, 
                new ResponseSListener(context) {
                    @Override
                    public void onSuccess(String response, int method) {
                        // The whole body is mapped to PublicBean, and isSuccess alone picks the
                        // branch below.
                        PublicBean publicBean = JSON.parseObject(response, PublicBean.class);
                        if (publicBean.isSuccess()) {
                            ToastUtils.showToast("修改成功", Toast.LENGTH_SHORT);

                            // Saving a freshly constructed User overwrites the stored session user
                            // before the login screen opens.
                            User user=new User();
                            UserUtil.setUser(ChangePasswordActivity.this.context,user);
                            Intent intent = new Intent(ChangePasswordActivity.this.context, LoginActivity.class);
                            ChangePasswordActivity.this.startActivity(intent);
                            // Finishes every tracked activity and skips null entries, leaving the
                            // LoginActivity just started as the screen the user sees.
                            for (Activity activity : MainApplication.historyActivitys) {
                                if (activity!=null) {
                                    activity.finish();
                                }
                            }
                        } else {
                            ToastUtils.showToast(publicBean.getMessage(), Toast.LENGTH_SHORT);
                        }

                    }
                },
                new ResponseErrorListener() {
                    // On a network failure nothing is shown and the screen stays as it was.
                    @Override
                    public void onFailure(int method) {
                    }

                });
    }
}
