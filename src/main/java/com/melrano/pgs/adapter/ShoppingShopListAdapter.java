/*
 * Lists the stores a salesman has bought goods for, showing each one's photo, name, address and
 * contact. Tapping a row opens the goods page, and the cart button opens the cart page. Before
 * either page starts, the tapped store's id and name are put into static MainApplication fields.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.activity.goods.ShoppingCarSalesmanFragmentActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.model.order.ShoppingShopBean;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

/**
 * 已购商品门店列表
 */

public class ShoppingShopListAdapter extends BaseRecyclerAdapter<ShoppingShopBean.ResultsBean> {

    public ShoppingShopListAdapter(Context context, List<ShoppingShopBean.ResultsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        final ShoppingShopBean.ResultsBean dataBean = dataList.get(position);
        ImageView imageView = (ImageView) holder.getView(R.id.imv_shop);
        Button go_car = (Button) holder.getView(R.id.bt_go_car);

        holder.setText(R.id.tv_shop_name, dataBean.getStoreName());
        holder.setText(R.id.tv_shop_address, dataBean.getStoreAddress());
        holder.setText(R.id.tv_shop_linker, dataBean.getFirstLink());

        //图片
        ImageLoadUtil.displayImage(context, imageView, dataBean.getFacadeImg(), R.drawable.default_image_quadrate);

        //条目的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shop is set in shared static fields first, since the page call itself is
                // given null as its data.
                MainApplication.shopId = dataBean.getStoreId();
                MainApplication.shopName = dataBean.getStoreName();
                ToolUtils.transmitDataFromPageToPage(context, GoodsSalesmanFragmentActivity.class, null);
            }
        });

        //去购物车按钮的点击事件
        go_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same shared fields as a row tap, so the cart page opens for this store through a
                // plain Intent with no extras.
                MainApplication.shopId = dataBean.getStoreId();
                MainApplication.shopName = dataBean.getStoreName();
                context.startActivity(new Intent(context, ShoppingCarSalesmanFragmentActivity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shopping_shop;
    }
}
