/*
 * Shows a two-level goods category browser. It requests the top-level categories, lists them on
 * the left and hosts a GoodsSortFragment for the selected one in the side container. The request
 * started in initData comes back through onFinish, which fills sortData, selects index 0 and swaps
 * in the first child fragment. List clicks then change mPosition, the header text and the fragment
 * together. A second title bar with a search box can be swapped in for the normal one with slide
 * animations, and the text watcher keeps the delete icon in step with the box's text.
 */
package com.melrano.pgs.activity.goods;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrano.pgs.R;
import com.melrano.pgs.adapter.GoodsSortIndactorSalesmanAdapter;
import com.melrano.pgs.base.BaseFragmentActivity;
import com.melrano.pgs.model.goods.GoodsSortBean;
import com.melrano.pgs.model.net.PublicBean;
import com.melrano.pgs.model.user.User;
import com.melrano.pgs.network.HttpFactory;
import com.melrano.pgs.utils.ToolUtils;
import com.melrano.pgs.utils.UserUtil;
import com.melrano.pgs.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Des:商品分类界面
 */
public class GoodsSortActivity extends BaseFragmentActivity {
    /**
     * Index of the selected top-level category. It is public static, so every instance shares one
     * value and any class can read it. Each successful load resets it to 0.
     */
    public static int mPosition;
    /**
     * Tag sent with the top-level request. onFinish handles a success only when its what equals
     * this tag.
     */
    private String THREADNAME = "firstCategory";
    private ListView lv_sort_indactor;
    private View view_loading;
    private View view_loading_abnormity;
    /***
     * Fragment
     **/
    private FrameLayout fl_sort_sub_indactor;
    /***
     * 一级分类Adapter
     **/
    private GoodsSortIndactorSalesmanAdapter firstIndactorAdapter;
    /***
     * 一级分类数据
     **/
    private List<GoodsSortBean.SortData> sortData = new ArrayList<>();
    /***
     * 一级分类名称
     **/
    private TextView tv_sort_name;

    private LinearLayout goods_sort_title;
    private LinearLayout lin_left;
    private LinearLayout lin_right;
    private ImageView imgv_right;

    private LinearLayout inc_serch_title;
    private EditText et_search;
    private LinearLayout lin_title_search_right;
    private ImageButton imgb_delete;
    protected String keyword;

    private Animation leftIn;
    private Animation leftOut;
    private Animation rightIn;
    private Animation rightOut;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_salesman_goods_sort);
    }

    @Override
    protected void initView() {
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        tv_title_name.setText("商品分类");

        goods_sort_title = (LinearLayout) findViewById(R.id.goods_sort_title);

        lin_left = (LinearLayout) goods_sort_title.findViewById(R.id.lin_left);
        lin_left.setVisibility(View.VISIBLE);

        lin_right = (LinearLayout) goods_sort_title.findViewById(R.id.lin_right);
        // The search trigger starts hidden. INVISIBLE keeps its space in the title bar, which GONE
        // would not.
        lin_right.setVisibility(View.INVISIBLE);

        imgv_right = (ImageView) lin_right.findViewById(R.id.imv_right);
        imgv_right.setImageResource(R.drawable.title_search);

        inc_serch_title = (LinearLayout) findViewById(R.id.inc_serch_title);

        et_search = (EditText) inc_serch_title.findViewById(R.id.et_search);

        lin_title_search_right = (LinearLayout) inc_serch_title.findViewById(R.id.lin_title_search_right);

        imgb_delete = (ImageButton) inc_serch_title.findViewById(R.id.imb_delete);


        tv_sort_name = (TextView) findViewById(R.id.tv_sort_name);
        view_loading = (View) findViewById(R.id.view_loading);
        // This inline loading view takes the place of the loading dialog that initData turns off.
        // onFinish hides it on every response.
        view_loading.setVisibility(View.VISIBLE);
        view_loading_abnormity = (View) findViewById(R.id.vs_loading_hint);
        lv_sort_indactor = (ListView) findViewById(R.id.lv_sort_indactor);
        fl_sort_sub_indactor = (FrameLayout) findViewById(R.id.fl_sort_sub_indactor);
    }

    /**
     * Builds the catalog parameters from the stored user's key and the given catalog id, leaving
     * the other getGoodsSort slots null, and posts them. The reply reaches onFinish with
     * threadName as what.
     */
    public void visitHttp(String threadName, String catalogId) {

        User user = UserUtil.getUser(this);
        String userKey = user.getUserKey();

        Map<String, String> map = HttpFactory.getGoodsSort(userKey, catalogId, null, null, null, null, null,null);
        HttpFactory.visitHttp(context, this, threadName, "mainCatalog/getAllCatalogsList.do", map);
    }

    @Override
    protected void initData() {
        /**
         * 不显示网络加载框
         */
        isShowLoadingDialog = false;
        // Catalog id "0" asks for the top-level categories under the firstCategory tag.
        visitHttp(THREADNAME, "0");
    }

    @Override
    public void onFinish(boolean isSuccess, String result, String what) {
        super.onFinish(isSuccess, result, what);
        view_loading.setVisibility(View.GONE);
        if (isSuccess) {
            view_loading_abnormity.setVisibility(View.GONE);
            PublicBean bean = JSON.parseObject(result, PublicBean.class);
            // resultFlag must be a numeric string, or Integer.parseInt throws
            // NumberFormatException. Flag 1 is success, 11 goes to UserUtil.userPastDue, and any
            // other value shows the server's message.
            int resultFlag = Integer.parseInt(bean.getResultFlag());
            switch (resultFlag) {
                case 1:
                    if (THREADNAME.equals(what)) {
                        GoodsSortBean goodsSortBean = JSON.parseObject(result, GoodsSortBean.class);
                        // The list is replaced rather than merged, so the adapter is rebuilt on
                        // it. The reply must hold at least one category, because get(0) below
                        // throws on an empty list.
                        sortData = goodsSortBean.getAaData();
                        mPosition = 0;
                        firstIndactorAdapter = new GoodsSortIndactorSalesmanAdapter(context, sortData);
                        tv_sort_name.setText(sortData.get(0).getCatalogName() + ">>");

                        // The first category's children are shown before the adapter is attached,
                        // so the header, the child pane and mPosition all start at index 0.
                        getFragment(0, sortData);

                        lv_sort_indactor.setAdapter(firstIndactorAdapter);
                    }
                    break;

                case 11:
                    UserUtil.userPastDue(context);
                    break;
                default:
                    alertToast(bean.getMessage(), Toast.LENGTH_SHORT);
                    break;
            }
        } else {
            // On failure the error hint is shown, and the toast wording depends on whether
            // ToolUtils.isNetwork reports a connection.
            view_loading_abnormity.setVisibility(View.VISIBLE);
            if (ToolUtils.isNetwork(context)) {
                alertToast("服务连接出错...", Toast.LENGTH_SHORT);
            } else {
                alertToast("请检查网络连接!", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Each call builds a new GoodsSortFragment for the category at position and replaces whatever
     * sits in fl_sort_sub_indactor. position must lie within sortData. commit only schedules the
     * transaction, so the swap happens on a later pass of the main thread.
     */
    public void getFragment(int position, List<GoodsSortBean.SortData> sortData) {

        GoodsSortFragment goodsSortFragment = new GoodsSortFragment(sortData.get(position).getCatalogID());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_sort_sub_indactor, goodsSortFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void setOnClickListener() {
        lv_sort_indactor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks whose position falls outside sortData are ignored.
                if (position < sortData.size()) {
                    mPosition = position;
                    // The rows are redrawn after mPosition changes, before the header and the
                    // fragment follow.
                    firstIndactorAdapter.notifyDataSetChanged();
                    tv_sort_name.setText(sortData.get(position).getCatalogName() + ">>");
                    getFragment(mPosition, sortData);
                }
            }
        });

        lin_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearch();
            }
        });

        lin_title_search_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goRight();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button shows only while the box holds text. Clearing the text, by the
                // button or by goRight, therefore also hides the button.
                if (s.length() > 0) {
                    imgb_delete.setVisibility(View.VISIBLE);
                } else {
                    imgb_delete.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 0 and 6 are the EditorInfo values for IME_NULL or unspecified and for
                // IME_ACTION_DONE. A keyword that is blank after trim gets a prompt; otherwise it
                // is stored in keyword and the keyboard closes.
                if (actionId == 0 || actionId == 6) {
                    keyword = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        alertToast("请输入您要搜索的内容", Toast.LENGTH_LONG);
                    } else {

                        Util.closeKeyboard(context, et_search);
                    }
                }
                // Returning false lets the default editor handling run as well.
                return false;
            }
        });

        imgb_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
    }


    /**
     * Hides the category title bar and shows the search bar, each with its slide animation. The
     * animations are reloaded on every call.
     */
    private void goSearch() {
        leftIn = AnimationUtils.loadAnimation(context, R.anim.left_in);
        leftOut = AnimationUtils.loadAnimation(context, R.anim.left_out);

        goods_sort_title.setVisibility(View.GONE);
        goods_sort_title.setAnimation(leftOut);
        inc_serch_title.setVisibility(View.VISIBLE);
        inc_serch_title.setAnimation(leftIn);

    }

    private void goRight() {
        rightIn = AnimationUtils.loadAnimation(context, R.anim.right_in);
        rightOut = AnimationUtils.loadAnimation(context, R.anim.right_out);

        // Reverses goSearch with the right-hand animations and empties the search box.
        inc_serch_title.setVisibility(View.GONE);
        inc_serch_title.setAnimation(rightOut);
        goods_sort_title.setVisibility(View.VISIBLE);
        goods_sort_title.setAnimation(rightIn);

        et_search.setText("");
    }

    /**
     * Finishes the activity when the view is lin_left; every other id is ignored.
     */
    public void button(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
        }
    }

}
