/*
 * Read-only screen for a store's business licence. It parses the store JSON passed in the intent,
 * shows the licence number and loads the licence image with Glide.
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

public class InfoLicenseActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_idcard)
    TextView txt_idcard;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.igv_photo_front)
    ImageView igv_photo_front;

    StoreInfoModel mStoreInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_license_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.license_title));
        String str = getIntent().getStringExtra("StoreInfoModel");
        mStoreInfoModel = GsonUtil.GsonToBean(str, StoreInfoModel.class);
        // A null number leaves the layout's text as it is.
        if (mStoreInfoModel.getLicenseNo() != null) {
            txt_idcard.setText(mStoreInfoModel.getLicenseNo());
        }
        // The image is loaded and txt_state is made visible only when an image URL is present.
        // Otherwise the layout's default visibility is kept.
        if (mStoreInfoModel.getLicenseImage() != null) {
            Glide.with(this).load(mStoreInfoModel.getLicenseImage()).into(igv_photo_front);
            txt_state.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The back button is the only click handler, and it closes the screen.
     */
    @OnClick({R.id.navigation_back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;

        }
    }

}
