/*
 * Sends this merchant app's backend requests. Most public methods put their arguments into a map
 * of request fields, turn it into a body with setBody, call the matching endpoint on the shared
 * DataApi service and return that call wrapped by observe as an RxJava Observable, which does
 * nothing until the caller subscribes. getInstance creates the one loader lazily, adds
 * HostInterceptor to the Retrofit builder, obtains the service and installs forceLogin as the
 * exception hook. getObservableRequest skips DataApi, posts JSON through the OkHttp client and
 * reads the rspCd envelope itself. addGoodToApiBean builds the product payload for the goods add
 * and edit calls and, when given the pre-edit copy, lists which audit rule codes the edit touches.
 */
package com.dravato.takeout.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.EntityUtils;
import com.dravato.takeout.Util.FirebaseHelper;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.PrinterManager;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.common.ApolloBean;
import com.dravato.takeout.module.common.PageInfoDTO;
import com.dravato.takeout.module.common.SystemConfigBean;
import com.dravato.takeout.module.home.bean.MerchantConfigBean;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.login.activity.LoginAndRegisterActivity;
import com.dravato.takeout.module.login.bean.MerchantNoModel;
import com.dravato.takeout.module.mine.bean.AppVersionModel;
import com.dravato.takeout.module.order.bean.DineInOrderBean;
import com.dravato.takeout.module.order.bean.DineOrderDetailBean;
import com.dravato.takeout.module.order.bean.FeedbackDetailBean;
import com.dravato.takeout.module.order.bean.FeedbackHistoryBean;
import com.dravato.takeout.module.order.bean.FeedbackReasonBean;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.dravato.takeout.module.order.bean.TableNameBean;
import com.dravato.takeout.module.share.StoreShareImage;
import com.dravato.takeout.module.share.bean.GeoLocation;
import com.dravato.takeout.module.share.bean.PromotionsBean;
import com.dravato.takeout.module.store.bean.AcceptOrdersBean;
import com.dravato.takeout.module.store.bean.ActivityBean;
import com.dravato.takeout.module.store.bean.ActivityDetailBean;
import com.dravato.takeout.module.store.bean.ActivityRuleBean;
import com.dravato.takeout.module.store.bean.AutoAcceptOrderStateBean;
import com.dravato.takeout.module.store.bean.BalanceBean;
import com.dravato.takeout.module.store.bean.BatchSortBean;
import com.dravato.takeout.module.store.bean.BillBean;
import com.dravato.takeout.module.store.bean.BillOrderBean;
import com.dravato.takeout.module.store.bean.BookTimeBean;
import com.dravato.takeout.module.store.bean.BusinessDataBean;
import com.dravato.takeout.module.store.bean.BusinessStaticModel;
import com.dravato.takeout.module.store.bean.BusinessTrendsModel;
import com.dravato.takeout.module.store.bean.CancelReasonBean;
import com.dravato.takeout.module.store.bean.CodeOrderStoreInfoBean;
import com.dravato.takeout.module.store.bean.CreateActivityLimitBean;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;
import com.dravato.takeout.module.store.bean.DeliveryBean;
import com.dravato.takeout.module.store.bean.DeliveryRangeBean;
import com.dravato.takeout.module.store.bean.DeliveryTypeBean;
import com.dravato.takeout.module.store.bean.DineInDailyDataBean;
import com.dravato.takeout.module.store.bean.DineInGoodsModel;
import com.dravato.takeout.module.store.bean.DineInSettingBean;
import com.dravato.takeout.module.store.bean.DiscountItem;
import com.dravato.takeout.module.store.bean.EvaluationBean;
import com.dravato.takeout.module.store.bean.GoodsApiBean;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.GoodsModelList;
import com.dravato.takeout.module.store.bean.GoodsReviewCountBean;
import com.dravato.takeout.module.store.bean.GoodsV2Model;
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
import com.dravato.takeout.module.store.bean.SpecAvaStockApiBean;
import com.dravato.takeout.module.store.bean.StoreEmergencyBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.StoreListModel;
import com.dravato.takeout.module.store.bean.TagModel;
import com.dravato.takeout.module.store.bean.TicketBean;
import com.dravato.takeout.module.store.bean.UrlBean;
import com.dravato.takeout.network.HostInterceptor;
import com.dravato.takeout.network.PushDt;
import com.chaos.net_utils.net.BaseListData;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.net.RetrofitManager;
import com.chaos.net_utils.scheduler.CustException;
import com.chaos.rpc.BaseLoader;
import com.chaos.rpc.LoginLoader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import static com.chaos.rpc.utils.GlobalVarUtils.INSTANCE;

/**
 * Singleton gateway to the DataApi endpoints. observe, setBody and catchException are not declared
 * here, so they are inherited from BaseLoader. Operator number and login name come from the
 * statically imported INSTANCE holder, not from method arguments.
 */
public class DataLoader extends BaseLoader {

    /**
     * Null until the first getInstance call. That call creates the loader, and every later call
     * returns the same object.
     */
    private static DataLoader mInstance = null;
    /**
     * Static, so every caller shares one proxy. It is assigned only inside getInstance, so the
     * request methods below depend on getInstance having run at least once.
     */
    private static DataApi mService;

    /**
     * On the first call, creates the loader, adds the host interceptor to the Retrofit builder and
     * then asks RetrofitManager for the DataApi proxy. On every call, including later ones, it
     * installs forceLogin again as the handler for CustException failures before returning the
     * shared instance.
     */
    public static DataLoader getInstance() {
        if (mInstance == null) {
            mInstance = new DataLoader();

            // Added to the builder before getService runs on the next line.
            RetrofitManager.Builder.INSTANCE.interceptor(new HostInterceptor());

            mService = RetrofitManager.INSTANCE.getService(DataApi.class);
        }
        // Runs on every call, not only the first, so fetching the loader always leaves forceLogin
        // as the registered exception hook.
        mInstance.catchException(DataLoader::forceLogin);
        return mInstance;
    }

    /**
     * Sent as the audit operation code for plain create and edit. With this code, addGoodToApiBean
     * takes the product id from getId rather than getProductId.
     */
    public static String AUDITOPERATIONCODE_NOT = "-1"; // 常规默认，创建及编辑
    /**
     * Batch operation codes. itemsListEdit sends whatever code it receives, unchanged, as
     * batchOperatingCode.
     */
    public static final String ITEMSLISTEDIT_PUBLISH = "10";//上架
    public static final String ITEMSLISTEDIT_UNPUBLISH = "11";//下架
    public static final String ITEMSLISTEDIT_DEL = "12";//删除
    public static final String ITEMSLISTEDIT_CLAER = "13";//清空商品
    /**
     * activityStoreAdd always sends the OPEN value in platformSubsidy, whatever arguments it gets.
     */
    public static final String PLATFORMSUBSIDY_OPEN = "10";//打开
    public static final String PLATFORMSUBSIDY_CLOSE = "11";//关闭
    /**
     * Preparation state codes of the kind orderStatusChange forwards as prepareMealState.
     */
    public static final String PREPAREMEALSTATE_NOT = "10";//备餐未开始
    public static final String PREPAREMEALSTATE_ING = "11";//备餐中
    public static final String PREPAREMEALSTATE_COM = "12";//备餐完成
    /**
     * In addGoodToApiBean this code makes the product id come from getProductId. goodReviewEdit is
     * the method that passes it.
     */
    public static String AUDITOPERATIONCODE_REEDIT = "13";    // 商品重新编辑审核后覆盖商品信息
    public static String AUDITOPERATIONCODE_CANCELCHANGES = "14";//放弃商品更改
    /**
     * Audit rule codes that addGoodToApiBean collects into auditRuleCodes. Each code is added at
     * most once per request.
     */
    public final static String AUDITRULECODES_PRICE = "10";    //价格修改
    public final static String AUDITRULECODES_PACKING = "11";    // 打包费修改
    public final static String AUDITRULECODES_PHOTO = "12";    // 商品图片修改，replace
    public final static String AUDITRULECODES_NAME = "13";    // 商品名称修改
    public final static String AUDITRULECODES_DESC = "14";    // 商品描述修改
    public final static String AUDITRULECODES_SPE_ADD = "15";    // 新增规格
    /**
     * The review status values 10 and 12 are the same strings as AUDITSTATUSENUM_NEW and
     * AUDITSTATUSENUM_REJECTED below, so a value alone cannot tell which group it came from.
     */
    public static String REVIEWSTATUS_REVIEWING = "10";   // 等待审核
    public static String REVIEWSTATUS_REJECTED = "12";    // 拒绝审核
    /**
     * Audit status codes of the kind goodsReviewList and goodsReviewCount pass as varargs into
     * auditStatusEnumList.
     */
    public static String AUDITSTATUSENUM_NEW = "10";              // 待审核
    public static String AUDITSTATUSENUM_MODIFY = "11";      // 待上架
    public static String AUDITSTATUSENUM_REJECTED = "12";    // 审核不通过
    public static String SHELFSTATUS_PUBLISH = "10";   // 上架
    public static String SHELFSTATUS_UNPUBLISH = "11";    // 下架
    /**
     * The single-spec strategy is 11 and total stock is 10. The declaration order here is the
     * reverse of the numeric order.
     */
    public static String STOCKSTRATEGY_SINGEL = "11"; // 上架商品-单规格
    public static String STOCKSTRATEGY_TOTAL = "10"; // 上架商品-总库存
    public static final String HASREVIEWDETAIL_HAS = "10";
    /**
     * Both REPLY values are words, unlike the numeric REPLY_UNREPLIED_NO. evaluationList forwards
     * its reply argument unchanged, so the server sees exactly the form the caller chose.
     */
    public static final String REPLY_REPLIED  = "Replied";
    public static final String REPLY_UNREPLIED  = "Unreplied";
    public static final String REPLY_UNREPLIED_NO  = "11";
    /**
     * Calculation type codes of the kind activityStoreAdd forwards as calculateType.
     */
    public static final String CALCULATETYPE_FIRS_ORDER = "11";//首单
    public static final String CALCULATETYPE_FULL_REDUCTION = "14";//全场满减//Into the Shops

    /**
     * Exception hook installed by getInstance. It acts only on the three listed server codes and
     * ignores all others. It calls equals on getCode, so the exception must carry a non-null code.
     * It posts to the UI thread and shows at most one logout dialog per top activity. When the
     * user confirms, it clears the stored session and opens the login screen.
     */
    public static void forceLogin(CustException e) {
        if (e.getCode().equals("O2052") || e.getCode().equals("O2053") || e.getCode().equals("O2050")) {  //导致登出的error
            // Dialogs and activity launches must run on the Android main thread, so the work is
            // posted there.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no top activity, or one that is finishing, nothing is shown and the
                    // session is left as it is.
                    Activity activity = AppManager.getInstance().getTopActivity();
                    if (activity != null && !activity.isFinishing()) {
                        // The key is the activity's toString, so several failing requests on the
                        // same screen share one key and produce one dialog.
                        String key = activity.toString();
                        if (DialogUtil.isShown(key)) {
                            return;
                        }
                        // Marked before the dialog appears. A second logout error that arrives
                        // while the dialog is open returns early at the isShown check above.
                        DialogUtil.markShown(key);
                        String message;
                        // When the modify-account flag is set, a local string replaces the server
                        // message. The flag is reset at once, so later forced logouts show the
                        // server text again.
                        if (SpUtil.getInstance().getBool("key_modify_account", false)) {
                            message = activity.getResources().getString(R.string.modify_account_logout_tip);
                            SpUtil.getInstance().putBool("key_modify_account", false);
                        } else {
                            message = e.getMessage();
                        }
                        // The dialog offers only the confirm action, labelled with public_confirm.
                        // The left label is passed as an empty string.
                        DialogUtil.showOrangeDialog(activity, message, "", activity.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                // Clears the login bean, blanks the stored push id under
                                // firebaseId and clears the cached store info before launching the
                                // login screen. Nothing here finishes the current activity.
                                LoginLoader.Companion.getInstance().clearLoginBean();
                                SharedPreferencesUtil.putData("firebaseId", "");
                                StoreInfoModel.clear();
                                activity.startActivity(new Intent(activity, LoginAndRegisterActivity.class));
                            }

                            @Override
                            public void onDismiss() {
                                // Removes the marker when the dialog closes, so a later forced
                                // logout on the same activity can show a dialog again.
                                DialogUtil.clearShown(key);
                            }
                        }, false);
                    }
                }
            });
        }
    }

    /**
     * Posts to an absolute url and bypasses DataApi. The caller's fields plus loginName are sent
     * as JSON in a blocking OkHttp call made when the Observable is subscribed. On success it
     * emits one BaseResponse built from the code, the word success and the raw response text, then
     * completes. Any other rspCd becomes a CustException carrying the server's rspInf text.
     */
    public Observable<BaseResponse<Object>> getObservableRequest(String url, HashMap<String, Object> map) {
        return observe(Observable.create(e -> {
            // If the subscriber has already disposed before the source runs, no request is made at
            // all.
            if (e.isDisposed()){
                    return;
            }
            try {
                // Works on a copy, so adding loginName does not change the caller's map. A null
                // map throws here inside the try block and reaches the subscriber through onError.
                HashMap<String, Object> hashMap = new HashMap<>();
                if (!map.isEmpty()) {
                    hashMap.putAll(map);
                }
                // Put after the copy, so it replaces any loginName the caller supplied with the
                // one from INSTANCE.
                hashMap.put("loginName", INSTANCE.getLoginName());
                String mapJson = GsonUtil.toJson(hashMap);
                LogUtils.d("networkRequest", "mapToJson:" + mapJson);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapJson);
                // Uses the client instance handed out by RetrofitManager instead of building a new
                // one for each call.
                OkHttpClient okHttpClient = RetrofitManager.INSTANCE.getOkHttp();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                Call call = okHttpClient.newCall(request);
                // A synchronous call that blocks the subscribing thread until the response
                // arrives. Network failures throw and end in the catch below.
                okhttp3.Response response = call.execute();
                // A missing body throws NullPointerException from requireNonNull, which the catch
                // turns into onError. string reads the whole body into memory.
                String data = Objects.requireNonNull(response.body()).string();
                LogUtils.d("networkRequest", "networkRequest---response:" + data);
                // An empty body becomes an error with the message response null instead of a JSON
                // parse failure.
                if (StringUtil.isStringEmpty(data)){
                    e.onError(new Exception("response null"));
                    return;
                }
                // Text that is not JSON, or JSON without rspCd, makes JSONObject throw. That error
                // ends in the catch and goes to the subscriber.
                JSONObject result = new JSONObject(data);
                String errorCode = result.getString("rspCd");
                // Only the exact code 00000 counts as success. Any other value, including an empty
                // string, goes to the failure branch, which also needs an rspInf field or it
                // throws JSONException.
                if ("00000".equals(errorCode)) {
                    BaseResponse<Object> baseResponse = new BaseResponse<>(errorCode, "success", data);
                    e.onNext(baseResponse);
                    e.onComplete();
                } else {
                    // 服务端接口网关返回给前端的失败错误码
                    Exception exception = new CustException(errorCode, "failed",
                            new JSONObject(data).getString("rspInf"));
                    // The server code travels inside the CustException, so subscribers can branch
                    // on it.
                    e.onError(exception);
                }
            } catch (Exception ex) {
                // Every failure inside the source, whether I/O, JSON or null, is delivered through
                // onError, so nothing is thrown straight at the subscriber.
                e.onError(ex);
            }
        }));
    }

    /**
     * Sends one field, input, and returns the server's string reply.
     */
    public Observable<BaseResponse<String>> testApi(String input) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("input", input);
        RequestBody body = setBody(map);

        return observe(mService.getTestApi(body));
    }

    /**
     * Accepts orders by store and delivery type alone, with no order list. acceptAllOrders further
     * down instead names the orders and fixes the delivery type.
     */
    public Observable<BaseResponse<String>> acceptAllOrder(String storeNo, String deliverType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("deliverType", deliverType);
        RequestBody body = setBody(map);

        return observe(mService.acceptOrderAll(body));
    }

    /**
     * The operator comes from INSTANCE, not from an argument, so it is always the logged-in
     * operator.
     */
    public Observable<BaseResponse<String>> acceptOrder(String orderNo, String deliverType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatorNo", INSTANCE.getOperatorNo());
        map.put("deliverType", deliverType);
        RequestBody body = setBody(map);

        return observe(mService.acceptOrder(body));
    }

    /**
     * Sends reason as an empty string. The structured cancel reason bean goes in as a nested
     * object under cancelReasonReqDTO. The operator comes from INSTANCE.
     */
    public Observable<BaseResponse<String>> rejectOrder(String orderNo, CancelReasonBean reasonBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatorNo", INSTANCE.getOperatorNo());
        map.put("reason", "");
        map.put("cancelReasonReqDTO", reasonBean);
        RequestBody body = setBody(map);

        return observe(mService.rejectOrder(body));
    }

    /**
     * Marks the order's food as out. The operator number comes from the caller, not from INSTANCE.
     */
    public Observable<BaseResponse<String>> outFood(String orderNo, String operatorNo, String operatorName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatorNo", operatorNo);
        RequestBody body = setBody(map);

        return observe(mService.outFood(body));
    }

    /**
     * Cancels with a free-text reason and the logged-in operator. The DataApi method is spelled
     * orderCancle.
     */
    public Observable<BaseResponse<String>> orderCancel(String orderNo, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatorNo", INSTANCE.getOperatorNo());
        map.put("reason", reason);
        RequestBody body = setBody(map);

        return observe(mService.orderCancle(body));
    }

    /**
     * Updates an order's preparation state, one of the PREPAREMEALSTATE codes, through the same
     * endpoint as orderStatusChangeUpload. An ArrayMap holds the fields.
     */
    public Observable<BaseResponse<String>> orderStatusChange(String orderNo, String prepareMealState,List<String> relatedPictureIds) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("orderNo", orderNo);
        map.put("prepareMealState", prepareMealState);
        map.put("distanceFromEtaMinutes", prepareMealState);
        // Null and empty picture lists both leave relatedPictureIds out of the body instead of
        // sending an empty array.
        if (relatedPictureIds != null && relatedPictureIds.size() > 0){
            map.put("relatedPictureIds", relatedPictureIds);
        }
        RequestBody body = setBody(map);
        return observe(mService.orderStatusChange(body));
    }

    /**
     * Same request as orderStatusChange, with an extra path for a failed meal-photo upload. When
     * fail is true, noNeedUploadPicture is sent as true together with a fixed Chinese eventDesc
     * describing the failed upload.
     */
    public Observable<BaseResponse<String>> orderStatusChangeUpload(String orderNo, String prepareMealState,List<String> relatedPictureIds,boolean fail) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("orderNo", orderNo);
        map.put("prepareMealState", prepareMealState);
        map.put("distanceFromEtaMinutes", prepareMealState);
        if (relatedPictureIds != null && relatedPictureIds.size() > 0){
            map.put("relatedPictureIds", relatedPictureIds);
        }
        if (fail){
            map.put("noNeedUploadPicture", true);
            map.put("eventDesc", "出餐图片上传失败");
        }
        RequestBody body = setBody(map);

        return observe(mService.orderStatusChange(body));
    }
    /**
     * Marks food as arrived. The orderNo and operatorNo arguments are sent as they are.
     */
    public Observable<BaseResponse<String>> arrivedFood(String orderNo, String operatorNo, String operatorName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatorNo", operatorNo);
        RequestBody body = setBody(map);

        return observe(mService.arrivedFood(body));
    }


    /**
     * Agrees to a customer's cancel request, with the caller's operator number.
     */
    public Observable<BaseResponse<String>> agreeCancel(String orderNo, String operatorNo, String operatorName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatorNo", operatorNo);
        RequestBody body = setBody(map);

        return observe(mService.agreeCancel(body));
    }

    /**
     * Refuses a cancel request. The caller's reason text is sent as eventDesc.
     */
    public Observable<BaseResponse<String>> refuseCancel(String orderNo, String operatorNo, String operatorName, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("eventDesc", reason);
        RequestBody body = setBody(map);

        return observe(mService.refuseCancel(body));
    }

    /**
     * Lists cancel reasons for an order. The operatePlatform number is fixed, and loginName is
     * added from INSTANCE.
     */
    public Observable<BaseResponse<ArrayList<CancelReasonBean>>> cancelReasonList(String orderNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operatePlatform", 20);
        map.put("loginName", INSTANCE.getLoginName());
        RequestBody body = setBody(map);

        return observe(mService.cancelReasonList(body));
    }

    /**
     * Fetches one order's full detail by order number.
     */
    public Observable<BaseResponse<OrderDetailBean>> orderDetail(String orderNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        RequestBody body = setBody(map);

        return observe(mService.orderDetail(body));
    }

    /**
     * Submits feedback text under a fixed appid and the current login name. Image urls are added
     * only when the list is non-null and non-empty.
     */
    public Observable<BaseResponse<String>> suggestion(String suggestContent, List<String> imageUrls) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suggestContent", suggestContent);
        map.put("appid", "SuperMerchant");
        map.put("loginName", INSTANCE.getLoginName());
        if (imageUrls != null && imageUrls.size() != 0) {
            map.put("imageUrls", imageUrls);
        }
        RequestBody body = setBody(map);

        return observe(mService.suggestion(body));
    }

    /**
     * Passes an immutable empty map straight to DataApi rather than a body from setBody, so this
     * endpoint takes a map argument.
     */
    public Observable<BaseResponse<AppVersionModel>> updateVersion() {
        Map<String, String> body = Collections.emptyMap();
        return observe(mService.updateVersion(body));
    }

    /**
     * Looks up store state by operator number, not by store number.
     */
    public Observable<BaseResponse<StoreInfoModel>> storeStateInfo(String operatorNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operatorNo", operatorNo);
        RequestBody body = setBody(map);

        return observe(mService.storeStateInfo(body));
    }

    /**
     * Sends the same storeNo field to the same storeIdInfoV2 endpoint as the method below.
     */
    public Observable<BaseResponse<StoreInfoModel>> storeIdInfo(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.storeIdInfoV2(body));
    }
    /**
     * Fetches store info through the V2 endpoint, keyed by store number.
     */
    public Observable<BaseResponse<StoreInfoModel>> storeIdInfoV2(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.storeIdInfoV2(body));
    }

    public Observable<BaseResponse<String>> storeIdInfoEdit(String storeNo,
                                                            StoreInfoModel.AnnouncementBean announcement,
                                                            String announcementEndTime,
                                                            String contactNumber,
                                                            double packingFee,
                                                            String requiredTime,
                                                            String paymentMethod,
                                                            String vatRate// 税
    ) {
        // Every field is put even when null. The announcement bean goes in as a nested object.
        // packingFee is a double, so it goes in as a number, unlike the string fields around it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("announcement", announcement);
        map.put("announcementEndTime", announcementEndTime);
        map.put("contactNumber", contactNumber);
        map.put("packingFee", packingFee);
        map.put("requiredTime", requiredTime);
        map.put("paymentMethod", paymentMethod);
        map.put("vatRate", vatRate);
        RequestBody body = setBody(map);

        return observe(mService.storeIdInfoEdit(body));
    }

    /**
     * Changes store status. A close time is added only when it is above zero, so passing 0 leaves
     * it out. For example, updateStoreState(no, status, 0, 0) sends only storeNo and storeStatus.
     */
    public Observable<BaseResponse<String>> updateStoreState(String storeNo, String storeStatus, long closeStartTime, long closeEndTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("storeStatus", storeStatus);
        if (closeStartTime > 0) {
            map.put("closeStartTime", closeStartTime);
        }
        if (closeEndTime > 0) {
            map.put("closeEndTime", closeEndTime);
        }
        RequestBody body = setBody(map);

        return observe(mService.updateStoreState(body));
    }

    /**
     * All delivery settings travel as strings, including price and range.
     */
    public Observable<BaseResponse<String>> updateDeliveryModel(String deliveryMode, String deliveryRange, String requiredPrice, String requiredTime, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deliveryMode", deliveryMode);
        map.put("deliveryRange", deliveryRange);
        map.put("requiredPrice", requiredPrice);
        map.put("requiredTime", requiredTime);
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.updateDeliveryModel(body));
    }

    /**
     * Fetches merchant details by merchant number.
     */
    public Observable<BaseResponse<MerchenInfoModel>> merchantInfo(String merchantNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);

        return observe(mService.merchantInfo(body));
    }

    /**
     * Resolves the merchant number for an operator.
     */
    public Observable<BaseResponse<MerchantNoModel>> merchantID(String operatorNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operatorNo", operatorNo);
        RequestBody body = setBody(map);

        return observe(mService.merchantID(body));
    }

    /**
     * Lists the stores of a merchant.
     */
    public Observable<BaseResponse<List<StoreListModel>>> storeList(String merchantNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);

        return observe(mService.storeList(body));
    }

    /**
     * Reads the store's meal-photo setting, keyed by store number.
     */
    public Observable<BaseResponse<MealPreparedPicStateBean>> queryPreparedPicState(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.queryPreparedPicState(body));
    }

    /**
     * Reads whether the store accepts orders automatically.
     */
    public Observable<BaseResponse<AutoAcceptOrderStateBean>> queryAutoAcceptOrderState(String storeNo)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.queryAutoAcceptOrderState(body));
    }

    /**
     * Sets the automatic accept state for a store. The state string is forwarded unchanged.
     */
    public Observable<BaseResponse<String>> updateAutoAcceptOrderState(String autoAcceptOrderState, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("autoAcceptOrderState", autoAcceptOrderState);
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.updateAutoAcceptOrderState(body));
    }

    /**
     * Fetches overview business figures for a store.
     */
    public Observable<BaseResponse<BusinessDataBean>> getBusinessOverviewData(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.getBusinessOverviewData(body));
    }

    /**
     * Fetches business data for a store through its own endpoint. The result type is the same as
     * the overview's.
     */
    public Observable<BaseResponse<BusinessDataBean>> getBusinessData(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.getBusinessData(body));
    }

    /**
     * The sort field is sent as sort and the sort direction as type.
     */
    public Observable<BaseResponse<BusinessDataBean>> getBusinessProduct(String storeNo, String sort_field, String sort_method) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("sort", sort_field);
        map.put("type", sort_method);
        RequestBody body = setBody(map);
        return observe(mService.getBusinessProduct(body));
    }

    /**
     * Lists a store's menus. The overload below adds a flag and uses the same endpoint.
     */
    public Observable<BaseResponse<List<MenuModel>>> menuList(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.menuList(body));
    }

    /**
     * Like menuList(storeNo), with isMerchantActivity also sent as a boolean.
     */
    public Observable<BaseResponse<List<MenuModel>>> menuList(String storeNo, boolean isMerchantActivity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("isMerchantActivity", isMerchantActivity);
        RequestBody body = setBody(map);

        return observe(mService.menuList(body));
    }

    /**
     * Lists a store's tags.
     */
    public Observable<BaseResponse<List<TagModel>>> tagList(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.tagList(body));
    }

    /**
     * Fetches one menu by id.
     */
    public Observable<BaseResponse<MenuModel>> menuDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestBody body = setBody(map);

        return observe(mService.menuDetail(body));
    }

    /**
     * Saves a new menu order as a list of sort entries under menuBatchSortList.
     */
    public Observable<BaseResponse<String>> menuListSort(String storeNo, List<BatchSortBean> menuBatchSortList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("menuBatchSortList", menuBatchSortList);
        RequestBody body = setBody(map);

        return observe(mService.menuListSort(body));
    }

    /**
     * Deletes a menu. Both its code and its id are read from the model.
     */
    public Observable<BaseResponse<String>> menuDel(MenuModel model, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", model.getCode());
        map.put("id", model.getId());
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.menuDel(body));
    }

    /**
     * Edits a menu. The base fields are always sent, and extra schedule fields depend on
     * exhibitionStatus. For example, status 12 adds exhibitionTime, weekday, showTimeType and
     * circularWay, while 13 adds exhibitionTime, startDate, endDate and showTimeType.
     */
    public Observable<BaseResponse<String>> menuEdit(MenuModel model, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", model.getCode());
        map.put("id", model.getId());
        map.put("name", model.getName());
        map.put("nameKm", model.getNameKm());
        map.put("nameZh", model.getNameZh());
        map.put("storeNo", storeNo);
        map.put("menuType", model.getMenuType());
        map.put("exhibitionStatus", model.getExhibitionStatus());
        // A null status, or any status other than 12 or 13, sends no schedule fields.
        if (model.getExhibitionStatus() != null)
            switch (model.getExhibitionStatus()) {
                case "12":
                    map.put("exhibitionTime", model.getExhibitionTime());
                    map.put("weekday", model.getWeekday());
                    map.put("showTimeType", model.getShowTimeType());
                    map.put("circularWay", model.getCircularWay());
                    break;
                case "13":
                    map.put("exhibitionTime", model.getExhibitionTime());
                    map.put("startDate", model.getStartDate());
                    map.put("endDate", model.getEndDate());
                    map.put("showTimeType", model.getShowTimeType());
                    break;
            }

        RequestBody body = setBody(map);

        return observe(mService.menuEdit(body));
    }

    /**
     * Creates a menu with the same schedule rules as menuEdit. It sends no code or id, and sort is
     * always 0.
     */
    public Observable<BaseResponse<String>> menuAdd(MenuModel model, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", model.getName());
        map.put("nameKm", model.getNameKm());
        map.put("nameZh", model.getNameZh());
        map.put("storeNo", storeNo);
        map.put("menuType", model.getMenuType());
        map.put("sort", "0");
        map.put("exhibitionStatus", model.getExhibitionStatus());
        if (model.getExhibitionStatus() != null)
            switch (model.getExhibitionStatus()) {
                case "12":
                    map.put("exhibitionTime", model.getExhibitionTime());
                    map.put("weekday", model.getWeekday());
                    map.put("showTimeType", model.getShowTimeType());
                    map.put("circularWay", model.getCircularWay());
                    break;
                case "13":
                    map.put("exhibitionTime", model.getExhibitionTime());
                    map.put("startDate", model.getStartDate());
                    map.put("endDate", model.getEndDate());
                    map.put("showTimeType", model.getShowTimeType());
                    break;
            }

        RequestBody body = setBody(map);

        return observe(mService.menuAdd(body));
    }

    /**
     * Deletes a product by id.
     */
    public Observable<BaseResponse<String>> goodsDel(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestBody body = setBody(map);

        return observe(mService.goodsDel(body));
    }

    /**
     * Deletes one spec of a product. Both the spec id and the product id are needed.
     */
    public Observable<BaseResponse<String>> goodsSpecDel(String id, String productId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("productId", productId);
        RequestBody body = setBody(map);

        return observe(mService.goodsSpecDel(body));
    }

    /**
     * Sends a batch of per-spec stock changes under operatingInventoryList.
     */
    public Observable<BaseResponse<String>> goodsSpecAvaialbeStockEdit(List<SpecAvaStockApiBean> avaStockApiBeans) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operatingInventoryList", avaStockApiBeans);
        RequestBody body = setBody(map);
        return observe(mService.goodsSpecAvaialbeStockEdit(body));
    }

    /**
     * Creates a product. No pre-edit copy is passed to addGoodToApiBean, so every audit check is
     * skipped and no auditRuleCodes field is sent.
     */
    public Observable<BaseResponse<String>> goodsAdd(GoodsModel goodsModel, String[] menuModelIds, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("createPlatform", "10");
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        addGoodToApiBean(map, goodsModel, menuModelIds, storeNo);
        RequestBody body = setBody(map);

        return observe(mService.goodsAdd(body));
    }

    /**
     * Edits a product against its pre-edit copy intData. Changed fields are reported in
     * auditRuleCodes, and the product id comes from getId.
     */
    public Observable<BaseResponse<String>> goodEdit(GoodsModel goodsModel, String[] menuModelIds, String storeNo, GoodsModel intData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("createPlatform", "10");
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        addGoodToApiBean(map, goodsModel, menuModelIds, storeNo, intData, AUDITOPERATIONCODE_NOT);
        RequestBody body = setBody(map);
        return observe(mService.goodEdit(body));
    }

    /**
     * Re-edits a product version under review. The model's getId goes out as productVersionId, and
     * because of the REEDIT code the product id comes from getProductId.
     */
    public Observable<BaseResponse<String>> goodReviewEdit(GoodsModel goodsModel, String[] menuModelIds, String storeNo, GoodsModel intData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("createPlatform", "10");
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        map.put("productVersionId", goodsModel.getId());
        addGoodToApiBean(map, goodsModel, menuModelIds, storeNo, intData, AUDITOPERATIONCODE_REEDIT);
        RequestBody body = setBody(map);
        return observe(mService.goodReviewEdit(body));
    }

    /**
     * Create path with no baseline and the plain audit code.
     */
    private void addGoodToApiBean(HashMap<String, Object> map, GoodsModel goodsModel, String[] menuModelIds, String storeNo) {
        addGoodToApiBean(map, goodsModel, menuModelIds, storeNo, null, AUDITOPERATIONCODE_NOT);
    }

    /**
     * @param goodsModelNew 由于新增、编辑请求参数都一致，所以合并处理
     */
    private void addGoodToApiBean(HashMap<String, Object> map, GoodsModel goodsModelNew, String[] menuModelIds, String storeNo, GoodsModel goodsModelInit, String auditOperationCode) {
        // Collects audit rule codes while it copies fields. Every check that adds a code also
        // requires goodsModelInit to be non-null, so on create the list stays empty.
        List<String> out_auditFactors = new ArrayList<>();
        GoodsApiBean apiBean = new GoodsApiBean();
        GoodsApiBean.GoodsInfo product = new GoodsApiBean.GoodsInfo();
        // A REEDIT request always sets the id from getProductId. Otherwise the id is set only when
        // getId is non-null, so a new product carries no id.
        if (AUDITOPERATIONCODE_REEDIT.equals(auditOperationCode)) {
            product.setId(goodsModelNew.getProductId());
        } else {
            if (goodsModelNew.getId() != null) {
                product.setId(goodsModelNew.getId());
            }
        }
        product.setImagePaths(goodsModelNew.getImagePaths());
        product.setAvailableStock(goodsModelNew.getAvailableStock());
        product.setInitStock(goodsModelNew.getInitStock());
        product.setPackageFee(goodsModelNew.getPackageFee());
        // 如果新的商品图一不等于老的商品图一，presenter = AUDITRULECODES_PHOTO
        if (goodsModelInit != null && !goodsModelNew.getImagePaths().isEmpty()
                && !goodsModelInit.getImagePaths().isEmpty()
                && !goodsModelNew.getImagePaths().get(0).equals(goodsModelInit.getImagePaths().get(0))) {
            // Only the first image is compared, and only when both image lists are non-empty. For
            // example, old [a, b] and new [b, a] differ at index 0 and add the photo code, but
            // adding a third image or reordering later ones does not. With a baseline, both image
            // lists must be non-null.
            out_auditFactors.add(AUDITRULECODES_PHOTO);
        }
        product.setName(goodsModelNew.getName());
        product.setNameKm(goodsModelNew.getNameKm());
        product.setNameZh(goodsModelNew.getNameZh());
        // 如果新的商品名称不等于老的商品名称，presenter = AUDITRULECODES_NAME
        if (goodsModelInit != null && (!goodsModelInit.getName().equals(goodsModelNew.getName())
                || !goodsModelInit.getNameKm().equals(goodsModelNew.getNameKm())
                || !goodsModelInit.getNameZh().equals(goodsModelNew.getNameZh()))) {
            // Added when any of the three names differs. equals is called on the old names, so
            // with a baseline they must be non-null. A new name that is null counts as changed.
            out_auditFactors.add(AUDITRULECODES_NAME);
        }
        // Each language's description is copied, and compared with the old one, only when the new
        // text is non-empty. A new empty text is neither copied nor compared here.
        if (goodsModelNew.getDescription() != null && !goodsModelNew.getDescription().isEmpty()) {
            product.setDescription(goodsModelNew.getDescription());
            // 如果新老的商品描述不一样，presenter = AUDITRULECODES_DESC；同时还要注意新老描述一个为空另一个不为空情况
            if (goodsModelInit != null && !goodsModelNew.getDescription().equals(goodsModelInit.getDescription())) {
                if (!out_auditFactors.contains(AUDITRULECODES_DESC)) {
                    out_auditFactors.add(AUDITRULECODES_DESC);
                }
            }
        }
        // Same rule for the Km description. The contains check keeps DESC to one entry.
        if (goodsModelNew.getDescriptionKm() != null && !goodsModelNew.getDescriptionKm().isEmpty()) {
            product.setDescriptionKm(goodsModelNew.getDescriptionKm());
            if (goodsModelInit != null && !goodsModelNew.getDescriptionKm().equals(goodsModelInit.getDescriptionKm())) {
                if (!out_auditFactors.contains(AUDITRULECODES_DESC)) {
                    out_auditFactors.add(AUDITRULECODES_DESC);
                }
            }
        }
        // Same rule for the Zh description.
        if (goodsModelNew.getDescriptionZh() != null && !goodsModelNew.getDescriptionZh().isEmpty()) {
            product.setDescriptionZh(goodsModelNew.getDescriptionZh());
            if (goodsModelInit != null && !goodsModelNew.getDescriptionZh().equals(goodsModelInit.getDescriptionZh())) {
                if (!out_auditFactors.contains(AUDITRULECODES_DESC)) {
                    out_auditFactors.add(AUDITRULECODES_DESC);
                }
            }
        }
        // 上面注意两个参数描述，一个为空另一个不为空的两个情况
        if (goodsModelInit != null &&
                (goodsModelInit.getDescription() == null && goodsModelNew.getDescription() != null ||
                        (goodsModelNew.getDescription() == null && goodsModelInit.getDescription() != null))) {
            // The null-versus-set check looks at the default-language description only. For
            // example, old text Spicy with a new null adds DESC only through this check, since the
            // non-empty branch above never ran.
            if (!out_auditFactors.contains(AUDITRULECODES_DESC)) {
                out_auditFactors.add(AUDITRULECODES_DESC);
            }
        }
        // Left unset when null, so no strategy value is copied for it.
        if (goodsModelNew.getInitStockStrategy() != null) {
            product.setInitStockStrategy(goodsModelNew.getInitStockStrategy());
        }
        product.setMenuId(goodsModelNew.getMenuId());
        if (goodsModelNew.getShelfStatus() != null) {
            product.setShelfStatus(goodsModelNew.getShelfStatus());
        }
        // A null sort becomes 0; otherwise its string form is used. For example, 5 becomes 5.
        product.setSort(goodsModelNew.getSort() == null ? "0" : String.valueOf(goodsModelNew.getSort()));
        product.setStoreNo(storeNo);
        // An empty or null share means a single charge. Otherwise the share is parsed as an
        // integer and counts as multi-charge above 1, so 1 gives false and 3 gives true. Text that
        // is not an integer, such as 2.5, throws NumberFormatException before any request is
        // built.
        if (TextUtils.isEmpty(goodsModelNew.getPackageShare())) {
            product.setMultiCharge(false);
        } else {
            product.setMultiCharge(Integer.parseInt(goodsModelNew.getPackageShare()) > 1);
        }
        product.setPackageShare(goodsModelNew.getPackageShare());
        // The selected menu ids are passed through as the given array.
        product.setMenuIdJsonArray(menuModelIds);
        product.setHomepageRecommendationStatus(goodsModelNew.getHomepageRecommendationStatus());
        product.setBarCode(goodsModelNew.getBarCode());
        // The category number is set only when a category is chosen.
        if (goodsModelNew.getCategory() != null) {
            product.setCategoryNo(goodsModelNew.getCategory().getCategoryNo());
        }
        product.setSignature(goodsModelNew.isSignature());
        apiBean.setProduct(product);

        product.setNewItemStatus(goodsModelNew.getNewItemStatus());
        // The invalid time is sent only when new-item status is ON. Any other status leaves it
        // unset.
        if (GoodsModel.newItemStatus_ON.equals(goodsModelNew.getNewItemStatus())) {
            product.setNewItemInvalidTime(goodsModelNew.getNewItemInvalidTime());
        }

        // Tags are set only when the array is non-null and non-empty.
        if (goodsModelNew.getTagIdJsonArray() != null && goodsModelNew.getTagIdJsonArray().length != 0)
            product.setTagIdJsonArray(goodsModelNew.getTagIdJsonArray());

        // The product object goes in under product. Specs and properties follow as sibling keys.
        map.put("product", apiBean.getProduct());

        List<GoodsApiBean.Specifications> productSpecifications = new ArrayList<>();
        // The spec list must be non-null. Old specs are matched to new ones by position, not by
        // id, so with a baseline, each new spec that has an id needs an old spec at the same index
        // with non-null prices. For example, new [id1 2.00, id2 3.00] against old [2.00, 4.00]
        // adds PRICE.
        for (int i = 0; i < goodsModelNew.getProductSpecRespDTOList().size(); i++) {
            GoodsModel.ProductSpecRespDTOListBean productSpecBean = goodsModelNew.getProductSpecRespDTOList().get(i);
            GoodsApiBean.Specifications specAdd = new GoodsApiBean.Specifications();
            // A spec with an id is an existing one and is compared. A spec without an id is new
            // and, on edit, adds SPE_ADD once.
            if (productSpecBean.getId() != null) {
                specAdd.setId(productSpecBean.getId());
                // 如果老的商品的打包费有一个不同，presenter = AUDITRULECODES_PACKING
                if (goodsModelInit != null && productSpecBean.getPackageFee() != null) {
                    // Compares the amount fields of the new and old packaging fees. Any one
                    // differing spec adds PACKING once.
                    if (!productSpecBean.getPackageFee().getAmount().equals(goodsModelInit.getProductSpecRespDTOList().get(i).getPackageFee().getAmount())) {
                        if (!out_auditFactors.contains(AUDITRULECODES_PACKING)) {
                            out_auditFactors.add(AUDITRULECODES_PACKING);
                        }
                    }
                }
                // 如果老的商品价格有一个不同，presenter = AUDITRULECODES_PRICE
                if (goodsModelInit != null && productSpecBean.getSalePrice() != null) {
                    // Same comparison for sale price. Any one differing spec adds PRICE once.
                    if (!productSpecBean.getSalePrice().getAmount().equals(goodsModelInit.getProductSpecRespDTOList().get(i).getSalePrice().getAmount())) {
                        if (!out_auditFactors.contains(AUDITRULECODES_PRICE)) {
                            out_auditFactors.add(AUDITRULECODES_PRICE);
                        }
                    }
                }
            } else {
                // 如果老数据中没有spectId,presenter = AUDITRULECODES_SPE_ADD
                if (goodsModelInit != null && !out_auditFactors.contains(AUDITRULECODES_SPE_ADD)) {
                    out_auditFactors.add(AUDITRULECODES_SPE_ADD);
                }
            }

            // Each spec is tied to the model's getId when that id is present.
            if (goodsModelNew.getId() != null) {
                specAdd.setProductId(goodsModelNew.getId());
            }
            specAdd.setName(productSpecBean.getName());
            specAdd.setNameKm(productSpecBean.getNameKm());
            specAdd.setNameZh(productSpecBean.getNameZh());
            specAdd.setSalePrice(productSpecBean.getSalePrice());
            productSpecifications.add(specAdd);
        }
        // Always sent, even when the list is empty.
        map.put("productSpecifications", productSpecifications);

        // Properties are sent only when the list is non-empty. Otherwise the productPropertys key
        // is left out.
        if ((goodsModelNew.getProductProDetailRespDTOList() != null) && (!goodsModelNew.getProductProDetailRespDTOList().isEmpty())) {
            List<GoodsApiBean.ProductProperty> productPropertys = new ArrayList<>();
            for (int i = 0; i < goodsModelNew.getProductProDetailRespDTOList().size(); i++) {
                GoodsModel.ProductProDetailRespDTOListBean productProDetailBean = goodsModelNew.getProductProDetailRespDTOList().get(i);
                GoodsApiBean.ProductProperty productPropertyAdd = new GoodsApiBean.ProductProperty();
                if (goodsModelNew.getId() != null) {
                    productPropertyAdd.setProductId(goodsModelNew.getId());
                }
                if (productProDetailBean.getId() != null) {
                    productPropertyAdd.setId(productProDetailBean.getId());
                }
                productPropertyAdd.setName(productProDetailBean.getName());
                productPropertyAdd.setNameKm(productProDetailBean.getNameKm());
                productPropertyAdd.setNameZh(productProDetailBean.getNameZh());
                productPropertyAdd.setRequired(productProDetailBean.getRequired());
                productPropertyAdd.setMaxSelection(productProDetailBean.getMaxSelection());
                productPropertyAdd.setRequiredSelection(productProDetailBean.getRequiredSelection());

                List<GoodsApiBean.ProductProperty.Property> productPropertySelections = new ArrayList<>();
                // Each property's selection list must be non-null, since size is read without a
                // check.
                for (int j = 0; j < productProDetailBean.getProductProSelecRespDTOList().size(); j++) {
                    GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean productProSelecBean = productProDetailBean.getProductProSelecRespDTOList().get(j);
                    GoodsApiBean.ProductProperty.Property propertyAdd = new GoodsApiBean.ProductProperty.Property();
                    if (productProSelecBean.getId() != null) {
                        propertyAdd.setId(productProSelecBean.getId());
                    }
                    propertyAdd.setName(productProSelecBean.getName());
                    propertyAdd.setNameKm(productProSelecBean.getNameKm());
                    propertyAdd.setNameZh(productProSelecBean.getNameZh());
                    propertyAdd.setAdditionalPrice(productProSelecBean.getAdditionalPrice());
                    if (productProSelecBean.getProductPropertyId() != null) {
                        propertyAdd.setProductPropertyId(productProSelecBean.getProductPropertyId());
                    }
                    productPropertySelections.add(propertyAdd);
                }
                productPropertyAdd.setProductPropertySelections(productPropertySelections);

                // When this second list is non-null, it replaces the selections built from
                // ProductProSelecRespDTOList above. For example, if both are present, only this
                // list reaches the request.
                if (productProDetailBean.getProductPropertySelections() != null) {
                    List<GoodsApiBean.ProductProperty.Property> productPropertySelections2 = new ArrayList<>();
                    for (int k = 0; k < productProDetailBean.getProductPropertySelections().size(); k++) {
                        GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean productProSelecBean = productProDetailBean.getProductPropertySelections().get(k);
                        GoodsApiBean.ProductProperty.Property propertyAdd = new GoodsApiBean.ProductProperty.Property();
                        if (productProSelecBean.getId() != null) {
                            propertyAdd.setId(productProSelecBean.getId());
                        }
                        propertyAdd.setName(productProSelecBean.getName());
                        propertyAdd.setNameKm(productProSelecBean.getNameKm());
                        propertyAdd.setNameZh(productProSelecBean.getNameZh());
                        propertyAdd.setAdditionalPrice(productProSelecBean.getAdditionalPrice());
                        if (productProSelecBean.getProductPropertyId() != null) {
                            propertyAdd.setProductPropertyId(productProSelecBean.getProductPropertyId());
                        }
                        productPropertySelections2.add(propertyAdd);
                    }
                    productPropertyAdd.setProductPropertySelections(productPropertySelections2);
                }
                productPropertys.add(productPropertyAdd);
            }
            map.put("productPropertys", productPropertys);
        }
        // 老商品数据有变化，对比时值一个为空不为空也有变化，也为true
        if (!out_auditFactors.isEmpty()) {
            // The codes are listed in detection order: photo, name, description, then packing,
            // price or spec-add as the specs are scanned. For example, a renamed product with one
            // changed price sends [13, 10].
            map.put("auditRuleCodes", out_auditFactors);
        }
    }

    /**
     * Lists the goods of one menu in a store.
     */
    public Observable<BaseResponse<List<GoodsModelList>>> goodsList(String storeNo, String menuId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("menuId", menuId);
        RequestBody body = setBody(map);
        return observe(mService.goodsList(body));
    }

    /**
     * The caller's params are merged after storeNo, so a storeNo inside params replaces the
     * argument.
     */
    public Observable<BaseResponse<GoodsModelList>> fetchGoodsList(String storeNo, HashMap<String, Object> params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.putAll(params);
        RequestBody body = setBody(map);
        return observe(mService.fetchGoodsList(body));
    }

    /**
     * Same merge rule as fetchGoodsList, sent to the V2 endpoint.
     */
    public Observable<BaseResponse<GoodsModelList>> fetchGoodsListV2(String storeNo, HashMap<String, Object> params) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.putAll(params);
        RequestBody body = setBody(map);
        return observe(mService.fetchGoodsListV2(body));
    }

    /**
     * The search text goes as keyword. pageNum is an int, while pageSize is always the string 10.
     */
    public Observable<BaseResponse<SearchGoodsListBean>> searchGoodsV2(String storeNo, String name,int pageNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("keyword", name);
        map.put("pageNum", pageNum);
        map.put("pageSize", "10");
        RequestBody body = setBody(map);
        return observe(mService.searchGoodsV2(body));
    }

    /**
     * The varargs statuses are copied in order into auditStatusEnumList. Calling with no status
     * sends an empty list.
     */
    public Observable<BaseResponse<List<GoodsModel>>> goodsReviewList(String storeNo, String... status) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> strings = new ArrayList<>();

        for (int i = 0; i < status.length; i++) {
            strings.add(status[i]);
        }
        map.put("auditStatusEnumList", strings);
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.goodsReviewList(body));
    }

    /**
     * Saves product order as sort entries under productBatchSortList.
     */
    public Observable<BaseResponse<String>> itemsListSort(List<BatchSortBean> batchSortList, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productBatchSortList", batchSortList);
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.itemsListSort(body));
    }

    /**
     * Applies one batch code to the given product ids. The operator name and number come from
     * INSTANCE.
     */
    public Observable<BaseResponse<String>> itemsListEdit(String type, String[] ids) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("batchOperatingCode", type);
        map.put("ids", ids);
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        RequestBody body = setBody(map);

        return observe(mService.itemsListEdit(body));
    }

    /**
     * Fetches one product by id.
     */
    public Observable<BaseResponse<GoodsModel>> goodsDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestBody body = setBody(map);

        return observe(mService.goodsDetail(body));
    }

    /**
     * Fetches one product version under review by id.
     */
    public Observable<BaseResponse<GoodsModel>> goodsReviewDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestBody body = setBody(map);

        return observe(mService.goodsReviewDetail(body));
    }

    /**
     * Sends spec beans unchanged under updateReqDTOList.
     */
    public Observable<BaseResponse<String>> goodsEdit(List<GoodsModel.ProductSpecRespDTOListBean> specs) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("updateReqDTOList", specs);
        RequestBody body = setBody(map);

        return observe(mService.goodsEdit(body));
    }


    /**
     * Deletes a review version, tagged with the logged-in operator.
     */
    public Observable<BaseResponse<String>> goodsReviewDel(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        RequestBody body = setBody(map);

        return observe(mService.goodsReviewDel(body));
    }

    /**
     * The id goes out as productVersionId with a caller-chosen code, for example
     * AUDITOPERATIONCODE_CANCELCHANGES.
     */
    public Observable<BaseResponse<String>> goodsAudit(String id, String auditOperationCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("createPlatform", "10");
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        map.put("productVersionId", id);
        map.put("auditOperationCode", auditOperationCode);
        RequestBody body = setBody(map);

        return observe(mService.goodsAudit(body));
    }

    /**
     * Flips shelf state. If any status enum equals STATUSENUMS_ON_SALE, the request asks to
     * unpublish; otherwise it asks to publish. A null enum list counts as not on sale, so the
     * request asks to publish.
     */
    public Observable<BaseResponse<String>> goodsDown(GoodsV2Model model) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("description", model.getDescription());
        map.put("id", model.getId());
        map.put("imagePaths", model.getImagePaths());
        map.put("name", model.getName());
        boolean up = false;
        if (model.getStatusEnums() != null) {
            for (String statusEnum : model.getStatusEnums()) {
                if (statusEnum.equals(GoodsV2Model.STATUSENUMS_ON_SALE)) {
                    up = true;
                }
            }
        }
        if (up) {
            map.put("shelfStatus", GoodsV2Model.SHELFSTATUS_UNPUBLISH);
        } else {
            map.put("shelfStatus", GoodsV2Model.SHELFSTATUS_PUBLISH);
        }
        map.put("operatorName", INSTANCE.getLoginName());
        map.put("operatorNo", INSTANCE.getOperatorNo());
        RequestBody body = setBody(map);
        return observe(mService.goodsDown(body));
    }

    /**
     * Counts review items for the given statuses, collected into a list the same way as
     * goodsReviewList.
     */
    public Observable<BaseResponse<GoodsReviewCountBean>> goodsReviewCount(String storeNo, String... status) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < status.length; i++) {
            strings.add(status[i]);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("auditStatusEnumList", strings);
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.goodsReviewCount(body));
    }


    /**
     * Fetches business statistics for a store between the two dates, which are forwarded as given.
     */
    public Observable<BaseResponse<BusinessStaticModel>> statistics(String storeNo, String startDate, String endDate) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        RequestBody body = setBody(map);

        return observe(mService.statistics(body));
    }

    /**
     * Same date range as statistics, plus an email address for the export.
     */
    public Observable<BaseResponse<String>> exportStatistics(String storeNo, String startDate, String endDate, String email) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("email", email);
        RequestBody body = setBody(map);

        return observe(mService.exportStatistics(body));
    }

    /**
     * Both filters are fixed: apply is the code 11 and status is true.
     */
    public Observable<BaseResponse<List<FeedbackReasonBean>>> listFeedbackReason() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("apply", "11");
        map.put("status", true);
        RequestBody body = setBody(map);
        return observe(mService.listFeedbackReason(body));
    }

    /**
     * Raises an after-sale feedback with a fixed feedBackRole code. The image list is sent under
     * imagePaths as given, even when null.
     */
    public Observable<BaseResponse<String>> createPostSale(String orderNo, String description, List<String> imageUrls, String feedBackPhone, String reasonCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("description", description);
        map.put("imagePaths", imageUrls);
        map.put("feedBackRole", "RR001");
        map.put("feedBackPhone", feedBackPhone);
        map.put("reasonCode", reasonCode);
        RequestBody body = setBody(map);
        return observe(mService.createPostSale(body));
    }

    /**
     * Fetches one after-sale feedback by id.
     */
    public Observable<BaseResponse<FeedbackDetailBean>> postSaleDetail(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestBody body = setBody(map);
        return observe(mService.postSaleDetail(body));
    }

    /**
     * Fetches the history log of one feedback by id.
     */
    public Observable<BaseResponse<List<FeedbackHistoryBean>>> postSaleLogList(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RequestBody body = setBody(map);
        return observe(mService.postSaleLogList(body));
    }

    /**
     * Fetches business trends for a store.
     */
    public Observable<BaseResponse<BusinessTrendsModel>> trends(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.trends(body));
    }

    /**
     * Fetches the sales board for a store.
     */
    public Observable<BaseResponse<SalesboardBean>> salesBoard(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.salesBoard(body));
    }

    /**
     * Filters by bizState. Page number and size travel as strings.
     */
    public Observable<BaseResponse<BaseListData<OrderBean>>> orderListOverview(String bizState, String storeNo, String currentPage, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("bizState", bizState);
        map.put("storeNo", storeNo);
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.orderListOverview(body));
    }

    /**
     * Normally calls the general orderList endpoint. When the stored URLState equals mock (the
     * default is sit), it routes by orderType to a separate endpoint per type. In that mode the
     * switch needs a non-null orderType.
     */
    public Observable<BaseResponse<BaseListData<OrderBean>>> orderList(String orderType, String storeNo, String currentPage, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderType", orderType);
        map.put("storeNo", storeNo);
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);

        if (SharedPreferencesUtil.getData("URLState", "sit").equals("mock")) {
            switch (orderType) {
                case OrderBean.ORDERTYPE_NEW:
                    return observe(mService.orderListNew(body));
                case OrderBean.ORDERTYPE_BOOK:
                    return observe(mService.orderListBook(body));
                case OrderBean.ORDERTYPE_PREPARING:
                    return observe(mService.orderListPreparing(body));
                case OrderBean.ORDERTYPE_PREPARED:
                    return observe(mService.orderListPrepared(body));
                case OrderBean.ORDERTYPE_APPLYING:
                    return observe(mService.orderListApplying(body));
                default:
                    return observe(mService.orderList(body));
            }
        } else
            return observe(mService.orderList(body));
    }


    /**
     * settleStatus is added only for a non-empty state. The bill dates are always sent, even when
     * null.
     */
    public Observable<BaseResponse<BaseListData<BillBean>>> financeList(String merchantNo, String storeNo, String state,
                                                                        String startTime, String endTime, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantNo", merchantNo);
        map.put("storeNo", storeNo);
        if (state != null && !state.equals("")) {
            map.put("settleStatus", state);
        }
        map.put("startBillDate", startTime);
        map.put("endBillDate", endTime);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.financeList(body));
    }

    /**
     * Fetches one daily bill.
     */
    public Observable<BaseResponse<BillBean>> financeDetail(String dailyBillNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("dailyBillNo", dailyBillNo);
        RequestBody body = setBody(map);
        return observe(mService.financeDetail(body));
    }

    /**
     * Requests page 1 with size 100, so a bill with more than 100 orders returns only the first
     * 100.
     */
    public Observable<BaseResponse<BaseListData<BillOrderBean>>> financeOrderList(String dailyBillNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("dailyBillNo", dailyBillNo);
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        RequestBody body = setBody(map);
        return observe(mService.financeOrderList(body));
    }

    /**
     * The daily bill number is sent under the key settleBillNo.
     */
    public Observable<BaseResponse<BillOrderBean>> financeOrderDetail(String orderNo, String dailyBillNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("settleBillNo", dailyBillNo);
        RequestBody body = setBody(map);
        return observe(mService.financeOrderDetail(body));
    }

    /**
     * Sends a fixed activitySponsor code next to the store and merchant.
     */
    public Observable<BaseResponse<List<ActivityBean>>> activityStoreList(String storeNo, String merchantNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        map.put("activitySponsor", "11");
        RequestBody body = setBody(map);
        return observe(mService.activityStoreList(body));
    }

    /**
     * Paged history of one marketing type. Page values are strings.
     */
    public Observable<BaseResponse<BaseListData<ActivityBean>>> activityStoreHistoryList(String storeNo, String merchantNo,
                                                                                         String marketingType, String pageNum,
                                                                                         String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        map.put("marketingType", marketingType);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.activityStoreHistoryList(body));
    }

    /**
     * Fetches one store activity's detail.
     */
    public Observable<BaseResponse<ActivityBean>> activityStoreDetail(String activityNo, String storeNo, String merchantNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityNo", activityNo);
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);
        return observe(mService.activityStoreDetail(body));
    }

    public Observable<BaseResponse<String>> activityStoreAdd(String activityType,
                                                             String storeNo, String merchantNo,
                                                             String startTime, String endTime,
                                                             MoneyBean facePrice,
                                                             String currency, MoneyBean sub,
                                                             String calculateType,
                                                             List<ActivityBean.CreateActivityLadderFullReduction> list,
                                                             String platformSubsidy, String billAllocationRatio,
                                                             String platformAllocationRatio) {
        // Creates a store activity. Start and end are parsed as dd/MM/yyyy into timestamps; each
        // ladder tier is converted into a USD rule; platformSubsidy is always OPEN. A store
        // allocation rule is attached only when both ratios are non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("marketingType", activityType);
        // First-order discount caps use at 1 per day and in total. Store full reduction sends 0
        // for both. Any other type sends neither key.
        if (activityType.equals(ActivityBean.MARKETINGTYPE_FIRST_ORDER_DISCOUNT)) {
            map.put("userDayPartLimit", "1");
            map.put("userParticipationLimit", "1");
        } else if (activityType.equals(ActivityBean.MARKETINGTYPE_STORE_FULL_REDUCTION)) {
            map.put("userDayPartLimit", "0");
            map.put("userParticipationLimit", "0");
        }
        map.put("timeType", "10");

        map.put("effectiveDate", DateUtils.date2TimeStamp(startTime, "dd/MM/yyyy"));
        map.put("expireDate", DateUtils.date2TimeStamp(endTime, "dd/MM/yyyy"));
        if (facePrice != null) {
            map.put("discountAmt", facePrice.getAmount());
        } else {
            // When no face price is given, the string -1 is sent in its place.
            map.put("discountAmt", "-1");
        }
        map.put("currency", currency);
        map.put("calculateType", calculateType);
        map.put("subsidyAmountUsd", 0.00);
        // A null list leaves the key out, while an empty list sends an empty array. Each tier
        // needs non-null discount and threshold amounts.
        if (list != null) {
            List<ActivityRuleBean> beans = new ArrayList<>();
            for (ActivityBean.CreateActivityLadderFullReduction ladder : list) {
                ActivityRuleBean activityRuleBean = new ActivityRuleBean();
                activityRuleBean.setDiscountAmt(ladder.getDiscountAmt().getAmount());
                activityRuleBean.setThresholdAmt(ladder.getThresholdAmt().getAmount());
                activityRuleBean.setCurrency("USD");
                beans.add(activityRuleBean);
            }
            map.put("createActivityLadderFullReductionList", beans);
        }
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        map.put("operatorNo", INSTANCE.getOperatorNo());
        map.put("platformSubsidy", PLATFORMSUBSIDY_OPEN);
        map.put("businessLine", "YumNow");
        // Both ratios must be non-empty, or no allocation rule is sent.
        if (!TextUtils.isEmpty(billAllocationRatio) && !TextUtils.isEmpty(platformAllocationRatio)) {
            Map<String, String> shareRule = new HashMap<>();
            shareRule.put("storeAllocationRatio", billAllocationRatio);
            shareRule.put("platformAllocationRatio", platformAllocationRatio);
            map.put("storeAllocationRuleDTO", shareRule);
        }

        RequestBody body = setBody(map);
        return observe(mService.activityStoreAdd(body));
    }

    public Observable<BaseResponse<String>> activityStoreEdit(String activityNo,
                                                              String storeNo, String merchantNo,
                                                              String startTime, String endTime,
                                                              MoneyBean facePrice,
                                                              String currency, MoneyBean sub,
                                                              String calculateType, String activityType,
                                                              List<ActivityBean.CreateActivityLadderFullReduction> list,
                                                              ActivityBean.StoreAllocationRule storeAllocationRule, String billAllocationRatio,
                                                              String platformAllocationRatio) {
        // Unlike activityStoreAdd, start and end are sent as given without date parsing, and
        // discountAmt is left out when the face price is null.
        Map<String, Object> map = new HashMap<>();
        map.put("marketingType", activityType);
        map.put("activityNo", activityNo);
        map.put("timeType", "10");
        map.put("effectiveDate", startTime);
        map.put("expireDate", endTime);
        if (facePrice != null) {
            map.put("discountAmt", facePrice.getAmount());
        }
        map.put("currency", currency);
        map.put("calculateType", calculateType);
        map.put("subsidyAmountUsd", 0.00);
        if (list != null) {
            List<ActivityRuleBean> beans = new ArrayList<>();
            for (ActivityBean.CreateActivityLadderFullReduction ladder : list) {
                ActivityRuleBean activityRuleBean = new ActivityRuleBean();
                activityRuleBean.setDiscountAmt(ladder.getDiscountAmt().getAmount());
                activityRuleBean.setThresholdAmt(ladder.getThresholdAmt().getAmount());
                activityRuleBean.setCurrency("USD");
                // A tier keeps its existing rule number only when that number is non-empty.
                // Without it the tier goes out with no rule number.
                if (ladder.getLaderRuleNo() != null && !ladder.getLaderRuleNo().equals("")) {
                    activityRuleBean.setLaderRuleNo(ladder.getLaderRuleNo());
                }
                beans.add(activityRuleBean);
            }
            map.put("createActivityLadderFullReductionList", beans);
        }
        map.put("storeNo", storeNo);
        // Sent as the existing rule object. If both ratios below are non-empty, the map built
        // there replaces it under the same key.
        if (null != storeAllocationRule) {
            map.put("storeAllocationRuleDTO", storeAllocationRule);
        }
        map.put("merchantNo", merchantNo);
        if (!TextUtils.isEmpty(billAllocationRatio) && !TextUtils.isEmpty(platformAllocationRatio)) {
            Map<String, String> shareRule = new HashMap<>();
            shareRule.put("storeAllocationRatio", billAllocationRatio);
            shareRule.put("platformAllocationRatio", platformAllocationRatio);
            map.put("storeAllocationRuleDTO", shareRule);
        }
        RequestBody body = setBody(map);
        return observe(mService.activityStoreEdit(body));
    }

    /**
     * Ends an activity for the given store and merchant.
     */
    public Observable<BaseResponse<String>> activityStoreEnd(String activityNo, String storeNo, String merchantNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityNo", activityNo);
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);
        return observe(mService.activityStoreEnd(body));
    }

    /**
     * Suspends an activity. It sends the same three fields as ending one.
     */
    public Observable<BaseResponse<String>> activityStoreSuspended(String activityNo, String storeNo, String merchantNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityNo", activityNo);
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);
        return observe(mService.activityStoreSuspended(body));
    }

    /**
     * Reactivates a suspended activity with the same three fields.
     */
    public Observable<BaseResponse<String>> activityStoreActivate(String activityNo, String storeNo, String merchantNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityNo", activityNo);
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);
        return observe(mService.activityStoreActivate(body));
    }

    /**
     * Lists platform activities for a store and merchant.
     */
    public Observable<BaseResponse<List<ActivityBean>>> activityPlatformList(String storeNo, String merchantNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        RequestBody body = setBody(map);
        return observe(mService.activityPlatformList(body));
    }

    /**
     * Always asks for page 1 with size 100.
     */
    public Observable<BaseResponse<BaseListData<ActivityBean>>> activityDetailList(String storeNo, String marketingType) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("marketingType", marketingType);
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        RequestBody body = setBody(map);
        return observe(mService.activityDetailList(body));
    }


    /**
     * Same merge rule as fetchGoodsList: entries in params override storeNo.
     */
    public Observable<BaseResponse<GoodsModelList>> findProduct(String storeNo, HashMap<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.putAll(params);
        RequestBody body = setBody(map);
        return observe(mService.findProduct(body));
    }

    /**
     * Merges the DTO's fields, converted to a map, after storeNo. isLimit is put last, so it is
     * true when any of the five use-flags is set and replaces any isLimit value from the DTO.
     */
    public Observable<BaseResponse<String>> createPromotion(String storeNo, CreateProductPromotionReqDTO create) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.putAll(EntityUtils.entityToMap(create));
        map.put("isLimit", create.isUseDeliveryFeeReduce() ||
                create.isUsePromoCode() ||
                create.isUseVoucherCoupon() ||
                create.isUseShippingCoupon() ||
                create.isUseStoreVoucherCoupon());
        RequestBody body = setBody(map);
        return observe(mService.createPromotion(body));
    }

    /**
     * Asks whether the store may create a new activity.
     */
    public Observable<BaseResponse<CreateActivityLimitBean>> isCreateActivity(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.isCreateActivity(body));
    }

    /**
     * Page values are ints here, not strings.
     */
    public Observable<BaseResponse<PageInfoDTO<ActivityBean>>> activityList(String storeNo, String activityState, int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("activityState", activityState);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.activityList(body));
    }

    /**
     * The new state is sent as an int under status.
     */
    public Observable<BaseResponse<String>> changeActivityStatus(String storeNo, String activityNo, int activityState) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("activityNo", activityNo);
        map.put("status", activityState);
        RequestBody body = setBody(map);
        return observe(mService.changeActivityStatus(body));
    }

    /**
     * The promotion number is sent under the key code.
     */
    public Observable<BaseResponse<ActivityDetailBean>> activityDetail(String storeNo, String promotionNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("code", promotionNo);
        RequestBody body = setBody(map);
        return observe(mService.activityDetail(body));
    }

    /**
     * reply and hasReviewDetail are left out only when null, so an empty string is still sent.
     */
    public Observable<BaseResponse<BaseListData<EvaluationBean>>> evaluationList(String storeNo, String reply,
                                                                                 String hasReviewDetail, String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        if (reply != null) {
            map.put("reply", reply);
        }
        if (hasReviewDetail != null) {
            map.put("hasReviewDetail", hasReviewDetail);
        }
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.evaluationList(body));
    }

    /**
     * Reads the review read state for a store.
     */
    public Observable<BaseResponse<EvaluationBean>> evaluationReadState(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.evaluationReadState(body));
    }

    /**
     * Reads unread review data for a store.
     */
    public Observable<BaseResponse<EvaluationBean>> evaluationUnread(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.evaluationUnread(body));
    }

    /**
     * Same endpoint as the shorter overload. The score goes out as scoreType, and each optional
     * filter is left out only when null.
     */
    public Observable<BaseResponse<BaseListData<EvaluationBean>>> evaluationList(String storeNo, String reply,
                                                                                 String score, String hasReviewDetail,
                                                                                 String startTime, String endTime,
                                                                                 String pageNum, String pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        if (reply != null) {
            map.put("reply", reply);
        }
        if (score != null) {
            map.put("scoreType", score);
        }
        if (hasReviewDetail != null) {
            map.put("hasReviewDetail", hasReviewDetail);
        }
        if (startTime != null) {
            map.put("startTime", startTime);
        }
        if (endTime != null) {
            map.put("endTime", endTime);
        }
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.evaluationList(body));
    }

    /**
     * Fetches a store's review score.
     */
    public Observable<BaseResponse<EvaluationBean>> evaluationScore(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.evaluationScore(body));
    }

    /**
     * Posts a reply to one review.
     */
    public Observable<BaseResponse<String>> evaluationReply(String id, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("content", content);
        RequestBody body = setBody(map);
        return observe(mService.evaluationReply(body));
    }

    /**
     * Reads the store's booking time settings.
     */
    public Observable<BaseResponse<BookTimeBean>> storeTime(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.storeTime(body));
    }

    /**
     * Every field is read from the bean, including storeNo.
     */
    public Observable<BaseResponse<String>> storeTimeEdit(BookTimeBean bookTimeBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("reserveTimeRange", bookTimeBean.getReserveTimeRange());
        map.put("storeNo", bookTimeBean.getStoreNo());
        map.put("timeRanges", bookTimeBean.getTimeRanges());
        map.put("weekdays", bookTimeBean.getWeekdays());
        RequestBody body = setBody(map);
        return observe(mService.storeTimeEdit(body));
    }

    /**
     * Fetches delivery info for a store.
     */
    public Observable<BaseResponse<DeliveryBean>> deliveryInfo(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.deliveryInfo(body));
    }

    /**
     * Fetches a store's balance.
     */
    public Observable<BaseResponse<BalanceBean>> balanceDetail(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.balanceDetail(body));
    }

    public Observable<BaseResponse<Object>> balancePost(String storeNo, MoneyBean amt, String merchantNo,
                                                        String userName, String bankName,
                                                        String bankAccount, String remarks
    ) {
        // Requests a withdrawal. The amount goes in as a nested MoneyBean, and userName, bankName
        // and bankAccount are sent as holderName, holderBank and bankNum.
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("withdrawAmt", amt);
        map.put("merchantNo", merchantNo);
        map.put("holderName", userName);
        map.put("holderBank", bankName);
        map.put("bankNum", bankAccount);
        map.put("remarks", remarks);
        RequestBody body = setBody(map);
        return observe(mService.balancePost(body));
    }

    public Observable<BaseResponse<BaseListData<BalanceBean>>> balanceJournalList(String storeNo, String merchantNo,
                                                                                  int pageNum, int pageSize
    ) {
        // The int page values are turned into strings by appending an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        RequestBody body = setBody(map);
        return observe(mService.balanceJournalList(body));
    }


    public Observable<BaseResponse<BaseListData<BalanceBean>>> withdrawList(String storeNo, String merchantNo,
                                                                            int pageNum, int pageSize,
                                                                            String startTime, String endTime, String state
    ) {
        // withdrawStatus is added only for a non-empty state. The times are always sent, even when
        // null.
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (state != null && !state.equals("")) {
            map.put("withdrawStatus", state);
        }
        RequestBody body = setBody(map);
        return observe(mService.withdrawList(body));
    }

    public Observable<BaseResponse<BalanceBean>> withdrawListTotal(String storeNo, String merchantNo,
                                                                   String startTime, String endTime, String state, int pageNum, int pageSize
    ) {
        // Same filters as withdrawList, sent to the totals endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("merchantNo", merchantNo);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        if (state != null && !state.equals("")) {
            map.put("withdrawStatus", state);
        }
        RequestBody body = setBody(map);
        return observe(mService.withdrawListTotal(body));
    }

    public Observable<BaseResponse<BalanceBean>> withdrawDetail(String withdrawNo
    ) {
        // Fetches one withdrawal by number.
        Map<String, Object> map = new HashMap<>();
        map.put("withdrawNo", withdrawNo);
        RequestBody body = setBody(map);
        return observe(mService.withdrawDetail(body));
    }

    /**
     * storeNo is added only when non-empty. appId is a fixed string.
     */
    public Observable<BaseResponse<String>> registerNotification(String token, String channel, String storeNo) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(storeNo)) {
            map.put("storeNo", storeNo);
        }
        map.put("appId", "SuperMerchant");
        map.put("token", token);
        map.put("channel", channel);
        RequestBody body = setBody(map);
        return observe(mService.registerNotification(body));
    }

    /**
     * The boxed Boolean is forwarded unchanged.
     */
    public Observable<BaseResponse<String>> getSpeedService(Boolean isSpeedDelivery) {
        Map<String, Object> map = new HashMap<>();
        map.put("isSpeedDelivery", isSpeedDelivery);
        RequestBody body = setBody(map);
        return observe(mService.getSpeedService(body));
    }

    /**
     * Sends the push token and channel under a fixed appId.
     */
    public Observable<BaseResponse<String>> logout(String token, String channel) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "SuperMerchant");
        map.put("token", token);
        map.put("channel", channel);
        RequestBody body = setBody(map);
        return observe(mService.logOut(body));
    }

    /**
     * Requests an SMS code for the mobile number, tagged with the business type.
     */
    public Observable<BaseResponse<String>> sendSms(String phone, String appBiz) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "SuperMerchant");
        map.put("biz", appBiz);
        map.put("mobile", phone);
        RequestBody body = setBody(map);
        return observe(mService.sendSms(body));
    }

    /**
     * Checks the SMS code and returns a TicketBean. updateBankInfo below also sends a ticket
     * alongside the mobile number.
     */
    public Observable<BaseResponse<TicketBean>> verifySms(String phone, String code, String appBiz) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "SuperMerchant");
        map.put("biz", appBiz);
        map.put("mobile", phone);
        map.put("verifyCode", code);
        RequestBody body = setBody(map);
        return observe(mService.verifySms(body));
    }


    public Observable<BaseResponse<String>> updateBankInfo(String bank, String name, String bankAccount,
                                                           String storeNo, String phone, String ticket
    ) {
        // The bank, account name and account number arguments are sent as accountBank, accountName
        // and accountNo.
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "SuperMerchant");
        map.put("accountBank", bank);
        map.put("accountName", name);
        map.put("accountNo", bankAccount);
        map.put("mobile", phone);
        map.put("storeNo", storeNo);
        map.put("ticket", ticket);
        RequestBody body = setBody(map);
        return observe(mService.updateBankInfo(body));
    }

    public Observable<BaseResponse<String>> updateDineInBankInfo(String coolcashAccount, String accountName,
                                                           String storeNo, String verifyCodeTicket, String apiTicket
    ) {
        // verifyCodeTicket is sent as ticket. loginName is set to the account name argument, not
        // taken from INSTANCE.
        Map<String, Object> map = new HashMap<>();
        map.put("coolcashAccount", coolcashAccount);
        map.put("accountName", accountName);
        map.put("storeNo", storeNo);
        map.put("ticket", verifyCodeTicket);
        map.put("loginName", accountName);
        RequestBody body = setBody(map);
        return observe(mService.updateDineInBankInfo(body));
    }

    /**
     * Lists phone numbers for the store under a fixed appId.
     */
    public Observable<BaseResponse<List<ListPhoneBean>>> getListPhones(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", "SuperMerchant");
        map.put("storeNo", storeNo);
        RequestBody urlBody = setBody(map);
        return observe(mService.listPhones(urlBody));

    }

    /*-----------------------------------商品限时折扣-------------------------------------------*/
    public Observable<BaseResponse<BaseListData<ItemDiscountBean>>> processActivityStoreList(String merchantNo, String loginName, String storeNo, int pageSize) {

        // The loginName argument is sent as operatorNo, with a fixed marketingType code. The page
        // is always 1, and the caller's size is sent as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("merchantNo", merchantNo);
        map.put("operatorNo", loginName);
        map.put("marketingType", "23");
        map.put("storeNo", storeNo);
        map.put("pageSize", String.valueOf(pageSize));
        RequestBody body = setBody(map);
        return observe(mService.processActivityStoreList(body));
    }

    /**
     * Lists the discounted items of one activity.
     */
    public Observable<BaseResponse<List<DiscountItem>>> itemDiscounts(String activityNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityNo", activityNo);
        RequestBody body = setBody(map);
        return observe(mService.itemDiscounts(body));
    }


    /**
     * Same filters as processActivityStoreList, but with a caller-chosen page and a fixed size of
     * 10.
     */
    public Observable<BaseResponse<BaseListData<ItemDiscountBean>>> itemDiscountsHistory(String merchantNo, String loginName, String storeNo, String pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("merchantNo", merchantNo);
        map.put("operatorNo", loginName);
        map.put("marketingType", "23");
        map.put("storeNo", storeNo);
        map.put("pageSize", "10");
        RequestBody body = setBody(map);

        return observe(mService.itemDiscountsHistory(body));
    }
    /*-----------------------------------商品限时折扣-------------------------------------------*/

    public Observable<BaseResponse<String>> startBusiness(String storeNo) {
        // Sends only storeNo to the start-business endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody urlBody = setBody(map);
        return observe(mService.startBusiness(urlBody));

    }

    /**
     * Asks whether the store is in an emergency state.
     */
    public Observable<BaseResponse<StoreEmergencyBean>> findStoreIsEmergency(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody urlBody = setBody(map);
        return observe(mService.findStoreIsEmergency(urlBody));

    }

    /**
     * Fetches one delivery range by store and code.
     */
    public Observable<BaseResponse<DeliveryRangeBean>> findDeliveryByCode(String storeNo, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("code", code);
        RequestBody urlBody = setBody(map);
        return observe(mService.findDeliveryByCode(urlBody));

    }

    /**
     * Sends an empty body.
     */
    public Observable<BaseResponse<List<DeliveryTypeBean>>> findAllDeliveryType() {
        Map<String, Object> map = new HashMap<>();
        RequestBody urlBody = setBody(map);
        return observe(mService.findAllDeliveryType(urlBody));
    }

    /**
     * Names the orders to accept and always asks for the platform delivery type, unlike
     * acceptAllOrder.
     */
    public Observable<BaseResponse<AcceptOrdersBean>> acceptAllOrders(String storeNo, List<String> orderNos) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("orderCodes", orderNos);
        map.put("deliverType", OrderBean.DELIVERTYPE_PLATFORM);
        RequestBody urlBody = setBody(map);
        return observe(mService.acceptAllOrders(urlBody));
    }

    /**
     * Fetches the platform phone number, keyed only by login name.
     */
    public Observable<BaseResponse<PlatformPhoneBean>> platformPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", INSTANCE.getLoginName());
        RequestBody urlBody = setBody(map);
        return observe(mService.platformPhone(urlBody));
    }

    /**
     * The message fields are encoded to a JSON string and sent as the string value of message. The
     * remote switch is read once; when it is on, the message gets newStrategy 1 and the V2
     * endpoint is used. click is added only when non-empty.
     */
    public Observable<BaseResponse<String>> notificationCallback(String bizId, String click) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", INSTANCE.getLoginName());

        Map<String, Object> message = new HashMap<>();
        message.put("bizId", bizId);

        // Read once into a local, so the newStrategy field and the endpoint choice always agree
        // even if the remote value changes in between.
        boolean notificationCenterSwitch = moreDtUpdateSwitch();
        if (notificationCenterSwitch) {
            message.put("newStrategy", 1);
        }
        if (click != null && !click.isEmpty()) {
            message.put("click", click);
        }

        body.put("message", GsonUtil.GsonString(message));
        RequestBody urlBody = setBody(body);

        return notificationCenterSwitch ?
                observe(mService.notificationCallbackV2(urlBody)) :
                observe(mService.notificationCallback(urlBody));
    }

    /**
     * True only when the remote value is exactly the lowercase string on. Any other value gives
     * false.
     */
    public static boolean moreDtUpdateSwitch(){
        return FirebaseHelper.getInstance().getValue("android_push_v2_switch").asString().equals("on");
    }



    /**
     * Fetches top-level goods categories.
     */
    public Observable<BaseResponse<List<GoodsCategoryBean>>> getFirstCategory() {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", INSTANCE.getLoginName());
        RequestBody urlBody = setBody(body);
        return observe(mService.getFirstCategory(urlBody));
    }

    /**
     * The parent number is sent under categoryNo.
     */
    public Observable<BaseResponse<List<GoodsCategoryBean>>> getSubCategory(String parentNumber) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", INSTANCE.getLoginName());
        body.put("categoryNo", parentNumber);
        RequestBody urlBody = setBody(body);
        return observe(mService.getSubCategory(urlBody));
    }

    /**
     * Searches categories by key. Page values are ints.
     */
    public Observable<BaseResponse<BaseListData<GoodsCategoryBean>>> searchSubCategory(String key, int pageNum, int pageSize) {
        Map<String, Object> body = new HashMap<>();
        body.put("loginName", INSTANCE.getLoginName());
        body.put("key", key);
        body.put("pageNum", pageNum);
        body.put("pageSize", pageSize);
        RequestBody urlBody = setBody(body);
        return observe(mService.searchSubCategory(urlBody));
    }

    /**
     * Reports a click by sending click as 1.
     */
    public Observable<BaseResponse<String>> notificationCallbackClick(String bizId) {
        return notificationCallback(bizId, "1");
    }

    /**
     * Passes null, so the message carries only bizId and, when the switch is on, newStrategy.
     */
    public Observable<BaseResponse<String>> notificationCallbackReceive(String bizId) {
        return notificationCallback(bizId, null);
    }


    /**
     * Fetches store info for code ordering.
     */
    public Observable<BaseResponse<CodeOrderStoreInfoBean>> codeOrderStoreInfo(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody urlBody = setBody(map);
        return observe(mService.codeOrderStoreInfo(urlBody));
    }

    public Observable<BaseResponse<BaseListData<DineInOrderBean>>> getDineInOrderList(String orderType, String storeNo, String currentPage, String pageSize) {
        // The orderType argument is sent as bizState. Page values are strings.
        Map<String, Object> map = new HashMap<>();
        map.put("bizState", orderType);
        map.put("storeNo", storeNo);
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.getDineInOrderList(body));
    }

    public Observable<BaseResponse<String>> toBePaidComfrimOrder(String merchantOrderNo, String orderNo, String loginName) {
        // The merchant order number is sent as id, and loginName comes from the caller rather than
        // INSTANCE.
        Map<String, Object> body = new HashMap<>();
        body.put("id", merchantOrderNo);
        body.put("orderNo", orderNo);
        body.put("loginName", loginName);
        RequestBody requestBody = setBody(body);
        return observe(mService.toBePaidComfrimOrder(requestBody));
    }

    public Observable<BaseResponse<String>> acceptDineInOrder(String orderId) {
        // Accepts a dine-in order by id.
        Map<String, Object> body = new HashMap<>();
        body.put("id", orderId);
        RequestBody requestBody = setBody(body);

        return observe(mService.acceptDineInOrder(requestBody));

    }

    public Observable<BaseResponse<String>> rejectDineInOrder(String orderId) {
        // Rejects a dine-in order by id.
        Map<String, Object> body = new HashMap<>();
        body.put("id", orderId);
        RequestBody requestBody = setBody(body);

        return observe(mService.rejectDineInOrder(requestBody));

    }

    public Observable<BaseResponse<DineOrderDetailBean>> getDineInOrderDetail(String orderPlatformId, String orderNo) {

        // Each key is added only when non-empty. If both are empty, an empty body is sent.
        Map<String, Object> body = new HashMap<>();
        if (orderPlatformId != null && !orderPlatformId.isEmpty()) {
            body.put("id", orderPlatformId);
        }

        if (orderNo != null && !orderNo.isEmpty()) {
            body.put("orderNo", orderNo);
        }
        RequestBody bodyReq = setBody(body);

        return observe(mService.getDineInOrderDetail(bodyReq));

    }

    /**
     * Returns the unread dine-in order count as an Integer.
     */
    public Observable<BaseResponse<Integer>> getDineInOrderUnReadCount(String storeNo) {
        Map<String, Object> body = new HashMap<>();
        body.put("storeNo", storeNo);
        RequestBody bodyReq = setBody(body);
        return observe(mService.getDineInOrderUnReadCount(bodyReq));
    }

    /**
     * The device token entries are sent as an array. appId depends on the static embedded-printer
     * flag. storeNo is read from the cached StoreInfoModel, so it reflects whichever store is
     * cached at call time.
     */
    public Observable<BaseResponse<String>> pushDtSave(PushDt... dts) {
        Map<String, Object> body = new HashMap<>();
        body.put("storeNo", StoreInfoModel.getmInstance().getStoreNo());
        body.put("appNo", "14");
        if (PrinterManager.isEmbeddedPrinterEnable) {
            body.put("appId", "SuperMerchantPos");
        } else {
            body.put("appId", "SuperMerchant");
        }
        body.put("osVersion", "9");
        body.put("loginName", INSTANCE.getLoginName());
        body.put("deviceTokenAndChannelReqDTOList", dts);
        RequestBody bodyReq = setBody(body);
        return observe(mService.pushDtSave(bodyReq));
    }

    /**
     * Uses the same appId choice as pushDtSave and sends no token.
     */
    public Observable<BaseResponse<String>> logoutPush() {
        Map<String, Object> map = new HashMap<>();
        map.put("appNo", "14");
        if (PrinterManager.isEmbeddedPrinterEnable) {
            map.put("appId", "SuperMerchantPos");
        } else {
            map.put("appId", "SuperMerchant");
        }
        RequestBody requestBody = setBody(map);
        return observe(mService.logoutPush(requestBody));
    }


    /**
     * Sends an empty body.
     */
    public Observable<BaseResponse<ApolloBean>> getApollo() {
        Map<String, Object> body = new HashMap<>();
        RequestBody requestBody = setBody(body);
        return observe(mService.getApollo(requestBody));
    }

    /**
     * Looks up one system config entry by key.
     */
    public Observable<BaseResponse<SystemConfigBean>> findSystemConfigs(String key) {
        Map<String, Object> body = new HashMap<>();
        body.put("key", key);
        RequestBody requestBody = setBody(body);
        return observe(mService.findSystemConfigs(requestBody));
    }

    /**
     * storeNo is read from the cached StoreInfoModel, not from an argument. The reply is an
     * untyped map.
     */
    public Observable<BaseResponse<Map<String, Object>>> getDineInOrderCoolcashAccount() {
        Map<String, Object> body = new HashMap<>();
        body.put("storeNo", StoreInfoModel.getmInstance().getStoreNo());
        body.put("loginName", INSTANCE.getLoginName());
        RequestBody requestBody = setBody(body);
        return observe(mService.getDineInOrderCoolcashAccount(requestBody));
    }

    /**
     * The store number is taken from the cached StoreInfoModel, as in
     * getDineInOrderCoolcashAccount.
     */
    public Observable<BaseResponse<DineInDailyDataBean>> getDineInDailyData(String startTime, String endTime) {
        Map<String, Object> body = new HashMap<>();
        body.put("storeNo", StoreInfoModel.getmInstance().getStoreNo());
        body.put("startDate", startTime);
        body.put("endDate", endTime);
        body.put("loginName", INSTANCE.getLoginName());
        RequestBody requestBody = setBody(body);
        return observe(mService.getDineInDailyData(requestBody));
    }

    /**
     * Lists dine-in menus for a store, adding loginName from INSTANCE.
     */
    public Observable<BaseResponse<List<MenuModel>>> getDineInMenuList(String storeNo) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("storeNo", storeNo);
        body.put("loginName", INSTANCE.getLoginName());
        RequestBody requestBody = setBody(body);
        return observe(mService.getDineInMenuList(requestBody));
    }

    /**
     * The caller's map is merged after storeNo, so a storeNo key in it wins.
     */
    public Observable<BaseResponse<List<DineInGoodsModel>>> getDineInGoodList(String storeNo, HashMap<String, Object> hashMap) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.putAll(hashMap);
        RequestBody body = setBody(map);

        return observe(mService.getDineInGoodList(body));
    }


    /**
     * The shelf status code is forwarded unchanged as productShelfStatus.
     */
    public Observable<BaseResponse<String>> dineInGoodsDown(String storeNo, String productId, String productShelfStatus) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("storeNo", storeNo);
        body.put("productId", productId);
        body.put("productShelfStatus", productShelfStatus);
        RequestBody requestBody = setBody(body);
        return observe(mService.dineInGoodsDown(requestBody));
    }

    /**
     * Uses the same productBatchSortList key as itemsListSort, but sends it to the dine-in
     * endpoint.
     */
    public Observable<BaseResponse<String>> dineInItemsListSort(List<BatchSortBean> batchSortList, String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productBatchSortList", batchSortList);
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);

        return observe(mService.dineInItemsListSort(body));
    }

    /**
     * Fetches the store share image, keyed only by login name.
     */
    public Observable<BaseResponse<StoreShareImage>> getStoreShareImage() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", INSTANCE.getLoginName());
        RequestBody body = setBody(map);
        return observe(mService.getStoreShareImage(body));
    }

    /**
     * Reads a store's dine-in settings.
     */
    public Observable<BaseResponse<DineInSettingBean>> getDineInSetting(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.getDineInSetting(body));
    }

    /**
     * The two booleans become noRepeatForTable and noRepeatForBrowser, and the distance string
     * becomes radiusOfRange.
     */
    public Observable<BaseResponse<String>> saveDineInSetting(String storeNo, boolean tableNo, boolean browser, String distance) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("noRepeatForTable", tableNo);
        map.put("noRepeatForBrowser", browser);
        map.put("radiusOfRange", distance);
        RequestBody body = setBody(map);
        return observe(mService.saveDineInSetting(body));
    }

    //扫码点餐-扫码结账获取当天订单
    public Observable<BaseResponse<PageInfoDTO<DineInOrderBean>>> scanDailyOrder(String storeNo, String dineInOrderKey, String tableNo, int pageNum, int pageSize) {
        // The order key is sent as searchStoreNo and the table as searchTableId. Page values are
        // ints.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("searchStoreNo", dineInOrderKey);
        map.put("searchTableId", tableNo);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        RequestBody body = setBody(map);
        return observe(mService.scanDailyOrder(body));
    }

    //扫码点餐确认桌号
    public Observable<BaseResponse<TableNameBean>> scanQueryTableNo(String storeNo, String dineInOrderKey, String tableNo) {
        // Same search keys as scanDailyOrder, without paging.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("searchStoreNo", dineInOrderKey);
        map.put("searchTableId", tableNo);
        RequestBody body = setBody(map);
        return observe(mService.scanQueryTableNo(body));
    }

    /**
     * The lat and lng strings are wrapped in one GeoLocation object under geo.
     */
    public Observable<BaseResponse<PromotionsBean>> queryStorePromotions(String storeNo, String lat, String lng) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("geo", new GeoLocation(lat, lng));
        RequestBody body = setBody(map);
        return observe(mService.queryStorePromotions(body));
    }

    /**
     * Fetches the store's robot url.
     */
    public Observable<BaseResponse<UrlBean>> queryStoreRobotUrl(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.queryStoreRobotUrl(body));
    }

    public Observable<BaseResponse<Object>> bindStoreTg(String storeNo, String token, String userName) {
        // Maps the app language to a locale tag: en gives en-US, zh gives zh-CN, and any other
        // value, including null, gives km-KH.
        String language = LanguageUtils.getUserLanguage();
        if ("en".equals(language)) {
            language = "en-US";
        } else if ("zh".equals(language)) {
            language = "zh-CN";
        } else {
            language = "km-KH";
        }
        // The token argument is sent as storeTgId and the userName argument as robotId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("storeTgId", token);
        map.put("robotId", userName);
        map.put("lang", language);
        RequestBody body = setBody(map);
        return observe(mService.bindStoreTg(body));
    }

    /**
     * Sends only storeNo to unbind.
     */
    public Observable<BaseResponse<Object>> unBindStoreTg(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.unBindStoreTg(body));
    }

    /**
     * Sends only storeNo to unbind the account.
     */
    public Observable<BaseResponse<Object>> unBindCoolCashAccount(String storeNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        RequestBody body = setBody(map);
        return observe(mService.unBindCoolCashAccount(body));
    }

    /**
     * Sends the new account under coolCashAccount.
     */
    public Observable<BaseResponse<Object>> updateCoolCashAccount(String storeNo, String coolCashAccount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        map.put("coolCashAccount", coolCashAccount);
        RequestBody body = setBody(map);
        return observe(mService.updateCoolCashAccount(body));
    }

    /**
     * Confirms an order's pickup. The DataApi method is named confirmPicUp.
     */
    public Observable<BaseResponse<Object>> confirmPickUp(String orderNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        RequestBody body = setBody(map);
        return observe(mService.confirmPicUp(body));
    }

    public Observable<BaseResponse<BaseListData<PurchasePayBean>>> fetchPurchasePayData(String tenantNo, String beginDate, String endDate, int pageNum) {
        // The tenant number is sent as storeNo. pageNum is an int and pageSize is always the
        // string 10.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeNo", tenantNo);

        map.put("payTimeStart", beginDate);
        map.put("payTimeEnd", endDate);
        map.put("pageNum", pageNum);
        map.put("pageSize", "10");
        RequestBody body = setBody(map);
        return observe(mService.purchasePayList(body));
    }

    public Observable<BaseResponse<Object>> reportMerchantRecord(String storeNo, String imei, boolean connect, String mac) {
        // snCode and bluetoothMac are added only when non-empty. The connection state becomes 10
        // when connected and 20 otherwise.
        Map<String, Object> map = new ArrayMap<>();
        map.put("storeNo", storeNo);
        if (!TextUtils.isEmpty(imei)) {
            map.put("snCode", imei);
        }
        if (connect) {
            map.put("bluetoothConnectFlag", 10);
        } else {
            map.put("bluetoothConnectFlag", 20);
        }
        if (!TextUtils.isEmpty(mac)) {
            map.put("bluetoothMac", mac);
        }
        RequestBody body = setBody(map);
        return observe(mService.reportMerchantRecord(body));
    }

    /**
     * Looks up one merchant config entry by key.
     */
    public Observable<BaseResponse<MerchantConfigBean>> queryMerchantConfig(String key) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("key", key);
        RequestBody body = setBody(map);
        return observe(mService.queryMerchantConfig(body));
    }

    public Observable<BaseResponse<Object>> updateHolidayAcceptMode(String storeNo, boolean autoAccept, String pushToken) {
        // The accept mode becomes 10 when automatic and 20 otherwise. The push token is sent as
        // messageNo.
        Map<String, Object> map = new ArrayMap<>();
        map.put("storeNo", storeNo);
        if (autoAccept) {
            map.put("autoAcceptOrderState", 10);
        } else {
            map.put("autoAcceptOrderState", 20);
        }
        map.put("messageNo", pushToken);
        RequestBody body = setBody(map);
        return observe(mService.updateHolidayAcceptMode(body));
    }
}
