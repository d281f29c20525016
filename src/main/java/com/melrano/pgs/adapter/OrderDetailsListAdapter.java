/*
 * Renders an order's line items as a two-type list: package rows (type 1) and single-goods rows
 * (type 2). Each row shows an image, a quantity chosen by order status, a price, and a name that
 * gains a gift icon when the item is a gift. Tapping a row opens a dialog built by showMealDialog
 * or showNormalDialog. The dialog fills a freshly inflated view, shows or hides its quantity and
 * total rows by the same status codes, and offers a button to the package or goods detail screen.
 * The gift icon size is cached in nameTextHeight, which both row types share.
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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.model.order.OrderDetailsListItemBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;

import java.util.List;

public class OrderDetailsListAdapter extends BaseMultiItemQuickAdapter<OrderDetailsListItemBean, BaseViewHolder> {
    /**
     * Context used for image loading, dialogs and starting detail screens.
     */
    private Context context;
    /**
     * Gift-icon size in pixels, zero until the first gift row lays out; both row types share it
     * and it is kept for the adapter's lifetime.
     */
    private int nameTextHeight;//订单商品名的高度
    private int deliveryType;

    /**
     * Both item types are registered before any binding, since BaseMultiItemQuickAdapter chooses
     * each row's layout from the bean's item type.
     */
    public OrderDetailsListAdapter(Context context, List<OrderDetailsListItemBean> data, int deliveryType) {
        super(data);
        this.context = context;
        // 1: 套餐, 2: 普通商品
        addItemType(1, R.layout.item_order_details_meal);
        addItemType(2, R.layout.item_order_details_normal);
        this.deliveryType = deliveryType;
    }


    @Override
    protected void convert(BaseViewHolder helper, final OrderDetailsListItemBean item) {

        View layoutAll;
        ImageView imvPhoto;
        TextView tvPrice;


        // Branches on the row's view type; a type other than 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 2:

                layoutAll = helper.getView(R.id.ll_all);
                imvPhoto = (ImageView) helper.getView(R.id.imv_photo);
                final TextView tvName = helper.getView(R.id.tv_name);
                // The square default drawable goes to ImageLoadUtil together with the SKU image
                // field.
                ImageLoadUtil.displayImage(context, imvPhoto, item.getSkuImages(), R.drawable.default_image_quadrate);
                // The count shown depends on status: 1 or 2 shows the ordered count, 3 the
                // sent-out count, 4 the received count. Any other status leaves the count text
                // untouched in this bind, and a null status throws.
                if (item.getOrderStatus().equals("1") || item.getOrderStatus().equals("2"))
                    helper.setText(R.id.tv_order_count, "订购数量：" + item.getOrderRequireCount());//下单数量
                if (item.getOrderStatus().equals("3"))
                    helper.setText(R.id.tv_order_count, "出库数量：" + item.getRealSendoutCount());//出库数量
                if (item.getOrderStatus().equals("4"))
                    helper.setText(R.id.tv_order_count, "实收数量：" + item.getRealRecCount());//实际签收数量

                tvPrice = helper.getView(R.id.tv_price);
                String price = item.getRealPrice();
                String priceSign = item.getSkuUnit();
                // Worked example: price "12.50" and unit "箱" give "¥12.50/箱", of length 8. The
                // spans start at price.length() + 1 = 6, the "/" position, so "/箱" is grey #999999
                // at 10dp while "¥12.50" keeps the view's style. A null price throws at
                // price.length().
                SpannableString spannableString = new SpannableString("¥" + price + "/" + priceSign);
                int cNormalPrice = Color.parseColor("#999999");
                int size = 10;
                spannableString.setSpan(new ForegroundColorSpan(cNormalPrice), price.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The true flag makes 10 a dip size, so the text scales with screen density.
                spannableString.setSpan(new AbsoluteSizeSpan(size, true), price.length() + 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(spannableString);

                TextView tvLabel = helper.getView(R.id.tv_label);
                String itemLabelType = item.getRelationColumn();
                String itemLabel = item.getRelationValue();
                // An empty label hides the view with INVISIBLE, which keeps its layout space.
                if (TextUtils.isEmpty(itemLabel)) {
                    tvLabel.setVisibility(View.INVISIBLE);
                } else {
                    tvLabel.setVisibility(View.VISIBLE);
                    // With a label type the text reads type：value with a full-width colon; without
                    // one, only the value shows.
                    tvLabel.setText(TextUtils.isEmpty(itemLabelType) ? itemLabel : itemLabelType + "：" + itemLabel);
                }

                if ("1".equals(item.getIsGift())) {
                    // Until a height is known, each gift row adds a layout listener that derives
                    // it from the name's text size: 40px text gives (int)(1.1 * 40) = 44, passed
                    // as both sizes to showTextViewPreIcon. The listener removes itself once it
                    // has run.
                    if (nameTextHeight == 0) {
                        tvName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tvName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                nameTextHeight = (int) (1.1 * tvName.getTextSize());
                                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, item.getSkuName(), tvName, R.drawable.goods_gift);
                            }
                        });
                    } else {
                        // When the height is already known, the icon is drawn at once with the
                        // cached size, which may have been measured from a row of the other type.
                        ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, item.getSkuName(), tvName, R.drawable.goods_gift);
                    }

                } else {
                    tvName.setText(item.getSkuName());
                }

                // The listener captures this bind's item, so a recycled row opens the dialog for
                // whatever item it was last bound to.
                layoutAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNormalDialog(context, item);

                    }
                });
                break;
            // Package rows read package fields: the package material as the image, and reqCount,
            // sendoutCount and recCount under the same status rules. The price is the discounted
            // total formatted by NumberUtils, shown as plain text with no unit span.
            case 1:
                layoutAll = helper.getView(R.id.ll_all);
                imvPhoto = (ImageView) helper.getView(R.id.imv_photo);
                final TextView tvMealName = helper.getView(R.id.tv_name);

                ImageLoadUtil.displayImage(context, imvPhoto, item.getPackageMaterial(), R.drawable.default_image_quadrate);
                if (item.getOrderStatus().equals("1") || item.getOrderStatus().equals("2"))
                    helper.setText(R.id.tv_order_count, "订购数量：" + item.getReqCount());//下单数量
                if (item.getOrderStatus().equals("3"))
                    helper.setText(R.id.tv_order_count, "出库数量：" + item.getSendoutCount());//出库数量
                if (item.getOrderStatus().equals("4"))
                    helper.setText(R.id.tv_order_count, "实收数量：" + item.getRecCount());//实际签收数量
                helper.setText(R.id.tv_price, "¥" + NumberUtils.format(item.getDiscountTotalPrice()));
                if ("1".equals(item.getIsGift())) {
                    // Uses the same height cache as the single-goods branch; whichever gift row
                    // lays out first sets it for all later rows.
                    if (nameTextHeight == 0) {
                        tvMealName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                tvMealName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                nameTextHeight = (int) (1.1 * tvMealName.getTextSize());
                                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, item.getPackageName(), tvMealName, R.drawable.goods_gift);
                            }
                        });
                    } else {
                        ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, item.getPackageName(), tvMealName, R.drawable.goods_gift);
                    }

                } else {
                    tvMealName.setText(item.getPackageName());
                }

                layoutAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMealDialog(context, item);
                    }
                });


                break;
        }

    }

    private int dp2px(int dp) {
        return (int) mContext.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Inflates a new package-detail view on each call, fills it from the item and applies the
     * status visibility rules. It then shows the view through NiftyDialogBuilder with a back
     * button and a package-details button.
     */
    private void showMealDialog(Context context, final OrderDetailsListItemBean itemBean) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);

        // A fresh view per dialog means earlier visibility changes never carry over.
        View view = View.inflate(context, R.layout.edittext_add_order_details_meal, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tvGoodsCount = (TextView) view.findViewById(R.id.tv_meal_goods_count);
        TextView tvOriginPrice = (TextView) view.findViewById(R.id.tv_meal_origin_price);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_meal_price);
        TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
        TextView tvGoodsAmount = (TextView) view.findViewById(R.id.tv_meal_goods_amount);
        TextView tvAmountActually = (TextView) view.findViewById(R.id.tv_meal_amount_actually);
        LinearLayout layoutAmountActually = (LinearLayout) view.findViewById(R.id.ll_meal_amount_actually);
        TextView tvGotActually = (TextView) view.findViewById(R.id.tv_meal_got_actually);
        LinearLayout layoutGotActually = (LinearLayout) view.findViewById(R.id.ll_meal_got_actually);
        TextView tvTotal = (TextView) view.findViewById(R.id.tv_meal_total);
        TextView tvOutActuallyTotal = (TextView) view.findViewById(R.id.tv_meal_out_actually_total);
        LinearLayout layoutOutActuallyTotal = (LinearLayout) view.findViewById(R.id.ll_meal_out_actually_total);
        TextView tvActuallyTotal = (TextView) view.findViewById(R.id.tv_meal_actually_total);
        LinearLayout layoutActuallyTotal = (LinearLayout) view.findViewById(R.id.ll_meal_actually_total);

        // Each value is prefixed with "" or ¥ so that numbers and nulls become text; a null name
        // shows as null.
        tvName.setText("" + itemBean.getPackageName());//套餐名称
        tvGoodsCount.setText("" + itemBean.getSkuNumber());//套餐含商品种数
        tvOriginPrice.setText("¥" + NumberUtils.format(itemBean.getOriginalTotalPrice()));//套餐原价
        tvPrice.setText("¥" + NumberUtils.format(itemBean.getDiscountTotalPrice()));//优惠价
        // A zero discount is written as "0" instead of the double's "0.0"; for example, 8.5 gives
        // "8.5折" and 0.0 gives "0折".
        tvDiscount.setText((itemBean.getShowDiscount() == 0d ? "0" : itemBean.getShowDiscount()) + "折");//折扣
        tvGoodsAmount.setText("" + itemBean.getReqCount());//下单数量
        tvAmountActually.setText("" + itemBean.getSendoutCount());//出库数量
        tvGotActually.setText("" + itemBean.getRecCount());//实收数量

        tvTotal.setText("¥" + NumberUtils.format(itemBean.getReqAmount()));//下单总价
        tvOutActuallyTotal.setText("¥" + NumberUtils.format(itemBean.getSendoutAmount()));//出库总价
        tvActuallyTotal.setText("¥" + NumberUtils.format(itemBean.getRecAmount()));//实收总价


        // All four rows start visible, which is how status 4 and any unlisted status end up.
        setViewVisible(layoutAmountActually);
        setViewVisible(layoutGotActually);
        setViewVisible(layoutOutActuallyTotal);
        setViewVisible(layoutActuallyTotal);
        // For status 1 or 2, the sent and received counts and the sent total are hidden but keep
        // their space, and the received total row collapses.
        if (itemBean.getOrderStatus().equals("1") || itemBean.getOrderStatus().equals("2")) {
            setViewInVisible(layoutAmountActually);
            setViewInVisible(layoutGotActually);
            setViewInVisible(layoutOutActuallyTotal);
            setViewGone(layoutActuallyTotal);
        }
        // Status 3 still shows the sent count and total; only the received values are hidden, with
        // the received total row collapsed.
        if (itemBean.getOrderStatus().equals("3")) {
            setViewInVisible(layoutGotActually);
            setViewGone(layoutActuallyTotal);
        }
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        // Title and message are set to null; type 5 and duration 400 are passed to
        // NiftyDialogBuilder as given.
        dialogBuilder.withTitle(null)
                .withDuration(400)
                .withType(5)
                .withButton1Text("返回", R.color.text_black)
                .withButton2Text("套餐详情", R.color.blue_5199f8)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back button only dismisses the dialog; nothing about the order
                        // changes.
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The package id is turned into a string, and 68 and null are fixed
                        // arguments. The dialog is dismissed after the new screen is requested.
                        PackageDetailsActivity.startActivity(context, "" + itemBean.getPackageId(), 68, null);
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();

    }

    /**
     * These three helpers only set visibility: VISIBLE shows a view, INVISIBLE hides it but keeps
     * its layout space, and GONE hides it and removes the space.
     */
    private void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void setViewGone(View view) {
        view.setVisibility(View.GONE);

    }

    private void setViewInVisible(View view) {
        view.setVisibility(View.INVISIBLE);

    }

    /**
     * Follows the same flow as showMealDialog for a single-goods item, adding a taste row plus
     * spec, unit, brand and unit price. The second button opens the salesman goods detail screen.
     */
    private void showNormalDialog(Context context, final OrderDetailsListItemBean itemBean) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);

        View view = View.inflate(context, R.layout.edittext_add_order_details, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_goods_name);
        TextView tvTasteLabel = (TextView) view.findViewById(R.id.tv_taste_label);
        TextView tvTasteValue = (TextView) view.findViewById(R.id.tv_taste_value);
        LinearLayout layoutTaste = (LinearLayout) view.findViewById(R.id.ll_taste);

        TextView tvSpecification = (TextView) view.findViewById(R.id.tv_specification);
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        TextView tvLogo = (TextView) view.findViewById(R.id.tv_logo);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvOrderAmount = (TextView) view.findViewById(R.id.tv_order_amount);
        TextView tvOrderAmountActually = (TextView) view.findViewById(R.id.tv_order_amount_actually);
        LinearLayout layoutAmountActually = (LinearLayout) view.findViewById(R.id.ll_order_amount_actually);
        TextView tvOrderGotActually = (TextView) view.findViewById(R.id.tv_order_got_actually);
        LinearLayout layoutGotActually = (LinearLayout) view.findViewById(R.id.ll_order_got_actually);
        TextView tvOrderTotal = (TextView) view.findViewById(R.id.tv_order_total);
        TextView tvOutOrderActuallyTotal = (TextView) view.findViewById(R.id.tv_order_out_actually_total);
        LinearLayout layoutOutActuallyTotal = (LinearLayout) view.findViewById(R.id.ll_order_out_actually_total);
        TextView tvOrderActuallyTotal = (TextView) view.findViewById(R.id.tv_order_actually_total);
        LinearLayout layoutActuallyTotal = (LinearLayout) view.findViewById(R.id.ll_order_actually_total);


        tvName.setText("" + itemBean.getSkuName());//商品名称
        String tasteLabelType = itemBean.getRelationColumn();
        String tasteLabel = itemBean.getRelationValue();
        // An empty taste value removes the whole taste row; otherwise the label type is shown, or
        // "标签" when the type is empty.
        if (TextUtils.isEmpty(tasteLabel)) {
            layoutTaste.setVisibility(View.GONE);
        } else {
            layoutTaste.setVisibility(View.VISIBLE);
            tvTasteLabel.setText(TextUtils.isEmpty(tasteLabelType) ? "标签" : tasteLabelType);
            tvTasteValue.setText("" + tasteLabel);//商品标签
        }

        tvSpecification.setText("" + itemBean.getSkuSpec());//商品规格
        tvUnit.setText("" + itemBean.getSkuUnit());
        tvLogo.setText("" + itemBean.getSkuBrand());
        tvPrice.setText("¥" + NumberUtils.format(itemBean.getRealPrice()));//优惠价格

        tvOrderAmount.setText("" + itemBean.getOrderRequireCount());//下单数量
        // All three counts and totals are filled whatever the status; the status checks below only
        // decide which rows are seen.
        tvOrderAmountActually.setText("" + itemBean.getRealSendoutCount());//出库数量
        tvOrderGotActually.setText("" + itemBean.getRealRecCount());//实收数量
        tvOrderTotal.setText("¥" + NumberUtils.format(itemBean.getOrderRequireAmount()));//下单总价
        tvOutOrderActuallyTotal.setText("¥" + NumberUtils.format(itemBean.getRealSendoutAmount()));//出库总价
        tvOrderActuallyTotal.setText("¥" + NumberUtils.format(itemBean.getRealRecAmount()));//实收总价


        setViewVisible(layoutAmountActually);
        setViewVisible(layoutGotActually);
        setViewVisible(layoutOutActuallyTotal);
        setViewVisible(layoutActuallyTotal);
        // These are the same visibility rules as in the package dialog: status 1 or 2 hides the
        // sent and received rows, 3 hides the received ones, and anything else shows all.
        if (itemBean.getOrderStatus().equals("1") || itemBean.getOrderStatus().equals("2")) {
            setViewInVisible(layoutAmountActually);
            setViewInVisible(layoutGotActually);
            setViewInVisible(layoutOutActuallyTotal);
            setViewGone(layoutActuallyTotal);
        }
        if (itemBean.getOrderStatus().equals("3")) {
            setViewInVisible(layoutGotActually);
            setViewGone(layoutActuallyTotal);
        }

        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null)
                .withDuration(400)
                .withType(5)
                .withButton1Text("返回", R.color.text_black)
                .withButton2Text("商品详情", R.color.blue_5199f8)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only channelSkuId is passed, in a Bundle handed to
                        // ToolUtils.transmitDataFromPageToPage with the goods detail activity
                        // class.
                        Bundle extras = new Bundle();
                        extras.putString("channelSkuId", itemBean.getChannelSkuId());
                        ToolUtils.transmitDataFromPageToPage(context, GoodsDetailsSalesmanActivity.class, extras);
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }
}
