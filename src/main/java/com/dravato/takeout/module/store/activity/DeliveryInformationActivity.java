/*
 * Shows a store's delivery setup: the delivery range drawn as a polygon on a map, its area, the
 * minimum order amount, the delivery-fee promotion, an emergency announcement and the assigned
 * delivery station. onCreate picks the map flavor, binds the views and starts the emergency,
 * delivery-type and station requests. The range request waits for the map's init listener, and it
 * runs again each time the user picks a type in DeliveryTypeDialog. currentDeliveryTypeCode,
 * deliveryTypeList and mPolygonObj are shared between those callbacks and the click handler. Every
 * lifecycle callback is forwarded to the map view.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.common.LanguageNameBean;
import com.dravato.takeout.module.common.PhoneTitleEnum;
import com.dravato.takeout.module.store.bean.DeliveryBean;
import com.dravato.takeout.module.store.bean.DeliveryRangeBean;
import com.dravato.takeout.module.store.bean.DeliveryTypeBean;
import com.dravato.takeout.module.store.bean.StoreEmergencyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.DeliveryTypeDialog;
import com.dravato.takeout.module.store.view.StoreEmergencyDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.fenmemex.map.BaseMapView;
import com.fenmemex.map.MapConfig;
import com.fenmemex.map.MapInterface;
import com.fenmemex.map.PointInfoBean;
import com.fenmemex.map.PolygonUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeliveryInformationActivity extends BaseActivity {

    /**
     * Intent extra key under which startActivity passes the emergency bean; onCreate reads it back
     * with getSerializableExtra.
     */
    public static final String STORE_EMERGENCY_BEAN = "STORE_EMERGENCY_BEAN";

    /**
     * A null bean is allowed and makes onCreate fetch the emergency state itself.
     */
    public static void startActivity(Context context, StoreEmergencyBean storeEmergencyBean) {
        Intent intent = new Intent(context, DeliveryInformationActivity.class);
        intent.putExtra(STORE_EMERGENCY_BEAN, storeEmergencyBean);
        context.startActivity(intent);
    }

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_alarm_prompt)
    TextView tvAlarmPrompt;
    @BindView(R.id.tv_delivery_type)
    TextView tvDeliveryType;
    @BindView(R.id.ll_use_enable)
    LinearLayout llUseEnable;
    @BindView(R.id.ll_use_unenable)
    LinearLayout llUseUnEnable;
    @BindView(R.id.tv_total_delivery_area)
    TextView tvTotalDeliveryArea;
    @BindView(R.id.mapview)
    BaseMapView mBaseMapView;
    /**
     * Handle returned by drawPolygon for the range now on the map; getDeliveryRange deletes it
     * before drawing a new one, so switching types does not stack polygons.
     */
    Object mPolygonObj;
    @BindView(R.id.tv_delivery_station)
    TextView tvDeliveryStation;
    @BindView(R.id.tv_station_manager)
    TextView tvStationManager;
    @BindView(R.id.tv_manager_phone)
    TextView tvManagerPhone;
    @BindView(R.id.iv_contact_manager)
    ImageView ivContactManager;

    private StoreEmergencyBean storeEmergencyBean;
    /**
     * Filled by getAllDeliveryType and handed to DeliveryTypeDialog; it is cleared and refilled in
     * place, and is still empty if the dialog opens before the request returns.
     */
    private List<DeliveryTypeBean> deliveryTypeList = new ArrayList<>();
    /**
     * initView replaces the empty start value with the store's own type code, and a dialog
     * selection overwrites it before getDeliveryRange reruns.
     */
    private String currentDeliveryTypeCode = "";
    private DeliveryTypeDialog mDeliveryTypeDialog;
    /**
     * Kept only for the station request so onDestroy can dispose it; the other requests use
     * CustomSubscriber and are not tracked.
     */
    private Disposable mDeliveryInfoDisposable;
    @BindView(R.id.tv_store_delivery_price)
    TextView tvStoreDeliveryPrice;
    @BindView(R.id.tv_no_delivery_fee_activity)
    TextView tvNoDeliveryFeeActivity;
    @BindView(R.id.tv_delivery_fee_activity)
    TextView tvDeliveryFeeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map flavor is chosen before setContentView inflates the layout holding the map view:
        // GOOGLE when Play Services report SUCCESS, MAPBOX for any other status.
        int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            MapConfig.getInstance().initApplication(this, MapConfig.Flavor.GOOGLE);
        } else {
            MapConfig.getInstance().initApplication(this, MapConfig.Flavor.MAPBOX);
        }
        setContentView(R.layout.delivery_info_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.delivery_information));
        // A bean passed by the caller is shown at once; without one, findStoreIsEmergency fetches
        // it and fills the prompt when the response arrives.
        storeEmergencyBean = (StoreEmergencyBean) getIntent().getSerializableExtra(STORE_EMERGENCY_BEAN);
        if (storeEmergencyBean == null) {
            findStoreIsEmergency();
        } else {
            initEmergencyAnnounce();
        }
        // initView reads currentDeliveryTypeCode and registers the map init listener, which is
        // what later triggers the range request.
        initView(savedInstanceState);
        getAllDeliveryType();
        getDeliveryInfo();
    }

    private void findStoreIsEmergency() {
        DataLoader.getInstance().findStoreIsEmergency(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<StoreEmergencyBean>() {
            @Override
            public void onSuccess(BaseResponse<StoreEmergencyBean> response) {
                // The bean is stored as well as shown so a tap on the alarm prompt can open
                // StoreEmergencyDialog with it.
                storeEmergencyBean = response.getData();
                initEmergencyAnnounce();
            }
        }));
    }

    private void initEmergencyAnnounce() {
        // A null bean leaves the prompt at its layout visibility; only a bean whose announcement
        // is null hides it.
        if (storeEmergencyBean != null) {
            LanguageNameBean deliveryRangeAnnouncement = storeEmergencyBean.getDeliveryRangeAnnouncement();

            if (storeEmergencyBean.getDeliveryRangeAnnouncement() != null) {
                tvAlarmPrompt.setText(StringUtil.languageString(deliveryRangeAnnouncement.getEnUS(), deliveryRangeAnnouncement.getZhCN(), deliveryRangeAnnouncement.getKmKH()));
                tvAlarmPrompt.setVisibility(View.VISIBLE);
            } else {
                tvAlarmPrompt.setVisibility(View.GONE);
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        currentDeliveryTypeCode = storeInfoModel.getDeliveryRangeTypeCode();
        mBaseMapView.initMap(savedInstanceState);
        // The camera move, the gesture setting and the range request all depend on an initialized
        // map, so they run here.
        mBaseMapView.setInitListener(() -> {
            // 切换语言，必须在地图初始化完成之后
            MapInterface.Language targetLanguage;
            switch (LanguageUtils.getUserLanguage()) {
                case "km":
                    targetLanguage = MapInterface.Language.KM;
                    break;
                case "zh":
                    targetLanguage = MapInterface.Language.CHINESE;
                    break;
                // Any language other than "km" or "zh" falls back to English map labels.
                default:
                    targetLanguage = MapInterface.Language.ENGLISH;
                    break;
            }
            mBaseMapView.changeLanguage(targetLanguage);
            moveToMerchant();
            mBaseMapView.setCenterPointGesturesEnable(true);
            getDeliveryRange();
        });
        mBaseMapView.setScrollView(scrollView);

        // With no minimum order amount the price text keeps its layout value.
        if (storeInfoModel.getMinOrderAmount() != null) {
            tvStoreDeliveryPrice.setText("$" + storeInfoModel.getMinOrderAmount().getAmount());
        }
        int deliveryActivityType = storeInfoModel.getDeliveryActivityType();
        // 0 shows the no-promotion text, and 1 and 2 show the fee-promotion text with the free or
        // reduced label; any other value leaves both views as laid out.
        switch (deliveryActivityType) {
            case 0: {
                tvNoDeliveryFeeActivity.setVisibility(View.VISIBLE);
                tvDeliveryFeeActivity.setVisibility(View.GONE);
                break;
            }
            case 1: {
                tvNoDeliveryFeeActivity.setVisibility(View.GONE);
                tvDeliveryFeeActivity.setVisibility(View.VISIBLE);
                tvDeliveryFeeActivity.setText(getString(R.string.free_delivery_fee));
                break;
            }

            case 2: {
                tvNoDeliveryFeeActivity.setVisibility(View.GONE);
                tvDeliveryFeeActivity.setVisibility(View.VISIBLE);
                tvDeliveryFeeActivity.setText(getString(R.string.reduce_delivery_fee));
                break;
            }
        }
    }

    private void moveToMerchant() {
        mBaseMapView.moveMap(StoreInfoModel.getmInstance().getLatitude(), StoreInfoModel.getmInstance().getLongitude());
    }

    private void getAllDeliveryType() {
        // Errors are shown as a centered toast, and a null response or null data is ignored.
        DataLoader.getInstance().findAllDeliveryType().subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<DeliveryTypeBean>>() {
            @Override
            public void onSuccess(BaseResponse<List<DeliveryTypeBean>> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                deliveryTypeList.clear();
                deliveryTypeList.addAll(response.getData());
                // The loop does not stop at a match, so if several entries share the code the last
                // one sets the label; with no match the label is left unchanged.
                for (int i = 0; i < deliveryTypeList.size(); i++) {
                    if (deliveryTypeList.get(i).getCode().equals(currentDeliveryTypeCode)) {
                        LanguageNameBean name = deliveryTypeList.get(i).getName();
                        tvDeliveryType.setText(StringUtil.languageString(name.getEnUS(), name.getZhCN(), name.getKmKH()));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtils.showCenterToast(msg);
            }
        }));
    }

    /**
     * Fetches the range for the store and currentDeliveryTypeCode. Both this response and
     * getAllDeliveryType write tvDeliveryType, so whichever arrives later decides the label.
     */
    private void getDeliveryRange() {
        DataLoader.getInstance().findDeliveryByCode(StoreInfoModel.getmInstance().getStoreNo(),
                currentDeliveryTypeCode)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<DeliveryRangeBean>() {
                    @Override
                    public void onSuccess(BaseResponse<DeliveryRangeBean> response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        LanguageNameBean name = response.getData().getName();
                        tvDeliveryType.setText(StringUtil.languageString(name.getEnUS(), name.getZhCN(), name.getKmKH()));

                        if (response.getData().isUse()) {
                            llUseEnable.setVisibility(View.VISIBLE);
                            llUseUnEnable.setVisibility(View.GONE);
                        } else {
                            llUseEnable.setVisibility(View.GONE);
                            llUseUnEnable.setVisibility(View.VISIBLE);
                        }
                        // When the map is not ready only the label and the usable block change;
                        // the polygon and area text are left for a later call.
                        if (!mBaseMapView.isInit()) {
                            return;
                        }
                        if (mPolygonObj != null) {
                            mBaseMapView.delPolygon(mPolygonObj);
                            mPolygonObj = null;
                        }
                        // 添加商家定位于地图中
                        PointInfoBean merChantInfo = new PointInfoBean();
                        merChantInfo.setLatitude(StoreInfoModel.getmInstance().getLatitude());
                        merChantInfo.setLongitude(StoreInfoModel.getmInstance().getLongitude());
                        merChantInfo.setDefalutIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_merchant_location));
                        List<PointInfoBean> pointInfoBeans = new ArrayList<>();
                        // Each vertex arrives as lat/lon strings; parseDouble throws
                        // NumberFormatException on text that is not a number.
                        for (int i = 0; i < response.getData().getDeliveryRanges().size(); i++) {
                            PointInfoBean pointInfoBean = new PointInfoBean();
                            pointInfoBean.setLongitude(Double.parseDouble(response.getData().getDeliveryRanges().get(i).getLon()));
                            pointInfoBean.setLatitude(Double.parseDouble(response.getData().getDeliveryRanges().get(i).getLat()));
                            pointInfoBeans.add(pointInfoBean);
                        }
                        // The store point is passed along with the vertices, and the returned
                        // handle is kept for removal on the next call.
                        mPolygonObj = mBaseMapView.drawPolygon(merChantInfo, pointInfoBeans, 0, 0, (Color.parseColor("#66F7505E")));
                        // 计算商家配送范围，缩放地图级别
                        double area = PolygonUtils.computeArea(pointInfoBeans);
                        // The divisor scales the computed area down into areaKm, e.g. 2,500,000
                        // gives 2.5 and 400,000 gives 0.4.
                        double areaKm = area / (1000 * 1000);
                        // Zoom is the square root of the area with a floor of 1000: 4,000,000
                        // gives 2000, while 250,000 gives 500, which is raised to 1000.
                        int zoom = (int) Math.sqrt(area);
                        mBaseMapView.setZoom(Math.max(zoom, 1000));
                        String areaStr;
                        if (areaKm < 1) {
                            areaStr = "<1";
                        } else {
                            areaStr = StringUtil.convertToDouble(areaKm + "");
                        }
                        String areatText = String.format(getString(R.string.total_delivery_area), areaStr);
                        // The highlight starts at the first occurrence of areaStr in the formatted
                        // text and spans its length, so the number is styled wherever the string
                        // resource places it.
                        tvTotalDeliveryArea.setText(StringDesignUtil.getBoldStrBuilder(areatText, Color.parseColor("#F7505E"), areatText.indexOf(areaStr), areatText.indexOf(areaStr) + areaStr.length()));
                        moveToMerchant();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtils.showCenterToast(msg);
                    }

                }));
    }

    private void getDeliveryInfo() {
        // A plain Observer is used so onSubscribe can keep the Disposable for onDestroy.
        DataLoader.getInstance().deliveryInfo(StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new Observer<BaseResponse<DeliveryBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDeliveryInfoDisposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<DeliveryBean> deliveryBeanBaseResponse) {
                        // Any response code other than "00000" leaves the station fields
                        // unchanged, and this method then attaches no contact listener.
                        if (!deliveryBeanBaseResponse.getRspCd()
                                .equals("00000")) {
                            return;
                        }
                        tvDeliveryStation.setText(deliveryBeanBaseResponse.getData().getDeliveryStationName());
                        tvManagerPhone.setText(deliveryBeanBaseResponse.getData().getPhone());
                        tvStationManager.setText(deliveryBeanBaseResponse.getData().getStationManager());
                        ivContactManager.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PhoneUtil.callPhone((FragmentActivity) mContext, PhoneTitleEnum.CUSTOMER, deliveryBeanBaseResponse.getData().getPhone());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showCenterToast(DeliveryInformationActivity.this, e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.navigation_back_btn, R.id.tv_alarm_prompt, R.id.tv_switch_range, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.tv_alarm_prompt:
                // Does nothing while the bean is null, e.g. while findStoreIsEmergency is still
                // pending.
                if (storeEmergencyBean == null) {
                    break;
                }
                StoreEmergencyDialog instance = new StoreEmergencyDialog();
                instance.setData(storeEmergencyBean, true);
                instance.show(getSupportFragmentManager(), "StoreEmergencyDialog");
                break;
            case R.id.tv_switch_range:
                // A new dialog is built on each click; the field keeps the latest one only so
                // onDestroy can dismiss it.
                mDeliveryTypeDialog = new DeliveryTypeDialog();
                mDeliveryTypeDialog.setDeliveryTypeList(deliveryTypeList, currentDeliveryTypeCode);
                mDeliveryTypeDialog.setListener(new DeliveryTypeDialog.OnSelectDeliveryTypeListener() {
                    @Override
                    public void onSelected(DeliveryTypeBean deliveryType) {
                        // The code is updated first so getDeliveryRange requests the newly
                        // selected type.
                        currentDeliveryTypeCode = deliveryType.getCode();
                        LanguageNameBean name = deliveryType.getName();
                        tvDeliveryType.setText(StringUtil.languageString(name.getEnUS(), name.getZhCN(), name.getKmKH()));
                        getDeliveryRange();
                    }
                });
                mDeliveryTypeDialog.show(getSupportFragmentManager(), "DeliveryTypeDialog");
                break;
            case R.id.iv_location:
                moveToMerchant();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mBaseMapView.activityStatus(MapInterface.ActivityStatus.ONRESUME);
    }

    @Override
    protected void onPause() {
        // onPause and onDestroy notify the map before calling super, while the other callbacks
        // notify it after super.
        mBaseMapView.activityStatus(MapInterface.ActivityStatus.ONPAUSE);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBaseMapView.activityStatus(MapInterface.ActivityStatus.ONSTART);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBaseMapView.activityStatus(MapInterface.ActivityStatus.ONSTOP);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mBaseMapView.activityStatus(MapInterface.ActivityStatus.ONLOWMEMORY);
    }

    @Override
    protected void onDestroy() {
        mBaseMapView.activityStatus(MapInterface.ActivityStatus.ONDESTROY);
        // Stays null if onSubscribe never ran; disposing stops onNext from touching views after
        // destroy.
        if (mDeliveryInfoDisposable != null) {
            mDeliveryInfoDisposable.dispose();
        }
        if (mDeliveryTypeDialog != null) {
            // dismissAllowingStateLoss avoids the exception that a plain dismiss throws once the
            // activity state has been saved.
            mDeliveryTypeDialog.dismissAllowingStateLoss();
            mDeliveryTypeDialog = null;
        }
        super.onDestroy();
    }
}
