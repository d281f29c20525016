/*
 * Binds the fragment's three annotated view fields by finding each required view by id in the
 * source view and casting it to the field's type. unbind nulls those fields and the target, and
 * calling it a second time throws IllegalStateException.
 */
package com.melrano.pgs.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public class QueryStoresFragment_ViewBinding<T extends QueryStoresFragment> implements Unbinder {
    protected T target;

    public QueryStoresFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception naming the field if a view is missing from the layout or has
        // another type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", MyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.inc_main_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycleView = null;
        target.swipeRefreshLayout = null;
        target.llTitle = null;

        this.target = null;
    }
}
