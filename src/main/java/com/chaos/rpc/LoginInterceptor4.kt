/*
 * Intercepts Retrofit/OkHttp traffic to keep the app's login state, cached user profile, merchant
 * number and push-device registration in step with what the server answers. Each call passes
 * through intercept, which first tells the push service about a logout if the URL is a logout
 * call, then forwards the request and, for HTTP 200 replies with a body, hands the URL and body to
 * each handler. Each handler matches on a URL substring and acts only when the JSON reply's rspCd
 * is "00000". Push channel, token, store number and notification flag live in fields set by
 * uploadPushToken; they are sent right away when logged in, or else after the next successful
 * login.
 */
package com.chaos.rpc

import android.util.Log

import com.chaos.net_utils.net.RetrofitManager
import com.chaos.rpc.bean.LoginBean
import com.chaos.rpc.utils.GlobalVarUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Objects

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

import org.json.JSONObject

/**
 *在retrofit请求时拦截请求，保存登陆状态
 */
class LoginInterceptor4(project: RpcService.Project) : Interceptor {
    private val TAG = "LoginInterceptor"

    /**
     * Gates every Log.d call in this class; the handlers read and parse the body whether or not it
     * is set.
     */
    private val DEBUG = true

    /**
     * Used by getAppid and to choose between the merchant and the general device-registration
     * endpoint.
     */
    private var mProject: RpcService.Project = project

    /**
     * Latest push registration, kept so it can be resent after a login. An empty token makes both
     * registration methods return without sending anything.
     */
    private var mPushToken = ""
    private var mPushStoreNo = ""
    private var mPushChannel = ""
    /**
     * Notification flag sent with the registration; it stays "0" until a caller passes a non-empty
     * value.
     */
    private var mPushNotification = "0"

    /**
     * storeNo Merchant用
     */
    fun uploadPushToken(channel: String, pushToken: String, storeNo: String? = "", pushNotification: String) {
        // The values are stored before the login check, so a call made while logged out is not
        // lost; saveLoginStatue resends them after a successful login.
        this.mPushChannel = channel
        this.mPushToken = pushToken
        // An empty or null storeNo keeps the store number from an earlier call rather than
        // clearing it.
        if (!storeNo.isNullOrEmpty()) {
            this.mPushStoreNo = storeNo
        }

        if (pushNotification.isNotEmpty()) {
            this.mPushNotification = pushNotification
        }

        if (LoginLoader.getInstance().isLogin()) {
            // Merchant and merchant-POS builds register through updateDevice with the store
            // number; every other project uses saveOrUpdateDevice without one.
            if (mProject == RpcService.Project.TO_MERCHANT || mProject == RpcService.Project.TO_MERCHANT_POS) {
                updatePushToken(storeNo)
            } else {
                saveOrUpdatePushToken()
            }
        }
    }

    /**
     * storeNo Merchant用
     */
    fun uploadPushToken(channel: String, pushToken: String, storeNo: String? = "") {
        // Passes the current flag back in, so this overload changes channel, token and store
        // number but leaves the notification flag as it is.
        uploadPushToken(channel, pushToken, storeNo, mPushNotification)
    }

    /**
     * storeNo Merchant用
     */
    private fun updatePushToken(storeNo: String? = "") {
        try {
            // Nothing is sent until a token is known. Request errors go to the subscribe error
            // callback and are only printed.
            if (mPushToken.isNotEmpty()) {
                val map = HashMap<String, Any>()
                // storeNo is added only when non-empty, so the server receives no storeNo key at
                // all rather than an empty value.
                if (!storeNo.isNullOrEmpty()) {
                    map["storeNo"] = storeNo
                }
                map["appId"] = getAppid(mProject)
                map["channel"] = mPushChannel
                map["token"] = mPushToken
                map["notification"] = mPushNotification
                map["loginName"] = GlobalVarUtils.loginName
                // The returned Observable is subscribed here and its result is ignored.
                BaseLoader().getObservableRequest(RpcService.getInstance().getmBaseServerUrl() + "notification/updateDevice.do", map)
                        .subscribe({}, { it.printStackTrace() })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun saveOrUpdatePushToken() {
        try {
            // Same payload as updatePushToken, but never carries a store number.
            if (mPushToken.isNotEmpty()) {
                val map = HashMap<String, Any>()
                map["appId"] = getAppid(mProject)
                map["channel"] = mPushChannel
                map["token"] = mPushToken
                map["notification"] = mPushNotification
                map["loginName"] = GlobalVarUtils.loginName
                BaseLoader().getObservableRequest(RpcService.getInstance().getmBaseServerUrl() + "notification/saveOrUpdateDevice.do", map)
                        .subscribe({}, { it.printStackTrace() })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Runs before chain.proceed and uses a blocking execute, so the push-service logout
        // finishes before the logout request itself is forwarded.
        checkPushLoginOut(request.url().toString())
        val response = chain.proceed(request)
        // Only 200 responses are inspected; other codes pass through untouched.
        if (response.code() == 200) {
            val result = response.body()
            val actionUrl = response.request().url().toString()
            if (DEBUG) Log.d(TAG, "intercept--url:$actionUrl,result:$result")
            if (result != null) {
                // Every handler receives the same body; jsonToString reads it through a cloned
                // buffer, so the caller can still read the response after all of them have run.
                saveLoginStatue(actionUrl, result)
                loginOut(actionUrl, result)
                saveUserInfo(actionUrl, result)
                updateUserInfo(actionUrl, request, result)
                // Uses the project that RpcService reports, not the mProject field, to decide
                // whether the merchant lookup is handled.
                if (RpcService.getmProject() == RpcService.Project.TO_MERCHANT || RpcService.getmProject() == RpcService.Project.TO_MERCHANT_POS) {
                    updateMerchantInfo(actionUrl, result)
                }
            }
        }
        return response
    }

    private fun checkPushLoginOut(url: String) {
        // The payload carries appId and loginName, plus the push token only when one is known. Any
        // failure, including a null body, is caught and ignored, so the logout request still goes
        // ahead.
        if (url.contains("operator/login/logout.do")) {
            try {
                val map = HashMap<String, Any>()
                map["appId"] = getAppid(mProject)
                map["loginName"] = GlobalVarUtils.loginName
                if (mPushToken.isNotEmpty()) {
                    map["token"] = mPushToken
                }
                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
                val resp = RetrofitManager.getOkHttp().newCall(Request.Builder()
                        .url(RpcService.getInstance().getmBaseServerUrl() + "notification/logout.do")
                        .post(body).build()).execute().body()

                Log.d("push", "logout:${Objects.requireNonNull(resp)!!.string()}")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 保存登陆状态
     */
    private fun saveLoginStatue(url: String, body: ResponseBody) {
        // Password login, auth login, the bind variants, registration and SMS login all count as a
        // login and are matched by substring.
        val types = arrayOf("operator/login/password.do"//密码登录
                , "operator/login/authLogin.do"
                , "operator/register/bind.do"
                , "operator/register/active/bind.do"
                , "operator/register/password/auth/bind.do"
                , "operator/register/register.do"
                , "operator/login/smsLogin.do"
        )
        types.forEach {
            if (url.contains(it)) {
                val bodyString = jsonToString(body)
                val code = JSONObject(bodyString).getString("rspCd")
                if (DEBUG) Log.d(TAG, "saveLoginStatue---code:$code")
                if (code == "00000") {
                    // The reply's data object is parsed as a LoginBean and saved before the stored
                    // push values are resent.
                    val loginBean = Gson().fromJson(JSONObject(bodyString).getString("data"), LoginBean::class.java)
                    LoginLoader.getInstance().saveLoginBean(loginBean)
                    // Resends the registration from the stored fields only when both channel and
                    // token are known, passing the stored store number.
                    if (mPushToken.isNotEmpty() && mPushChannel.isNotEmpty()) {
                        uploadPushToken(mPushChannel, mPushToken, mPushStoreNo)
                    }
                }
            }
        }

    }

    /**
     * 清除登陆信息
     */
    private fun loginOut(url: String, body: ResponseBody) {
        // Both a logout and a password change clear the saved login, but only on a reply whose
        // rspCd is "00000".
        if (url.contains("operator/login/logout.do")//用户登出
                || url.contains("operator/password/update.do")
        ) {
            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (DEBUG) Log.d(TAG, "loginOut---code:$code,bodyString:$bodyString")
            if (code == "00000") {
                LoginLoader.getInstance().clearLoginBean()
            }
        }

    }


    /**
     * 保存用户信息
     */
    private fun saveUserInfo(url: String, body: ResponseBody) {
        if (url.contains("operator/info/get.do")) {
            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (code == "00000") {
                // The data object's JSON text is stored as is; getUserInfo later reads the profile
                // back from it.
                val userInfoJson = JSONObject(bodyString).getString("data")
                if (DEBUG) Log.d(TAG, "saveUserInfo----code:$code,userInfoJson:$userInfoJson")
                GlobalVarUtils.userBean = userInfoJson
                if (DEBUG) Log.d(TAG, "saveUserInfo----code:$code,userInfo:${GlobalVarUtils.getUserInfo()}")
            }
        }
    }

    /**
     * 更改用户信息基本信息
     */
    private fun updateUserInfo(url: String, request: Request, body: ResponseBody) {
        // The reply does not carry the new profile, so the fields are taken from the request body
        // that was sent and merged into the cached profile.
        if (url.contains("operator/info/modify.do") ) {
            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (code == "00000") {
                val userInfo = GlobalVarUtils.getUserInfo()
                if (DEBUG) Log.d(TAG, "updateUserInfo----before:$userInfo")
                val buffer = Buffer()
                // Copies the sent JSON body into a fresh buffer. The !! assumes this endpoint is
                // always called with a body.
                request.body()!!.writeTo(buffer)
                val requestJson = buffer.readUtf8()
                // Only keys present in the request overwrite the cached fields. For example, a
                // body of {"nickname":"A"} changes nickName only, and the other fields keep their
                // cached values.
                val params = Gson().fromJson<MutableMap<String, Any>>(requestJson ?: "", object : TypeToken<MutableMap<String, Any>>() {}.type)
                params?.let {
                    if (it.containsKey("birthday")) {
                        userInfo.birthday = it["birthday"].toString()
                    }
                    if (it.containsKey("gender")) {
                        userInfo.gender = it["gender"].toString()
                    }
                    if (it.containsKey("nickname")) {
                        userInfo.nickName = it["nickname"].toString()
                    }
                    if (it.containsKey("headURL")) {
                        userInfo.headURL = it["headURL"].toString()
                    }
                    if (it.containsKey("mobile")) {
                        userInfo.mobile = it["mobile"].toString()
                    }
                    if (it.containsKey("email")) {
                        userInfo.email = it["email"].toString()
                    }
                }
                // The merged profile is written back as JSON, replacing the stored text.
                GlobalVarUtils.userBean = Gson().toJson(userInfo)
                if (DEBUG) Log.d(TAG, "updateUserInfo----after:${GlobalVarUtils.getUserInfo()}")
            }
        }

    }

    /**
     * 保存商户id
     */
    private fun updateMerchantInfo(url: String, body: ResponseBody) {
        // Reached only for merchant projects; it caches data.merchantNo from the detail reply.
        if (url.contains("superapp/mer/query/merchant/detailByOperatorNo.do")) {
            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (code == "00000") {
                val bodyString = jsonToString(body)
                val code = JSONObject(bodyString).getString("rspCd")
                if (DEBUG) Log.d(TAG, "updateMerchantInfo---code:$code,bodyString:$bodyString")
                if (code == "00000") {
                    GlobalVarUtils.merchantNo = JSONObject(bodyString).getJSONObject("data").getString("merchantNo")
                    if (DEBUG) Log.d(TAG, "updateMerchantInfo:${GlobalVarUtils.merchantNo}")
                }
            }
        }


    }

    private fun jsonToString(body: ResponseBody): String {
        val source: BufferedSource = body.source()
        // Asks the source to buffer the whole body, up to Int.MAX_VALUE bytes, so that the full
        // text is in memory.
        source.request(Int.MAX_VALUE.toLong())
        val buffer: Buffer = source.buffer()
        val contentType = body.contentType()
        // Uses the charset named in Content-Type, or UTF-8 when the header or its charset is
        // missing.
        val charset = if (contentType != null) {
            contentType.charset(Charset.forName("UTF-8"))
        } else {
            Charset.forName("UTF-8")
        }
        // Reading from a clone leaves the original buffer unconsumed, so the same body can be read
        // again by the next handler and by the caller.
        return buffer.clone().readString(charset)
    }

    /**
     * 获取appid
     */
    private fun getAppid(project: RpcService.Project): String {
        // Both merchant projects share one appId, and TO_USER shares one with WOWNOW. Any project
        // not listed gets an empty string.
        return when (project) {
            RpcService.Project.TO_MERCHANT -> {
                "SuperMerchant"
            }
            RpcService.Project.TO_USER -> {
                "SuperApp"
            }
            RpcService.Project.TO_DELIVERYMAN -> {
                "Delivery"
            }
            RpcService.Project.WOWNOW -> {
                "SuperApp"
            }
            RpcService.Project.TO_MERCHANT_POS -> {
                "SuperMerchant"
            }
            RpcService.Project.SHOP_MERCHANT -> {
                "TinhNowMerchant"
            }
            else -> {
                ""
            }
        }
    }
}
