/*
 * Shows a reusable hint panel for no network, no data, no search results, an empty shopping cart
 * or an add-items tip. Four getHintView overloads pair a Window or parent View as lookup root with
 * a LoadMoreListView or MyRecyclerView. Each inflates the panel from its ViewStub or reuses a
 * passed-in one, fills the static widget fields, hooks the reload button to the Callback and calls
 * the setStyle overload for that list type. The static fields are shared by all calls and keep the
 * last bound widgets after a call returns.
 */
package com.melrano.pgs.utils;

import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.interfaces.Callback;
import com.melrano.pgs.widget.refresh.LoadMoreListView;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class HintUtil {
    /**
     * NO_SEARCH is -4 here while GoodsDetailsHintUtil uses -3 for it; here -3 means the empty
     * shopping cart.
     */
    public static final int NO_NETWORK = -2;
    public static final int NO_DATA = -1;
    public static final int NO_SEARCH = -4;
    public static final int NO_SHOPPING_CAR = -3;
    public static final int NO_DATA_TIP = -5;

    /**
     * With rootView null the stub is inflated and the widgets are found through the whole window;
     * otherwise they are bound from the passed panel, which is made visible again. If the window
     * has no stub, null is returned, yet the widget lookups still run against the window.
     */
    public static View getHintView(int loadType, View rootView, Window window, LoadMoreListView lv, final Callback callback) {
        if (rootView == null) {
            ViewStub viewStub = (ViewStub) window.findViewById(R.id.vs_loading_hint);
            if (viewStub != null) {
                rootView = viewStub.inflate();
            }
            iv_hint_icon = (ImageView) window.findViewById(R.id.iv_hint_icon);
            tv_hint = (TextView) window.findViewById(R.id.tv_hint);
            tv_hint_tip = (TextView) window.findViewById(R.id.tv_hint_tip);
            bt_reload = (Button) window.findViewById(R.id.bt_reload);
        } else {
            bindViews(rootView);
            rootView.setVisibility(View.VISIBLE);
        }
        // Each call sets a new listener, replacing the last, so only the latest Callback gets the
        // click, always with a null argument.
        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(null);
            }
        });
        setStyle(loadType, lv, rootView);
        return rootView;
    }

    /**
     * Static and shared by every overload; setStyle reads them and needs them set by the lookup
     * earlier in the same call.
     */
    private static ImageView iv_hint_icon;
    private static TextView tv_hint;
    private static TextView tv_hint_tip;
    private static Button bt_reload;

    /**
     * Binds the widgets from inside an already inflated panel rather than the whole window or
     * parent.
     */
    private static void bindViews(View root) {
        iv_hint_icon = (ImageView) root.findViewById(R.id.iv_hint_icon);
        tv_hint = (TextView) root.findViewById(R.id.tv_hint);
        tv_hint_tip = (TextView) root.findViewById(R.id.tv_hint_tip);
        bt_reload = (Button) root.findViewById(R.id.bt_reload);
    }

    /**
     * Same as the Window overload, but the stub and widgets are searched under the given parent
     * view.
     */
    public static View getHintView(int loadType, View rootView, View view, LoadMoreListView lv, final Callback callback) {
        if (rootView == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.vs_loading_hint);
            if (viewStub != null) {
                rootView = viewStub.inflate();
            }
            iv_hint_icon = (ImageView) view.findViewById(R.id.iv_hint_icon);
            tv_hint = (TextView) view.findViewById(R.id.tv_hint);
            tv_hint_tip = (TextView) view.findViewById(R.id.tv_hint_tip);
            bt_reload = (Button) view.findViewById(R.id.bt_reload);
        } else {
            bindViews(rootView);
            rootView.setVisibility(View.VISIBLE);
        }

        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(null);
            }
        });
        setStyle(loadType, lv, rootView);
        return rootView;
    }

    /**
     * Differs from the LoadMoreListView overload only in which setStyle runs, chosen at compile
     * time by the list's declared type.
     */
    public static View getHintView(int loadType, View rootView, Window window, MyRecyclerView lv, final Callback callback) {
        if (rootView == null) {
            ViewStub viewStub = (ViewStub) window.findViewById(R.id.vs_loading_hint);
            if (viewStub != null) {
                rootView = viewStub.inflate();
            }
            iv_hint_icon = (ImageView) window.findViewById(R.id.iv_hint_icon);
            tv_hint = (TextView) window.findViewById(R.id.tv_hint);
            tv_hint_tip = (TextView) window.findViewById(R.id.tv_hint_tip);
            bt_reload = (Button) window.findViewById(R.id.bt_reload);
        } else {
            bindViews(rootView);
            rootView.setVisibility(View.VISIBLE);
        }

        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(null);
            }
        });
        setStyle(loadType, lv, rootView);
        return rootView;
    }

    /**
     * Parent-view overload for MyRecyclerView, otherwise the same as the Window one.
     */
    public static View getHintView(int loadType, View rootView, View view, MyRecyclerView lv, final Callback callback) {
        if (rootView == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.vs_loading_hint);
            if (viewStub != null) {
                rootView = viewStub.inflate();
            }
            iv_hint_icon = (ImageView) view.findViewById(R.id.iv_hint_icon);
            tv_hint = (TextView) view.findViewById(R.id.tv_hint);
            tv_hint_tip = (TextView) view.findViewById(R.id.tv_hint_tip);
            bt_reload = (Button) view.findViewById(R.id.bt_reload);
        } else {
            bindViews(rootView);
            rootView.setVisibility(View.VISIBLE);
        }

        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(null);
            }
        });
        setStyle(loadType, lv, rootView);
        return rootView;
    }


    /**
     * Resets tv_hint to visible and tv_hint_tip to gone first, so a panel last styled as
     * NO_DATA_TIP shows normal text when restyled; tv_hint_tip must exist or this throws.
     */
    private static void setStyle(int loadType, LoadMoreListView lv, View view) {
        tv_hint.setVisibility(View.VISIBLE);
        tv_hint_tip.setVisibility(View.GONE);

        switch (loadType) {
            case NO_NETWORK:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_network);
                tv_hint.setText("网络不稳定");
                bt_reload.setVisibility(View.VISIBLE);
                bt_reload.setText("重新加载");
                break;
            case NO_DATA:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_data);
                tv_hint.setText("没有相关数据");
                bt_reload.setVisibility(View.INVISIBLE);
                if (lv != null && lv.getEmptyView() == null) {
                    lv.setEmptyView(view);
                }
                break;
            case NO_SEARCH:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_data);
                tv_hint.setText("没有相关数据");
                bt_reload.setVisibility(View.INVISIBLE);
                break;
            // Hides the main text and shows the tip view; the button keeps its current visibility
            // with only its text replaced, and the panel becomes the list's empty view if none is
            // set.
            case NO_DATA_TIP:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_data);
                tv_hint.setVisibility(View.GONE);
                tv_hint_tip.setVisibility(View.VISIBLE);
                bt_reload.setText("请添加退货商品");
                if (lv != null && lv.getEmptyView() == null) {
                    lv.setEmptyView(view);
                }
                break;
            // Shows the button with a go-shopping label; a click runs the same Callback, so the
            // caller decides what it does for this type.
            case NO_SHOPPING_CAR:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_shopping_car);
                tv_hint.setText("购物车为空");
                bt_reload.setVisibility(View.VISIBLE);
                bt_reload.setText("去购物");
                break;
        }
    }

    /**
     * Unlike the LoadMoreListView overload, this neither resets tv_hint nor touches tv_hint_tip
     * and has no NO_DATA_TIP case, so that code, like unknown ones, leaves the widgets unchanged.
     */
    private static void setStyle(int loadType, MyRecyclerView lv, View view) {

        switch (loadType) {
            case NO_NETWORK:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_network);
                tv_hint.setText("网络不稳定");
                bt_reload.setVisibility(View.VISIBLE);
                bt_reload.setText("重新加载");
                break;
            case NO_DATA:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_data);
                tv_hint.setText("没有相关数据");
                bt_reload.setVisibility(View.INVISIBLE);
                if (lv != null && lv.getEmptyView() == null) {
                    lv.setEmptyView(view);
                }
                break;
            case NO_SEARCH:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_no_data);
                tv_hint.setText("没有相关数据");
                bt_reload.setVisibility(View.INVISIBLE);
                break;
            case NO_SHOPPING_CAR:
                iv_hint_icon.setBackgroundResource(R.drawable.hint_shopping_car);
                tv_hint.setText("购物车为空");
                bt_reload.setVisibility(View.VISIBLE);
                bt_reload.setText("去购物");
                break;
        }
    }
}
