/*
 * Connects DisplayDialog to its inflated layout. The constructor looks up each of the nine
 * clickable views and stores the four buttons in the dialog's fields. Every click on any of the
 * nine goes to the dialog's single onClick handler through a debouncing listener. The view
 * references are kept here so that unbind can later detach each listener and clear the dialog's
 * button fields. Each binding instance can be unbound only once.
 */
package com.dravato.takeout.module.store.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class DisplayDialog_ViewBinding implements Unbinder {
    private DisplayDialog target;

    private View btn00View;
    private View btn11View;
    private View btn22View;
    private View btn33View;
    private View reLl00View;
    private View reLl11View;
    private View reLl22View;
    private View reLl33View;
    private View btnCancleView;

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind time,
     * with the description naming the field or method that needed it.
     */
    public DisplayDialog_ViewBinding(final DisplayDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_00, "field 'btn_00' and method 'onClick'");
        target.btn_00 = Utils.castView(view, R.id.btn_00, "field 'btn_00'", Button.class);
        btn00View = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap does not run onClick twice while the dialog is
        // closing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_11, "field 'btn_11' and method 'onClick'");
        target.btn_11 = Utils.castView(view, R.id.btn_11, "field 'btn_11'", Button.class);
        btn11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_22, "field 'btn_22' and method 'onClick'");
        target.btn_22 = Utils.castView(view, R.id.btn_22, "field 'btn_22'", Button.class);
        btn22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_33, "field 'btn_33' and method 'onClick'");
        target.btn_33 = Utils.castView(view, R.id.btn_33, "field 'btn_33'", Button.class);
        btn33View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four rows only carry a click handler; they have no field on the dialog, so no cast
        // or assignment is needed.
        view = Utils.findRequiredView(source, R.id.re_ll_00, "method 'onClick'");
        reLl00View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_ll_11, "method 'onClick'");
        reLl11View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_ll_22, "method 'onClick'");
        reLl22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_ll_33, "method 'onClick'");
        reLl33View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
        btnCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing target first makes a second unbind throw instead of working on views that were
     * already released.
     */
    @Override
    public void unbind() {
        DisplayDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The dialog's button fields are nulled so that they no longer hold on to the old view
        // tree.
        target.btn_00 = null;
        target.btn_11 = null;
        target.btn_22 = null;
        target.btn_33 = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the dialog after unbinding.
        btn00View.setOnClickListener(null);
        btn00View = null;
        btn11View.setOnClickListener(null);
        btn11View = null;
        btn22View.setOnClickListener(null);
        btn22View = null;
        btn33View.setOnClickListener(null);
        btn33View = null;
        reLl00View.setOnClickListener(null);
        reLl00View = null;
        reLl11View.setOnClickListener(null);
        reLl11View = null;
        reLl22View.setOnClickListener(null);
        reLl22View = null;
        reLl33View.setOnClickListener(null);
        reLl33View = null;
        btnCancleView.setOnClickListener(null);
        btnCancleView = null;
    }
}
