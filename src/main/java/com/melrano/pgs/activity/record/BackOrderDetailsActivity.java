/*
 * Shows one back order as a two-page pager: page 0 is a BackOrderDetailsInfoFragment and page 1 is
 * a BackOrderDetailsListFragment, and both get the activity's intent extras as their arguments.
 * The "isRefuse" extra picks the header and the tab titles, and in that mode it also reads a
 * ShopDetailsBeans and a list position from the extras. The tab indicator and the pager drive each
 * other: tapping a title sets the pager's page, scrolling moves the indicator, and selecting a
 * page forwards to that fragment's onPagerChange unless isRefuse is set. Tapping the right header
 * button opens ShopReturnsListActivity with the list fragment's orderBeens, and a result for
 * request code 0 is handed back to that fragment.
 */
package com.melrano.pgs.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.ShopReturnsListActivity;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.base.BaseFragmentActivity;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.model.shop.ShopDetailsBeans;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class BackOrderDetailsActivity extends BaseFragmentActivity {

    /**
     * Set from the layout by BackOrderDetailsActivity_ViewBinding when onCreate calls
     * ButterKnife.bind; linRight's clicks go to onViewClicked.
     */
    SimpleViewPagerIndicator indicator;
    ViewPager viewPager;
    ImageView imvRight;
    LinearLayout linRight;
    /**
     * Pages in display order, index 0 info and index 1 list; the adapter shares this same list
     * object.
     */
    private List<BaseFragment> list = new ArrayList<>();
    private String[] titles;
    private boolean isRefuse;
    private ShopDetailsBeans detailsBean;
    /**
     * List position taken from the extras in refuse mode, -1 if absent, and returned to the caller
     * under "position" for request code 1.
     */
    private int position;
    /**
     * Kept pointing at the list page's live instance by the adapter's instantiateItem; used by
     * onViewClicked and onActivityResult.
     */
    private BackOrderDetailsListFragment listFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_details);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        imvRight.setImageResource(R.drawable.sales_man_add_circle);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // A missing key counts as false, so the non-refuse branch runs and detailsBean and
        // position keep their defaults.
        isRefuse = extras.getBoolean("isRefuse", false);
        if (isRefuse) {
            detailsBean = (ShopDetailsBeans) extras.getSerializable("ShopDetailsBeans");
            position = extras.getInt("position", -1);
            setDivTitle("驳回详情", detailsBean.getStoreName());
            titles = new String[]{"驳回信息", "商品信息"};
        } else {
            tv_title_name.setText("店退单详情");
            titles = new String[]{"基本信息", "退单明细"};
        }
        // The callback index goes straight to setCurrentItem, so the order of titles must match
        // the order of the list.
        indicator.setTitles(titles, getResources().getColor(R.color.salesman_title_bg), new ChatCallback() {
            @Override
            public void onCallback(String s, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        BackOrderDetailsInfoFragment infoFragment = new BackOrderDetailsInfoFragment();
        // Both pages share one extras Bundle; the info fragment reads "orderId" and "isRefuse"
        // from it.
        infoFragment.setArguments(extras);
        listFragment = new BackOrderDetailsListFragment();
        listFragment.setArguments(extras);
        list.add(infoFragment);
        list.add(listFragment);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), list));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    @Override
    protected void setOnClickListener() {
    }

    public void button(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

    /**
     * In refuse mode pages are not told about selection; otherwise the fragment at the selected
     * index reloads via onPagerChange.
     */
    public void changePage(int position) {
        if (isRefuse) {
            return;
        }
        BaseFragment baseFragment = list.get(position);
        baseFragment.onPagerChange(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the four view fields and attaches linRight's click listener.
        ButterKnife.bind(this);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The fraction moves the indicator between tabs, e.g. position 0 with offset 0.5 is
            // halfway to tab 1.
            indicator.scroll(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            changePage(position);
            // In refuse mode the right button hides on page 0 and shows on page 1; in normal mode
            // its visibility is left unchanged.
            if (isRefuse) {
                if (position == 0) {
                    linRight.setVisibility(View.INVISIBLE);
                } else {
                    linRight.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Holds the activity's list by reference; restored pages replace the fragment instances in it.
     */
    public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> list;

        public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Writing the returned instance back keeps list.get(position) and listFragment on the
            // fragment actually shown, so later calls reach that instance.
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            list.set(position, fragment);
            if (fragment instanceof BackOrderDetailsListFragment) {
                listFragment = (BackOrderDetailsListFragment) fragment;
            }
            return fragment;
        }
    }

    /**
     * Does nothing while the list fragment has no orderBeens; otherwise it passes them with
     * detailsBean under request code 0.
     */
    public void onViewClicked() {
        if (listFragment.orderBeens != null) {
            startActivityForResult(new Intent(this, ShopReturnsListActivity.class)
                    .putExtra("ShopDetailsBeans", detailsBean)
                    .putParcelableArrayListExtra("orderBeens", listFragment.orderBeens), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; code 0 feeds the returned order list to the
        // list page, and code 1 returns position to this activity's caller and closes it.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                ArrayList orderBeans = data.getParcelableArrayListExtra("orderBeens");
                listFragment.refreshData(orderBeans);
            } else if (requestCode == 1) {
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            }
        }
    }
}
