/*
 * Binds a dialog layout that declares no data variables. The public constructor uses the static ID
 * table to look up seventeen views plus the root FrameLayout, and the private constructor hands
 * those views to the parent. After that the class only tracks whether a binding pass is pending:
 * invalidateAll sets the dirty flag and executeBindings clears it, both under the object's own
 * lock, so the two can be called from different threads.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogStoreEstimatedIncomeBindingImpl extends DialogStoreEstimatedIncomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so
        // tv_customer_payment, for example, lands in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravato.takeout.R.id.view, 1);
        sViewsWithIds.put(com.dravato.takeout.R.id.linearLayoutCompat, 2);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_title, 3);
        sViewsWithIds.put(com.dravato.takeout.R.id.iv_close, 4);
        sViewsWithIds.put(com.dravato.takeout.R.id.view_alpha, 5);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_total_store_estimated_income, 6);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_customer_payment_title, 7);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_customer_payment, 8);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_platform_discount_title, 9);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_platform_discount, 10);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_service_fee_title, 11);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_service_fee, 12);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_fee_title, 13);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_delivery_fee, 14);
        sViewsWithIds.put(com.dravato.takeout.R.id.view_alpha_1, 15);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_store_estimated_income_title, 16);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_store_estimated_income, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogStoreEstimatedIncomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the array size. It must stay one more than the highest slot in the table (17)
        // so that every mapped view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogStoreEstimatedIncomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 4
        // (iv_close) comes first. A mismatch would put a view in the wrong field or fail its cast.
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            );
        // Slot 0 is the layout's root view. Its lookup tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass. hasPendingBindings reports true until executeBindings
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is ever used because nothing is bound. Any non-zero value counts as
                // a pending pass.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
