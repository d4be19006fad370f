package com.dravato.takeout.module.common.web;

/**
 * One message of the web page's JS bridge: the action the page asks for, the key of the page's
 * callback, the action's business parameters (JSON text), and the answer sent back to the page.
 */
public class JsBean {
    private String action;
    private String callbackKey;
    private String param;
    private ParamsBean paramsBean;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCallbackKey() {
        return callbackKey;
    }

    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public ParamsBean getParamsBean() {
        return paramsBean;
    }

    public void setParamsBean(ParamsBean paramsBean) {
        this.paramsBean = paramsBean;
    }

    /**
     * The answer the page's callback receives as JSON: a result code ("0" success), a message
     * naming the action and its outcome, and the action's data.
     */
    public static class ParamsBean {
        public String code;
        public String msg;
        public Object data;
    }
}
