/*
 * Shows a package's details in two tabs. startActivity and startActivityForResult put the package
 * id and a source code in the intent; initData reads them and requests the details by id. On
 * success it builds an info fragment and a goods fragment into a ViewPager linked to the tabs.
 * Launched with FROM_GOODS, a cart icon in the title shows the count of selected cart items for
 * MainApplication.shopId. The icon opens the cart screen, or simply closes the page when it came
 * from the cart fragment. Once refreshNum has run, closing back to a cart caller sets RESULT_OK,
 * and a failed request shows a hint view whose callback retries.
 */
package com.melrano.pgs.activity.discounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.ShoppingCarSalesmanFragmentActivity;
import com.melrano.pgs.adapter.ViewPagerTabLyoutAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.databinding.ActivityPackageDetailsBinding;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.model.discounts.PackageDetailsBean;
import com.melrano.pgs.network.listener.ResponseErrorListener;
import com.melrano.pgs.network.listener.ResponseSListener;
import com.melrano.pgs.network.utils.VolleyUtils;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：套餐详情
 */
public class PackageDetailsActivity extends BaseActivity {

    /**
     * These four fields are filled by PackageDetailsActivity_ViewBinding and set to null by its
     * unbind.
     */
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.title_num)
    TextView tvTitleNum;
    @BindView(R.id.imv_right)
    ImageView imvRight;
    /**
     * Data binding supplies viewLoading, viewpager and tabLayout used below.
     */
    private ActivityPackageDetailsBinding binding;

    private MyRecyclerView recyclerView;
    private Intent intent;
    private String packageId;

    private List<String> mTabTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private static final String PACKAGE_ID = "packageId";
    private static final String FROM_ACTIVITY = "fromActivity";
    /**
     * These values are passed as from to mark the source; only FROM_GOODS enables the cart button
     * in initData, and both are handed to the fragments.
     */
    public static final int FROM_HOME = 0x43;//从首页跳转

    public static final int FROM_GOODS = 0x44;//从商城跳转
    private int fromActivity;
    /**
     * True when the pageFromWhere extra equals "shopCarFragment".
     */
    private boolean isFromShopCar;


    /**
     * @param packageId:套餐id
     */
    public static void startActivity(Context context, String packageId, int from, Bundle options) {
        Intent starter = new Intent(context, PackageDetailsActivity.class);
        starter.putExtra(PACKAGE_ID, packageId);
        starter.putExtra(FROM_ACTIVITY, from);
        // options are also merged into the extras, so they can carry keys such as pageFromWhere
        // that initData reads, and they override any key they share.
        if (options != null) {
            starter.putExtras(options);
        }
        ActivityCompat.startActivity(context, starter, options);
    }

    /**
     * 调用此方法，可回调onActivityResult()方法
     * @param packageId:套餐id
     */
    public static void startActivityForResult(Context context, String packageId, int from, Bundle options, int requestCode) {
        Intent starter = new Intent(context, PackageDetailsActivity.class);
        starter.putExtra(PACKAGE_ID, packageId);
        starter.putExtra(FROM_ACTIVITY, from);
        if (options != null) {
            starter.putExtras(options);
        }
        // context must be an Activity, or the cast throws ClassCastException.
        ActivityCompat.startActivityForResult((Activity) context, starter, requestCode, options);
    }




    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_package_details);
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initView() {
        tvTitleName.setText("套餐详情");
        binding.viewLoading.setVisibility(View.VISIBLE);

        mTabTitles.add("套餐信息");
        mTabTitles.add("套餐商品");
    }


    /**
     * Set by any call to refreshNum, even when the count is unchanged; it decides whether closing
     * returns RESULT_OK.
     */
    private boolean isNeedRefresh;
    /**
     * 显示购物车数量
     */
    public void refreshNum() {

        isNeedRefresh = true;
        long num = 0;
        try {
            // A query error is swallowed and counts as 0, which hides the badge.
            num = ShoppingCartUtil.queryShoppingCartSelectCount(MainApplication.shopId);
        } catch (Exception e) {
        }
        L.d(PackageDetailsActivity.class, "refreshNum count=" + num);
        // Example: a count of 3 shows "3"; a count of 0 removes the badge from the layout.
        if(num>0) {
            tvTitleNum.setVisibility(View.VISIBLE);
            tvTitleNum.setText(num + "");
        } else {
            tvTitleNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

        intent = getIntent();
        // A missing pageFromWhere gives null, which equals treats as false.
        isFromShopCar = "shopCarFragment".equals(intent.getExtras().getString("pageFromWhere"));
        packageId = intent.getStringExtra(PACKAGE_ID);
        // With -1 when no source is given, neither the cart button nor the refresh result is set
        // up.
        fromActivity = intent.getIntExtra(FROM_ACTIVITY, -1);

        if (FROM_GOODS == fromActivity) {
            linRight.setVisibility(View.VISIBLE);
            imvRight.setImageResource(R.drawable.title_shopcar);
            linRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean finalFlag1 = isFromShopCar;
                    boolean finalFlag2 = isNeedRefresh;
                    L.d(PackageDetailsActivity.class, "initData isFromShopCar=" + finalFlag1 + "，isNeedRefresh=" + finalFlag2);
                    // Came from the cart: going back to it is enough, returning RESULT_OK only if
                    // the badge was refreshed.
                    if (isFromShopCar) {
                        if (isNeedRefresh) {
                            setResult(Activity.RESULT_OK);
                        }
                        finish();
                    } else {
                        Intent intent1 = new Intent(context, ShoppingCarSalesmanFragmentActivity.class);
                        // 0X6A must match the requestCode checked in onActivityResult.
                        startActivityForResult(intent1, 0X6A);
                    }
                 }
            });//linRight的点击事件
            // The first badge update also sets isNeedRefresh.
            refreshNum();
        }

        // Checked after the cart setup, so a missing id ends here before any request is sent.
        if (packageId == null) {
            throw new IllegalStateException("packageId无法使用; use startActivity");
        }

        visitHttp();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the cart screen opened above refreshes the badge, and only when it returns
            // RESULT_OK.
            if (requestCode == 0X6A) {
                refreshNum();
            }
        }
    }

    public void button(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                // On booleans the non-short-circuit & gives the same result as &&.
                if (isFromShopCar & isNeedRefresh) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The result is set before super handles back, so it is in place when the activity
            // finishes.
            if (isFromShopCar & isNeedRefresh) {
                setResult(Activity.RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取套餐详情数据
     */
    private void visitHttp() {
        VolleyUtils.volleyHttps(context, false, getClassName(), 0,
                "http://www.shop-server.example/pgs/mobileapi/v1/mobileSkuPackage/getSkuPackageDetail/" + packageId,
                null, null, new ResponseSListener(context) {

                    @Override
                    public void onSuccess(String jsonData, int statusCode) {
                        // Hides both the loading view and any hint left from an earlier failure
                        // before the tabs are built.
                        ViewUtils.setViewGone(binding.viewLoading);
                        ViewUtils.setViewGone(hintView);
                        setData(jsonData);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onFailure(int statusCode) {
                        ViewUtils.setViewGone(binding.viewLoading);
                        showHintView(-2);
                    }
                });
    }

    private void setData(String jsonData) {
        // Both fragments get the same parsed bean and source code; their order matches the tab
        // titles added in initView.
        PackageDetailsBean bean = JSON.parseObject(jsonData, PackageDetailsBean.class);
        mFragments.add(PackageInfoFragment.newInstance(bean, fromActivity));
        mFragments.add(PackageGoodsFragment.newInstance(bean, fromActivity));

        ViewPagerTabLyoutAdapter adapter = new ViewPagerTabLyoutAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        binding.viewpager.setAdapter(adapter);
        // Links the tabs to the pager so each title selects the fragment at the same index.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
    }

    private View hintView = null;

    public void showHintView(int type) {
        // HintUtil builds or reuses hintView for type -2; its callback reruns visitHttp, whose
        // success hides the view again.
        hintView = HintUtil.getHintView(type, hintView, getWindow(), recyclerView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttp();
            }
        });
    }

}
