/*
 * Thin wrapper around one preferences file and a single Editor made in the constructor. Puts
 * accumulate on that editor and reach storage only when commit is called.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的读写封装。写入的值在 commit() 后保存到同名的偏好文件，
 * 其他地方直接用 getSharedPreferences(fileName, MODE_PRIVATE) 也能读到。
 */
public class SharedPrefUtil {
    private SharedPreferences sp;
    /**
     * Shared by every put call; one commit writes all pending changes, and puts made without a
     * commit are never saved.
     */
    private SharedPreferences.Editor editor;

    public SharedPrefUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public boolean commit() {
        // Synchronous write that returns false if storing failed; the editor stays usable for
        // further puts.
        return editor.commit();
    }

    /**
     * Reads go to sp, so they don't see puts still waiting for commit.
     */
    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
