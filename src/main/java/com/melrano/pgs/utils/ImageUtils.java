/*
 * Bitmap helpers for photos: decode a file at reduced size, read its EXIF rotation, rotate, write
 * a size-capped JPEG, and open the gallery picker. The decode, rotate and compress steps chain,
 * each taking the previous Bitmap. A null Bitmap passes through rotateBitmapByDegree and
 * setMinSize without error.
 */
package com.melrano.pgs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的读取、旋转、压缩与相册选择
 */
public class ImageUtils {
    /**
     * 相册选图的请求码，结果在 onActivityResult 的 requestCode 11 中处理
     */
    private static final int REQUEST_CODE_GALLERY = 11;

    /**
     * 按目标宽高缩小采样读取图片，避免大图占用过多内存；读取失败返回 null
     */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // When the file can't be read the dimensions are not positive, so inSampleSize stays 1 and
        // the second decode returns null.
        if (options.outWidth > 0 && options.outHeight > 0) {
            // 横竖方向都按较长边对应较长边计算
            int longSide = Math.max(options.outWidth, options.outHeight);
            int shortSide = Math.min(options.outWidth, options.outHeight);
            int reqLong = Math.max(reqWidth, reqHeight);
            int reqShort = Math.min(reqWidth, reqHeight);
            // Doubles the factor while the halved image still covers the request on both sides.
            // For example, 4000x3000 with a 1280x720 request gives 2000>=1280 and 1500>=720, so
            // the factor becomes 2; then 1000<1280 stops the loop, leaving 2.
            while (longSide / (inSampleSize * 2) >= reqLong && shortSide / (inSampleSize * 2) >= reqShort) {
                inSampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // The loop only produces powers of two, which is what the decoder honours for
        // inSampleSize.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 照片EXIF中记录的旋转角度：0、90、180 或 270
     */
    public static int getExifOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL; flip and transpose values also fall
            // through to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable file or path also gives 0, so callers skip rotation.
            return 0;
        }
    }

    /**
     * 顺时针旋转 degree 度，返回新图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // degree % 360 == 0 covers 0, 360 and -360, and returns the same instance rather than a
        // copy.
        if (bm == null || degree % 360 == 0) {
            return bm;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter=true smooths the rotated pixels. The input bitmap is not recycled, so the caller
        // holds both.
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * 以JPEG压缩到不超过 maxKb 千字节（质量最低降到10），保存到 outPath
     */
    public static void setMinSize(Context context, Bitmap bm, int maxKb, String outPath) {
        if (bm == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Integer division means up to maxKb*1024+1023 bytes still fits. Quality drops by 10, down
        // to 10; for example, with maxKb 200, 500 KB at 100 and 180 KB at 90 stops at 90. If
        // quality 10 is still too big, that result is written anyway.
        while (baos.size() / 1024 > maxKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = new File(outPath);
        if (file.getParentFile() != null) {
            // Creates missing parent directories so the FileOutputStream can open.
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            baos.writeTo(fos);
            fos.flush();
        } catch (IOException e) {
            // Errors are only printed; the method returns nothing that tells the caller.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 打开相册选择图片
     */
    public static void toGallery(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }
}
