/*
 * Plain holder of the five text fields of a login answer, each read and written only through its
 * own getter and setter; Gson fills it as BaseResponse.data, and Java serialization can carry a
 * filled bean.
 */
package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The session the server returns on a successful login or register: who logged in and the
 * tokens for later requests.
 */
public class LoginBean implements Serializable {

    /**
     * Any field the response leaves out stays null, so a caller should check it before using the
     * name, number or a token.
     */
    private String loginName;
    private String operatorNo;
    private String operatorType;
    private String accessToken;
    private String refreshToken;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOperatorNo() {
        return operatorNo;
    }

    public void setOperatorNo(String operatorNo) {
        this.operatorNo = operatorNo;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
