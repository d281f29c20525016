/*
 * Search screen that runs in one of three modes chosen by the pageFromWhere extra: shop search,
 * order search, or goods search for any other value. Each mode keeps its own search history in a
 * local store, shown as tappable rows in sv_history; goods mode also fetches hot words over the
 * network and offers a barcode scanner. A search, whether typed, tapped from history or hot words,
 * or scanned, ends in enterSearchResult, which opens the mode's result activity, saves the keyword
 * to that mode's history and redraws the history list. Two text watchers keep the submit button
 * and the delete and scan icons in step with whether the field is empty.
 */
package com.melrano.pgs.activity.goods;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.common.ScanActivity;
import com.melrano.pgs.activity.order.OrderSearchResultActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.db.utils.OrderSearchHistoryUtil;
import com.melrano.pgs.db.utils.SearchGoodsUtil;
import com.melrano.pgs.db.utils.ShopSearchHistoryUtil;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.LightStatusBarUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.Util;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.SearchHotView;

import java.util.List;

/**
 * 商品模块->商品搜索界面
 */

public class GoodsSearchSalesmanActivity extends BaseActivity {
    private LinearLayout ll_history, ll_hot_search, sv_history;
    private EditText et_search;
    private SearchHotView shv_hot;
    private ImageView imb_delete, imb_scan;
    private TextView btn_search,search_hot_tv;
    /**
     * keyWord is the trimmed text of the last search and barcode the last scanned code; a typed
     * search resets barcode to empty and a scan resets keyWord to empty, so only one of them
     * carries the query.
     */
    protected String keyWord, barcode;
    private String[] hots;

    private static final String SHOP = "SHOP";
    private static final String ORDER = "ORDER";

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult; it is
     * separate from the activity request code 1 used for the scanner result.
     */
    private final int PERMISSION_SCAN = 1;

    @Override
    protected void setContentView() {
        //设置浅色状态栏
        LightStatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_salesman_goods_search);
        // Adds this activity to the shared shoppingCarActivitys list; onDestroy removes it again.
        MainApplication.shoppingCarActivitys.add(this);
    }

    @Override
    protected void initView() {
        et_search = (EditText) findViewById(R.id.search_et);
        imb_delete = (ImageView) findViewById(R.id.search_delete);
        imb_scan = (ImageView) findViewById(R.id.search_scan);
        findViewById(R.id.seach_box_title).setBackground(getResources().getDrawable(R.drawable.et_search_bg2));

        btn_search = (TextView) findViewById(R.id.search_submit);

        search_hot_tv = (TextView) findViewById(R.id.search_hot_tv); /*热门搜索*/
        ll_hot_search = (LinearLayout) findViewById(R.id.ll_hot_search);
        shv_hot = (SearchHotView) findViewById(R.id.search_shv);

        ll_history = (LinearLayout) findViewById(R.id.search_history);
        sv_history = (LinearLayout) findViewById(R.id.search_sv);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys out the submit button and makes it unclickable; any character,
                // even a space, enables it, while searchSubmit still rejects text that trims to
                // empty.
                if (TextUtils.isEmpty(s.toString())) {
                    btn_search.setClickable(false);
                    btn_search.setBackground(getResources().getDrawable(R.drawable.btn_search_bg));
                    btn_search.setTextColor(getResources().getColor(R.color.salesman_title_text));
                } else {
                    btn_search.setClickable(true);
                    btn_search.setBackground(getResources().getDrawable(R.drawable.btn_search_bg2));
                    btn_search.setTextColor(getResources().getColor(R.color.salesman_title_text2));
                }
            }
        });
    }

    /**
     * Stays empty when the activity starts without extras, which selects goods mode and lets the
     * scan icon return when the field is cleared.
     */
    private String pageFromWhere = "";

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageFromWhere = bundle.getString("pageFromWhere");
        }
        // Shop and order modes load their history at once. Goods mode loads its history at once and
        // again after the hot-word request succeeds.
        if (pageFromWhere.equals(SHOP)) {
            et_search.setHint("请输入店铺名称");
            ViewUtils.setViewGone(imb_scan);

            addHistorySearch(SHOP);
        } else if (pageFromWhere.equals(ORDER)) {
            et_search.setHint("店铺名/订单号/退货单号");
            ViewUtils.setViewGone(imb_scan);

            addHistorySearch(ORDER);
        } else {
            ViewUtils.setViewVisible(ll_hot_search);
            ViewUtils.setViewVisible(search_hot_tv);

            addHistorySearch("");
            visitHttpForHotWords();
        }
    }

    /**
     * 添加搜索历史到子view
     */
    public void addHistorySearch(final String type) {
        List<String> goods;

        // SHOP and ORDER read their own history stores; every other value, including an empty
        // string, reads goods history.
        if (type.equals(SHOP)) {
            goods = ShopSearchHistoryUtil.querySearchShops();
        } else if (type.equals(ORDER)) {
            goods = OrderSearchHistoryUtil.querySearchOrders();
        } else {
            goods = SearchGoodsUtil.querySearchGoods();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        int k = goods.size();
        if (k > 0) {
            ViewUtils.setViewVisible(ll_history);
            // History rows are always inserted at index 0, ahead of three trailing children that
            // are never removed; this clears every child before those three so the list can be
            // rebuilt.
            sv_history.removeViews(0, sv_history.getChildCount() - 3);
            for (final String sg : goods) {
                View view = inflater.inflate(R.layout.item_search_history, null);
                TextView tv = (TextView) view.findViewById(R.id.item_search_history_tv);
                tv.setText(sg);
                // Inserting at index 0 reverses the query order: for entries a, b and c the rows
                // read c, b, a from the top.
                sv_history.addView(view, 0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_search.setText(sg);
                        searchSubmit();
                    }
                });
            }
            ((LinearLayout) sv_history.getChildAt(k - 1)).removeViewAt(1);
        } else {
            // With no history the section is hidden; earlier rows stay in sv_history until the
            // next non-empty rebuild.
            ll_history.setVisibility(View.GONE);
        }
    }

    /**
     * 添加热门搜索结果到viewgroup
     */
    public void addHotSearch() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Nothing is added while hots is null, as before the hot-word request succeeds, or when it
        // is empty; each call appends to whatever shv_hot already holds.
        if (hots != null && hots.length > 0)
            for (final String sh : hots) {
                View view = inflater.inflate(R.layout.item_search_hot, null);
                TextView tv = (TextView) view.findViewById(R.id.item_search_hot_tv);
                tv.setText(sh);
                shv_hot.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_search.setText(sh);
                        searchSubmit();
                    }
                });
            }
    }

    /**
     * 发送网络请求获取热门搜索
     */
    public void visitHttpForHotWords() {
        // Request uses flag 0 and getClassName as its tag; the success callback reads the body as
        // a JSON array whose items are taken as strings.
        VolleyUtils.volleyHttps(context, false, getClassName(), 0, "http://www.api.example/mobileapi/v1/search/hotwords",
                null, null, new ResponseSListener(context) {
                    @Override
                    public void onSuccess(String result, int flag) {
                        JSONArray jArray = JSON.parseArray(result);
                        int k = jArray.size();
                        hots = new String[k];
                        String word;
                        for (int i = 0; i < k; i++) {
                            word = jArray.getString(i);
                            hots[i] = word;
                        }
                        // Redraws the goods history before adding the hot words, so goods mode
                        // builds its history twice on a successful load.
                        addHistorySearch("");
                        addHotSearch();
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onFailure(int flag) {
                        L.i(GoodsSearchSalesmanActivity.class, "initData errorCode=" + flag);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyUtils.getRequestQueen().cancelAll(this);
        MainApplication.shoppingCarActivitys.remove(this);
    }

    @Override
    protected void setOnClickListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any text shows the delete icon and hides the scanner; clearing the field brings
                // the scanner back only when pageFromWhere is empty, since shop and order modes
                // hid it in initData.
                if (s.length() > 0) {
                    imb_delete.setVisibility(View.VISIBLE);
                    imb_scan.setVisibility(View.GONE);

                } else {
                    if (TextUtils.isEmpty(pageFromWhere)) {
                        imb_scan.setVisibility(View.VISIBLE);
                    }
                    imb_delete.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL comes from the Enter key and IME_ACTION_DONE from the Done key;
                // returning false lets the system go on with its default handling.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    searchSubmit();
                }
                return false;
            }
        });

    }

    private void searchSubmit() {
        // Text made only of spaces trims to empty and gets the toast instead of a search.
        keyWord = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyWord)) {
            alertToast("请输入您要搜索的内容", 1);
        } else {
            Util.closeKeyboard(context, et_search);
            // Clears any barcode left from an earlier scan so a typed search is not sent with it.
            barcode = "";
            enterSearchResult();
        }
    }

    /**
     * 回车或提交按钮被触发
     * 根据不同的状态进入不同的结果显示界面
     */
    private void enterSearchResult() {
        // Each branch starts its result activity, then stores keyWord in that mode's history and
        // redraws the rows so the list reflects the new search; only goods mode passes barcode
        // along.
        if (pageFromWhere.equals(SHOP)) {
            Intent intent = new Intent(context, ShopSearchResultActivity.class);
            intent.putExtra("keyWord", keyWord);
            startActivity(intent);
            ShopSearchHistoryUtil.insertOrReplace(keyWord);
            addHistorySearch(SHOP);
        } else if (pageFromWhere.equals(ORDER)) {
            Intent intent = new Intent(context, OrderSearchResultActivity.class);
            intent.putExtra("keyWord", keyWord);
            startActivity(intent);

            OrderSearchHistoryUtil.insertOrReplace(keyWord);
            addHistorySearch(ORDER);
        } else {
            Intent intent = new Intent(context, SortGoodsListSalesmanActivity.class);
            intent.putExtra("keyWord", keyWord);
            intent.putExtra("barcode", barcode);
            startActivity(intent);

            SearchGoodsUtil.insertOrReplace(keyWord);
            addHistorySearch("");
        }
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    public void button(View view) {

        // Dispatches by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.search_submit:
                searchSubmit();
                break;
            case R.id.search_clear:
                // Clears only the current mode's history; the rebuild then finds no entries and
                // hides the history section.
                if (pageFromWhere.equals(SHOP)) {
                    ShopSearchHistoryUtil.clearSearchShop();
                    addHistorySearch(SHOP);
                } else if (pageFromWhere.equals(ORDER)) {
                    OrderSearchHistoryUtil.clearSearchShop();
                    addHistorySearch(ORDER);
                } else {
                    SearchGoodsUtil.clearSearchGoods();
                    addHistorySearch("");
                }
                break;
            case R.id.search_delete:
                // Setting empty text fires both watchers, which hide this icon, disable submit and
                // may show the scanner again.
                et_search.setText("");
                break;
            case R.id.search_scan:
                // A false result opens the scanner at once; when it is true, the scanner is opened
                // from onRequestPermissionsResult under PERMISSION_SCAN.
                if (!ToolUtils.setPermission(context, this, Manifest.permission.CAMERA, PERMISSION_SCAN)) {
                    Intent intent = new Intent(context, ScanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 1 is what onActivityResult checks before reading the scanned
                    // code.
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_SCAN) {
            // An empty grantResults array, as when the prompt is dismissed, counts as refused and
            // shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(context, ScanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            } else {
                alertToast("权限被拒绝，无法使用此功能", 0);
            }
        }
    }

    /**
     * 处理条码扫描结果
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 is handled; a cancelled scan leaves the
        // field and the search untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Bundle bundle;
                bundle = data.getExtras();
                // keyWord is emptied and the scanned value goes into barcode, which also fills the
                // field, firing both watchers, before the result screen opens with it.
                keyWord = "";
                barcode = bundle.getString("result");
                et_search.setText(barcode);
                enterSearchResult();
            }
        }
    }
}
