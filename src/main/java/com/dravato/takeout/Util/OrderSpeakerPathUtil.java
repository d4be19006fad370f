/*
 * Maps a voice-prompt type and the user's language to the name of an mp3 file, returned in a
 * one-element list.
 */
package com.dravato.takeout.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderSpeakerPathUtil {

    /**
     * Each of the twelve values has its own file prefix in changePath. ORDER_CANCEL and
     * CANCEL_BY_USER map to different files.
     */
    public static enum TYPE{
        NEW_ORDER, REFUND_BY_USER, ORDER_CANCEL, CANCEL_BY_USER, CANCEL_BY_PLATFORM, ORDER_ASAS,
        SPEED_ORDER, CUSTOMER_REMINDER, NOT_PREPARED, AUTO_ACCEPT_ORDER, AUTO_START_BUSINESS, AUTO_START_REST
    }


    /**
     * Each call builds a new list holding exactly one file name.
     */
    public static List<String> changePath(TYPE type) {

        /*
            语音文件名：前缀 + "_" + 语言后缀 + ".mp3"
            语言后缀：英文为：_en、中文为：_zh、其他语言为：_khr
         */

        List<String> mPaths = new ArrayList<>();
        String path = "";
        String language = "";

        String curLanguage = LanguageUtils.getUserLanguage();
        // Only "en" and "zh" have their own suffix; every other language uses "khr".
        if ("en".equals(curLanguage)) {
            language = "en";
        }else if ("zh".equals(curLanguage)) {
            language = "zh";
        }else {
            language = "khr";
        }

        if (type == TYPE.NEW_ORDER) {
            path = "new_order";
        }else if (type == TYPE.REFUND_BY_USER){
            path = "refund_bg_user";
        }else if (type == TYPE.CANCEL_BY_USER) {
            path = "cancel_by_user";
        }else if (type == TYPE.CANCEL_BY_PLATFORM) {
            path = "cancel_by_platform";
        }else if (type == TYPE.ORDER_ASAS) {
            path = "order_asas";
        }else if (type == TYPE.SPEED_ORDER) {
            path = "speed_order";
        }else if (type == TYPE.CUSTOMER_REMINDER) {
            path = "customer_reminder";
        }else if (type == TYPE.ORDER_CANCEL) {
            path = "order_cancel";
        }else if (type == TYPE.NOT_PREPARED) {
            path = "not_prepared";
        }else if (type == TYPE.AUTO_ACCEPT_ORDER) {
            path = "auto_accept_order";
        }else if (type == TYPE.AUTO_START_BUSINESS) {
            path = "start_business";
        }else if (type == TYPE.AUTO_START_REST) {
            path = "start_rest";
        }

        // Example: NEW_ORDER with language "zh" gives "new_order_zh.mp3". A null type leaves the
        // prefix empty and gives "_zh.mp3".
        path = path + "_" + language + ".mp3";

        mPaths.add(path);
        return mPaths;
    }
}
