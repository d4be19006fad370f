package com.dravato.takeout.data.presenter;

import android.content.Intent;

/**
 * The main screen's presenter: what MainActivity asks of it beside the lifecycle.
 */
public interface IMainPresenter extends IPresenter {
    void reportMerchantActivityEx();

    void handleNotificationEx(Intent intent);

    void updateStoreInfoEx();

    void findStoreIsEmergencyEx();

    void checkBookOrderEx();
}
