package com.dravato.takeout.module.store.bean;

import java.util.List;

/**
 * Detail of one store promotion: the promotion itself, the products it covers and its
 * operation log.
 */
public class ActivityDetailBean {
    private ActivityBean activityDetail;
    private List<GoodsModel> products;
    private List<LogBean> logs;

    public ActivityBean getActivityDetail() {
        return activityDetail;
    }

    public List<GoodsModel> getProducts() {
        return products;
    }

    public List<LogBean> getLogs() {
        return logs;
    }

    /**
     * One operation log entry: who did what, a remark and when (createTime, a timestamp).
     */
    public static class LogBean {
        private String loginName;
        private String content;
        private String remark;
        private long createTime;

        public String getLoginName() {
            return loginName;
        }

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
