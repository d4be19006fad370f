/*
 * Holds ten text fields of a station letter, each with one getter and one setter and no other
 * logic. Gson fills this one class for list rows, details and count answers alike, so on any one
 * answer only some fields are set and the rest stay null.
 */
package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * One station letter (in-app message) of the message centre, or, for the count call, the
 * number of unread ones (unRendNumber). Times are epoch milliseconds as text; readStatus "11"
 * means read; expand is a JSON text with extra fields for some message kinds.
 */
public class MessageBean implements Serializable {

    private String sendSerialNumber;
    private String messageNo;
    private String messageName;
    private String messageContent;
    private String bizNo;
    /**
     * Kept as text, so turning it into a date means parsing it to a long first; a blank or
     * non-numeric value fails that parse.
     */
    private String sendTime;
    /**
     * Compare it as text with "11"; null means the server sent no status.
     */
    private String readStatus;
    private String linkAddress;
    /**
     * The extra fields arrive packed in this one string, so reading them takes a second JSON
     * parse.
     */
    private String expand;
    /**
     * Filled by the count calls; being text, it has to be parsed before any arithmetic or
     * comparison with zero.
     */
    private String unRendNumber;

    public String getSendSerialNumber() {
        return sendSerialNumber;
    }

    public void setSendSerialNumber(String sendSerialNumber) {
        this.sendSerialNumber = sendSerialNumber;
    }

    public String getMessageNo() {
        return messageNo;
    }

    public void setMessageNo(String messageNo) {
        this.messageNo = messageNo;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getUnRendNumber() {
        return unRendNumber;
    }

    public void setUnRendNumber(String unRendNumber) {
        this.unRendNumber = unRendNumber;
    }
}
