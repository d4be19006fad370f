/*
 * Binds the title text, right button and web view of MenuPreviewActivity's layout into the
 * activity's fields, and sends back-button clicks through a debouncing listener to the activity's
 * onClick. The one-argument constructor searches the window's decor view, so the layout must
 * already be set. unbind clears the fields and the click listener, and may run only once.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class MenuPreviewActivity_ViewBinding implements Unbinder {
  private MenuPreviewActivity target;

  /**
   * The back button is kept here only so unbind can detach its click listener.
   */
  private View view7f0a04ac;

  public MenuPreviewActivity_ViewBinding(MenuPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenuPreviewActivity_ViewBinding(final MenuPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.navigation_right_btn = Utils.findRequiredViewAsType(source, R.id.navigation_right_btn, "field 'navigation_right_btn'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    view7f0a04ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenuPreviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.navigation_right_btn = null;
    target.webView = null;

    view7f0a04ac.setOnClickListener(null);
    view7f0a04ac = null;
  }
}
