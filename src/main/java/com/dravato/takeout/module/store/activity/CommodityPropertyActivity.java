/*
 * Shows and edits the properties of one goods item and hands the edited list back over EventBus.
 * It starts from the properties in the GoodsModel passed in the intent and shows them through
 * PropertyAdapter over mList. A property's name can be edited in three languages through a dialog.
 * Added, updated and removed properties arrive as EventBus events while the activity is
 * registered, between onCreate and onDestroy. Saving checks that every property has a name, then
 * posts mList and leaves the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.PropertyAdapter;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.ProperEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityPropertyActivity extends BaseActivity {


    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.add_btn)
    Button add_btn;

    /**
     * Stays null when the screen was started without a GoodsModel.
     */
    private GoodsModel mGoodsModel;
    private PropertyAdapter mPropertyAdapter;
    /**
     * The adapter is built over this same list, so every change is made in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<GoodsModel.ProductProDetailRespDTOListBean> mList = new ArrayList<>();

    /**
     * A flattened copy of mList, rebuilt by changeProList after each change to mList.
     */
    private List<ProperEntity> proList = new ArrayList<>();

    public static void startActivity(Context context, GoodsModel goodsModel) {
        Intent intent = new Intent(context, CommodityPropertyActivity.class);
        // The extra is added only for a non-null model, so onCreate's hasExtra check leaves
        // mGoodsModel null and the list starts empty.
        if (goodsModel != null) {
            intent.putExtra("GoodsModel", goodsModel);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_property_activity);
        ButterKnife.bind(this);
        navigation_right_txt.setText(R.string.save_title);
        if (getIntent().hasExtra("GoodsModel")) {
            mGoodsModel = getIntent().getParcelableExtra("GoodsModel");
        }
        navigation_tv_title.setText(getString(R.string.commodity_property_manage));
        // initView creates mPropertyAdapter, which initData then uses, so this order must stay.
        initView();
        initData();
        // Registration comes after the adapter exists, because both event handlers call
        // mPropertyAdapter.
        EventBus.getDefault().register(this);
    }


    private void initRecyclerview() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setHasFixedSize(true);
        mPropertyAdapter = new PropertyAdapter(mList);
        mPropertyAdapter.setActivity(this);
        recycler.setAdapter(mPropertyAdapter);
    }

    private void initView() {
        navigation_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a missing name, a toast is shown and the screen stays open.
                if (!checkValidateInput(true)) {
                    return;
                }
                // With no properties, one blank bean is added, so saving an empty screen posts a
                // one-element list rather than an empty one.
                if (mList.size() == 0) {
                    mList.add(new GoodsModel.ProductProDetailRespDTOListBean());
                }
                EventBus.getDefault().post(mList);
                onBackPressed();
            }
        });
        initRecyclerview();
        mPropertyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.txt_name) {
                    EditThreeLanguageDialog dialog = new EditThreeLanguageDialog();
                    // position is used as an index into mList, the list the adapter is built over.
                    GoodsModel.ProductProDetailRespDTOListBean mResp = mList.get(position);
                    // Each language field is preset only when its value is non-null, otherwise the
                    // dialog keeps its own starting text.
                    if (mResp != null) {
                        if (mResp.getName() != null) {
                            dialog.setmEnStr(mResp.getName());
                        }
                        if (mResp.getNameZh() != null) {
                            dialog.setmZhStr(mResp.getNameZh());
                        }
                        if (mResp.getNameKm() != null) {
                            dialog.setmKmStr(mResp.getNameKm());
                        }
                    }
                    dialog.setmTitle(getResources().getString(R.string.name));
                    dialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String str) {
                            // The dialog result is split on commas into name, nameZh and nameKm in
                            // that order. For example, a result with two parts sets name and
                            // nameZh and leaves nameKm as it was.
                            String[] mStr = str.split(",");
                            if (mStr.length > 0) {
                                mResp.setName(mStr[0]);
                            }
                            if (mStr.length > 1) {
                                mResp.setNameZh(mStr[1]);
                            }
                            if (mStr.length > 2) {
                                mResp.setNameKm(mStr[2]);
                            }
                            mPropertyAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                }
            }
        });
    }

    private void initData() {
        // Copies the model's properties into mList rather than showing the model's own list, so
        // edits here change the beans but not the model's list.
        if (mGoodsModel != null && mGoodsModel.getProductProDetailRespDTOList() != null) {
            mList.addAll(mGoodsModel.getProductProDetailRespDTOList());
        }

        changeProList();
        mPropertyAdapter.notifyDataSetChanged();

    }


    /**
     * Rebuilds proList from scratch. Each property becomes a ProperEntity(true, property) followed
     * by one ProperEntity(false, option) per option, and null or empty option lists are skipped.
     * For example, properties with 2 and 0 options give four entries: header, option, option,
     * header.
     */
    private void changeProList() {
        if (mList != null) {
            proList.clear();
            for (GoodsModel.ProductProDetailRespDTOListBean obj : mList) {
                proList.add(new ProperEntity(true, obj));
                List<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean> subList = obj.getProductProSelecRespDTOList();
                if(subList==null||subList.isEmpty())continue;
                for (GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean subObj : subList) {
                    proList.add(new ProperEntity(false, subObj));
                }
            }
        }
    }


    @OnClick({R.id.add_btn, R.id.navigation_back_btn})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.add_btn:
                // Opens the add-property screen without an existing property to edit.
                CommodityAddPropertyActivity.startActivity(this, null);
                break;
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * Returns false at the first property whose name is null or empty; toPage only decides whether
     * a toast is shown. An empty list passes.
     */
    private boolean checkValidateInput(boolean toPage) {
        for (int i = 0; i < mList.size(); i++) {
            GoodsModel.ProductProDetailRespDTOListBean mResp = mList.get(i);
            if (mResp.getName() == null || mResp.getName().isEmpty()) {
                if (toPage) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_name_pro));
                }
                return false;
            }

        }
        return true;
    }


    /**
     * Adds or replaces one property. indexOf relies on the bean's equals, so an incoming bean
     * replaces the entry it equals, and one that matches nothing is appended at the end.
     * ThreadMode.MAIN already delivers on the main thread, where runOnUiThread runs the block at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProductDetailBean(GoodsModel.ProductProDetailRespDTOListBean mResp) {
        runOnUiThread(() -> {
            if (mResp != null) {
                int position = mList.indexOf(mResp);
                if (position == -1) {
                    mList.add(mResp);
                } else {
                    mList.set(position, mResp);
                }

                changeProList();
                mPropertyAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Removes a property by id. Any String posted on the default EventBus arrives here. A probe
     * bean holding only the id is looked up with indexOf, so an entry is found only if the bean's
     * equals treats it as equal to that probe. An empty id or no match leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRemove(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        GoodsModel.ProductProDetailRespDTOListBean mResp = new GoodsModel.ProductProDetailRespDTOListBean();
        mResp.setId(id);
        int position = mList.indexOf(mResp);
        if (position == -1) {
            return;
        }
        mList.remove(position);
        changeProList();
        mPropertyAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching the activity once it is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
