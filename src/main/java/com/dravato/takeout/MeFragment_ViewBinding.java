/*
 * Connects MeFragment to its inflated layout. The constructor fills the fragment's view fields
 * from source and gives fourteen views a debounced listener that forwards to target.onClick;
 * unbind undoes both. Every clicked view is also kept in this object's own fields, because most
 * have no field in the fragment and unbind needs each one to remove its listener. Construct it
 * after the layout exists, and call unbind once before source is thrown away.
 */
package com.dravato.takeout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.dravato.takeout.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null afterwards marks the binding as cleared.
   */
  private MeFragment target;

  /**
   * Held only so unbind can detach the listener; set in the constructor.
   */
  private View llStoreView;

  private View tvSignOutView;

  private View ivMessageView;

  private View llAccountView;

  private View llPrintView;

  private View rlTgStatusView;

  private View llNotificationView;

  private View rlCustomerServiceView;

  private View rlMyBusinessConsultantView;

  private View rlChooseLanguageView;

  private View rlOpinionFeedbackView;

  private View rlServiceAgrementView;

  private View tvUnreadMsgView;

  private View clStoreFinanceView;

  /**
   * source is the root to search. Each required lookup throws IllegalStateException naming the
   * field or method when the id is missing, so a layout without one of these ids fails here rather
   * than at first use.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // view is reused for each lookup; every listener gets its view from the click argument, not
    // from this variable.
    View view;
    // findRequiredViewAsType also casts, so an id whose view is not a TextView fails here, with
    // the description string in the message.
    target.tvTgBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_tg_bind_status, "field 'tvTgBindStatus'", TextView.class);
    target.ivEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    target.tvBalanceMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_money_title, "field 'tvBalanceMoneyTitle'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    target.ivPrinter = Utils.findRequiredViewAsType(source, R.id.iv_printer, "field 'ivPrinter'", ImageView.class);
    target.tvPrinterStatus = Utils.findRequiredViewAsType(source, R.id.tv_printer_status, "field 'tvPrinterStatus'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    target.tvNotificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_notification_status, "field 'tvNotificationStatus'", TextView.class);
    // A click switches all debounced listeners off until a runnable posted to the view's queue
    // runs. A second tap before then, on this or any other of these views, is dropped.
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; all fourteen listeners here call the same
        // onClick.
        target.onClick(p0);
      }
    });
    // tv_sign_out has no fragment field; its listener can be reached later only through
    // tvSignOutView.
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "method 'onClick'");
    tvSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_print is both a field and a click source. One lookup feeds both the cast into llPrint and
    // the listener, and castView fails if the view is not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'llPrint' and method 'onClick'");
    target.llPrint = Utils.castView(view, R.id.ll_print, "field 'llPrint'", ConstraintLayout.class);
    llPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tg_status, "method 'onClick'");
    rlTgStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "method 'onClick'");
    llNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onClick'");
    rlCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_business_consultant, "method 'onClick'");
    rlMyBusinessConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_language, "method 'onClick'");
    rlChooseLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_opinion_feedback, "method 'onClick'");
    rlOpinionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_agrement, "method 'onClick'");
    rlServiceAgrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_unread_msg is clickable and also held as a fragment field, so it is bound the same way as
    // ll_print.
    view = Utils.findRequiredView(source, R.id.tv_unread_msg, "field 'tvUnreadMsg' and method 'onClick'");
    target.tvUnreadMsg = Utils.castView(view, R.id.tv_unread_msg, "field 'tvUnreadMsg'", TextView.class);
    tvUnreadMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for cl_store_finance, cast to ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.cl_store_finance, "field 'clStoreFinance' and method 'onClick'");
    target.clStoreFinance = Utils.castView(view, R.id.cl_store_finance, "field 'clStoreFinance'", ConstraintLayout.class);
    clStoreFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled, including the three set through
    // castView, so the fragment holds no views after unbind.
    target.tvTgBindStatus = null;
    target.ivEyes = null;
    target.tvUnreadMsg = null;
    target.tvStoreName = null;
    target.tvTodayIncome = null;
    target.tvBalanceMoney = null;
    target.tvBalanceMoneyTitle = null;
    target.versionText = null;
    target.ivPrinter = null;
    target.tvPrinterStatus = null;
    target.ivNotification = null;
    target.tvNotificationStatus = null;
    target.clStoreFinance = null;
    target.llPrint = null;

    // Listeners are removed through the held views before those references are dropped. Each held
    // field is non-null here because the constructor either sets all of them or throws.
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llPrintView.setOnClickListener(null);
    llPrintView = null;
    rlTgStatusView.setOnClickListener(null);
    rlTgStatusView = null;
    llNotificationView.setOnClickListener(null);
    llNotificationView = null;
    rlCustomerServiceView.setOnClickListener(null);
    rlCustomerServiceView = null;
    rlMyBusinessConsultantView.setOnClickListener(null);
    rlMyBusinessConsultantView = null;
    rlChooseLanguageView.setOnClickListener(null);
    rlChooseLanguageView = null;
    rlOpinionFeedbackView.setOnClickListener(null);
    rlOpinionFeedbackView = null;
    rlServiceAgrementView.setOnClickListener(null);
    rlServiceAgrementView = null;
    tvUnreadMsgView.setOnClickListener(null);
    tvUnreadMsgView = null;
    clStoreFinanceView.setOnClickListener(null);
    // After this the binding keeps neither a view nor the fragment, and it cannot be unbound
    // again.
    clStoreFinanceView = null;
  }
}
