package com.fenmemex.map;

import android.graphics.Bitmap;

/**
 * A point on the map: its coordinates, an address text (used with the coordinates to tell points
 * apart), the icon its marker shows and the SDK marker object once it is on the map.
 */
public class PointInfoBean {
    private double latitude;
    private double longitude;
    private String address;
    private Bitmap defalutIcon;
    private Object pointObject;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Bitmap getDefalutIcon() {
        return defalutIcon;
    }

    public void setDefalutIcon(Bitmap defalutIcon) {
        this.defalutIcon = defalutIcon;
    }

    public Object getPointObject() {
        return pointObject;
    }

    public void setPointObject(Object pointObject) {
        this.pointObject = pointObject;
    }
}
