/*
 * Draws each line of a salesman's shopping cart or returns cart: picture, name, package label,
 * unit price, quantity and either a gift reference price or a subtotal. Type 2 items are combos
 * with their own picture and quantity dialog. Gifts carry an icon before the name. Items whose
 * sale status is not "1" are dimmed and locked, unless the adapter is in returns mode. Tapping the
 * quantity opens a dialog. Its result is written to the shopping or returns cart under
 * MainApplication.shopId, then stored in the bean and redrawn, and finally passed on to the outer
 * callback. Checkbox taps toggle the bean and report through the state-change callback.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.utils.ReturnsCartUtil;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.interfaces.CheckBoxCheckStateChangeCallBack;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.discounts.PackageDetailsBean;
import com.melrano.pgs.utils.AddShoppingCarUtils;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewHolder;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShoppingCarSalesmanAdapter extends MyBaseAdapter<BaseGoodsBean> {

    /**
     * Gets the sku id and new quantity after a quantity dialog has written the cart and refreshed
     * this list.
     */
    private AddShopingCallback callback;
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Told the new checked state and the row position when a selectable row's box is tapped; while
     * it is null, taps change nothing.
     */
    private CheckBoxCheckStateChangeCallBack changeCallBack;
    /**
     * Gift icon edge in pixels, measured once from the name text size; 0 means not measured yet.
     */
    private int nameTextHeight;
    /**
     * True switches the list to returns mode: no checkboxes, no subtotal, no locked off-sale rows,
     * and quantity edits go to the returns cart.
     */
    private boolean isReturns;

    /**
     * Read on every getView call, so it changes only the rows bound after it is set.
     */
    public void setReturns(boolean returns) {
        isReturns = returns;
    }

    public ShoppingCarSalesmanAdapter(Context context, List<BaseGoodsBean> dataList, AddShopingCallback callback, CheckBoxCheckStateChangeCallBack changeCallBack) {

        super(context, dataList);
        this.callback = callback;
        this.changeCallBack = changeCallBack;
        // The inflater getView uses to create new rows.
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogBuilder = NiftyDialogBuilder.getInstance(context);
    }

    /**
     * pos must be a valid index into dataList, or List.remove throws IndexOutOfBoundsException.
     * The whole list is redrawn afterwards.
     */
    public void delItem(int pos) {
        dataList.remove(pos);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a null convertView is inflated and auto-sized. A recycled one keeps the visibility,
        // alpha and listeners of its last row, so the code below sets each of them on every path.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_shopping_car, parent, false);
            AutoUtils.autoSize(convertView);
        }

        final BaseGoodsBean goodsBean = dataList.get(position);

        //赠品可用时和不可用时，要置灰的区域
        LinearLayout ll_area_to_be_dim = ViewHolder.get(convertView, R.id.ll_area_to_be_dim);
        //商品名字
        final TextView tv_goods_name = ViewHolder.get(convertView, R.id.tv_goods_name);
        //赠品参考价
        TextView tv_goods_price_old = ViewHolder.get(convertView, R.id.tv_goods_price_old);
        //小计
        TextView tv_subtotal = ViewHolder.get(convertView, R.id.tv_subtotal);
        int orderNum = NumberUtils.parseInt(goodsBean.getOrderRequireCount());
        double stocks_pri = NumberUtils.parseDouble(goodsBean.getStockoutPrice());

        // Gift rows show the gift icon before the name and a reference price, never a subtotal.
        if ("1".equals(goodsBean.getIsGift())) {//赠品
            if (nameTextHeight == 0) {
                tv_goods_name.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // E.g. a 30px text size gives a 33px icon.
                                nameTextHeight = (int) ((double) tv_goods_name.getTextSize() * 1.1);
                                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, goodsBean.getSkuName(), tv_goods_name, R.drawable.goods_gift);
                                tv_goods_name.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            } else {
                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, goodsBean.getSkuName(), tv_goods_name, R.drawable.goods_gift);
            }

            //赠品参考价
            tv_goods_price_old.setVisibility(View.VISIBLE);
            tv_goods_price_old.setText("参考价：¥" + StringUtil.formatPrice(goodsBean.getGiftReferencePrice()));
            //小计
            tv_subtotal.setVisibility(View.GONE);
        } else {//正常商品
            tv_goods_name.setText(goodsBean.getSkuName());

            //参考价
            tv_goods_price_old.setVisibility(View.GONE);

            if (!isReturns) {
                //小计
                tv_subtotal.setVisibility(View.VISIBLE);

                // The subtotal is quantity times unit price, e.g. 3 × 12.5 = 37.5 before
                // formatting.
                tv_subtotal.setText("小计: ¥ " + StringUtil.format((double) orderNum * stocks_pri));
            } else {
                tv_subtotal.setVisibility(View.GONE);
            }
        }

        //单价
        TextView tv_unit_price = ViewHolder.get(convertView, R.id.tv_unit_price);
        //包装标签
        TextView tv_label = ViewHolder.get(convertView, R.id.tv_label);
        String labelName = goodsBean.getRelationColumn();
        String labelValue = goodsBean.getRelationValue();
        // An empty value clears the label whatever the name is. With both set it reads
        // "name：value", and with only a value it shows the value alone.
        if (TextUtils.isEmpty(labelValue)) {
            tv_label.setText("");
        } else {
            tv_label.setText(!TextUtils.isEmpty(labelName) ? labelName + "：" + labelValue : labelValue);
        }
        //数量
        TextView tv_order_count = ViewHolder.get(convertView, R.id.tv_order_count);
        //商品图片
        final ImageView iv_good_pic = (ImageView) ViewHolder.get(convertView, R.id.iv_good_pic);
        final ImageView iv_combo_pic = (ImageView) ViewHolder.get(convertView, R.id.iv_combo_pic);
        //商品已下架和已失效的提示信息
        final TextView tv_sold_status = (TextView) ViewHolder.get(convertView, R.id.tv_sold_status);
        //商品已售罄的提示信息
        TextView tv_goods_sold_out_title = (TextView) ViewHolder.get(convertView, R.id.tv_goods_sold_out_title);
        //选择按钮
        CheckBox cb_selected = (CheckBox) ViewHolder.get(convertView, R.id.cb_selected);

        // Type 2 marks a combo. It gets its own image view and default picture, and further down
        // its quantity dialog and cart write differ from plain goods.
        if (goodsBean.getType()==2) {//套餐
            iv_combo_pic.setVisibility(View.VISIBLE);
            iv_good_pic.setVisibility(View.GONE);
            ImageLoadUtil.displayImage(context, iv_combo_pic, goodsBean.getSkuImages(), R.drawable.default_combo_item);
        } else {
            iv_combo_pic.setVisibility(View.GONE);
            iv_good_pic.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(context, iv_good_pic, goodsBean.getSkuImages(), R.drawable.default_image_quadrate);
        }

        // Outside returns mode the box mirrors the bean, so a recycled row shows the right tick.
        if (isReturns) {
            cb_selected.setVisibility(View.GONE);
        } else {
            cb_selected.setChecked(goodsBean.isChecked());
        }

        String price = "¥" + StringUtil.format(stocks_pri);
        ToolUtils.showPriceUnitStye(context, tv_unit_price, price, goodsBean.getSkuUnit());


        final int finalOrderNum = orderNum;
        // A row is locked only when the sale status is not "1" and the adapter is not in returns
        // mode, so in returns mode every row stays editable.
        if (!"1".equals(goodsBean.getSaleStatus()) && !isReturns) {// 商品已下架，不可修改数量
            ll_area_to_be_dim.setAlpha(0.5F);
            //商品已下架或已失效
            ViewUtils.setViewVisible(tv_sold_status);
            if (goodsBean.getType() == 2) {
                tv_sold_status.setText("套餐已失效，不能购买。");
                // A view's left edge is known only after layout. This one-shot listener copies the
                // picture's left into the notice's left margin so the two line up; the cast needs
                // a LinearLayout parent.
                iv_combo_pic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_sold_status.getLayoutParams();
                        layoutParams.leftMargin = iv_combo_pic.getLeft();
                        tv_sold_status.setLayoutParams(layoutParams);
                        iv_combo_pic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                tv_sold_status.setText("商品已下架，不能购买。");
                iv_good_pic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_sold_status.getLayoutParams();
                        layoutParams.leftMargin = iv_good_pic.getLeft();
                        tv_sold_status.setLayoutParams(layoutParams);
                        iv_good_pic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
             //已售罄
            ViewUtils.setViewVisible(tv_goods_sold_out_title);
            //选择框隐藏
            ViewUtils.setViewGone(cb_selected);
            //数量
            tv_order_count.setText("x" + finalOrderNum);
            // Clearing the background and click listener stops a recycled row from keeping the
            // editable look or still opening the dialog.
            tv_order_count.setBackground(null);
            tv_order_count.setOnClickListener(null);
        } else {

            ll_area_to_be_dim.setAlpha(1.0F);
            //商品已售罄
            ViewUtils.setViewGone(tv_goods_sold_out_title);
            //商品已下架或已失效
            ViewUtils.setViewGone(tv_sold_status);

            tv_order_count.setText("" + finalOrderNum);
            // The background is restored here because the row may last have been a locked one that
            // cleared it.
            tv_order_count.setBackground(MainApplication.mContext.getResources().getDrawable(R.drawable.et_white_radius));
            if (!isReturns) {
                ViewUtils.setViewVisible(cb_selected);
                // The bean is flipped first and the box forced to match it, so the callback gets
                // the new state even though the tap has already toggled the box itself.
                cb_selected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (changeCallBack != null) {
                            goodsBean.setChecked(!goodsBean.isChecked());
                            cb_selected.setChecked(goodsBean.isChecked());
                            changeCallBack.onChange(goodsBean.isChecked(), position);
                        }
                    }
                });
            }

            tv_order_count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (goodsBean.getType() == 2) {

                        // Combos are edited through a package dialog. Their id and price are
                        // parsed from the channel sku id and stockout price. A
                        // NumberFormatException leaves both unset, but the dialog still opens.
                        PackageDetailsBean packageDetailsBean = new PackageDetailsBean();
                        packageDetailsBean.setPackageName(goodsBean.getSkuName());
                        try {
                            packageDetailsBean.setPackageId(Integer.valueOf(goodsBean.getChannelSkuId()));
                            packageDetailsBean.setDiscountTotalPrice(Double.valueOf((goodsBean.getStockoutPrice())));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        AddShoppingCarUtils.showAddShoppingCarDialog(context, packageDetailsBean, new AddShopingCallback() {
                            @Override
                            public void onCallback(String skuId, int quantity) {

                                // Combos are always written with type 2.
                                ShoppingCartUtil.insertOrReplace(MainApplication.shopId, skuId, quantity, 2);
                                goodsBean.setOrderRequireCount("" + quantity);
                                //先移除，再添加
                                dataList.remove(position);
                                dataList.add(position, goodsBean);
                                notifyDataSetChanged();
                                callback.onCallback(skuId, quantity);
                            }
                        }, finalOrderNum);
                    } else {
                        ToolUtils.showAddShoppingCarDialog(context, goodsBean, new AddShopingCallback() {
                            @Override
                            public void onCallback(String skuId, int quantity) {

                                // Returns mode writes to the returns cart and leaves the checked
                                // flag alone. Normal mode writes the item's type to the shopping
                                // cart and marks the edited item as selected.
                                if (isReturns) {
                                    ReturnsCartUtil.insertOrReplace(MainApplication.shopId, skuId, quantity);
                                } else {
                                    ShoppingCartUtil.insertOrReplace(MainApplication.shopId, skuId, quantity, goodsBean.getType());
                                    goodsBean.setChecked(true);
                                }
                                goodsBean.setOrderRequireCount("" + quantity);
                                //先移除，再添加
                                dataList.remove(position);
                                dataList.add(position, goodsBean);
                                notifyDataSetChanged();
                                // The outer callback runs last, after the cart and the list are
                                // already updated.
                                callback.onCallback(skuId, quantity);
                            }
                        }, isReturns, finalOrderNum);
                    }
                }
            });
        }

        return convertView;
    }


}
