package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The wallet session got by exchanging the app's access token: sessionKey is sent as the wallet
 * session, mobileToken as its refresh token.
 */
public class ViPayTokenBean implements Serializable {

    private String sessionKey;
    private String mobileToken;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }
}
