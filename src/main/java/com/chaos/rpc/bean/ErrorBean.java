package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * A failed result rewritten by ExceptionInterceptor: the response body is replaced with this
 * bean's JSON, so its fields carry the names of BaseResponse's code and message.
 */
public class ErrorBean implements Serializable {

    private String rspCd;
    private String rspInf;

    public ErrorBean(String rspCd, String rspInf) {
        this.rspCd = rspCd;
        this.rspInf = rspInf;
    }

    public String getRspCd() {
        return rspCd;
    }

    public void setRspCd(String rspCd) {
        this.rspCd = rspCd;
    }

    public String getRspInf() {
        return rspInf;
    }

    public void setRspInf(String rspInf) {
        this.rspInf = rspInf;
    }
}
