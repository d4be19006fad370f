package com.chaos.rpc.api

import com.chaos.net_utils.net.BaseErrorData
import com.chaos.net_utils.net.BaseResponse
import com.chaos.rpc.bean.BindingBean
import com.chaos.rpc.bean.LoginBean
import com.chaos.rpc.bean.RegisterBean
import com.chaos.rpc.bean.SmsBean
import com.chaos.rpc.bean.ThirdPartyInfoBean
import com.chaos.rpc.bean.UserInfoBean

import io.reactivex.Observable

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Login, register, password, SMS and user-info calls of LoginLoader. Every call is a POST of a
 * JSON body. The login/register paths are the ones LoginInterceptor4 watches to keep the login
 * state.
 */
interface LoginApi {

    /** 更新用户信息 */
    @POST("operator/info/modify.do")
    fun updateUserInfo(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 获取用户信息 */
    @POST("operator/info/get.do")
    fun getUserInfo(@Body body: RequestBody): Observable<BaseResponse<UserInfoBean>>

    /** 获取用户信息; needs a Deferred call adapter on the Retrofit instance */
    @POST("operator/info/get.do")
    fun getUserInfoDeferredAsync(@Body body: RequestBody): Deferred<BaseResponse<UserInfoBean>>

    /** 获取用户信息 (suspending) */
    @POST("operator/info/get.do")
    suspend fun getUserInfoSuspend(@Body body: RequestBody): BaseResponse<UserInfoBean>

    /** 登出 */
    @POST("operator/login/logout.do")
    fun loginOut(@Body body: RequestBody): Observable<BaseResponse<String?>>

    /** 密码登录 */
    @POST("operator/login/password.do")
    fun loginWithPsw(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 设置登录密码 */
    @POST("operator/login/password/set.do")
    fun setLoginPsw(@Body body: RequestBody): Observable<BaseResponse<Map<String, String>>>

    /** 第三方登录 */
    @POST("operator/login/authLogin.do")
    fun loginWithSocialMedia(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 绑定第三方账号: 注册新账号 */
    @POST("operator/register/bind.do")
    fun bindingWithRegister(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 绑定第三方账号: 用已有账号的密码认证 */
    @POST("operator/register/password/auth/bind.do")
    fun bindingWithAccount(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 绑定第三方账号: 设置新密码, 激活账号 */
    @POST("operator/register/active/bind.do")
    fun bindingWithPsw(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 第三方账号是否已绑定 */
    @POST("operator/third/bind/query.do")
    fun isBindingWithSocialMedia(@Body body: RequestBody): Observable<BaseResponse<BindingBean>>

    /** 已登录状态下绑定第三方账号 */
    @POST("operator/third/bind.do")
    fun binding(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 手机号是否已注册 */
    @POST("operator/register/query.do")
    fun accountIsRegisterWithPhone(@Body body: RequestBody): Observable<BaseResponse<RegisterBean>>

    /** 发送短信验证码 */
    @POST("operator/sms/send.do")
    fun sendCode(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 校验短信验证码 */
    @POST("operator/sms/verify.do")
    fun verificationCode(@Body body: RequestBody): Observable<BaseResponse<SmsBean>>

    /** 短信语音验证码 */
    @POST("operator/sms/voice/send.do")
    fun sendSmsVoip(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 重置密码 (with the ticket of a verified SMS code) */
    @POST("operator/password/reset.do")
    fun resetPsw(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 修改密码 */
    @POST("operator/password/update.do")
    fun updatePsw(@Body body: RequestBody): Observable<BaseResponse<BaseErrorData>>

    /** 设置密码 (with the ticket of a verified SMS code) */
    @POST("operator/password/set.do")
    fun setPsw(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 使开户用户完成注册 */
    @POST("operator/register/register.do")
    fun registered(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 发送登录短信验证码 */
    @POST("operator/login/sms/send.do")
    fun sendLoginSms(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 短信验证码登录 */
    @POST("operator/login/smsLogin.do")
    fun smsLogin(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 发送登录语音验证码 */
    @POST("operator/login/sms/voice/send.do")
    fun sendLoginSmsVoiceOtp(@Body body: RequestBody): Observable<BaseResponse<String>>

    /** 检查登录密码 */
    @POST("operator/password/check.do")
    fun checkPassword(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 设置登录密码, 无需校验老密码 */
    @POST("operator/password/login/set.do")
    fun setLoginPwd(@Body body: RequestBody): Observable<BaseResponse<LoginBean>>

    /** 通过code获取第三方用户信息 */
    @POST("operator/third/userInfo/query.do")
    fun queryUserInfo(@Body body: RequestBody): Observable<BaseResponse<ThirdPartyInfoBean>>
}
