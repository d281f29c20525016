/*
 * Shows the shop list fragment in search mode, filtered by a keyword passed in the intent.
 * initData reads "keyWord" from the extras and passes it to a new fragment, then places that
 * fragment in fl_content.
 */
package com.melrano.pgs.activity.goods;

import android.os.Bundle;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.MainShopSalesmanFragment;
import com.melrano.pgs.base.BaseFragmentActivity;

/**
 * 店铺搜索结果界面：店铺列表以搜索模式显示，只列出与关键字相符的店铺
 */
public class ShopSearchResultActivity extends BaseFragmentActivity {

    private String keyWord;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_sort_goods_list);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, keyWord stays null and the fragment receives null as its keyword.
            keyWord = extras.getString("keyWord");
        }
        // 搜索模式和关键字要在fragment建立视图之前设置
        MainShopSalesmanFragment shopFragment = new MainShopSalesmanFragment();
        shopFragment.showSearchView(true);
        shopFragment.setKeyWord(keyWord);
        // replace removes any fragment already in fl_content before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, shopFragment).commit();
    }

    @Override
    protected void setOnClickListener() {

    }
}
