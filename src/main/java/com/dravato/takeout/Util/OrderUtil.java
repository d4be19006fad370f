/*
 * Order helpers. They keep a stored list of distinct order numbers under one SharedPreferencesUtil
 * key and convert a price string into a MoneyBean. They also format rider status, month-day dates,
 * English ordinals and a discounted fee. The methods are independent and keep no state beyond the
 * stored list.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderUtil {

    private static final String SP_LIST = "sawOrderList";

    /**
     * Same add-if-absent JSON list as OrderMessageUtil, but stored through SharedPreferencesUtil
     * under the fixed key sawOrderList. Null or empty numbers are ignored.
     */
    public static void updateOrder(String orderNo) {

        if (orderNo == null || "".equals(orderNo)) {
            return;
        }

        String sawJson = (String) SharedPreferencesUtil.getData(SP_LIST, "");
        Gson mGson = new Gson();
        if (sawJson == null || "".equals(sawJson)) {
            List<String> singleOrders = new ArrayList<>();
            singleOrders.add(orderNo);
            SharedPreferencesUtil.putData(SP_LIST, mGson.toJson(singleOrders));

        } else {
            List<String> updateOrders = getUpdateOrders();
            if (!updateOrders.contains(orderNo)) {
                updateOrders.add(orderNo);
                SharedPreferencesUtil.putData(SP_LIST, mGson.toJson(updateOrders));
            }
        }
    }

    /**
     * Returns an empty list when nothing is stored, otherwise the list parsed by Gson.
     */
    public static List<String> getUpdateOrders() {
        List<String> updateOrders = new ArrayList<>();

        String sawJson = (String) SharedPreferencesUtil.getData(SP_LIST, "");
        if (sawJson == null || "".equals(sawJson)) {
            return updateOrders;

        }
        Gson mGson = new Gson();

        updateOrders = mGson.fromJson(sawJson, new TypeToken<List<String>>() {}.getType());

        return updateOrders;
    }

    public static MoneyBean getMoneyBean(String price) {
        // Empty input, or input whose first character StringUtil.isNumeric rejects, becomes
        // "0.00".
        if (TextUtils.isEmpty(price) || !StringUtil.isNumeric(price.substring(0,1))) {
            price = "0.00";
        }

        MoneyBean fee = new MoneyBean();
        // The amount is re-rendered through Double, so "0.00" is stored as "0.0" and "1.50" as
        // "1.5". The rest of the string must still parse as a double, or parseDouble throws.
        fee.setAmount(String.valueOf(Double.parseDouble(price)));
        // Cent is the amount times the cent factor, rounded to the nearest whole number. With a
        // factor of 100, "1.5" gives 150.
        fee.setCent(""+(int) Math.round(Double.parseDouble(fee.getAmount()) * Integer.parseInt(fee.getCentFactor())));
        return fee;
    }

    public static String getRiderStatus(String status, Context context) {
        // The waiting-for-rider text is the fallback for any status not matched below.
        String statusCN = context.getString(R.string.waiting_assigned_rider);
        switch (status) {
            case OrderBean.DELIVERYSTATE_PENDING:
                statusCN = context.getString(R.string.waiting_rider_accepted);
                break;
            case OrderBean.DELIVERYSTATE_ACCEPT:
                statusCN = context.getString(R.string.rider_accepted_order);
                break;
            case OrderBean.DELIVERYSTATE_AT_MERCHANT:
                statusCN = context.getString(R.string.rider_arrived_merchant);
                break;
            case OrderBean.DELIVERYSTATE_SHIPPING:
                statusCN = context.getString(R.string.rider_delivering);
                break;
            case OrderBean.DELIVERYSTATE_ARRIVED:
                statusCN = context.getString(R.string.rider_arrived);
                break;
        }

        return statusCN;
    }

    public static String changeMonthValue(Context context, String dateStr) {
        // Expects "MM/DD rest", with a slash and then a space after the day. Example: "03/15
        // 10:30" gives the March string, then "15", then the day title, then " 10:30". A month
        // outside 01–12 stays as digits. Without the slash or the space, split indexing throws
        // ArrayIndexOutOfBoundsException.
        String num = dateStr.split("/")[0];
        Log.d("changeMonthValue",
                "dateStr:" + dateStr+",num:"+num);
        switch (num) {
            case "01":
                num = context.getString(R.string.public_jan);
                break;
            case "02":
                num = context.getString(R.string.public_feb);
                break;
            case "03":
                num = context.getString(R.string.public_mar);
                break;
            case "04":
                num = context.getString(R.string.public_apr);
                break;
            case "05":
                num = context.getString(R.string.public_may);
                break;
            case "06":
                num = context.getString(R.string.public_jun);
                break;
            case "07":
                num = context.getString(R.string.public_jul);
                break;
            case "08":
                num = context.getString(R.string.public_aug);
                break;
            case "09":
                num = context.getString(R.string.public_sept);
                break;
            case "10":
                num = context.getString(R.string.public_oct);
                break;
            case "11":
                num = context.getString(R.string.public_nov);
                break;
            case "12":
                num = context.getString(R.string.public_dec);
                break;
        }

        String day = dateStr.split("/")[1];

        return num + day.split(" ")[0] +
                context.getResources().getString(R.string.public_day_title) + " " + day.split(" ")[1];
    }

    public static String changeThStr(String num) {
        // Chinese keeps the bare number. Other languages get an English suffix from the last
        // digit, and 11, 12 and 13 take "th". Examples: "1" gives "1st", "22" gives "22nd", "12"
        // gives "12th".
        if ("zh".equals(LanguageUtils.getUserLanguage())) {
            return num;
        }
        String thStr = num;
        String tempEndStr = (num.length() == 1) ? num : num.substring(num.length() - 1, num.length());
        if (num.equals("11") || num.equals("12") || num.equals("13")) {
            thStr = num + "th";
        } else {
            switch (tempEndStr) {
                case "1":
                    thStr = num + "st";
                    break;
                case "2":
                    thStr = num + "nd";
                    break;
                case "3":
                    thStr = num + "rd";
                    break;
                default:
                    thStr = num + "th";
                    break;
            }
        }

        return thStr;
    }

    public static String getFee(MoneyBean mPackageMoneyBean, MoneyBean discountPackageFee) {
        String fee = mPackageMoneyBean.getAmount();
        if (discountPackageFee != null) {
            double tFee = Double.parseDouble(fee) -
                    Double.parseDouble(discountPackageFee.getAmount());
            // Negative results are clamped to zero. Because the ternary mixes int 0 with a double,
            // 2.0 minus 3.0 yields the string "0.0". Without a discount the package amount is used
            // as is.
            fee = "" + (tFee < 0 ? 0 : tFee);
        }
        fee = StringUtil.convertmultiply(fee, "1");
        fee = "$" + fee;

        return fee;
    }
}
