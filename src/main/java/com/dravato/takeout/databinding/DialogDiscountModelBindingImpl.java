/*
 * Concrete binding for the discount dialog. mapBindings fills a 16-slot array from the id table
 * plus the root, and the private constructor casts each slot to the type the superclass expects.
 * The root LinearLayoutCompat in slot 0 becomes the public linearLayoutCompat field. A single
 * dirty-flag word tracks whether a rebind is pending: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it, each under a lock on this.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogDiscountModelBindingImpl extends DialogDiscountModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 hold the discount group and slots 10 to 15 the sale group. For example,
        // et_sale goes to slot 13, which is cast to BLEditText and passed as etSale.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_cancel, 1);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_title, 2);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_confirm, 3);
        sViewsWithIds.put(com.dravato.takeout.R.id.cl_discount, 4);
        sViewsWithIds.put(com.dravato.takeout.R.id.btn_discount, 5);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_discount, 6);
        sViewsWithIds.put(com.dravato.takeout.R.id.et_discount, 7);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_discount_symbol, 8);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_discount_empty, 9);
        sViewsWithIds.put(com.dravato.takeout.R.id.cl_sale, 10);
        sViewsWithIds.put(com.dravato.takeout.R.id.btn_sale, 11);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_sale, 12);
        sViewsWithIds.put(com.dravato.takeout.R.id.et_sale, 13);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_sale_symbol, 14);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_sale_empty, 15);
    }

    public DialogDiscountModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root in slot 0 plus the fifteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogDiscountModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order. tvTitle comes last from slot 2, even though
        // its id is second in the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.noober.background.view.BLEditText) bindings[7]
            , (com.noober.background.view.BLEditText) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Slot 0 is the root, so clearing this field's tag clears the root's tag once mapping is
        // done.
        this.linearLayoutCompat.setTag(null);
        setRootTag(root);
        // The initial all-ones flag value is replaced with 1 here, leaving one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock on this keeps this write in step with the reads and resets in the other
            // flag methods.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id by returning true and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, since the local field count passed to the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the only work is clearing the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
