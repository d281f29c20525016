/*
 * A store-search screen that pages through the stores matching a keyword, with pull-to-refresh and
 * load-more. initView sets up the list, and initData creates the adapter and the two response
 * listeners before the first request. Every request goes through visitHttp, which sends the
 * current keyword, an offset and a page size of 10. Both listeners end the refresh or load-more
 * indicator and hide the hint view; a successful response goes to refreshUI, which appends or
 * replaces rows depending on isLoadMore. The fields keyWords, offset, totalItem and isLoadMore are
 * shared by all of these callbacks.
 */
package com.melrano.pgs.activity.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.QueryStoreAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseShopBean;
import com.melrano.pgs.model.shop.ShopListBean;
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

import butterknife.BindView;

/**
 * 查询店铺
 */
public class QueryStoresFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    MyRecyclerView recycleView;
    @BindView(R.id.inc_main_title)
    LinearLayout llTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private EditText et_search;
    private ImageView iv_delete;
    private TextView tv_search;

    /**
     * Relative path that visitHttp appends to the API base address.
     */
    private String url = "store/getStoreByLogis";
    /**
     * Number of stores to skip: 0 for a refresh, otherwise the current list size.
     */
    private int offset;
    /**
     * Kept equal to the trimmed search text on every edit, so refresh, load-more and retry
     * requests all use whatever is typed, even if search was never tapped.
     */
    private String keyWords = "";
    /**
     * Total match count reported by the last successful response; load-more stops once the list
     * reaches it.
     */
    private int totalItem;
    private List<BaseShopBean> mShopList = new ArrayList<>();
    private QueryStoreAdapter adapter;
    /**
     * Stays null until showHintView first creates it, then is reused and hidden on each response.
     */
    private View hintView = null;
    private ResponseSListener responseListener;
    private ResponseErrorListener errorListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_query_stores);
    }

    @Override
    protected void initView() {
        // The included title bar is not shown in this fragment.
        llTitle.setVisibility(View.GONE);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_search = (TextView) findViewById(R.id.tv_search);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        // Draws a divider of size 1 between rows, using the divider_line colour.
        recycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,1,
                ContextCompat.getColor(mContext,R.color.diver_line)));
    }

    @Override
    protected void initData() {
        // The order matters: visitHttp passes responseListener and errorListener, so calling it
        // before initRequestListener would send the first request with null listeners.
        setAdapter();
        initRequestListener();
        visitHttp(true,true);
    }

    public void setAdapter(){
        adapter = new QueryStoreAdapter(mContext,mShopList);
    }

    public void visitHttp(boolean isRefresh, boolean isLoadingShow){
        if (isRefresh){
            offset = 0;
        }else {
            offset = mShopList.size();
        }
        // The mode is recorded for the callbacks, so they end the right indicator and refreshUI
        // knows whether to append; if two requests overlap, the later call sets it.
        isLoadMore = !isRefresh;
        Map<String,String> map = new HashMap<>();
        map.put("request",keyWords);
        map.put("offset",""+offset);
        // The page size is fixed at 10, the same value the load-more check compares against.
        map.put("pageSize","10");
        VolleyUtils.volleyHttps(mContext, isLoadingShow, getClassName()
                , Request.Method.GET, "http://api.example/mobileapi/v1/" + url,
                map, null,responseListener,errorListener);
    }

    public void initRequestListener(){
        responseListener = new ResponseSListener(mContext) {
            @Override
            public void onSuccess(String t, int callbackCode) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Only callback code 1 is parsed; any other code just ends the loading state.
                if (1 == callbackCode){
                    refreshUI(t.toString());
                }
            }
        };
        errorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int errorCode) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Error code 0 shows the hint with status -2, whose retry reloads the first page.
                if (0 == errorCode){
                    showHintView(-2);
                }
            }
        };
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.tv_search).setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                visitHttp(true,false);
            }
        });

        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = mShopList.size();
                // Asks for more only if fewer than the total are loaded and at least one full page
                // is present. With 20 of 25 loaded, offset 20 is requested; with 25 of 25, or 7 of
                // 7 (a short first page), loading ends.
                if (offset < totalItem && offset >= NumberUtils.parseInt("10")){
                    visitHttp(false,false);
                }else {
                    recycleView.loadMoreEnd();
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only updates keyWords and the button style; no request is sent.
                keyWords = s.toString().trim();
                keyWordsIsEmpty(keyWords);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action 0 (IME_ACTION_UNSPECIFIED, also reported for a hardware Enter) or Done
                // starts a search; an empty keyword shows a toast and sends nothing.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_DONE){
                    keyWords = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWords)){
                        Util.closeKeyboard(mContext,et_search);
                        visitHttp(true,true);
                    }else {
                        ToastUtils.showToast("请输入您要搜索的内容",1);
                    }
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
    }

    /**
     * An empty keyword makes the delete icon invisible and gives the search button its default
     * style; any other text shows the icon and the selected style.
     */
    public void keyWordsIsEmpty(String keyWords){
        if (TextUtils.isEmpty(keyWords)){
            ViewUtils.setViewInVisible(iv_delete);
            tv_search.setBackgroundResource(R.drawable.query_store_search_default_bg);
            tv_search.setTextColor(getResources().getColor(R.color.white));
        }else {
            if (keyWords.length() > 0){
                ViewUtils.setViewVisible(iv_delete);
                tv_search.setBackgroundResource(R.drawable.query_store_search_select_bg);
                tv_search.setTextColor(getResources().getColor(R.color.brown_7c4900));
            }
        }
    }

    @Override
    public void onPagerChange(int position) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_delete) {  // 删除
            // Clearing the text fires afterTextChanged, which resets keyWords to "" and restores
            // the default style; the list is not reloaded.
            et_search.setText("");
        } else if (id == R.id.tv_search) {  // 搜索
            Util.closeKeyboard(mContext, et_search);
            // Unlike the editor action, the search button sends a request even when the keyword is
            // empty.
            visitHttp(true,true);
        }
    }

    private void refreshUI(String t){
        ShopListBean shopListBean = JSON.parseObject(t, ShopListBean.class);
        // The total arrives as a string and is converted with NumberUtils before the load-more
        // check uses it.
        totalItem = NumberUtils.parseInt(shopListBean.getTotal());
        List<BaseShopBean> shopList = shopListBean.getStore();
        // Load-more appends the page. A refresh replaces the rows, reattaches the adapter and then
        // either shows the empty hint (status -1) or scrolls back to the top.
        if (isLoadMore){
            adapter.addData(shopList);
        }else {
            adapter.refresh(shopList);
            recycleView.setAdapter(adapter);
            if (shopList.size() == 0){
                showHintView(-1);
            }else {
                recycleView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * HintUtil receives the previous hintView and returns the one to keep; its retry callback
     * reloads the first page with the loading dialog shown.
     */
    public void showHintView(int status){
        hintView = HintUtil.getHintView(status, hintView, getActivity().getWindow(), recycleView,
                new Callback() {
                    @Override
                    public void onCallback(Object result) {
                        visitHttp(true,true);
                    }
                });
    }

}
