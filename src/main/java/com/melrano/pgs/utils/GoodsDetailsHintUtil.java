/*
 * Shows a hint panel for no network, no data or no search results. Each getHintViewSwl overload
 * reuses a passed-in panel or inflates one from its ViewStub, finds the icon, text and reload
 * button through a Window or a parent View, hooks the button to the caller's Callback, and lets
 * setStyle style the panel for the load type. The three widget fields hold state only during one
 * call and are cleared before it returns.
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
import com.melrano.pgs.widget.refresh.MyRecyclerView;

/**
 * 当数据有问题时，显示的提示（没有数据，没有网络，没有检索结果） .
 */

public class GoodsDetailsHintUtil {
    /**
     * These codes differ from HintUtil's: here NO_SEARCH is -3, which HintUtil uses for its
     * shopping-cart case, so codes must not be mixed between the two classes.
     */
    public static final int NO_NETWORK = -2;
    public static final int NO_DATA = -1;
    public static final int NO_SEARCH = -3;
    private static GoodsDetailsHintUtil instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static GoodsDetailsHintUtil getInstance() {
        if (instance == null) {
            instance = new GoodsDetailsHintUtil();
        }
        return instance;
    }


    private ImageView iv_hint_icon;
    private TextView tv_hint;
    private Button bt_reload;

    /**
     * When rootView is null the stub is inflated, and if the window has no stub the returned view
     * is null; the widgets are still looked up through the window, so it must contain them or
     * setOnClickListener throws a NullPointerException.
     */
    public View getHintViewSwl(int loadType, View rootView, Window window, MyRecyclerView lv, final Callback callback) {
        View view = rootView;
        if (view == null) {
            ViewStub viewStub = (ViewStub) window.findViewById(R.id.vs_loading_hint);
            if (viewStub != null) {
                view = viewStub.inflate();
            }
        } else {
            view.setVisibility(View.VISIBLE);
        }
        iv_hint_icon = (ImageView) window.findViewById(R.id.iv_hint_icon);
        tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        bt_reload = (Button) window.findViewById(R.id.bt_reload);

        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(null);
            }
        });

        setStyle(loadType, lv, view);
        // Clearing the fields keeps the shared instance from holding this page's widgets after the
        // call.
        iv_hint_icon = null;
        tv_hint = null;
        bt_reload = null;
        return view;
    }

    /**
     * Same flow as the Window overload, but the stub and widgets are searched under the given
     * parent view.
     */
    public View getHintViewSwl(int loadType, View rootView, View view, MyRecyclerView lv, final Callback callback) {
        View rootOokd = rootView;
        if (rootOokd == null) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.vs_loading_hint);
            if (viewStub != null) {
                rootOokd = viewStub.inflate();
            }
        } else {
            rootOokd.setVisibility(View.VISIBLE);
        }
        iv_hint_icon = (ImageView) view.findViewById(R.id.iv_hint_icon);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        bt_reload = (Button) view.findViewById(R.id.bt_reload);

        bt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallback(null);
            }
        });
        setStyle(loadType, lv, rootOokd);
        iv_hint_icon = null;
        tv_hint = null;
        bt_reload = null;
        return rootOokd;
    }

    /**
     * Unknown load types leave every widget as it was. NO_DATA sets the panel as the list's empty
     * view only if the list has none, so repeated calls keep the first one; NO_SEARCH never sets
     * it.
     */
    private void setStyle(int loadType, MyRecyclerView lv, View view) {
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
                tv_hint.setText("没有检索到相关数据");
                bt_reload.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
