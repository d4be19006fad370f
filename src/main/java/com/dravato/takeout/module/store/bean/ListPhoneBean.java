package com.dravato.takeout.module.store.bean;

/**
 * A phone number of the store, with the store name in three languages.
 */
public class ListPhoneBean {
    private StoreListModel.StoreNameBean name;
    private String phone;

    public StoreListModel.StoreNameBean getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
