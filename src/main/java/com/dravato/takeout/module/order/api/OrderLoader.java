/*
 * Turns plain arguments into request maps, converts each map to a body with setBody and wraps the
 * matching OrderApi call with observe. getInstance lazily builds one shared loader and, on that
 * first call, the static OrderApi service. Every method depends on that service, so callers must
 * go through getInstance before using any of them. Each request method builds a fresh HashMap, and
 * the key names it chooses form the contract with the server.
 */
package com.dravato.takeout.module.order.api;

import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.dto.HistoryReqDTO;
import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PendingOrdersDTO;
import com.dravato.takeout.module.order.bean.QueryOrderReq;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.net.RetrofitManager;
import com.chaos.rpc.BaseLoader;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class OrderLoader extends BaseLoader {
    private static OrderLoader instance;
    private static OrderApi orderApi;

    /**
     * The first call creates both statics. catchException is then called with
     * DataLoader::forceLogin on every call, not only the first.
     */
    public static OrderLoader getInstance() {
        if (instance == null) {
            instance = new OrderLoader();
            orderApi = RetrofitManager.INSTANCE.getService(OrderApi.class);
        }
        instance.catchException(DataLoader::forceLogin);
        return instance;
    }

    /**
     * Only storeNo is sent. A null storeNo still goes into the map, since HashMap accepts null
     * values.
     */
    public Observable<BaseResponse<PendingOrdersDTO>> countOrders(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo",storeNo);
        RequestBody body = setBody(map);
        return observe(orderApi.countOrders(body));
    }

    /**
     * The note goes under "eventDesc", as in agreeCancel, while the two reject methods send theirs
     * under "reason".
     */
    public Observable<BaseResponse<String>> approveRefund(String asOrderNo, String desc) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo",asOrderNo);
        map.put("eventDesc",desc);
        RequestBody body = setBody(map);
        return observe(orderApi.approveRefund(body));
    }

    /**
     * The numbers are sent as strings and the page is fixed at 1, so only the first pageSize
     * entries come back. For example, fromEtaMinutes 30 and pageSize 20 give
     * "distanceFromEtaMinutes":"30" and "pageSize":"20". The map is a raw type, so any value type
     * compiles.
     */
    public Observable<BaseResponse<BaseListData<OrderBean>>> bookOrderShowList(String storeNo, int fromEtaMinutes, int pageSize) {
        Map map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("orderType","10");
        map.put("pageNum","1");
        map.put("distanceFromEtaMinutes",fromEtaMinutes+"");
        map.put("pageSize",pageSize+"");
        RequestBody body = setBody(map);
        return observe(orderApi.orderList(body));
    }

    public Observable<BaseResponse<String>> rejectRefund(String asOrderNo, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo",asOrderNo);
        map.put("reason",reason);
        RequestBody body = setBody(map);
        return observe(orderApi.rejectRefund(body));
    }

    public Observable<BaseResponse<String>> refuseCancel(String orderNo, String reason) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("reason",reason);
        RequestBody body = setBody(map);
        return observe(orderApi.refuseCancel(body));
    }

    public Observable<BaseResponse<String>> agreeCancel(String orderNo, String desc) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("eventDesc",desc);
        RequestBody body = setBody(map);
        return observe(orderApi.agreeCancel(body));
    }

    /**
     * toQueryMap takes a QueryOrderReq, so this compiles only because HistoryReqDTO is one. The
     * base map provides storeNo and the paging fields, and this method adds the state and time
     * range unchanged, without converting them to strings.
     */
    public Observable<BaseResponse<PageInfoDTO<OrderBean>>> historyOrder(HistoryReqDTO historyReqDTO) {
        Map<String, Object> map = toQueryMap(historyReqDTO);
        map.put("bizState",historyReqDTO.getBizState());
        map.put("orderTimeStart", historyReqDTO.getOrderTimeStart());
        map.put("orderTimeEnd", historyReqDTO.getOrderTimeEnd());
        RequestBody body = setBody(map);
        return observe(orderApi.historyOrders(body));
    }

    /**
     * Same filters as historyOrder, with no page fields; storeNo and email come from the
     * arguments, not from historyReqDTO.
     */
    public Observable<BaseResponse<String>> exportHistoryOrders(String storeNo,String email,HistoryReqDTO historyReqDTO) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizState",historyReqDTO.getBizState());
        map.put("orderTimeStart", historyReqDTO.getOrderTimeStart());
        map.put("orderTimeEnd", historyReqDTO.getOrderTimeEnd());
        map.put("storeNo", storeNo);
        map.put("email", email);
        RequestBody body = setBody(map);
        return observe(orderApi.exportHistoryOrders(body));
    }

    /**
     * Page number and size become strings, e.g. pageNum 2 gives "2"; storeNo is copied as is.
     */
    private Map<String, Object> toQueryMap(QueryOrderReq queryOrderReq){
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", queryOrderReq.getStoreNo());
        map.put("pageNum", String.valueOf(queryOrderReq.getPageNum()));
        map.put("pageSize", String.valueOf(queryOrderReq.getPageSize()));
        return map;
    }
}
