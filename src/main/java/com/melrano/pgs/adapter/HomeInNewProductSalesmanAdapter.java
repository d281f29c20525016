/*
 * Shows new-product images from a list of ImageBean, each in a square cell sized from the screen
 * width. The width is read once in the constructor, and the context is cast to Activity there, so
 * the adapter has to be created with an Activity context.
 */
package com.melrano.pgs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.image.ImageBean;
import com.melrano.pgs.utils.ViewHolder;
import com.melrano.pgs.utils.glide.ImageLoadUtil;

import java.util.List;

public class HomeInNewProductSalesmanAdapter extends BaseAdapter {

    private Context context;
    private List<ImageBean> list;
    private LayoutInflater mLayoutInflater;

    private Activity activity;
    private int screenWidth;
    private int photoNum;


    public HomeInNewProductSalesmanAdapter(Context context, List<ImageBean> list) {
        this.context = context;
        this.activity = (Activity) context;
        this.list = list;
        photoNum = list.size();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Read once here, so every cell uses the width seen at construction.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_home_new_product, parent, false);
        }

        ImageView ivNewGoods = (ImageView) ViewHolder.get(convertView, R.id.iv_new_goods);
        ViewGroup.LayoutParams layoutParams = ivNewGoods.getLayoutParams();
        // Each side is a third of the screen width less 20 pixels, e.g. a 1080-pixel screen gives
        // 360 - 20 = 340 pixels square; setting it on every bind keeps recycled views the same
        // size.
        layoutParams.width = (screenWidth / 3) - 20;
        layoutParams.height = (screenWidth / 3) - 20;
        ivNewGoods.setLayoutParams(layoutParams);
        ImageBean bean = list.get(position);
        // FIT_XY stretches the image to fill the square cell whatever its aspect ratio.
        ivNewGoods.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoadUtil.displayImage(context, ivNewGoods, bean.getImagePath(), R.drawable.default_image_quadrate);
        return convertView;
    }
}
