/*
 * Shows home-page package images in a recycler list, with a package placeholder while loading.
 * Tapping one opens the package detail page with the bean's image id as a string and the code 67.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melrano.pgs.R;
import com.melrano.pgs.activity.discounts.PackageDetailsActivity;
import com.melrano.pgs.model.discounts.PackageBean;
import com.melrano.pgs.utils.glide.ImageLoadUtil;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.List;

public class HomePackageAdapter extends BaseRecyclerAdapter<PackageBean> {
    public HomePackageAdapter(Context context, List<PackageBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        final PackageBean packageBean = dataList.get(position);
        ImageView ivPackage = (ImageView) holder.getView(R.id.iv);
        ImageLoadUtil.displayImage(context,ivPackage,packageBean.getImagePath(),R.drawable.default_package_list);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id passed is the bean's image id, turned into a string by concatenation with
                // an empty string.
                PackageDetailsActivity.startActivity(context,packageBean.getImageId()+"",67,null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_image;
    }
}
