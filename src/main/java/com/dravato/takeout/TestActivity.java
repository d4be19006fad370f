/*
 * Hosts a screen of buttons that trigger standalone features: scanning a code, drawing a barcode
 * into a dialog, loading reservation orders, opening a web page or a channel link, and installing
 * a package. ButterKnife.bind in onCreate fills the toolbar and navigation fields and routes the
 * buttons to OnClick, whose switch picks the action; a scan's answer returns through
 * onActivityResult. A separate path sends one order-list request through a copy of the shared
 * OkHttp client whose PrintingEventListener timestamps each network phase with printEvent,
 * measured from the latest callStart kept in a static field. A chain of sleeping helpers blocks
 * the calling thread for fixed times.
 */
package com.dravato.takeout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.Util.CodeUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.RomUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.module.mine.activity.MienAgreementActivity;
import com.dravato.takeout.module.order.api.OrderLoader;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.zxing.activity.GoodCaptureActivity;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.net.RetrofitManager;
import com.chaos.rpc.RpcService;
import com.chaos.rpc.utils.AppUtil;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 测试页面
 */
public class TestActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through TestActivity_ViewBinding; null before that
     * call and again after the binding is unbound.
     */
    @BindView(R.id.actvMainToolbarTitle)
    AppCompatTextView appCompatTextView;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    /**
     * 扫码请求码
     */
    public final static int REQUEST_CODE_SCAN = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // The layout must be set before binding, because the binding looks up every bound id in it
        // and throws if one is missing; the title write below depends on this.
        ButterKnife.bind(this);
        appCompatTextView.setText("示例店铺");


        ContextCompat.getExternalCacheDirs(this);
        ContextCompat.getExternalFilesDirs(this, Environment.DIRECTORY_PICTURES);

        // Logs the display density and 192 density-scaled units truncated by the int cast: density
        // 2.75 gives 528, density 1.5 gives 288.
        float density = RomUtil.getDisplayDensity(this);
        LogUtils.d("displayDensity:" + density + "  page:" + (int) (192.0F * density));

    }

    /**
     * Every id listed here is routed by the binding class to this method; btnNotification and
     * btnVoice are listed but have no case in the switch, so their clicks do nothing.
     */
    @OnClick({R.id.btnTelegram, R.id.btnCreateCode, R.id.btnInstall, R.id.btnQrCode, R.id.btnListNew, R.id.btnWeb, R.id.btnNotification, R.id.btnVoice, R.id.btnTrace})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.btnTrace: {
                pintNet();
                break;
            }

            case R.id.btnQrCode: {
                // The scanner's answer returns through onActivityResult.
                GoodCaptureActivity.startActivityForResult(TestActivity.this, REQUEST_CODE_SCAN);
                break;
            }
            case R.id.btnCreateCode: {
                // Rendering runs on the CPU thread pool so the click handler returns at once; the
                // dialog has to be shown on the UI thread, hence the hop through runOnUiThread.
                ThreadUtil.startCPUThreadPoolExecutor(new ThreadUtil.IThreadTask() {
                    @Override
                    public void doTask() {
                        Bitmap bitmap = CodeUtils.createBarCode("1233455123", 600, 200, true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showBitmapDialog(TestActivity.this, bitmap, getResources().getString(R.string.close));
                            }
                        });
                    }
                });

                break;
            }

            case R.id.btnListNew: {
                checkBookOrder();
                break;
            }

            case R.id.btnWeb: {
                // The page title and address reach MienAgreementActivity through the "title" and
                // "url" extras.
                Intent intent = new Intent(TestActivity.this, MienAgreementActivity.class);
                intent.putExtra("title", getString(R.string.agreement));
                intent.putExtra("url", "https://h5-sit.example/mobile-h5/hybrid-jssdk-test-page");
                startActivity(intent);
                break;
            }

            case R.id.btnTelegram: {
                Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                startActivity(telegram);
                break;
            }

            case R.id.btnInstall: {
                // The fixed path goes unchanged to AppUtil.installApk; nothing here checks that
                // the file exists.
                String filePath = "/sdcard/Download/example/apk/app";
                AppUtil.installApk(this, filePath);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;

            String result = data.getStringExtra("result");

            ToastUtils.showCenterToast(result);

        }
    }

    // 获取预约订单
    private void checkBookOrder() {
        // Requests reservation orders for the store number held by the StoreInfoModel singleton,
        // passing 60 and 10000 as given; subscribing here starts the request at once.
        OrderLoader.getInstance().bookOrderShowList(StoreInfoModel.getmInstance().getStoreNo(), 60, 10000).subscribe(new Observer<BaseResponse<BaseListData<OrderBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<BaseListData<OrderBean>> baseResponse) {

                // A response may carry no data, so the list is read only when data is present.
                if (baseResponse.getData() != null) {
                    baseResponse.getData().getList();

                }
            }


            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Derives a client from the shared RetrofitManager client with newBuilder, which keeps its
     * settings and adds a PrintingEventListener, then posts a first-page order-list request.
     * execute() blocks until the reply arrives, so this has to run off the main thread, where
     * Android refuses network access; any exception, that one included, is caught and printed.
     */
    private void buildNewOkhttpClient() {
        try {
            OkHttpClient okHttpClient = RetrofitManager.INSTANCE.getOkHttp();

            okHttpClient.interceptors();
            okHttpClient = okHttpClient.newBuilder()
                    .eventListener(new PrintingEventListener())
                    .build();

            // Order type "10", the current store, page 1 with 10 rows; setBody then adds login and
            // merchant fields to this same map.
            Map<String, Object> urlParam = new HashMap<>();
            urlParam.put("orderType", "10");
            urlParam.put("storeNo", StoreInfoModel.getmInstance().getStoreNo());
            urlParam.put("pageNum", 1);
            urlParam.put("pageSize", 10);
            RequestBody body = setBody(urlParam);

            Request request = new Request.Builder()
                    .url(RpcService.getInstance().getmBaseServerUrl() + "takeaway-order/app/merchant/order/list")
                    .post(body)
                    .build();

            Response response = okHttpClient.newCall(request).execute();
            // Reads the whole body into memory; the name does not end in callStart, so the printed
            // time is measured from the listener's callStart for this call.
            printEvent("EventListener response:" + response.body().source().readByteString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Changes the given map in place, then serialises it with Gson into a UTF-8 JSON body.
     * Example: a stored login name "+85512" is added and sent as "85512", and a mobile "+1555"
     * already in the map is sent as "1555".
     */
    private RequestBody setBody(Map<String, Object> jsonParamss) {

        if (!"".equals(GlobalVarUtils.INSTANCE.getLoginName())) {
            jsonParamss.put("loginName", GlobalVarUtils.INSTANCE.getLoginName());
        }

        if (jsonParamss.containsKey("loginName")) {
            jsonParamss.put("loginName", jsonParamss.get("loginName").toString().replace("+", ""));
        }
        if (jsonParamss.containsKey("mobile")) {
            jsonParamss.put("mobile", jsonParamss.get("mobile").toString().replace("+", ""));
        }

        // merchantNo is added only for the two merchant project kinds and only when a merchant
        // number is set; other projects send the map without it.
        if ((RpcService.getmProject().equals(RpcService.Project.TO_MERCHANT)
                || RpcService.getmProject().equals(RpcService.Project.TO_MERCHANT_POS))
                && !"".equals(GlobalVarUtils.INSTANCE.getMerchantNo())
        ) {
            jsonParamss.put("merchantNo", GlobalVarUtils.INSTANCE.getMerchantNo());
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(jsonParamss));
    }


    /**
     * Sleeps on the calling thread for 380 ms in runEarlyPhase, 56 ms in runMiddlePhase, 10000 ms
     * in pauseLongWait and 800 ms here, 11236 ms in all, so calling it on the main thread would
     * freeze the screen for over eleven seconds.
     */
    private void runAllPhases() {
        runEarlyPhase();
        runMiddlePhase();
        pauseLongWait();
        SystemClock.sleep(800);
    }

    /**
     * 380 ms in total: 160 ms from runPreparePhase, 20 ms from pauseAfterLoad and 200 ms here.
     */
    private void runEarlyPhase() {
        runPreparePhase();
        pauseAfterLoad();
        SystemClock.sleep(200);
    }

    /**
     * 160 ms in total: three 20 ms pauses followed by 100 ms.
     */
    private void runPreparePhase() {
        pauseBeforeInit();
        pauseAfterInit();
        pauseBeforeLoad();
        SystemClock.sleep(100);
    }

    private void pauseBeforeInit() { SystemClock.sleep(20); }
    private void pauseAfterInit() { SystemClock.sleep(20); }
    private void pauseBeforeLoad() { SystemClock.sleep(20); }
    private void pauseAfterLoad() { SystemClock.sleep(20); }

    /**
     * 56 ms in total: 20 + 20 + 6 + 10.
     */
    private void runMiddlePhase() {
        SystemClock.sleep(20);
        pauseMiddleStart();
        pauseSixMillis();
        pauseTenMillis();
    }

    private void pauseMiddleStart() { SystemClock.sleep(20); }
    private void pauseSixMillis() { SystemClock.sleep(6); }
    private void pauseTenMillis() { SystemClock.sleep(10); }

    private void pauseLongWait() { SystemClock.sleep(10000); }


    /**
     * Start time of the latest call in System.nanoTime units; static, so every listener and call
     * shares it, and it stays 0 until the first callStart, so earlier events print raw nanoTime as
     * seconds.
     */
    static long callStartNanos;

    /**
     * Prints seconds since the baseline with three decimals: an event 12 ms after callStart prints
     * "0.012" followed by its name.
     */
    public static void printEvent(String name) {
        long nowNanos = System.nanoTime();
        // Any name ending in "callStart" resets the baseline.
        if (name.endsWith("callStart")) {
            callStartNanos = nowNanos;
        }
        long elapsedNanos = nowNanos - callStartNanos;
        System.out.printf("%.3f %s%n", elapsedNanos / 1000000000d, name);
    }

    /**
     * Forwards each OkHttp call event to printEvent under its own name, so one call prints a
     * timeline from callStart onward; DNS, connect and TLS events appear only when a new
     * connection is opened, not when a pooled one is reused.
     */
    private static final class PrintingEventListener extends EventListener {
        @Override
        public void callStart(Call call) {
            printEvent("EventListener callStart");
        }

        @Override
        public void dnsStart(Call call, String domainName) {
            printEvent("EventListener dnsStart");
        }

        @Override
        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
            printEvent("EventListener dnsEnd");
        }

        @Override
        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
            printEvent("EventListener connectStart");
        }

        @Override
        public void secureConnectStart(Call call) {
            printEvent("EventListener secureConnectStart");
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            printEvent("EventListener secureConnectEnd");
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                               Protocol protocol) {
            printEvent("EventListener connectEnd");
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                                  Protocol protocol, IOException ioe) {
            printEvent("EventListener connectFailed");
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            printEvent("EventListener connectionAcquired");
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            printEvent("EventListener connectionReleased");
        }

        @Override
        public void requestHeadersStart(Call call) {
            printEvent("EventListener requestHeadersStart");
        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {
            printEvent("EventListener requestHeadersEnd");
        }

        @Override
        public void requestBodyStart(Call call) {
            printEvent("EventListener requestBodyStart");
        }

        @Override
        public void requestBodyEnd(Call call, long byteCount) {
            printEvent("EventListener requestBodyEnd");
        }

        @Override
        public void responseHeadersStart(Call call) {
            printEvent("EventListener responseHeadersStart");
        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {
            printEvent("EventListener responseHeadersEnd");
        }

        @Override
        public void responseBodyStart(Call call) {
            printEvent("EventListener responseBodyStart");
        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {
            printEvent("EventListener responseBodyEnd");
        }

        /**
         * Each call's timeline ends with either callEnd or callFailed.
         */
        @Override
        public void callEnd(Call call) {
            printEvent("EventListener callEnd");
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            printEvent("EventListener callFailed");
        }
    }


    private void pintNet() {
    }
}
