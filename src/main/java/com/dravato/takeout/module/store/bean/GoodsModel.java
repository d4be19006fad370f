/*
 * Holds one store product, with names and descriptions in three language variants, status codes,
 * price specs, selectable property groups, promotions and stock, and lets the whole tree be
 * written to and rebuilt from an Android Parcel. GoodsModel and each nested bean pair a
 * writeToParcel method with a Parcel constructor that must handle the same fields in the same
 * order; nested beans and lists are rebuilt through their CREATOR objects. Each localized getter
 * passes the default, Zh and Km variants, in that order, to StringUtil.languageString. Equality
 * differs by type: the model compares ids, specs compare all three names, and property groups
 * compare ids or fall back to the localized name.
 */
package com.dravato.takeout.module.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.MoneyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Mutable product model whose members are mostly plain accessors; the logic lies in the status
 * constants, equality, shallow cloning and the Parcel round trip at the end of the class.
 */
public class GoodsModel implements Parcelable, Cloneable {
    //shelfStatus
    public final static String SHELFSTATUS_PUBLISH = "10";//发布中
    public final static String SHELFSTATUS_UNPUBLISH = "11";//仓库中
    //newItemStatus
    public final static String newItemStatus_ON = "10";//设置为新品
    public final static String newItemStatus_OFF = "11";//取消新品
    //homepageRecommendationStatus
    public final static String HOMEPAGERECOMMENDATIONSTATUS_ON = "10";//设置首页推荐
    public final static String HOMEPAGERECOMMENDATIONSTATUS_OFF = "11";//取消首页推荐

    /**
     * Each action comes as an on/off pair of consecutive codes, with the on code even: 10/11 sale,
     * 12/13 new item, 14/15 recommendation, 16/17 discount, 18/19 full reduction.
     */
    public final static String STATUSENUMS_ON_SALE = "10";//上架
    public final static String STATUSENUMS_OFF_SALE = "11";//下架
    public final static String STATUSENUMS_ON_NEW_ITEM = "12";//新品
    public final static String STATUSENUMS_OFF_NEW_ITEM = "13";//取消新品
    public final static String STATUSENUMS_ON_HOMEPAGE_RECOMMENDATION = "14";//首页推荐
    public final static String STATUSENUMS_OFF_HOMEPAGE_RECOMMENDATION = "15";//取消首页推荐
    public final static String STATUSENUMS_ON_JOIN_ACTIVE_DISCOUNT = "16";//参与活动（打折）
    public final static String STATUSENUMS_OFF_JOIN_ACTIVE_DISCOUNT = "17";//取消参与活动（打折）
    public final static String STATUSENUMS_ON_JOIN_ACTIVE_FULL_REDUCTION = "18";//参与活动（满减）
    public final static String STATUSENUMS_OFF_JOIN_ACTIVE_FULL_REDUCTION = "19";//取消参与活动（满减）

    //操作类型(版本)
    public static String OPERATETYPE_NEW = "10";
    public static String OPERATETYPE_MODIFY = "11";


    //审核状态
    public static String AUDITSTATUS_REVIEWING = "10";//审核中
    public static String AUDITSTATUS_REJECTED = "12";//驳回

    /**
     * code, id and productId are separate identifiers; only id takes part in equals and hashCode.
     */
    private String code;
    private String id;
    private String productId;

    private ProductSoldStatistic productSoldStatistic;

    private String storeId;
    private String menuId;
    /**
     * This OFF default applies only to the no-argument constructor; the Parcel constructor
     * overwrites it with whatever was written, including null.
     */
    private String newItemStatus = newItemStatus_OFF;
    private String newItemInvalidTime;
    private String homepageRecommendationStatus;
    /**
     * Being a GoodsModel itself, this previous version is parceled recursively with its own
     * previous version and so on, so the chain must end in null and must not loop back to an
     * earlier model.
     */
    private GoodsModel prevProductVersionDetail;
    /**
     * The String arrays here and below go through writeStringArray and createStringArray, so a
     * null array stays null after a round trip.
     */
    private String[] statusEnums;
    private String productVersionId;
    private String operateType;
    private AuditInfo auditInfo;
    private String packageStrategy;//打包策略
    private String initStockStrategy;//库存策略
    private String auditCompleteTime;//审核结束时间
    private MoneyBean packageFee;//打包费
    private String description;
    private String descriptionZh;
    private String descriptionKm;
    private List<String> imagePaths;
    private String shelfStatus;//10发布中（上架） 11仓库中
    private String auditStatus;//10审核中 ；12驳回
    private String rejectReason;//驳回理由
    private String name;
    private String nameZh;
    private String nameKm;

    private String[] tagIdJsonArray;//新增标签标签key
    private String[] menuIdJsonArray;//新增分类标签key
    private List<ProductSpecRespDTOListBean> productSpecRespDTOList;
    /**
     * Starts as an empty list so a freshly built model returns a non-null list; after a Parcel
     * round trip it holds what createTypedArrayList returns, which is null if the field had been
     * set to null.
     */
    private List<ProductProDetailRespDTOListBean> productProDetailRespDTOList = new ArrayList<>();
    //优惠
    private List<ProductPromotion> promotions;
    private String initStock;
    private String availableStock;

    /**
     * Boxed but written with writeInt, so it must be non-null whenever writeToParcel runs; the
     * Parcel constructor always restores a non-null value.
     */
    private Integer sort = 0;//排序
    private boolean isSignature;
    private String barCode;
    private String packageShare;

    private GoodsCategoryBean category; //商品分类标签

    private boolean isMultiCharge;//多种计费模式

    public ProductSoldStatistic getProductSoldStatistic() {
        return productSoldStatistic;
    }

    public void setProductSoldStatistic(ProductSoldStatistic productSoldStatistic) {
        this.productSoldStatistic = productSoldStatistic;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getHomepageRecommendationStatus() {
        return homepageRecommendationStatus;
    }

    public void setHomepageRecommendationStatus(String homepageRecommendationStatus) {
        this.homepageRecommendationStatus = homepageRecommendationStatus;
    }

    public String getNewItemStatus() {
        return newItemStatus;
    }

    public void setNewItemStatus(String newItemStatus) {
        this.newItemStatus = newItemStatus;
    }

    public String getNewItemInvalidTime() {
        return newItemInvalidTime;
    }

    public void setNewItemInvalidTime(String newItemInvalidTime) {
        this.newItemInvalidTime = newItemInvalidTime;
    }

    public String[] getMenuIdJsonArray() {
        return menuIdJsonArray;
    }

    public void setMenuIdJsonArray(String[] menuIdJsonArray) {
        this.menuIdJsonArray = menuIdJsonArray;
    }

    public boolean isMultiCharge() {
        return isMultiCharge;
    }

    public void setMultiCharge(boolean multiCharge) {
        isMultiCharge = multiCharge;
    }

    public String getPackageShare() {
        return packageShare;
    }

    public void setPackageShare(String packageShare) {
        this.packageShare = packageShare;
    }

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

    public GoodsCategoryBean getCategory() {
        return category;
    }

    public void setCategory(GoodsCategoryBean category) {
        this.category = category;
    }

    public String[] getTagIdJsonArray() {
        return tagIdJsonArray;
    }

    public void setTagIdJsonArray(String[] tagIdJsonArray) {
        this.tagIdJsonArray = tagIdJsonArray;
    }

    public String[] getStatusEnums() {
        return statusEnums;
    }

    public void setStatusEnums(String[] statusEnums) {
        this.statusEnums = statusEnums;
    }

    public GoodsModel getPrevProductVersionDetail() {
        return prevProductVersionDetail;
    }

    public void setPrevProductVersionDetail(GoodsModel prevProductVersionDetail) {
        this.prevProductVersionDetail = prevProductVersionDetail;
    }

    public String getProductVersionId() {
        return productVersionId;
    }

    public void setProductVersionId(String productVersionId) {
        this.productVersionId = productVersionId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public AuditInfo getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(AuditInfo auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getAuditCompleteTime() {
        return auditCompleteTime;
    }

    public void setAuditCompleteTime(String auditCompleteTime) {
        this.auditCompleteTime = auditCompleteTime;
    }

    public String getInitStockStrategy() {
        return initStockStrategy;
    }

    public void setInitStockStrategy(String initStockStrategy) {
        this.initStockStrategy = initStockStrategy;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public List<ProductPromotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<ProductPromotion> promotions) {
        this.promotions = promotions;
    }

    public MoneyBean getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(MoneyBean packageFee) {
        this.packageFee = packageFee;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getPackageStrategy() {
        return packageStrategy;
    }

    public void setPackageStrategy(String packageStrategy) {
        this.packageStrategy = packageStrategy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionZh() {
        return descriptionZh;
    }

    public void setDescriptionZh(String descriptionZh) {
        this.descriptionZh = descriptionZh;
    }

    public String getDescriptionKm() {
        return descriptionKm;
    }

    /**
     * Same helper and argument order as getLocaleName, applied to the three description variants.
     */
    public String getDescriptionLocale() {
        return StringUtil.languageString(description, descriptionZh, descriptionKm);
    }

    public void setDescriptionKm(String descriptionKm) {
        this.descriptionKm = descriptionKm;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public String getShelfStatus() {
        return shelfStatus;
    }

    public void setShelfStatus(String shelfStatus) {
        this.shelfStatus = shelfStatus;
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

    /**
     * Passes the default, Zh and Km names in that order; every other localized getter in this
     * class uses the same order, so a new language must be added to all of them together.
     */
    public String getLocaleName() {
        return StringUtil.languageString(name, nameZh, nameKm);
    }

    public List<ProductSpecRespDTOListBean> getProductSpecRespDTOList() {
        return productSpecRespDTOList;
    }

    public void setProductSpecRespDTOList(List<ProductSpecRespDTOListBean> productSpecRespDTOList) {
        this.productSpecRespDTOList = productSpecRespDTOList;
    }

    public List<ProductProDetailRespDTOListBean> getProductProDetailRespDTOList() {
        return productProDetailRespDTOList;
    }

    public void setProductProDetailRespDTOList(List<ProductProDetailRespDTOListBean> productProDetailRespDTOList) {
        this.productProDetailRespDTOList = productProDetailRespDTOList;
    }

    public String getInitStock() {
        return initStock;
    }

    public void setInitStock(String initStock) {
        this.initStock = initStock;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    @Override
    public GoodsModel clone() throws CloneNotSupportedException {
        return (GoodsModel) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GoodsModel that = (GoodsModel) o;
        // Equality depends on id. Two models with the same id are equal, and so are two models
        // whose ids are both null.
        return Objects.equals(that.getId(), id);
    }

    @Override
    public int hashCode() {
        // Hashes id alone to stay consistent with equals; a model whose id changes after it goes
        // into a HashSet or HashMap key can no longer be found there.
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One priced variant of a product, holding sale, discount, packing and package prices plus
     * stock and sales counters kept as strings.
     */
    public static class ProductSpecRespDTOListBean implements Parcelable, Cloneable {
        private String id;
        private String productId;
        private MoneyBean salePrice;
        private MoneyBean discountPrice;
        private MoneyBean packingPrice;
        private MoneyBean packageFee;
        private String name;
        private String nameZh;
        private String nameKm;
        private String avaialbeStock;
        private String stock;
        private String dailySales;

        /**
         * A Boolean rather than a boolean, so "not set" (null) stays distinct from false, and the
         * parcel code keeps all three states apart.
         */
        private Boolean sellingSeleted;

        /**
         * Reads fields in exactly the order writeToParcel writes them; the four MoneyBean values
         * are rebuilt with MoneyBean's class loader.
         */
        protected ProductSpecRespDTOListBean(Parcel in) {
            id = in.readString();
            productId = in.readString();
            salePrice = in.readParcelable(MoneyBean.class.getClassLoader());
            discountPrice = in.readParcelable(MoneyBean.class.getClassLoader());
            packingPrice = in.readParcelable(MoneyBean.class.getClassLoader());
            packageFee = in.readParcelable(MoneyBean.class.getClassLoader());
            name = in.readString();
            nameZh = in.readString();
            nameKm = in.readString();
            avaialbeStock = in.readString();
            stock = in.readString();
            dailySales = in.readString();
            byte tmpSellingSeleted = in.readByte();
            // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value gives
            // false, so the 2 written for false reads back as false.
            sellingSeleted = tmpSellingSeleted == 0 ? null : tmpSellingSeleted == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(productId);
            dest.writeParcelable(salePrice, flags);
            dest.writeParcelable(discountPrice, flags);
            dest.writeParcelable(packingPrice, flags);
            dest.writeParcelable(packageFee, flags);
            dest.writeString(name);
            dest.writeString(nameZh);
            dest.writeString(nameKm);
            dest.writeString(avaialbeStock);
            dest.writeString(stock);
            dest.writeString(dailySales);
            // Encodes null as 0, true as 1 and false as 2; writing 0 for false would make it read
            // back as null.
            dest.writeByte((byte) (sellingSeleted == null ? 0 : sellingSeleted ? 1 : 2));
        }

        /**
         * Android looks this static field up by name to rebuild specs, and createTypedArrayList in
         * GoodsModel uses it directly for the spec list.
         */
        public static final Creator<ProductSpecRespDTOListBean> CREATOR = new Creator<ProductSpecRespDTOListBean>() {
            @Override
            public ProductSpecRespDTOListBean createFromParcel(Parcel in) {
                return new ProductSpecRespDTOListBean(in);
            }

            @Override
            public ProductSpecRespDTOListBean[] newArray(int size) {
                return new ProductSpecRespDTOListBean[size];
            }
        };

        public MoneyBean getPackingPrice() {
            return this.packingPrice;
        }

        public void setPackingPrice(MoneyBean packingPrice) {
            this.packingPrice = packingPrice;
        }

        public MoneyBean getPackageFee() {
            return this.packageFee;
        }

        public void setPackageFee(MoneyBean packageFee) {
            this.packageFee = packageFee;
        }

        public ProductSpecRespDTOListBean() {
        }

        public Boolean getSellingSeleted() {
            return sellingSeleted;
        }

        public void setSellingSeleted(Boolean sellingSeleted) {
            this.sellingSeleted = sellingSeleted;
        }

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

        public MoneyBean getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(MoneyBean salePrice) {
            this.salePrice = salePrice;
        }

        public MoneyBean getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(MoneyBean discountPrice) {
            this.discountPrice = discountPrice;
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


        /**
         * Reads through the getters but otherwise matches the model's getLocaleName order of
         * default, Zh, Km.
         */
        public String getLocaleName() {
            return StringUtil.languageString(getName(), getNameZh(), getNameKm());
        }

        public String getAvaialbeStock() {
            return avaialbeStock;
        }

        public void setAvaialbeStock(String avaialbeStock) {
            this.avaialbeStock = avaialbeStock;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getDailySales() {
            return dailySales;
        }

        public void setDailySales(String dailySales) {
            this.dailySales = dailySales;
        }

        @Override
        public ProductSpecRespDTOListBean clone() throws CloneNotSupportedException {
            return (ProductSpecRespDTOListBean) super.clone();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProductSpecRespDTOListBean that = (ProductSpecRespDTOListBean) o;
            // Two specs are equal only when all three language names match.
            // A null name matches only a null name in the same language.
            return Objects.equals(name, that.name) &&
                    Objects.equals(nameZh, that.nameZh) &&
                    Objects.equals(nameKm, that.nameKm);
        }

        @Override
        public int hashCode() {
            // Uses the same three names as equals, so specs with equal names land in the same hash
            // bucket.
            return Objects.hash(name, nameZh, nameKm);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A group of selectable options for a product, with its own required, requiredSelection and
     * maxSelection values kept as strings.
     */
    public static class ProductProDetailRespDTOListBean implements Parcelable {
        private String id;
        private String productId;
        private String name;
        private String nameZh;
        private String nameKm;
        /**
         * Two lists share the element type: this one starts empty, while productPropertySelections
         * starts null, and both are parceled one after the other.
         */
        private List<ProductProSelecRespDTOListBean> productProSelecRespDTOList = new ArrayList<>();
        private String required;
        private String requiredSelection;
        private String maxSelection;
        private List<ProductProSelecRespDTOListBean> productPropertySelections;

        public ProductProDetailRespDTOListBean() {
        }

        /**
         * Mirrors writeToParcel's order, reading the two option lists with the option CREATOR
         * between the names and the selection limits.
         */
        protected ProductProDetailRespDTOListBean(Parcel in) {
            id = in.readString();
            productId = in.readString();
            name = in.readString();
            nameZh = in.readString();
            nameKm = in.readString();
            productProSelecRespDTOList = in.createTypedArrayList(ProductProSelecRespDTOListBean.CREATOR);
            productPropertySelections = in.createTypedArrayList(ProductProSelecRespDTOListBean.CREATOR);
            required = in.readString();
            requiredSelection = in.readString();
            maxSelection = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(productId);
            dest.writeString(name);
            dest.writeString(nameZh);
            dest.writeString(nameKm);
            dest.writeTypedList(productProSelecRespDTOList);
            dest.writeTypedList(productPropertySelections);
            dest.writeString(required);
            dest.writeString(requiredSelection);
            dest.writeString(maxSelection);
        }

        public static final Creator<ProductProDetailRespDTOListBean> CREATOR = new Creator<ProductProDetailRespDTOListBean>() {
            @Override
            public ProductProDetailRespDTOListBean createFromParcel(Parcel in) {
                return new ProductProDetailRespDTOListBean(in);
            }

            @Override
            public ProductProDetailRespDTOListBean[] newArray(int size) {
                return new ProductProDetailRespDTOListBean[size];
            }
        };

        public List<ProductProSelecRespDTOListBean> getProductPropertySelections() {
            return productPropertySelections;
        }

        public void setProductPropertySelections(List<ProductProSelecRespDTOListBean> productPropertySelections) {
            this.productPropertySelections = productPropertySelections;
        }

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

        public String getLocaleName() {
            return StringUtil.languageString(getName(), getNameZh(), getNameKm());
        }

        public List<ProductProSelecRespDTOListBean> getProductProSelecRespDTOList() {
            return productProSelecRespDTOList;
        }

        public void setProductProSelecRespDTOList(List<ProductProSelecRespDTOListBean> productProSelecRespDTOList) {
            this.productProSelecRespDTOList = productProSelecRespDTOList;
        }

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

        public String getMaxSelection() {
            return maxSelection;
        }

        public void setMaxSelection(String maxSelection) {
            this.maxSelection = maxSelection;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProductProDetailRespDTOListBean that = (ProductProDetailRespDTOListBean) o;
            // Ids decide only when both sides have one: ids "5" and "5" are equal whatever their
            // names, and "5" and "6" differ even with identical names.
            if (this.getId() != null && that.getId() != null) {
                return this.getId().equals(that.getId());
            }
            // If either id is null, the localized names decide; an id "5" group and an id-less
            // group with the same localized name are equal, and so are two id-less groups whose
            // localized names are both null.
            return Objects.equals(this.getLocaleName(), that.getLocaleName());
        }

        @Override
        public int hashCode() {
            // equals can match by id or by name, so neither field alone gives a consistent hash.
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One selectable option inside a property group, carrying an extra price added when it is
         * chosen.
         */
        public static class ProductProSelecRespDTOListBean implements Parcelable {
            private String id;
            private String productPropertyId;
            private String name;
            private String nameZh;
            private String nameKm;
            private MoneyBean additionalPrice;

            public ProductProSelecRespDTOListBean() {
            }

            /**
             * Public, unlike the other Parcel constructors in this file; the option CREATOR and
             * the group's createTypedArrayList calls both end here.
             */
            public ProductProSelecRespDTOListBean(Parcel in) {
                id = in.readString();
                productPropertyId = in.readString();
                name = in.readString();
                nameZh = in.readString();
                nameKm = in.readString();
                additionalPrice = in.readParcelable(MoneyBean.class.getClassLoader());
            }

            public static final Creator<ProductProSelecRespDTOListBean> CREATOR = new Creator<ProductProSelecRespDTOListBean>() {
                @Override
                public ProductProSelecRespDTOListBean createFromParcel(Parcel in) {
                    return new ProductProSelecRespDTOListBean(in);
                }

                @Override
                public ProductProSelecRespDTOListBean[] newArray(int size) {
                    return new ProductProSelecRespDTOListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProductPropertyId() {
                return productPropertyId;
            }

            public void setProductPropertyId(String productPropertyId) {
                this.productPropertyId = productPropertyId;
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

            public MoneyBean getAdditionalPrice() {
                // A missing price is replaced by a new MoneyBean with amount "0.00" and kept in
                // the field, so callers always get a non-null price and later calls return that
                // same object.
                if (additionalPrice == null) {
                    additionalPrice = new MoneyBean();
                    additionalPrice.setAmount("0.00");
                }
                return additionalPrice;
            }

            public void setAdditionalPrice(MoneyBean additionalPrice) {
                this.additionalPrice = additionalPrice;
            }

            public String getLocaleName() {
                return StringUtil.languageString(getName(), getNameZh(), getNameKm());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(productPropertyId);
                dest.writeString(name);
                dest.writeString(nameZh);
                dest.writeString(nameKm);
                // Writes the field rather than the getter, so an option whose price was never read
                // parcels null and gets its "0.00" default again on the first get after being
                // rebuilt.
                dest.writeParcelable(additionalPrice, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    /**
     * Audit details holding rule codes, a version id and a reject reason, kept apart from the
     * model's own rejectReason; its only constructor reads from a Parcel.
     */
    public static class AuditInfo implements Parcelable {
        private List<String> auditRuleCodes;
        private String multipleVersionId;
        private String rejectReason;

        protected AuditInfo(Parcel in) {
            auditRuleCodes = in.createStringArrayList();
            multipleVersionId = in.readString();
            rejectReason = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(auditRuleCodes);
            dest.writeString(multipleVersionId);
            dest.writeString(rejectReason);
        }

        public static final Creator<AuditInfo> CREATOR = new Creator<AuditInfo>() {
            @Override
            public AuditInfo createFromParcel(Parcel in) {
                return new AuditInfo(in);
            }

            @Override
            public AuditInfo[] newArray(int size) {
                return new AuditInfo[size];
            }
        };

        public List<String> getAuditRuleCodes() {
            return auditRuleCodes;
        }

        public void setAuditRuleCodes(List<String> auditRuleCodes) {
            this.auditRuleCodes = auditRuleCodes;
        }

        public String getMultipleVersionId() {
            return multipleVersionId;
        }

        public void setMultipleVersionId(String multipleVersionId) {
            this.multipleVersionId = multipleVersionId;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(id);
        dest.writeString(productId);
        dest.writeParcelable(productSoldStatistic, flags);
        dest.writeString(storeId);
        dest.writeString(menuId);
        dest.writeString(newItemStatus);
        dest.writeString(newItemInvalidTime);
        dest.writeString(homepageRecommendationStatus);
        // writeParcelable records the class name, and the reader resolves it with GoodsModel's
        // class loader; the same holds for the sold statistic, audit info, package fee and
        // category.
        dest.writeParcelable(prevProductVersionDetail, flags);
        dest.writeStringArray(statusEnums);
        dest.writeStringArray(tagIdJsonArray);
        dest.writeStringArray(menuIdJsonArray);
        dest.writeString(productVersionId);
        dest.writeString(operateType);
        dest.writeString(packageStrategy);
        dest.writeString(auditCompleteTime);
        dest.writeParcelable(auditInfo, flags);
        dest.writeString(initStockStrategy);
        dest.writeParcelable(packageFee, flags);
        dest.writeString(description);
        dest.writeString(descriptionZh);
        dest.writeString(descriptionKm);
        dest.writeStringList(imagePaths);
        dest.writeString(shelfStatus);
        dest.writeString(auditStatus);
        dest.writeString(rejectReason);
        dest.writeString(name);
        dest.writeString(nameZh);
        dest.writeString(nameKm);
        // Typed lists are written without class names, so the reader must pass the matching
        // CREATOR in the same order: specs, property groups, then promotions.
        dest.writeTypedList(productSpecRespDTOList);
        dest.writeTypedList(productProDetailRespDTOList);
        dest.writeTypedList(promotions);
        dest.writeString(initStock);
        dest.writeString(availableStock);
        // Unboxes sort, so a null set through setSort makes this call throw a
        // NullPointerException.
        dest.writeInt(sort);
        // Booleans go out as a byte of 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isSignature ? 1 : 0));
        dest.writeString(barCode);
        dest.writeParcelable(category, flags);
        dest.writeByte((byte) (isMultiCharge ? 1 : 0));
        dest.writeString(packageShare);
    }

    public GoodsModel() {
    }

    /**
     * Reads every field in the order writeToParcel wrote it; a field initializer such as the empty
     * property-group list is replaced by the value read here.
     */
    protected GoodsModel(Parcel in) {
        code = in.readString();
        id = in.readString();
        productId = in.readString();
        productSoldStatistic = in.readParcelable(ProductSoldStatistic.class.getClassLoader());
        storeId = in.readString();
        menuId = in.readString();
        // Overrides the OFF default with the parceled value, which may be null.
        newItemStatus = in.readString();
        newItemInvalidTime = in.readString();
        homepageRecommendationStatus = in.readString();
        prevProductVersionDetail = in.readParcelable(GoodsModel.class.getClassLoader());
        statusEnums = in.createStringArray();
        tagIdJsonArray = in.createStringArray();
        menuIdJsonArray = in.createStringArray();
        productVersionId = in.readString();
        operateType = in.readString();
        packageStrategy = in.readString();
        auditCompleteTime = in.readString();
        auditInfo = in.readParcelable(AuditInfo.class.getClassLoader());
        initStockStrategy = in.readString();
        packageFee = in.readParcelable(MoneyBean.class.getClassLoader());
        description = in.readString();
        descriptionZh = in.readString();
        descriptionKm = in.readString();
        imagePaths = in.createStringArrayList();
        shelfStatus = in.readString();
        auditStatus = in.readString();
        rejectReason = in.readString();
        name = in.readString();
        nameZh = in.readString();
        nameKm = in.readString();
        productSpecRespDTOList = in.createTypedArrayList(ProductSpecRespDTOListBean.CREATOR);
        productProDetailRespDTOList = in.createTypedArrayList(ProductProDetailRespDTOListBean.CREATOR);
        promotions = in.createTypedArrayList(ProductPromotion.CREATOR);
        initStock = in.readString();
        availableStock = in.readString();
        // readInt always yields a value, so sort is never null after a round trip.
        sort = in.readInt();
        isSignature = in.readByte() != 0;
        barCode = in.readString();
        category = in.readParcelable(GoodsCategoryBean.class.getClassLoader());
        isMultiCharge = in.readByte() != 0;
        packageShare = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding a GoodsModel, including the nested
     * previous version read through readParcelable; newArray supports typed arrays.
     */
    public static final Creator<GoodsModel> CREATOR = new Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel in) {
            return new GoodsModel(in);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };
}
