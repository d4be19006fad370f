/*
 * Builds a display name with a gendered title from the men or women string resource, placed by the
 * user's language.
 */
package com.dravato.takeout.Util;

import android.content.Context;

import com.dravato.takeout.R;

/**
 * 根据性别给名字加上称谓<br><br>
 * 规则： 1.中文在名字后面加称谓<br>
 *       2.其他语言在名字前面加称谓<br>
 *       3.不同的语言显示规则不同，所以必须要根据语言进行处理
 *
 */
public class NameUtil {

    /** @describe 根据规则处理好后，将其返回
      * @param context
      * @param sex 性别，`F`为女士，其他为先生
      * @param name 原名字
      *
      */
    public static String changeName(Context context, String sex, String name) {

        if (sex == null || "".equals(sex)) {
            return name;
        }

        String suffix = context.getString(R.string.men);
        if ("F".equals(sex)) {
            suffix = context.getString(R.string.women);
        }

        // Example: with language "zh" and sex "F" the result is name plus the women string. With
        // "en" it is the women string plus name.
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            name += suffix;
        }else {
            name = suffix + name;
        }

        return name;
    }
}
