package com.dravato.takeout.dto;

import com.dravato.takeout.module.order.bean.QueryOrderReq;

/**
 * Query of the order history: a store's page of orders, filtered by business state and by the
 * order time range (each may be empty for no filter).
 */
public class HistoryReqDTO extends QueryOrderReq {

    private String bizState;
    private String orderTimeStart;
    private String orderTimeEnd;

    public HistoryReqDTO(String storeNo) {
        super(storeNo);
    }

    public String getBizState() {
        return bizState;
    }

    public void setBizState(String bizState) {
        this.bizState = bizState;
    }

    public String getOrderTimeStart() {
        return orderTimeStart;
    }

    public void setOrderTimeStart(String orderTimeStart) {
        this.orderTimeStart = orderTimeStart;
    }

    public String getOrderTimeEnd() {
        return orderTimeEnd;
    }

    public void setOrderTimeEnd(String orderTimeEnd) {
        this.orderTimeEnd = orderTimeEnd;
    }
}
