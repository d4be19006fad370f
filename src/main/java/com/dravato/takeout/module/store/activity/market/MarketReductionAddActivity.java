/*
 * Builds and submits one new store promotion, either a first-order discount or a tiered
 * full-reduction, depending on the market type passed in the launching Intent. onCreate reads that
 * type and calls initView, which shows only the matching form section and wires its inputs. Typed
 * values go into the shared mActivityBean as they change: the discount amount through a text
 * watcher, the tiers through mData and the adapter, and the dates through the calendar popup. On
 * submit, onClick reformats the discount field, checks dates and the type-specific fields in
 * order, then sends everything through DataLoader.activityStoreAdd. On success it posts a
 * list-refresh event and closes.
 */
package com.dravato.takeout.module.store.activity.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.adapter.ActivityAddFullReductionAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.fragement.MarketManageFragment;
import com.dravato.takeout.module.store.view.Calendar2Popup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketReductionAddActivity extends BaseActivity {

    /**
     * Intent extra key that carries the market type from startActivity into onCreate.
     */
    public static String MARKET_TYPE = "market_type";

    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.tv_activity_date)
    TextView tvActivityDate;
    @BindView(R.id.ll_first_order_reduction)
    View llFirstOrderReduction;
    @BindView(R.id.cl_store_full_reduction)
    View clStoreFullReduction;
    @BindView(R.id.tv_dollar_sign)
    TextView tvDollarSign;
    @BindView(R.id.et_first_order_reduce)
    EditText etFirstOrderReduce;
    @BindView(R.id.iv_add_reduction)
    ImageView ivAddReduction;
    @BindView(R.id.recyclerView)
    RecyclerView rvFullReduce;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Chooses which form section initView shows and which checks and calculate type submit uses;
     * it must be non-null, because initView and submit call equals on it.
     */
    private String mMarketType;

    /**
     * Holds the form's values as the user edits them, so submit can read dates, discount and tiers
     * from one place.
     */
    private ActivityBean mActivityBean;

    /**
     * Sent as the platform-subsidy argument of the submit request; nothing in this class changes
     * it from its initial value.
     */
    private String mPlatformSubsidy = DataLoader.PLATFORMSUBSIDY_CLOSE;

    /**
     * The only shown launch path; it puts the market type under MARKET_TYPE, which onCreate reads
     * back.
     */
    public static void startActivity(Context context, String marketType) {
        Intent intent = new Intent(context, MarketReductionAddActivity.class);
        intent.putExtra(MARKET_TYPE, marketType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused amount field visible above the keyboard without resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_market_reduction_add);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.create_promotion));
        mMarketType = getIntent().getStringExtra(MARKET_TYPE);
        mActivityBean = new ActivityBean();
        initView();
    }

    private void initView() {
        if (mMarketType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            // 首单减免
            llFirstOrderReduction.setVisibility(View.VISIBLE);
            // When the field loses focus, the stored amount goes through
            // StringUtil.convertmultiply with "1" and is written back; setText fires the watcher
            // again, so the bean is updated from the rewritten text.
            etFirstOrderReduce.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && mActivityBean.getDiscountAmt() != null) {
                    String amount = StringUtil.convertmultiply(
                            mActivityBean.getDiscountAmt().getAmount(), "1");
                    etFirstOrderReduce.setText(amount);
                }
            });
            etFirstOrderReduce.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
                @Override
                public void afterTextChange(String str) {
                    // An empty field leaves the bean's existing discount untouched, so a
                    // previously typed amount remains until new text replaces it.
                    if (str.length() == 0) {
                        // 输入框为空
                        etFirstOrderReduce.setHint(R.string.public_input_hine);
                        tvDollarSign.setVisibility(View.GONE);
                    } else {
                        etFirstOrderReduce.setHint("");
                        tvDollarSign.setVisibility(View.VISIBLE);
                        String vStr = etFirstOrderReduce.getText().toString();
                        // A first character that is not numeric, such as a leading ".", makes the
                        // whole value parse as "0".
                        if (!StringUtil.isNumeric(vStr.substring(0, 1))) {
                            vStr = "0";
                        }
                        /*
                         * 超过金额的规则, 如果用户输入的金额超过9999.99, 自动赋值9999.99
                         */
                        double amount = Double.parseDouble(vStr);
                        if (amount > 9999.99) {
                            //大于 9999.99 的话, 设置为9999.99
                            etFirstOrderReduce.setText("9999.99");
                            etFirstOrderReduce.setSelection(etFirstOrderReduce.getText().length());
                            vStr = etFirstOrderReduce.getText().toString();
                        }
                        // The bean's existing MoneyBean is reused if present, so later edits
                        // overwrite the same object instead of replacing it.
                        MoneyBean bean = mActivityBean.getDiscountAmt();
                        if (bean == null) {
                            bean = new MoneyBean();
                        }
                        bean.setAmount(vStr + "");
                        // cent = amount * centFactor
                        bean.setCent(((int) Math.round(Double.parseDouble(bean.getAmount())
                                * Integer.parseInt(bean.getCentFactor()))) + "");
                        mActivityBean.setDiscountAmt(bean);
                    }
                }
            }));
        } else if (mMarketType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            // 满减
            clStoreFullReduction.setVisibility(View.VISIBLE);
            // The list sits inside the page's own scrolling layout, so nested scrolling is turned
            // off and the page scrolls as one.
            rvFullReduce.setLayoutManager(new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false));
            rvFullReduce.setHasFixedSize(true);
            rvFullReduce.setNestedScrollingEnabled(false); //禁止滑动
            // The adapter is given mData itself, so every later add or remove on mData must be
            // followed by a notify call to keep rows in sync.
            mActivityAddFullReductionAdapter = new ActivityAddFullReductionAdapter(mData);
            rvFullReduce.setAdapter(mActivityAddFullReductionAdapter);
            // An existing activity number means editing, so its tiers are copied in; more than
            // five tiers hides the add button.
            if (mActivityBean.getActivityNo() != null) {
                /* 反显数据 */
                mData.addAll(mActivityBean.getCreateActivityLadderFullReductionList());
                mActivityAddFullReductionAdapter.notifyDataSetChanged();
                if (mData.size() >= 5) {
                    ivAddReduction.setVisibility(View.INVISIBLE);
                }
            } else {
                // A new promotion starts with one empty tier row for the user to fill.
                mData.add(new ActivityBean.CreateActivityLadderFullReduction());
            }
            mActivityAddFullReductionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                    // Removing any row brings the count below the five-row limit, so the add
                    // button is shown again.
                    ivAddReduction.setVisibility(View.VISIBLE);
                    mData.remove(position);
                    mActivityAddFullReductionAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Tier rows shared with the adapter and, on submit, placed into mActivityBean.
     */
    private List<ActivityBean.CreateActivityLadderFullReduction> mData = new ArrayList<>();
    private ActivityAddFullReductionAdapter mActivityAddFullReductionAdapter;

    @OnClick({R.id.navigation_back_btn, R.id.tv_activity_date, R.id.tv_submit,
            R.id.iv_add_reduction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                // Leaving asks for confirmation first, because unsaved form data is lost; only the
                // right-hand button actually goes back.
                DialogUtil.showDialog(mContext,
                        mContext.getResources().getString(R.string.not_save_specification_title),
                        null,
                        mContext.getResources().getString(R.string.public_cancel),
                        mContext.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                MarketReductionAddActivity.this.onBackPressed();
                            }
                        });
                break;
            case R.id.tv_activity_date:
                Calendar2Popup popup = new Calendar2Popup(mContext, false);
                popup.setListener(new Calendar2Popup.OnSelectCalendarListener() {
                    @Override
                    public void onSelectCalendar(String startStime, String endTime) {
                        // A range with no end date is treated as a one-day promotion ending on its
                        // start date.
                        if (TextUtils.isEmpty(endTime)) {
                            endTime = startStime;
                        }
                        mActivityBean.setEffectiveDate(startStime);
                        mActivityBean.setExpireDate(endTime);
                        tvActivityDate.setText(startStime + "~" + endTime);
                    }
                });
                popup.show(tvActivityDate);
                break;
            case R.id.tv_submit:
                // Reformatting runs first so a zero discount becomes 0.01 through the watcher
                // before the checks read the bean.
                refreshEditInputFromatPrice();
                // Checks run in a fixed order: start date, end date, then the type-specific
                // fields; the first failure shows a toast and stops the submit.
                if (mActivityBean.getEffectiveDate() == null) {
                    ToastUtils.showCenterToast(mContext,
                            getResources().getString(R.string.activity_management_store_store_add_empty_start_time));
                    return;
                }
                if (mActivityBean.getExpireDate() == null) {
                    ToastUtils.showCenterToast(mContext,
                            getResources().getString(R.string.activity_management_store_store_add_empty_end_time));
                    return;
                }
                if (mMarketType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
                    if (mActivityBean.getDiscountAmt() == null) {
                        ToastUtils.showCenterToast(mContext,
                                getResources().getString(R.string.activity_management_store_store_add_empty_discount));
                        return;
                    }
                } else if (mMarketType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
                    // The tier list is set from mData on every submit, so rows removed since the
                    // last attempt are not sent.
                    mActivityBean.setCreateActivityLadderFullReductionList(mData);
                    mActivityAddFullReductionAdapter.notifyDataSetChanged();
                    if (mActivityBean.getCreateActivityLadderFullReductionList() == null
                            || mActivityBean.getCreateActivityLadderFullReductionList().isEmpty()) {
                        ToastUtils.showCenterToast(mContext,
                                getResources().getString(R.string.activity_management_store_store_add_empty_full_reduction));
                        return;
                    }
                    boolean isRight = true;
                    // Any tier missing either its discount or its threshold fails the whole submit
                    // with the same message as an empty list.
                    for (ActivityBean.CreateActivityLadderFullReduction model
                            : mActivityBean.getCreateActivityLadderFullReductionList()) {
                        if (model.getDiscountAmt() == null || model.getThresholdAmt() == null) {
                            isRight = false;
                            break;
                        }
                    }
                    if (!isRight) {
                        ToastUtils.showCenterToast(mContext,
                                getResources().getString(R.string.activity_management_store_store_add_empty_full_reduction));
                        return;
                    }
                }
                // Calculate type is "11" unless the market type is "21", which sends "14".
                String calculateType = DataLoader.CALCULATETYPE_FIRS_ORDER;
                if (mMarketType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
                    // 满减
                    calculateType = DataLoader.CALCULATETYPE_FULL_REDUCTION;
                }
                // The loading indicator is cleared in both onSuccess and onError, so every
                // response path dismisses it.
                showLoading();
                DataLoader.getInstance().activityStoreAdd(mMarketType,
                        StoreInfoModel.getmInstance().getStoreNo(),
                        StoreInfoModel.getmInstance().getMerchantNo(),
                        mActivityBean.getEffectiveDate(),
                        mActivityBean.getExpireDate(),
                        mActivityBean.getDiscountAmt(),
                        "USD",
                        mActivityBean.getStoreSubsidyAmount(),
                        calculateType,
                        mActivityBean.getCreateActivityLadderFullReductionList(),
                        mPlatformSubsidy,
                        "100",
                        "0"
                ).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        dissLoading();
                        // The event lets the promotion list screen reload so the new promotion
                        // appears after this screen closes.
                        EventBus.getDefault().post(MarketManageFragment.REFRESH_ACTIVITY_LIST);
                        onBackPressed();
                    }

                    @Override
                    public void onError(String msg) {
                        dissLoading();
                        // The server's message is shown in a dialog and the screen stays open, so
                        // the user can correct the form and submit again.
                        DialogUtil.showOrangeDialog(mContext, msg, "",
                                mContext.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                                    @Override
                                    public void onRight() {
                                        super.onRight();
                                    }
                                }, true);
                    }
                }));
                break;
            case R.id.iv_add_reduction:
                // Current input is reformatted before a row is added, because the adapter redraws
                // every row afterwards.
                refreshEditInputFromatPrice(); // 刷新数据
                mData.add(new ActivityBean.CreateActivityLadderFullReduction());
                mActivityAddFullReductionAdapter.notifyDataSetChanged();// 刷新数据
                // Five rows is the limit: at five the add button is hidden, and removing a row
                // shows it again.
                if (mData.size() >= 5) {
                    ivAddReduction.setVisibility(View.INVISIBLE);
                }
                // Focus is refreshed after 200 ms so the new row is laid out first; the null check
                // covers the screen being destroyed meanwhile, since unbinding clears
                // ivAddReduction.
                ivAddReduction.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ivAddReduction == null) {
                            return;
                        }
                        mActivityAddFullReductionAdapter.refreshFocusStatus();
                    }
                }, 200);
                break;
        }
    }

    /**
     * 按已保存的金额重新格式化首单减免输入框, 金额为0时改为0.01
     */
    private void refreshEditInputFromatPrice() {
        // Does nothing until a discount has been stored; for example, a stored amount of 0 becomes
        // 0.01, and the setText calls fire the watcher, so the bean's amount and cent are updated
        // to match.
        if (mActivityBean.getDiscountAmt() != null) {
            String amount = StringUtil.convertmultiply(
                    mActivityBean.getDiscountAmt().getAmount(), "1");
            if (Double.parseDouble(amount) == 0d) {
                amount = "0.01";
                etFirstOrderReduce.setText(amount);
            }
            // 设置内容
            etFirstOrderReduce.setText(amount);
            // The cursor goes to the end of the new text so further typing appends to it.
            etFirstOrderReduce.setSelection(amount.length());
        }
    }
}
