/*
 * Shows a store's visit sign-ins, each with a photo, a record text and a date and time, and opens
 * the sign detail page on tap. The store name is set on the adapter as a whole and passed to every
 * detail page together with the tapped SignBean.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.SignDetailActivity;
import com.melrano.pgs.model.shop.SignBean;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.Date;
import java.util.List;

/**
 * @describe 拜访签到的适配器
 */

public class SignAdapter extends BaseRecyclerAdapter<SignBean> {

    /**
     * Store name handed to the detail page; null until setShopName is called.
     */
    private String shopName;

    public SignAdapter(Context context, List<SignBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        final SignBean signBean = dataList.get(position);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_sign);
        TextView textviewSignName = (TextView) holder.getView(R.id.tv_sign_content);
        TextView textviewSignTime = (TextView) holder.getView(R.id.tv_sign_time);

        ImageLoadUtil.displayImage(context, imageView, signBean.getImagePath(), R.drawable.default_image_quadrate);
        textviewSignName.setText(signBean.getRecord());
        // The trail date becomes a Date and is printed with the TimeUtil.YMDHM pattern.
        textviewSignTime.setText(TimeUtil.YMDHM.format(new Date(signBean.getTrailDate())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopName is read at tap time, so a later setShopName still applies. putExtra
                // needs SignBean to be Serializable or Parcelable.
                context.startActivity(new Intent(context, SignDetailActivity.class).putExtra("ShopName", shopName).putExtra("SignBean", signBean));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sign;
    }

    /**
     * Rows already bound need no redraw, because the field is read only when a row is tapped.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
