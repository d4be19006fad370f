/*
 * Connects H5ContainerActivity's bound fields and its click handler to views in a layout. The
 * constructor looks up the title TextView, the WebView and the back button, failing if any of them
 * is missing. It routes clicks on the back button to target.onClick through a debouncing listener.
 * unbind clears those references and the listener, and a second call throws.
 */
package com.dravato.takeout.module.common.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;

public class H5ContainerActivity_ViewBinding implements Unbinder {
  private H5ContainerActivity target;

  private View viewNavigationBackBtn;

  public H5ContainerActivity_ViewBinding(H5ContainerActivity target) {
    // The one-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public H5ContainerActivity_ViewBinding(final H5ContainerActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
    H5ContainerActivity target = this.target;
    // target is nulled first, which is what makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_tv_title = null;
    target.webView = null;

    viewNavigationBackBtn.setOnClickListener(null);
    viewNavigationBackBtn = null;
  }
}
