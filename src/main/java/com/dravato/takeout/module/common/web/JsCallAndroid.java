/*
 * Receives messages from page scripts, URL-decodes each one, parses it as JSON, and passes the
 * action, callback key and business parameters to H5Plugin.handleEvent. A message has the shape
 * {action, callbackKey, param:{bussParams:{...}}}, and only the bussParams object reaches the
 * plugin, as JSON text.
 */
package com.dravato.takeout.module.common.web;

import android.webkit.JavascriptInterface;

import com.dravato.takeout.Util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallAndroid {

    private static final String TAG = "JsCallAndroid";
    public static final String POSTMSG_MAP_ACTION = "action"; //请求的 Action
    public static final String POSTMSG_MAP_PARAM = "param"; //请求的参数
    public static final String BUSS_PARAMS = "bussParams"; //请求的业务参数
    public static final String POSTMSG_MAP_CALLBACKKEY = "callbackKey"; //回调函数的Key

    private H5Plugin mH5Plugin;

    public JsCallAndroid(H5Plugin mH5Plugin) {
        super();
        this.mH5Plugin = mH5Plugin;
    }

    /**
     * JavaScript calls this on a WebView background thread; the plugin's replies return to the
     * page through the activity's handler.
     */
    @JavascriptInterface
    public void postMessage(String msg) {
        LogUtils.d(TAG, "postMessage----进入" + msg);

        // A null or empty message is dropped with no reply.
        if (msg == null || "".equals(msg)) {
            return;
        }

        String decode = null;
        try {
            //解码
            decode = URLDecoder.decode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // A key missing from the JSON leaves the matching JsBean field unset.
        JsBean jsBean = new JsBean();

        //解析
        try {
            JSONObject jsonObject = new JSONObject(decode);
            if (jsonObject.has(POSTMSG_MAP_ACTION)) {
                jsBean.setAction(jsonObject.getString(POSTMSG_MAP_ACTION));
            }

            if (jsonObject.has(POSTMSG_MAP_CALLBACKKEY)) {
                jsBean.setCallbackKey(jsonObject.getString(POSTMSG_MAP_CALLBACKKEY));
            }

            if (jsonObject.has(POSTMSG_MAP_PARAM)) {
                // param must be an object and so must bussParams; any other shape throws
                // JSONException, and the message is dropped with no reply.
                JSONObject obj = jsonObject.getJSONObject(POSTMSG_MAP_PARAM);
                if (obj.has(BUSS_PARAMS)) {
                    jsBean.setParam(obj.getJSONObject(BUSS_PARAMS).toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        mH5Plugin.handleEvent(jsBean.getAction(), jsBean.getCallbackKey(), jsBean.getParam());
    }

}
