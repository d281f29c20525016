/*
 * Hosts two child order lists, ordinary orders and retreat orders, which OrderFragmentIndex
 * switches through the radio group inside R.id.fl_content. The two header buttons lead away: one
 * opens the salesman goods search tagged with origin "ORDER", the other starts ShoppingShop.
 */
package com.melrano.pgs.activity.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.goods.GoodsSearchSalesmanActivity;
import com.melrano.pgs.base.BaseDataBindingFragment;
import com.melrano.pgs.databinding.FragmentSalesmanOrderBinding;
import com.melrano.pgs.utils.ToolUtils;

import java.util.ArrayList;

public class MainOrderSalesmanFragment extends BaseDataBindingFragment<FragmentSalesmanOrderBinding> {

    public ArrayList<Fragment> fragments = new ArrayList<>();
    public OrderFragmentIndex fi;
    public static boolean refresh = false;
    /**
     * Static, so it is shared by every instance. It is read only when initView builds the
     * OrderFragmentIndex, so a change made after that takes effect the next time the view is
     * built.
     */
    public static int defaultFlg = 0;
    private RadioGroup radioGroup;

    @Override
    protected void initView() {
        bindingView.setFragment(this);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The list is rebuilt on each initView, so no fragments are left over from an earlier
        // view. Index 0 is the order list and index 1 is the retreat list, in the order they are
        // added.
        fragments = new ArrayList<>();
        fragments.add(new OrderListSalesmanFragment());
        fragments.add(new OrderRetreatListSalesmanFragment());
        fi = new OrderFragmentIndex(this, fragments, R.id.fl_content, radioGroup, defaultFlg);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.lin_right:
                Bundle bundle = new Bundle();
                // The key "pageFromWhere" with value "ORDER" goes to GoodsSearchSalesmanActivity
                // through ToolUtils.
                bundle.putString("pageFromWhere", "ORDER");
                ToolUtils.transmitDataFromPageToPage(mContext, GoodsSearchSalesmanActivity.class, bundle);
                break;
            case R.id.lin_left:
                ShoppingShop.startActivity(mContext,null);
                break;
        }
    }

    @Override
    public int setContent() {
        return R.layout.fragment_salesman_order;
    }
}
