/*
 * Binds each store to a row with its name, full address, contact and salesman. It also makes the
 * two phone numbers tappable and passes them to ToolUtils.call. Each listener captures the bean of
 * its own bind, so a reused row uses the number of the store it currently shows.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class QueryStoreAdapter extends BaseRecyclerAdapter<BaseShopBean> {


    public QueryStoreAdapter(Context context, List<BaseShopBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final BaseShopBean shopBean = dataList.get(position);

        TextView tvStoreName = (TextView) holder.getView(R.id.tv_store_name);
        TextView tvStoreAddress = (TextView) holder.getView(R.id.tv_store_address);
        TextView tvStoreLinkman = (TextView) holder.getView(R.id.tv_store_linkman);
        TextView tvLinkmanTel = (TextView) holder.getView(R.id.tv_linkman_tel);
        TextView tvSalesmanName = (TextView) holder.getView(R.id.tv_salesman_name);
        TextView tvSalesmanTel = (TextView) holder.getView(R.id.tv_salesman_tel);

        // Tapping the salesman phone passes the bean's mobile. The contact phone below passes the
        // first contact's mobile.
        tvSalesmanTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.call(context, shopBean.getMobile());
            }
        });

        tvLinkmanTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtils.call(context, shopBean.getFirstLinkMobile());
            }
        });
        tvStoreName.setText(shopBean.getStoreName());
        // The address parts are joined with no separator, province first and street address last.
        // A null part is printed as the text null by string concatenation.
        tvStoreAddress.setText(shopBean.getStoreProvince() + shopBean.getStoreCity() + shopBean.getStoreCountry() + shopBean.getTown() + shopBean.getVillage() + shopBean.getStoreAddress());
        tvStoreLinkman.setText(shopBean.getFirstLink());
        tvLinkmanTel.setText(shopBean.getFirstLinkMobile());
        tvSalesmanName.setText(shopBean.getFullname());
        tvSalesmanTel.setText(shopBean.getMobile());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_query_store;
    }
}
