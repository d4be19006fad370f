package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The platform envelope of an open-web call: bizContent is the text that gets signed (the
 * sorted parameter string), signed with signType in charset.
 */
public class BasePlatformReqDTO implements Serializable {

    private String appId;
    private String bizContent;
    private String charset;
    private String signType;
    private String sign;

    public BasePlatformReqDTO(String appId, String bizContent, String charset, String signType, String sign) {
        this.appId = appId;
        this.bizContent = bizContent;
        this.charset = charset;
        this.signType = signType;
        this.sign = sign;
    }

    public String getBizContent() {
        return bizContent;
    }
}
