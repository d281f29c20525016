/*
 * Shows a salesman's store declarations as a three-page pager with a tab indicator above it. The
 * pages are, in order, passed stores, failed stores and a store query page. A tap on a tab moves
 * the pager, and pager scroll and selection events flow back to the indicator and to the fragment
 * that is now shown. The right-hand add button opens AddShopSalesmanActivity with request code 50.
 * A successful result from it is handed to every page fragment. The view fields are filled by the
 * companion binding class.
 */
package com.melrano.pgs.activity.my;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.AddShopSalesmanActivity;
import com.melrano.pgs.activity.shop.QueryStoresFragment;
import com.melrano.pgs.base.BaseActivity;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.base.BaseViewPagerAdapter;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewStoresListSalesmanActivity extends BaseActivity{

    TextView tvTitleName;
    ImageView imvRight;
    ImageView ivRightBottom;
    LinearLayout linRight;
    SimpleViewPagerIndicator linIndicator;
    ViewPager viewPager;

    /**
     * The order must match the fragments added in initView, because the indicator's tab index is
     * used directly as the pager position.
     */
    private String[] titles = {"已通过", "未通过", "店铺查询"};
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private String storeId = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_new_stores_list);
    }

    @Override
    protected void initView() {
        tvTitleName.setText("店铺申报");
        // Shows the right-hand container that holds the add icon; the binding class routes its
        // click to button.
        ViewUtils.setViewVisible(linRight);
        imvRight.setImageResource(R.drawable.sales_man_add_circle);
        fragmentList.add(new AlreadyPassShopFragment());
        fragmentList.add(new UnPassShopFragment());
        fragmentList.add(new QueryStoresFragment());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new BaseViewPagerAdapter<BaseFragment>(getSupportFragmentManager(), fragmentList));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // The callback's code is the tapped tab index and becomes the pager page; the name
        // argument is ignored.
        linIndicator.setTitles(titles, getResources().getColor(R.color.salesman_title_bg), new ChatCallback() {
            @Override
            public void onCallback(String name, int code) {
                viewPager.setCurrentItem(code);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * Click target for lin_left and lin_right, wired by the binding class; request code 50 is the
     * one onActivityResult checks.
     */
    public void button(View view){
        switch (view.getId()){
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_right:
                Intent intent = new Intent(context, AddShopSalesmanActivity.class);
                startActivityForResult(intent , 50);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Passes the page index and scroll fraction so the indicator can follow a swipe in
            // progress.
            linIndicator.scroll(arg0, arg1);
        }


        @Override
        public void onPageSelected(int position) {
            // Relies on fragmentList positions matching adapter positions, since the same list
            // backs the adapter.
            fragmentList.get(position).onPagerChange(position);
        }
    }

    /**
     * Lets other code show or hide a tab's warning icon by position; the null check skips the call
     * when the indicator field is not bound.
     */
    public void showWarn(boolean isShow, int position){
        if(null != linIndicator) {
            linIndicator.showWarnIcon(isShow, position);
        }
    }

    @Override
    protected void onDestroy() {
        linIndicator.recycleWarnIcon();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here, so fragments only ever see RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if(requestCode == 50){
            // Every fragment gets the same result, so each must ignore data it has no use for.
            for (BaseFragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
