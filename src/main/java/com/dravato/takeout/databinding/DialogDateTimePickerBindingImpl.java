/*
 * Binds the date/time picker dialog layout to its typed view fields. The public constructor has
 * mapBindings gather six views into an array: slot 0 is the root ConstraintLayout and slots 1 to 5
 * come from the id table. The private constructor then passes them to the superclass in its field
 * order. All state is one dirty-flag word: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.dravato.takeout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogDateTimePickerBindingImpl extends DialogDateTimePickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array, and these numbers must match the indices
        // cast in the private constructor. For example, confirm_action lands in slot 3, which
        // becomes the second text-view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravato.takeout.R.id.selectTime, 1);
        sViewsWithIds.put(com.dravato.takeout.R.id.cancel_action, 2);
        sViewsWithIds.put(com.dravato.takeout.R.id.confirm_action, 3);
        sViewsWithIds.put(com.dravato.takeout.R.id.line, 4);
        sViewsWithIds.put(com.dravato.takeout.R.id.dateTimePicker, 5);
    }

    public DialogDateTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers the root in slot 0 plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogDateTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked and onFieldChange is
        // never needed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.loper7.date_time_picker.DateTimePicker) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clearing the root's tag keeps it from being read as a binding tag again once mapping is
        // done.
        this.linearLayoutCompat.setTag(null);
        // setRootTag links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting the flag to 1 overwrites the all-ones initial value, so after construction
            // exactly one bit is pending.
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
        // No expressions are bound here, so a rebind only clears the flags, and hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
