/*
 * Builds the contact lists shown for an order, and dials numbers or opens Telegram links from
 * them. Each list builder returns a fresh list. Most begin with a title-only PhoneBean as a
 * section header, followed by rows that carry a person label plus a number or link. The two
 * getOrderPhoneList overloads join those sections in a fixed order. Dialing goes through
 * callPhone, which asks for the call permission on API 23+ and then lets callDirectly normalize
 * the number with callNumFilter, which is built on isNum and the shared digit pattern. Other
 * helpers check number length, prefix an area code and open Telegram links.
 */
package com.dravato.takeout.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dravato.takeout.R;
import com.dravato.takeout.module.common.PhoneTitleEnum;
import com.dravato.takeout.module.home.bean.PhoneBean;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {

    /**
     * Matches an optional minus sign followed by one or more digits. Since isNum uses matches() on
     * single characters, only a digit passes; a lone "-" fails because at least one digit is
     * required.
     */
    private static Pattern pattern = Pattern.compile("^-?[0-9]+");

    /**
     * 按照orderState判断是否展示顾客电话
     * @param orderState 订单状态
     * @return true：展示，false：隐藏
     */
    public static boolean showCustomerPhone(String orderState) {
        boolean isShow = true;//默认展示
        if (!TextUtils.isEmpty(orderState)) {
            // Any non-empty value must be a decimal integer, because parseInt throws
            // NumberFormatException otherwise. Null or empty input keeps the default, so the
            // customer phone is shown.
            int state = Integer.parseInt(orderState);
            // Only states 20 and 13 hide the phone: "13" returns false and "14" returns true.
            if (20 == state || 13 == state) {//状态20、13需要隐藏
                isShow = false;
            }
        }
        return isShow;
    }

    /**
     * 获取客服、顾客的联系电话
     * @param context context
     * @param customerPhone 顾客
     * @return 通讯录列表
     */
    public static List<PhoneBean> getOrderPhoneList(Context context, String customerPhone, String orderState) {
        // The support section comes first, then the customer section. When the order state hides
        // the customer, that section is empty and the list ends with the support rows.
        List<PhoneBean> list = new ArrayList<>();
        //客服电话
        list.addAll(getServicePhoneList(context));
        //顾客电话
        list.addAll(getCustomerPhoneList(context, showCustomerPhone(orderState), customerPhone));
        return list;
    }

    /**
     * 获取外卖单 门店、骑士、客服、电报群、顾客（需要orderState判断是否需要添加/展示）列表
     * @param context context
     * @param customerPhone 顾客
     * @return 通讯录列表
     */
    public static List<PhoneBean> getOrderPhoneList(Context context, String stationPhone, String ridePhone, String customerPhone, String orderState) {
        // Sections go in the order delivery, support, Telegram, customer. Each builder returns its
        // own new list, so the result is a fresh list the caller owns.
        List<PhoneBean> list = new ArrayList<>();
        //门店配送司机的电话
        list.addAll(getDeliveryPhoneList(context, stationPhone, ridePhone));
        //客服电话
        list.addAll(getServicePhoneList(context));
        //电报群
        list.addAll(getTelegramList(context));
        //顾客电话
        list.addAll(getCustomerPhoneList(context, showCustomerPhone(orderState), customerPhone));
        return list;
    }

    /**
     * 获取顾客电话
     * @param context context
     * @param showPhone 是否显示 true：显示，false：不显示
     * @param phone 电话列表
     * @return 通讯录列表
     */
    public static List<PhoneBean> getCustomerPhoneList(Context context, boolean showPhone, String...phone) {
        List<PhoneBean> list = new ArrayList<>();
        // When hidden, an empty list is returned with no title row, so the whole customer section
        // disappears rather than showing an empty header.
        if (!showPhone) return list;
        //PhoneTitleBean: 标题
        PhoneBean phoneBean = new PhoneBean();
        // A bean with only a title acts as the section header; the rows below set person and phone
        // instead.
        phoneBean.setTitile(context.getResources().getString(R.string.conntact_dialog_title));
        list.add(phoneBean);
        //PhoneBean: 顾客电话
        if (null != phone) {
            for (String data : phone) {
                PhoneBean consumerBean = new PhoneBean();
                consumerBean.setPerson(context.getResources().getString(R.string.customer));
                consumerBean.setPhone(data);
                consumerBean.setShowPhone(true);
                list.add(consumerBean);
            }
        }

        return list;
    }

    /**
     * 获取电报群（显示固定电报）
     * @param context context
     * @return phoneList
     */
    public static List<PhoneBean> getTelegramList(Context context) {
        List<PhoneBean> list = new ArrayList<>();
        PhoneBean phoneBean = new PhoneBean();
        phoneBean.setPerson(context.getResources().getString(R.string.telegram_hint));
        phoneBean.setUrl("https://t.me/example_support_bot");
        // This row carries a URL instead of a phone number and has showPhone false. Unlike the
        // other sections, it adds no title row.
        phoneBean.setShowPhone(false);
        list.add(phoneBean);
        return list;
    }

    /***
     * 获取配送电话列表
     * @param context
     * @param stationPhone
     * @param ridePhone
     * @return
     */
    public static List<PhoneBean> getDeliveryPhoneList(Context context,  String stationPhone,String ridePhone) {
        List<PhoneBean> list = new ArrayList<>();
        //PhoneTitleBean:  "配送联系人"
        PhoneBean phoneBean = new PhoneBean();
        // The title row is always added, and the station row follows even when stationPhone is
        // null.
        phoneBean.setTitile(context.getResources().getString(R.string.conntact_dialog_delivery_title));
        list.add(phoneBean);
        //门店
        PhoneBean bean = new PhoneBean();
        bean.setPerson(context.getResources().getString(R.string.conntact_dialog_delivery_stat_title));
        bean.setPhone(stationPhone);
        bean.setShowPhone(true);
        list.add(bean);
        //骑士
        if (ridePhone != null) {
            PhoneBean riderBean = new PhoneBean();
            riderBean.setPerson(context.getResources().getString(R.string.conntact_dialog_delivery_desc));
            riderBean.setPhone(ridePhone);
            riderBean.setShowPhone(true);
            list.add(riderBean);
        }

        return list;
    }

    /**
     * 获取客服列表
     * @param context context
     * @return
     */
    public static List<PhoneBean> getServicePhoneList(Context context) {
        List<PhoneBean> list = new ArrayList<>();
        //PhoneTitleBean:  "联系客服"
        PhoneBean phoneBean = new PhoneBean();
        phoneBean.setTitile(context.getResources().getString(R.string.contact));
        list.add(phoneBean);
        //PhoneBean: 客服电话（Cellcard、Smart、Metfone）
        String cellCard = (String) SharedPreferencesUtil.getData("platformPhoneCellCard", "");
        String smart = (String) SharedPreferencesUtil.getData("platformPhoneSmart", "");
        String metfone = (String) SharedPreferencesUtil.getData("platformPhoneMetfone", "");
        if (!cellCard.isEmpty()) {
            PhoneBean phone = new PhoneBean();
            phone.setPerson(context.getResources().getString(R.string.cellcard));
            phone.setShowPhone(true);
            phone.setPhone(cellCard);
            list.add(phone);
        }
        if (!smart.isEmpty()) {
            PhoneBean phone = new PhoneBean();
            phone.setPerson(context.getResources().getString(R.string.smart));
            phone.setPhone(smart);
            phone.setShowPhone(true);
            list.add(phone);
        }
        if (!metfone.isEmpty()) {
            PhoneBean phone = new PhoneBean();
            phone.setPerson(context.getResources().getString(R.string.metfone));
            phone.setPhone(metfone);
            phone.setShowPhone(true);
            list.add(phone);
        }
        return list;
    }

    /**
     * 校验电话号码的长度 支持86 和柬埔寨855
     *
     * @param phoneStr
     * @return
     */
    public static boolean phoneLengthValidate(String phoneStr) {
        if (phoneStr == null || "".equals(phoneStr)) return false;
        //柬埔寨 首位 0
        if (phoneStr.startsWith("855")) {
            phoneStr = phoneStr.substring(3);
            if (phoneStr.startsWith("0")) {
                phoneStr = phoneStr.substring(1);
            }
            return phoneStr.length() >= 8 && phoneStr.length() <= 10;
        }
        //中国大陆 11位 不用0
        if (phoneStr.startsWith("86")) {
            phoneStr = phoneStr.substring(2);
            if (phoneStr.startsWith("0")) {
                phoneStr = phoneStr.substring(1);
            }
            return phoneStr.length() == 11;
        }
        // Any other prefix fails, including a number with no country code.
        return false;
    }

    /**
     * Does nothing for a null activity or an empty number. On API 23+ the call waits for
     * PermissionX's asynchronous result; below that it starts at once.
     */
    public static void callPhone(final FragmentActivity activity, PhoneTitleEnum titleType, final String mobile) {
        if (activity == null || TextUtils.isEmpty(mobile)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionX.init(activity)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            callDirectly(activity, mobile);
                        } else {
                            ToastUtils.showCenterToast("CALL_PHONE Denied");
                        }
                    });
        } else {
            callDirectly(activity, mobile);
        }
    }

    private static void callDirectly(Activity activity,  final String mobile) {
        if (activity == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // The number is reduced to digits, with a leading 855 replaced by 0, before it goes
            // into the tel: URI; for example "+855 12-345-678" dials "012345678".
            Uri data = Uri.parse("tel:" + PhoneUtil.callNumFilter(mobile));
            intent.setData(data);
            activity.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("CALL_PHONE Failed");
        }
    }


    //号码来源
    private static String getPhoneTitle(FragmentActivity activity, PhoneTitleEnum titleType) {
        String resp;
        // Maps each PhoneTitleEnum case to its label string; any value not listed yields an empty
        // string.
        switch (titleType) {
            case CUSTOMER:
                resp = activity.getString(R.string.customer);
                break;
            case RIDER:
                resp = activity.getString(R.string.ride);
                break;
            case METFONE:
                resp = activity.getString(R.string.metfone);
                break;
            case SMART:
                resp = activity.getString(R.string.smart);
                break;
            case CELLCARD:
                resp = activity.getString(R.string.cellcard);
                break;
            default:
                resp = "";
                activity.getString(R.string.phone_number);
                break;
        }
        return resp;
    }

    /**
     * 拨号前校验手机号
     *
     * @param areaCode 区号
     * @param phone    手机号
     */
    public static String validatePhone(String areaCode, String phone) {
        // phone must be non-empty, because substring(0, 1) throws on "". A leading 0 is kept as
        // is. Otherwise 855 gets a 0 inserted: ("855", "12345678") gives "855012345678", while
        // ("86", "13812345678") gives "8613812345678".
        if (phone.substring(0, 1).equals("0")) {
            phone = areaCode + phone;
        } else {
            if (areaCode.equals("855")) {
                phone = areaCode + "0" + phone;
            } else {
                phone = areaCode + phone;
            }
        }
        return phone;
    }

    public static void startTelegram(Activity context) {
        // Returns early when the activity is null or finishing, so no activity is started from it.
        if (context == null || context.isFinishing()) {
            return;
        }
        String telegramUrl = "https://t.me/example_support_bot";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
        // resolveActivity returns null when no installed app handles the view intent. In that case
        // a toast is shown instead of letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showCenterToast(context.getString(R.string.no_browser));
        }
    }

    public static void startTelegram(Activity context, String telegramUrl) {
        if (context == null || context.isFinishing()) {
            return;
        }
        Intent intent;
        // telegramUrl must be non-null. A link with the t.me web prefix is rewritten to Telegram's
        // resolve scheme, with the rest of the link as the domain, so an installed Telegram app
        // can take it directly.
        if (telegramUrl.contains("https://t.me/")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + telegramUrl.replace("https://t.me/", "")));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // If no app handles the rewritten intent, it retries with the original link so another
            // app such as a browser can open it. The toast appears only when that also fails.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                ToastUtils.showCenterToast(context.getString(R.string.no_browser));
            }
        }
    }

    /**
     * 拨话前号码过滤
     *
     * @param inPhone 输入的电话号码
     * @return 去除特殊符号以及855
     */
    public static String callNumFilter(String inPhone) {
        String tempStr = "";

        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(inPhone)) return inPhone;
        LogUtils.d("输入：" + inPhone);

        //要求：
        // 特殊符号去除
        // 首位是855则去除
        // 86不处理
        // 855开头，去除后首位不是0则补一个0；
        // 确保调用系统拨打电话的字符串为 0xxxxxxxx
        String[] phones = new String[inPhone.length()];
        // Each character is tested on its own, so only digits survive: "+855 (12) 345-678" becomes
        // "85512345678".
        for (int i = 0; i < inPhone.length(); i++) {
            phones[i] = inPhone.substring(i, i + 1);
            if (isNum(phones[i])) {
                tempStr = tempStr + phones[i];
            }
        }
        LogUtils.d("1、去除特殊符号：+ - _ 空格 ( )：" + tempStr);

        boolean flag = false;
        // Only a leading 855 is removed; a number starting with 86 keeps it. For example,
        // "85512345678" becomes "12345678".
        if (tempStr.startsWith("855")) {
            tempStr = tempStr.substring(3, tempStr.length());
            flag = true;
        }
        LogUtils.d("2、首位是855则去除，86不处理：" + tempStr);

        // After 855 is removed, a missing leading 0 is added, so "12345678" becomes "012345678".
        // "855012345678" loses 855 and keeps its own 0.
        if (flag) {
            if (!tempStr.startsWith("0")) {
                tempStr = "0" + tempStr;
            }
        }
        LogUtils.d("3、如果是855开头，去除后首位不为0，则补0，为0不处理：" + tempStr);
        LogUtils.d("4、确保调用系统拨打电话的字符串为 0xxxxxxxx：" + tempStr);
        return tempStr;
    }

    /**
     * 利用正则表达式判断字符串是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isNum(String str) {
        // The whole string must match the shared pattern; callNumFilter passes one character at a
        // time.
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

}
