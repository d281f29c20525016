/*
 * Builds a bottom-anchored option dialog in code. initView lays out an optional title, one row per
 * supplied label with dividers, and a cancel row. createDialog wraps the caller's click listener
 * so that any row closes the dialog before the listener runs. The listener tells rows apart by
 * view id: the label's index for options and DEFAULT_BTN_CANCEL_ID for cancel.
 */
package com.melrano.pgs.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;

/**
 * CircleDialog 圆滑的Dialog
 */
public class CircleDialog {
    /**取消按钮的id*/
    public final static int DEFAULT_BTN_CANCEL_ID = -1;

    /**
     * 创建dialog，底部显示button
     */
    public static Dialog createDialog(final Context ctx, final String[] buttonTexts, final String title, final View.OnClickListener listener) {
        final Dialog dialog = new Dialog(ctx,R.style.todoDialogTheme);
        dialog.setCanceledOnTouchOutside(true);//触摸外部取消

        // Dismissing first means the caller's listener runs with the dialog already closing; with
        // a null listener every row still closes the dialog.
        dialog.setContentView(initView(ctx,buttonTexts,title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        }));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // screen's bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }


    public static View initView(Context ctx, String[] buttons, String title,View.OnClickListener listener) {
        // dp->px
        int textSize = (int) ctx.getResources().getDimension(R.dimen.dialog_textSize);
        // getDimension returns pixels already scaled from the dimen resource, which is why the
        // sizes are later applied with COMPLEX_UNIT_PX rather than sp.
        int titleTextSize=(int)ctx.getResources().getDimension(R.dimen.dialog_title_textSize);
        LinearLayout root = new LinearLayout(ctx);
        LinearLayout.LayoutParams rootLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(rootLp);

        TextView titleView=new TextView(ctx);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
        titleView.setText(title);
        titleView.setTextColor(0xffff7d7d);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);//水平居中
        // The title view is always built but only added for a non-null, non-empty title.
        if (title != null && title.length() > 0) {
            root.addView(titleView);
        }

        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)ctx.getResources().getDimension(R.dimen.dialog_btn_height));
        buttonLp.gravity= Gravity.CENTER;

        // buttons must not be null; an empty array leaves only the cancel row.
        for (int j = 0; j < buttons.length; j++) {
            TextView button = new TextView(ctx);
            button.setText(buttons[j]);
            button.setBackgroundResource(R.drawable.bt_white_enrich);
            // Ids follow array order, e.g. two labels give ids 0 and 1, while cancel gets -1, so
            // option and cancel ids never collide.
            button.setId(j);
            button.setTextColor(Color.BLACK);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            button.setOnClickListener(listener);
            button.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // 按钮之间的分隔线
            View line=new View(ctx);
            line.setBackgroundResource(R.color.diver_line);
            line.setLayoutParams(lp);
            button.setLayoutParams(buttonLp);
            root.addView(button);
            // Each option is followed by a 1 px divider, including the last one, which separates
            // it from cancel.
            root.addView(line);
        }

        TextView cancelButton = new TextView(ctx);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setOnClickListener(listener);
        cancelButton.setText("取消");
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        cancelButton.setTextColor(Color.BLACK);
        cancelButton.setId(DEFAULT_BTN_CANCEL_ID);
        cancelButton.setBackgroundResource(R.drawable.bt_white_enrich);
        root.addView(cancelButton, buttonLp);
        return root;
    }

}
