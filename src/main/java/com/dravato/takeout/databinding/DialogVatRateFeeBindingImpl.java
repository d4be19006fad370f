/*
 * Binds the dialog_vat_rate_fee layout, which declares no data variables. The static table gives
 * six view IDs their slots, and mapBindings fills a seven-entry array with slot 0 for the root.
 * The private constructor passes the found views to the parent. After construction the only state
 * is a dirty flag: invalidateAll raises it, executeBindings lowers it, and hasPendingBindings
 * reads it, all under the object's lock.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogVatRateFeeBindingImpl extends DialogVatRateFeeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root. For example, tv_formula is slot
        // 6, which the constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravato.takeout.R.id.view, 1);
        sViewsWithIds.put(com.dravato.takeout.R.id.linearLayoutCompat, 2);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_title, 3);
        sViewsWithIds.put(com.dravato.takeout.R.id.iv_close, 4);
        sViewsWithIds.put(com.dravato.takeout.R.id.view_alpha, 5);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_formula, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogVatRateFeeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is six mapped views plus the root, and must stay at least one above the
        // largest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogVatRateFeeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor's parameters, so slot 6 (tv_formula) is passed
        // third, between the layout container and the title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag once mapping has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and asks for the first pass, which only clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices since no variables exist. Any non-zero value means a pass
                // is due.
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
        // Returns true for any variable id without storing it, because the layout binds nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every notification falls through to false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Lowering the flag is the whole pass, because no view values are computed here.
            mDirtyFlags = 0;
        }
    }
}
