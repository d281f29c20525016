/*
 * Shows the lines of one return order, fetched page by page from the server through the
 * visit-server presenter, whose replies arrive in showSuccessResult and showErrorResult. The
 * arguments read in onCreate pick one of two modes. One is a read-only list with pull-to-refresh
 * and load-more. The other is a refuse mode that keeps requesting pages until every line is
 * loaded, lets lines be deleted by long press, and shows a running count and amount with a
 * resubmit button. Both modes use orderBeens as the backing list and reuse one request object
 * whose offset is rewritten before each call, and resubmitting copies the remaining lines into a
 * global goods list before opening the bill screen.
 */
package com.melrano.pgs.activity.record;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GenerateBillsActivity;
import com.melrano.pgs.adapter.BackOrderDetailsListAdapter;
import com.melrano.pgs.adapter.BackRefuseAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.order.BackOrderBean;
import com.melrano.pgs.model.order.BackOrderListBean;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackOrderDetailsListFragment extends BaseFragment implements VisitServerView{
    /**请求数据的参数集合*/
    private HttpParamsInfo backInfoParams;
    /**请求退货单详情的URL*/
    private String backOrderListUrl = "http://www.backend.example/pgs/mobileapi/v1/storebackmobile/skudetails/";
    private BackOrderDetailsListAdapter adapter;
    /**
     * Backing list for whichever adapter is active; refreshUi, the delete dialog and refreshData
     * change it in place, and the resubmit click reads it.
     */
    public ArrayList<BackOrderBean> orderBeens = new ArrayList<>();
    /**订单id*/
    private String backOrderId;

    /**订单商品的总数量*/
    private int total = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyRecyclerView recycleView;
    /**
     * Null until showHintView first runs; HintUtil receives the previous view each time, and both
     * result callbacks hide it.
     */
    private View hintView = null;
    public  BackRefuseAdapter refuseAdapter;
    /**
     * Sum of price times return count from the last refreshCountAndMoney run; it is sent as
     * totalMoney on resubmit, so it stays 0.0 until that method has run.
     */
    private double mTotalSubmitMoney = 0.0;
    /**
     * Set from the arguments in initArgus; it chooses the branch taken in initData,
     * setOnClickListener, refreshUi and showHintView.
     */
    private boolean isRefuse;
    /**
     * Lets only one delete dialog be open at a time. It is reset when the dialog is dismissed.
     */
    private boolean isLongClick =true;

    ImageView ivToListTop;
    /**描述: 全选的CheckBox*/
    CheckBox cbAllSelected;
    /**描述: 订单总数量*/
    TextView tvSelectedCount;
    /**描述: 应付款和实付款*/
    TextView tvShouldPayMoney;
    View viewRemark;
    TextView tvRemark;
    /**描述: 提交按钮*/
    Button btSubmit;
    /**描述: 购物车底部布局*/
    LinearLayout shopcarSubmit;
    Unbinder unbinder;
    /**
     * Read from the arguments and only passed on to the bill screen.
     */
    private int version;
    View viewLoading;
    IVisitServerPresenter visitServerPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first so that backOrderId is set before the request URL is built from
        // it.
        initArgus();
        setContentView(R.layout.fragment_salesman_order_details_list);
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recycleView = (MyRecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLinearLayoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.diver_line)));
        viewLoading = findViewById(R.id.view_loading);
    }

    @Override
    protected void initData() {
        visitServerPresenter = new VisitServerPresenterImpl(mContext,this);
        // Refuse mode starts loading at offset 0 straight away and sets up the resubmit bar;
        // shopcarSubmit and btSubmit come from the ButterKnife binding in onCreateView, so this
        // relies on running after it.
        if (isRefuse) {
            setBackOrderListHttpParams(0, false, false, false);
            attemptToServer(mContext, backInfoParams);
            shopcarSubmit.setVisibility(View.VISIBLE);
            findViewById(R.id.cb_all_selected).setVisibility(View.GONE);
            findViewById(R.id.view_remark).setVisibility(View.GONE);
            findViewById(R.id.tv_remark).setVisibility(View.GONE);
            refuseAdapter=new BackRefuseAdapter(getActivity(), orderBeens);
            refuseAdapter.setReturns(true);
            // Every change the adapter reports recomputes the count and amount.
            refuseAdapter.setChatback(new AddShopingCallback() {
                @Override
                public void onCallback(String data, int city) {
                    refreshCountAndMoney();
                }
            });
            recycleView.setAdapter(refuseAdapter);
            btSubmit.setText("再次提交");
        } else {
            shopcarSubmit.setVisibility(View.GONE);
            // The read-only adapter is created here but is attached only when the first page
            // arrives in refreshUi.
            adapter = new BackOrderDetailsListAdapter(mContext, orderBeens);
        }
    }


    /**描述: 刷新购物车的数量和需要支付的钱*/
    private void refreshCountAndMoney() {
        // Example: two lines priced "2.5" with return count 4 and "1" with return count 3 give
        // 2.5*4 + 1*3 = 13.0, which is stored in mTotalSubmitMoney and shown with a leading ¥.
        double money = 0f;
        for (int i = 0; i < orderBeens.size(); i++) {
            BackOrderBean bean = orderBeens.get(i);
            double price = NumberUtils.parseDouble(orderBeens.get(i).getSkuPrice());
            money = money + price * bean.getBackCount();
        }
        mTotalSubmitMoney = money;
        String price = "¥" + StringUtil.format(money);
        ToolUtils.showPriceStye(mContext, tvShouldPayMoney, price);

        // The count is the number of lines, not the sum of return counts, padded by one space on
        // each side; only those two padding characters get the dark gray span.
        SpannableStringBuilder builder = new SpannableStringBuilder(" " + orderBeens.size() + " ");

        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.DKGRAY), builder.length()-1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectedCount.setText(builder);
    }


    /** 获取Activity传递过来的参数======================初始化数据区============================*/
    public void initArgus() {
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: a null id, read-only mode and version
        // 0.
        if (bundle != null) {
            backOrderId = bundle.getString("orderId");
            isRefuse = bundle.getBoolean("isRefuse", false);
            version = bundle.getInt("version");
        }
    }

    /** 封装退货单详情HttpParams
     * */
    public void setBackOrderListHttpParams(final int offset, boolean isShowAnimation, boolean isClose, boolean showSubmitDialog) {
        // The request object is built only once, so its URL keeps the backOrderId known at the
        // first call; later calls change only the loading flags and the paging map.
        if (backInfoParams == null) {
            backInfoParams = new HttpParamsInfo();
            backInfoParams.setTag(getClassName());
            backInfoParams.setUrl(backOrderListUrl + backOrderId);
            backInfoParams.setRequestMethod(0);
        }
        backInfoParams.setShowBigLoadAnimation(isShowAnimation);
        backInfoParams.setCloseBigLoadAnimation(isClose);
        backInfoParams.setShowSubmitDialog(showSubmitDialog);

        // Each call puts in a new map; pages are always 10 lines, and offset is the number of
        // lines already held, or 0 for a fresh load.
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("offset", "" + offset);
        backInfoParams.setParams(params);
    }

    @Override
    public void attemptToServer(Context context, HttpParamsInfo httpParams) {
        visitServerPresenter.visitToServer(context, httpParams);
    }

    @Override
    public void showProgress(boolean isSmallLoading, boolean isShowAnimation) {
        // Only the small inline loader is handled here; the animation flag is ignored.
        if (isSmallLoading) {
            ViewUtils.setViewVisible(viewLoading);
        }
    }

    @Override
    public void closeProgress(boolean isSmallLoading, boolean isShowAnimation) {
        if (isSmallLoading) {
            ViewUtils.setViewGone(viewLoading);
        }
    }

    @Override
    public void showSuccessResult(String resultJsonData, String desc) {
        // The hint is hidden first so that refreshUi can show it again if the fresh list turns out
        // to be empty.
        ViewUtils.setViewGone(hintView); refreshUi(resultJsonData);
    }

    @Override
    public void showErrorResult(int errorCode, String resultJsonData, String desc) {
        // The spinner is always stopped; only error code -55 shows a hint view (type -2), and
        // other errors leave the list as it was.
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(hintView);
        if (errorCode == -55) {
            showHintView(-2);
        }
    }

    @Override
    protected void setOnClickListener() {
        if (isRefuse) {
            // Refuse mode loads every page itself in refreshUi, so pull-to-refresh is turned off
            // and a long press deletes a line instead.
            swipeRefreshLayout.setEnabled(false);
            recycleView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    if(isLongClick){
                        isLongClick=false;
                        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(getActivity());
                        View inflate = View.inflate(getActivity(), R.layout.dialog_import_goods_cart, null);
                        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
                        inflate.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        tvTitle.setText("确认要删除此商品吗?");
                        dialogBuilder.setCustomView(inflate);
                        dialogBuilder.withMessage(null);
                        dialogBuilder.withTitle(null).withDuration(400).withType(5).
                                withButton1Text("取消", R.color.text_black).withButton2Text("确认", R.color.blue_5199f8).showDelete(false).
                                setButton1Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogBuilder.dismiss();
                                        isLongClick=true;
                                    }
                                }).
                                setButton2Click(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position is the one captured at the long press; the line
                                        // is removed from the shared list, the adapter is redrawn
                                        // and the totals are recomputed, so the next resubmit
                                        // sends neither this line nor its amount.
                                        orderBeens.remove(position);
                                        refuseAdapter.notifyDataSetChanged();
                                        refreshCountAndMoney();
                                        dialogBuilder.dismiss();
                                        isLongClick=true;
                                    }

                                });
                        // Closing the dialog any other way also frees the guard.
                        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                isLongClick=true;
                            }
                        });
                        dialogBuilder.show();
                    }
                    // Returning true consumes the long press, so a press made while a dialog is
                    // already open is swallowed too.
                    return true;
                }
            });
        } else {
            ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
                @Override
                public void onRefreshListener() {
                    if (isRefuse) {
                        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                        return;
                    }
                    // A pull refresh reloads from offset 0 and resets isLoadMore so that refreshUi
                    // replaces the rows rather than appending them.
                    isLoadMore = false;
                    setBackOrderListHttpParams(0, false, false, false);
                    attemptToServer(mContext, backInfoParams);
                }
            });

            recycleView.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    int currentCount = orderBeens.size();
                    // More is loaded only when fewer than total lines are held and at least one
                    // full page of 10 is already shown. Example: with total 23, holding 10
                    // requests offset 10 and holding 20 requests offset 20; holding 23, or fewer
                    // than 10, marks the list as ended.
                    if (currentCount < total && currentCount >= NumberUtils.parseInt("10")) {
                        isLoadMore = true;
                        setBackOrderListHttpParams(currentCount, false, false, false);
                        attemptToServer(mContext, backInfoParams);
                    } else {
                        recycleView.loadMoreEnd();
                    }
                }
            });

        }
    }


    /**
     * Replaces all lines and recomputes the totals; it notifies refuseAdapter, which initData
     * creates only in refuse mode.
     */
    public void refreshData(List<BackOrderBean> beanList) {
        orderBeens.clear();
        orderBeens.addAll(beanList);
        refuseAdapter.notifyDataSetChanged();
        refreshCountAndMoney();
    }


    /**
     * 刷新界面,参数resultDataJson为服务器返回的json格式的退货单商品数据
     */
    public void refreshUi(String resultDataJson) {
        ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
        // Each reply carries one page in results and the overall line count in total, and total is
        // updated on every page.
        BackOrderListBean orderBean = JSON.parseObject(resultDataJson, BackOrderListBean.class);
        List<BackOrderBean> back = orderBean.getResults();
        total = NumberUtils.parseInt(orderBean.getTotal());

        if (!isRefuse) {
            // Read-only mode appends on load more; otherwise it replaces the rows, attaches the
            // adapter, and shows hint type -1 when orderBeens is empty.
            if (isLoadMore) {
                adapter.addData(back);
            }else {
                adapter.refresh(back);
                recycleView.setAdapter(adapter);
                if(orderBeens.size() ==0) {
                    showHintView(-1);
                }
            }
        }else {
            // Refuse mode appends each page and, while the last page was not empty and fewer than
            // total lines are held, requests the next page at the current size. Example: with
            // total 23 it loads pages of 10, 10 and 3, then stops because 23 is not below 23; an
            // empty page also stops the chain.
            ivToListTop.setVisibility(View.VISIBLE);
            orderBeens.addAll(back);
            refuseAdapter.notifyDataSetChanged();
            refreshCountAndMoney();
            if (back != null && !back.isEmpty() && orderBeens.size() < total) {
                setBackOrderListHttpParams(orderBeens.size(), false, false, false);
                attemptToServer(mContext, backInfoParams);
            }
        }
    }

    /**描述: 展示提示视图界面*/
    public void showHintView(int hintViewType) {
        hintView = HintUtil.getHintView(hintViewType, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object data) {
                // Retrying from the hint view restarts at offset 0 and requests the submit dialog.
                // Refuse mode appends every reply, so there it goes on after the lines it holds.
                isLoadMore = false;
                setBackOrderListHttpParams(isRefuse ? orderBeens.size() : 0, false, false, true);
                attemptToServer(mContext, backInfoParams);
            }
        });
    }

    @Override
    public void onPagerChange(int position) {
        // Only pager position 1 triggers a fresh load from offset 0, with both the show and close
        // big-animation flags set.
        if (position == 1) {
            isLoadMore = false;
            setBackOrderListHttpParams(0, true, true, false);
            attemptToServer(mContext, backInfoParams);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ButterKnife binding fills the view fields and click handlers; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so they are null after the view is destroyed.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_list_top:
                recycleView.smoothScrollToPosition(0);
                break;
            case R.id.bt_submit:
                // A new global list is made on each submit, so the bill screen sees only the lines
                // still held, each turned into a goods bean with its count and channel id as
                // strings.
                MainApplication.selectedGoodsList = new ArrayList<>();
                for (BackOrderBean b : orderBeens) {
                    BaseGoodsBean goods=new BaseGoodsBean();
                    goods.setIsGift(b.getIsGift());
                    goods.setSkuName(b.getSkuName());
                    goods.setRelationColumn(b.getRelationColumn());
                    goods.setRelationValue(b.getRelationValue());
                    goods.setSkuImages(b.getSkuImage());
                    goods.setStockoutPrice(b.getSkuPrice());
                    goods.setSkuUnit(b.getSkuUnit());
                    goods.setOrderRequireCount(b.getBackCount()+"");
                    goods.setSkuCode(b.getSkuCode());
                    goods.setChannelSkuId(b.getChannelSkuId()+"");
                    MainApplication.selectedGoodsList.add(goods);
                }
                Bundle bundle = new Bundle();
                //传递订单商品的总金额
                bundle.putDouble("totalMoney", mTotalSubmitMoney);
                bundle.putBoolean("IsReturns",true);
                bundle.putString("orderId",backOrderId);
                bundle.putInt("version", version);
                Intent i = new Intent(mContext, GenerateBillsActivity.class);
                i.putExtras(bundle);
                // The request is started from the host activity with code 1, so the result goes to
                // the activity and not to this fragment.
                getActivity().startActivityForResult(i, 1);
                break;
        }
    }

}
