package com.dravato.takeout;

import android.os.Handler;

import androidx.core.content.FileProvider;

import com.dravato.stub.backend.Backend;
import com.dravato.stub.backend.Store;
import com.dravato.takeout.Util.AppUpdateUtil;
import com.dravato.takeout.Util.ButtonUtils;
import com.dravato.takeout.Util.MsgPollingUtil;
import com.dravato.takeout.Util.SpeechHelper;
import com.dravato.takeout.Util.VoiceSpeaker;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Robolectric as the app's host, with the backend stand-in started first and the app pointed at
 * it through the server setting. The stand-in stays outside the sandbox, so tests and app share it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    /** The stand-in's data as it started, before any test changed them. */
    private static JsonObject started;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        System.setProperty(MyApplication.SERVER_SETTING, Backend.start().url());
        synchronized (Backend.start().store()) {
            if (started == null) {
                started = Backend.start().store().root().deepCopy();
            }
        }
    }

    /** Each test finds the stand-in as it started: an earlier test's orders and changes crowd no list. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Store store = Backend.start().store();
        synchronized (store) {
            for (String name : new ArrayList<>(store.root().keySet())) {
                store.root().remove(name);
            }
            started.entrySet().forEach(e -> store.root().add(e.getKey(), e.getValue().deepCopy()));
        }
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.dravato.stub.backend")
                // the stand-in's data are Gson trees: tests that read them need the same classes
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return NewProcess.class;
    }

    /**
     * Each test is a new run of the app: screens of an earlier test get none of its events, and no
     * thread of its app runs on into the next test.
     */
    public static class NewProcess extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            super.beforeTest(method);
        }

        /**
         * What the app keeps in static fields ends with the test, as with its process: its RxJava
         * timers stop (a screen's five-minute poll would go on into later tests); the letter poller
         * and the speaker stop their threads (a clip left unfinished would hold the speaker
         * forever); an update dialog no longer silences toasts; the time of the last guarded tap is
         * forgotten (the host's clock starts anew with each test, so an earlier test's later time
         * would refuse taps); the file provider's shared folders are forgotten (each test has
         * folders of its own).
         */
        @Override
        public void afterTest(Method method) {
            Schedulers.shutdown();
            Schedulers.start();
            MsgPollingUtil poller = ReflectionHelpers.getStaticField(MsgPollingUtil.class, "mInstance");
            if (poller != null) {
                poller.stopGetMsgList();
                ReflectionHelpers.<Handler>getField(poller, "msgHandler").getLooper().quit();
            }
            VoiceSpeaker speaker = ReflectionHelpers.getStaticField(VoiceSpeaker.class, "sInstance");
            if (speaker != null) {
                ReflectionHelpers.<ExecutorService>getField(speaker, "service").shutdownNow();
            }
            ReflectionHelpers.setStaticField(MsgPollingUtil.class, "mInstance", null);
            ReflectionHelpers.setStaticField(VoiceSpeaker.class, "sInstance", null);
            ReflectionHelpers.setStaticField(SpeechHelper.class, "sInstance", null);
            ReflectionHelpers.<AtomicBoolean>getStaticField(AppUpdateUtil.class, "mShowUpdateDialog").set(false);
            ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClickTime", 0L);
            ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
            ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
            super.afterTest(method);
        }
    }
}