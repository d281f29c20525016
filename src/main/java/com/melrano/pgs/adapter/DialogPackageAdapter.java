/*
 * Shows package promotions in a dialog list as an image plus the package name followed by a
 * full-width colon. Tapping a row opens the package details page for that package's id.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.model.discounts.PackageListBean;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class DialogPackageAdapter extends BaseRecyclerAdapter<PackageListBean.AaDataBean> {
    public DialogPackageAdapter(Context context, List<PackageListBean.AaDataBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final PackageListBean.AaDataBean packageBean = dataList.get(position);

        ImageView iv = holder.getView(R.id.iv);
        TextView tv_package = holder.getView(R.id.tv_package);
        tv_package.setText(packageBean.getPackageName() + "：");
        // The shop-details placeholder is shown until the package image loads, or in its place if
        // loading fails.
        ImageLoadUtil.displayImage(context, iv, packageBean.getPackageMaterial(), R.drawable.default_image_shop_details);
        // The listener holds the bean bound to this row, so a tap opens the package that was shown
        // at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a string by concatenating it with an empty string; the
                // other two arguments are passed unchanged to PackageDetailsActivity.
                PackageDetailsActivity.startActivity(context, "" + packageBean.getPackageId(), 68, null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_package;
    }
}
