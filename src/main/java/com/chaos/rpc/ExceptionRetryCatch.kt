/*
 * Acts as an RxJava retryWhen handler for network calls: each throwable from the source is mapped
 * to an observable, where an emitted value means "resubscribe", completion ends the source quietly
 * and an error passes the failure on. Some CustException codes trigger a blocking token refresh
 * against either the auth server or the CoolCash server. Other codes go through catchException,
 * which reports them to the callback and then completes or errors. Refreshes are throttled by two
 * timestamps kept through the Preference delegate and write new tokens into GlobalVarUtils. Both
 * setters must run before errors arrive to take effect.
 */
package com.chaos.rpc

import android.util.Log

import com.chaos.net_utils.net.RetrofitManager
import com.chaos.net_utils.scheduler.CustException
import com.chaos.rpc.bean.RefreshTokenBean
import com.chaos.rpc.bean.ViPayTokenBean
import com.chaos.rpc.utils.GlobalVarUtils
import com.chaos.rpc.utils.Preference
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.Objects
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

class ExceptionRetryCatch : Function<Observable<Throwable>, Observable<*>> {

    /**
     * Time in milliseconds of the last main token refresh, read and written through Preference;
     * while it holds 0L the 5-second check in createSessionObservable passes.
     */
    var updateTime by Preference("updateTime", 0L)
    /**
     * Time of the last CoolCash token exchange, checked against a 3-second window in
     * createSessionObservableCoolCash.
     */
    var updateTimeCoolCash by Preference("updateTimeCoolCash", 0L)
    /**
     * Told about every CustException that ends in an error, and about codes that
     * catchCommonsException treats as handled.
     */
    var mExceptionCallBack: ExceptionCallBack? = null
    /**
     * Extra codes that catchCommonsException treats as handled; null counts as an empty list.
     */
    var mErrorInterceptorCodeList: List<String>? = null

    fun setExceptionCallBack(callBack: ExceptionCallBack) {
        mExceptionCallBack = callBack
    }

    fun setExceptionInterceptorCodeList(codeList: List<String>) {
        mErrorInterceptorCodeList = codeList
    }


    /**
     * Each throwable is flatMapped on the io scheduler; a throwable that is not a CustException
     * goes straight to error, so it is never retried.
     */
    override fun apply(observable: Observable<Throwable>): Observable<*> {
        return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(
            object : Function<Throwable, ObservableSource<String>> {
                override fun apply(throwable: Throwable): ObservableSource<String> {

                    if (throwable is CustException) {
                        // "O2051" refreshes the main token, the four G codes refresh the CoolCash
                        // tokens, and any other code goes to catchException.
                        return when (throwable.code) {
                            "O2051" -> {
                                createSessionObservable()
                            }
                            "G1017" -> {
                                createSessionObservableCoolCash()
                            }
                            "G1083" -> {
                                createSessionObservableCoolCash()
                            }
                            "G1085" -> {
                                createSessionObservableCoolCash()
                            }
                            "G1086" -> {
                                createSessionObservableCoolCash()
                            }
                            else -> {
                                catchException(throwable, mExceptionCallBack)
                            }
                        }

                    }
                    return Observable.error(throwable)
                }
            }
        )
    }

    /**
     * Runs on Schedulers.single(), so refreshes from concurrent failures happen one at a time. The
     * 5-second window lets them reuse the first new token: after a refresh at t=10000 ms, an error
     * at t=12000 ms gives 2000 ≤ 5000, so there is no network call and the request simply retries.
     */
    private fun createSessionObservable(): Observable<String> {
        return Observable.create<String> { emitter ->
            try {
                if (!emitter.isDisposed) {
                    if (System.currentTimeMillis() - updateTime > 5 * 1000) {
                        val bean = updateToken()
                        GlobalVarUtils.accessToken = bean.accessToken
                        updateTime = System.currentTimeMillis()
                    }
                    // This value is what makes retryWhen resubscribe the failed request.
                    emitter.onNext("updated")
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // If catchCommonsException handles the refresh failure, the stream completes and
                // the request ends without retrying; any other failure is reported and ends it in
                // an error.
                try {
                    if (!emitter.isDisposed) {
                        //处理通用异常
                        if (e is CustException) {
                            if (catchCommonsException(e, mExceptionCallBack)) {
                                emitter.onComplete()
                            } else {
                                mExceptionCallBack?.onException(e)
                                emitter.onError(e)
                            }
                        } else {
                            emitter.onError(e)
                        }
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }.subscribeOn(Schedulers.single())
    }

    /**
     * Same flow as createSessionObservable with a 3-second window, storing a session key and
     * mobile token instead of one access token.
     */
    private fun createSessionObservableCoolCash(): Observable<String> {
        return Observable.create<String> { emitter ->
            try {
                if (!emitter.isDisposed) {
                    if (System.currentTimeMillis() - updateTimeCoolCash > 3 * 1000) {
                        // When the exchange yields null, the tokens and the timestamp stay
                        // unchanged, yet "updated" is still emitted, so the request retries with
                        // the old tokens.
                        updateTokenCoolCash()?.let {
                            GlobalVarUtils.accessTokenViPay = it.sessionKey
                            GlobalVarUtils.refreshTokenViPay = it.mobileToken
                            updateTimeCoolCash = System.currentTimeMillis()
                        }
                    }
                    emitter.onNext("updated")
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                try {
                    if (!emitter.isDisposed) {
                        //处理通用异常
                        if (e is CustException) {
                            if (catchCommonsException(e, mExceptionCallBack)) {
                                emitter.onComplete()
                            } else {
                                mExceptionCallBack?.onException(e)
                                emitter.onError(e)
                            }
                        } else {
                            emitter.onError(e)
                        }
                    }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }.subscribeOn(Schedulers.single())
    }

    /**
     * Makes a synchronous OkHttp call that blocks the calling thread, after notifying
     * mTokenRefreshCallBack. rspCd "00000" parses "data" into RefreshTokenBean; any other rspCd
     * throws a CustException that carries rspCd and rspInf.
     */
    private fun updateToken(): RefreshTokenBean {
        mTokenRefreshCallBack?.refresh()
        val call: Call = RetrofitManager.getOkHttp().newCall(
            Request.Builder().url(
                RpcService.getInstance().getmBaseServerUrl()
                        + "authcenter/token/refresh.do"
            )
                .post(
                    RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        Gson().toJson(
                            HashMap<String, Any?>().let {
                                it["refreshToken"] =
                                    GlobalVarUtils.refreshToken
                                it["loginName"] =
                                    GlobalVarUtils.loginName
                                // The device info is added as a JSON string, so it ends up as an
                                // escaped string inside the outer JSON body rather than as a
                                // nested object.
                                it["deviceInfo"] = deviceInfoJson()
                                RpcService.getInstance().watchManToken.let token@{ token ->
                                    if (token != null && token.isNotEmpty()) {
                                        it["riskToken"] = token
                                    }
                                }
                                it
                            }

                        )
                    )
                ).build()
        )
        val response: Response = call.execute()
        // A missing body or missing rspCd throws here as a non-CustException, which the callers
        // pass to onError without calling the callback.
        val responseJson = JSONObject(Objects.requireNonNull(response.body())!!.string())
        val rspCode: String = responseJson.get("rspCd").toString()
        return if (rspCode == "00000") {
            Gson().fromJson(responseJson.getString("data"), RefreshTokenBean::class.java)
        } else {
            throw CustException(rspCode, responseJson.get("rspInf").toString())
        }
    }

    /**
     * Trades the current main access token (bizType 12) for a CoolCash token pair.
     */
    private fun updateTokenCoolCash(): ViPayTokenBean? {
        val reqParams = HashMap<String, Any?>().let {
            it["bizType"] = 12
            it["token"] = GlobalVarUtils.accessToken
            if (GlobalVarUtils.loginName != "") {
                it["loginName"] = GlobalVarUtils.loginName
            }
            try {
                if (it.containsKey("loginName")) {
                    // Strips every "+", so "+85512345678" is sent as "85512345678".
                    it["loginName"] =
                        it["loginName"].toString().replace("+", "")
                }
                if (it.containsKey("mobile")) {
                    it["mobile"] = it["mobile"].toString().replace("+", "")
                }
            } catch (e1: Exception) {
            }
            // The CoolCash base URL travels in the body as well as forming the request URL.
            it["lkRequestBaseUrl"] = GlobalVarUtils.coolCashBaseUrl
            it
        }
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(reqParams)
        )
        val response: Response = RetrofitManager.getOkHttp().newCall(
            Request.Builder().url(
                GlobalVarUtils.coolCashBaseUrl
                        + "login/exchangeToken.do"
            ).post(body).build()
        ).execute()
        val responseJson = JSONObject(Objects.requireNonNull(response.body())!!.string())
        val rspCode: String = responseJson.get("rspCd").toString()
        // "00000" returns the parsed pair, and codes other than "O1001" throw. On "O1001" the main
        // token is refreshed and recorded, and the exchange recurses with the new token.
        when {
            rspCode == "00000" -> {
                return Gson().fromJson(responseJson.getString("data"), ViPayTokenBean::class.java)
            }
            rspCode != "O1001" -> {
                throw CustException(rspCode, responseJson.get("rspInf").toString())
            }
            else -> {
                val bean = updateToken()
                GlobalVarUtils.accessToken = bean.accessToken
                updateTime = System.currentTimeMillis()
                return updateTokenCoolCash()
            }
        }
    }

    /**
     * Serializes RpcService.mDeviceInfo with Gson for the refresh request body.
     */
    fun deviceInfoJson(): String {
        return Gson().toJson(RpcService.mDeviceInfo)
    }

    fun covert(string: String): String {
        val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
        fun convert1(str: String): String {
            val matcher = pattern.matcher(str)
            var s = str
            while (matcher.find()) {
                // The pattern has no capture groups, so groupCount is 0 and only group(0), the
                // whole match, is replaced.
                val groupCount = matcher.groupCount()
                var i = 0
                while (i <= groupCount) {
                    val ch = matcher.group(i)
                    s = s.replace(ch, URLEncoder.encode(ch, "utf-8"))
                    i += 1
                }
            }
            return URLEncoder.encode(s, "utf-8")
        }
        return convert1(string)
    }

    //处理通用异常
    private fun catchCommonsException(bean: CustException, callBack: ExceptionCallBack?): Boolean {
        // Returns true after notifying the callback for O2052, O2053, G1098 or any listed
        // interceptor code, and the callers then complete the stream instead of failing. On false
        // the callers notify the callback themselves, so each error reaches it once either way.
        val isExceptionInterceptorCode = mErrorInterceptorCodeList?.contains(bean.code) ?: false
        return if (bean.code == "O2052" || bean.code == "O2053") {
            callBack?.onException(bean)
            true
        } else if (isExceptionInterceptorCode || bean.code == "G1098") {
            callBack?.onException(bean)
            true
        } else {
            false
        }

    }

    /**
     * Subscribed on the Android main thread, so the callback runs there. Completing ends the
     * retried request silently, while erroring delivers the CustException downstream.
     */
    private fun catchException(bean: CustException, callBack: ExceptionCallBack?): Observable<String> {
        return Observable.create<String> { emitter ->
            try {
                if (!emitter.isDisposed) {
                    //处理通用异常
                    if (catchCommonsException(bean, callBack)) {
                        Log.d("catchException", "onComplete:$bean")
                        emitter.onComplete()
                    } else {
                        mExceptionCallBack?.onException(bean)
                        emitter.onError(bean)
                    }
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Receives CustExceptions that this handler reports, whether they were absorbed or passed on
     * as errors.
     */
    interface ExceptionCallBack {
        fun onException(bean: CustException)
    }

    /**
     * Notified at the start of each main token refresh, before the request is sent.
     */
    interface TokenRefreshCallBack {
        fun refresh()
    }

    companion object {
        /**
         * Held in the companion object, so one registration applies to every ExceptionRetryCatch
         * instance.
         */
        var mTokenRefreshCallBack: TokenRefreshCallBack? = null
    }
}
