/*
 * Builds a Uri for a local file and uses it to open an apk with the package-installer view intent.
 * From Android 7.0 the Uri comes through FileProvider; before that it is a plain file Uri.
 */
package com.melrano.pgs.widget.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件的 Uri(7.0 起经 FileProvider 提供)和安装下载好的 apk
 */
public class FileUtil {
    public static final String AUTHORITY = "com.melrano.pgs.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for the app.
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 打开(安装) apk 文件
     */
    public void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when the context is not an Activity, as with the application context passed by
        // DownLoadFileThread.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUriForFile(context, file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
