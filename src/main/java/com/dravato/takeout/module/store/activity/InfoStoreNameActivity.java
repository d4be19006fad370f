/*
 * Displays a store's name in three forms. onCreate inflates the layout, binds the views and sets
 * the title. It then parses the store from the "StoreInfoModel" intent extra and copies getEnUS,
 * getZhCN and getKmKH of its store name into name_english, name_chinese and name_khmer.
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

public class InfoStoreNameActivity extends BaseActivity {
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
        setContentView(R.layout.info_store_name_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.store_name));
        // The activity expects this extra to carry the store as JSON with a store name, since both
        // the parsed result and getStoreName() are dereferenced directly.
        StoreInfoModel storeInfoModel = GsonUtil.GsonToBean(getIntent().getStringExtra("StoreInfoModel"), StoreInfoModel.class);
        name_english.setText(storeInfoModel.getStoreName().getEnUS());
        name_chinese.setText(storeInfoModel.getStoreName().getZhCN());
        name_khmer.setText(storeInfoModel.getStoreName().getKmKH());
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navigation_back_btn) {
            finish();
        }
    }
}
