/*
 * Watches HTTP traffic as an OkHttp interceptor, caching login, user and merchant state from
 * successful responses and keeping a device push token registered with the server. `intercept`
 * first reports a push logout when an operator logout request goes out. It then passes any HTTP
 * 200 body to each handler, and each handler acts only when the URL contains its own path. Bodies
 * are read through `jsonToString`, which copies the buffered body, so several handlers and the
 * caller can all read the same response. The push fields set by `uploadPushToken` are shared
 * state: if they are set before login, `saveLoginStatue` sends them once a login response carries
 * `rspCd` "00000".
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

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONObject

/**
 * @describe 登录拦截器:通过url及response，缓存相应数据
 */
class LoginInterceptor3(project: RpcService.Project) : Interceptor {
    private val TAG:String = "LoginInterceptor"
    private val DEBUG:Boolean = true
    private var mProject:RpcService.Project = project
    /**
     * These fields keep the last values given to `uploadPushToken`, so a later successful login
     * can register the device again without the caller repeating them.
     */
    private var mPushToken = ""
    private var mPushStoreNo = ""
    private var mPushChannel = ""
    /**
     * Starts as "0" and is replaced only by a non-empty value, so it is never empty.
     */
    private var mPushNotification = "0"

    /**
     * 保存推送token，登录状态下同步到服务端
     * storeNo : 门店编号，为空时不覆盖已保存的值
     * pushNotification : 推送开关，为空时不覆盖已保存的值
     */
    fun uploadPushToken(
        channel: String,
        pushToken: String, storeNo: String? = "",
        pushNotification: String
    ) {
        //token变更时先注销推送token
        if (pushToken.isNotEmpty()) {
            if (mPushToken.isNotEmpty() && !pushToken.equals(mPushToken) && LoginLoader.getInstance().isLogin){
                clearPushToken(mPushToken)
            }
        }

        // Channel and token are always overwritten, even with empty strings. `storeNo` and
        // `pushNotification` are only stored when non-empty: passing "" for the flag after an
        // earlier "1" keeps "1".
        mPushChannel = channel
        mPushToken = pushToken
        if(!storeNo.isNullOrEmpty()) mPushStoreNo = storeNo
        if(pushNotification.isNotEmpty()) mPushNotification = pushNotification

        //登录状态才更新到服务端
        if (LoginLoader.getInstance().isLogin) {
            // Merchant and merchant POS projects report to `updateDevice.do` with this call's
            // `storeNo` argument, not the saved `mPushStoreNo`, so an empty argument sends no
            // `storeNo`. Every other project uses `saveOrUpdateDevice.do`.
            if(mProject == RpcService.Project.TO_MERCHANT || mProject == RpcService.Project.TO_MERCHANT_POS) {
                updatePushToken(storeNo)
            }else{
                saveOrUpdatePushToken()
            }
        }
    }

    fun uploadPushToken(channel: String, pushToken: String, storeNo: String? = ""
    ) {
        // Reuses the saved notification flag, so callers that never pass a flag keep the current
        // setting, which starts as "0".
        uploadPushToken(channel, pushToken, storeNo, mPushNotification)
    }

    /**
     * Sends the request without waiting and ignores the result; a failure is only printed. Nothing
     * is sent while no token is saved.
     */
    private fun updatePushToken(storeNo:String? = ""){
        try {
            if(mPushToken.isNotEmpty()) {
                var map = mutableMapOf<String, Any?>()
                if(!storeNo.isNullOrEmpty()) map["storeNo"] = storeNo
                map["appId"] = getAppid(mProject)
                map["channel"] = mPushChannel
                map["token"] = mPushToken
                map["notification"] = mPushNotification
                map["loginName"] = GlobalVarUtils.getLoginName()
                BaseLoader()
                    .getObservableRequest<Any>(RpcService.getInstance().getmBaseServerUrl() + "notification/updateDevice.do", map)
                    .subscribe({
                    }, {
                        it.printStackTrace()
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same fields as `updatePushToken` except `storeNo`, with the same empty-token skip
     * and the same print-only error handling.
     */
    private fun saveOrUpdatePushToken(){
        try {
            if(mPushToken.isNotEmpty()) {
                var map = mutableMapOf<String, Any?>()
                map["appId"] = getAppid(mProject)
                map["channel"] = mPushChannel
                map["token"] = mPushToken
                map["notification"] = mPushNotification
                map["loginName"] = GlobalVarUtils.getLoginName()
                BaseLoader()
                    .getObservableRequest<Any>(RpcService.getInstance().getmBaseServerUrl() + "notification/saveOrUpdateDevice.do", map)
                    .subscribe({
                    }, {
                        it.printStackTrace()
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the given token, which can differ from `mPushToken`. It sends nothing for an
     * empty token or when no user is logged in.
     */
    private fun clearPushToken(pushToken:String){
        try {
            if(pushToken.isNotEmpty() && LoginLoader.getInstance().isLogin) {
                var map = mutableMapOf<String, Any?>()
                map["appId"] = getAppid(mProject)
                map["token"] = pushToken
                map["loginName"] = GlobalVarUtils.getLoginName()

                BaseLoader()
                    .getObservableRequest<Any>(RpcService.getInstance().getmBaseServerUrl() + "notification/logout.do", map)
                    .subscribe({
                    }, {
                        it.printStackTrace()
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().toString()
        // Runs before `proceed`, so the push logout is sent before `loginOut` clears the login
        // bean on the response.
        checkPushLoginOut(url)
        val response = chain.proceed(request)
        // Responses with any other status are returned untouched and change no cached state.
        if (response.code() == 200) {
            val url = response.request().url().toString()
            val result = response.body()
            if (DEBUG) Log.d(TAG, "intercept--url:$url,result:$result")
            // Every handler receives the same body, which works only because `jsonToString` reads
            // a copy and leaves the body unconsumed.
            result?.let {
                saveLoginStatue(url, it)
                loginOut(url, it)
                saveUserInfo(url, it)
                updateUserInfo(url, request, it)
                // Checks the project through `RpcService.getmProject()` rather than the `mProject`
                // given to the constructor.
                if(RpcService.getmProject() == RpcService.Project.TO_MERCHANT || RpcService.getmProject() == RpcService.Project.TO_MERCHANT_POS) {
                    updateMerchantInfo(url, it)
                }
            }
        }
        return response
    }

    /**
     * Any exception is swallowed, so a failed push logout never blocks the operator logout that
     * follows. The token is added only when one is saved.
     */
    private fun checkPushLoginOut(url:String){
        if(url.contains("operator/login/logout.do")){
            try {
                var map = mutableMapOf<String, Any?>()
                map["appId"] = getAppid(mProject)
                map["loginName"] = GlobalVarUtils.getLoginName()
                if(mPushToken.isNotEmpty()) map["token"] = mPushToken

                val body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(map))

                val request = Request.Builder()
                    .url(RpcService.getInstance().getmBaseServerUrl() + "notification/logout.do")
                    .post(body)
                    .build()
                // `execute` blocks the thread running the interceptor until the logout reply
                // arrives.
                val response = RetrofitManager.getOkHttp().newCall(request).execute()
                val result = response.body()!!.string()
                Log.d("push", "logout:$result")
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 保存用户登录状态
     * @param url 回参所带的url
     * @param body 回参
     */
    private fun saveLoginStatue(url: String, body: ResponseBody) {
        //所有的登录接口
        val loginUrlList = listOf(
            "operator/login/password.do",
            "operator/login/authLogin.do",
            "operator/register/bind.do",
            "operator/register/active/bind.do",
            "operator/register/password/auth/bind.do",
            "operator/register/register.do",
            "operator/login/smsLogin.do",
        )
        // Each listed path is tested as a substring of the full URL, so query strings or host
        // prefixes do not prevent a match.
        for (item in loginUrlList) {
            if (url.contains(item)) {
                val bodyString = jsonToString(body)
                val jsonObject = JSONObject(bodyString)
                // A body that is not JSON, or has no `rspCd`, makes `JSONObject` throw, and that
                // exception leaves `intercept`.
                val code = jsonObject.getString("rspCd")
                if (DEBUG) Log.d(TAG, "saveLoginStatue---code:$code")
                if (code == "00000") {  //登陆成功
                    val dataString = jsonObject.getString("data")
                    val loginBean = Gson().fromJson(dataString, LoginBean::class.java)
                    LoginLoader.getInstance().saveLoginBean(loginBean)
                    if(mPushToken.isNotEmpty() && mPushChannel.isNotEmpty()){
                        // Sends the token saved before login, using the stored store number and,
                        // through the three-argument overload, the stored notification flag.
                        uploadPushToken(mPushChannel, mPushToken, mPushStoreNo)
                    }
                }
            }
        }
    }

    /**
     * 用户登出|修改用户密码
     * @param url 回参所带的url
     * @param body 回参
     */
    private fun loginOut(url: String, body: ResponseBody) {
        // Both a successful logout and a successful password change clear the saved login.
        if (url.contains("operator/login/logout.do") || url.contains("operator/password/update.do")) {
            val bodyString = jsonToString(body)
            val jsonObject = JSONObject(bodyString)
            val code = jsonObject.getString("rspCd")
            if (DEBUG) Log.d(TAG, "loginOut---code:$code")
            if ("00000" == code) { //成功退出
                LoginLoader.getInstance().clearLoginBean()
            }
        }
    }

    /**
     * 获取用户信息封装对象
     * @param url 回参所带的url
     * @param body 回参
     */
    private fun saveUserInfo(url: String, body: ResponseBody) {
        if (url.contains("operator/info/get.do")) {
            val bodyString = jsonToString(body)
            val jsonObject = JSONObject(bodyString)
            val code = jsonObject.getString("rspCd")
            if ("00000" == code) {
                val userInfoJson = jsonObject.getString("data")
                if (DEBUG) Log.d(TAG, "saveUserInfo----code:$code")
                // Stores the raw JSON string of `data`, not a parsed object.
                GlobalVarUtils.setUserBean(userInfoJson)
            }
        }
    }

    /**
     * 更新用户信息封装对象(成功后）
     * @param url 回参所带的url
     * @param body 回参
     */
    private fun updateUserInfo(url: String, request:Request, body: ResponseBody) {
        // The response carries no user data, so the new values are read back from the request body
        // and merged into the cached user info.
        if (url.contains("operator/info/modify.do")) {
            val bodyString = jsonToString(body)
            val jsonObject = JSONObject(bodyString)
            val code = jsonObject.getString("rspCd")
            if ("00000" == code) {
                val userInfo = GlobalVarUtils.getUserInfo()
                if (DEBUG) Log.d(TAG, "updateUserInfo----code:$code")
                val buffer = Buffer()
                // Requires the request to have a body; a request without one throws here.
                request.body()!!.writeTo(buffer)
                val paramsJson = buffer.readUtf8()

                // An empty body makes Gson return null, which skips the merge but still saves the
                // user info again. Numbers are parsed as Double, so gender 1 is stored as "1.0".
                val map: Map<String, Any>? = Gson().fromJson(
                    paramsJson ?: "", object : TypeToken<Map<String, Any>>() {}.type
                )
                if (map != null) {
                    // Only keys present in the request are copied. For example, `{"nickname":"A"}`
                    // changes only the nickname.
                    if (map.containsKey("birthday")) userInfo.setBirthday(map["birthday"].toString())
                    if (map.containsKey("gender")) userInfo.setGender(map["gender"].toString())
                    if (map.containsKey("nickname")) userInfo.setNickName(map["nickname"].toString())
                    if (map.containsKey("headURL")) userInfo.setHeadURL(map["headURL"].toString())
                    if (map.containsKey("mobile")) userInfo.setMobile(map["mobile"].toString())
                    if (map.containsKey("email")) userInfo.setEmail(map["email"].toString())
                }
                val userInfoJson = Gson().toJson(userInfo)
                GlobalVarUtils.setUserBean(userInfoJson)
            }
        }
    }

    /**
     * 获取商家信息封装对象
     * @param url 回参所带的url
     * @param body 回参
     */
    private fun updateMerchantInfo(url: String, body: ResponseBody) {
        if (url.contains("superapp/mer/query/merchant/detailByOperatorNo.do")) {
            val bodyString = jsonToString(body)
            val jsonObject = JSONObject(bodyString)
            var code = jsonObject.getString("rspCd")
            if ("00000" == code) {
                val bodyString = jsonToString(body)
                val jsonObject = JSONObject(bodyString)
                code = jsonObject.getString("rspCd")
                if (DEBUG) Log.d(TAG, "updateMerchantInfo---code:$code,bodyString:$bodyString")
                if ("00000" == code) {
                    // `data` must be an object containing `merchantNo`; otherwise `JSONException`
                    // is thrown from here.
                    val merchantNo = jsonObject.getJSONObject("data").getString("merchantNo")
                    GlobalVarUtils.setMerchantNo(merchantNo)
                    if (DEBUG) Log.d(TAG, "updateMerchantInfo:" + GlobalVarUtils.getMerchantNo())
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun jsonToString(body: ResponseBody): String {
        val source = body.source()
        //开启读取
        source.request(Int.MAX_VALUE.toLong())
        val buffer = source.buffer()
        val mediaType = body.contentType()
        val charset =
            mediaType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
        // Reads from a clone so the original buffer keeps every byte for the next handler and for
        // the caller.
        return buffer.clone().readString(charset)
    }

    /**
     * Maps the project to the `appId` sent in push requests. Merchant and merchant POS share
     * "SuperMerchant", and any project not listed gets an empty string.
     */
    private fun getAppid(project:RpcService.Project): String{
        return when (project) {
            RpcService.Project.TO_USER, RpcService.Project.WOWNOW -> "SuperApp" //优评
            RpcService.Project.TO_MERCHANT -> "SuperMerchant" //超级商家
            RpcService.Project.TO_DELIVERYMAN -> "Delivery" //超级配送
            RpcService.Project.SHOP_MERCHANT -> "TinhNowMerchant" //跨境臻选商家服务
            RpcService.Project.TO_MERCHANT_POS -> "SuperMerchant"  //超级pos
            else -> ""
        }
    }
}
