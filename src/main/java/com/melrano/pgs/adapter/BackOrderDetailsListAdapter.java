/*
 * Binds each returned-order line item to a list row, and opens a read-only detail dialog when the
 * row is tapped. bindData fills the row from a BackOrderBean: the image, the name (with a gift
 * icon for gift items), the relation label, a count chosen by the item's show status, and a price
 * that appears only once the item is audited. Tapping the row calls showBackOrderDialog. That
 * method fills an inflated detail layout from the same bean and offers a back button and a button
 * that opens the goods details page for the item's channel SKU id.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.model.order.BackOrderBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class BackOrderDetailsListAdapter extends BaseRecyclerAdapter<BackOrderBean> {

    /**
     * Pixel size of the gift icon drawn before the name. It stays 0 until the first gift row has
     * been laid out, and every later gift row bound by this adapter instance reuses it.
     */
    private int nameTextHeight;

    public BackOrderDetailsListAdapter(Context ctx, List<BackOrderBean> dataList) {
        super(ctx, dataList);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position) {
        final BackOrderBean bean = dataList.get(position);

        LinearLayout layoutAll = (LinearLayout) holder.getView(R.id.ll_all);
        ImageView imgPhoto = (ImageView) holder.getView(R.id.imv_photo);
        ImageLoadUtil.displayImage(context, imgPhoto, bean.getSkuImage(), R.drawable.default_image_quadrate);

        final TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        if ("1".equals(bean.getIsGift())) {
            // The text size is only read after layout, so the first gift row waits for a global
            // layout pass before it sizes the icon. Later gift rows skip the wait because the
            // height is already cached.
            if (nameTextHeight == 0) {
                tv_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The icon is 10% larger than the text. For example, a 40 px text size
                        // gives (int) 44.0 = 44 px for both width and height.
                        nameTextHeight = (int) (tv_name.getTextSize() * 1.1);
                        ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, bean.getSkuName(), tv_name, R.drawable.goods_gift);
                        // Removing the listener stops the icon from being applied again on every
                        // later layout pass of this view.
                        tv_name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, bean.getSkuName(), tv_name, R.drawable.goods_gift);
            }
        } else {
            tv_name.setText(bean.getSkuName());
        }

        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        String relationColumn = bean.getRelationColumn();
        String relationValue = bean.getRelationValue();
        // An empty or null relation value hides the label with INVISIBLE rather than GONE, so the
        // row keeps its space.
        if (TextUtils.isEmpty(relationValue)) {
            tvLabel.setVisibility(View.INVISIBLE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(relationColumn)) {
                // With a column name the label reads column, a full-width colon, then the value,
                // e.g. "Flavor" and "Mild" give "Flavor：Mild". Without a column name only the
                // value is shown.
                relationValue = relationColumn + "：" + relationValue;
            }
            tvLabel.setText(relationValue);
        }
        TextView tvOrderCount = (TextView) holder.getView(R.id.tv_order_count);
        int showStatus = bean.getShowStatus();
        // Statuses 1 and 2 show the requested return count and status 3 shows the actual returned
        // count. Any other status leaves the view's text unchanged.
        if (showStatus == 1 || showStatus == 2) {
            tvOrderCount.setText("退货数量：" + bean.getBackCount());
        }
        if (showStatus == 3) {
            tvOrderCount.setText("实退数量：" + bean.getRealBackCount());
        }

        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        // The unit price appears only for audited items; for other items the text is emptied.
        if (bean.isAudited()) {
            tvPrice.setVisibility(View.VISIBLE);
            String formatPrice = NumberUtils.format(bean.getSkuBackPrice());
            String skuUnit = bean.getSkuUnit();
            SpannableString ss = new SpannableString("¥" + formatPrice + "/" + skuUnit);
            // The span starts at formatPrice.length() + 1, the slash after the currency sign and
            // digits, so only the slash and unit turn gray and shrink to 10 dp. For "¥12.50/box"
            // (length 10) the span covers indices 6 to 10, "/box".
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), formatPrice.length() + 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(10, true), formatPrice.length() + 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(ss);
        } else {
            tvPrice.setText("");
        }
        // The listener captures this position's bean, so a tap anywhere on the row opens that
        // item's dialog.
        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackOrderDialog(context, bean);
            }
        });
    }

    /**
     * Builds and shows the detail dialog for one item from the edittext_add_back_refuse layout,
     * splitting the row's values into separate labelled fields.
     */
    private void showBackOrderDialog(final Context context, final BackOrderBean itemBean) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);

        View relationShoppingCar = View.inflate(context, R.layout.edittext_add_back_refuse, null);
        LinearLayout llTaste = (LinearLayout) relationShoppingCar.findViewById(R.id.ll_taste);
        TextView tvGoodsName = (TextView) relationShoppingCar.findViewById(R.id.tv_goods_name);
        TextView tvTasteLabel = (TextView) relationShoppingCar.findViewById(R.id.tv_taste_label);
        TextView tvTasteValue = (TextView) relationShoppingCar.findViewById(R.id.tv_taste_value);
        TextView tvSpecification = (TextView) relationShoppingCar.findViewById(R.id.tv_specification);
        TextView tvUnit = (TextView) relationShoppingCar.findViewById(R.id.tv_unit);
        TextView tvLogo = (TextView) relationShoppingCar.findViewById(R.id.tv_logo);
        TextView tvPrice = (TextView) relationShoppingCar.findViewById(R.id.tv_price);
        LinearLayout llPrice = (LinearLayout) relationShoppingCar.findViewById(R.id.ll_price);
        TextView tvReturnAmount = (TextView) relationShoppingCar.findViewById(R.id.tv_return_amount);
        TextView tvReturnAmountActually = (TextView) relationShoppingCar.findViewById(R.id.tv_return_amount_actually);
        LinearLayout llReturnAmountActually = (LinearLayout) relationShoppingCar.findViewById(R.id.ll_return_amount_actually);
        TextView tvReturnTotal = (TextView) relationShoppingCar.findViewById(R.id.tv_return_total);
        TextView tvReturnActuallyTotal = (TextView) relationShoppingCar.findViewById(R.id.tv_return_actually_total);
        LinearLayout llReturnActuallyTotal = (LinearLayout) relationShoppingCar.findViewById(R.id.ll_return_actually_total);

        tvGoodsName.setText("" + itemBean.getSkuName());
        String relationColumn = itemBean.getRelationColumn();
        String relationValue = itemBean.getRelationValue();
        // Without a relation value the whole relation row is removed with GONE. When the row is
        // shown and the column name is empty, a fixed label text is used instead.
        if (TextUtils.isEmpty(relationValue)) {
            llTaste.setVisibility(View.GONE);
        } else {
            llTaste.setVisibility(View.VISIBLE);
            tvTasteLabel.setText(TextUtils.isEmpty(relationColumn) ? "标签" : relationColumn);
            tvTasteValue.setText("" + relationValue);
        }
        tvSpecification.setText("" + itemBean.getSkuSpec());
        tvUnit.setText("" + itemBean.getSkuUnit());
        tvLogo.setText("" + itemBean.getSkuBrand());
        // As in the row, the price line appears only for audited items.
        if (itemBean.isAudited()) {
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText("¥" + NumberUtils.format(itemBean.getSkuBackPrice()));
        } else {
            llPrice.setVisibility(View.GONE);
        }
        // Statuses 1 and 2 fill only the requested count and amount, and keep the actual-count and
        // actual-amount rows invisible but still taking space. Status 3 fills and shows both
        // pairs, and any other status leaves the inflated defaults.
        int showStatus = itemBean.getShowStatus();
        if (showStatus == 1 || showStatus == 2) {
            tvReturnAmount.setText("" + itemBean.getBackCount());
            tvReturnTotal.setText("¥" + NumberUtils.format(itemBean.getBackAmount()));
            llReturnAmountActually.setVisibility(View.INVISIBLE);
            llReturnActuallyTotal.setVisibility(View.INVISIBLE);
        }
        if (showStatus == 3) {
            tvReturnAmount.setText("" + itemBean.getBackCount());
            tvReturnAmountActually.setText("" + itemBean.getRealBackCount());
            tvReturnTotal.setText("¥" + NumberUtils.format(itemBean.getBackAmount()));
            tvReturnActuallyTotal.setText("¥" + NumberUtils.format(itemBean.getRealBackAmount()));
            llReturnAmountActually.setVisibility(View.VISIBLE);
            llReturnActuallyTotal.setVisibility(View.VISIBLE);
        }
        dialogBuilder.setCustomView(relationShoppingCar);

        dialogBuilder.withMessage(null);

        // Button 1 only dismisses the dialog. Button 2 opens the goods details page and then
        // dismisses.
        dialogBuilder.withTitle(null).withDuration(400).withType(5).
                withButton1Text("返回", R.color.text_black).
                withButton2Text("商品详情", R.color.blue_5199f8).
                setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).
                setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        // The numeric channel SKU id is passed as a string under the
                        // "channelSkuId" key. ToolUtils.transmitDataFromPageToPage carries this
                        // bundle to GoodsDetailsCommonalityActivity.
                        bundle.putString("channelSkuId", String.valueOf(itemBean.getChannelSkuId()));
                        ToolUtils.transmitDataFromPageToPage(context, GoodsDetailsCommonalityActivity.class, bundle);

                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }

    /**
     * Each row is inflated from item_order_details_normal, which holds the ids that bindData looks
     * up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_order_details_normal;
    }
}
