package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.List;

/**
 * Revenue trend of a store: one entry per day with its settlement amount.
 */
public class BusinessTrendsModel {
    private List<TrendsBean> trends;

    public List<TrendsBean> getTrends() {
        return trends;
    }

    /**
     * One day of the trend: the date (ISO text) and the amount settled that day.
     */
    public static class TrendsBean {
        private String date;
        private MoneyBean settlementAmount;

        public String getDate() {
            return date;
        }

        public MoneyBean getSettlementAmount() {
            return settlementAmount;
        }
    }
}
