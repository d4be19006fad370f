/*
 * Builds request bodies for the message-centre API and returns the Retrofit calls as Observables.
 * Each method fills a HashMap, turns it into a body with setBody and wraps the service call with
 * observe; both helpers come from BaseLoader. A single instance is shared through getInstance.
 */
package com.chaos.rpc

import com.chaos.net_utils.net.BaseListData
import com.chaos.net_utils.net.BaseResponse
import com.chaos.net_utils.net.RetrofitManager
import com.chaos.rpc.api.MessageApi
import com.chaos.rpc.bean.MessageBean

import io.reactivex.Observable

import java.util.HashMap

class MessageLoader private constructor() : BaseLoader() {
    /**
     * The Retrofit service is created once per instance, so once per process, because the class is
     * a singleton.
     */
    private var service: MessageApi = RetrofitManager.getService(MessageApi::class.java)

    fun messgeList(pageSize: Int, pageNum: Int, businessLine: String = "YumNow", businessMessageType: String? = "", messageTypes: List<String>? = null): Observable<BaseResponse<BaseListData<MessageBean>>> {
        val map = HashMap<String, Any>()
        map["businessLine"] = businessLine
        // Paging values are sent as strings, not numbers.
        map["pageSize"] = pageSize.toString()
        map["pageNum"] = pageNum.toString()
        // The type filter is sent only when non-empty; an empty or null value leaves the key out.
        if (!businessMessageType.isNullOrEmpty()) {
            map["businessMessageType"] = businessMessageType
        }
        // The list filter is likewise left out when null or empty, so the server applies no type
        // filter.
        if (!messageTypes.isNullOrEmpty()) {
            map["messageTypes"] = messageTypes
        }
        return observe(service.messgeList(setBody(map)))
    }

    fun messgeList(pageSize: Int, pageNum: Int, businessLine: String = "YumNow"): Observable<BaseResponse<BaseListData<MessageBean>>> {
        // Passing an empty type makes the full overload leave out businessMessageType, and
        // messageTypes stays null.
        return messgeList(pageSize, pageNum, businessLine, "")
    }

    fun messageDetail(sendSerialNumber: String, businessLine: String = "YumNow"): Observable<BaseResponse<MessageBean>> {
        val map = HashMap<String, Any>()
        map["sendSerialNumber"] = sendSerialNumber
        map["businessLine"] = businessLine
        return observe(service.messageDetail(setBody(map)))
    }

    fun messageRead(sendSerialNumber: String, businessLine: String = "YumNow"): Observable<BaseResponse<MessageBean>> {
        val map = HashMap<String, Any>()
        map["sendSerialNumber"] = sendSerialNumber
        map["businessLine"] = businessLine
        return observe(service.messageRead(setBody(map)))
    }

    /**
     * Same type-list rule as messgeList. messageCounts below sends only the business line and uses
     * a different service call.
     */
    fun messageCount(businessLine: String = "YumNow", messageTypes: List<String>? = null): Observable<BaseResponse<MessageBean>> {
        val map = HashMap<String, Any>()
        map["businessLine"] = businessLine
        if (!messageTypes.isNullOrEmpty()) {
            map["messageTypes"] = messageTypes
        }
        return observe(service.messageCount(setBody(map)))
    }
    fun messageCounts(businessLine: String = "YumNow"): Observable<BaseResponse<MessageBean>> {
        val map = HashMap<String, Any>()
        map["businessLine"] = businessLine
        return observe(service.messageCounts(setBody(map)))
    }


    companion object {
        /**
         * Volatile together with the second null check inside synchronized means only one instance
         * is created, even when threads race on the first call.
         */
        @Volatile
        private var instance: MessageLoader? = null

        fun getInstance(): MessageLoader {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = MessageLoader()
                    }
                }
            }
            return instance!!
        }
    }
}
