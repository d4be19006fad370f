/*
 * Creates the full-reduction detail binding from an inflated root. The constructor resolves
 * fifteen view ids to array slots, casts the views and passes them to
 * LayoutFullReductionDetailBinding in its parameter order, then marks a rebind as pending. There
 * are no variables or observable fields, so the rebind pass only clears the dirty flag.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class LayoutFullReductionDetailBindingImpl extends LayoutFullReductionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots run from 1 to 15 with slot 0 taken by the root, so the array given to the constructor
     * has 16 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_base_info, 1);
        sViewsWithIds.put(R.id.tv_base_info_title, 2);
        sViewsWithIds.put(R.id.tv_activity_status, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.tv_activity_id_title, 5);
        sViewsWithIds.put(R.id.tv_activity_id, 6);
        sViewsWithIds.put(R.id.iv_copy_activity_id, 7);
        sViewsWithIds.put(R.id.tv_activity_date_title, 8);
        sViewsWithIds.put(R.id.tv_activity_date, 9);
        sViewsWithIds.put(R.id.tv_cost_allocation_title, 10);
        sViewsWithIds.put(R.id.tv_cost_allocation, 11);
        sViewsWithIds.put(R.id.cl_activity_content, 12);
        sViewsWithIds.put(R.id.tv_activity_content_title, 13);
        sViewsWithIds.put(R.id.v_divider1, 14);
        sViewsWithIds.put(R.id.linearLayout, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutFullReductionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 here must equal the highest slot in the table plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutFullReductionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, tv_activity_id is slot 6 but
        // bindings[6] is passed eighth, landing in tvActivityId. Slot 15 is cast to LinearLayout,
        // so a view of another type at that id would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding as the root's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first pass runs even though nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because the binding registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is evaluated here. Resetting the flag makes hasPendingBindings return false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
