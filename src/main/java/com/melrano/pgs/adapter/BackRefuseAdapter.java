/*
 * Lists the items of a return request so their return counts can be edited. bindData fills each
 * row from a BackOrderBean, hides the row's selection, subtotal and sold-out widgets, and wires
 * two taps. A tap on the unit price opens a read-only detail dialog, and a tap on the count opens
 * a quantity dialog from ToolUtils. A chosen quantity is written back into the bean as its back
 * count, the list is redrawn, and the result is forwarded to the callback set through setChatback.
 * setReturns supplies a flag that is handed to the quantity dialog, and delItem and clear drop
 * rows and then refresh the whole list.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.order.BackOrderBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class BackRefuseAdapter extends BaseRecyclerAdapter<BackOrderBean> {
    /**
     * Receives every quantity change after the row has been updated. setChatback must be called
     * before any count is edited, because the count listener invokes this callback directly.
     */
    private AddShopingCallback callback;
    /**
     * Passed unchanged to ToolUtils.showAddShoppingCarDialog together with the row's current back
     * count.
     */
    private boolean isReturns;
    private NiftyDialogBuilder dialogBuilder;

    public void setReturns(boolean returns) {
        isReturns = returns;
    }

    public void setChatback(AddShopingCallback callback) {
        this.callback = callback;
    }

    public BackRefuseAdapter(Context ctx, List<BackOrderBean> dataList) {
        super(ctx, dataList);
        dialogBuilder = NiftyDialogBuilder.getInstance(ctx);
    }

    @Override
    protected void bindData(final BaseViewHolder holder, final int position) {
        final BackOrderBean glb = dataList.get(position);

        LinearLayout layoutAreaToBeDim = (LinearLayout) holder.getView(R.id.ll_area_to_be_dim);
        final TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvGoodsPriceOld = (TextView) holder.getView(R.id.tv_goods_price_old);
        TextView tvSubtotal = (TextView) holder.getView(R.id.tv_subtotal);
        // Captured at bind time, so the quantity dialog starts from the count the row was drawn
        // with.
        final int orderRequireCount = glb.getBackCount();
        // The price string is parsed to a double and reformatted below for the row's price text.
        double price = NumberUtils.parseDouble(glb.getSkuPrice());
        tvSubtotal.setVisibility(View.GONE);
        // Gift items ("1") get the gift icon and a reference-price line, and non-gift items ("0")
        // get the plain name with the reference price hidden. Any other flag leaves both views
        // unchanged.
        if ("1".equals(glb.getIsGift())) {
            // The first gift row waits for layout to read the text size, then caches 1.1 times it
            // in nameTextHeight for later rows. For example, 40 px becomes 44 px.
            if (nameTextHeight == 0) {
                tv_goods_name.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        nameTextHeight = (int) (tv_goods_name.getTextSize() * 1.1);
                        ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, glb.getSkuName(), tv_goods_name, R.drawable.goods_gift);
                        tv_goods_name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, glb.getSkuName(), tv_goods_name, R.drawable.goods_gift);
            }
            tvGoodsPriceOld.setVisibility(View.VISIBLE);
            tvGoodsPriceOld.setText("参考价：¥" + StringUtil.formatPrice(glb.getGiftReferencePrice()));
        } else if ("0".equals(glb.getIsGift())) {
            tv_goods_name.setText(glb.getSkuName());
            tvGoodsPriceOld.setVisibility(View.GONE);
        }

        TextView tvUnitPrice = (TextView) holder.getView(R.id.tv_unit_price);
        TextView tvLabel = (TextView) holder.getView(R.id.tv_label);
        String relationColumn = glb.getRelationColumn();
        String relationValue = glb.getRelationValue();
        if (TextUtils.isEmpty(relationValue)) {
            tvLabel.setVisibility(View.INVISIBLE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(relationColumn)) {
                // The column and value are joined with an ASCII colon here, e.g. "Flavor:Mild".
                // With no column name only the value is shown.
                relationValue = relationColumn + ":" + relationValue;
            }
            tvLabel.setText(relationValue);
        }
        TextView tvOrderCount = (TextView) holder.getView(R.id.tv_order_count);
        ImageView ivGoodPic = (ImageView) holder.getView(R.id.iv_good_pic); // 商品图片区域
        TextView tvSoldStatus = (TextView) holder.getView(R.id.tv_sold_status);// 售卖状态区域
        TextView tvGoodsSoldOutTitle = (TextView) holder.getView(R.id.tv_goods_sold_out_title);
        CheckBox cbSelected = (CheckBox) holder.getView(R.id.cb_selected);

        ImageLoadUtil.displayImage(context, ivGoodPic, glb.getSkuImage(), R.drawable.default_image_quadrate);

        // The row's checkbox, subtotal and sold-out views are hidden and the dim area is reset to
        // full opacity on every bind, so a reused row never shows them.
        cbSelected.setVisibility(View.GONE);

        String text = "¥" + StringUtil.format(price);
        // ToolUtils.showPriceUnitStye renders the formatted price, e.g. "¥" plus the reformatted
        // price, together with the SKU unit in the price view.
        ToolUtils.showPriceUnitStye(context, tvUnitPrice, text, glb.getSkuUnit());
        layoutAreaToBeDim.setAlpha(1.0f);

        ViewUtils.setViewGone(tvGoodsSoldOutTitle);
        ViewUtils.setViewGone(tvSoldStatus);
        tvOrderCount.setText("退货数量: " + orderRequireCount);
        tvOrderCount.setBackground(MainApplication.mContext.getResources().getDrawable(R.drawable.et_white_radius));

        tvUnitPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddShoppingCarDialog(MainApplication.mContext, glb);
            }
        });
        tvOrderCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity dialog takes a BaseGoodsBean, so the name, channel SKU id, relation
                // fields and price are copied into one, with setShowLabel(false).
                BaseGoodsBean bean = new BaseGoodsBean();
                bean.setSkuName(glb.getSkuName());
                bean.setChannelSkuId("" + glb.getChannelSkuId());
                bean.setRelationColumn(glb.getRelationColumn());
                bean.setRelationValue(glb.getRelationValue());
                bean.setSkuPrice(glb.getSkuPrice());
                bean.setShowLabel(false);

                ToolUtils.showAddShoppingCarDialog(context, bean, new AddShopingCallback() {
                    @Override
                    public void onCallback(String result, int code) {
                        // The callback's code is the chosen quantity and becomes the new back
                        // count, so picking 3 sets backCount to 3. The same bean is then removed
                        // and reinserted at its position, the whole list is redrawn, and the
                        // result is forwarded.
                        glb.setBackCount(code);
                        dataList.remove(position);
                        dataList.add(position, glb);
                        notifyDataSetChanged();
                        callback.onCallback(result, code);
                    }
                }, isReturns, orderRequireCount);
            }
        });
        // The row itself gets an empty click listener, so a tap on the rest of the row does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Removes the item at position and redraws every row. The position must be within the list, or
     * List.remove throws IndexOutOfBoundsException.
     */
    public void delItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list in place and redraws.
     */
    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Cached gift-icon size in pixels, shared by all rows of this adapter. It is 0 until the first
     * gift row has been laid out.
     */
    private int nameTextHeight;

    /**
     * 详情
     */
    private void showAddShoppingCarDialog(final Context context, final BackOrderBean glb) {
        // Fills the detail layout with the bean's values converted straight to strings, without
        // currency formatting, and shows it in a dialog.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);

        View relationShoppingCar = View.inflate(context, R.layout.edittext_add_back_refuse, null);
        TextView tvGoodsName = (TextView) relationShoppingCar.findViewById(R.id.tv_goods_name);
        TextView tvTaste = (TextView) relationShoppingCar.findViewById(R.id.tv_taste);
        TextView tvSpecification = (TextView) relationShoppingCar.findViewById(R.id.tv_specification);
        TextView tvUnit = (TextView) relationShoppingCar.findViewById(R.id.tv_unit);
        TextView tvLogo = (TextView) relationShoppingCar.findViewById(R.id.tv_logo);
        TextView tvPrice = (TextView) relationShoppingCar.findViewById(R.id.tv_price);
        TextView tvReturnAmount = (TextView) relationShoppingCar.findViewById(R.id.tv_return_amount);
        TextView tvReturnAmountActually = (TextView) relationShoppingCar.findViewById(R.id.tv_return_amount_actually);
        TextView tvReturnTotal = (TextView) relationShoppingCar.findViewById(R.id.tv_return_total);
        TextView tvReturnActuallyTotal = (TextView) relationShoppingCar.findViewById(R.id.tv_return_actually_total);

        tvGoodsName.setText("" + glb.getSkuName());
        tvTaste.setText("" + glb.getRelationColumn());
        tvSpecification.setText("" + glb.getSkuSpec());
        tvUnit.setText("" + glb.getSkuUnit());
        // The brand field always shows a fixed placeholder text rather than a value from the bean.
        tvLogo.setText("暂无品牌");
        tvPrice.setText("" + glb.getSkuPrice());
        tvReturnAmount.setText("" + glb.getBackCount());
        tvReturnAmountActually.setText("" + glb.getRealBackCount());
        tvReturnTotal.setText("" + glb.getBackAmount());
        tvReturnActuallyTotal.setText("" + glb.getRealBackAmount());
        dialogBuilder.setCustomView(relationShoppingCar);

        dialogBuilder.withMessage(null);

        // Button 1 dismisses the dialog. Button 2 opens GoodsDetailsCommonalityActivity for the
        // channel SKU id through its static starter and then dismisses.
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
                        GoodsDetailsCommonalityActivity.startActivity(context, "" + glb.getChannelSkuId(), 33, null, null);
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }

    /**
     * Rows are inflated from item_salesman_back_refuse, which holds the ids that bindData looks
     * up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_back_refuse;
    }
}
