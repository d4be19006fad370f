/*
 * Shows a store's promotions in three tabs (in progress, not started, ended), each a
 * MarketManageFragment page in a ViewPager that is kept in step with a MagicIndicator tab strip,
 * and opens a dialog for creating a new promotion. onCreate binds views first, then registers on
 * the EventBus and builds the tabs, because initView and initTab read the bound fields. initData
 * fetches the store's creation limits into createActivityLimitBean, which the create dialog
 * consults. Bus events from the pages update the in-progress count in the first tab title and
 * refetch the limits; onDestroy unregisters.
 */
package com.dravato.takeout.module.store.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.order.adapter.MyOrderAdapter;
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.CreateActivityLimitBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.fragement.MarketManageFragment;
import com.dravato.takeout.module.store.view.SelectActivityTypeDialog;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketManageActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Replaced on every initTab call, so only the latest adapter is attached to the indicator.
     */
    private TabNavigatorAdapter tabNavigatorAdapter;
    /**
     * Stays null until the limit request succeeds; while null, the create checks let every
     * promotion type through.
     */
    private CreateActivityLimitBean createActivityLimitBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_manage);
        ButterKnife.bind(this);
        // Registered before any tab is built so count events from the pages are not missed; paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        navigationTvTitle.setText(getString(R.string.store_activity_title));
        initView();
        initData();
    }

    private void initView() {
        // Runs before the pager has an adapter, when getCurrentItem is 0, so the indicator starts
        // on the first tab.
        initTab(0);
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order must match the title order in initTab (in progress, awaiting, end), because
        // tab position i selects page i.
        fragmentList.add(MarketManageFragment.getInstance(ActivityBean.ACTIVITYSTATE_INPROGRESS));
        fragmentList.add(MarketManageFragment.getInstance(ActivityBean.ACTIVITYSTATE_NOTSTART));
        fragmentList.add(MarketManageFragment.getInstance(ActivityBean.ACTIVITYSTATE_END));

        MyOrderAdapter myOrderAdapter = new MyOrderAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myOrderAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // With three pages the limit is 2, so every page stays in memory and its fragment keeps
        // running while off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // Pager swipes reach the indicator through this helper; tab taps reach the pager through
        // the listener set in initTab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 初始化tab选中
     *
     * @param num 进行中活动数量
     */
    private void initTab(long num) {
        // Rebuilds the titles and a new navigator on each call rather than editing existing tab
        // text.
        List<String> list = new ArrayList<>();
        // For num 3 the first title is the in_progress string followed by "(3)"; for 0 it carries
        // no count.
        if (num != 0) {
            list.add(String.format("%s(%s)", getString(R.string.in_progress), num));
        } else {
            list.add(getString(R.string.in_progress));
        }
        list.add(getString(R.string.awaiting));
        list.add(getString(R.string.end));
        tabNavigatorAdapter = new TabNavigatorAdapter(list, null, 16, 16, R.color.color_999999, R.color.blue_main);
        // Tapping a tab moves the pager to the same position.
        tabNavigatorAdapter.setOnTabSelectedListener(position -> viewPager.setCurrentItem(position));

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // A fresh navigator starts at position 0, so it is moved to the pager's current page;
        // without this, a count update would highlight the first tab while another page is shown.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
        magicIndicator.onPageScrolled(viewPager.getCurrentItem(), 0, 0);
    }

    private void initData() {
        // Called again on each refresh event, so each success overwrites the cached limits; on
        // error the previous value (or null) remains.
        DataLoader.getInstance().isCreateActivity(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<CreateActivityLimitBean>() {
            @Override
            public void onSuccess(BaseResponse<CreateActivityLimitBean> t) {
                createActivityLimitBean = t.getData();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }
        }));
    }


    @OnClick({R.id.navigation_back_btn, R.id.tv_create_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.tv_create_activity:
                SelectActivityTypeDialog selectActivityTypeDialog = new SelectActivityTypeDialog(mContext, new SelectActivityTypeDialog.OnSelectActivityListener() {
                    @Override
                    public void onSelectProductPromotion() {
                        startActivity(new Intent(mContext, ProductPromotionAddActivity.class));
                    }

                    @Override
                    public void onSelectFullReduction() {
                        // Creation is blocked only when the limits are known and forbid this type;
                        // before the request succeeds it proceeds.
                        if (createActivityLimitBean != null && !createActivityLimitBean.isLadderFullActivity()) {
                            showCreateLimitDialog();
                            return;
                        }
                        // Full reduction and first-order discount open the same screen, differing
                        // only in the marketing type constant passed.
                        MarketReductionAddActivity.startActivity(mContext, ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION);
                    }

                    @Override
                    public void onSelectFirstOrderDiscount() {
                        if (createActivityLimitBean != null && !createActivityLimitBean.isFirstOrderActivity()) {
                            showCreateLimitDialog();
                            return;
                        }
                        MarketReductionAddActivity.startActivity(mContext, ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT);
                    }
                });
                // The dialog only routes the choice; each callback does its own limit check.
                selectActivityTypeDialog.showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showCreateLimitDialog() {
        // The right-button override only calls the default, so confirming does not start any
        // creation.
        DialogUtil.showDialog(mContext, mContext.getString(R.string.already_reached_promotion_limited),
                null, mContext.getResources().getString(R.string.public_cancel), mContext.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The event's params must be a Long, since the cast to long unboxes it; another type or
        // null would throw here.
        if ("IN_PROGRESS_PROMOTION_NUM".equals(messageEvent.getEventName())) {
            initTab((long) messageEvent.getParams());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any of the three state strings only refetches the limits; the list refresh event also
        // returns to the first tab.
        if (ActivityBean.ACTIVITYSTATE_INPROGRESS.equals(event) || ActivityBean.ACTIVITYSTATE_NOTSTART.equals(event) ||
                ActivityBean.ACTIVITYSTATE_END.equals(event)) {
            initData();
        } else if (MarketManageFragment.REFRESH_ACTIVITY_LIST.equals(event)) {
            initData();
            // Indicator and pager are moved together so both show the in-progress tab at once.
            magicIndicator.onPageSelected(0);
            magicIndicator.onPageScrolled(0, 0, 0);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the bus would keep delivering events to the finished activity and
        // hold a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
