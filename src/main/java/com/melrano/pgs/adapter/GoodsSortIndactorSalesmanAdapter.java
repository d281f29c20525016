/*
 * Fills the category list for the salesman goods screen. The row whose position equals the static
 * GoodSortSMGoodsFragment.mPosition gets a white background and blue text, and every other row the
 * grey style. The selection is read during getView, so a change of mPosition shows only once rows
 * are bound again.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodSortSMGoodsFragment;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.goods.GoodsSortBean;
import com.melrano.pgs.utils.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GoodsSortIndactorSalesmanAdapter extends MyBaseAdapter<GoodsSortBean.SortData> {

    public GoodsSortIndactorSalesmanAdapter(Context context, List<GoodsSortBean.SortData> dataList) {
        super(context, dataList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_goods_sort_indactor, parent, false);
            // Scaling is applied once when a row is inflated; recycled rows keep it.
            AutoUtils.autoSize(convertView);
        }

        TextView tvItem = (TextView) ViewHolder.get(convertView, R.id.tv_good_sort_indactor_item);

        // Both branches set background, colour and text, so a recycled row never keeps the
        // highlight of its earlier position.
        if (position==GoodSortSMGoodsFragment.mPosition){
            convertView.setBackgroundResource(R.color.white);
            tvItem.setTextColor(MainApplication.mContext.getResources().getColor(R.color.blue_5199f8));
            tvItem.setText(dataList.get(position).getCatalogName());
        }else {
            convertView.setBackgroundResource(R.color.salesman_goods_sort_bg);
            tvItem.setTextColor(MainApplication.mContext.getResources().getColor(R.color.text_dark_grey));
            tvItem.setText(dataList.get(position).getCatalogName());
        }

        return convertView;
    }
}
