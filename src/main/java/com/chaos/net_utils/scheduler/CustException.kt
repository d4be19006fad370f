/*
 * An exception that carries a response code and message, with an optional data string that
 * toString leaves out.
 */
package com.chaos.net_utils.scheduler

class CustException(var code: String, var msg: String, var data: String? = "") :
    Exception(msg) {

    override fun toString(): String {
        return "CustException{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}'
    }
}
