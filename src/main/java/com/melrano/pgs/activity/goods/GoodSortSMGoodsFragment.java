/*
 * Browses goods categories in two levels for the current shop. initData requests the top-level
 * categories with parent ID "0", and onFinish tells replies apart by thread name: it fills the
 * first list, selects its first row and chains a request for that row's children. Tapping a
 * first-level row moves the static mPosition highlight and requests that row's children, and
 * tapping a second-level row opens the goods list for it. Second-level replies are applied only
 * when they match pendingSubParentID, and a failed request shows a hint view whose retry restarts
 * from the top level.
 */
package com.melrano.pgs.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.GoodsSortIndactorSalesmanAdapter;
import com.melrano.pgs.adapter.GoodsSortSubIndactorSalesmanAdapter;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.base.BaseFragment;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.model.goods.GoodsSortBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.HintUtil;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.ViewUtils;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */
public class GoodSortSMGoodsFragment extends BaseFragment {


    private ListView lv_sort_first_indactor, lv_sort_sub_indactor;

    private MyRecyclerView recycleView;

    private GoodsSortIndactorSalesmanAdapter firstIndactorAdapter;

    private GoodsSortSubIndactorSalesmanAdapter subIndactorAdapter;

    private TextView tv_sort_name;

    protected String keyword;

    private View view_loading;
    /**
     * Thread name of the top-level request; onFinish matches it exactly.
     */
    private String THREADNAME = "firstCategory";
    /**
     * Prefix for second-level requests; the parent category ID is appended, so each parent gets
     * its own thread name.
     */
    private String THREADNAMESUB = "subCategory";

    //选中的下标控制一级分类背景颜色
    public static int mPosition = 0;

    private List<GoodsSortBean.SortData> firstSortData = new ArrayList<>();

    private List<GoodsSortBean.SortData> subSortData = new ArrayList<>();

    //最近一次请求的二级分类父ID
    private String pendingSubParentID;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sm_goods_goodsort);
    }


    @Override
    protected void initView() {
        tv_title_name = findViewById(R.id.tv_title_name);
        setDivTitle("商品分类", MainApplication.shopName);
        ((LinearLayout) findViewById(R.id.lin_left)).setOnClickListener(this);
        tv_sort_name = findViewById(R.id.tv_sort_name);

        view_loading = findViewById(R.id.view_loading);
        view_loading.setVisibility(View.VISIBLE);

        lv_sort_first_indactor = findViewById(R.id.lv_sort_indactor);

        lv_sort_sub_indactor = findViewById(R.id.lv_sort_sub_indactor);

    }

    @Override
    protected void initData() {
        // The flag is turned off before the first request, and the inline view_loading made
        // visible in initView covers the wait instead.
        isShowLoadingDialog = false;
        visitHttpForFirstIndactor(THREADNAME, "0");

    }

    @Override
    protected void setOnClickListener() {
        //一级分类指示器点击监听
        lv_sort_first_indactor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at positions past the loaded list are ignored.
                if (position < firstSortData.size()) {
                    mPosition = position;
                    // Redraws the rows so the background highlight follows the new mPosition.
                    firstIndactorAdapter.notifyDataSetChanged();
                    tv_sort_name.setText(firstSortData.get(position).getCatalogName() + ">>");
                    // The reply arrives in onFinish under THREADNAMESUB plus this parent ID and
                    // replaces the second-level list.
                    visitHttpForSubIndactor(THREADNAMESUB, firstSortData.get(position).getCatalogID());
                }
            }
        });

        //二级分类指示器点击监听
        lv_sort_sub_indactor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SortGoodsListSalesmanActivity.class);
                // Passes the tapped second-level category's ID and name, read from subSortData,
                // the same list the sub adapter was built around.
                intent.putExtra("categoryId", subSortData.get(position).getCatalogID());
                intent.putExtra("CATEGORY_NAME", subSortData.get(position).getCatalogName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_left://返回
                getActivity().finish();
                break;
            case R.id.lin_right:
                //跳转搜索界面
                Intent intent = new Intent(mContext, GoodsSearchSalesmanActivity.class);
                // Sends "0", the same value used as the root parent ID for the top-level request.
                intent.putExtra("categoryId", "0");
                startActivity(intent);
                break;
        }
    }


    public void visitHttpForFirstIndactor(String threadName, String parentCatalogID) {
        Map<String, String> params = HttpFactory.getGoodsSort(UserUtil.getUser(mContext).getUserKey(), parentCatalogID, null, null, null, null, null, null);
        // The request is sent only while the soft-referenced context is still held; otherwise
        // nothing is sent.
        if (softRefContext.get() != null)
            HttpFactory.visitHttp(softRefContext.get(), this, threadName, "mainCatalog/getAllCatalogsList.do", params);
    }

    public void visitHttpForSubIndactor(String threadName, String parentCatalogID) {
        Map<String, String> params = HttpFactory.getGoodsSort(UserUtil.getUser(mContext).getUserKey(), parentCatalogID, null, null, null, null, null, null);
        // Recorded before sending so onFinish applies only the reply for the latest tapped parent.
        // Example: tapping parents "12" then "15" sends "subCategory12" and "subCategory15";
        // pendingSubParentID is then "15", so a late "subCategory12" reply matches neither branch
        // and is dropped.
        pendingSubParentID = parentCatalogID;
        HttpFactory.visitHttp(softRefContext.get(), this, threadName + parentCatalogID, "mainCatalog/getAllCatalogsList.do", params);
    }


    @Override
    public void onFinish(boolean isTrue, String data, String threadName) {
        super.onFinish(isTrue, data, threadName);
        //如果view_loading是显示状态
        ViewUtils.setViewGone(view_loading);
        if (isTrue) {
            ViewUtils.setViewGone(hintView);
            PublicBean bean = JSON.parseObject(data, PublicBean.class);
            // A resultFlag of 1 is success and is routed by thread name, 11 passes the user to
            // UserUtil.userPastDue, and any other value toasts the server message.
            int resultFlag = Integer.parseInt(bean.getResultFlag());
            switch (resultFlag) {
                case 1:
                    if (THREADNAME.equals(threadName)) {
                        GoodsSortBean goodsSortBean = JSON.parseObject(data, GoodsSortBean.class);
                        // A new list object replaces the old one, so a fresh first-level adapter
                        // is built around it, and the highlight resets to row 0 to match the
                        // header text and the chained request for that row.
                        firstSortData = goodsSortBean.getAaData();
                        mPosition = 0;
                        firstIndactorAdapter = new GoodsSortIndactorSalesmanAdapter(mContext, firstSortData);
                        tv_sort_name.setText(firstSortData.get(0).getCatalogName() + " >>");
                        visitHttpForSubIndactor(THREADNAMESUB, firstSortData.get(0).getCatalogID());
                        lv_sort_first_indactor.setAdapter(firstIndactorAdapter);
                    } else if ((THREADNAMESUB + pendingSubParentID).equals(threadName)) {
                        GoodsSortBean goodsSortBean = JSON.parseObject(data, GoodsSortBean.class);
                        // Refills the same list instance in place, so the sub adapter built once
                        // below keeps showing current data; setting it again makes the ListView
                        // redraw.
                        subSortData.clear();
                        subSortData.addAll(goodsSortBean.getAaData());
                        if (subIndactorAdapter == null) {
                            subIndactorAdapter = new GoodsSortSubIndactorSalesmanAdapter(mContext, subSortData);
                        }
                        lv_sort_sub_indactor.setAdapter(subIndactorAdapter);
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
            showHintView(-2);
        }
    }


    /**
     * The previous hint view is passed back into HintUtil.getHintView on each call and replaced by
     * what it returns; onFinish hides it after a successful reply.
     */
    private View hintView = null;

    public void showHintView(int type) {
        // Retrying restarts from the top-level request, whose reply chains the second-level
        // request again.
        hintView = HintUtil.getHintView(type, hintView, mRootView, recycleView, new Callback() {
            @Override
            public void onCallback(Object object) {
                visitHttpForFirstIndactor(THREADNAME, "0");
            }
        });
    }

    @Override
    public void onPagerChange(int position) {

    }
}
