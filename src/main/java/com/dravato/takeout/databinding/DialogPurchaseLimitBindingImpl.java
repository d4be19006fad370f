/*
 * Connects the views of dialog_purchase_limit to the fields of DialogPurchaseLimitBinding. The
 * public constructor has mapBindings walk the root and fill a 24-slot array, using sViewsWithIds
 * to put each view with a listed id in its slot. The private constructor then casts each slot to
 * its field's type in parameter order, clears the root's tag, records the binding on the root and
 * marks it dirty. No variables or observed fields exist, so the dirty flag, guarded by the
 * instance's monitor, is the only state, and executeBindings only resets it.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class DialogPurchaseLimitBindingImpl extends DialogPurchaseLimitBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 23 are keyed by view id; slot 0 is kept for the root, which is why
        // mapBindings is asked for 24 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.cl_00, 4);
        sViewsWithIds.put(R.id.btn_00, 5);
        sViewsWithIds.put(R.id.tv_00, 6);
        // Example: et_00 maps to slot 7, and the private constructor casts bindings[7] to
        // BLEditText and passes it as et00.
        sViewsWithIds.put(R.id.et_00, 7);
        sViewsWithIds.put(R.id.tv_empty_00, 8);
        sViewsWithIds.put(R.id.cl_01, 9);
        sViewsWithIds.put(R.id.btn_01, 10);
        sViewsWithIds.put(R.id.tv_01, 11);
        sViewsWithIds.put(R.id.et_01, 12);
        sViewsWithIds.put(R.id.tv_empty_01, 13);
        sViewsWithIds.put(R.id.cl_02, 14);
        sViewsWithIds.put(R.id.btn_02, 15);
        sViewsWithIds.put(R.id.tv_02, 16);
        sViewsWithIds.put(R.id.et_02, 17);
        sViewsWithIds.put(R.id.tv_empty_02, 18);
        sViewsWithIds.put(R.id.cl_03, 19);
        sViewsWithIds.put(R.id.btn_03, 20);
        sViewsWithIds.put(R.id.tv_03, 21);
        sViewsWithIds.put(R.id.et_03, 22);
        sViewsWithIds.put(R.id.tv_empty_03, 23);
    }

    public DialogPurchaseLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 24 must stay one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialogPurchaseLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast's position must match the parent constructor's parameter order; bindings[0] is
        // the root and becomes linearLayoutCompat.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.noober.background.view.BLEditText) bindings[7]
            , (com.noober.background.view.BLEditText) bindings[12]
            , (com.noober.background.view.BLEditText) bindings[17]
            , (com.noober.background.view.BLEditText) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the root view's tag once mapBindings has finished with it.
        this.linearLayoutCompat.setTag(null);
        setRootTag(root);
        // Leaves the dirty flag at 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only one used, as there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is never kept, yet true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields given to the base class, nothing is observed, so no field change can
        // ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag makes hasPendingBindings
            // report false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
