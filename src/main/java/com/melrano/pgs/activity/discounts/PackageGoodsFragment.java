/*
 * Shows a discount package's goods as a vertical divided list, adapts the screen to whether the
 * package can be ordered, and lets the user add it to the shopping cart. newInstance stores the
 * package bean and the caller code in the arguments bundle, and initData reads them back, so the
 * fragment works only when created through newInstance. initView prepares the list; initData fills
 * it and wires the order button. That button opens the add-to-cart dialog, whose callback adds the
 * chosen quantity to the locally stored cart count and, when hosted by PackageDetailsActivity,
 * asks it to refresh its count display.
 */
package com.melrano.pgs.activity.discounts;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melrano.pgs.R;
import com.melrano.pgs.adapter.PackageGoodsListAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseDataBindingFragment;
import com.melrano.pgs.databinding.FragmentPackageGoodsBinding;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.model.discounts.PackageDetailsBean;
import com.melrano.pgs.utils.AddShoppingCarUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

public class PackageGoodsFragment extends BaseDataBindingFragment<FragmentPackageGoodsBinding> {

    private PackageDetailsBean detailsBean;
    private int fromActivity;

    /**
     * The keys "bean" and "fromActivity" must match the ones initData reads. Keeping them in the
     * arguments bundle lets Android restore them when it recreates the fragment.
     */
    public static PackageGoodsFragment newInstance(PackageDetailsBean bean, int fromActivity) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        args.putInt("fromActivity", fromActivity);
        PackageGoodsFragment fragment = new PackageGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_package_goods;
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.recycleView.setLayoutManager(layoutManager);
        // Draws a divider between list rows in the diver_line colour.
        bindingView.recycleView.addItemDecoration(new RecycleViewDivider(mContext, 0, 1,
                ContextCompat.getColor(mContext, R.color.diver_line)));
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // A fragment built with the plain constructor has no arguments, so it fails here at once
        // instead of with a null bean further down.
        if (arguments == null) {
            throw new IllegalStateException("没有参数设置,错误处:newInstance");
        }
        detailsBean = arguments.getParcelable("bean");
        bindingView.setBean(detailsBean);
        fromActivity = arguments.getInt("fromActivity");
        // 67: opened from a screen where the package can't be ordered
        if (fromActivity == 67) {
            bindingView.tvOrderGoods.setVisibility(View.GONE);
            bindingView.llNoCanOrder.setVisibility(View.VISIBLE);
            bindingView.rlCanOrder.setVisibility(View.GONE);
            // In the non-orderable case the strike-through goes on tvPrice; otherwise it goes on
            // tvOriginalPriceValue.
            bindingView.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            bindingView.tvOriginalPriceValue.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        PackageGoodsListAdapter adapter = new PackageGoodsListAdapter(mContext, detailsBean
                .getSkuPackageRelations());
        adapter.setPackageName(detailsBean.getPackageName());
        bindingView.recycleView.setAdapter(adapter);
        // Shows how many goods the package holds, coloured red, with an empty prefix and suffix
        // around the count; for three relations the text is "3".
        ToolUtils.setTextColor("", "" + detailsBean.getSkuPackageRelations().size(), "", bindingView.tvNumber,
                R.color.red_e43d3d);
        bindingView.tvOrderGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShoppingCarUtils.showAddShoppingCarDialog(mContext, detailsBean, new AddShopingCallback() {
                    @Override
                    public void onCallback(String goodsId, int number) {
                        // Accumulates rather than overwrites: the stored count for this shop and
                        // goods id is read, the dialog quantity is added, and the sum is written
                        // back. Both calls pass 2, so they address the same entry; with 3 already
                        // stored and 2 chosen, 5 is written.
                        int countNum = ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, goodsId, 2);
                        countNum += number;
                        ShoppingCartUtil.insertOrReplace(MainApplication.shopId, goodsId, countNum, 2);
                        // The fragment may sit in another host, so the count refresh is only
                        // requested when the context really is a PackageDetailsActivity.
                        if (mContext instanceof PackageDetailsActivity) {
                            ((PackageDetailsActivity) mContext).refreshNum();
                        }
                    }
                }, 0);
            }
        });
    }

    @Override
    public void click(View v) {

    }
}
