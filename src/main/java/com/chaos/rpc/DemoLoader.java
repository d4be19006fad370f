/*
 * Sends requests to three test endpoints and returns each response as an observable. getInstance
 * creates the single loader, and on that first call it also fetches the DemoApi service from
 * RetrofitManager. Each method then puts its parameters into a HashMap, turns the map into a
 * RequestBody with the inherited setBody, and wraps the service call with the inherited observe.
 */
package com.chaos.rpc;

import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.net.RetrofitManager;
import com.chaos.rpc.api.DemoApi;
import com.chaos.rpc.bean.ViPayTokenBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DemoLoader extends BaseLoader {

    /**
     * Created lazily by getInstance; mService is filled in the same branch, so both stay null
     * until getInstance has run once.
     */
    private static DemoLoader mInstance;

    private static DemoApi mService;

    public static DemoLoader getInstance() {
        if (mInstance == null) {
            mInstance = new DemoLoader();
            mService = RetrofitManager.INSTANCE.getService(DemoApi.class);
        }
        return mInstance;
    }

    /**
     * 测试接口，提交一个输入串
     */
    public Observable<BaseResponse<String>> testApi(String input) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("input", input);
        RequestBody body = setBody(map);
        return observe(mService.getTestApi(body));
    }

    /**
     * 测试ViPay接口的签名
     */
    public Observable<BaseResponse<ViPayTokenBean>> testViPaySign(String token) {
        HashMap<String, Object> map = new HashMap<>();
        // Along with the token, the body carries a base URL, a path segment and bizType 12 as
        // ordinary entries; bizType goes in as an Integer, not a string.
        map.put("lkRequestBaseUrl","https://appgateway-sit.payments.example/gateway_web/");
        map.put("pathSegments","test");
        map.put("token",token);
        map.put("bizType",12);
        RequestBody body = setBody(map);
        return observe(mService.testViPaySign(body));
    }

    /**
     * 测试已登录状态的ViPay接口
     */
    public Observable<BaseResponse<String>> testViPayLogined() {
        HashMap<String, Object> map = new HashMap<>();
        // Same base URL and path entries as testViPaySign, but with no token or bizType.
        map.put("lkRequestBaseUrl","https://appgateway-sit.payments.example/gateway_web/");
        map.put("pathSegments","test");
        RequestBody body = setBody(map);
        return observe(mService.testViPayLogined(body));
    }

}
