/*
 * Binds the dialog's views by id and routes clicks on all four buttons to the dialog's onClick. It
 * keeps references to those views so unbind can undo the wiring. The constructor fills the
 * dialog's three view fields and installs click listeners. unbind clears those fields, removes the
 * listeners and drops the stored views. unbind may run only once per binding, because a second
 * call finds target null and throws.
 */
package com.dravato.takeout.module.order.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class RejectRefundDialog_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as cleared.
     */
    private RejectRefundDialog target;

    private View btn00View;
    private View btn01View;
    private View rightBtnView;
    private View leftBtnView;

    public RejectRefundDialog_ViewBinding(final RejectRefundDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, so the layout must contain
        // every id bound here.
        view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
        target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", TextView.class);
        btn00View = view;
        // DebouncingOnClickListener suppresses clicks fired in quick succession before forwarding
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_01, "field 'btn_01' and method 'onClick'");
        target.btn_01 = Utils.castView(view, R.id.btn_01, "field 'btn_01'", TextView.class);
        btn01View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.reasonEditText = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonEditText'", EditText.class);
        // right_btn and left_btn get no field on the dialog. Only their views are kept here, so
        // unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
        leftBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RejectRefundDialog target = this.target;
        // This guards against a second unbind after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_00 = null;
        target.btn_01 = null;
        target.reasonEditText = null;

        btn00View.setOnClickListener(null);
        btn00View = null;
        btn01View.setOnClickListener(null);
        btn01View = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        leftBtnView.setOnClickListener(null);
        leftBtnView = null;
    }
}
