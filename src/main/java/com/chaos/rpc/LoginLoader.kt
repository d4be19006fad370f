/*
 * Wraps the account endpoints of LoginApi as RxJava Observables, plus one Deferred and one suspend
 * variant: password, SMS and social-media login, account binding, registration, password changes
 * and user-profile calls. Each call builds a HashMap request body and passes the Retrofit call
 * through observe. Password-bearing calls first chain on getTransferKeys with flatMap, RSA-encrypt
 * the password with the returned Base64 public key and send the returned index beside it, so the
 * real request starts only after the key response arrives. Session state lives in GlobalVarUtils:
 * saveLoginBean writes it, clearLoginBean blanks it and isLogin reads it. The profile calls read
 * operatorNo from there, so they depend on saveLoginBean having run first.
 */
package com.chaos.rpc

import com.chaos.net_utils.net.BaseErrorData
import com.chaos.net_utils.net.BaseResponse
import com.chaos.net_utils.net.RetrofitManager
import com.chaos.net_utils.scheduler.CustException
import com.chaos.rpc.api.LoginApi
import com.chaos.rpc.bean.BindingBean
import com.chaos.rpc.bean.EncryptFactorBean
import com.chaos.rpc.bean.LoginBean
import com.chaos.rpc.bean.RegisterBean
import com.chaos.rpc.bean.SmsBean
import com.chaos.rpc.bean.ThirdPartyInfoBean
import com.chaos.rpc.bean.UserInfoBean
import com.chaos.rpc.utils.Base64Utils
import com.chaos.rpc.utils.GlobalVarUtils
import com.chaos.rpc.utils.RsaUtils
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException

import kotlinx.coroutines.Deferred

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONException

/**
 * The private constructor forces callers through getInstance, so the service proxy and the two
 * channel strings exist once and are shared by every caller.
 */
class LoginLoader private constructor():BaseLoader(){  //单例模式
    /**
     * The Retrofit proxy is created once when the singleton is built, and every request in the
     * class goes through it.
     */
    private var service:LoginApi = RetrofitManager.getService(LoginApi::class.java)

    //第三方登录后台 渠道 FB
    var API_SOCIALMEDIA_FB = "FACEBOOK"

    //第三方登录后台 渠道 WECHAT
    var API_SOCIALMEDIA_WECHAT = "APP_WECHAT"

    //第三方登录类型
    enum class SocialMedia{
        /**
         * Only two members exist; both converters below treat anything that is not WECHAT as FB.
         */
        FB,WECHAT
    }

    //短信认证模块，第三方登录绑定账号，第三方登录设置密码
    enum class BINDING_TYEP{
        /**
         * bindingSocialMedia uses this value to choose the endpoint: REGISTER goes to
         * bindingWithRegister, ACCOUNT to bindingWithAccount and PSW to bindingWithPsw.
         */
        REGISTER,//使用注册的方式绑定账号
        ACCOUNT,//使用登录已有的方式绑定账号
        PSW//使用输入用户新密码的方式,新增账号,发送短信验证码
    }

    //短信验证码所属业务
    enum class SMSCODE_TYEP{
        /**
         * sendCode, verificationCode and sendSmsVoip translate each member into the same biz
         * string; for example, PSW becomes RESET_PASSWORD and ACTIVE_THIRD becomes THIRD_ACTIVE.
         */
        REGISTER,//注册
        REGISTER_THIRD,//第三方注册
        PSW,//修改密码(忘记密码也在此处)
        ACTIVE,//激活
        ACTIVE_THIRD,//第三方绑定->激活账号
        ADDRESS_MOBILE_SMS//地址绑定
    }

    //SocialMedia类型转换成API所需要的字串
    fun changeSMEnumToAPI(type:SocialMedia):String{
        // The var fields are read at call time, so reassigning API_SOCIALMEDIA_WECHAT changes the
        // channel string that is sent.
        return if (SocialMedia.WECHAT == type){
            API_SOCIALMEDIA_WECHAT
        }else{
            API_SOCIALMEDIA_FB
        }
    }

    //API所需要的字串转换成SocialMedia
    fun changeSMAPIToEnum(type:String):SocialMedia{
        // The comparison is exact and case-sensitive, so a differently cased or unknown channel
        // string falls through to FB.
        return if (API_SOCIALMEDIA_WECHAT == type){
            SocialMedia.WECHAT
        }else{
            SocialMedia.FB
        }
    }

    //判断用户是否已经登录 true：已经登录
    fun isLogin() :Boolean{
        // Only loginName is checked; the tokens are not inspected, so any cached non-empty name
        // counts as logged in.
        return GlobalVarUtils.loginName != ""
    }

    //清空用户登录相关的cache数据
    fun clearLoginBean(){
        // Blanks the four fields that saveLoginBean sets individually; the stored loginBean JSON
        // and operatorType are not touched here.
        GlobalVarUtils.loginName = ""
        GlobalVarUtils.refreshToken = ""
        GlobalVarUtils.accessToken = ""
        GlobalVarUtils.operatorNo = ""
    }

    //保存登录后的cache数据
    fun saveLoginBean(bean: LoginBean){
        GlobalVarUtils.loginName = bean.loginName
        GlobalVarUtils.refreshToken = bean.refreshToken
        GlobalVarUtils.accessToken = bean.accessToken
        GlobalVarUtils.operatorNo = bean.operatorNo
        // The whole bean is also kept as Gson JSON, next to the separate fields written above.
        GlobalVarUtils.loginBean = Gson().toJson(bean)
        // operatorType is replaced only when the bean carries a non-null, non-empty value; a bean
        // with an empty operatorType keeps the previously stored one.
        if (bean.operatorType != null && "" != bean.operatorType){
            GlobalVarUtils.operatorType = bean.operatorType
        }
    }

    companion object {
        /**
         * Volatile makes the write of instance visible to other threads, so the unlocked first
         * null check in getInstance cannot see a stale null forever.
         */
        @Volatile private var instance: LoginLoader? = null
        fun getInstance()=
            instance?: synchronized(this) {
                // This second null check runs under the lock, so two threads that both passed the
                // first check still create only one LoginLoader.
                instance?:LoginLoader().also { instance = it }
            }
    }

    /**
     * Used only by login. onSuc declares checked crypto and JSON exceptions so that Java
     * implementations may throw them.
     */
    interface ResultCallBack{
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class,
            InvalidKeySpecException::class, JSONException::class)
        fun onSuc(bean: LoginBean)
        /**
         * Receives CustException.msg when that type is thrown, and otherwise Throwable.message,
         * which can be null.
         */
        fun onFail(msg:String?)
        /**
         * Runs only after the Observable completes normally. RxJava ends a stream with either an
         * error or a completion, so it never follows onFail.
         */
        fun onComplete()
    }

    //更新用户信息
    fun updateUserInfo(userInfo: UserInfoBean) : Observable<BaseResponse<String>> {
        // Values are nullable Any, because the bean fields are copied in as they are.
        val map = HashMap<String,Any?>()
        map["operatorNo"] = GlobalVarUtils.operatorNo
        // An empty string means the field is left out. A bean with only gender set sends just
        // operatorNo and gender.
        if ( "" != userInfo.birthday){
            map.put("birthday",userInfo.birthday)
        }
        if ("" != userInfo.gender){
            map.put("gender",userInfo.gender)
        }
        if ("" != userInfo.nickName){
            // The JSON key is lowercase nickname, while the bean property is nickName.
            map.put("nickname",userInfo.nickName)
        }
        if ("" != userInfo.headURL){
            map.put("headURL",userInfo.headURL)
        }
        if ("" != userInfo.mobile){
            map.put("mobile",userInfo.mobile)
        }
        if ("" != userInfo.email){
            map.put("email",userInfo.email)
        }
        if ("" != userInfo.profession){
            map.put("profession",userInfo.profession)
        }
        if ("" != userInfo.education){
            map.put("education",userInfo.education)
        }
        // The server answer arrives as a BaseResponse whose data is a String.
        return observe(service.updateUserInfo(setBody(map)))
    }

    //获取用户信息
    fun getUserInfo(): Observable<BaseResponse<UserInfoBean>>  {
        val map = HashMap<String,Any>()
        // operatorNo comes from the cached login, so this call needs saveLoginBean to have stored
        // a value first.
        map["operatorNo"] = GlobalVarUtils.operatorNo
        return observe(service.getUserInfo(setBody(map)))
    }

    //登出后台接口
    fun loginOut() :Observable<BaseResponse<String?>>{
        val map = HashMap<String,Any>()
        // Only deviceInfo is sent. The local session in GlobalVarUtils is not cleared here;
        // clearLoginBean does that.
        map["deviceInfo"] = deviceInfoJson()
        return observe(service.loginOut(setBody(map)))
    }

    fun login(loginName:String,psw:String,callback: LoginLoader.ResultCallBack){
        // The Disposable returned by subscribe is discarded, so this request cannot be cancelled
        // from here. In RxJava's lambda observer, an exception thrown by onSuc is routed to the
        // error lambda, which ends up in onFail.
        getInstance().loginWithPsw(loginName,psw).subscribe ({ response ->
            callback.onSuc(response.data)
        }, { e ->
            if (e is CustException) {
                // CustException carries its own msg field, which is preferred over the generic
                // message.
                callback.onFail(e.msg)
            } else {
                callback.onFail(e.message)
            }
        }, {
            callback.onComplete()
        })
    }

    //登录
    fun loginWithPsw(loginName:String, psw:String): Observable<BaseResponse<LoginBean>> {
        // flatMap sends the login only after the transfer-key response arrives. An exception
        // thrown inside the lambda, such as a bad key, reaches the subscriber as onError.
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>, ObservableSource<BaseResponse<LoginBean>>>
        { response ->
            var map = HashMap<String, Any>()
            map["loginName"] = loginName
            // The plain password is encoded as UTF-8 bytes, Kotlin's default for toByteArray, then
            // RSA-encrypted with the decoded Base64 public key.
            map["password"] = RsaUtils.encryptDataStr(psw.toByteArray(),
                RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            // The index from the same key response travels with the ciphertext; both must come
            // from one getTransferKeys emission.
            map["index"] = response.data.index
            map["deviceInfo"] = deviceInfoJson()
            // riskToken is added only when it is non-null and non-empty; otherwise the key is
            // omitted entirely.
            val riskToken: String? = RpcService.getInstance().mSecToken
            if (!riskToken.isNullOrEmpty()) {
                map["riskToken"] = riskToken
            }
            // The body is built here directly from Gson JSON with a UTF-8 JSON media type, instead
            // of through setBody.
            var body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
            observe(service.loginWithPsw(body))
        })
    }

    //设置登录密码
    fun setLoginPsw(loginName:String,psw:String) : Observable<BaseResponse<Map<String,String>>>{
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>, ObservableSource<BaseResponse<Map<String,String>>>>
        { response ->
            var map = HashMap<String, Any>()
            map["loginName"] = loginName
            // Unlike loginWithPsw, neither deviceInfo nor riskToken is sent here.
            map["password"] = RsaUtils.encryptDataStr(psw.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["index"] = response.data.index
            var body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
            observe(service.setLoginPsw(body))
        })
    }

    //第三方登录
    fun loginWithSocialMedia(channel:String,thirdToken:String) : Observable<BaseResponse<LoginBean>>{
        val map = HashMap<String,Any>()
        map["channel"] = channel
        map["thirdToken"] = thirdToken
        map["deviceInfo"] = deviceInfoJson()
        val riskToken = RpcService.getInstance().mSecToken
        if (!riskToken.isNullOrEmpty()){
            map["riskToken"] = riskToken
        }
        return observe(service.loginWithSocialMedia(setBody(map)))
    }

    //绑定第三方账号
    fun bindingSocialMedia(smType:SocialMedia, type:BINDING_TYEP, apiTicket:String, thirdToken:String, psw:String,phone:String,thirdUserName:String,agreementNo:String)
            : Observable<BaseResponse<LoginBean>>{
        // An empty psw skips the key fetch and sends no password or index. Any other value goes
        // through getTransferKeys and adds both.
        return if("" == psw){
            val map = HashMap<String,Any>()
            map["channel"] = changeSMEnumToAPI(smType)
            map["agreementNo"] = agreementNo
            map["loginName"] = phone
            map["thirdToken"] = thirdToken
            map["thirdUserName"] = thirdUserName
            // The when covers all three BINDING_TYEP values, so it always produces an Observable
            // for the return.
            when(type){
                BINDING_TYEP.REGISTER -> {
                    map["apiTicket"] = apiTicket
                    map["deviceInfo"] = deviceInfoJson()
                    val riskToken = RpcService.getInstance().mSecToken
                    if (!riskToken.isNullOrEmpty()){
                        map["riskToken"] = riskToken
                    }
                    observe(service.bindingWithRegister(setBody(map)))
                }
                BINDING_TYEP.ACCOUNT -> {
                    map["apiTicket"] = apiTicket
                    map["deviceInfo"] = deviceInfoJson()
                    val riskToken = RpcService.getInstance().mSecToken
                    if (!riskToken.isNullOrEmpty()){
                        map["riskToken"] = riskToken
                    }
                    observe(service.bindingWithAccount(setBody(map)))
                }
                // PSW binding sends neither apiTicket nor riskToken, only the shared fields plus
                // deviceInfo.
                BINDING_TYEP.PSW -> {
                    map["deviceInfo"] = deviceInfoJson()
                    observe(service.bindingWithPsw(setBody(map)))
                }
            }
        }else{
            // Builds the same fields as the empty-password branch, plus the encrypted password and
            // its key index.
            getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>, ObservableSource<BaseResponse<LoginBean>>> { response ->
                val map = HashMap<String,Any>()
                map["channel"] = changeSMEnumToAPI(smType)
                map["agreementNo"] = agreementNo
                map["loginName"] = phone
                map["thirdToken"] = thirdToken
                map["thirdUserName"] = thirdUserName
                map["password"] = RsaUtils.encryptDataStr(psw.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
                map["index"] = response.data.index
                when (type) {
                    BINDING_TYEP.REGISTER -> {
                        map["apiTicket"] = apiTicket
                        map["deviceInfo"] = deviceInfoJson()
                        val riskToken = RpcService.getInstance().mSecToken
                        if (!riskToken.isNullOrEmpty()) {
                            map["riskToken"] = riskToken
                        }
                        observe(service.bindingWithRegister(setBody(map)))
                    }
                    BINDING_TYEP.ACCOUNT -> {
                        map["apiTicket"] = apiTicket
                        map["deviceInfo"] = deviceInfoJson()
                        val riskToken = RpcService.getInstance().mSecToken
                        if (!riskToken.isNullOrEmpty()) {
                            map["riskToken"] = riskToken
                        }
                        observe(service.bindingWithAccount(setBody(map)))
                    }
                    BINDING_TYEP.PSW -> {
                        map["deviceInfo"] = deviceInfoJson()
                        observe(service.bindingWithPsw(setBody(map)))
                    }
                }
            })
        }
    }

    //判断第三方账号是否已绑定
    fun isBindingWithSocialMedia(type:SocialMedia,uuid: String) : Observable<BaseResponse<BindingBean>>{
        val map = HashMap<String,Any>()
        // The enum is converted to the API channel string before sending.
        map["channel"] = changeSMEnumToAPI(type)
        map["userId"] = uuid
        return observe(service.isBindingWithSocialMedia(setBody(map)))
    }

    //已登录状态下绑定第三方账号
    fun binding (type:SocialMedia,thirdToken:String,thirdUserName:String) : Observable<BaseResponse<String>>{
        // Only the channel and the third-party token and name are sent; no loginName or operatorNo
        // is added.
        val map = HashMap<String,Any>()
        map["channel"] = changeSMEnumToAPI(type)
        map["thirdToken"] = thirdToken
        map["thirdUserName"] = thirdUserName
        return observe(service.binding(setBody(map)))
    }

    //判断手机号用户是否注册
    fun accountIsRegisterWithPhone(phone:String) : Observable<BaseResponse<RegisterBean>>{
        val map = HashMap<String,Any>()
        // The phone number is sent under the loginName key.
        map["loginName"] = phone
        return observe(service.accountIsRegisterWithPhone(setBody(map)))
    }

    //发送短信验证码
    fun sendCode(type:SMSCODE_TYEP,loginName:String) : Observable<BaseResponse<String>>{
        val map = HashMap<String,Any>()
        map["loginName"] = loginName
        // Each case sets biz and calls sendCode. For example, REGISTER_THIRD sends biz
        // THIRD_REGISTER together with loginName.
        return when (type){
            SMSCODE_TYEP.REGISTER ->{
                map["biz"] = "REGISTER"
                observe(service.sendCode(setBody(map)))
            }
            SMSCODE_TYEP.REGISTER_THIRD ->{
                map["biz"] = "THIRD_REGISTER"
                observe(service.sendCode(setBody(map)))
            }
            SMSCODE_TYEP.PSW -> {
                map["biz"] = "RESET_PASSWORD"
                observe(service.sendCode(setBody(map)))
            }
            SMSCODE_TYEP.ACTIVE -> {
                map["biz"] = "ACTIVE"
                observe(service.sendCode(setBody(map)))
            }
            SMSCODE_TYEP.ACTIVE_THIRD -> {
                map["biz"] = "THIRD_ACTIVE"
                observe(service.sendCode(setBody(map)))
            }
            SMSCODE_TYEP.ADDRESS_MOBILE_SMS -> {
                map["biz"] = "ADDRESS_MOBILE_SMS"
                observe(service.sendCode(setBody(map)))
            }
            else -> { throw NullPointerException() }
        }
    }

    //校验短信验证码
    fun verificationCode(type:SMSCODE_TYEP,phone:String,code:String) : Observable<BaseResponse<SmsBean>>{
        val map = HashMap<String,Any>()
        // The biz mapping must match the one in sendCode for the same SMS type, so a code sent for
        // PSW is verified with RESET_PASSWORD.
        map["code"] = code
        map["loginName"] = phone
        return when (type){
            SMSCODE_TYEP.REGISTER ->{
                map["biz"] = "REGISTER"
                observe(service.verificationCode(setBody(map)))
            }
            SMSCODE_TYEP.REGISTER_THIRD ->{
                map["biz"] = "THIRD_REGISTER"
                observe(service.verificationCode(setBody(map)))
            }
            SMSCODE_TYEP.PSW -> {
                map["biz"] = "RESET_PASSWORD"
                observe(service.verificationCode(setBody(map)))
            }
            SMSCODE_TYEP.ACTIVE -> {
                map["biz"] = "ACTIVE"
                observe(service.verificationCode(setBody(map)))
            }
            SMSCODE_TYEP.ACTIVE_THIRD -> {
                map["biz"] = "THIRD_ACTIVE"
                observe(service.verificationCode(setBody(map)))
            }
            SMSCODE_TYEP.ADDRESS_MOBILE_SMS -> {
                map["biz"] = "ADDRESS_MOBILE_SMS"
                observe(service.verificationCode(setBody(map)))
            }
            else -> { throw NullPointerException() }
        }
    }

    //重置密码
    fun resetPsw(phone:String,psw:String,apiTicket:String) : Observable<BaseResponse<String>>{
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>, ObservableSource<BaseResponse<String>>> { response ->
            val map = HashMap<String,Any>()
            // The apiTicket parameter is passed through unchanged beside the encrypted password.
            map["password"] = RsaUtils.encryptDataStr(psw.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["index"] = response.data.index
            map["loginName"] = phone
            map["apiTicket"] = apiTicket
            observe(service.resetPsw(setBody(map)))
        })
    }

    //修改密码
    fun updatePsw(oldPwd:String,newPwd:String,operatorNo:String) : Observable<BaseResponse<BaseErrorData>>{
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>, ObservableSource<BaseResponse<BaseErrorData>>> { response ->
            val map = HashMap<String,Any?>()
            // Both passwords are encrypted with the same public key, so a single index covers
            // both.
            map["newPwd"] = RsaUtils.encryptDataStr(newPwd.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["oldPwd"] = RsaUtils.encryptDataStr(oldPwd.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["index"] = response.data.index
            // operatorNo is taken from the parameter here, not from GlobalVarUtils.
            map["operatorNo"] = operatorNo
            observe(service.updatePsw(setBody(map)))
        })
    }

    //设置密码
    fun setPsw(phone:String,psw:String,apiTicket:String) : Observable<BaseResponse<String>>{
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>,ObservableSource<BaseResponse<String>>> { response ->
            val map = HashMap<String,String>()
            map["password"] = RsaUtils.encryptDataStr(psw.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["index"] = response.data.index
            map["loginName"] = phone
            map["apiTicket"] = apiTicket
            observe(service.setPsw(setBody(map)))
        })
    }

    //使开户用户完成注册
    fun registered(password:String,agreementNo:String,loginName:String,accessToken:String) : Observable<BaseResponse<LoginBean>>{
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>,ObservableSource<BaseResponse<LoginBean>>>{response ->
            val map = HashMap<String,Any>()
            map["password"] = RsaUtils.encryptDataStr(password.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["index"] = response.data.index
            map["agreementNo"] = agreementNo
            map["loginName"] = loginName
            // The accessToken parameter is sent under the apiTicket key.
            map["apiTicket"] = accessToken
            map["deviceInfo"] = deviceInfoJson()
            observe(service.registered(setBody(map)))
        })
    }
    //发送登录短信验证码
    fun sendLoginSms(mobile:String) : Observable<BaseResponse<String>>{
        val map = HashMap<String,Any>()
        // This endpoint uses the mobile key, not the loginName key that sendCode uses.
        map["mobile"] = mobile
        return observe(service.sendLoginSms(setBody(map)))
    }
    //语音验证码
    fun sendLoginSmsVoiceOtp(mobile:String) : Observable<BaseResponse<String>>{
        val map = HashMap<String,Any>()
        map["mobile"] = mobile
        return observe(service.sendLoginSmsVoiceOtp(setBody(map)))
    }

    //获取短信语音验证码
    fun sendSmsVoip(type:SMSCODE_TYEP,mobile:String): Observable<BaseResponse<String>>? {
        // Uses the same biz mapping as sendCode but calls sendSmsVoip. The return type is
        // nullable, so callers must allow for null.
        val map = HashMap<String,Any>()
        map["loginName"] = mobile
        return when (type){
            SMSCODE_TYEP.REGISTER ->{
                map["biz"] = "REGISTER"
                observe(service.sendSmsVoip(setBody(map)))
            }
            SMSCODE_TYEP.REGISTER_THIRD ->{
                map["biz"] = "THIRD_REGISTER"
                observe(service.sendSmsVoip(setBody(map)))
            }
            SMSCODE_TYEP.PSW -> {
                map["biz"] = "RESET_PASSWORD"
                observe(service.sendSmsVoip(setBody(map)))
            }
            SMSCODE_TYEP.ACTIVE -> {
                map["biz"] = "ACTIVE"
                observe(service.sendSmsVoip(setBody(map)))
            }
            SMSCODE_TYEP.ACTIVE_THIRD -> {
                map["biz"] = "THIRD_ACTIVE"
                observe(service.sendSmsVoip(setBody(map)))
            }
            SMSCODE_TYEP.ADDRESS_MOBILE_SMS -> {
                map["biz"] = "ADDRESS_MOBILE_SMS"
                observe(service.sendSmsVoip(setBody(map)))
            }
            else -> { null }
        }
    }

    //短信验证码登录
    fun smsLogin(biz:String,agreementNo:String,smsCode:String,mobile:String): Observable<BaseResponse<LoginBean>> {
        val map = HashMap<String,Any>()
        // biz is sent as the raw string given, without going through SMSCODE_TYEP.
        map["biz"] = biz
        map["agreementNo"] = agreementNo
        map["smsCode"] = smsCode
        map["mobile"] = mobile
        return observe(service.smsLogin(setBody(map)))
    }


    //检查登录密码
    fun checkPassword() : Observable<BaseResponse<LoginBean>>{
        // An empty map is sent, so the body carries no fields.
        val map = HashMap<String,Any>()
        return observe(service.checkPassword(setBody(map)))
    }

    //设置登录密码,无需校验老密码
    fun setLoginPwd(password:String,loginName:String): Observable<BaseResponse<LoginBean>> {
        return getTransferKeys().flatMap(Function<BaseResponse<EncryptFactorBean>, ObservableSource<BaseResponse<LoginBean>>> { response ->
            val map = HashMap<String,Any?>()
            // The new password is encrypted with the fetched key; no old password is sent.
            map["password"] = RsaUtils.encryptDataStr(password.toByteArray(),RsaUtils.getPublicKey(Base64Utils.decode(response.data.publicKey)))
            map["index"] = response.data.index
            map["loginName"] = loginName
            observe(service.setLoginPwd(setBody(map)))
        })
    }

    //通过code获取第三方用户信息
    fun queryUserInfo(code:String,type:SocialMedia) : Observable<BaseResponse<ThirdPartyInfoBean>>{
        val map = HashMap<String,Any>()
        map["code"] = code
        // The authorization code is sent together with the API channel string for the chosen
        // platform.
        map["channel"] = changeSMEnumToAPI(type)
        return observe(service.queryUserInfo(setBody(map)))
    }

    //以Deferred方式获取用户信息
    fun getUserInfoDeferred() : Deferred<BaseResponse<UserInfoBean>> {
        val map = HashMap<String,Any>()
        // Same body as getUserInfo, but the Deferred is returned directly without observe. The
        // caller awaits it and handles its errors.
        map["operatorNo"] = GlobalVarUtils.operatorNo
        return service.getUserInfoDeferredAsync(setBody(map))
    }

    //挂起获取用户信息
    public suspend fun getUserInfoSuspend() : BaseResponse<UserInfoBean>{
        val map = HashMap<String,Any>()
        map["operatorNo"] = GlobalVarUtils.operatorNo
        // Suspends until the response arrives; failures are thrown into the calling coroutine
        // instead of being delivered through an Observable.
        return service.getUserInfoSuspend(setBody(map))
    }

}
