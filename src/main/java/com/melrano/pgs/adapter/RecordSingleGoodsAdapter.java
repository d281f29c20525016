/*
 * Renders each ordered product as a row with an image, name, gift marker, a price with enlarged
 * integer digits and an order count highlighted in red. Tapping a row opens
 * GoodsDetailsSalesmanActivity for that product. Images load through ImageLoadUtil with a square
 * placeholder.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.order.RecordSingleGoodsBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class RecordSingleGoodsAdapter extends BaseRecyclerAdapter<RecordSingleGoodsBean> {


    public RecordSingleGoodsAdapter(Context context, List<RecordSingleGoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final RecordSingleGoodsBean bean = dataList.get(position);
        LinearLayout llAll = (LinearLayout) holder.getView(R.id.ll_all);
        TextView skuName  = (TextView) holder.getView(R.id.tv_goods_name);
        skuName.setText(bean.getSkuName());
        ImageView skuImgUrl = (ImageView) holder.getView(R.id.iv_good_pic);
        ImageLoadUtil.displayImage(context, skuImgUrl, bean.getSkuImage(), R.drawable.default_image_quadrate);
        ImageView ivGift = (ImageView) holder.getView(R.id.iv_gift);
        // Only the exact string 1 shows the gift icon. Null or any other value hides it.
        if ("1".equals(bean.getIsGift())) {
            ViewUtils.setViewVisible(ivGift);
        } else {
            ViewUtils.setViewGone(ivGift);
        }
        TextView skuProfitMark = (TextView) holder.getView(R.id.tv_label);
        // This label is hidden in every row of this list.
        skuProfitMark.setVisibility(View.GONE);

        //销售价格
        TextView skuPrice  = (TextView) holder.getView(R.id.tv_unit_price);
        String price = "¥" + NumberUtils.format(bean.getSkuPrice());
        int beginIndex = price.indexOf(".");
        SpannableStringBuilder style = new SpannableStringBuilder(price);
        // The span runs from index 1, just after the currency sign, up to the dot, and sizes the
        // integer part to 15 dp. For ¥12.50 the dot is at index 3, so only 12 is enlarged. Without
        // a dot the whole text keeps its default size.
        if (beginIndex != -1)
            style.setSpan(new AbsoluteSizeSpan(15, true), 1, price.indexOf("."), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        skuPrice.setText(style);

        //购买次数
        TextView orderTimes  = (TextView) holder.getView(R.id.tv_order_times);
        String times = "订购次数：" + bean.getBoughtTime();
        SpannableStringBuilder style2 = new SpannableStringBuilder(times);
        int begin2 = times.indexOf("：");
        // The colour runs from just after the full-width colon to the end, so only the count is
        // red.
        style2.setSpan(
                new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.red_e43d3d)), begin2 + 1,
                times.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        orderTimes.setText(style2);

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the list at click time using the bound position, and
                // concatenation turns it into a string.
                String channelSkuId = "" + dataList.get(position).getChannelSkuId();
                Bundle b = new Bundle();
                b.putString("channelSkuId", channelSkuId);
                ToolUtils.transmitDataFromPageToPage(context, GoodsDetailsSalesmanActivity.class, b);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_record_goods;
    }
}
