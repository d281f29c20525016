/*
 * Shows secondary storage locations in a RecyclerView and tracks which ones are chosen in the
 * shared selectBeans list. bindData fills each row's name, address and contact lines. It ticks the
 * checkbox when a bean with the same secondary id is in selectBeans. It also installs a click
 * handler that edits selectBeans and then redraws every row. When storeId is non-empty, a click
 * makes the clicked location the only selection. Otherwise each click toggles that location in or
 * out, so several can be chosen.
 */
package com.melrano.pgs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.shop.StorageBean;
import com.melrano.pgs.widget.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StorageSelectAdapter extends BaseRecyclerAdapter<StorageBean> {

    /**
     * Must be assigned before the first bind, because bindData reads its size without a null
     * check; the caller reads the chosen beans from it afterwards.
     */
    public ArrayList<StorageBean> selectBeans;
    /**
     * Picks the selection mode: non-empty means single choice, while null or empty means
     * multi-choice toggling.
     */
    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public StorageSelectAdapter(Context context, List<StorageBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_storage_select;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.item_storage_select_name);
        TextView tv_address = (TextView) holder.getView(R.id.item_storage_select_address);
        TextView tv_manager = (TextView) holder.getView(R.id.item_storage_select_manage);
        TextView tv_phone = (TextView) holder.getView(R.id.item_storage_select_phone);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_selected);
        final StorageBean storageBean = dataList.get(position);
        tv_name.setText(storageBean.getStorageSecondaryName());
        tv_address.setText("二级仓地址：" + storageBean.getAddress());
        tv_manager.setText("联系人：" + storageBean.getLinkName());
        tv_phone.setText("联系电话：" + storageBean.getLinkMobile());


        // Checked state is recomputed on every bind because holders are reused; an empty selection
        // unchecks the box without scanning.
        int size = selectBeans.size();
        if (size > 0) {
            boolean isSelected = false;
            for (StorageBean bean : selectBeans) {
                if (bean.getStorageSecondaryId() == storageBean.getStorageSecondaryId()) {
                    isSelected = true;
                    break;
                }
            }
            checkBox.setChecked(isSelected);
        } else {
            checkBox.setChecked(false);
        }
        // The listener captures this row's bean, so it acts on the item that was bound here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(storeId)){
                    // In single-choice mode the list is emptied first, so afterwards it holds only
                    // the clicked bean; clicking the already selected row keeps it selected rather
                    // than clearing it.
                    selectBeans.clear();
                    if (selectBeans.size() == 0 ||
                            selectBeans.get(0).getStorageSecondaryId() != storageBean.getStorageSecondaryId()) {
                        selectBeans.add(storageBean);
                    }
                } else {
                    if (selectBeans.size() > 0) {
                        boolean isExistence = false;
                        for (StorageBean bean : selectBeans) {
                            if (bean.getStorageSecondaryId() == storageBean.getStorageSecondaryId()) {
                                // The break right after the removal stops the for-each before its
                                // iterator advances again, which avoids a
                                // ConcurrentModificationException.
                                selectBeans.remove(bean);
                                isExistence = true;
                                break;
                            }
                        }
                        if (!isExistence) {
                            selectBeans.add(storageBean);
                        }
                    } else {
                        selectBeans.add(storageBean);
                    }
                }

                // Every row is redrawn, since a single-choice click can uncheck a row other than
                // the one tapped.
                notifyDataSetChanged();
            }
        });
    }
}
