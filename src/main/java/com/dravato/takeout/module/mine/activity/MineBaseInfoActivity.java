/*
 * Shows the logged-in operator's account details and links to the account maintenance screens.
 * initData reads the cached user and operator values from GlobalVarUtils. For a "master" operator
 * it fetches merchant contract data, and otherwise store manager data; both requests fill the same
 * name and number views. From onCreate until onDestroy the activity listens on EventBus, and when
 * an account-change logout event arrives it sets a stored flag and closes itself.
 */
package com.dravato.takeout.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.login.bean.MerchantNoModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.bean.UserInfoBean;
import com.chaos.rpc.utils.GlobalVarUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineBaseInfoActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.login_account)
    TextView login_account;
    @BindView(R.id.login_password)
    TextView login_password;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.info_back_01)
    ImageView info_back_01;
    /**
     * One Intent field is reused by each click that opens another screen.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_baseinfo_activity);
        ButterKnife.bind(this);
        // Registration is needed for onMessageEvent and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        navigation_tv_title.setText(getString(R.string.account));
        initData();
    }

    private void initData() {
        // If the cached user JSON yields no UserInfoBean, the method returns early: no view is
        // filled and no request is made.
        UserInfoBean userInfoBean = GsonUtil.GsonToBean(GlobalVarUtils.INSTANCE.getUserBean(), UserInfoBean.class);
        if (userInfoBean == null) {
            return;
        }
        login_account.setText(GlobalVarUtils.INSTANCE.getLoginName());
        String operationID = GlobalVarUtils.INSTANCE.getOperatorNo();
        // The operator type sets the account label, the text colour of the login account and the
        // visibility of the arrow icon, and it picks which lookup fills name and num.
        if ("master".equals(GlobalVarUtils.INSTANCE.getOperatorType())) {
            queryMerchenID(operationID);
            tv_account_type.setText(getString(R.string.merchant_title));
            login_account.setTextColor(getResources().getColor(R.color.text_color_222));
            info_back_01.setVisibility(View.VISIBLE);

        } else {
            queryStoreStateInfo(operationID);
            tv_account_type.setText(getString(R.string.store_title));
            login_account.setTextColor(getResources().getColor(R.color.text_color_666));
            info_back_01.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.navigation_back_btn, R.id.mine_bnt03_layout, R.id.mine_bnt04_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.mine_bnt03_layout:
                // Only a "master" operator can open the web page for changing the login account.
                // For other operators the tap does nothing.
                if ("master".equals(GlobalVarUtils.INSTANCE.getOperatorType())) {
                    intent = new Intent(this, MienAgreementActivity.class);
                    intent.putExtra("title", getString(R.string.modify_login_account));
                    intent.putExtra("url", "https://h5.takeout.example/mobile-h5/marketing/reset-account");
                    startActivity(intent);
                }
                break;
            case R.id.mine_bnt04_layout:
                intent = new Intent(this, MineForgetWordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills name and num with the merchant's contract name and number. A null payload leaves them
     * unchanged, and errors are ignored silently.
     */
    void queryMerchenID(String operationID){
        DataLoader.getInstance().merchantID(operationID).subscribe(new Observer<BaseResponse<MerchantNoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<MerchantNoModel> response) {
                MerchantNoModel merchantNoModel = response.getData();
                if (merchantNoModel != null) {
                    name.setText(merchantNoModel.getContractNme());
                    num.setText(merchantNoModel.getContractNumber());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills the same two views with the store manager's name and contact number. A null payload
     * leaves them unchanged, and errors are ignored silently.
     */
    void queryStoreStateInfo(String operationID){
        DataLoader.getInstance().storeStateInfo(operationID).subscribe(new Observer<BaseResponse<StoreInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<StoreInfoModel> response) {
                StoreInfoModel storeInfoModel = response.getData();
                if (storeInfoModel != null) {
                    name.setText(storeInfoModel.getManagerName());
                    num.setText(storeInfoModel.getContactNumber());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Delivered on the main thread. Only the exact event name "modify_acoount_logout" reacts; any
     * other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        if ("modify_acoount_logout".equals(msg.getEventName())) {
            // The flag is saved before finishing so it is already stored when this screen closes.
            SpUtil.getInstance().putBool("key_modify_account", true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
