/*
 * Builds full request URLs for the merchant app by appending fixed relative paths to a gateway
 * base URL, or to a file-server base URL for uploads. getInstance creates the shared instance on
 * first use and re-reads both bases from RpcService into static fields on every call. As a result,
 * the URL methods return whatever base was current at the latest getInstance call. The public
 * static fields hold per-environment gateway and file base addresses, and the URL methods read
 * only mBaseUrl and mBaseFileUrl.
 */
package com.dravato.takeout.Util;

import com.chaos.rpc.RpcService;

public class Apis {
    /**
     * Static and shared by every method. While it is still null, Java string concatenation yields
     * the text "null" followed by the path.
     */
    private static String mBaseUrl;
    /**
     * Read only by photoUpdate.
     */
    private static String mBaseFileUrl;
    /**
     * Created on the first getInstance call with no locking.
     */
    private static Apis mInstance;
    /**
     * Gateway bases end with a slash, which is why every relative path below starts without one.
     */
    public static String mBaseUatUrl = "https://appgateway-uat.merchant-app.example/gateway_web/";
    public static String mBasePreUrl = "https://appgateway-pre.merchant-app.example/gateway_web/";
    public static String mBaseFatUrl = "https://appgateway-fat.merchant-app.example/gateway_web/";
    public static String mBaseProUrl = "https://appgateway.merchant-app.example/gateway_web/";

    /**
     * File-server bases used for uploads; the FAT and UAT entries hold the same value.
     */
    public static String mBaseSitFileUrl = "https://h5-sit.merchant-app.example/file_web/";
    public static String mBaseFatFileUrl = "https://h5-uat.merchant-app.example/file_web/";
    public static String mBaseUatFileUrl = "https://h5-uat.merchant-app.example/file_web/";
    public static String mBasePreFileUrl = "https://h5-pre.merchant-app.example/file_web/";
    public static String mBaseProFileUrl = "https://h5.merchant-app.example/file_web/";
    public static String mBaseSitUrl = "https://appgateway-sit.merchant-app.example/gateway_web/";

    /**
     * Public and mutable, so orderList picks up any reassignment. Unlike the other order paths, it
     * has no takeaway-order prefix.
     */
    public static String ORDER_LIST = "app/merchant/order/list";

    public static Apis getInstance() {
        if (mInstance == null) {
            mInstance = new Apis();
        }
        // Refreshed on every call rather than once, so a base switched inside RpcService takes
        // effect at the next getInstance.
        mBaseUrl = RpcService.getInstance().getmBaseServerUrl();
        mBaseFileUrl = RpcService.getInstance().getmBaseFileServerUrl();
        return mInstance;
    }

    /**
     * Operator session endpoints (logout, factor, password login and info) share the operator/
     * prefix and the .do suffix.
     */
    public String logOut() {
        return mBaseUrl + "operator/login/logout.do";
    }


    public String factor() {
        return mBaseUrl + "operator/login/encryption/factor.do";
    }

    public String login() {
        return mBaseUrl + "operator/login/password.do";
    }

    public String operatorInfo() {
        return mBaseUrl + "operator/info/get.do";
    }

    /**
     * Store and merchant lookups live under takeaway-merchant and carry no .do suffix.
     */
    public String storeInfo() {
        return mBaseUrl + "takeaway-merchant/app/merchant-app/get-store-by-operator";
    }

    public String merchantInfo() {
        return mBaseUrl + "takeaway-merchant/app/merchant-app/info";
    }

    public String orderList() {
        return mBaseUrl + ORDER_LIST;
    }

    /**
     * Each order list tab has its own route (new, book, preparing, prepared, applying);
     * orderListBookShow uses book/show instead of a list route.
     */
    public String orderListNew() {
        return mBaseUrl + "takeaway-order/app/merchant/order/list/new";
    }

    public String orderListBook() {
        return mBaseUrl + "takeaway-order/app/merchant/order/list/book";
    }

    public String orderListBookShow() {
        return mBaseUrl + "takeaway-order/app/merchant/order/book/show";
    }

    public String orderListPreparing() {
        return mBaseUrl + "takeaway-order/app/merchant/order/list/preparing";
    }

    public String orderListPrepared() {
        return mBaseUrl + "takeaway-order/app/merchant/order/list/prepared";
    }

    public String orderDetail() {
        return mBaseUrl + "takeaway-order/app/merchant/order/detail";
    }

    public String orderListApplying() {
        return mBaseUrl + "takeaway-order/app/merchant/order/list/applying";
    }

    /**
     * Order actions on single orders; orderAllAccept targets the batch route for accepting several
     * orders in one request.
     */
    public String orderAccept() {
        return mBaseUrl + "takeaway-order/app/merchant/order/accept";
    }

    public String orderAllAccept() {
        return mBaseUrl + "takeaway-order/app/merchant/order/batch/accept";
    }

    public String orderRefundAccept() {
        return mBaseUrl + "takeaway-order/app/merchant/order/reject";
    }

    public String orderCount() {
        return mBaseUrl + "takeaway-order/app/merchant/order/count";
    }

    public String orderStatusChange() {
        return mBaseUrl + "takeaway-order/app/merchant/order/prepare-meal-state/change";
    }

    public String orderCancel() {
        return mBaseUrl + "takeaway-order/app/merchant/order/cancel";
    }

    /**
     * Refund and cancel-request decisions. The approve-refund path uses the segment after-sale and
     * the reject-refund path uses after-sales, so each string must match its own server route.
     */
    public String accptRefund() {
        return mBaseUrl + "takeaway-order/app/merchant/after-sale/approve-refund";
    }

    public String agressCancel() {
        return mBaseUrl + "takeaway-order/app/merchant/order/cancel/agree";
    }

    public String refuseCancel() {
        return mBaseUrl + "takeaway-order/app/merchant/order/cancel/reject";
    }

    public String refuseRefund() {
        return mBaseUrl + "takeaway-order/app/merchant/after-sales/reject-refund";
    }

    /**
     * Menu endpoints under takeaway-product/app/menu, covering list, tags, batch sort and create,
     * update and delete.
     */
    public String menuList() {
        return mBaseUrl + "takeaway-product/app/menu/list.do";
    }

    public String tagList() {
        return mBaseUrl + "takeaway-product/app/tag/list.do";
    }

    public String menuListSort() {
        return mBaseUrl + "takeaway-product/app/menu/batch/sort.do";
    }

    public String menuDel() {
        return mBaseUrl + "takeaway-product/app/menu/delete.do";
    }

    public String menuEdit() {
        return mBaseUrl + "takeaway-product/app/menu/update.do";
    }

    public String menuAdd() {
        return mBaseUrl + "takeaway-product/app/menu/create.do";
    }

    /**
     * Product version review endpoints; commodityReviewMenuDetail reuses the menu get route rather
     * than a version route.
     */
    public String commodityCount() {
        return mBaseUrl + "takeaway-product/app/multiple/version/count.do";
    }

    public String commodityList() {
        return mBaseUrl + "takeaway-product/app/merchant/product/details/group-by-menu/list.do";
    }

    public String commodityReviewList() {
        return mBaseUrl + "takeaway-product/app/multiple/version/list.do";
    }

    public String commodityReviewDetail() {
        return mBaseUrl + "takeaway-product/app/multiple/version/detail.do";
    }

    public String commodityReviewMenuDetail() {
        return mBaseUrl + "takeaway-product/app/menu/get.do";
    }

    public String itemsListSort() {
        return mBaseUrl + "takeaway-product/app/product/batch/sort.do";
    }

    public String itemsListEdit() {
        return mBaseUrl + "takeaway-product/app/product/batch/operating.do";
    }

    /**
     * The ticket route is on the gateway base, while photoUpdate is the only method built on
     * mBaseFileUrl.
     */
    public String photoUpdateTicker() {
        return mBaseUrl + "authcenter/apply/ticket.do";
    }

    public String photoUpdate() {
        return mBaseFileUrl + "file-service/file/batch-upload.do";
    }

    /**
     * Settlement bill endpoints: bill list, bill detail, orders within a bill and a single order's
     * detail.
     */
    public String financeList() {
        return mBaseUrl + "app/settle/settlebill/list.do";
    }

    public String financeDetail() {
        return mBaseUrl + "app/settle/settlebill/detail.do";
    }

    public String financeOrderList() {
        return mBaseUrl + "app/settle/settlebill/detail/list.do";
    }

    public String financeOrderDetail() {
        return mBaseUrl + "app/settle/settlebill/detail/order/detail.do";
    }

    /**
     * Marketing activity queries for the platform list, the store's own list and history, and
     * detail views.
     */
    public String activityPlatformList() {
        return mBaseUrl + "app/activity/marketing/takeaway/merchant/queryActivityList.do";
    }

    public String activityStoreList() {
        return mBaseUrl + "app/activity/marketing/takeaway/merchant/queryStoreActivities.do";
    }

    public String activityStoreHistoryList() {
        return mBaseUrl + "app/activity/marketing/takeaway/merchant/queryStoreActivityHistory.do";
    }

    public String activityStoreDetail() {
        return mBaseUrl + "app/activity/marketing/takeaway/merchant/detail.do";
    }

    public String activityDetailList() {
        return mBaseUrl + "app/activity/marketing/takeaway/merchant/queryActivityInfo.do";
    }

    /**
     * Review list and reply endpoints under the discovery service.
     */
    public String evaluationList() {
        return mBaseUrl + "discovery/review/queryItemCriticalReview.do";
    }

    public String evaluationReply() {
        return mBaseUrl + "discovery/review/replyReview.do";
    }

    /**
     * Store hours read and edit, plus delivery info, under app/merchant-app without a service
     * prefix.
     */
    public String storeTime() {
        return mBaseUrl + "app/merchant-app/time";
    }

    public String storeTimeEdit() {
        return mBaseUrl + "app/merchant-app/time/edit";
    }

    public String deliveryInfo() {
        return mBaseUrl + "app/merchant-app/delivery-info";
    }

    public String orderHistoryList() {
        return mBaseUrl + "takeaway-order/app/merchant/order/history";
    }

    public String storeInfoDetail() {
        return mBaseUrl + "takeaway-merchant/app/merchant-app/info/v2";
    }


    /**
     * Account balance endpoints: balance detail, withdrawal submission, journal list and the
     * withdrawal list and detail.
     */
    public String balanceDetail() {
        return mBaseUrl + "app/settle/account/balance/detail.do";
    }

    public String balancePost() {
        return mBaseUrl + "app/settle/account/balance/withdraw.do";
    }

    public String balanceJournalList() {
        return mBaseUrl + "app/settle/account/balance/list.do";
    }

    public String withDrawList() {
        return mBaseUrl + "app/settle/account/balance/withdraw/list.do";
    }

    public String withDrawDetail() {
        return mBaseUrl + "app/settle/account/balance/withdraw/detail.do";
    }
}
