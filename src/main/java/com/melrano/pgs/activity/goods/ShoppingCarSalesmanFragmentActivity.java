/*
 * Hosts a shopping cart fragment in fl_content and keeps this activity listed in
 * MainApplication.shoppingCarActivitys from setContentView until onDestroy. Activity results go to
 * the first fragment the manager holds, and the back key leaves RESULT_OK for the caller.
 */
package com.melrano.pgs.activity.goods;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.melrano.pgs.R;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragmentActivity;

import java.util.List;

public class ShoppingCarSalesmanFragmentActivity extends BaseFragmentActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_sort_goods_list);
        // Paired with the removal in onDestroy, so the shared list holds this activity only while
        // it is alive.
        MainApplication.shoppingCarActivitys.add(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ShopCarSMGoodsFragment currentFragment=new ShopCarSMGoodsFragment(true);
        // replace swaps out whatever already sits in fl_content, so one cart fragment is shown at
        // a time.
        transaction.replace(R.id.fl_content,currentFragment ).commit();

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // Results are forwarded only to the fragment at index 0 of the manager's list.
        Fragment fragment=fragmentList.get(0);
        fragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // The result is set before super handles the key, so it is already in place when the
            // back key finishes the activity.
            setResult(RESULT_OK);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.shoppingCarActivitys.remove(this);
    }
}
