/*
 * Concrete binding for the package-details layout that maps views and evaluates no expressions.
 * The static table gives five id'd views their slots, and the constructor takes them out of the
 * mapped array and passes them to the parent. mDirtyFlags still goes through the usual cycle:
 * invalidateAll sets 0x1 and executeBindings clears it. Each pass only forwards execution to the
 * loading-hint stub's binding, once that binding exists.
 */
package com.melrano.pgs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrano.pgs.R;

public class ActivityPackageDetailsBindingImpl extends ActivityPackageDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so the include table is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.view_loading, 2);
        sViewsWithIds.put(R.id.vs_loading_hint, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 该标志位用于标识布局文件中的数据是否发生了变化（variable标签用于标识哪些数据可能会发生变化）
    // 如果数据变化则重新布置界面
    private long mDirtyFlags = -1;

    public ActivityPackageDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, plus the five id'd views at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPackageDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: there is nothing to observe, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.support.design.widget.TabLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[5]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub's binding, once inflated, to this parent so executeBindings can drive it.
        this.vsLoadingHint.setContainingBinding(this);

        setRootTag(root);
        // The first pass is scheduled right away, even though it only forwards to the stub.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any variable id is accepted and reported as set, although nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock; no block depends on their value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stub's binding is executed only after the ViewStub has been inflated.
        if (vsLoadingHint.getBinding() != null) {
            executeBindingsOn(vsLoadingHint.getBinding());
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
