/*
 * Hosts three bottom-navigation tabs, each backed by a fragment that is created once, tagged with
 * its index, and then hidden or shown rather than replaced. EventBus messages delivered on the
 * main thread drive presenter calls and tab switches, and they show or hide a new-order badge on
 * the first tab. A scan result returned to the activity is parsed for storeNo and tableId to open
 * table ordering. The back key sends the task to the background instead of closing it.
 */
package com.dravato.takeout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.FcmServiceUtil;
import com.dravato.takeout.Util.RegisterTokenUtils;
import com.dravato.takeout.Util.RomUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.data.presenter.IMainPresenter;
import com.dravato.takeout.data.presenter.MainPresenter;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.store.activity.dine_in.TableOrderActivity;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<IMainPresenter> {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavView;
    /**
     * Index of the selected tab: 0 home, 1 store, 2 mine.
     */
    private int curIndex = 0;
    private Fragment currentFragment;
    /**
     * Inflated once on the first non-zero order event, then reused each time it is added to or
     * removed from the first tab.
     */
    private View badgeView = null;
    /**
     * Event string that makes onEvent register the device token again.
     */
    public static final String UPDATE_DEVICE_TOKEN = "UPDATE_DEVICE_TOKEN";

    @Override
    protected IMainPresenter initPresenter() {
        return new MainPresenter(this, mDisposables);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setBottomSelectedListener();
        bottomNavView.setItemIconTintList(null);
        // The listener set just above runs on this call and adds the first fragment, so it must be
        // installed first or no tab content appears.
        bottomNavView.setSelectedItemId(R.id.home);
    }

    private void setBottomSelectedListener() {
        // Any unknown item id falls back to home, and returning true keeps the tapped item marked
        // as selected.
        bottomNavView.setOnItemSelectedListener(item -> {
            int i = item.getItemId();
            if (i == R.id.home) {
                curIndex = 0;
                replaceFragment(0);
            } else if (i == R.id.store) {
                curIndex = 1;
                replaceFragment(1);
            }  else if (i == R.id.mine) {
                curIndex = 2;
                replaceFragment(2);
            }  else {
                curIndex = 0;
                replaceFragment(0);
            }
            return true;
        });
    }

    /**
     * Example: going home, then store, then home adds tag "0", hides it, adds tag "1", hides it,
     * and then finds "0" by its tag and shows it again without rebuilding it.
     */
    private void replaceFragment(int index) {
        if (currentFragment != null) {
            try {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
            } catch (Exception e) {
                // If the hide transaction throws, for example when it is committed after state is
                // saved, the switch is dropped and currentFragment still points at the old
                // fragment.
                return;
            }
        }
        currentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        if (currentFragment == null) {
            switch (index) {
                case 0:
                    currentFragment = new OrderFragment();
                    break;
                case 1:
                    currentFragment = new StoreFragment();
                    break;
                case 2:
                    currentFragment = new MeFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, currentFragment, String.valueOf(index)).commit();
        } else {
            // Showing a hidden fragment does not resume it through the lifecycle, so onResume is
            // called by hand to let it refresh.
            currentFragment.onResume();
            getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setLightMode(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // Presenter calls are skipped when there is no presenter. The two tab events only select
        // an item, which runs the tab listener and swaps fragments.
        switch (action) {
            case "UpdateStoreInfo":
                if (mPresenter != null) mPresenter.findStoreIsEmergencyEx();
                break;
            case FcmServiceUtil.MESSAGE_NOTIFI_CLICK:
              // Passes this activity's own intent, so the extras it was started with are the ones
              // handled.
              if (mPresenter != null) mPresenter.handleNotificationEx(getIntent());
                break;
            case FcmServiceUtil.EVENTBUS_REFRESH_STORE_INFO:
                if (mPresenter != null) mPresenter.updateStoreInfoEx();
                break;
            case UPDATE_DEVICE_TOKEN:
                RegisterTokenUtils.registerDeviceToken(this);
                break;
            case FcmServiceUtil.EVENTBUS_HISTORY_ORDER:
               bottomNavView.setSelectedItemId(R.id.store);
                break; //店铺页
            case OrderSubFragment.EVENTBUS_REFRESH_PROCESSLIST:
              bottomNavView.setSelectedItemId(R.id.home);
                break; //首页
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("REPORT_MERCHANT_NOT_ACTIVITY".equals(event.getEventName())) {
            if (mPresenter != null) mPresenter.reportMerchantActivityEx();
        } else if ("new_order_inspect".equals(event.getEventName())) {
            // Book orders are checked only while this activity is the top one in the app's
            // activity manager.
            if (AppManager.getInstance().getTopActivity() instanceof MainActivity) {
                if (mPresenter != null) mPresenter.checkBookOrderEx();
            }
        } else if ("NEW_ORDER_FLAG".equals(event.getEventName())) {
            // The params must be an Integer, or this cast throws. A value of 0 removes the badge
            // and any other value shows it.
            int msg = (int) event.getParams();
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavView.getChildAt(0);//获取BottomNavigationView的子View（BottomNavigationMenuView）
            // Child 0 of the menu view is the first tab's item view, which carries the badge.
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(0);
            if (msg == 0) {
                itemView.removeView(badgeView);
            } else {
                // A result of -1 means the badge is not attached yet, so repeated non-zero events
                // do not add it twice.
                if (itemView.indexOfChild(badgeView) == -1) {
                    if (badgeView == null) {
                        badgeView = LayoutInflater.from(this).inflate(R.layout.order_new_badge_layout, bottomNavView, false);
                    }
                    itemView.addView(badgeView);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) badgeView.getLayoutParams();
                    layoutParams.height = DpPxUtil.dip2px(mContext, 14.0f);
                    int width = itemView.getWidth();
                    // Before layout the item width is 0, so a third of the display width, one of
                    // three tabs, is used instead.
                    int screenWidth = width == 0 ? RomUtil.getDisplayWidth(this) / 3 : width;
                    // The margins are in pixels: with a 360 px item the badge starts at 180 + 10 =
                    // 190 px from the left and 5 px from the top.
                    layoutParams.setMargins(screenWidth / 2 + 10, 5, 0, 0);
                    badgeView.setLayoutParams(layoutParams);
                }
            }
        } else if ("HOME_BOTTOM_SELECTED_STORE".equals(event.getEventName())) {
            bottomNavView.setSelectedItemId(R.id.store);
        } else if ("HOME_BOTTOM_SELECTED_HOME".equals(event.getEventName())) {
            bottomNavView.setSelectedItemId(R.id.home);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9999 rebuilds the activity whatever the result code is.
        if (requestCode == 9999) {
            recreate();
        } else if (resultCode == RESULT_OK && requestCode == OrderFragment.SCAN_REQUEST_CODE) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                try {
                    // With no '?', indexOf returns -1, so substring(0) parses the whole text.
                    int index = result.indexOf("?");
                   String param= result.substring(index+1);
                   // Example: "t?storeNo=12&tableId=5" gives the pairs storeNo=12 and tableId=5,
                   // so table ordering opens for store 12 and table 5.
                   String[] params =param.split("&");
                   String storeNo= "",tableId="";
                   for (int i = 0; i <params.length ; i++) {
                       String[] ps =  params[i].split("=");
                       // A pair that does not split into exactly two parts, such as "a" or
                       // "a=b=c", is ignored.
                       if(ps.length==2){
                           if("storeNo".equals(ps[0])){
                               storeNo=ps[1];
                           }else if("tableId".equals(ps[0])){
                               tableId=ps[1];
                           }
                       }
                   }
                   // Both values are needed to open table ordering; otherwise the raw scan text is
                   // shown, as it also is if parsing throws.
                   if(!TextUtils.isEmpty(storeNo)&&!TextUtils.isEmpty(tableId)){
                       TableOrderActivity.startActivity(mContext,storeNo,tableId);
                   }else {
                        ToastUtils.showCenterToast(result);
                   }
                } catch (Exception e) {
                    ToastUtils.showCenterToast(result);
                }


            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Passing true moves the whole task back, so the app keeps running in the
                // background, and the key stays consumed even if this throws.
                moveTaskToBack(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
