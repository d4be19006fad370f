/*
 * Routes app start by reading the stored isLogin flag, then starts either the login screen (flag
 * "login") or the main screen and finishes itself. If it was launched from a notification while
 * the login loader also reports a logged-in user, the templateNo, order or activity number and
 * bizId extras are copied onto the main-screen intent. The back key is swallowed while this screen
 * is up.
 */
package com.dravato.takeout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.chaos.rpc.LoginLoader;

public class LaunchActivity extends BaseActivity {
    private final Handler handler = new Handler();
    private String mMessageOrderNo;
    private String mBussinessType;
    private String mBizId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the branch below, because it fills the fields that the main-screen
        // intent reads.
        handleNotification(getIntent());
        Intent intent =null;
        // The stored flag alone picks the screen; the notification extras only matter when it is
        // true.
        boolean isLogin = (boolean) SharedPreferencesUtil.getData("isLogin", false);
        if (!isLogin) {

            intent = new Intent(LaunchActivity.this, LoginAndRegisterActivity.class);
            intent.putExtra("flag","login");
        }
        else {
            intent = new Intent(LaunchActivity.this, MainActivity.class);
            if (mBussinessType != null) {
                intent.putExtra("templateNo", mBussinessType);
            }
            if (mMessageOrderNo != null) {
                intent.putExtra("orderNo", mMessageOrderNo);
            }
            if (mBizId != null) {
                intent.putExtra("bizId", mBizId);
            }
        }
        startActivity(intent);
        finish();
    }

    private void handleNotification(Intent intent) {
        // If the login loader reports no login, the three fields stay null and nothing is
        // forwarded.
        if (!LoginLoader.Companion.getInstance().isLogin())return;
        String bussinessType = intent.getStringExtra("templateNo");
        // An empty or missing templateNo means the intent is not a notification, so no extras are
        // taken.
        if(bussinessType!=null && !"".equals(bussinessType)){
            mBussinessType = bussinessType;
            if (intent.hasExtra("orderNo"))
                mMessageOrderNo = intent.getStringExtra("orderNo");
            // An activityNo extra overwrites any orderNo, and both end up forwarded under the
            // orderNo key.
            if (intent.hasExtra("activityNo"))
                mMessageOrderNo = intent.getStringExtra("activityNo");
            if (intent.hasExtra("bizId")) mBizId = intent.getStringExtra("bizId");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //直接消耗掉返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Clears any pending callbacks or messages on the handler so none run after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
