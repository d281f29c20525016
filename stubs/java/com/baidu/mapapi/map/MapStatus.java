// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 地图状态：中心点 target 显示在屏幕坐标 targetScreen 处，缩放级别 zoom，俯角 overlook。
 * 由 Builder 建出时，没设的项为 null（zoom、overlook 为 NaN），应用到地图时保持地图原值。
 */
public final class MapStatus {
    public final float zoom;
    public final LatLng target;
    public final Point targetScreen;
    public final float overlook;

    MapStatus(float zoom, LatLng target, Point targetScreen, float overlook) {
        this.zoom = zoom;
        this.target = target;
        this.targetScreen = targetScreen;
        this.overlook = overlook;
    }

    public static final class Builder {
        private float zoom = Float.NaN;
        private LatLng target;
        private Point targetScreen;
        private float overlook = Float.NaN;

        public Builder() {
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target, targetScreen, overlook);
        }
    }
}
