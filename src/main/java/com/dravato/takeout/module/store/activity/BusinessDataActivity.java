/*
 * Shows business statistics for the current store on three swipeable pages (overview, business,
 * products) and lets the user export them by email. The export button opens
 * ExportBussinessDataDialog. Picking a date there starts BusicessTimeActivity for a result. The
 * dates it returns go to statistics, which turns them into timestamps and stores them in
 * currentStartDate and currentEndDate. It then asks DataLoader for totals and tells the dialog
 * whether there is any data. exportStatistics later sends those same stored timestamps with the
 * email. Until a date has been picked, both are empty strings.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.order.adapter.MyOrderAdapter;
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.fragement.BusinessCommodityFragment;
import com.dravato.takeout.module.store.fragement.BusinessFragment;
import com.dravato.takeout.module.store.fragement.BusinessOverviewFragment;
import com.dravato.takeout.module.store.view.ExportBussinessDataDialog;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BusinessDataActivity extends BaseActivity {

    @BindView(R.id.navigation_back_btn)
    ImageView navigationBackBtn;
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.navigation_right_txt)
    TextView navigationRightTxt;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String startDate;
    private String endDate;
    /**
     * Timestamp strings shared by statistics and exportStatistics; a null or empty picked date
     * leaves the previous value in place.
     */
    private String currentStartDate = "";
    private String currentEndDate = "";
    /**
     * Starts true and stays true until a statistics reply has at least one nonzero figure; errors
     * set it back to true.
     */
    private boolean isNoStatisticsData = true;
    /**
     * Replaced by a new dialog on each export tap; callbacks check it for null because no export
     * may have been tapped yet.
     */
    private ExportBussinessDataDialog mExportDialog;


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BusinessDataActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_data);

        ButterKnife.bind(this);
        navigationBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationTvTitle.setText(getString(R.string.business_data));
        navigationRightTxt.setText(getString(R.string.export));
        navigationRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExportDialog = new ExportBussinessDataDialog();
                mExportDialog.show(getSupportFragmentManager(), "ExportBussinessDataDialog");
                // Registered after show; the picker request code 1000 must match the check in
                // onActivityResult.
                mExportDialog.setOnDialogListener(new ExportBussinessDataDialog.OnDialogListener() {
                    @Override
                    public void onSelectDate() {
                        Intent intent = new Intent(mContext, BusicessTimeActivity.class);
                        startActivityForResult(intent, 1000);
                    }

                    @Override
                    public void onConfirm(String email) {
                        // Exports with whatever timestamps the latest date pick stored, not with
                        // dates read from the dialog.
                        exportStatistics(StoreInfoModel.getmInstance().getStoreNo(), email);
                    }
                });
            }
        });

        initView();

    }

    private void initView() {

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.overview));
        titleList.add(getString(R.string.business));
        titleList.add(getString(R.string.products));

        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(titleList, null,
                16, 16, R.color.color_999999, R.color.blue_main);

        // Tab taps move the ViewPager; ViewPagerHelper.bind below carries page changes back to the
        // tabs.
        tabNavigatorAdapter.setOnTabSelectedListener(i -> viewPager.setCurrentItem(i));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        // Page order must match titleList: overview, business, products.
        List<Fragment> pagerList = new ArrayList<>();
        BusinessOverviewFragment businessOverviewFragment = new BusinessOverviewFragment();
        pagerList.add(businessOverviewFragment);
        BusinessFragment businessFragment = new BusinessFragment();
        pagerList.add(businessFragment);
        BusinessCommodityFragment businessCommodityFragment = new BusinessCommodityFragment();
        pagerList.add(businessCommodityFragment);
        MyOrderAdapter adapter = new MyOrderAdapter(getSupportFragmentManager(), pagerList);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The export button shows only on the overview page, index 0.
                if (i == 0) {
                    navigationRightTxt.setVisibility(View.VISIBLE);
                } else {
                    navigationRightTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Start is padded to the first second of its day and end to the last, so a pick from day D to
     * day D covers D 00:00:00 through D 23:59:59.
     */
    private void statistics(String storeNo, String startDate, String endDate) {
        if (startDate != null && !startDate.equals("")) {
            currentStartDate = DateUtils.date2TimeStamp(startDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        }
        if (endDate != null && !endDate.equals("")) {
            currentEndDate = DateUtils.date2TimeStamp(endDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        }
        DataLoader.getInstance().statistics(storeNo, currentStartDate, currentEndDate)
                .subscribe(new Observer<BaseResponse<BusinessStaticModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        accept(d);
                    }

                    @Override
                    public void onNext(BaseResponse<BusinessStaticModel> response) {
                        // A reply without data leaves the flag and the dialog unchanged.
                        if (response.getData() == null) {
                            return;
                        }
                        BusinessStaticModel model = response.getData();
                        // True only when all five figures parse to zero; any single nonzero value
                        // makes it false and enables export data in the dialog.
                        isNoStatisticsData = StringUtil.stringToDouble(model.getTurnOver().getAmount()) == 0 &
                                StringUtil.stringToDouble(model.getOrderCount()) == 0 &
                                StringUtil.stringToDouble(model.getAvgOrderAmount().getAmount()) == 0 &
                                StringUtil.stringToDouble(model.getVisitor()) == 0 &
                                StringUtil.stringToDouble(model.getClosing()) == 0;
                        if (mExportDialog != null) {
                            mExportDialog.setNoStatisticsData(isNoStatisticsData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated as having no data.
                        isNoStatisticsData = true;
                        if (mExportDialog != null) {
                            mExportDialog.setNoStatisticsData(isNoStatisticsData);
                        }
                        // The toast is skipped when the error has no message.
                        if (e.getMessage() != null) {
                            ToastUtils.showCenterToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void exportStatistics(String storeNo, String email) {
        DataLoader.getInstance().exportStatistics(storeNo, currentStartDate, currentEndDate, email)
                .subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        ToastUtils.showCenterToast(getResources().getString(R.string.export_success));
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showCenterToast(msg);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker gives null data, so nothing changes; the picker's result code
        // 1001 is not checked.
        if (requestCode == 1000 && data != null) {
            //根据日期更新统计页面的数据
            String startDate = data.getStringExtra("startTime");
            String endDate = data.getStringExtra("endTime");

            //更新页面统计数据
            statistics(StoreInfoModel.getmInstance().getStoreNo(), startDate, endDate);
            if (mExportDialog != null) {
                // The dialog receives the plain yyyy-MM-dd strings, not the timestamps.
                mExportDialog.setSelectedDate(startDate, endDate);
            }
        }
    }
}
