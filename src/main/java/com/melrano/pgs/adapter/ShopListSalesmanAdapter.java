/*
 * Binds each row of a salesman's store list: photo, name with an extra leading icon for new
 * stores, address, distance in metres or kilometres, contact, phone and a missing-photo marker.
 * Rows whose visit status is 1 are drawn grey and ignore taps. Other rows, when tapped, store the
 * shop's id, name and new flag in static MainApplication fields. They then open the store details
 * page with the status and coordinates in a bundle. The icon size is measured once from the name
 * text and kept in nameTextHeight for every later row.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 代表--店铺列表
 */

public class ShopListSalesmanAdapter extends BaseRecyclerAdapter<BaseShopBean> {

    /**
     * Icon edge in pixels, 1.1 times the name text size; 0 means not measured yet, so the first
     * new-store row has to wait for layout before it can be drawn with the icon.
     */
    private int nameTextHeight;

    public ShopListSalesmanAdapter(Context context, List<BaseShopBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        final BaseShopBean shopBean = dataList.get(position);
        AutoRelativeLayout ll_all = (AutoRelativeLayout) holder.getView(R.id.ll_all);

        //店铺头像
        ImageView iv_shop_icon = (ImageView) holder.getView(R.id.iv_shop_icon);
        ImageLoadUtil.displayImage(context, iv_shop_icon, shopBean.getFacadeImg(), R.drawable.default_image_quadrate);
        //店铺名称
        final TextView tv_shop_name = (TextView) holder.getView(R.id.tv_shop_name);
        if (shopBean.isNew()) {
            // The text size is read inside a one-shot global layout listener that removes itself
            // after its first call; later rows reuse the cached value at once. The two spaces
            // before the name leave a gap after the icon.
            if (nameTextHeight == 0) {
                tv_shop_name.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // E.g. a 40px text size gives (int) 44.0 = a 44px square icon.
                                nameTextHeight = (int) ((double) tv_shop_name.getTextSize() * 1.1);
                                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, "  " + shopBean.getStoreName(), tv_shop_name, R.drawable.new_shop);
                                tv_shop_name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            } else {
                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, "  " + shopBean.getStoreName(), tv_shop_name, R.drawable.new_shop);
            }
        } else {
            tv_shop_name.setText(shopBean.getStoreName());
        }
        //店铺地址
        TextView tv_shop_address = (TextView) holder.getView(R.id.tv_shop_address);
        tv_shop_address.setText(shopBean.getStoreAddress());
        //店铺距离
        TextView tv_shop_distance = (TextView) holder.getView(R.id.tv_shop_distance);
        String distanceStr = shopBean.getDistance();
        if (!TextUtils.isEmpty(distanceStr)) {
            // Only the integer part decides the unit: more than three digits means at least 1000,
            // which is shown in km.
            String[] distances = distanceStr.split("\\.");

            if (distances[0].length() > 3) {
                try {
                    // Kilometres with one decimal: "12345.6" / 100 = 123.456, rint gives 123.0,
                    // and / 10 gives 12.3 km. A string that fails to parse shows the failure text
                    // instead.
                    ToolUtils.setTextColor("", "" + Math.rint(Double.parseDouble(distanceStr) / 100) / 10, " km", tv_shop_distance, R.color.red_e43d3d);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tv_shop_distance.setText("获取距离失败");
                }
            } else {
                // Values under 1000 are shown exactly as received, e.g. "999.9" becomes "999.9 m".
                ToolUtils.setTextColor("", distanceStr, " m", tv_shop_distance, R.color.red_e43d3d);
            }

        } else {
            // An empty or null distance gets the same failure text as an unparsable one.
            tv_shop_distance.setText("获取距离失败");
        }
        //联系人
        TextView tv_shop_linker = (TextView) holder.getView(R.id.tv_shop_linker);
        tv_shop_linker.setText(shopBean.getFirstLink());
        //联系电话
        TextView tv_linker_tel = (TextView) holder.getView(R.id.tv_linker_tel);
        tv_linker_tel.setText(shopBean.getFirstLinkMobile());
        //照片缺失
        ImageView iv_shop_image_lack = (ImageView) holder.getView(R.id.iv_shop_image_lack);
        // Only an image flag of exactly "0" shows the marker; any other value, null included,
        // hides it.
        if ("0".equals(shopBean.getImageFlag())) {
            //照片缺失
            ViewUtils.setViewVisible(iv_shop_image_lack);
        } else {
            //照片正常
            ViewUtils.setViewGone(iv_shop_image_lack);
        }
        // Colours are set on both branches so a recycled row never keeps the previous store's grey
        // or dark text.
        if (shopBean.getVisitStatus() == 1) {

            tv_shop_name.setTextColor(Color.argb(255, 192, 192, 192));
            tv_shop_address.setTextColor(Color.argb(255, 192, 192, 192));
            tv_shop_linker.setTextColor(Color.argb(255, 192, 192, 192));
            tv_linker_tel.setTextColor(Color.argb(255, 192, 192, 192));

        } else {
            tv_shop_name.setTextColor(Color.argb(255, 51, 51, 51));
            tv_shop_address.setTextColor(Color.argb(255, 102, 102, 102));
            tv_shop_linker.setTextColor(Color.argb(255, 102, 102, 102));
            tv_linker_tel.setTextColor(Color.argb(255, 102, 102, 102));
        }
        //条目的点击事件
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rows with visit status 1 do nothing on tap, matching their grey text.
                if (shopBean.getVisitStatus() == 1) {
                    return;
                }
                Intent intent = new Intent(context, ShopDetailsSalesmanActivity.class);
                Bundle bundle = new Bundle();
                // Re-reads the bean by the position captured when the row was bound.
                BaseShopBean shopBean = dataList.get(position);
                // These static fields are set before the activity starts, so they already hold
                // this store when its details page opens.
                MainApplication.shopId = shopBean.getStoreId();
                MainApplication.shopName = shopBean.getStoreName();
                MainApplication.isNewShop = shopBean.isNew();
                bundle.putString("storeSatus", shopBean.getStoreStatus());
                bundle.putString("latitude", shopBean.getLatitude());
                bundle.putString("longitude", shopBean.getLongitude());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_shop_list;
    }
}
