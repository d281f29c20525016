/*
 * Binds a MainOrderSalesmanFragment to the salesman-order layout by routing clicks on linLeft and
 * linRight to the fragment's click method. setFragment stores the fragment, raises bit 0x1 and
 * requests a rebind. invalidateAll sets the full-rebind bit 0x2. executeBindings consumes the bits
 * and sets or clears both listeners. One OnClickListenerImpl is created lazily and then reused, so
 * each rebind only swaps the fragment it points at.
 */
package com.melrano.pgs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrano.pgs.R;

public class FragmentSalesmanOrderBindingImpl extends FragmentSalesmanOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Fixes array slots for views found by id. The root and the two clickable containers, in
        // slots 0 to 2, are filled from binding tags.
        sViewsWithIds.put(R.id.ll_title, 3);
        sViewsWithIds.put(R.id.imv_left, 4);
        sViewsWithIds.put(R.id.radioGroup, 5);
        sViewsWithIds.put(R.id.rb_order, 6);
        sViewsWithIds.put(R.id.rb_retreat, 7);
        sViewsWithIds.put(R.id.imv_right, 8);
        sViewsWithIds.put(R.id.tv_right, 9);
        sViewsWithIds.put(R.id.fl_content, 10);
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentClickAndroidViewViewOnClickListener;


    public FragmentSalesmanOrderBindingImpl(@Nullable android.databinding.DataBindingComponent paramBindingComponent, @NonNull View paramView) {
        // Eleven slots, indices 0 to 10, matching the root, two tagged views and eight id-mapped
        // views.
        this(paramBindingComponent, paramView, mapBindings(paramBindingComponent, paramView, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSalesmanOrderBindingImpl(android.databinding.DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Each slot is cast to the type the superclass expects. A layout mismatch throws
        // ClassCastException here.
        super(paramBindingComponent, paramView, 0, (android.widget.FrameLayout) paramArrayOfObject[10]
            , (android.widget.ImageView) paramArrayOfObject[4]
            , (android.widget.ImageView) paramArrayOfObject[8]
            , (android.widget.LinearLayout) paramArrayOfObject[1]
            , (android.widget.LinearLayout) paramArrayOfObject[2]
            , (android.widget.LinearLayout) paramArrayOfObject[3]
            , (android.widget.RadioGroup) paramArrayOfObject[5]
            , (android.widget.RadioButton) paramArrayOfObject[6]
            , (android.widget.RadioButton) paramArrayOfObject[7]
            , (android.widget.TextView) paramArrayOfObject[9]
            );
        this.linLeft.setTag(null);
        this.linRight.setTag(null);
        // The root is cast to the layout's own LinearLayout subclass and kept in a private field.
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) paramArrayOfObject[0];
        this.mboundView0.setTag(null);
        setRootTag(paramView);
        // The first full rebind runs the listener step, so the click handlers are set as soon as a
        // fragment is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 1 reaches setFragment. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (1 == variableId) {
            setFragment((com.melrano.pgs.activity.order.MainOrderSalesmanFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.melrano.pgs.activity.order.MainOrderSalesmanFragment Fragment) {
        // Stores the fragment before raising bit 0x1, so the rebind sees it. Passing null clears
        // both click listeners on the next bind.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during binding schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment
        com.melrano.pgs.activity.order.MainOrderSalesmanFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment::click
        android.view.View.OnClickListener fragmentClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                // Creates the listener once, then re-points it. setValue returns null for a null
                // fragment, but the null check above skips that case anyway.
                fragmentClickAndroidViewViewOnClickListener = (((mFragmentClickAndroidViewViewOnClickListener == null) ? (mFragmentClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentClickAndroidViewViewOnClickListener).setValue(fragment));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both containers share one listener. With no fragment, the listener is null and
            // setOnClickListener removes any earlier handler.
            this.linLeft.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
            this.linRight.setOnClickListener(fragmentClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.melrano.pgs.activity.order.MainOrderSalesmanFragment value;
        public OnClickListenerImpl setValue(com.melrano.pgs.activity.order.MainOrderSalesmanFragment value) {
            this.value = value;
            // Returns null for a null value, so a caller can pass the result straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view, so the fragment's click method can tell linLeft from
            // linRight.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
