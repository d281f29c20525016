/*
 * Builds and shows a dialog listing the packages a product belongs to, with a count header and a
 * RecyclerView of package rows.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.melrano.pgs.R;
import com.melrano.pgs.adapter.DialogPackageAdapter;
import com.melrano.pgs.databinding.DialogPackageGoodsBinding;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.widget.NiftyDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:商品所属套餐列表对话框，点击套餐进入套餐详情
 */
public class ShowPackageDialogUtils {

    public static void showAddShoppingCarDialog(Context context, List<PackageListBean.AaDataBean> packageList) {
        // A null list is swapped for an empty one, so the header reads 共0个套餐 and the adapter gets
        // a non-null list.
        if (packageList == null) {
            packageList = new ArrayList<>();
        }
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(context);
        // Inflated with no parent and attachToRoot false, because the dialog builder hosts the
        // root view.
        final DialogPackageGoodsBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_package_goods, null, false);
        bindingView.tvCount.setText("共" + packageList.size() + "个套餐");
        bindingView.recycleView.setLayoutManager(new LinearLayoutManager(context));
        bindingView.recycleView.setAdapter(new DialogPackageAdapter(context, packageList));
        dialogBuilder.setCustomView(bindingView.getRoot());
        // The message and title are cleared so only the custom view shows.
        dialogBuilder.withMessage(null);
        // Both the cancel and confirm handlers only dismiss the dialog; neither reads the list.
        dialogBuilder.withTitle(null).withDuration(400).withType(5).withButton1Text("取消", R.color.text_black).withButton2Text("确认", R.color.blue_5199f8).setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.show();
    }
}
