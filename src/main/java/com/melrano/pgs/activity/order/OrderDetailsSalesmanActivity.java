/*
 * Hosts the two pages of a salesman's order detail, basic information and order lines, in a
 * ViewPager with a tab indicator. initData reads the order id, delivery type and version from the
 * intent extras and builds both fragments from them. The loading overlay shown in initView stays
 * until the information fragment calls back. Swiping moves the indicator, and tapping a tab moves
 * the indicator and switches the page.
 */
package com.melrano.pgs.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.base.BaseFragmentActivity;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.interfaces.ChatCallback;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsSalesmanActivity extends BaseFragmentActivity {

    //标题
    private String[] titles = new String[]{"基本信息", "订单明细"};
    //viewpager
    private ViewPager vPager;
    /**
     * Page fragments in pager order, information at 0 and order lines at 1; the adapter reads this
     * same list.
     */
    private List<BaseFragment> list = new ArrayList<>();

    //滑动指示器
    private SimpleViewPagerIndicator lin_indicator;

    private String orderSumId;
    private int deliveryType;
    private String orderVersion;
    private View view_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData builds both pages again from the intent. Pages the system restored would lack
        // the order id, delivery type and loading callback, so none is restored.
        super.onCreate(null);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_order_details);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("订单详情");

        view_loading = findViewById(R.id.view_loading);
        // Visible from the start and hidden only by the information fragment's callback.
        view_loading.setVisibility(View.VISIBLE);

        //ViewPager
        vPager = (ViewPager) findViewById(R.id.vp);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // A missing orderId reaches the list fragment as null, which then sends no requests;
        // deliveryType falls back to 0.
        orderSumId = extras.getString("orderId");
        deliveryType = extras.getInt("deliveryType", 0);
        orderVersion = extras.getString("version");

        OrderDetailsInfoSalesmanFragment salesmanFragment = new OrderDetailsInfoSalesmanFragment(orderSumId, deliveryType, new Callback<String>() {
            @Override
            public void onCallback(String s) {
                ViewUtils.setViewGone(view_loading);
            }
        });
        OrderDetailsListSalesmanFragment saleman = new OrderDetailsListSalesmanFragment(orderSumId, orderVersion, deliveryType);
        list.add(salesmanFragment);
        list.add(saleman);

        //ViewPager数据适配器
        vPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), list));
        // Opens on the information page.
        vPager.setCurrentItem(0);

        //页卡改变监听器
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());

        //滑动指示器
        lin_indicator = (SimpleViewPagerIndicator) findViewById(R.id.lin_indicator);

        // A tab tap moves the indicator straight to that tab and selects the matching page.
        lin_indicator.setTitles(titles, getResources().getColor(R.color.salesman_title_bg), new ChatCallback() {
            @Override
            public void onCallback(String s, int i) {
                lin_indicator.scroll(i, 0);
                vPager.setCurrentItem(i);
            }
        });
    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * 按钮点击事件
     *
     * @param view 当前按钮View
     */
    public void button(View view) {
        // Click handler taking the tapped view; only lin_left has an effect, finishing the
        // activity.
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * ViewPager页卡改变监听器
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            changePage(position, list);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // 三个参数的含义
            // position : 当前页，即原来的页；positionOffset：当前页偏移的百分比；positionOffsetPixels：当前页偏移的像素位置
            lin_indicator.scroll(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * ViewPager数据适配器
     */
    public class BaseFragmentAdapter extends FragmentPagerAdapter {
        /**
         * The activity's own list, so getItem returns the prebuilt fragment instances rather than
         * creating new ones.
         */
        private List<BaseFragment> list;

        public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> firstCategoryListData) {
            super(fm);
            list = firstCategoryListData;
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    public void changePage(int pos, List<BaseFragment> list) {

    }
}
