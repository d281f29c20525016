/*
 * Binds a list of favourited goods entries to list rows, each row showing the nested goods bean's
 * name, spec, relation label, new/gift/recommend badges, price and image. What a row shows and
 * what a tap does depend on the editor flag. In normal mode the order button opens an add-to-cart
 * dialog, and tapping the row opens the salesman goods details page. In editor mode a checkbox
 * replaces the button, and tapping the row toggles both the entry's checked flag and the shared
 * selectedList of channel SKU ids, then calls chatCallback. setEditor only stores the flag; rows
 * pick it up when they are next bound.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.interfaces.CollectListChatCallback;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.goods.CollectBean;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewHolder;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsListSalesmanAdapter extends BaseAdapter {
    private Context context;
    private List<CollectBean> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Read when a row is bound, to pick checkbox or button, and again inside the row click, so a
     * tap after setEditor already follows the new mode even before the row is redrawn.
     */
    private boolean isEditor = false;
    /**
     * Channel SKU ids of the entries toggled on in editor mode; they are added and removed only by
     * row taps, so setting an entry's checked flag elsewhere leaves this list unchanged.
     */
    public List<String> selectedList = new ArrayList<>();
    public CollectListChatCallback chatCallback;

    public CollectGoodsListSalesmanAdapter(Context context, List<CollectBean> list, CollectListChatCallback chatCallback) {
        this.context = context;
        this.list = list;
        this.chatCallback = chatCallback;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The boxed argument is unboxed on assignment, so it must not be null.
     */
    public void setEditor(Boolean editor) {
        isEditor = editor;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the layout is inflated only when no old view is offered; every
        // field below is then set on each bind.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_salesman_collect_list, parent, false);
            AutoUtils.autoSize(convertView);
        }

        final LinearLayout ll_all = ViewHolder.get(convertView, R.id.ll_all);
        ImageView iv_good_pic = ViewHolder.get(convertView, R.id.iv_good_pic);
        ImageView iv_state_new = ViewHolder.get(convertView, R.id.iv_state_new);
        ImageView iv_state_gift = ViewHolder.get(convertView, R.id.iv_state_gift);
        ImageView iv_state_recommend = ViewHolder.get(convertView, R.id.iv_state_recommend);
        TextView tv_good_desc = ViewHolder.get(convertView, R.id.tv_good_desc);
        TextView tv_good_price = ViewHolder.get(convertView, R.id.tv_good_price);
        final Button bt_order = ViewHolder.get(convertView, R.id.bt_order);
        final CheckBox cb_selected = ViewHolder.get(convertView, R.id.cb_selected);
        TextView tv_label = ViewHolder.get(convertView, R.id.tv_label);
        TextView tv_good_spec = ViewHolder.get(convertView, R.id.tv_good_spec);

        CollectBean collectBean = list.get(position);
        // All displayed data comes from the nested goods bean, not from the favourite entry
        // itself.
        final BaseGoodsBean goodsBean = collectBean.getChannelSku();

        String relationColumn = goodsBean.getRelationColumn();
        String relationValue = goodsBean.getRelationValue();
        // The label is hidden when the value is empty; otherwise a column name is prefixed when
        // present, e.g. column "Brand" with value "X" shows "Brand:X".
        if (TextUtils.isEmpty(relationValue)) {
            tv_label.setVisibility(View.GONE);
        } else {
            tv_label.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(relationColumn)) {
                tv_label.setText(relationColumn + ":" + relationValue);
            } else {
                tv_label.setText(relationValue);
            }
        }
        if (TextUtils.isEmpty(goodsBean.getSkuSpec())) {
            tv_good_spec.setVisibility(View.GONE);
        } else {
            tv_good_spec.setVisibility(View.VISIBLE);
            tv_good_spec.setText(goodsBean.getSkuSpec());
        }
        // Restored from the entry on every bind because a recycled view still holds the previous
        // row's checkbox state.
        cb_selected.setChecked(collectBean.getIsChecked());

        if (isEditor) {
            cb_selected.setVisibility(View.VISIBLE);
            bt_order.setVisibility(View.GONE);
        } else {
            bt_order.setVisibility(View.VISIBLE);
            cb_selected.setVisibility(View.GONE);
        }

        tv_good_desc.setText(goodsBean.getSkuName());

        // The flags are strings and only exactly "1" shows a badge; each branch sets visibility
        // explicitly so recycled rows drop stale badges.
        if ("1".equals(goodsBean.getIsNew())) {
            iv_state_new.setVisibility(View.VISIBLE);
        } else {
            iv_state_new.setVisibility(View.GONE);
        }

        if ("1".equals(goodsBean.getIsGift())) {
            iv_state_gift.setVisibility(View.VISIBLE);
        } else {
            iv_state_gift.setVisibility(View.GONE);
        }

        if ("1".equals(goodsBean.getIsRecommend())) {
            iv_state_recommend.setVisibility(View.VISIBLE);
        } else {
            iv_state_recommend.setVisibility(View.GONE);
        }

        // A price that fails to parse leaves 0, so the row shows ¥ followed by zero formatted by
        // StringUtil.
        double estPrice = 0;
        try {
            estPrice = Double.valueOf(goodsBean.getStockoutPrice());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ToolUtils.showPriceUnitStye(context, tv_good_price, "¥" + StringUtil.format(estPrice), goodsBean.getSkuUnit());

        ImageLoadUtil.displayImage(context, iv_good_pic, goodsBean.getSkuImages(), R.drawable.default_image_quadrate);    //商品图片

        bt_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goodsBean.setShowLabel(false);
                ToolUtils.showAddShoppingCarDialog(context, goodsBean, new AddShopingCallback() {
                    @Override
                    public void onCallback(String spuId, int count) {
                        // The dialog's count is added to the quantity already stored for this
                        // shop, SPU and goods type, e.g. 3 stored plus 2 chosen writes 5; the
                        // REFRESH_NUMBER broadcast then lets receivers update their cart counts.
                        int dbRequireCount = ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, spuId, goodsBean.getType());
                        ShoppingCartUtil.insertOrReplace(MainApplication.shopId, spuId, count + dbRequireCount, goodsBean.getType());
                        context.sendBroadcast(new Intent("REFRESH_NUMBER"));
                    }
                },false,0);
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again by the position captured at bind time.
                if (!isEditor) {
                    CollectBean collect = list.get(position);
                    BaseGoodsBean channelSku = collect.getChannelSku();

                    Bundle bundle = new Bundle();
                    bundle.putString("channelSkuId", channelSku.getChannelSkuId());
                    ToolUtils.transmitDataFromPageToPageForResult(context, GoodsDetailsSalesmanActivity.class, bundle, 0);
                } else {
                    CollectBean collect = list.get(position);
                    BaseGoodsBean channelSku = collect.getChannelSku();

                    // The entry's flag is set from the checkbox before the box is flipped, so both
                    // end equal: a checked box makes the entry false, then unchecks and removes
                    // the id.
                    collect.setIsChecked(!cb_selected.isChecked());
                    if (cb_selected.isChecked()) {
                        cb_selected.setChecked(false);
                        selectedList.remove(channelSku.getChannelSkuId());
                    } else {
                        cb_selected.setChecked(true);
                        selectedList.add(channelSku.getChannelSkuId());
                    }

                    // Fired after every toggle so the owner can react to the new selection.
                    chatCallback.onCallback();
                }
            }
        });

        return convertView;
    }
}
