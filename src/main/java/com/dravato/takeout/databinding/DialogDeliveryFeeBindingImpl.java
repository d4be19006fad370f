/*
 * Concrete binding for the delivery-fee dialog. It maps eighteen ids plus the root into a 19-slot
 * array and hands the typed views to DialogDeliveryFeeBinding. Unlike the public root fields in
 * other dialogs, the root here is a FrameLayout kept in a private field. One dirty-flag word
 * records pending work: the constructor's invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogDeliveryFeeBindingImpl extends DialogDeliveryFeeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here must match the indices cast in the private constructor. For
        // example, tv_user_actual_pay goes to slot 18, which becomes the tvUserActualPay argument,
        // and view_alpha_1 goes to slot 16, which becomes viewAlpha1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravato.takeout.R.id.view, 1);
        sViewsWithIds.put(com.dravato.takeout.R.id.linearLayoutCompat, 2);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_title, 3);
        sViewsWithIds.put(com.dravato.takeout.R.id.iv_close, 4);
        sViewsWithIds.put(com.dravato.takeout.R.id.view_alpha, 5);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_user_distance_title, 6);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_user_distance, 7);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_fee_origin_title, 8);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_fee_origin, 9);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_fee_reduction_title, 10);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_fee_reduction, 11);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_platform_allocation_title, 12);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_platform_allocation, 13);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_store_allocation_title, 14);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_store_allocation, 15);
        sViewsWithIds.put(com.dravato.takeout.R.id.view_alpha_1, 16);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_user_actual_pay_title, 17);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_user_actual_pay, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogDeliveryFeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root in slot 0 plus the eighteen table entries in slots 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogDeliveryFeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order. That is why
        // linearLayoutCompat comes from slot 2 and tvTitle from slot 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[16]
            );
        // Slot 0 holds the root FrameLayout, which has no superclass field, so it is kept here and
        // its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This ties the binding to the root view so it can be found from that view later.
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flag value with 1, so a rebind is pending
        // from construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag under the lock keeps it consistent with hasPendingBindings and
            // executeBindings, which also lock on this.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind has been requested and not yet carried out.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields whose changes could require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing bindings only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
