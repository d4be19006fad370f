/*
 * Holds process-wide network configuration and pushes it into RetrofitManager's shared builder.
 * init must run first. It stores the context, base URL and project, resolves the device id and
 * DeviceInfo, and creates the header, login and exception interceptors plus a default
 * error-message callback, each only when not already set. It then registers them and the base URL
 * on the builder. Later calls such as changeLang, refreshDeviceInfo, setPush and setUpdateCallBack
 * act on those interceptors. Most state is static. The file and open-web URLs, the sec token and
 * the watch-man callback live on the getInstance singleton. initDNS can install an HttpDns-backed
 * resolver on the builder.
 */
package com.chaos.rpc;

import android.app.Application;
import android.content.Context;
import android.net.ParseException;
import android.util.MalformedJsonException;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.net.RetrofitManager;
import com.chaos.net_utils.scheduler.ExceptionConverter;
import com.chaos.rpc.bean.BlueAndGreenBean;
import com.chaos.rpc.constant.Constans;
import com.chaos.rpc.utils.AliyunDNSUtils;
import com.chaos.rpc.utils.AppUtil;
import com.chaos.rpc.utils.DeviceInfo;
import com.chaos.rpc.utils.DeviceUtils;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.chaos.rpc.utils.Preference;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class RpcService {

    /**当前应用的appId*/
    public static String mAppId;
    /**
     * Created only on the first init and reused afterwards; changeLang and refreshDeviceInfo
     * change it in place, so they need init to have run.
     */
    private static HeaderInterceptor2 mHeaderInterceptor;
    private static ExceptionInterceptor mExceptionInterceptor;
    /**服务器请求地址*/
    private static String mBaseServerUrl;
    private static Project mProject;

    private GetWatchManTokenCallback mGetWatchManTokenCallback;
    private String mProductNumber = "YOUR_WATCHMAN_PRODUCT_NUMBER";
    public String mSecToken;
    public static Context mContext;
    public static DeviceInfo mDeviceInfo;
    private String mBaseOpenWebServerUrl;
    private String mBaseFileServerUrl;

    public String getmBaseFileServerUrl() {
        return mBaseFileServerUrl;
    }

    public void secToken(String token) {
        mSecToken = token;
    }

    public void setmBaseFileServerUrl(String url) {
        mBaseFileServerUrl = url;
    }

    public String getmBaseServerUrl() {
        return mBaseServerUrl;
    }

    /**
     * Only changes the stored value that getmBaseServerUrl returns; the builder received its base
     * URL from the argument passed to init.
     */
    public void setmBaseServerUrl(String baseServerUrl) {
        mBaseServerUrl = baseServerUrl;
    }

    public String getmBaseOpenWebServerUrl() {
        return mBaseOpenWebServerUrl;
    }

    public void setmBaseOpenWebServerUrl(String baseOpenWebServerUrl) {
        mBaseOpenWebServerUrl = baseOpenWebServerUrl;
    }

    public static Project getmProject() {
        return mProject;
    }

    public static void setmProject(Project mProject) {
        RpcService.mProject = mProject;
    }



    /**第三方推送方式和安卓厂商tag*/
    public static final String PUSH_CHANNEL_JPUSH = "jiguang";
    public static final String PUSH_CHANNEL_JPUSH_ALLIN = "JPush";
    public static final String PUSH_CHANNEL_FCM = "fcm";
    public static final String PUSH_CHANNEL_FCMVOIP = "fcmVoip";
    public static final String PUSH_CHANNEL_HUAWEI = "huawei";
    public static final String PUSH_CHANNEL_XIAOMI = "xiaomi";
    public static final String PUSH_TYPE_NOTIFICATION = "1";
    public static final String PUSH_TYPE_MESSAGE = "0";
    /**
     * The two-argument push forms pass an empty store number. All four forms forward to the login
     * interceptor created in init, so init must run before any of them.
     */
    public void setPush(String pushChannel, String pushToken) {
        mLoginInterceptor.uploadPushToken(pushChannel, pushToken, "");
    }

    public void setPushNotification(String pushChannel, String pushToken, String pushType) {
        mLoginInterceptor.uploadPushToken(pushChannel, pushToken, "", pushType);
    }

    public void setPush(String pushChannel, String pushToken, String storeNo) {
        mLoginInterceptor.uploadPushToken(pushChannel, pushToken, storeNo);
    }
    public void setPushNotification(String pushChannel, String pushToken, String storeNo, String pushType) {
        mLoginInterceptor.uploadPushToken(pushChannel, pushToken, storeNo, pushType);
    }

    private static LoginInterceptor4 mLoginInterceptor;
    private static HttpDnsService mHttpDns;

    private static RpcService mInstance ;
    /**
     * Lazily created singleton that carries only the instance fields; the static configuration
     * exists whether or not it has been created.
     */
    public static RpcService getInstance() {
        if (mInstance == null) {
            mInstance = new RpcService();
        }
        return mInstance;
    }




    /**
     * Overwritten by init and changeLang through getLang, which returns "" for a null or unmatched
     * Lang, so the header would then carry an empty language.
     */
    private static String mCurrentLang = "en-US";
    public static void init(Context context, String baseServerUrl, Project project, Channel channel, Lang lang) {
        mContext = context;
        Preference.Companion.init(context);
        mBaseServerUrl = baseServerUrl;
        mProject = project;
        final String channelName = getChannelName(channel);
        String deviceId = GlobalVarUtils.INSTANCE.getDeviceId();
        // An empty stored id triggers a fresh one from DeviceUtils, which is saved back so later
        // init calls reuse the same id.
        if ("".equals(deviceId)) {
            deviceId = DeviceUtils.getDeviceId(context);
            GlobalVarUtils.INSTANCE.setDeviceId(deviceId);
        }
        // Built only on the first init, from the operator number and login name known at that
        // moment; later changes reach the headers only through refreshDeviceInfo.
        if (mDeviceInfo == null) {
            mDeviceInfo = DeviceInfo.create(context, GlobalVarUtils.INSTANCE.getOperatorNo(), GlobalVarUtils.INSTANCE.getLoginName());
            mDeviceInfo.setAppChannel(channelName);
            mDeviceInfo.setDeviceId(deviceId);
        }
        mCurrentLang = getLang(lang);
        // The header values and mAppId are fixed at the first init. A second init with another
        // project, channel or language keeps the old header values, even though mProject,
        // mBaseServerUrl and mCurrentLang are replaced. changeLang is the way to switch the header
        // language.
        if (mHeaderInterceptor == null) {
            mAppId = getAppId(project);
            mHeaderInterceptor = new HeaderInterceptor2(getAppNo(project), mAppId, getAppName(project), channelName,
                    AppUtil.INSTANCE.getAppVersionName(context), mCurrentLang, deviceId,new Gson().toJson(mDeviceInfo),mDeviceInfo.getApiLevel());
        }
        if (mLoginInterceptor == null) {
            mLoginInterceptor = new LoginInterceptor4(project);
        }
        if (mExceptionInterceptor == null) {
            mExceptionInterceptor = new ExceptionInterceptor();
        }
        // A callback set through catchNetMsgException before init is kept, because the default is
        // installed only when the field is still null.
        if (mCallBack == null) {
            mCallBack  = new ExceptionConverter.ExceptionMsgCallBack() {
                @Override
                public String onCatch(Throwable e) {
                    String result = context.getString(R.string.net_exception_else);
                    // The HTTP status is checked against UNAUTHORIZED, FORBIDDEN, NOT_FOUND,
                    // REQUEST_TIMEOUT, INTERNAL_SERVER_ERROR and SERVICE_UNAVAILABLE in that
                    // order. The first match picks its string, and any other code gives
                    // net_exception_http_else.
                    if(e instanceof HttpException){
                        result =  Constans.NET_ERROR.INSTANCE.getUNAUTHORIZED()
                                .equals(((HttpException)e).code())?context.getString(R.string.net_exception_http_401)
                                :Constans.NET_ERROR.INSTANCE.getFORBIDDEN()
                                .equals(((HttpException)e).code())?context.getString(R.string.net_exception_http_403)
                                :Constans.NET_ERROR.INSTANCE.getNOT_FOUND()
                                .equals(((HttpException)e).code())?context.getString(R.string.net_exception_http_404)
                                :Constans.NET_ERROR.INSTANCE.getREQUEST_TIMEOUT()
                                .equals(((HttpException)e).code())?context.getString(R.string.net_exception_http_408)
                                :Constans.NET_ERROR.INSTANCE.getINTERNAL_SERVER_ERROR()
                                .equals(((HttpException)e).code())?context.getString(R.string.net_exception_http_500)
                                :Constans.NET_ERROR.INSTANCE.getSERVICE_UNAVAILABLE()
                                .equals(((HttpException)e).code())?context.getString(R.string.net_exception_http_503)
                                :context.getString(R.string.net_exception_http_else);
                    }else if(e instanceof JsonParseException
                            || e instanceof JSONException
                            || e instanceof ParseException
                            || e instanceof MalformedJsonException){
                        // All four parse exception types share one JSON error message.
                        result =  context.getString(R.string.net_exception_json);
                    }else if(e instanceof ConnectException){
                        result =  context.getString(R.string.net_exception_connect);
                    }else if(e instanceof SSLException){
                        result =  context.getString(R.string.net_exception_ssl);
                    }else if(e instanceof ConnectTimeoutException){
                        result =  context.getString(R.string.net_exception_connecttimeout);
                    }else if(e instanceof SocketTimeoutException){
                        result =  context.getString(R.string.net_exception_socktimeout);
                    }else if(e instanceof UnknownHostException){
                        result =  context.getString(R.string.net_exception_unknowhost);
                    }else if(e instanceof ClassCastException){
                        result =  context.getString(R.string.net_exception_classcast);
                    }
                    // A throwable that matches no branch keeps the generic net_exception_else
                    // message set at the start.
                    return result;
                }
            };
        }
        // Runs on every init, not only the first. The login interceptor is added before the
        // exception interceptor, and the header interceptor goes through the separate
        // interceptorHead call.
        RetrofitManager.Builder.INSTANCE
                .baseUrl(baseServerUrl)
                .interceptor(mLoginInterceptor)
                .interceptorHead(mHeaderInterceptor)
                .interceptor(mExceptionInterceptor);
    }

    public static void setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
        RetrofitManager.Builder.INSTANCE.setRetryOnConnectionFailure(retryOnConnectionFailure);
    }

    /**
     *
     * @return 阿里云HttpDns服务
     */
    public static HttpDnsService DNSConfig(){
        return mHttpDns;
    }

    /**
     * Only the first call does any work. It initializes AliyunDNSUtils, obtains the service,
     * pre-resolves the given hosts and installs OkHttpAliDns as the builder's resolver. Later
     * calls ignore their arguments and return the existing service.
     */
    public static HttpDnsService initDNS(Application application, String accountId, String[] hosts){
        if (mHttpDns == null){
            AliyunDNSUtils.initDNS(accountId);
            //初始化httpdns服务
            mHttpDns = HttpDns.getService(application, accountId);
            // A null or empty host array skips pre-resolution, but the resolver is still
            // installed.
            if(hosts != null && hosts.length > 0){
                ArrayList<String> list = new ArrayList<String>(Arrays.asList(hosts));
                mHttpDns.setPreResolveHosts(list);
            }
            OkHttpAliDns.getInstance().setHttpDns(mHttpDns);
            RetrofitManager.Builder.INSTANCE.setDns(OkHttpAliDns.getInstance());
        }
        return mHttpDns;
    }

    /**
     * closeDNS and openDNS toggle the OkHttpAliDns singleton; they leave mHttpDns and the
     * builder's resolver setting untouched.
     */
    public static void closeDNS(){
        OkHttpAliDns.getInstance().closeDns();
    }

    public static void openDNS(){
        OkHttpAliDns.getInstance().openDns();
    }

    /**
     * Updates both the stored language and the live header interceptor; it needs init to have
     * created the interceptor.
     */
    public void changeLang(Lang lang) {
        mCurrentLang = getLang(lang);
        mHeaderInterceptor.setLang(mCurrentLang);
    }

    public static String getLang(Lang lang) {
        String result = "";
        if (lang == Lang.EN_US) {
            result = "en-US";
        }else if(lang == Lang.ZH_CN){
            result = "zh-CN";
        }else if(lang == Lang.KM_KH){
            result = "km-KH";
        }
        return  result;
    }

    public String getCurrentLang() {
        return mCurrentLang;
    }

    /**
     * Portal, null and any unlisted channel all give "Portal".
     */
    public static String getChannelName(Channel channel) {
        String result = "Portal";
        if (channel == Channel.GooglePlay) {
            result = "GooglePlay";
        }else if(channel == Channel.Huawei){
            result = "Huawei";
        }else if(channel == Channel.Vivo){
            result = "Vivo";
        }else if(channel == Channel.XiaoMi){
            result = "XiaoMi";
        }else if(channel == Channel.Oppo){
            result = "Oppo";
        }else if(channel == Channel.YingYongBao){
            result = "YingYongBao";
        }else if(channel == Channel.Samsung){
            result = "Samsung";
        }
        return  result;
    }

    /**
     * WOWNOW and TO_USER share one app id, and TO_MERCHANT and TO_MERCHANT_POS share another; a
     * null project gives "".
     */
    public static String getAppId(Project project) {
        String result = "";
        if (project == Project.WOWNOW || project == Project.TO_USER) {
            result = "SuperApp";
        }else if(project == Project.TO_MERCHANT){
            result = "SuperMerchant";
        }else if(project == Project.TO_DELIVERYMAN){
            result = "Delivery";
        }else if(project == Project.TO_MERCHANT_POS){
            result = "SuperMerchant";
        }else if(project == Project.SHOP_MERCHANT){
            result = "TinhNowMerchant";
        }
        return  result;
    }

    /**
     * Unlike getAppId, this gives each project its own name; for example, WOWNOW yields "WOWNOW"
     * here but "SuperApp" as its app id.
     */
    public static String getAppName(Project project) {
        String result = "";
        if (project == Project.TO_USER) {
            result = "SuperApp";
        }else if(project == Project.WOWNOW){
            result = "WOWNOW";
        }else if(project == Project.TO_MERCHANT){
            result = "SuperMerchant";
        }else if(project == Project.TO_MERCHANT_POS){
            result = "SuperMerchantPos";
        }else if(project == Project.TO_DELIVERYMAN){
            result = "Delivery";
        }else if(project == Project.SHOP_MERCHANT){
            result = "TinhNowMerchant";
        }
        return  result;
    }

    /**
     * TO_MERCHANT and TO_MERCHANT_POS share app number "14"; a null project gives "".
     */
    public static String getAppNo(Project project) {
        String result = "";
        if (project == Project.TO_USER) {
            result = "10";
        }else if(project == Project.WOWNOW){
            result = "23";
        }else if(project == Project.TO_MERCHANT || project == Project.TO_MERCHANT_POS){
            result = "14";
        }else if(project == Project.TO_DELIVERYMAN){
            result = "16";
        }else if(project == Project.SHOP_MERCHANT){
            result = "18";
        }
        return  result;
    }

    /**
     * Delegates to the exception interceptor, so init must run first.
     */
    public static void setUpdateCallBack(ExceptionInterceptor.UpdateCallBack updateCallBack){
        mExceptionInterceptor.setUpdateCallBack(updateCallBack);
    }

    /**
     * 网络请求错误信息的回调
     */
    private static ExceptionConverter.ExceptionMsgCallBack mCallBack;
    /**
     * Replaces the shared callback at any time, including after init has installed the default
     * one.
     */
    public static void catchNetMsgException(ExceptionConverter.ExceptionMsgCallBack callback){
        mCallBack = callback;
    }

    public ExceptionConverter.ExceptionMsgCallBack getCatchNetMsgCallBack(){
        return mCallBack;
    }

    /**
     * 刷新请求头中的设备信息
     */
    public void refreshDeviceInfo(){
            // Re-serializes the current mDeviceInfo, because the header interceptor was handed a
            // JSON snapshot at init and does not see later changes to the object.
            mHeaderInterceptor.changeDeviceInfo(new Gson().toJson(mDeviceInfo));
    }

    /**
     * 用户APP环境
     */
    public enum Project {
        WOWNOW,
        TO_USER, /**用户APP-TO-C*/
        TO_MERCHANT, /**商家APP*/
        TO_MERCHANT_POS, /**超级商家POS机*/
        TO_DELIVERYMAN, /**超级骑手APP*/
        SHOP_MERCHANT /**商城商家APP*/
    }

    /**
     * 用户APP语言列表
     */
    public enum Lang {
        EN_US,
        ZH_CN,
        KM_KH
    }

    /**
     * 用户APP渠道
     */
    public enum Channel {
        Portal,/**Portal*/
        GooglePlay,/**GooglePlay*/
        Huawei,/**华为*/
        Vivo,/**Vivo*/
        XiaoMi,/**小米*/
        Oppo,/**Oppo*/
        YingYongBao,/**应用宝*/
        Samsung,/**三星*/
    }

    /**
     * 数据回调
     * @param <T> 范型
     */
    public interface ResultCallBack<T> {
        void onSuccess(T result);
        void onError(String error);
    }

    public void setWatchManId(String productNumber){
        mProductNumber = productNumber;
    }

    public String getWatchManId(){
        return mProductNumber;
    }

    public void setGetWatchManTokenCallback(GetWatchManTokenCallback getWatchManTokenCallback){
        mGetWatchManTokenCallback = getWatchManTokenCallback;
    }

    public String getWatchManToken(){
        // Reads the callback from the singleton rather than from this object, and returns "" when
        // no callback is set.
        if(RpcService.getInstance().mGetWatchManTokenCallback != null){
            return RpcService.getInstance().mGetWatchManTokenCallback.getToken();
        }
        return "";
    }

    public interface GetWatchManTokenCallback{
        String getToken();
    }


    /**
     * 蓝绿配置
     * @param onlySuperApp 是否只针对SuperApp
     */
    public static void lanLvConfig(boolean onlySuperApp) {
        // The query is skipped when onlySuperApp is true and the app id is not "SuperApp", which
        // also covers a null mAppId before init. It is also skipped when there is no operator
        // number.
        if (onlySuperApp && !"SuperApp".equals(mAppId)) {
            return;
        }

        if (GlobalVarUtils.INSTANCE.getOperatorNo().isEmpty()) {
            return;
        }
        BaseLoader.Companion.getInstance().blueAndGreenQuery().subscribe(new Observer<BaseResponse<BlueAndGreenBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<BlueAndGreenBean> blueAndGreenBeanBaseResponse) {
                try {
                    // Only the first tag number is stored. Null data or an empty list leaves the
                    // previous value, and errors are ignored.
                    if (blueAndGreenBeanBaseResponse != null && blueAndGreenBeanBaseResponse.getData() != null && blueAndGreenBeanBaseResponse.getData().getTagNos() != null && !blueAndGreenBeanBaseResponse.getData().getTagNos().isEmpty()) {
                        GlobalVarUtils.INSTANCE.setBlueAndGreenNo(blueAndGreenBeanBaseResponse.getData().getTagNos().get(0));
                    }
                } catch (Exception ignore) {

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
}
