/*
 * Binds a list of per-store statistics records into a ListView, one row per record, using the
 * item_salesman_statistics layout. Rows are recycled through convertView, so getView refills every
 * field on each call and no row keeps text from an earlier position.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.manager.SalesmanStaticBean;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewHolder;

import java.util.List;

public class StatisticsSalesmanAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference rather than copied, so getCount and getItem read the caller's list
     * directly.
     */
    private List<SalesmanStaticBean.StaticData> data;
    private Context context;

    public StatisticsSalesmanAdapter(Context context, List<SalesmanStaticBean.StaticData> data) {
        this.context = context;
        this.data = data;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so ids do not stay with an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_statistics, parent, false);
        }
        TextView tv_shop_name = (TextView) ViewHolder.get(convertView, R.id.tv_shop_name);
        TextView tv_shop_address = (TextView) ViewHolder.get(convertView, R.id.tv_shop_address);
        TextView tv_total_order_money = (TextView) ViewHolder.get(convertView, R.id.tv_total_order_money);
        tv_shop_name.setText(data.get(position).getStoreName());
        tv_shop_address.setText("地址：" + data.get(position).getStoreAddress());
        // ToolUtils receives an empty prefix, the amount, a unit suffix, the target view and the
        // orange color resource; setting the total's text is left to that call.
        ToolUtils.setTextColor("", data.get(position).getAmount(), "元", tv_total_order_money, R.color.text_orange);
        return convertView;
    }
}
