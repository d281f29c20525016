/*
 * Shows a goods list fragment filtered by a keyword, barcode and category taken from the intent
 * extras, and keeps its counts current. initData builds the fragment, the receiver and its filter;
 * onStart registers the receiver and refreshes at once; onStop unregisters it. While it is
 * registered, each "REFRESH_NUMBER" broadcast triggers a refresh. A scan result for request 1
 * replaces the fragment with one built from the new barcode. The activity is listed in
 * MainApplication.shoppingCarActivitys for its lifetime.
 */
package com.melrano.pgs.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragmentActivity;

public class SortGoodsListSalesmanActivity extends BaseFragmentActivity {

    /**
     * These stay null when the intent carries no extras or lacks the key.
     */
    private String keyWord;
    private String barcode;
    private String categoryId;
    private String categoryName;
    private GoodsListSMGoodsFragment goodsFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_sort_goods_list);
        MainApplication.shoppingCarActivitys.add(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Both are created in initData, so onStart depends on initData having run first.
     */
    private RefreshNumBroadcastReceiver refreshReceiver;
    private IntentFilter iFilter;

    @Override
    protected void onStart() {
        super.onStart();
        //注册广播
        registerReceiver(refreshReceiver, iFilter);
        // Broadcasts sent while the activity was stopped were missed, so counts are refreshed
        // directly on each start.
        goodsFragment.refreshNum();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Matches the registration in onStart; the receiver is active only between start and stop.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            categoryId = extras.getString("categoryId");
            keyWord = extras.getString("keyWord");
            barcode = extras.getString("barcode");
            categoryName = extras.getString("CATEGORY_NAME");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Kept in a field because the receiver and onActivityResult both act on the current
        // fragment.
        goodsFragment=new GoodsListSMGoodsFragment(keyWord,barcode,categoryId,categoryName);
        transaction.replace(R.id.fl_content, goodsFragment).commit();
        refreshReceiver = new RefreshNumBroadcastReceiver();
        iFilter = new IntentFilter();
        // The filter admits only this one action.
        iFilter.addAction("REFRESH_NUMBER");
    }

    @Override
    protected void setOnClickListener() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. data must then carry extras; the "result"
        // string replaces barcode and keyWord is cleared; the list is rebuilt with them.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle result = data.getExtras();
            keyWord = "";
            barcode = result.getString("result");
            // the old list goes first: its onDestroyView cancels the requests of its class name
            getSupportFragmentManager().beginTransaction().remove(goodsFragment).commitNow();
            // categoryId and categoryName carry over from the intent, so only the search terms
            // change; add is used because the old fragment is already gone.
            goodsFragment = new GoodsListSMGoodsFragment(keyWord, barcode, categoryId, categoryName);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, goodsFragment).commit();
        }
    }




    /**
     * 注册一个广播，用于获取商品数量的变化
     *
     */
    public class RefreshNumBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter already limits it.
            if ("REFRESH_NUMBER".equals(intent.getAction())) {
                // goodsFragment is read when the broadcast arrives, so after a rebuild the new
                // fragment gets the refresh.
                goodsFragment.refreshNum();
            }

        }
    }

    @Override
    protected void onDestroy() {
        MainApplication.shoppingCarActivitys.remove(this);
        super.onDestroy();
    }
}
