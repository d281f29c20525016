/*
 * Shows the order records of a goods item, one row per order with its bill number, submit time,
 * received count and a delivery-type badge. Tapping a row opens the salesman order detail page for
 * that order, passing its order id and delivery type.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.order.OrderDetailsSalesmanActivity;
import com.melrano.pgs.model.goods.GoodsDetailsRecordBean;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class GoodsDetailsRecordAdapter extends BaseRecyclerAdapter<GoodsDetailsRecordBean> {
    public GoodsDetailsRecordAdapter(Context context, List<GoodsDetailsRecordBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder baseVH, final int position) {
        LinearLayout llAll;
        TextView tvOrderNum;
        TextView tvOrderTime;
        TextView tvOrderCount;
        llAll = (LinearLayout) baseVH.getView(R.id.ll_all);
        tvOrderNum = (TextView) baseVH.getView(R.id.tv_order_num);
        tvOrderTime = (TextView) baseVH.getView(R.id.tv_order_time);
        tvOrderCount = (TextView) baseVH.getView(R.id.tv_order_count);
        final GoodsDetailsRecordBean bean = dataList.get(position);


        tvOrderNum.setText(("订单编号：" + bean.getBillNum()));

        // The formatted submit time goes to ToolUtils.setTextColor with the label prefix, an empty
        // suffix and a red colour id.
        ToolUtils.setTextColor("订购时间：", TimeUtil.formatTime(bean.getSubmitTime(), TimeUtil.YMDHM), "", tvOrderTime, R.color.red_e43d3d);

        //订货商品数量
        tvOrderCount.setText(bean.getRealRecCount());
        ImageView ivBillType = (ImageView) baseVH.getView(R.id.tv_bill_type);
        // Copied into a final local so the click listener sends the same delivery type the badge
        // shows.
        final int deliveryType = bean.getDeliveryType();

        // Reset to visible on each bind because a recycled holder may still be hidden from an
        // earlier row; types 1, 2, 3 and 9 pick a badge and any other value hides it.
        ivBillType.setVisibility(View.VISIBLE);
        if (deliveryType == 1) {//配送
            ivBillType.setImageResource(R.drawable.order_type_ps);
        } else if (deliveryType == 2) {//自配
            ivBillType.setImageResource(R.drawable.order_type_zp);
        } else if (deliveryType == 3) {//自提
            ivBillType.setImageResource(R.drawable.order_type_zpp);
        } else if (deliveryType == 9) {//下架直批
            ivBillType.setImageResource(R.drawable.order_type_xp);
        } else {
            ivBillType.setVisibility(View.GONE);
        }

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailsRecordBean bean = dataList.get(position);

                Bundle bundle = new Bundle();
                // The detail page receives the order id, the delivery type and an empty version
                // string.
                bundle.putString("orderId", bean.getOrderSumId());
                bundle.putInt("deliveryType", deliveryType);
                bundle.putString("version", "");
                ToolUtils.transmitDataFromPageToPage(context, OrderDetailsSalesmanActivity.class, bundle);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_record ;

    }
}
