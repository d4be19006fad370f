/*
 * Builds request bodies for the station-letter endpoints and passes each Retrofit call through
 * BaseLoader.observe. Each method puts the businessLine "YumNow" into a map, converts it with
 * setBody, and returns the observed Observable. getInstance creates the shared loader and its
 * MessageApi service together, so the methods work only on an instance obtained from getInstance.
 */
package com.dravato.takeout.module.mine.api;

import com.dravato.takeout.base.DataLoader;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.net.RetrofitManager;
import com.chaos.rpc.BaseLoader;
import com.chaos.rpc.bean.MessageBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MessageLoader extends BaseLoader {

    private static MessageLoader instance;
    /**
     * Static and set only inside getInstance, together with the first instance.
     */
    private static MessageApi messageApi;

    public static MessageLoader getInstance() {
        if (instance == null) {
            instance = new MessageLoader();
            messageApi = RetrofitManager.INSTANCE.getService(MessageApi.class);
        }
        // Passes DataLoader::forceLogin to catchException on every call, not only when the
        // instance is first created.
        instance.catchException(DataLoader::forceLogin);
        return instance;
    }

    public Observable<BaseResponse<MessageBean>> messageCount() {
        Map<String, Object> map = new HashMap();
        map.put("businessLine", "YumNow");
        RequestBody body = setBody(map);
        return observe(messageApi.messageCount(body));
    }

    public Observable<BaseResponse<BaseListData<MessageBean>>> messageList(int pageSize, int pageNum, String messageType) {
        Map<String, Object> map = new HashMap();
        map.put("businessLine", "YumNow");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        // messageTypes goes out as a one-element array; for example, (20, 1, "WOW_20") sends
        // pageNum 1, pageSize 20 and messageTypes ["WOW_20"].
        map.put("messageTypes", new String[]{messageType});
        RequestBody body = setBody(map);
        return observe(messageApi.messageList(body));
    }

    public Observable<BaseResponse<MessageBean>> messageDetail(String sendSerialNumber) {
        Map<String, Object> map = new HashMap();
        map.put("businessLine", "YumNow");
        map.put("sendSerialNumber", sendSerialNumber);
        RequestBody body = setBody(map);
        return observe(messageApi.messageDetail(body));
    }

    /**
     * The body is the same as in messageDetail; only the endpoint differs.
     */
    public Observable<BaseResponse<MessageBean>> messageRead(String sendSerialNumber) {
        Map<String, Object> map = new HashMap();
        map.put("businessLine", "YumNow");
        map.put("sendSerialNumber", sendSerialNumber);
        RequestBody body = setBody(map);
        return observe(messageApi.messageRead(body));
    }

    /**
     * Returns the mine module's MessageBean list, unlike the other methods, which return the rpc
     * MessageBean.
     */
    public Observable<BaseResponse<List<com.dravato.takeout.module.mine.bean.MessageBean>>> listGroupByMessageType() {
        Map<String, Object> map = new HashMap();
        map.put("businessLine", "YumNow");
        RequestBody body = setBody(map);
        return observe(messageApi.listGroupByMessageType(body));
    }


}
