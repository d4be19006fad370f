/*
 * Declares the merchant order endpoints as a Retrofit service whose methods return RxJava
 * Observables. Every method POSTs a prepared RequestBody to a path relative to the base URL of the
 * Retrofit instance. OrderLoader obtains the implementation from RetrofitManager and builds each
 * body from a map. The response wrappers differ, so each caller must unwrap the matching shape: a
 * plain BaseResponse, a bare BaseListData, BaseListData inside BaseResponse, or a PageInfoDTO
 * page.
 */
package com.dravato.takeout.module.order.api;

import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PendingOrdersDTO;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderApi {
    /**
     * The body OrderLoader sends here carries only storeNo.
     */
    @POST("takeaway-order/app/merchant/order/count")
    Observable<BaseResponse<PendingOrdersDTO>> countOrders(@Body RequestBody params);

    /**
     * These list endpoints return BaseListData directly, with no BaseResponse around it, unlike
     * orderList.
     */
    @POST("takeaway-order/app/merchant/order/list/new")
    Observable<BaseListData<OrderBean>> orderListNew(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/list/applying")
    Observable<BaseListData<OrderBean>> orderListApplying(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/list/preparing")
    Observable<BaseListData<OrderBean>> orderListPreparing(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/list/prepared")
    Observable<BaseListData<OrderBean>> orderListPrepared(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/list/book")
    Observable<BaseListData<OrderBean>> orderListBook(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/book/show")
    Observable<BaseListData<OrderBean>> bookOrderShowList(@Body RequestBody params);

    /**
     * Refund and cancel decisions return a BaseResponse with a String payload; OrderLoader sends
     * orderNo plus either reason or eventDesc.
     */
    @POST("takeaway-order/app/merchant/refund/reject")
    Observable<BaseResponse<String>> rejectRefund(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/refund/agree")
    Observable<BaseResponse<String>> approveRefund(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/cancel/reject")
    Observable<BaseResponse<String>> refuseCancel(@Body RequestBody params);

    @POST("takeaway-order/app/merchant/order/cancel/agree")
    Observable<BaseResponse<String>> agreeCancel(@Body RequestBody params);

    /**
     * OrderLoader.bookOrderShowList posts here, not to bookOrderShowList, with orderType "10" and
     * page 1.
     */
    @POST("takeaway-order/app/merchant/order/list")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderList(@Body RequestBody params);

    /**
     * The result arrives as a PageInfoDTO page inside BaseResponse, filled from the paging fields
     * that OrderLoader.historyOrder sends.
     */
    @POST("takeaway-order/app/merchant/order/history-new")
    Observable<BaseResponse<PageInfoDTO<OrderBean>>> historyOrders(@Body RequestBody params);

    /**
     * The body carries no paging fields, only the history filters plus storeNo and email.
     */
    @POST("takeaway-order/app/merchant/order/export-history-order")
    Observable<BaseResponse<String>> exportHistoryOrders(@Body RequestBody params);
}
