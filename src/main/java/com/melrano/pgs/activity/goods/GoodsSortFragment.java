/*
 * Lists the subcategories of one parent catalog. initData requests them with catalogPid under the
 * secondCategory tag, and onFinish builds the list adapter from the reply. A row click opens
 * SortGoodsListSalesmanActivity for that subcategory, but only when the user type recorded during
 * the request is "5".
 */
package com.melrano.pgs.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.GoodsSortSubIndactorSalesmanAdapter;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.model.goods.GoodsSortBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed because this fragment takes its catalog id through a constructor.
 * If the system re-creates it, the no-argument constructor runs and onCreate reads catalogPid
 * back from the arguments.
 */
@SuppressLint("ValidFragment")
public class GoodsSortFragment extends BaseFragment {
    private String THREADNAME = "secondCategory";
    /**
     * 第二个listview
     */
    private ListView lv_goods_sort_sub_indactor;

    /**
     * Parent catalog id. It stays empty when the no-argument constructor runs and there are no
     * arguments.
     */
    private String catalogPid = "";
    private GoodsSortSubIndactorSalesmanAdapter subIndactorAdapter;
    private List<GoodsSortBean.SortData> sortData = new ArrayList<>();
    /**
     * Set as a string in visitHttp, so it is null until the request is sent and then holds the
     * type of the user stored at that time.
     */
    private String userType;

    public GoodsSortFragment() {

    }

    public GoodsSortFragment(String catalogPid) {
        this.catalogPid = catalogPid;
        // Arguments must be attached before the fragment is added. onCreate reads the id back from
        // them.
        setArguments(new Bundle());
        getArguments().putString("catalogPid", catalogPid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If arguments exist but hold no catalogPid, getString returns null and the request goes
        // out with a null id.
        if (getArguments() != null) catalogPid = getArguments().getString("catalogPid");
        setContentView(R.layout.fragment_salesman_goods_sort);
        // This request shows the loading dialog, unlike the activity, which uses an inline view.
        isShowLoadingDialog = true;
    }

    @Override
    protected void initView() {
        lv_goods_sort_sub_indactor = (ListView) findViewById(R.id.lv_goods_sort_sub_indactor);
    }

    @Override
    protected void initData() {
        visitHttp(THREADNAME, catalogPid);
    }

    public void visitHttp(String threadName, String catalogId) {

        User user = UserUtil.getUser(mContext);
        String userKey = user.getUserKey();
        userType = "" + user.getUserType();

        Map<String, String> map = HttpFactory.getGoodsSort(userKey, catalogId, null, null, null, null, null,null);
        HttpFactory.visitHttp(mContext, this, threadName, "mainCatalog/getAllCatalogsList.do", map);
    }

    @Override
    public void onFinish(boolean isSuccess, String result, String what) {
        super.onFinish(isSuccess, result, what);
        if (isSuccess) {
            PublicBean bean = JSON.parseObject(result, PublicBean.class);
            int resultFlag = Integer.parseInt(bean.getResultFlag());
            switch (resultFlag) {
                case 1:
                    if (THREADNAME.equals(what)) {
                        GoodsSortBean goodsSortBean = JSON.parseObject(result, GoodsSortBean.class);
                        // Each reply replaces sortData, so the click handler indexes the same list
                        // the current adapter shows.
                        sortData = goodsSortBean.getAaData();
                        subIndactorAdapter = new GoodsSortSubIndactorSalesmanAdapter(mContext, sortData);
                        lv_goods_sort_sub_indactor.setAdapter(subIndactorAdapter);
                    }
                    break;

                case 11:
                    UserUtil.userPastDue(mContext);
                    break;
                default:
                    alertToast(bean.getMessage(), Toast.LENGTH_SHORT);
                    break;
            }
        } else {
            // Every failure gives the same message, with no network check.
            alertToast("服务连接出错...", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void setOnClickListener() {
        lv_goods_sort_sub_indactor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 判断userType为5时，跳转分类详情界面
                if ("5".equals(userType)) {
                    Intent intent = new Intent(mContext, SortGoodsListSalesmanActivity.class);
                    // The subcategory's own catalog id is handed on under the categoryId extra.
                    intent.putExtra("categoryId", sortData.get(position).getCatalogID());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onPagerChange(int position) {

    }
}
