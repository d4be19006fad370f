/*
 * Binds the order-bill details screen's views and click handlers from its layout, then releases
 * them again. The one-argument constructor passes the activity's window decor view to the
 * two-argument one. That constructor looks up ten TextViews and stores them straight into the
 * activity's fields. It also keeps the back button and the order row as private fields, so unbind
 * can detach their listeners. It wraps both clicks in debouncing listeners that call the
 * activity's single onClick. unbind then nulls every field it set, so it must run once, after
 * construction.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class OrderBillDetailsActivity_ViewBinding implements Unbinder {
    private OrderBillDetailsActivity target;

    private View navigationBackBtnView;
    private View clOrderView;

    /**
     * Searches the whole window hierarchy, so it only works once the activity's content view has
     * been set.
     */
    public OrderBillDetailsActivity_ViewBinding(OrderBillDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderBillDetailsActivity_ViewBinding(final OrderBillDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView; the quoted field
        // name is used in that error message.
        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        target.txt_actual_payment = Utils.findRequiredViewAsType(source, R.id.txt_actual_payment, "field 'txt_actual_payment'", TextView.class);
        target.txt_plarfrom_discount = Utils.findRequiredViewAsType(source, R.id.txt_plarfrom_discount, "field 'txt_plarfrom_discount'", TextView.class);
        target.txt_plarfrom_deliver = Utils.findRequiredViewAsType(source, R.id.txt_plarfrom_deliver, "field 'txt_plarfrom_deliver'", TextView.class);

        // The pay-title and pay fields are read from ids spelled "platform", while the field names
        // keep the spelling "plarfrom".
        target.txt_plarfrom_pay_title = Utils.findRequiredViewAsType(source, R.id.txt_platform_pay_title, "field 'txt_plarfrom_pay_title'", TextView.class);
        target.txt_plarfrom_pay = Utils.findRequiredViewAsType(source, R.id.txt_platform_pay, "field 'txt_plarfrom_pay'", TextView.class);

        target.txt_estimated_income = Utils.findRequiredViewAsType(source, R.id.txt_estimated_income, "field 'txt_estimated_income'", TextView.class);
        target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
        target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
        target.txt_comtime = Utils.findRequiredViewAsType(source, R.id.txt_comtime, "field 'txt_comtime'", TextView.class);

        View view;
        // Both clickable views are routed to target.onClick, so that method tells them apart by
        // the view id it receives.
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        navigationBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.cl_order, "method 'onClick'");
        clOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        OrderBillDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigation_tv_title = null;

        target.txt_actual_payment = null;
        target.txt_plarfrom_discount = null;
        target.txt_plarfrom_deliver = null;

        target.txt_plarfrom_pay_title = null;
        target.txt_plarfrom_pay = null;

        target.txt_estimated_income = null;
        target.txt_num = null;
        target.txt_time = null;
        target.txt_comtime = null;

        // The listeners are cleared as well as the references, so the retained views no longer
        // hold the anonymous listeners, which capture the activity.
        navigationBackBtnView.setOnClickListener(null);
        navigationBackBtnView = null;
        clOrderView.setOnClickListener(null);
        clOrderView = null;
    }
}
