package com.dravato.takeout;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.chaos.rpc.RpcService;
import com.dravato.takeout.Util.Apis;
import com.dravato.takeout.Util.FirebaseHelper;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

/**
 * The app: keeps its context for code that has none at hand, and sets up the network layer
 * (server address, app project and language) and the remote config at start.
 */
public class MyApplication extends Application {
    /** Setting that points the app at another server, e.g. a backend on this machine. */
    public static final String SERVER_SETTING = "takeout.server";
    private static MyApplication instance;

    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** Whether the hello push channel is on, as the remote config says. */
    public static boolean helloSwitch() {
        FirebaseRemoteConfigValue value = FirebaseHelper.getInstance().getValue("android_push_hello_switch");
        return value != null && "on".equals(value.asString());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        if (!TextUtils.isEmpty((String) SharedPreferencesUtil.getData(LanguageUtils.KEY_LANGUAGE, ""))) {
            // the language the user chose stays chosen when the app starts again
            LanguageUtils.changeAppLanguage(this, LanguageUtils.getUserLanguage());
        }
        String server = System.getProperty(SERVER_SETTING);
        RpcService.init(this, server != null ? server : Apis.mBaseProUrl, RpcService.Project.TO_MERCHANT,
                RpcService.Channel.GooglePlay, lang(LanguageUtils.getUserLanguage()));
        RpcService.getInstance().setmBaseFileServerUrl(server != null ? server : Apis.mBaseProFileUrl);
        FirebaseHelper.getInstance().init();
    }

    private static RpcService.Lang lang(String language) {
        if ("en".equals(language)) {
            return RpcService.Lang.EN_US;
        } else if ("zh".equals(language)) {
            return RpcService.Lang.ZH_CN;
        }
        return RpcService.Lang.KM_KH;
    }
}
