package com.dravato.takeout.module.mine.bean;

import java.io.Serializable;

/**
 * One group of the message centre (listGroupByMessageType): the message type (WOW_10 system,
 * WOW_20 order, OTHER), how many of its messages are unread, and its latest message's text and
 * send time (epoch milliseconds as text).
 */
public class MessageBean implements Serializable {

    private String messageType;
    private int unReadNumber;
    private String messageContent;
    private String sendTime;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public int getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(int unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
