/*
 * Binds TestActivity's two view fields and its click handler to the views of a layout. The
 * one-argument constructor searches the activity's decor view; the two-argument one looks up each
 * id and throws if it is missing or of the wrong type. Each of the nine buttons gets a
 * DebouncingOnClickListener that forwards to target.OnClick, and each button is kept in a field so
 * unbind can detach its listener and drop every reference.
 */
package com.dravato.takeout;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and treats null as a second unbind.
   */
  private TestActivity target;

  private View traceView;

  private View qrCodeView;

  private View createCodeView;

  private View listNewView;

  private View notificationView;

  private View voiceView;

  private View telegramView;

  private View webView;

  private View installView;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.appCompatTextView = Utils.findRequiredViewAsType(source, R.id.actvMainToolbarTitle, "field 'appCompatTextView'", AppCompatTextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    // The description string appears only in the exception thrown when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnTrace, "method 'OnClick'");
    traceView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a fast
    // double tap normally runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQrCode, "method 'OnClick'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateCode, "method 'OnClick'");
    createCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnListNew, "method 'OnClick'");
    listNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // btnNotification and btnVoice get listeners as well, although OnClick has no case for them.
    view = Utils.findRequiredView(source, R.id.btnNotification, "method 'OnClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoice, "method 'OnClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTelegram, "method 'OnClick'");
    telegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWeb, "method 'OnClick'");
    webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstall, "method 'OnClick'");
    installView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind fails at once rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields makes later use of them fail with a null reference instead of
    // reaching views of a discarded layout.
    target.appCompatTextView = null;
    target.bottomNavigationView = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that point back at the activity.
    traceView.setOnClickListener(null);
    traceView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    createCodeView.setOnClickListener(null);
    createCodeView = null;
    listNewView.setOnClickListener(null);
    listNewView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    telegramView.setOnClickListener(null);
    telegramView = null;
    webView.setOnClickListener(null);
    webView = null;
    installView.setOnClickListener(null);
    installView = null;
  }
}
