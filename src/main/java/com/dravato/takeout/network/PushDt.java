package com.dravato.takeout.network;

/**
 * One push registration of this device, as sent to the server: the token a push channel gave,
 * the channel's name, and the notification flag (whether pushes arrive as notifications).
 */
public class PushDt {

    private String deviceToken;
    private String channel;
    private String notification;

    public PushDt(String deviceToken, String channel, String notification) {
        this.deviceToken = deviceToken;
        this.channel = channel;
        this.notification = notification;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getChannel() {
        return channel;
    }

    public String getNotification() {
        return notification;
    }
}
