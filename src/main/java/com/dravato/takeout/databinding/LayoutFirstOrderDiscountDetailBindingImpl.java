/*
 * Binds a fixed layout to typed view fields without evaluating any data expressions. The
 * constructor runs mapBindings over the view tree using the id-to-slot table from the static
 * block, casts each slot to its view type and passes the views to the superclass constructor.
 * Afterwards the dirty flag only records whether a rebind was requested, and executeBindings
 * clears it without setting any view values.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class LayoutFirstOrderDiscountDetailBindingImpl extends LayoutFirstOrderDiscountDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is reserved for the
     * root, so these ids fill slots 1 to 16.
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
        sViewsWithIds.put(R.id.tv_first_order_title, 15);
        sViewsWithIds.put(R.id.tv_first_order, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The count 17 is slot 0 for the root plus the 16 mapped ids, so it must grow whenever an id
     * is added to the table.
     */
    public LayoutFirstOrderDiscountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutFirstOrderDiscountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 12 is passed first
        // and slot 1 second. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[14]
            );
        // Slot 0 is the root. Its tag is cleared before setRootTag stores this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field initializer leaves the flag all ones, and this call narrows it to bit 0 before
     * asking the base class to schedule a rebind. The lock guards the flag against the reads in
     * hasPendingBindings and the reset in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Stores nothing and reports true for any variable id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, because the local field count of 0 means no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, so hasPendingBindings reports false until invalidateAll sets it again.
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
