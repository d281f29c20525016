/*
 * Small helpers that skip null views when changing visibility, connect a pull-to-refresh gesture
 * to a RefreshListener, and configure a Banner carousel. `setBanner` and `setBannerStill` both go
 * through `showBanner`, which differs only in the auto-play flag. Every banner image is then
 * loaded by BannerImageLoader through ImageLoadUtil.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.melrano.pgs.R;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * View 的显示隐藏、下拉刷新与轮播图的通用设置
 */
public class ViewUtils {

    /**
     * Each of the three visibility setters ignores a null view and calls `setVisibility` only when
     * the state would actually change.
     */
    public static void setViewVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setViewGone(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setViewInVisible(View view) {
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 下拉刷新时回调 listener.onRefreshListener()
     */
    public static void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, final RefreshListener listener) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // The listener is captured once. A null listener still installs a callback, which then
        // does nothing when the user pulls.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefreshListener();
                }
            }
        });
    }

    /**
     * 自动轮播的图片
     */
    public static void setBanner(Banner banner, List<String> urls) {
        showBanner(banner, urls, true);
    }

    /**
     * 不自动轮播的图片，手动滑动切换
     */
    public static void setBannerStill(Banner banner, List<String> urls) {
        showBanner(banner, urls, false);
    }

    private static void showBanner(Banner banner, List<String> urls, boolean autoPlay) {
        if (banner == null || urls == null) {
            return;
        }
        // Loader, images and auto-play flag are all set before `start()`, so the banner starts
        // with them. A non-null empty list still reaches `start()`.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(urls);
        banner.isAutoPlay(autoPlay);
        banner.start();
    }

    /**
     * 轮播图片用 Glide 加载，空地址显示默认图
     */
    private static class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null path becomes an empty string. ImageLoadUtil treats that as no address and
            // shows the square default image instead.
            ImageLoadUtil.displayImage(context, imageView, path == null ? "" : path.toString(), R.drawable.default_image_quadrate);
        }
    }
}
