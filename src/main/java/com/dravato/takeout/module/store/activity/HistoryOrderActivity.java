/*
 * Shows the store's past orders in three swipeable tabs, each backed by a HistoryOrderFragment
 * created with its own state string, with the MagicIndicator tab strip kept in step with the
 * ViewPager. The activity holds currentFragment, the fragment of the selected page, and sends
 * every toolbar action to it. The filter icon opens a date dialog whose choice goes to that
 * fragment's refreshOrderList, and the right-hand text starts its export. The filter icon's image
 * shows whether that fragment has a date range set, and it is recomputed on each page change and
 * after each filter choice.
 */
package com.dravato.takeout.module.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.order.adapter.MyOrderAdapter;
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.store.view.HistoryOrderFilterDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 历史订单
 */
public class HistoryOrderActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.magic_indicator_history_order)
    MagicIndicator indicatorHistoryOrder;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.vp_history_order)
    ViewPager vpHistoryOrder;

    /**
     * Set in initView and again on every page selection; export and filter both act on it, so it
     * must match the visible page.
     */
    private HistoryOrderFragment currentFragment;  //当前展示fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_historical_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.store_history_title));
        navigation_right_txt.setText(getString(R.string.export));
        // Export starts hidden because page 0 is shown first; onPageSelected shows it only for
        // page 1.
        navigation_right_txt.setVisibility(View.GONE);
        initView();
    }


    private void initView() {

        //tab wigdet
        List<String> tabList = new ArrayList<>();
        // Titles are added in the same order as fragmentList below, so tab index and page index
        // match.
        tabList.add(getString(R.string.all));
        tabList.add(getString(R.string.complted));
        tabList.add(getString(R.string.canceled));
        TabNavigatorAdapter tabNavigatorAdapter = new TabNavigatorAdapter(tabList, vpHistoryOrder);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        indicatorHistoryOrder.setNavigator(commonNavigator);


        // List index equals page index, which lets onPageSelected look up the fragment by
        // position; the list is final so the listener can read it.
        final List<HistoryOrderFragment> fragmentList = new ArrayList<>();
        //全部
        fragmentList.add(HistoryOrderFragment.getInstance(""));
        // 已完成
        fragmentList.add(HistoryOrderFragment.getInstance("20"));
        // 已取消
        fragmentList.add(HistoryOrderFragment.getInstance("13"));

        MyOrderAdapter orderAdapter = new MyOrderAdapter(getSupportFragmentManager(), fragmentList);
        vpHistoryOrder.setAdapter(orderAdapter);
        vpHistoryOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages does not reload anything; each fragment keeps its own dates, so
                // the icon is recomputed from the newly selected one.
                currentFragment = fragmentList.get(position);
                setFilterStatus();
                // Only the second tab offers export.
                if (position == 1) {
                    navigation_right_txt.setVisibility(View.VISIBLE);
                } else {
                    navigation_right_txt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(indicatorHistoryOrder, vpHistoryOrder);
        vpHistoryOrder.setCurrentItem(0);
        // Assigned directly so the toolbar actions work before any page change has fired
        // onPageSelected.
        currentFragment = fragmentList.get(0);
    }

    /**
     * Picks the icon from the current fragment's dates: both empty gives ic_filter_black, and
     * either one set gives ic_filter. Does nothing before a fragment is selected.
     */
    private void setFilterStatus() {
        if (currentFragment == null) return;
        if (TextUtils.isEmpty(currentFragment.startDate) && TextUtils.isEmpty(currentFragment.endDate)) {
            ivFilter.setImageResource(R.mipmap.ic_filter_black);
        } else {
            ivFilter.setImageResource(R.mipmap.ic_filter);
        }
    }

    /**
     * Bound to the back button, export text and filter icon; export and filter do nothing while
     * currentFragment is null.
     */
    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_txt, R.id.iv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.navigation_right_txt:
                if (currentFragment != null) {
                    currentFragment.exportHistoryOrder();
                }
                break;
            case R.id.iv_filter:   //首先初始化不会选中筛选，只有点了确定
                if (currentFragment == null) return;
                // The dialog is seeded with the fragment's current dates. On selection,
                // refreshOrderList stores the new dates and reloads from page 1, and the icon is
                // then recomputed from them.
                HistoryOrderFilterDialog filterDialog = new HistoryOrderFilterDialog(this, currentFragment.startDate, currentFragment.endDate, new HistoryOrderFilterDialog.OnDateSelectListener() {
                    @Override
                    public void onSelect(String startDate, String endDate) {
                        currentFragment.refreshOrderList(startDate, endDate);
                        setFilterStatus();
                    }
                });
                // The popup is anchored to the title view.
                filterDialog.showPopupWindow(navigation_tv_title);
                break;
        }
    }

}
