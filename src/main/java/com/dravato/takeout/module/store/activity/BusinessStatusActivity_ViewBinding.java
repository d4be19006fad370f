/*
 * Connects BusinessStatusActivity's annotated fields and its onClick handler to views in its
 * layout. The constructor looks up each view by id and stores it in the activity's field. For the
 * four panels and the back button it also installs a listener that forwards to the activity's
 * onClick, and it keeps its own references to those views so unbind can detach the listeners.
 * unbind nulls the activity's fields and may run only once.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class BusinessStatusActivity_ViewBinding implements Unbinder {
    /**
     * Stays set between construction and unbind; unbind clears it first and uses a null value to
     * detect a second call.
     */
    private BusinessStatusActivity target;

    /**
     * These references are kept only so unbind can remove the click listeners; four of them are
     * also copied into the activity's fields.
     */
    private View clOperateOpenView;
    private View clOperateRestView;
    private View clDataNewView;
    private View clAddPeriodView;
    private View navigationBackView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    public BusinessStatusActivity_ViewBinding(BusinessStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessStatusActivity_ViewBinding(final BusinessStatusActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws, and the quoted text names the field in the error
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'tvTitle'", TextView.class);
        target.btnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'btnOperate'", AppCompatButton.class);
        target.btnRest = Utils.findRequiredViewAsType(source, R.id.btn_rest, "field 'btnRest'", AppCompatButton.class);
        target.tvOperateHint = Utils.findRequiredViewAsType(source, R.id.tv_operate_hint, "field 'tvOperateHint'", AppCompatTextView.class);
        target.tvRestHint = Utils.findRequiredViewAsType(source, R.id.tv_rest_hint, "field 'tvRestHint'", AppCompatTextView.class);
        target.tvSuspendingTitle = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_title, "field 'tvSuspendingTitle'", AppCompatTextView.class);
        target.tvSuspendingTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_title_hint, "field 'tvSuspendingTitleHint'", AppCompatTextView.class);
        target.tvSuspendBusinessStartTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_start_time_hint, "field 'tvSuspendBusinessStartTimeHint'", AppCompatTextView.class);
        target.tvSuspendBusinessEndTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_suspend_business_end_time_hint, "field 'tvSuspendBusinessEndTimeHint'", AppCompatTextView.class);
        View view;
        // The same view serves as both a field and a click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.cl_operate_open, "field 'clOperateOpen' and method 'onClick'");
        target.clOperateOpen = Utils.castView(view, R.id.cl_operate_open, "field 'clOperateOpen'", ConstraintLayout.class);
        clOperateOpenView = view;
        // A debouncing listener drops a repeat click that arrives before the first one is handled,
        // so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_operate_rest, "field 'clOperateRest' and method 'onClick'");
        target.clOperateRest = Utils.castView(view, R.id.cl_operate_rest, "field 'clOperateRest'", ConstraintLayout.class);
        clOperateRestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_data_new, "field 'clDataNew' and method 'onClick'");
        target.clDataNew = Utils.castView(view, R.id.cl_data_new, "field 'clDataNew'", ConstraintLayout.class);
        clDataNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_add_period, "field 'clAddPeriod' and method 'onClick'");
        target.clAddPeriod = Utils.castView(view, R.id.cl_add_period, "field 'clAddPeriod'", ConstraintLayout.class);
        clAddPeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The plain View type needs no cast, since only its background color is changed.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // The back button has no field; its listener is the only binding.
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        navigationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BusinessStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnOperate = null;
        target.btnRest = null;
        target.tvOperateHint = null;
        target.tvRestHint = null;
        target.tvSuspendingTitle = null;
        target.tvSuspendingTitleHint = null;
        target.tvSuspendBusinessStartTimeHint = null;
        target.tvSuspendBusinessEndTimeHint = null;
        target.clOperateOpen = null;
        target.clOperateRest = null;
        target.clDataNew = null;
        target.clAddPeriod = null;
        target.viewLine = null;

        // Removing listeners stops the views from holding callbacks that reference the activity
        // after unbind.
        clOperateOpenView.setOnClickListener(null);
        clOperateOpenView = null;
        clOperateRestView.setOnClickListener(null);
        clOperateRestView = null;
        clDataNewView.setOnClickListener(null);
        clDataNewView = null;
        clAddPeriodView.setOnClickListener(null);
        clAddPeriodView = null;
        navigationBackView.setOnClickListener(null);
        navigationBackView = null;
    }
}
