/*
 * Shows a merchant's name in English, Chinese and Khmer. The names come from StoreInfoModel JSON
 * read from the intent extra "StoreInfoModel".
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

public class InfoMerchantNameActivity extends BaseActivity {


    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.name_english)
    TextView name_english;
    @BindView(R.id.name_chinese)
    TextView name_chinese;
    @BindView(R.id.name_khmer)
    TextView name_khmer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_merchant_name_activity);
        ButterKnife.bind(this);
        String str = getIntent().getStringExtra("StoreInfoModel");
        StoreInfoModel model = GsonUtil.GsonToBean(str, StoreInfoModel.class);
       // When parsing yields null, the title and the three names keep their layout defaults.
       if(model!=null){
           navigation_tv_title.setText(getString(R.string.merchant_name));
           // Each TextView takes one locale field of the same merchant name object: enUS, zhCN and
           // kmKH.
           name_english.setText(model.getMerchantName().getEnUS());
           name_chinese.setText(model.getMerchantName().getZhCN());
           name_khmer.setText(model.getMerchantName().getKmKH());
       }
    }


    @OnClick({R.id.navigation_back_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;

        }
    }
}
