/*
 * Declares, as Retrofit annotations, the HTTP calls the merchant app makes to its backend: store
 * info and status, order lists and order actions, goods and menus, marketing activities, reviews,
 * settlement and withdrawals, push devices, and dine-in ordering. A caller builds the request
 * body, calls the method and subscribes to the returned RxJava Observable, which then emits the
 * server reply parsed into BaseResponse around the named bean. Every method is a POST whose body
 * is passed through the @Body parameter. All of them take a ready-built okhttp3 RequestBody except
 * updateVersion, which takes a String map that the Retrofit converter serializes. The interface
 * holds no state, and calls are independent of one another.
 */
package com.dravato.takeout.base;

import com.dravato.takeout.module.common.ApolloBean;
import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.common.SystemConfigBean;
import com.dravato.takeout.module.home.bean.MerchantConfigBean;
import com.dravato.takeout.module.login.bean.MerchantNoModel;
import com.dravato.takeout.module.mine.bean.AppVersionModel;
import com.dravato.takeout.module.order.bean.DineInOrderBean;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.FeedbackDetailBean;
import com.dravato.takeout.module.order.bean.FeedbackHistoryBean;
import com.dravato.takeout.module.order.bean.FeedbackReasonBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.PendingOrdersDTO;
import com.dravato.takeout.module.order.bean.TableNameBean;
import com.dravato.takeout.module.share.StoreShareImage;
import com.dravato.takeout.module.share.bean.PromotionsBean;
import com.dravato.takeout.module.store.bean.AcceptOrdersBean;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.ActivityDetailBean;
import com.dravato.takeout.module.store.bean.AutoAcceptOrderStateBean;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.BillBean;
import com.dravato.takeout.module.store.bean.BillOrderBean;
import com.dravato.takeout.module.store.bean.BookTimeBean;
import com.dravato.takeout.module.store.bean.BusinessDataBean;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.BusinessTrendsModel;
import com.dravato.takeout.module.store.bean.CancelReasonBean;
import com.dravato.takeout.module.store.bean.CodeOrderStoreInfoBean;
import com.dravato.takeout.module.store.bean.CreateActivityLimitBean;
import com.dravato.takeout.module.store.bean.DeliveryBean;
import com.dravato.takeout.module.store.bean.DeliveryRangeBean;
import com.dravato.takeout.module.store.bean.DeliveryTypeBean;
import com.dravato.takeout.module.store.bean.DineInDailyDataBean;
import com.dravato.takeout.module.store.bean.DineInGoodsModel;
import com.dravato.takeout.module.store.bean.DineInSettingBean;
import com.dravato.takeout.module.store.bean.DiscountItem;
import com.dravato.takeout.module.store.bean.EvaluationBean;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.GoodsModelList;
import com.dravato.takeout.module.store.bean.GoodsReviewCountBean;
import com.dravato.takeout.module.store.bean.ItemDiscountBean;
import com.dravato.takeout.module.store.bean.ListPhoneBean;
import com.dravato.takeout.module.store.bean.MealPreparedPicStateBean;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.MerchenInfoModel;
import com.dravato.takeout.module.store.bean.OrderDetailBean;
import com.dravato.takeout.module.store.bean.PlatformPhoneBean;
import com.dravato.takeout.module.store.bean.PurchasePayBean;
import com.dravato.takeout.module.store.bean.SalesboardBean;
import com.dravato.takeout.module.store.bean.SearchGoodsListBean;
import com.dravato.takeout.module.store.bean.StoreEmergencyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.StoreListModel;
import com.dravato.takeout.module.store.bean.TagModel;
import com.dravato.takeout.module.store.bean.TicketBean;
import com.dravato.takeout.module.store.bean.UrlBean;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method pairs one fixed POST path with the generic type Retrofit uses to parse the reply, so
 * changing a return type changes how the JSON is read but not what is sent. Paths that start with
 * a slash, which here are only the /gateway_web ones, resolve against the host root and drop any
 * path on the base URL; every other path is appended to the base URL. Two paths are each declared
 * twice with different types. takeaway-order/app/merchant/order/list is parsed as a home-module
 * OrderBean by orderListBack and as BaseListData of OrderBean by orderList.
 * queryStoreActivityHistory.do yields ActivityBean items via activityStoreHistoryList and
 * ItemDiscountBean items via itemDiscountsHistory. getApollo carries its namespace and
 * businessline as a query string fixed inside the annotation, so callers cannot change those
 * values.
 */
public interface DataApi {

    /**
     * 检查升级
     */
    @POST("app/config/get.do")
    Observable<BaseResponse<AppVersionModel>> updateVersion(@Body Map<String, String> mParams);

    /***
     * 获取ApolloBean
     */
    @POST("app/mobile-app-composition/app/select-apollo?namespace=merchant-mobile&businessline=YumNow")
    Observable<BaseResponse<ApolloBean>> getApollo(@Body RequestBody requestBody);

    /***
     * 获取SystemConfiguration
     */
    @POST("takeaway-merchant/app/super-app/findSystemConfigs")
    Observable<BaseResponse<SystemConfigBean>> findSystemConfigs(@Body RequestBody requestBody);


    /**
     * 平台活动列表
     */
    @POST("app/activity/marketing/takeaway/merchant/queryActivityList.do")
    Observable<BaseResponse<List<ActivityBean>>> activityPlatformList(@Body RequestBody requestBody);

    /**
     * 活动详情列表
     */
    @POST("app/activity/marketing/takeaway/merchant/queryActivityInfo.do")
    Observable<BaseResponse<BaseListData<ActivityBean>>> activityDetailList(@Body RequestBody requestBody);

    /**
     * 门店活动列表
     */
    @POST("app/activity/marketing/takeaway/merchant/queryStoreActivities.do")
    Observable<BaseResponse<List<ActivityBean>>> activityStoreList(@Body RequestBody requestBody);

    /**
     * 门店活动历史记录
     */
    @POST("app/activity/marketing/takeaway/merchant/queryStoreActivityHistory.do")
    Observable<BaseResponse<BaseListData<ActivityBean>>> activityStoreHistoryList(@Body RequestBody requestBody);

    /**
     * 门店活动详情
     */
    @POST("app/activity/marketing/takeaway/merchant/detail.do")
    Observable<BaseResponse<ActivityBean>> activityStoreDetail(@Body RequestBody requestBody);

    /**
     * 启用活动
     */
    @POST("app/activity/marketing/takeaway/merchant/enable.do")
    Observable<BaseResponse<String>> activityStoreActivate(@Body RequestBody requestBody);

    /**
     * 挂起活动
     */
    @POST("app/activity/marketing/takeaway/merchant/disable.do")
    Observable<BaseResponse<String>> activityStoreSuspended(@Body RequestBody requestBody);

    /**
     * 结束活动
     */
    @POST("app/activity/marketing/takeaway/merchant/stop.do")
    Observable<BaseResponse<String>> activityStoreEnd(@Body RequestBody requestBody);

    /**
     * 编辑活动提交
     */
    @POST("app/activity/marketing/takeaway/merchant/edit.do")
    Observable<BaseResponse<String>> activityStoreEdit(@Body RequestBody requestBody);

    /**
     * 获取进行中的门店活动列表
     */
    @POST("app/activity/marketing/takeaway/merchant/queryProcessingStoreActivities.do")
    Observable<BaseResponse<BaseListData<ItemDiscountBean>>> processActivityStoreList(@Body RequestBody requestBody);


    // 注册推送设备
    @POST("notification/saveOrUpdateMultiplyDevice.do")
    Observable<BaseResponse<String>> pushDtSave(@Body RequestBody requestBody);

    // 注销推送设备
    @POST("notification/deviceLogout.do")
    Observable<BaseResponse<String>> logoutPush(@Body RequestBody requestBody);

    // 推送回调
    @POST("notification/callback.do")
    Observable<BaseResponse<String>> notificationCallback(@Body RequestBody requestBody);

    // 推送回调 v2
    @POST("notification/callback/v2.do")
    Observable<BaseResponse<String>> notificationCallbackV2(@Body RequestBody requestBody);

    // 编辑多版本审核流程
    @POST("takeaway-product/app/multiple/version/update.do")
    Observable<BaseResponse<String>> goodReviewEdit(@Body RequestBody requestBody);

    //商品编辑 多版本
    @POST("takeaway-product/app/multiple/version/gather/update.do")
    Observable<BaseResponse<String>> goodEdit(@Body RequestBody requestBody);

    // 删除多版本审核流程
    @POST("takeaway-product/app/multiple/version/delete.do")
    Observable<BaseResponse<String>> goodsReviewDel(@Body RequestBody requestBody);

    // 审核多版本审核流程
    @POST("takeaway-product/app/multiple/version/audit.do")
    Observable<BaseResponse<String>> goodsAudit(@Body RequestBody requestBody);

    // 多版本审核流程list
    @POST("takeaway-product/app/multiple/version/list.do")
    Observable<BaseResponse<List<GoodsModel>>> goodsReviewList(@Body RequestBody requestBody);

    // 新建商品
    @POST("takeaway-product/app/multiple/version/gather/create.do")
    Observable<BaseResponse<String>> goodsAdd(@Body RequestBody requestBody);

    // 多版本商品详情
    @POST("takeaway-product/app/multiple/version/detail.do")
    Observable<BaseResponse<GoodsModel>> goodsReviewDetail(@Body RequestBody requestBody);

    // 多版本审核流程条目统计
    @POST("takeaway-product/app/multiple/version/count.do")
    Observable<BaseResponse<GoodsReviewCountBean>> goodsReviewCount(@Body RequestBody requestBody);

    // 注册通知设备
    @POST("/gateway_web/notification/updateDevice.do")
    Observable<BaseResponse<String>> registerNotification(@Body RequestBody requestBody);

    // 退出登录
    @POST("/gateway_web/notification/logout.do")
    Observable<BaseResponse<String>> logOut(@Body RequestBody requestBody);

    // 发送验证码
    @POST("/gateway_web/operator/sms/send.do")
    Observable<BaseResponse<String>> sendSms(@Body RequestBody requestBody);

    // 校验验证码
    @POST("/gateway_web/operator/sms/verify.do")
    Observable<BaseResponse<TicketBean>> verifySms(@Body RequestBody requestBody);

    /**
     * Posts to a path with a leading slash, so Retrofit resolves it from the host root under
     * gateway_web and ignores any path prefix on the base URL. That makes it a different endpoint
     * from storeIdInfo, even though the last segments match. The payload is read only as a String,
     * so any structure in the reply stays unparsed and is left for the caller to interpret.
     */
    @POST("/gateway_web/app/merchant-app/info")
    Observable<BaseResponse<String>> getSpeedService(@Body RequestBody requestBody);

    // 测试
    @POST("test/query.do")
    Observable<BaseResponse<String>> getTestApi(@Body RequestBody requestBody);

    // 根据操作员号获取商户号
    @POST("superapp/mer/app/merchant/detailByOperatorNo.do")
    Observable<BaseResponse<MerchantNoModel>> merchantID(@Body RequestBody requestBody);

    // 商户信息
    @POST("superapp/mer/app/merchant/detail.do")
    Observable<BaseResponse<MerchenInfoModel>> merchantInfo(@Body RequestBody requestBody);

    ////////////////////商家中心

    // 门店id信息
    @POST("takeaway-merchant/app/merchant-app/info")
    Observable<BaseResponse<StoreInfoModel>> storeIdInfo(@Body RequestBody requestBody);

    /**
     * Uses the same relative path as storeIdInfo with a /v2 suffix and the same StoreInfoModel
     * payload type. Code consuming the result can therefore take either call's Observable
     * unchanged, as long as the server's v2 reply keeps the fields that StoreInfoModel maps. There
     * is no leading slash, so the path is appended to the base URL like storeIdInfo's path.
     */
    @POST("takeaway-merchant/app/merchant-app/info/v2")
    Observable<BaseResponse<StoreInfoModel>> storeIdInfoV2(@Body RequestBody requestBody);

    // 设置门店信息
    @POST("takeaway-merchant/app/merchant-app/info/edit")
    Observable<BaseResponse<String>> storeIdInfoEdit(@Body RequestBody requestBody);

    // 获取账号下的门店列表
    @POST("takeaway-merchant/app/merchant-app/list-store")
    Observable<BaseResponse<List<StoreListModel>>> storeList(@Body RequestBody requestBody);

    // 选择门店默认首页的信息展示
    @POST("takeaway-merchant/app/merchant-app/get-store-by-operator")
    Observable<BaseResponse<StoreInfoModel>> storeStateInfo(@Body RequestBody requestBody);

    // 切换营业状态
    @POST("takeaway-merchant/app/merchant-app/status/update")
    Observable<BaseResponse<String>> updateStoreState(@Body RequestBody requestBody);

    // 商家配置
    @POST("takeaway-merchant/app/merchant-app/config/get")
    Observable<BaseResponse<MerchantConfigBean>> queryMerchantConfig(@Body RequestBody requestBody);

    // 统计
    @POST("takeaway-merchant/app/merchant-app/operating-data/overview")
    Observable<BaseResponse<BusinessDataBean>> getBusinessOverviewData(@Body RequestBody requestBody);

    // 商家数据
    @POST("takeaway-merchant/app/merchant-app/operating-data/business")
    Observable<BaseResponse<BusinessDataBean>> getBusinessData(@Body RequestBody requestBody);

    /**
     * Goes to the takeaway-product service rather than takeaway-merchant, yet parses its reply
     * into the same BusinessDataBean used by getBusinessOverviewData and getBusinessData. Fields
     * the product reply does not contain are simply left unset in the bean. Any field added to
     * BusinessDataBean for one of these three calls is therefore also read from the other two
     * replies.
     */
    @POST("takeaway-product/app/merchant/operating-data/product")
    Observable<BaseResponse<BusinessDataBean>> getBusinessProduct(@Body RequestBody requestBody);

    // 订单列表--new 这是列表数据
    @POST("takeaway-order/app/merchant/order/list/new")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderListNew(@Body RequestBody requestBody);

    // 获取商家是否紧急营业
    @POST("takeaway-merchant/app/merchant-app/find-store-is-emergency")
    Observable<BaseResponse<StoreEmergencyBean>> findStoreIsEmergency(@Body RequestBody requestBody);

    // 订单列表--book
    @POST("takeaway-order/app/merchant/order/list/book")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderListBook(@Body RequestBody requestBody);

    // 订单列表
    @POST("takeaway-order/app/merchant/order/list")
    Observable<BaseResponse<com.dravato.takeout.module.home.bean.OrderBean>> orderListBack(@Body RequestBody requestBody);

    // 订单列表--未处理
    @POST("takeaway-order/app/merchant/order/list/preparing")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderListPreparing(@Body RequestBody requestBody);

    // 订单列表--已接单
    @POST("takeaway-order/app/merchant/order/list/prepared")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderListPrepared(@Body RequestBody requestBody);

    // 订单概览列表
    @POST("takeaway-order/app/merchant/order-overview/list")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderListOverview(@Body RequestBody requestBody);

    // 订单列表--已申请取消
    @POST("takeaway-order/app/merchant/order/list/applying")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderListApplying(@Body RequestBody requestBody);

    // 订单列表--全部
    @POST("takeaway-order/app/merchant/order/list")
    Observable<BaseResponse<BaseListData<OrderBean>>> orderList(@Body RequestBody requestBody);

    // 取消reason
    @POST("takeaway-order/app/merchant/order/cancel-reason/configuration/list")
    Observable<BaseResponse<ArrayList<CancelReasonBean>>> cancelReasonList(@Body RequestBody requestBody);

    // 取消订单
    @POST("takeaway-order/app/merchant/order/cancel")
    Observable<BaseResponse<String>> orderCancle(@Body RequestBody requestBody);

    // 修改备餐状态
    @POST("takeaway-order/app/merchant/order/prepare-meal-state/change")
    Observable<BaseResponse<String>> orderStatusChange(@Body RequestBody requestBody);

    // 拒单
    @POST("takeaway-order/app/merchant/order/reject")
    Observable<BaseResponse<String>> rejectOrder(@Body RequestBody requestBody);

    // 接单
    @POST("takeaway-order/app/merchant/order/accept")
    Observable<BaseResponse<String>> acceptOrder(@Body RequestBody requestBody);

    // 批量接单
    @POST("takeaway-order/app/merchant/order/batch/accept")
    Observable<BaseResponse<String>> acceptOrderAll(@Body RequestBody requestBody);

    // 订单详情
    @POST("takeaway-order/app/merchant/order/detail")
    Observable<BaseResponse<OrderDetailBean>> orderDetail(@Body RequestBody requestBody);

    // 查询活动商品
    @POST("takeaway-product/app/merchant/activity/findProduct")
    Observable<BaseResponse<GoodsModelList>> findProduct(@Body RequestBody requestBody);

    // 创建活动
    @POST("takeaway-product/app/merchant/activity/createPromotion")
    Observable<BaseResponse<String>> createPromotion(@Body RequestBody requestBody);

    // 商品列表
    @POST("takeaway-product/app/merchant/product/page/list.do")
    Observable<BaseResponse<GoodsModelList>> fetchGoodsList(@Body RequestBody fetchGoodsBody);

    /**
     * Shares the GoodsModelList payload type with fetchGoodsList, so screens that page through
     * goods can swap between the list.do and list-v2.do paths without changing their parsing. The
     * body is a prebuilt RequestBody sent byte for byte, so the caller must encode whatever fields
     * the v2 endpoint expects.
     */
    @POST("takeaway-product/app/merchant/product/page/list-v2.do")
    Observable<BaseResponse<GoodsModelList>> fetchGoodsListV2(@Body RequestBody fetchGoodsBody);

    // 获取商品一级类目
    @POST("takeaway-product/app/merchant/product-category/get-first-category")
    Observable<BaseResponse<List<GoodsCategoryBean>>> getFirstCategory(@Body RequestBody requestBody);

    // 获取商品二级类目
    @POST("takeaway-product/app/merchant/product-category/get-sub-category")
    Observable<BaseResponse<List<GoodsCategoryBean>>> getSubCategory(@Body RequestBody requestBody);

    // 搜索二级类目
    @POST("takeaway-product/app/merchant/product-category/search-sub-category")
    Observable<BaseResponse<BaseListData<GoodsCategoryBean>>> searchSubCategory(@Body RequestBody requestBody);

    // 搜索商品
    @POST("takeaway-product/app/merchant/product/search")
    Observable<BaseResponse<SearchGoodsListBean>> searchGoods(@Body RequestBody requestBody);

    // 搜索商品
    @POST("takeaway-product/app/merchant/product/search-v2")
    Observable<BaseResponse<SearchGoodsListBean>> searchGoodsV2(@Body RequestBody requestBody);

    // 批量更新规格
    @POST("takeaway-product/app/spec/batch/update.do")
    Observable<BaseResponse<String>> goodsEdit(@Body RequestBody requestBody);

    /**
     * Posts to the spec set/stock batch update path. It is separate from goodsEdit, which posts to
     * spec/batch/update.do, even though both send a prebuilt RequestBody and receive only a String
     * payload. Success or failure has to be read from the BaseResponse wrapper, because no updated
     * spec data comes back to refresh local state from.
     */
    @POST("takeaway-product/app/spec/set/stock/batch/update.do")
    Observable<BaseResponse<String>> goodsSpecAvaialbeStockEdit(@Body RequestBody requestBody);

    // 批量操作商品
    @POST("takeaway-product/app/product/batch/operating.do")
    Observable<BaseResponse<String>> itemsListEdit(@Body RequestBody requestBody);

    // 获取商品
    @POST("takeaway-product/app/product/get.do")
    Observable<BaseResponse<GoodsModel>> goodsDetail(@Body RequestBody requestBody);

    // 删除规格
    @POST("takeaway-product/app/spec/delete.do")
    Observable<BaseResponse<String>> goodsSpecDel(@Body RequestBody requestBody);

    // 更新商品
    @POST("takeaway-product/app/product/update.do")
    Observable<BaseResponse<String>> goodsDown(@Body RequestBody requestBody);

    // 删除商品
    @POST("takeaway-product/app/product/delete.do")
    Observable<BaseResponse<String>> goodsDel(@Body RequestBody requestBody);

    // 获取商品标签（tag）
    @POST("takeaway-product/app/tag/list.do")
    Observable<BaseResponse<List<TagModel>>> tagList(@Body RequestBody requestBody);

    // 创建菜单（menu）
    @POST("takeaway-product/app/menu/create.do")
    Observable<BaseResponse<String>> menuAdd(@Body RequestBody requestBody);

    // 菜单详情
    @POST("takeaway-product/app/menu/get.do")
    Observable<BaseResponse<MenuModel>> menuDetail(@Body RequestBody requestBody);

    // 删除菜单
    @POST("takeaway-product/app/menu/delete.do")
    Observable<BaseResponse<String>> menuDel(@Body RequestBody requestBody);

    // 编辑菜单
    @POST("takeaway-product/app/menu/update.do")
    Observable<BaseResponse<String>> menuEdit(@Body RequestBody requestBody);

    // 菜单列表
    @POST("takeaway-product/app/merchant-app/menu/list.do")
    Observable<BaseResponse<List<MenuModel>>> menuList(@Body RequestBody requestBody);

    // 排序菜单
    @POST("takeaway-product/app/menu/batch/sort.do")
    Observable<BaseResponse<String>> menuListSort(@Body RequestBody requestBody);

    // 按菜单分组获取商品列表
    @POST("takeaway-product/app/merchant/product/details/group-by-menu/list.do")
    Observable<BaseResponse<List<GoodsModelList>>> goodsList(@Body RequestBody requestBody);

    // 商品排序
    @POST("takeaway-product/app/product/batch/sort.do")
    Observable<BaseResponse<String>> itemsListSort(@Body RequestBody requestBody);

    // 是否可创建活动
    @POST("takeaway-merchant/app/merchant-app/is-create-activity")
    Observable<BaseResponse<CreateActivityLimitBean>> isCreateActivity(@Body RequestBody requestBody);

    // 评论列表
    @POST("takeaway-order/app/merchant/evaluations")
    Observable<BaseResponse<EvaluationBean>> evaluaitonList(@Body RequestBody requestBody);

    // 评论统计
    @POST("discovery/review/queryAvgScoreByMerchant.do")
    Observable<BaseResponse<EvaluationBean>> evaluationScore(@Body RequestBody requestBody);

    // 评论--未读总数
    @POST("discovery/review/countMerchantUnreadReview.do")
    Observable<BaseResponse<EvaluationBean>> evaluationUnread(@Body RequestBody requestBody);

    // 评论--已读
    @POST("discovery/review/updateMerchantReadState.do")
    Observable<BaseResponse<EvaluationBean>> evaluationReadState(@Body RequestBody requestBody);

    // 评论--回复
    @POST("discovery/review/replyReview.do")
    Observable<BaseResponse<String>> evaluationReply(@Body RequestBody requestBody);

    // 评论列表
    @POST("discovery/review/queryItemCriticalReview.do")
    Observable<BaseResponse<BaseListData<EvaluationBean>>> evaluationList(@Body RequestBody requestBody);

    // 每日账单列表
    @POST("app/settle/dailybill/list.do")
    Observable<BaseResponse<BaseListData<BillBean>>> financeList(@Body RequestBody requestBody);

    // 余额详情
    @POST("app/settle/account/balance/detail.do")
    Observable<BaseResponse<BalanceBean>> balanceDetail(@Body RequestBody requestBody);

    // 余额流水
    @POST("app/settle/account/balance/list.do")
    Observable<BaseResponse<BaseListData<BalanceBean>>> balanceJournalList(@Body RequestBody requestBody);

    // 平台联系方式
    @POST("takeaway-delivery/app/rider-app/delivery-order/config/query.do")
    Observable<BaseResponse<PlatformPhoneBean>> platformPhone(@Body RequestBody requestBody);

    // 提现列表
    @POST("app/settle/account/balance/withdraw/list.do")
    Observable<BaseResponse<BaseListData<BalanceBean>>> withdrawList(@Body RequestBody requestBody);

    // 提现列表-顶部总数据
    @POST("app/settle/account/balance/withdraw/listTotal.do")
    Observable<BaseResponse<BalanceBean>> withdrawListTotal(@Body RequestBody requestBody);

    // 余额提现
    @POST("app/settle/account/balance/withdraw.do")
    Observable<BaseResponse<Object>> balancePost(@Body RequestBody requestBody);

    // 提现详情
    @POST("app/settle/account/balance/withdraw/detail.do")
    Observable<BaseResponse<BalanceBean>> withdrawDetail(@Body RequestBody requestBody);

    // 账单详情
    @POST("app/settle/dailybill/detail.do")
    Observable<BaseResponse<BillBean>> financeDetail(@Body RequestBody requestBody);

    // 账单列表订单
    @POST("app/settle/dailybill/detail/list.do")
    Observable<BaseResponse<BaseListData<BillOrderBean>>> financeOrderList(@Body RequestBody requestBody);

    // 账单订单详情
    @POST("app/settle/settlebill/detail/order/detail.do")
    Observable<BaseResponse<BillOrderBean>> financeOrderDetail(@Body RequestBody requestBody);

    //单品优惠
    @POST("takeaway-product/app/merchant/item-discounts/items")
    Observable<BaseResponse<List<DiscountItem>>> itemDiscounts(@Body RequestBody requestBody);

    //单品优惠record
    @POST("app/activity/marketing/takeaway/merchant/queryStoreActivityHistory.do")
    Observable<BaseResponse<BaseListData<ItemDiscountBean>>> itemDiscountsHistory(@Body RequestBody requestBody);

    //同意取消
    @POST("takeaway-order/app/merchant/order/cancel/agree")
    Observable<BaseResponse<String>> agreeCancel(@Body RequestBody requestBody);

    //取消拒绝
    @POST("takeaway-order/app/merchant/order/cancel/reject")
    Observable<BaseResponse<String>> refuseCancel(@Body RequestBody requestBody);

    //postsale创建
    @POST("takeaway-order/app/merchant/post-sale/create")
    Observable<BaseResponse<String>> createPostSale(@Body RequestBody requestBody);

    //反馈原因列表
    @POST("takeaway-order/app/merchant/feedbackReason/list")
    Observable<BaseResponse<List<FeedbackReasonBean>>> listFeedbackReason(@Body RequestBody requestBody);

    //拨打电话列表
    @POST("takeaway-merchant/app/merchant-app/list-phones.do")
    Observable<BaseResponse<List<ListPhoneBean>>> listPhones(@Body RequestBody requestBody);

    // 出餐
    @POST("takeaway-order/app/merchant/order/finish-meal")
    Observable<BaseResponse<String>> outFood(@Body RequestBody requestBody);

    // 已送达
    @POST("takeaway-order/app/merchant/order/delivered")
    Observable<BaseResponse<String>> arrivedFood(@Body RequestBody requestBody);

    // 确认取餐
    @POST("takeaway-order/app/merchant/order/finish")
    Observable<BaseResponse<Object>> confirmPicUp(@Body RequestBody requestBody);

    //updateHolidayAcceptMode
    @POST("takeaway-merchant/app/merchant-app/holiday-accept-order/action")
    Observable<BaseResponse<Object>> updateHolidayAcceptMode(@Body RequestBody requestBody);


    //销售看板
    @POST("takeaway-order/app/merchant/sales-board")
    Observable<BaseResponse<SalesboardBean>> salesBoard(@Body RequestBody requestBody);

    //营业统计
    @POST("takeaway-order/app/merchant/business-statistics")
    Observable<BaseResponse<BusinessStaticModel>> statistics(@Body RequestBody requestBody);

    //trends
    @POST("takeaway-order/app/merchant/business-trends")
    Observable<BaseResponse<BusinessTrendsModel>> trends(@Body RequestBody requestBody);

    //activityDetail
    @POST("takeaway-merchant/app/merchant-app/activity-detail")
    Observable<BaseResponse<ActivityDetailBean>> activityDetail(@Body RequestBody requestBody);

    //changeActivityStatus
    @POST("takeaway-merchant/app/merchant-app/change-activity-status")
    Observable<BaseResponse<String>> changeActivityStatus(@Body RequestBody requestBody);

    //activityList
    @POST("takeaway-merchant/app/merchant-app/activity-page")
    Observable<BaseResponse<PageInfoDTO<ActivityBean>>> activityList(@Body RequestBody requestBody);

    //activityAdd
    @POST("takeaway-merchant/app/merchant-app/create-activity")
    Observable<BaseResponse<String>> activityStoreAdd(@Body RequestBody requestBody);

    //exportStatistics
    @POST("takeaway-order/app/merchant/export-business-statistics")
    Observable<BaseResponse<String>> exportStatistics(@Body RequestBody body);

    //find-all-delivery-type
    @POST("takeaway-merchant/app/merchant-app/find-all-delivery-type")
    Observable<BaseResponse<List<DeliveryTypeBean>>> findAllDeliveryType(@Body RequestBody body);

    //find-delivery-by-code
    @POST("takeaway-merchant/app/merchant-app/find-delivery-by-code")
    Observable<BaseResponse<DeliveryRangeBean>> findDeliveryByCode(@Body RequestBody body);

    //deliveryInfo
    @POST("takeaway-merchant/app/merchant-app/delivery-info")
    Observable<BaseResponse<DeliveryBean>> deliveryInfo(@Body RequestBody body);

    //suggestion
    @POST("app/config/suggestion/add")
    Observable<BaseResponse<String>> suggestion(@Body RequestBody body);

    //update
    @POST("takeaway-merchant/app/merchant-app/update")
    Observable<BaseResponse<String>> updateDeliveryModel(@Body RequestBody body);

    //billing-info/update
    @POST("takeaway-merchant/app/merchant-app/billing-info/update.do")
    Observable<BaseResponse<String>> updateBankInfo(@Body RequestBody body);

    //time
    @POST("takeaway-merchant/app/merchant-app/time")
    Observable<BaseResponse<BookTimeBean>> storeTime(@Body RequestBody body);

    //time/edit
    @POST("takeaway-merchant/app/merchant-app/time/edit")
    Observable<BaseResponse<String>> storeTimeEdit(@Body RequestBody body);

    //tg绑定
    @POST("takeaway-merchant/app/merchant-app/tg-bind")
    Observable<BaseResponse<Object>> bindStoreTg(@Body RequestBody body);

    //tg解绑
    @POST("takeaway-merchant/app/merchant-app/tg-unbind")
    Observable<BaseResponse<Object>> unBindStoreTg(@Body RequestBody body);

    //CoolCash 账户绑定信息更新
    @POST("takeaway-merchant/app/merchant-app/update-coolCashAccount")
    Observable<BaseResponse<Object>> updateCoolCashAccount(@Body RequestBody body);

    //CoolCash 账户解绑
    @POST("takeaway-merchant/app/merchant-app/unbind-CoolCashAccount")
    Observable<BaseResponse<Object>> unBindCoolCashAccount(@Body RequestBody body);

    //get-robot-url
    @POST("takeaway-merchant/app/merchant-app/get-robot-url")
    Observable<BaseResponse<UrlBean>> queryStoreRobotUrl(@Body RequestBody body);

    //获取备餐图片配置信息
    @POST("takeaway-merchant/app/merchant-app/meal-preparation-pic-state/query")
    Observable<BaseResponse<MealPreparedPicStateBean>> queryPreparedPicState(@Body RequestBody body);

    //获取自动接单配置开关状态
    @POST("takeaway-merchant/app/merchant-app/auto-accept-order-state/query")
    Observable<BaseResponse<AutoAcceptOrderStateBean>> queryAutoAcceptOrderState(@Body RequestBody body);

    //更新自动接单配置开关状态
    @POST("takeaway-merchant/app/merchant-app/auto-accept-order-state/update")
    Observable<BaseResponse<String>> updateAutoAcceptOrderState(@Body RequestBody body);

    //share-store-activity-list 门店活动分享
    @POST("takeaway-merchant/app/merchant-app/share-store-activity-list")
    Observable<BaseResponse<PromotionsBean>> queryStorePromotions(@Body RequestBody body);

    // 批量接受
    @POST("takeaway-order/app/merchant/order/new-batch/accept")
    Observable<BaseResponse<AcceptOrdersBean>> acceptAllOrders(@Body RequestBody requestBody);

    // 待处理订单
    @POST("takeaway-order/app/merchant/pending-orders")
    Observable<BaseResponse<PendingOrdersDTO>> pendingOrders(@Body RequestBody requestBody);

    //get-store-info  查询店铺当前信息，扫码功能模块打印小票用
    @POST("digitalMenu/api/store/get-store-info")
    Observable<BaseResponse<CodeOrderStoreInfoBean>> codeOrderStoreInfo(@Body RequestBody requestBody);

    //开始营业
    @POST("takeaway-merchant/app/merchant-app/start-business")
    Observable<BaseResponse<String>> startBusiness(@Body RequestBody body);

    //postsale/detail
    @POST("takeaway-order/app/merchant/post-sale/detail")
    Observable<BaseResponse<FeedbackDetailBean>> postSaleDetail(@Body RequestBody body);

    //postsale/log/list
    @POST("takeaway-order/app/merchant/post-sale/log/list")
    Observable<BaseResponse<List<FeedbackHistoryBean>>> postSaleLogList(@Body RequestBody body);

    //代购支付订单流水
    @POST("takeaway-order/app/merchant/purchase-agent-pay-order/transaction-flow")
    Observable<BaseResponse<BaseListData<PurchasePayBean>>> purchasePayList(@Body RequestBody body);

    //上报商家记录
    @POST("takeaway-merchant/app/merchant-app/active-record/save")
    Observable<BaseResponse<Object>> reportMerchantRecord(@Body RequestBody body);

    //到店自提接单
    //digitalMenu/api/order/accept-order
    @POST("digitalMenu/api/order/accept-order")
    Observable<BaseResponse<String>> acceptDineInOrder(@Body RequestBody body);

    //到店自提拒绝
    //digitalMenu/api/order/reject-order
    @POST("digitalMenu/api/order/reject-order")
    Observable<BaseResponse<String>> rejectDineInOrder(@Body RequestBody body);

    //到店自提商品下架
    //digitalMenu/api/merchant/update-sale-status
    @POST("digitalMenu/api/merchant/update-sale-status")
    Observable<BaseResponse<String>> dineInGoodsDown(@Body RequestBody body);

    //到店自提商品操作 排序拖拽操作
    @POST("digitalMenu/api/merchant/batch-product-sort")
    Observable<BaseResponse<String>> dineInItemsListSort(@Body RequestBody body);

    //到店自提设置 查询数据
    @POST("digitalMenu/api/merchant/sets/query")
    Observable<BaseResponse<DineInSettingBean>> getDineInSetting(@Body RequestBody body);

    //到店自提设置 -更新数据
    @POST("digitalMenu/api/merchant/sets/update")
    Observable<BaseResponse<String>> saveDineInSetting(@Body RequestBody body);

    //到店自提 菜单列表查询
    @POST("digitalMenu/api/merchant/get-menu-list")
    Observable<BaseResponse<List<MenuModel>>> getDineInMenuList(@Body RequestBody body);

    //到店自提 商品列表查询
    @POST("digitalMenu/api/merchant/get-product-list")
    Observable<BaseResponse<List<DineInGoodsModel>>> getDineInGoodList(@Body RequestBody body);

    //cool cash 账户信息查询
    @POST("digitalMenu/api/store/get-coolCash")
    Observable<BaseResponse<Map<String, Object>>> getDineInOrderCoolcashAccount(@Body RequestBody body);

    //cool cash 更新数据
    @POST("digitalMenu/api/store/coolCash/update")
    Observable<BaseResponse<String>> updateDineInBankInfo(@Body RequestBody body);

    //到店自提 订单列表查询
    @POST("digitalMenu/api/order/get-order-list")
    Observable<BaseResponse<BaseListData<DineInOrderBean>>> getDineInOrderList(@Body RequestBody body);

    //到店自提 订单detail
    @POST("digitalMenu/api/order/get-order-detail")
    Observable<BaseResponse<DineOrderDetailBean>> getDineInOrderDetail(@Body RequestBody body);

    //到店自提 total data
    @POST("digitalMenu/api/merchant/search-daily-data")
    Observable<BaseResponse<DineInDailyDataBean>> getDineInDailyData(@Body RequestBody body);

    //到店自提 分享信息
    @POST("takeaway-merchant/app/super-app/getImagePath")
    Observable<BaseResponse<StoreShareImage>> getStoreShareImage(@Body RequestBody body);

    //到店自提 sacn查询tablename
    @POST("digitalMenu/api/merchant/scan-query-tableNo")
    Observable<BaseResponse<TableNameBean>> scanQueryTableNo(@Body RequestBody body);

    //到店自提 扫码查询当日订单
    @POST("digitalMenu/api/merchant/scan-daily-order")
    Observable<BaseResponse<PageInfoDTO<DineInOrderBean>>> scanDailyOrder(@Body RequestBody body);

    //到店自提查询order未读count
    @POST("digitalMenu/api/order/getUnReadCount")
    Observable<BaseResponse<Integer>> getDineInOrderUnReadCount(@Body RequestBody body);

    //到店自提 确认付款
    @POST("digitalMenu/api/order/confirmationPayment")
    Observable<BaseResponse<String>> toBePaidComfrimOrder(@Body RequestBody body);

}
