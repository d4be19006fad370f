/*
 * Sends page and event statistics to the TalkingData SDK and keeps simple named timers. Each SDK
 * call is gated by the TD_OPEN constant, and event calls swallow any exception so analytics cannot
 * break the caller. The timer methods share one static map from tag to the wall-clock millis
 * stored by putTiming, and the getters measure against it.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.util.ArrayMap;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 描    述: 统计
 */

public class StatisticsUtils {
    public static final boolean TD_OPEN = true;//TD 开关
    private static final String TAG = "StatisticsUtils";
    /**
     * Created lazily by whichever timing method runs first; the key is the tag and the value is
     * the start time in epoch milliseconds.
     */
    public static HashMap<String, Long> mTimingList;

    private static void initTD(Context context) {
        TalkingDataSDK.init(context, "YOUR_TALKINGDATA_APP_ID", "GooglePlay", "APP");
    }

    public static void initStatiscData(Context context) {
        if (TD_OPEN) {
            initTD(context);
        }
    }

    public static void onActivityOnPause(Context context) {
    }

    public static void onActivityOnResumt(Context context) {
    }

    public static void onFragmentOnResume(Context context, String fragmentName) {
        if (TD_OPEN) {
            TalkingDataSDK.onPageBegin(context, fragmentName);

        }
    }

    public static void onFragmentOnPause(Context context, String fragmentName) {
        if (TD_OPEN) {
            TalkingDataSDK.onPageEnd(context, fragmentName);
        }
    }

    public static void onClickAction(Context context, String onClickActionID) {
        if (TD_OPEN) {
            try {
                // Sends the event with an empty parameter map.
                android.util.ArrayMap recorder = new android.util.ArrayMap();
                TalkingDataSDK.onEvent(context, onClickActionID, recorder);
            } catch (Exception e) {

            }
        }
    }

    public static void onClickAction(Context context, String onClickActionID, Map<String, Object> recorder) {
        if (TD_OPEN) {
            try {
                TalkingDataSDK.onEvent(context, onClickActionID, recorder);
            } catch (Exception e) {
            }
        }
    }

    public static void onEventAction(Context context, String type, Map<String, Object> recorde) {
        if (TD_OPEN) {
            try {
                TalkingDataSDK.onEvent(context, type, recorde);
            } catch (Exception e) {

            }
        }
    }
    /**
     * Restarts the timer, so a second put with the same tag replaces the earlier start time.
     */
    public static void putTiming(String tag) {
        if (mTimingList == null) {
            mTimingList = new HashMap<>();
        }
        if (mTimingList.containsKey(tag)) {
            mTimingList.remove(tag);
        }
        mTimingList.put(tag, System.currentTimeMillis());
    }

    /**
     * Returns the stored start timestamp itself, not an elapsed time, or 0 when the tag was never
     * put.
     */
    public static long getTiming(String tag) {
        if (mTimingList == null) {
            mTimingList = new HashMap<>();
        }
        if (mTimingList.containsKey(tag)) {
            return mTimingList.get(tag);
        } else {
            return 0;
        }
    }

    public static String getBetweenTiming(String tag) {
        if (mTimingList == null) {
            mTimingList = new HashMap<>();
        }
        if (mTimingList.containsKey(tag)) {
            // Whole seconds, truncated by integer division: 2500 ms elapsed gives "2秒". A tag that
            // was never put gives an empty string.
            return ((System.currentTimeMillis() - mTimingList.get(tag))/1000) + "秒";
        } else {
            return "";
        }
    }
    /**
     * Elapsed milliseconds since putTiming for this tag, or 0 when the tag is unknown.
     */
    public static long getBetweenOnlyTiming(String tag) {
        if (mTimingList == null) {
            mTimingList = new HashMap<>();
        }
        if (mTimingList.containsKey(tag)) {
            return (System.currentTimeMillis() - mTimingList.get(tag));
        } else {
            return 0;
        }
    }

    /**
     * Builds a one-entry parameter map for onEventAction or onClickAction.
     */
    public static ArrayMap<String, Object> getStaticParams(String key, Object value) {
        ArrayMap<String, Object> recorde = new ArrayMap<>();
        recorde.put(key, value);
        return recorde;
    }
}
