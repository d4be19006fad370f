/*
 * Shows a store's verification details read from the StoreInfoModel JSON in the intent: the legal
 * person and ID card number as text, and the front and back card photos loaded with Glide. Only
 * the back button is handled, and it closes the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

public class InfoAuthenticationActivity extends BaseActivity {

    /**
     * Parsed once in onCreate and only read afterwards.
     */
    StoreInfoModel mStoreInfoModel;
    @BindView(R.id.txt_conntact_num)
    TextView txt_conntact_num;
    @BindView(R.id.txt_idcard)
    TextView txt_idcard;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.igv_photo_front)
    ImageView igv_photo_front;
    @BindView(R.id.igv_photo_before)
    ImageView igv_photo_before;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_authentication_activity);
        ButterKnife.bind(this);

        navigation_tv_title.setText(getString(R.string.authentication_title));
        mStoreInfoModel = GsonUtil.GsonToBean(getIntent().getStringExtra("StoreInfoModel"), StoreInfoModel.class);
        // Each value is shown only when present; a missing one leaves the layout's default text or
        // image.
        if (mStoreInfoModel.getLegalPerson() != null) {
            txt_conntact_num.setText(mStoreInfoModel.getLegalPerson());
        }
        if (mStoreInfoModel.getIdCardNo() != null) {
            txt_idcard.setText(mStoreInfoModel.getIdCardNo());
        }
        if (mStoreInfoModel.getIdCardFront() != null) {
            Glide.with(this).load(mStoreInfoModel.getIdCardFront()).into(igv_photo_front);
        }
        // txt_state becomes visible only when a back photo exists; nothing here hides it, so
        // otherwise its visibility comes from the layout.
        if (mStoreInfoModel.getIdCardBack() != null) {
            Glide.with(this).load(mStoreInfoModel.getIdCardBack()).into(igv_photo_before);
            txt_state.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.navigation_back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;

        }
    }
}
