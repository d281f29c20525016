/*
 * Concrete binding for the shopping shop layout. It finds the layout's views, then sets the bound
 * ShoppingShop's button method as the click handler of both cbSort and imvDelete. Its only state
 * is a dirty bitmask guarded by synchronizing on the instance: bit 0x1 is the activity variable
 * and bit 0x2 is a full refresh. setActivity and invalidateAll set bits and request a rebind, then
 * executeBindings takes and clears the mask and applies only the affected assignments. The nested
 * binding of the ViewStub, once it exists, is executed on every pass.
 */
package com.melrano.pgs.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melrano.pgs.R;

public class ActivityShoppingShopBindingImpl extends ActivityShoppingShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 (the root, imvDelete and
        // cbSort) are not listed here; they are found by tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.view_loading, 4);
        sViewsWithIds.put(R.id.vs_loading_hint, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.recycleView, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mActivityButtonAndroidViewViewOnClickListener;

    public ActivityShoppingShopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are indices 0 through 8, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityShoppingShopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.melrano.pgs.widget.refresh.MyRecyclerView) bindings[8]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        // These tags were needed only to locate the views during mapBindings, so they are reset to
        // null afterward.
        this.cbSort.setTag(null);
        this.imvDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the stub to this binding, so that the nested binding created when the stub
        // inflates belongs to it.
        this.vsLoadingHint.setContainingBinding(this);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass applies every assignment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR. It replaces any pending bits with 0x2, which the
                // 0x3 mask in executeBindings still catches.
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
        // Variable id 2 is the activity. Any other id is left unhandled and reported by returning
        // false.
        if (2 == variableId) {
            setActivity((com.melrano.pgs.activity.order.ShoppingShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.melrano.pgs.activity.order.ShoppingShop Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The OR adds the activity bit 0x1 and keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for property id 2, the same id that setVariable accepts for the activity.
        notifyPropertyChanged(2);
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
            // The mask is copied and cleared under the lock, so a setter that runs during this
            // pass sets bits for a later pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melrano.pgs.activity.order.ShoppingShop activity = mActivity;
        OnClickListenerImpl activityButtonAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both the activity bit and the full-refresh bit, so either one
        // rebuilds the listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null activity the listener stays null, and the two views below have their
                // click listeners removed.
                if (activity != null) {
                    // read Activity::button
                    activityButtonAndroidViewViewOnClickListener = (mActivityButtonAndroidViewViewOnClickListener == null) ? (mActivityButtonAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActivityButtonAndroidViewViewOnClickListener;
                    // For a non-null activity, setValue returns the listener itself, so this
                    // reassignment keeps the same object.
                    activityButtonAndroidViewViewOnClickListener = activityButtonAndroidViewViewOnClickListener.setValue(activity);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.cbSort.setOnClickListener(activityButtonAndroidViewViewOnClickListener);
            this.imvDelete.setOnClickListener(activityButtonAndroidViewViewOnClickListener);
        }
        // The stub's binding is null until the stub is inflated. After that it is rebound on every
        // pass, whatever the dirty bits are.
        if (this.vsLoadingHint.getBinding() != null) {
            executeBindingsOn(this.vsLoadingHint.getBinding());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity whose button method receives each click. executeBindings calls setValue
         * only with a non-null activity.
         */
        private com.melrano.pgs.activity.order.ShoppingShop value;
        public OnClickListenerImpl setValue(com.melrano.pgs.activity.order.ShoppingShop value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.button(arg0); 
        }
    }
}
