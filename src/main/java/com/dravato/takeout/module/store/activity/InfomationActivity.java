/*
 * Shows a store's profile and lets the user edit some of its settings, then saves them to the
 * server. The caller passes the store as a JSON string. onCreate parses it, draws it at once
 * through initView, then fetches a fresh copy by store number and redraws when that copy arrives.
 * Edits come from the contact, required-time, tax-rate and packing-fee fields and from the
 * payment-method dialog. priorCheck gates the save so that a positive packing fee needs
 * confirmation before infoEdit posts everything. Sub-screens receive the current model as JSON,
 * and any StoreInfoModel posted on the default EventBus replaces the held model and redraws the
 * screen.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.PaymentMethodDialog;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfomationActivity extends BaseActivity {

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.merchant_name)
    TextView merchant_name;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.txtDollar)
    TextView txtDollar;

    @BindView(R.id.tv_main_business)
    TextView main_business;
    @BindView(R.id.contact_num)
    EditText contact_num;
    @BindView(R.id.tv_largePreparationTime)
    TextView largePreparationTime;
    @BindView(R.id.tv_maxMealTime)
    TextView maxMealTime;
    @BindView(R.id.tv_basicPreparationTime)
    TextView basicPreparationTime;
    @BindView(R.id.txt_paymentmethod)
    TextView txt_paymentmethod;
    @BindView(R.id.et_packing_fee)
    EditText etPackingFee;
    @BindView(R.id.tax_rate)
    EditText tax_rate;
    @BindView(R.id.tax_requesttime)
    EditText tax_requesttime;
    @BindView(R.id.txt_serviefee)
    TextView txt_serviefee;
    @BindView(R.id.igv_logo)
    ImageView igv_logo;
    @BindView(R.id.igv_servicefee)
    ImageView igv_servicefee;
    @BindView(R.id.tax_rate_way)
    TextView taxRateWay;
    @BindView(R.id.tax_businessscope)
    TextView tax_businessscope;
    @BindView(R.id.tax_minorder)
    TextView tax_minorder;
    /**
     * Payment method code sent on save. initView overwrites it from the model, and the payment
     * dialog overwrites it with the user's pick. P0001 maps to the all-support label, P0002 to the
     * online label, and anything else to the cash label.
     */
    private String mPayMethodState = "P0001";
    /**
     * Model currently on screen. It is replaced by the intent's JSON, the server fetch and
     * EventBus events, and it is read by save and by the sub-screen launches.
     */
    StoreInfoModel mStoreInfoModel;
    Intent intent;

    /**
     * Launches the screen with the store passed as a JSON string under the key StoreInfoModel.
     * onCreate parses it and reads the store number straight away, so the string must hold a
     * parsable store with its number set.
     */
    public static void startActivity(Context context, String storeInfoModel) {
        Intent intent = new Intent(context, InfomationActivity.class);
        intent.putExtra("StoreInfoModel", storeInfoModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan rather than resize, so that showing the keyboard does not shrink the layout while an
        // EditText has focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.store_infomation_activity);
        // Binding must come before any view is touched, because initView writes to the bound
        // fields.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.store_infor));
        mStoreInfoModel = GsonUtil.GsonToBean(getIntent().getStringExtra("StoreInfoModel"), StoreInfoModel.class);
        // Cached data from the intent is shown first, and getStoreInfo replaces it with the server
        // copy when the request returns.
        initView(mStoreInfoModel);
        getStoreInfo(mStoreInfoModel.getStoreNo());
        // Registration starts after the first draw and the fetch have begun, and onDestroy removes
        // it.
        EventBus.getDefault().register(this);
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreInfoModel model) {
        // ThreadMode.MAIN already delivers on the main thread, so runOnUiThread runs the body
        // immediately there. The event's model replaces the held one wholesale rather than merging
        // fields.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStoreInfoModel = model;
                initView(mStoreInfoModel);
            }
        });
    }

    /**
     * Copies every displayed field from the model into the views. It is called from onCreate, the
     * fetch callback and the EventBus handler, and each of these first stores the same model in
     * mStoreInfoModel, so the service fee read below sees this model too.
     */
    private void initView(StoreInfoModel model) {
        // Async callbacks can arrive while the activity is closing, so returning here skips the
        // Glide load and view updates on a finishing screen.
        if (isFinishing()) {
            return;
        }
        // Loads the logo through GlideRoundTransform into igv_logo, with the request tied to this
        // activity's lifecycle.
        Glide.with(this).load(model.getLogo()).apply(new RequestOptions().transform(new GlideRoundTransform(this, 23))).into(igv_logo);

        // Localized names are shown only when present; a null name leaves the previous text in
        // place.
        if (model.getMerchantName() != null)
            merchant_name.setText(model.getMerchantName().getLocaleName());
        if (model.getStoreName() != null)
            store_name.setText(model.getStoreName().getLocaleName());
        if (model.getMainBusinessName() != null)
            main_business.setText(model.getMainBusinessName().getLocaleName());
        contact_num.setText(model.getContactNumber());

        address.setText(model.getAddress());

        StringBuilder stringBuilder = new StringBuilder();
        // Times are shown as the raw value followed by mins, so 30 gives 30mins. A null value
        // leaves the label unchanged.
        if (model.getBigMoneyTime() != null) {
            stringBuilder
                    .append(model.getBigMoneyTime())
                    .append("mins");
            largePreparationTime.setText(stringBuilder);
        }


        if (model.getMaxMealTime() != null) {
            maxMealTime.setText(model.getMaxMealTime() + "mins");
        }

        if (model.getMealPreparationTime() != null) {
            stringBuilder = new StringBuilder();
            stringBuilder.append(model.getMealPreparationTime())
                    .append("mins");
            // With a positive extra time the label becomes base plus extra, with the added part in
            // orange. Meal time 15 and extra 5 give 15mins + 5mins, and the span runs from the
            // plus sign at index 7 to the end at 14. An empty extra or zero shows 15mins plain.
            String extra = model.getBasicMealExtraTime();
            if (!TextUtils.isEmpty(extra) && Integer.parseInt(extra) > 0) {
                String content = stringBuilder.append(" + ").append(extra).append("mins").toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
                spannableStringBuilder.setSpan(colorSpan, content.indexOf("+"), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                basicPreparationTime.setText(spannableStringBuilder);
            } else {
                basicPreparationTime.setText(stringBuilder);
            }
        }


        // The same code-to-label mapping appears in the payment dialog callback in onClick.
        mPayMethodState = model.getPaymentMethod();
        if ("P0001".equals(mPayMethodState)) {
            txt_paymentmethod.setText(R.string.paymethod_allsupport);
        } else if ("P0002".equals(mPayMethodState)) {
            txt_paymentmethod.setText(R.string.paymethod_online);
        } else {
            txt_paymentmethod.setText(R.string.paymethod_cash);
        }

        if (model.getVatRate() != null) {
            // The rate is truncated to a whole number for editing, so 10.5 shows as 10, and saving
            // without a change then sends 10.
            tax_rate.setText("" + Double.valueOf(model.getVatRate()).intValue());
        }

        // Mode 10 shows the total-original-price text and 20 the total-after-discount text. Zero
        // or any other value leaves the label unchanged.
        if (model.getVatCalculateMode() != 0) {
            switch (model.getVatCalculateMode()) {
                case 10:
                    taxRateWay.setText(getString(R.string.total_original_price));
                    break;
                case 20:
                    taxRateWay.setText(getString(R.string.total_original_after_discount));
                    break;
            }
        }

        // Shows the number of business scopes, not their names.
        if (model.getBusinessScopeVOS() != null)
            tax_businessscope.setText(model.getBusinessScopeVOS().size() + "");
        // The minimum order amount is prefixed with a dollar sign and shown as returned, with no
        // formatting.
        if (model.getMinOrderAmount() != null)
            tax_minorder.setText("$" + model.getMinOrderAmount().getAmount());
        tax_requesttime.setText(model.getRequiredTime());
        if (mStoreInfoModel.getServiceFeeRate() != null) {
            txt_serviefee.setText(mStoreInfoModel.getServiceFeeRate() + "%");
        }
        // Hides the keyboard through the title view's window token after the fields are filled, so
        // the screen opens without it.
        InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null)
        imm.hideSoftInputFromWindow(navigation_tv_title.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        etPackingFee.setText(model.getPackingFee());
        // Empty packing-fee text shows the $0.00 hint and hides the separate dollar label, while
        // any text clears the hint and shows the label. The listener is added after the setText
        // above, so it reacts to later edits only.
        etPackingFee.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(String s) {
                etPackingFee.setHint(s.length() == 0 ? "$0.00" : null);
                txtDollar.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }));

    }

    /**
     * Routes every tappable row. Info icons open explanation dialogs, rows open editor screens
     * with the current model as JSON, the payment row opens a chooser, and save runs priorCheck.
     */
    @OnClick({
            R.id.navigation_back_btn,
            R.id.save_btn,
            R.id.paymentmethod_ll,
            R.id.igv_servicefee,
            R.id.announcement_ll,
            R.id.store_ll,
            R.id.photo_ll,
            R.id.name_ll,
            R.id.igv_basicPreparationTime,
            R.id.igv_largePreparationTime,
            R.id.rl_businessscope,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_ll:
                intent = new Intent(this, InfoPhotoActivity.class);
                intent.putExtra("StoreInfoModel", GsonUtil.GsonString(mStoreInfoModel));
                startActivity(intent);
                break;
            case R.id.rl_businessscope:
                intent = new Intent(this, InfoBusinessScopeActivity.class);
                intent.putExtra("StoreInfoModel", GsonUtil.GsonString(mStoreInfoModel));
                startActivity(intent);
                break;
            case R.id.name_ll:
                intent = new Intent(this, InfoMerchantNameActivity.class);
                // The merchant-name editor also receives the flag merchant alongside the model.
                intent.putExtra("flag", "merchant");
                intent.putExtra("StoreInfoModel", GsonUtil.GsonString(mStoreInfoModel));
                startActivity(intent);
                break;
            case R.id.store_ll:
                intent = new Intent(this, InfoStoreNameActivity.class);
                intent.putExtra("StoreInfoModel", GsonUtil.GsonString(mStoreInfoModel));
                startActivity(intent);
                break;
            case R.id.announcement_ll:
                intent = new Intent(this, InfoAnnouncementActivity.class);
                intent.putExtra("StoreInfoModel", GsonUtil.GsonString(mStoreInfoModel));
                startActivity(intent);
                break;
            case R.id.paymentmethod_ll:
                // The dialog starts on the current code. A choice only changes mPayMethodState and
                // the label here, and it reaches the server only when save is pressed.
                PaymentMethodDialog paymentMethodDialog = new PaymentMethodDialog();
                paymentMethodDialog.setState(mPayMethodState);
                paymentMethodDialog.setChooseDialogListener(new ChooseListener() {

                    @Override
                    public void Choose(String payMethodCode) {
                        mPayMethodState = payMethodCode;
                        if ("P0001".equals(mPayMethodState)) {
                            txt_paymentmethod.setText(R.string.paymethod_allsupport);
                        } else if ("P0002".equals(mPayMethodState)) {
                            txt_paymentmethod.setText(R.string.paymethod_online);
                        } else {
                            txt_paymentmethod.setText(R.string.paymethod_cash);
                        }
                    }
                });
                paymentMethodDialog.show(getSupportFragmentManager(), "PaymentMethodDialog");
                break;
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.save_btn:
                priorCheck();
                break;
            case R.id.igv_servicefee:
                // Explains the service fee by appending the model's rate and a percent sign to the
                // localized text, with a single OK button.
                DialogUtil.showDialog(this,
                        getResources().getString(R.string.store_infor_service_fee_title),
                        getResources().getString(R.string.store_infor_service_fee_conent) + mStoreInfoModel.getServiceFeeRate() + "%",
                        null
                        , getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.igv_basicPreparationTime:
                // State 10 explains the time as calculated by main business, and any other state
                // as calculated from history. The large-order case below follows the same rule
                // with its own state.
                DialogUtil.showDialog(this,
                        getResources().getString(R.string.basic_preparation_time),
                        mStoreInfoModel.getBasicMealTimeState() == 10 ? getResources().getString(R.string.calculate_by_main_business) : getResources().getString(R.string.calculate_by_history)
                        , null, getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.igv_largePreparationTime:
                DialogUtil.showDialog(this,
                        getResources().getString(R.string.large_preparation_time),
                        mStoreInfoModel.getBigMoneyTimeState() == 10 ? getResources().getString(R.string.calculate_by_main_business) : getResources().getString(R.string.calculate_by_history)
                        , null, getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
        }
    }


    /**
     * Fetches the store by number and redraws on success. The loading indicator stays up until a
     * value or an error arrives.
     */
    void getStoreInfo(String storeId) {
        showLoading();
        DataLoader.getInstance().storeIdInfoV2(storeId).subscribe(new Observer<BaseResponse<StoreInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<StoreInfoModel> value) {
                dissLoading();
                StoreInfoModel model = value.getData();
                // A response with no data keeps the model and views already shown.
                if (model != null) {
                    mStoreInfoModel = model;
                    initView(model);
                }


            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
                // An error is shown as the exception's text in a centred toast, and the screen
                // keeps its cached data.
                ToastUtils.showCenterToast(InfomationActivity.this, e.toString());

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Turns the packing-fee text into a number and decides whether the save needs confirmation.
     * Empty text saves 0 directly. 2.5 asks first and saves 2.5 only on confirm. 0, or text whose
     * first character StringUtil.isNumeric rejects, saves 0 without asking.
     */
    private void priorCheck() {
        Editable editable = etPackingFee.getText();
        double packingFee = 0;
        if (editable == null || TextUtils.isEmpty(editable.toString())) {

            infoEdit(packingFee);
        } else {
            // a packing fee not starting with a digit counts as zero
            if (!StringUtil.isNumeric(editable.toString().substring(0, 1))) {
                packingFee = 0;
            } else {
                packingFee = Double.parseDouble(editable.toString());
            }


            if (packingFee > 0) {
                // Effectively final copy so that the dialog callback can capture it.
                double finalPackingFee = packingFee;
                DialogUtil.showDialog(this,
                        getString(R.string.setting_packaing_fee_will_effect_customer_order),
                        "", getString(R.string.dialog_cancel), getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                infoEdit(finalPackingFee);
                            }

                            // Cancel sends nothing and leaves the fields as typed.
                            @Override
                            public void onLeft() {

                            }
                        });
            } else {
                infoEdit(0);
            }
        }


    }

    /**
     * Posts the editable settings. The store number comes from the shared StoreInfoModel instance
     * and the announcement fields from the held model. Contact, required time and tax rate are
     * sent as typed, along with the chosen payment code and the packing fee from priorCheck.
     */
    private void infoEdit(double packingFee) {
        showLoading();
        DataLoader.getInstance().storeIdInfoEdit(
                StoreInfoModel.getmInstance().getStoreNo(),
                mStoreInfoModel.getAnnouncement(),
                String.valueOf(mStoreInfoModel.getAnnouncementEndTime()),
                contact_num.getText().toString(),
                packingFee,
                tax_requesttime.getText().toString(),
                mPayMethodState,
                tax_rate.getText().toString()
        ).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<String> value) {
                dissLoading();
                // Only rspCd 00000 closes the screen. Any other code hides the loading indicator
                // and leaves the screen open with no message.
                if (value.getRspCd().equals("00000")) {
                    onBackPressed();
                }

            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
                ToastUtils.showCenterToast(InfomationActivity.this, e.toString());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false in every case.
     */
    private boolean checkChange() {
        return false;
    }
}
