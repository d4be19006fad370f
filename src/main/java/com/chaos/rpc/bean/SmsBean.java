package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to a verified SMS code: the ticket that authorises the next step (e.g. setting a
 * new password).
 */
public class SmsBean implements Serializable {

    private String apiTicket;

    public String getApiTicket() {
        return apiTicket;
    }

    public void setApiTicket(String apiTicket) {
        this.apiTicket = apiTicket;
    }
}
