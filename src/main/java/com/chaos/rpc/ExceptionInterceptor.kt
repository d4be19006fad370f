/*
 * An OkHttp interceptor that reads each HTTP 200 response body and, when its JSON rspCd field
 * reports an error, replaces the body with a Gson-serialized ErrorBean holding a code and a
 * display message. Codes G1098 and G1097 also report a VersionBean to the per-instance
 * UpdateCallBack. For other codes that are not "00000", the rspType rules run first and then the
 * data-array rule. The companion flag isChachExcptionMsg decides whether plain rspInf messages are
 * rewritten. Any parse failure in those branches leaves the original response untouched.
 */
package com.chaos.rpc

import com.chaos.rpc.bean.ErrorBean
import com.chaos.rpc.bean.VersionBean
import com.google.gson.Gson

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

import org.json.JSONObject

class ExceptionInterceptor : Interceptor {

    public override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        //只对状态码为200的做处理
        if (response?.code() != 200) return response!!
        val originalBody = response?.body()
        // The body is read from a clone of its buffer, so a response returned unchanged can still
        // be read downstream.
        val content: String = jsonToString(originalBody!!)

        // A cheap text check that runs before any JSON parsing. A body missing either key passes
        // through.
        if (!content.contains("rspCd") || !content.contains("rspInf")) return  response
        // A body that is not a JSON object, or has no string rspCd, is returned as received.
        val errCode = try { JSONObject(content).getString("rspCd") } catch (e: Exception) { return response }

        if(errCode == "G1098" || errCode == "G1097"){

            val errMsg: String = JSONObject(content).getString("rspInf")
            val version = JSONObject(content).getJSONObject("data").getString("version")
            val link = JSONObject(content).getJSONObject("data").getString("link")
            // For example, with rspInf "Please install {version}" and data.version "2.1", msg
            // becomes "Please install 2.1". The ErrorBean below still gets the raw errMsg.
            val msg = errMsg.replace("{version}",version)


            mUpdateCallBack?.update(VersionBean(link,msg,version,errCode))

            val errorBean = ErrorBean(errCode, errMsg)
            val json = Gson().toJson(errorBean)
            // The replacement body is labelled text/plain, so the response no longer has the
            // original Content-Type.
            val rb = ResponseBody.create(MediaType.parse("text/plain"), json)

            return response!!.newBuilder().body(rb).build()
        }


        if (errCode!="00000") {
            var errObj: JSONObject = JSONObject(content)

            //先去解析是否有rspType，有的话，需要拼装后在显示
            try {
                if (JSONObject(content).has("rspType")) {
                    if (errObj.getString("rspType") == "1") {
                        //获取返回的错误
                        val errorMsg: String = errObj.getString("rspInf")
                        //获取后台错误信息
                        val information: JSONObject = errObj.getJSONObject("data")
                        // Only the first name returned by names() is used. For example, with data
                        // {"limit":"5"} and rspInf "Max {limit}", desc becomes "Max 5".
                        var key = information.names().get(0).toString()
                        key = "{$key}"
                        val value=information.getString(information.names().get(0).toString())
                        val desc=errorMsg.replace(key,value)
                        //构造错误返回的Json对象
                        val errorBean = ErrorBean(errCode, desc)
                        val json = Gson().toJson(errorBean)
                        val rb = ResponseBody.create(MediaType.parse("text/plain"), json)

                        return response!!.newBuilder().body(rb).build()
                    } else {
                        // The flag is in the companion object, so setting it affects every
                        // instance.
                        if (isChachExcptionMsg) {
                            //获取返回的错误
                            val errorMsg: String = errObj.getString("rspInf")
                            //构造错误返回的Json对象
                            val errorBean = ErrorBean(errCode, errorMsg)
                            val json = Gson().toJson(errorBean)
                            val rb = ResponseBody.create(MediaType.parse("text/plain"), json)

                            return response!!.newBuilder().body(rb).build()
                        }
                    }
                }
            } catch (e: Exception) {
            }

            //先去解析是否有data,data存在data数组的情况下，需要拿0下标的对象中
            try {
                // getJSONArray throws when data is missing or is not an array. The catch then
                // leaves the original response.
                val jsonArray = JSONObject(content).getJSONArray("data")
                if (jsonArray != null) {
                    val jsonObjectData = jsonArray.get(0).toString()
                    val errorMsg = JSONObject(jsonObjectData).getString("rspInf")
                    // The inner code is read from "rspCode", not "rspCd".
                    val errorCode = JSONObject(jsonObjectData).getString("rspCode")
                    val errorBean = com.chaos.rpc.bean.ErrorBean(errorCode, errorMsg)
                    val json = Gson().toJson(errorBean)
                    val rb = ResponseBody.create(MediaType.parse("text/plain"), json)

                    return response!!.newBuilder().body(rb).build()
                }
            } catch (e: Exception) {

            }
        }


        // Reached for success codes and for error bodies that match no branch above.
        return response!!
    }

    interface UpdateCallBack {
        fun update(versionBean: VersionBean)
    }

    /**
     * Set per interceptor instance. Only the G1098/G1097 branch calls it.
     */
    var mUpdateCallBack: UpdateCallBack? = null

    fun setUpdateCallBack(updateCallBack: UpdateCallBack) {
        mUpdateCallBack = updateCallBack
    }

    companion object {
        /**
         * 是不是要拦截返回错误码的提示信息，进行修改显示内容，默认不拦截
         */
        var isChachExcptionMsg=false
    }


    @Throws(IOException::class)
    private fun jsonToString(responseBody: ResponseBody): String {
        // 获得返回包的source并request(Long.MAX_VALUE)
        // Buffer 是一个工具包
        val source: BufferedSource = responseBody.source()
        // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer before it
        // is read.
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer: Buffer = source.buffer()

        val type = responseBody.contentType()

        // Uses the charset from Content-Type when one is given, otherwise UTF-8.
        val charset: Charset = type?.charset(Charset.forName("UTF-8"))?:Charset.forName("UTF-8")

        return buffer.clone().readString(charset)
    }
}
