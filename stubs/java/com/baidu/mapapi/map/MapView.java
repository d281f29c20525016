// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 地图控件：一个普通的 FrameLayout，可以写在布局里；内容由 BaiduMap 画出，触摸交给 BaiduMap。
 */
public class MapView extends FrameLayout {
    private final BaiduMap mBaiduMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mBaiduMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    /** 替身地图不画缩放按钮，这里无事可做 */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mBaiduMap.destroy();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mBaiduMap.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mBaiduMap.onTouch(event);
    }
}
