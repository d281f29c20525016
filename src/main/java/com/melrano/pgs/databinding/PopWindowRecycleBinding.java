/*
 * Exposes the selectCycle list view of the pop_window_recycle layout, typed as MyRecyclerView,
 * along with static ways to get a binding for it. The inflate overloads build a new tree from that
 * layout, and the bind overloads wrap an existing one. All of them route through ViewDataBinding
 * and cast to this type, and the forms without a component argument use the default binding
 * component.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrano.pgs.R;
import com.melrano.pgs.widget.refresh.MyRecyclerView;

public abstract class PopWindowRecycleBinding extends ViewDataBinding {
    @NonNull
    public final MyRecyclerView selectCycle;

    /**
     * selectCycle is the only view field; it is set once here and never replaced.
     */
    protected PopWindowRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      MyRecyclerView selectCycle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCycle = selectCycle;
    }

    @NonNull
    public static PopWindowRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopWindowRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PopWindowRecycleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_window_recycle, root, attachToRoot, component);
    }


    @NonNull
    public static PopWindowRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    @Deprecated
    public static PopWindowRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PopWindowRecycleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pop_window_recycle, null, false, component);
    }


    public static PopWindowRecycleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast assumes the view was inflated from pop_window_recycle.
     */
    @Deprecated
    public static PopWindowRecycleBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopWindowRecycleBinding) bind(component, view, R.layout.pop_window_recycle);
    }
}
