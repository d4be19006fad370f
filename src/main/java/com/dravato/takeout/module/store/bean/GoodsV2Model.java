/*
 * Holds one store product as a Parcelable data object, along with nested beans for its promotions,
 * audit details, price specs, property groups with their options, and category. Statuses, prices
 * and stock are kept as strings, and the status fields hold two-digit codes that callers compare
 * against the public constants. Each Parcelable type writes its fields in a fixed order, and its
 * Parcel constructor reads them back in that same order, so the two must stay in step. A product's
 * identity for equals and hashCode is its menuId and id, not its content. clone copies the
 * top-level fields only.
 */
package com.dravato.takeout.module.store.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravato.takeout.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Most status-like fields are plain string codes rather than enums, so comparisons must use equals
 * against the constants below. The Parcel form can nest a whole earlier version of the same type
 * through prevProductVersionDetail.
 */
public class GoodsV2Model implements Parcelable, Cloneable {

    /**
     * Written and read as a nested Parcelable, so its own CREATOR and field order decide its
     * parcel format.
     */
    private ProductSoldStatistic productSoldStatistic;
    private String productId;//商品ID 同id
    private String homepageRecommendationStatus;//首页推荐状态
    /**
     * These share the values "10" and "11" with the newItemStatus constants, so a raw code alone
     * does not say which status it came from.
     */
    public static final String HOMEPAGERECOMMENDATIONSTATUS_ON = "10";
    public static final String HOMEPAGERECOMMENDATIONSTATUS_OFF = "11";

    /**
     * Starts as the off code, so an instance built with the no-arg constructor is not a new item
     * until this is set. The Parcel constructor overwrites it with whatever was written, which may
     * be null.
     */
    private String newItemStatus = newItemStatus_OFF;//新品状态取值：10：on, 11:off
    public static final String newItemStatus_ON = "10";
    public static final String newItemStatus_OFF = "11";
    private String newItemInvalidTime;//新品失效时间

    //状态值
    private String[] statusEnums;
    /**
     * The codes come in on/off pairs, where the on code is even and its off code is the next odd
     * number: 10/11 sale, 12/13 new item, 14/15 homepage recommendation, 16/17 discount activity,
     * 18/19 full-reduction activity.
     */
    public static final String STATUSENUMS_ON_SALE = "10";
    public static final String STATUSENUMS_OFF_SALE = "11";
    public static final String STATUSENUMS_ON_HOMEPAGE_RECOMMENDATION = "14";
    public static final String STATUSENUMS_OFF_HOMEPAGE_RECOMMENDATION = "15";

    public static final String STATUSENUMS_ON_NEW_ITEM = "12";
    public static final String STATUSENUMS_OFF_NEW_ITEM = "13";

    public static final String STATUSENUMS_ON_JOIN_ACTIVE_DISCOUNT = "16";
    public static final String STATUSENUMS_OFF_JOIN_ACTIVE_DISCOUNT = "17";//折扣券活动
    public static final String STATUSENUMS_ON_JOIN_ACTIVE_FULL_REDUCTION = "18";
    public static final String STATUSENUMS_OFF_JOIN_ACTIVE_FULL_REDUCTION = "19";//满减券活动

    /**
     * Has the same type as its owner, so parceling recurses through the chain of earlier versions.
     * A null value is written as a null marker and read back as null.
     */
    private GoodsV2Model prevProductVersionDetail;//原始版本商品
    private String[] tagIdJsonArray;//标签id组
    private String[] menuIdJsonArray;//属于哪些菜单 菜单ID组
    private String productVersionId;//多版本ID
    /**
     * Codes for operateType: "10" for new and "11" for modify.
     */
    public static String OPERATETYPE_NEW = "10";
    public static String OPERATETYPE_MODIFY = "11";
    private String operateType;//10:新建 11:修改
    private String packageStrategy;//商品包装策略
    private String auditCompleteTime;//审核完成时间
    private AuditInfoV2 auditInfo;//审核信息
    private String initStockStrategy;
    /**
     * Only the rejected and reviewing codes have constants here. The passed code "11" mentioned on
     * auditStatus has none.
     */
    public static String AUDITSTATUS_REJECTED = "12";//审核状态拒绝
    public static String AUDITSTATUS_REVIEWING = "10";//审核状态审核中
    private String auditStatus;//审核状态：10：审核中;12：拒绝;11，通过
    private String rejectReason;//审核失败原因

    /**
     * 上架状态：10： 上架，11 待上架
     */
    private String shelfStatus;
    /**
     * Codes for shelfStatus: "10" for published, "11" for waiting to be published.
     */
    public static final String SHELFSTATUS_PUBLISH = "10";
    public static final String SHELFSTATUS_UNPUBLISH = "11";
    private String initStock;//当前库存
    private String availableStock;//剩余可用库存
    /**
     * A boxed Integer that starts at 0. It is parceled with writeInt/readInt, so it travels as a
     * primitive int.
     */
    private Integer sort = 0;

    private String code;//商品代码
    private String id;//商品ID
    private String storeId;//所属店铺ID
    private String menuId;
    private String packageFee;//打包费
    private String description;//备注
    private List<String> imagePaths;//商品图片组
    private String name;//商品名
    private List<ProductSpecRespV2Bean> productSpecRespDTOList;//商品规格
    /**
     * The empty list only applies to instances from the no-arg constructor. The Parcel constructor
     * replaces it with createTypedArrayList, which gives null when a null list was written.
     */
    private List<ProductProDetailV2Bean> productProDetailRespDTOList = new ArrayList<>();//商品属性
    private boolean isSignature;//是否招牌
    private String barCode;//条码
    private GoodsCategoryV2Bean category;//商品分类
    private String packageShare;//打包费成本分担占比

    private boolean isMultiCharge;//是否是不定量商品
    private List<ProductPromotionV2Bean> promotions; //营销活动

    /**
     * Leaves every field at its declared default: newItemStatus off, sort 0, an empty property
     * list, and null or false for the rest.
     */
    public GoodsV2Model() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. To add a field, put the read
     * here and the write there at the same position; otherwise every later value is read from the
     * wrong slot.
     */
    protected GoodsV2Model(Parcel in) {
        code = in.readString();
        id = in.readString();
        productId = in.readString();
        // Passing the nested type's class loader lets readParcelable find that class when it
        // rebuilds the object.
        productSoldStatistic = in.readParcelable(ProductSoldStatistic.class.getClassLoader());
        storeId = in.readString();
        menuId = in.readString();
        newItemStatus = in.readString();
        newItemInvalidTime = in.readString();
        homepageRecommendationStatus = in.readString();
        // Reads the previous version with this class's own CREATOR, one nesting level per
        // recursive call.
        prevProductVersionDetail = in.readParcelable(GoodsV2Model.class.getClassLoader());
        // createStringArray gives null when a null array was written, and a new array otherwise.
        statusEnums = in.createStringArray();
        tagIdJsonArray = in.createStringArray();
        menuIdJsonArray = in.createStringArray();
        productVersionId = in.readString();
        operateType = in.readString();
        packageStrategy = in.readString();
        auditCompleteTime = in.readString();
        auditInfo = in.readParcelable(AuditInfoV2.class.getClassLoader());
        initStockStrategy = in.readString();
        packageFee = in.readString();
        description = in.readString();
        imagePaths = in.createStringArrayList();
        shelfStatus = in.readString();
        auditStatus = in.readString();
        rejectReason = in.readString();
        name = in.readString();
        // Each typed list is rebuilt element by element through that element type's CREATOR.
        productSpecRespDTOList = in.createTypedArrayList(ProductSpecRespV2Bean.CREATOR);
        productProDetailRespDTOList = in.createTypedArrayList(ProductProDetailV2Bean.CREATOR);
        promotions = in.createTypedArrayList(ProductPromotionV2Bean.CREATOR);
        initStock = in.readString();
        availableStock = in.readString();
        sort = in.readInt();
        // Booleans travel as one byte. Any nonzero byte reads back as true, and writeToParcel only
        // ever writes 1 or 0.
        isSignature = in.readByte() != 0;
        barCode = in.readString();
        category = in.readParcelable(GoodsCategoryV2Bean.class.getClassLoader());
        isMultiCharge = in.readByte() != 0;
        packageShare = in.readString();
    }

    /**
     * The framework looks up this static field to rebuild instances from a Parcel. newArray
     * supplies typed arrays for array reads.
     */
    public static final Creator<GoodsV2Model> CREATOR = new Creator<GoodsV2Model>() {
        @Override
        public GoodsV2Model createFromParcel(Parcel in) {
            return new GoodsV2Model(in);
        }

        @Override
        public GoodsV2Model[] newArray(int size) {
            return new GoodsV2Model[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(id);
        dest.writeString(productId);
        // writeParcelable records the object's class name before its contents, which lets
        // readParcelable pick the right CREATOR.
        dest.writeParcelable(productSoldStatistic, flags);
        dest.writeString(storeId);
        dest.writeString(menuId);
        dest.writeString(newItemStatus);
        dest.writeString(newItemInvalidTime);
        dest.writeString(homepageRecommendationStatus);
        // Writing the previous version recurses into this same method for the nested instance.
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
        dest.writeString(packageFee);
        dest.writeString(description);
        dest.writeStringList(imagePaths);
        dest.writeString(shelfStatus);
        dest.writeString(auditStatus);
        dest.writeString(rejectReason);
        dest.writeString(name);
        // writeTypedList writes a count and then each element through its own writeToParcel. A
        // null list is written so it reads back as null.
        dest.writeTypedList(productSpecRespDTOList);
        dest.writeTypedList(productProDetailRespDTOList);
        dest.writeTypedList(promotions);
        dest.writeString(initStock);
        dest.writeString(availableStock);
        dest.writeInt(sort);
        // Encodes the flag as 1 or 0 to match the byte read in the constructor.
        dest.writeByte((byte) (isSignature ? 1 : 0));
        dest.writeString(barCode);
        dest.writeParcelable(category, flags);
        dest.writeByte((byte) (isMultiCharge ? 1 : 0));
        dest.writeString(packageShare);
    }

    @Override
    public int describeContents() {
        return 0;
    }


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

    public GoodsCategoryV2Bean getCategory() {
        return category;
    }

    public void setCategory(GoodsCategoryV2Bean category) {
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

    public GoodsV2Model getPrevProductVersionDetail() {
        return prevProductVersionDetail;
    }

    public void setPrevProductVersionDetail(GoodsV2Model prevProductVersionDetail) {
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

    public AuditInfoV2 getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(AuditInfoV2 auditInfo) {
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

    public List<ProductPromotionV2Bean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<ProductPromotionV2Bean> promotions) {
        this.promotions = promotions;
    }

    //管理端营销活动数据
    public static class ProductPromotionV2Bean implements Parcelable {

        /**
         * An activity identifier string.
         */
        private String activityNo;//活动id
        private String title;
        /**
         * Holds one of the ActivityState codes below.
         */
        private String activityState;//10未开始，11进行中，12暂停
        private String limitType;//优惠类型
        /**
         * Holds one of the DiscountMode codes: "10" means value is a discount rate, "20" means
         * value is an amount taken off.
         */
        private String discountMode;//优惠方式 10为折扣,20为满减
        private String value;//活动值 折数或者减掉的价格
        private String stock;//库存
        /**
         * Stored as longs and parceled with writeLong. An instance from the no-arg constructor has
         * 0 for both.
         */
        private long effectDate;
        private long expiredDate;

        /**
         * GREY and ORANGE are the two results getActivityStateColor chooses between.
         */
        public static int GREY = 0;

        public static int ORANGE = -1;

        /**
         * Maps each display mode to the discountMode code it corresponds to.
         */
        public enum DiscountMode {

            DISPLAY_PERCENT("10"), DISPLAY_VALUE("20");

            private String mode;

            public String getDiscountMode() {
                return mode;
            }

            DiscountMode(String mode) {
                this.mode = mode;
            }
        }

        /**
         * Maps each activity state to its string code. Only getProductStatus and canModify read
         * these states.
         */
        public enum ActivityState {
            OPEN("10"), ON_GOING("11"), PAUSE("12"), FINISH("13"), WAIT_AUDIT("14");

            private String state;

            public String getState() {
                return state;
            }

            ActivityState(String state) {
                this.state = state;
            }
        }

        public ProductPromotionV2Bean() {
        }

        /**
         * Reads in the same order that writeToParcel below writes.
         */
        protected ProductPromotionV2Bean(Parcel in) {
            activityNo = in.readString();
            title = in.readString();
            activityState = in.readString();
            limitType = in.readString();
            discountMode = in.readString();
            value = in.readString();
            stock = in.readString();
            effectDate = in.readLong();
            expiredDate = in.readLong();
        }

        public static final Creator<ProductPromotionV2Bean> CREATOR = new Creator<ProductPromotionV2Bean>() {
            @Override
            public ProductPromotionV2Bean createFromParcel(Parcel in) {
                return new ProductPromotionV2Bean(in);
            }

            @Override
            public ProductPromotionV2Bean[] newArray(int size) {
                return new ProductPromotionV2Bean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(activityNo);
            dest.writeString(title);
            dest.writeString(activityState);
            dest.writeString(limitType);
            dest.writeString(discountMode);
            dest.writeString(value);
            dest.writeString(stock);
            dest.writeLong(effectDate);
            dest.writeLong(expiredDate);
        }

        public String getActivityNo() {
            return activityNo;
        }

        public void setActivityNo(String activityNo) {
            this.activityNo = activityNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActivityState() {
            return activityState;
        }

        public void setActivityState(String activityState) {
            this.activityState = activityState;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getDiscountMode() {
            return discountMode;
        }

        public void setDiscountMode(String discountMode) {
            this.discountMode = discountMode;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        /**
         * Calls equals on the constant, so a null activityState yields GREY without throwing. For
         * example, "11" gives ORANGE, while "12" or null gives GREY.
         */
        public int getActivityStateColor() {
            return ActivityState.ON_GOING.getState().equals(activityState) ? ORANGE : GREY;
        }

        /**
         * Checks whether the state appears in the fixed list of not-started, ongoing, paused and
         * waiting-for-audit codes. For example, "11" is found and gives false, while "13"
         * (finished) is not found and gives true. activityState must be non-null, or contains
         * throws.
         */
        public boolean canModify() {
            return !"10,11,12,14".contains(activityState);
        }

        /**
         * Calls equals on activityState itself, so it must be non-null. States with no branch
         * here, such as finished "13" or an unknown code, return an empty string.
         */
        public String getProductStatus(Context context) {
            if (activityState.equals(ActivityState.OPEN.getState())) {
                return context.getString(R.string.not_started);
            } else if (activityState.equals(ActivityState.ON_GOING.getState())) {
                return context.getString(R.string.on_going);
            } else if (activityState.equals(ActivityState.PAUSE.getState())) {
                return context.getString(R.string.paused);
            } else if (activityState.equals(ActivityState.WAIT_AUDIT.getState())) {
                return context.getString(R.string.auditing);
            } else {
                return "";
            }
        }

        public long getEffectDate() {
            return effectDate;
        }

        public void setEffectDate(long effectDate) {
            this.effectDate = effectDate;
        }

        public long getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(long expiredDate) {
            this.expiredDate = expiredDate;
        }
    }

    /**
     * Its only constructor takes a Parcel, so in the code shown an instance comes from CREATOR.
     */
    public static class AuditInfoV2 implements Parcelable {

        private List<String> auditRuleCodes;//审核规则枚举值数组
        private String multipleVersionId;// 多版本ID
        private String rejectReason;//拒绝原因

        /**
         * Reads the rule codes, the version id and the reason in the same order writeToParcel
         * writes them.
         */
        protected AuditInfoV2(Parcel in) {
            auditRuleCodes = in.createStringArrayList();
            multipleVersionId = in.readString();
            rejectReason = in.readString();
        }

        public static final Creator<AuditInfoV2> CREATOR = new Creator<AuditInfoV2>() {
            @Override
            public AuditInfoV2 createFromParcel(Parcel in) {
                return new AuditInfoV2(in);
            }

            @Override
            public AuditInfoV2[] newArray(int size) {
                return new AuditInfoV2[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor above.
            dest.writeStringList(auditRuleCodes);
            dest.writeString(multipleVersionId);
            dest.writeString(rejectReason);
        }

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
    }

    public String getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(String packageFee) {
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

    /**
     * Returns name unchanged. No locale lookup happens here.
     */
    public String getLocaleName() {
        return name;
    }

    public List<ProductSpecRespV2Bean> getProductSpecRespDTOList() {
        return productSpecRespDTOList;
    }

    public void setProductSpecRespDTOList(List<ProductSpecRespV2Bean> productSpecRespDTOList) {
        this.productSpecRespDTOList = productSpecRespDTOList;
    }

    public List<ProductProDetailV2Bean> getProductProDetailRespDTOList() {
        return productProDetailRespDTOList;
    }

    public void setProductProDetailRespDTOList(List<ProductProDetailV2Bean> productProDetailRespDTOList) {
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
    public GoodsV2Model clone() throws CloneNotSupportedException {
        return (GoodsV2Model) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance of a subclass is never equal to a plain
        // GoodsV2Model, even with the same menuId and id.
        if (o == null || getClass() != o.getClass()) return false;
        GoodsV2Model that = (GoodsV2Model) o;
        // Equality requires both menuId and id to match, with nulls matching nulls. Two goods with
        // null menuIds and id "7" are equal. Two goods with menuId "m1" are equal only when their
        // ids match too.
        return Objects.equals(menuId, that.menuId) && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals.
        return Objects.hash(menuId, id);
    }

    /**
     * One sellable spec of a product, with its prices and stock held as strings. Specs are equal
     * when their names match, no matter what their ids or prices are.
     */
    public static class ProductSpecRespV2Bean implements Parcelable, Cloneable {
        /**
         * id : 00342aa8e9454d15a1d90f5fe4374b63
         * productId : 0b7eee154b8d4fdbb75bd069fbd5ff63
         * salePrice : 1300000
         * discountPrice : 1000
         * packageFee : 0
         * name : 标准
         * avaialbeStock : 99999
         * stock : 100000
         */

        private String id;
        private String productId;
        private String salePrice;
        private String discountPrice;
        private String packageFee;
        private String name;
        private String avaialbeStock;
        private String stock;

        /**
         * dailySales is parceled last, after stock.
         */
        private String dailySales;

        /**
         * Reads the nine string fields in the same order writeToParcel writes them.
         */
        protected ProductSpecRespV2Bean(Parcel in) {
            id = in.readString();
            productId = in.readString();
            salePrice = in.readString();
            discountPrice = in.readString();
            packageFee = in.readString();
            name = in.readString();
            avaialbeStock = in.readString();
            stock = in.readString();
            dailySales = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(productId);
            dest.writeString(salePrice);
            dest.writeString(discountPrice);
            dest.writeString(packageFee);
            dest.writeString(name);
            dest.writeString(avaialbeStock);
            dest.writeString(stock);
            dest.writeString(dailySales);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProductSpecRespV2Bean> CREATOR = new Creator<ProductSpecRespV2Bean>() {
            @Override
            public ProductSpecRespV2Bean createFromParcel(Parcel in) {
                return new ProductSpecRespV2Bean(in);
            }

            @Override
            public ProductSpecRespV2Bean[] newArray(int size) {
                return new ProductSpecRespV2Bean[size];
            }
        };


        public String getPackageFee() {
            return packageFee;
        }

        public void setPackageFee(String packageFee) {
            this.packageFee = packageFee;
        }

        public ProductSpecRespV2Bean() {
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

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocaleName() {
            return name;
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
        public ProductSpecRespV2Bean clone() throws CloneNotSupportedException {
            return (ProductSpecRespV2Bean) super.clone();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProductSpecRespV2Bean that = (ProductSpecRespV2Bean) o;
            return Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }

    }

    /**
     * One property group of a product, such as a choice to be made. It holds the full list of
     * options, the options that are selected, and the required and selection-count settings as
     * strings.
     */
    public static class ProductProDetailV2Bean implements Parcelable {

        /**
         * id : 00342aa8e9454d15a1d90f5fe4374b63
         * productId : 0b7eee154b8d4fdbb75bd069fbd5ff63
         * name : cost标准
         * productProSelecRespDTOList : []
         * required : 1
         * requiredSelection : 1
         * maxSelection : 1
         * <p>
         * productPropertySelections : 选中的属性列表
         */

        private String id;
        private String productId;
        private String name;
        /**
         * The option list starts empty for the no-arg constructor. The selection list starts null.
         */
        private List<ProductProSelecV2Bean> productProSelecRespDTOList = new ArrayList<>();
        private List<ProductProSelecV2Bean> productPropertySelections;
        private String required;
        private String requiredSelection;
        private String maxSelection;

        /**
         * Reads both option lists through the option bean's CREATOR, in the same order
         * writeToParcel writes them.
         */
        protected ProductProDetailV2Bean(Parcel in) {
            id = in.readString();
            productId = in.readString();
            name = in.readString();
            productProSelecRespDTOList = in.createTypedArrayList(ProductProSelecV2Bean.CREATOR);
            productPropertySelections = in.createTypedArrayList(ProductProSelecV2Bean.CREATOR);
            required = in.readString();
            requiredSelection = in.readString();
            maxSelection = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(productId);
            dest.writeString(name);
            dest.writeTypedList(productProSelecRespDTOList);
            dest.writeTypedList(productPropertySelections);
            dest.writeString(required);
            dest.writeString(requiredSelection);
            dest.writeString(maxSelection);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ProductProDetailV2Bean> CREATOR = new Creator<ProductProDetailV2Bean>() {
            @Override
            public ProductProDetailV2Bean createFromParcel(Parcel in) {
                return new ProductProDetailV2Bean(in);
            }

            @Override
            public ProductProDetailV2Bean[] newArray(int size) {
                return new ProductProDetailV2Bean[size];
            }
        };

        public List<ProductProSelecV2Bean> getProductPropertySelections() {
            return productPropertySelections;
        }

        public void setProductPropertySelections(List<ProductProSelecV2Bean> productPropertySelections) {
            this.productPropertySelections = productPropertySelections;
        }

        public ProductProDetailV2Bean() {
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

        public String getLocaleName() {
            return name;
        }

        public List<ProductProSelecV2Bean> getProductProSelecRespDTOList() {
            return productProSelecRespDTOList;
        }

        public void setProductProSelecRespDTOList(List<ProductProSelecV2Bean> productProSelecRespDTOList) {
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
            ProductProDetailV2Bean that = (ProductProDetailV2Bean) o;
            // This fallback also covers the case where both ids are null, which then reduces to
            // comparing names, with null names equal to each other.
            if (getId() == null || that.getId() == null) {
                return Objects.equals(getLocaleName(), that.getLocaleName());
            }
            return getId().equals(that.getId());
        }

        @Override
        public int hashCode() {
            // equals can match by id or by name, so neither field alone gives a consistent hash.
            return 0;
        }


        /**
         * One selectable option inside a property group. additionalPrice is kept as a string.
         */
        public static class ProductProSelecV2Bean implements Parcelable {

            /**
             * id : 23df23e546f147eab8fcfca76181fcf6
             * productPropertyId : 954507fb1a084b20b4db1f1b09ff782b
             * name : 普通好
             * additionalPrice : 0
             */
            private String id;
            private String productPropertyId;
            private String name;
            private String additionalPrice;

            public ProductProSelecV2Bean() {
            }

            /**
             * This Parcel constructor is public, unlike the others in this file. It reads four
             * strings in the same order writeToParcel writes them.
             */
            public ProductProSelecV2Bean(Parcel in) {
                id = in.readString();
                productPropertyId = in.readString();
                name = in.readString();
                additionalPrice = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(productPropertyId);
                dest.writeString(name);
                dest.writeString(additionalPrice);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ProductProSelecV2Bean> CREATOR = new Creator<ProductProSelecV2Bean>() {
                @Override
                public ProductProSelecV2Bean createFromParcel(Parcel in) {
                    return new ProductProSelecV2Bean(in);
                }

                @Override
                public ProductProSelecV2Bean[] newArray(int size) {
                    return new ProductProSelecV2Bean[size];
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

            public String getAdditionalPrice() {
                return additionalPrice;
            }

            public void setAdditionalPrice(String additionalPrice) {
                this.additionalPrice = additionalPrice;
            }

            public String getLocaleName() {
                return name;
            }

        }
    }

    /**
     * A product category. Its numeric id travels as an int, and the other fields are strings.
     */
    public static class GoodsCategoryV2Bean implements Parcelable {

        /**
         * id : 102
         * categoryNo : 0257d5b0e17845e2a5730baff9f981
         * name : big big dish
         */

        private int id;
        private String categoryNo;
        private String name;

        /**
         * isChecked 逻辑字段
         */
        private boolean isChecked;

        /**
         * Links to the parent category by its categoryNo.
         */
        private String parentCategoryNo;

        /**
         * Holds the parent as an object. It is not parceled, so it reads back as null.
         */
        private GoodsCategoryV2Bean parentProductCategory;

        public GoodsCategoryV2Bean() {
        }

        /**
         * Reads only id, categoryNo, name and parentCategoryNo. isChecked comes back false and
         * parentProductCategory comes back null after a round trip.
         */
        public GoodsCategoryV2Bean(Parcel in) {
            id = in.readInt();
            categoryNo = in.readString();
            name = in.readString();
            parentCategoryNo = in.readString();
        }

        public static final Creator<GoodsCategoryV2Bean> CREATOR = new Creator<GoodsCategoryV2Bean>() {
            @Override
            public GoodsCategoryV2Bean createFromParcel(Parcel in) {
                return new GoodsCategoryV2Bean(in);
            }

            @Override
            public GoodsCategoryV2Bean[] newArray(int size) {
                return new GoodsCategoryV2Bean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryNo() {
            return categoryNo;
        }

        public void setCategoryNo(String categoryNo) {
            this.categoryNo = categoryNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentCategoryNo() {
            return parentCategoryNo;
        }

        public void setParentCategoryNo(String parentCategoryNo) {
            this.parentCategoryNo = parentCategoryNo;
        }

        public GoodsCategoryV2Bean getParentProductCategory() {
            return parentProductCategory;
        }

        public void setParentProductCategory(GoodsCategoryV2Bean parentProductCategory) {
            this.parentProductCategory = parentProductCategory;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * Returns name unchanged, as the other beans' getLocaleName do.
         */
        public String getLocaleName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(categoryNo);
            dest.writeString(name);
            dest.writeString(parentCategoryNo);
        }
    }
}
