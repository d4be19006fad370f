/*
 * Reports a request failure to the user. A CustException whose code matches the fixed list gets a
 * confirm dialog on the top activity. Any other CustException or Throwable gets a centred toast of
 * its message. The caller's DialogImpl.onOk runs only when that dialog's confirm button is
 * pressed.
 */
package com.dravato.takeout.Util;

import android.app.Activity;
import android.content.Context;

import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.chaos.net_utils.scheduler.CustException;

public class OrderExceptionUtil {
    private static String[] mExceptionCodeList = new String[]{"T0402", "T0403", "T0408", "T0409", "T0410", "T0411", "T0412", "T0413", "TO002"};

    public static void handleException(Context context, Throwable t, final DialogImpl impl){
        if (t instanceof CustException) {
            CustException e = (CustException) t;
            String code = e.getCode();
            boolean isContain = false;
            for (int index = 0; index < mExceptionCodeList.length; index ++) {
                // Matches when the code is contained in an entry, so "T0402" matches, and so does
                // a shorter code such as "T04".
                if (mExceptionCodeList[index].contains(code)) {
                    isContain = true;
                    break;
                }
            }

            if (isContain) {
                // The dialog uses the top activity, not the context argument; the context is used
                // only by the toast branches.
                Activity activity = AppManager.getInstance().getTopActivity();
                DialogUtil.showOrangeDialog(activity, e.getMsg(), "", activity.getResources().getString(R.string.public_confirm),
                        new DialogUtil.DialogImpl(){
                            @Override
                            public void onRight() {
                                super.onRight();
                                if (impl != null) {
                                    impl.onOk();
                                }
                            }
                        }, true);
            }else {
                ToastUtils.showCenterToast(context, e.getMsg());
            }
        }else {
            ToastUtils.showCenterToast(context, t.getMessage());
        }
    }

    /**
     * Callers override onOk. The default does nothing.
     */
    public static class DialogImpl {
        /** @describe 提示信息点击确定的处理
         *
         */
        public void onOk () {};

    }
}
