/*
 * Shows and edits a store's delivery settings: the mode, the delivery range, the minimum order
 * price and the required time. onCreate parses the store JSON from the intent, fills the form and
 * sets the mode code in state. Tapping the mode row opens StoreDeliveryDialog, which reports the
 * chosen code back through onDeliveryModeSelected. Submitting checks the fields in order, shows
 * loading and sends them through DataLoader. On success it posts an EventBus event and unwinds to
 * MainActivity.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.StoreDeliveryDialog;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a store's delivery mode, range, minimum price and time. Also receives the mode picked in
 * StoreDeliveryDialog through onDeliveryModeSelected.
 */
public class InfoDeliveryModelActivity extends BaseActivity implements StoreDeliveryDialog.MyDialogListener {


    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.model_name)
    TextView model_name;
    @BindView(R.id.delivery_ll)
    RelativeLayout delivery_ll;
    @BindView(R.id.dis_count)
    EditText dis_count;
    @BindView(R.id.time_count)
    EditText time_count;
    @BindView(R.id.pirce_count)
    EditText pirce_count;
    /**
     * Current delivery mode code. It defaults to D001 and is replaced by the store's code in
     * onCreate or by the dialog's callback. It is handed to the dialog and sent on submit, and it
     * decides whether the range field is validated.
     */
    String state = "D001";
    /**
     * Store parsed from the intent JSON in onCreate. Submit reads its storeNo, so it must be set
     * before any click.
     */
    StoreInfoModel model;
    /**
     * Kept so onResume can dismiss a dialog that was opened earlier.
     */
    StoreDeliveryDialog dialogFr;


    /**
     * Called by StoreDeliveryDialog with the picked code. A code other than D001 or D002 changes
     * no view but still overwrites state.
     */
    @Override
    public void onDeliveryModeSelected(String code) {
        if (code.equals("D001")) {
            model_name.setText(getString(R.string.platform_delivery));
            delivery_ll.setVisibility(View.GONE);
            // D001 fills the range with 3. D002 clears it, so the user must enter a range before
            // the D002 validation on submit will pass.
            dis_count.setText("3");
        } else if (code.equals("D002")) {
            model_name.setText(getString(R.string.merchant_delivery));
            delivery_ll.setVisibility(View.VISIBLE);
            dis_count.setText("");
        }
        state = code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_delivery_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.delivery_management));
        String str = getIntent().getStringExtra("StoreInfoModel");
        // Hidden before the mode is read, so a store with no delivery mode keeps the layout hidden
        // and state stays D001.
        delivery_ll.setVisibility(View.GONE);
        model = GsonUtil.GsonToBean(str, StoreInfoModel.class);
        StoreInfoModel.DeliveryModeBean bean = model.getDeliveryMode();
        if (bean != null) {
            String code = bean.getCode();
            if ("D001".equals(code)) {
                model_name.setText(getString(R.string.platform_delivery));
                delivery_ll.setVisibility(View.GONE);
                dis_count.setText("3");
            } else{
                model_name.setText(getString(R.string.merchant_delivery));
                delivery_ll.setVisibility(View.VISIBLE);
                dis_count.setText(StringUtil.convertToDouble(model.getDeliveryRange()));
            }
            // The store's code replaces the default, and a null code is stored as null.
            state =code;
        }
        // Time and price are prefilled from the store so an unchanged submit sends the current
        // values back.
        SpannableString requiredTimeText = new SpannableString(model.getRequiredTime());
        SpannableString requiredPriceText = new SpannableString(StringUtil.convertToDouble(model.getRequiredPrice()));
        time_count.setText(requiredTimeText);
        pirce_count.setText(requiredPriceText);
    }


    @OnClick({R.id.navigation_back_btn, R.id.model_ll, R.id.comit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.model_ll:
                dialogFr = new StoreDeliveryDialog();
                // Passing the current code lets the dialog start from the mode already in use.
                dialogFr.setState(state);
                dialogFr.show(getSupportFragmentManager(), "StoreDeliveryDialog");
                break;
            case R.id.comit_btn:
                String dis = dis_count.getText().toString().trim();
                String pirce = pirce_count.getText().toString().trim();
                String times = time_count.getText().toString().trim();
                // Each check shows a centred toast and returns at the first failure, so no request
                // is sent. The range is checked only for D002 and must parse and fall in (0, 20].
                // For example "0" and "25" fail and "20" passes. In D001 the range text, filled
                // with 3 by this screen, is sent without checks.
                if ("D002".equals(state)) {
                    if (TextUtils.isEmpty(dis)) {
                        ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.delivery_distance_empty));
                        return;
                    }

                    if (!isNumber(dis) || Double.valueOf(dis) <= 0 || (Double.valueOf(dis) > 20)) {
                        ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.delivery_distance_overtop));
                        return;
                    }
                }
                if (TextUtils.isEmpty(pirce)) {
                    ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.required_price_empty));
                    return;
                }
                if (TextUtils.isEmpty(times)) {
                    ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.required_time_empty));
                    return;
                }

                // Price must parse and lie in [0, 1000] and time in [0, 600], both ends included.
                // So "0" and "1000" pass for price, while "1000.5" and "-1" fail.
                if (!isNumber(pirce) || Double.valueOf(pirce) < 0 || (Double.valueOf(pirce) > 1000)) {
                    ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.required_price_overtop));
                    return;
                }
                if (!isNumber(times) || Double.valueOf(times) < 0 || (Double.valueOf(times) > 600)) {
                    ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.required_time_overtop));
                    return;
                }
                // Loading starts only after every check has passed, and the onError path hides it
                // again.
                showLoading();
                confirmDelivery(state, dis, pirce, times, model.getStoreNo());
                break;

        }
    }

    /**
     * Returns true when Double.valueOf can parse the string and false on NumberFormatException.
     * The callers pass trimmed text.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sends the raw, trimmed strings as entered along with the store number, and handles the
     * single BaseResponse in onNext.
     */
    void confirmDelivery(String deliveryMode, String deliveryRange, String requiredPrice, String requiredTime, String storeNo) {
        DataLoader.getInstance().updateDeliveryModel(deliveryMode, deliveryRange, requiredPrice, requiredTime, storeNo).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // Posts the plain string "deliveryModel" on the default EventBus, then passes
                // MainActivity.class to AppManager.finishToTopActivity and toasts success.
                EventBus.getDefault().post("deliveryModel");
                AppManager.getInstance().finishToTopActivity(MainActivity.class);
                ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, getString(R.string.success));
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's message is shown as the toast text, and loading is hidden so the
                // form can be submitted again.
                ToastUtils.showCenterToast(InfoDeliveryModelActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any dialog created earlier each time the activity resumes.
        if (dialogFr != null) {
            dialogFr.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
