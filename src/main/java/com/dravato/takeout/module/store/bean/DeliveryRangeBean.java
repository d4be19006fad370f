/*
 * Describes one named delivery area: a code, a multilingual LanguageNameBean name, an ordered list
 * of lon/lat points and an in-use flag. The nested point type keeps its coordinates as strings.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.common.LanguageNameBean;

import java.util.List;

public class DeliveryRangeBean {

    /**
     * code :
     * name : {"en":"","km":"","zh":""}
     * deliveryRanges : [{"lon":"","lat":""}]
     */

    private String code;
    private LanguageNameBean name;
    private List<DeliveryRangePointBean> deliveryRanges;
    private boolean isUse;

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

    public List<DeliveryRangePointBean> getDeliveryRanges() {
        return deliveryRanges;
    }

    /**
     * Stores the list reference as given, so the point order is whatever order the list was built
     * in.
     */
    public void setDeliveryRanges(List<DeliveryRangePointBean> deliveryRanges) {
        this.deliveryRanges = deliveryRanges;
    }

    public boolean isUse() {
        return isUse;
    }

    /**
     * Assigns to the isUse field; the accessors drop the is prefix, so the pair names the property
     * use.
     */
    public void setUse(boolean use) {
        isUse = use;
    }

    /**
     * Coordinates are strings, so they must be parsed to numbers before any geometric use, with
     * empty or null text handled first.
     */
    public static class DeliveryRangePointBean {
        /**
         * lon :
         * lat :
         */

        private String lon;
        private String lat;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
    }
}
