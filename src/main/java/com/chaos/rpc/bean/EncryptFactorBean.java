package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The transfer key the server hands out before a password is sent: publicKey is the RSA public
 * key (Base64 X.509) to encrypt the password with, index names that key and is sent beside the
 * encrypted password.
 */
public class EncryptFactorBean implements Serializable {

    private String index;
    private String publicKey;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
