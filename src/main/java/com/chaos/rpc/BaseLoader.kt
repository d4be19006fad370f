/*
 * Wraps the app's backend calls as RxJava observables: app update, transfer keys, upload tickets,
 * photo upload, signed open-web requests, translation, blue/green query, and two raw OkHttp POST
 * helpers. Every request map goes through setBody, which adds loginName and, for merchant
 * projects, merchantNo, then turns the map into a JSON body. Every response goes through observe,
 * which adds the shared exception-retry transformer and the scheduler transformer. The retry
 * catcher and message callback are held per instance, and getInstance hands out one lazily built
 * shared instance. uploadPhotos chains three steps: compress the images, create a ticket, then
 * send a multipart upload.
 */
package com.chaos.rpc

import android.util.Base64
import android.util.Log
import com.chaos.net_utils.net.BaseResponse
import com.chaos.net_utils.net.RetrofitManager
import com.chaos.net_utils.scheduler.CustException
import com.chaos.net_utils.scheduler.ExceptionConverter
import com.chaos.net_utils.scheduler.RxAdapter
import com.chaos.rpc.api.BaseApi
import com.chaos.rpc.bean.AppUpdateBean
import com.chaos.rpc.bean.BasePlatformReqDTO
import com.chaos.rpc.bean.BlueAndGreenBean
import com.chaos.rpc.bean.EncryptFactorBean
import com.chaos.rpc.bean.MultipleFileResultBean
import com.chaos.rpc.bean.OpenApiReqDTO
import com.chaos.rpc.bean.OpenWebBean
import com.chaos.rpc.bean.TokenBean
import com.chaos.rpc.bean.TranslationBean
import com.chaos.rpc.utils.GlobalVarUtils
import com.chaos.rpc.utils.OpenWebSignUtil
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Objects
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import top.zibin.luban.Luban

open class BaseLoader {

    /**
     * Resolved once at construction, so every call on this instance uses the same Retrofit proxy.
     */
    private val service: BaseApi = RetrofitManager.getService(BaseApi::class.java)
    /**
     * Built lazily by catchException, setExceptionInterceptorCodeList or the first observe call,
     * whichever runs first. After that it is reused for all requests of this instance.
     */
    private var mExceptionRetryCatch: ExceptionRetryCatch? = null
    /**
     * Set by catchNetMsgException, or copied once from RpcService's global callback inside
     * observe. When it is set, observe uses the two-argument exceptionTransformer.
     */
    var mCallBack: ExceptionConverter.ExceptionMsgCallBack? = null
    /**
     * openWeb Base64-decodes this and parses it as a PKCS#8 private key. It must hold such a key
     * before openWeb runs, or key parsing throws.
     */
    var merPirvateKey: String = "YOUR_MERCHANT_PRIVATE_KEY"

    companion object {
        @Volatile
        private var instance: BaseLoader? = null

        fun getInstance(): BaseLoader {
            // Double-checked locking. @Volatile makes the published instance visible across
            // threads, and the second null check stops two threads that race past the first check
            // from both building one. The constructor stays public, so direct construction still
            // makes separate instances.
            return instance ?: synchronized(this) {
                instance ?: BaseLoader().also { instance = it }
            }
        }
    }

    //设置异常重试回调
    fun catchException(callBack: ExceptionRetryCatch.ExceptionCallBack) {
        // Re-registering only swaps the callback on the existing catcher, so interceptor codes set
        // earlier are kept.
        if (mExceptionRetryCatch == null) {
            mExceptionRetryCatch = ExceptionRetryCatch()
        }
        mExceptionRetryCatch!!.setExceptionCallBack(callBack)
    }

    fun setExceptionInterceptorCodeList(codeList: List<String>) {
        // The catcher is created here when neither catchException nor a request has made it yet.
        if (mExceptionRetryCatch == null) {
            mExceptionRetryCatch = ExceptionRetryCatch()
        }
        mExceptionRetryCatch!!.setExceptionInterceptorCodeList(codeList)
    }

    //检查更新
    fun updateApp(): Observable<BaseResponse<AppUpdateBean>> {
        val map: MutableMap<String, Any?> = HashMap()
        return observe(
            service.checkAppUpdate(setBody(map)))
    }


    //获取密钥因子
    fun getTransferKeys(): Observable<BaseResponse<EncryptFactorBean>> {
        // The body is still built by setBody, so loginName and merchantNo can be added even though
        // no parameters are given.
        val map: MutableMap<String, Any?> = HashMap()
        return observe(
            service.getTransferKeys(setBody(map))
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { result -> Observable.just(result) }
    }


    /**
     * 获取上传文件的ticket
     */
    fun creatTicket(): Observable<BaseResponse<TokenBean>> {
        val map: MutableMap<String, Any?> = HashMap() //创建上传的ticket 17-固定
        map["bizType"] = "17"
        return observe(
            service.creatTicket(setBody(map))
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { result: BaseResponse<TokenBean> ->
                //成功
                Observable.just(result)
            }
    }

    //   多文件上传（会先去获取ticket)
    fun uploadPhotos(fileList: List<File>): Observable<BaseResponse<MultipleFileResultBean>> {

        /**
         * 压缩图片
         */
        val mContext=RpcService.mContext
        val callId = UUID.randomUUID().toString()
        // Compression falls back to the original files in every failure case: no context, a Luban
        // exception, a count mismatch, or any other exception. The upload therefore always gets
        // exactly one list.
        val zipFileList: Observable<List<File>> = Observable.create<List<File>> { emitter ->
            try {
                if (!emitter.isDisposed) {
                    if (mContext != null) {
                        // The random callId gives each call its own folder, so uploads running at
                        // the same time never overwrite or delete each other's compressed files.
                        val targetDir: String = mContext.filesDir.absolutePath + "/thumbFile/" + callId
                        val fileFolder = File(targetDir)
                        if (fileFolder.exists()) {
                            val filesInit = fileFolder.list()
                            for (fileName in filesInit) {
                                File("$targetDir/$fileName").delete()
                            }
                        }
                        fileFolder.mkdirs()
                        try {
                            val filePathList: List<File> = Luban.with(mContext)
                                .load(fileList)
                                .ignoreBy(500)
                                .setTargetDir(targetDir)
                                .get()
                            // Compressed output is used only when Luban returned one file per
                            // input. If it returned, for example, 2 files for 3 inputs, all 3
                            // originals are sent instead.
                            if (fileList.size==filePathList.size){
                                emitter.onNext(filePathList)
                            }else{
                                emitter.onNext(fileList)
                            }
                        } catch (e: Exception) {
                            //压缩报错照常返回
                            emitter.onNext(fileList)
                        }
                    } else {
                        //无上下文时照常返回
                        emitter.onNext(fileList)
                    }
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                //压缩报错照常返回
                emitter.onNext(fileList)
                emitter.onComplete()
            }
        }
        // Compression runs on an io thread. Only after it emits does creatTicket run, and the
        // ticket is needed to build the upload body.
        return zipFileList
            .subscribeOn(Schedulers.io())
            .flatMap { files: List<File> ->
                //创建文件上传的ticket
                creatTicket()
                    .flatMap { result: BaseResponse<TokenBean> ->
                        val map: MutableMap<String, Any?> = HashMap()
                        map["uploadTicket"] = result.data.uploadTicket

                        //文件上传的参数
                        val requestBodyMap: RequestBody = setBody(map)
                        // The multipart form carries three things: the setBody JSON (uploadTicket
                        // plus any loginName/merchantNo), the ticket and loginName again as plain
                        // form fields, and one "files" part per file.
                        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addPart(requestBodyMap)
                            .addFormDataPart("uploadTicket", result.data.uploadTicket)
                            .addFormDataPart("loginName", GlobalVarUtils.loginName)
                        for (file in files) {
                            Log.d("uploadPhotos", "path:${file.path}")
                            // Every file is sent with the generic multipart/form-data media type,
                            // not a per-image type.
                            val body = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                            builder.addFormDataPart("files", file.name, body)
                        }
                        val requestBody: MultipartBody = builder.build()
                        // The upload goes through observe as well, so it gets the same error
                        // handling and schedulers as the ticket request.
                        observe(service.uploadPhotos(requestBody))
                    }
            }
            .doFinally {
                if (mContext != null) {
                    File(mContext.filesDir.absolutePath + "/thumbFile/" + callId).deleteRecursively()
                }
            }
    }



    /**
     * 请求数据的公共方法
     */
    protected fun setBody(map: MutableMap<String, in String>): RequestBody {
        // loginName is filled in only when the caller left it missing or empty. A caller-supplied
        // non-empty value is kept.
        if (GlobalVarUtils.loginName !="") {
            try {
                if (!map.containsKey("loginName")||map["loginName"]=="") {
                    map["loginName"] = GlobalVarUtils.loginName
                }
            } catch (e: Exception) {
                map["loginName"] = GlobalVarUtils.loginName
            }
        }
        try {
            // Every '+' is stripped from loginName and mobile. For example, "+855123" is sent as
            // "855123". Any exception in this block is swallowed and the map is sent as it is.
            if (map.containsKey("loginName")) {
                map["loginName"] = map["loginName"]
                    .toString().replace("+", "")
            }
            if (map.containsKey("mobile")) {
                map["mobile"] = map["mobile"]
                    .toString().replace("+", "")
            }
        } catch (_: java.lang.Exception) {

        }
        //POS项目请求添加商户号
        if (RpcService.getmProject() == RpcService.Project.TO_MERCHANT || RpcService.getmProject() == RpcService.Project.TO_MERCHANT_POS) {
            // merchantNo is added only for the two merchant project types and only when it is
            // non-empty, and it overwrites any caller value.
            if (GlobalVarUtils.merchantNo != "") {
                map["merchantNo"] = GlobalVarUtils.merchantNo
            }
        }
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(map)
        )
    }


    //捕获提示信息
    fun catchNetMsgException(callBack: ExceptionConverter.ExceptionMsgCallBack){
        mCallBack = callBack
    }

    /**
     * 这里可以对内容进行预处理
     */
    protected fun <T> observe(observable: Observable<T>): Observable<T> {
        // Both branches build the same chain. The first branch also creates the catcher on first
        // use. The exception transformer is composed before the scheduler transformer.
        return if (mExceptionRetryCatch == null) {
            mExceptionRetryCatch=ExceptionRetryCatch()
            // The global RpcService callback is copied only while no local callback is set. Once
            // copied, it stays cached on this instance.
            if (mCallBack == null&& RpcService.getInstance().getCatchNetMsgCallBack()!=null) {
                //全局捕捉提示处理
                mCallBack = RpcService.getInstance().getCatchNetMsgCallBack()
            }
            if(mCallBack!=null) {
                observable.compose(mExceptionRetryCatch?.let {
                    RxAdapter.exceptionTransformer(
                        it,
                        mCallBack!!
                    )
                })
                    .compose(RxAdapter.schedulersTransformer())
            }else {
                observable.compose(mExceptionRetryCatch?.let { RxAdapter.exceptionTransformer(it) })
                    .compose(RxAdapter.schedulersTransformer())
            }
        } else {
            if (mCallBack == null&&RpcService.getInstance().getCatchNetMsgCallBack()!=null) {
                //全局捕捉提示处理
                mCallBack = RpcService.getInstance().getCatchNetMsgCallBack()
            }
            if(mCallBack!=null) {
                observable.compose(mExceptionRetryCatch?.let {
                    RxAdapter.exceptionTransformer(
                        it,
                        mCallBack!!
                    )
                })
                    .compose(RxAdapter.schedulersTransformer())
            }else {
                observable.compose(mExceptionRetryCatch?.let { RxAdapter.exceptionTransformer(it) })
                    .compose(RxAdapter.schedulersTransformer())
            }
        }
    }

    //通用请求方法，直接用okhttp请求
    fun getObservableRequest(path: String, paramsMap: Map<String, Any?>?): Observable<BaseResponse<Any>> {
        // The request executes synchronously inside create, so it runs on whatever thread
        // subscribes. observe's scheduler transformer is applied to it like any other call.
        val observable = Observable.create { emitter: ObservableEmitter<BaseResponse<Any>> ->
            if (!emitter.isDisposed) {
                try {
                    val map: MutableMap<String, Any?> = HashMap()
                    if (paramsMap != null && paramsMap.isNotEmpty()) {
                        for ((key, value) in paramsMap) {
                            map[key] = value
                        }
                    }
                    // Unlike setBody, loginName here always overwrites any caller value, '+' is
                    // not stripped, and merchantNo is never added.
                    map["loginName"] = GlobalVarUtils.loginName
                    val gson = Gson()
                    val mapToJson = gson.toJson(map)
                    Log.d("networkRequest", "mapToJson:$mapToJson")
                    val body: RequestBody =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapToJson)
                    val request: okhttp3.Request =
                        okhttp3.Request.Builder().url(path).post(body).build()
                    val response: okhttp3.Response =
                        RetrofitManager.getOkHttp().newCall(request).execute()
                    // A null body throws inside the try, so it reaches the subscriber through
                    // onError.
                    val responseBody: String? = Objects.requireNonNull(response.body())!!.string()
                    Log.d("networkRequest", "networkRequest---response:$responseBody")
                    if (responseBody == null || responseBody.isEmpty()) {
                        emitter.onError(Exception(""))
                    } else {
                        // A body without rspCd, or one that is not JSON, throws JSONException,
                        // which the catch below forwards as onError.
                        val rspCd: String = JSONObject(responseBody).getString("rspCd")
                        if (rspCd == "00000") {
                            // On success the raw response text is wrapped as the data of a new
                            // BaseResponse, with "success" as its message.
                            emitter.onNext(BaseResponse(rspCd, "success", responseBody))
                            emitter.onComplete()
                        } else {
                            val rspInf: String = JSONObject(responseBody).getString("rspInf")
                            // For any other code, the code, its rspInf text and the raw body are
                            // carried in a CustException.
                            emitter.onError(CustException(rspCd, rspInf, responseBody))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    emitter.onError(e)
                }
            }
        }
        return observe<BaseResponse<Any>>(observable)
    }

    /**
     * Same request and rspCd handling as getObservableRequest, but on success it emits the raw
     * JSON text instead of a BaseResponse.
     */
    fun getObservableRequest2(path: String, paramsMap: Map<String, Any?>?): Observable<String> {
        val observable =
            Observable.create<String> { emitter ->
                if (!emitter.isDisposed) {
                    try {
                        val map: MutableMap<String, Any?> = HashMap()
                        if (paramsMap != null && paramsMap.isNotEmpty()) {
                            for ((key, value) in paramsMap) {
                                map[key] = value
                            }
                        }
                        map["loginName"] = GlobalVarUtils.loginName
                        val gson = Gson()
                        val mapToJson = gson.toJson(map)
                        Log.d("networkRequest", "mapToJson:$mapToJson")
                        val body: RequestBody =
                            RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                mapToJson
                            )
                        val request: Request =
                            Request.Builder().url(path).post(body).build()
                        val response: okhttp3.Response =
                            RetrofitManager.getOkHttp().newCall(request).execute()
                        val responseBody: String? = Objects.requireNonNull(response.body())!!.string()
                        Log.d("networkRequest", "networkRequest---response:$responseBody")
                        if (responseBody == null || responseBody.isEmpty()) {
                            emitter.onError(Exception(""))
                        } else {
                            val rspCd: String = JSONObject(responseBody).getString("rspCd")
                            if (rspCd == "00000") {
                                emitter.onNext(responseBody)
                                emitter.onComplete()
                            } else {
                                val rspInf: String = JSONObject(responseBody).getString("rspInf")
                                emitter.onError(CustException(rspCd, rspInf, responseBody))
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        emitter.onError(e)
                    }
                }
            }
        return observe<String>(observable)
    }

    //设备信息转json并去掉&
    fun deviceInfoJson(): String {
        // Every '&' is removed from the serialized device info, including any inside field values.
        return Gson().toJson(RpcService.mDeviceInfo).replace("&", "")
    }

    //为url预处理
    @Throws(UnsupportedEncodingException::class)
    fun covert(string: String): String {
        var string = string
        // The pattern has no groups, so groupCount is 0 and the inner loop runs once per match,
        // with i = 0.
        val pattern: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
        val matcher: Matcher = pattern.matcher(string)
        while (matcher.find()) {
            var i = 0
            val j: Int = matcher.groupCount()
            while (i >= 0) {
                val origin: String = matcher.group(i)
                // Each matched CJK character is URL-encoded in place, and then the whole string is
                // encoded again. For example, "a中" becomes "a%E4%B8%AD" and then
                // "a%25E4%25B8%25AD", so those characters end up double-encoded.
                string = string.replace(origin, URLEncoder.encode(origin, "utf-8"))
                if (i == j) {
                    break
                }
                i++
            }
        }
        return URLEncoder.encode(string, "utf-8")
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        InvalidKeySpecException::class
    )
    fun openWeb(
        appId: String,
        openId: String,
        serviceName: String,
        accessToken: String?,
        redirect_url: String,
        bizContent: String
    ): Observable<BaseResponse<OpenWebBean>> {
        val map: MutableMap<String, Any?> = HashMap()
        val dto = OpenApiReqDTO(
            appId,
            serviceName,
            "UTF-8",
            "RSA",
            "",
            System.currentTimeMillis().toString(),
            "1.0",
            redirect_url,
            bizContent,
            accessToken,
            openId
        )

        // The map uses snake_case keys. access_token is included only when it is non-empty.
        map["app_id"] = appId
        map["open_id"] = openId
        map["service"] = serviceName
        if (!dto.access_token.isNullOrEmpty()) {
            map["access_token"] = dto.access_token
        }
        map["biz_content"] = dto.biz_content
        map["charset"] = dto.charset
        map["redirect_url"] = dto.redirect_url
        map["sign_type"] = dto.sign_type
        map["timestamp"] = dto.timestamp
        map["version"] = dto.version

        // The sign string is derived from the map before "sign" and the setBody fields (loginName,
        // merchantNo) are added, so those fields are not part of what is signed.
        val signStr = OpenWebSignUtil.getSignStr(map)
        val platformReqDto = BasePlatformReqDTO(appId, signStr, dto.charset, dto.sign_type, "")
        val keySpec = PKCS8EncodedKeySpec(Base64.decode(merPirvateKey, Base64.DEFAULT))
        // The KeyFactory algorithm comes from the DTO's sign_type, while the signature itself is
        // always SHA1WithRSA.
        val keyFactory: KeyFactory = KeyFactory.getInstance(dto.sign_type)
        val privateKey: PrivateKey = keyFactory.generatePrivate(keySpec)
        val signature: Signature = Signature.getInstance("SHA1WithRSA")
        signature.initSign(privateKey)
        // The signature covers platformReqDto.bizContent as UTF-8 bytes. The resulting bytes are
        // Base64-encoded with the DEFAULT flag and placed in both dto.sign and the request map.
        signature.update(platformReqDto.bizContent.toByteArray(Charsets.UTF_8))
        val signByte = signature.sign()
        val sign = Base64.encodeToString(signByte, Base64.DEFAULT)
        dto.sign = sign

        map["sign"] = dto.sign
        return observe(service.openWeb(setBody(map)))
    }

    val lang_zh = "zh"
    val lang_en = "en"
    val lang_km = "km"

    //  翻译
    fun translation(content: String, lang: String): Observable<BaseResponse<TranslationBean>> {
        val map: MutableMap<String, Any?> = HashMap()
        // The text and target language are sent under the keys "q" and "target". lang is passed
        // through unchecked.
        map["q"] = content
        map["target"] = lang
        return observe(service.translation(setBody(map)))
    }

    //蓝绿查询
    fun blueAndGreenQuery(): Observable<BaseResponse<BlueAndGreenBean>> {
        val map: MutableMap<String, Any?> = HashMap()
        // operatorNo is sent only when it is non-empty. Otherwise the body carries only what
        // setBody adds.
        if (GlobalVarUtils.operatorNo.length > 0) {
            map["operatorNo"] = GlobalVarUtils.operatorNo
        }
        return observe(service.blueAndGreenQuery(setBody(map)))
    }
}
