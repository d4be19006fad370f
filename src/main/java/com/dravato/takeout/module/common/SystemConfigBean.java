package com.dravato.takeout.module.common;

/**
 * System settings the server keeps for the merchant app, one field per requested key: the home
 * banners (a JSON list) and the route of the wholesale goods entry.
 */
public class SystemConfigBean {

    private ConfigValue merchant_app_banner;
    private ConfigValue merchant_app_goods_route;

    public ConfigValue getMerchant_app_banner() {
        return merchant_app_banner;
    }

    public void setMerchant_app_banner(ConfigValue merchant_app_banner) {
        this.merchant_app_banner = merchant_app_banner;
    }

    public ConfigValue getMerchant_app_goods_route() {
        return merchant_app_goods_route;
    }

    public void setMerchant_app_goods_route(ConfigValue merchant_app_goods_route) {
        this.merchant_app_goods_route = merchant_app_goods_route;
    }

    /** One setting; its value is a string (JSON for structured settings). */
    public static class ConfigValue {

        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
