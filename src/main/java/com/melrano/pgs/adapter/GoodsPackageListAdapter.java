/*
 * Lists discount packages, each row showing the package image with a package placeholder, its
 * name, the discounted total styled by ToolUtils.showPriceStye and the original total struck
 * through. Tapping a row opens the package detail page for that package id, passed as a string
 * together with the code 68.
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

public class GoodsPackageListAdapter extends BaseRecyclerAdapter<PackageListBean.AaDataBean> {

    public GoodsPackageListAdapter(Context context, List<PackageListBean.AaDataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        final PackageListBean.AaDataBean dataBean = dataList.get(position);
        ImageView ivPicture = (ImageView) holder.getView(R.id.iv_picture);
        TextView tvPackagePrice = (TextView) holder.getView(R.id.tv_package_price);
        TextView tvRealPrice = (TextView) holder.getView(R.id.tv_original_price);
        holder.setText(R.id.tv_name, dataBean.getPackageName());
        ImageLoadUtil.displayImage(context,ivPicture,dataBean.getPackageMaterial(),R.drawable.default_package_list);
        holder.setText(R.id.tv_name,dataBean.getPackageName());
        holder.setText(R.id.tv_name,dataBean.getPackageName());
        ToolUtils.showPriceStye(context,tvPackagePrice,"¥ "+dataBean.getDiscountTotalPrice());
        // Concatenating with an empty string turns the original total into text whatever its
        // numeric type.
        tvRealPrice.setText(""+dataBean.getOriginalTotalPrice());
        // Sets the paint flags to strike-through so the original price appears crossed out.
        tvRealPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageDetailsActivity.startActivity(context,""+dataBean.getPackageId(),68,null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_package_list;
    }
}
