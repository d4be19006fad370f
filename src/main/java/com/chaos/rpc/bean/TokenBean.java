package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The ticket the server issues for one file upload; it is sent with the files.
 */
public class TokenBean implements Serializable {

    private String uploadTicket;

    public String getUploadTicket() {
        return uploadTicket;
    }

    public void setUploadTicket(String uploadTicket) {
        this.uploadTicket = uploadTicket;
    }
}
