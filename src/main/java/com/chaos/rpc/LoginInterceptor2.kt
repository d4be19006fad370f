/*
 * Intercepts HTTP calls to mirror login, logout, profile and merchant results into LoginLoader and
 * GlobalVarUtils, and manages a push token registered with the notification endpoints. In
 * intercept, a push logout is sent synchronously before a logout call proceeds. Once a 200
 * response with a body returns, each handler checks the URL for its own substring and acts only
 * when the JSON field rspCd equals "00000". The push channel, token and store number are kept in
 * fields by uploadPushToken. They are reused after a successful login so that a token given before
 * login still gets registered.
 */
package com.chaos.rpc

import android.util.Log

import com.chaos.net_utils.net.RetrofitManager
import com.chaos.rpc.bean.LoginBean
import com.chaos.rpc.utils.GlobalVarUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.nio.charset.Charset
import java.util.Objects

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * 拦截器根据不同登录返回值进行自动记录登录状态、登录信息
 *  1.1、password.do   用户名、密码登录
 *  1.2、authLogin.do  第三方登录
 *  1.3、bind.do       绑定登录
 *  1.4、active/bind.do:  绑定初始密码用户登录
 *  1.5、logout.do     登出
 */
class LoginInterceptor2(project:RpcService.Project) : Interceptor {

    private val TAG = "LoginInterceptor"
    private val DEBUG = true

    /**
     * Fixed at construction and used to choose the appId and the push endpoint; the merchant check
     * in intercept reads RpcService.getmProject() instead of this field.
     */
    private var mProject: RpcService.Project = project
    /**
     * Empty until uploadPushToken is called; update, save and clear send nothing while the token
     * is empty.
     */
    private  var mPushToken = ""
    private var mPushStoreNo = ""
    private var mPushChannel = ""
    /**
     * A different non-empty token replacing a stored one while logged in is unregistered first,
     * e.g. stored "A", new "B": logout.do with "A", then register "B". When not logged in, the
     * values are only stored, and saveLoginStatue registers them after login.
     */
    fun uploadPushToken(channel: String, pushToken:String, storeNo:String? = ""){
        if (pushToken.isNotEmpty() && mPushToken.isNotEmpty() && pushToken!=mPushToken ){
            if (LoginLoader.getInstance().isLogin()){
                //更换token
                clearPushToken(mPushToken)
            }
        }
        mPushChannel = channel
        mPushToken = pushToken
        // A null or empty store number keeps the previous one, but updatePushToken below receives
        // the raw argument, so that call sends no storeNo.
        if (!storeNo.isNullOrEmpty()){
            mPushStoreNo = storeNo
        }

        if (LoginLoader.getInstance().isLogin()){
            if (mProject == RpcService.Project.TO_MERCHANT || mProject == RpcService.Project.TO_MERCHANT_POS){
                updatePushToken(storeNo)
            }else{
                saveOrUpdatePushToken()
            }

        }
    }

    /**
     * Fire-and-forget POST to updateDevice.do; errors are only printed, and storeNo is added only
     * when non-empty.
     */
    private fun updatePushToken(storeNo: String? = ""){
        try {
            if (mPushToken.isNotEmpty()){
                val params = HashMap<String,Any>()
                if(!storeNo.isNullOrEmpty())params["storeNo"] = storeNo
                params["appId"] = getAppid(mProject)
                params["channel"] = mPushChannel
                params["token"] = mPushToken
                params["loginName"] = GlobalVarUtils.getLoginName()

                //更新token
                BaseLoader().getObservableRequest(RpcService.getInstance().getmBaseServerUrl() + "notification/updateDevice.do",params)
                    .subscribe({}, { it.printStackTrace()})
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same request as updatePushToken but to saveOrUpdateDevice.do and never with a storeNo; used
     * for non-merchant projects.
     */
    private fun saveOrUpdatePushToken(){
        try {
            if (mPushToken.isNotEmpty()){
                val params = HashMap<String,Any>()
                params["appId"] = getAppid(mProject)
                params["channel"] = mPushChannel
                params["token"] = mPushToken
                params["loginName"] = GlobalVarUtils.getLoginName()

                //更新token
                BaseLoader().getObservableRequest(RpcService.getInstance().getmBaseServerUrl() + "notification/saveOrUpdateDevice.do",params)
                    .subscribe({}, { it.printStackTrace()})
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires a logged-in session because loginName comes from the current user.
     */
    private fun clearPushToken(pushToken:String){
        try {
            if (pushToken.isNotEmpty() && LoginLoader.getInstance().isLogin()){
                val params = HashMap<String,Any>()
                params["appId"] = getAppid(mProject)
                params["token"] = pushToken
                params["loginName"] = GlobalVarUtils.getLoginName()

                //注销token
                BaseLoader().getObservableRequest(RpcService.getInstance().getmBaseServerUrl() + "notification/logout.do",params)
                    .subscribe({}, { it.printStackTrace()})
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlChecked = request.url().toString()
        // Runs before the logout request proceeds, so the loginName still belongs to the session
        // being ended.
        checkPushLoginOut(urlChecked)
        val response = chain.proceed(request)
        // Non-200 responses are returned untouched, with no state change.
        if (response.code() == 200){
            val url = response.request().url().toString()
            val result = response.body()

            if (DEBUG) Log.d(TAG, "intercept--url:$url,result:$result")

            if (result == null){
                return response
            }else{

                // Each handler filters by URL itself and reads the body through jsonToString,
                // which leaves it unconsumed for the caller; a body without rspCd makes JSONObject
                // throw out of intercept.
                saveLoginStatue(url,result)
                loginOut(url,result)
                saveUserInfo(url,result)
                updateUserInfo(url,request,result)
                if (RpcService.getmProject() == RpcService.Project.TO_MERCHANT || RpcService.getmProject() == RpcService.Project.TO_MERCHANT_POS){
                    updateMerchantInfo(url,result)
                }
            }
        }
        return response
    }

    /**
     * Executes synchronously on the interceptor's thread through RetrofitManager.okHttp, and every
     * exception is swallowed, so the user logout still proceeds if the push logout fails. It is
     * sent even with no token, just without the token field.
     */
    private fun checkPushLoginOut(url:String){
        if (url.contains("operator/login/logout.do")){
            try {
               var params = HashMap<String,Any?>()
                params["appId"] =getAppid(mProject)
                params["loginName"] = GlobalVarUtils.getLoginName()
                if (mPushToken.isNotEmpty()) params["token"] = mPushToken

                val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(params))
                var response = Objects.requireNonNull(RetrofitManager.okHttp.newCall(Request.Builder()
                    .url(RpcService.getInstance().getmBaseServerUrl() + "notification/logout.do")
                    .post(body).build()).execute().body())
                Log.d("push", "logout:"+ response!!.string())
            }catch (e:Exception){

            }

        }
    }

    private fun saveLoginStatue(url:String,body: ResponseBody){
        // Matched with contains, so query strings or prefixes on the URL do not prevent a match;
        // the loop does not stop after a hit.
        val suffixUrls = arrayOf(
            "operator/login/password.do",
            "operator/login/authLogin.do",
            "operator/register/bind.do",
            "operator/register/active/bind.do",
            "operator/register/password/auth/bind.do",
            "operator/register/register.do",
            "operator/login/smsLogin.do"
        )
        for (suffixUrl in suffixUrls){
            if (url.contains(suffixUrl)){
                val bodyString = jsonToString(body)
                val code = JSONObject(bodyString).getString("rspCd")

                if (DEBUG) Log.d(TAG,"saveLoginStatue---code:$code")

                // On success the data object is saved as the session. Re-calling uploadPushToken
                // with the same token skips the clear step and now registers, because the session
                // is logged in.
                if (code == "00000"){
                    val loginJson = JSONObject(bodyString).getString("data")
                    val loginBean:LoginBean = Gson().fromJson(loginJson, LoginBean::class.java)
                    LoginLoader.getInstance().saveLoginBean(loginBean)

                    if (mPushToken.isNotEmpty() && mPushChannel.isNotEmpty()) uploadPushToken(mPushChannel,mPushToken,mPushStoreNo)
                }
            }
        }
    }

    private fun loginOut(url:String,body: ResponseBody){
        // A successful password update ends the session the same way as logout.
        if (url.contains("operator/login/logout.do") || url.contains("operator/password/update.do")){

            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")

            if (DEBUG) Log.d(TAG,"loginOut---code:$code,bodyString:$bodyString")

            if (code == "00000"){

                LoginLoader.getInstance().clearLoginBean()
            }
        }
    }

    private fun saveUserInfo(url:String,body: ResponseBody){
        // The raw data JSON string is handed to GlobalVarUtils, not a parsed object.
        if(url.contains("operator/info/get.do")){

            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (code == "00000"){//成功

                val userInfoJson = JSONObject(bodyString).getString("data")

                if (DEBUG) Log.d(TAG,"saveUserInfo----code:$code,userInfoJson:$userInfoJson")

                GlobalVarUtils.setUserBean(userInfoJson)

                if (DEBUG) Log.d(TAG,"saveUserInfo----code:$code,userInfo:${GlobalVarUtils.getUserInfo()}")

            }
        }
    }

    /**
     * The response data is not read. The fields sent in the request body are copied onto the
     * cached user info, e.g. request {"nickname":"Bo"} sets nickName to "Bo", and absent keys are
     * left unchanged.
     */
    private fun updateUserInfo(url:String,request: Request,body: ResponseBody){
        if(url.contains("operator/info/modify.do")){
            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (code == "00000"){//成功
                val userInfo = GlobalVarUtils.getUserInfo()

                if (DEBUG) Log.d(TAG,"updateUserInfo----before:$userInfo")

                val paramsBuffer = okio.Buffer()
                // Assumes modify.do always has a body; a JSON number parsed by Gson into Map
                // becomes a Double, so gender 1 would be stored as "1.0", and a null value becomes
                // "null".
                request.body()!!.writeTo(paramsBuffer)
                val paramsStr = paramsBuffer.readUtf8() ?: ""
                val paramsMap =  Gson().fromJson<Map<String,Any?>>(paramsStr, object : TypeToken<Map<String, Any?>>() {}.type)

                if (paramsMap != null){
                    if (paramsMap.containsKey("birthday")) userInfo.birthday = paramsMap["birthday"].toString()
                    if (paramsMap.containsKey("gender")) userInfo.gender = paramsMap["gender"].toString()
                    if (paramsMap.containsKey("nickname")) userInfo.nickName = paramsMap["nickname"].toString()
                    if (paramsMap.containsKey("headURL")) userInfo.headURL = paramsMap["headURL"].toString()
                    if (paramsMap.containsKey("mobile")) userInfo.mobile = paramsMap["mobile"].toString()
                    if (paramsMap.containsKey("email")) userInfo.email = paramsMap["email"].toString()
                }


                // Writes the merged object back as JSON so later getUserInfo calls see the edits.
                GlobalVarUtils.setUserBean(Gson().toJson(userInfo))

                if (DEBUG) Log.d(TAG,"updateUserInfo----after:${GlobalVarUtils.getUserInfo()}")

            }
        }
    }

    private fun updateMerchantInfo(url:String,body: ResponseBody){
        // Only reached for merchant projects; stores data.merchantNo from the detail response.
        if (url.contains("superapp/mer/query/merchant/detailByOperatorNo.do")){
            val bodyString = jsonToString(body)
            val code = JSONObject(bodyString).getString("rspCd")
            if (code == "00000"){//成功

                // Reading the body again yields the same text because jsonToString reads from a
                // clone of the buffer.
                val bodyString = jsonToString(body)
                val code = JSONObject(bodyString).getString("rspCd")

                if (DEBUG) Log.d(TAG,"updateMerchantInfo---code:$code,bodyString:$bodyString")

                if (code == "00000"){

                    var merchantNo = JSONObject(bodyString).getJSONObject("data").getString("merchantNo")
                    GlobalVarUtils.setMerchantNo(merchantNo)

                    if (DEBUG) Log.d(TAG,"updateMerchantInfo:${GlobalVarUtils.getMerchantNo()}")

                }
            }
        }
    }

    /**
     * 读取Response中的Body
     * @param body
     */
    private fun jsonToString(body: ResponseBody) : String{
        // Buffers up to Int.MAX_VALUE bytes, and cloning the buffer leaves the original bytes in
        // place, so several handlers and the final consumer can all read the body.
        val source = body.source()
        source.request(Int.MAX_VALUE.toLong()) // Buffer the entire body.
        val buffer = source.buffer()

        val contentType = body.contentType()
        // Uses the charset from Content-Type when present, otherwise UTF-8.
        val charset: Charset = contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName(
            "UTF-8"
        )
        return buffer.clone().readString(charset)
    }

    /**
     * 获取appId
     */
    private fun getAppid(project: RpcService.Project):String{
        // Projects not listed get an empty appId, which is still sent in push requests.
        return when(project){
            RpcService.Project.TO_USER,
            RpcService.Project.WOWNOW -> "SuperApp"
            RpcService.Project.TO_MERCHANT,
            RpcService.Project.TO_MERCHANT_POS -> "SuperMerchant"
            RpcService.Project.SHOP_MERCHANT -> "TinhNowMerchant"
            RpcService.Project.TO_DELIVERYMAN ->"Delivery"
            else ->""
        }
    }
}
