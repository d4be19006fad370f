/*
 * Shows a merchant's details, loaded by merchant number from the intent extra "merchantNo". The
 * request starts in onCreate, and its disposable is kept so onDestroy can cancel it. The response
 * fills the id, contact number, address, logo, name and business scope. Name and scope use the
 * user's language. Tapping the name row opens InfoMerchantNameActivity with the loaded model
 * serialised to JSON.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Intent;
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
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.MerchenInfoModel;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class InfoMechantActivity extends BaseActivity {


    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.merchant_name)
    TextView merchant_name;
    @BindView(R.id.merchant_id)
    TextView merchant_id;
    @BindView(R.id.contact_num)
    TextView contact_num;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.business_scope)
    TextView business_scope;
    /**
     * Set only when a response with data arrives, so it stays null until then or after an error.
     */
    MerchenInfoModel merchenInfoModel;

    /**
     * Captured in onSubscribe so a request still running when the activity is destroyed is
     * cancelled.
     */
    private Disposable merchantInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_mechant_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.merchant_infomation));
        String mechantNo = getIntent().getStringExtra("merchantNo");
        getMerchentInfo(mechantNo);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops onNext from touching views after the activity is
        // destroyed.
        if (merchantInfoDisposable != null) {
            merchantInfoDisposable.dispose();
        }
        super.onDestroy();
    }



    /**
     * Handles a single BaseResponse. Null data leaves every view unchanged.
     */
    void getMerchentInfo(String merchantNo) {
        DataLoader.getInstance().merchantInfo(merchantNo).subscribe(new Observer<BaseResponse<MerchenInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                merchantInfoDisposable = d;
            }

            @Override
            public void onNext(BaseResponse<MerchenInfoModel> merchenInfoModelBaseResponse) {
                MerchenInfoModel data = merchenInfoModelBaseResponse.getData();
                if (data != null) {
                    merchenInfoModel = data;
                    merchant_id.setText(data.getMerchantNo());
                    contact_num.setText(data.getContractNumber());
                    address.setText(data.getAddress());
                    Glide.with(InfoMechantActivity.this).load(data.getMerchantLogo()).into(logo);
                    List<MerchenInfoModel.BusinessScopeInfoBasicDTOBean> businessScopes = data.getBusinessScopeInfoBasicDTO();
                    // Only the first business scope entry is shown. A null or empty list leaves
                    // businessScope null.
                    MerchenInfoModel.BusinessScopeInfoBasicDTOBean businessScope = (businessScopes != null && !businessScopes.isEmpty()) ? businessScopes.get(0) : null;
                    // The scope text is the first classification's name followed by one line for
                    // each second classification. For example, first "Food" with seconds "Noodles"
                    // and "Rice" gives "Food\nNoodles\nRice". With no scope entry it stays empty.
                    String toStr = "";
                    // en-英文，zh-中文，其他-柬文
                    if ("en".equals(LanguageUtils.getUserLanguage())) {
                        merchant_name.setText(data.getMerchantNameEn());
                        if (businessScope != null) {
                            toStr = businessScope.getFirstClassification().getClassificationNameEn();
                            List<MerchenInfoModel.BusinessScopeInfoBasicDTOBean.SecondClassificationsBean> list = businessScope.getSecondClassifications();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    toStr += "\n" + list.get(i).getClassificationNameEn();
                                }
                            }
                        }

                    } else if ("zh".equals(LanguageUtils.getUserLanguage())) {
                        merchant_name.setText(data.getMerchantNameZh());
                        if (businessScope != null) {
                            toStr = businessScope.getFirstClassification().getClassificationNameZh();
                            List<MerchenInfoModel.BusinessScopeInfoBasicDTOBean.SecondClassificationsBean> list = businessScope.getSecondClassifications();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    toStr += "\n" + list.get(i).getClassificationNameZh();
                                }
                            }
                        }
                    } else {
                        // Any language other than en or zh falls to the Cb name fields.
                        merchant_name.setText(data.getMerchantNameCb());
                        if (businessScope != null) {
                            toStr = businessScope.getFirstClassification().getClassificationNameCb();
                            List<MerchenInfoModel.BusinessScopeInfoBasicDTOBean.SecondClassificationsBean> list = businessScope.getSecondClassifications();
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    toStr += "\n" + list.get(i).getClassificationNameCb();
                                }
                            }
                        }
                    }

                    // Always written, so a missing scope clears the field to an empty string.
                    business_scope.setText(toStr);
                }
            }

            // Errors are ignored, so the screen keeps its layout defaults.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @OnClick({R.id.navigation_back_btn, R.id.name_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.name_ll:
                // Passes flag "merchant" and the model serialised by GsonUtil.GsonString under the
                // key "MerchenInfoModel".
                Intent intent = new Intent(this, InfoMerchantNameActivity.class);
                intent.putExtra("flag", "merchant");
                intent.putExtra("MerchenInfoModel", GsonUtil.GsonString(merchenInfoModel));
                startActivity(intent);
                break;
        }
    }
}
