/*
 * Shows one store marketing activity to a merchant and lets the merchant add, edit, suspend,
 * activate or end it. The caller launches it through startActivity with a marketing type, a view
 * mode and an optional activity number. Without a number the screen shows an empty state with an
 * add button. With a number it fetches the detail through DataLoader, renders it in initData and
 * then reruns initView, so the titles follow the fetched marketing type. State changes go through
 * confirmation dialogs and then either reload the detail or clear the screen. The activity also
 * reacts to EventBus string events between registering in onCreate and unregistering in onDestroy.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityStoreDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startActivity, which writes them, and onCreate, which reads them
     * back.
     */
    private static String STRINGEXTRA_MARKETINGTYPE = "marketingType";
    private static String STRINGEXTRA_ACTIVITYNO = "activityNo";
    private static String STRINGEXTRA_TYPE = "type";


    /**
     * View modes passed as the int extra. Manage mode shows the history link and the hint text,
     * while history mode appends the detail label to the title and hides the hint.
     */
    public static int TYPE_MANAGE = 1;
    public static int TYEP_HISTORY = 2;


    /**
     * EventBus string payloads that onEvent compares by equals. The first reloads the current
     * detail and the second closes this screen.
     */
    public static String EVENTBUS_REFRESH_ACTIVITY_DETAIL = "activity_detail";
    public static String EVENTBUS_ACTIVITY_DETAIL_FINISH = "activity_detail_finish";


    /**
     * Omits the activity number extra when it is null or empty, so onCreate sees no number and
     * opens the empty add state instead of fetching. The marketing type extra is skipped only when
     * null, and onCreate then keeps its empty-string default.
     */
    public static void startActivity(Activity activity, String marketingType, int type,String activityNo) {
        Intent intent = new Intent(activity, ActivityStoreDetailActivity.class);
        if (marketingType != null) {
            intent.putExtra(STRINGEXTRA_MARKETINGTYPE, marketingType);
        }
        if (activityNo != null && !activityNo.equals("")) {
            intent.putExtra(STRINGEXTRA_ACTIVITYNO, activityNo);
        }
        intent.putExtra(STRINGEXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    /**
     * These view fields are bound by ButterKnife.bind in onCreate, so they are null until after
     * setContentView and bind have run.
     */
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.igv_activity_cost)
    View igv_activity_cost;
    @BindView(R.id.igv_order_quantity)
    View igv_order_quantity;
    @BindView(R.id.igv_platfrom_budget)
    View igv_platfrom_budget;
    @BindView(R.id.igv_totalbudget)
    View igv_totalbudget;
    @BindView(R.id.igv_store_budget)
    View igv_store_budget;
    @BindView(R.id.igv_cost_alloctaion)
    View igv_cost_alloctaion;
    @BindView(R.id.igv_cytime)
    View igv_cytime;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.txt_activity_id)
    TextView txt_activity_id;
    @BindView(R.id.txt_activity_status)
    TextView txt_activity_status;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.cl_cost_alloctaion)
    View cl_cost_alloctaion;
    @BindView(R.id.txt_cost_allocation)
    TextView txt_cost_allocation;
    @BindView(R.id.txt_totalbudget)
    TextView txt_totalbudget;
    @BindView(R.id.txt_store_budget)
    TextView txt_store_budget;
    @BindView(R.id.txt_platfrom_budget)
    TextView txt_platfrom_budget;
    @BindView(R.id.txt_order_quantity)
    TextView txt_order_quantity;
    @BindView(R.id.txt_activit_cost)
    TextView txt_activit_cost;
    @BindView(R.id.cl_totalbudget)
    View cl_totalbudget;


    @BindView(R.id.cl_store_budget)
    View cl_store_budget;
    @BindView(R.id.cl_platfrom_budget)
    View cl_platfrom_budget;
    @BindView(R.id.cl_order_quantity)
    View cl_order_quantity;
    @BindView(R.id.cl_activity_cost)
    View cl_activity_cost;


    @BindView(R.id.terminate_btn)
    Button terminate_btn;
    @BindView(R.id.edit_btn)
    Button edit_btn;
    @BindView(R.id.add_btn)
    Button add_btn;

    @BindView(R.id.txt_hine)
    TextView txt_hine;


    @BindView(R.id.ll_item)
    View ll_item;
    @BindView(R.id.cl_cytime)
    View cl_cytime;


    /**
     * Starts as an empty string so the switch in initView never receives null when the extra is
     * absent. initData overwrites it with the marketing type of each loaded bean.
     */
    private String mMarketingType = "";
    private int mType;
    /**
     * Stays null when no number was passed. Every later server call and EventBus reload uses this
     * value, not the number inside mActivityBean.
     */
    private String mActivityNo;
    /**
     * Null means no activity is shown. initData sets it, and the edit dialogs read it when the
     * user confirms.
     */
    private ActivityBean mActivityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail_activity);
        // hasExtra guards keep the field defaults when a key is missing, so mMarketingType stays
        // non-null.
        if (getIntent().hasExtra(STRINGEXTRA_MARKETINGTYPE)) {
            mMarketingType = getIntent().getStringExtra(STRINGEXTRA_MARKETINGTYPE);
        }
        if (getIntent().hasExtra(STRINGEXTRA_ACTIVITYNO)) {
            mActivityNo = getIntent().getStringExtra(STRINGEXTRA_ACTIVITYNO);
        }
        // A missing mode extra falls back to manage mode.
        mType = getIntent().getIntExtra(STRINGEXTRA_TYPE, TYPE_MANAGE);
        // Binding must come after setContentView and before initView, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initView();

        // With no number there is nothing to fetch, so initData(null) shows the add state.
        // Otherwise the detail arrives asynchronously and loadData draws it later.
        if (mActivityNo == null) {
            initData(null);
        } else {
            loadData(mActivityNo);
        }
        // Registration happens last and is paired with the unregister in onDestroy. onEvent can
        // therefore fire only after the views are bound.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the title and hint from mMarketingType and mType. loadData calls it again after
     * initData, because initData may change mMarketingType.
     */
    private void initView() {
        String fullTitle = "Server Error";
        String hine_title = "Server Error";
        // A marketing type that matches no case keeps the "Server Error" fallback for both the
        // title and the hint.
        switch (mMarketingType) {
            case ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT:
                fullTitle = getResources().getString(R.string.activity_management_store_first_order_discount);
                hine_title = getResources().getString(R.string.activity_management_hine_first_order_discount);
                break;
            case ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION:
                fullTitle = getResources().getString(R.string.activity_management_store_store_full_reduction);
                hine_title = getResources().getString(R.string.activity_management_hine_store_full_reduction);
                break;
            case ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT:
                fullTitle = getResources().getString(R.string.activity_management_store_item_discount);
                hine_title = getResources().getString(R.string.activity_management_hine_item_discount);
                break;
            case ActivityBean.MARKETINGTYPE_STORE_COUPON_DISTRIBUTION:
                fullTitle = getResources().getString(R.string.activity_management_store_store_coupon_distribution);
                hine_title = getResources().getString(R.string.activity_management_hine_store_coupon_distribution);
                break;
        }
        // A mode value other than the two constants leaves the title and the hint untouched.
        if (mType == TYPE_MANAGE) {
            navigation_tv_title.setText(fullTitle);
            navigation_right_txt.setVisibility(View.VISIBLE);
            navigation_right_txt.setText(getResources().getString(R.string.history));
            txt_hine.setText(hine_title);
        } else if (mType == TYEP_HISTORY) {
            navigation_tv_title.setText(String.format("%s %s", fullTitle, getResources().getString(R.string.detail)));
            txt_hine.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the bean into the detail views and chooses which rows and buttons are visible.
     * Passing null resets the screen to the add state.
     */
    private void initData(ActivityBean activityBean) {
        mActivityBean = activityBean;
        // Empty state: the detail block and the edit and terminate buttons are hidden, leaving
        // only the add button.
        if (mActivityBean == null) {
            ll_item.setVisibility(View.GONE);
            add_btn.setVisibility(View.VISIBLE);
            terminate_btn.setVisibility(View.GONE);
            edit_btn.setVisibility(View.GONE);
            return;
        }
        // The marketing type comes from the bean, so the rule text and the later checks follow the
        // loaded activity rather than the launch extra.
        mMarketingType = activityBean.getMarketingType();
        ll_item.setVisibility(View.VISIBLE);

        txt_activity_id.setText(activityBean.getActivityNo());
        ActivityManagementActivity.changeStatusToTextView(txt_activity_status, activityBean.getActivityState());
        txt_date.setText(String.format("%s ~ %s", activityBean.getEffectiveDate(), activityBean.getExpireDate()));

        // Only first-order discount and store full reduction produce rule text. Other marketing
        // types leave the content empty.
        String ruleDescriptionDTO = "";
        if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            ruleDescriptionDTO = getResources().getString(R.string.activity_management_store_first_order_discount) + " $" + StringUtil.convertmultiply(activityBean.getDiscountAmt().getAmount(), "1");
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            // Each ladder tier is formatted with its threshold and discount amounts and joined to
            // the earlier tiers with a newline. For example, two tiers give "tier1\ntier2",
            // keeping list order.
            for (ActivityBean.CreateActivityLadderFullReduction createActivityLadderFullReduction : activityBean.getCreateActivityLadderFullReductionList()) {
                String body = String.format(getResources().getString(R.string.activity_management_store_store_full_reduction_content),
                        StringUtil.convertmultiply(createActivityLadderFullReduction.getThresholdAmt().getAmount(), "1"),
                        StringUtil.convertmultiply(createActivityLadderFullReduction.getDiscountAmt().getAmount(), "1"));
                // The separator is skipped for the first tier so the text does not start with a
                // blank line.
                if (!ruleDescriptionDTO.equals("")) {
                    body = ruleDescriptionDTO + "\n" + body;
                }
                ruleDescriptionDTO = body;
            }
        }
        txt_content.setText(ruleDescriptionDTO);
        cl_cost_alloctaion.setVisibility(View.VISIBLE);
        igv_cost_alloctaion.setVisibility(View.VISIBLE);
        // Builds the allocation text from the store and platform ratios. A ratio that is null or
        // the string "0" is skipped, so a store ratio of "30" and a platform ratio of "70" give
        // "<store> 30%， <platform> 70%".
        ActivityBean.StoreAllocationRule storeAllocationRuleDTO = activityBean.getStoreAllocationRuleDTO();
        String costAllocation = "";
        if (storeAllocationRuleDTO != null) {
            if (storeAllocationRuleDTO.getStoreAllocationRatio() != null && !"0".equals(storeAllocationRuleDTO.getStoreAllocationRatio())) {
                costAllocation = getResources().getString(R.string.store_title) + " " + storeAllocationRuleDTO.getStoreAllocationRatio() + "%";
            }
            // The platform part is always preceded by the comma separator, including when the
            // store part is empty.
            if (storeAllocationRuleDTO.getPlatformAllocationRatio() != null && !"0".equals(storeAllocationRuleDTO.getPlatformAllocationRatio())) {
                costAllocation = costAllocation + "， " + getResources().getString(R.string.platform) + " " + storeAllocationRuleDTO.getPlatformAllocationRatio() + "%";
            }
        }
        txt_cost_allocation.setText(costAllocation);


        // The total budget row is shown only for activities in review state, and it uses the
        // formatted subsidy amount with a dollar prefix.
        if (activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_REVIEW)) {
            cl_totalbudget.setVisibility(View.VISIBLE);
            igv_totalbudget.setVisibility(View.VISIBLE);
            txt_totalbudget.setText(String.format("$%s", activityBean.getSubsidyAmountUsd().getAmountFormat()));
        }
        if (activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_REVIEW)) {
            cl_store_budget.setVisibility(View.GONE);
            igv_store_budget.setVisibility(View.GONE);
        } else {
            cl_store_budget.setVisibility(View.GONE);
            igv_store_budget.setVisibility(View.GONE);
            txt_store_budget.setText(String.format("$%s", activityBean.getStoreSubsidyAmount().getAmountFormat()));
        }

        if (activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_REVIEW) || mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT) || activityBean.getPlatformSubsidyAmount() == null) {
            cl_platfrom_budget.setVisibility(View.GONE);
            igv_platfrom_budget.setVisibility(View.GONE);
        } else {
            cl_platfrom_budget.setVisibility(View.GONE);
            igv_platfrom_budget.setVisibility(View.GONE);
            txt_platfrom_budget.setText(String.format("$%s", activityBean.getPlatformSubsidyAmount().getAmountFormat()));
        }
        // The order count appears only for suspended, in-progress or ended activities, and only
        // when the server sent a count.
        if (activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_SUSPENDED) || activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_INPROGRESS) || activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_END)) {
            if (activityBean.getOrderNum() != null) {
                cl_order_quantity.setVisibility(View.VISIBLE);
                igv_order_quantity.setVisibility(View.VISIBLE);
                txt_order_quantity.setText(activityBean.getOrderNum());
            }
        }

        // In the same three states the cost row is shown. The store line, the platform line, or
        // both are added, each only when that cost is non-null.
        if (activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_SUSPENDED) || activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_INPROGRESS) || activityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_END)) {
            cl_activity_cost.setVisibility(View.VISIBLE);
            igv_activity_cost.setVisibility(View.VISIBLE);
            String cost = "";
            if (activityBean.getStoreActivityCost() != null) {
                cost = getResources().getString(R.string.store_title) + " $" + StringUtil.convertmultiply(activityBean.getStoreActivityCost().getAmount(), "1");
            }
            // The platform line is always joined with a newline, so it starts on a new line even
            // when no store line came before it.
            if (activityBean.getPlatformActivityCost() != null) {
                cost = cost + "\n" + getResources().getString(R.string.platform) + " $" + StringUtil.convertmultiply(activityBean.getPlatformActivityCost().getAmount(), "1");
            }
            txt_activit_cost.setText(cost);
        }
        // A loaded activity hides the add button, and the state switch below then decides the edit
        // and terminate buttons.
        add_btn.setVisibility(View.GONE);
        // A state matching no case leaves the edit and terminate buttons as they were.
        switch (activityBean.getActivityState()) {
            case ActivityBean.ACTIVITYSTATE_NOTSTART:
                terminate_btn.setVisibility(View.GONE);
                // A not-started activity is editable only when its platform subsidy is missing or
                // parses to zero.
                if (activityBean.getPlatformSubsidyAmount() != null && Double.parseDouble(activityBean.getPlatformSubsidyAmount().getAmount()) != 0) {
                    edit_btn.setVisibility(View.GONE);
                } else {
                    edit_btn.setVisibility(View.VISIBLE);
                }
                break;
            // The edit button is relabelled and recoloured here as a suspend or activate action.
            // onClick decides which dialog to show from the activity state, not from this label.
            case ActivityBean.ACTIVITYSTATE_INPROGRESS:
                terminate_btn.setVisibility(View.GONE);
                edit_btn.setVisibility(View.GONE);
                edit_btn.setBackgroundResource(R.drawable.btn_bg_red);
                edit_btn.setText(R.string.activity_management_item_status_suspended);
                break;
            case ActivityBean.ACTIVITYSTATE_SUSPENDED:
                terminate_btn.setVisibility(View.GONE);
                edit_btn.setVisibility(View.GONE);
                edit_btn.setBackgroundResource(R.drawable.btn_bg_blue);
                edit_btn.setText(R.string.activity_management_store_edit_activate);
                break;
            case ActivityBean.ACTIVITYSTATE_END:
                terminate_btn.setVisibility(View.GONE);
                edit_btn.setVisibility(View.GONE);
                break;
            case ActivityBean.ACTIVITYSTATE_REVIEW:
                terminate_btn.setVisibility(View.GONE);
                edit_btn.setVisibility(View.VISIBLE);
                break;
        }
        // Full reduction activities hide the total budget row even in review state, because this
        // check runs after the review check above.
        if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            igv_totalbudget.setVisibility(View.GONE);
            cl_totalbudget.setVisibility(View.GONE);
        }

    }

    /**
     * One handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.add_btn, R.id.edit_btn, R.id.navigation_back_btn, R.id.navigation_right_txt, R.id.terminate_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                ActivityStoreAddActivity.startActivity(this, mMarketingType, null);
                break;
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.navigation_right_txt:
                ActivityStoreHistoryActivity.startActivity(this, mMarketingType);
                break;
            case R.id.edit_btn:
                // In-progress opens the suspend confirmation and suspended opens the activate
                // confirmation. Any other state opens the add screen with the current bean for
                // editing.
                if (mActivityBean != null && mActivityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_INPROGRESS)) {
                    //提示即将暂停
                    DialogUtil.showDialog(this, getResources().getString(R.string.activity_management_store_edit_suspend_hine), null, getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            // The state is checked again when the user confirms, so the request
                            // matches whatever bean is loaded at that moment. If the bean is null
                            // or in another state, nothing is sent.
                            if (mActivityBean != null && mActivityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_INPROGRESS)) {
                                activitySuspended();
                            } else if (mActivityBean != null && mActivityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_SUSPENDED)) {
                                activityAct();
                            }
                        }
                    });
                } else if (mActivityBean != null && mActivityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_SUSPENDED)) {
                    //提示即将激活
                    DialogUtil.showDialog(this, getResources().getString(R.string.activity_management_store_edit_activate_hine), null, getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            if (mActivityBean != null && mActivityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_INPROGRESS)) {
                                activitySuspended();
                            } else if (mActivityBean != null && mActivityBean.getActivityState().equals(ActivityBean.ACTIVITYSTATE_SUSPENDED)) {
                                activityAct();
                            }
                        }
                    });
                } else {
                    // Passing mActivityBean here tells ActivityStoreAddActivity to edit that
                    // activity, while the add button passes null.
                    ActivityStoreAddActivity.startActivity(this, mMarketingType, mActivityBean);
                }
                break;
            case R.id.terminate_btn:
                // Ending is confirmed by a dialog and runs only on the confirm button.
                DialogUtil.showDialog(this, getResources().getString(R.string.activity_management_store_edit_terminate_hine), null, getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        activityEnd();
                    }
                });
                break;
        }
    }
    /**
     * Sends the suspend request with mActivityNo and the store and merchant numbers from
     * StoreInfoModel. The loading indicator is dismissed on both success and error.
     */
    private void activitySuspended() {
        showLoading();
        DataLoader.getInstance().activityStoreSuspended(mActivityNo,StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                dissLoading();
                // Only the response code "00000" triggers a reload. Any other code closes the
                // loading indicator silently and leaves the old detail on screen.
                if (result.getRspCd().equals("00000")) {
                    loadData(mActivityNo);
                }
            }

            @Override
            public void onError(String rspDesc) {
                dissLoading();
                ToastUtils.showCenterToast(ActivityStoreDetailActivity.this, rspDesc);
            }

        }));
    }
    /**
     * Ends the activity with the same identifiers as the suspend call. Errors are shown as a
     * centred toast.
     */
    private void activityEnd() {
        showLoading();
        DataLoader.getInstance().activityStoreEnd(mActivityNo,StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                dissLoading();
                if (result.getRspCd().equals("00000")) {
                    // After ending, the screen returns to the add state, and the list screen is
                    // told through EventBus to refresh.
                    initData(null);
                    EventBus.getDefault().post(ActivityManagementActivity.EVENTBUS_REFRESH_ACTIVITY_LIST);
                }
            }

            @Override
            public void onError(String rspDesc) {
                dissLoading();
                ToastUtils.showCenterToast(ActivityStoreDetailActivity.this, rspDesc);
            }

        }));
    }
    /**
     * Activates a suspended activity and reloads the detail on the same response code as suspend.
     */
    private void activityAct() {
        showLoading();
        DataLoader.getInstance().activityStoreActivate(mActivityNo,StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> result) {
                dissLoading();
                if (result.getRspCd().equals("00000")) {
                    loadData(mActivityNo);
                }
            }

            @Override
            public void onError(String rspDesc) {
                dissLoading();
                ToastUtils.showCenterToast(ActivityStoreDetailActivity.this, rspDesc);
            }

        }));
    }

    /**
     * Fetches one activity by number for the current store and merchant. The result is drawn by
     * initData and then initView, in that order, because initView reads the marketing type that
     * initData sets.
     */
    private void loadData(String activityNo) {
        showLoading();
        DataLoader.getInstance().activityStoreDetail(activityNo,StoreInfoModel.getmInstance().getStoreNo(), StoreInfoModel.getmInstance().getMerchantNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<ActivityBean>() {
            @Override
            public void onSuccess(BaseResponse<ActivityBean> result) {
                dissLoading();
                ActivityBean data = result.getData();
                // A null payload leaves the current screen unchanged, with only the loading
                // indicator dismissed.
                if (data != null) {
                    initData(data);
                    initView();
                }
            }

            @Override
            public void onError(String rspDesc) {
                dissLoading();
                ToastUtils.showCenterToast(ActivityStoreDetailActivity.this, rspDesc);
            }

        }));
    }

    /**
     * Receives every String posted on the default EventBus and ignores values other than the two
     * constants.
     */
    @Subscribe
    public void onEvent(String event) {
        if (EVENTBUS_REFRESH_ACTIVITY_DETAIL.equals(event)) {
            // A reload needs an activity number, so a screen opened in the empty add state ignores
            // refresh events.
            if (mActivityNo != null) {
                loadData(mActivityNo);
            }
        } else if (EVENTBUS_ACTIVITY_DETAIL_FINISH.equals(event)) {
            // Uses the back action to close this screen.
            onBackPressed();
        }
    }

    /**
     * Unregisters so the bus no longer holds this destroyed activity or delivers events to its
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
