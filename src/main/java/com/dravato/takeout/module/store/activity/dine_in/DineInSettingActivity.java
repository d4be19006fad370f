/*
 * Lets a store view and change its dine-in settings: two on/off flags and a radius value. onCreate
 * binds the views, wires the title bar and then fetches the current settings for the store held by
 * StoreInfoModel. The fetched values fill the two boolean fields and the radius box. Tapping
 * either switch image flips its field and redraws both images. The save text sends both fields and
 * the radius to the server, then closes the screen.
 */
package com.dravato.takeout.module.store.activity.dine_in;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.bean.DineInSettingBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;

public class DineInSettingActivity extends BaseActivity {

    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.iv_no_repeat_for_table)
    ImageView ivNoRepeatForTable;
    @BindView(R.id.iv_no_repeat_for_browser)
    ImageView ivNoRepeatForBrowser;
    @BindView(R.id.et_radius_range)
    EditText etRadiusRange;

    /**
     * Switch state that setSwitchState draws and saveDineInSetting sends. Both start false and
     * stay false if the fetch fails or returns no data.
     */
    private boolean noRepeatForTable;
    private boolean noRepeatForBrowser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dine_in_setting);
        // Must run before initView, which sets listeners on these fields; until binding they are
        // null.
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the switch images and radius box exist when the response fills
        // them.
        getDineInSetting();
    }

    private void initView() {
        navigation_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        navigation_tv_title.setText(getString(R.string.setting));
        navigation_right_txt.setText(R.string.save_title);
        navigation_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save request is only subscribed here, and finish runs right after it without
                // waiting. The screen closes whether the save succeeds or fails; on failure only
                // the error toast remains.
                saveDineInSetting();
                finish();
            }
        });
    }


    /**
     * 获取堂食设置
     */
    private void getDineInSetting() {
        DataLoader.getInstance().getDineInSetting(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<DineInSettingBean>() {
                    @Override
                    public void onSuccess(BaseResponse<DineInSettingBean> response) {
                        // With no data the screen keeps its defaults: both switches off and an
                        // empty radius box.
                        if (response.getData()==null)
                            return;
                        DineInSettingBean data = response.getData();
                        noRepeatForTable = data.isNoRepeatForTable();
                        noRepeatForBrowser = data.isNoRepeatForBrowser();
                        // A radius of "0" is shown as an empty box, and saveDineInSetting turns an
                        // empty box back into "0". For example, "0" from the server shows as blank
                        // and is saved as "0" again.
                        if ("0".equals(data.getRadiusOfRange())){
                            etRadiusRange.setText("");
                        }else {
                            etRadiusRange.setText(data.getRadiusOfRange());
                        }
                        // Redraws the switches once, after both flags have been updated.
                        setSwitchState();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showCenterToast(msg);
                    }
                }));
    }

    /**
     * 保存堂食设置
     */
    private void saveDineInSetting() {
        // Trimming makes input of only spaces count as empty, so "  " is sent as "0".
        String radius = etRadiusRange.getText().toString().trim();
        if (TextUtils.isEmpty(radius)){
            radius = "0";
        }
        DataLoader.getInstance().saveDineInSetting(StoreInfoModel.getmInstance().getStoreNo(),
                noRepeatForTable,
                noRepeatForBrowser,
                radius)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showCenterToast(msg);
                    }
                }));
    }

    /**
     * ButterKnife attaches this handler to both switch images through
     * DineInSettingActivity_ViewBinding.
     */
    @OnClick({R.id.iv_no_repeat_for_table, R.id.iv_no_repeat_for_browser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_no_repeat_for_table:
                // Only the local flag changes; nothing reaches the server until the save text is
                // tapped.
                noRepeatForTable = !noRepeatForTable;
                setSwitchState();
                break;
            case R.id.iv_no_repeat_for_browser:
                noRepeatForBrowser = !noRepeatForBrowser;
                setSwitchState();
                break;
        }
    }

    /**
     * Sets both images on each call, so one call after any change keeps both in sync with the
     * fields.
     */
    private void setSwitchState() {
        ivNoRepeatForTable.setImageResource(noRepeatForTable ? R.drawable.item_switch_on : R.drawable.item_switch_off);
        ivNoRepeatForBrowser.setImageResource(noRepeatForBrowser ? R.drawable.item_switch_on : R.drawable.item_switch_off);
    }
}
