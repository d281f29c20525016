/*
 * Static file helpers that check, remove and name files on local storage. Every method returns
 * early or returns a neutral value when given a null or empty path.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件判断与删除
 */
public class FileUtils {

    /**
     * path 指向一个存在且不为空的文件时返回 true
     */
    public static boolean getFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A directory or a zero-byte file yields false, as does a path that does not exist.
        return file.isFile() && file.length() > 0;
    }

    /**
     * 删除文件；目录连同其中内容一起删除
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, hence the check. Children are removed first
            // because File.delete fails on a non-empty directory.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // The boolean result is ignored, so a failed delete is silent.
        file.delete();
    }

    /**
     * 删除照片并通知媒体库刷新
     */
    public static void deletePhoto(String path, Context context) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        // The broadcast goes out only after a successful delete, so the media store can drop its
        // entry for the now-missing file.
        if (file.exists() && file.delete() && context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 不带扩展名的文件名，如 "/sdcard/pgs/image/facade_img.jpg" 得到 "facade_img"
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps a dot-leading name such as ".nomedia" whole; "a.b.jpg" gives
        // "a.b" because only the last dot counts.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
