/*
 * Builds a DialogCustomerServerBinding by mapping an inflated view tree into a twenty-one-slot
 * array and handing each slot, cast, to the base constructor. Unlike
 * DialogBottomCommonBindingImpl, the layout root is itself the ConstraintLayout field
 * linearLayoutCompat, so no separate root field is kept. After construction the binding tags the
 * root and schedules one rebind. The layout binds no variables and observes no fields, so that
 * rebind only clears the dirty flag.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class DialogCustomerServerBindingImpl extends DialogCustomerServerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view with an id its slot; slots 1 to 20 are taken, and slot 0, absent here, is the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.view_alpha, 3);
    sViewsWithIds.put(R.id.cl_channel, 4);
    sViewsWithIds.put(R.id.guideline, 5);
    sViewsWithIds.put(R.id.cl_telegram, 6);
    sViewsWithIds.put(R.id.iv_telegram, 7);
    sViewsWithIds.put(R.id.tv_template, 8);
    sViewsWithIds.put(R.id.tv_template_hint, 9);
    sViewsWithIds.put(R.id.cl_customer_server, 10);
    sViewsWithIds.put(R.id.iv_customer_server, 11);
    sViewsWithIds.put(R.id.tv_customer_server, 12);
    sViewsWithIds.put(R.id.tv_customer_server_hint, 13);
    sViewsWithIds.put(R.id.cl_customer, 14);
    sViewsWithIds.put(R.id.iv_cellcard, 15);
    sViewsWithIds.put(R.id.tv_cellcard, 16);
    sViewsWithIds.put(R.id.iv_metfone, 17);
    sViewsWithIds.put(R.id.tv_metfone, 18);
    sViewsWithIds.put(R.id.iv_smart, 19);
    sViewsWithIds.put(R.id.tv_smart, 20);
  }

  public DialogCustomerServerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots: the root at 0 and the twenty ids from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private DialogCustomerServerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers here must agree with the table. For example, cl_channel is put at 4, so
    // bindings[4] becomes clChannel, the first view argument. A cast fails at runtime if a view in
    // the layout changes type.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    // linearLayoutCompat came from slot 0, the root, so this clears the root's mapping tag before
    // setRootTag stores this binding on it.
    this.linearLayoutCompat.setTag(null);
    setRootTag(root);
    // Leaves the dirty flag at 0x1 so the first pass is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x1 is ever set, replacing the all-ones start value of mDirtyFlags; requestRebind
        // then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial all-ones, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id without storing anything; there are no variables to assign.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observable is registered and there is never a change to
    // report.
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass just zeroes the flags under the lock shared with
      // invalidateAll and hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
