/*
 * Carries the eleven parameters of one open-web call, all set at once by the constructor; after
 * that only sign can change, through setSign. There are getters for eight fields but none for
 * app_id, service or open_id, so outside code can read only those eight.
 */
package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The parameters of one open-web gateway call, named as the gateway names them. sign is filled
 * in last, once the other fields have been signed.
 */
public class OpenApiReqDTO implements Serializable {

    /**
     * When serialized with Gson's default naming, the JSON keys are these field names exactly as
     * written, underscores included.
     */
    private String app_id;
    private String service;
    private String charset;
    private String sign_type;
    private String sign;
    private String timestamp;
    private String version;
    private String redirect_url;
    private String biz_content;
    private String access_token;
    private String open_id;

    /**
     * Every argument is a String and they are positional, so swapping two of them still compiles;
     * sign may be passed empty or null here and set later with setSign.
     */
    public OpenApiReqDTO(String app_id, String service, String charset, String sign_type, String sign,
                         String timestamp, String version, String redirect_url, String biz_content,
                         String access_token, String open_id) {
        this.app_id = app_id;
        this.service = service;
        this.charset = charset;
        this.sign_type = sign_type;
        this.sign = sign;
        this.timestamp = timestamp;
        this.version = version;
        this.redirect_url = redirect_url;
        this.biz_content = biz_content;
        this.access_token = access_token;
        this.open_id = open_id;
    }

    public String getCharset() {
        return charset;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public String getBiz_content() {
        return biz_content;
    }

    public String getAccess_token() {
        return access_token;
    }
}
