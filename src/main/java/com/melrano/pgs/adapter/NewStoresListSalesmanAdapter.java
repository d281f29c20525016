/*
 * Shows the salesman's newly added stores, each with its name, a concatenated address, a formatted
 * pass time and, for status "01", the store remark. The change button, and a row tap when the
 * status is "01", both open the add-store screen for result with request code 50. Taps on other
 * rows record the store in static fields of MainApplication and open the store detail screen. The
 * context must be an Activity for the cast before startActivityForResult.
 */
package com.melrano.pgs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.AddShopSalesmanActivity;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.model.shop.NewStoresBean;
import com.melrano.pgs.utils.TimeUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class NewStoresListSalesmanAdapter extends BaseRecyclerAdapter<NewStoresBean> {

    public NewStoresListSalesmanAdapter(Context context, List<NewStoresBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_new_stores_list;
    }

    /**
     * Removes the row at position and redraws the whole list; the position must be within the list
     * or remove throws IndexOutOfBoundsException.
     */
    public void delItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        TextView tvName;
        TextView tvAddress;
        TextView tvCause;
        TextView tvTime;
        TextView tvState;
        AutoLinearLayout layoutAll;
        Button btnChange;

        tvName = (TextView) holder.getView(R.id.tv_name);
        tvAddress = (TextView) holder.getView(R.id.tv_address);
        layoutAll = (AutoLinearLayout) holder.getView(R.id.ll_all);
        tvCause = (TextView) holder.getView(R.id.tv_cause);
        tvState = (TextView) holder.getView(R.id.tv_state);
        btnChange = (Button) holder.getView(R.id.bt_change);
        tvTime = (TextView) holder.getView(R.id.tv_time);

        final NewStoresBean bean = dataList.get(position);

        tvName.setText(bean.getStoreName());
        // The parts are joined with no separator, and a null part is printed as the text null.
        tvAddress.setText(bean.getStoreProvince() + bean.getStoreCity() + bean.getStoreCountry() + bean.getTown() + bean.getVillage() + bean.getStoreAddress());
        // The through date is formatted with TimeUtil's YMDHM pattern.
        tvTime.setText(TimeUtil.formatTime(bean.getThroughDate(), TimeUtil.YMDHM));

        // Read once at bind time and captured by the row listener; the equals calls below throw
        // NullPointerException if the status is null.
        final String storeStatus = bean.getStoreStatus();

        if (storeStatus.equals("01")) {
            tvCause.setVisibility(View.VISIBLE);
            tvCause.setText(bean.getStoreRemark());
        } else {
            tvCause.setVisibility(View.GONE);
        }
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the store up by position when tapped and passes its id as the storeId
                // extra; the activity receives the result under request code 50.
                Intent intent = new Intent(context, AddShopSalesmanActivity.class);
                intent.putExtra("storeId", dataList.get(position).getStoreId());
                ((Activity) context).startActivityForResult(intent, 50);
            }
        });
        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "01" goes to the same add-store screen as the change button.
                if (storeStatus.equals("01")) {
                    Intent intent = new Intent(context, AddShopSalesmanActivity.class);
                    intent.putExtra("storeId", dataList.get(position).getStoreId());
                    ((Activity) context).startActivityForResult(intent, 50);
                } else {
                    Intent intent = new Intent(context, ShopDetailsSalesmanActivity.class);
                    Bundle extras = new Bundle();
                    BaseShopBean shopBean = dataList.get(position);
                    // Id, name and new flag go into static fields of MainApplication, not the
                    // intent, and overwrite whatever store was recorded there before.
                    MainApplication.shopId = shopBean.getStoreId();
                    MainApplication.shopName = shopBean.getStoreName();
                    MainApplication.isNewShop = shopBean.isNew();
                    // Status and coordinates travel as string extras under these exact keys.
                    extras.putString("storeSatus", shopBean.getStoreStatus());
                    extras.putString("latitude", shopBean.getLatitude());
                    extras.putString("longitude", shopBean.getLongitude());
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            }
        });

    }
}
