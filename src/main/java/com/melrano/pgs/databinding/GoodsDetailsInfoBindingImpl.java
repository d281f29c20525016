/*
 * Fills the goods-details views from a GoodsDetailsBean. The constructors collect the views from
 * the inflated tree into a 26-slot array, hand them to the parent in its parameter order and
 * schedule a first refresh. setBean and invalidateAll mark mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those flags under the object lock, reads every bean
 * field, derives the joined strings and the label title and visibility, then writes them to the
 * text views. Edits made inside the bean after setBean are not observed, so setBean must be called
 * again to refresh.
 */
package com.melrano.pgs.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.goods.GoodsDetailsBean;

public class GoodsDetailsInfoBindingImpl extends GoodsDetailsInfoBinding {

    /**
     * Always null: this binding maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to array slots 16–25, which mapBindings fills by id; slots 1–15 are
        // located by other means and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_specification, 16);
        sViewsWithIds.put(R.id.tv_unit, 17);
        sViewsWithIds.put(R.id.tv_packages_number, 18);
        sViewsWithIds.put(R.id.ll_min_count, 19);
        sViewsWithIds.put(R.id.tv_goods_price_title, 20);
        sViewsWithIds.put(R.id.ll_goods_price_old, 21);
        sViewsWithIds.put(R.id.tv_goods_price_old, 22);
        sViewsWithIds.put(R.id.ll_goods_package, 23);
        sViewsWithIds.put(R.id.tv_package_name, 24);
        sViewsWithIds.put(R.id.view_goods_package, 25);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new bean and 0x2 a full invalidate; any nonzero value means a refresh is
     * pending. The initial -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GoodsDetailsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count, indices 0–25, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the parent expects and passed in the parent's parameter order;
     * for example slot 23 becomes llGoodsPackage and slot 1 becomes tvProvider, so reordering
     * either side would bind the wrong view.
     */
    private GoodsDetailsInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[9]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[24]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[16]
                , (TextView) bindings[2]
                , (TextView) bindings[17]
                , (TextView) bindings[8]
                , (View) bindings[25]
        );
        // Only the views in slots 0–15 have their tags cleared; the id-mapped views in slots 16–25
        // are left as they are.
        this.llLabel.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBrandName.setTag(null);
        this.tvDate.setTag(null);
        this.tvGoodsBarIdValue.setTag(null);
        this.tvGoodsDescContent.setTag(null);
        this.tvGoodsPrice.setTag(null);
        this.tvInventory.setTag(null);
        this.tvLabel.setTag(null);
        this.tvLabelTitle.setTag(null);
        this.tvMinOrderNumValue.setTag(null);
        this.tvPlace.setTag(null);
        this.tvProvider.setTag(null);
        this.tvSortName.setTag(null);
        this.tvSpecificationValue.setTag(null);
        this.tvUnitValue.setTag(null);
        // Registers this binding on the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if setBean is never called, in
        // which case they get the null-bean text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with the full-refresh bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is recognised, the same id setBean reports through
        // notifyPropertyChanged; any other id returns false without effect, and a value that is
        // not a GoodsDetailsBean fails the cast with ClassCastException.
        if (4 == variableId) {
            setBean((GoodsDetailsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable GoodsDetailsBean Bean) {
        // The field is written before the flag is set, so the pass triggered by the flag reads the
        // new bean.
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setBean arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String beanStorageTotalCount = null;
        String beanStockoutPrice = null;
        String beanKeepQualityUnit = null;
        int jCount = 0;
        String beanBrandName = null;
        String beanSkuOrign = null;
        String beanRelationValue = null;
        String beanSkuUnit = null;
        String beanSkuSpec = null;
        String beanBarcode = null;
        String beanMinCount = null;
        String beanRelationColumn = null;
        String beanCatalogName = null;
        String beanSkuDes = null;
        String beanSupplierName = null;
        String beanKeepQuality = null;
        java.lang.String tvLabelTitleRelationColumn = null;
        boolean BeanRelationColumnIsEmpty = false;
        String resourcesStringTvGoodsPriceMRmb = null;
        java.lang.String beanStorageTotalCountTvInventory = null;
        boolean BeanRelationValueIsEmpty = false;
        java.lang.String beanKeepQualityTvDate = null;
        java.lang.String beanMinCountTvMinOrderNumValue = null;

        // The bean is read once; if it is null, every bean string below stays null.
        GoodsDetailsBean bean = mBean;

        // 0x3 covers both the setBean bit and the invalidate bit, so either one recomputes
        // everything; with neither bit set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                // read bean.storageTotalCount
                beanStorageTotalCount = bean.getStorageTotalCount();
                // read bean.barcode
                beanBarcode = bean.getBarcode();
                // read bean.brandName
                beanBrandName = bean.getBrandName();
                // read bean.catalogName
                beanCatalogName = bean.getCatalogName();
                // read bean.minCount
                beanMinCount = bean.getMinCount();
                // read bean.stockoutPrice
                beanStockoutPrice = bean.getStockoutPrice();
                // read bean.relationColumn
                beanRelationColumn = bean.getRelationColumn();
                // read bean.keepQuality
                beanKeepQuality = bean.getKeepQuality();
                // read bean.supplierName
                beanSupplierName = bean.getSupplierName();
                // read bean.relationValue
                beanRelationValue = bean.getRelationValue();
                // read bean.skuUnit
                beanSkuUnit = bean.getSkuUnit();
                // read bean.skuSpec
                beanSkuSpec = bean.getSkuSpec();
                // read bean.skuDes
                beanSkuDes = bean.getSkuDes();
                // read bean.keepQualityUnit
                beanKeepQualityUnit = bean.getKeepQualityUnit();
                // read bean.skuOrign
                beanSkuOrign = bean.getSkuOrign();
            }


            // read tvGoodsPrice.getResources().getString(R.string.rmb)
            resourcesStringTvGoodsPriceMRmb = tvGoodsPrice.getResources().getString(R.string.rmb);

            // Java concatenation turns a null part into the text null: with stockoutPrice 9.90 the
            // price reads as the rmb string followed by 9.90, and without a stockoutPrice it reads
            // as the rmb string followed by null.
            resourcesStringTvGoodsPriceMRmb = resourcesStringTvGoodsPriceMRmb + beanStockoutPrice;
            // read TextUtils.isEmpty(bean.relationColumn)
            BeanRelationColumnIsEmpty = android.text.TextUtils.isEmpty(beanRelationColumn);
            // read TextUtils.isEmpty(bean.relationValue)
            BeanRelationValueIsEmpty = android.text.TextUtils.isEmpty(beanRelationValue);


            // For example, storageTotalCount 120 and skuUnit box give 120box; with a null bean the
            // result is nullnull.
            beanStorageTotalCountTvInventory = beanStorageTotalCount + beanSkuUnit;


            // The minimum order is joined the same way: minCount 5 and skuUnit box give 5box.
            beanMinCountTvMinOrderNumValue = beanMinCount + beanSkuUnit;


            // keepQuality 12 with keepQualityUnit months gives 12months, with no space added.
            beanKeepQualityTvDate = beanKeepQuality + beanKeepQualityUnit;
            if ((dirtyFlags & 0x3L) != 0) {
                if (BeanRelationColumnIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (BeanRelationValueIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(bean.relationColumn) ? @string/relationColumn : bean.relationColumn
            tvLabelTitleRelationColumn = BeanRelationColumnIsEmpty ? tvLabelTitle.getResources().getString(R.string.relationColumn) : beanRelationColumn;


            // read TextUtils.isEmpty(bean.relationValue) ? View.GONE : View.VISIBLE
            jCount = BeanRelationValueIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // jCount is GONE when relationValue is null or empty and VISIBLE otherwise, so the
            // label row hides when there is no value to show.
            this.llLabel.setVisibility(jCount);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text, avoiding needless relayouts.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandName, beanBrandName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, (java.lang.CharSequence) beanKeepQualityTvDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsBarIdValue, beanBarcode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsDescContent, beanSkuDes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsPrice, (java.lang.CharSequence) resourcesStringTvGoodsPriceMRmb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInventory, (java.lang.CharSequence) beanStorageTotalCountTvInventory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, beanRelationValue);
            // When relationColumn is null or empty, the title falls back to the
            // R.string.relationColumn resource; otherwise the bean's own column text is shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelTitle, (java.lang.CharSequence) tvLabelTitleRelationColumn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinOrderNumValue, (java.lang.CharSequence) beanMinCountTvMinOrderNumValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlace, beanSkuOrign);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProvider, beanSupplierName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSortName, beanCatalogName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecificationValue, beanSkuSpec);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitValue, beanSkuUnit);
        }
    }

    /**
     * Returns false because no local observable fields are registered (count 0 in the
     * constructor), so edits inside the bean never trigger a rebind on their own.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
