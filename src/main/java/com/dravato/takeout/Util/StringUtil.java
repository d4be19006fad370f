/*
 * Static helpers for the app's text handling. They filter out characters a GBK encoder can't
 * encode, pick one of three language variants, and round money strings to fixed decimals with
 * BigDecimal half-up rounding. They also join and split comma lists, size the decimal part of
 * amounts, copy to the clipboard, and turn JSON into plain maps and lists. The methods keep no
 * state: the stringToDouble helpers reuse the convertToDouble formatters, and jsonStringToMap
 * feeds jsonToMap, which recurses through toMap and toList. Many methods return "0" or "" on empty
 * input, but several need non-null arguments.
 */
package com.dravato.takeout.Util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.Toast;

import com.dravato.takeout.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    /**
     * 输出为GBK编码 过滤掉不能使用的字符串
     *
     * @param encoder
     * @param content
     * @return 可能输出为GBK编码的字符串
     */
    public static String filterUnGbkChar(CharsetEncoder encoder, String content) {
        // A null encoder is replaced by a new GBK encoder, so callers filtering many strings can
        // pass one in and reuse it.
        if (encoder == null) {
            encoder = Charset.forName("GBK").newEncoder();
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            char[] cars = content.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cars.length; i++) {
                // Each char the encoder can't map is dropped with no replacement, so the result
                // may be shorter than the input.
                if (encoder.canEncode(cars[i])) {
                    sb.append(cars[i]);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Looks only at the last character, which passes when it is an ASCII letter (65–90 is 'A'–'Z',
     * 97–122 is 'a'–'z'); "ab1" gives false, "1ab" gives true, an empty string gives true and null
     * throws.
     */
    public static boolean isChar(String data) {
        boolean isChar = true;
        if (data.length() > 0) {
            char n = data.charAt(data.length() - 1);
            if (n >= 97 && n <= 122 || n >= 65 && n <= 90) {
                isChar = true;
            } else {
                isChar = false;
            }
        }
        return isChar;
    }

    //判断是否全部为数字
    public static boolean isNumeric(String str) {
        // Scans from the end, so an empty string returns true; Character.isDigit also accepts
        // digits from non-Latin scripts, not only 0–9.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any language code other than "en" or "zh" falls through to kmStr.
     */
    public static String languageString(String enStr, String zhStr, String kmStr) {
        String str = "";
        if ("en".equals(LanguageUtils.getUserLanguage())) {
            str = enStr;
        } else if ("zh".equals(LanguageUtils.getUserLanguage())) {
            str = zhStr;
        } else {
            str = kmStr;
        }
        return str;
    }

    /**
     * 三种语言取一种不为空的字符串，优先当前语言，其次取英文删次文本
     */
    public static String languageStringEmptyUseOther(String enStr, String zhStr, String kmStr) {
        // Fallback order is en → en, km, zh; zh → zh, en, km; anything else → km, en, zh. All
        // three arguments must be non-null because isEmpty is called on them, and the last
        // fallback is returned even when it is empty.
        String str = "";
        if ("en".equals(LanguageUtils.getUserLanguage())) {
            if (!enStr.isEmpty()) {
                str = enStr;
            } else {
                if (!kmStr.isEmpty()) {
                    str = kmStr;
                } else {
                    str = zhStr;
                }
            }
        } else if ("zh".equals(LanguageUtils.getUserLanguage())) {
            if (!zhStr.isEmpty()) {
                str = zhStr;
            } else {
                if (!enStr.isEmpty()) {
                    str = enStr;
                } else {
                    str = kmStr;
                }
            }
        } else {
            if (!kmStr.isEmpty()) {
                str = kmStr;
            } else {
                if (!enStr.isEmpty()) {
                    str = enStr;
                } else {
                    str = zhStr;
                }
            }
        }
        return str;
    }

    //判断包含不区分大小写
    public static boolean containIgnoreCase(String container, String compare) {
        // Both sides are lowered with the device's default locale, so results can vary by locale;
        // an empty compare always matches.
        return container.toLowerCase().contains(compare.toLowerCase());
    }


    //判断等于不区分大小写
    public static boolean equalIgnoreCase(String container, String compare) {
        return container.toLowerCase().equals(compare.toLowerCase());
    }


    /**
     * 保留2位小数点
     *
     */
    public static String convertToDouble(String money) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so "2.345" rounds half-up to
        // "2.35" and "5" becomes "5.00"; empty or unparsable input gives "0", not "0.00".
        if (TextUtils.isEmpty(money))
            return "0";
        double value = 0.0;
        try {
            value = Double.valueOf(money);
            BigDecimal b = BigDecimal.valueOf(value);
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);// 保留2位小数点
            return b.toString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Same steps with three decimals: "1.2345" becomes "1.235".
     */
    public static String convertToDouble3(String money) {
        if (TextUtils.isEmpty(money))
            return "0";
        double value = 0.0;
        try {
            value = Double.valueOf(money);
            BigDecimal b = BigDecimal.valueOf(value);
            b = b.setScale(3, BigDecimal.ROUND_HALF_UP);// 保留3位小数点
            return b.toString();
        } catch (Exception e) {
            return "0";
        }
    }


    public static double stringToDouble(String price) {
        // Goes through the formatted string, so the double is already rounded to two places, and
        // empty or bad input gives 0.0.
        return Double.parseDouble(convertToDouble(price));
    }


    public static double stringToDouble3(String price) {
        return Double.parseDouble(convertToDouble3(price));
    }

    public static String convertToInt(String money) {

        if (TextUtils.isEmpty(money))
            return "0";

        double value = 0.0;
        try {
            value = Double.valueOf(money);

            // new BigDecimal(double) takes the double's exact binary value, then rounds it to a
            // whole number half-up, away from zero: "2.5" gives "3" and "-2.5" gives "-3".
            BigDecimal b = new BigDecimal(value);
            b = b.setScale(0, BigDecimal.ROUND_HALF_UP);
            return b.toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public static Long stringToInt(String money) {

        if (TextUtils.isEmpty(money))
            return 0l;

        Long value = 0l;
        try {
            // Long.valueOf accepts only whole-number text, so "12.0", values out of range and
            // empty input all end as 0.
            value = Long.valueOf(money);

            return value;
        } catch (Exception e) {

        }
        return 0l;
    }

    public static String convertmultiply(String price, String number) {
        if (TextUtils.isEmpty(price))
            price = "0";
        if (TextUtils.isEmpty(number))
            number = "0";

        // Empty arguments count as 0, but non-numeric text throws NumberFormatException because
        // nothing catches it here.
        double b1 = Double.valueOf(price);
        double b2 = Double.valueOf(number);
        BigDecimal x1 = (BigDecimal.valueOf(b1).multiply(BigDecimal.valueOf(b2)));
        // The exact decimal product is rounded half-up to two places: "0.335" × "1" gives "0.34",
        // and "1.15" × "3" gives "3.45".
        x1 = x1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return x1.toString();
    }

    /**
     * 折扣显示
     *
     * @param discountPrice
     */
    public static String convertDiscount(String discountPrice) {
        // Rounds to a whole number, strips zeros and prints without an exponent: "8.5" gives "9",
        // and "10" stays "10" because toPlainString expands 1E+1. Null or non-numeric text throws.
        BigDecimal b = new BigDecimal(discountPrice);
        b = b.setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return b.toPlainString();
    }


    public static String emptyIfBlank(String str) {
        String result = "";
        // Whitespace-only input gives "", but other input comes back untrimmed, unlike
        // defaultIfBlank.
        if (!TextUtils.isEmpty(str) && !"".equals(str.trim())) {
            result = str;
        }
        return result;
    }

    public static int dip2px(Context context, float dpValue) {
        // The cast truncates, so 1.5 dp at density 1.5 gives 2.25 and then 2 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }


    /**
     * @param strings 要连接的集合
     * @param str     连接符
     */
    public static String join(List<String> strings, String str) {
        if (strings == null || strings.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The separator goes only between elements, and a null element is appended as "null".
        for (int i = 0; i < strings.size(); i++) {
            sb.append(strings.get(i));
            if (i != strings.size() - 1) {
                sb.append(str);
            }
        }

        return sb.toString();
    }

    public static List<String> split(String str) {
        if (str == null || str.trim().length() == 0) {
            return Collections.emptyList();
        }
        // Pieces are trimmed and empty ones dropped, so " a, ,b " gives [a, b]. Blank input
        // returns the immutable Collections.emptyList, which callers can't add to.
        String[] split = str.split(",");
        List<String> strings = new ArrayList<>();

        for (String s : split) {
            String value = s.trim();
            if (value.length() > 0) {
                strings.add(s.trim());
            }
        }
        return strings;
    }


    /**
     * 大小的单位转换成水波样式
     */
    public static SpannableString convertAmountToHump(String text, int textSize) {
        SpannableString ss = new SpannableString(text);
        // The span is applied only when splitting on '.' gives exactly two parts, as with "12.50";
        // "12" and "12." get none. It sizes the text from the dot to the end at textSize in dip
        // and leaves the integer part at the view's size.
        if (!isStringEmpty(text) && text.split("\\.").length == 2) {
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, true);
            ss.setSpan(span, text.indexOf("."), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 去除前后空格,其他位置的不删除
     *
     * @param str:      要去除的前后空格
     * @param nullText: 为空是显示的默认 String
     */
    public static String defaultIfBlank(String str, String nullText) {

        if (str == null || str.trim().length() == 0) {
            return nullText;
        } else {
            return str.trim();
        }

    }

    /**
     * 当字符串为null 是，转换为空字符串 ：“”
     *
     * @param str: 要转换的字符串
     */
    public static String defaultEmpty(String str) {
        if (str == null) {
            return "";
        }
        // Non-null input is also trimmed, so " a " gives "a".
        return str.trim();
    }

    public static void copyText(Context context, String text) {
        // The clip is labelled "text"; the toast that follows needs a Looper thread, normally the
        // main thread.
        ClipboardManager m = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", text);
        m.setPrimaryClip(mClipData);
        Toast.makeText(context, context.getString(R.string.order_no_copied), Toast.LENGTH_SHORT).show();
    }

    public static String capitalizeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Only the first character changes: "hELLO" gives "HELLO".
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    public static boolean isStringEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static Map<String, Object> jsonStringToMap(String str) throws JSONException {
        // Null or empty text returns null rather than an empty map; malformed JSON throws
        // JSONException.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return jsonToMap(new JSONObject(str));
    }

    /**
     * Json 转 Map
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<String, Object>();

        // Compares by reference with the JSONObject.NULL sentinel; any other object is converted.
        if (json != JSONObject.NULL) {
            retMap = toMap(json);
        }

        return retMap;
    }

    /**
     * Replaces nested JSONObject and JSONArray values with HashMap and ArrayList recursively, so
     * only maps, lists and leaf values remain; key order isn't kept, and JSON nulls stay
     * JSONObject.NULL.
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = (String) keysItr.next();
            Object value = object.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Mirrors toMap for arrays and keeps element order.
     */
    private static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }


}
