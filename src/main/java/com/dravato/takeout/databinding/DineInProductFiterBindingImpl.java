/*
 * Binds the dine_in_product_fiter layout, which declares no data variables. A static table assigns
 * nine view IDs to slots 1 to 9, and mapBindings fills a ten-entry array with the root FrameLayout
 * in slot 0. The private constructor hands the views to the parent in its parameter order.
 * Afterwards only a dirty flag remains: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, each under the object's lock.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DineInProductFiterBindingImpl extends DineInProductFiterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order follows the layout, while the parent's parameters list the buttons first. For
        // example, btn_confirm_fiter is slot 8 but is passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravato.takeout.R.id.view, 1);
        sViewsWithIds.put(com.dravato.takeout.R.id.tv_publish_status, 2);
        sViewsWithIds.put(com.dravato.takeout.R.id.radioGroup_publish, 3);
        sViewsWithIds.put(com.dravato.takeout.R.id.radio_button_publish_1, 4);
        sViewsWithIds.put(com.dravato.takeout.R.id.radio_button_publish_2, 5);
        sViewsWithIds.put(com.dravato.takeout.R.id.radio_button_publish_3, 6);
        sViewsWithIds.put(com.dravato.takeout.R.id.btn_reset_fiter, 7);
        sViewsWithIds.put(com.dravato.takeout.R.id.btn_confirm_fiter, 8);
        sViewsWithIds.put(com.dravato.takeout.R.id.guideline, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // all bits set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DineInProductFiterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is nine mapped views plus the root, so it covers slot 9 (guideline).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DineInProductFiterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. The casts must match each slot's real view type, such
        // as slots 4 to 6 for RadioButton.
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLTextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so the same instance is found from that view later.
        setRootTag(root);
        // Raises the dirty flag and requests the first pass, so hasPendingBindings is true until
        // it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is needed without variables, and any non-zero value means pending.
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
        // Accepts every variable id by returning true without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so each change notification returns false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The pass writes nothing into views. Resetting the flag to zero makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
