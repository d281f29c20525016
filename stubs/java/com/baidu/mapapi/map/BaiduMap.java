// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 地图控制器：保存地图状态、覆盖物和定位图层数据，在 MapView 上画出标注与“我的位置”，
 * 处理拖动（平移地图）与点击（标注点击 / 地图点击）。没有底图瓦片。
 * 状态变更的回调与真实 SDK 一样在主线程稍后发出。
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        /**
         * Nothing in this stub ever calls this, because it draws no points of interest; the Baidu
         * SDK calls it when a labelled point on the base map is tapped.
         */
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final Projection mProjection = new Projection(this);
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 初始中心（北京）与缩放级别，和真实 SDK 未设置时一样
    private LatLng mTarget = new LatLng(39.915, 116.404);
    private float mZoom = 12f;
    // 为 null 时中心点在地图控件正中
    private Point mTargetScreen;
    private float mOverlook;

    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MyLocationConfiguration mMyLocationConfiguration;

    private OnMapClickListener mMapClickListener;
    private OnMapTouchListener mMapTouchListener;
    private OnMapStatusChangeListener mStatusChangeListener;
    private OnMarkerClickListener mMarkerClickListener;

    // 触摸状态
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging;

    BaiduMap(MapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return mProjection;
    }

    /** 当前地图状态，各项都有值 */
    public MapStatus getMapStatus() {
        Point screen = mTargetScreen != null ? new Point(mTargetScreen)
                : new Point(mView.getWidth() / 2, mView.getHeight() / 2);
        return new MapStatus(mZoom, mTarget, screen, mOverlook);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
        invalidate();
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        mMyLocationConfiguration = configuration;
        invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /**
     * 立即改为新状态（没设的项保持原值），随后在主线程发出状态变更开始、变更中、结束的回调。
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        MapStatus status = update.status;
        if (!Float.isNaN(status.zoom)) {
            mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, status.zoom));
        }
        if (status.target != null) {
            mTarget = status.target;
        }
        if (status.targetScreen != null) {
            mTargetScreen = new Point(status.targetScreen);
        }
        // Overlook is kept and returned by getMapStatus, but drawing and Projection ignore it, so
        // this map never tilts the way the Baidu SDK's map does.
        if (!Float.isNaN(status.overlook)) {
            mOverlook = status.overlook;
        }
        invalidate();
        // One posted run sends start, a single change and finish back to back, all with the final
        // status; the Baidu SDK animates the move and reports change several times along the way.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MapStatus current = getMapStatus();
                if (mStatusChangeListener != null) {
                    mStatusChangeListener.onMapStatusChangeStart(current);
                    mStatusChangeListener.onMapStatusChange(current);
                    mStatusChangeListener.onMapStatusChangeFinish(current);
                }
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        mOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    /** 清除地图上所有覆盖物 */
    public void clear() {
        mOverlays.clear();
        invalidate();
    }

    /** 地图上现有的标注，按添加顺序 */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    void invalidate() {
        mView.invalidate();
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mOverlays.clear();
    }

    boolean onTouch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
        float x = event.getX();
        float y = event.getY();
        // Only a one-finger drag and a tap are handled here, and extra pointers are ignored, so
        // there is no pinch zoom, rotation or fling as there is with the Baidu SDK's gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(x - mDownX, y - mDownY)
                        > ViewConfiguration.get(mView.getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChangeStart(getMapStatus());
                    }
                }
                if (mDragging) {
                    // 地图跟着手指走：中心点移到手指移动的反方向
                    MapStatus status = getMapStatus();
                    mTarget = mProjection.fromScreenLocation(new Point(
                            status.targetScreen.x - Math.round(x - mLastX), status.targetScreen.y - Math.round(y - mLastY)));
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChange(getMapStatus());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
                    }
                } else {
                    onTap(Math.round(x), Math.round(y));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mStatusChangeListener != null) {
                        mStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
                    }
                }
                break;
        }
        return true;
    }

    private void onTap(int x, int y) {
        // 从最上层的标注开始找被点中的
        List<Marker> markers = sortedMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap bitmap = marker.icon != null ? marker.icon.getBitmap() : null;
            if (bitmap == null) {
                continue;
            }
            Point p = mProjection.toScreenLocation(marker.position);
            if (x >= p.x - bitmap.getWidth() / 2 && x <= p.x + bitmap.getWidth() / 2
                    && y >= p.y - bitmap.getHeight() && y <= p.y) {
                if (mMarkerClickListener != null) {
                    mMarkerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(mProjection.fromScreenLocation(new Point(x, y)));
        }
    }

    private List<Marker> sortedMarkers() {
        List<Marker> markers = getMarkers();
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return markers;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE4));
        for (Marker marker : sortedMarkers()) {
            Bitmap bitmap = marker.icon != null ? marker.icon.getBitmap() : null;
            if (bitmap == null) {
                continue;
            }
            Point p = mProjection.toScreenLocation(marker.position);
            int left = p.x - bitmap.getWidth() / 2;
            int top = p.y - bitmap.getHeight();
            // 只画落在地图控件范围内的标注
            if (left < mView.getWidth() && left + bitmap.getWidth() > 0 && top < mView.getHeight() && p.y > 0) {
                canvas.drawBitmap(bitmap, left, top, null);
            }
        }
        if (mMyLocationEnabled && mMyLocationData != null) {
            Point p = mProjection.toScreenLocation(new LatLng(mMyLocationData.latitude, mMyLocationData.longitude));
            Bitmap custom = mMyLocationConfiguration != null && mMyLocationConfiguration.customMarker != null
                    ? mMyLocationConfiguration.customMarker.getBitmap() : null;
            if (custom != null) {
                canvas.drawBitmap(custom, p.x - custom.getWidth() / 2f, p.y - custom.getHeight() / 2f, null);
                return;
            }
            float density = mView.getResources().getDisplayMetrics().density;
            float accuracy = (float) (mMyLocationData.accuracy / Projection.metersPerPixel(mZoom));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.argb(0x40, 0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, accuracy, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density, mPaint);
            mPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 6 * density, mPaint);
            if (mMyLocationConfiguration == null || mMyLocationConfiguration.enableDirection) {
                // 方向：从圆点指向 direction（顺时针，0 为正北）
                double rad = Math.toRadians(mMyLocationData.direction);
                mPaint.setStrokeWidth(3 * density);
                canvas.drawLine(p.x, p.y, p.x + (float) (Math.sin(rad) * 16 * density),
                        p.y - (float) (Math.cos(rad) * 16 * density), mPaint);
            }
        }
    }
}
