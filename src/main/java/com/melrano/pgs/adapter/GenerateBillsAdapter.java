/*
 * Renders the goods rows of a bill being generated: the name with a gift icon for gift goods, a
 * relation label, an image chosen by goods type, the unit price and the ordered quantity. The gift
 * icon is sized from the name view's text size, which is only known after layout. It is measured
 * on the first gift row's layout pass and cached in nameTextHeight, so later gift rows draw the
 * icon straight away.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewHolder;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GenerateBillsAdapter extends MyBaseAdapter<BaseGoodsBean> {
    /**
     * 0 means not yet measured; otherwise 1.1 times the name text size, truncated, e.g. 40px text
     * gives 44.
     */
    private int nameTextHeight;
    public GenerateBillsAdapter(Context context, List<BaseGoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_generate_bill_car, parent, false);
            AutoUtils.autoSize(convertView);
        }

        final BaseGoodsBean goodsBean = dataList.get(position);

        final TextView goodsNameView = ViewHolder.get(convertView, R.id.tv_goods_name);
        // Tags the view with its current goods bean so a deferred layout callback can detect that
        // the view has since been recycled for another item.
        goodsNameView.setTag(R.id.tv_goods_name, goodsBean);
        if ("1".equals(goodsBean.getIsGift())) {
            // Until a height is cached, each gift row bound registers its own listener, and
            // whichever runs first sets the height.
            if (nameTextHeight == 0) {
                goodsNameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so it runs only once per registration.
                        goodsNameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        nameTextHeight = (int) (goodsNameView.getTextSize() * 1.1);
                        // If the view now shows another item, the height stays cached but no icon
                        // is drawn; the newer bind handles that row.
                        if (goodsNameView.getTag(R.id.tv_goods_name) != goodsBean) {
                            return;
                        }
                        ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, goodsBean.getSkuName(), goodsNameView, R.drawable.goods_gift);
                    }
                });
            } else {
                ToolUtils.showTextViewPreIcon(nameTextHeight, nameTextHeight, goodsBean.getSkuName(), goodsNameView, R.drawable.goods_gift);
            }
        } else {
            // Plain text also replaces any gift icon left on a recycled view.
            goodsNameView.setText(goodsBean.getSkuName());
        }

        TextView tv_label = ViewHolder.get(convertView, R.id.tv_label);
        String relationColumn = goodsBean.getRelationColumn();
        String relationValue = goodsBean.getRelationValue();
        if(TextUtils.isEmpty(relationValue)){
            tv_label.setText("");
        }else{
            if (!TextUtils.isEmpty(relationColumn)) {
                tv_label.setText(relationColumn + ":" + relationValue);
            } else {
                tv_label.setText(relationValue);
            }
        }

        ImageView goodPic = ViewHolder.get(convertView, R.id.iv_good_pic);
        ImageView comboPic = ViewHolder.get(convertView, R.id.iv_combo_pic);
        // Type 2 shows the combo image slot with the combo placeholder; every other type uses the
        // standard goods image slot.
        if(goodsBean.getType() ==2){
            comboPic.setVisibility(View.VISIBLE);
            goodPic.setVisibility(View.GONE);
            ImageLoadUtil.displayImage(context, comboPic, goodsBean.getSkuImages(), R.drawable.default_combo_item);
        } else {
            comboPic.setVisibility(View.GONE);
            goodPic.setVisibility(View.VISIBLE);
            ImageLoadUtil.displayImage(context, goodPic, goodsBean.getSkuImages(), R.drawable.default_image_quadrate);
        }

        TextView tv_unit_price = ViewHolder.get(convertView, R.id.tv_unit_price);
        // The price string is parsed with NumberUtils.parseDouble and formatted with a leading ¥
        // before the unit is styled onto it.
        String convertPrice = "¥" + StringUtil.format(NumberUtils.parseDouble(goodsBean.getStockoutPrice()));
        ToolUtils.showPriceUnitStye(context,tv_unit_price,convertPrice,goodsBean.getSkuUnit());
        TextView tv_order_count = ViewHolder.get(convertView, R.id.tv_order_count);
        // The quantity is shown with an "x" prefix, e.g. 4 becomes "x4".
        tv_order_count.setText("x" + goodsBean.getOrderRequireCount());

        return convertView;
    }
}
