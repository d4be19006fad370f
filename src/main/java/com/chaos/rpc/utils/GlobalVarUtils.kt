/*
 * Exposes login, token, merchant and device values as Preference-delegated properties with
 * empty-string defaults, and rebuilds the user profile from the JSON stored in userBean.
 */
package com.chaos.rpc.utils

import com.chaos.rpc.bean.UserInfoBean
import com.google.gson.Gson

object GlobalVarUtils {
    fun getUserInfo(): UserInfoBean {
        // An empty userBean is not parsed; it gives a bean whose strings are all empty and whose
        // thirdBinds list is empty.
        return if ("" == userBean) UserInfoBean("", "", "", "", "", "", ArrayList(), "", "", "", "", "", "") else Gson().fromJson(userBean, UserInfoBean::class.java)
    }

    /**
     * Holds the JSON text that getUserInfo parses with Gson.
     */
    var userBean by Preference("userBean", "")
    var operatorNo by Preference("operatorNo", "")
    var operatorType by Preference("operatorType", "")
    var refreshToken by Preference("refreshToken", "")
    var refreshTokenViPay by Preference("refreshTokenViPay", "")
    var loginName by Preference("loginName", "")
    var accessToken by Preference("accessToken", "")
    var accessTokenViPay by Preference("accessTokenViPay", "")
    var merchantNo by Preference("merchantNo", "")
    var deviceId by Preference("deviceId", "")
    var loginBean by Preference("loginBean", "")
    var coolCashBaseUrl by Preference("coolCashBaseUrl", "")

    //蓝绿码商户
    var blueAndGreenNo by Preference("blueAndGreenNo", "")
}
