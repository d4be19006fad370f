package com.dravato.takeout.module.order.bean;

/**
 * One step in the history of an after-sale feedback: who (accountName), what (content, logType
 * PSL...), its handle and solve status (HS..., SS...), a remark and when (epoch milliseconds).
 */
public class FeedbackHistoryBean {
    private String accountName;
    private String content;
    private String handleStatus;
    private String solveStatus;
    private String remark;
    private String logType;
    private long createTime;

    public String getAccountName() {
        return accountName;
    }

    public String getContent() {
        return content;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public String getSolveStatus() {
        return solveStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getLogType() {
        return logType;
    }

    public long getCreateTime() {
        return createTime;
    }
}
