/*
 * Declares non-null handles to the views of the dialog_store_estimated_income layout, plus static
 * factories that inflate that layout or wrap a view already inflated from it. Each factory without
 * a component argument passes DataBindingUtil's default component to its overload. That overload
 * calls ViewDataBinding's inflateInternal or bind with R.layout.dialog_store_estimated_income. A
 * subclass supplies the views once through the protected constructor, and because the fields are
 * final they cannot be swapped later.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

@SuppressWarnings("unused")
public abstract class DialogStoreEstimatedIncomeBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat;
    /**
     * The value fields here come in pairs with a ...Title field, for example tvDeliveryFee and
     * tvDeliveryFeeTitle. Code that fills an amount must use the field without the Title suffix.
     */
    @NonNull
    public final android.widget.TextView tvCustomerPayment;
    @NonNull
    public final android.widget.TextView tvCustomerPaymentTitle;
    @NonNull
    public final android.widget.TextView tvDeliveryFee;
    @NonNull
    public final android.widget.TextView tvDeliveryFeeTitle;
    @NonNull
    public final android.widget.TextView tvPlatformDiscount;
    @NonNull
    public final android.widget.TextView tvPlatformDiscountTitle;
    @NonNull
    public final android.widget.TextView tvServiceFee;
    @NonNull
    public final android.widget.TextView tvServiceFeeTitle;
    @NonNull
    public final android.widget.TextView tvStoreEstimatedIncome;
    @NonNull
    public final android.widget.TextView tvStoreEstimatedIncomeTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    /**
     * Kept apart from tvStoreEstimatedIncome; the two are separate views with separate fields.
     */
    @NonNull
    public final android.widget.TextView tvTotalStoreEstimatedIncome;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View viewAlpha;
    @NonNull
    public final android.view.View viewAlpha1;
    /**
     * The seventeen views arrive in alphabetical order of field name rather than layout order. A
     * subclass must pass them in exactly this order; two TextView arguments swapped still compile
     * but bind the wrong views.
     */
    protected DialogStoreEstimatedIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat
        , android.widget.TextView tvCustomerPayment
        , android.widget.TextView tvCustomerPaymentTitle
        , android.widget.TextView tvDeliveryFee
        , android.widget.TextView tvDeliveryFeeTitle
        , android.widget.TextView tvPlatformDiscount
        , android.widget.TextView tvPlatformDiscountTitle
        , android.widget.TextView tvServiceFee
        , android.widget.TextView tvServiceFeeTitle
        , android.widget.TextView tvStoreEstimatedIncome
        , android.widget.TextView tvStoreEstimatedIncomeTitle
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.widget.TextView tvTotalStoreEstimatedIncome
        , android.view.View view
        , android.view.View viewAlpha
        , android.view.View viewAlpha1
    ) {
        // The count tells ViewDataBinding how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.linearLayoutCompat = linearLayoutCompat;
        this.tvCustomerPayment = tvCustomerPayment;
        this.tvCustomerPaymentTitle = tvCustomerPaymentTitle;
        this.tvDeliveryFee = tvDeliveryFee;
        this.tvDeliveryFeeTitle = tvDeliveryFeeTitle;
        this.tvPlatformDiscount = tvPlatformDiscount;
        this.tvPlatformDiscountTitle = tvPlatformDiscountTitle;
        this.tvServiceFee = tvServiceFee;
        this.tvServiceFeeTitle = tvServiceFeeTitle;
        this.tvStoreEstimatedIncome = tvStoreEstimatedIncome;
        this.tvStoreEstimatedIncomeTitle = tvStoreEstimatedIncomeTitle;
        this.tvTitle = tvTitle;
        this.tvTotalStoreEstimatedIncome = tvTotalStoreEstimatedIncome;
        this.view = view;
        this.viewAlpha = viewAlpha;
        this.viewAlpha1 = viewAlpha1;
    }

    /**
     * root provides the layout params; with attachToRoot true, the inflated tree is also added to
     * root.
     */
    public static DialogStoreEstimatedIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component instead of the default one; the overload above routes here.
     */
    @Deprecated
    public static DialogStoreEstimatedIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogStoreEstimatedIncomeBinding>inflateInternal(inflater, R.layout.dialog_store_estimated_income, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching, so the caller must place getRoot() into its
     * dialog or container.
     */
    public static DialogStoreEstimatedIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStoreEstimatedIncomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogStoreEstimatedIncomeBinding>inflateInternal(inflater, R.layout.dialog_store_estimated_income, null, false, component);
    }
    /**
     * The view must come from dialog_store_estimated_income, since the overload below casts the
     * result to this binding type.
     */
    public static DialogStoreEstimatedIncomeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStoreEstimatedIncomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogStoreEstimatedIncomeBinding)bind(component, view, R.layout.dialog_store_estimated_income);
    }
}
