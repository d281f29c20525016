/*
 * Lists a store's goods for a returns flow, shown through a GoodListSalesmanAdapter in returns
 * mode, and may hand the adapter's order list back when the screen closes. initData builds the
 * adapter, then creates the two response listeners, then fires the first request. Every later load
 * (keyboard search, popup filter, swipe refresh, scroll load-more, scan result, hint retry) goes
 * through visitHttp. On success, visitHttp's response reaches refreshUI. visitHttp, the load-more
 * listener and refreshUI share offset, totalItem and isLoadMore to decide whether a response
 * replaces or extends the list.
 */
package com.melrano.pgs.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.adapter.GoodListSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.goods.GoodsListBean;
import com.melrano.pgs.model.order.BackOrderBean;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.MyPopupWindow;
import com.melrano.pgs.widget.refresh.LoadMoreListener;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.melrano.pgs.widget.refresh.RecycleViewDivider;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopReturnsListActivity extends BaseActivity {


    MyRecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    AutoLinearLayout goodsReturnsSearch;
    RadioButton goodsReturnsSelect;
    EditText searchEt;
    ImageView searchDelete;
    ImageView searchScan;
    ViewStub vsLoadingHint;
    ImageView ivToListTop;
    private GoodListSalesmanAdapter adapter;
    private MyPopupWindow popupWindow = null;
    /**
     * Selects the branch in the selector click handler: true opens the filter popup, false
     * restores the all-goods choice.
     */
    private boolean isRbAll = true;
    /**
     * searchType is the filter code sent with each request ("0", "1" or "2" from the popup);
     * searchKey is re-read from searchEt on every visitHttp call.
     */
    private String searchType = "0", searchKey = "";
    /**
     * Stays null until the popup is first built, which is why the selector click handler checks
     * it.
     */
    private RadioButton rb_all_goods;
    private List<BaseGoodsBean> goodsList = new ArrayList<>();
    private View hintView = null;
    /**
     * totalItem is the server's total count from the last response; offset is the start index of
     * the next request, 0 on refresh or the list size when paging.
     */
    private int totalItem, offset;
    private ResponseErrorListener errorListener;
    private ResponseSListener responseListener;
    private ShopDetailsBeans detailsBean;
    private ArrayList<BackOrderBean> orderBeens;
    /**
     * true表示需要刷新数据，否则不刷新
     */
    public boolean isChange;
    int firstScroll = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_returns);
    }

    @Override
    protected void initView() {
        // detailsBean must be present in the launching intent, since getStoreName here and
        // getStoreId in visitHttp dereference it; orderBeens may be absent, which back() handles.
        detailsBean = (ShopDetailsBeans) getIntent().getSerializableExtra("ShopDetailsBeans");
        orderBeens = getIntent().getParcelableArrayListExtra("orderBeens");
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        setDivTitle("商品", detailsBean.getStoreName());
        // 给recycle设置layoutmanager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.addItemDecoration(new RecycleViewDivider(context, 0,
                1, ContextCompat.getColor(context, R.color.diver_line)));

    }

    @Override
    protected void initData() {
        // Order matters: setListener creates responseListener and errorListener, and visitHttp
        // passes them to the request, so calling it first would send null listeners.
        setAdapter();
        setListener();
        visitHttp(true, true);
    }

    /**
     * 设置recycleView的adapter
     */
    public void setAdapter() {
        // The adapter is not attached to recycleView here; refreshUI sets it after each full
        // refresh.
        adapter = new GoodListSalesmanAdapter(context, goodsList);
        adapter.setReturns(true);
        adapter.setOrderBeens(orderBeens);
    }

    /**
     * 填充数据源
     */
    public void visitHttp(boolean isRefresh, boolean isLoading) {
        // Reading the text field here means callers such as the scan result must set searchEt
        // before calling.
        searchKey = searchEt.getText().toString().trim();
        if (isRefresh) {
            offset = 0;
        } else {
            offset = goodsList.size();
        }
        // Stored so the shared success and failure listeners know whether to finish a load-more or
        // a pull-to-refresh, and so refreshUI appends instead of replacing.
        isLoadMore = !isRefresh;
        Map<String, String> map = new HashMap<>();
        map.put("searchType", searchType);
        map.put("searchKey", searchKey);
        map.put("offset", offset + "");
        // The page size of 10 matches the threshold in onLoadMore; the store id is appended to the
        // skuList path and isLoading is forwarded to VolleyUtils unchanged.
        map.put("pageSize", "10");
        VolleyUtils.volleyHttps(context, isLoading, getClassName(),
                0, "http://api.example/pgs/mobileapi/v1/storebackmobile/skuList/" + detailsBean.getStoreId(), map,
                null, responseListener, errorListener);
    }

    public void setListener() {
        // 搜索框的监听
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Both the bare Enter key (IME_NULL) and the Done action trigger a fresh search
                // from offset 0; returning false leaves the default editor handling in place.
                if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_DONE) {
                    visitHttp(true, true);
                }
                return false;
            }
        });
        responseListener = new ResponseSListener(context) {

            @Override
            public void onSuccess(String response, int what) {

                // Both listeners first end whichever refresh or load-more indicator is running and
                // hide any earlier hint view, so a retry after an error or empty page starts
                // clean.
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                refreshUI(response);
            }
        };
        errorListener = new ResponseErrorListener() {

            @Override
            public void onFailure(int what) {
                ToolUtils.completeRefreshOrLoadMore(recycleView, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(hintView);
                // Only a failure reported with what 0 shows the hint view with flag -2; other
                // codes just stop the indicators.
                if (what == 0) {
                    showHintView(-2);
                }
            }
        };
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.lin_left).setOnClickListener(this);
        // 全部商品点击事件
        goodsReturnsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRbAll) {
                    // On API 24 and above the soft keyboard is hidden before the full-screen popup
                    // is shown over the search bar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0); // 软键盘消失
                    }
                    showPopupWindow(goodsReturnsSearch);
                    setAllIcon(ContextCompat.getDrawable(MainApplication.mContext, R.drawable.goods_list_up_arrows));
                } else {
                    isRbAll = true;
                    setAllIcon(ContextCompat.getDrawable(MainApplication.mContext, R.drawable.goods_list_down_arrows));
                    if (rb_all_goods != null) {
                        // If another option was checked, this change fires the popup's RadioGroup
                        // listener, which sets searchType back to "0" and reloads.
                        rb_all_goods.setChecked(true);
                    }
                }
            }
        });
        // edittext的监听
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear button while there is text and the scan button when the field is
                // empty, so clearing the text with search_delete swaps back to scan.
                if (editable.length() > 0) {
                    searchDelete.setVisibility(View.VISIBLE);
                    searchScan.setVisibility(View.GONE);
                } else {
                    searchScan.setVisibility(View.VISIBLE);
                    searchDelete.setVisibility(View.GONE);
                }
            }
        });
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // Swipe refresh restarts from offset 0 and passes false for isLoading, unlike the
                // search and filter paths.
                visitHttp(true, false);
            }
        });
        recycleView.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                offset = goodsList.size();
                // More is requested only if fewer than totalItem rows are loaded and at least one
                // full page of 10 is present. For example, 10 of 25 loads the next page, while 5
                // of 5 or 25 of 25 calls loadMoreEnd.
                if (offset < totalItem && offset >= NumberUtils
                        .parseInt("10")) {
                    visitHttp(false, false);
                } else {
                    recycleView.loadMoreEnd();
                }
            }
        });
    }

    // 显示popupWindow
    private void showPopupWindow(View parent) {
        // The popup and its listeners are built once and reused; rb_all_goods is captured here for
        // the selector's reset branch.
        if (popupWindow == null) {
            View view = LayoutInflater.from(MainApplication.mContext).inflate(R.layout.pop_window_good_list, null);
            RadioGroup rgGoodList = (RadioGroup) view.findViewById(R.id.rg_good_list);
            rb_all_goods = (RadioButton) view.findViewById(R.id.rb_all_goods);
            rb_all_goods.setText("全部商品");
            RadioButton rbQualityGoods = (RadioButton) view.findViewById(R.id.rb_quality_goods);
            rbQualityGoods.setText("正品商品");
            RadioButton rbGiftGoods = (RadioButton) view.findViewById(R.id.rb_gift_goods);
            rbGiftGoods.setText("赠品商品");
            rgGoodList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each option sets the selector label and searchType and dismisses the popup;
                    // an unknown id falls through with both unchanged, and every case ends in a
                    // fresh request.
                    switch (checkedId) {
                        case R.id.rb_all_goods:
                            goodsReturnsSelect.setText("全部");
                            popupWindow.dismiss();
                            searchType = "0";
                            break;
                        case R.id.rb_quality_goods:
                            goodsReturnsSelect.setText("正品");
                            popupWindow.dismiss();
                            searchType = "1";
                            break;
                        case R.id.rb_gift_goods:
                            goodsReturnsSelect.setText("赠品");
                            popupWindow.dismiss();
                            searchType = "2";
                            break;
                    }
                    visitHttp(true, true);
                }
            });
            popupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal, whether by selection or not, turns the selector arrow back to
                    // pointing down.
                    setAllIcon(ContextCompat.getDrawable(MainApplication.mContext, R.drawable.goods_list_down_arrows));
                }
            });
            // A non-null background is set so the focusable popup can be dismissed by touches
            // outside its content.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(parent);
        } else {
            // 如果popupwindow被创建过。直接显示
            popupWindow.showAsDropDown(parent);
        }
    }

    private void setAllIcon(Drawable drawable) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic
        // minimum size first; without bounds the arrow would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        goodsReturnsSelect.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.lin_left) {
            back();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key-down and consumed by returning true, so the result in back() is
        // always set before finishing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void back() {
        // A result is set only when isChange is true; with orderBeens passed in, the adapter's
        // order list is returned under the same "orderBeens" key it arrived with.
        if (isChange) {
            if (orderBeens == null) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("orderBeens", adapter.getOrderBeens()));
            }
        }
        finish();
    }

    /**
     * 刷新UI
     */
    private void refreshUI(String response) {
        // totalItem is refreshed from every response, including load-more pages, and feeds the
        // next onLoadMore check.
        GoodsListBean bean = JSON.parseObject(response, GoodsListBean.class);
        totalItem = NumberUtils.parseInt(bean.getTotal());
        List<BaseGoodsBean> results = bean.getResults();
        if (isLoadMore) {
            // 加载数据
            adapter.addData(results);
            ivToListTop.setVisibility(View.VISIBLE);// 显示返回顶部按钮
        } else {
            // A refresh replaces the adapter's data and re-sets the adapter; an empty first page
            // shows the hint view with flag -1, otherwise the list scrolls to the top and the
            // to-top button is hidden.
            adapter.refresh(results);
            recycleView.setAdapter(adapter);
            if (results.size() == 0) {
                showHintView(-1);
            } else {
                recycleView.smoothScrollToPosition(0);
                ivToListTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示友好界面
     *
     * @param flag 根据flag来显示不同的缺省
     */

    public void showHintView(int flag) {
        // The previous hintView is passed in and the returned view is kept, so later calls and the
        // listeners' setViewGone act on the same view; its callback retries with a full refresh.
        hintView = HintUtil.getHintView(flag, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp(true, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and uses ShopReturnsListActivity_ViewBinding to fill
        // the view fields and route clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_list_top:
                recycleView.smoothScrollToPosition(0);
                ivToListTop.setVisibility(View.GONE);
                break;
            case R.id.search_delete:
                // Clearing the text also fires afterTextChanged, which swaps the delete button
                // back to the scan button.
                searchEt.setText("");
                break;
            case R.id.search_scan:
                // 扫一扫，跳到新界面
                if (!ToolUtils.setPermission(context, this, Manifest.permission.CAMERA, 0)) {
                    Intent intent = new Intent(context, ScanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // An empty grantResults array counts as a denial and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 允许
                Intent intent = new Intent(context, ScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            } else {
                alertToast("权限被拒绝，无法使用此功能", Toast.LENGTH_SHORT);
            }
        }
    }

    // 获取扫描数据后，填充到搜索框并重新搜索
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 请求码:扫码
                    // The scanned text is put into searchEt before visitHttp because visitHttp
                    // reads its search key from that field.
                    Bundle bundle1 = data.getExtras();
                    String result = bundle1.getString("result");
                    searchEt.setText(result);
                    visitHttp(true, true);
                    break;
                default:
                    break;
            }
        }
    }

}
