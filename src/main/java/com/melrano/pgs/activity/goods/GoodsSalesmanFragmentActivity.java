/*
 * Hosts a four-tab goods screen for salespeople: the clickable children of main_bottom switch
 * among the fragments held in fragments, and a badge on the cart tab shows the shopping-cart
 * count. Only the starting tab's fragment is added at first; each other fragment is added to
 * fl_content the first time its tab is chosen. A tab change flows from onClick or onNewIntent into
 * a selectX method, which syncs the radio buttons and calls onCheckedChange, which pauses the old
 * fragment, resumes or adds the new one and shows it. The badge count is reread on onStart and on
 * each REFRESH_NUMBER broadcast received while the activity is started.
 */
package com.melrano.pgs.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.base.BaseFragmentActivity;
import com.melrano.pgs.db.utils.ShoppingCartUtil;
import com.melrano.pgs.interfaces.Badge;
import com.melrano.pgs.utils.L;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.QBadgeView;

import java.util.ArrayList;

public class GoodsSalesmanFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ArrayList<BaseFragment> fragments;
    /**
     * currentId is the index into fragments of the visible tab and is what getCurrentFragment
     * pauses on a switch; defaultIndex is the tab chosen at start or by the last onNewIntent.
     */
    private int currentId, defaultIndex = 0;// 当前被选中的ID号
    private LinearLayout main_bottom;
    private RadioButton rb_good_list, rb_good_sort, rb_collection, rb_shop_car;
    private LinearLayout ll_goods_list;
    /**
     * Opened in initView and committed once in initData for the first fragment; later switches
     * open fresh transactions through obtainTranscation.
     */
    private FragmentTransaction fTransaction;

    private RefreshNumBroadcastReceiver refreshReceiver;
    private IntentFilter iFilter;

    private Badge badge;

    public GoodsSalesmanFragmentActivity() {
        // Gives fragments an empty list until initData replaces it, so the loop in
        // onActivityResult has nothing to visit before then.
        fragments = new ArrayList<>();
    }

    @Override

    protected void setContentView() {
        setContentView(R.layout.activity_salesman_goods);
    }

    @Override
    protected void initView() {
        ll_goods_list = (LinearLayout) findViewById(R.id.ll_goods_list);
        rb_good_list = (RadioButton) findViewById(R.id.rb_good_list);
        rb_good_sort = (RadioButton) findViewById(R.id.rb_good_sort);
        rb_collection = (RadioButton) findViewById(R.id.rb_collection);
        rb_shop_car = (RadioButton) findViewById(R.id.rb_shop_car);
        main_bottom = (LinearLayout) findViewById(R.id.main_bottom);
        fTransaction = obtainTranscation();
        initBadge();
    }

    @Override
    protected void initData() {

        //判断是否需要直接进入购物车界面
        Bundle extras = getIntent().getExtras();
        // Any non-empty fromClass extra opens the cart tab (index 3) instead of the goods list
        // (index 0); the radio button is checked directly here, so onCheckedChange does not run
        // and the fragment is added below instead.
        if (extras != null && !TextUtils.isEmpty(extras.getString("fromClass"))) {
            defaultIndex = 3;
            rb_shop_car.setChecked(true);
        } else {
            rb_good_list.setChecked(true);
        }

        // The order here must match the order of main_bottom's children, because onCheckedChange
        // uses a child's position as the index into this list.
        fragments = new ArrayList<>();
        fragments.add(new GoodsListSMGoodsFragment());
        fragments.add(new GoodSortSMGoodsFragment());
        fragments.add(new CollectionSMGoodsFragment());
        fragments.add(new ShopCarSMGoodsFragment(false));

        currentId = defaultIndex;
        // Only the starting fragment is added now; the others report isAdded false in
        // onCheckedChange until their tab is first picked.
        fTransaction.add(R.id.fl_content, fragments.get(defaultIndex));
        fTransaction.show(fragments.get(defaultIndex));
        fTransaction.commitAllowingStateLoss();

        //刷新购物车数量的广播
        refreshReceiver = new RefreshNumBroadcastReceiver();
        iFilter = new IntentFilter();
        iFilter.addAction("REFRESH_NUMBER");
    }

    public void initBadge() {
        // The badge draws over the cart radio button, so initView must have found rb_shop_car
        // before this runs.
        badge = new QBadgeView(this).bindTarget(rb_shop_car);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgePadding(3, true);
        badge.setGravityOffset(8, 0, true);
        badge.setShowShadow(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // defaultFlg picks the tab: 0 goods list, 1 sorts, 2 collection, and any other value,
            // such as 3 or a negative number, the cart; a missing extra reads as 0.
            defaultIndex = intent.getIntExtra("defaultFlg", 0);
            if (defaultIndex == 0) {
                selectGoods();
            } else if (defaultIndex == 1) {
                selectSorts();
            } else if (defaultIndex == 2) {
                selectCollection();
            } else {
                selectCar();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d(GoodsSalesmanFragmentActivity.class, "onActivityResult resultCode=" + resultCode + "，requestCode=" + requestCode);

        // Every fragment gets the result, including ones not yet added, so each must ignore
        // request codes that are not its own.
        for (BaseFragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(refreshReceiver, iFilter);
        // Refreshing on every start lets the badge catch cart changes made while no receiver was
        // registered.
        refreshNum();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * 跳到商品列表界面
     */
    public void showGoodListFragment() {
        // Goes through the view's click listener; onClick maps this id to selectGoods.
        ll_goods_list.performClick();
    }

    private void refreshNum() {//刷新购物车数量
        long countNum = 0;
        try {
            // If the query throws, countNum stays 0 and the badge is hidden.
            countNum = ShoppingCartUtil.queryShoppingCartCount(MainApplication.shopId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countNum > 0) {
            ViewUtils.setViewVisible((QBadgeView) badge);
            // The long count is narrowed to int for the badge, so a count of 5 shows 5.
            badge.setBadgeNumber((int) countNum);
        } else {
            ViewUtils.setViewGone((QBadgeView) badge);
        }
    }

    @Override
    protected void setOnClickListener() {
        // Every child of the bottom bar gets this activity as listener; onClick ignores ids it
        // does not list.
        for (int i = 0; i < main_bottom.getChildCount(); i++) {
            main_bottom.getChildAt(i).setOnClickListener(this);
        }
    }

    /**
     * Commits one show or hide transaction per fragment: with four fragments and id 2, fragment 2
     * is shown and 0, 1 and 3 are hidden in four separate commits. commitAllowingStateLoss lets
     * this run even after the activity state has been saved.
     */
    private void showFragment(int id) {

        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fTransaction = obtainTranscation();
            Fragment fragment = fragments.get(i);
            if (id == i) {
                fTransaction.show(fragment);
            } else {
                fTransaction.hide(fragment);
            }
            fTransaction.commitAllowingStateLoss();
        }
        currentId = id;
    }

    public FragmentTransaction obtainTranscation() {
        return getSupportFragmentManager().beginTransaction();
    }

    private Fragment getCurrentFragment() {
        return fragments.get(currentId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_goods_list:
                selectGoods();
                break;
            case R.id.ll_goods_sort:
                selectSorts();
                break;
            case R.id.ll_goods_collection:
                selectCollection();
                break;
            case R.id.ll_goods_shop_car:
                selectCar();
                break;
        }
    }

    private void selectGoods() {
        // onCheckedChange runs only when the button was not already checked, so tapping the active
        // tab does not pause and resume its fragment; the other buttons are unchecked in every
        // case, and the other select methods follow the same pattern.
        if (!rb_good_list.isChecked()) {
            rb_good_list.setChecked(true);
            onCheckedChange(main_bottom, R.id.ll_goods_list);
        }
        rb_good_sort.setChecked(false);
        rb_collection.setChecked(false);
        rb_shop_car.setChecked(false);
    }

    /**
     * 点击分类
     */
    private void selectSorts() {
        rb_good_list.setChecked(false);
        if (!rb_good_sort.isChecked()) {
            rb_good_sort.setChecked(true);
            onCheckedChange(main_bottom, R.id.ll_goods_sort);
        }
        rb_collection.setChecked(false);
        rb_shop_car.setChecked(false);
    }

    /**
     * 点击收藏
     */
    private void selectCollection() {
        rb_good_list.setChecked(false);
        rb_good_sort.setChecked(false);
        rb_shop_car.setChecked(false);
        if (!rb_collection.isChecked()) {
            rb_collection.setChecked(true);
            onCheckedChange(main_bottom, R.id.ll_goods_collection);
        }
    }

    /**
     * 点击购物车
     */
    private void selectCar() {
        rb_good_list.setChecked(false);
        rb_good_sort.setChecked(false);
        rb_collection.setChecked(false);
        if (!rb_shop_car.isChecked()) {
            rb_shop_car.setChecked(true);
            onCheckedChange(main_bottom, R.id.ll_goods_shop_car);
        }
    }

    /**
     * Finds checkedId among radioGroup's children and uses its position i as the fragment index,
     * so R.id.ll_goods_shop_car as the fourth child selects fragments.get(3). The current
     * fragment's onPause and an added target's onResume are called directly, and onPagerChange
     * gives the target its index. A fragment not yet added is queued in a new transaction, which
     * is committed only after showFragment has committed its own show and hide steps.
     */
    public void onCheckedChange(LinearLayout radioGroup, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction fTransaction = obtainTranscation();
                getCurrentFragment().onPause(); // 暂停当前tab
                if (fragment.isAdded()) {
                    fragment.onResume(); // 启动目标tab的onResume()
                    fragments.get(i).onPagerChange(i);
                } else {
                    fTransaction.add(R.id.fl_content, fragment);
                }
                showFragment(i);
                fTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Inner class so onReceive can call the activity's refreshNum; only the REFRESH_NUMBER action
     * triggers it.
     */
    public class RefreshNumBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("REFRESH_NUMBER".equals(action)) {
                refreshNum();
            }
        }
    }
}
