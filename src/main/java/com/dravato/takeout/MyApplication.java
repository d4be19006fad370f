package com.dravato.takeout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chaos.rpc.RpcService;
import com.dravato.takeout.Util.Apis;
import com.dravato.takeout.Util.FirebaseHelper;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.module.home.service.SpeechService;
import com.dravato.takeout.task.WNHelloClientTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.wxy.appstartfaster.executor.TaskExceutorManager;
import com.wxy.appstartfaster.task.AppStartTask;

/**
 * The app: keeps its context for code that has none at hand, and sets up the network layer
 * (server address, app project and language) and the remote config at start. It runs the app's
 * start-up tasks (the hello push connection) and starts the spoken order reminders (SpeechService)
 * when the main screen opens; the login screen stops them.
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
        // the config client keeps its defaults from run to run, so the push switches read them at start
        FirebaseHelper.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // a built-in printer, if the device has one, prints instead of a Bluetooth printer
        PrinterManager.initPrinter(this);
        startTask(new WNHelloClientTask());
        registerActivityLifecycleCallbacks(new SpeechServiceStarter());
    }

    /** Runs a start-up task on the main thread or on the start-up pool, as the task asks. */
    private static void startTask(AppStartTask task) {
        if (task.isRunOnMainThread()) {
            task.run();
        } else {
            TaskExceutorManager.getInstance().getCPUThreadPoolExecutor().execute(task);
        }
    }

    /** Starts SpeechService each time the main screen is created. */
    private static final class SpeechServiceStarter implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof MainActivity) {
                activity.startService(new Intent(activity, SpeechService.class));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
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
