/*
 * Maps an inflated dialog_date_or_time_picker tree into seven slots, casts each to the matching
 * DialogDateOrTimePickerBinding field, tags the root and schedules a first rebind. The root
 * ConstraintLayout sits in slot 0 and becomes linearLayoutCompat. No variables or observed fields
 * exist. The dirty flag therefore goes from all ones to 0x1 at construction and to 0 after the one
 * pass.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class DialogDateOrTimePickerBindingImpl extends DialogDateOrTimePickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 1 to 6; the root, in slot 0, is not listed.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.selectTime, 1);
    sViewsWithIds.put(R.id.cancel_action, 2);
    sViewsWithIds.put(R.id.confirm_action, 3);
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.datePicker, 5);
    sViewsWithIds.put(R.id.timePicker, 6);
  }

  public DialogDateOrTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogDateOrTimePickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Traced from the table, datePicker is put at 5 and timePicker at 6, so bindings[5] and
    // bindings[6] fill the third and last view arguments.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.loper7.date_time_picker.DateTimePicker) bindings[5]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (com.loper7.date_time_picker.DateTimePicker) bindings[6]
        );
    // Clears the root's mapping tag, then setRootTag records this binding on the root view.
    this.linearLayoutCompat.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag value set; requestRebind schedules the pass that clears it.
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
    // Returns true for any id and keeps nothing, as there is no variable to store.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to evaluate; the pass only zeroes the flags, so hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
