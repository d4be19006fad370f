package com.chaos.net_utils.net

/**
 * The envelope every gateway response comes in: rspCd is the result code ("00000" means
 * success), rspInf the message shown for it, data the payload of the call. Gson fills it from
 * the response body. Being a data class, it can be taken apart as (rspCd, rspInf, data).
 */
data class BaseResponse<T>(val rspCd: String, val rspInf: String, val data: T)
