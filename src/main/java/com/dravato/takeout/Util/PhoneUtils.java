/*
 * Normalises phone numbers: one method joins a country code with a local number, and another
 * reduces a dial string to digits, stripping a leading 855 and ensuring a leading 0.
 */
package com.dravato.takeout.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    /**
     * Never assigned in this class, so it stays false and the trace output in callNumFilter does
     * not print.
     */
    private static boolean DEBUG;

    /**
     * Adds a 0 only for code "855" when the number lacks one, e.g. ("855", "12345678") gives
     * "855012345678". An empty phone returns the code alone.
     */
    public static String validatePhone(String code, String phone) {
        if (phone.isEmpty()) {
            return code + phone;
        }
        String firstChar = phone.substring(0, 1);
        if(firstChar.equals("0")){
            return code + phone;
        }else{
            if(code.equals("855")){
                return code + "0"+ phone;
            }
        }
        return code + phone;
    }

    public static String callNumFilter(String phoneNumIn) {
        if (phoneNumIn == null || phoneNumIn.equals("")) {
            return phoneNumIn;
        }
        if (DEBUG) {
            System.out.println("输入：" + phoneNumIn);
        }
        boolean is855 = false;
        String phoneNumTmp =  "";
        //1、去除特殊符号：+ - _ 空格 ( )
        for (int i = 0; i < phoneNumIn.length(); ++i) {
            String tmpStr = phoneNumIn.substring(i, i+1);
            if (!isNum(tmpStr)){
                continue;
            }

            phoneNumTmp += tmpStr;
        }
        if (DEBUG) {
            System.out.println("1、去除特殊符号：+ - _ 空格 ( )：" + phoneNumTmp);
        }

        //2、首位是855则去除，86不处理
        if (phoneNumTmp.startsWith("855")){
            // Continuing the example, removing "855" leaves "12345678", which then gets a leading
            // 0 to become "012345678". Numbers without the 855 prefix are returned as bare digits.
            phoneNumTmp = phoneNumTmp.substring(3, phoneNumTmp.length());
            is855 = true;
        }
        if (DEBUG) {
            System.out.println("2、首位是855则去除，86不处理：" + phoneNumTmp);
        }

        //3、如果是855开头，去除后首位不为0，则补0，为0不处理
        if (is855){
            if (!phoneNumTmp.startsWith("0")){
                phoneNumTmp =  "0" + phoneNumTmp;
            }
        }
        if (DEBUG) {
            System.out.println("3、如果是855开头，去除后首位不为0，则补0，为0不处理：" + phoneNumTmp);
        }

        //4、确保调用系统拨打电话的字符串为 0xxxxxxxx
        if (DEBUG) {
            System.out.println("4、确保调用系统拨打电话的字符串为 0xxxxxxxx：" + phoneNumTmp);
        }
        return phoneNumTmp;
    }

    public static boolean isNum(String str){
        // Matches the whole string as an optional minus followed by digits, so a lone "-" or "+"
        // fails. The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        Matcher matcher = pattern.matcher(str);
        if(matcher.matches()){
            return true;
        }else{
            return false;
        }
    }
}
