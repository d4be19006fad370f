/*
 * Holds typed references to the thirty views of the product-discount detail layout, together with
 * the static methods that inflate or bind that layout. There are two ConstraintLayout containers,
 * one ImageView, twenty-five TextViews and two plain View dividers. Every inflate and bind variant
 * ends in ViewDataBinding.inflateInternal or bind with layout_product_discount_detail. The
 * variants without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated ones that take it explicitly.
 */
package com.dravato.takeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

/**
 * Fields are public and final, so callers read views directly from the binding instead of calling
 * findViewById, and no field can be reassigned after construction.
 */
public abstract class LayoutProductDiscountDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clActivityRule;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBaseInfo;
    /**
     * This is the one ImageView handle, and it appears third among the constructor parameters.
     */
    @NonNull
    public final android.widget.ImageView ivCopyActivityId;
    @NonNull
    public final android.widget.TextView tvActivityCycle;
    @NonNull
    public final android.widget.TextView tvActivityCycleTitle;
    @NonNull
    public final android.widget.TextView tvActivityDate;
    @NonNull
    public final android.widget.TextView tvActivityDateTitle;
    @NonNull
    public final android.widget.TextView tvActivityId;
    @NonNull
    public final android.widget.TextView tvActivityIdTitle;
    @NonNull
    public final android.widget.TextView tvActivityLimitedBuy;
    @NonNull
    public final android.widget.TextView tvActivityLimitedBuyTitle;
    @NonNull
    public final android.widget.TextView tvActivityMenu;
    @NonNull
    public final android.widget.TextView tvActivityMenuTitle;
    @NonNull
    public final android.widget.TextView tvActivityRuleTitle;
    @NonNull
    public final android.widget.TextView tvActivityStatus;
    @NonNull
    public final android.widget.TextView tvActivityTime;
    @NonNull
    public final android.widget.TextView tvActivityTimeTitle;
    @NonNull
    public final android.widget.TextView tvActivityTitle;
    /**
     * tvActivityTitleTitle and tvActivityTitle are separate fields bound to separate ids, so code
     * that sets text must pick the right one.
     */
    @NonNull
    public final android.widget.TextView tvActivityTitleTitle;
    @NonNull
    public final android.widget.TextView tvBaseInfoTitle;
    @NonNull
    public final android.widget.TextView tvCostAllocation;
    @NonNull
    public final android.widget.TextView tvCostAllocationTitle;
    @NonNull
    public final android.widget.TextView tvOnSaleLimited;
    @NonNull
    public final android.widget.TextView tvOnSaleLimitedTitle;
    @NonNull
    public final android.widget.TextView tvOnSaleModel;
    @NonNull
    public final android.widget.TextView tvOnSaleModelTitle;
    @NonNull
    public final android.widget.TextView tvStartPrice;
    @NonNull
    public final android.widget.TextView tvStartPriceTitle;
    /**
     * Both dividers are typed as plain View, so a subclass may pass any View subclass for them.
     */
    @NonNull
    public final android.view.View vDivider;
    @NonNull
    public final android.view.View vDivider1;

    /**
     * Parameters follow field-name order, and a subclass must pass its thirty views in this exact
     * sequence. Many neighbouring arguments are TextViews, so a swap would still compile but bind
     * the wrong view.
     */
    protected LayoutProductDiscountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clActivityRule
        , androidx.constraintlayout.widget.ConstraintLayout clBaseInfo
        , android.widget.ImageView ivCopyActivityId
        , android.widget.TextView tvActivityCycle
        , android.widget.TextView tvActivityCycleTitle
        , android.widget.TextView tvActivityDate
        , android.widget.TextView tvActivityDateTitle
        , android.widget.TextView tvActivityId
        , android.widget.TextView tvActivityIdTitle
        , android.widget.TextView tvActivityLimitedBuy
        , android.widget.TextView tvActivityLimitedBuyTitle
        , android.widget.TextView tvActivityMenu
        , android.widget.TextView tvActivityMenuTitle
        , android.widget.TextView tvActivityRuleTitle
        , android.widget.TextView tvActivityStatus
        , android.widget.TextView tvActivityTime
        , android.widget.TextView tvActivityTimeTitle
        , android.widget.TextView tvActivityTitle
        , android.widget.TextView tvActivityTitleTitle
        , android.widget.TextView tvBaseInfoTitle
        , android.widget.TextView tvCostAllocation
        , android.widget.TextView tvCostAllocationTitle
        , android.widget.TextView tvOnSaleLimited
        , android.widget.TextView tvOnSaleLimitedTitle
        , android.widget.TextView tvOnSaleModel
        , android.widget.TextView tvOnSaleModelTitle
        , android.widget.TextView tvStartPrice
        , android.widget.TextView tvStartPriceTitle
        , android.view.View vDivider
        , android.view.View vDivider1
    ) {
        // The base class receives the component, root and count of observed local fields before
        // any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one constructor argument into the field of the same name.
        this.clActivityRule = clActivityRule;
        this.clBaseInfo = clBaseInfo;
        this.ivCopyActivityId = ivCopyActivityId;
        this.tvActivityCycle = tvActivityCycle;
        this.tvActivityCycleTitle = tvActivityCycleTitle;
        this.tvActivityDate = tvActivityDate;
        this.tvActivityDateTitle = tvActivityDateTitle;
        this.tvActivityId = tvActivityId;
        this.tvActivityIdTitle = tvActivityIdTitle;
        this.tvActivityLimitedBuy = tvActivityLimitedBuy;
        this.tvActivityLimitedBuyTitle = tvActivityLimitedBuyTitle;
        this.tvActivityMenu = tvActivityMenu;
        this.tvActivityMenuTitle = tvActivityMenuTitle;
        this.tvActivityRuleTitle = tvActivityRuleTitle;
        this.tvActivityStatus = tvActivityStatus;
        this.tvActivityTime = tvActivityTime;
        this.tvActivityTimeTitle = tvActivityTimeTitle;
        this.tvActivityTitle = tvActivityTitle;
        this.tvActivityTitleTitle = tvActivityTitleTitle;
        this.tvBaseInfoTitle = tvBaseInfoTitle;
        this.tvCostAllocation = tvCostAllocation;
        this.tvCostAllocationTitle = tvCostAllocationTitle;
        this.tvOnSaleLimited = tvOnSaleLimited;
        this.tvOnSaleLimitedTitle = tvOnSaleLimitedTitle;
        this.tvOnSaleModel = tvOnSaleModel;
        this.tvOnSaleModelTitle = tvOnSaleModelTitle;
        this.tvStartPrice = tvStartPrice;
        this.tvStartPriceTitle = tvStartPriceTitle;
        this.vDivider = vDivider;
        this.vDivider1 = vDivider1;
    }
    // binding methods

    @NonNull
    public static LayoutProductDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // This form requires a parent. The parent supplies layout parameters, and attachToRoot
        // decides whether the inflated root is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the form above, this one allows a null parent, which inflateInternal passes
        // through to the inflater.
        return ViewDataBinding.<LayoutProductDiscountDetailBinding>inflateInternal(inflater, R.layout.layout_product_discount_detail, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutProductDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, which leads to inflation without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductDiscountDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attachToRoot leave the caller to place the returned root
        // view in a hierarchy.
        return ViewDataBinding.<LayoutProductDiscountDetailBinding>inflateInternal(inflater, R.layout.layout_product_discount_detail, null, false, component);
    }
    @NonNull
    public static LayoutProductDiscountDetailBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutProductDiscountDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_product_discount_detail,
        // because the binding is resolved from that layout id.
        return (LayoutProductDiscountDetailBinding)bind(component, view, R.layout.layout_product_discount_detail);
    }
}
