/*
 * Starts an app update download from a URL with the given title and content text.
 */
package com.dravato.takeout.Util;

import com.dravato.takeout.R;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class NewVersionUpdateUtil {
    public static void downApk(String url,String msg,String msg2){
        // The update is optional, Wi-Fi is checked, MD5 verification is off and the notification
        // uses the launcher icon.
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setForce(false);
        updateConfig.setNeedCheckMd5(false);
        updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);
        UiConfig uiConfig = new UiConfig();
        // The UI type is passed as the string "PLENTIFUL" to the update library.
        uiConfig.setUiType("PLENTIFUL");
        UpdateAppUtils
            .getInstance()
            .apkUrl(url)
            .updateTitle(msg)
            .updateContent(msg2)
            .uiConfig(uiConfig)
            .updateConfig(updateConfig)
            .setMd5CheckResultListener(new Md5CheckResultListener() {
                @Override
                public void onResult(boolean result) {
                    //执行md5校验结果的监听回调，result代表md5校验是否通过
                }
            })
            .setUpdateDownloadListener(new UpdateDownloadListener() {
                @Override
                public void onStart() {
                    //执行下载开始的监听回调
                }

                @Override
                public void onDownload(int progress) {
                    //执行下载进度的监听回调
                }

                @Override
                public void onError(Throwable e) {
                    //执行下载失败的监听回调，参数e为失败异常
                }

                @Override
                public void onFinish() {
                    //执行下载结束的监听回调
                }
            })
            .update();
    }
}
