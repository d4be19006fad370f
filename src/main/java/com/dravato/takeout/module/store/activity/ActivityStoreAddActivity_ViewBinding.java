/*
 * Binds the views of an ActivityStoreAddActivity layout into that activity's fields and routes
 * clicks on six of them to its onClick method. The two-argument constructor looks up each view by
 * id under a source view, casts it where the field needs a specific type, and stores it on the
 * target. For clickable views it also keeps its own reference, so unbind can detach the listener
 * later. unbind nulls every target field and every listener, and it may run only once per binding.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

/**
 * Keeps the target and the clicked views between construction and unbind, so the same instance
 * must be used for both.
 */
public class ActivityStoreAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as proof that the bindings were
     * already cleared.
     */
    private ActivityStoreAddActivity target;

    /**
     * These six references exist only so unbind can remove click listeners; the back and submit
     * buttons have no target field, so these are the only handles to them.
     */
    private View viewIgvAdd;
    private View viewIgvTimeStart;
    private View viewIgvPlatfromSubsidy;
    private View viewIgvTimeEnd;
    private View viewNavigationBackBtn;
    private View viewSubmitBtn;

    public ActivityStoreAddActivity_ViewBinding(ActivityStoreAddActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityStoreAddActivity_ViewBinding(final ActivityStoreAddActivity target, View source) {
        this.target = target;

        View view;
        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        target.txt_date_title = Utils.findRequiredViewAsType(source, R.id.txt_date_title, "field 'txt_date_title'", TextView.class);
        target.txt_time_start = Utils.findRequiredViewAsType(source, R.id.txt_time_start, "field 'txt_time_start'", TextView.class);
        // The view is found and cast in two steps because the uncast View is reused below for the
        // listener and for viewIgvTimeStart; a missing id or wrong type fails with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.igv_time_start, "field 'igv_time_start' and method 'onClick'");
        target.igv_time_start = Utils.castView(view, R.id.igv_time_start, "field 'igv_time_start'", ImageView.class);
        viewIgvTimeStart = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one it
        // accepted, so a quick double tap reaches target.onClick once; every listener here passes
        // the clicked view, so onClick must tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txt_time_end = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txt_time_end'", TextView.class);
        view = Utils.findRequiredView(source, R.id.igv_time_end, "field 'igv_time_end' and method 'onClick'");
        target.igv_time_end = Utils.castView(view, R.id.igv_time_end, "field 'igv_time_end'", ImageView.class);
        viewIgvTimeEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Container views are bound as plain View without a cast, so the target field only needs
        // to be typed View.
        target.cl_first_order_dicount = Utils.findRequiredView(source, R.id.cl_first_order_dicount, "field 'cl_first_order_dicount'");
        target.edit_first_order_discount = Utils.findRequiredViewAsType(source, R.id.edit_first_order_discount, "field 'edit_first_order_discount'", EditText.class);
        target.txt_money_first_order_discount = Utils.findRequiredViewAsType(source, R.id.txt_money_first_order_discount, "field 'txt_money_first_order_discount'", TextView.class);
        target.cl_full_reduction = Utils.findRequiredView(source, R.id.cl_full_reduction, "field 'cl_full_reduction'");
        // igv_add follows the same find, cast, keep and listen sequence as the time icons.
        view = Utils.findRequiredView(source, R.id.igv_add, "field 'igv_add' and method 'onClick'");
        target.igv_add = Utils.castView(view, R.id.igv_add, "field 'igv_add'", ImageView.class);
        viewIgvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_full_reduction = Utils.findRequiredViewAsType(source, R.id.rv_full_reduction, "field 'rv_full_reduction'", RecyclerView.class);
        target.txt_activity_budget_hine = Utils.findRequiredViewAsType(source, R.id.txt_activity_budget_hine, "field 'txt_activity_budget_hine'", TextView.class);
        target.edit_store_budget = Utils.findRequiredViewAsType(source, R.id.edit_store_budget, "field 'edit_store_budget'", EditText.class);
        target.txt_money_store_budget = Utils.findRequiredViewAsType(source, R.id.txt_money_store_budget, "field 'txt_money_store_budget'", TextView.class);
        target.cl_platfrom_subsidy = Utils.findRequiredView(source, R.id.cl_platfrom_subsidy, "field 'cl_platfrom_subsidy'");
        view = Utils.findRequiredView(source, R.id.igv_platfrom_subsidy, "field 'igv_platfrom_subsidy' and method 'onClick'");
        target.igv_platfrom_subsidy = Utils.castView(view, R.id.igv_platfrom_subsidy, "field 'igv_platfrom_subsidy'", ImageView.class);
        viewIgvPlatfromSubsidy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_store_budget = Utils.findRequiredView(source, R.id.ll_store_budget, "field 'll_store_budget'");
        target.igv_store_budget_line = Utils.findRequiredViewAsType(source, R.id.igv_store_budget_line, "field 'igv_store_budget_line'", ImageView.class);
        target.ll_cost_allocation = Utils.findRequiredView(source, R.id.ll_cost_allocation, "field 'll_cost_allocation'");
        target.edt_store = Utils.findRequiredViewAsType(source, R.id.edt_store, "field 'edt_store'", EditText.class);
        target.edt_platform = Utils.findRequiredViewAsType(source, R.id.edt_platform, "field 'edt_platform'", EditText.class);
        // Only a listener is attached here; the target gets no field for the back button, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        viewNavigationBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button is handled like the back button: no target field, only viewSubmitBtn
        // and a click forwarded to onClick.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityStoreAddActivity target = this.target;
        // A second call throws instead of silently passing, because the target was already nulled
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later unbind fails fast, even if a step below
        // throws.
        this.target = null;

        // Nulling the fields lets the views be released while the activity object still exists,
        // and any later use of them fails with a NullPointerException.
        target.navigation_tv_title = null;
        target.txt_date_title = null;
        target.txt_time_start = null;
        target.igv_time_start = null;
        target.txt_time_end = null;
        target.igv_time_end = null;
        target.cl_first_order_dicount = null;
        target.edit_first_order_discount = null;
        target.txt_money_first_order_discount = null;
        target.cl_full_reduction = null;
        target.igv_add = null;
        target.rv_full_reduction = null;
        target.txt_activity_budget_hine = null;
        target.edit_store_budget = null;
        target.txt_money_store_budget = null;
        target.cl_platfrom_subsidy = null;
        target.igv_platfrom_subsidy = null;
        target.ll_store_budget = null;
        target.igv_store_budget_line = null;
        target.ll_cost_allocation = null;
        target.edt_store = null;
        target.edt_platform = null;

        // Removing each listener drops the anonymous class, which captured target, from views that
        // may outlive the activity; the stored references are then nulled because they have no
        // other use.
        viewIgvTimeStart.setOnClickListener(null);
        viewIgvTimeStart = null;
        viewIgvTimeEnd.setOnClickListener(null);
        viewIgvTimeEnd = null;
        viewIgvAdd.setOnClickListener(null);
        viewIgvAdd = null;
        viewIgvPlatfromSubsidy.setOnClickListener(null);
        viewIgvPlatfromSubsidy = null;
        viewNavigationBackBtn.setOnClickListener(null);
        viewNavigationBackBtn = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
