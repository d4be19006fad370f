/*
 * Declares the Retrofit endpoints for in-app station letters. Each call POSTs a prebuilt
 * RequestBody and returns an RxJava Observable of the wrapped BaseResponse.
 */
package com.dravato.takeout.module.mine.api;

import com.dravato.takeout.module.mine.bean.MessageBean;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The list, detail, read and count calls use the rpc MessageBean, while listGroupByMessageType
 * returns a plain list of the mine module's MessageBean, a separate type.
 */
public interface MessageApi {

    /*消息列表*/
    @POST("notification/app/stationLetter/list.do")
    Observable<BaseResponse<BaseListData<com.chaos.rpc.bean.MessageBean>>> messageList(@Body RequestBody body);

    /*消息详情*/
    @POST("notification/app/stationLetter/detail.do")
    Observable<BaseResponse<com.chaos.rpc.bean.MessageBean>> messageDetail(@Body RequestBody body);

    /*消息已读*/
    @POST("notification/app/stationLetter/updateReadStatus.do")
    Observable<BaseResponse<com.chaos.rpc.bean.MessageBean>> messageRead(@Body RequestBody body);

    /*消息数量*/
    @POST("notification/app/stationLetter/count.do")
    Observable<BaseResponse<com.chaos.rpc.bean.MessageBean>> messageCount(@Body RequestBody body);

    /*消息分组*/
    @POST("notification/app/stationLetter/listGroupByMessageType.do")
    Observable<BaseResponse<List<MessageBean>>> listGroupByMessageType(@Body RequestBody body);

}
