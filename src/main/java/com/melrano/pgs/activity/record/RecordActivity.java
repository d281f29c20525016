/*
 * Shows a store's record history as three swipeable tabs, each a fragment built with the store id
 * from the intent extras. Page changes work both ways: swiping scrolls the indicator and calls
 * onPagerChange on the selected fragment, and tapping an indicator title moves the pager. The
 * pager adapter shares viewList with the activity and writes back whichever fragment instance the
 * FragmentManager supplies, so onPagerChange reaches the fragment on screen.
 */
package com.melrano.pgs.activity.record;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.base.BaseFragmentActivity;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.widget.LazyViewPager;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录--进入门店时，有关门店表格历史记录
 */

public class RecordActivity extends BaseFragmentActivity {
    TextView tvTitleName;
    SimpleViewPagerIndicator indicator; //自定义下标指示器
    LazyViewPager viewPager; //ViewPager
    private List<BaseFragment> viewList=new ArrayList<>(); //View集合
    /**
     * Tab titles, in the same order as the fragments added to viewList.
     */
    private String[] titles = {"单品", "订单", "店退"}; //标题数组

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_record);
    }

    @Override
    protected void initView() {
        tvTitleName.setText("记录");
    }

    @Override
    protected void initData() {
        //设置viewPager
        String storeId=getIntent().getExtras().getString("storeId","0");
        viewList.add(new SingleGoodsFragment(storeId));
        // OrderFragment sits at index 1, the position its onPagerChange checks for.
        viewList.add(new OrderFragment(storeId));
        viewList.add(new RefundFragment(storeId));
        viewPager.setAdapter(new PagerAdapterFragment(getSupportFragmentManager(), viewList));
        viewPager.setCurrentItem(0);
        //VierPager切换监听
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional drag offset so the indicator moves along with the swipe.
                indicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the fragment at the selected index which position became current; each
                // fragment decides for itself whether to reload.
                viewList.get(position).onPagerChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置指示器
        indicator.setTitles(titles, getResources().getColor(R.color.salesman_title_bg), new ChatCallback() {
            @Override
            public void onCallback(String s, int currentPosition) {
                // Tapping a title moves the pager to the matching position.
                viewPager.setCurrentItem(currentPosition);
            }
        });
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

    /**
     * FragmentPager适配器
     */

    public class PagerAdapterFragment extends FragmentPagerAdapter {
        private List<BaseFragment> viewList;

        public PagerAdapterFragment(FragmentManager fm, List<BaseFragment> viewList) {
            super(fm);
            // This holds the activity's list itself, so restored pages replace the fragment
            // instances created in initData.
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            if(viewList==null)return 0;
            return viewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return viewList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Takes the fragment the FragmentManager already holds for this position when there is
            // one; writing it into the list makes onPageSelected reach that instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            viewList.set(position, fragment);
            return fragment;
        }

    }


}
