/*
 * Concrete binding for the add-shop form: a static table gives each named view a slot number,
 * mapBindings fills an array from the view tree by that table, and the constructor casts each slot
 * into the parent's fields. The layout binds no variables, so the only state is mDirtyFlags.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, and each of
 * these takes the object's lock. A rebind pass does nothing for the form itself and only forwards
 * to the loading-hint stub's binding once that exists.
 */
package com.melrano.pgs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrano.pgs.R;

public class ActivitySalesmanAddShopBindingImpl extends ActivitySalesmanAddShopBinding {

    /**
     * Null, so no included layout gets its own binding, and inc_main_title is mapped below as an
     * ordinary view in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the listing order, 1 to 47. Slot 0 holds the root, which is why
        // mapBindings is asked for 48 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inc_main_title, 1);
        sViewsWithIds.put(R.id.view_loading, 2);
        sViewsWithIds.put(R.id.scrollview, 3);
        sViewsWithIds.put(R.id.ll_bill_cause, 4);
        sViewsWithIds.put(R.id.tv_cause, 5);
        sViewsWithIds.put(R.id.imv_facade, 6);
        sViewsWithIds.put(R.id.imv_inner, 7);
        sViewsWithIds.put(R.id.imv_license, 8);
        sViewsWithIds.put(R.id.imv_agreement, 9);
        sViewsWithIds.put(R.id.imv_card, 10);
        sViewsWithIds.put(R.id.et_shop_name, 11);
        sViewsWithIds.put(R.id.rg_shop_type, 12);
        sViewsWithIds.put(R.id.rb_shop_type_community, 13);
        sViewsWithIds.put(R.id.rb_shop_type_business, 14);
        sViewsWithIds.put(R.id.rb_shop_type_school, 15);
        sViewsWithIds.put(R.id.rb_shop_type_channel, 16);
        sViewsWithIds.put(R.id.rg_shop_attr, 17);
        sViewsWithIds.put(R.id.rb_shop_attr_a, 18);
        sViewsWithIds.put(R.id.rb_shop_attr_b, 19);
        sViewsWithIds.put(R.id.rb_shop_attr_c, 20);
        sViewsWithIds.put(R.id.ll_shop_address, 21);
        sViewsWithIds.put(R.id.tv_shop_address, 22);
        sViewsWithIds.put(R.id.tv_shop_detail_city, 23);
        sViewsWithIds.put(R.id.et_shop_detail_town, 24);
        sViewsWithIds.put(R.id.et_shop_detail_village, 25);
        sViewsWithIds.put(R.id.et_shop_detail_address, 26);
        sViewsWithIds.put(R.id.et_shop_area, 27);
        sViewsWithIds.put(R.id.et_shop_customers, 28);
        sViewsWithIds.put(R.id.et_shop_manager, 29);
        sViewsWithIds.put(R.id.et_shop_manager_tel, 30);
        sViewsWithIds.put(R.id.et_shop_manager_phone, 31);
        sViewsWithIds.put(R.id.et_shop_manager_phone2, 32);
        sViewsWithIds.put(R.id.et_shop_ID_number, 33);
        sViewsWithIds.put(R.id.tv_shop_manager_birth, 34);
        sViewsWithIds.put(R.id.rg_warehouse, 35);
        sViewsWithIds.put(R.id.rb_not_have, 36);
        sViewsWithIds.put(R.id.rb_new, 37);
        sViewsWithIds.put(R.id.rb_affiliation, 38);
        sViewsWithIds.put(R.id.tv_add_storage, 39);
        sViewsWithIds.put(R.id.ll_add_storage, 40);
        sViewsWithIds.put(R.id.iv_media_state, 41);
        sViewsWithIds.put(R.id.iv_icbc_card_state, 42);
        sViewsWithIds.put(R.id.ll_edit_pay_date, 43);
        sViewsWithIds.put(R.id.et_icbc_card_no, 44);
        sViewsWithIds.put(R.id.et_pay_date, 45);
        sViewsWithIds.put(R.id.bt_add_shop, 46);
        // The last slot holds the ViewStub itself, and the constructor wraps it in a proxy instead
        // of exposing it.
        sViewsWithIds.put(R.id.vs_loading_hint, 47);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The array must exist before super can be called, and Java lets nothing run ahead of that
     * call. Building it as an argument of this(...) lets the private constructor receive it
     * ready-made.
     */
    public ActivitySalesmanAddShopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivitySalesmanAddShopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the parent's alphabetical field order, not slot order. For example,
        // btAddShop comes first but reads slot 46, and etIcbcCardNo reads 44, matching bt_add_shop
        // and et_icbc_card_no in the table. A slot holding a view of another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[46]
            , (android.widget.EditText) bindings[44]
            , (android.widget.EditText) bindings[45]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[17]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[35]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[2]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[47])
            );
        // The root has no field in the parent, so it is kept only here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag only marked it for mapping. Once the array is built, the tag is cleared,
        // and setRootTag then links root to this binding.
        this.mboundView0.setTag(null);
        // Ties the proxy to this binding, which the stub needs when it is inflated later.
        this.vsLoadingHint.setContainingBinding(this);
        setRootTag(root);
        // Field initializers have already run by this point, so the all-ones start value becomes 1
        // and a first pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or any invalidateAll until executeBindings zeroes the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means an invalidateAll that lands afterwards
            // sets the flag again rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated into a bound layout, so the
        // nested pass runs only after that.
        if (vsLoadingHint.getBinding() != null) {
            executeBindingsOn(vsLoadingHint.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
