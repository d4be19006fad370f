package com.chaos.rpc.api

import com.chaos.net_utils.net.BaseListData
import com.chaos.net_utils.net.BaseResponse
import com.chaos.rpc.bean.MessageBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Station letter (in-app message) calls of MessageLoader. Every call is a POST of a JSON body.
 */
interface MessageApi {

    /** 消息列表 */
    @POST("notification/app/stationLetter/list.do")
    fun messgeList(@Body body: RequestBody): Observable<BaseResponse<BaseListData<MessageBean>>>

    /** 消息详情 */
    @POST("notification/app/stationLetter/detail.do")
    fun messageDetail(@Body body: RequestBody): Observable<BaseResponse<MessageBean>>

    /** 消息已读 */
    @POST("notification/app/stationLetter/updateReadStatus.do")
    fun messageRead(@Body body: RequestBody): Observable<BaseResponse<MessageBean>>

    /** 未读消息数量, optionally of some message types */
    @POST("notification/app/stationLetter/count.do")
    fun messageCount(@Body body: RequestBody): Observable<BaseResponse<MessageBean>>

    /** 未读消息数量, all types */
    @POST("notification/app/stationLetter/counts.do")
    fun messageCounts(@Body body: RequestBody): Observable<BaseResponse<MessageBean>>
}
