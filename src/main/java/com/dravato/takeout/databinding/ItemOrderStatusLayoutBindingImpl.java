/*
 * Fills the fields of ItemOrderStatusLayoutBinding from an inflated view tree. A static table maps
 * each view id to a slot in a 58-element array, and mapBindings walks the tree and stores each
 * matching view in its slot, with slot 0 holding the root LinearLayout. The private constructor
 * then casts the slots into the superclass constructor's argument order. The layout declares no
 * variables or observed fields, so the rebinding methods only manage one dirty flag: the
 * constructor's invalidateAll sets it, and executeBindings clears it.
 */
package com.dravato.takeout.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.R;

public class ItemOrderStatusLayoutBindingImpl extends ItemOrderStatusLayoutBinding  {

    /**
     * Null because no included layouts need bindings of their own, so mapBindings resolves views
     * by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id values to array slots 1 through 57; slot 0 is left for the root, which is why the
     * count passed to mapBindings is 58. Adding a view needs a new unused slot here, a larger
     * count and a matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_meal_out_time, 1);
        sViewsWithIds.put(R.id.tv_meal_out_time, 2);
        sViewsWithIds.put(R.id.cl_no_process, 3);
        sViewsWithIds.put(R.id.textView3, 4);
        sViewsWithIds.put(R.id.txt_index_order, 5);
        sViewsWithIds.put(R.id.tv_arrive_time, 6);
        sViewsWithIds.put(R.id.txt_as_soon_as, 7);
        sViewsWithIds.put(R.id.tv_late_to_pay, 8);
        sViewsWithIds.put(R.id.tvPickup, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.tv_speed_delivery, 11);
        sViewsWithIds.put(R.id.txt_order_state, 12);
        sViewsWithIds.put(R.id.tv_cancel_reason, 13);
        sViewsWithIds.put(R.id.iv_print, 14);
        sViewsWithIds.put(R.id.line_order, 15);
        sViewsWithIds.put(R.id.cl_order_status, 16);
        sViewsWithIds.put(R.id.tvPickupCode, 17);
        sViewsWithIds.put(R.id.tvPickupCodeTitle, 18);
        sViewsWithIds.put(R.id.tv_order_status, 19);
        sViewsWithIds.put(R.id.tv_meal_time, 20);
        sViewsWithIds.put(R.id.tv_prepare_time_out, 21);
        sViewsWithIds.put(R.id.btn_reject, 22);
        sViewsWithIds.put(R.id.btn_accept, 23);
        sViewsWithIds.put(R.id.line_rider, 24);
        sViewsWithIds.put(R.id.cl_delivery, 25);
        sViewsWithIds.put(R.id.tv_delivery_name, 26);
        sViewsWithIds.put(R.id.tv_delivery_type, 27);
        sViewsWithIds.put(R.id.tv_delivery_time, 28);
        sViewsWithIds.put(R.id.tv_delivery_time_out, 29);
        sViewsWithIds.put(R.id.iv_contact_rider, 30);
        sViewsWithIds.put(R.id.cl_customer, 31);
        sViewsWithIds.put(R.id.tv_customer_name, 32);
        sViewsWithIds.put(R.id.tv_order_count, 33);
        sViewsWithIds.put(R.id.tv_customer_phone, 34);
        sViewsWithIds.put(R.id.iv_contact_customer, 35);
        sViewsWithIds.put(R.id.ll_remark, 36);
        sViewsWithIds.put(R.id.tv_remark, 37);
        sViewsWithIds.put(R.id.tv_large_tip, 38);
        sViewsWithIds.put(R.id.cl_good_order, 39);
        sViewsWithIds.put(R.id.tv_good_tip, 40);
        sViewsWithIds.put(R.id.tv_goods, 41);
        sViewsWithIds.put(R.id.goods_recycler, 42);
        sViewsWithIds.put(R.id.lineGood, 43);
        sViewsWithIds.put(R.id.tv_customer_payment, 44);
        sViewsWithIds.put(R.id.tv_payment_method, 45);
        sViewsWithIds.put(R.id.tv_customer_payment_value, 46);
        sViewsWithIds.put(R.id.tv_estimated_income_title, 47);
        sViewsWithIds.put(R.id.tv_income, 48);
        sViewsWithIds.put(R.id.tv_settled_status_title, 49);
        sViewsWithIds.put(R.id.tv_settled_status, 50);
        sViewsWithIds.put(R.id.line, 51);
        sViewsWithIds.put(R.id.tv_order_num_tip, 52);
        sViewsWithIds.put(R.id.tv_order_time_tip, 53);
        sViewsWithIds.put(R.id.tv_order_num, 54);
        sViewsWithIds.put(R.id.tv_order_time, 55);
        sViewsWithIds.put(R.id.line1, 56);
        sViewsWithIds.put(R.id.tv_check_detail, 57);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOrderStatusLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array. For example, the view with id btn_accept lands in
        // bindings[23], and the private constructor then passes it as the btnAccept argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot of the view whose field comes next in the superclass parameter
     * list, so the indices jump: bindings[10] is barrier, bindings[23] is btnAccept and
     * bindings[22] is btnReject. A wrong index with a matching type binds the wrong view silently,
     * while a wrong type throws ClassCastException here. The 0 passed to super means no observed
     * fields are tracked.
     */
    private ItemOrderStatusLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.noober.background.view.BLTextView) bindings[23]
            , (com.noober.background.view.BLTextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (com.noober.background.view.BLConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.dravato.takeout.module.home.view.NoRecyclerView) bindings[42]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (com.noober.background.view.BLView) bindings[51]
            , (com.noober.background.view.BLView) bindings[56]
            , (com.noober.background.view.BLView) bindings[43]
            , (com.noober.background.view.BLView) bindings[15]
            , (com.noober.background.view.BLView) bindings[24]
            , (com.noober.background.view.BLLinearLayout) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (com.noober.background.view.BLTextView) bindings[29]
            , (com.noober.background.view.BLTextView) bindings[27]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[38]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (com.noober.background.view.BLTextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (com.noober.background.view.BLTextView) bindings[33]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[53]
            , (com.noober.background.view.BLTextView) bindings[45]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (com.noober.background.view.BLTextView) bindings[18]
            , (com.noober.background.view.BLTextView) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (com.noober.background.view.BLTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            );
        // The root has no entry in sViewsWithIds; mapBindings puts it in slot 0, and this cast
        // requires the layout's root element to remain a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Sets the dirty flag and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags starts with every bit set and is replaced here by 0x1, the only bit this
        // class uses. The lock matches the one that hasPendingBindings and executeBindings take
        // when they read or clear the flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the pass does not hold this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings runs, because the constructor
            // leaves the flag at 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the id and value are ignored and the method reports true
        // for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only clears the flag, which
        // turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
