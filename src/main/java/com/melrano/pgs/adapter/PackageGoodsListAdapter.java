/*
 * Binds each product inside a package to a row with image, name, quantity, attribute label and
 * price per unit. The package name is held in a field set through setPackageName and read only
 * when a row is tapped. The tap opens GoodsDetailsCommonalityActivity for the channel SKU id, with
 * the stockout price in a Bundle.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.model.discounts.PackageDetailsBean;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/**
 * 套餐下商品列表适配器
 */

public class PackageGoodsListAdapter extends BaseRecyclerAdapter<PackageDetailsBean.SkuPackageRelationsBean> {

    /**
     * 当前套餐名字
     */
    private String packageName;

    public PackageGoodsListAdapter(Context context, List<PackageDetailsBean.SkuPackageRelationsBean> listData) {
        super(context, listData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_goods_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {

        final PackageDetailsBean.SkuPackageRelationsBean relationsBean = dataList.get(position);
        ImageView ivGoodPic = holder.getView(R.id.iv_good_pic);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvLabel = holder.getView(R.id.tv_label);

        String attributeName = relationsBean.getAttributeName();
        String attributeDetailName = relationsBean.getAttributeDetailName();
        // An empty detail name clears the label. Otherwise a present attribute name is joined with
        // a colon, e.g. "Color" and "Red" give "Color:Red", and a missing attribute name leaves
        // just "Red".
        if(TextUtils.isEmpty(attributeDetailName)){
            tvLabel.setText("");
        }else{
            if(!TextUtils.isEmpty(attributeName)){
                tvLabel.setText(attributeName+":"+attributeDetailName);
            }else{
                tvLabel.setText(attributeDetailName);
            }
        }
        ImageLoadUtil.displayImage(context, ivGoodPic, relationsBean.getSkuImage(), R.drawable.default_image_quadrate);
        tvName.setText(relationsBean.getSkuName());
        tvNumber.setText("数量：" + relationsBean.getSkuNumber());
        // The price goes in as two parts: a yen sign plus the stockout price, and "/" plus the
        // unit, e.g. 12.5 and "box" give "¥12.5" and "/box"; the empty first argument means no
        // label prefix.
        ToolUtils.setTextColor("", "\u00A5" + relationsBean.getStockoutPrice(), "/" + relationsBean.getSkuUnit(), tvPrice, R.color.red_e43d3d);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putDouble("StockoutPrice", relationsBean.getStockoutPrice());
                // packageName is read from the field at tap time, so a name set after binding
                // still reaches the detail screen; before setPackageName is called it is null.
                GoodsDetailsCommonalityActivity.startActivity(context, relationsBean.getChannelSkuId() + "", 35
                        , packageName, b);
            }
        });
    }

    /**
     * May be called at any point before a tap; bound rows need no rebind to pick up the new name.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
