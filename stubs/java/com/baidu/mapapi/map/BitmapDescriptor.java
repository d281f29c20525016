// Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in of the Baidu map SDK (not the real SDK): lets the project's code run.
 * 标注图标，持有一张位图。
 */
public class BitmapDescriptor {
    private Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** recycle() 之后为 null */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
