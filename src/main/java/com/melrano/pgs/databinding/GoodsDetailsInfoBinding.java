/*
 * Declares the typed view handles and the bean slot for the goods_details_info layout, plus the
 * static entry points that produce a binding for it. The inflate overloads build a new view tree
 * from that layout, optionally under a parent, while the bind overloads wrap a tree already
 * inflated from it. Every path goes through ViewDataBinding and casts the result, so the concrete
 * subclass it returns supplies setBean and fills the views from the bean. Callers set the bean and
 * read the public view fields.
 */
package com.melrano.pgs.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrano.pgs.R;
import com.melrano.pgs.model.goods.GoodsDetailsBean;

public abstract class GoodsDetailsInfoBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor from the subclass's lookup, so
     * it refers to the same view for the binding's whole lifetime.
     */
    @NonNull
    public final LinearLayout llGoodsPackage;
    @NonNull
    public final LinearLayout llGoodsPriceOld;
    @NonNull
    public final LinearLayout llLabel;
    @NonNull
    public final LinearLayout llMinCount;
    @NonNull
    public final TextView tvBrandName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvGoodsBarIdValue;
    @NonNull
    public final TextView tvGoodsDescContent;
    @NonNull
    public final TextView tvGoodsPrice;
    @NonNull
    public final TextView tvGoodsPriceOld;
    @NonNull
    public final TextView tvGoodsPriceTitle;
    @NonNull
    public final TextView tvInventory;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvLabelTitle;
    @NonNull
    public final TextView tvMinOrderNumValue;
    @NonNull
    public final TextView tvPackageName;
    @NonNull
    public final TextView tvPackagesNumber;
    @NonNull
    public final TextView tvPlace;
    @NonNull
    public final TextView tvProvider;
    @NonNull
    public final TextView tvSortName;
    @NonNull
    public final TextView tvSpecification;
    @NonNull
    public final TextView tvSpecificationValue;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvUnitValue;
    @NonNull
    public final View viewGoodsPackage;
    /**
     * Current GoodsDetailsBean, possibly null; written by the subclass's setBean and read by
     * getBean and by the subclass when it refreshes the views.
     */
    @Bindable
    protected GoodsDetailsBean mBean;

    /**
     * _localFieldCount is handed to ViewDataBinding as the number of observed local fields; the
     * views are stored in parameter order, so the subclass must pass them in exactly this
     * sequence.
     */
    protected GoodsDetailsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout llGoodsPackage, LinearLayout llGoodsPriceOld, LinearLayout llLabel, LinearLayout llMinCount, TextView tvBrandName, TextView tvDate, TextView tvGoodsBarIdValue, TextView tvGoodsDescContent, TextView tvGoodsPrice, TextView tvGoodsPriceOld, TextView tvGoodsPriceTitle, TextView tvInventory, TextView tvLabel, TextView tvLabelTitle, TextView tvMinOrderNumValue, TextView tvPackageName,
                                      TextView tvPackagesNumber, TextView tvPlace, TextView tvProvider, TextView tvSortName, TextView tvSpecification, TextView tvSpecificationValue, TextView tvUnit, TextView tvUnitValue, View viewGoodsPackage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGoodsPackage = llGoodsPackage;
        this.llGoodsPriceOld = llGoodsPriceOld;
        this.llLabel = llLabel;
        this.llMinCount = llMinCount;
        this.tvBrandName = tvBrandName;
        this.tvDate = tvDate;
        this.tvGoodsBarIdValue = tvGoodsBarIdValue;
        this.tvGoodsDescContent = tvGoodsDescContent;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsPriceOld = tvGoodsPriceOld;
        this.tvGoodsPriceTitle = tvGoodsPriceTitle;
        this.tvInventory = tvInventory;
        this.tvLabel = tvLabel;
        this.tvLabelTitle = tvLabelTitle;
        this.tvMinOrderNumValue = tvMinOrderNumValue;
        this.tvPackageName = tvPackageName;
        this.tvPackagesNumber = tvPackagesNumber;
        this.tvPlace = tvPlace;
        this.tvProvider = tvProvider;
        this.tvSortName = tvSortName;
        this.tvSpecification = tvSpecification;
        this.tvSpecificationValue = tvSpecificationValue;
        this.tvUnit = tvUnit;
        this.tvUnitValue = tvUnitValue;
        this.viewGoodsPackage = viewGoodsPackage;
    }

    /**
     * Implementations store the bean and schedule a refresh of the views; a null bean is accepted.
     */
    public abstract void setBean(@Nullable GoodsDetailsBean bean);


    public GoodsDetailsBean getBean() {
        return mBean;
    }

    /**
     * Inflates goods_details_info with the app-wide default binding component; the new tree is
     * added to root only when attachToRoot is true.
     */
    @NonNull
    public static GoodsDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on inflateInternal building the binding for R.layout.goods_details_info.
     */
    @NonNull
    @Deprecated
    public static GoodsDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GoodsDetailsInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.goods_details_info, root, attachToRoot, component);
    }

    @NonNull
    public static GoodsDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and never attaches, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    @Deprecated
    public static GoodsDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GoodsDetailsInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.goods_details_info, null, false, component);
    }

    /**
     * Wraps a view already inflated from goods_details_info rather than creating a new tree, using
     * the default component.
     */
    public static GoodsDetailsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoodsDetailsInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (GoodsDetailsInfoBinding) bind(component, view, R.layout.goods_details_info);
    }
}
