/*
 * Builds the product-discount detail binding. A static table assigns thirty view ids to array
 * slots, mapBindings fills those slots from the root's tree, and the constructor casts each slot
 * and passes it to LayoutProductDiscountDetailBinding in its parameter order. The binding has no
 * variables or observable fields, so a rebind only resets the dirty flag that invalidateAll sets.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class LayoutProductDiscountDetailBindingImpl extends LayoutProductDiscountDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 30 are assigned here and slot 0 is left for the root, which is why the
     * constructor asks mapBindings for 31 entries.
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
        sViewsWithIds.put(R.id.tv_activity_title_title, 8);
        sViewsWithIds.put(R.id.tv_activity_title, 9);
        sViewsWithIds.put(R.id.tv_activity_date_title, 10);
        sViewsWithIds.put(R.id.tv_activity_date, 11);
        sViewsWithIds.put(R.id.tv_activity_cycle_title, 12);
        sViewsWithIds.put(R.id.tv_activity_cycle, 13);
        sViewsWithIds.put(R.id.tv_activity_time_title, 14);
        sViewsWithIds.put(R.id.tv_activity_time, 15);
        sViewsWithIds.put(R.id.tv_cost_allocation_title, 16);
        sViewsWithIds.put(R.id.tv_cost_allocation, 17);
        sViewsWithIds.put(R.id.tv_start_price_title, 18);
        sViewsWithIds.put(R.id.tv_start_price, 19);
        sViewsWithIds.put(R.id.tv_activity_menu_title, 20);
        sViewsWithIds.put(R.id.tv_activity_menu, 21);
        sViewsWithIds.put(R.id.cl_activity_rule, 22);
        sViewsWithIds.put(R.id.tv_activity_rule_title, 23);
        sViewsWithIds.put(R.id.v_divider1, 24);
        sViewsWithIds.put(R.id.tv_on_sale_model_title, 25);
        sViewsWithIds.put(R.id.tv_on_sale_model, 26);
        sViewsWithIds.put(R.id.tv_activity_limited_buy_title, 27);
        sViewsWithIds.put(R.id.tv_activity_limited_buy, 28);
        sViewsWithIds.put(R.id.tv_on_sale_limited_title, 29);
        sViewsWithIds.put(R.id.tv_on_sale_limited, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutProductDiscountDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 31 must stay one above the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutProductDiscountDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field-name order, not slot order. For example,
        // tv_start_price_title is slot 18, and bindings[18] is the last TextView argument, so it
        // lands in tvStartPriceTitle. Slot 22 is passed first, as clActivityRule.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[24]
            );
        // Slot 0 is the root layout. Its tag is cleared before setRootTag stores this binding on
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a pending rebind so the first pass runs after construction.
        invalidateAll();
    }

    /**
     * Narrows the all-ones initial flag to bit 0 under the lock, then asks the base class to
     * schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True exactly while the flag is nonzero, that is, between invalidateAll and the next
     * executeBindings.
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
     * Reports true for every variable id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, because no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, since this binding has no expressions to apply to views.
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
