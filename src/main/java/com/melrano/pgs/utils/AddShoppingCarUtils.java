/*
 * Shows a package add-to-cart dialog whose quantity field recomputes the displayed total on every
 * edit; on confirm it passes the package id and the chosen quantity to the callback.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.melrano.pgs.R;
import com.melrano.pgs.databinding.DialogPackageShoppingCarBinding;
import com.melrano.pgs.interfaces.AddShopingCallback;
import com.melrano.pgs.model.discounts.PackageDetailsBean;
import com.melrano.pgs.widget.NiftyDialogBuilder;

/**
 * @describe:加购物车对话框
 */
public class AddShoppingCarUtils {

    public static void showAddShoppingCarDialog(final Context context, PackageDetailsBean pdBean, final AddShopingCallback shopingCallback, int number) {
        // One-element array so the text watcher and the confirm listener, both anonymous classes,
        // can share and update the current quantity string.
        final String[] num = new String[]{"1"};
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        final DialogPackageShoppingCarBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_package_shopping_car, null, false);
        bindingView.setPdBean(pdBean);
        final String packageId = "" + pdBean.getPackageId();
        final double price = pdBean.getDiscountTotalPrice();
        ToolUtils.showPriceStye(context, bindingView.tvAll, "¥" + price);
        // A passed number of 0 falls back to 1.
        bindingView.etNumber.setText(number != 0 ? "" + number : "1");
        bindingView.etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                num[0] = bindingView.etNumber.getText().toString().trim();
                // An empty field counts as quantity 1; typing just 0 clears the field, which fires
                // this watcher again with empty text, so the quantity settles at 1 either way.
                if (TextUtils.isEmpty(num[0])) num[0] = "1";
                else if ("0".equals(s.toString())) {
                    bindingView.etNumber.setText("");
                    num[0] = "1";
                }
                // The total is unit price times the parsed quantity, e.g. price 12.5 and quantity
                // 3 give 37.5 before StringUtil formatting.
                ToolUtils.showPriceStye(context, bindingView.tvAll, "¥" + StringUtil.format(price * NumberUtils.parseInt(num[0])));
            }
        });
        dialogBuilder.setCustomView(bindingView.getRoot());
        dialogBuilder.withMessage(null);
        dialogBuilder.withTitle(null).withDuration(400).withType(5).withButton1Text("取消", R.color.text_black).withButton2Text("确认", R.color.blue_5199f8).setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity sent is num[0], which holds 1 until the field is edited after the
                // watcher is attached.
                ToastUtils.showToast("添加购物车成功", Toast.LENGTH_SHORT);
                if (shopingCallback != null)
                    shopingCallback.onCallback(packageId, NumberUtils.parseInt(num[0]));
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }
}
