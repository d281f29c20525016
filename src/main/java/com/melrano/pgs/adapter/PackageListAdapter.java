/*
 * Binds each package summary to a row with image, name, remark, discounted price, discount and a
 * struck-through original price. Tapping a row opens PackageDetailsActivity with the package id as
 * a string.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/**
 * 套餐列表适配器
 */

public class PackageListAdapter extends BaseRecyclerAdapter<PackageListBean.AaDataBean> {


    public PackageListAdapter(Context context, List<PackageListBean.AaDataBean> listData) {
        super(context, listData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // The bean is captured as final so the click listener below reads the same item that was
        // bound here.
        final PackageListBean.AaDataBean dataBean = dataList.get(position);
        ImageView ivPicture = holder.getView(R.id.iv_picture);
        TextView tvPackagePrice = holder.getView(R.id.tv_package_price);
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        //套餐名称
        holder.setText(R.id.tv_name,dataBean.getPackageName());
        //套餐简介
        holder.setText(R.id.tv_info,dataBean.getPackageRemark());
        ImageLoadUtil.displayImage(context,ivPicture,dataBean.getPackageMaterial(),R.drawable.default_package_list);
        // The discounted price is shown through ToolUtils.showPriceStye with a "¥ " prefix, while
        // the original price below is the plain string form of its value.
        ToolUtils.showPriceStye(context,tvPackagePrice,"¥ "+dataBean.getDiscountTotalPrice());
        //折扣
        holder.setText(R.id.tv_discount,dataBean.getShowDiscount()+"折");
        //原价
        tvOriginalPrice.setText(dataBean.getOriginalTotalPrice()+"");
        //中划线
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Every row sets the strike-through flag on each bind, so a recycled row never needs it
        // removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package id becomes a String by concatenation; the other two arguments are
                // passed exactly as written.
                PackageDetailsActivity.startActivity(context,dataBean.getPackageId()+"", 67,null);
            }
        });
    }
}
