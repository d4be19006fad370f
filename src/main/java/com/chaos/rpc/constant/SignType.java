package com.chaos.rpc.constant;

/**
 * How SignUtils signs request parameters.
 */
public enum SignType {
    /** MD5 digest of the sorted parameters followed by the key, as lower-case hex. */
    md5
}
