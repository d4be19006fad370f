package com.dravato.takeout.module.home.bean;

/**
 * A row of the contact lists: either a title row (titile set) or a contact with a person label
 * and a phone number, or a link (url) instead of a number, in which case showPhone is false.
 */
public class PhoneBean {
    private String titile;
    private String person;
    private String phone;
    private String url;
    private boolean showPhone;

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }
}
