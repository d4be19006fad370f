/*
 * Binds the commodity edit screen's views into StoreCommodityEditActivity fields and sends clicks
 * from many of them, including the save, reset, cover image, stock and switch controls, to the
 * activity's one onClick(View) method, which must therefore tell the sources apart by view id. All
 * binding happens in the constructor, and any missing id or wrong widget type aborts it with
 * IllegalStateException. Each clickable view is also recorded in a private field so unbind can
 * detach its listener. unbind must be called at most once; it nulls every activity field it set
 * and then strips the listeners.
 */
package com.dravato.takeout.module.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravato.takeout.R;
import com.donkingliang.labels.LabelsView;

/**
 * Holds the activity until unbind, plus one reference per clickable view; outside the constructor
 * these fields are read only in unbind.
 */
public class StoreCommodityEditActivity_ViewBinding implements Unbinder {
  private StoreCommodityEditActivity target;

  /**
   * Kept apart from the activity field for the same view so listener removal still works after
   * unbind has nulled the activity fields.
   */
  private View navigationRightTxtClickView;

  private View igvCoverClickView;

  private View igvCoverDelClickView;

  private View txtNameClickView;

  private View txtDescClickView;

  private View txtClassifyClickView;

  private View txtSpecificationAddClickView;

  private View txtAttributesAddClickView;

  private View igvNewItemClickView;

  private View igvTimeClickView;

  private View igvSpecificationSwitchClickView;

  private View igvRecommendationSwitchClickView;

  private View saveBtnClickView;

  private View resetBtnClickView;

  private View txtStockClearClickView;

  private View txtStockFullClickView;

  private View igvAutoSwitchClickView;

  /**
   * The back button, the cover-add view and the recommendation-switch text are bound for clicks
   * only, with no activity field, so these private references are the only handle unbind has on
   * them.
   */
  private View navigationBackBtnClickView;

  private View igvCoverAddClickView;

  private View txtRecommendationSwitchClickView;

  public StoreCommodityEditActivity_ViewBinding(
      StoreCommodityEditActivity activity) {
    // Passes the window's decor view as the search root, which contains the layout only after
    // setContentView; calling earlier fails on the first required lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * This overload takes any root view, so the same wiring applies to a layout inflated elsewhere,
   * provided every listed id exists under source.
   */
  public StoreCommodityEditActivity_ViewBinding(
      final StoreCommodityEditActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which throws IllegalStateException naming the field
    // if the id is absent or the view is not a TextView.
    target.navigation_tv_title = Utils.findRequiredViewAsType(source, R.id.navigation_tv_title, "field 'navigation_tv_title'", TextView.class);
    // Clickable fields are found once as View, then cast into the typed field and stored for
    // unbinding, so the field, the click source and the listener-removal handle are the same
    // object.
    view = Utils.findRequiredView(source, R.id.navigation_right_txt, "field 'navigation_right_txt' and method 'onClick'");
    target.navigation_right_txt = Utils.castView(view, R.id.navigation_right_txt, "field 'navigation_right_txt'", TextView.class);
    navigationRightTxtClickView = view;
    // Every listener forwards the clicked view unchanged, so onClick receives p0 and can branch on
    // p0.getId(); a quick double tap is collapsed to a single call by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_photo_hine = Utils.findRequiredViewAsType(source, R.id.txt_photo_hine, "field 'txt_photo_hine'", TextView.class);
    // The cover image, its delete icon and the separate cover-add view all report to the same
    // onClick, so that method must distinguish igv_cover, igv_cover_del and igv_cover_add by id.
    view = Utils.findRequiredView(source, R.id.igv_cover, "field 'igv_cover' and method 'onClick'");
    target.igv_cover = Utils.castView(view, R.id.igv_cover, "field 'igv_cover'", ImageView.class);
    igvCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_cover_del, "field 'igv_cover_del' and method 'onClick'");
    target.igv_cover_del = Utils.castView(view, R.id.igv_cover_del, "field 'igv_cover_del'", ImageView.class);
    igvCoverDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_review_title = Utils.findRequiredViewAsType(source, R.id.txt_review_title, "field 'txt_review_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txt_name' and method 'onClick'");
    target.txt_name = Utils.castView(view, R.id.txt_name, "field 'txt_name'", TextView.class);
    txtNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_desc, "field 'txt_desc' and method 'onClick'");
    target.txt_desc = Utils.castView(view, R.id.txt_desc, "field 'txt_desc'", TextView.class);
    txtDescClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_classify, "field 'txt_classify' and method 'onClick'");
    target.txt_classify = Utils.castView(view, R.id.txt_classify, "field 'txt_classify'", TextView.class);
    txtClassifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.igv_right_icon_classify = Utils.findRequiredViewAsType(source, R.id.igv_right_icon_classify, "field 'igv_right_icon_classify'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_specification_add, "field 'txt_specification_add' and method 'onClick'");
    target.txt_specification_add = Utils.castView(view, R.id.txt_specification_add, "field 'txt_specification_add'", TextView.class);
    txtSpecificationAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_attributes_add, "field 'txt_attributes_add' and method 'onClick'");
    target.txt_attributes_add = Utils.castView(view, R.id.txt_attributes_add, "field 'txt_attributes_add'", TextView.class);
    txtAttributesAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_attributes_title = Utils.findRequiredViewAsType(source, R.id.txt_attributes_title, "field 'txt_attributes_title'", TextView.class);
    target.txt_new_item_title = Utils.findRequiredViewAsType(source, R.id.txt_new_item_title, "field 'txt_new_item_title'", TextView.class);
    // Container views such as this one are bound with findRequiredView and no cast, so the field
    // holds a plain View and only presence is checked, not widget type.
    target.cl_new_item = Utils.findRequiredView(source, R.id.cl_new_item, "field 'cl_new_item'");
    view = Utils.findRequiredView(source, R.id.igv_new_item, "field 'igv_new_item' and method 'onClick'");
    target.igv_new_item = Utils.castView(view, R.id.igv_new_item, "field 'igv_new_item'", ImageView.class);
    igvNewItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    // txt_time above is bound for display only, while this image next to it is the one that
    // receives clicks.
    view = Utils.findRequiredView(source, R.id.igv_time, "field 'igv_time' and method 'onClick'");
    target.igv_time = Utils.castView(view, R.id.igv_time, "field 'igv_time'", ImageView.class);
    igvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both RecyclerView fields are only bound; adapters and layout managers must be set by the
    // activity, since nothing here configures them.
    target.spe_recycler = Utils.findRequiredViewAsType(source, R.id.spe_recycler, "field 'spe_recycler'", RecyclerView.class);
    target.pro_recycler = Utils.findRequiredViewAsType(source, R.id.pro_recycler, "field 'pro_recycler'", RecyclerView.class);
    target.igv_property_line = Utils.findRequiredViewAsType(source, R.id.igv_property_line, "field 'igv_property_line'", ImageView.class);
    target.cl_specification_switch = Utils.findRequiredView(source, R.id.cl_specification_switch, "field 'cl_specification_switch'");
    view = Utils.findRequiredView(source, R.id.igv_specification_switch, "field 'igv_specification_switch' and method 'onClick'");
    target.igv_specification_switch = Utils.castView(view, R.id.igv_specification_switch, "field 'igv_specification_switch'", ImageView.class);
    igvSpecificationSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both this image and the txt_recommendation_switch text bound near the end are click sources,
    // so onClick receives either id and must handle both.
    view = Utils.findRequiredView(source, R.id.igv_recommendation_switch, "field 'igv_recommendation_switch' and method 'onClick'");
    target.igv_recommendation_switch = Utils.castView(view, R.id.igv_recommendation_switch, "field 'igv_recommendation_switch'", ImageView.class);
    igvRecommendationSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save and reset are cast to Button; the cast checks the runtime class, so any Button subclass
    // declared in the layout also passes.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'onClick'");
    target.save_btn = Utils.castView(view, R.id.save_btn, "field 'save_btn'", Button.class);
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'reset_btn' and method 'onClick'");
    target.reset_btn = Utils.castView(view, R.id.reset_btn, "field 'reset_btn'", Button.class);
    resetBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // LabelsView comes from the imported labels library; the cast succeeds only if the layout
    // declares that class or a subclass at this id.
    target.lv_item_label = Utils.findRequiredViewAsType(source, R.id.lv_item_label, "field 'lv_item_label'", LabelsView.class);
    target.txt_item_label = Utils.findRequiredView(source, R.id.txt_item_label, "field 'txt_item_label'");
    target.txt_item_label_optional = Utils.findRequiredView(source, R.id.txt_item_label_optional, "field 'txt_item_label_optional'");
    // The package fee, maximum stock and stock fields are EditText, so a layout that declares any
    // of them as a plain TextView fails this cast at bind time.
    target.txt_package_fee = Utils.findRequiredViewAsType(source, R.id.txt_package_fee, "field 'txt_package_fee'", EditText.class);
    target.txt_max_stock = Utils.findRequiredViewAsType(source, R.id.txt_max_stock, "field 'txt_max_stock'", EditText.class);
    target.txt_stock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'txt_stock'", EditText.class);
    // Stock clear and stock full are separate click sources; any change they make to txt_stock
    // happens in onClick, not in this binding.
    view = Utils.findRequiredView(source, R.id.txt_stock_clear, "field 'txt_stock_clear' and method 'onClick'");
    target.txt_stock_clear = Utils.castView(view, R.id.txt_stock_clear, "field 'txt_stock_clear'", TextView.class);
    txtStockClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_stock_full, "field 'txt_stock_full' and method 'onClick'");
    target.txt_stock_full = Utils.castView(view, R.id.txt_stock_full, "field 'txt_stock_full'", TextView.class);
    txtStockFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_auto_switch, "field 'igv_auto_switch' and method 'onClick'");
    target.igv_auto_switch = Utils.castView(view, R.id.igv_auto_switch, "field 'igv_auto_switch'", ImageView.class);
    igvAutoSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_stock = Utils.findRequiredView(source, R.id.cl_stock, "field 'cl_stock'");
    target.txt_package_fee_currency = Utils.findRequiredViewAsType(source, R.id.txt_package_fee_currency, "field 'txt_package_fee_currency'", TextView.class);
    target.txt_discount_rate = Utils.findRequiredViewAsType(source, R.id.txt_discount_rate, "field 'txt_discount_rate'", TextView.class);
    // Unlike on the classify-add screen, txt_status is bound here without a click listener, so
    // taps on it never reach onClick through this binding.
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.cl_status = Utils.findRequiredView(source, R.id.cl_status, "field 'cl_status'");
    // The description string mentions only the method because no field receives this view; a
    // missing id still aborts binding.
    view = Utils.findRequiredView(source, R.id.navigation_back_btn, "method 'onClick'");
    navigationBackBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_cover_add, "method 'onClick'");
    igvCoverAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup in the constructor; if it throws, the listeners already attached stay on their
    // views, and since construction failed no binding object exists to unbind them.
    view = Utils.findRequiredView(source, R.id.txt_recommendation_switch, "method 'onClick'");
    txtRecommendationSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreCommodityEditActivity target = this.target;
    // Reading target into a local first lets this.target be cleared at once, so a repeated call
    // throws here before touching fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so any later use
    // of a bound field fails with a NullPointerException rather than touching a stale view.
    target.navigation_tv_title = null;
    target.navigation_right_txt = null;
    target.txt_photo_hine = null;
    target.igv_cover = null;
    target.igv_cover_del = null;
    target.txt_review_title = null;
    target.txt_name = null;
    target.txt_desc = null;
    target.txt_classify = null;
    target.igv_right_icon_classify = null;
    target.txt_specification_add = null;
    target.txt_attributes_add = null;
    target.txt_attributes_title = null;
    target.txt_new_item_title = null;
    target.cl_new_item = null;
    target.igv_new_item = null;
    target.txt_time = null;
    target.igv_time = null;
    target.spe_recycler = null;
    target.pro_recycler = null;
    target.igv_property_line = null;
    target.cl_specification_switch = null;
    target.igv_specification_switch = null;
    target.igv_recommendation_switch = null;
    target.save_btn = null;
    target.reset_btn = null;
    target.lv_item_label = null;
    target.txt_item_label = null;
    target.txt_item_label_optional = null;
    target.txt_package_fee = null;
    target.txt_max_stock = null;
    target.txt_stock = null;
    target.txt_stock_clear = null;
    target.txt_stock_full = null;
    target.igv_auto_switch = null;
    target.cl_stock = null;
    target.txt_package_fee_currency = null;
    target.txt_discount_rate = null;
    target.txt_status = null;
    target.cl_status = null;

    // Each anonymous listener captures the activity as target, so leaving a listener attached
    // would keep the activity reachable from its view; removing it before dropping the reference
    // prevents that.
    navigationRightTxtClickView.setOnClickListener(null);
    navigationRightTxtClickView = null;
    igvCoverClickView.setOnClickListener(null);
    igvCoverClickView = null;
    igvCoverDelClickView.setOnClickListener(null);
    igvCoverDelClickView = null;
    txtNameClickView.setOnClickListener(null);
    txtNameClickView = null;
    txtDescClickView.setOnClickListener(null);
    txtDescClickView = null;
    txtClassifyClickView.setOnClickListener(null);
    txtClassifyClickView = null;
    txtSpecificationAddClickView.setOnClickListener(null);
    txtSpecificationAddClickView = null;
    txtAttributesAddClickView.setOnClickListener(null);
    txtAttributesAddClickView = null;
    igvNewItemClickView.setOnClickListener(null);
    igvNewItemClickView = null;
    igvTimeClickView.setOnClickListener(null);
    igvTimeClickView = null;
    igvSpecificationSwitchClickView.setOnClickListener(null);
    igvSpecificationSwitchClickView = null;
    igvRecommendationSwitchClickView.setOnClickListener(null);
    igvRecommendationSwitchClickView = null;
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    resetBtnClickView.setOnClickListener(null);
    resetBtnClickView = null;
    txtStockClearClickView.setOnClickListener(null);
    txtStockClearClickView = null;
    txtStockFullClickView.setOnClickListener(null);
    txtStockFullClickView = null;
    igvAutoSwitchClickView.setOnClickListener(null);
    igvAutoSwitchClickView = null;
    // The click-only views are detached here too, which is why their references were kept even
    // though the activity never received them.
    navigationBackBtnClickView.setOnClickListener(null);
    navigationBackBtnClickView = null;
    igvCoverAddClickView.setOnClickListener(null);
    igvCoverAddClickView = null;
    txtRecommendationSwitchClickView.setOnClickListener(null);
    txtRecommendationSwitchClickView = null;
  }
}
