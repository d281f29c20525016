/*
 * Loads network images into an ImageView with Glide, either as-is or cropped to a circle. Both
 * methods skip a null view. For a null or empty url they clear any Glide request on the view
 * before setting the placeholder, so a late result cannot replace it. For a real url the
 * placeholder covers both loading and failure.
 */
package com.melrano.pgs.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 网络图片加载（Glide）。加载中与加载失败都显示 placeholder，地址为空时直接显示 placeholder。
 */
public class ImageLoadUtil {

    public static void displayImage(Context context, ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void displayCircleImage(final Context context, final ImageView imageView, String url, int placeholder) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding `setResource` replaces the default plain-bitmap display with
                        // a circular drawable built from the loaded bitmap.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
