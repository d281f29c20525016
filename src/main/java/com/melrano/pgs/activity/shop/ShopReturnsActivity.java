/*
 * Shows the returns cart of the current shop. It loads the channelSkuIds of the local ReturnsCart
 * rows for MainApplication.shopId, posts them to the server, and rebuilds goodsList from the JSON
 * reply. It then copies local quantities and select states onto the rows and recomputes the
 * totals. A confirmed long press deletes a row both from local storage and from the adapter.
 * Adding goods opens ShopReturnsListActivity with request code 0, and submitting opens
 * GenerateBillsActivity with code 1. On an OK result, code 0 reloads the list and code 1 empties
 * it.
 */
package com.melrano.pgs.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GenerateBillsActivity;
import com.melrano.pgs.activity.home.GoodsDetailsCommonalityActivity;
import com.melrano.pgs.adapter.ShoppingCarSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.db.ReturnsCart;
import com.melrano.pgs.db.utils.ReturnsCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ShopReturnsActivity extends BaseActivity {

    LoadMoreListView lvRefresh;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout linRight;
    LinearLayout linRight0;
    ImageView imvLeft;
    ImageView imvRight;
    ImageView imvRight0;
    ImageView ivToListTop;
    TextView tvShouldPayMoney;
    TextView tvSelectedCount;
    Button btSubmit;
    private ShoppingCarSalesmanAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; each change here is followed by
     * notifyDataSetChanged or an adapter call, and the same instance is handed to
     * GenerateBillsActivity through MainApplication.
     */
    private ArrayList<BaseGoodsBean> goodsList = new ArrayList<>();
    /**
     * Shop passed by the caller under the key ShopDetailsBeans; it must be present, because
     * initView calls getStoreName on it, and it is forwarded to both child screens.
     */
    private ShopDetailsBeans detailsBean;
    /**
     * Holds the view HintUtil last returned; it is passed back in on each call and hidden before a
     * new server result is applied.
     */
    private View hintView = null;
    private double mTotalSubmitMoney = 0;//提交订单欲付款金额

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_sm_goods_shopcar);
    }

    @Override
    protected void initView() {
        detailsBean = (ShopDetailsBeans) getIntent().getSerializableExtra("ShopDetailsBeans");
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        imvLeft.setImageResource(R.drawable.salesman_goods_goodlist_goback);
        imvRight0.setImageResource(R.drawable.sales_man_reject);
        imvRight.setImageResource(R.drawable.sales_man_add_circle);
        setDivTitle("退货", detailsBean.getStoreName());

        // Returns rows have no select-all checkbox and no remark field, so those views of the cart
        // layout are hidden.
        findViewById(R.id.cb_all_selected).setVisibility(View.GONE);
        findViewById(R.id.view_remark).setVisibility(View.GONE);
        findViewById(R.id.tv_remark).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Any change the adapter reports recomputes the totals; the state and position arguments
        // are not used.
        adapter = new ShoppingCarSalesmanAdapter(this, goodsList, new AddShopingCallback() {
            @Override
            public void onCallback(String state, int position) {
                refreshSelectedCountAndMoney();
            }
        }, null);
        adapter.setReturns(true);
        lvRefresh.setAdapter(adapter);

        // The -5 hint is shown before the first load; visitHttp then hides it or replaces it with
        // its own result.
        showHintView(-5);

        findViewById(R.id.view_loading).setVisibility(View.GONE);
        visitHttp();
    }

    /**
     * Reloads the screen from local storage and the server. Called from initData, from swipe
     * refresh and after an OK result from ShopReturnsListActivity.
     */
    public void visitHttp() {
        L.d(getClass(), "visitHttp...");
        // A request is made only when the local cart has rows. With none, the list and totals are
        // cleared and the -5 hint is shown.
        List<ReturnsCart> returnsCartList = ReturnsCartUtil.queryReturnsCartList(MainApplication.shopId);
        if (returnsCartList != null && returnsCartList.size() > 0) {
            L.d(getClass(), "visitHttp size=" + returnsCartList.size());
            // Ids keep the local row order and are sent as List.toString, so ids A1 and B2 go out
            // as the body [A1, B2].
            List<String> channelSkuIdList = new ArrayList<>();
            for (ReturnsCart cart : returnsCartList) {
                channelSkuIdList.add(cart.getChannelSkuId());
            }

            // 1 = POST
            VolleyUtils.volleyHttps(context, true, getClassName(), 1, "http://www.api-host.example/mobileapi/v1/sku/channelskusofsalecart", null, channelSkuIdList.toString(), new ResponseSListener(this) {
                @Override
                public void onSuccess(String data, int flag) {
                    // Both callbacks first end the refresh or load-more state, then hide the
                    // previous hint.
                    ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
                    ViewUtils.setViewGone(hintView);
                    List<BaseGoodsBean> beanList = JSON.parseArray(data, BaseGoodsBean.class);
                    // An empty reply shows the -3 hint but still falls through, which clears the
                    // list and sets the totals to zero.
                    if (beanList.size() == 0) {
                        showHintView(-3);
                    }
                    goodsList.clear();
                    goodsList.addAll(beanList);
                    // Must run after goodsList is filled and before the totals, because it writes
                    // the quantities that the totals read.
                    perfectGoodsInfo();
                    adapter.notifyDataSetChanged();
                    refreshSelectedCountAndMoney();
                }
            }, new ResponseErrorListener() {
                @Override
                public void onFailure(int flag) {
                    ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
                    ViewUtils.setViewGone(hintView);
                    // goodsList keeps its previous rows on failure; only the -2 hint is shown.
                    showHintView(-2);
                }
            });
        } else {
            ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
            goodsList.clear();
            adapter.notifyDataSetChanged();
            refreshSelectedCountAndMoney();
            showHintView(-5);
        }
    }

    /**
     * Re-reads local storage and, for each server bean, copies the quantity and select status from
     * the first local row with the same channelSkuId. A bean with no local row keeps its server
     * values. The cost is the number of goods times the number of local rows.
     */
    public void perfectGoodsInfo() {
        List<ReturnsCart> shopingDatas = ReturnsCartUtil.queryReturnsCartList(MainApplication.shopId);
        for (int i = 0; i < goodsList.size(); i++) {
            BaseGoodsBean BaseGoodsBean = goodsList.get(i);
            for (int j = 0; j < shopingDatas.size(); j++) {
                ReturnsCart shopingData = shopingDatas.get(j);
                if (BaseGoodsBean.getChannelSkuId().equals(shopingData
                        .getChannelSkuId())) {
                    BaseGoodsBean.setOrderRequireCount(String.valueOf(shopingData
                            .getOrderRequireCount()));
                    BaseGoodsBean.setChecked(shopingData.getSelectStatus());
                    break;
                }
            }
        }
    }

    /**
     * Sums price times quantity over every row, whatever its checked state, and stores the sum in
     * mTotalSubmitMoney. For example, rows priced 12.5 with quantity 2 and 3 with quantity 1 give
     * 25 + 3 = 28, shown as ¥ plus StringUtil.format(28).
     */
    private void refreshSelectedCountAndMoney() {
        double money = 0;

        for (int i = 0; i < goodsList.size(); i++) {
            BaseGoodsBean goods = goodsList.get(i);
            double price = NumberUtils.parseDouble(goodsList.get(i)
                    .getStockoutPrice());
            int count = NumberUtils.parseInt(goods.getOrderRequireCount());
            money += price * count;
        }
        mTotalSubmitMoney = money;
        String moneyStr = "¥" + StringUtil.format(money);
        ToolUtils.showPriceStye(MainApplication.mContext, tvShouldPayMoney,
                moneyStr);

        // The count is the number of rows, not the number of checked rows. It is padded with one
        // space on each side, and only those two spaces get the dark gray span: with 4 rows the
        // text is " 4 ", spanned at 0..1 and 2..3.
        SpannableStringBuilder builder = new SpannableStringBuilder(" " + goodsList.size() + " ");
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectedCount.setText(builder);
    }

    /**
     * Tapping the hint opens the returns list screen, the same as the lin_right button.
     */
    public void showHintView(int flag) {
        hintView = HintUtil.getHintView(flag, hintView, this.getWindow(), lvRefresh, new Callback() {
            @Override
            public void onCallback(Object obj) {
                enterGoodsReturns();
            }
        });
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_left).setOnClickListener(this);
        // Both right title buttons are made visible here; lin_right0 opens the returns records and
        // lin_right opens the goods list.
        findViewById(R.id.lin_right0).setVisibility(View.VISIBLE);
        findViewById(R.id.lin_right0).setOnClickListener(this);
        findViewById(R.id.lin_right).setVisibility(View.VISIBLE);
        findViewById(R.id.lin_right).setOnClickListener(this);

        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp();
            }
        });

        lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the list headers, so the header count is subtracted before
                // indexing goodsList.
                BaseGoodsBean bean = goodsList.get(position - lvRefresh.getHeaderViewsCount());
                GoodsDetailsCommonalityActivity.startActivity(context, bean.getChannelSkuId(), 33, null, null);
            }
        });

        lvRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                // The back-to-top button shows only while scrolling up with the first visible row
                // past 15. Moving from row 20 to 18 shows it. Moving from 10 to 9, or any move
                // down, hides it. An unchanged row leaves it as it is.
                if (firstVisibleItem > firstScroll) {
                    ViewUtils.setViewGone(ivToListTop);
                } else if (firstVisibleItem < firstScroll) {
                    if (firstVisibleItem > 15) {
                        ViewUtils.setViewVisible(ivToListTop);
                    } else {
                        ViewUtils.setViewGone(ivToListTop);
                    }
                }
                firstScroll = firstVisibleItem;
            }
        });

        lvRefresh.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // isLongClick keeps a second delete dialog from opening while one is up. Closing
                // the dialog in any way sets it back to true.
                if (isLongClick) {
                    isLongClick = false;
                    final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(ShopReturnsActivity.this);
                    View contentView = View.inflate(ShopReturnsActivity.this, R.layout.dialog_import_goods_cart, null);
                    TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                    contentView.findViewById(R.id.tv_content).setVisibility(View.GONE);
                    tvTitle.setText("确认要删除此商品吗?");
                    dialogBuilder.setCustomView(contentView);
                    dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isLongClick = true;
                        }
                    });
                    dialogBuilder.withMessage(null);
                    dialogBuilder.withTitle(null)
                            .withDuration(400)
                            .withType(5)
                            .withButton1Text("取消", R.color.text_black)
                            .withButton2Text("确认", R.color.blue_5199f8)
                            .showDelete(false)
                            .setButton1Click(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogBuilder.dismiss();
                                    isLongClick = true;
                                }
                            }).setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index is taken from the long-pressed position at confirm time.
                            // The row is deleted from local storage for the current shop and from
                            // the adapter, and then the totals are recomputed.
                            item = position - lvRefresh.getHeaderViewsCount();
                            String channelSkuId = goodsList.get(item).getChannelSkuId();
                            ReturnsCartUtil.deleteReturnsCart(MainApplication.shopId, channelSkuId);
                            adapter.delItem(item);
                            refreshSelectedCountAndMoney();
                            dialogBuilder.dismiss();
                            isLongClick = true;
                        }
                    });
                    dialogBuilder.show();
                }
                // Returning true consumes the long press even while a dialog is already open, so
                // no item click follows it.
                return true;
            }
        });
    }

    /**
     * Index of the row last confirmed for deletion; only the confirm button writes it.
     */
    private int item;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_right:
                enterGoodsReturns();
                break;
            case R.id.lin_right0:
                startActivity(new Intent(this, ShopReturnsRecordsActivity.class)
                        .putExtra("ShopDetailsBeans", detailsBean));
                break;
        }
    }

    /**
     * Request code 0: an OK result reloads the list from local storage and the server.
     */
    private void enterGoodsReturns() {
        startActivityForResult(new Intent(this, ShopReturnsListActivity.class)
                .putExtra("ShopDetailsBeans", detailsBean), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing. For code 1 the screen is emptied and shows
        // the -5 hint without a request, and no local returns rows are touched here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                visitHttp();
            } else if (requestCode == 1) {
                goodsList.clear();
                adapter.notifyDataSetChanged();
                refreshSelectedCountAndMoney();
                showHintView(-5);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity through ButterKnife, which wires onViewClicked to the two ids named
        // in its @OnClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_submit, R.id.iv_to_list_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit://提交订单
                // goodsList is shared by reference through a static field, so later changes to it
                // here are visible there. totalMoney is the value from the last totals refresh,
                // and IsReturns is passed as true.
                MainApplication.selectedGoodsList = goodsList;
                Bundle bundle = new Bundle();
                bundle.putDouble("totalMoney", mTotalSubmitMoney);
                bundle.putBoolean("IsReturns", true);
                Intent intent = new Intent(MainApplication.mContext, GenerateBillsActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_to_list_top:
                lvRefresh.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * First visible row from the previous scroll callback, compared with the next one to tell the
     * scroll direction.
     */
    int firstScroll = 0;
    /**
     * Starts true so that the first long press can open the delete dialog.
     */
    private boolean isLongClick = true;
}
