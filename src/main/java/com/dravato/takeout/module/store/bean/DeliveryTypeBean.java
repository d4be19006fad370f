/*
 * Pairs a delivery type code with its multilingual LanguageNameBean name. It only holds the data
 * and does no lookup or validation.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.common.LanguageNameBean;

public class DeliveryTypeBean {

    /**
     * code :
     * name : {"en":"","km":"","zh":""}
     */

    private String code;
    private LanguageNameBean name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LanguageNameBean getName() {
        return name;
    }

    public void setName(LanguageNameBean name) {
        this.name = name;
    }
}
