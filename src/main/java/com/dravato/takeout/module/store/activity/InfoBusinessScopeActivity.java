/*
 * Lists a store's business scope from the StoreInfoModel JSON in the intent by flattening its
 * classifications into one list for BusinessScopeAdapter. Each top-level classification becomes a
 * title row, followed by one subtitle row per sub-classification, with English names only. The
 * list is built once in onCreate, and back closes the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.store.adapter.BusinessScopeAdapter;
import com.dravato.takeout.module.store.bean.BusinessScopeBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;

import java.util.ArrayList;
import java.util.List;

public class InfoBusinessScopeActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.cy_list)
    RecyclerView cy_list;
    BusinessScopeAdapter mBusinessScopeAdapter;
    StoreInfoModel mStoreInfoModel;
    /**
     * Backing list handed to the adapter; it is filled once from mBeanList before the adapter is
     * created.
     */
    List<BusinessScopeBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_business_scope_activity);
        ButterKnife.bind(this);
        mStoreInfoModel = GsonUtil.GsonToBean(getIntent().getStringExtra("StoreInfoModel"), StoreInfoModel.class);

        navigation_tv_title.setText(getString(R.string.businessscpe_title));
        cy_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cy_list.setHasFixedSize(true);
        List<BusinessScopeBean> mBeanList = new ArrayList<>();
        // A null scope list counts as empty, giving an empty list instead of a crash.
        int pSize = mStoreInfoModel.getBusinessScopeVOS() == null ? 0 : mStoreInfoModel.getBusinessScopeVOS().size();
        for (int i = 0; i < pSize; i++) {
            BusinessScopeBean mBusinessScopeBean = new BusinessScopeBean();
            // Rows follow the model's order; two classifications with three and zero
            // sub-classifications give title, three subtitles, title: five rows.
            mBusinessScopeBean.setTypeTitle(mStoreInfoModel.getBusinessScopeVOS().get(i).getClassificationName().getEnUS());
            mBeanList.add(mBusinessScopeBean);
            // The title row is added before this check, so a classification with no
            // sub-classification list still appears as a lone title.
            if (mStoreInfoModel.getBusinessScopeVOS().get(i).getSubClassifications() == null) {
                continue;
            }
            int size = mStoreInfoModel.getBusinessScopeVOS().get(i).getSubClassifications().size();
            for (int y = 0; y < size; y++) {
                BusinessScopeBean mScopeBean = new BusinessScopeBean();
                mScopeBean.setSubTitle(mStoreInfoModel.getBusinessScopeVOS().get(i).getSubClassifications().get(y).getClassificationName().getEnUS());
                mBeanList.add(mScopeBean);
            }

        }

        mData.addAll(mBeanList);
        mBusinessScopeAdapter = new BusinessScopeAdapter(mData);
        cy_list.setAdapter(mBusinessScopeAdapter);
    }

    @OnClick({R.id.navigation_back_btn,R.id.navigation_right_txt})
    public void onClick(View view) {
        // Only the back button id has a case; any other id passes through without effect.
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
        }
    }

}
