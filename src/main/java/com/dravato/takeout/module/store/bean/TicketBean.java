/*
 * Holds one API ticket string, set and read through plain accessors.
 */
package com.dravato.takeout.module.store.bean;

public class TicketBean {
    private String apiTicket;

    public String getApiTicket() {
        return apiTicket;
    }
    public void setApiTicket(String apiTicket) {
        this.apiTicket = apiTicket;
    }
}
