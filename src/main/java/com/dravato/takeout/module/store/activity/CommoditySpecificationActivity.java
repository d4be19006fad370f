/*
 * Edits the specification list of one goods item. Each spec has a name in three languages, a sale
 * price and stock, and the specs are shown in a RecyclerView through SpecificationAdapter, which
 * shares the mList instance this activity changes. startActivity passes the goods model and a
 * mode; initData copies the model's specs into mList and snapshots id, price and stock into
 * mListInit. Saving runs checkValidateData and then posts mList on EventBus before finishing,
 * while back compares against the snapshot in checkChange and asks before leaving. A spec that
 * already has an id is deleted through the server before it leaves the list.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.SpecificationAdapter;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommoditySpecificationActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.txt_auto)
    TextView txt_auto;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.add_btn)
    Button add_btn;

    /**
     * Working list held by the adapter by reference, so every add, remove or reorder here has to
     * be followed by a notify call for the rows to match.
     */
    private List<GoodsModel.ProductSpecRespDTOListBean> mList = new ArrayList<>();
    /**
     * Baseline for checkChange; it stays empty when the model had no specs, and the single blank
     * row then already counts as a change by size.
     */
    private List<GoodsModel.ProductSpecRespDTOListBean> mListInit = new ArrayList<>();

    private SpecificationAdapter mSpecificationAdapter;
    private GoodsModel mGoodsModel;
    /**
     * Mode read from the intent; TYPE_REVIEW, like audit info on the model, switches the adapter
     * to review mode and turns off the stock comparison in checkChange.
     */
    private int mType = StoreCommodityEditActivity.TYPE_NORMAL;

    /**
     * The model extra is optional here, but initData reads mGoodsModel without a null check, so
     * this screen expects callers to pass a model.
     */
    public static void startActivity(Context context, GoodsModel goodsModel, int type) {
        Intent intent = new Intent(context, CommoditySpecificationActivity.class);
        if (goodsModel != null) {
            intent.putExtra("GoodsModel", goodsModel);
        }
        intent.putExtra(StoreCommodityEditActivity.INTENT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Spec count limit; the add button is hidden once the list reaches this size, e.g. at 10
     * entries.
     */
    private static int MAX_COMMODITY_SPEC = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused field
        // stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.commodity_specification_activity);
        ButterKnife.bind(this);
        navigation_right_txt.setText(R.string.save_title);
        if (getIntent().hasExtra("GoodsModel")) {
            mGoodsModel = (GoodsModel) getIntent().getParcelableExtra("GoodsModel");
        }
        navigation_tv_title.setText(getString(R.string.commodity_specifications_title));
        mType = getIntent().getIntExtra(StoreCommodityEditActivity.INTENT_TYPE, StoreCommodityEditActivity.TYPE_NORMAL);
        // initView has to run first because initData calls into mSpecificationAdapter, which
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        navigation_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkValidateData returns either an empty list or exactly two entries, position
                // then flag, so both get calls below find a value.
                List<Integer> errIndex = checkValidateData();
                if (!errIndex.isEmpty()) {
                    int errPosition = errIndex.get(0);
                    int errFlag = errIndex.get(1);
                    mSpecificationAdapter.setErrorPosValue(errPosition, errFlag);
                    recycler.scrollToPosition(errPosition);
                    return;
                }
                // Results leave this screen only as this posted list; saving writes nothing to the
                // server from here.
                EventBus.getDefault().post(mList);
                finish();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setHasFixedSize(true);
        mSpecificationAdapter = new SpecificationAdapter(mList);
        recycler.setAdapter(mSpecificationAdapter);
        mSpecificationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.txt_name:
                        EditThreeLanguageDialog dialog = new EditThreeLanguageDialog();
                        // The dialog is prefilled from the tapped row, and a null name part leaves
                        // that field at the dialog's default.
                        dialog.enableSpecificationsNameEng();
                        GoodsModel.ProductSpecRespDTOListBean bean = mList.get(position);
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
                        dialog.setDialogListener(new DialogListener.IDialogListener() {
                            @Override
                            public void Right(String backName) {
                                // The -1 limit keeps trailing empty fields, so a result such as
                                // "Large,," still gives three entries, read in order as name,
                                // nameZh and nameKm.
                                String[] strs = backName.split(",", -1);
                                String backNameEn = strs[0];
                                String backNameZh = strs[1];
                                String backNameKm = strs[2];
                                GoodsModel.ProductSpecRespDTOListBean bean1 = new GoodsModel.ProductSpecRespDTOListBean();
                                bean1.setName(backNameEn);
                                bean1.setNameZh(backNameZh);
                                bean1.setNameKm(backNameKm);
                                // The probe bean holds only the three names and is compared with
                                // the bean's equals against every other row; the edited row is
                                // dropped from the copy, so keeping its own name does not count as
                                // a repeat.
                                List<GoodsModel.ProductSpecRespDTOListBean> tempList = new ArrayList<>(mList);
                                tempList.remove(position);
                                if (tempList.contains(bean1)) {
                                    ToastUtils.showCenterToast(CommoditySpecificationActivity.this, CommoditySpecificationActivity.this.getString(R.string.specific_name_can_not_repeat));
                                    return;
                                }
                                if (strs.length > 0) {
                                    bean.setName(strs[0]);
                                }
                                if (strs.length > 1) {
                                    bean.setNameZh(strs[1]);
                                }
                                if (strs.length > 2) {
                                    bean.setNameKm(strs[2]);
                                }
                                mSpecificationAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
                        break;
                    case R.id.layout_top:
                        // Moves the tapped spec to the top, e.g. position 3 in [A,B,C,D] gives
                        // [D,A,B,C].
                        GoodsModel.ProductSpecRespDTOListBean listBean = mList.get(position);
                        mList.remove(position);
                        mList.add(0, listBean);

                        mSpecificationAdapter.notifyDataSetChanged();
                        break;
                    case R.id.txt_delete:
                        // A null id marks a spec created on this screen, so it is only removed
                        // locally; a spec with an id waits for the server delete to succeed.
                        String productSpecId = mList.get(position).getId();
                        if (productSpecId == null) {
                            mList.remove(position);
                            mSpecificationAdapter.notifyDataSetChanged();
                            // The add button comes back once the count falls below the limit, e.g.
                            // from 10 to 9.
                            if (mList.size() < MAX_COMMODITY_SPEC) {
                                add_btn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //删除规格
                            speDel(productSpecId, position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * position is captured when the request starts and removed when the response arrives, so the
     * list order has to stay the same while the request is running.
     */
    private void speDel(String productSpecId, final int position) {
        showLoading();
        DataLoader.getInstance().goodsSpecDel(productSpecId, mList.get(position).getProductId())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The loading indicator is dismissed on a response and also on error,
                        // whichever arrives.
                        dissLoading();
                        // Any code other than this one leaves the list unchanged and shows no
                        // message.
                        if (!"00000".equals(response.getRspCd())) {
                            return;
                        }
                        mList.remove(position);
                        mSpecificationAdapter.notifyDataSetChanged();
                        if (mList.size() < MAX_COMMODITY_SPEC) {
                            add_btn.setVisibility(View.VISIBLE);
                        }

                        // Posts StoreCommodityActivity's refresh event, because this delete has
                        // already been applied on the server, separately from any later save.
                        EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST);

                    }

                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        ToastUtils.showCenterToast(CommoditySpecificationActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A model without specs starts with one blank spec, so there is always a row to fill; in that
     * case the add button keeps its layout visibility.
     */
    private void initData() {

        if (mGoodsModel.getProductSpecRespDTOList() != null) {
            mList.addAll(mGoodsModel.getProductSpecRespDTOList());
            initInitList();
            if (mGoodsModel.getProductSpecRespDTOList().size() >= MAX_COMMODITY_SPEC) {
                add_btn.setVisibility(View.GONE);
            } else {
                add_btn.setVisibility(View.VISIBLE);
            }
        } else {
            GoodsModel.ProductSpecRespDTOListBean bean = new GoodsModel.ProductSpecRespDTOListBean();
            mList.add(bean);
        }
        // Audit info on the model turns on review mode even when the intent mode is normal.
        if (mType == StoreCommodityEditActivity.TYPE_REVIEW || mGoodsModel.getAuditInfo() != null) {
            mSpecificationAdapter.setReview(true);
        }
        mSpecificationAdapter.notifyDataSetChanged();
    }

    // Snapshot of id, sale price and stock, used to detect unsaved changes
    private void initInitList() {
        // Clearing first means repeated calls do not double the baseline.
        mListInit.clear();
        if (mList == null || mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            GoodsModel.ProductSpecRespDTOListBean bean = new GoodsModel.ProductSpecRespDTOListBean();
            GoodsModel.ProductSpecRespDTOListBean bean1 = mList.get(i);
            if (bean1 != null) {
                bean.setId(bean1.getId());
                try {
                    MoneyBean salePrice = bean1.getSalePrice();
                    if (salePrice != null) {
                        // Cloned rather than shared, so the baseline does not point at the same
                        // MoneyBean that the rows edit.
                        bean.setSalePrice((MoneyBean) salePrice.clone());
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                bean.setStock(bean1.getStock());
                bean.setAvaialbeStock(bean1.getAvaialbeStock());
                mListInit.add(bean);
            }
        }
    }

    private boolean isItemRemove = false;

    @Override
    public void onBackPressed() {
        // Back leaves directly only when checkChange finds no difference from the baseline;
        // otherwise it asks first.
        if (!checkChange()) {
            super.onBackPressed();
        } else {
            onbackDialog();
        }
    }

    private void onbackDialog() {
        DialogUtil.showDialog(this, getResources().getString(R.string.not_save_specification_title),
                null, getResources().getString(R.string.cancel), getResources().getString(R.string.public_confirm),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        // Confirm posts the current list and finishes like save, but it does not
                        // run checkValidateData; cancel only closes the dialog.
                        super.onRight();
                        EventBus.getDefault().post(mList);
                        finish();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
    }

    @OnClick({R.id.navigation_back_btn, R.id.add_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.add_btn:
                // New specs have no id, which both checkChange and the delete handler read as not
                // yet saved on the server.
                GoodsModel.ProductSpecRespDTOListBean bean = new GoodsModel.ProductSpecRespDTOListBean();
                mList.add(bean);

                mSpecificationAdapter.notifyDataSetChanged();
                if (mList.size() >= MAX_COMMODITY_SPEC) {
                    add_btn.setVisibility(View.GONE);
                } else {
                    add_btn.setVisibility(View.VISIBLE);
                }
                // Scrolls to the new last row so the blank spec is in view.
                recycler.scrollToPosition(mList.size() - 1);
                break;
        }
    }

    // Returns [position, error flag] of the first invalid spec, or an empty list
    private List<Integer> checkValidateData() {
        List<Integer> errIndex = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            GoodsModel.ProductSpecRespDTOListBean bean = mList.get(i);
            // The list is recreated on each pass, so only the failing spec's position and flag are
            // returned, and a loop that ends without break returns it empty.
            errIndex = new ArrayList<>();
            // When it is the only spec, a spec with no name gets the pcs_en, pcs_kh and pcs_zh
            // strings instead of an error.
            if (mList.size() == 1 && TextUtils.isEmpty(bean.getName())) {
                bean.setName(getString(R.string.pcs_en));
                bean.setNameKm(getString(R.string.pcs_kh));
                bean.setNameZh(getString(R.string.pcs_zh));
            }
            // Only a null name counts as missing; flag 5 marks a name error and flag 1 a price
            // error for setErrorPosValue.
            if (bean.getName() == null) {
                errIndex.add(i);
                errIndex.add(5);
                ToastUtils.showCenterToast(this, getResources().getString(R.string.data_empty_specifications_name));
                break;
            }
            if (bean.getSalePrice() == null) {
                errIndex.add(i);
                errIndex.add(1);
                ToastUtils.showCenterToast(this, getResources().getString(R.string.selling_alert));
                break;
            }
            // An amount that is missing or not numeric makes parsing throw and leaves 0, which
            // then fails the range check; e.g. "0.005" and "10000" are rejected, "0.01" and
            // "9999.99" pass.
            double amount = 0;
            try {
                amount = Double.parseDouble(bean.getSalePrice().getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (amount < 0.01 || amount > 9999.99) {
                errIndex.add(i);
                errIndex.add(1);
                ToastUtils.showCenterToast(this, getResources().getString(R.string.selling_alert));
                break;
            }
        }
        return errIndex;
    }

    /**
     * Returns true for a different count, for any spec without an id, or, for a spec matched by
     * id, a changed available stock (normal mode without audit info only) or a changed sale price
     * amount; e.g. baseline id1 at "5" and current id1 at "6" gives true.
     */
    private boolean checkChange() {
        boolean isChanged = false;
        if (mListInit.size() != mList.size()) {
            isChanged = true;
        }
        for (int i = 0; i < mList.size(); i++) {
            // This break ends the whole scan, and it also guarantees getId is non-null before the
            // equals call below.
            if (mList.get(i).getId() == null) {
                isChanged = true;
                break;
            }

            for (int j = 0; j < mListInit.size(); j++) {
                if (mList.get(i).getId().equals(mListInit.get(j).getId())) {
                    Log.d("checkChange", "getAvaialbeStock:" + mList.get(i).getAvaialbeStock() + "," + mListInit.get(j).getAvaialbeStock());
                    if ((mType == StoreCommodityEditActivity.TYPE_NORMAL
                            && mGoodsModel.getAuditInfo() == null)
                            && (mList.get(i).getAvaialbeStock() == null || !mList.get(i).getAvaialbeStock().equals(mListInit.get(j).getAvaialbeStock()))) {
                        // This break only leaves the inner loop; isChanged is never reset once
                        // set, so the outer loop keeps checking.
                        isChanged = true;
                        break;
                    }
                    Log.d("checkChange", "getStock:" + mList.get(i).getStock() + "," + mListInit.get(j).getStock());
                    Log.d("checkChange", "getPackageFee:" + mList.get(i).getPackageFee() + "," + mListInit.get(j).getPackageFee());
                    Log.d("checkChange", "getSalePrice:" + mList.get(i).getSalePrice() + "," + mListInit.get(j).getSalePrice());
                    // Amounts are compared as strings, so "5" and "5.00" count as different.
                    if (mList.get(i).getSalePrice() == null || mListInit.get(j).getSalePrice() == null || !mList.get(i).getSalePrice().getAmount().equals(mListInit.get(j).getSalePrice().getAmount())) {
                        isChanged = true;
                        break;
                    }
                }
            }
        }
        return isChanged;
    }
}
