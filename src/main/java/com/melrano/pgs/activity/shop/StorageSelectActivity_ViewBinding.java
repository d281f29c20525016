/*
 * Assigns StorageSelectActivity's three annotated view fields from the source view when
 * constructed, and sets them back to null in unbind.
 */
package com.melrano.pgs.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

/**
 * 二级仓
 */
public class StorageSelectActivity_ViewBinding<T extends StorageSelectActivity> implements Unbinder {
    protected T target;

    public StorageSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the field text names the failing field.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind can succeed only once, because target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.tv_submit = null;

        this.target = null;
    }
}
