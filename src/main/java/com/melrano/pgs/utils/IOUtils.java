/*
 * Returns the shared image directory pgs/image on external storage, creating it when missing.
 */
package com.melrano.pgs.utils;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件目录
 */
public class IOUtils {

    /**
     * 拍照、裁剪、压缩后图片的存放目录（外部存储 pgs/image），不存在时创建
     */
    public static File getExternalDirForRecord() {
        File dir = new File(Environment.getExternalStorageDirectory(), "pgs" + File.separator + "image");
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the returned directory can still be absent.
            dir.mkdirs();
        }
        return dir;
    }
}
