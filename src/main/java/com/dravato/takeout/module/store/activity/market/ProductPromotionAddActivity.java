/*
 * Builds a store product promotion in two steps. First a base-info panel, where dialogs and child
 * screens fill one shared CreateProductPromotionReqDTO; then a product panel, where goods are
 * picked from a paged list filtered by menu. Editors for required fields call checkNextStepBtn,
 * which enables the next step only once titles, start and end times, weekdays, a positive minimum
 * order amount and a discount mode are set. A tab click or pull gesture loads goods through
 * refreshGoodList into refreshGoodsListInfo, which shares menIdPosition, currentMenuId,
 * currentPage and goodList with the adapter. Commit turns the adapter's selected ids into
 * promotion products, posts the request and, on success, broadcasts a list refresh and closes the
 * screen.
 */
package com.dravato.takeout.module.store.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.DecimalInputTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.store.adapter.StoreMenuAdapter;
import com.dravato.takeout.module.store.bean.ActivityTime;
import com.dravato.takeout.module.store.bean.CreateProductPromotionReqDTO;
import com.dravato.takeout.module.store.bean.GoodsModelList;
import com.dravato.takeout.module.store.bean.GoodsV2Model;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.fragement.MarketManageFragment;
import com.dravato.takeout.module.store.view.AddActivityCycleDialog;
import com.dravato.takeout.module.store.view.AddActivityTitleDialog;
import com.dravato.takeout.module.store.view.DiscountModelDialog;
import com.dravato.takeout.module.store.view.PromotionLimitDialog;
import com.dravato.takeout.module.store.view.PurchaseLimitedDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ProductPromotionAddActivity extends BaseActivity {
    /**
     * Request code for the date screen; onActivityResult matches it to read the start and end
     * timestamps back.
     */
    public static final int RESULT_DATE_FLAG = 888;

    /**
     * Request code for the time-period screen; its result carries the chosen ActivityTime list
     * under "timeList".
     */
    public static final int RESULT_TIME_PERIOD_FLAG = 999;

    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_menu)
    TextView tvActivityMenu;
    @BindView(R.id.tv_activity_date)
    TextView tvActivityDate;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;

    @BindView(R.id.tv_activity_cycle)
    TextView tvActivityCycle;

    @BindView(R.id.tv_promotion_limit)
    TextView tvPromotionLimit;
    @BindView(R.id.tv_purchase_limit)
    TextView tvPurchaseLimit;
    @BindView(R.id.tv_discount_model)
    TextView tvDiscountModel;

    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * Base-info panel, shown first; the next and last step buttons swap it with viewSelectProduct.
     */
    @BindView(R.id.view_base_info)
    View viewBaseInfo;
    /**
     * Its selected state marks the product step as current and is toggled together with the two
     * panels.
     */
    @BindView(R.id.cl_header)
    ConstraintLayout clHeader;

    @BindView(R.id.view_select_product)
    View viewSelectProduct;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicatorMenu;
    @BindView(R.id.recyclerView)
    RecyclerView rcvGoodsList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Minimum order amount input; the watcher set up in initView parses each edit into reqDTO.
     */
    @BindView(R.id.et_start_price)
    EditText etStartPrice;


    private CommonNavigator commonNavigator;
    private TabNavigatorAdapter tabNavigatorAdapter;
    /**
     * Server menus with a synthetic all entry at index 0; tab positions index straight into this
     * list.
     */
    private List<MenuModel> menuList = new ArrayList<>();
    /**
     * Index into menuList of the selected tab; refreshGoodList reads the menu id from it.
     */
    private int menIdPosition;
    /**
     * Menu id whose goods goodList currently shows; replies for any other id are dropped.
     */
    private String currentMenuId;
    /**
     * Page last requested; load more increments it, and a failed load more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Same list instance the adapter displays, so each change here is followed by
     * notifyDataSetChanged.
     */
    private List<GoodsV2Model> goodList = new ArrayList<>();
    private StoreMenuAdapter goodsAdapter;
    /**
     * Last non-empty page received per menu id, shown at once when switching back to that menu
     * while its new request runs.
     */
    private HashMap<String, List<GoodsV2Model>> goodsCacheByMenuId = new HashMap<>();
    /**
     * Query parameters reused across requests, so menuId has to be removed explicitly for the all
     * tab or the previous menu's id would still be sent.
     */
    private HashMap<String, Object> goodListParams = new HashMap<>();
    /**
     * Single request object that the dialogs and result handlers write into and that commit
     * finally sends.
     */
    private CreateProductPromotionReqDTO reqDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_product_promotion_add);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        // Created before initView because the price watcher writes into it on any edit.
        reqDTO = new CreateProductPromotionReqDTO();
        initView();

        // Runs after initView so the adapter and refresh listeners exist when the menu reply
        // triggers the first goods load.
        menuListInfo();

    }


    private void initView() {
        // Subclasses the decimal watcher: after its own handling, the text is converted through
        // OrderUtil.getMoneyBean, its amount stored as the minimum order amount, and the next-step
        // button is re-evaluated.
        DecimalInputTextWatcher decimalInputTextWatcher = new DecimalInputTextWatcher(etStartPrice, 4, 2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                MoneyBean moneyBean = OrderUtil.getMoneyBean(s.toString());
                reqDTO.setMinOrderAmount(moneyBean.getAmount());
                checkNextStepBtn();
            }
        };
        etStartPrice.addTextChangedListener(decimalInputTextWatcher);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvGoodsList.setLayoutManager(linearLayoutManager);
        rcvGoodsList.setHasFixedSize(true);
        // The adapter wraps goodList itself in selection mode; its listener keeps the commit
        // button in step with the selection.
        goodsAdapter = new StoreMenuAdapter(goodList, true);
        goodsAdapter.setType(StoreMenuAdapter.TYPE.SELECT);
        goodsAdapter.setListener(()-> {
            checkCommitBtn();
        });
        rcvGoodsList.setAdapter(goodsAdapter);
        setListEmptyViewBg(goodsAdapter,R.color.white);
        // With no menus loaded there is nothing to request, so the refresh is closed at once
        // rather than left spinning.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (menuList.isEmpty()) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            refreshGoodList(1);

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (menuList.isEmpty()) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // Incremented before the call; refreshGoodList stores it again, and
                // refreshGoodsListInfo resets it to 1 if the menu changed. For example, on page 2
                // load more asks for page 3.
                currentPage++;
                refreshGoodList(currentPage);
            }
        });
    }


    /**
     * 获取菜单列表
     */
    private void menuListInfo() {
        // Loads the store's menus, then prepends the all entry and builds the tabs, which starts
        // the first goods load.
        StoreInfoModel model = StoreInfoModel.getmInstance();
        DataLoader.getInstance().menuList(model.getStoreNo(), true)
                .subscribe(new CustomSubscriber<List<MenuModel>>(new CustomSubscriber.Listener<List<MenuModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MenuModel>> baseResponse) {
                        // Cleared first so a repeated load never duplicates tabs.
                        menuList.clear();
                        if (baseResponse != null) {
                            menuList.addAll(baseResponse.getData());
                        }
                        //添加全部
                        MenuModel model = new MenuModel();
                        // Id -1 is the marker refreshGoodsListInfo checks to drop the menuId
                        // parameter.
                        model.setId("-1");
                        model.setName(getString(R.string.all));
                        model.setNameKm(getString(R.string.all));
                        model.setNameZh(getString(R.string.all));
                        // Inserted at index 0 so position 0, the default tab, always means all
                        // goods.
                        menuList.add(0, model);

                        initMenuList(menuList);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtils.showCenterToast(mContext, errorMessage);
                    }
                }));
    }

    /**
     * 在menuList中找到 currentMenuId 的位置，如果没有就默认为0，也就是全部的位置
     */
    private void initMenuList(List<MenuModel> menuList) {
        // Stays 0 when currentMenuId is null, as on the first load, or is no longer among the
        // menus.
        menIdPosition = 0;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            MenuModel model = menuList.get(i);
            if (model.getId().equals(currentMenuId)) {
                menIdPosition = i;
            }
            names.add(model.getNameLocale());
        }

        // Tab titles use each menu's locale name in menuList order, so a tab position equals its
        // list index.
        tabNavigatorAdapter = new TabNavigatorAdapter(names, null, 16, 16, R.color.color_999999, R.color.blue_main);
        tabNavigatorAdapter.setOnTabSelectedListener((position) -> {
            // Stores the tab, then reloads from page 1; the indicator is moved by hand because no
            // pager drives it.
            menIdPosition = position;
            refreshGoodList(1);
            // 修改指示器的位置
            magicIndicatorMenu.onPageSelected(menIdPosition);
            magicIndicatorMenu.onPageScrolled(menIdPosition, 0, 0);
        });
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicatorMenu.setNavigator(commonNavigator);
        // First goods load, for the tab found above.
        refreshGoodList(1);
        // 修改指示器的位置
        magicIndicatorMenu.onPageSelected(menIdPosition);
        magicIndicatorMenu.onPageScrolled(menIdPosition, 0, 0);
    }

    /**
     * Maps the selected tab to its menu id and records the requested page; does nothing until
     * menus exist.
     */
    private void refreshGoodList(int page) {
        if (menuList.isEmpty()) {
            return;
        }
        MenuModel model = menuList.get(menIdPosition);
        this.currentPage = page;
        refreshGoodsListInfo(model.getId());
    }


    /**
     * Loads one page of goods for menuId into goodList. On a menu switch it resets to page 1 and
     * shows that menu's cached goods, or an empty list, while the request runs.
     */
    private void refreshGoodsListInfo(String menuId) {
        // Compared before currentMenuId is updated, so this detects a tab change; reloading the
        // same tab keeps the current list until the page 1 reply clears it.
        if (!menuId.equals(currentMenuId)) {
            this.currentPage = 1;
            //如果该菜单有缓存的商品，则替换
            if (goodsCacheByMenuId.containsKey(menuId)) {
                List<GoodsV2Model> goodsV2Models = goodsCacheByMenuId.get(menuId);
                goodList.clear();
                if (goodsV2Models != null) {
                    goodList.addAll(goodsV2Models);
                }
            } else {
                goodList.clear();
            }

            goodsAdapter.notifyDataSetChanged();
        }

        // Set before the request so the stale-reply checks in both callbacks compare against the
        // latest selection.
        currentMenuId = menuId;
        goodListParams.put("pageNum", currentPage);
        goodListParams.put("pageSize", 20);

        //-1 是全部 需要移除掉这个参数
        if (!"-1".equals(menuId)) {
            goodListParams.put("menuId", menuId);
        } else {
            goodListParams.remove("menuId");
        }

        //移除空字符串参数
        Iterator<Map.Entry<String, Object>> iterator = goodListParams.entrySet().iterator();
        // Removing through the iterator lets entries be dropped during iteration without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            Object value = next.getValue();
            if(value instanceof String){
                if(TextUtils.isEmpty((String) value)){
                    iterator.remove();
                }
            }
        }
        // Captured so onError knows which page failed even if currentPage has moved since.
        final int requestPage = currentPage;
        DataLoader.getInstance().fetchGoodsListV2(StoreInfoModel.getmInstance().getStoreNo(), goodListParams)
                .subscribe(new CustomSubscriber<GoodsModelList>(new CustomSubscriber.Listener<GoodsModelList>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsModelList> baseResponse) {
                        // A reply for a menu the user has already left is ignored, so it cannot
                        // overwrite the newer menu's list.
                        if (!menuId.equals(currentMenuId)) {
                            return;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        if (baseResponse != null && baseResponse.getData() != null) {
                            GoodsModelList goodsModelList = baseResponse.getData();
                            // Load more is turned off on the last page, so onLoadMore never asks
                            // beyond it.
                            smartRefreshLayout.setEnableLoadMore(!goodsModelList.isLastPage());
                            List<GoodsV2Model> list = goodsModelList.getList();
                            // Page 1 replaces the list, including any cached goods shown for the
                            // menu; later pages append. Example: page 1 with 20 goods, then page 2
                            // with 5, leaves 25.
                            if (goodsModelList.getPageNum() == 1) {
                                goodList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                goodList.addAll(list);
                                // Only this page's list is cached, not the accumulated goodList.
                                goodsCacheByMenuId.put(menuId, list);
                            }
                            goodsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (!menuId.equals(currentMenuId)) {
                            return;
                        }
                        // Undoes the increment from a failed load more, unless a newer request
                        // already changed currentPage. Example: page 3 fails, currentPage drops to
                        // 2, so the next load more asks for 3 again.
                        if (requestPage > 1 && currentPage == requestPage) {
                            currentPage = requestPage - 1;
                        }
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ToastUtils.showCenterToast(mContext, errorMessage);
                    }
                }));
    }

    @OnClick({R.id.navigation_back_btn, R.id.tv_activity_title, R.id.tv_activity_date, R.id.tv_activity_cycle, R.id.tv_activity_time,
            R.id.tv_activity_menu, R.id.tv_discount_model, R.id.tv_purchase_limit, R.id.tv_promotion_limit, R.id.tv_next_step,
            R.id.tv_last_step, R.id.tv_commit})
    public void onClick(View view) {
        if (view.getId() == com.dravato.takeout.R.id.navigation_back_btn) {
            // Leaving discards the unsaved form, so a confirm dialog guards it and only its right
            // button goes back.
            DialogUtil.showDialog(mContext, mContext.getResources().getString(R.string.not_save_specification_title), null,
                    mContext.getResources().getString(R.string.public_cancel), mContext.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                        @Override
                        public void onRight() {
                            super.onRight();
                            ProductPromotionAddActivity.this.onBackPressed();
                        }
                    });
        } else if (view.getId() == R.id.tv_activity_cycle) {
            // The dialog edits reqDTO directly; the callback only shows the summary it gets and
            // rechecks the next step.
            AddActivityCycleDialog activityCycleDialog = new AddActivityCycleDialog(mContext, reqDTO, (cycle) -> {
                tvActivityCycle.setText(cycle);
                checkNextStepBtn();
            });
            activityCycleDialog.showPopupWindow();
        } else if (view.getId() == R.id.tv_activity_date) {
            Intent intent = new Intent(mContext, ActivityDateAddActivity.class);
            // Passes the current range so the date screen can open on it; unset times are 0.
            intent.putExtra(ActivityDateAddActivity.START_DATE, reqDTO.getActivityStartTime());
            intent.putExtra(ActivityDateAddActivity.END_DATE, reqDTO.getActivityEndTime());
            startActivityForResult(intent, RESULT_DATE_FLAG);
        } else if (view.getId() == R.id.tv_activity_time) {
            // The periods chosen so far are passed in so the screen opens on them.
            Intent intent = new Intent(mContext, ActivityTimeAddActivity.class);
            intent.putExtra("timeList", (Serializable) reqDTO.getActivityTimes());
            startActivityForResult(intent, RESULT_TIME_PERIOD_FLAG);
        } else if (view.getId() == R.id.tv_activity_title) {
            // With "0" the callback reads the activity titles back from reqDTO and shows the one
            // for the user language; any other language leaves the text unchanged.
            AddActivityTitleDialog addActivityTitleDialog = new AddActivityTitleDialog("0", reqDTO, new DialogUtil.DialogImpl() {
                @Override
                public void onRight() {
                    super.onRight();
                    switch (LanguageUtils.getUserLanguage()) {
                        case "zh":
                            tvActivityTitle.setText(reqDTO.getActivityTitleZh());
                            break;
                        case "km":
                            tvActivityTitle.setText(reqDTO.getActivityTitleKm());
                            break;
                        case "en":
                            tvActivityTitle.setText(reqDTO.getActivityTitle());
                            break;
                        default:
                            break;
                    }
                    checkNextStepBtn();
                }
            });
            addActivityTitleDialog.show(getSupportFragmentManager(), "AddActivityTitleDialog");
        } else if (view.getId() == R.id.tv_activity_menu) {
            // With "1" the same dialog serves the menu name, and the callback shows the localized
            // menu name.
            AddActivityTitleDialog addActivityTitleDialog = new AddActivityTitleDialog("1", reqDTO, new DialogUtil.DialogImpl() {
                @Override
                public void onRight() {
                    super.onRight();
                    switch (LanguageUtils.getUserLanguage()) {
                        case "zh":
                            tvActivityMenu.setText(reqDTO.getMenuNameZh());
                            break;
                        case "km":
                            tvActivityMenu.setText(reqDTO.getMenuNameKm());
                            break;
                        case "en":
                            tvActivityMenu.setText(reqDTO.getMenuName());
                            break;
                        default:
                            break;
                    }
                    // Menu type becomes 1 once an English menu name exists, otherwise 0, whatever
                    // language is displayed.
                    reqDTO.setMenuType(!TextUtils.isEmpty(reqDTO.getMenuName()) ? 1 : 0);
                }
            });
            addActivityTitleDialog.show(getSupportFragmentManager(), "AddActivityTitleDialog");
        } else if (view.getId() == R.id.tv_next_step) {
            // Switches to the product step. The form is not rechecked here; the button's enabled
            // state from checkNextStepBtn decides whether this can run.
            clHeader.setSelected(true);
            viewBaseInfo.setVisibility(View.GONE);
            viewSelectProduct.setVisibility(View.VISIBLE);
            tvNextStep.setVisibility(View.GONE);
            tvLastStep.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_last_step) {
            // Back to base info; the selection and the loaded goods are kept.
            clHeader.setSelected(false);
            viewBaseInfo.setVisibility(View.VISIBLE);
            viewSelectProduct.setVisibility(View.GONE);
            tvNextStep.setVisibility(View.VISIBLE);
            tvLastStep.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_promotion_limit) {
            PromotionLimitDialog promotionLimitDialog = new PromotionLimitDialog(mContext, reqDTO);
            promotionLimitDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Lists the allowed promotion types, each followed by the separator "、"; an
                    // empty list is shown as unlimited.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (reqDTO.isUseVoucherCoupon()) {
                        stringBuffer.append(getString(R.string.platform_voucher));
                        stringBuffer.append("、");
                    }
                    if (reqDTO.isUseStoreVoucherCoupon()) {
                        stringBuffer.append(getString(R.string.store_voucher));
                        stringBuffer.append("、");
                    }

                    if (reqDTO.isUseShippingCoupon()) {
                        stringBuffer.append(getString(R.string.promotion_shipping_coupon));
                        stringBuffer.append("、");
                    }
                    if (reqDTO.isUsePromoCode()) {
                        stringBuffer.append(getString(R.string.promo_code));
                        stringBuffer.append("、");
                    }
                    if (reqDTO.isUseDeliveryFeeReduce()) {
                        stringBuffer.append(getString(R.string.discount_shipping_fee));
                        stringBuffer.append("、");
                    }

                    if (stringBuffer.length() > 0) {
                        // Drops the trailing separator, so "A、B、" becomes "A、B".
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                        tvPromotionLimit.setText(stringBuffer.toString());
                    } else {
                        tvPromotionLimit.setText(getString(R.string.unlimted));
                    }
                }
            });
            promotionLimitDialog.showPopupWindow();
        } else if (view.getId() == R.id.tv_purchase_limit) {
            PurchaseLimitedDialog purchaseLimitedDialog = new PurchaseLimitedDialog(reqDTO, new DialogUtil.DialogImpl() {
                @Override
                public void onRight() {
                    super.onRight();
                    // Each limit type code selects a label followed by the limit value; "10" shows
                    // unlimited, and any other code leaves the text as it is.
                    switch (reqDTO.getLimitType()) {
                        case "11":
                            tvPurchaseLimit.setText(getString(R.string.purchase_limit3) + reqDTO.getLimitValue());
                            break;
                        case "14":
                            tvPurchaseLimit.setText(getString(R.string.purchase_limit4) + reqDTO.getLimitValue());
                            break;
                        case "15":
                            tvPurchaseLimit.setText(getString(R.string.purchase_limit1) + reqDTO.getLimitValue());
                            break;
                        case "16":
                            tvPurchaseLimit.setText(getString(R.string.purchase_limit2) + reqDTO.getLimitValue());
                            break;
                        case "10":
                            tvPurchaseLimit.setText(getString(R.string.unlimted));
                            break;
                        default:
                            break;
                    }
                }
            });
            purchaseLimitedDialog.show(getSupportFragmentManager(), "PurchaseLimitedDialog");
        } else if (view.getId() == R.id.tv_discount_model) {
            DiscountModelDialog discountModelDialog = new DiscountModelDialog(reqDTO, new DialogUtil.DialogImpl() {
                @Override
                public void onRight() {
                    super.onRight();
                    // Modes other than "10" and "20" leave the label unchanged, but the adapter
                    // still receives the mode and value.
                    if ("10".equals(reqDTO.getDiscountMode())) {
                        tvDiscountModel.setText(getString(R.string.discount));
                    } else if ("20".equals(reqDTO.getDiscountMode())) {
                        tvDiscountModel.setText(getString(R.string.price_off));
                    }
                    goodsAdapter.setDiscountModel(reqDTO.getDiscountMode(), reqDTO.getDiscountValue());
                    checkNextStepBtn();
                }
            });
            discountModelDialog.show(getSupportFragmentManager(), "DiscountModelDialog");
        } else if (view.getId() == R.id.tv_commit) {
            // Every selected product gets the same discount value and an estimated sales value of
            // "100". Elements of the select list are the String product ids.
            loadingDialog = DialogUtil.createLoadingDialog(mContext);
            List<CreateProductPromotionReqDTO.PromotionProduct> products = new ArrayList<>();
            for (int i = 0; i < goodsAdapter.getSelectList().size(); i++) {
                CreateProductPromotionReqDTO.PromotionProduct promotionProduct = new CreateProductPromotionReqDTO.PromotionProduct();
                promotionProduct.setProductId(goodsAdapter.getSelectList().get(i));
                promotionProduct.setDiscountSetting(reqDTO.getDiscountValue());
                promotionProduct.setEstimatedSales("100");
                products.add(promotionProduct);
            }
            // Replaces any products set by an earlier commit attempt, so a retry sends the current
            // selection.
            reqDTO.setProducts(products);
            DataLoader.getInstance().createPromotion(StoreInfoModel.getmInstance().getStoreNo(), reqDTO)
                    .subscribe(new CustomSubscriber<String>(new CustomSubscriber.Listener<String>() {
                        @Override
                        public void onSuccess(BaseResponse<String> stringBaseResponse) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Tells the market list, through the event bus, to reload before this
                            // screen closes.
                            EventBus.getDefault().post(MarketManageFragment.REFRESH_ACTIVITY_LIST);
                            onBackPressed();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            super.onError(errorMessage);
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showCenterToast(errorMessage);
                        }
                    }));
        }
    }

    /**
     * Recomputes the next-step button from reqDTO. It needs all three language titles, non-zero
     * start and end times, at least one weekday, a minimum order amount above zero and a discount
     * mode.
     */
    private void checkNextStepBtn() {
        boolean enable = true;
        if (TextUtils.isEmpty(reqDTO.getActivityTitle()) || TextUtils.isEmpty(reqDTO.getActivityTitleZh()) || TextUtils.isEmpty(reqDTO.getActivityTitleKm())) {
            enable = false;
        }

        if (reqDTO.getActivityStartTime() == 0 || reqDTO.getActivityEndTime() == 0) {
            enable = false;
        }
        if (reqDTO.getWeekdays() == null || reqDTO.getWeekdays().isEmpty()) {
            enable = false;
        }
        // The emptiness check short-circuits, so parsing runs only on a non-empty amount; "0.00"
        // still disables the button.
        if (TextUtils.isEmpty(reqDTO.getMinOrderAmount()) || Double.parseDouble(reqDTO.getMinOrderAmount()) <= 0) {
            enable = false;
        }
        if (TextUtils.isEmpty(reqDTO.getDiscountMode())) {
            enable = false;
        }
        tvNextStep.setEnabled(enable);
    }


    /**
     * Commit needs at least one selected product; the adapter's selection listener calls this.
     */
    private void checkCommitBtn() {
        tvCommit.setEnabled(!goodsAdapter.getSelectList().isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //勾选日期回调
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_DATE_FLAG) {
            if (data != null) {
                // Missing extras read as 0, which checkNextStepBtn treats as unset.
                long startTime = data.getLongExtra(ActivityDateAddActivity.START_DATE, 0);
                long endTime = data.getLongExtra(ActivityDateAddActivity.END_DATE, 0);

                reqDTO.setActivityStartTime(startTime);
                reqDTO.setActivityEndTime(endTime);

                // Shown as two dd/MM/yyyy dates joined by "~"; the adapter also receives the
                // range.
                tvActivityDate.setText(DateUtils.timeStamp2Date(startTime, "dd/MM/yyyy") + "~" + DateUtils.timeStamp2Date(endTime, "dd/MM/yyyy"));
                goodsAdapter.setActivityDate(startTime, endTime);
                checkNextStepBtn();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RESULT_TIME_PERIOD_FLAG) {
            if (data != null) {
                // Unchecked cast of the serialized list the time screen returns.
                List<ActivityTime> timeList = (List<ActivityTime>) data.getSerializableExtra("timeList");
                if (timeList != null) {
                    reqDTO.setActivityTimes(timeList);

                    // Each period becomes start~end, joined by "、" with the trailing separator
                    // removed; for example, two periods give "a~b、c~d".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < timeList.size(); i++) {
                        stringBuffer.append(timeList.get(i).getStartTime());
                        stringBuffer.append("~");
                        stringBuffer.append(timeList.get(i).getEndTime());
                        stringBuffer.append("、");
                    }
                    if (stringBuffer.length() > 0) {
                        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    }
                    tvActivityTime.setText(stringBuffer.toString());
                    checkNextStepBtn();
                }
            }
        }
    }
}
