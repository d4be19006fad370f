/*
 * Runs an in-process MockNet HTTP server that answers the app's API calls with canned JSON bodies.
 * Starting it builds a list of ConnectionBean entries, each pairing an Apis URL with a response
 * that is either inline JSON or read from a "mock/…json" asset through getJsonStr and getString.
 * initMockData then turns each bean into a MockConnection on the shared MockNet instance before
 * the server starts. Start and stop share the static mMockNet, the OPEN flag and a generation
 * counter, all changed under the class lock, so a stop that arrives before a pending start thread
 * runs cancels that start.
 */
package com.dravato.takeout.Util;

import android.util.Log;

import com.dravato.takeout.MyApplication;
import com.zy.mocknet.MockNet;
import com.zy.mocknet.application.MockConnection;
import com.zy.mocknet.application.MockConnectionFactory;
import com.zy.mocknet.application.selector.RandomSelector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MockUtils {


    /**
     * Prefix stripped from each bean URL in initMockData to get the request path the mock server
     * matches. It is public and non-final, so other code can reassign it before the server starts.
     */
    public static String MOCK_BASE_URL = "http://127.0.1.1:8088/";

    /**
     * Defaults applied by the two-argument ConnectionBean constructor. Every bean built in
     * initApisData uses that constructor, so every mocked endpoint there is registered as POST
     * with this block time.
     */
    private static final String DEFAULT_METHOD = "POST";
    private static final int DEFAULT_BLOCK_TIME = 100;
    /**
     * Volatile so getStatus can read it without taking the lock; it is written only inside blocks
     * synchronized on MockUtils.class.
     */
    private static volatile boolean OPEN = false;

    /**
     * Bumped by every startServer and stopServer call. A start thread proceeds only if the value
     * it captured is still current. Example: start captures 1, stop makes it 2 before the thread
     * runs, and the thread sees 1 != 2 and returns.
     */
    private static int sStartGeneration = 0;

    /**
     * Created lazily by the first successful start and reused across later stop/start cycles;
     * nothing sets it back to null.
     */
    private static MockNet mMockNet;

    /**
     * Rebuilt from scratch by initApisData on each start, then read by initMockData.
     */
    private static List<ConnectionBean> mConnectionBean;

    private static void initMock() {
        mMockNet = MockNet.create()
                .addConnection(MockConnectionFactory.getInstance().createGeneralConnection("/*", "merchant connection"))
                .addConnection(MockConnectionFactory.getInstance().createGeneralConnection("POST", "/*", "merchant connection"))
                .setSelector(new RandomSelector());
    }

    public static boolean getStatus() {
        return OPEN ;
    }

    /**
     * Returns at once and does the work on a new thread, so OPEN, and with it getStatus, turns
     * true only after that thread has loaded the data and started the server. A call made right
     * after startServer may still read false.
     */
    public static void startServer() {
        final int generation;
        synchronized (MockUtils.class) {
            // Incremented under the lock so that concurrent callers each capture a distinct
            // generation.
            generation = ++sStartGeneration;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MockUtils.class) {
                    // Quits if a later start or stop has superseded this call, or if the server is
                    // already running. Example: two quick starts capture 1 and 2; the first thread
                    // sees 1 != 2 and exits, and only the second one starts the server.
                    if (generation != sStartGeneration || OPEN) {
                        return;
                    }
                    if (mMockNet == null) {
                        initMock();
                    }
                    // Order matters here: initApisData must fill mConnectionBean before
                    // initMockData iterates over it, and initMockData needs mMockNet to be
                    // non-null.
                    initApisData();
                    initMockData();
                    // Started only after every connection has been added, so the first request
                    // already sees the full set.
                    mMockNet.start();
                    OPEN = true;
                }
            }
        }).start();
    }

    /**
     * Bumps the generation before the null check, so a start thread still waiting for the lock is
     * cancelled even when no server has been created yet.
     */
    public static void stopServer() {
        synchronized (MockUtils.class) {
            sStartGeneration++;
            if (mMockNet == null) {
                return;
            }
            // Any exception from stop is swallowed so that OPEN is still reset to false below.
            try {
                mMockNet.stop();
            } catch (Exception e) {

            }
            OPEN = false;
        }
    }

    /**
     * 添加模拟数据
     */
    private static void initMockData() {
        // Registers one MockConnection per bean using the bean's method, its path relative to
        // MOCK_BASE_URL, its JSON body and its block time. The try wraps the whole loop, so an
        // exception stops registration of all remaining beans.
        try {
            // Returns without registering anything when the list is empty.
            if (mMockNet == null || mConnectionBean.isEmpty()) {
                return;
            }
            for (ConnectionBean bean : mConnectionBean) {
                String json = bean.getResponseJson();
                // A null body comes from getJsonStr when the asset could not be read; that API
                // then gets no dedicated connection.
                if (json == null) {
                    continue;
                }
                // Example: a URL of MOCK_BASE_URL + "a/b" becomes "/a/b". A URL that does not
                // contain the base is left unchanged and only gets a leading "/".
                String url = "/" + bean.getUrl().replace(MOCK_BASE_URL, "");
                Log.d("initMockData", "url:" + url + "json:" + json);
                // Both Content-Length headers are the UTF-8 byte count, not the character count.
                // For example, {"a":"é"} is 9 characters but 10 bytes, because é takes two bytes
                // in UTF-8.
                mMockNet.addConnection(
                        new MockConnection.Builder()
                                .setMethod(bean.getMethod())
                                .setUrl(url)//注意路径带 ‘/’
                                .setResponseBody("text/json", json)
                                .setBlockTime(bean.getBlockTime())
                                .addResponseHeader("Content-Length", json.getBytes("utf-8").length + "")
                                .addRequestHeader("Content-Length", json.getBytes("utf-8").length + "")
                                .setVerifyHeaders(false));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so getBytes("utf-8") is not expected to reach this
            // handler.
            e.printStackTrace();
        }
    }

    /**
     * 初始化请求数据
     */
    private static void initApisData() {
        // A new list on every call, so a restart does not keep beans from an earlier start. Beans
        // are registered in the order they are added below.
        mConnectionBean = new ArrayList<>();
        // 登出成功
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().logOut(), "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":null,\"v\":\"1\",\"responseTm\":\"20200617125847\"}"));
        // 公钥和index
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().factor(), "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":{\"index\":\"1273134090399674368\",\"publicKey\":\"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCc891cVU7ehDWWOqj7OIyQl8xsrD+MY7i+Ys3lHaNJ+J49za2e5WaBmV6F/wUqBDdjVrjUeMS06k+AbrD9vGOeUEggrOgApJTMAwvOb6ym3T2Mzb+sqn9HMrMyCi7xEfIlcVfS8SAymy1voFJY+GhaTP8rZe2Dn5uH68IqvYnM5QIDAQAB\"},\"v\":\"1\",\"responseTm\":\"20200617130315\"}"));
        // 登陆
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().login(), "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":{\"refreshToken\":\"1273134101704753153\",\"accessToken\":\"1273134101704753152\",\"operatorNo\":\"1261172633607823360\",\"nickName\":null,\"headGroup\":null,\"headFileId\":null,\"headURL\":\"\",\"loginName\":\"85500000001\",\"operatorType\":\"sub\"},\"v\":\"1\",\"responseTm\":\"20200617130318\"}"));
        // Logs the login URL, which helps check that it starts with MOCK_BASE_URL and so maps to
        // the expected path.
        Log.d("initApisData", "LoginApi:" + Apis.getInstance().login());
        // 用户信息
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().operatorInfo(), "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":{\"loginName\":\"85500000001\",\"operatorNo\":\"1261172633607823360\",\"headFileId\":null,\"headGroup\":null,\"nickName\":null,\"mobile\":null,\"email\":null,\"gender\":null,\"birthday\":null,\"thirdBinds\":[],\"headURL\":\"\"},\"v\":\"1\",\"responseTm\":\"20200617130318\"}"));
        // 商铺信息
        String storeInfoJson = getJsonStr("store/storeInfo");
        // Asset-backed bodies like this one are null when the file is missing, and initMockData
        // skips such beans.
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().storeInfo(), storeInfoJson));
        // 商户信息
        String merchantInfoJson = getJsonStr("store/merchantInfo");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().merchantInfo(), merchantInfoJson));
        // 订单列表 新订单
        String orderListNewJson = getJsonStr("order/newOrder");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderListNew(), orderListNewJson));
        // 订单列表 预定
        String orderListBookJson = getJsonStr("order/bookOrder");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderListBook(), orderListBookJson));
        // 预定展示
        String orderListBookShowJson = getJsonStr("order/bookOrderShow");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderListBookShow(), orderListBookShowJson));
        // 订单列表 准备中
        String orderListPreparingJson = getJsonStr("order/preparingOrder");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderListPreparing(), orderListPreparingJson));
        // 订单列表 已准备
        String orderListPreparedJson = getJsonStr("order/preparedOrder");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderListPrepared(), orderListPreparedJson));
        // 订单列表 客户申请
        String orderListRequestJson = getJsonStr("order/applyingOrder");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderListApplying(), orderListRequestJson));
        // 订单 接单
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderAccept(), "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":null,\"v\":\"1\",\"responseTm\":\"20200617125847\"}"));
        // Generic success body with null data, shared by the write-style endpoints below: accept,
        // refund, cancel, status change, menu and item edits, reply, store time edit and balance
        // post.
        String acceptOrderJson = "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":null,\"v\":\"1\",\"responseTm\":\"20200617125847\"}";
        // Debug marker only; it has no effect on the mock data.
        Log.d("mock", "----------------------acceptOrderJson----------------");
        // 订单 一键接单
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderAllAccept(), acceptOrderJson));
        // 订单 同意退款
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderRefundAccept(), acceptOrderJson));
        // 订单数量查询
        String orderCountJson = getJsonStr("order/countOrder");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderCount(), orderCountJson));
        // 订单状态改变
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderStatusChange(), acceptOrderJson));
        // 订单 取消订单
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderCancel(), acceptOrderJson));
        // These cancel and refund endpoints get the same shared success body as orderCancel.
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().agressCancel(), acceptOrderJson));
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().accptRefund(), acceptOrderJson));
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().refuseRefund(), acceptOrderJson));
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().refuseCancel(), acceptOrderJson));

        // 订单详情
        String orderDetailJson = getJsonStr("order/orderDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderDetail(), orderDetailJson));
        // 菜单列表
        String menuListJson = getJsonStr("commodity/menuList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().menuList(), menuListJson));
        // 标签列表
        String tagListJson = getJsonStr("commodity/tagList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().tagList(), tagListJson));
        // 商品列表
        String commodityListJson = getJsonStr("commodity/commodityList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().commodityList(), commodityListJson));
        // 商品数量
        String commodityCountJson = getJsonStr("commodity/commodityCount");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().commodityCount(), commodityCountJson));
        // 商品审核列表
        String commodityReviewListJson = getJsonStr("commodity/commodityReviewList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().commodityReviewList(), commodityReviewListJson));
        // 商品审核详情
        String commodityReviewDetailJson = getJsonStr("commodity/commodityReviewDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().commodityReviewDetail(), commodityReviewDetailJson));
        // 商品审核菜单详情
        String commodityReviewMenuDetailJson = getJsonStr("commodity/commodityReviewMenu");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().commodityReviewMenuDetail(), commodityReviewMenuDetailJson));
        // 菜单编辑排序
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().menuListSort(), acceptOrderJson));
        // 删除菜单
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().menuDel(), acceptOrderJson));
        // 编辑菜单
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().menuEdit(), acceptOrderJson));
        // 添加菜单
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().menuAdd(), acceptOrderJson));
        // 编辑商品排序
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().itemsListSort(), acceptOrderJson));
        // 编辑商品
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().itemsListEdit(), acceptOrderJson));
        // 图片上传需要
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().photoUpdateTicker(), "{\"rspCd\":\"00000\",\"rspInf\":\"success\",\"rspType\":0,\"data\":{\"uploadTicket\":\"1274907621132615680\"},\"v\":\"1\",\"responseTm\":\"20200622103038\"}"));
        // 上传图片
        String photoUpdateJson = getJsonStr("common/uploadPhotoList");
        // Upload goes through two entries: the ticket endpoint above has an inline body, while the
        // upload itself reads its body from an asset.
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().photoUpdate(), photoUpdateJson));
        // 账单接口
        String financeListJson = getJsonStr("finance/financeList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().financeList(), financeListJson));
        // 账单详情
        String financeDetailJson = getJsonStr("finance/financeDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().financeDetail(), financeDetailJson));
        // 账单分组
        String financeOrderListJson = getJsonStr("finance/financeOrderList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().financeOrderList(), financeOrderListJson));
        // 账单分组详情
        String financeOrderDetailJson = getJsonStr("finance/financeOrderDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().financeOrderDetail(), financeOrderDetailJson));
        // 活动接口
        String activityPlatformListJson = getJsonStr("activity/activityPlatformList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().activityPlatformList(), activityPlatformListJson));
        // 活动列表
        String activityStoreListJson = getJsonStr("activity/activityStoreList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().activityStoreList(), activityStoreListJson));
        // 活动列表历史
        String activityStoreHistoryListJson = getJsonStr("activity/activityStoreHistoryList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().activityStoreHistoryList(), activityStoreHistoryListJson));
        // 活动详情
        String activityStoreDetailJson = getJsonStr("activity/activityStoreDetailFullReductionEdit");
        // This detail endpoint reads the "activityStoreDetailFullReductionEdit" asset, so every
        // activity detail request gets that one fixed response.
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().activityStoreDetail(), activityStoreDetailJson));
        // 活动明细列表
        String activityDetailListJson = getJsonStr("activity/activityDetailList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().activityDetailList(), activityDetailListJson));
        // 评论列表
        String evaluationListJson = getJsonStr("evaluation/evaluationList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().evaluationList(), evaluationListJson));
        // 评论回复
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().evaluationReply(), acceptOrderJson));
        // 营业时间
        String storeTimeJson = getJsonStr("store/storeTime");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().storeTime(), storeTimeJson));
        // 编辑营业时间
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().storeTimeEdit(), acceptOrderJson));
        // 配送信息
        String deliveryInfoJson = getJsonStr("store/deliveryInfo");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().deliveryInfo(), deliveryInfoJson));
        // 历史订单
        String orderHisotryJson = getJsonStr("order/orderHistoryList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().orderHistoryList(), orderHisotryJson));
        // 商铺详情
        String storeDetailJson = getJsonStr("store/storeDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().storeInfoDetail(), storeDetailJson));
        // 余额详情
        String balanceDetailJson = getJsonStr("finance/balanceDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().balanceDetail(), balanceDetailJson));
        // 余额提现
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().balancePost(), acceptOrderJson));
        // 余额记录
        String balanceJournalListJson = getJsonStr("finance/balanceJournalList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().balanceJournalList(), balanceJournalListJson));
        // 提现列表
        String withDrawListJson = getJsonStr("finance/WithDrawList");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().withDrawList(), withDrawListJson));
        // 提现详情
        String withDrawDetailJson = getJsonStr("finance/withDrawDetail");
        mConnectionBean.add(new ConnectionBean(Apis.getInstance().withDrawDetail(), withDrawDetailJson));
    }

    /**
     * Maps a name to the asset "mock/<fileName>.json"; for example "store/storeInfo" opens
     * "mock/store/storeInfo.json" from the application context's assets. It returns null when
     * opening or reading throws IOException.
     */
    private static String getJsonStr(String fileName) {
        InputStream is = null;
        String jsonStr = null;
        try {
            is = MyApplication.getContext().getAssets().open("mock/" + fileName + ".json");
            jsonStr = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not reading succeeded; it stays null only
            // when open itself failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonStr;
    }

    /**
     * 从输入流中获取String
     */
    public static String getString(InputStream is) {
        // Reads the stream line by line and appends "\n" after each line. A non-empty result
        // therefore always ends with a newline, and "\r\n" endings become "\n"; for example
        // "a\r\nb" yields "a\nb\n". An empty stream yields "". An IOException in mid-read returns
        // the text read so far. The stream is not closed here; getJsonStr closes it.
        InputStreamReader in = null;
        try {
            in = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(in);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Mutable holder for one mock endpoint: its URL, HTTP method, block time and response body.
     * initMockData reads it through the getters.
     */
    private static class ConnectionBean {
        private String url;
        private String method = DEFAULT_METHOD;
        private int blockTime = DEFAULT_BLOCK_TIME;
        /**
         * Used as the response body in initMockData.
         */
        private String responseJson;

        /**
         * Leaves method and blockTime at DEFAULT_METHOD and DEFAULT_BLOCK_TIME.
         */
        public ConnectionBean(String url, String responseJson) {
            this.url = url;
            this.responseJson = responseJson;
        }

        /**
         * Lets a caller set the method and block time instead of the defaults.
         */
        public ConnectionBean(String url, String responseJson, String method, int blockTime) {
            this.method = method;
            this.url = url;
            this.blockTime = blockTime;
            this.responseJson = responseJson;
        }


        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getBlockTime() {
            return blockTime;
        }

        public void setBlockTime(int blockTime) {
            this.blockTime = blockTime;
        }

        /**
         * May return null for asset-backed beans whose file could not be read.
         */
        public String getResponseJson() {
            return responseJson;
        }

        public void setResponseJson(String responseJson) {
            this.responseJson = responseJson;
        }
    }
}
