/*
 * Declares non-null handles to every view of the dialog_service_fee layout that carries an id,
 * along with static factories to inflate that layout or bind an existing view of it. The factories
 * without a component argument pass DataBindingUtil's default component to their overloads. Those
 * overloads call ViewDataBinding's inflateInternal or bind with R.layout.dialog_service_fee.
 * DialogServiceFeeBindingImpl builds an instance by handing its mapped views to the protected
 * constructor in parameter order.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

@SuppressWarnings("unused")
public abstract class DialogServiceFeeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat;
    /**
     * Most value fields from here on sit beside a matching ...Title field, such as tvOriginalPrice
     * and tvOriginalPriceTitle; code that fills a value must target the field without the Title
     * suffix.
     */
    @NonNull
    public final android.widget.TextView tvOriginalPrice;
    @NonNull
    public final android.widget.TextView tvOriginalPriceTitle;
    @NonNull
    public final android.widget.TextView tvPackageFee;
    @NonNull
    public final android.widget.TextView tvPackageFeeTitle;
    @NonNull
    public final android.widget.TextView tvServiceFee;
    @NonNull
    public final android.widget.TextView tvServiceFeeRate;
    @NonNull
    public final android.widget.TextView tvServiceFeeRateTitle;
    @NonNull
    public final android.widget.TextView tvServiceFeeTitle;
    @NonNull
    public final android.widget.TextView tvTaxRate;
    @NonNull
    public final android.widget.TextView tvTaxRateTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTotalServiceFee;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View viewAlpha;
    /**
     * A second separator-style view, kept apart from viewAlpha by its own id.
     */
    @NonNull
    public final android.view.View viewAlpha1;
    /**
     * The seventeen views arrive in alphabetical order of field name. DialogServiceFeeBindingImpl
     * must keep its casts in this same order, since swapping two TextView arguments compiles but
     * puts text into the wrong view.
     */
    protected DialogServiceFeeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat
        , android.widget.TextView tvOriginalPrice
        , android.widget.TextView tvOriginalPriceTitle
        , android.widget.TextView tvPackageFee
        , android.widget.TextView tvPackageFeeTitle
        , android.widget.TextView tvServiceFee
        , android.widget.TextView tvServiceFeeRate
        , android.widget.TextView tvServiceFeeRateTitle
        , android.widget.TextView tvServiceFeeTitle
        , android.widget.TextView tvTaxRate
        , android.widget.TextView tvTaxRateTitle
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.widget.TextView tvTotalServiceFee
        , android.view.View view
        , android.view.View viewAlpha
        , android.view.View viewAlpha1
    ) {
        // The count is passed to ViewDataBinding so it knows how many observable fields to track;
        // DialogServiceFeeBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.linearLayoutCompat = linearLayoutCompat;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvOriginalPriceTitle = tvOriginalPriceTitle;
        this.tvPackageFee = tvPackageFee;
        this.tvPackageFeeTitle = tvPackageFeeTitle;
        this.tvServiceFee = tvServiceFee;
        this.tvServiceFeeRate = tvServiceFeeRate;
        this.tvServiceFeeRateTitle = tvServiceFeeRateTitle;
        this.tvServiceFeeTitle = tvServiceFeeTitle;
        this.tvTaxRate = tvTaxRate;
        this.tvTaxRateTitle = tvTaxRateTitle;
        this.tvTitle = tvTitle;
        this.tvTotalServiceFee = tvTotalServiceFee;
        this.view = view;
        this.viewAlpha = viewAlpha;
        this.viewAlpha1 = viewAlpha1;
    }

    /**
     * root provides the layout params; with attachToRoot true, the inflated tree is also added to
     * root.
     */
    public static DialogServiceFeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogServiceFeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogServiceFeeBinding>inflateInternal(inflater, R.layout.dialog_service_fee, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to its
     * dialog or container.
     */
    public static DialogServiceFeeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogServiceFeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogServiceFeeBinding>inflateInternal(inflater, R.layout.dialog_service_fee, null, false, component);
    }
    /**
     * Wraps a view already inflated from dialog_service_fee; the cast in the overload below
     * assumes the view came from that layout.
     */
    public static DialogServiceFeeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogServiceFeeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogServiceFeeBinding)bind(component, view, R.layout.dialog_service_fee);
    }
}
