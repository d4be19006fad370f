/*
 * Lets the user edit the properties of one commodity. It loads the commodity detail by id, lists
 * its properties, lets each property name be edited in three languages, and saves the whole
 * commodity model back. After a load succeeds, the model is cloned as a baseline, and that
 * baseline is sent with the changed model in the edit request. Additions, updates and deletions of
 * properties come in as EventBus messages that change mList and refresh the adapter. onCreate
 * registers for these events and onDestroy unregisters. A successful save posts refresh events for
 * the goods list and search screens, then closes.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.PropertyAdapter;
import com.dravato.takeout.module.store.bean.CommodityPropertyModel;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.dravato.takeout.module.store.bean.ProperEntity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityPropertyActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.add_btn)
    Button add_btn;
    @BindView(R.id.tv_activity_status)
    AppCompatTextView tvActivityStatus;
    /**
     * This is the commodity id from the launching intent. It stays null when no id was passed, and
     * then nothing is loaded.
     */
    private String productId;
    /**
     * This property list is handed to the adapter and edited in place by the events and by the
     * name dialog. Every change is followed by notifyDataSetChanged.
     */
    private List<GoodsModel.ProductProDetailRespDTOListBean> mList = new ArrayList<>();

    /**
     * This flat list of headers and selections is rebuilt from mList by changeProList after each
     * change to mList.
     */
    private List<ProperEntity> proList = new ArrayList<>();
    private PropertyAdapter mPropertyAdapter;
    /**
     * mGoodsModel is the working model that is edited and saved. mGoodsModelInit is a clone taken
     * right after a successful load, and it stays null until one succeeds.
     */
    private GoodsModel mGoodsModel, mGoodsModelInit;

    private static final String INTENT_COMMODITY_ID = "intent_commodity_id";

    /**
     * A null or empty id adds no extra, so onCreate skips the detail load.
     */
    public static void startActivity(Context context, String productId) {
        Intent intent = new Intent(context, CommodityPropertyActivity.class);
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra(INTENT_COMMODITY_ID, productId);
        }
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commodity_property_activity);
        ButterKnife.bind(this);

        if (getIntent().hasExtra(INTENT_COMMODITY_ID)) {
            productId = getIntent().getStringExtra(INTENT_COMMODITY_ID);
            loadGoodDetail(productId);
        }

        mGoodsModel = new GoodsModel();
        navigation_tv_title.setText(getString(R.string.commodity_property_manage));
        initView();
        initData();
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
        UiUtil.setImageWithColor(this, navigation_right_btn, R.mipmap.ic_save, R.color.black_color_first_level);
        navigation_right_btn.setVisibility(View.VISIBLE);
        // Saving stops at the first property with no name. Otherwise the current property list is
        // written into the model before the edit request goes out.
        navigation_right_btn.setOnClickListener(view -> {
            if (!checkValidateInput(true)) {
                return;
            }
            mGoodsModel.setProductProDetailRespDTOList(mList);
            goodEdit();
        });

        initRecyclerview();
        mPropertyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the name view open the dialog. Taps on other child views do nothing
                // here.
                if (view.getId() == R.id.txt_name) {
                    EditThreeLanguageDialog dialog = new EditThreeLanguageDialog();
                    // position indexes mList, the per-property list the adapter is built on.
                    GoodsModel.ProductProDetailRespDTOListBean bean = mList.get(position);
                    if (bean != null) {
                        if (bean.getName() != null) {
                            dialog.setmEnStr(bean.getName());
                        }
                        if (bean.getNameZh() != null) {
                            dialog.setmZhStr(bean.getNameZh());
                        }
                        if (bean.getNameKm() != null) {
                            dialog.setmKmStr(bean.getNameKm());
                        }
                    }
                    dialog.setmTitle(getResources().getString(R.string.name));
                    // The dialog returns the names joined by commas, in the order name, nameZh,
                    // nameKm. For example, "Size,Taille" sets name and nameZh and leaves nameKm
                    // unchanged. String.split drops trailing empty parts, so "Size,," sets only
                    // name.
                    dialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String reason) {
                            String[] ss = reason.split(",");
                            if (ss.length > 0) {
                                bean.setName(ss[0]);
                            }
                            if (ss.length > 1) {
                                bean.setNameZh(ss[1]);
                            }
                            if (ss.length > 2) {
                                bean.setNameKm(ss[2]);
                            }
                            mPropertyAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                }
            }
        });
    }

    /**
     * Copies the model's properties into mList, sets the new-item status and locks adding when
     * promotions exist. It runs once during onCreate and again after each successful detail load.
     */
    private void initData() {
        if (mGoodsModel.getProductProDetailRespDTOList() != null) {
            mList.clear();
            mList.addAll(mGoodsModel.getProductProDetailRespDTOList());
        }
        changeProList();
        boolean isNewItem = false;
        // The model is marked as a new item when any of its status strings equals the new-item
        // constant. A null or empty array leaves it off.
        if (null != mGoodsModel.getStatusEnums() && 0 != mGoodsModel.getStatusEnums().length) {
            String[] statusEnums = mGoodsModel.getStatusEnums();
            for (String statusEnum : statusEnums) {
                if (statusEnum.equals(GoodsModel.STATUSENUMS_ON_NEW_ITEM)) {
                    isNewItem = true;
                    break;
                }
            }
        }
        mGoodsModel.setNewItemStatus(isNewItem ? GoodsModel.newItemStatus_ON : GoodsModel.newItemStatus_OFF);

        List<ProductPromotion> promotions = mGoodsModel.getPromotions();
        // If there is any promotion, the activity-status text is shown, the add button is hidden
        // and the adapter is told there is an activity.
        if (promotions != null && promotions.size() > 0) {
            tvActivityStatus.setVisibility(View.VISIBLE);
            add_btn.setVisibility(View.GONE);
            mPropertyAdapter.setHasActivity();
        }
        mPropertyAdapter.notifyDataSetChanged();
    }

    // Flattens each property into a header entry followed by its selection entries
    private void changeProList() {
        if (mList == null) {
            return;
        }
        proList.clear();
        // Example: property A with selections a1 and a2, then property B with none, gives [A
        // header, a1, a2, B header].
        for (GoodsModel.ProductProDetailRespDTOListBean header : mList) {
            proList.add(new ProperEntity(true, header));
            List<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean> contentList = header.getProductPropertySelections();
            if (contentList == null || contentList.isEmpty()) {
                continue;
            }
            for (GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean content : contentList) {
                proList.add(new ProperEntity(false, content));
            }
        }
    }

    @OnClick({R.id.navigation_back_btn, R.id.add_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.add_btn:
                // Opens the add-property screen with a null id.
                CommodityAddPropertyActivity.startActivity(this, null);
                break;
        }
    }

    /**
     * Returns false at the first property whose name is null or empty, and showToast decides
     * whether the user is told why. An empty list passes.
     */
    private boolean checkValidateInput(boolean showToast) {

        for (int i = 0; i < mList.size(); i++) {
            GoodsModel.ProductProDetailRespDTOListBean bean = mList.get(i);
            if (bean.getName() == null || bean.getName().isEmpty()) {
                if (showToast) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_name_pro));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Runs on the main thread, so mList and the adapter change on the UI thread. Each branch edits
     * mList, rebuilds the flat list and refreshes the adapter. Out-of-range indexes and unmatched
     * ids change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("commodity_property_update".equals(event.getEventName())) {
            CommodityPropertyModel param = (CommodityPropertyModel) event.getParams();
            if (param.getmProductBean() != null) {
                // The update branch replaces the entry at the sent index with the sent bean. For
                // example, index 2 in a two-item list is ignored.
                int index = param.getIndex();
                if (index >= 0 && index < mList.size()) {
                    mList.set(index, param.getmProductBean());
                    changeProList();
                    mPropertyAdapter.notifyDataSetChanged();
                }
            }
        } else if ("commodity_property_add".equals(event.getEventName())) {
            GoodsModel.ProductProDetailRespDTOListBean bean = (GoodsModel.ProductProDetailRespDTOListBean) event.getParams();
            if (bean != null) {
                mList.add(bean);
                changeProList();
                mPropertyAdapter.notifyDataSetChanged();
            }
        } else if ("commodity_property_delete".equals(event.getEventName())) {
            // Deletes by id. It builds a probe bean holding only that id and finds the first entry
            // equal to it through the bean's equals. A result of -1 means no match, so nothing is
            // removed.
            String id = (String) event.getParams();
            GoodsModel.ProductProDetailRespDTOListBean bean = new GoodsModel.ProductProDetailRespDTOListBean();
            bean.setId(id);
            int index = mList.indexOf(bean);
            if (index == -1) {
                return;
            }
            mList.remove(index);
            changeProList();
            mPropertyAdapter.notifyDataSetChanged();
        } else if ("commodity_property_delete_by_edit_pos".equals(event.getEventName())) {
            // Deletes by position. The boxed parameter is unboxed to int and range-checked against
            // mList.
            int index = (int) event.getParams();
            if (index >= 0 && index < mList.size()) {
                mList.remove(index);
                changeProList();
                mPropertyAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * An empty id returns before the loading indicator is shown. On success with a non-null
     * payload, the payload replaces the working model, initData redraws from it, and a clone
     * becomes the baseline. If cloning throws, the baseline keeps its previous value.
     */
    private void loadGoodDetail(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        showLoading();
        DataLoader.getInstance().goodsDetail(productId).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<GoodsModel>() {
            @Override
            public void onSuccess(BaseResponse<GoodsModel> data) {
                dissLoading();
                if (data.getData() != null) {
                    mGoodsModel = data.getData();
                    initData();
                    try {
                        mGoodsModelInit = mGoodsModel.clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                dissLoading();
                ToastUtils.showCenterToast(CommodityPropertyActivity.this, msg);
            }
        }));
    }

    /**
     * If no load has succeeded yet, pressing save only retries the detail load and returns, so the
     * user must press save again. When there is no id, that retry does nothing at all.
     */
    private void goodEdit() {
        if (mGoodsModelInit == null) {
            loadGoodDetail(productId);
            return;
        }
        showLoading();
        // The request carries the edited model, its menu ids, the current store number and the
        // loaded baseline.
        DataLoader.getInstance().goodEdit(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo(), mGoodsModelInit).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                dissLoading();
                // Only response code "00000" shows the success toast, tells the list and search
                // screens to refresh, and closes the screen. Any other code just hides the loading
                // indicator.
                if (data.getRspCd().equals("00000")) {
                    ToastUtils.showCenterToast(CommodityPropertyActivity.this, getResources().getString(R.string.commdity_edit_success));
                    EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
                    EventBus.getDefault().post(StoreCommoditySearchActivity.EVENT_BUS_REFRESH_SEARCH);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                dissLoading();
                handleError(msg);
            }
        }));
    }

    private void handleError(String msg) {
        ToastUtils.showCenterToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
