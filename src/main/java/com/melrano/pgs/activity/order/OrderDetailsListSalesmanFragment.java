/*
 * Shows the goods lines of one salesman order as a paged list with a coloured total, and lets the
 * salesman cancel the order. When deliveryType is 9, visitHttp fetches the whole detail from a
 * single endpoint. Otherwise it asks HttpFactory for a page, and the reply comes back in onFinish,
 * routed by thread name. On the first page of an order with packages, onFinish makes a second
 * request for the package rows and puts them ahead of the ordinary rows; resultFinal then picks
 * the total and showData replaces or appends the list. Cancelling goes through a confirm dialog
 * and visitHttpForCancel, and on success the cancelled goods and packages are added back into the
 * local shopping cart.
 */
package com.melrano.pgs.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsSalesmanFragmentActivity;
import com.melrano.pgs.adapter.OrderDetailsListAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.goods.OrderGoodsCancelListBean;
import com.melrano.pgs.model.manager.MGShopOrderDetailBasicMsgBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.order.OrderDetailsListBean;
import com.melrano.pgs.model.order.OrderDetailsListItemBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业务员订单详情下面页签的list界面
 */
public class OrderDetailsListSalesmanFragment extends BaseFragment {

    private String tag = "bro";
    private Button bt_cancel_order;
    /**
     * Thread name for the cancel request; onFinish compares it with THREADNAME to tell a cancel
     * reply from a page of goods.
     */
    private String THREADNAME_CANCEL = "cancel";

    /**
     * Null when the no-argument constructor is used, and visitHttp then sends no request at all.
     */
    private String orderSumId;//订单编号
    private String orderVersion;
    /**
     * Compared with 9 in visitHttp to pick the endpoint, and also handed to the adapter.
     */
    private int deliveryType;//发货方式
    /**
     * Sort direction sent with each paged request, together with sortCol.
     */
    private String sort = "desc";
    private String sortCol;
    private TextView tv_total_money;
    private LinearLayout ll_total_money;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String THREADNAME = "salesManOrderDetailGoodsMsg";
    private MyRecyclerView recycleView;
    private OrderDetailsListAdapter adapter;

    /**
     * showData changes this list in place and then calls notifyDataSetChanged on the adapter built
     * from it in initData.
     */
    private List<OrderDetailsListItemBean> detailGoodsMsgTotalData = new ArrayList<>();//需要加载的数据
    /**
     * Empty or error view, built on demand by showHintView and hidden again at the start of each
     * reply handler.
     */
    private View hintView = null;
    /**
     * Ordinary row count reported by the server, or the rows received for deliveryType 9;
     * onLoadMore compares the loaded ordinary rows against it.
     */
    private int totalItem;
    // 套餐行数：套餐只随第一页加载，翻页只数普通商品行
    private int packageRows;
    /**
     * Set by visitHttpForCancel and cleared by visitHttp, so on a failed request onFinish knows
     * which of the two was sent last.
     */
    private boolean isCancel = false;

    public OrderDetailsListSalesmanFragment() {
    }

    /**
     * @param orderSumId 订单编号
     */
    public OrderDetailsListSalesmanFragment(String orderSumId, String orderVersion, int deliveryType) {
        // All three values must come in this way; the no-argument constructor leaves orderSumId
        // null and deliveryType 0.
        this.orderSumId = orderSumId;
        this.orderVersion = orderVersion;
        this.deliveryType = deliveryType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_salesman_order_details_list);
    }

    @Override
    protected void initView() {
        ll_total_money = (LinearLayout) findViewById(R.id.ll_total_money);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        bt_cancel_order = (Button) findViewById(R.id.bt_cancel_order);

        ViewUtils.setViewVisible(ll_total_money);
        ViewUtils.setViewVisible(tv_total_money);
        findViewById(R.id.shopcar_submit).setVisibility(View.GONE);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recycleView = (MyRecyclerView) findViewById(R.id.recycleView);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        //竖直方向的
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        //设置分割线
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line));
        recycleView.addItemDecoration(divider);
    }

    @Override
    protected void initData() {
        adapter = new OrderDetailsListAdapter(mContext, detailGoodsMsgTotalData, deliveryType);
        recycleView.setAdapter(adapter);

        // First page: skip 0, 10 rows, not a load-more, no loading dialog.
        visitHttp(0, "10", false, false);
    }

    /**
     * HTTP请求
     *
     * @param skip           启始位置
     * @param limit          每页数量
     * @param isBroadCast
     * @param loadingDialog
     */
    private void visitHttp(int skip, String limit, boolean isBroadCast, boolean loadingDialog) {
        // Any list request clears the cancel flag, so a later network failure shows the hint view
        // rather than the cancel-failure dialog.
        isCancel = false;
        // Without an order id nothing is requested and no reply handler runs.
        if (orderSumId == null) {
            return;
        }
        // Kept in fields because the reply is handled later; isLoadMore decides in showData
        // whether rows are appended or replace the list.
        isLoadMore = isBroadCast;
        isShowLoadingDialog = loadingDialog;
        // Orders with deliveryType 9 come from one unpaged request whose reply is handled inline;
        // skip and limit are not used on this path.
        if (deliveryType == 9) {
            Map<String, String> map = HttpFactory.getOrderDetailBasicMsg(orderSumId);
            VolleyUtils.volleyHttps(mContext, isShowLoadingDialog, getClassName(), 0, "http://api.example/pgs/mobileapi/v1/storageSalesMobile/getStoreSaleOrderDetail", map, null,
                    new ResponseSListener(getActivity()) {
                        @Override
                        public void onSuccess(String response, int time) {
                            ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                            ViewUtils.setViewGone(hintView);
                            MGShopOrderDetailBasicMsgBean shopOrderDetailBasicMsgBean = JSON.parseObject(response, MGShopOrderDetailBasicMsgBean.class);
                            // Every row of this reply is an ordinary item (type 2), and the whole
                            // list arrives at once.
                            List<OrderDetailsListItemBean> orderDetails = shopOrderDetailBasicMsgBean.getOrderDetails();
                            for (OrderDetailsListItemBean itemBean : orderDetails) {
                                itemBean.setItemType(2);
                            }
                            // Set to the number of rows received, since the complete list came in
                            // this one reply.
                            totalItem = orderDetails.size();

                            String s = "合计：¥" + shopOrderDetailBasicMsgBean.getOrderAmount();
                            SpannableStringBuilder style = new SpannableStringBuilder(s);
                            // The span starts at index 3, the ¥ after the three-character label,
                            // so the sign and the amount take the price colour: in "合计：¥12.5" it
                            // colours "¥12.5".
                            style.setSpan(new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.goods_price_color))
                                    , 3, s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            showData(orderDetails, style);
                        }
                    }, new ResponseErrorListener() {
                        @Override
                        public void onFailure(int time) {
                            ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                            ViewUtils.setViewGone(hintView);
                            ToastUtils.showToast("服务连接出错...", Toast.LENGTH_SHORT);
                        }
                    });
        } else {
            // Other orders are paged: skip and limit go to the server as strings, and the reply
            // reaches onFinish under THREADNAME.
            Map<String, String> mapData = HttpFactory.getOrderDetailGoodsMsg(orderSumId, null, sortCol, sort, skip + "", limit, null);
            HttpFactory.visitHttp(mContext, this, THREADNAME, "saleOrderDetail/getOrderDetailPageList.do?", mapData);
        }
    }

    /**
     * Takes the parsed page and the rows to show (packages first when requestMealData ran),
     * records the server's total, picks the amount by the first row's order status, reveals the
     * cancel button if allowed and hands the rows to showData.
     */
    private void resultFinal(OrderDetailsListBean orderDetailsListBean, List<OrderDetailsListItemBean> aaData) {

        totalItem = orderDetailsListBean.getTotal();

        //订单状态
        String orderStatus = aaData.isEmpty() ? "" : aaData.get(0).getOrderStatus();

        // Default for any other status; statuses 0, 1 and 2 also show the required amount, 3 the
        // sent-out amount and 4 the received amount.
        String money = "合计：¥" + orderDetailsListBean.getOrderRequireAmount();
        if ("0".equals(orderStatus)) {
            /**
             * 订货
             */
            money = "合计：¥" + orderDetailsListBean.getOrderRequireAmount();
        } else if ("1".equals(orderStatus)) {
            /**
             * 订货
             */
            money = "合计：¥" + orderDetailsListBean.getOrderRequireAmount();
        } else if ("2".equals(orderStatus)) {
            money = "合计：¥" + orderDetailsListBean.getOrderRequireAmount();
        } else if ("3".equals(orderStatus)) {
            /**
             * 配送
             */
            money = "合计：¥" + orderDetailsListBean.getOrderSendoutAmount();
        } else if ("4".equals(orderStatus)) {
            /**
             * 收货
             */
            money = "合计：¥" + orderDetailsListBean.getOrderRecAmount();
        }
        SpannableStringBuilder style = new SpannableStringBuilder(money);
        style.setSpan(new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(R.color.goods_price_color))
                , 3, money.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The button is only ever made visible here; nothing in this class hides it again.
        if (orderDetailsListBean.getCanCancel()) {
            ViewUtils.setViewVisible(bt_cancel_order);
        }
        showData(aaData, style);
    }

    /**
     * Second step for the first page of an order with packages: fetches the package rows, tags
     * them type 1 and places them before the ordinary rows of the page already parsed. On failure
     * only a toast appears, so none of that page's rows are shown.
     */
    private void requestMealData(final OrderDetailsListBean orderDetailsListBean) {
        VolleyUtils.volleyHttps(mContext, isShowLoadingDialog, getClassName(), 0, "http://api.example/pgs/mobileapi/v1/saleOrderPackages/getByOrderForOrderer/" + orderSumId, null, null,
                new ResponseSListener(getActivity()) {
                    @Override
                    public void onSuccess(String response, int time) {
                        List<OrderDetailsListItemBean> aaData = orderDetailsListBean.getAaData();
                        for (OrderDetailsListItemBean itemBean : aaData) {
                            itemBean.setItemType(2);
                        }
                        Log.d("OrderDetailsListSalesma", "普通订单的json是 : " + JSON.toJSONString(aaData));

                        List<OrderDetailsListItemBean> detailsListItemBeen = JSON.parseArray(response, OrderDetailsListItemBean.class);
                        for (OrderDetailsListItemBean itemBean : detailsListItemBeen) {
                            itemBean.setItemType(1);
                        }
                        Log.d("OrderDetailsListSalesma", "套餐订单的json是 : " + JSON.toJSONString(detailsListItemBeen));
                        // Lets onLoadMore subtract package rows, which arrive only with the first
                        // page; e.g. 2 packages plus 10 goods give 12 rows but a next skip of 10.
                        packageRows = detailsListItemBeen.size();
                        // Packages come first, then the ordinary rows, in one list.
                        detailsListItemBeen.addAll(aaData);
                        resultFinal(orderDetailsListBean, detailsListItemBeen);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onFailure(int time) {
                        ToastUtils.showToast("服务连接出错...", Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onFinish(boolean status, String respond, String threadName) {
        super.onFinish(status, respond, threadName);
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(hintView);
        if (status) {
            PublicBean publicBean = JSON.parseObject(respond, PublicBean.class);
            String flag = publicBean.getResultFlag();
            // Flag 11 is handed to UserUtil.userPastDue and nothing else is done with the reply.
            if ("11".equals(flag)) {
                UserUtil.userPastDue(mContext);
                return;
            }
            // Only flag 1 counts as success; any other flag shows the server's message as a toast.
            if ("1".equals(flag)) {
                if (THREADNAME_CANCEL.equals(threadName)) {
                    //取消订单后标记需要刷新
                    SharedPrefUtil sharedPrefUtil = new SharedPrefUtil(mContext, "shouldRefresh");
                    sharedPrefUtil.putBoolean("sManOrderCancle", true);
                    sharedPrefUtil.commit();

                    // The cancel reply lists the returned skus and packages with their counts.
                    OrderGoodsCancelListBean orderGoodsCancelListBean = JSON.parseObject(respond, OrderGoodsCancelListBean.class);
                    List<OrderGoodsCancelListBean.SkusBean> goodsUsersSkus = orderGoodsCancelListBean.getSkus();
                    // Each returned sku is added to what the cart already holds for this shop
                    // under type 1, e.g. 3 returned and 2 in the cart stores 5.
                    for (OrderGoodsCancelListBean.SkusBean skusBean : goodsUsersSkus) {
                        String shopId = MainApplication.shopId;
                        String channelSkuId = skusBean.getChannelSkuId() + "";
                        int count = skusBean.getCount();
                        int cartCount = ShoppingCartUtil.queryOrderRequireCount(shopId, channelSkuId, 1);
                        count = count + cartCount;
                        ShoppingCartUtil.insertOrReplace(shopId, channelSkuId, count, 1);//1为普通商品
                    }

                    List<OrderGoodsCancelListBean.PackageBean> package1 = orderGoodsCancelListBean.getPackages();
                    // Packages are merged the same way, keyed by package id under cart type 2.
                    for (OrderGoodsCancelListBean.PackageBean packageBean : package1) {
                        String shopId = MainApplication.shopId;
                        String channelSkuId = packageBean.getPackageId() + "";
                        int count = packageBean.getCount();
                        int cartCount = ShoppingCartUtil.queryOrderRequireCount(shopId, channelSkuId, 2);
                        count = count + cartCount;
                        ShoppingCartUtil.insertOrReplace(shopId, channelSkuId, count, 2);//2为套餐
                    }

                    showCancelSucceedDialog();
                } else if (THREADNAME.equals(threadName)) {
                    OrderDetailsListBean orderDetailsListBean = JSON.parseObject(respond, OrderDetailsListBean.class);
                    Log.d("OrderDetailsListSalesma", "respond : " + respond);
                    int packageCount = orderDetailsListBean.getPackageCount();
                    // On the first page, orders with packages need a second request before anything
                    // is shown. Without packages, and on later pages, the ordinary rows are shown
                    // straight away.
                    if (packageCount > 0 && !isLoadMore) {
                        Log.d("OrderDetailsListSalesma", "packageCount > 0 , 第一页, 去请求套餐");
                        requestMealData(orderDetailsListBean);
                    } else {
                        List<OrderDetailsListItemBean> aaData = orderDetailsListBean.getAaData();
                        Log.d("OrderDetailsListSalesma", "packageCount <= 0 或非第一页, 不去请求套餐");
                        // Rows of a later page, or of an order without packages, are all ordinary
                        // items.
                        for (OrderDetailsListItemBean itemBean : aaData) {
                            itemBean.setItemType(2);
                        }
                        resultFinal(orderDetailsListBean, aaData);
                    }
                }
            } else {
                ToastUtils.showToast(publicBean.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {
            // A failed cancel offers a retry dialog; a failed list request shows the error hint
            // view of type -2.
            if (isCancel) {
                showCancelFailureDialog();
            } else {
                showHintView(-2);
            }
        }
    }

    /**
     * Sets the total text, then either appends rows for a load-more, clearing isLoadMore
     * afterwards, or replaces the whole list and shows the empty hint view (type -1) when the new
     * list is empty.
     */
    private void showData(List<OrderDetailsListItemBean> aaData, SpannableStringBuilder style) {
        tv_total_money.setText(style);
        Log.d("OrderDetailsListSalesma", "加载前的数据是 : " + JSON.toJSONString(aaData));

        if (isLoadMore) {
            detailGoodsMsgTotalData.addAll(aaData);
            adapter.notifyDataSetChanged();
            isLoadMore = false;
        } else {
            detailGoodsMsgTotalData.clear();
            detailGoodsMsgTotalData.addAll(aaData);
            adapter.notifyDataSetChanged();
            if (aaData.size() == 0) {
                showHintView(-1);
            }
        }
    }

    @Override
    protected void setOnClickListener() {
        bt_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

        // Pull to refresh reloads the first page and replaces the list.
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(0, "10", false, false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Package rows are left out, as the server's skip and total count only ordinary
                // rows.
                int size = detailGoodsMsgTotalData.size() - packageRows;
                // Asks for the next page only if fewer rows are loaded than the total and at least
                // 10 came in; e.g. 20 of 25 loads skip 20, while 7 of 25 or 25 of 25 ends loading.
                if (size < totalItem && size >= NumberUtils.parseInt("10")) {
                    visitHttp(size, "10", true, false);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Asks for confirmation first; only the confirm button sends the cancel request, with a
     * loading dialog.
     */
    private void cancelOrder() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View view = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText("是否确定要取消该订单？");
        tvContent.setText("取消订单后,商品会退回到购物车");
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null)
                .withDuration(400)
                .withType(5)
                .withButton1Text("取消", R.color.text_black)
                .withButton2Text("确认", R.color.blue_5199f8)
                .showDelete(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                visitHttpForCancel(true);
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Shown after a successful cancel and built non-cancelable; both buttons finish the hosting
     * activity, the second after opening the salesman goods screen with this class's name as
     * fromClass.
     */
    private void showCancelSucceedDialog() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View view = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTitle.setText("取消订单成功!");
        tvContent.setText("商品已退回到购物车");
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null)
                .withDuration(400)
                .isCancelable(false)
                .withType(5)
                .withButton1Text("取消", R.color.text_black)
                .withButton2Text("进入购物车", R.color.blue_5199f8)
                .showDelete(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        getActivity().finish();
                    }
                }).setButton2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳入购物车界面
                Intent intent = new Intent(mContext, GoodsSalesmanFragmentActivity.class);
                intent.putExtra("fromClass", getClassName());
                startActivity(intent);
                dialogBuilder.dismiss();
                getActivity().finish();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Shown when a cancel request fails at network level; the retry button sends the same cancel
     * request again.
     */
    private void showCancelFailureDialog() {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View view = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
        TextView edQuantity = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        edQuantity.setText("取消订单失败");
        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null)
                .withDuration(400)
                .withType(5)
                .withButton1Text("取消", R.color.text_black)
                .withButton2Text("重试", R.color.blue_5199f8)
                .showDelete(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                visitHttpForCancel(true);
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * HTTP请求
     * 取消订单操作
     */
    private void visitHttpForCancel(boolean loadingDialog) {
        // Set before sending so onFinish can tell a failed cancel from a failed list load.
        isCancel = true;
        isShowLoadingDialog = loadingDialog;
        Map<String, String> map = HttpFactory.cancelOrder(orderSumId, orderVersion);
        request = HttpFactory.visitHttp(mContext, this, THREADNAME_CANCEL, "saleOrderSum/cancelOrder.do?", map);
    }

    @Override
    public void onPagerChange(int currentItem) {
        // Index 1 is this fragment's place in the order detail pager, so selecting it reloads the
        // first page.
        if (currentItem == 1) {
            visitHttp(0, "10", false, false);
        }
    }

    /**
     * Builds or reuses the hint view over the list, whose callback retries the first page; -1 is
     * used for an empty list and -2 for a failed load.
     */
    private void showHintView(int type) {
        hintView = HintUtil.getHintView(type, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(0, "10", false, false);
            }
        });
    }
}
