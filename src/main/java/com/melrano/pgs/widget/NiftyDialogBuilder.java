/*
 * A Dialog that builds its whole layout in code: a title bar with an optional close mark, a
 * message, a custom-content slot, a divider and up to two buttons. The chained setters return
 * this, and most of them hide a part when given null. `updateButtons` shows the divider between
 * the buttons only when both are visible. `getInstance` returns one cached dialog per Context, so
 * settings from earlier use persist until overwritten. `show()` sizes the window to 85% of the
 * screen width and fades the content in when a positive duration is set.
 */
package com.melrano.pgs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 通用确认对话框：标题、消息、自定义内容、两个按钮，链式设置。
 * 同一个 Context 共用一个实例(getInstance)，所以调用方每次会重新设置标题、消息和自定义内容。
 */
public class NiftyDialogBuilder extends Dialog {
    // 对话框本身引用 Context，所以值用弱引用，Context 销毁后可以回收
    private static final Map<Context, WeakReference<NiftyDialogBuilder>> INSTANCES =
            new WeakHashMap<Context, WeakReference<NiftyDialogBuilder>>();

    private final LinearLayout mRoot;
    private final TextView mTitle;
    private final TextView mDelete;
    private final TextView mMessage;
    private final FrameLayout mCustomPanel;
    private final View mBottomDivider;
    private final View mButtonDivider;
    private final TextView mButton1;
    private final TextView mButton2;
    /**
     * -1 means no fade; only values above zero animate.
     */
    private int mDuration = -1;
    private int mType;

    public static NiftyDialogBuilder getInstance(Context context) {
        // A missing entry or a reference already cleared by garbage collection both lead to a
        // fresh dialog, which replaces the entry.
        WeakReference<NiftyDialogBuilder> ref = INSTANCES.get(context);
        NiftyDialogBuilder instance = ref == null ? null : ref.get();
        if (instance == null) {
            instance = new NiftyDialogBuilder(context);
            INSTANCES.put(context, new WeakReference<NiftyDialogBuilder>(instance));
        }
        return instance;
    }

    public NiftyDialogBuilder(Context context) {
        super(context);
        // This must run before `setContentView`, which the constructor calls later, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        mRoot.setBackground(bg);

        FrameLayout titleBar = new FrameLayout(context);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#333333"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setPadding(dp(40), dp(16), dp(40), dp(4));
        titleBar.addView(mTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDelete = new TextView(context);
        mDelete.setText("×");
        mDelete.setTextColor(Color.parseColor("#999999"));
        mDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mDelete.setPadding(dp(12), dp(4), dp(12), dp(4));
        // The close mark starts hidden until `showDelete(true)`.
        mDelete.setVisibility(View.GONE);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(mDelete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        mRoot.addView(titleBar);

        mMessage = new TextView(context);
        mMessage.setTextColor(Color.parseColor("#666666"));
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setPadding(dp(20), dp(16), dp(20), dp(20));
        mRoot.addView(mMessage);

        mCustomPanel = new FrameLayout(context);
        mRoot.addView(mCustomPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mBottomDivider = new View(context);
        mBottomDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // Height is 1 pixel, not 1dp, so the line stays hairline on every density.
        mRoot.addView(mBottomDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mButton1 = newButton(context);
        mButtonDivider = new View(context);
        mButtonDivider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        mButton2 = newButton(context);
        // Zero width with weight 1 splits the row evenly between the buttons, each 48dp tall.
        buttons.addView(mButton1, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(mButtonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mButton2, new LinearLayout.LayoutParams(0, dp(48), 1));
        mRoot.addView(buttons);

        setContentView(mRoot);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the root's rounded white corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog starts with title, message and buttons all hidden, and callers enable each
        // part.
        withTitle(null);
        withMessage(null);
        updateButtons();
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setClickable(true);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private void updateButtons() {
        // The divider between the buttons appears only when both buttons are visible. One button
        // alone fills the row without a stray line.
        boolean both = mButton1.getVisibility() == View.VISIBLE && mButton2.getVisibility() == View.VISIBLE;
        mButtonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public NiftyDialogBuilder withTitle(CharSequence title) {
        // Null hides the whole title bar, close mark included. Calling `showDelete(true)`
        // afterwards shows the bar again with an empty title.
        mTitle.setText(title);
        ((View) mTitle.getParent()).setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        mMessage.setText(msg);
        mMessage.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * 显示时淡入动画的时长(毫秒)
     */
    public NiftyDialogBuilder withDuration(int duration) {
        mDuration = duration;
        return this;
    }

    /**
     * 动画类型；这里只有淡入一种效果
     */
    public NiftyDialogBuilder withType(int type) {
        mType = type;
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text, int colorRes) {
        setButton(mButton1, text, colorRes);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text, int colorRes) {
        setButton(mButton2, text, colorRes);
        return this;
    }

    private void setButton(TextView button, CharSequence text, int colorRes) {
        button.setText(text);
        // `colorRes` is a color resource id resolved through ContextCompat. An invalid id throws
        // Resources.NotFoundException.
        button.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        // Null text hides the button, while an empty string keeps it visible. The divider is then
        // recomputed.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        updateButtons();
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        // Button clicks run only this listener and do not dismiss the dialog by themselves.
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    /**
     * 右上角的关闭按钮
     */
    public NiftyDialogBuilder showDelete(boolean show) {
        mDelete.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the close mark forces the title bar visible even without a title. Hiding it
        // leaves the bar as it is.
        if (show) {
            ((View) mTitle.getParent()).setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 按钮上方的分割线
     */
    public NiftyDialogBuilder showBottomDivided(boolean show) {
        mBottomDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 自定义内容，null 表示清除
     */
    public NiftyDialogBuilder setCustomView(View view) {
        mCustomPanel.removeAllViews();
        if (view != null) {
            // The view is detached from any other parent first, since a view can have only one.
            // This also lets a caller pass the same view again to the shared instance.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mCustomPanel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public NiftyDialogBuilder isCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        // The window size is set after `super.show()`, so it replaces whatever size the window had
        // when shown. For example, a 1080px-wide screen gives a 918px-wide dialog.
        super.show();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setLayout((int) (dm.widthPixels * 0.85f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (mDuration > 0) {
            // Alpha is reset to 0 on each show, so a reused instance fades in again every time.
            mRoot.setAlpha(0f);
            mRoot.animate().alpha(1f).setDuration(mDuration).start();
        }
    }
}
