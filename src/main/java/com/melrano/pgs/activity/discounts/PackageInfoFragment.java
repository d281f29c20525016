/*
 * Shows a discount package's summary: a banner picture, the discounted price, the struck-through
 * original price, the discount figure and an order button. newInstance packs the package bean and
 * caller code into the arguments bundle, and initData unpacks them, hiding the order button for
 * the non-orderable caller. Ordering goes through the add-to-cart dialog, whose callback adds the
 * quantity to the stored cart count and asks a PackageDetailsActivity host to refresh its count.
 */
package com.melrano.pgs.activity.discounts;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseDataBindingFragment;
import com.melrano.pgs.databinding.FragmentPackageInfoBinding;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.model.discounts.PackageDetailsBean;
import com.melrano.pgs.utils.AddShoppingCarUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;

public class PackageInfoFragment extends BaseDataBindingFragment<FragmentPackageInfoBinding> {
    private PackageDetailsBean detailsBean;
    private int fromActivity;

    /**
     * initData reads the same two keys back and throws if the bundle is missing.
     */
    public static PackageInfoFragment newInstance(PackageDetailsBean bean, int fromActivity) {
        Bundle args = new Bundle();
        args.putParcelable("bean", bean);
        args.putInt("fromActivity", fromActivity);
        PackageInfoFragment fragment = new PackageInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_package_info;
    }

    @Override
    protected void initView() {
        // Sizes the banner to the full screen width at a 2:1 ratio; a 1080-pixel-wide screen gives
        // a 1080×540 image.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = bindingView.ivPicture.getLayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = widthPixels / 2;
        bindingView.ivPicture.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("没有参数设置,错误处:newInstance");
        }
        detailsBean = arguments.getParcelable("bean");
        fromActivity = arguments.getInt("fromActivity");
        // 67: opened from a screen where the package can't be ordered
        if (fromActivity == 67) {
            bindingView.tvOrderGoods.setVisibility(View.GONE);
        }
        // The layout binds to the bean, so it is set before the price views below are filled.
        bindingView.setBean(detailsBean);
        ImageLoadUtil.displayImage(mContext, bindingView.ivPicture, detailsBean.getPackageMaterial(), R.drawable
                .default_package_details);
        // The discounted total is shown with a currency sign in front, formatted by showPriceStye;
        // the original total is shown as plain text and struck through.
        ToolUtils.showPriceStye(mContext, bindingView.tvPackagePrice, "¥" + detailsBean.getDiscountTotalPrice()
        );
        bindingView.tvOriginalPrice.setText(detailsBean.getOriginalTotalPrice() + "");
        bindingView.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The discount value is shown with a unit character appended.
        bindingView.tvDiscount.setText(detailsBean.getShowDiscount() + "折");
        bindingView.tvOrderGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShoppingCarUtils.showAddShoppingCarDialog(mContext, detailsBean, new AddShopingCallback() {
                    @Override
                    public void onCallback(String goodsId, int number) {
                        // Adds the chosen quantity to the count already stored for this shop and
                        // goods id and writes the sum back. With 4 stored and 1 chosen, 5 is
                        // written.
                        int countNum = ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, goodsId, 2);
                        countNum += number;
                        ShoppingCartUtil.insertOrReplace(MainApplication.shopId, goodsId, countNum, 2);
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
