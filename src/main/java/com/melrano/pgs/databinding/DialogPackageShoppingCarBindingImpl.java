/*
 * Concrete binding that shows a PackageDetailsBean in the shopping car dialog and copies edits of
 * the name view back into the bean. Setting pdBean or invalidating sets bits in a dirty mask (0x1
 * for the bean, 0x2 for a full refresh) and requests a rebind. executeBindings then fills
 * tvGoodsName with the package name and tvPrice with the rmb string followed by the discount
 * total. Only a full refresh installs the text watcher that drives the inverse listener. That
 * listener writes the view's current text into the bound bean's package name.
 */
package com.melrano.pgs.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrano.pgs.R;

public class DialogPackageShoppingCarBindingImpl extends DialogPackageShoppingCarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 come from ids. Slots 0 to 2 (the root, tvGoodsName and tvPrice) are found
        // by tags, which the constructor clears.
        sViewsWithIds.put(R.id.contentPanel, 3);
        sViewsWithIds.put(R.id.tv_num_tip, 4);
        sViewsWithIds.put(R.id.et_number, 5);
        sViewsWithIds.put(R.id.tv_all, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener tvGoodsNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of pdBean.packageName
            //         is pdBean.setPackageName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvGoodsName);
            // localize variables for thread safety
            // pdBean
            com.melrano.pgs.model.discounts.PackageDetailsBean pdBean = mPdBean;
            // pdBean != null
            boolean pdBeanJavaLangObjectNull = false;



            // When no bean is bound, the edited text is not stored anywhere.
            pdBeanJavaLangObjectNull = (pdBean) != (null);
            if (pdBeanJavaLangObjectNull) {




                pdBean.setPackageName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public DialogPackageShoppingCarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are indices 0 to 6, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogPackageShoppingCarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views carry binding expressions. Their locating tags are reset once
        // mapBindings has found them.
        this.tvGoodsName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone marks a full refresh, which is the only case that installs the text
                // watcher.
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
        // Variable id 3 is pdBean. Other ids are left unset and the method returns false for them.
        if (3 == variableId) {
            setPdBean((com.melrano.pgs.model.discounts.PackageDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPdBean(@Nullable com.melrano.pgs.model.discounts.PackageDetailsBean PdBean) {
        this.mPdBean = PdBean;
        synchronized(this) {
            // The OR adds the bean bit and keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared together under the lock, so a change made during this
            // pass schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melrano.pgs.model.discounts.PackageDetailsBean pdBean = mPdBean;
        double pdBeanDiscountTotalPrice = 0.0;
        java.lang.String javaLangStringPdBeanDiscountTotalPrice = null;
        java.lang.String pdBeanPackageName = null;
        java.lang.String rmbPdBeanDiscountTotalPrice = null;

        // Either the bean bit or the full-refresh bit recomputes both texts.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean, the name stays null and the price keeps its default of 0.0.
                if (pdBean != null) {
                    // read pdBean.discountTotalPrice
                    pdBeanDiscountTotalPrice = pdBean.getDiscountTotalPrice();
                    // read pdBean.packageName
                    pdBeanPackageName = pdBean.getPackageName();
                }


                // read java.lang.String.valueOf(pdBean.discountTotalPrice)
                javaLangStringPdBeanDiscountTotalPrice = java.lang.String.valueOf(pdBeanDiscountTotalPrice);


                // read @string/rmb + (java.lang.String.valueOf(pdBean.discountTotalPrice))
                rmbPdBeanDiscountTotalPrice = tvPrice.getResources().getString(R.string.rmb) + (javaLangStringPdBeanDiscountTotalPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvGoodsName, pdBeanPackageName);
            TextViewBindingAdapter.setText(this.tvPrice, rmbPdBeanDiscountTotalPrice);
        }
        // The watcher is attached only on a full refresh, such as the first pass after
        // construction. A change of the bean bit alone never attaches it again.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse listener is supplied. The three null callbacks mean no
            // before-change, on-change or after-change handlers of its own are added.
            TextViewBindingAdapter.setTextWatcher(this.tvGoodsName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvGoodsNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pdBean
        flag 1 (0x2L): null
    flag mapping end*/
}
