/*
 * Maps each supported country to its dialing code, stored as digits without a plus sign.
 */
package com.dravato.takeout.Util;

public enum CountryCode {

    CAMBODIA("855"),
    CHINA("86");

    public final String code;

    private CountryCode(String code) {
        this.code = code;
    }
}
