/*
 * Connects a ForgetPhoneActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It also gives the prefix label, the submit button and the
 * back button a debounced click listener that calls the activity's onClick. The three clicked
 * views are kept here so that unbind can later detach their listeners and clear the activity's
 * fields.
 */
package com.dravato.takeout.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class ForgetPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private ForgetPhoneActivity target;

    private View viewPrefixNum;
    private View viewComitBtn;
    private View viewNavigationBackBtn;

    public ForgetPhoneActivity_ViewBinding(ForgetPhoneActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first
        // or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
        // Throws IllegalStateException naming this field and method if the layout has no such id,
        // so a missing view fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_prefix_num, "field 'prefix_num' and method 'onClick'");
        target.prefix_num = Utils.castView(view, R.id.tv_prefix_num, "field 'prefix_num'", TextView.class);
        viewPrefixNum = view;
        // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
        // has run again, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.comit_btn, "field 'comit_btn' and method 'onClick'");
        target.comit_btn = Utils.castView(view, R.id.comit_btn, "field 'comit_btn'", Button.class);
        viewComitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button only gets a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
        viewNavigationBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPhoneActivity target = this.target;
        // A second unbind fails loudly here, because the fields were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation_tv_title = null;
        target.navigation_right_btn = null;
        target.prefix_num = null;
        target.phone_edit = null;
        target.comit_btn = null;

        // Detaching the listeners stops them from keeping the activity reachable through their
        // captured target.
        viewPrefixNum.setOnClickListener(null);
        viewPrefixNum = null;
        viewComitBtn.setOnClickListener(null);
        viewComitBtn = null;
        viewNavigationBackBtn.setOnClickListener(null);
        viewNavigationBackBtn = null;
    }
}
