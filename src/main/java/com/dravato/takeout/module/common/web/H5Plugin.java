/*
 * Dispatches the actions that page scripts send through the bridge and reports the results back to
 * the page. handleEvent rejects every action while no user is logged in. Otherwise it forwards
 * networkRequest to the server, answers getUserInfo with the login details, and handles signOut by
 * posting a logout event and closing the screen. Replies go through responseJs, which wraps a
 * code, a message and the data in a JsBean and posts it to the activity's handler.
 */
package com.dravato.takeout.module.common.web;

import android.os.Handler;
import android.os.Message;

import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.scheduler.CustException;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.RpcService;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class H5Plugin {
    /**
     * The page receives one of these in the reply's code field.
     */
    public static final String RESULTCODE_SUCESS = "0"; //成功
    public static final String RESULTCODE_FAIL = "-1"; //失败
    public static final String RESULTCODE_ILLEGALARG = "-2"; //非法参数

    private H5ContainerActivity mActivity;
    private Handler postHandler; //主线程hander，用于处理回调js的情况


    public H5Plugin(H5ContainerActivity activity, Handler handler) {
        super();
        this.mActivity = activity;
        this.postHandler = handler;
    }

    public void handleEvent(final String action, final String callBackKey, final String param) {
        // A logged-out user gets a fail reply with code -1 for any action, including unknown
        // actions that would otherwise get no reply.
        final boolean isLogin = LoginLoader.Companion.getInstance().isLogin();
        if (!isLogin) {// 未登录，直接返回登录失效
            responseJs(false, action, callBackKey, null);
            return;
        }

        // action must be non-null, since switching on a null String throws NullPointerException.
        switch (action) {

            case "networkRequest": {
                final Map<String, Object> bussParamsMap = new HashMap<>();
                String path;
                try {
                    // 接收bussParams中的参数赋值给bussParamsMap
                    JSONObject jsonObject = new JSONObject(param);
                    // param must be JSON text holding a path string and a params value that Gson
                    // can read as a map. A null or malformed param, or a missing key, ends in the
                    // catch with code -2.
                    path = jsonObject.getString("path");
                    String bussParam = jsonObject.getString("params");
                    bussParamsMap.putAll(GsonUtil.fromJson(bussParam, new TypeToken<Map<String, Object>>() {
                    }.getType()));
                } catch (Exception e) {
                    responseJs(false, RESULTCODE_ILLEGALARG, action, callBackKey, null);
                    e.printStackTrace();
                    return;
                }

                // Only an exactly empty path is rejected; "/" passes and is stripped to an empty
                // path.
                if (path.isEmpty()) {// 请求api不能为空
                    responseJs(false, RESULTCODE_ILLEGALARG, action, callBackKey, null);
                    return;
                }

                // 将path里面的第一个"/"去掉
                final String bPath = path.startsWith("/") ? path.substring(1) : path;

                // The base server URL is prefixed with no separator added, e.g. "/user/info" is
                // requested as the base URL followed by "user/info".
                DataLoader.getInstance().getObservableRequest(RpcService.getInstance().getmBaseServerUrl() + bPath, bussParamsMap)
                        .subscribe(new CustomSubscriber<Object>(
                                new CustomSubscriber.Listener<Object>() {
                                    @Override
                                    public void onSuccess(BaseResponse<Object> it) {
                                        try {
                                            // Data whose text form is empty counts as failure;
                                            // null data makes toString throw, and the catch below
                                            // reports that as -1.
                                            if (StringUtil.isStringEmpty(it.getData().toString())) {
                                                ToastUtils.showCenterToast(mActivity, it.getRspInf());
                                                responseJs(false, RESULTCODE_FAIL, action, callBackKey, null);
                                            } else {
                                                // Any other response code shows the server's message
                                                // and replies -1.
                                                if("00000".equals(it.getRspCd())){//请求成功
                                                    LogUtils.d("H5Plugin",callBackKey+"----it.data:"+it.getData().toString());

                                                    // URLEncoder writes spaces as "+", so "a b" becomes
                                                    // "a+b" and then "a%20b"; a literal "+" in the data
                                                    // was already encoded as %2B.
                                                    String data = java.net.URLEncoder.encode(it.getData().toString(), "utf-8");
                                                    // 解决encode后的转义字符遗留下的空格（此处只针对text类型数据）
                                                    data = data.replace("+", "%20");

                                                    responseJs(true, RESULTCODE_SUCESS, action, callBackKey, data);
                                                }else {
                                                    ToastUtils.showCenterToast(mActivity, it.getRspInf());
                                                    responseJs(false, RESULTCODE_FAIL, action, callBackKey, null);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            responseJs(false, RESULTCODE_FAIL, action, callBackKey, null);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Shows the exception's data, or its message when the data
                                        // is empty, then replies -1.
                                        super.onError(e);

                                        if (e instanceof CustException) {
                                            String data = ((CustException) e).getData();
                                            if (StringUtil.isStringEmpty(data)) {
                                                data = e.getMessage();
                                            }
                                            ToastUtils.showCenterToast(mActivity, data);
                                        } else {
                                            ToastUtils.showCenterToast(mActivity, e.getMessage());
                                        }
                                        responseJs(false, RESULTCODE_FAIL, action, callBackKey, null);
                                    }
                                }));

                break;
            }
            case "getUserInfo": {
                HashMap<String, Object> map = new HashMap<>();

                // This reply carries a map as its data, not encoded text as networkRequest does.
                map.put("loginName", GlobalVarUtils.INSTANCE.getLoginName());
                map.put("operatorNo", GlobalVarUtils.INSTANCE.getOperatorNo());
                map.put("language", LanguageUtils.getUserLanguage());

                responseJs(true, action, callBackKey, map);
                break;
            }
            case "signOut": {
                //发送退出登录广播 后直接关闭H5容器页面
                MessageEvent.post("modify_acoount_logout","" );
                // signOut sends no reply to the page.
                mActivity.finish();
                break;
            }
            // Unknown actions from a logged-in user get no reply.
            default:
                break;
        }
    }

    /**
     * 返回H5方法，失败时使用默认错误码
     */
    private void responseJs(final boolean result, final String functionName,
                            final String callbackKey, final Object data) {
        // On success the five-argument form replaces this -1 with "0".
        responseJs(result, RESULTCODE_FAIL, functionName, callbackKey, data);
    }

    private void responseJs(final boolean result, final String code, final String functionName,
                            final String callbackKey, final Object data) {

        JsBean.ParamsBean paramsBean = new JsBean.ParamsBean();
        // result decides the outcome. True always sends "0" and "<action>::ok", e.g.
        // "getUserInfo::ok", while false sends the given code and "<action>::fail".
        if (result) {
            paramsBean.code = RESULTCODE_SUCESS;
            paramsBean.msg = functionName + "::ok";
        } else {
            paramsBean.code = code;
            paramsBean.msg = functionName + "::fail";
        }
        paramsBean.data = data;

        JsBean jsBean = new JsBean();
        jsBean.setAction(functionName);
        jsBean.setCallbackKey(callbackKey);
        jsBean.setParamsBean(paramsBean);
        // Posting through the handler runs the JavaScript call on the handler's thread, whatever
        // thread called responseJs.
        Message message = new Message();
        message.obj = jsBean;
        postHandler.sendMessage(message);
    }
}
