/*
 * Holds an order detail with store, table, customer, payment and amount fields, plus a list of the
 * commodities in it, as a Serializable bean whose fields are public and set directly. Every name
 * shown to the user exists in three variants (plain, Km and Zh), and each getUserLanguage… method
 * picks one for the language from LanguageUtils.getUserLanguage(), falling back to the other two
 * when the preferred one is null or empty. A commodity keeps its specification and selected
 * properties as raw JSON strings, which parseSpecificationName and parsePropertyList turn into
 * DTOs only when called. Both parse methods print and swallow JSONException instead of throwing.
 */
package com.dravato.takeout.module.order.bean;

import android.text.TextUtils;
import android.util.Log;

import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class DineOrderDetailBean implements Serializable {

    public MoneyBean actualAmount;
    public int bizState;
    public String cancelTime;
    public String cityName;
    public int commodityCount;
    public String customerLoginName;
    public String customerNo;
    public String customerPhone;
    public int firstOrderType;
    public String id;
    public String orderNo;
    public String orderTime;
    public MoneyBean payableAmount;
    public int paymentMethod;
    public long paymentTime;
    public String pickNo;
    public String remark;
    public String storeName;
    public String storeSeqNo;
    public String tableId;
    public String tableNo;
    public MoneyBean totalCommodityAmount;
    public MoneyBean totalDiscountAmount;
    public double vatRate;
    public double vatValue;
    /**
     * Each entry carries its own prices and names and the unparsed specification and property JSON
     * for that commodity.
     */
    public List<CommodityVOListDTO> commodityVOList;
    public String userRemark;

    public static class CommodityVOListDTO implements Serializable{

        public MoneyBean afterDiscountTotalPrice;
        public MoneyBean afterDiscountUnitPrice;
        public String commodityId;
        public String commodityName;
        public String commodityNameKm;
        public String commodityNameZh;
        public String imagePath;
        public String orderNo;
        /** JSON array of selected properties. */
        public String propertyList;
        public int quantity;
        /** JSON object holding the specification name in each language. */
        public String specificationName;
        public MoneyBean totalPrice;
        public MoneyBean unitPrice;

        public String getCommodityName() {
            return commodityName;
        }

        public String getCommodityNameKm() {
            return commodityNameKm;
        }

        public String getCommodityNameZh() {
            return commodityNameZh;
        }

        /**
         * Parses the argument, not the specificationName field, so the field has to be passed in
         * to parse it. If StringUtil.jsonStringToMap throws JSONException, the stack trace is
         * printed and a DTO with all three names null is returned, because no name is set before
         * the conversion.
         */
        public SpecificationNameDTO parseSpecificationName(String specificationName) {
            SpecificationNameDTO specificationNameDTO = new SpecificationNameDTO();
            try {
                Map<String, Object>  specificationNameMap  = StringUtil.jsonStringToMap(specificationName);
                Log.d("specificationNameMap", specificationNameMap.toString());
                // Each value is cast to String, so the key must hold a string or be absent; an
                // absent key leaves that name null.
                specificationNameDTO.name = (String) specificationNameMap.get("name");
                specificationNameDTO.nameKm = (String) specificationNameMap.get("nameKm");
                specificationNameDTO.nameZh = (String) specificationNameMap.get("nameZh");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return specificationNameDTO;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike. The order is plain, Km, Zh for "en"; Zh,
         * plain, Km for "zh"; and Km, plain, Zh for any other code. Example: for "zh" with
         * commodityNameZh "" and commodityName "Rice", "Rice" is returned. The last name in the
         * chain is returned even when it is empty too, so the result can be null or "".
         */
        public String getUserLanguageCommodityName(){
            String currentLanguage = LanguageUtils.getUserLanguage(); // 获取当前语言

            if ("en".equals(currentLanguage)) {
                // 当前是英文
                return TextUtils.isEmpty(getCommodityName())
                        ? (TextUtils.isEmpty(getCommodityNameKm())
                        ? getCommodityNameZh()
                        : getCommodityNameKm())
                        : getCommodityName();
            } else if ("zh".equals(currentLanguage)) {
                // 当前是中文
                return TextUtils.isEmpty(getCommodityNameZh())
                        ? (TextUtils.isEmpty(getCommodityName())
                        ? getCommodityNameKm()
                        : getCommodityName())
                        : getCommodityNameZh();
            } else {
                // 当前是高棉语（kh）或其他语言
                return TextUtils.isEmpty(getCommodityNameKm())
                        ? (TextUtils.isEmpty(getCommodityName())
                        ? getCommodityNameZh()
                        : getCommodityName())
                        : getCommodityNameKm();
            }
        }
        /**
         * Target of parseSpecificationName; its fields stay null for any key the JSON lacks.
         */
        public static class SpecificationNameDTO implements Serializable{

            public String name;
            public String nameKm;
            public String nameZh;
            /**
             * Uses explicit null and isEmpty checks, with the same effect and the same
             * per-language fallback order as getUserLanguageCommodityName.
             */
            public String getUserLanguageName() {
                String currentLanguage = LanguageUtils.getUserLanguage(); // 获取当前语言

                if ("en".equals(currentLanguage)) {
                    // 当前是英文
                    return getName() != null && !getName().isEmpty() ? getName() :
                            (getNameKm() != null && !getNameKm().isEmpty() ? getNameKm() :
                                    getNameZh());
                } else if ("zh".equals(currentLanguage)) {
                    // 当前是中文
                    return getNameZh() != null && !getNameZh().isEmpty() ? getNameZh() :
                            (getName() != null && !getName().isEmpty() ? getName() :
                                    getNameKm());
                } else {
                    // 当前是高棉语（kh）或其他语言
                    return getNameKm() != null && !getNameKm().isEmpty() ? getNameKm() :
                            (getName() != null && !getName().isEmpty() ? getName() :
                                    getNameZh());
                }
            }

            public String getName() {
                return name;
            }

            public String getNameZh() {
                return nameZh;
            }

            public String getNameKm() {
                return nameKm;
            }
        }
        /**
         * Parses the argument as a JSON array and builds one PropertyListDTO per element, each
         * with a propertyId, a propertySelectionId and a three-language name for both the property
         * and the selection. The result is a new list that is never null.
         */
        public ArrayList<PropertyListDTO> parsePropertyList(String propertyList) {

            JSONArray jsonArray = null;
            ArrayList<PropertyListDTO> propertyListDTOArrayList = new ArrayList<>();
            try {
                jsonArray = new JSONArray(propertyList);
                if (propertyList != null && propertyList.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString returns the element as text, which is converted again into a
                        // map so its keys can be read.
                        Map<String, Object> properties  =  StringUtil.jsonStringToMap(jsonArray.getString(i));
                        PropertyListDTO propertieItem =  new PropertyListDTO();
                        // These boxed casts only succeed if jsonStringToMap yields a Long for
                        // propertyId and an Integer for propertySelectionId.
                        propertieItem.propertyId = (Long) properties.get("propertyId");
                        // The nested name object has to come back from jsonStringToMap as a Map
                        // for this cast to work.
                        Map<String, Object> propertyNameMap = (Map<String, Object>) properties.get("propertyName");
                        Log.d("propertyNameMap", propertyNameMap.toString());
                        PropertyListDTO.PropertyNameDTO propertyNameDTO = new PropertyListDTO.PropertyNameDTO();
                        propertyNameDTO.setName((String) propertyNameMap.get("name"));
                        propertyNameDTO.setNameKm((String) propertyNameMap.get("nameKm"));
                        propertyNameDTO.setNameZh((String) propertyNameMap.get("nameZh"));
                        propertieItem.setPropertyName(propertyNameDTO);
                        propertieItem.propertySelectionId = (Integer) properties.get("propertySelectionId");
                        Map<String, Object> propertySelectionNameMap = (Map<String, Object>) properties.get("propertySelectionName");
                        Log.d("roasdasdx", propertySelectionNameMap.toString());
                        PropertyListDTO.PropertySelectionNameDTO propertySelectionNameDTO = new PropertyListDTO.PropertySelectionNameDTO();
                        propertySelectionNameDTO.setName((String) propertySelectionNameMap.get("name"));
                        propertySelectionNameDTO.setNameKm((String) propertySelectionNameMap.get("nameKm"));
                        propertySelectionNameDTO.setNameZh((String) propertySelectionNameMap.get("nameZh"));
                        propertieItem.setPropertySelectionName(propertySelectionNameDTO);
                        // An item is added only after all its fields are set, so a failure partway
                        // through an element adds nothing for it.
                        propertyListDTOArrayList.add(propertieItem);

                    }

                }
            } catch (JSONException e) {
                // Items already added stay in the list: if the third of five elements throws
                // JSONException, a list of two is returned.
                e.printStackTrace();
            }


            Log.d("propersss", String.valueOf(propertyListDTOArrayList.size()));
            return propertyListDTOArrayList;
        }
        /**
         * Pairs one property with the selection chosen for it, each with its own three-language
         * name holder.
         */
        public static class PropertyListDTO implements Serializable{

            public long propertyId;
            public PropertyNameDTO propertyName;
            public int propertySelectionId;
            public PropertySelectionNameDTO propertySelectionName;

            public PropertyNameDTO getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(PropertyNameDTO propertyName) {
                this.propertyName = propertyName;
            }

            public PropertySelectionNameDTO getPropertySelectionName() {
                return propertySelectionName;
            }

            public void setPropertySelectionName(PropertySelectionNameDTO propertySelectionName) {
                this.propertySelectionName = propertySelectionName;
            }

            public static class PropertyNameDTO implements Serializable{

                public String name;
                public String nameKm;
                public String nameZh;
                /**
                 * Same fallback order as the other name holders, using explicit null and isEmpty
                 * checks.
                 */
                public String getUserLanguageName() {
                    String currentLanguage = LanguageUtils.getUserLanguage(); // 获取当前语言

                    if ("en".equals(currentLanguage)) {
                        // 当前是英文
                        return getName() != null && !getName().isEmpty() ? getName() :
                                (getNameKm() != null && !getNameKm().isEmpty() ? getNameKm() :
                                        getNameZh());
                    } else if ("zh".equals(currentLanguage)) {
                        // 当前是中文
                        return getNameZh() != null && !getNameZh().isEmpty() ? getNameZh() :
                                (getName() != null && !getName().isEmpty() ? getName() :
                                        getNameKm());
                    } else {
                        // 当前是高棉语（kh）或其他语言
                        return getNameKm() != null && !getNameKm().isEmpty() ? getNameKm() :
                                (getName() != null && !getName().isEmpty() ? getName() :
                                        getNameZh());
                    }
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNameZh() {
                    return nameZh;
                }

                public void setNameZh(String nameZh) {
                    this.nameZh = nameZh;
                }

                public String getNameKm() {
                    return nameKm;
                }

                public void setNameKm(String nameKm) {
                    this.nameKm = nameKm;
                }
            }

            /**
             * Filled field by field through its setters in parsePropertyList.
             */
            public static class PropertySelectionNameDTO implements Serializable{

                public String name;
                public String nameKm;
                public String nameZh;

                public void setName(String name) {
                    this.name = name;
                }

                public void setNameKm(String nameKm) {
                    this.nameKm = nameKm;
                }

                public void setNameZh(String nameZh) {
                    this.nameZh = nameZh;
                }

                /**
                 * Chooses by the same per-language order, with TextUtils.isEmpty treating null and
                 * "" alike.
                 */
                public String getUserLanguageName() {
                    String currentLanguage = LanguageUtils.getUserLanguage(); // 获取当前语言

                    if ("en".equals(currentLanguage)) {
                        // 当前是英文
                        return TextUtils.isEmpty(getName())
                                ? (TextUtils.isEmpty(getNameKm())
                                ? getNameZh()
                                : getNameKm())
                                : getName();
                    } else if ("zh".equals(currentLanguage)) {
                        // 当前是中文
                        return TextUtils.isEmpty(getNameZh())
                                ? (TextUtils.isEmpty(getName())
                                ? getNameKm()
                                : getName())
                                : getNameZh();
                    } else {
                        // 当前是高棉语（kh）或其他语言
                        return TextUtils.isEmpty(getNameKm())
                                ? (TextUtils.isEmpty(getName())
                                ? getNameZh()
                                : getName())
                                : getNameKm();
                    }
                }

                public String getName() {
                    return name;
                }

                public String getNameZh() {
                    return nameZh;
                }

                public String getNameKm() {
                    return nameKm;
                }
            }

        }
    }

    /**
     * Only orderNo takes part in the hash. Objects.hash wraps it in a one-element array, so a null
     * orderNo hashes to 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderNo);
    }
}
