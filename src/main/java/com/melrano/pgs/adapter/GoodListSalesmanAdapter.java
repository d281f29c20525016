/*
 * Binds goods rows for a salesman in one of two modes chosen by isReturns: ordering and returns.
 * Each bind fills name, spec, image, badges and price from a BaseGoodsBean. Returns mode reads the
 * sku price and gift reference price, and ordering mode reads the stockout price and reference
 * price. The row button opens the add-to-cart dialog, whose callback adds the chosen quantity to
 * the shopping cart in ordering mode. In returns mode it merges the quantity into orderBeens when
 * that list is set, and into the returns cart store otherwise. Because the listeners read
 * isReturns and orderBeens when clicked, setReturns and setOrderBeens also affect rows already
 * shown.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsDetailsSalesmanActivity;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.activity.shop.ShopReturnsListActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.db.utils.ReturnsCartUtil;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.order.BackOrderBean;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodListSalesmanAdapter extends BaseRecyclerAdapter<BaseGoodsBean> {
    /**
     * Read both while binding and inside the click callbacks, so label and prices follow the mode
     * at bind time while the dialog callback follows the mode at click time.
     */
    private boolean isReturns;//是否为退货


    /**
     * Return lines held in memory; when non-null, returns-mode additions go here instead of the
     * returns cart store, and the list given to setOrderBeens is changed in place, so
     * getOrderBeens hands back that same list with the updates.
     */
    private ArrayList<BackOrderBean> orderBeens;

    public void setOrderBeens(ArrayList<BackOrderBean> orderBeens) {
        this.orderBeens = orderBeens;
    }

    public ArrayList<BackOrderBean> getOrderBeens() {
        return orderBeens;
    }

    public void setReturns(boolean returns) {
        isReturns = returns;
    }

    public GoodListSalesmanAdapter(Context context, List<BaseGoodsBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder baseVH, final int position) {
        LinearLayout llAll;
        ImageView ivPic;
        TextView tvDesc;
        TextView tvPrice;
        TextView tvPriceOld;
        Button btOrder;
        ImageView ivNew;
        ImageView ivGift;
        ImageView ivRecommend;
        TextView tvLabel;
        TextView mTvGoodSpec;

        llAll = (LinearLayout) baseVH.getView(R.id.ll_all);
        ivPic = (ImageView) baseVH.getView(R.id.iv_good_pic);
        tvDesc = (TextView) baseVH.getView(R.id.tv_good_desc);
        tvPrice = (TextView) baseVH.getView(R.id.tv_good_price);
        tvPriceOld = (TextView) baseVH.getView(R.id.tv_goods_price_old);
        btOrder = (Button) baseVH.getView(R.id.bt_order);
        ivNew = (ImageView) baseVH.getView(R.id.iv_state_new);
        ivGift = (ImageView) baseVH.getView(R.id.iv_state_gift);
        ivRecommend = (ImageView) baseVH.getView(R.id.iv_state_recommend);
        tvLabel = (TextView) baseVH.getView(R.id.tv_label);
        mTvGoodSpec = (TextView) baseVH.getView(R.id.tv_good_spec);
        final BaseGoodsBean glb = dataList.get(position);
        // Only returns mode shows the relation label; ordering mode hides it so a recycled row
        // never keeps a label from an earlier binding.
        if (isReturns) {
            String relationColumn = glb.getRelationColumn();
            String relationValue = glb.getRelationValue();
            if (TextUtils.isEmpty(relationValue)) {
                tvLabel.setVisibility(View.GONE);
            } else {
                tvLabel.setVisibility(View.VISIBLE);
                // With a column name the label reads column:value, e.g. column "color" and value
                // "red" give "color:red"; with an empty column only "red" is shown.
                tvLabel.setText(TextUtils.isEmpty(relationColumn) ? relationValue : relationColumn + ":" + relationValue);
            }
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(glb.getSkuSpec())) {
            mTvGoodSpec.setVisibility(View.GONE);
        } else {
            mTvGoodSpec.setVisibility(View.VISIBLE);
            mTvGoodSpec.setText(glb.getSkuSpec());
        }
        //判断是下架状态还是普通商品状态
        if (glb.getSaleStatus().equals("2")) {
            // Sale status "2" gets the 待售 text and the search-button style, and both click
            // handlers below treat this status specially.
            btOrder.setText("待售");
            btOrder.setTextColor(ContextCompat.getColor(context, R.color.white));
            btOrder.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_search_bg));
        } else {
            btOrder.setText("订货");
            btOrder.setTextColor(ContextCompat.getColor(context, R.color.brown_754b0b));
            btOrder.setBackground(ContextCompat.getDrawable(context, R.drawable.salesman_button_round_theme));
        }
        //设置控件
        ImageLoadUtil.displayImage(context, ivPic, glb.getSkuImages(), R.drawable.default_image_quadrate);
        tvDesc.setText(glb.getSkuName());
        if ("1".equals(glb.getIsNew())) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }
        // Gift goods show a reference price, taken from the gift reference price in returns mode
        // and from the normal reference price in ordering mode; any exception while parsing,
        // including a missing value, hides the old-price view.
        if ("1".equals(glb.getIsGift())) {
            ivGift.setVisibility(View.VISIBLE);
            tvPriceOld.setVisibility(View.VISIBLE);
            try {
                if (isReturns) {
                    tvPriceOld.setText("参考价：¥" + StringUtil.format(Double.valueOf(glb.getGiftReferencePrice())));
                } else {
                    tvPriceOld.setText("参考价：¥" + StringUtil.format(Double.valueOf(glb.getReferencePrice())));
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvPriceOld.setVisibility(View.GONE);
            }
        } else {
            ivGift.setVisibility(View.GONE);
            tvPriceOld.setVisibility(View.GONE);
        }
        if ("1".equals(glb.getIsRecommend())) {
            ivRecommend.setVisibility(View.VISIBLE);
        } else {
            ivRecommend.setVisibility(View.GONE);
        }
        // Price starts at 0, so an unparsable string leaves the row showing the formatted zero;
        // returns mode prices by the sku price, ordering mode by the stockout price.
        double price = 0;
        try {
            if (isReturns) {
                price = Double.valueOf(glb.getSkuPrice());
            } else {
                price = Double.valueOf(glb.getStockoutPrice());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ToolUtils.showPriceUnitStye(context, tvPrice, "¥" + StringUtil.format(price), glb.getSkuUnit());


        // The listener captures glb, the bean bound now, and returns at once for sale status "2",
        // so those goods never open the dialog.
        btOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (glb.getSaleStatus().equals("2")) return;
                ToolUtils.showAddShoppingCarDialog(context, glb, new AddShopingCallback() {
                    @Override
                    public void onCallback(String volume, int orderNumber) {
                        boolean isReturns1 = isReturns;
                        L.d(ToolUtils.class, "showAddShoppingCarDialog isReturns=" + isReturns1);
                        if (isReturns) {
                            if (orderBeens != null) {
                                //退货申请，防止重复添加
                                boolean hasFlag = false;
                                // Looks for the first line with the same sku code and adds the new
                                // quantity to it, e.g. backCount 2 plus orderNumber 3 becomes 5;
                                // removing and re-inserting at index i keeps the line at its
                                // original place.
                                String skuCode = glb.getSkuCode();
                                for (int i = 0; i < orderBeens.size(); i++) {
                                    BackOrderBean backOrderBean = orderBeens.get(i);
                                    if (skuCode.equals(backOrderBean.getSkuCode())) {
                                        int backCount = backOrderBean.getBackCount();
                                        backOrderBean.setBackCount(backCount + orderNumber);
                                        orderBeens.remove(i);
                                        orderBeens.add(i, backOrderBean);
                                        hasFlag = true;
                                        break;
                                    }
                                }
                                // No line has this sku yet, so a new return line is built from the
                                // bound bean with the chosen quantity as its back count;
                                // channelSkuId is parsed to an Integer here.
                                if (!hasFlag) {
                                    BackOrderBean orderBean = new BackOrderBean();
                                    orderBean.setIsGift(glb.getIsGift());
                                    orderBean.setSkuName(glb.getSkuName());
                                    orderBean.setRelationColumn(glb.getRelationColumn());
                                    orderBean.setRelationValue(glb.getRelationValue());
                                    orderBean.setChannelSkuId(Integer.valueOf(glb.getChannelSkuId()));
                                    orderBean.setSkuImage(glb.getSkuImages());
                                    orderBean.setBackCount(orderNumber);
                                    orderBean.setSkuPrice(glb.getSkuPrice());
                                    orderBean.setSkuUnit(glb.getSkuUnit());
                                    orderBean.setSkuCode(glb.getSkuCode());
                                    orderBeens.add(orderBean);
                                }
                            } else {
                                // Without an in-memory list the quantity goes to the returns cart
                                // keyed by shop and volume: the stored count is read and added to,
                                // e.g. 4 already stored plus 2 chosen stores 6.
                                int count = orderNumber + ReturnsCartUtil.queryOrderRequireCount(MainApplication.shopId, volume);//购物车已有的数量
                                ReturnsCartUtil.insertOrReplace(MainApplication.shopId, volume, count);
                            }
                            // Flags the hosting returns list activity as changed when this adapter
                            // is shown in it.
                            if (context instanceof ShopReturnsListActivity) {
                                ((ShopReturnsListActivity) context).isChange = true;
                            }
                        } else {
                            // Ordering mode adds to the shopping cart keyed by shop, volume and
                            // goods type in the same read-add-write way, then broadcasts
                            // REFRESH_NUMBER so receivers can update the cart count.
                            int count = orderNumber + ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, volume, glb.getType());//购物车已有的数量
                            ShoppingCartUtil.insertOrReplace(MainApplication.shopId, volume, count, glb.getType());
                            context.sendBroadcast(new Intent("REFRESH_NUMBER"));
                        }
                    }
                }, isReturns, 0);
            }
        });


        // Runs after the sale-status branch, so in returns mode the button text is 退货 while the
        // colour and background chosen above stay.
        if (isReturns) {
            btOrder.setText("退货");
        }

        // Returns mode and status "2" goods open the common detail page, told apart by the integer
        // code passed; other goods in ordering mode open the salesman detail page with
        // channelSkuId in the bundle.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseGoodsBean bean = dataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("channelSkuId", bean.getChannelSkuId());
                if (isReturns) {
                    GoodsDetailsCommonalityActivity.startActivity(context, bean.getChannelSkuId(), 33, null, null);
                } else {
                    if (glb.getSaleStatus().equals("2")) {
                        GoodsDetailsCommonalityActivity.startActivity(context, bean.getChannelSkuId(), 34, null, null);
                    } else {
                        ToolUtils.transmitDataFromPageToPage(context, GoodsDetailsSalesmanActivity.class, bundle);
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_salesman_collect_list ;

    }
}
