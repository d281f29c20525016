/*
 * Binds a PackageDetailsBean to a package-goods layout and shows the bean's original and
 * discounted totals as text. The constructor collects the layout's views into fields and schedules
 * a first full bind. setBean stores the bean, raises a dirty bit and requests a rebind, and
 * executeBindings later consumes the bits and writes the text. mDirtyFlags is shared between these
 * methods and guarded by synchronizing on this: bit 0x1 marks a replaced bean and bit 0x2 marks a
 * full rebind.
 */
package com.melrano.pgs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrano.pgs.R;

public class FragmentPackageGoodsBindingImpl extends FragmentPackageGoodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a fixed slot in the array that mapBindings fills. Slot 0 (the root)
        // and slots 1 to 4 are not listed here; they are filled from the views' own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycleView, 5);
        sViewsWithIds.put(R.id.tv_number, 6);
        sViewsWithIds.put(R.id.rl_can_order, 7);
        sViewsWithIds.put(R.id.tv_original_price, 8);
        sViewsWithIds.put(R.id.ll_no_can_order, 9);
        sViewsWithIds.put(R.id.tv_order_goods, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentPackageGoodsBindingImpl(@Nullable android.databinding.DataBindingComponent paramBindingComponent, @NonNull View paramView) {
        // Eleven slots, indices 0 to 10: the root, the four views with expressions, and the six
        // id-mapped views above.
        this(paramBindingComponent, paramView, mapBindings(paramBindingComponent, paramView, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPackageGoodsBindingImpl(android.databinding.DataBindingComponent paramBindingComponent, View paramView, Object[] paramArrayOfObject) {
        // Each slot is cast to the type the superclass expects. A layout whose view in a slot has
        // a different type fails here with ClassCastException.
        super(paramBindingComponent, paramView, 0, (android.widget.LinearLayout) paramArrayOfObject[9]
            , (android.support.v7.widget.RecyclerView) paramArrayOfObject[5]
            , (android.widget.RelativeLayout) paramArrayOfObject[7]
            , (android.widget.TextView) paramArrayOfObject[6]
            , (android.widget.TextView) paramArrayOfObject[10]
            , (android.widget.TextView) paramArrayOfObject[8]
            , (android.widget.TextView) paramArrayOfObject[2]
            , (android.widget.TextView) paramArrayOfObject[1]
            , (android.widget.TextView) paramArrayOfObject[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) paramArrayOfObject[0];
        // Clears the binding tag now that the view is held in a field, so the tag is free for
        // other use.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) paramArrayOfObject[4];
        this.mboundView4.setTag(null);
        this.tvOriginalPriceValue.setTag(null);
        this.tvPackagePrice.setTag(null);
        this.tvPrice.setTag(null);
        // Links this binding to the root view so the binding can be found from the view later.
        setRootTag(paramView);
        // Schedules a first full bind, so the text views get values even if setBean is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            setBean((com.melrano.pgs.model.discounts.PackageDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; the next bind then shows zero totals. The bean is stored before the bit is
     * raised, so the rebind reads the new value. notifyPropertyChanged(4) informs listeners
     * registered on this binding.
     */
    public void setBean(@Nullable com.melrano.pgs.model.discounts.PackageDetailsBean Bean) {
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
        // Copies and clears the flags under the lock. If setBean runs during binding, it raises a
        // bit again and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // bean
        com.melrano.pgs.model.discounts.PackageDetailsBean bean = mBean;
        // bean != null
        boolean beanJavaLangObjectNull = false;
        // bean.originalTotalPrice
        double beanOriginalTotalPrice = 0.0;
        // bean.discountTotalPrice
        double beanDiscountTotalPrice = 0.0;
        // bean.originalTotalPrice + ""
        java.lang.String beanOriginalTotalPriceJavaLangObjectJavaLangString = null;
        // package_price + bean.discountTotalPrice
        java.lang.String javaLangStringBeanDiscountTotalPrice = null;
        java.lang.String javaLangStringBeanDiscountTotalPriceJavaLangString = null;

        // The mask 0x3 matches a new bean or a full rebind. With a null bean, both totals stay
        // 0.0.
        if ((dirtyFlags & 0x3L) != 0) {
            beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                beanOriginalTotalPrice = bean.getOriginalTotalPrice();
                beanDiscountTotalPrice = bean.getDiscountTotalPrice();
            }

            // Appending "" gives Java's text form of the double, for example 12.5 gives "12.5" and
            // 10 gives "10.0".
            beanOriginalTotalPriceJavaLangObjectJavaLangString = (beanOriginalTotalPrice) + ("");
            // Each view reads the package_price string from its own resources, then appends the
            // discount, so 9.9 yields that string followed by "9.9".
            javaLangStringBeanDiscountTotalPrice = (tvPackagePrice.getResources().getString(R.string.package_price)) + (beanDiscountTotalPrice);
            javaLangStringBeanDiscountTotalPriceJavaLangString = (mboundView4.getResources().getString(R.string.package_price)) + (beanDiscountTotalPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // tvPrice and tvOriginalPriceValue get the same original-total text. mboundView4 and
            // tvPackagePrice get the same prefixed discount text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringBeanDiscountTotalPriceJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriginalPriceValue, beanOriginalTotalPriceJavaLangObjectJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackagePrice, javaLangStringBeanDiscountTotalPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, beanOriginalTotalPriceJavaLangObjectJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
