package com.dravato.takeout.module.mine.bean;

/**
 * A message of the message list: its text and time.
 */
public class MessageListModel {
    private String message;
    private String time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
