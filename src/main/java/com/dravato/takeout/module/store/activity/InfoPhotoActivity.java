/*
 * Shows a store's signboard photo in a two-column grid. onCreate inflates the layout, binds the
 * views and sets the title, then calls initView. initView reads the store from a JSON intent extra
 * and fills the list that the adapter displays. The back button closes the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.store.adapter.StorePhotoAdapter;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.StorePhotoImageView;

import java.util.ArrayList;
import java.util.List;

public class InfoPhotoActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    StorePhotoAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Backing data for the adapter; initView adds at most one entry, the signboard photo.
     */
    private List<String> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_photo_activity);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.store_photos));
        initView();

    }

    private void initView() {
        StoreInfoModel storeInfoModel = GsonUtil.GsonToBean(getIntent().getStringExtra("StoreInfoModel"), StoreInfoModel.class);
        // With a null or empty photo the method stops here, so the recycler has no layout manager,
        // decoration or adapter and shows nothing.
        if (TextUtils.isEmpty(storeInfoModel.getSignboardPhoto())) return;
        list.add(storeInfoModel.getSignboardPhoto());
        recycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new StorePhotoImageView(InfoPhotoActivity.this));
        adapter = new StorePhotoAdapter(list);
        recycler.setAdapter(adapter);
    }

    @OnClick(R.id.navigation_back_btn)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.navigation_back_btn) {
            finish();
        }
    }
}
