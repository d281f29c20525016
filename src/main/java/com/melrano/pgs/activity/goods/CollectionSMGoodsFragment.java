/*
 * Shows the current store's favourite goods in a paged list that can be refreshed, extended page
 * by page and edited to remove entries. initView, initData and setOnClickListener build the views,
 * the adapter and the shared response listeners, then fire the first page request. visitHttp
 * records the request kind in httpName so the one success listener can route list pages to
 * setListData and delete replies to the local removal code. The adapter holds the selection as SKU
 * ids in selectedList, and its callback redraws the counter and the select-all box; the right-hand
 * label text decides which mode changeEditState applies.
 */
package com.melrano.pgs.activity.goods;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.CollectGoodsListSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.CollectListChatCallback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.goods.CollectBean;
import com.melrano.pgs.model.goods.CollectListBean;
import com.melrano.pgs.model.net.SuccessBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListView;
import com.melrano.pgs.widget.refresh.LoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务员收藏夹商品
 */

public class CollectionSMGoodsFragment extends BaseFragment {

    private View view_loading;
    LoadMoreListView lvLoad;
    private CheckBox cb_selected;
    private Button bt_cancel_collect;
    private TextView tv_product_number;
    SwipeRefreshLayout swipeRefreshLayout;
    private View iv_to_list_top;
    private View view_line;
    private View hintView = null;
    private LinearLayout ll_cancel_collect;
    private TextView tv_right;
    /**
     * Label of the right title button, and also the edit-mode flag read by onClick and the delete
     * handler: "编辑" means normal mode, "完成" means edit mode.
     */
    private String tvRight = "编辑";
    private String storeId = "";
    /**
     * Start index sent with the next page request; reset to 0 for a fresh load and set to the
     * loaded item count before loading more.
     */
    private int offset = 0;
    /**
     * Kind of the last request sent, set by visitHttp and read by the success listener; -1 until
     * the first request.
     */
    private int httpName = -1;
    private final int HTTP_LIST = 1;

    private final int HTTP_DEL_COLLECT = 2;

  /**
   * Item count reported by the server in the last list reply, used to decide whether another page
   * exists.
   */
  protected int total = 0;
    private CollectGoodsListSalesmanAdapter adapter;
    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;
    protected List<CollectBean> collecList = new ArrayList<>();
    /**
     * Kept so each list reload can hand the current mode back to the adapter in setListData.
     */
    private Boolean isEditor = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sm_goods_collection);

    }

    @Override
    protected void initView() {
        tv_title_name= (TextView) findViewById(R.id.tv_title_name);
        setDivTitle("收藏夹", MainApplication.shopName);
        LinearLayout lin_left= (LinearLayout) findViewById(R.id.lin_left);
        lin_left.setOnClickListener(this);
        LinearLayout lin_right= (LinearLayout) findViewById(R.id.lin_right);
        lin_right.setVisibility(View.VISIBLE);
        lin_right.setOnClickListener(this);
        ImageView imv_right = (ImageView) lin_right.findViewById(R.id.imv_right);
        imv_right.setVisibility(View.GONE);
        tv_right = ((TextView) lin_right.findViewById(R.id.tv_right));
        tv_right.setText(tvRight);

        view_line = findViewById(R.id.view_line);
        ll_cancel_collect = (LinearLayout) findViewById(R.id.ll_cancel_collect);
        bt_cancel_collect = (Button) findViewById(R.id.bt_cancel_collect);
        tv_product_number = ((TextView) findViewById(R.id.tv_product_number));
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        iv_to_list_top = findViewById(R.id.iv_to_list_top);
        iv_to_list_top.setVisibility(View.GONE);

        cb_selected = ((CheckBox) findViewById(R.id.cb_selected));
    }

    @Override
    protected void initData() {
        storeId = MainApplication.shopId;
        // Needs lvLoad and collecList to exist; the adapter shares the same collecList instance,
        // so later changes to the list show after notifyDataSetChanged.
        setAdapter();
    }

    public void setAdapter() {
        adapter = new CollectGoodsListSalesmanAdapter(mContext, collecList,
                new CollectListChatCallback() {
                    @Override
                    public void onCallback() {
                        // Redraws the counter after every selection change. The span runs from
                        // index 4 to length minus 3, so it colours only the space-padded number:
                        // for 12 items the 11-character text gets red on indices 4 to 8, which
                        // hold " 12 ".
                        int sum = adapter.selectedList.size();
                        String text = "已选择了 " + sum + " 件商品";
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)), 4, text.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_product_number.setText(style);
                        // The select-all box follows the selection, ticked only when every loaded
                        // item is selected.
                        cb_selected.setChecked(sum == collecList.size());
                    }
                });
        lvLoad.setAdapter(adapter);
    }

    @Override
    protected void setOnClickListener() {
        cb_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all rebuilds the selection from scratch: every loaded bean gets the box's
                // new state, and its SKU id is added only when ticking.
                adapter.selectedList.clear();
                boolean checked = cb_selected.isChecked();
                for (int i = 0; i < collecList.size(); i++) {
                    CollectBean bean = collecList.get(i);
                    bean.setIsChecked(checked);
                    // Removing and re-inserting at the same index puts the updated bean back in
                    // place without changing the list size, so the loop index stays valid.
                    collecList.remove(i);
                    collecList.add(i,bean);
                    if (checked) {
                        adapter.selectedList.add(bean.getChannelSku().getChannelSkuId());
                    }
                }
                adapter.notifyDataSetChanged();
                // Reuses the adapter's callback so the counter and select-all box are redrawn the
                // same way as for a single tap.
                adapter.chatCallback.onCallback();
            }
        });
        iv_to_list_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping to row 10 first keeps the smooth scroll to the top short however far
                // down the list is.
                lvLoad.setSelection(10);
                lvLoad.smoothScrollToPosition(0);
            }
        });
        lvLoad.setOnScrollListenerM(new LoadMoreListView.OnScrollListenerM() {
            @Override
            public void onScrollM() {
                // The back-to-top button appears only once the first visible row is past index 15.
                if (lvLoad.getFirstVisiblePosition() > 15) {
                    ViewUtils.setViewVisible(iv_to_list_top);
                } else {
                    ViewUtils.setViewGone(iv_to_list_top);
                }
            }
        });
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Pull-to-refresh reloads from the first page and replaces the list instead of
                // appending.
                isLoadMore = false;
                offset = 0;
                visitHttp(HTTP_LIST, false, "");
            }
        });
        lvLoad.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests more only when fewer than total are loaded and at least one full page
                // of 10 is present: with 10 loaded and total 25, the next request starts at offset
                // 10; with 7 loaded, or 25 of 25, the footer is ended instead.
                offset = collecList.size();
                if (offset < total && offset >= NumberUtils.parseInt("10")) {
                    isLoadMore = true;
                    visitHttp(HTTP_LIST, false, "");
                } else {
                    lvLoad.loadMoreEnd();
                }

            }
        });
        bt_cancel_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.selectedList.size() > 0) {
                    // Sends the string form of the selected SKU id collection as the delete
                    // request body.
                    visitHttp(HTTP_DEL_COLLECT, true, adapter.selectedList.toString());
                } else {
                    alertToast("请选择商品", 0);
                }
            }
        });
        responseListener = new ResponseSListener(mContext) {
            @Override
            public void onSuccess(String response, int requestType) {
                ViewUtils.setViewGone(hintView);
                // Responses are dispatched on httpName, the type of the request started most
                // recently, not on requestType. All requests share one tag, so starting one
                // cancels any still pending and only the newest reply arrives.
                switch (httpName) {
                    case HTTP_LIST:
                        ToolUtils.completeRefreshOrLoadMore(lvLoad, swipeRefreshLayout, isLoadMore);
                        view_loading.setVisibility(View.GONE);
                        setListData(response);
                        break;
                    case HTTP_DEL_COLLECT:
                        SuccessBean successBean = JSON.parseObject(response, SuccessBean.class);
                        alertToast(successBean.getMessage(), 0);

                        if (successBean.isSuccess()) {
                            // On a successful delete the counter is reset to zero; indices 4 to 7
                            // of this 10-character text cover " 0 ".
                            String textLast = "已选择了 0 件商品";
                            SpannableStringBuilder styleLast = new SpannableStringBuilder(textLast);
                            styleLast.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red)), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_product_number.setText(styleLast);
                            for (String skuId : adapter.selectedList) {
                                // Walks each list backwards so removing a matching bean does not
                                // shift the items not yet checked.
                                for (int i = collecList.size() - 1; i >= 0; i--) {
                                    CollectBean bean = collecList.get(i);
                                    if (bean.getChannelSku().getChannelSkuId().equals(skuId)) {
                                        collecList.remove(bean);
                                    }
                                }
                            }
                            // When the delete empties the loaded list, the first page is fetched
                            // again and edit mode is left, because the label is set to "编辑" and so
                            // changeEditState gets 0.
                            if (collecList.size() == 0) {
                                isLoadMore = false;
                                offset = 0;
                                visitHttp(HTTP_LIST, false, "");
                                tvRight = "编辑";
                                tv_right.setText(tvRight);
                                changeEditState(!tvRight.equals("编辑") ? 1 : 0);
                            }
                            adapter.selectedList.clear();
                            cb_selected.setChecked(false);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        };
        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int errorType) {
                // Stops the refresh spinner or load-more footer and hides the loading view on
                // every failure, so the list does not stay stuck; only error type -55 adds the
                // hint view of type -2.
                ToolUtils.completeRefreshOrLoadMore(lvLoad, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);
                if (errorType == -55) {
                    showHintView(-2);
                }
            }
        };
        // The first page is requested only after both response listeners exist, because visitHttp
        // passes them to every request.
        visitHttp(HTTP_LIST, false, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                getActivity().finish();
                break;
            case R.id.lin_right:
                // Edit mode can be toggled only when items are loaded; each tap flips the label
                // and changeEditState gets 1 when the new label is "完成".
                if (collecList.size() > 0) {
                    tvRight = (tvRight.equals("编辑") ? "完成" : "编辑");
                    tv_right.setText(tvRight);
                    changeEditState(!tvRight.equals("编辑") ? 1 : 0);
                } else {
                    Toast.makeText(MainApplication.getInstance(), "没有相关数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sets httpName before sending, since the shared success listener chooses its branch from that
     * field. List requests always ask for 10 items from the current offset.
     */
    private void visitHttp(int httpName, Boolean isAlert, String param) {
        this.httpName = httpName;
        switch (httpName) {
            case HTTP_LIST:
                Map<String, String> map = new HashMap<>();
                map.put("pageSize", "10");
                map.put("offset", offset + "");
                VolleyUtils.volleyHttps(mContext, isAlert, getClassName(), Request.Method.GET, "http://api.example/pgs/mobileapi/v1/store/" + storeId + "/favoriate/channelskus", map, null, responseListener, responseErrorListener);
                break;
            case HTTP_DEL_COLLECT:
                VolleyUtils.volleyHttps(mContext, isAlert, getClassName(), Request.Method.POST, "http://api.example/pgs/mobileapi/v1//store/" + storeId + "/favoriate/delete", null, param, responseListener, responseErrorListener);
                break;
         }
    }

    @Override
    public void onPagerChange(int position) {
        // Only page position 2 triggers a fresh reload from offset 0, with the loading view shown
        // again.
        switch (position) {
            case 2:
                isLoadMore = false;
                offset = 0;
                view_loading.setVisibility(View.VISIBLE);
                visitHttp(HTTP_LIST, false, "");
                break;
        }
    }

    /**
     * Type 1 enters edit mode: clears the selection, unchecks every bean, resets the counter and
     * shows the delete bar. Type 0 leaves it: hides the bar and clears the selection. Other values
     * do nothing.
     */
    private void changeEditState(int type) {
        switch (type) {
            case 1:
                cb_selected.setChecked(false);
                adapter.selectedList.clear();
                String text = "已选择了 0 件商品";
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_red)), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_product_number.setText(style);
                for (CollectBean bean : collecList) {
                    bean.setIsChecked(false);
                }
                isEditor = true;
                view_line.setVisibility(View.VISIBLE);
                ll_cancel_collect.setVisibility(View.VISIBLE);
                adapter.setEditor(isEditor);
                adapter.notifyDataSetChanged();
                break;
            case 0:
                isEditor = false;
                adapter.setEditor(isEditor);
                view_line.setVisibility(View.GONE);
                ll_cancel_collect.setVisibility(View.GONE);
                adapter.selectedList.clear();
                cb_selected.setChecked(false);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void setListData(String response) {

        cb_selected.setChecked(false);
        // This local collecList is the parsed reply; the field this.collecList is the list the
        // adapter shows.
        CollectListBean collecList = JSON.parseObject(response, CollectListBean.class);
        List<CollectBean> getList = collecList.getFavorites();
        total = NumberUtils.parseInt(collecList.getTotal());
        // Loading more appends the page and keeps the current selection; any other load clears the
        // selection and counter and replaces the list.
        if (isLoadMore) {
            this.collecList.addAll(getList);
            adapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                adapter.selectedList.clear();
            }
            String text = "已选择了 0 件商品";
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_red)), 4, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_product_number.setText(style);
            this.collecList.clear();
            this.collecList.addAll(getList);
            adapter.notifyDataSetChanged();

            // An empty first page shows the hint view of type -1 in place of the list.
            if (getList.size() == 0) {
                showHintView(-1);
            }
            // Posted so the jump to the top runs after the list has laid out the replaced data.
            lvLoad.post(new Runnable() {
                @Override
                public void run() {
                    lvLoad.setSelection(0);
                }
            });
        }
        // Reapplies the current edit mode to the adapter after every load.
        adapter.setEditor(isEditor);
    }

    public void showHintView(int type) {
        // The hint view is built once and reused. Its retry callback repeats the list request with
        // the current offset and with isAlert set.
        hintView = HintUtil.getHintView(type, hintView, mRootView, lvLoad, new Callback() {
            @Override
            public void onCallback(Object o) {
                visitHttp(HTTP_LIST, true, "");
            }
        });
    }

}
