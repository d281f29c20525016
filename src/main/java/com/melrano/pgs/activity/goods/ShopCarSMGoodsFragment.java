/*
 * Shows the current shop's cart to a salesman and runs checkout from it. A load takes two
 * requests: the server's sale cart is merged into the local cart table, then the local cart's SKU
 * and package ids are posted back, and the goods that return fill goodsList for the list adapter.
 * Selection and counts are kept both in the local table, through ShoppingCartUtil, and on the
 * beans in goodsList; each edit writes the table, updates the beans, then calls
 * refreshSelectedCountAndMoney to redraw totals, the select-all box and the submit button.
 * Submitting fetches the shop's storages, may ask for one to be picked, and opens the bill screen,
 * whose result deletes the checked goods. A single location fix taken at start goes along with the
 * bill.
 */
package com.melrano.pgs.activity.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.com.peldevel.baidulbs.LocationService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.activity.shop.StorageSelectActivity;
import com.melrano.pgs.adapter.ShoppingCarSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.db.ShoppingCart;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.CheckBoxCheckStateChangeCallBack;
import com.melrano.pgs.interfaces.RefreshListener;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.goods.GoodsNumBean;
import com.melrano.pgs.model.net.HttpParamsInfo;
import com.melrano.pgs.model.shop.StorageBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.presenter.IVisitServerPresenter;
import com.melrano.pgs.presenter.VisitServerPresenterImpl;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.NumberUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToastUtils;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.view.VisitServerView;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.refresh.LoadMoreListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements VisitServerView so the presenter can report back on the second load request through
 * showProgress, closeProgress, showSuccessResult and showErrorResult.
 */
public class ShopCarSMGoodsFragment extends BaseFragment implements VisitServerView {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imv_left)
    ImageView imvLeft;
    @BindView(R.id.imv_right)
    ImageView imvRight;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.iv_right_bottom)
    ImageView ivRightBottom;
    @BindView(R.id.lv_refresh)
    LoadMoreListView lvRefresh;
    @BindView(R.id.cb_all_selected)
    CheckBox cbAllSelected;
    @BindView(R.id.tv_should_pay_money)
    TextView tvShouldPayMoney;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.iv_to_list_top)
    ImageView ivToListTop;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Title bar view that the more-actions popup drops down from in showPopup.
     */
    private View popupRootView;

    /**
     * Built in initData with two callbacks, one for quantity changes and one for row checkbox
     * changes, so totals and the stored selection stay in step with the rows.
     */
    private ShoppingCarSalesmanAdapter adapter;
    /**
     * Goods rows from the last load, in server order. The adapter is given this list, and the
     * fragment edits it in place and then calls notifyDataSetChanged, so the list must not be
     * swapped for a new instance.
     */
    private ArrayList<BaseGoodsBean> goodsList = new ArrayList<>();
    /**
     * Written only by changeButtonColor. toGenerateBill does nothing while it is false, so the
     * bill screen opens only when the selected count times the total is non-zero.
     */
    private boolean mCanSubmit;
    /**
     * Total of the checked rows as last computed by refreshSelectedCountAndMoney. Error paths
     * reuse it to recolour the button without recomputing, and toGenerateBill sends it to the bill
     * screen.
     */
    private double mTotalSubmitMoney = 0;
    /**
     * Coordinates stay null until a usable fix arrives and are sent to the bill screen as they
     * are. The remark is null until the remark dialog is confirmed and is reset to an empty string
     * after a successful submit.
     */
    private String longitude, latitude, remark;
    /**
     * True while no delete dialog from a long press is open.
     */
    private boolean isLongClick = true;
    /**
     * Null until HintUtil first builds the hint view; the same view is passed back on later calls
     * so it can be reused.
     */
    private View hintView = null;
    /**
     * Matched in onRequestPermissionsResult to tell this fragment's location permission request
     * apart from others.
     */
    private final int PERMISSION_REQUEST_CODE = 16;
    private PopupWindow mPopWindow;
    private View popupContentView;
    private TextView tv1;
    private TextView tv2;
    private ImageView imv1;
    private ImageView imv2;
    private View view_loading;
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Row index of the item removed by the last confirmed long-press delete, with list header
     * views already subtracted.
     */
    private int item;
    /**
     * Parameters for the request that posts cart ids. Created on the first successful sale-cart
     * response and reused; each call replaces only the body and the dialog flag.
     */
    HttpParamsInfo shopCarListParamsInfo;

    /**
     * Sends shopCarListParamsInfo and calls back into the VisitServerView methods of this
     * fragment.
     */
    IVisitServerPresenter visitServerPresenter;
    /**
     * When true, pressing back sets RESULT_OK on the host activity before it finishes.
     */
    private boolean isReused;

    public ShopCarSMGoodsFragment() {
    }

    @SuppressLint("ValidFragment")
    public ShopCarSMGoodsFragment(boolean isReused) {
        // Only this constructor sets the flag. A fragment that the system rebuilds goes through
        // the no-argument constructor, and then isReused stays false.
        this.isReused = isReused;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sm_goods_shopcar);

    }

    //init view
    @Override
    protected void initView() {

        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        String shopName = MainApplication.shopName;
        // The title line shows the shop name taken from the app-wide MainApplication.shopName.
        setDivTitle("购物车", shopName);
        popupRootView = findViewById(R.id.ll_title);
        // The right title button opens the popup with the import-combination and clear-cart
        // actions.
        linRight.setVisibility(View.VISIBLE);
        imvRight.setImageResource(R.drawable.more_icon);

        view_loading = findViewById(R.id.view_loading);
        // The remark is still null here, so the remark label starts with the empty-remark icon and
        // grey text.
        showRemarkStatus();
    }

    @Override
    protected void initData() {
        // Must be created before setHttpParams runs below, because a successful first response
        // calls attemptToServer, which uses the presenter.
        visitServerPresenter = new VisitServerPresenterImpl(mContext, this);
        //setup adapter
        adapter = new ShoppingCarSalesmanAdapter(mContext, goodsList, new AddShopingCallback() {
            @Override
            public void onCallback(String channelSkuId, int type) {
                // A quantity change alters the total, so the totals are recomputed. The broadcast
                // lets other screens that listen for it update their cart count.
                refreshSelectedCountAndMoney();
                mContext.sendBroadcast(new Intent("REFRESH_NUMBER"));
            }
        }, new CheckBoxCheckStateChangeCallBack() {
            @Override
            public void onChange(boolean isChecked, int position) {
                // Unchecking any row unchecks the select-all box at once. Checking a row leaves
                // the box to refreshSelectedCountAndMoney, which ticks it only when every on-sale
                // row is selected.
                if (!isChecked) {
                    cbAllSelected.setChecked(false);
                }
                // The position indexes goodsList directly, so the adapter's positions must match
                // the list order. The stored status is written first so that querySelectedCount
                // inside the refresh sees the new state.
                ShoppingCartUtil.updateStatus(MainApplication.shopId,
                        goodsList.get(position).getChannelSkuId(), goodsList.get(position).getType(),
                        isChecked);
                refreshSelectedCountAndMoney();
                mContext.sendBroadcast(new Intent("REFRESH_NUMBER"));

            }
        });
        lvRefresh.setAdapter(adapter);

        // First load of the cart, with no blocking dialog; the spinner and hint are cleared by the
        // response handlers.
        setHttpParams(true, true, false);

        //获取locationservice实例
        mLocService = LocationService.getLocationService();
        // The location client is configured before the permission check, because requestLocation
        // may start it right away.
        LocationClientOption mOption = mLocService.getDefaultLocationClientOption(false, false,
                false);
        mLocClient = mLocService.getLocationClient(MainApplication.mContext);
        mLocClient.setLocOption(mOption);

        getLocationWithCheckPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    //定位
    private LocationClient mLocClient;
    private LocationService mLocService;

    public void getLocationWithCheckPermission(String permission) {
        // When setPermission returns false, location starts at once. Otherwise it starts only when
        // onRequestPermissionsResult reports this request code with its first result granted; a
        // denial leaves the coordinates null.
        if (!ToolUtils.setPermission(mContext, this, permission, PERMISSION_REQUEST_CODE)) {
            requestLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, because a single permission is asked
        // for. An empty array, which the framework gives when the request is cancelled, does not
        // start location.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }
    }

    public void requestLocation() {
        // Registered here and removed in the first callback, so each call produces at most one
        // fix.
        mLocService.registerListener(mListener);
        mLocService.start();
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a server error leaves the previous coordinates untouched, which
            // are null unless an earlier fix succeeded.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                // A criteria exception, or both coordinates printing the same as Double.MIN_VALUE,
                // is treated as no fix, and both values are cleared together so the bill never
                // gets only one of them.
                if (location.getLocType() == BDLocation.TypeCriteriaException || (String.valueOf(Double.MIN_VALUE).equals(longitude) && String.valueOf(Double.MIN_VALUE).equals(latitude))) {
                    longitude = null;
                    latitude = null;
                }
            }
            // Listening stops after the first callback whatever its outcome, so later moves do not
            // overwrite the coordinates.
            mLocClient.unRegisterLocationListener(mListener);
            mLocService.stop();//停止定位
        }
    };

    @Override
    public void attemptToServer(Context mContext, HttpParamsInfo paramsInfo) {
        visitServerPresenter.visitToServer(mContext, paramsInfo);
    }

    @Override
    public void showProgress(boolean isProgress, boolean showFinish) {
        // The overlay is shown only for progress-style requests; the showFinish flag is not used
        // here.
        if (isProgress) {
            ViewUtils.setViewVisible(view_loading);
        }
    }

    @Override
    public void closeProgress(boolean isProgress, boolean showFinish) {
        if (isProgress) {
            ViewUtils.setViewGone(view_loading);
        }
    }

    @Override
    public void showSuccessResult(String response, String requestBodyContent) {
        // Ends the pull-to-refresh or load-more animation before the rows are rebuilt.
        ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        // The response goes straight to refreshUI, which parses it as an array of goods.
        refreshUI(response.toString());

    }

    @Override
    public void showErrorResult(int code, String msg, String requestBodyContent) {
        // The totals are not recomputed on failure, so the button is recoloured from the stored
        // selected count and the last computed total.
        changeButtonColor(querySelectedCount(MainApplication.shopId), mTotalSubmitMoney);
        ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
        ViewUtils.setViewGone(view_loading);
        ViewUtils.setViewGone(hintView);
        // This code switches to the retry hint (-2); tapping it reloads with a dialog through
        // showHintView. Any other code just leaves the list as it was.
        if (code == -55) {
            showHintView(-2);
        }
    }


    /**
     * Handles the first request, which returns the server's sale cart. Its job is to merge those
     * items into the local table and then start the second request built from the whole local
     * cart.
     */
    private ResponseSListener getVolleyListenerSuccess(final boolean isRefresh, final boolean isCache, final boolean isShowDialog) {

        return new ResponseSListener(getContext()) {
            @Override
            public void onSuccess(String response, int type) {
                L.d(ShopCarSMGoodsFragment.class,"setHttpParams response="+response);
                // Each entry carries a channel SKU id, a count and a type.
                List<GoodsNumBean> list = JSON.parseArray(response, GoodsNumBean.class);
                if (list != null && list.size() > 0) {
                    for (GoodsNumBean goodsNumBean : list) {
                        int number0 = goodsNumBean.getCount();
                        L.d(ShopCarSMGoodsFragment.class,"setHttpParams number0="+number0);

                        // The server type is raised by one to get the local type, so server type 1
                        // is stored as local type 2, which getSkuIdList sends as a package id.
                        // Counts add up: a server count of 3 on a SKU that already has 2 locally
                        // stores 5.
                        int number1 = number0 + ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, goodsNumBean.getChannelSkuId(),goodsNumBean.getType()+1);
                        L.d(ShopCarSMGoodsFragment.class,"setHttpParams number1="+number1);
                        ShoppingCartUtil.insertOrReplace(MainApplication.shopId, goodsNumBean.getChannelSkuId(),
                                number1, goodsNumBean.getType()+1);
                    }
                    // Sent only when the server returned items, since otherwise no local count
                    // changed.
                    getContext().sendBroadcast(new Intent("REFRESH_NUMBER"));
                }

                // The body is built from the local table after the merge, so it covers server
                // items and items added on this device.
                String requestBody = getSkuIdList();
                if (TextUtils.isEmpty(requestBody)) {
                    // An empty local cart ends the load here: the spinner stops and the empty-cart
                    // hint (-3) is shown instead of sending the second request.
                    ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
                    ViewUtils.setViewGone(view_loading);
                    ViewUtils.setViewGone(hintView);
                    showHintView(-3);
                    return;
                } else {
                    if (shopCarListParamsInfo == null) {
                        shopCarListParamsInfo = new HttpParamsInfo();
                        shopCarListParamsInfo.setRequestMethod(1);
                        shopCarListParamsInfo.setTag(getClassName());
                        shopCarListParamsInfo.setUrl("https://www.shop.example/pgs/mobileapi/v1/sku/channelskusofsalecartNew");
                    }
                    // The dialog flag follows the caller of setHttpParams, so a retry from the
                    // hint shows a dialog and a pull refresh does not.
                    shopCarListParamsInfo.setShowSubmitDialog(isShowDialog);
                    shopCarListParamsInfo.setRequestBody(requestBody);
                    attemptToServer(mContext, shopCarListParamsInfo);
                }
            }
        };
    }

    private ResponseErrorListener getVolleyListenerError() {
        return new ResponseErrorListener() {
            @Override
            public void onFailure(int statusCode) {

                // Same cleanup as showErrorResult, used when the first request fails.
                changeButtonColor(querySelectedCount(MainApplication.shopId), mTotalSubmitMoney);
                ToolUtils.completeRefreshOrLoadMore(lvRefresh, swipeRefreshLayout, isLoadMore);
                ViewUtils.setViewGone(view_loading);
                ViewUtils.setViewGone(hintView);
                if (statusCode == -55) {
                    showHintView(-2);
                }            }
        };
    }

    public void setHttpParams(boolean isRefresh, boolean isCache, boolean isShowDialog) {

        // The URL ends with the current shop id, so the cart loaded always belongs to
        // MainApplication.shopId. Only isShowDialog changes the request; the refresh and cache
        // flags are simply passed to the success listener.
        VolleyUtils.volleyHttps(getContext(), isShowDialog, getClassName(), 0,
                "https://www.shop.example/pgs/mobileapi/v1/storageOrderMobile/getMobileSaleCart/" + MainApplication.shopId, null,
                null, getVolleyListenerSuccess(isRefresh, isCache, isShowDialog),
                getVolleyListenerError());

    }


    /**
     * Returns null on an empty cart, which the caller treats as nothing to load. For rows A (type
     * 1) and B (type 2) it returns {"channelSku":["A"],"skuPackage":["B"]}; every type other than
     * 2 goes into channelSku.
     */
    public String getSkuIdList() {
        List<ShoppingCart> list = ShoppingCartUtil.queryShoppingCartList(MainApplication.shopId);
        if (list.size() == 0) {
            return null;
        }
        List<String> normalSkuIdList = new ArrayList<>();
        List<String> combinationSkuIdList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        for (ShoppingCart s : list) {
            if (s.getType() == 2) {
                combinationSkuIdList.add(s.getChannelSkuId());
            } else {
                normalSkuIdList.add(s.getChannelSkuId());
            }
        }
        jsonObject.put("channelSku", normalSkuIdList);
        jsonObject.put("skuPackage", combinationSkuIdList);
        return jsonObject.toString();
    }


    /**
     * A failing query counts as 0 selected, which then disables the submit button.
     */
    public long querySelectedCount(String shopId) {
        long selectedCount;
        try {
            selectedCount = ShoppingCartUtil.queryShoppingCartSelectCount(shopId);

        } catch (Exception ignored) {
            selectedCount = 0;
        }
        return selectedCount;
    }

    /**
     * A failing query gives an empty list, so perfectGoodsInfo leaves every row with its server
     * values.
     */
    public List<ShoppingCart> getGoodsInShopCar() {
        List<ShoppingCart> list;
        try {
            list = ShoppingCartUtil.queryShoppingCartList(MainApplication.shopId);
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void changeButtonColor(long selectedCount, double price) {
        // The product is zero when either value is zero, for example 3 selected at a total of 0.0,
        // or 0 selected at any price; both lead to the disabled colour and mCanSubmit false.
        if (selectedCount * price == 0) {
            mCanSubmit = false;
            btSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.salesman_button_cannot_submit));
            btSubmit.setTextColor(Color.WHITE);
        } else {
            mCanSubmit = true;
            // The enabled state uses a drawable background while the disabled one uses a plain
            // colour, so each branch sets both background and text colour to override the other.
            btSubmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.salesman_button_theme));
            btSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.brown_754b0b));
        }
    }

    public void shopCarSubmitSuccess() {
        // Clearing the remark here matches the empty-remark look set just below, which is the same
        // as showRemarkStatus shows for an empty remark.
        remark = "";
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_remark);
        tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_grey));

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRemark.setCompoundDrawables(null, drawable, null, null);//只放上面
        // The checked rows are removed from the table and from goodsList before the adapter is
        // told, so the list and the totals no longer show submitted goods.
        deleteSubmittedGoods();
        adapter.notifyDataSetChanged();
        refreshSelectedCountAndMoney();
        mContext.sendBroadcast(new Intent("REFRESH_NUMBER"));
    }

    public void deleteSubmittedGoods() {
        // Removes through the iterator so that rows can be dropped while walking goodsList. Each
        // removed row's table entry is deleted using both its SKU id and its type.
        Iterator<BaseGoodsBean> iterator = goodsList.iterator();
        while (iterator.hasNext()) {
            BaseGoodsBean goods = iterator.next();
            if (goods.isChecked()) {
                ShoppingCartUtil.deleteShoppingCart(MainApplication.shopId, goods.getChannelSkuId(), goods.getType());
                iterator.remove();
            }
        }
    }

    private void refreshUI(String response) {
        // The order matters: sold-out rows are unselected first, then perfectGoodsInfo copies the
        // stored count and selection onto each row, then the view and totals are redrawn.
        List<BaseGoodsBean> list = JSON.parseArray(response, BaseGoodsBean.class);
        // An empty result shows the empty hint but still clears the rows, so an emptied cart does
        // not keep old goods on screen.
        if (list.size() == 0) {
            showHintView(-3);
        }
        goodsList.clear();
        goodsList.addAll(list);
        changeSoldOutGoodsSelectedStatus();
        perfectGoodsInfo();
        adapter.notifyDataSetChanged();
        refreshSelectedCountAndMoney();
    }

    public void perfectGoodsInfo() {
        // Matches each row to a local table row by SKU id and type, and the first match wins. A
        // row with no local entry keeps the count and selection it came with. Cost grows with rows
        // times table entries.
        List<ShoppingCart> shoppingCartsSelectedList = getGoodsInShopCar();
        for (int i = 0; i < goodsList.size(); i++) {
            BaseGoodsBean goods = goodsList.get(i);
            for (int j = 0; j < shoppingCartsSelectedList.size(); j++) {
                ShoppingCart shoppingCart = shoppingCartsSelectedList.get(j);
                if (goods.getChannelSkuId().equals(shoppingCart.getChannelSkuId()) && goods.getType() == shoppingCart.getType()) {
                    goods.setOrderRequireCount(String.valueOf(shoppingCart.getOrderRequireCount()));
                    goods.setChecked(shoppingCart.getSelectStatus());
                    break;
                }
            }
        }
    }

    public void changeSoldOutGoodsSelectedStatus() {
        for (int i = 0; i < goodsList.size(); i++) {
            // Any status other than "1", null included, counts as not on sale; such rows are
            // unchecked in the table and on the bean, so they add nothing to the selected count or
            // the total.
            if (!"1".equals(goodsList.get(i).getSaleStatus())) {
                ShoppingCartUtil.updateStatus(MainApplication.shopId,
                        goodsList.get(i).getChannelSkuId(), goodsList.get(i).getType(), false
                );
                goodsList.get(i).setChecked(false);
            }
        }
    }

    /**
     * Counts rows whose status is exactly "1", the same test used to unselect sold-out rows, so
     * the select-all check compares like with like.
     */
    public int calOnSellGoodsCount() {
        int total = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            if ("1".equals(goodsList.get(i).getSaleStatus())) {
                total++;
            }
        }
        return total;
    }

    public double calSelectedGoodsTotalPrice() {
        double total = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            BaseGoodsBean goods = goodsList.get(i);
            if (goods.isChecked()) {
                // Both strings go through NumberUtils. A price of "12.5" with a count of "2" adds
                // 25.0 to the total.
                double price = NumberUtils.parseDouble(goodsList.get(i).getStockoutPrice());
                int count = NumberUtils.parseInt(goods.getOrderRequireCount());
                total += price * count;
            }
        }
        return total;

    }


    public void refreshSelectedCountAndMoney() {
        // The total comes from the beans in goodsList, while the selected count comes from the
        // local table, so both must be current before this runs.
        double totalMoney = calSelectedGoodsTotalPrice();
        long selectedCount = querySelectedCount(MainApplication.shopId);
        long onSellGoodsCount = calOnSellGoodsCount();
        // The select-all box is ticked only when both counts are non-zero and equal. With 3 on
        // sale and 3 selected it is ticked; with 0 and 0 it stays off.
        if (selectedCount * onSellGoodsCount != 0 && selectedCount == onSellGoodsCount) {
            cbAllSelected.setChecked(true);
        } else {
            cbAllSelected.setChecked(false);
        }
        mTotalSubmitMoney = totalMoney;
        // StringUtil.format sets the number shown after the currency sign; ToolUtils then styles
        // the price text.
        String callMoney = "¥" + StringUtil.format(totalMoney);
        ToolUtils.showPriceStye(mContext, tvShouldPayMoney, callMoney);

        tvSelectedCount.setText("" + selectedCount);
        changeButtonColor(selectedCount, totalMoney);
        // Run last, so an emptied cart hides the back-to-top button and shows the empty hint after
        // the totals reach zero.
        handleToListTop();

    }

    public void handleToListTop() {
        // Counts the local table, not goodsList, so the empty hint appears when the stored cart is
        // empty even if rows are still on screen.
        long goodsCount = ShoppingCartUtil.queryShoppingCartCount(MainApplication.shopId);
        if (goodsCount == 0) {
            ViewUtils.setViewGone(ivToListTop);
            showHintView(-3);
        }
    }


    @Override
    protected void setOnClickListener() {
        ViewUtils.setSwipeRefreshLayout(swipeRefreshLayout, new RefreshListener() {
            @Override
            public void onRefreshListener() {
                // A pull refresh repeats the full two-step load without a blocking dialog.
                setHttpParams(true, true, false);
            }
        });

        lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts header views, so they are subtracted before indexing
                // goodsList.
                BaseGoodsBean good = goodsList.get(position - lvRefresh.getHeaderViewsCount());
                // Only on-sale rows open a details page; rows with any other status ignore taps.
                if (goodsList.size() > 0 && "1".equals(good.getSaleStatus())) {

                    Bundle bundle = new Bundle();

                    // Local type 2 rows open the package details page, and all other types open
                    // the goods details page. Both use request code 100, which onActivityResult
                    // answers by re-reading the stored counts.
                    if (good.getType() == 2) {
                        bundle.putString("pageFromWhere", "shopCarFragment");
                        PackageDetailsActivity.startActivityForResult(mContext, good.getChannelSkuId() + "",
                                68, bundle, 100);
                    } else {
                        bundle.putString("channelSkuId", good.getChannelSkuId());
                        bundle.putString("pageFromWhere", "shopCarFragment");
                        ToolUtils.transmitDataFromPageToPageForResult(mContext, GoodsDetailsSalesmanActivity.class, bundle, 100);
                    }
                }
            }
        });

        lvRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstScroll holds the first visible row from the previous callback. Moving down
                // hides the button. Moving up shows it only past row 15, so going from 20 to 19
                // shows it and from 10 to 9 hides it. An unchanged row leaves it as it is.
                if (firstVisibleItem > firstScroll) {
                    //滑出设为不见
                    ViewUtils.setViewGone(ivToListTop);

                } else {
                    if (firstVisibleItem < firstScroll) {
                        //滑近设为可见
                        if (firstVisibleItem > 15) {
                            ViewUtils.setViewVisible(ivToListTop);
                        } else {
                            ViewUtils.setViewGone(ivToListTop);
                        }
                    }
                }
                firstScroll = firstVisibleItem;
            }
        });
        // Returns true in every case so the long press is not also handled as a tap.
        lvRefresh.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The flag keeps a second long press from stacking another dialog. Closing the
                // dialog in any way sets it back to true.
                if (isLongClick) {
                    isLongClick = false;
                    final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
                    View v1 = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
                    TextView tvTitle = (TextView) v1.findViewById(R.id.tv_title);
                    View tvContent = v1.findViewById(R.id.tv_content);
                    tvContent.setVisibility(View.GONE);
                    tvTitle.setText("确认要删除此商品吗?");
                    dialogBuilder.setCustomView(v1);
                    dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            isLongClick = true;
                        }
                    });
                    dialogBuilder.withMessage(null);
                    dialogBuilder
                            .withTitle(null)
                            .withDuration(400)
                            .withType(5)
                            .withButton1Text("取消", R.color.text_black)
                            .withButton2Text("确认", R.color.blue_5199f8)
                            .showDelete(false)
                            .setButton1Click(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogBuilder.dismiss();
                                    isLongClick = true;
                                }
                            })
                            .setButton2Click(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The index is worked out when Confirm is pressed, from the
                                    // position captured at long-press time minus header views.
                                    item = position - lvRefresh.getHeaderViewsCount();
                                    String channelSkuId = goodsList.get(item).getChannelSkuId();
                                    // The table entry is removed by SKU id and type, so a goods
                                    // row and a package row sharing an id are kept apart.
                                    ShoppingCartUtil.deleteShoppingCart(MainApplication.shopId, channelSkuId, goodsList.get(item).getType());
                                    // Totals are refreshed once the row has left the list, so the
                                    // money no longer counts it.
                                    boolean isChecked = goodsList.get(item).isChecked();
                                    // Only a checked row changes the selected count or total, so
                                    // an unchecked delete skips the refresh; the broadcast is sent
                                    // either way.
                                    adapter.delItem(item);
                                    if (isChecked) {
                                        refreshSelectedCountAndMoney();
                                    }
                                    mContext.sendBroadcast(new Intent("REFRESH_NUMBER"));
                                    dialogBuilder.dismiss();
                                    isLongClick = true;
                                }
                            });
                    dialogBuilder.show();
                }
                return true;


            }


        });
    }

    /**
     * Storages for the bill. Cleared before each submit, filled directly when the shop has one
     * storage, or replaced by the picker result under request code 200.
     */
    ArrayList<StorageBean> selectBeans = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        L.d(ShopCarSMGoodsFragment.class,"onActivityResult resultCode="+resultCode+"，requestCode="+requestCode);
        // Every request code is ignored unless the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                L.d(ShopCarSMGoodsFragment.class,"onActivityResult 刷新");
                // A details page may have changed counts in the table, so the stored values are
                // copied back onto the rows without reloading from the server.
                perfectGoodsInfo();
                adapter.notifyDataSetChanged();
                refreshSelectedCountAndMoney();
            } else if (requestCode == 4097) {
                // The bill screen reports whether the order went through and, separately, whether
                // to go back to the goods list; both flags may be set.
                boolean isSubmitSuccess = intent.getBooleanExtra("isSubmitSuccess", false);
                if (isSubmitSuccess) {
                    shopCarSubmitSuccess();
                }
                boolean isGoToShopping = intent.getBooleanExtra("isGoToShopping", false);
                if (isGoToShopping) {
                    goToShopping();
                }
            } else if (requestCode == 200) {
                //选择的仓库
                ArrayList<StorageBean> selectList1 = intent.getParcelableArrayListExtra("StorageBean");
                // The picked storages replace the selection, and the bill screen opens straight
                // away.
                selectBeans = selectList1;
                toGenerateBill();
            }
        }
    }

    public void goToShopping() {
        // Inside the goods host activity, its goods list page is shown. From any other host a new
        // goods activity is started, and the current one is left open.
        if (getActivity() instanceof GoodsSalesmanFragmentActivity) {
            GoodsSalesmanFragmentActivity myActivity = (GoodsSalesmanFragmentActivity) getActivity();
            myActivity.showGoodListFragment();
        } else {
            getActivity().startActivity(new Intent(getActivity(), GoodsSalesmanFragmentActivity.class));
        }
    }

    public void allSelectedOrNot() {
        // Reads the checkbox after the click has toggled it, so isChecked is the new state being
        // applied to every row.
        boolean isChecked = cbAllSelected.isChecked();
        ShoppingCartUtil.updateAllGoodsStatus(MainApplication.shopId, isChecked);

        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setChecked(isChecked);
        }
        // Applied after the bulk update so that sold-out rows are put back to unselected; because
        // of this, select-all never selects goods that are not on sale.
        changeSoldOutGoodsSelectedStatus();
        adapter.notifyDataSetChanged();
        refreshSelectedCountAndMoney();
    }

    private void showEditTextDialog() {
        // Each showing builds a fresh custom view, filled with the current remark, so Cancel
        // leaves the saved remark unchanged.
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
        View v1 = View.inflate(mContext, R.layout.edittext_view_phone, null);
        final EditText et_remark = (EditText) v1.findViewById(R.id.et_phone);
        et_remark.setGravity(Gravity.LEFT);
        et_remark.setMinLines(3);
        et_remark.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_remark.setSingleLine(false);
        et_remark.setText(remark);
        et_remark.setHint("选填(字数在50字以内)...");
        // Attaches the watcher that drops input matching dealInputFace's pattern as it is typed.
        dealInputFace(et_remark);
        dialogBuilder.setCustomView(v1);
        dialogBuilder.withMessage(null);
        dialogBuilder
                .withTitle("订货备注")
                .withDuration(400)
                .withType(5)
                .withButton1Text("取消", R.color.text_black_333333)
                .withButton2Text("确定", R.color.blue_5199f8)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only Confirm saves the remark, trimmed, and then updates the label's
                        // icon and colour.
                        remark = et_remark.getText().toString().trim();
                        showRemarkStatus();
                        dialogBuilder.dismiss();
                    }
                });
        dialogBuilder.show();
    }

    private void showRemarkStatus() {
        Drawable drawable;
        if (TextUtils.isEmpty(remark)) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_remark);
            tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_grey));

        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_remarked);
            tvRemark.setTextColor(ContextCompat.getColor(mContext, R.color.salesman_title_bg));
        }
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set first or
        // the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRemark.setCompoundDrawables(null, drawable, null, null);//只放上面

    }

    /**
     * Watches only onTextChanged; the other two callbacks are left empty.
     */
    private void dealInputFace(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On any match, the text typed at the edit position is dropped and the text around
                // it is kept: all of it, not just the matching character. For example, pasting "ab"
                // plus a matching symbol after "xy" leaves "xy".
                Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(s);
                if (emojiMatcher.find()) {
                    // The new text goes back into the field with setText, which raises this
                    // callback again; on that pass the pattern no longer matches, so it stops. The
                    // cursor is put back where the input began.
                    et.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                    et.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves the layout's click views and the two popup rows, which showPopup
        // attaches to this fragment.
        switch (v.getId()) {
            case R.id.cb_all_selected:
                allSelectedOrNot();
                break;
            case R.id.iv_to_list_top:
                // Jumps to row 10 first, so the smooth scroll to the top covers at most ten rows
                // whatever the current position.
                lvRefresh.setSelection(10);
                lvRefresh.smoothScrollToPosition(0);
                break;
            case R.id.lin_left:
                if (isReused) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                getActivity().finish();
                break;
            case R.id.lin_right:
                showPopup();
                break;
            case R.id.tv_remark:
                remark();
                break;
            case R.id.apply_new_store:
                // Each popup action closes the popup before acting; mPopWindow exists here because
                // these rows are only reachable after showPopup.
                mPopWindow.dismiss();
                Intent intent = new Intent(mContext, CommodityCombinationListActivity.class);
                intent.putExtra("id", MainApplication.shopId);
                startActivity(intent);
                break;
            case R.id.query_store:
                mPopWindow.dismiss();
                final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
                View v1 = View.inflate(mContext, R.layout.dialog_import_goods_cart, null);
                TextView tvTitle = (TextView) v1.findViewById(R.id.tv_title);
                View tvContent = v1.findViewById(R.id.tv_content);
                tvContent.setVisibility(View.GONE);
                tvTitle.setText("确认要清空购物车吗？");
                dialogBuilder.setCustomView(v1);
                dialogBuilder.withMessage(null);
                dialogBuilder
                        .withTitle(null)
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
                        })
                        .setButton2Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the table and the adapter, then refreshes; with an empty
                                // table, handleToListTop shows the empty-cart hint.
                                ShoppingCartUtil.clearShoppingCart(MainApplication.shopId);
                                adapter.clear();
                                refreshSelectedCountAndMoney();
                                mContext.sendBroadcast(new Intent("REFRESH_NUMBER"));
                                dialogBuilder.dismiss();
                            }
                        });
                dialogBuilder.show();
                break;
            case R.id.bt_submit:
                //获取所选仓库
                submitShoppingCar();
                break;
        }
    }

    public void submitShoppingCar() {
        // Loads the shop's secondary storages with a blocking dialog before any bill is made, so
        // the storage is chosen first.
        VolleyUtils.volleyHttps(mContext, true, getClassName(), 1,
                "https://www.shop.example/pgs/mobileapi/v1/storageSecondaryMobile/" + MainApplication.shopId
                        + "/getStrorageSecondaryByStoreId", null,
                null, new ResponseSListener(mContext) {
                    @Override
                    public void onSuccess(String response, int type) {
                        List<StorageBean> storageBeanList = JSONArray.parseArray(response, StorageBean.class);
                        // Cleared first so a storage picked in an earlier submit is not reused.
                        selectBeans.clear();
                        if (storageBeanList != null && storageBeanList.size() != 0) {
                            // A single storage is used without asking. Several open the picker
                            // under request code 200 with the current, now empty, selection. None
                            // at all goes to the bill with no storage attached.
                            if (storageBeanList.size() == 1) {
                                selectBeans.addAll(storageBeanList);
                                toGenerateBill();
                            } else {
                                ArrayList<StorageBean> allBeans = new ArrayList<>();
                                allBeans.addAll(storageBeanList);
                                Intent intent = new Intent(mContext, StorageSelectActivity.class);
                                intent.putExtra("AllStorageBean", allBeans);
                                intent.putExtra("StorageBean", selectBeans);
                                intent.putExtra("storeId", MainApplication.shopId);
                                startActivityForResult(intent, 200);
                            }
                        } else {
                            toGenerateBill();
                        }
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onFailure(int statusCode) {
                        // Any failure only shows a toast; the cart and the selection are
                        // unchanged.
                        ToastUtils.showToast("提交失败", Toast.LENGTH_LONG);
                    }
                });
    }


    public void remark() {
        // The remark dialog opens only when the stored cart has at least one entry; otherwise a
        // short toast asks the user to add goods first.
        List<ShoppingCart> list = ShoppingCartUtil.queryShoppingCartList(MainApplication.shopId);
        if (list.size() > 0) {
            showEditTextDialog();
        } else {
            alertToast("请先往购物车添加商品", Toast.LENGTH_SHORT);
        }
    }

    public void toGenerateBill() {
        if (mCanSubmit) {
            // The selected beans pass to the bill screen through a static field on MainApplication
            // rather than the intent, while the total, remark and coordinates go in the bundle.
            MainApplication.selectedGoodsList = findSelectedGoodsList();
            Bundle bundle = new Bundle();
            bundle.putDouble("totalMoney", mTotalSubmitMoney);
            bundle.putString("remark", remark);
            bundle.putString("longitude", longitude);
            bundle.putString("latitude", latitude);
            Intent intent = new Intent(mContext, GenerateBillsActivity.class);
            intent.putExtras(bundle);
            // Only the first storage in selectBeans is sent; when the list is empty no storage
            // extra is added.
            if (!selectBeans.isEmpty()) {
                intent.putExtra("StorageBean", selectBeans.get(0));
            }
            // Request code 4097 brings back the submit and go-shopping flags handled in
            // onActivityResult.
            startActivityForResult(intent, 4097);
        }


    }

    public ArrayList<BaseGoodsBean> findSelectedGoodsList() {
        // Builds a new list of the checked rows in display order; the rows are the same bean
        // objects as in goodsList.
        ArrayList<BaseGoodsBean> list = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            BaseGoodsBean goods = goodsList.get(i);
            if (goods.isChecked()) {
                list.add(goods);
            }
        }
        return list;
    }

    public void showHintView(final int status) {
        // The callback uses the status this hint was built with: -2 reloads with a dialog, -3 goes
        // to the goods list, and other statuses do nothing.
        hintView = HintUtil.getHintView(status, hintView, mRootView, lvRefresh, new Callback() {
            @Override
            public void onCallback(Object code) {
                if (-2 == status) {
                    setHttpParams(false, false, true);
                } else if (-3 == status) {
                    goToShopping();
                }
            }
        });
    }

    @Override
    public void onPagerChange(int currentPager) {
        // Page 3 of the host pager reloads the cart each time it is shown.
        if (currentPager == 3) {
            setHttpParams(true, true, false);
        }
    }

    public void showPopup() {
        // The popup content is inflated once and then reused; its two rows send their clicks to
        // this fragment's onClick.
        if (popupContentView==null) {
            popupContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_apply_new_store, null);
            popupContentView.findViewById(R.id.apply_new_store).setOnClickListener(this);
            popupContentView.findViewById(R.id.query_store).setOnClickListener(this);
            tv1 = (TextView) popupContentView.findViewById(R.id.tv1);
            tv2 = (TextView) popupContentView.findViewById(R.id.tv2);
            imv1 = (ImageView) popupContentView.findViewById(R.id.imv1);
            imv2 = (ImageView) popupContentView.findViewById(R.id.imv2);

            tv1.setText("导入商品组合");
            tv2.setText("清空购物车");
            imv1.setBackgroundResource(R.drawable.import_goods);
            imv2.setBackgroundResource(R.drawable.clear_shopping_car);

        }
        // The window is built once, focusable, full width and as tall as its content.
        if (mPopWindow == null) {
            mPopWindow = new PopupWindow(popupContentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(popupContentView);
            popupContentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A touch on the content closes the popup, and returning false leaves the
                    // event unconsumed.
                    if (mPopWindow.isShowing()) {
                        mPopWindow.dismiss();
                    }
                    return false;
                }
            });
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup close it.
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The arrow under the right button is shown while the popup is open and hidden
                    // again on every dismissal, including outside taps.
                    ViewUtils.setViewInVisible(ivRightBottom);
                }
            });
        }
        ViewUtils.setViewVisible(ivRightBottom);
        mPopWindow.showAsDropDown(popupRootView);

    }

    /**
     * First visible row from the previous onScroll call; starts at 0.
     */
    private int firstScroll = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The app-wide flag is cleared before the reload, so one request to refresh causes exactly
        // one reload.
        if (MainApplication.isNeedRefreshShopCar) {
            MainApplication.isNeedRefreshShopCar = false;
            setHttpParams(true, true, false);
        }
    }

    @Override
    public void onDestroy() {
        // Stops location in case no fix arrived before the fragment was destroyed. The null checks
        // cover destruction before initData created the service.
        if (mLocService != null && mLocClient != null) {
            mLocClient.unRegisterLocationListener(mListener);
            mLocService.stop();//停止定位
        }
        super.onDestroy();
    }

}
