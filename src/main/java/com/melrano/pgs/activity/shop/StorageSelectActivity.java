/*
 * Lets the user pick secondary storage entries and returns them to the caller as a parcelable
 * list. With no storeId extra, it pages the list from the server with a search keyword,
 * pull-to-refresh, load-more and search. With a storeId, it shows the AllStorageBean list from the
 * intent, hides the search bar and sends no request. The adapter receives selectBeans from the
 * intent, and submit sends adapter.selectBeans back. visitHttp sets isLoadMore, which refreshUI
 * reads to decide whether to append or replace.
 */
package com.melrano.pgs.activity.shop;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.StorageSelectAdapter;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.shop.StorageBean;
import com.melrano.pgs.model.shop.StorageListBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.Util;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级仓
 */
public class StorageSelectActivity extends BaseActivity {

    /**
     * Bound by the generated view binding together with the list and refresh views.
     */
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycleView)
    MyRecyclerView recycleView;

    /**
     * Server-reported total, used only in server mode to end load-more.
     */
    private int totalItem;
    private int offset;//偏移量，默认第一次为0

    private ResponseSListener responseListener;
    private ResponseErrorListener errorListener;

    private StorageSelectAdapter adapter;
    private View hintView = null;
    /**
     * Trimmed search text, updated on every edit but sent only when a request is made, including
     * refreshes and later pages.
     */
    private java.lang.String keyWords = "";
    private List<StorageBean> mShopList = new ArrayList<>();
    private TextView tv_search;
    private ImageView iv_delete;
    private EditText et_search;
    /**
     * Preselected entries from the caller, given to the adapter and read back from it on submit.
     */
    private ArrayList<StorageBean> selectBeans;
    /**
     * An empty or absent value selects server mode; any other value selects the local list from
     * the intent.
     */
    private java.lang.String storeId;
    /**
     * Complete list passed by the caller and shown unchanged in local mode.
     */
    private ArrayList<StorageBean> allBeans;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_query_stores);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("选择二级仓");
        et_search = (EditText) findViewById(R.id.et_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search.setHint("可搜索选择二级仓名称、地址");
        tv_submit.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.diver_line)));
    }

    @Override
    protected void initData() {
        // The extras are read before setAdapter, because the adapter needs storeId and
        // selectBeans.
        selectBeans = getIntent().getParcelableArrayListExtra("StorageBean");
        allBeans = getIntent().getParcelableArrayListExtra("AllStorageBean");
        storeId = getIntent().getStringExtra("storeId");

        setAdapter();
        initRequestListener();
        visitHttp(true, false);
    }

    private void setAdapter() {
        adapter = new StorageSelectAdapter(context, mShopList);
        adapter.setStoreId(storeId);
        adapter.selectBeans = selectBeans;
        recycleView.setAdapter(adapter);
    }

    /**
     * Example: after one full page, a load-more call sends offset=10, pageSize=10 and the current
     * keyWords as query.
     */
    private void visitHttp(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            offset = 0;
        } else {
            offset = mShopList.size();
        }
        isLoadMore = !isRefresh;
        Map<java.lang.String, java.lang.String> map = new HashMap<>();
        map.put("query", keyWords);
        map.put("offset", offset + "");
        map.put("pageSize", 10 + "");
        // TextUtils.isEmpty treats both null and "" as no store.
        if(TextUtils.isEmpty(storeId)){
            VolleyUtils.volleyHttps(context, isShowLoading, getClassName(), Request.Method.GET, "http://api.example/pgs/mobileapi/v1/" + "storageSecondaryMobile/getStorageSecondaryListByUser", map, null, responseListener, errorListener);
        }else{
            // 已指定门店时直接展示传入的二级仓列表，不再请求
            refreshUI(allBeans);
            // In local mode, a pull-to-refresh ends up here too and shows allBeans again.
            findViewById(R.id.ll_search_ll).setVisibility(View.GONE);
        }

    }

    public void initRequestListener() {
        responseListener = new ResponseSListener(context) {
            @Override
            public void onSuccess(java.lang.String response, int tag) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Only tag 1 is parsed; responses with any other tag just stop the indicators.
                if (1 == tag) {
                    StorageListBean bean = JSON.parseObject(response, StorageListBean.class);
                    totalItem = NumberUtils.parseInt(bean.getTotal());
                    refreshUI(bean.getAaData());
                }
            }
        };
        errorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int volleyError) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                if (volleyError == 0) {
                    showHintView(-2);
                }
            }
        };
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_left).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(true, false);
            }
        });
        // Load-more is set up only in server mode, because the local list is shown all at once.
        if(TextUtils.isEmpty(storeId)) {
            recycleView.setLoadMoreListener(new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    offset = mShopList.size();
                    // Paging continues only after a full first page. With total 25, 10 rows shown
                    // sends a request; 7 rows shown ends loading even though 7 < 25.
                    if (offset < totalItem && offset >= NumberUtils.parseInt("" + 10)) {
                        visitHttp(false, false);
                    } else {
                        recycleView.loadMoreEnd();
                    }
                }
            });
        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only restyles the search controls; no request is sent until search is
                // pressed.
                keyWords = editable.toString().trim();
                keyWordsIsEmpty(keyWords);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The Enter key (IME_NULL) or Done with non-empty text searches from offset 0;
                // returning false leaves default handling in place.
                if (i == android.view.inputmethod.EditorInfo.IME_NULL || i == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                    keyWords = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWords)) {
                        Util.closeKeyboard(context,et_search);
                        visitHttp(true, true);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the delete icon and the highlighted search button only while the text is non-empty.
     */
    public void keyWordsIsEmpty(java.lang.String s){
        if (TextUtils.isEmpty(s)) {
            ViewUtils.setViewInVisible(iv_delete);
            tv_search.setBackgroundResource(R.drawable.query_store_search_default_bg);
            tv_search.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (s.length() > 0) {
                ViewUtils.setViewVisible(iv_delete);
                tv_search.setBackgroundResource(R.drawable.query_store_search_select_bg);
                tv_search.setTextColor(getResources().getColor(R.color.brown_7c4900));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.tv_search:
                Util.closeKeyboard(context,et_search);
                visitHttp(true, true);
                break;
            case R.id.iv_delete:
                // Clearing the text runs afterTextChanged, which empties keyWords and resets the
                // styling, but the shown list is not reloaded.
                et_search.setText("");
                break;
            case R.id.tv_submit:
                // An empty selection is rejected only in local mode; in server mode the selection
                // is returned as it is.
                if(!TextUtils.isEmpty(storeId)){
                    if(adapter.selectBeans.size()==0){
                        ToastUtils.showToast("请先选择二级仓",1);
                        return;
                    }
                }
                setResult();
                break;
        }
    }

    private void setResult(){
        Intent intent = new Intent();
        // The result uses the same "StorageBean" key as the input extra, so the caller can pass it
        // back in next time.
        intent.putParcelableArrayListExtra("StorageBean", adapter.selectBeans);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Load more appends through adapter.addData; otherwise adapter.refresh replaces the rows, and
     * an empty result shows the -1 hint.
     */
    private void refreshUI(List<StorageBean> subList) {
        if (isLoadMore) {
            adapter.addData(subList);
        } else {
            adapter.refresh(subList);
            recycleView.setAdapter(adapter);
            if (subList.size() == 0) {
                showHintView(-1);
            } else {
                recycleView.smoothScrollToPosition(0);
            }
        }
    }

    public void showHintView(int result){
        // The hint's retry callback reloads the first page with a loading dialog.
        hintView = HintUtil.getHintView(result, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(true, true);
            }
        });
    }
}
