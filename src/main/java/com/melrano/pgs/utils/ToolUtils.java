/*
 * Static helpers for an Android app: they check network and GPS, open the dialer, convert between
 * dp and px, read the status bar height, style TextView text with spans, throttle repeated
 * actions, finish refresh or load-more states, request runtime permissions, start activities with
 * a Bundle, URL-encode text, read the screen size and measure the distance between two
 * coordinates. The largest piece, showAddShoppingCarDialog, builds a quantity dialog whose tag
 * clicks, text watcher and confirm button all share the static fields skuPrice, skuUnit, minCount,
 * channelSkuId and count. Opening a second dialog before confirming the first overwrites the
 * values the first one will report. Several helpers resolve resources through
 * MainApplication.mContext instead of the context passed in.
 */
package com.melrano.pgs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.shop.ShopDetailsSalesmanActivity;
import com.melrano.pgs.app.MainApplication;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.model.base.BaseGoodsBean;
import com.melrano.pgs.widget.NiftyDialogBuilder;
import com.melrano.pgs.widget.flow.FlowLayout;
import com.melrano.pgs.widget.flow.LineListener;
import com.melrano.pgs.widget.flow.TagAdapter;
import com.melrano.pgs.widget.flow.TagFlowLayout;
import com.melrano.pgs.widget.flow.TagView;
import com.melrano.pgs.widget.refresh.LoadMoreListView;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:需求中需要用到的方法【跟需求紧密相关】
 */
public class ToolUtils {

    /**
     * Returns true only when there is an active network and it reports itself available; with no
     * active network (for example in airplane mode) the info is null and the result is false.
     */
    public static boolean isNetwork(Context context) {// 判断是否联网

        ConnectivityManager cwjManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cwjManager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {

            return true;

        }

        return false;

    }

    /**
     * Opens the dialer with num filled in. Whitespace-only input counts as empty and shows the
     * no-number toast instead of opening anything.
     */
    public static void call(Context context, String num) {
        num = num.trim();
        if (!TextUtils.isEmpty(num)) {
            // On API 23 and above without CALL_PHONE, this asks for it with request code 1, but
            // only when the context is an Activity. It then opens the dialer anyway, since
            // ACTION_DIAL needs no permission. num must not be null because of the trim above.
            if (Build.VERSION.SDK_INT >= 23) {
                int selfPermissin = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                if (selfPermissin != PackageManager.PERMISSION_GRANTED) {//如果 selfPermissin 不等于PERMISSION_GRANTED 则 没有赋值权限，此时去提示用户开启权限
                    if (context instanceof Activity){
                        ActivityCompat.requestPermissions(
                                (Activity) context,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    }
                }
            }
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                    + num)));
        } else {
            // The message comes from the application context, not from the context argument.
            ToastUtils.showToast(MainApplication.mContext.getString(R.string.no_tel_num), Toast.LENGTH_LONG);
        }
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast, which rounds positive
     * results to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5. Negative
     * inputs truncate toward zero instead.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 100px at density 3 gives 33.33 + 0.5, cast to 33.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 得到 APP 状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {

        // Stays -1 when any reflective step below fails, so callers can tell failure apart from a
        // real height.
        int statusHeight = -1;
        try {
            // Reads the framework's internal dimen class by reflection and makes an instance only
            // so Field.get can be called. Any exception here, such as a missing class or field, is
            // caught and logged.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field holds an int resource id; toString and parseInt turn the Object back into
            // that id, and getDimensionPixelSize then resolves it to pixels for this context's
            // display.
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * TextView 设置字体颜色
     *
     * @param beforeText
     * @param text
     * @param laterText
     * @param textView
     * @param colorId
     */
    public static void setTextColor(String beforeText, String text, String laterText, TextView textView, int colorId) {
        // A null or empty highlighted text leaves the TextView unchanged. beforeText and laterText
        // must not be null, because their lengths set the span bounds.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String result = beforeText+text+laterText;
        SpannableStringBuilder SpannableStringBuilder = new SpannableStringBuilder(result);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(MainApplication.mContext.getResources().getColor(colorId));
        // The span covers exactly the middle part. For "Total: " (7 chars), "12" and " items" (6
        // chars) the result has 15 chars, and the span runs from 7 to 15 - 6 = 9.
        SpannableStringBuilder.setSpan(yellowSpan, beforeText.length(), result.length() - laterText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(SpannableStringBuilder);
    }

    /**
     * TextView 文本前添加图片
     *
     * @param imageDrawId
     * @param text
     * @param tv
     */
    public static void showTextViewPreIcon(final int width, final int height, String text, TextView tv, int imageDrawId) {

        // Html.fromHtml calls this for each img tag. The src attribute carries a drawable resource
        // id as decimal text, and parseInt turns it back into the id. Bounds are set because a
        // drawable with empty bounds draws nothing.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = MainApplication.mContext.getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, width, height);
                return drawable;
            }
        };
        // The trailing space separates the icon from the text. text is parsed as HTML too, so any
        // markup in it is interpreted rather than shown literally.
        String imgeText = "<img src=\"" + imageDrawId + "\"/> ";
        tv.setText(Html.fromHtml(imgeText + text, imgGetter, null));
    }

    /**
     * 在有效的时间
     *
     * @param time
     * @return 如果time = 600，表示600ms 为有效的时间
     */
    private static long curTime;
    private static long lastClickTime;
    /**
     * A single timestamp shared by every caller of isProperTime across the app, so an accepted
     * call from one screen also delays calls from another.
     */
    private static long lastTime;

    /**
     * Returns true and records the current time when more than time milliseconds have passed since
     * the last accepted call. Otherwise it returns false without updating, so the window counts
     * from the last accepted call. With time = 600, calls at 0, 500 and 601 ms give true, false,
     * true. The first call is always accepted because lastTime starts at 0.
     */
    public static boolean isProperTime(int time) {
        curTime = System.currentTimeMillis();
        if ((curTime - lastTime) > time) {
            lastTime = curTime;
            return true;
        }
        return false;
    }

    /**
     * 刷新时，完成刷新或者加载更多
     */
    public static void compteRefreOrLoadMore(LoadMoreListView loadMoreListView, boolean isLodMore) {
        // Does nothing when the list is null. A true isLodMore ends the load-more footer;
        // otherwise the pull-to-refresh state is ended.
        if (loadMoreListView == null) return;
        if (isLodMore) {
            loadMoreListView.loadMoreComplete();
        } else {
            loadMoreListView.refreshComplete();
        }
    }

    /**
     * 刷新时，完成刷新或者加载更多
     */
    public static void completeRefreshOrLoadMore(LoadMoreListView loadMoreListView, SwipeRefreshLayout mRefreshLayout, boolean isLodMore) {
        // Also stops the swipe spinner, but only if it is spinning; a null layout is allowed.
        if (loadMoreListView == null) return;
        if (isLodMore) {
            loadMoreListView.loadMoreComplete();
        } else {
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            loadMoreListView.refreshComplete();
        }
    }

    /**
     * Same steps as the LoadMoreListView overload, for MyRecyclerView.
     */
    public static void completeRefreshOrLoadMore(MyRecyclerView myRecyclerView, SwipeRefreshLayout mRefreshLayout, boolean isLodMore) {
        if (myRecyclerView == null) return;
        if (isLodMore) {
            myRecyclerView.loadMoreComplete();
        } else {
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            myRecyclerView.refreshComplete();
        }
    }

    /**
     * Stops at most one spinner: the first if it is refreshing, otherwise the second.
     * mRefreshLayout1 must not be null because it is read without a check, while mRefreshLayout2
     * may be null.
     */
    public static void completeRefreshOrLoadMore(MyRecyclerView myRecyclerView, SwipeRefreshLayout mRefreshLayout1, SwipeRefreshLayout mRefreshLayout2, boolean isLodMore) {
        if (myRecyclerView == null) return;
        if (isLodMore) {
            myRecyclerView.loadMoreComplete();
        } else {
            if (mRefreshLayout1.isRefreshing()) {
                mRefreshLayout1.setRefreshing(false);
            } else if (mRefreshLayout2 != null && mRefreshLayout2.isRefreshing()) {
                mRefreshLayout2.setRefreshing(false);
            }
            myRecyclerView.refreshComplete();
        }
    }

    public static void saveItemCount(int pos, int count, ArrayList<Integer> HeightList) {

        // Replaces the entry at pos. pos must be below the list size.
        HeightList.set(pos, count);
    }

    /**
     * Returns whether the GPS provider is enabled. When it is off, it also shows the given dialog
     * and returns false at once without waiting. A change the user then makes in settings is not
     * reflected in this return value.
     */
    public static boolean gpsIsOk(final Context context, final NiftyDialogBuilder dialogBuilder) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
//GPS定位是否开启
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isOpen) {
            dialogBuilder.withMessage("请打开GPS开关，以获得精准的定位服务");
            dialogBuilder.withTitle(null)
                    .withDuration(400)
                    .withType(5)
                    .withButton1Text("暂不开启", R.color.text_black)
                    .withButton2Text("立即开启", R.color.blue_5199f8)
                    .setButton1Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    })
                    .setButton2Click(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Starting an activity from a context that is not an Activity needs
                            // FLAG_ACTIVITY_NEW_TASK, which this intent does not set, so context
                            // is expected to be an Activity.
                            context.startActivity(intent);
                            dialogBuilder.dismiss();
                        }
                    });
            dialogBuilder.show();
        }
        return isOpen;
    }


    /**
     * @param bean
     * @param addShopingCallback
     * @param isReturns 是否是退货
     */
    static String skuPrice;
    /**
     * These statics hold the dialog's current selection. They are written when the dialog opens
     * and on tag clicks, and read by the quantity watcher and the confirm button.
     */
    static String skuUnit;
    static int minCount;
    static String channelSkuId;
    /**
     * Starts at 1, but each dialog opening resets it to minCount or to the number passed in.
     */
    static int count = 1;
    /**
     * number greater than 0 is an existing quantity in base units: the field then shows whole
     * packs and the tag picker is not offered. With isReturns the minimum is 1, the pack rows are
     * hidden and the price comes from getSkuPrice. Confirming passes channelSkuId and count to the
     * callback.
     */
    public static void showAddShoppingCarDialog(final Context context, BaseGoodsBean bean,
                                                AddShopingCallback addShopingCallback, boolean isReturns,int number) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        View view = View.inflate(context, R.layout.edittext_add_shoping_cart, null);
        TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        final TextView tvMax = (TextView) view.findViewById(R.id.tv_max);
        // Return dialogs show no stock line.
        if (isReturns){
            tvMax.setVisibility(View.GONE);
        }else {
            tvMax.setText("【可订货量：" + bean.getStorageTotalCount() + bean.getSkuUnit() + "】");
        }
        TextView tv_pcs = (TextView) view.findViewById(R.id.tv_pcs);
        LinearLayout ll_label = (LinearLayout) view.findViewById(R.id.ll_label);
        LinearLayout ll_label_title = (LinearLayout) view.findViewById(R.id.ll_label_title);
        TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
        TextView tv_label_value = (TextView) view.findViewById(R.id.tv_label_value);
        final ScrollView ll_tag = (ScrollView) view.findViewById(R.id.sl_tag);
        final TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flow_layout);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        final TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        final EditText et_number = (EditText) view.findViewById(R.id.et_number);
        final TextView tv_all = (TextView) view.findViewById(R.id.tv_all);

        // The id is stored as text; a null id would become the four-letter text "null".
        channelSkuId = bean.getChannelSkuId() + "";

        if (bean.getType() == 2) {
            view.findViewById(R.id.contentPanel).setVisibility(View.GONE);
        }
        String relationColumn = bean.getRelationColumn();

        // The label area appears only when the goods carry a relation value. The title row hidden
        // when there is no column name is made visible again by the plain-value branches below, so
        // it stays hidden only when the tag list is shown.
        if (!TextUtils.isEmpty(bean.getRelationValue())) {//是否设有标签
            ll_label.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(relationColumn)){
                ll_label_title.setVisibility(View.GONE);
            }else {
                tv_label.setText(relationColumn);
            }

            // The selectable tag list is used only for a fresh add (number <= 0) of a labelled,
            // non-return item; otherwise the current value is shown as plain text.
            if (bean.isShowLabel() && !isReturns) {
                if (number <= 0) {
                    ViewUtils.setViewVisible(mFlowLayout);
                    ll_label_title.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
                    final List<BaseGoodsBean> baseGoodsBeanList = bean.getRelationValues();
                    final LayoutInflater mInflater = LayoutInflater.from(context);
                    mFlowLayout.setAdapter(new TagAdapter<BaseGoodsBean>(baseGoodsBeanList) {

                        @Override
                        public View getView(FlowLayout parent, int position, BaseGoodsBean baseGoodsBean) {
                            TextView tv = (TextView) mInflater.inflate(R.layout.item_goods_label,
                                    mFlowLayout, false);
                            tv.setText(baseGoodsBean.getRelationValue());
                            return tv;
                        }
                    });
                    mFlowLayout.setOnChangeListener(new LineListener() {
                        @Override
                        public void onLinListener(int lineNumber, int totalHeight) {
                            // Past three lines, the ScrollView height is capped at 4dp plus three
                            // times totalHeight, keeping its measured width. With totalHeight
                            // 120px at density 2, that is 8 + 360 = 368px.
                            if (lineNumber>3){//行数大于3，超出显示
                                ViewGroup.LayoutParams params = ll_tag.getLayoutParams();
                                params.width = ll_tag.getMeasuredWidth();
                                params.height = ToolUtils.dip2px(context,4)+ totalHeight*3;
                                ll_tag.setLayoutParams(params);
                            }
                        }
                    });
                    // Preselects every variant whose channelSkuId equals the current one. Each
                    // variant's id must not be null, since equals is called on it.
                    for (int i = 0; i < baseGoodsBeanList.size(); i++) {
                        if (baseGoodsBeanList.get(i).getChannelSkuId().equals(channelSkuId)) {
                            mFlowLayout.getAdapter().setSelectedList(i);
                        }
                    }
                    mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // This branches on the checked state the TagView reports when the
                            // listener runs. An unchecked tag is only checked, and the selection
                            // data stays as it was. Tapping a tag that is already checked clears
                            // all tags, rechecks that one and loads its variant's id, price,
                            // minimum, unit and totals.
                            TagView childAt = (TagView) mFlowLayout.getChildAt(position);
                            if (!childAt.isChecked()) {
                                childAt.setChecked(true);
                            } else {
                                // 清除所有选中
                                int childCount = mFlowLayout.getChildCount();
                                for (int j = 0; j < childCount; j++) {
                                    ((TagView) mFlowLayout.getChildAt(j)).setChecked(false);
                                }
                                childAt.setChecked(true);

                                // Clearing the field runs the watcher at once, still using the
                                // previous variant's minCount and price. The lines below then
                                // overwrite count and every view with the new variant's values, so
                                // this order must be kept.
                                et_number.setText("");
                                final BaseGoodsBean bean = baseGoodsBeanList.get(position);
                                channelSkuId = bean.getChannelSkuId();
                                if (isReturns){
                                    minCount = 1;
                                    skuPrice = bean.getSkuPrice();
                                }else {
                                    // getMinCount must be numeric; parseInt throws
                                    // NumberFormatException here, and nothing in this listener
                                    // catches it.
                                    minCount = Integer.parseInt(bean.getMinCount());
                                    skuPrice = bean.getStockoutPrice();
                                }
                                // Selecting a variant resets the quantity to one pack of its
                                // minimum.
                                count = minCount;
                                skuUnit = bean.getSkuUnit();
                                tv_goods_name.setText(bean.getSkuName());
                                tv_price.setText("¥" + skuPrice);
                                showNumberUnitStye(context, tv_pcs, minCount + "", skuUnit);
                                showNumberUnitStye(context, tv_amount, count + "", skuUnit);
                                tvMax.setText("【可订货量：" +  bean.getStorageTotalCount() + skuUnit + "】");

                                showPriceStye(context, tv_all, "¥" + StringUtil.format(NumberUtils.parseDouble(skuPrice) * count));
                            }
                            return true;
                        }

                    });
                }else {
                    ll_label_title.setVisibility(View.VISIBLE);
                    tv_label_value.setText(bean.getRelationValue());
                    ViewUtils.setViewGone(mFlowLayout);
                }
            } else {
                ll_label_title.setVisibility(View.VISIBLE);
                tv_label_value.setText(bean.getRelationValue());
                ViewUtils.setViewGone(mFlowLayout);
            }
        }

        // For returns, the pack and minimum rows are hidden and a "/unit" suffix is shown. If
        // getSkuPrice is empty, the stockout price is used instead.
        if (isReturns){//退货特殊处理
            view.findViewById(R.id.tv_num_tip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_pcs_sign).setVisibility(View.GONE);
            tv_pcs.setVisibility(View.GONE);
            view.findViewById(R.id.tv_pcs_tip).setVisibility(View.GONE);
            view.findViewById(R.id.tv_pcs_div).setVisibility(View.GONE);
            view.findViewById(R.id.tv_num_ll).setVisibility(View.GONE);
            TextView unitTV = (TextView) view.findViewById(R.id.tv_unit);
            unitTV.setText("/"+bean.getSkuUnit());
            minCount = 1;
            skuPrice = bean.getSkuPrice();
            if (TextUtils.isEmpty(skuPrice)){
                skuPrice = bean.getStockoutPrice();
            }
        }else {
            // A minCount of 0 would make the division below throw ArithmeticException; it is
            // caught there and the field shows 0.
            minCount =Integer.parseInt(bean.getMinCount());
            skuPrice = bean.getStockoutPrice();
        }
        // The field shows whole packs by integer division while count keeps the exact units:
        // number 25 with minCount 12 shows "2" but count stays 25. The watcher is attached later,
        // so this setText does not recompute count.
        if (number>0){
            try {
                et_number.setText((number/minCount)+"");
            }catch (Exception e){
                et_number.setText("0");
            }
            count = number;
        }else {
            // A fresh add starts at one pack, that is minCount units.
            count = minCount;
        }

        tv_goods_name.setText(bean.getSkuName());
        tv_price.setText("¥" + skuPrice);
        skuUnit = bean.getSkuUnit();
        showNumberUnitStye(context, tv_pcs, minCount + "", skuUnit);
        showNumberUnitStye(context, tv_amount, count + ""
                , skuUnit);

        // An empty, null or non-numeric skuPrice throws here; the exception is caught and the
        // total is left unset.
        try {
            showPriceStye(context, tv_all, "¥" + StringUtil.format(Double.parseDouble(skuPrice) * count));
        } catch (Exception e) {
            e.printStackTrace();
        }

        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // An empty field counts as one pack, and a field of exactly "0" is cleared and
                    // also counts as one pack. Typing 3 with minCount 6 sets count to 18 and the
                    // total to the price times 18.
                    String string = et_number.getText().toString().trim();
                    if (TextUtils.isEmpty(string)) {
                        string = "1";
                    } else {
                        if ("0".equals(editable.toString())) {
                            // Setting the text inside afterTextChanged runs this watcher again
                            // with empty text, which computes the same one-pack values before this
                            // outer call goes on.
                            et_number.setText("");
                            string = "1";
                        }
                    }
                    count = Integer.parseInt(string) * minCount;
                    showNumberUnitStye(context, tv_amount, count + ""
                            , skuUnit);

                    showPriceStye(context, tv_all, "¥" + StringUtil.format(Double.parseDouble(skuPrice) * count));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });


        dialogBuilder.setCustomView(view);
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null)
                .withDuration(400)
                .withType(5)
                .withButton1Text("取消", R.color.text_black)
                .withButton2Text("确认", R.color.blue_5199f8)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tv_amount was filled by showNumberUnitStye as count followed by the
                        // unit. When a unit is present the text is not a plain integer, the parse
                        // fails, and the static count from the last edit or tag click is used.
                        String amountStr = tv_amount.getText().toString().trim();
                        try {
                            count = Integer.valueOf(amountStr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (addShopingCallback!=null) {
                            // channelSkuId is the last variant chosen by a tag click, or the
                            // item's own id if no tag was changed.
                            addShopingCallback.onCallback(channelSkuId, count);
                        }
                        // The success toast appears whether or not a callback was given.
                        ToastUtils.showToast("添加购物车成功", Toast.LENGTH_SHORT);
                        dialogBuilder.dismiss();
                    }
                });

        dialogBuilder.show();
    }

    /**
     * str must have at least one character, and any dot must not be the first character. For
     * "¥12.50", "¥" (0 to 1) and ".50" (3 to 6) get the 14 style and "12" (1 to 3) the 18 style.
     * Without a dot, the 19 style covers the whole string and overlaps the first-character span.
     */
    public static void showPriceStye(Context context, TextView tv, String str) {
        SpannableString styledText = new SpannableString(str);
        styledText.setSpan(new TextAppearanceSpan(context, R.style.A14_Font_text_red), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (str.contains(".")){
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A18_Font_text_red), 1, str.indexOf("."), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A14_Font_text_red), str.indexOf("."), str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A19_Font_text_red), 0, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(styledText, TextView.BufferType.SPANNABLE);
    }

    /**
     * The text becomes str + "/" + unit, or just str when unit is empty. For "¥8.5" and "kg", the
     * result "¥8.5/kg" gets "¥" 0 to 1, "8" 1 to 2 and ".5" 2 to 4 in red styles, and "/kg" 4 to 7
     * in grey. The unit span is one character longer than the unit so that it covers the slash.
     */
    public static void showPriceUnitStye(Context context, TextView tv, String str, String unit) {
        SpannableString styledText = new SpannableString(str + "/" + unit);

        if (TextUtils.isEmpty(unit)) {
            styledText = new SpannableString(str);
        }

        styledText.setSpan(new TextAppearanceSpan(context, R.style.A14_Font_text_red), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (str.contains(".")){
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A18_Font_text_red), 1, str.indexOf("."), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A14_Font_text_red), str.indexOf("."), str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // Without a dot, the whole amount, including its first character, gets the 18 style.
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A18_Font_text_red), 0, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(unit)) {
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A14_Font_text_grey2), str.length(), str.length() + unit.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(styledText, TextView.BufferType.SPANNABLE);
    }

    /**
     * The number part gets the large grey style and the unit the small one. For "24" and "pcs",
     * spans run from 0 to 2 and from 2 to 5.
     */
    public static void showNumberUnitStye(Context context, TextView tv, String str, String unit) {
        SpannableString styledText = new SpannableString(str + unit);
        styledText.setSpan(new TextAppearanceSpan(context, R.style.A20_Font_text_grey), 0, str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(unit)) {
            styledText.setSpan(new TextAppearanceSpan(context, R.style.A14_Font_text_grey), str.length(),
                    (str + unit).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(styledText, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns true only when a request was issued; the answer then arrives in the activity's
     * onRequestPermissionsResult with requestCode. context is used only for the check.
     */
    public static boolean setPermission(Context context, Activity activity, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int selfPermissin = ContextCompat.checkSelfPermission(context, permission);
            if (selfPermissin != PackageManager.PERMISSION_GRANTED) {//如果 selfPermissin 不等于PERMISSION_GRANTED 则 没有赋值权限，此时去提示用户开启权限
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{permission},
                        requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * permissions must hold at least one entry, because permissions[0] seeds the result; an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static boolean setPermission(Context context, Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Every entry is checked. If any is missing, all entries are requested. It returns
            // true only when a request was issued. Below API 23 it always returns false, because
            // permissions are granted at install time.
            int selfPermissin = ContextCompat.checkSelfPermission(context, permissions[0]);
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    selfPermissin = PackageManager.PERMISSION_DENIED;
                }
            }
            if (selfPermissin != PackageManager.PERMISSION_GRANTED) {//如果 selfPermissin 不等于PERMISSION_GRANTED 则 没有赋值权限，此时去提示用户开启权限
                ActivityCompat.requestPermissions(
                        activity,
                        permissions,
                        requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Same all-or-nothing check and non-empty rule as the Activity array version. The request goes
     * through the fragment, so the result arrives in the fragment's onRequestPermissionsResult.
     */
    public static boolean setPermission(Context context, Fragment fragment, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int selfPermissin = ContextCompat.checkSelfPermission(context, permissions[0]);
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    selfPermissin = PackageManager.PERMISSION_DENIED;
                }
            }
            if (selfPermissin != PackageManager.PERMISSION_GRANTED) {//如果 selfPermissin 不等于PERMISSION_GRANTED 则 没有赋值权限，此时去提示用户开启权限
                fragment.requestPermissions(permissions, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * Single-permission form of the fragment request; returns true only when a request was issued.
     */
    public static boolean setPermission(Context context, Fragment fragment, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            int selfPermissin = ContextCompat.checkSelfPermission(context, permission);
            if (selfPermissin != PackageManager.PERMISSION_GRANTED) {//如果 selfPermissin 不等于PERMISSION_GRANTED 则 没有赋值权限，此时去提示用户开启权限
                fragment.requestPermissions(new String[]{permission}, requestCode);
                return true;
            }
        }
        return false;
    }

    /**
     * ToolUtils does not declare Cloneable, so Object.clone throws CloneNotSupportedException for
     * any instance.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * 得到URL编码字节
     *
     * @param str 原始信息
     * @return
     */
    public static String getUTF8XMLString(String str) {
        //注意对特殊字符的处理
        StringBuffer sb = new StringBuffer();
        // A null str is appended as the text "null", so it is encoded as that word instead of
        // failing.
        sb.append(str);
        String xmlString = "";
        String xmlUTF8 = "";
        try {
            xmlString = sb.toString();
            // The UTF-8 bytes are decoded with the platform default charset, which is UTF-8 on
            // Android, so the same text goes on to form-style URL encoding: "a b&c" becomes
            // "a+b%26c".
            xmlUTF8 = URLEncoder.encode(new String(xmlString.getBytes("UTF-8")), "UTF-8");
            System.out.println("utf-8 编码：" + xmlUTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The empty string is returned only if UTF-8 is reported unsupported.
        return xmlUTF8;
    }

    /**
     * Does nothing with a null context; the Bundle is optional.
     */
    public static void transmitDataFromPageToPage(Context context, Class<?> cls,
                                                  Bundle bundle) {
        if (context != null) {
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The result returns to
     * that activity's onActivityResult with requestCode.
     */
    public static void transmitDataFromPageToPageForResult(Context context, Class<?> cls,
                                                           Bundle bundle, int requestCode) {
        if (context != null) {
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * @return [0]：屏幕宽度
     * [1]：屏幕高度
     */
    public static int[] getScreenSize() {
        // Sizes are in pixels and follow the current orientation, so width and height swap after
        // rotation.
        int[] size = new int[2];
        WindowManager wm = (WindowManager) MainApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
        size[0]=wm.getDefaultDisplay().getWidth();
        size[1]=wm.getDefaultDisplay().getHeight();
        return size;
    }

    /**
     *  计算两个点之间的距离
     * @return 返回米
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // Logged under ShopDetailsSalesmanActivity's class rather than this class.
        L.d(ShopDetailsSalesmanActivity.class, "getDistance longitude1=" + longitude1 + ",latitude1=" + latitude1 + ",longitude2=" + longitude2 +",latitude2=" +latitude2);
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;//两点纬度之差
        double b = rad(longitude1) - rad(longitude2); //经度之差
        // Haversine central angle in radians between the two points. Two points 0.001 degrees
        // apart in latitude on one meridian give a = 1.745e-5 rad, and s comes out as that same
        // angle.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(Lat1)*Math.cos(Lat2) * Math.pow(Math.sin(b/2),2)));//计算两点距离的公式
        // 6378137 m is the equatorial radius, so the example above becomes about 111.32 m.
        s =s *6378137.0;//弧长乘地球半径（半径为米）
        // Rounds to four decimal places, that is to a tenth of a millimetre.
        s =Math.round(s * 10000) / 10000.0;//精确距离的数值
        L.d(ShopDetailsSalesmanActivity.class,"getDistance s=" + s);
        return s;
    }

    /**
     * 转化为弧度(rad)
     * @param d
     * @return
     */
    public static double rad(double d) {
        // Degrees to radians: 180 gives π and 90 gives π/2.
        return d * Math.PI / 180.0;
    }

}
