/*
 * Binds a PackageDetailsBean to the package-info layout in both directions. executeBindings writes
 * the bean's name, remark and activity time into text views. Two inverse listeners copy edits in
 * tvName and tvDescribe back into the bean. setBean and invalidateAll raise bits in mDirtyFlags
 * under a lock and request a rebind, and executeBindings consumes those bits. The text watchers
 * that drive the inverse listeners are attached only on a full rebind (bit 0x2). Value updates run
 * on either bit.
 */
package com.melrano.pgs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrano.pgs.R;

public class FragmentPackageInfoBindingImpl extends FragmentPackageInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Fixes the array slots for views found by id. Slots 0 to 3 are filled from the views'
        // binding tags.
        sViewsWithIds.put(R.id.iv_picture, 4);
        sViewsWithIds.put(R.id.tv_package_price, 5);
        sViewsWithIds.put(R.id.tv_original_price, 6);
        sViewsWithIds.put(R.id.tv_discount, 7);
        sViewsWithIds.put(R.id.tv_order_goods, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener tvDescribeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.packageRemark
            //         is bean.setPackageRemark((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvDescribe);
            // localize variables for thread safety
            // bean
            com.melrano.pgs.model.discounts.PackageDetailsBean bean = mBean;
            // bean != null
            boolean beanJavaLangObjectNull = false;

            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setPackageRemark(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as the remark listener, but copies tvName's text into the bean's package name.
     */
    private android.databinding.InverseBindingListener tvNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.packageName
            //         is bean.setPackageName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvName);
            // localize variables for thread safety
            // bean != null
            boolean beanJavaLangObjectNull = false;
            // bean
            com.melrano.pgs.model.discounts.PackageDetailsBean bean = mBean;

            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setPackageName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentPackageInfoBindingImpl(@Nullable android.databinding.DataBindingComponent paramBindingComponent, @NonNull View paramView) {
        // Nine slots, indices 0 to 8: the root, three views with expressions, the image view and
        // four other id-mapped views.
        this(paramBindingComponent, paramView, mapBindings(paramBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPackageInfoBindingImpl(android.databinding.DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Casts each slot to the type the superclass expects. A mismatch in the layout throws
        // ClassCastException here.
        super(paramBindingComponent, paramView, 0, (android.widget.ImageView) paramArrayOfObject[4]
            , (android.widget.TextView) paramArrayOfObject[3]
            , (android.widget.TextView) paramArrayOfObject[7]
            , (android.widget.TextView) paramArrayOfObject[1]
            , (android.widget.TextView) paramArrayOfObject[8]
            , (android.widget.TextView) paramArrayOfObject[6]
            , (android.widget.TextView) paramArrayOfObject[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) paramArrayOfObject[0];
        // Clears the binding tags of the views held in fields, freeing the tag for other use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) paramArrayOfObject[2];
        this.mboundView2.setTag(null);
        this.tvDescribe.setTag(null);
        this.tvName.setTag(null);
        setRootTag(paramView);
        // The initial full rebind both fills the text and attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of ORing, so a full rebind also re-attaches the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit remains set.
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
        // Only id 4 maps to setBean. Other ids return false, and a value of another type throws
        // ClassCastException.
        if (4 == variableId) {
            setBean((com.melrano.pgs.model.discounts.PackageDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.melrano.pgs.model.discounts.PackageDetailsBean Bean) {
        // Stores the bean before raising bit 0x1, so the scheduled rebind sees it. A null bean
        // clears the name and remark on the next bind.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a concurrent setBean raises bits for a later
        // pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // bean != null
        boolean beanJavaLangObjectNull = false;
        // bean
        com.melrano.pgs.model.discounts.PackageDetailsBean bean = mBean;
        // bean.packageRemark
        java.lang.String beanPackageRemark = null;
        // bean.activityTime
        java.lang.String beanActivityTime = null;
        // bean.packageName
        java.lang.String beanPackageName = null;
        // package_activity_time + bean.activityTime
        java.lang.String javaLangStringBeanActivityTime = null;

        // Runs for a new bean or a full rebind. With a null bean, all three strings stay null.
        if((dirtyFlags & 0x3L) != 0) {
            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                beanPackageRemark = bean.getPackageRemark();
                beanActivityTime = bean.getActivityTime();
                beanPackageName = bean.getPackageName();
            }

                // String concatenation turns a null activity time into the text "null", so a null
                // bean shows the package_activity_time string followed by "null".
                javaLangStringBeanActivityTime = (mboundView2.getResources().getString(R.string.package_activity_time)) + (beanActivityTime);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringBeanActivityTime);
            // Writing bean values into the watched views can run the inverse listeners, which then
            // write the text back into the same bean.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescribe, beanPackageRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanPackageName);
        }
        // Only a full rebind attaches the watchers, so setBean alone does not re-register them.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvDescribe, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvDescribeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
