/*
 * Connects a ForgetWordActiviry to its layout. The constructor fills the activity's title,
 * password, underline and eye-icon fields and gives the two eye icons, the submit button and the
 * back button debounced listeners that call the activity's single onClick. Those four views are
 * kept here so unbind can remove their listeners and clear every field it set.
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

public class ForgetWordActiviry_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ForgetWordActiviry target;

    private View viewEyesPasswordImage;
    private View viewEyesPasswordAgainImage;
    private View viewComitBtn;
    private View viewNavigationBackBtn;

    public ForgetWordActiviry_ViewBinding(ForgetWordActiviry target) {
        // Needs setContentView to have run, because the views are looked up under the window's
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetWordActiviry_ViewBinding(final ForgetWordActiviry target, View source) {
        this.target = target;

        View view;
        target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
        // Each required lookup throws IllegalStateException with the quoted description when the
        // id is missing, or, for the typed form, when the view has another type.
        target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
        target.password_again_edit = Utils.findRequiredViewAsType(source, R.id.password_again_edit, "field 'password_again_edit'", EditText.class);
        target.igv_line_psw = Utils.findRequiredViewAsType(source, R.id.igv_line_psw, "field 'igv_line_psw'", ImageView.class);
        target.igv_line_psw_again = Utils.findRequiredViewAsType(source, R.id.igv_line_psw_again, "field 'igv_line_psw_again'", ImageView.class);
        // The view is found once and then cast, so the same instance is both assigned to the field
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.eyes_password_image, "field 'eyes_password_image' and method 'onClick'");
        target.eyes_password_image = Utils.castView(view, R.id.eyes_password_image, "field 'eyes_password_image'", ImageView.class);
        viewEyesPasswordImage = view;
        // Debounced clicks are dropped until the main thread has run again, which keeps a double
        // tap on submit from sending two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.eyes_password_again_image, "field 'eyes_password_again_image' and method 'onClick'");
        target.eyes_password_again_image = Utils.castView(view, R.id.eyes_password_again_image, "field 'eyes_password_again_image'", ImageView.class);
        viewEyesPasswordAgainImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comit_btn, "field 'comit_btn' and method 'onClick'");
        target.comit_btn = Utils.castView(view, R.id.comit_btn, "field 'comit_btn'", Button.class);
        viewComitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No field is bound for the back button; it only routes clicks to onClick, which finishes
        // the activity.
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
        ForgetWordActiviry target = this.target;
        // Unbind can run only once; a second call throws rather than touching already cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding is marked released even though the
        // local copy is still used below.
        this.target = null;

        target.navigation_tv_title = null;
        target.password_edit = null;
        target.password_again_edit = null;
        target.igv_line_psw = null;
        target.igv_line_psw_again = null;
        target.eyes_password_image = null;
        target.eyes_password_again_image = null;
        target.comit_btn = null;

        // Listeners are removed before the references are dropped, so no later click can reach the
        // released activity.
        viewEyesPasswordImage.setOnClickListener(null);
        viewEyesPasswordImage = null;
        viewEyesPasswordAgainImage.setOnClickListener(null);
        viewEyesPasswordAgainImage = null;
        viewComitBtn.setOnClickListener(null);
        viewComitBtn = null;
        viewNavigationBackBtn.setOnClickListener(null);
        viewNavigationBackBtn = null;
    }
}
