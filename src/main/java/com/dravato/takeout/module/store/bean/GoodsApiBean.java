/*
 * Models one product in the JSON shape shown in the field comment below. It holds a single
 * GoodsInfo record, a list of ProductProperty groups whose Property values each carry an extra
 * price, and a list of Specifications that each have their own prices, stock and package settings.
 * Every nested class is a plain holder: nothing here validates codes, links children to the parent
 * by productId or computes totals. Money travels as MoneyBean, while stock, sort and status codes
 * stay strings, so comparison and arithmetic happen wherever the values are read, after parsing.
 */
package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.List;

public class GoodsApiBean {
    /**
     * product : {"id":"16",
     * "storeNo":"S000000000001","
     * menuId":"",
     * "name":"test11","
     * nameZh":"330440264732180480",
     * "nameKm":"","description":"",
     * "descriptionZh":"","descriptionKm":"",
     * "imagePaths":["16/20190402/463_CaptureSDE.jpg","16/20190402/370_Jellyfish.jpg"],
     * "shelfStatus":"10",
     * "homepageRecommendationStatus":"20",
     * "initStockStrategy":" 10","
     * initStock":"13","
     * availableStock":"11","
     * sort":"1","
     * salePrice":{"amount":10.00,"currency":"USD","centAmount":1000,"fractionDigits":2},
     * "discountPrice":{"amount":10.00,"currency":"USD","centAmount":1000,"fractionDigits":2},
     * "packageStrategy":"00","packageFee":{"amount":0.00,"currency":"USD","centAmount":0,"fractionDigits":2},
     * "multiCharge":true,
     * "packageShare":"10",
     * "categoryNo":"10",
     * "signature":true,
     * "barCode":"16",
     * "newItemStatus":"20",
     * "newItemInvalidTime":"",
     * "tagIdJsonArray":["1","2"],
     * "menuIdJsonArray":["menuIdJsonArray1","menuIdJsonArray2"]
     * }
     * productPropertys : [{
     * "productId":"16",
     * "id":"",
     * "name":"test1",
     * "nameZh":"nameZh",
     * "nameKm":"nameKm",
     * "required":"00",
     * "requiredSelection":"1",
     * "maxSelection":"2",
     * "productPropertySelections":[
     * {
     * "productPropertyId":"1",
     * "id":"","name":"name1",
     * "nameZh":"nameZh",
     * "nameKm":"nameKm",
     * "additionalPrice":{"amount":0.00,"currency":"USD","centAmount":0,"fractionDigits":2}
     * }]
     * }]
     * productSpecifications : [{"productId":"16",
     * "id":"","name":"规格1","nameZh":"规格1Zh",
     * "nameKm":"规格1Km",
     * "salePrice":{"amount":5.00,"currency":"USD","centAmount":500,"fractionDigits":2},
     * "discountPrice":{"amount":5.00,"currency":"USD","centAmount":500,"fractionDigits":2},
     * "initStock":"12","availableStock":"12","packageStrategy":"00",
     * "packageFee":{"amount":5.00,"currency":"USD","centAmount":500,"fractionDigits":2}}]
     */

    private GoodsInfo product;
    /**
     * Nothing ties an entry's productId to product.id; the two are separate strings and can
     * disagree without any error here.
     */
    private List<ProductProperty> productPropertys;
    /**
     * Each specification carries its own sale, discount and package prices, stored apart from the
     * product-level packageFee in GoodsInfo.
     */
    private List<Specifications> productSpecifications;

    /**
     * Returns the GoodsInfo reference itself, or null if none was ever set.
     */
    public GoodsInfo getProduct() {
        return product;
    }

    public void setProduct(GoodsInfo product) {
        this.product = product;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing groups through it changes this
     * bean; returns null when never set.
     */
    public List<ProductProperty> getProductPropertys() {
        return productPropertys;
    }

    public void setProductPropertys(List<ProductProperty> productPropertys) {
        this.productPropertys = productPropertys;
    }

    /**
     * Returns the live list in whatever order it was set; nothing here sorts or deduplicates
     * specifications.
     */
    public List<Specifications> getProductSpecifications() {
        return productSpecifications;
    }

    public void setProductSpecifications(List<Specifications> productSpecifications) {
        this.productSpecifications = productSpecifications;
    }

    /**
     * A flat product record. Image paths are a List but tag and menu ids are String arrays, so
     * copying or editing the two kinds needs different code.
     */
    public static class GoodsInfo {
        /**
         * id : 16                       商品id
         * storeNo : S000000000001       店铺no
         * name : test11                 商品名称（默认）
         * nameZh : 330440264732180480   商品名称中文
         * nameKm :                      商品名称柬语
         * description :                 描述（默认）
         * descriptionZh :               中文
         * descriptionKm :               柬语
         * imagePaths : ["16/20190402/463_CaptureSDE.jpg","16/20190402/370_Jellyfish.jpg"]
         * shelfStatus : 10              上架状态（10 在售、20 仓库中）
         * homepageRecommendationStatus : 20   首页推荐状态（10 推荐商品、20 非推荐商品）
         * initStockStrategy :  10                初始化库存策略（10 不初始化、20 日初始化、30 周初始化）
         * initStock : 13                进货库存
         * availableStock : 11           可用库存
         * sort : 1                      排序
         * packageFee : {"amount":0.00,"currency":"USD","centAmount":0,"fractionDigits":2}  包装金额
         * multiCharge : true   多选计费（false 否、true 是）
         * packageShare : 10    包装费平摊（10 按份数平摊、20 不平摊）
         * categoryNo :  10     第几级目录code
         * signature : true     签名（false 否、true 是）
         * barCode : 16         条形码
         * newItemStatus : 20   参加新品尝鲜（10 参加、20 不参加）
         * newItemInvalidTime :  新品失效时间
         * tagIdJsonArray : ["1","2"]  商品标签id组
         * menuIdJsonArray : ["menuIdJsonArray1","menuIdJsonArray2"]
         */

        private String id;
        private String storeNo;
        private String menuId;
        private String name;
        private String nameZh;
        private String nameKm;
        private String description;
        private String descriptionZh;
        private String descriptionKm;
        private List<String> imagePaths;
        private String shelfStatus;
        private String homepageRecommendationStatus;
        private String initStockStrategy;
        private String initStock;
        private String availableStock;
        private boolean isMultiCharge;
        private String sort;
        private MoneyBean packageFee;
        private String packageShare;
        private String categoryNo;
        private boolean isSignature;
        private String barCode;
        private String newItemStatus;
        private String newItemInvalidTime;
        private String[] tagIdJsonArray;
        private String[] menuIdJsonArray;

        /**
         * The default, Zh and Km descriptions are independent; none falls back to another here
         * when it is empty or null.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescriptionKm() {
            return descriptionKm;
        }

        public void setDescriptionKm(String descriptionKm) {
            this.descriptionKm = descriptionKm;
        }

        public String getDescriptionZh() {
            return descriptionZh;
        }

        public void setDescriptionZh(String descriptionZh) {
            this.descriptionZh = descriptionZh;
        }

        /**
         * Paths are kept as the given strings; building an address that an image loader can fetch
         * is left to whatever reads this bean.
         */
        public List<String> getImagePaths() {
            return imagePaths;
        }

        public void setImagePaths(List<String> imagePaths) {
            this.imagePaths = imagePaths;
        }

        /**
         * Holds the strategy code as given; nothing here checks it against the listed codes or
         * resets initStock on any schedule.
         */
        public String getInitStockStrategy() {
            return initStockStrategy;
        }

        public void setInitStockStrategy(String initStockStrategy) {
            this.initStockStrategy = initStockStrategy;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        /**
         * Unlike CancelReasonBean and GoodsCategoryBean, this record has no getLocaleName, so
         * choosing among name, nameZh and nameKm is left to the code that displays it.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameKm() {
            return nameKm;
        }

        public void setNameKm(String nameKm) {
            this.nameKm = nameKm;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        /**
         * A raw status code string. Match it with equals against the exact code text, because a
         * trimmed or padded value will not compare equal.
         */
        public String getShelfStatus() {
            return shelfStatus;
        }

        public void setShelfStatus(String shelfStatus) {
            this.shelfStatus = shelfStatus;
        }

        /**
         * Sort is text, so ordering by it as a string puts 10 before 2; parse it to a number first
         * to get numeric order.
         */
        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the array itself, not a copy. Writing into an element changes this bean, and
         * null comes back when the array was never set.
         */
        public String[] getMenuIdJsonArray() {
            return menuIdJsonArray;
        }

        public void setMenuIdJsonArray(String[] menuIdJsonArray) {
            this.menuIdJsonArray = menuIdJsonArray;
        }

        /**
         * A raw code string compared as text; the listed codes are not mapped to a boolean here.
         */
        public String getHomepageRecommendationStatus() {
            return homepageRecommendationStatus;
        }

        public void setHomepageRecommendationStatus(String homepageRecommendationStatus) {
            this.homepageRecommendationStatus = homepageRecommendationStatus;
        }

        /**
         * The field is isMultiCharge while the sample key is multiCharge. The accessors follow the
         * multiCharge property name, so any binding that works on field names needs a name mapping
         * for the two to match.
         */
        public boolean isMultiCharge() {
            return isMultiCharge;
        }

        public void setMultiCharge(boolean multiCharge) {
            isMultiCharge = multiCharge;
        }

        /**
         * Stores only the sharing code; no division of packageFee across portions is computed
         * here.
         */
        public String getPackageShare() {
            return packageShare;
        }

        public void setPackageShare(String packageShare) {
            this.packageShare = packageShare;
        }

        /**
         * Holds a category number string only; no category object is resolved from it in this
         * class.
         */
        public String getCategoryNo() {
            return categoryNo;
        }

        public void setCategoryNo(String categoryNo) {
            this.categoryNo = categoryNo;
        }

        /**
         * The same naming split as multiCharge applies here: the field is isSignature, while the
         * sample key and the accessor property are signature.
         */
        public boolean isSignature() {
            return isSignature;
        }

        public void setSignature(boolean signature) {
            isSignature = signature;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        /**
         * The array has a fixed length, so adding a tag means building a new array and passing it
         * to setTagIdJsonArray.
         */
        public String[] getTagIdJsonArray() {
            return tagIdJsonArray;
        }

        public void setTagIdJsonArray(String[] tagIdJsonArray) {
            this.tagIdJsonArray = tagIdJsonArray;
        }

        public String getNewItemStatus() {
            return newItemStatus;
        }

        public void setNewItemStatus(String newItemStatus) {
            this.newItemStatus = newItemStatus;
        }

        /**
         * Kept as text in whatever form the source gives; no date parsing or expiry check happens
         * here.
         */
        public String getNewItemInvalidTime() {
            return newItemInvalidTime;
        }

        public void setNewItemInvalidTime(String newItemInvalidTime) {
            this.newItemInvalidTime = newItemInvalidTime;
        }

        /**
         * The product-level package fee, read together with each specification's own
         * packageStrategy and packageFee when working out packaging cost; null when never set.
         */
        public MoneyBean getPackageFee() {
            return packageFee;
        }

        public void setPackageFee(MoneyBean packageFee) {
            this.packageFee = packageFee;
        }

        /**
         * Stock values are strings, so empty or non-numeric text has to be handled wherever they
         * are parsed.
         */
        public String getInitStock() {
            return initStock;
        }

        public void setInitStock(String initStock) {
            this.initStock = initStock;
        }

        /**
         * Kept apart from initStock. Nothing here keeps availableStock at or below initStock or
         * updates one when the other changes.
         */
        public String getAvailableStock() {
            return availableStock;
        }

        public void setAvailableStock(String availableStock) {
            this.availableStock = availableStock;
        }
    }

    /**
     * One property group. required, requiredSelection and maxSelection are strings and are not
     * enforced here. With requiredSelection 1 and maxSelection 2 parsed as ints, a number of picks
     * c is within bounds when 1 <= c <= 2, so three picks would be out of range.
     */
    public static class ProductProperty {
        /**
         * productId : 16                        商品id
         * id :                                  商品属性id
         * name : test1                          商品属性名称（默认）
         * nameZh : nameZh                       商品属性名称中文
         * nameKm : nameKm                       商品属性名称柬语
         * required : 00                         是否必得（00是 01否）
         * requiredSelection : 1                 必选数(>0)
         * maxSelection : 2                      可选数(>0，>requiredSelection)
         * productPropertySelections : [{"productPropertyId":"1","id":"","name":"name1","nameZh":"nameZh","nameKm":"nameKm","additionalPrice":{"amount":0.00,"currency":"USD","centAmount":0,"fractionDigits":2}}]
         */

        private String productId;
        private String id;
        private String name;
        private String nameZh;
        private String nameKm;
        private String required;
        private String requiredSelection;
        private String maxSelection;
        private List<Property> productPropertySelections;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameKm() {
            return nameKm;
        }

        public void setNameKm(String nameKm) {
            this.nameKm = nameKm;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * Returns the live list. Each Property's productPropertyId is a separate string and is not
         * checked against this group's id.
         */
        public List<Property> getProductPropertySelections() {
            return productPropertySelections;
        }

        public void setProductPropertySelections(List<Property> productPropertySelections) {
            this.productPropertySelections = productPropertySelections;
        }

        /**
         * Stores the raw code; it is not turned into a boolean here, so it has to be compared as
         * text.
         */
        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getRequiredSelection() {
            return requiredSelection;
        }

        public void setRequiredSelection(String requiredSelection) {
            this.requiredSelection = requiredSelection;
        }

        /**
         * Like requiredSelection, this is a string, and no ordering between the two counts is
         * checked here.
         */
        public String getMaxSelection() {
            return maxSelection;
        }

        public void setMaxSelection(String maxSelection) {
            this.maxSelection = maxSelection;
        }

        /**
         * One selectable value inside a property group, with a MoneyBean surcharge that is only
         * stored; no totals are built from it here.
         */
        public static class Property {
            /**
             * productPropertyId : 1                               商品属性id
             * id :                                                商品属性值id
             * name : name1                                        商品属性值名称（默认）
             * nameZh : nameZh                                     商品属性值名称中文
             * nameKm : nameKm                                     商品属性值名称柬语
             * additionalPrice : {"amount":0.00,"currency":"USD","centAmount":0,"fractionDigits":2} 附加金额
             */

            private String productPropertyId;
            private String id;
            private String name;
            private String nameZh;
            private String nameKm;
            private MoneyBean additionalPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNameKm() {
                return nameKm;
            }

            public void setNameKm(String nameKm) {
                this.nameKm = nameKm;
            }

            public String getNameZh() {
                return nameZh;
            }

            public void setNameZh(String nameZh) {
                this.nameZh = nameZh;
            }

            /**
             * Links the value to its group by an id string only; the value holds no reference back
             * to the ProductProperty object.
             */
            public String getProductPropertyId() {
                return productPropertyId;
            }

            public void setProductPropertyId(String productPropertyId) {
                this.productPropertyId = productPropertyId;
            }

            /**
             * Returns the MoneyBean reference itself, or null when it was never set, so price
             * arithmetic that reads it needs a null check.
             */
            public MoneyBean getAdditionalPrice() {
                return additionalPrice;
            }

            public void setAdditionalPrice(MoneyBean additionalPrice) {
                this.additionalPrice = additionalPrice;
            }
        }
    }

    /**
     * One variant of the product with its own prices, stock counts and package settings,
     * independent of the product-level values in GoodsInfo.
     */
    public static class Specifications {
        /**
         * productId : 16                  商品id
         * id :                            商品规格id'
         * name : 规格1                    商品规格名称（默认）
         * nameZh : 规格1Zh                商品规格名称中文
         * nameKm : 规格1Km                商品规格名称柬语
         * salePrice : {"amount":5.00,"currency":"USD","centAmount":500,"fractionDigits":2} 销售金额
         * discountPrice : {"amount":5.00,"currency":"USD","centAmount":500,"fractionDigits":2} 折扣金额
         * initStock : 12                  进货库存
         * avaialbeStock : 12              可用库存
         * packageStrategy : 00            包装金额策略（00 取商品包装金额策略的值、01 按商品规格份数、02 按包装费金额、03 不收包装费）
         * packageFee : {"amount":5.00,"currency":"USD","centAmount":500,"fractionDigits":2} 包装金额
         */

        private String id;
        private String productId;
        private String name;
        private String nameKm;
        private String nameZh;
        private String avaialbeStock;
        private String initStock;
        private String packageStrategy;
        private MoneyBean packageFee;
        private MoneyBean salePrice;
        private MoneyBean discountPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameKm() {
            return nameKm;
        }

        public void setNameKm(String nameKm) {
            this.nameKm = nameKm;
        }

        public String getNameZh() {
            return nameZh;
        }

        public void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        /**
         * Separate from initStock; nothing here keeps the two consistent.
         */
        public String getAvaialbeStock() {
            return avaialbeStock;
        }

        public void setAvaialbeStock(String avaialbeStock) {
            this.avaialbeStock = avaialbeStock;
        }

        /**
         * getStock and setStock read and write initStock. No accessor is named after that field,
         * so code looking for initStock must use these two.
         */
        public String getStock() {
            return initStock;
        }

        public void setStock(String stock) {
            this.initStock = stock;
        }

        /**
         * Only the code is stored. Deciding which package fee applies means reading this code
         * together with this entry's packageFee and, for some codes, the GoodsInfo packageFee.
         */
        public String getPackageStrategy() {
            return packageStrategy;
        }

        public void setPackageStrategy(String packageStrategy) {
            this.packageStrategy = packageStrategy;
        }

        /**
         * A specification's own package fee; it does not replace or update the GoodsInfo
         * packageFee.
         */
        public MoneyBean getPackageFee() {
            return packageFee;
        }

        public void setPackageFee(MoneyBean packageFee) {
            this.packageFee = packageFee;
        }

        public MoneyBean getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(MoneyBean salePrice) {
            this.salePrice = salePrice;
        }

        /**
         * Sale and discount prices are independent MoneyBean values. Nothing here checks that the
         * discount is not above the sale price, and either may be null.
         */
        public MoneyBean getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(MoneyBean discountPrice) {
            this.discountPrice = discountPrice;
        }
    }
}
