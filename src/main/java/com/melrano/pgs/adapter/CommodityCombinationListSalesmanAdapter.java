/*
 * Lists commodity combinations with name, description and price. Tapping a row starts
 * CommodityCombinationDetailsActivity with the group's id and name as the "id" and "title" extras.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.CommodityCombinationDetailsActivity;
import com.melrano.pgs.model.goods.CommodityCombinationListBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class CommodityCombinationListSalesmanAdapter extends BaseRecyclerAdapter<CommodityCombinationListBean> {

    public CommodityCombinationListSalesmanAdapter(Context context, List<CommodityCombinationListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final CommodityCombinationListBean bean = dataList.get(position);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_intro = holder.getView(R.id.tv_intro);
        TextView tv_price = holder.getView(R.id.tv_price);
        LinearLayout ll_all = holder.getView(R.id.ll_all);
        tv_name.setText(bean.getGroupName());
        tv_intro.setText(bean.getGroupDesc());
        // The price text keeps a space after the currency sign, unlike the item rows in the
        // details list.
        tv_price.setText("¥ " + NumberUtils.format(bean.getPrice()));
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again from dataList at the bound position, so the tap opens
                // whatever item sits there when it is clicked.
                CommodityCombinationListBean listBean = dataList.get(position);
                Intent intent = new Intent(context, CommodityCombinationDetailsActivity.class);
                intent.putExtra("id", listBean.getGroupId());
                intent.putExtra("title", listBean.getGroupName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commodity_combination_list;
    }
}
