/*
 * Picks one translation from a JSON object keyed en-US, zh-CN and cb, chosen by the user's
 * language; any language other than en or zh reads cb. Input that is not such JSON, or lacks the
 * key, comes back unchanged.
 */
package com.dravato.takeout.Util;

import org.json.JSONObject;

public class LanguageChangeUtil {
    public static String changeString(String inputStr)
    {
        String language = LanguageUtils.getUserLanguage();
        try {
            if ("en".equals(language))
            {
                return new JSONObject(inputStr).getString("en-US");
            }
            else if ("zh".equals(language))
            {
                return new JSONObject(inputStr).getString("zh-CN");
            }
            else
            {
                return new JSONObject(inputStr).getString("cb");
            }
        } catch (Exception e) {
            return inputStr;
        }

    }
}
