package com.dravato.takeout.data.presenter;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen's presenter. BaseActivity creates it through initPresenter() and hands on its own
 * lifecycle calls to it.
 */
public interface IPresenter {
    void onCreate(Bundle saveInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestory();

    void onNewIntent(Intent intent);
}
