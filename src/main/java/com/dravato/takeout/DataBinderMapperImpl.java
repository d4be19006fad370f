/*
 * Maps the app's layout resource ids and layout tag strings to data-binding objects for thirty-one
 * layouts. A static SparseIntArray turns each R.layout id into a small local number from 1 to 31.
 * getDataBinder switches on that number, checks that the root view's tag is the expected
 * "layout/<name>_0" string, and constructs the matching binding class. getLayoutId goes the other
 * way, turning such a tag back into its R.layout id through a HashMap that is loaded on first use.
 * Layouts missing from these tables give null or 0 here, and collectDependencies names two further
 * mappers for the dependency modules.
 */
package com.dravato.takeout;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravato.takeout.databinding.ActivityHolidayPlanBindingImpl;
import com.dravato.takeout.databinding.ActivityStoreCommodityCategoryBindingImpl;
import com.dravato.takeout.databinding.ActivityStoreCommoditySubCategoryBindingImpl;
import com.dravato.takeout.databinding.ActivitySuspensionPlanBindingImpl;
import com.dravato.takeout.databinding.DialogAddActivityCycleBindingImpl;
import com.dravato.takeout.databinding.DialogAddActivityTitleBindingImpl;
import com.dravato.takeout.databinding.DialogBottomCommonBindingImpl;
import com.dravato.takeout.databinding.DialogCustomerServerBindingImpl;
import com.dravato.takeout.databinding.DialogDateOrTimePickerBindingImpl;
import com.dravato.takeout.databinding.DialogDateTimePickerBindingImpl;
import com.dravato.takeout.databinding.DialogDeliveryFeeBindingImpl;
import com.dravato.takeout.databinding.DialogDiscountModelBindingImpl;
import com.dravato.takeout.databinding.DialogHistoryOrderFilterBindingImpl;
import com.dravato.takeout.databinding.DialogPackFeeBindingImpl;
import com.dravato.takeout.databinding.DialogPackagingFeeBindingImpl;
import com.dravato.takeout.databinding.DialogPromotionLimitBindingImpl;
import com.dravato.takeout.databinding.DialogPurchaseLimitBindingImpl;
import com.dravato.takeout.databinding.DialogRemainingReceiveTimeBindingImpl;
import com.dravato.takeout.databinding.DialogSelectActivityTypeBindingImpl;
import com.dravato.takeout.databinding.DialogSelectFeedbackReasonBindingImpl;
import com.dravato.takeout.databinding.DialogSelectedCategoryBindingImpl;
import com.dravato.takeout.databinding.DialogServiceFeeBindingImpl;
import com.dravato.takeout.databinding.DialogStoreEstimatedIncomeBindingImpl;
import com.dravato.takeout.databinding.DialogStoreEvaCalcuRuleBindingImpl;
import com.dravato.takeout.databinding.DialogVatRateFeeBindingImpl;
import com.dravato.takeout.databinding.DineInProductFiterBindingImpl;
import com.dravato.takeout.databinding.ItemOrderStatusLayoutBindingImpl;
import com.dravato.takeout.databinding.LayoutFirstOrderDiscountDetailBindingImpl;
import com.dravato.takeout.databinding.LayoutFullReductionDetailBindingImpl;
import com.dravato.takeout.databinding.LayoutProductDiscountDetailBindingImpl;
import com.dravato.takeout.databinding.StoreCommodityFiterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Every lookup reads static tables that are filled once, when this class
 * or one of its nested holders is first initialised, so any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout; no constant may therefore be 0.
   */
  private static final int LAYOUT_ACTIVITYHOLIDAYPLAN = 1;

  private static final int LAYOUT_ACTIVITYSTORECOMMODITYCATEGORY = 2;

  private static final int LAYOUT_ACTIVITYSTORECOMMODITYSUBCATEGORY = 3;

  private static final int LAYOUT_ACTIVITYSUSPENSIONPLAN = 4;

  private static final int LAYOUT_DIALOGADDACTIVITYCYCLE = 5;

  private static final int LAYOUT_DIALOGADDACTIVITYTITLE = 6;

  private static final int LAYOUT_DIALOGBOTTOMCOMMON = 7;

  private static final int LAYOUT_DIALOGCUSTOMERSERVER = 8;

  private static final int LAYOUT_DIALOGDATEORTIMEPICKER = 9;

  private static final int LAYOUT_DIALOGDATETIMEPICKER = 10;

  private static final int LAYOUT_DIALOGDELIVERYFEE = 11;

  private static final int LAYOUT_DIALOGDISCOUNTMODEL = 12;

  private static final int LAYOUT_DIALOGHISTORYORDERFILTER = 13;

  /**
   * Packaging fee is 15 and pack fee is 14, though they are declared in the other order. Only the
   * values matter, and each must be distinct because they serve as switch labels.
   */
  private static final int LAYOUT_DIALOGPACKAGINGFEE = 15;

  private static final int LAYOUT_DIALOGPACKFEE = 14;

  private static final int LAYOUT_DIALOGPROMOTIONLIMIT = 16;

  private static final int LAYOUT_DIALOGPURCHASELIMIT = 17;

  private static final int LAYOUT_DIALOGREMAININGRECEIVETIME = 18;

  private static final int LAYOUT_DIALOGSELECTACTIVITYTYPE = 19;

  /**
   * Selected category is 21 and select feedback reason is 20, declared out of order. This is
   * harmless as long as the lookup table and the switch both use the constant names.
   */
  private static final int LAYOUT_DIALOGSELECTEDCATEGORY = 21;

  private static final int LAYOUT_DIALOGSELECTFEEDBACKREASON = 20;

  private static final int LAYOUT_DIALOGSERVICEFEE = 22;

  private static final int LAYOUT_DIALOGSTOREESTIMATEDINCOME = 23;

  private static final int LAYOUT_DIALOGSTOREEVACALCURULE = 24;

  private static final int LAYOUT_DIALOGVATRATEFEE = 25;

  private static final int LAYOUT_DINEINPRODUCTFITER = 26;

  private static final int LAYOUT_ITEMORDERSTATUSLAYOUT = 27;

  private static final int LAYOUT_LAYOUTFIRSTORDERDISCOUNTDETAIL = 28;

  private static final int LAYOUT_LAYOUTFULLREDUCTIONDETAIL = 29;

  private static final int LAYOUT_LAYOUTPRODUCTDISCOUNTDETAIL = 30;

  /**
   * The highest local number, 31, equals the count of layouts and the initial capacity of both
   * lookup tables.
   */
  private static final int LAYOUT_STORECOMMODITYFITER = 31;

  /**
   * Keyed by the app's R.layout resource id, with one of the LAYOUT_ constants as the value. It is
   * filled once in the static block below and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs a resource id with its local number. A layout left out here is treated as
    // unknown by getDataBinder even if it has a switch case, and a repeated resource id would
    // overwrite the earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_holiday_plan, LAYOUT_ACTIVITYHOLIDAYPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_commodity_category, LAYOUT_ACTIVITYSTORECOMMODITYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_commodity_sub_category, LAYOUT_ACTIVITYSTORECOMMODITYSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suspension_plan, LAYOUT_ACTIVITYSUSPENSIONPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_activity_cycle, LAYOUT_DIALOGADDACTIVITYCYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_activity_title, LAYOUT_DIALOGADDACTIVITYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_common, LAYOUT_DIALOGBOTTOMCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customer_server, LAYOUT_DIALOGCUSTOMERSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_or_time_picker, LAYOUT_DIALOGDATEORTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_date_time_picker, LAYOUT_DIALOGDATETIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delivery_fee, LAYOUT_DIALOGDELIVERYFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_discount_model, LAYOUT_DIALOGDISCOUNTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_history_order_filter, LAYOUT_DIALOGHISTORYORDERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pack_fee, LAYOUT_DIALOGPACKFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_packaging_fee, LAYOUT_DIALOGPACKAGINGFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_promotion_limit, LAYOUT_DIALOGPROMOTIONLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_limit, LAYOUT_DIALOGPURCHASELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_remaining_receive_time, LAYOUT_DIALOGREMAININGRECEIVETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_activity_type, LAYOUT_DIALOGSELECTACTIVITYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_feedback_reason, LAYOUT_DIALOGSELECTFEEDBACKREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selected_category, LAYOUT_DIALOGSELECTEDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_service_fee, LAYOUT_DIALOGSERVICEFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_store_estimated_income, LAYOUT_DIALOGSTOREESTIMATEDINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_store_eva_calcu_rule, LAYOUT_DIALOGSTOREEVACALCURULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vat_rate_fee, LAYOUT_DIALOGVATRATEFEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dine_in_product_fiter, LAYOUT_DINEINPRODUCTFITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_status_layout, LAYOUT_ITEMORDERSTATUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_first_order_discount_detail, LAYOUT_LAYOUTFIRSTORDERDISCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_full_reduction_detail, LAYOUT_LAYOUTFULLREDUCTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_discount_detail, LAYOUT_LAYOUTPRODUCTDISCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_commodity_fiter, LAYOUT_STORECOMMODITYFITER);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when layoutId is not
   * in the lookup, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag names another layout. For example,
   * R.layout.dialog_pack_fee looks up 14, and a root tagged "layout/dialog_pack_fee_0" yields a
   * new DialogPackFeeBindingImpl. A root tagged "layout/dialog_packaging_fee_0" passed with that
   * same id throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense local number the switch below uses; an absent key
    // comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the id is not one of this module's layouts, so the tag is never read and
    // control drops to the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check sits before the switch, so a missing tag is reported the same way for every
      // known layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOLIDAYPLAN: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast. A non-String tag, or a string naming a different layout or suffix, fails and
          // reaches the throw.
          if ("layout/activity_holiday_plan_0".equals(tag)) {
            // A new binding object is created on every call; nothing is cached in this mapper.
            return new ActivityHolidayPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_holiday_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORECOMMODITYCATEGORY: {
          if ("layout/activity_store_commodity_category_0".equals(tag)) {
            return new ActivityStoreCommodityCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_commodity_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORECOMMODITYSUBCATEGORY: {
          if ("layout/activity_store_commodity_sub_category_0".equals(tag)) {
            return new ActivityStoreCommoditySubCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_commodity_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUSPENSIONPLAN: {
          if ("layout/activity_suspension_plan_0".equals(tag)) {
            return new ActivitySuspensionPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suspension_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDACTIVITYCYCLE: {
          if ("layout/dialog_add_activity_cycle_0".equals(tag)) {
            return new DialogAddActivityCycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_activity_cycle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDACTIVITYTITLE: {
          if ("layout/dialog_add_activity_title_0".equals(tag)) {
            return new DialogAddActivityTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_activity_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMCOMMON: {
          if ("layout/dialog_bottom_common_0".equals(tag)) {
            return new DialogBottomCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMERSERVER: {
          if ("layout/dialog_customer_server_0".equals(tag)) {
            return new DialogCustomerServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer_server is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATEORTIMEPICKER: {
          if ("layout/dialog_date_or_time_picker_0".equals(tag)) {
            return new DialogDateOrTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_or_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDATETIMEPICKER: {
          if ("layout/dialog_date_time_picker_0".equals(tag)) {
            return new DialogDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_date_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELIVERYFEE: {
          if ("layout/dialog_delivery_fee_0".equals(tag)) {
            return new DialogDeliveryFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delivery_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCOUNTMODEL: {
          if ("layout/dialog_discount_model_0".equals(tag)) {
            return new DialogDiscountModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discount_model is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHISTORYORDERFILTER: {
          if ("layout/dialog_history_order_filter_0".equals(tag)) {
            return new DialogHistoryOrderFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_history_order_filter is invalid. Received: " + tag);
        }
        // Selected by constant name, so the out-of-order value 14 still reaches the pack fee
        // binding and not the packaging fee one.
        case  LAYOUT_DIALOGPACKFEE: {
          if ("layout/dialog_pack_fee_0".equals(tag)) {
            return new DialogPackFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pack_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPACKAGINGFEE: {
          if ("layout/dialog_packaging_fee_0".equals(tag)) {
            return new DialogPackagingFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_packaging_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROMOTIONLIMIT: {
          if ("layout/dialog_promotion_limit_0".equals(tag)) {
            return new DialogPromotionLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_promotion_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASELIMIT: {
          if ("layout/dialog_purchase_limit_0".equals(tag)) {
            return new DialogPurchaseLimitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_limit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMAININGRECEIVETIME: {
          if ("layout/dialog_remaining_receive_time_0".equals(tag)) {
            return new DialogRemainingReceiveTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remaining_receive_time is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTACTIVITYTYPE: {
          if ("layout/dialog_select_activity_type_0".equals(tag)) {
            return new DialogSelectActivityTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_activity_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTFEEDBACKREASON: {
          if ("layout/dialog_select_feedback_reason_0".equals(tag)) {
            return new DialogSelectFeedbackReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_feedback_reason is invalid. Received: " + tag);
        }
        // Value 21 reaches this case through the constant, even though 20 is declared after it.
        case  LAYOUT_DIALOGSELECTEDCATEGORY: {
          if ("layout/dialog_selected_category_0".equals(tag)) {
            return new DialogSelectedCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selected_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSERVICEFEE: {
          if ("layout/dialog_service_fee_0".equals(tag)) {
            return new DialogServiceFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_service_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTOREESTIMATEDINCOME: {
          if ("layout/dialog_store_estimated_income_0".equals(tag)) {
            return new DialogStoreEstimatedIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_store_estimated_income is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTOREEVACALCURULE: {
          if ("layout/dialog_store_eva_calcu_rule_0".equals(tag)) {
            return new DialogStoreEvaCalcuRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_store_eva_calcu_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVATRATEFEE: {
          if ("layout/dialog_vat_rate_fee_0".equals(tag)) {
            return new DialogVatRateFeeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vat_rate_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DINEINPRODUCTFITER: {
          if ("layout/dine_in_product_fiter_0".equals(tag)) {
            return new DineInProductFiterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dine_in_product_fiter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSTATUSLAYOUT: {
          if ("layout/item_order_status_layout_0".equals(tag)) {
            return new ItemOrderStatusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_status_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIRSTORDERDISCOUNTDETAIL: {
          if ("layout/layout_first_order_discount_detail_0".equals(tag)) {
            return new LayoutFirstOrderDiscountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_first_order_discount_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFULLREDUCTIONDETAIL: {
          if ("layout/layout_full_reduction_detail_0".equals(tag)) {
            return new LayoutFullReductionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_full_reduction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRODUCTDISCOUNTDETAIL: {
          if ("layout/layout_product_discount_detail_0".equals(tag)) {
            return new LayoutProductDiscountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_product_discount_detail is invalid. Received: " + tag);
        }
        // Last case. Every case either returns a binding or throws, so none falls through to the
        // next.
        case  LAYOUT_STORECOMMODITYFITER: {
          if ("layout/store_commodity_fiter_0".equals(tag)) {
            return new StoreCommodityFiterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_commodity_fiter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, since each known local number has a case that
    // returns or throws. Callers must read null as "not handled by this mapper".
    return null;
  }

  /**
   * Variant for layouts with several root views. It returns null for a null or empty array and for
   * unknown ids. For a known id it reads only the first view's tag and throws if that tag is null;
   * otherwise it still returns null, because no layout here has a case in this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so the same ids count as known.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the remaining roots are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for every input that did not throw above.
    return null;
  }

  /**
   * Turns a tag such as "layout/dialog_vat_rate_fee_0" into R.layout.dialog_vat_rate_fee. It
   * returns 0 for a null tag and for any string not in the table, including a known layout name
   * with a different suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check keeps null away from the map lookup below, so null maps to 0 like any unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup, so the HashMap is built on demand rather than
    // when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is mapped to 0 instead of being unboxed and throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id. Only id 0 maps to "_all"; any other id gives null
   * from the SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the dependency modules. Each call creates two new instances in this fixed
   * order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper supplied by the data-binding library for its base adapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.chad.library package, covering that module's own layouts.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-name table in a nested class, so it is initialised only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable name registered for this module.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the resource-id table: maps each tag string to its resource id, and is loaded on
   * the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Not synchronised, but written only inside the static initialiser, which the JVM runs once
     * before any read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key must be exactly the string getDataBinder compares against for the same layout, or
      // getLayoutId and getDataBinder will disagree about which tags are valid.
      sKeys.put("layout/activity_holiday_plan_0", R.layout.activity_holiday_plan);
      sKeys.put("layout/activity_store_commodity_category_0", R.layout.activity_store_commodity_category);
      sKeys.put("layout/activity_store_commodity_sub_category_0", R.layout.activity_store_commodity_sub_category);
      sKeys.put("layout/activity_suspension_plan_0", R.layout.activity_suspension_plan);
      sKeys.put("layout/dialog_add_activity_cycle_0", R.layout.dialog_add_activity_cycle);
      sKeys.put("layout/dialog_add_activity_title_0", R.layout.dialog_add_activity_title);
      sKeys.put("layout/dialog_bottom_common_0", R.layout.dialog_bottom_common);
      sKeys.put("layout/dialog_customer_server_0", R.layout.dialog_customer_server);
      sKeys.put("layout/dialog_date_or_time_picker_0", R.layout.dialog_date_or_time_picker);
      sKeys.put("layout/dialog_date_time_picker_0", R.layout.dialog_date_time_picker);
      sKeys.put("layout/dialog_delivery_fee_0", R.layout.dialog_delivery_fee);
      sKeys.put("layout/dialog_discount_model_0", R.layout.dialog_discount_model);
      sKeys.put("layout/dialog_history_order_filter_0", R.layout.dialog_history_order_filter);
      sKeys.put("layout/dialog_pack_fee_0", R.layout.dialog_pack_fee);
      sKeys.put("layout/dialog_packaging_fee_0", R.layout.dialog_packaging_fee);
      sKeys.put("layout/dialog_promotion_limit_0", R.layout.dialog_promotion_limit);
      sKeys.put("layout/dialog_purchase_limit_0", R.layout.dialog_purchase_limit);
      sKeys.put("layout/dialog_remaining_receive_time_0", R.layout.dialog_remaining_receive_time);
      sKeys.put("layout/dialog_select_activity_type_0", R.layout.dialog_select_activity_type);
      sKeys.put("layout/dialog_select_feedback_reason_0", R.layout.dialog_select_feedback_reason);
      sKeys.put("layout/dialog_selected_category_0", R.layout.dialog_selected_category);
      sKeys.put("layout/dialog_service_fee_0", R.layout.dialog_service_fee);
      sKeys.put("layout/dialog_store_estimated_income_0", R.layout.dialog_store_estimated_income);
      sKeys.put("layout/dialog_store_eva_calcu_rule_0", R.layout.dialog_store_eva_calcu_rule);
      sKeys.put("layout/dialog_vat_rate_fee_0", R.layout.dialog_vat_rate_fee);
      sKeys.put("layout/dine_in_product_fiter_0", R.layout.dine_in_product_fiter);
      sKeys.put("layout/item_order_status_layout_0", R.layout.item_order_status_layout);
      sKeys.put("layout/layout_first_order_discount_detail_0", R.layout.layout_first_order_discount_detail);
      sKeys.put("layout/layout_full_reduction_detail_0", R.layout.layout_full_reduction_detail);
      sKeys.put("layout/layout_product_discount_detail_0", R.layout.layout_product_discount_detail);
      // Thirty-one entries, matching the local constants and the switch cases one for one.
      sKeys.put("layout/store_commodity_fiter_0", R.layout.store_commodity_fiter);
    }
  }
}
