/*
 * Connects an inflated dialog_service_fee view tree to the seventeen fields of
 * DialogServiceFeeBinding. mapBindings fills an eighteen-slot array from the id table, and the
 * private constructor casts each slot into the parent parameter that wants it. invalidateAll
 * queues one pass, which only clears mDirtyFlags because no variables or observed fields exist.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class DialogServiceFeeBindingImpl extends DialogServiceFeeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root FrameLayout, so the seventeen ids use slots 1 to 17 in
        // the order they appear below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.linearLayoutCompat, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.view_alpha, 5);
        sViewsWithIds.put(R.id.tv_total_service_fee, 6);
        sViewsWithIds.put(R.id.tv_original_price_title, 7);
        sViewsWithIds.put(R.id.tv_original_price, 8);
        sViewsWithIds.put(R.id.tv_package_fee_title, 9);
        sViewsWithIds.put(R.id.tv_package_fee, 10);
        sViewsWithIds.put(R.id.tv_tax_rate_title, 11);
        sViewsWithIds.put(R.id.tv_tax_rate, 12);
        sViewsWithIds.put(R.id.tv_service_fee_rate_title, 13);
        sViewsWithIds.put(R.id.tv_service_fee_rate, 14);
        sViewsWithIds.put(R.id.view_alpha_1, 15);
        sViewsWithIds.put(R.id.tv_service_fee_title, 16);
        sViewsWithIds.put(R.id.tv_service_fee, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogServiceFeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the top slot, 17, plus one; a new id needs a table entry and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogServiceFeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts jump between slots to match the parent's alphabetical parameters. For example,
        // bindings[8], registered under R.id.tv_original_price, comes third as tvOriginalPrice,
        // and bindings[17] becomes tvServiceFee.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any non-zero value means a rebind is pending.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is written, so a pass just zeroes the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
