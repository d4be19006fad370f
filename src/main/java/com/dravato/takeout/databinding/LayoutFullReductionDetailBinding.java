/*
 * Holds typed, final references to the views of the full-reduction detail layout, along with the
 * static methods that create a binding for it. The inflate overloads go through inflateInternal
 * with layout_full_reduction_detail, and bind wraps a view that was already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated variants
 * that take one. A concrete subclass supplies the view instances through the protected
 * constructor.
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
 * Every field is final and assigned once in the constructor, so each handle refers to the same
 * view for the binding's whole lifetime.
 */
public abstract class LayoutFullReductionDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clActivityContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBaseInfo;
    @NonNull
    public final android.widget.ImageView ivCopyActivityId;
    /**
     * This is the only handle typed as LinearLayout, so a subclass must pass a view of that type
     * in this position.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.TextView tvActivityContentTitle;
    @NonNull
    public final android.widget.TextView tvActivityDate;
    @NonNull
    public final android.widget.TextView tvActivityDateTitle;
    @NonNull
    public final android.widget.TextView tvActivityId;
    @NonNull
    public final android.widget.TextView tvActivityIdTitle;
    @NonNull
    public final android.widget.TextView tvActivityStatus;
    @NonNull
    public final android.widget.TextView tvBaseInfoTitle;
    @NonNull
    public final android.widget.TextView tvCostAllocation;
    @NonNull
    public final android.widget.TextView tvCostAllocationTitle;
    /**
     * The two dividers are typed as plain View, so only View methods are available on them.
     */
    @NonNull
    public final android.view.View vDivider;
    @NonNull
    public final android.view.View vDivider1;

    /**
     * Parameters follow field-name order. A subclass must pass its views in exactly this sequence,
     * because swapping two TextView arguments still compiles but wires the wrong view to a field.
     */
    protected LayoutFullReductionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clActivityContent
        , androidx.constraintlayout.widget.ConstraintLayout clBaseInfo
        , android.widget.ImageView ivCopyActivityId
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView tvActivityContentTitle
        , android.widget.TextView tvActivityDate
        , android.widget.TextView tvActivityDateTitle
        , android.widget.TextView tvActivityId
        , android.widget.TextView tvActivityIdTitle
        , android.widget.TextView tvActivityStatus
        , android.widget.TextView tvBaseInfoTitle
        , android.widget.TextView tvCostAllocation
        , android.widget.TextView tvCostAllocationTitle
        , android.view.View vDivider
        , android.view.View vDivider1
    ) {
        // Passes the component, root and count of observed local fields to ViewDataBinding before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clActivityContent = clActivityContent;
        this.clBaseInfo = clBaseInfo;
        this.ivCopyActivityId = ivCopyActivityId;
        this.linearLayout = linearLayout;
        this.tvActivityContentTitle = tvActivityContentTitle;
        this.tvActivityDate = tvActivityDate;
        this.tvActivityDateTitle = tvActivityDateTitle;
        this.tvActivityId = tvActivityId;
        this.tvActivityIdTitle = tvActivityIdTitle;
        this.tvActivityStatus = tvActivityStatus;
        this.tvBaseInfoTitle = tvBaseInfoTitle;
        this.tvCostAllocation = tvCostAllocation;
        this.tvCostAllocationTitle = tvCostAllocationTitle;
        this.vDivider = vDivider;
        this.vDivider1 = vDivider1;
    }
    // binding methods

    @NonNull
    public static LayoutFullReductionDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // This form requires a parent. As with LayoutInflater, the parent supplies layout
        // parameters, and attachToRoot decides whether the new view is added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFullReductionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Accepts a null parent, in which case the layout is inflated without one.
        return ViewDataBinding.<LayoutFullReductionDetailBinding>inflateInternal(inflater, R.layout.layout_full_reduction_detail, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFullReductionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFullReductionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return ViewDataBinding.<LayoutFullReductionDetailBinding>inflateInternal(inflater, R.layout.layout_full_reduction_detail, null, false, component);
    }
    @NonNull
    public static LayoutFullReductionDetailBinding bind(@NonNull View view) {
        // Uses the default component so callers need not supply one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFullReductionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from layout_full_reduction_detail, since the binding is
        // looked up by that layout id.
        return (LayoutFullReductionDetailBinding)bind(component, view, R.layout.layout_full_reduction_detail);
    }
}
