/*
 * Shows the items inside one commodity combination in a recycler list, one row per item with
 * image, name, spec, ordered count with unit, unit price and subtotal. The base class supplies
 * dataList and context, and getLayoutId chooses the row layout.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.goods.CommodityCombinationDetailsListBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class CommodityCombinationDetailsSalesmanAdapter extends BaseRecyclerAdapter<CommodityCombinationDetailsListBean> {
    public CommodityCombinationDetailsSalesmanAdapter(Context context, List<CommodityCombinationDetailsListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        CommodityCombinationDetailsListBean bean = dataList.get(position);
        ImageView iv_good_pic = holder.getView(R.id.iv_good_pic);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_standard = holder.getView(R.id.tv_standard);
        TextView tv_number = holder.getView(R.id.tv_number);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_subtotal = holder.getView(R.id.tv_subtotal);
        TextView tv_label = holder.getView(R.id.tv_label);

        String relationColumn = bean.getRelationColumn();
        String relationValue = bean.getRelationValue();
        // An empty relation value clears the label text rather than hiding it, so a recycled row
        // never keeps an old label; otherwise the text is "column:value", or the value alone when
        // no column is set.
        if(TextUtils.isEmpty(relationValue)){
            tv_label.setText("");
        }else{
            if (!TextUtils.isEmpty(relationColumn)) {
                tv_label.setText(relationColumn + ":" + relationValue);
            } else {
                tv_label.setText(relationValue);
            }
        }

        ImageLoadUtil.displayImage(context, iv_good_pic, bean.getSkuImage(),R.drawable.default_image_quadrate);    //商品图片
        tv_name.setText(bean.getSkuName());
        tv_standard.setText("规格：" + bean.getSkuSpec());
        // Count and unit are joined without a separator, e.g. count 3 and unit "box" give "3box"
        // after the prefix.
        tv_number.setText("订购数量：" + bean.getSkuCount() + bean.getSkuUnit());
        // Price and subtotal arrive as strings and go through NumberUtils.parseDouble before
        // formatting.
        tv_price.setText("价格：¥" + NumberUtils.format(NumberUtils.parseDouble(bean.getPrice())));
        tv_subtotal.setText("订购金额：¥" + NumberUtils.format(NumberUtils.parseDouble(bean.getSumPrice())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commodity_combination_details;
    }
}
