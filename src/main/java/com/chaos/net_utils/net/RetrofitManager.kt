/*
 * Holds the app-wide network settings that the nested Builder writes, and builds a Retrofit
 * service from them on each getService call. Every call to getService creates a new OkHttpClient
 * and Retrofit from the current field values, so later Builder calls affect only services created
 * afterwards. baseUrl and interceptorHead must be set before getService or getOkHttp, because both
 * fields are lateinit. Interceptors run in this order: the ones from interceptor() in the order
 * they were added, then the header interceptor, then logging last.
 */
package com.chaos.net_utils.net

import java.util.concurrent.TimeUnit

import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    private lateinit var mBaseUrl: String
    /**
     * Only ever grows. Adding the same interceptor twice makes it run twice in every client built
     * afterwards.
     */
    private var mInterceptors: MutableList<Interceptor> = ArrayList()
    private lateinit var mHeaderInterceptor: Interceptor
    private var mDns: Dns? = null
    private var mRetryOnConnectionFailure = true
    /**
     * One instance is shared by every client built here, so the callback from setLoggingCallBack
     * applies to all of them.
     */
    private val myHttpLoggingInterceptor: MyHttpLoggingInterceptor = MyHttpLoggingInterceptor()

    object Builder {
        fun baseUrl(baseUrl: String): Builder {
            mBaseUrl = baseUrl
            return this
        }

        fun interceptorHead(headerInterceptor: Interceptor): Builder {
            mHeaderInterceptor = headerInterceptor
            return this
        }

        fun interceptor(interceptor: Interceptor): Builder {
            mInterceptors.add(interceptor)
            return this
        }

        fun setDns(dns: Dns): Builder {
            mDns = dns
            return this
        }

        fun setRetryOnConnectionFailure(retryOnConnectionFailure: Boolean): Builder {
            mRetryOnConnectionFailure = retryOnConnectionFailure
            return this
        }
    }

    fun <T> getService(service: Class<T>): T {
        return getRetrofit().create(service)
    }

    private fun addQueryParameterInterceptor(): Interceptor {
        val paramsInterceptor = Interceptor { chain ->
            val request = chain.request()
            val modifiedUrl = request.url().newBuilder()
            val newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(modifiedUrl.build()).build()
            chain.proceed(newRequest)
        }
        return paramsInterceptor
    }
    private fun getRetrofit(): Retrofit {
        return Retrofit.Builder().baseUrl(mBaseUrl).client(
            getOkHttp()
        ).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
    fun getOkHttp(): OkHttpClient {
        // The level is set to BODY again on every build, which overrides any other level set on
        // the shared instance.
        myHttpLoggingInterceptor.setLevel(MyHttpLoggingInterceptor.Level.BODY)
        val builder = OkHttpClient.Builder()
        mDns?.let {
            builder.dns(it)
        }
        //链接超时
        builder.connectTimeout(20, TimeUnit.SECONDS)
        //读取超时
        builder.readTimeout(20, TimeUnit.SECONDS)
        //写入超时
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(mRetryOnConnectionFailure)
        for (i in mInterceptors) {
            builder.addInterceptor(i)
        }
        // Added after the custom interceptors, so they see the request before the header
        // interceptor changes it.
        builder.addInterceptor(mHeaderInterceptor)
        builder.addInterceptor(myHttpLoggingInterceptor)
        return builder.build()
    }
    fun setLoggingCallBack(callback: MyHttpLoggingInterceptor.ExceptionCallBack) {
        myHttpLoggingInterceptor.mExceptionCallBack = callback
    }
}
