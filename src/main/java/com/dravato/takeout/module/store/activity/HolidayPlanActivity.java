/*
 * Lets the merchant choose between regular and automatic order acceptance for holidays and submits
 * that choice for the current store. The message number arrives in the launching intent and is
 * kept for the request. The radio group's selection sets mAutoAccept and enables the commit
 * button. Commit sends the update and closes the screen on success.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.databinding.ActivityHolidayPlanBinding;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;

/**
 * 节假日接单方案
 */
public class HolidayPlanActivity extends BaseActivity implements View.OnClickListener {

    private String messageNo;
    private ActivityHolidayPlanBinding mBinding;
    /**
     * Starts as false and is changed only by the radio listener.
     */
    private boolean mAutoAccept; // true: 自动接单，false 常规接单

    /**
     * @param msgNo 消息编号，修改节假日接单方案时需要携带
     */
    public static void startActivity(Activity activity, String msgNo) {
        Intent intent = new Intent();
        intent.setClass(activity, HolidayPlanActivity.class);
        // The key "MessageNo" must match the one read in onCreate.
        intent.putExtra("MessageNo", msgNo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_holiday_plan);
        if (getIntent() != null) {
            messageNo = getIntent().getStringExtra("MessageNo");
        }
        // Title and back button are inside an included layout, so they are looked up by id.
        TextView tvTitle = mBinding.layoutBar.findViewById(R.id.navigation_tv_title);
        ImageView ivBack = mBinding.layoutBar.findViewById(R.id.navigation_back_btn);
        tvTitle.setText(getString(R.string.holiday_order_accept_mode));
        ivBack.setOnClickListener(this);
        mBinding.tvCommit.setOnClickListener(this);
        mBinding.rgOrder.setOnCheckedChangeListener((radioGroup, i) -> {
            mBinding.tvCommit.setEnabled(true);
            // radio_button_1 selects regular (false) and radio_button_2 automatic (true); any
            // other id leaves the flag unchanged but still enables commit.
            if (i == R.id.radio_button_1) {
                mAutoAccept = false;
            } else if (i == R.id.radio_button_2) {
                mAutoAccept = true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.tv_commit:
                updateHolidayAccept();
                break;
            default:
                break;
        }
    }

    /**
     * 商家设置节假日接单方案
     */
    private void updateHolidayAccept() {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        // With no store model it returns before the loading indicator is shown.
        if (storeInfoModel == null) return;
        showLoading();
        // The subscriber is added to mDisposables; loading is dismissed on both paths, and only
        // success closes the activity.
        DataLoader.getInstance().updateHolidayAcceptMode(storeInfoModel.getStoreNo(), mAutoAccept, messageNo).subscribe(new CustomSubscriber(mDisposables
                , new CustomSubscriber.Listener() {
            @Override
            public void onSuccess(BaseResponse response) {
                dissLoading();
                ToastUtils.showCenterToast(getString(R.string.success));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
                ToastUtils.showCenterToast(e.getMessage());
            }
        }));
    }
}
