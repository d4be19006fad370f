package com.chaos.rpc.api

import com.chaos.net_utils.net.BaseResponse
import com.chaos.rpc.bean.AppUpdateBean
import com.chaos.rpc.bean.BlueAndGreenBean
import com.chaos.rpc.bean.EncryptFactorBean
import com.chaos.rpc.bean.MultipleFileResultBean
import com.chaos.rpc.bean.OpenWebBean
import com.chaos.rpc.bean.TokenBean
import com.chaos.rpc.bean.TranslationBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Gateway calls shared by all loaders (BaseLoader). Every call is a POST of a JSON body, except
 * the file upload (multipart). Paths are relative to the gateway base URL.
 */
interface BaseApi {

    /** 检查更新 */
    @POST("app/config/get.do")
    fun checkAppUpdate(@Body body: RequestBody): Observable<BaseResponse<AppUpdateBean>>

    /** 获取密钥因子 (RSA public key and its index) */
    @POST("operator/login/encryption/factor.do")
    fun getTransferKeys(@Body body: RequestBody): Observable<BaseResponse<EncryptFactorBean>>

    /** 创建上传文件的ticket */
    @POST("authcenter/apply/ticket.do")
    fun creatTicket(@Body body: RequestBody): Observable<BaseResponse<TokenBean>>

    /** 多文件上传; the header interceptor sends it to the file server */
    @POST("file-service/file/batch-upload.do")
    fun uploadPhotos(@Body body: MultipartBody): Observable<BaseResponse<MultipleFileResultBean>>

    /** open web 网关; the header interceptor sends it to the open-web server */
    @POST("open_web/gateway.do")
    fun openWeb(@Body body: RequestBody): Observable<BaseResponse<OpenWebBean>>

    /** 翻译 */
    @POST("translation/translate.do")
    fun translation(@Body body: RequestBody): Observable<BaseResponse<TranslationBean>>

    /** 蓝绿查询 */
    @POST("app/blueGreen/query.do")
    fun blueAndGreenQuery(@Body body: RequestBody): Observable<BaseResponse<BlueAndGreenBean>>
}
