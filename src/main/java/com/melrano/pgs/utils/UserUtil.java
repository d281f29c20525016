/*
 * Persists the current User as JSON in a private preferences file, with the session key in its own
 * entry that overrides the JSON copy on read. setUser writes both entries in one commit and
 * getUser rebuilds a User from them. userPastDue clears them, starts the login screen and finishes
 * every tracked activity.
 */
package com.melrano.pgs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.activity.common.LoginActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.user.User;

import java.util.ArrayList;

/**
 * 当前用户的保存与读取。
 * 用户以json保存在偏好文件 FILENAME 的 "user" 中；登录凭证单独保存在 Constants.USER_KEY，
 * 读取时以它为准（登录时先写入 user_key，再用它请求用户信息）。
 * 同一文件中还有 usernameStr、passwordStr、LastUseTime、signTime、signCount 等，由各页面直接读写。
 */
public class UserUtil {
    /**
     * Other code opening this file by name shares the same entries, including the key under
     * Constants.USER_KEY.
     */
    public static final String FILENAME = "pgs_user";
    private static final String KEY_USER = "user";

    /**
     * 读取当前用户，从不返回null；未登录时 userKey 为 ""
     */
    public static User getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        User user = null;
        String json = sp.getString(KEY_USER, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is printed and treated as absent, giving an empty User.
                user = JSON.parseObject(json, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (user == null) {
            user = new User();
        }
        // The separate key entry always wins, so a user_key written before the profile JSON is
        // saved is seen at once.
        user.setUserKey(sp.getString(Constants.USER_KEY, ""));
        return user;
    }

    /**
     * 保存当前用户，user_key 随之更新；传入空的 User 即清除登录状态
     */
    public static void setUser(Context context, User user) {
        if (user == null) {
            user = new User();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_USER, JSON.toJSONString(user));
        // An empty or null key removes the entry rather than storing "", so getUser falls back to
        // its "" default.
        if (TextUtils.isEmpty(user.getUserKey())) {
            editor.remove(Constants.USER_KEY);
        } else {
            editor.putString(Constants.USER_KEY, user.getUserKey());
        }
        // A synchronous commit, so a following getUser sees the change.
        editor.commit();
    }

    /**
     * 登录失效（resultFlag 11 / errorCode 10010）：清除用户，关闭已打开的页面并回到登录页
     */
    public static void userPastDue(Context context) {
        // The stored user and key are cleared before navigating, so LoginActivity starts with
        // nothing stored.
        setUser(context, new User());
        ToastUtils.showToast("登录已失效，请重新登录", Toast.LENGTH_SHORT);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP drops activities above
        // an existing LoginActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // Iterates over a copy, so removals from historyActivitys while activities finish don't
        // disturb the loop.
        for (Activity activity : new ArrayList<Activity>(MainApplication.historyActivitys)) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
