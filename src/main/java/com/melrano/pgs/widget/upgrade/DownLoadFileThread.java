/*
 * Runs one HTTP GET on its own thread and writes the body into the target file. While bytes arrive
 * it broadcasts whole-percent steps below 100, and it broadcasts 100 at the end whether the
 * download succeeded or not. A positive startPos asks for the rest of the file with a Range
 * header. Only a 206 reply keeps the existing bytes; a 200 reply rewrites the file from the start.
 * After a complete write the file is handed to FileUtil to start installing.
 */
package com.melrano.pgs.widget.upgrade;

import android.content.Context;
import android.content.Intent;

import com.melrano.pgs.utils.L;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 apk 到 CheckUpdateVersion.ROOT_PATH 下的 fileName，下载进度(0-100)通过广播
 * "DownLoadFileThread"(int extra "progress")发出，100 表示结束；下载完成后打开安装。
 * startPos 大于0时从该字节处续传。
 */
public class DownLoadFileThread extends Thread {
    public static final String ACTION = "DownLoadFileThread";
    private final Context context;
    private final String url;
    private final int startPos;
    private final String fileName;

    public DownLoadFileThread(Context context, String url, int startPos, String fileName) {
        // The application context is kept so the thread does not hold an Activity for the length
        // of the download.
        this.context = context.getApplicationContext();
        this.url = url;
        this.startPos = startPos;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        File file = new File(CheckUpdateVersion.ROOT_PATH, fileName);
        boolean success = false;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("GET");
            if (startPos > 0) {
                conn.setRequestProperty("Range", "bytes=" + startPos + "-");
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                L.e(DownLoadFileThread.class, "download failed, http " + code);
                return;
            }
            // A server that ignores Range answers 200, so the file is treated as new even when
            // startPos is positive.
            boolean resume = code == HttpURLConnection.HTTP_PARTIAL && startPos > 0;
            // Full size: with startPos 1000 and a 206 content length of 9000, total is 10000 and
            // counting starts at 1000, so after 4000 more bytes progress is 50.
            long total = conn.getContentLength() + (resume ? startPos : 0);
            long done = resume ? startPos : 0;
            InputStream in = conn.getInputStream();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                if (!resume) {
                    out.setLength(0);
                }
                out.seek(done);
                byte[] buffer = new byte[8192];
                int len;
                int lastProgress = -1;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        // A value is sent only when the whole percent changes, and 100 is held
                        // back for the finally block.
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            sendProgress(progress);
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            success = true;
        } catch (Exception e) {
            L.e(DownLoadFileThread.class, "download failed: " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // 100 关闭进度框，失败时也要关闭
            sendProgress(100);
        }
        // Runs after the 100 broadcast, so the progress receiver is told to finish before the
        // installer opens.
        if (success) {
            new FileUtil().openFile(context, file);
        }
    }

    private void sendProgress(int progress) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }
}
