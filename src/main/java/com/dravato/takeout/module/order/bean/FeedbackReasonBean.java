/*
 * A plain bean for a feedback reason: three language variants of the reason text, photo and remark
 * flags, a status, timing counters, a push list and a list of responsibility entries, all private
 * and reached only through getters and setters. Until set, booleans are false, ints are 0 and
 * references are null.
 */
package com.dravato.takeout.module.order.bean;

import java.util.List;

public class FeedbackReasonBean {

    private String apply;
    private String createTime;
    private boolean isPhoto;
    private boolean isRemark;
    private String no;
    private int processingEnd;
    private String reason;
    private String reasonKm;
    private String reasonZh;
    private boolean status;
    private int timeoutNum;
    private String updateTime;
    private List<String> push;
    private List<ResponsibilityDTO> responsibility;

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The accessor pairs for isPhoto and isRemark are named isIsPhoto/setIsPhoto and
     * isIsRemark/setIsRemark.
     */
    public boolean isIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public boolean isIsRemark() {
        return isRemark;
    }

    public void setIsRemark(boolean isRemark) {
        this.isRemark = isRemark;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getProcessingEnd() {
        return processingEnd;
    }

    public void setProcessingEnd(int processingEnd) {
        this.processingEnd = processingEnd;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * No language fallback is done in this class; callers choose among reason, reasonKm and
     * reasonZh themselves.
     */
    public String getReasonKm() {
        return reasonKm;
    }

    public void setReasonKm(String reasonKm) {
        this.reasonKm = reasonKm;
    }

    public String getReasonZh() {
        return reasonZh;
    }

    public void setReasonZh(String reasonZh) {
        this.reasonZh = reasonZh;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getTimeoutNum() {
        return timeoutNum;
    }

    public void setTimeoutNum(int timeoutNum) {
        this.timeoutNum = timeoutNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored reference, which stays null unless setPush was called.
     */
    public List<String> getPush() {
        return push;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getPush.
     */
    public void setPush(List<String> push) {
        this.push = push;
    }

    public List<ResponsibilityDTO> getResponsibility() {
        return responsibility;
    }

    /**
     * Stores the caller's list reference as is; getResponsibility returns null until this is
     * called.
     */
    public void setResponsibility(List<ResponsibilityDTO> responsibility) {
        this.responsibility = responsibility;
    }

    /**
     * Pairs a groupType with a num, both plain ints that default to 0.
     */
    public static class ResponsibilityDTO {

        private int groupType;
        private int num;

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
