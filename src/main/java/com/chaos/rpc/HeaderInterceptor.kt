/*
 * Rewrites each outgoing request before it is sent. It adds client identity, session and signature
 * headers, then moves the request onto a base host chosen from the URL or from body parameters.
 * intercept reads the body as a JSON map, builds a request time, computes the md5 and sign values
 * around the two keys it adds, and forwards the original body unchanged. setLang and
 * changeDeviceInfo alter state that every later request through the same instance reads.
 */
package com.chaos.rpc

import android.util.Log

import com.chaos.rpc.constant.SignType
import com.chaos.rpc.utils.GlobalVarUtils
import com.chaos.rpc.utils.SignUtils
import com.chaos.rpc.utils.ViPaySignUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.regex.Pattern

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response

import okio.Buffer

import org.json.JSONObject

/**
 * deviceInfo must be a JSON object with string fields brand and model, because getPhoneModel
 * parses it on every request.
 */
class HeaderInterceptor(appNo: String, appId: String, projectName: String, channel: String, appVersion: String, lang: String, deviceId: String, deviceInfo: String, oSVersion: String) : Interceptor {

    private var mProjectName: String = projectName
    private var mAppId: String = appId
    private var mAppNo: String = appNo
    private var mChannel: String = channel
    private var mAppVersion: String = appVersion
    private var mLang: String = lang
    private var mDeviceId: String = deviceId
    private var mOsVersion: String = oSVersion
    private var mDeviceInfo: String = deviceInfo
    /**
     * This pattern gives 14 digits, and intercept appends four random digits, so the request time
     * has 18 characters.
     */
    private var DATE_FORMAT_yyyymmddhhmmss: String = "yyyyMMddHHmmss"
    private var mPhoneModel: String = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()

        // User-Agent:WOWNOW/正式版本号(Android)
        val userAgent = "WOWNOW/" + mAppVersion + " (Android)"

        builder.header("User-Agent", userAgent)

        val buffer = Buffer()//用于读取参数
        val body = request.body()
        var params: MutableMap<String, Any>?
        if (body is MultipartBody) {
            // Only the first part is read as the JSON parameter map; any other parts are not
            // inspected.
            body.part(0).body()!!.writeTo(buffer)
            val oldParamsJson = buffer.readUtf8()
            // Gson returns null for an empty body, and the null check below then supplies an empty
            // map.
            params = Gson().fromJson(oldParamsJson ?: "", object : TypeToken<Map<String, Any>>() {}.type)
            Log.d("intercept", "MultipartBody---params:" + oldParamsJson)
        } else if (body != null) {
            body.writeTo(buffer)
            val oldParamsJson = buffer.readUtf8()
            params = Gson().fromJson(oldParamsJson ?: "", object : TypeToken<Map<String, Any>>() {}.type)
        } else {
            params = null
        }

        // nextInt(9999) yields 0 to 9998, padded to four digits, so 7 becomes 0007.
        var randNumStr = String.format("%04d", Random().nextInt(9999))
        var mTimeStr = SimpleDateFormat(this.DATE_FORMAT_yyyymmddhhmmss).format(Date(System.currentTimeMillis()))
        mTimeStr += randNumStr

        if (params == null) {
            params = HashMap<String, Any>()
        }

        val url = request.url().url().toString();

        //  设置token
        //替换为viPay的token uid
        var token = GlobalVarUtils.accessTokenViPay

        var uid :String = GlobalVarUtils.accessTokenViPay

        var refreshTokenViPay = GlobalVarUtils.refreshTokenViPay

        // The token-exchange call carries no session: all three values are blanked, so md5,
        // tokenId and sessionKey are built from empty strings.
        if (url.contains("login/exchangeToken.do")) {
            refreshTokenViPay = ""
            uid = ""
            token = ""
        }

        // This runs before requestTm and deviceId are added, so md5 covers only the caller's
        // fields and the refresh token, while sign below also covers the two added keys.
        val md5 = ViPaySignUtils.getSignMd5(params, refreshTokenViPay)
        params.put("requestTm", mTimeStr)
        params.put("deviceId", mDeviceId)

        // The keys added to params only feed the sign header; the body that is sent is the
        // untouched original passed to method().
        builder.header("requestTm", mTimeStr)
                .header("termTyp", "ANDROID")
                .header("deviceId", mDeviceId)
                .header("phoneModel", getPhoneModel())
                .header("signVer", "1.0")
                .header("sign", SignUtils.getSignResult(SignType.md5, "chaos", params))
                .header("Accept-Language", mLang)

                .header("appVersion", mAppVersion)
                .header("channel", mChannel)
                .header("appid", mAppId)
                .header("appNo", mAppNo)
                .header("projectName", mProjectName)


                .header("tokenId", uid)
                .header("sessionKey", token)
                .header("md5", md5)
                .header("osVersion", mOsVersion)
                .header("accessToken", GlobalVarUtils.accessToken)
                .method(request.method(), request.body())


        //header-end


        val httpUrl:HttpUrl?
        val lkBaseUrl   = "lkRequestBaseUrl"
        // A body key lkRequestBaseUrl whose value starts with http redirects this one request and
        // outranks every path rule below.
        var needReplaceBaseUrl = (params.containsKey(lkBaseUrl) && params.get(lkBaseUrl).toString().startsWith("http"))
        if (needReplaceBaseUrl) {
            httpUrl = HttpUrl.parse(params.get(lkBaseUrl).toString())
        }else if (url.contains("file-service/file/batch-upload.do")) {
            // Batch uploads skip the host rewrite: the whole URL becomes the file server base plus
            // the fixed path, and the request proceeds immediately.
            val realUrl = RpcService.getInstance().getmBaseFileServerUrl() + "file-service/file/batch-upload.do"
            builder.url(realUrl)
            return chain.proceed(builder.build())
        }else if (url.startsWith("https://fileserver")){
            httpUrl = HttpUrl.parse(RpcService.getInstance().getmBaseFileServerUrl())
        }else if (url.contains("open_web/gateway.do")) {
            httpUrl = HttpUrl.parse(RpcService.getInstance().getmBaseOpenWebServerUrl())
        } else {
            httpUrl = HttpUrl.parse(RpcService.getInstance().getmBaseServerUrl())
        }



        //修改host
        val urlOld = request.url()
        // Only scheme, host and port come from the chosen base, and the original path and query
        // are kept; the base must parse, or the !! throws.
        var urlNew = urlOld.newBuilder()
                .scheme(httpUrl!!.scheme())
                .host(httpUrl!!.host())
                .port(httpUrl!!.port())
                .build()


        try {
             // 使用时注意截图去掉gateway_web
            if (url.contains("open_web/gateway.do") && urlNew.pathSegments().size > 1 && urlNew.pathSegments().get(0) == "gateway_web") {
                urlNew = urlOld.newBuilder()
                        .scheme(httpUrl!!.scheme())
                        .host(httpUrl!!.host())
                        .port(httpUrl!!.port())
                        .removePathSegment(0)
                        .build()
            }
        }catch (e: Exception) {

        }
        // Request.Builder.url returns the same builder, so urlNewBuilder still carries every
        // header set above.
        val urlNewBuilder = builder.url(urlNew)
        if (params.containsKey("pathSegments")) {
            val urlBefore = urlNew.url().toString()
            Log.d("HeaderInterceptor", "urlNew---before:" + urlBefore)
            // This is a plain text replacement on the whole URL string, so every occurrence of
            // gateway_web is swapped for the pathSegments value.
            urlNewBuilder.url(urlBefore.replace("gateway_web", params.get("pathSegments").toString()))
            Log.d("HeaderInterceptor", "urlNew---after:" + urlNewBuilder.build().url())
        }
        return chain.proceed(urlNewBuilder.build())
    }


    /**
     * Percent-encodes, as UTF-8, each character in the range U+4E00 to U+9FA5. groupCount is 0
     * here, so each loop handles just the matched character, and every copy of it is replaced at
     * once.
     */
    private fun covert(string: String): String {
        var string = string
        val pattern = Pattern.compile("[\u4E00-\u9FA5]")
        val matcher = pattern.matcher(string)
        while (matcher.find()) {
            for (k in 0..matcher.groupCount()) {
                val c = matcher.group(k)
                string = string.replace(c, URLEncoder.encode(c, "utf-8"))
            }
        }
        return string
    }

    /**
     * Returns the stored device info for login, logout, registration, binding and token-refresh
     * paths, and an empty string otherwise.
     */
    fun deviceInfoForUrl(url: String): String {
        if (url.contains("operator/login/password.do") ||
                url.contains("operator/login/logout.do") ||
                url.contains("operator/login/authLogin.do") ||
                url.contains("operator/register/register.do") ||
                url.contains("operator/register/bind.do") ||
                url.contains("operator/register/active/bind.do") ||
                url.contains("operator/register/password/auth/bind.do") ||
                url.contains("authcenter/token/refresh.do")) {
            return mDeviceInfo
        }
        return ""
    }

    fun getPhoneModel(): String {
        if (mPhoneModel != "") {
            return mPhoneModel
        }

        // Joins brand and model with a space, so brand A and model B give "A B". A missing key or
        // non-JSON text throws JSONException out of intercept.
        return JSONObject(mDeviceInfo).getString("brand") + " " + JSONObject(mDeviceInfo).getString("model")
    }

    /**
     * Sets the Accept-Language value used by every later request.
     */
    fun setLang(lang: String) {
        mLang = lang
    }

    /**
     * Replaces the JSON that getPhoneModel parses, so the next phoneModel header reflects it.
     */
    fun changeDeviceInfo(info: String) {
        mDeviceInfo = info
    }
}
