/*
 * Shows the store's bank account holder name, bank and account number from a StoreInfoModel that
 * the caller passes as JSON in the "StoreInfoModel" intent extra, with a back button that closes
 * the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

/**
 * 银行信息
 */
public class InfoAccountBankActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.txt_card)
    TextView txt_card;

    StoreInfoModel mStoreInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_accountbank_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.accountbank_title));
        String json = getIntent().getStringExtra("StoreInfoModel");
        // Parsed with GsonUtil; each field below is written only when non-null, so a missing value
        // leaves the text the layout defines.
        mStoreInfoModel = GsonUtil.GsonToBean(json, StoreInfoModel.class);
        if (mStoreInfoModel.getAccountHolderName() != null) txt_name.setText(mStoreInfoModel.getAccountHolderName());
        if (mStoreInfoModel.getAccountBank() != null) txt_num.setText(mStoreInfoModel.getAccountBank());
        if (mStoreInfoModel.getBankAccountNo() != null) txt_card.setText(mStoreInfoModel.getBankAccountNo());
    }


    /**
     * Only the back button is handled.
     */
    @OnClick({R.id.navigation_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
        }
    }
}
