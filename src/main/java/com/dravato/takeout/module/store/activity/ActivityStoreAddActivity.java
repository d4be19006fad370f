/*
 * Creates or edits a store marketing activity of either the first-order discount type or the
 * tiered full-reduction type, together with a date range, a store budget and a store/platform cost
 * split. startActivity puts the marketing type and an optional ActivityBean into the Intent.
 * onCreate reads them back, and a missing bean means a new activity. initView shows the sections
 * for the chosen type and fills them from the bean, while text watchers and date dialogs write
 * user input into the shared mActivityBean and mData. The submit button checks that state in a
 * fixed order, then calls DataLoader's edit request when the bean has an activity number and its
 * add request otherwise. On success it posts EventBus refresh events and closes the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

import com.aigestudio.wheelpicker.util.DateUtil;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.store.adapter.ActivityAddFullEductionAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.DateDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityStoreAddActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and onCreate; the writing side and the reading side must
     * use the same key strings.
     */
    private static String STRINGEXTRA_MARKETINGTYPE = "marketingType";
    private static String STRINGEXTRA_ACTIVITYBEAN = "activityBean";

    /**
     * Passing a null bean leaves the extra out, so onCreate builds an empty ActivityBean and the
     * screen works in create mode. A bean with an activity number puts every later branch into
     * edit mode.
     */
    public static void startActivity(Activity activity, String marketingType, ActivityBean activityBean) {
        Intent intent = new Intent(activity, ActivityStoreAddActivity.class);
        intent.putExtra(STRINGEXTRA_MARKETINGTYPE, marketingType);
        if (activityBean != null) {
            intent.putExtra(STRINGEXTRA_ACTIVITYBEAN, activityBean);
        }
        activity.startActivity(intent);
    }


    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    // 开始时间，到期时间
    @BindView(R.id.igv_time_start)
    ImageView igv_time_start;
    @BindView(R.id.txt_time_start)
    TextView txt_time_start;
    @BindView(R.id.igv_time_end)
    ImageView igv_time_end;
    @BindView(R.id.txt_time_end)
    TextView txt_time_end;

    // ---------------------- 首单立减数据  -----------------------
    @BindView(R.id.cl_first_order_dicount)
    View cl_first_order_dicount;
    @BindView(R.id.edit_first_order_discount)
    EditText edit_first_order_discount;
    @BindView(R.id.txt_money_first_order_discount)
    TextView txt_money_first_order_discount;


    // ---------------------- 满减数据  -----------------------
    private ActivityBean mActivityBean;
    @BindView(R.id.cl_full_reduction)
    View cl_full_reduction;

    @BindView(R.id.rv_full_reduction)
    RecyclerView rv_full_reduction;
    /**
     * Built only in the full-reduction branch of initView and null for other types, so only code
     * reached for that type touches it.
     */
    private ActivityAddFullEductionAdapter mActivityAddFullEductionAdapter;
    @BindView(R.id.igv_add)
    ImageView igv_add;

    // 平台补贴
    @BindView(R.id.cl_platfrom_subsidy)
    View cl_platfrom_subsidy;
    @BindView(R.id.igv_platfrom_subsidy)
    ImageView igv_platfrom_subsidy;

    // 商家预算
    @BindView(R.id.ll_store_budget)
    View ll_store_budget;
    @BindView(R.id.edit_store_budget)
    EditText edit_store_budget;
    @BindView(R.id.txt_money_store_budget)
    TextView txt_money_store_budget;
    @BindView(R.id.txt_date_title)
    TextView txt_date_title;
    @BindView(R.id.txt_activity_budget_hine)
    TextView txt_activity_budget_hine;

    @BindView(R.id.igv_store_budget_line)
    ImageView igv_store_budget_line;

    // 费用分摊
    @BindView(R.id.ll_cost_allocation)
    View ll_cost_allocation;
    @BindView(R.id.edt_store)
    EditText edt_store;
    @BindView(R.id.edt_platform)
    EditText edt_platform;

    // 营销类型
    private String mMarketingType = "";

    // 平台补贴，是否补贴
    private String mPlatformSubsidy = DataLoader.PLATFORMSUBSIDY_CLOSE;

    /**
     * Ladder rows for full reduction. The adapter is given this same list, so any add or remove
     * here must be followed by notifyDataSetChanged. At submit the list object itself is set on
     * the bean.
     */
    private List<ActivityBean.CreateActivityLadderFullReduction> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //防上虚拟机软键盘遮挡
        setContentView(R.layout.activity_store_add_activity);

        // 营销类型
        mMarketingType = getIntent().getStringExtra(STRINGEXTRA_MARKETINGTYPE);
        // Without a bean extra a fresh ActivityBean is used, and its null activity number marks
        // create mode for the rest of the class.
        if (getIntent().hasExtra(STRINGEXTRA_ACTIVITYBEAN)) {
            mActivityBean = (ActivityBean) getIntent().getSerializableExtra(STRINGEXTRA_ACTIVITYBEAN);
        } else
            mActivityBean = new ActivityBean();

        // initView must run first, because it binds the views with ButterKnife and initActionView
        // attaches listeners to those bound fields.
        initView();
        initActionView();
    }

    private void initView() {
        // The binding must come before any view field below is used; otherwise those fields are
        // still null.
        ButterKnife.bind(this);

        String activeType = "";
        // Chooses the type name shown in the title; an unrecognised type falls back to a fixed
        // text.
        if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            activeType = getResources().getString(R.string.activity_management_store_first_order_discount);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            activeType = getResources().getString(R.string.activity_management_store_store_full_reduction);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_ITEM_DISCOUNT)) {
            activeType = getResources().getString(R.string.activity_management_store_item_discount);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_COUPON_DISTRIBUTION)) {
            activeType = getResources().getString(R.string.activity_management_store_store_coupon_distribution);
        } else activeType = "Server Error";

        String title = getResources().getString(R.string.activity_management_create) + " " + activeType;

        // For Chinese the two parts are joined without the space used for other languages.
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            title = getResources().getString(R.string.activity_management_create) + activeType;
        }

        navigation_tv_title.setText(title);

        // The budget hint, the budget section and its divider start hidden, and nothing in this
        // class makes them visible again. The budget watchers below still keep the bean in step
        // with the field.
        txt_activity_budget_hine.setVisibility(View.GONE);

        ll_store_budget.setVisibility(View.GONE);
        igv_store_budget_line.setVisibility(View.GONE);
        if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            // 日期
            txt_date_title.setText(R.string.activity_management_store_item_activity_date);

            // 首单立减
            cl_first_order_dicount.setVisibility(View.VISIBLE);

            ll_cost_allocation.setVisibility(View.VISIBLE);
        } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            // 日期
            String hineText = getResources().getString(R.string.activity_management_store_add_activity_date_hine);
            String titleText = getResources().getString(R.string.activity_management_store_item_activity_date);

            Spannable spannable = new SpannableString(hineText);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
            // The hint string must begin with the title text: the span sets only the part after
            // the title to 12dp, the true flag meaning dip units. For example, a 4-character title
            // in a 20-character hint shrinks characters 4 to 19. A hint shorter than the title
            // makes setSpan throw IndexOutOfBoundsException.
            spannable.setSpan(ass, titleText.length(), hineText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            txt_date_title.setText(spannable);


            // 满减
            cl_full_reduction.setVisibility(View.VISIBLE);
            //data
            rv_full_reduction.setLayoutManager(new LinearLayoutManager(ActivityStoreAddActivity.this, LinearLayoutManager.VERTICAL, false));
            rv_full_reduction.setHasFixedSize(true);
            // Turning nested scrolling off keeps the list from handling scroll gestures itself,
            // and setHasFixedSize tells the RecyclerView that content changes do not alter its own
            // size.
            rv_full_reduction.setNestedScrollingEnabled(false);
            mActivityAddFullEductionAdapter = new ActivityAddFullEductionAdapter(mData);
            rv_full_reduction.setAdapter(mActivityAddFullEductionAdapter);

            // 平台补贴
            cl_platfrom_subsidy.setVisibility(View.GONE);

            // In edit mode the saved ladder rows are copied into mData. With five or more rows the
            // add button is hidden, matching the same limit in the igv_add click handler.
            if (mActivityBean.getActivityNo() != null) {
                mData.addAll(mActivityBean.getCreateActivityLadderFullReductionList());
                mActivityAddFullEductionAdapter.notifyDataSetChanged();
                // 判断完成度
                if (mData.size() >= 5) {
                    igv_add.setVisibility(View.INVISIBLE);
                }
                // 平台补贴
                cl_platfrom_subsidy.setVisibility(View.GONE);

            } else {
                // In create mode the list starts with one empty row for the user to fill in.
                mData.add(new ActivityBean.CreateActivityLadderFullReduction());
            }
            // A child click removes the row at that position. The add button is shown again every
            // time, because any removal drops the count.
            mActivityAddFullEductionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    igv_add.setVisibility(View.VISIBLE);

                    mData.remove(position);
                    mActivityAddFullEductionAdapter.notifyDataSetChanged();
                }
            });
            ll_cost_allocation.setVisibility(View.VISIBLE);
        }

        // In edit mode both dates are shown as stored in the bean; the date handlers in onClick
        // parse these stored strings as dd/MM/yyyy.
        if (mActivityBean.getActivityNo() != null) {
            // 开始时间
            txt_time_start.setText(mActivityBean.getEffectiveDate());
            // 到期时间
            txt_time_end.setText(mActivityBean.getExpireDate());
        }

        // 首单立减
        edit_first_order_discount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mActivityBean.getDiscountAmt() == null) {
                    } else {
                        edit_first_order_discount.setText(StringUtil.convertmultiply(mActivityBean.getDiscountAmt().getAmount(), "1"));
                    }
                }
            }
        });
        edit_first_order_discount.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                // Empty text shows the hint and hides the currency label, then returns before
                // touching the bean. A cleared field therefore keeps the last amount in
                // mActivityBean.
                MoneyBean moneyBean = null;
                if (str.length() == 0) {
                    edit_first_order_discount.setHint(R.string.public_input_hine);
                    txt_money_first_order_discount.setVisibility(View.GONE);
                    return;
                } else {
                    edit_first_order_discount.setHint("");
                    txt_money_first_order_discount.setVisibility(View.VISIBLE);
                }

                String aMoneyString = edit_first_order_discount.getText().toString();
                // Only the first character is tested. Text starting with a non-digit, such as
                // ".5", is treated as "0", while "5.5" passes through unchanged.
                String firstChar = aMoneyString.substring(0, 1);
                if (!StringUtil.isNumeric(firstChar)) {
                    aMoneyString = "0";
                }

                // Values above 9999.99 are capped. For example, "12000" is replaced with
                // "9999.99", the cursor moves to the end, and the capped text is read back so the
                // bean receives 9999.99.
                if (Double.parseDouble(aMoneyString) > 9999.99) {
                    edit_first_order_discount.setText("9999.99");
                    edit_first_order_discount.setSelection(edit_first_order_discount.getText().length());
                    aMoneyString = edit_first_order_discount.getText().toString();
                }
                // An existing MoneyBean is reused so that fields this code does not set are kept;
                // a new one is created only when the bean has none yet.
                moneyBean = mActivityBean.getDiscountAmt();
                if (moneyBean == null) {
                    moneyBean = new MoneyBean();
                }

                moneyBean.setAmount(aMoneyString);
                // The cent value is the amount times centFactor, rounded to the nearest whole
                // number. For example, "5.5" with a centFactor of "100" gives 550.
                moneyBean.setCent("" + (int) Math.round(Double.parseDouble(moneyBean.getAmount()) * Integer.parseInt(moneyBean.getCentFactor())));

                mActivityBean.setDiscountAmt(moneyBean);
            }
        }));
        // For first-order edits, filling the field runs the watcher above, which rebuilds the
        // bean's amount and cent value from that text. The bean must already hold a discount
        // amount here.
        if (mActivityBean.getActivityNo() != null && mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            edit_first_order_discount.setText(StringUtil.convertmultiply(mActivityBean.getDiscountAmt().getAmount(), "1"));
        }

        // 商家预算
        edit_store_budget.setOnFocusChangeListener((v, hasFocus) -> {
            // Same focus-loss rewrite as the first-order field, using the store subsidy amount.
            if (!hasFocus) {
                if (mActivityBean.getStoreSubsidyAmount() == null) {
                } else {
                    edit_store_budget.setText(StringUtil.convertmultiply(mActivityBean.getStoreSubsidyAmount().getAmount(), "1"));
                }
            }
        });
        edit_store_budget.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                // Visibility and hint follow the text length on every call, including calls made
                // while the flag is off.
                if (edit_store_budget.getText().length() == 0) {
                    txt_money_store_budget.setVisibility(View.GONE);
                    edit_store_budget.setHint(R.string.public_input_hine);
                } else {
                    txt_money_store_budget.setVisibility(View.VISIBLE);
                    edit_store_budget.setHint("");
                }

                // Visibility and hint are updated above this check so they follow every change.
                // The flag only keeps this watcher from processing the clamp text it writes itself.
                // While the flag is false, the bean is not updated.
                if (!mWatchTextEnalbe) return;

                if (edit_store_budget.getText().length() == 0) {
                    return;
                }

                String amount = edit_store_budget.getText().toString();
                // For example, "100000" is replaced with "99999.99" while the flag is false. The
                // nested call returns early and this branch skips the else, so the bean keeps its
                // previous amount during this pass.
                if (Double.parseDouble(amount) > 99999.99) {
                    mWatchTextEnalbe = false;

                    edit_store_budget.setText("99999.99");
                    edit_store_budget.setSelection(edit_store_budget.getText().length());

                    mWatchTextEnalbe = true;
                } else {
                    MoneyBean moneyBean = mActivityBean.getStoreSubsidyAmount();
                    if (moneyBean == null) {
                        moneyBean = new MoneyBean();
                    }

                    moneyBean.setAmount(amount);
                    // Same cent calculation as the first-order discount, using the subsidy
                    // MoneyBean's own cent factor.
                    moneyBean.setCent("" + (int) Math.round(Double.parseDouble(moneyBean.getAmount()) * Integer.parseInt(moneyBean.getCentFactor())));
                    mActivityBean.setStoreSubsidyAmount(moneyBean);
                }
            }
        }));
        // Edit mode expects a saved store subsidy amount. The text set here goes through the
        // budget watcher into the bean.
        if (mActivityBean.getActivityNo() != null) {
            edit_store_budget.setText(StringUtil.convertmultiply(mActivityBean.getStoreSubsidyAmount().getAmount(), "1"));
        }

        // 费用分摊
        ActivityBean.StoreAllocationRule storeAllocationRuleDTO = mActivityBean.getStoreAllocationRuleDTO();
        if (storeAllocationRuleDTO != null) {
            // Saved ratios are shown as whole numbers, for example "30.0" shows as "30". A null
            // ratio, or one that is exactly the string "0", leaves the field empty, while "0.0"
            // would show "0".
            if (storeAllocationRuleDTO.getStoreAllocationRatio() != null && !"0".equals(storeAllocationRuleDTO.getStoreAllocationRatio()))
                edt_store.setText("" + Double.valueOf(storeAllocationRuleDTO.getStoreAllocationRatio()).intValue());
            if (storeAllocationRuleDTO.getPlatformAllocationRatio() != null && !"0".equals(storeAllocationRuleDTO.getPlatformAllocationRatio()))
                edt_platform.setText("" + Double.valueOf(storeAllocationRuleDTO.getPlatformAllocationRatio()).intValue());
        }
    }


    /**
     * Rewrites both amount fields from the bean so that the watchers store the shown text. A
     * first-order amount equal to zero becomes "0.01", for example "0" shows as "0.01". Runs
     * before a ladder row is added and before submit validation.
     */
    private void refreshEditInputFromatPrice() {
        if (mActivityBean.getDiscountAmt() != null) {
            String amountText = StringUtil.convertmultiply(mActivityBean.getDiscountAmt().getAmount(), "1");

            if (Double.parseDouble(amountText) == 0) {
                edit_first_order_discount.setText("0.01");
                amountText = "0.01";
            }
            edit_first_order_discount.setText(amountText);
            edit_first_order_discount.setSelection(amountText.length());
        }

        if (mActivityBean.getStoreSubsidyAmount() != null) {
            String amountText = StringUtil.convertmultiply(mActivityBean.getStoreSubsidyAmount().getAmount(), "1");
            edit_store_budget.setText(amountText);
            edit_store_budget.setSelection(amountText.length());
        }
    }


    /**
     * Links the two cost-allocation fields so that their values add up to 100. Each field's
     * watcher is attached only while that field has focus, so writing the other field from
     * handleTextChange does not run that field's watcher and feed back.
     */
    private void initActionView() {
        CustomTextWatcher platformWatcher = new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                handleTextChange(str, edt_platform, edt_store);
            }
        });
        edt_platform.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edt_platform.addTextChangedListener(platformWatcher);
            } else {
                edt_platform.removeTextChangedListener(platformWatcher);
            }
        });
        CustomTextWatcher storeWatcher = new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String str) {
                handleTextChange(str, edt_store, edt_platform);
            }
        });
        edt_store.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                edt_store.addTextChangedListener(storeWatcher);
            } else {
                edt_store.removeTextChangedListener(storeWatcher);
            }
        });
    }

    /**
     * Works on the focused field (editText) and writes the remainder into the other field. Both
     * early returns leave the other field unchanged in this call.
     */
    private void handleTextChange(String str, EditText editText, EditText another) {
        // Cleared input becomes "0", with the cursor after it.
        if (TextUtils.isEmpty(str)) {
            editText.setText("0");
            editText.setSelection(1);
            return;
        }
        // Drops a leading zero from two-digit input, for example "05" becomes "5".
        if (str.length() == 2 && str.charAt(0) == '0') {
            editText.setText("" + str.charAt(1));
            editText.setSelection(editText.getText().length());
            return;
        }

        int inputValue = Integer.parseInt(str);
        // Caps the share at 100, for example "150" becomes "100" and the other field gets "0".
        if (inputValue > 100) {
            editText.setText(String.valueOf(100));
            editText.setSelection(editText.getText().length());
            inputValue = 100;
        }
        // For example, "30" here sets the other field to "70".
        another.setText(String.valueOf(100 - inputValue));
    }

    /**
     * Read by the store-budget watcher, and false only while that watcher writes its own capped
     * text.
     */
    private boolean mWatchTextEnalbe = true;

    @OnClick({R.id.igv_time_start, R.id.igv_time_end, R.id.igv_add, R.id.igv_platfrom_subsidy, R.id.navigation_back_btn, R.id.submit_btn})
    public void onClick(View view) {
        int id = view.getId();
        //开始时间
        if (id == R.id.igv_time_start) {
            // The picker returns yyyy/MM/dd text, which is turned into a timestamp and compared
            // with the stored end date, parsed as dd/MM/yyyy. A start later than the end shows a
            // toast and keeps the old start. Otherwise the date is stored and shown as dd/MM/yyyy.
            DateDialog dateDialog = new DateDialog();
            dateDialog.show(getSupportFragmentManager(), "dateDialogStartTime");
            dateDialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String str) {
                    String dateString = str;
                    long mDate;
                    try {
                        mDate = Long.parseLong(DateUtil.dateToStamp(dateString, "yyyy/MM/dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // A parse failure leaves the timestamp at 0, and that 0 goes through the
                        // comparison and the formatting below.
                        mDate = 0;
                    }
                    if (mActivityBean.getExpireDate() != null) {
                        try {
                            if (mDate > Long.parseLong(DateUtil.dateToStamp(mActivityBean.getExpireDate(), "dd/MM/yyyy"))) {
                                ToastUtils.showCenterToast(ActivityStoreAddActivity.this, getResources().getString(R.string.public_time_error));
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    dateString = DateUtil.stampToDate(mDate + "", "dd/MM/yyyy");

                    //日期
                    mActivityBean.setEffectiveDate(dateString);
                    txt_time_start.setText(dateString);
                }
            });
        }
        //结束时间
        else if (id == R.id.igv_time_end) {
            // The end date is checked against the stored start only when a start exists. An end
            // before the start shows a toast and clears rtn, so the old end date is kept.
            DateDialog dateDialog = new DateDialog();
            dateDialog.show(getSupportFragmentManager(), "dateDialogEndTime");
            dateDialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String str) {
                    String dateString = str;
                    long mDate = 0;
                    try {
                        mDate = Long.parseLong(DateUtil.dateToStamp(dateString, "yyyy/MM/dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    //判断到期时间
                    boolean rtn = true;
                    if (mActivityBean.getEffectiveDate() == null) {
                        //开始时间为空时不做比较
                    } else {
                        // The raw picker text is compared with the stored start text. When they
                        // are equal, the timestamp check is skipped.
                        if (!str.equals(mActivityBean.getEffectiveDate())){
                            try {
                                if (mDate < Long.parseLong(DateUtil.dateToStamp(mActivityBean.getEffectiveDate(), "dd/MM/yyyy"))) {
                                    ToastUtils.showCenterToast(ActivityStoreAddActivity.this, getResources().getString(R.string.public_time_error));
                                    rtn = false;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //日期
                    if (rtn) {
                        dateString = DateUtil.stampToDate(mDate + "", "dd/MM/yyyy");
                        mActivityBean.setExpireDate(dateString);
                        txt_time_end.setText(dateString);
                    }
                }
            });
        }
        // 满减试阶段添加
        else if (id == R.id.igv_add) {
            // Amounts are rewritten first so the bean holds what the fields show. Then a row is
            // added, and the button is hidden once there are five rows.
            refreshEditInputFromatPrice();

            mData.add(new ActivityBean.CreateActivityLadderFullReduction());
            mActivityAddFullEductionAdapter.notifyDataSetChanged();

            // 判断完成度
            if (mData.size() >= 5) {
                igv_add.setVisibility(View.INVISIBLE);
            }

            // After a 200 ms delay, which lets the new row be laid out, the adapter refreshes row
            // focus. The runnable does nothing if igv_add is null by then.
            igv_add.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (igv_add == null) return;

                    mActivityAddFullEductionAdapter.refreshFocusStatus();
                }
            }, 200);
        }
        // 平台补贴，是否补贴
        else if (id == R.id.igv_platfrom_subsidy) {
            // Toggles the subsidy flag and its icon. Only the add request sends this flag.
            if (mPlatformSubsidy.equals(DataLoader.PLATFORMSUBSIDY_OPEN)) {
                mPlatformSubsidy = DataLoader.PLATFORMSUBSIDY_CLOSE;
                igv_platfrom_subsidy.setImageResource(R.drawable.activity_full_reduction_select);
            } else {
                mPlatformSubsidy = DataLoader.PLATFORMSUBSIDY_OPEN;
                igv_platfrom_subsidy.setImageResource(R.drawable.activity_full_reduction_selected);
            }
        }
        else if (id == R.id.navigation_back_btn) {

            // Back asks for confirmation first, and only the confirm side leaves the screen.
            DialogUtil.showDialog(this,
                    getResources().getString(R.string.not_save_specification_title),
                    null,
                    getResources().getString(R.string.public_cancel),
                    getResources().getString(R.string.public_confirm),
                    new DialogUtil.DialogImpl() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            onBackPressed();
                        }
                    });
        } else if (id == R.id.submit_btn) {
            // Amounts are rewritten before validation, so a zero first-order discount is already
            // "0.01". The checks then run in order: dates, the type-specific fields, then both
            // allocation fields. The first check that fails shows a toast and stops the submit.
            refreshEditInputFromatPrice();

            //开始时间
            if (mActivityBean.getEffectiveDate() == null) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.activity_management_store_store_add_empty_start_time));
                return;
            }
            //结束时间
            if (mActivityBean.getExpireDate() == null) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.activity_management_store_store_add_empty_end_time));
                return;
            }

            if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
                // *首单立减
                if (mActivityBean.getDiscountAmt() == null) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.activity_management_store_store_add_empty_discount));
                    return;
                }
            } else if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
                // *满减
                mActivityBean.setCreateActivityLadderFullReductionList(mData);
                mActivityAddFullEductionAdapter.notifyDataSetChanged();
                if (mActivityBean.getCreateActivityLadderFullReductionList() == null || mActivityBean.getCreateActivityLadderFullReductionList().isEmpty()) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.activity_management_store_store_add_empty_full_reduction));
                    return;
                }
                // Every row needs both a threshold amount and a discount amount; the first row
                // missing either one fails the whole list.
                boolean isFullReduction = true;
                for (ActivityBean.CreateActivityLadderFullReduction fullReduction : mActivityBean.getCreateActivityLadderFullReductionList()) {
                    if (fullReduction.getDiscountAmt() == null || fullReduction.getThresholdAmt() == null) {
                        isFullReduction = false;
                        break;
                    }
                }
                if (!isFullReduction) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.activity_management_store_store_add_empty_full_reduction));
                    return;
                }
            }
            // 费用分摊
            if (TextUtils.isEmpty(edt_store.getText())) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.store_allocation_can_not_empty));
                return;
            }
            if (TextUtils.isEmpty(edt_platform.getText())) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.plaeform_allocation_can_not_empty));
                return;
            }
            // 计算类型
            String calculateType = DataLoader.CALCULATETYPE_FIRS_ORDER;
            if (mMarketingType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
                calculateType = DataLoader.CALCULATETYPE_FULL_REDUCTION;
            }

            // Each success and error callback below hides this loading indicator again.
            showLoading();

            String storePercent = edt_store.getText().toString();
            String platformPercent = edt_platform.getText().toString();
            // An activity number on the bean means an edit request; otherwise a new activity is
            // added.
            if (mActivityBean.getActivityNo() != null) {
                // The edit request takes its currency from the bean's discount amount, so that
                // amount must be set. It also sends the original allocation rule alongside the two
                // percentages from the fields.
                DataLoader.getInstance().activityStoreEdit(
                        mActivityBean.getActivityNo(),
                        StoreInfoModel.getmInstance().getStoreNo(),
                        StoreInfoModel.getmInstance().getMerchantNo(),
                        mActivityBean.getEffectiveDate(),
                        mActivityBean.getExpireDate(),
                        mActivityBean.getDiscountAmt(),
                        mActivityBean.getDiscountAmt().getCurrency(),
                        mActivityBean.getStoreSubsidyAmount(),
                        calculateType,
                        mMarketingType,
                        mActivityBean.getCreateActivityLadderFullReductionList(),
                        mActivityBean.getStoreAllocationRuleDTO(),
                        TextUtils.isEmpty(storePercent) ? "0" : storePercent,
                        TextUtils.isEmpty(platformPercent) ? "0" : platformPercent
                )
                        .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                dissLoading();

                                // After a successful edit, the list screen and the detail screen
                                // are told to refresh, and this screen closes.
                                EventBus.getDefault().post(ActivityManagementActivity.EVENTBUS_REFRESH_ACTIVITY_LIST);
                                EventBus.getDefault().post(ActivityStoreDetailActivity.EVENTBUS_REFRESH_ACTIVITY_DETAIL);
                                onBackPressed();
                            }

                            @Override
                            public void onError(String msg) {
                                dissLoading();
                                ToastUtils.showCenterToast(ActivityStoreAddActivity.this, msg);
                            }
                        }));

            } else {
                // The add request sends a fixed currency string and the platform-subsidy flag,
                // which the edit request does not send.
                DataLoader.getInstance().activityStoreAdd(
                        mMarketingType,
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
                        TextUtils.isEmpty(storePercent) ? "0" : storePercent,
                        TextUtils.isEmpty(platformPercent) ? "0" : platformPercent
                )
                        .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                            @Override
                            public void onSuccess(BaseResponse<String> response) {
                                dissLoading();

                                EventBus.getDefault().post(ActivityManagementActivity.EVENTBUS_REFRESH_ACTIVITY_LIST);
                                // After a successful add, the list is refreshed and the detail
                                // screen receives its finish event, not the refresh event.
                                EventBus.getDefault().post(ActivityStoreDetailActivity.EVENTBUS_ACTIVITY_DETAIL_FINISH);
                                onBackPressed();
                            }

                            @Override
                            public void onError(String msg) {
                                dissLoading();
                                // Add errors appear in a dialog with a single confirm button,
                                // while edit errors use a toast. In both cases the form stays
                                // open.
                                DialogUtil.showOrangeDialog(ActivityStoreAddActivity.this, msg, "", getResources().getString(R.string.public_confirm),
                                        new DialogUtil.DialogImpl() {
                                            @Override
                                            public void onRight() {
                                                super.onRight();
                                            }
                                        }, true);
                            }
                        }));
            }
        }
    }

}
