/*
 * Fills the sub-category list with each SortData's catalog name in a recycled row; no selection
 * state is kept.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.goods.GoodsSortBean;
import com.melrano.pgs.utils.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GoodsSortSubIndactorSalesmanAdapter extends MyBaseAdapter<GoodsSortBean.SortData> {

    public GoodsSortSubIndactorSalesmanAdapter(Context context, List<GoodsSortBean.SortData> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_goods_sort_sub_indactor, parent, false);
            // Autosizing runs only on inflation, so reused rows are not scaled again.
            AutoUtils.autoSize(convertView);
        }

        TextView  tvItem = (TextView) ViewHolder.get(convertView, R.id.tv_good_sort_indactor_item);
        // Set on every call, since a recycled row still holds the previous item's name.
        tvItem.setText(dataList.get(position).getCatalogName());

        return convertView;
    }
}
