/*
 * Declares typed, non-null handles to the views of the dialog_selected_category layout, plus
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory without a component argument forwards to its overload with DataBindingUtil's default
 * component. Those overloads hand off to ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_selected_category. DialogSelectedCategoryBindingImpl supplies the views through
 * the protected constructor, and the fields are final, so they are fixed once built.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

@SuppressWarnings("unused")
public abstract class DialogSelectedCategoryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat;
    @NonNull
    public final android.widget.TextView tvSelectedCategory;
    @NonNull
    public final android.widget.TextView tvSelectedNum;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View viewAlpha;
    /**
     * Parameters follow the alphabetical order of the field names, not the layout's order. A
     * subclass must pass each view in exactly this position, or a field would hold the wrong view.
     */
    protected DialogSelectedCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.constraintlayout.widget.ConstraintLayout linearLayoutCompat
        , android.widget.TextView tvSelectedCategory
        , android.widget.TextView tvSelectedNum
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.view.View view
        , android.view.View viewAlpha
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.linearLayoutCompat = linearLayoutCompat;
        this.tvSelectedCategory = tvSelectedCategory;
        this.tvSelectedNum = tvSelectedNum;
        this.tvTitle = tvTitle;
        this.view = view;
        this.viewAlpha = viewAlpha;
    }

    /**
     * root supplies the layout params; when attachToRoot is true, the inflated tree is also added
     * to root.
     */
    public static DialogSelectedCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSelectedCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSelectedCategoryBinding>inflateInternal(inflater, R.layout.dialog_selected_category, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * container or dialog itself.
     */
    public static DialogSelectedCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSelectedCategoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogSelectedCategoryBinding>inflateInternal(inflater, R.layout.dialog_selected_category, null, false, component);
    }
    /**
     * The view must come from the dialog_selected_category layout, since the result is cast to
     * this binding type.
     */
    public static DialogSelectedCategoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSelectedCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSelectedCategoryBinding)bind(component, view, R.layout.dialog_selected_category);
    }
}
