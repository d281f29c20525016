// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 地图标注：位置与图标，图标底边中点对准位置。
 */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;

    Marker(BaiduMap map) {
        super(map);
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        mMap.invalidate();
    }
}
