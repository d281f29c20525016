/*
 * Binds goods beans to rows of the salesman new-goods recommend layout, using the list, context
 * and view holder supplied by BaseRecyclerAdapter, and opens the goods detail screen when a row is
 * tapped.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class NewGoodsRecommendSalesmanAdapter extends BaseRecyclerAdapter<BaseGoodsBean> {
    public NewGoodsRecommendSalesmanAdapter(Context context, List<BaseGoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_new_goods_recommend_list;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        LinearLayout layoutAll;
        ImageView imvHead;
        TextView tvGoodsName;
        TextView tvUnitPrice;

        layoutAll = (LinearLayout) holder.getView(R.id.ll_all);
        imvHead = (ImageView) holder.getView(R.id.iv_new_goods_recommend);
        tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
        tvUnitPrice = (TextView) holder.getView(R.id.tv_unit_price);

        // Captured as final so the click listener below opens the goods bound to this row.
        final BaseGoodsBean bean = dataList.get(position);

        tvGoodsName.setText(bean.getSkuName());
        // The price is appended after the ¥ sign by string concatenation, so a null price shows as
        // ¥null.
        tvUnitPrice.setText("¥" +bean.getStockoutPrice() );
        imvHead.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY stretches the image to the view's bounds; the square default drawable is handed
        // to ImageLoadUtil along with the bean's image field.
        ImageLoadUtil.displayImage(context, imvHead, bean.getSkuImages(), R.drawable.default_image_quadrate);
        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the channel SKU id with the fixed value 33 and two nulls; the context is
                // the adapter's, not the clicked view's.
                GoodsDetailsCommonalityActivity.startActivity(context, bean.getChannelSkuId(), 33, null, null);
            }
        });

    }
}
