/*
 * Scans a barcode with the camera and returns its text as the activity result. onCreate builds the
 * view tree in code and registers the surface callback. onResume opens and configures the camera.
 * Preview is started by whichever of onResume and surfaceCreated runs second, tracked through
 * camera and hasSurface. Each preview frame goes to onPreviewFrame, which decodes its luminance
 * plane with ZXing until one frame succeeds. onPause releases the camera whenever the activity
 * leaves the foreground.
 */
package com.melrano.pgs.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码界面：打开后置摄像头预览，逐帧识别条码，识别成功后把条码内容放在 "result" 里返回（RESULT_OK）
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean hasSurface = false;
    private int previewWidth;
    private int previewHeight;
    /**
     * Set after the first successful decode, so frames that arrive before the activity closes are
     * ignored and the result is set only once.
     */
    private boolean decoded = false;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏预览，帧数据识别前先旋转成和屏幕一致的方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvHint = new TextView(this);
        tvHint.setText("将条码放入框内，即可自动扫描");
        tvHint.setTextColor(Color.WHITE);
        tvHint.setGravity(Gravity.CENTER);
        int padding = (int) (32 * getResources().getDisplayMetrics().density);
        tvHint.setPadding(padding, padding, padding, padding);
        root.addView(tvHint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open returns null when there is no back-facing camera and throws when it
            // cannot connect; both cases end the screen with a toast.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // This rotates only the on-screen preview. Frame bytes still arrive in sensor orientation,
        // which is why onPreviewFrame rotates them itself.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // The size is read back after setParameters, so it matches the frames the camera will
        // deliver.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        camera.setPreviewCallback(this);
        // If the surface already exists, preview starts here; otherwise surfaceCreated starts it
        // once the surface appears.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "相机预览失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 每一帧预览(NV21)取亮度部分，顺时针转90度后交给 zxing 识别；识别不到就等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = previewWidth;
        int height = previewHeight;
        // NV21 puts the Y plane first, so a frame needs at least width*height bytes: 640x480 needs
        // 307200. Shorter frames are skipped.
        if (decoded || data == null || data.length < width * height) {
            return;
        }
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates 90° clockwise: pixel (x, y) of the width×height frame lands in row x,
                // column height-1-y of an image that is height pixels wide. For 640x480, (0,0)
                // goes to index 479.
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        // Width and height are swapped because the rotated image is height pixels wide and width
        // pixels tall; the whole image is decoded with no crop.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            decoded = true;
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            // 这一帧没有识别出条码
        } finally {
            // The reader's state is cleared after every frame, whether it failed or succeeded.
            reader.reset();
        }
    }
}
