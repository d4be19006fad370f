/*
 * Wraps the Firebase Remote Config singleton. init applies a 60-second minimum fetch interval, and
 * setDefaultsAsync loads in-app defaults from an XML resource. refreshRemoteData fetches and
 * activates server values, and getValue reads the active value for a key. init must run first;
 * until then every other method returns early or returns null.
 */
package com.dravato.takeout.Util;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

public class FirebaseHelper {
    private static final int MINIMUM_FETCH_INTERVAL_IN_SECONDS = 60;//默认60秒钟
    private static FirebaseHelper mFirebaseHelper;
    /**
     * Static, so it is shared by every FirebaseHelper instance; null until init runs.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    private static String TAG = "FirebaseHelper";
    /**
     * Logging switch for the fetch result and getValue messages; false keeps them silent.
     */
    private boolean DEBUG = false;

    /**
     * Created on the first call and reused afterwards.
     */
    public static FirebaseHelper getInstance() {
        if (mFirebaseHelper == null) {
            mFirebaseHelper = new FirebaseHelper();
        }
        return mFirebaseHelper;
    }

    public FirebaseHelper() {

    }

    public void init() {
        initRemoteConfig();
    }

    private void initRemoteConfig() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_IN_SECONDS)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
    }

    public void setDefaultsAsync(int defualtXmlId) {
        if (mFirebaseRemoteConfig == null) {
            return;
        }

        // 0 is never a valid Android resource id, so no defaults are loaded.
        if (defualtXmlId == 0) {
            return;
        }

        mFirebaseRemoteConfig.setDefaultsAsync(defualtXmlId);
    }

    public void refreshRemoteData(Activity activity, int defualtXmlId) {
        if (mFirebaseRemoteConfig == null) {
            return;
        }

        setDefaultsAsync(defualtXmlId);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // true when fetched values replaced the active ones; false when they
                            // were already active.
                            boolean updated = task.getResult();
                            if (DEBUG) {
                                Log.d(TAG, "Fetch and activate succeeded - Config params updated: " + updated);
                            }
                        } else {
                            if (DEBUG) {
                                Log.d(TAG, "Fetch failed");
                            }
                        }
                    }
                });
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        if (mFirebaseRemoteConfig == null) {
            return null;
        }

        // A key absent from both server and defaults still yields a value object, holding the
        // static default.
        FirebaseRemoteConfigValue value = mFirebaseRemoteConfig.getValue(key);
        if (DEBUG) {
            Log.d(TAG, "FirebaseRemoteConfigValue" + value.toString());
        }
        return value;
    }
}
