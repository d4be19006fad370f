package com.chaos.rpc.constant

/**
 * Constants of the network layer.
 */
object Constans {

    /**
     * HTTP status codes the app shows its own message for. They are boxed (Int?) so Java callers
     * can compare them with equals.
     */
    object NET_ERROR {
        val UNAUTHORIZED: Int? = 401
        val FORBIDDEN: Int? = 403
        val NOT_FOUND: Int? = 404
        val REQUEST_TIMEOUT: Int? = 408
        val INTERNAL_SERVER_ERROR: Int? = 500
        val SERVICE_UNAVAILABLE: Int? = 503
    }
}
