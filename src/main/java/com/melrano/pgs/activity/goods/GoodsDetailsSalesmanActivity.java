/*
 * Shows a product's details to a salesman and lets them favorite it, view its packages and add
 * quantities to the local shopping cart. setOnClickListener builds the shared success and failure
 * listeners and then requests the details, so it relies on initData having already set
 * channelSkuId and storeId. visitHttp records each request type in httpName, and the single
 * success listener uses that field to parse the reply. A detail reply fills the header, tag list,
 * banner and the two pager fragments. Cart additions are written to the local cart database and
 * reported back to the cart screen through the activity result.
 */
package com.melrano.pgs.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.ViewPagerFragmentAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.interfaces.Badge;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.model.goods.GoodsDetailsBean;
import com.melrano.pgs.model.image.ImageBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.net.SuccessBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.LightStatusBarUtils;
import com.melrano.pgs.utils.SharedPrefUtil;
import com.melrano.pgs.utils.ShowPackageDialogUtils;
import com.melrano.pgs.utils.StringUtil;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.QBadgeView;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;
import com.melrano.pgs.widget.StickyNavLayout;
import com.melrano.pgs.widget.flow.FlowLayout;
import com.melrano.pgs.widget.flow.LineListener;
import com.melrano.pgs.widget.flow.TagAdapter;
import com.melrano.pgs.widget.flow.TagFlowLayout;
import com.melrano.pgs.widget.flow.TagView;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 此Activity用于显示业务员身份的商品详情
 */
public class GoodsDetailsSalesmanActivity extends BaseActivity {

    /**
     * Title bar whose background fades from transparent to blue as the sticky layout scrolls.
     */
    private LinearLayout ll_title;
    private ImageView imv_left;
    private StickyNavLayout layout_sticky;
    private TextView tv_goods_price_old, tv_good_name, tv_new_price_value;
    private RadioButton rb_shop_car, rb_collection;
    private View view_loading, viewSpace;
    private ImageView iv_state_new, iv_state_gift, iv_state_recommend;
    private ViewPager mViewPager;
    private SimpleViewPagerIndicator lin_indicator;
    private LinearLayout lin_operation, llGoodsInfo;
    /**
     * Sale status from the latest detail reply; "1" means on sale, and "0" blocks the
     * replenishment button.
     */
    private java.lang.String saleStatus = "1";
    /**
     * Quantity sent as a string with the cart add request made through HttpFactory.
     */
    private int orderRequireCount = 0;
    /**
     * Copied from MainApplication.shopId in initData and used as a path segment in the detail and
     * favorite URLs.
     */
    private java.lang.String storeId = "";
    /**
     * Count bubble drawn on the cart button; refreshNum shows or hides it.
     */
    private Badge badge;
    /**
     * Request type codes passed to visitHttp; each value must stay distinct because replies are
     * routed by them.
     */
    private final int HTTP_LIST = 1;
    private final int HTTP_ADD = 2;
    private final int HTTP_ADD_COLLECT = 3, HTTP_DEL_COLLECT = 4;
    private final int HTTP_PACKAGE = 5;
    /**
     * Type of the most recent visitHttp call; -1 before any request, which matches no case in the
     * success listener.
     */
    private int httpName = -1;
    /**
     * 轮播图
     */
    private Banner banner;
    private MyRecyclerView recyclerView;
    private ResponseSListener responseListener;
    /**
     * Rebuilt for each favorite request; the request body is a one-element array holding the
     * current SKU id.
     */
    private JSONArray jsonArray;
    private ResponseErrorListener responseErrorListener;
    LinearLayout llPackage;
    View viewPackage;
    private TextView tvLabel;
    private TagFlowLayout mFlowLayout;
    private LinearLayout idStickynavlayoutTopview;
    /**
     * Current SKU id from the intent; tapping another tag replaces it, so every later request
     * targets the new SKU.
     */
    private java.lang.String channelSkuId;
    private List<ImageBean> imageList = new ArrayList<>();
    /**
     * Error view returned by HintUtil and passed back in on each call so the same view is reused.
     */
    private View hintView = null;
    /**
     * Mirrors the server's favorite flag and decides whether a tap on the favorite button adds or
     * deletes.
     */
    private boolean isCollect = false;
    /**
     * Tab titles; index 0 pairs with GoodsDetailsFragment and index 1 with OrderRecordFragment in
     * setmFragmentData.
     */
    private java.lang.String[] mTitles = new java.lang.String[]{"商品信息", "订购记录"};
    private List<Fragment> mFragments = new ArrayList<>();
    private MyOnPageChangeListener myOnPageChangeListener;
    private GoodsDetailsBean GoodsDetailData;
    private Intent intent;
    /**
     * Both flags must be true for back navigation to return RESULT_OK, telling the cart screen to
     * reload counts.
     */
    private boolean isFromShopCar, isNeedRefresh;
    /**
     * Screen width in pixels; it sets the square banner size and the scroll distances used for the
     * title fade.
     */
    private int widthPixels = 0;
    /**
     * One-shot guard so the tag layout's line-change callback resizes the header only the first
     * time it fires.
     */
    private boolean isChange = true;

    @Override
    protected void setContentView() {
        // The light status bar is set before the layout is inflated.
        LightStatusBarUtils.setLightStatusBar(this, true);
        setContentView(R.layout.activity_salesman_goods_details);
    }

    @Override
    protected void initView() {
        // The title starts transparent so the scroll listener can fade it in.
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_title.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        imv_left = (ImageView) findViewById(R.id.imv_left);
        imv_left.setBackground(ContextCompat.getDrawable(context, R.drawable.detail_back));
        layout_sticky = (StickyNavLayout) findViewById(R.id.layout_sticky);
        idStickynavlayoutTopview = (LinearLayout) findViewById(R.id.id_stickynavlayout_topview);
        llGoodsInfo = (LinearLayout) findViewById(R.id.ll_goods_info);
        viewSpace = findViewById(R.id.view_space);
        rb_shop_car = (RadioButton) findViewById(R.id.rb_shop_car_detail);
        rb_collection = (RadioButton) findViewById(R.id.rb_collection);
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        banner = (Banner) findViewById(R.id.banner);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        tv_good_name = (TextView) findViewById(R.id.tv_good_name);
        iv_state_new = (ImageView) findViewById(R.id.iv_state_new);
        iv_state_gift = (ImageView) findViewById(R.id.iv_state_gift);
        iv_state_recommend = (ImageView) findViewById(R.id.iv_state_recommend);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
        tv_new_price_value = (TextView) findViewById(R.id.tv_new_price_value);
        tv_goods_price_old = (TextView) findViewById(R.id.tv_goods_price_old);
        lin_operation = (LinearLayout) findViewById(R.id.lin_operation);
        // The banner is made square at full screen width, for example 1080 x 1080 px on a 1080 px
        // wide screen.
        widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = widthPixels;
        banner.setLayoutParams(layoutParams);
        // Runs after rb_shop_car is found because the badge binds to that view.
        initBadge();
    }

    /**
     * 设置徽章
     */
    public void initBadge() {
        /*
         * 初始化热点圆点
         */
        badge = new QBadgeView(this).bindTarget(rb_shop_car);
        // Places the bubble at the button's top-end corner with 2 dp padding, nudged up 1 dp,
        // without a shadow.
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgePadding(2, true);
        badge.setGravityOffset(0, -1, true);
        badge.setShowShadow(false);
    }

    /**
     * Reads the total item count for the current shop from the local cart database; if the query
     * throws, count stays 0 and the badge is hidden. For example, a count of 3 shows "3".
     */
    private void refreshNum() {
        long count = 0;// 商品数量总数
        try {
            count = ShoppingCartUtil.queryShoppingCartCount(MainApplication.shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (0 < count) {
            ViewUtils.setViewVisible((QBadgeView) badge);
            badge.setBadgeNumber((int) count);
        } else {
            ViewUtils.setViewGone((QBadgeView) badge);
        }
    }

    @Override
    protected void initData() {
        // The store id is taken from the application before any request uses it.
        storeId = MainApplication.shopId;
        //商品信息
        intent = getIntent();
        // Requires the launching intent to carry extras with at least channelSkuId; pageFromWhere
        // may be absent.
        Bundle extras = intent.getExtras();
        channelSkuId = extras.getString("channelSkuId");
        // 是否从购物车界面进入此Activity
        java.lang.String pageFromWhere = extras.getString("pageFromWhere");
        // Comparing from the constant side keeps a missing pageFromWhere false instead of
        // throwing.
        isFromShopCar = "shopCarFragment".equals(pageFromWhere);
        myOnPageChangeListener = new MyOnPageChangeListener();
    }

    /**
     * Stores the type in httpName before sending so the shared listener can parse the reply. The
     * listener fields are read at call time, so requests must not be made before
     * setOnClickListener assigns them. HTTP_ADD goes through HttpFactory instead, and its reply
     * arrives in onFinish.
     */
    public void visitHttp(int type, boolean showLoading) {
        httpName = type;
        switch (type) {
            case HTTP_LIST:
                // The detail URL ends with the SKU id and store id as path segments.
                VolleyUtils.volleyHttps(context, showLoading, getClassName(), 0, "http://www.shop.example/pgs/mobileapi/v1/sku/channelSkuDetails/" + channelSkuId + "/" + storeId, null, null, responseListener, responseErrorListener);
                break;
            case HTTP_ADD:
                // Turns on the inherited loading dialog for the cart add request.
                isShowLoadingDialog = true;
                request = HttpFactory.operationShoppingCart(context, this, storeId, channelSkuId, orderRequireCount + "",
                        "saleCart/addSaleCart.do?", "add", null, null);
                break;
            case HTTP_ADD_COLLECT:// 新增收藏
                jsonArray = new JSONArray();
                // The favorite add and delete calls both send the same one-element SKU array.
                jsonArray.put(channelSkuId);
                //加入到收藏夹中
                VolleyUtils.volleyHttps(context, showLoading, getClassName(), 1, "http://www.shop.example/pgs/mobileapi/v1/store/" + storeId + "/favoriate/add",
                        null, jsonArray.toString(), responseListener, responseErrorListener);
                break;
            case HTTP_DEL_COLLECT:// 取消收藏
                jsonArray = new JSONArray();
                jsonArray.put(channelSkuId);
                //从收藏夹中移除
                VolleyUtils.volleyHttps(context, showLoading, getClassName(), 1, "http://www.shop.example/pgs/mobileapi/v1/store/" + storeId + "/favoriate/delete",
                        null, jsonArray.toString(), responseListener, responseErrorListener);
                break;
            case HTTP_PACKAGE:
                VolleyUtils.volleyHttps(context, showLoading, getClassName(), 0, "http://www.shop.example/pgs/mobileapi/v1/mobileSkuPackage" + "/getSkuPackageListByChannelSkuId/" + channelSkuId, null, null, responseListener, responseErrorListener);
                break;
        }
    }

    @Override
    protected void setOnClickListener() {

        // Fades the title bar over the first two thirds of the screen width. With widthPixels 1080
        // the limit is 720, and at y = 360 scale is 0.5, giving alpha 127 (127.5 truncated). The
        // back icon switches at y >= 540, and past 720 the bar is fully opaque.
        layout_sticky.setScrollListener(new StickyNavLayout.ScrollListener() {
            @Override
            public void scroll(int y) {
                if (y <= widthPixels / 3 * 2) {
                    // widthPixels / 3 * 2 uses integer division before the float cast, so the
                    // limit is a whole number of pixels.
                    float scale = (float) y / (widthPixels / 3 * 2);
                    float alpha = 255 * scale;
                    Integer argb = ContextCompat.getColor(context, R.color.blue_5199f8);
                    Integer argb1 = ContextCompat.getColor(context, R.color.white);
                    ll_title.setBackgroundColor(Color.argb((int) alpha, Color.red(argb), Color.green(argb), Color.blue(argb)));
                    tv_title_name.setTextColor(Color.argb((int) alpha, Color.red(argb1), Color.green(argb1), Color.blue(argb1)));
                    if (y >= widthPixels / 2) {
                        imv_left.setBackground(ContextCompat.getDrawable(context, R.drawable.detail_back_transparent));
                    } else {
                        imv_left.setBackground(ContextCompat.getDrawable(context, R.drawable.detail_back));
                    }
                } else {
                    imv_left.setBackground(ContextCompat.getDrawable(context, R.drawable.detail_back_transparent));
                    ll_title.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_5199f8));
                    tv_title_name.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        });

        // Tapping a tab moves the indicator and switches the pager to that page.
        lin_indicator.setTitles(mTitles, ContextCompat.getColor(context, R.color.blue_5199f8), new ChatCallback() {
            @Override
            public void onCallback(java.lang.String activity, int position) {
                lin_indicator.scroll(position, 0);
                mViewPager.setCurrentItem(position);
            }
        });

        // Shared success listener for every request sent through VolleyUtils; cart additions
        // through HttpFactory report to onFinish instead.
        responseListener = new ResponseSListener(context) {

            private SuccessBean sBean;

            @Override
            public void onSuccess(java.lang.String s, int requestCode) {
                // Any successful reply hides the error page and shows the content again, which is
                // what a retry needs.
                ViewUtils.setViewGone(hintView);
                ViewUtils.setViewVisible(layout_sticky);
                // Responses are dispatched on httpName, the type of the most recent visitHttp
                // call, not on requestCode. All requests share one tag, so a newer request cancels
                // any still pending and only its reply arrives.
                switch (httpName) {
                    case HTTP_ADD_COLLECT:
                        sBean = JSON.parseObject(s, SuccessBean.class);
                        alertToast(sBean.getMessage(), 0);//弹出提示信息
                        if (sBean.isSuccess()) {
                            isCollect = true;
                            rb_collection.setChecked(isCollect);
                            rb_collection.setText("已收藏");
                        }
                        break;
                    case HTTP_DEL_COLLECT:
                        sBean = JSON.parseObject(s, SuccessBean.class);
                        alertToast(sBean.getMessage(), 0);//弹出提示信息
                        if (sBean.isSuccess()) {
                            isCollect = false;
                            rb_collection.setChecked(isCollect);
                            rb_collection.setText("收藏");
                            // -1 equals Activity.RESULT_OK, so the caller learns the product was
                            // removed from favorites.
                            setResult(-1);
                        }
                        break;
                    case HTTP_LIST://商品详情列表
                        // The loading cover is removed only on a detail reply or on failure.
                        ViewUtils.setViewGone(view_loading);
                        GoodsDetailData = JSON.parseObject(s, GoodsDetailsBean.class);
                        if (GoodsDetailData != null) {
                            // Sale status and images are stored here and again inside setViewData.
                            saleStatus = GoodsDetailData.getSaleStatus();
                            imageList = GoodsDetailData.getImages();
                            setViewData(GoodsDetailData);
                            // The raw JSON string, not the parsed bean, is handed to the detail
                            // fragment.
                            setmFragmentData(s);
                        }
                        break;
                    case HTTP_PACKAGE:
                        // The package reply is a bare JSON array of package items, shown at once
                        // in a dialog.
                        List<PackageListBean.AaDataBean> list = JSON.parseArray(s, PackageListBean.AaDataBean.class);
                        ShowPackageDialogUtils.showAddShoppingCarDialog(context, list);
                        break;
                }

            }
        };

        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int requestCode) {
                // On any failed request the loading cover is removed and the error page with a
                // retry button is shown.
                ViewUtils.setViewGone(view_loading);
                showHintView();
            }
        };

        // Without a SKU id no request is made and the badge is not refreshed, so the loading cover
        // stays visible.
        if (TextUtils.isEmpty(channelSkuId)) {
            return;
        }
        visitHttp(HTTP_LIST, false);

        // The badge count comes from the local database and does not wait for the network reply.
        refreshNum();

    }

    /**
     * Fetches the package list with a loading dialog; the dialog opens when the HTTP_PACKAGE reply
     * arrives.
     */
    public void onViewClicked() {
        visitHttp(HTTP_PACKAGE, true);

    }

    /**
     * Handles clicks by view id for the back, cart, favorite and replenishment buttons.
     */
    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                // Reports RESULT_OK only when opened from the cart and something was added here;
                // otherwise it simply finishes.
                if (isFromShopCar) {//如果从购物车界面进入此Activity，则通知其刷新产品数量
                    if (isNeedRefresh) {
                        setResult(Activity.RESULT_OK);
                    }
                }
                finish();
                break;
            case R.id.rb_shop_car_detail:
                // 跳转至购物车界面
                if (isFromShopCar) {//如果从购物车界面进入此Activity，则通知其刷新产品数量
                    if (isNeedRefresh) {
                        // 退出Activity并向父Activity发送请求成功信号
                        setResult(Activity.RESULT_OK);
                    }
                    finish();
                } else {// 如果非从购物车界面进入此Activity，则点击购物车按钮，跳转到购物车Activity
                    // Request code 106 is matched in onActivityResult to refresh the badge when
                    // the cart returns.
                    startActivityForResult(new Intent(context, ShoppingCarSalesmanFragmentActivity.class), 106);
                }
                break;
            case R.id.rb_collection:// 收藏按钮
                // Chooses add or delete from the current favorite flag; the flag changes only
                // after the server reports success.
                if (!isCollect) {
                    visitHttp(HTTP_ADD_COLLECT, true);
                } else {
                    visitHttp(HTTP_DEL_COLLECT, true);
                }
                break;
            case R.id.bt_replenishment:// 补货按钮
                // Off-shelf products ("0") cannot be replenished; other statuses continue.
                if ("0".equals(saleStatus)) {
                    alertToast("此商品已下架", 0);
                    return;
                }
                // GoodsDetailData stays null until the first detail reply succeeds, so taps before
                // then do nothing.
                final BaseGoodsBean gb = GoodsDetailData;
                if (gb == null) {
                    return;
                }
                // gb is the same object as GoodsDetailData, so these setters also change the
                // stored details.
                gb.setChannelSkuId(channelSkuId);
                gb.setShowLabel(false);
                //显示加入购物车的Dialog
                ToolUtils.showAddShoppingCarDialog(context, gb, new AddShopingCallback() {
                            @Override
                            public void onCallback(java.lang.String channelSkuId, int backCount) {
                                //向购物车数据库新增此次购物的商品数据
                                int count = backCount + ShoppingCartUtil.queryOrderRequireCount(MainApplication.shopId, channelSkuId, gb.getType());
                                ShoppingCartUtil.insertOrReplace(MainApplication.shopId, channelSkuId, count, gb.getType());
                                //向购物车界面发送广播，通知刷新
                                context.sendBroadcast(new Intent("REFRESH_NUMBER"));
                                // Marks that a return to the cart screen should carry RESULT_OK.
                                isNeedRefresh = true;
                                refreshNum();
                            }
                        }
                        , false, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the cart screen means counts may have changed, so the badge is
        // reloaded.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            refreshNum();
        }
    }

    @Override
    public void onFinish(boolean isSuccess, java.lang.String response, java.lang.String requestFlag) {
        super.onFinish(isSuccess, response, requestFlag);
        view_loading.setVisibility(View.GONE);
        if (isSuccess) {
            if (!TextUtils.isEmpty(response)) {
                // 去除HTML标签
                response = response.replaceAll("<[.[^<]]*>", "");
            }
            // 获取到基本公共返回实体
            PublicBean publicBean = JSON.parseObject(response, PublicBean.class);
            // A result flag of 1 means success and 11 means an expired account; any other value
            // shows the server's message.
            int flag = Integer.parseInt(publicBean.getResultFlag());
            switch (flag) {
                case 1:
                    if ("add".equals(requestFlag)) {// 当操作为增加时，进行下列操作
                        alertToast("添加成功", 0);
                        // Sets sManShopCarRefresh in the "shouldRefresh" preferences so the
                        // salesman cart screen knows to reload.
                        SharedPrefUtil spu = new SharedPrefUtil(context, "shouldRefresh");
                        spu.putBoolean("sManShopCarRefresh", true);
                        spu.commit();
                    }
                    break;
                case 11://已过期
                    // 处理过期账号返回失败信息
                    UserUtil.userPastDue(context);
                    break;
                default://请求失败
                    alertToast(publicBean.getMessage(), 0);
                    break;
            }
        } else {
            showHintView();
        }
    }

    /**
     * 显示错误页面
     */
    public void showHintView() {
        // Hides the content and shows the error page; its retry callback refetches the details
        // with a loading dialog.
        ViewUtils.setViewGone(layout_sticky);
        hintView = HintUtil.getHintView(LinearLayout.LayoutParams.WRAP_CONTENT, hintView, this.getWindow(), recyclerView, new com.melrano.pgs.interfaces.Callback() {
            @Override
            public void onCallback(Object obj) {
                visitHttp(HTTP_LIST, true);//重连
            }
        });
    }

    //显示商品详情信息
    public void setViewData(GoodsDetailsBean goodsDetailsBeans) {
        // A null bean leaves the screen unchanged.
        if (goodsDetailsBeans == null) {
            return;
        }
        //调整界面
        if (goodsDetailsBeans.isHasSkuPackage()) {
            ViewUtils.setViewVisible(viewPackage);
            ViewUtils.setViewVisible(llPackage);
            ViewGroup.LayoutParams layoutParams = idStickynavlayoutTopview.getLayoutParams();
            // The inner assignment sets the width to widthPixels and reuses that value as the
            // banner's height term.
            layoutParams.height = (layoutParams.width = widthPixels)
                    + llGoodsInfo.getHeight()
                    + viewSpace.getHeight()
                    + llPackage.getMeasuredHeight()
                    + viewPackage.getMeasuredHeight()
                    + mFlowLayout.getHeightLine()
                    + tvLabel.getHeight()
                    + tv_good_name.getHeight()
                    + ToolUtils.getStatusHeight(context)
                    - ToolUtils.dip2px(context, 8);
            idStickynavlayoutTopview.setLayoutParams(layoutParams);
        } else {
            ViewUtils.setViewGone(viewPackage);
            ViewUtils.setViewGone(llPackage);
            ViewGroup.LayoutParams layoutParams = idStickynavlayoutTopview.getLayoutParams();
            layoutParams.height = (layoutParams.width = widthPixels)
                    + llGoodsInfo.getHeight()
                    + viewSpace.getHeight()
                    + mFlowLayout.getHeightLine()
                    + tvLabel.getHeight()
                    + tv_good_name.getHeight()
                    + ToolUtils.getStatusHeight(context)
                    - ToolUtils.dip2px(context, 8);
            idStickynavlayoutTopview.setLayoutParams(layoutParams);
        }
        // 显示标签信息,标签信息是以list形式传入
        java.lang.String relationColumn = goodsDetailsBeans.getRelationColumn();
        java.lang.String relationValue = goodsDetailsBeans.getRelationValue();
        // Tags appear only when relationValue is non-empty; the label above them also needs a
        // non-empty relationColumn.
        if (!TextUtils.isEmpty(relationValue)) {
            if (!TextUtils.isEmpty(relationColumn)) {
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setText(relationColumn);
            }
            mFlowLayout.setVisibility(View.VISIBLE);
            // Each related item becomes one tag whose text is its relationValue.
            final List<BaseGoodsBean> baseGoodsBeanList = goodsDetailsBeans.getRelationValues();
            final LayoutInflater mInflater = LayoutInflater.from(context);
            mFlowLayout.setAdapter(new TagAdapter<BaseGoodsBean>(baseGoodsBeanList) {
                @Override
                public View getView(FlowLayout parent, int position, BaseGoodsBean baseGoodsBean) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_goods_label, mFlowLayout, false);
                    tv.setText(baseGoodsBean.getRelationValue());
                    return tv;
                }
            });
            // When the tag layout changes its line count, getHeightLine changes, so the header is
            // resized once with the new height.
            mFlowLayout.setOnChangeListener(new LineListener() {
                @Override
                public void onLinListener(int oldLine, int newLine) {
                    if (isChange) {
                        isChange = false;
                        ViewGroup.LayoutParams layoutParams = idStickynavlayoutTopview.getLayoutParams();
                        layoutParams.width = widthPixels;
                        layoutParams.height = widthPixels
                                + llGoodsInfo.getHeight()
                                + viewSpace.getHeight()
                                + llPackage.getMeasuredHeight()
                                + viewPackage.getMeasuredHeight()
                                + mFlowLayout.getHeightLine()
                                + tvLabel.getHeight()
                                + tv_good_name.getHeight()
                                + ToolUtils.getStatusHeight(context)
                                - ToolUtils.dip2px(context, 8);
                        idStickynavlayoutTopview.setLayoutParams(layoutParams);
                    }
                }
            });
            // Preselects the tag whose SKU matches the current one; equals is called on each tag's
            // id, so every related item needs a non-null id.
            for (int i = 0; i < baseGoodsBeanList.size(); i++) {
                BaseGoodsBean baseGoodsBean = baseGoodsBeanList.get(i);
                if (baseGoodsBean.getChannelSkuId().equals(channelSkuId)) {
                    mFlowLayout.getAdapter().setSelectedList(i);
                }
            }
            // Tapping an unchecked tag only checks it. Tapping an already checked tag clears all
            // tags, rechecks it, switches channelSkuId to that item and reloads the details.
            // Returning true consumes the tap.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TagView child = (TagView) mFlowLayout.getChildAt(position);
                    if (!child.isChecked()) {
                        child.setChecked(true);
                    } else {
                        int childCount = mFlowLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            TagView child2 = (TagView) mFlowLayout.getChildAt(i);
                            child2.setChecked(false);
                        }
                        child.setChecked(true);
                        BaseGoodsBean baseGoodsBean = baseGoodsBeanList.get(position);
                        channelSkuId = baseGoodsBean.getChannelSkuId();
                        visitHttp(HTTP_LIST, true);
                    }
                    return true;
                }
            });
        }

        /**
         * 商品名称
         */
        tv_good_name.setText(goodsDetailsBeans.getSkuName());
        /**
         * 如果是下架状态,隐藏购买＋购物车按钮
         */
        if (!"1".equals(goodsDetailsBeans.getSaleStatus())) {
            ViewUtils.setViewGone(lin_operation);
        } else {
            ViewUtils.setViewVisible(lin_operation);
        }
        /**
         * 根据返回结果判断是否显示各状态标识
         * 值是1时显示，否则隐藏
         */
        setViewVisibility(iv_state_new, goodsDetailsBeans.getIsNew());
        setViewVisibility(iv_state_gift, goodsDetailsBeans.getIsGift());
        setViewVisibility(iv_state_recommend,
                goodsDetailsBeans.getIsRecommend());
        /**
         * 直接根据是否为1，来判断是否显示出来
         */
        if ("1".equals(goodsDetailsBeans.getIsGift())) {
            ViewUtils.setViewVisible(tv_goods_price_old);
            try {
                tv_goods_price_old.setText("参考价："
                        + "¥"
                        + StringUtil.format(Double
                        .valueOf(goodsDetailsBeans.getReferencePrice()).doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ViewUtils.setViewGone(tv_goods_price_old);
        }
        /**
         * 商品价格
         */
        tv_new_price_value.setText("¥"
                + goodsDetailsBeans.getStockoutPrice());
        /**
         * 是否收藏
         */
        if (goodsDetailsBeans.getCollects().equals("0")) {
            isCollect = false;
        } else {
            isCollect = true;
        }
        rb_collection.setChecked(isCollect);
        if (isCollect) {
            rb_collection.setText("已收藏");
        } else {
            rb_collection.setText("收藏");
        }

        /**
         * 商品轮播图
         */
        imageList = goodsDetailsBeans.getImages();
        setBanner();
        saleStatus = goodsDetailsBeans.getSaleStatus();
    }

    /**
     * 值为1时显示该标识，否则隐藏。
     *
     * @param view 布局
     * @param result 检索结果
     *
     */
    private void setViewVisibility(ImageView view, java.lang.String result) {
        if ("1".equals(result)) {
            ViewUtils.setViewVisible(view);
        } else {
            ViewUtils.setViewGone(view);
        }
    }

    /**
     * Rebuilds both fragments on every detail load, so switching SKU recreates the pages with the
     * new JSON and returns to the first tab.
     */
    private void setmFragmentData(java.lang.String s) {
        mFragments.clear();
        mViewPager.setOnPageChangeListener(myOnPageChangeListener);
        mFragments.add(GoodsDetailsFragment.newInstance(mTitles[0], s, channelSkuId));
        mFragments.add(OrderRecordFragment.newInstance(channelSkuId));
        PagerAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards the pager's swipe offset to the indicator so its underline tracks the swipe; the
     * other callbacks do nothing.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            lin_indicator.scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The back key uses the same result rule as the back button; super still performs the normal
     * back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromShopCar) {//如果从购物车界面进入此Activity，则通知其刷新产品数量
                if (isNeedRefresh) {
                    setResult(Activity.RESULT_OK);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述：设置轮播图
     */
    protected void setBanner() {
        // Collects image paths in order; with no images the list gets a single empty path so the
        // banner still receives a non-empty list.
        ArrayList<java.lang.String> listUrl = new ArrayList<>();//图片路径

        if (null != imageList && imageList.size() > 0) {
            for (ImageBean image : imageList) {
                listUrl.add(image.getImagePath());
            }
            ViewUtils.setBanner(banner, listUrl);
        } else {
            listUrl.add("");
            ViewUtils.setBanner(banner, listUrl);
        }
    }
}
