/*
 * Concrete binding for the goods-details screen. It copies fields of a GoodsDetailsBean into the
 * views and writes edits of the goods name back into the bean. All pending work is kept in
 * mDirtyFlags: setBean sets 0x2, invalidateAll sets 0x4, a whole-object change in the included
 * title binding sets 0x1, and each of these requests a rebind. executeBindings takes a snapshot of
 * the flags and clears them. If 0x2 or 0x4 is set, it derives texts and visibilities from the bean
 * and applies them; 0x4 also attaches the text watcher. Every pass then runs the include's
 * bindings and, once inflated, the stub's bindings.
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
import com.melrano.pgs.model.goods.GoodsDetailsBean;

/**
 * 商品信息页面数据适配器
 */
public class ActivityHomeGoodsDetailsBindingImpl extends ActivityHomeGoodsDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 14 binding slots. Slot 1, the inner LinearLayout, holds the goods_details_info
        // include, whose binding lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"goods_details_info"},
            new int[] {9},
            new int[] {R.layout.goods_details_info});
        // Views that have ids but no expressions get fixed slots 8 and 10 to 13, so the
        // constructor can pick them out of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_loading, 8);
        sViewsWithIds.put(R.id.view_loading_abnormity, 10);
        sViewsWithIds.put(R.id.scrollview, 11);
        sViewsWithIds.put(R.id.view_package, 12);
        sViewsWithIds.put(R.id.ll_package, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The container of the included title layout, slot 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Inverse binding for tvGoodName. Whenever its text changes, the current text is written into
     * the bean through setSkuName. While no bean is set, the edit is dropped.
     */
    private InverseBindingListener tvGoodNameandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of bean.skuName
                //         is bean.setSkuName((java.lang.String) newValue)
                String goodName = TextViewBindingAdapter.getTextString(tvGoodName);
                // bean != null
                boolean beanJavaLangObjectNull = false;
                // bean.setSkuName(((java.lang.String) (goodName)))
                GoodsDetailsBean bean = mBean;
                // bean
                boolean beanJavaLangObjectNull1 = false;

                // The two booleans come down to a single null check on the bean.
                beanJavaLangObjectNull = (bean) != (null);
                if (beanJavaLangObjectNull) {
                    beanJavaLangObjectNull1 = true;
                }
                if (beanJavaLangObjectNull1) {
                    bean.setSkuName(((java.lang.String) (goodName)));
                }
            }
        };

    // 该标志位用于标识布局文件中的数据是否发生了变化（variable标签用于标识哪些数据可能会发生变化）
    // 如果数据变化则重新布置界面
    private long mDirtyFlags = -1;

    public ActivityHomeGoodsDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 14-element array using the slot
        // indices set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityHomeGoodsDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for incMainTitle, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.melrano.pgs.databinding.GoodsDetailsInfoBinding) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (com.melrano.pgs.widget.ViewPagerScrollView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.view.View) bindings[12]
            );
        // After mapping, the tags of the expression-bound views are reset to null. setRootTag then
        // records this binding on the root.
        this.ivStateGift.setTag(null);
        this.ivStateNew.setTag(null);
        this.ivStateRecommend.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGoodName.setTag(null);
        this.tvGoodsPriceOld.setTag(null);
        this.tvNewPriceValue.setTag(null);
        // The stub's binding, once inflated, is linked to this parent so it can be driven from
        // executeBindings.
        this.viewLoadingAbnormity.setContainingBinding(this);

        setRootTag(root);
        // Forces the first full bind. invalidateAll sets 0x4, which enables both the bean block
        // and the text-watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced. 0x4 on its
                // own already enables every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The invalidation cascades into the included binding so that it also fully rebinds.
        incMainTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so a clean parent with a dirty include still
        // reports pending bindings.
        if (incMainTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: bean
        if (4 == variableId) {
            setBean((com.melrano.pgs.model.goods.GoodsDetailsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.melrano.pgs.model.goods.GoodsDetailsBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings recompute everything derived from the bean.
            mDirtyFlags |= 0x2L;
        }
        // Listeners on the bean property are notified first; the rebind itself is only scheduled
        // and happens later.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so its bindings follow the same lifecycle as
        // this binding.
        incMainTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is incMainTitle, as reserved by the count of 1 passed to super.
                return onChangeIncMainTitle((com.melrano.pgs.databinding.GoodsDetailsInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncMainTitle(com.melrano.pgs.databinding.GoodsDetailsInfoBinding IncMainTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty with 0x1. Any other field
        // id is ignored and returns false.
        if (fieldId == com.melrano.pgs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanSkuName = null;
        boolean beanIsNewEqualsIvStateNewResourcesGetStringReal = false;
        com.melrano.pgs.model.goods.GoodsDetailsBean bean = mBean;
        boolean beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal = false;
        java.lang.String beanStockoutPrice = null;
        boolean beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal = false;
        java.lang.String beanIsNew = null;
        java.lang.String tvReferencePriceandroidStringGoodsDetailsReferencePriceBeanSkuName = null;
        double referencePriceDouble = 0.0;
        java.lang.String resultsReferencePrice = null;
        java.lang.String formatResultsReferencePrice = null;
        java.lang.String beanIsRecommend = null;
        int beanIsNewEqualsIvStateNewResourcesGetStringReal1VISIBLEINVISIBLE = 0;
        int beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal1VISIBLEINVISIBLE = 0;
        java.lang.String tvNewPriceValueandroidStringRmbBeanStockoutPrice = null;
        android.content.res.Resources resources = null;
        java.lang.String beanIsGift = null;
        int beanIsGiftEqualsIvStateGiftResourcesGetStringReal1VISIBLEINVISIBLE = 0;
        boolean beanIsGiftEqualsIvStateGiftResourcesGetStringReal = false;
        int beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal1VISIBLEINVISIBLE = 0;

        // Bean-derived values are recomputed only if the bean changed (0x2) or everything was
        // invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null bean, every string read from it stays null. The price text then
                // becomes the rmb string followed by "null", and the three state icons and the old
                // price all get View.GONE.
                if (bean != null) {
                    // read bean.referencePrice
                    resultsReferencePrice = bean.getReferencePrice();
                    // read bean.skuName
                    beanSkuName = bean.getSkuName();
                    // read bean.isNew
                    beanIsNew = bean.getIsNew();
                    // read bean.isGift
                    beanIsGift = bean.getIsGift();
                    // read bean.isRecommend
                    beanIsRecommend = bean.getIsRecommend();
                    // read bean.stockoutPrice
                    beanStockoutPrice = bean.getStockoutPrice();
                }


                // read NumberUtils.parseDouble(bean.referencePrice)
                referencePriceDouble = com.melrano.pgs.utils.NumberUtils.parseDouble(resultsReferencePrice);
                // read tvNewPriceValue.resources
                resources = tvNewPriceValue.getResources();
                // read tvNewPriceValue.resources.getString(R.string.rmb) + bean.stockoutPrice
                tvNewPriceValueandroidStringRmbBeanStockoutPrice = resources.getString(R.string.rmb) + beanStockoutPrice;


                // The flags are strings. A view is shown only if its flag equals the R.string.one
                // resource text; a null flag or any other value gives View.GONE.
                if (beanIsNew != null) {
                    // read bean.isNew.equals(ivStateNew.resources.getString(R.string.one))
                    beanIsNewEqualsIvStateNewResourcesGetStringReal = beanIsNew.equals(ivStateNew.getResources().getString(R.string.one));
                }

                // Records which branch was taken: bit 0x400 if isNew matched, 0x200 if not, as
                // listed in the flag mapping below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsNewEqualsIvStateNewResourcesGetStringReal) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read bean.isNew.equals(ivStateNew.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
                    beanIsNewEqualsIvStateNewResourcesGetStringReal1VISIBLEINVISIBLE = ((beanIsNewEqualsIvStateNewResourcesGetStringReal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



                // isGift controls two views: the gift icon and the old-price text. The reference
                // price therefore appears only for gift goods.
                if (beanIsGift != null) {
                    // read bean.isGift.equals(tvGoodsPriceOld.resources.getString(R.string.one))
                    beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal = beanIsGift.equals(tvGoodsPriceOld.getResources().getString(R.string.one));
                    // read bean.isGift.equals(ivStateGift.resources.getString(R.string.one))
                    beanIsGiftEqualsIvStateGiftResourcesGetStringReal = beanIsGift.equals(ivStateGift.getResources().getString(R.string.one));
                }

                // The old-price result is recorded as 0x40 if it matched and 0x20 if not.
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // The gift-icon result is recorded as 0x10 if it matched and 0x8 if not.
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsGiftEqualsIvStateGiftResourcesGetStringReal) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                    // read bean.isGift.equals(tvGoodsPriceOld.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
                    beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal1VISIBLEINVISIBLE = ((beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read bean.isGift.equals(ivStateGift.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
                    beanIsGiftEqualsIvStateGiftResourcesGetStringReal1VISIBLEINVISIBLE = ((beanIsGiftEqualsIvStateGiftResourcesGetStringReal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



                // Same rule as isNew: the recommend icon is visible only if isRecommend equals
                // R.string.one.
                if (beanIsRecommend != null) {
                    // read bean.isRecommend.equals(ivStateRecommend.resources.getString(R.string.one))
                    beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal = beanIsRecommend.equals(ivStateRecommend.getResources().getString(R.string.one));
                }

                // The recommend result is recorded as 0x100 if it matched and 0x80 if not.
                if((dirtyFlags & 0x6L) != 0) {
                    if(beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read bean.isRecommend.equals(ivStateRecommend.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
                    beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal1VISIBLEINVISIBLE = ((beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read com.melrano.pgs.utils.StringUtil.format(NumberUtils.parseDouble(bean.referencePrice))
                formatResultsReferencePrice = com.melrano.pgs.utils.StringUtil.format(referencePriceDouble);
                // read tvGoodsPriceOld.resources
                resources = tvGoodsPriceOld.getResources();
                // read tvGoodsPriceOld.resources.getString(R.string.goods_details_reference_price) + formatted reference price
                tvReferencePriceandroidStringGoodsDetailsReferencePriceBeanSkuName = resources.getString(R.string.goods_details_reference_price) + formatResultsReferencePrice;

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The included info layout receives the same bean, which may be null.
            this.incMainTitle.setBean(bean);
            this.ivStateGift.setVisibility(beanIsGiftEqualsIvStateGiftResourcesGetStringReal1VISIBLEINVISIBLE);
            this.ivStateNew.setVisibility(beanIsNewEqualsIvStateNewResourcesGetStringReal1VISIBLEINVISIBLE);
            this.ivStateRecommend.setVisibility(beanIsRecommendEqualsIvStateRecommendResourcesGetStringReal1VISIBLEINVISIBLE);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps the inverse listener from writing the same value back again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodName, beanSkuName);
            // The old-price text is the goods_details_reference_price label followed by
            // StringUtil.format of the referencePrice string parsed with NumberUtils.parseDouble.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPriceOld, tvReferencePriceandroidStringGoodsDetailsReferencePriceBeanSkuName);
            this.tvGoodsPriceOld.setVisibility(beanIsGiftEqualsTvGoodsPriceOldResourcesGetStringReal1VISIBLEINVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewPriceValue, tvNewPriceValueandroidStringRmbBeanStockoutPrice);
        }
        // The watcher that feeds the inverse listener is attached only on passes where 0x4 is set,
        // such as the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvGoodName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvGoodNameandroidTextAttrChanged);
        }
        // The include is executed on every pass, including passes triggered only by its own 0x1
        // change.
        executeBindingsOn(incMainTitle);
        // The stub's binding exists only after the ViewStub has been inflated, so before that
        // there is nothing to execute.
        if (viewLoadingAbnormity.getBinding() != null) {
            executeBindingsOn(viewLoadingAbnormity.getBinding());
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): incMainTitle
        flag 1 (0x2L): bean
        flag 2 (0x4L): null
        flag 3 (0x8L): bean.isGift.equals(ivStateGift.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bean.isGift.equals(ivStateGift.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): bean.isGift.equals(tvGoodsPriceOld.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): bean.isGift.equals(tvGoodsPriceOld.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): bean.isRecommend.equals(ivStateRecommend.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): bean.isRecommend.equals(ivStateRecommend.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): bean.isNew.equals(ivStateNew.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): bean.isNew.equals(ivStateNew.resources.getString(R.string.one)) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
