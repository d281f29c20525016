/*
 * Exposes the popName text view of the item_popwindow layout, along with the static ways to obtain
 * a binding for it. The inflate overloads build a new tree from the layout, with or without a
 * parent, and the bind overloads wrap a tree already inflated from it. Each path goes through
 * ViewDataBinding and casts the result to this type.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrano.pgs.R;

public abstract class ItemPopwindowBinding extends ViewDataBinding {
    @NonNull
    public final TextView popName;

    /**
     * popName is assigned once here and is the only view handle this binding holds.
     */
    protected ItemPopwindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView popName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.popName = popName;
    }
    @NonNull
    public static ItemPopwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on inflateInternal being given this layout's id; the view is attached to
     * root only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static ItemPopwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPopwindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_popwindow, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPopwindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemPopwindowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_popwindow, null, false, component);
    }

    public static ItemPopwindowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPopwindowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPopwindowBinding)bind(component, view, R.layout.item_popwindow);
    }
}
