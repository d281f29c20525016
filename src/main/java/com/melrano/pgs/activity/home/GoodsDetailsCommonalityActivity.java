/*
 * Shows the details of one channel SKU: it loads them from the server, fills a data-bound layout
 * and a square image banner, and on request loads that SKU's package list into a dialog.
 * startActivity packs the id, entry type, package name and optional stockout price into the
 * intent. initData reads them and throws if the id is empty. setOnClickListener builds the
 * response listeners and then sends the first detail request. visitHttp records the request kind
 * in httpName before sending, and onSuccess reads that shared field to decide how to parse the
 * response. fromActivity decides which package-related sections setViewData shows.
 */
package com.melrano.pgs.activity.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.databinding.ActivityHomeGoodsDetailsBinding;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.model.goods.GoodsDetailsBean;
import com.melrano.pgs.model.image.ImageBean;
import com.melrano.pgs.model.net.SuccessBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ShowPackageDialogUtils;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.ViewPagerScrollView;
import com.melrano.pgs.widget.refresh.MyRecyclerView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsCommonalityActivity extends BaseActivity {
    /**
     * Request kinds passed to visitHttp and stored in httpName.
     */
    private final int HTTP_LIST = 0x01;
    private final int HTTP_PACKAGE = 0x02;
    /**
     * -1 means no request has been sent yet; onSuccess matches no case for it.
     */
    private int httpName = -1;


    /**
     * Extra keys shared by startActivity, which writes them, and initData, which reads them.
     */
    private static final String CHANNELSKU_ID = "channelSkuId";
    private static final String PACKAGE_NAME = "packageName";

    private static final String FROM_ACTIVITY = "fromActivity";
    /**
     * Entry types passed as fromType; setViewData branches on them.
     */
    public static final int FROM_HOME = 0x21;
    public static final int FROM_GOODS = 0x22;
    public static final int FROM_PACKAGE = 0x23;
    /**
     * Used only in the FROM_PACKAGE branch of setViewData.
     */
    private double stockoutPrice;
    private String packageName;
    private List<ImageBean> imageList = new ArrayList<>();
    private Banner banner;

    private String channelSkuId;
    private String storeId = "";

    private ResponseSListener responseListener;
    private ResponseErrorListener responseErrorListener;

    private MyRecyclerView recycleView;
    private ViewPagerScrollView scrollview;


    private ActivityHomeGoodsDetailsBinding bindingView;
    private View view_loading;

    LinearLayout llGoodsPackage;
    LinearLayout llMainCount;
    View viewGoodsPackage;
    TextView tvPackageName;
    /**
     * extras serves two purposes: its StockoutPrice is copied into the intent, and the whole
     * bundle is passed as start options. With null extras no price is put, so initData's getDouble
     * yields 0.0.
     */
    public static void startActivity(Context context, String id, int fromType, String packageName, Bundle extras) {
        Intent intent = new Intent(context, GoodsDetailsCommonalityActivity.class);
        intent.putExtra(CHANNELSKU_ID, id);
        intent.putExtra(FROM_ACTIVITY, fromType);
        intent.putExtra(PACKAGE_NAME,packageName);
        if (extras!=null){
            intent.putExtra("StockoutPrice",extras.getDouble("StockoutPrice"));
        }
        ActivityCompat.startActivity(context, intent, extras);
    }

    private int fromActivity;
    private GoodsDetailsBean GoodsDetailData;

    @Override
    protected void setContentView() {
        bindingView = DataBindingUtil.setContentView(GoodsDetailsCommonalityActivity.this, R.layout.activity_home_goods_details);
    }


    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setText("商品详情");
        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);
        scrollview = (ViewPagerScrollView) findViewById(R.id.scrollview);
        banner = findViewById(R.id.banner);
        // The banner is made square at the screen width; for example, a 1080px-wide screen gives a
        // 1080×1080 banner.
        ViewGroup.LayoutParams para = banner.getLayoutParams();
        para.width = context.getResources().getDisplayMetrics().widthPixels;
        para.height = context.getResources().getDisplayMetrics().widthPixels;
        banner.setLayoutParams(para);
    }

    @Override
    protected void initData() {
        // storeId becomes the last path segment of the detail URL.
        storeId = MainApplication.shopId;
        Bundle extras = getIntent().getExtras();
        channelSkuId = extras.getString(CHANNELSKU_ID);
        packageName = extras.getString(PACKAGE_NAME);
        // -1 when absent, which matches no case in setViewData, so only the common fields are
        // shown.
        fromActivity = extras.getInt(FROM_ACTIVITY, -1);
        //套餐特有的
         stockoutPrice = extras.getDouble("StockoutPrice");

        // Failing here stops the activity before a request URL is built without an id.
        if (TextUtils.isEmpty(channelSkuId)) {
            throw new IllegalStateException("channelSkuId无法使用; 问题在:startActivity()");
        }
    }

    /**
     * httpName is set before sending, and onSuccess reads it when a response arrives, so it always
     * reflects the most recent call.
     */
    public void visitHttp(int visitType) {
        httpName = visitType;
        switch (visitType) {
            case HTTP_LIST:
                VolleyUtils.volleyHttps(context, false, getClassName(), Request.Method.GET, "http://shop.example/pgs/mobileapi/v1/sku/channelSkuDetails/" + channelSkuId + "/" + storeId, null, null, responseListener, responseErrorListener);
                break;
            case HTTP_PACKAGE://套餐
                VolleyUtils.volleyHttps(context, true, getClassName(), Request.Method.GET,
                        "http://shop.example/pgs/mobileapi/v1/mobileSkuPackage/getSkuPackageListByChannelSkuId/" + channelSkuId,
                        null, null, responseListener, responseErrorListener);
                break;
            // Other values send no request, although httpName is still overwritten.
            default:

                break;
        }
    }

    @Override
    protected void setOnClickListener() {
        // The listeners must exist before visitHttp runs, because it passes these fields to every
        // request; that is why the first request is sent at the end of this method.
        responseListener = new ResponseSListener(context) {
            private SuccessBean sBean;

            @Override
            public void onSuccess(String success_json, int code) {
                switch (httpName) {
                    case HTTP_LIST:
                        // On a detail response, the loading view and any empty hint are hidden
                        // first.
                        view_loading.setVisibility(View.GONE);
                        ViewUtils.setViewGone(hintView);
                        GoodsDetailData = JSON.parseObject(success_json, GoodsDetailsBean.class);
                        // A null parse leaves the screen unchanged apart from the hidden loading
                        // view.
                        if (GoodsDetailData != null) {
                            imageList = GoodsDetailData.getImages();
                            setViewData(GoodsDetailData);
                        }
                        break;
                    case HTTP_PACKAGE:
                        // The package response is a JSON array, and the parsed list goes straight
                        // to the add-to-cart dialog.
                        List<PackageListBean.AaDataBean> aaData = JSON.parseArray(success_json, PackageListBean.AaDataBean.class);

                        ShowPackageDialogUtils.showAddShoppingCarDialog(GoodsDetailsCommonalityActivity.this.context, aaData);

                        break;
                }
            }
        };

        responseErrorListener = new ResponseErrorListener() {
            @Override
            public void onFailure(int error_code) {
                view_loading.setVisibility(View.GONE);
                // Only error code -55 shows the empty view; other failures just hide the loading
                // view.
                if (error_code == -55) {
                    showEmptyView();
                }
            }
        };


        // The package row is visible only under FROM_GOODS when the SKU has packages, so only then
        // can this request be triggered.
        bindingView.llPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitHttp(HTTP_PACKAGE);
            }
        });
        visitHttp(HTTP_LIST);
    }

    /**
     * bt_reload flags the loading dialog and repeats the detail request; lin_left closes the
     * screen.
     */
    public void button(View view) {
        switch (view.getId()) {
            case R.id.bt_reload:
                isShowLoadingDialog = true;
                visitHttp(HTTP_LIST);
                break;
            case R.id.lin_left:
                finish();
                break;
        }
    }


    /**
     * Passed into getHintView and reassigned from its result, so later calls reuse the same hint
     * view, which onSuccess hides.
     */
    private View hintView = null;

    public void showEmptyView() {
        hintView = HintUtil.getHintView(-2, hintView, getWindow(), recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                // Retrying from the hint repeats the detail request.
                visitHttp(HTTP_LIST);
            }
        });

    }

    public void setViewData(GoodsDetailsBean bean) {

        if (bean == null) {
            return;
        }
        //1.是否含有套餐   只有从商品列表进入的时候  才判断
        switch (fromActivity) {
            case FROM_GOODS:
                if (bean.isHasSkuPackage()) {
                    ViewUtils.setViewVisible(bindingView.viewPackage);
                    ViewUtils.setViewVisible(bindingView.llPackage);
                }

                break;
            case FROM_HOME:

                break;
            // Package entry shows the package section, hides the minimum-count row and relabels
            // the price. It also overwrites the bean's stockoutPrice with the price from the
            // intent as a string, so 12.5 becomes "12.5".
            case FROM_PACKAGE:
                ViewUtils.setViewVisible(llGoodsPackage);
                ViewUtils.setViewVisible(viewGoodsPackage);
                ViewUtils.setViewGone(llMainCount);
                // llGoodsPackage, viewGoodsPackage, llMainCount and tvPackageName are filled by
                // the companion ViewBinding class.
                tvPackageName.setText(packageName);
                TextView tv_goods_price_title = findViewById(R.id.tv_goods_price_title);
                tv_goods_price_title.setText("商品套餐价");
                bean.setStockoutPrice(stockoutPrice+"");
                break;
        }


        // The bean is bound after the switch so the stockoutPrice overwritten above is what the
        // layout shows.
        bindingView.setBean(bean);
        //2.后台配置了关联栏目就用它作标签标题，否则显示默认的"标签"
        String relationColumn = bean.getRelationColumn();
        L.d(GoodsDetailsCommonalityActivity.class,"setViewData RelationColumn="+relationColumn);
        TextView tv_label_title = findViewById(R.id.tv_label_title);

        tv_label_title.setText(TextUtils.isEmpty(bean.getRelationColumn())?"标签":bean.getRelationColumn());

        // The image list is taken again from the bean so that setBanner uses the images of the
        // bean being shown.
        imageList = bean.getImages();
        setBanner();

        // The scroll is posted so that it runs after the newly bound content is laid out, which
        // leaves the page at its top.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.scrollTo(0, 0);
            }
        });

    }

    /**
     * A null or empty image list leaves the banner untouched; otherwise the image paths are passed
     * in list order.
     */
    protected void setBanner() {
        ArrayList<String> images = new ArrayList<>();
        if (imageList == null) {
            return;
        }

        if (imageList != null && imageList.size() > 0) {
            for (ImageBean bean : this.imageList) {
                images.add(bean.getImagePath());
            }
            ViewUtils.setBanner(this.banner, images);
        }

    }
}
