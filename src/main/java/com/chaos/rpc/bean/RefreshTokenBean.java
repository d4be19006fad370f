package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to a token refresh: the new access token.
 */
public class RefreshTokenBean implements Serializable {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
