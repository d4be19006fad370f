/*
 * Drives a store's goods management screen. It loads the store's menu categories, shows them as
 * tabs and pages the goods of the selected tab into a list. The user can refresh, filter, switch
 * goods on or off sale, edit goods in bulk, or reorder them by drag and save the order.
 * menuListInfo feeds initMenuList, which builds the tabs and calls refreshGoodList; that resolves
 * the tab index to a menu id and hands it to refreshGoodsListInfo for the paged request. goodList,
 * goodListParams, currentMenuId, currentPage and menIdPosition are shared by these steps and by
 * the click handlers. bottomViewSwitch moves the screen between normal, sort and batch-select
 * modes, and the isSort flag it sets decides which menu list the tab index points into.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.home.view.OrderAcceptDialog;
import com.dravato.takeout.module.order.adapter.TabNavigatorAdapter;
import com.dravato.takeout.module.store.adapter.StoreMenuAdapter;
import com.dravato.takeout.module.store.bean.BatchSortBean;
import com.dravato.takeout.module.store.bean.GoodsModelList;
import com.dravato.takeout.module.store.bean.GoodsV2Model;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.StoreCommodityFilterLayout;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品管理
 */
public class CommodityManagerActivity extends BaseActivity {
    /**
     * Posted string events that onEvent compares against: this one reloads page 1 of the current
     * tab, the next one reloads the menu list.
     */
    public static String EVENTBUS_REFRESH_GOODLIST = "EditGoodsItem";
    public static String EVENTBUS_REFRESH_MENULIST = "refreshMenuList";
    /**
     * Mode codes accepted by bottomViewSwitch: enter sort mode, enter batch-select mode, and
     * return to normal mode.
     */
    private static final int BOTTOM_SORT = 1;
    private static final int BOTTOM_MORE = 2;
    private static final int BOTTOM_CANCEL = 3;
    //不再提醒
    private static final String NO_REMINDER = "no_reminder";
    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.rcv_goods_list)
    SwipeRecyclerView rcvGoodsList;
    /**
     * Menus from the server, with a synthetic "-1" entry inserted at index 0 on every successful
     * load; it is cleared only on success, so isEmpty here means no menu load has succeeded yet.
     * tmpMenuList holds the subset that isStoreClassifyCanSort accepts and backs the tabs in sort
     * mode.
     */
    private List<MenuModel> menuList = new ArrayList<>();
    //可排序的菜单列表
    private List<MenuModel> tmpMenuList = new ArrayList<>();
    @BindView(R.id.magic_indicator_menu)
    MagicIndicator magicIndicatorMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.txt_sort_hine)
    TextView tvSortHint;
    @BindView(R.id.tv_long_drag_hint)
    AppCompatTextView tvLongDragHint;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.title)
    View titleLayout;
    @BindView(R.id.cl_edit)
    View clEdit;
    @BindView(R.id.cl_publish)
    View clPublish;
    @BindView(R.id.tv_has_select_count)
    AppCompatTextView tvHasSelectCount;
    @BindView(R.id.igv_select_all)
    ImageView igvSelectAll;

    private TabNavigatorAdapter tabNavigatorAdapter;

    /**
     * Mirrors the select-all checkbox; cl_select toggles it, and setSelectCount recomputes it from
     * the selected count.
     */
    private boolean mSelectAll = false;

    /**
     * Index of the selected tab: it points into tmpMenuList while isSort is true and into menuList
     * otherwise, and initMenuList resets it whenever the tab set is rebuilt.
     */
    private int menIdPosition;
    private CommonNavigator commonNavigator;
    /**
     * Page number sent as pageNum; load-more pre-increments it, and a tab change forces it back to
     * 1.
     */
    private int currentPage = 1;
    private StoreMenuAdapter goodsAdapter;
    /**
     * Rows shown by goodsAdapter; each change to this list here is followed by an adapter notify
     * call.
     */
    private List<GoodsV2Model> goodList = new ArrayList<>();
    /**
     * Per menu id, the goods from the most recent non-empty reply for that menu, shown at once
     * when switching tabs while the new request runs. Each put replaces the value, so after pages
     * 1 and 2 of a menu have loaded it holds only page 2's items.
     */
    private HashMap<String, List<GoodsV2Model>> goodsCacheByMenuId = new HashMap<>();
    /**
     * Filter popup, built on the first tap of iv_filter and reused afterwards, so its filter
     * layout is created only once.
     */
    private PopupWindow popupWindow;
    /**
     * Menu id of the last goods request; used to detect tab changes and to ignore replies for a
     * tab that is no longer shown.
     */
    private String currentMenuId;
    /**
     * Query map reused across requests: paging keys, menuId and whatever the filter popup merged
     * in stay in it until they are overwritten or removed.
     */
    private HashMap<String, Object> goodListParams = new HashMap<>();
    private boolean isSort;
    /**
     * Set when the order changes by drag or pin-to-top, cleared when page 1 is requested, and read
     * on leaving sort mode to decide whether to reload.
     */
    private boolean isChangedSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_manager);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives posts for as long as
        // the screen exists.
        EventBus.getDefault().register(this);
        initView();
        // Starts the menu load; goods are requested only after the menus arrive, through
        // initMenuList.
        menuListInfo();
    }

    private void initView() {
        // In normal mode back finishes the screen; bottomViewSwitch replaces this listener in sort
        // and batch modes.
        navigation_back_btn.setOnClickListener(v -> finish());
        navigation_tv_title.setText(getString(R.string.commodity_manager));

        // The right text reads "save" and stays hidden until sort mode shows it; in SORT type a
        // tap submits the order, and in any other type it returns to normal mode.
        navigation_right_txt.setText(R.string.save_title);
        navigation_right_txt.setVisibility(View.GONE);
        navigation_right_txt.setOnClickListener(v -> {
            if (goodsAdapter.getType().equals(StoreMenuAdapter.TYPE.SORT)) {
                //排序列表保存
                sortItemsList();
            } else {
                bottomViewSwitch(BOTTOM_CANCEL);
            }
        });
        navigation_right_btn.setVisibility(View.VISIBLE);
        UiUtil.setImageWithColor(this, navigation_right_btn, R.drawable.ic_search, R.color.black_color_first_level);
        navigation_right_btn.setOnClickListener(v -> StoreCommoditySearchActivity.startActivity(this));
        //处理长按提示
        String commodityLongDragHint = getResources().getString(R.string.commodity_long_drag_hint);
        StringDesignUtil.LanguageString hintLocal = new StringDesignUtil.LanguageString(commodityLongDragHint, commodityLongDragHint, commodityLongDragHint);
        StringDesignUtil.LanguageString hideHint = new StringDesignUtil.LanguageString("不再提醒", "hide",
                "\u1782\u17d2\u1798\u17b6\u1793\u1780\u17b6\u179a\u179a\u17c6\u179b\u17b9\u1780");
        StringDesignUtil.setClickableSpan(tvLongDragHint, hintLocal, hideHint, Color.parseColor("#F4824E"), () -> {
            //不再显示长按提示
            SpUtil.getInstance().putBool(NO_REMINDER, true);
            tvLongDragHint.setVisibility(View.GONE);
        });
        //商品列表
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvGoodsList.setLayoutManager(manager);
        rcvGoodsList.setHasFixedSize(true);
        rcvGoodsList.addItemDecoration(new SpacesItemDecoration(DpPxUtil.dip2px(this, 8f), 1));
        goodsAdapter = new StoreMenuAdapter(goodList);
        rcvGoodsList.setAdapter(goodsAdapter);
        setListEmptyViewBg(goodsAdapter, R.color.white);
        //刷新
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // With no menus loaded there is no tab to query, so the pull gesture is ended at once
            // instead of being left spinning.
            if (menuList.isEmpty()) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            refreshGoodList(1);
        });
        smartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            if (menuList.isEmpty()) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // Pre-increment: when currentPage is 1 the request asks for page 2, and
            // refreshGoodList stores that same value back.
            refreshGoodList(++currentPage);
        });

        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_on_off_sale://上下架
                    GoodsV2Model goods = goodList.get(position);
                    // The on/off-sale button is ignored while the list is in sort mode.
                    if (goodsAdapter.getType() == StoreMenuAdapter.TYPE.SORT) {
                        return;
                    }
                    OrderAcceptDialog dialog = new OrderAcceptDialog();
                    dialog.setLeftTitle(getString(R.string.public_cancle));
                    dialog.setRightTitle(getString(R.string.public_confirm));
                    // The goods count as on sale when their statusEnums array contains
                    // STATUSENUMS_ON_SALE; a null array counts as off sale. The result only picks
                    // the dialog wording, because confirming always calls downItem.
                    boolean onSale = false;
                    if (goods.getStatusEnums() != null) {
                        String[] statusEnums = goods.getStatusEnums();
                        for (String str : statusEnums) {
                            if (str.equals(GoodsV2Model.STATUSENUMS_ON_SALE)) {
                                onSale = true;
                                break;
                            }
                        }
                    }
                    //判断是否已上架
                    if (onSale) {
                        //已上架，确认下架
                        dialog.setContent(getString(R.string.goods_off_sale_sure));
                    } else {
                        dialog.setContent(getString(R.string.goods_on_sale_sure));
                    }
                    dialog.show(getSupportFragmentManager(), "OrderAcceptDialog");
                    // On confirm, downItem sends the goods and then refreshes only that row;
                    // cancel does nothing.
                    dialog.setDialogListener(new DialogListener.IDialogListener() {
                        @Override
                        public void Right(String message) {
                            downItem(goods, position);
                        }

                        @Override
                        public void Left(String message) {
                        }
                    });
                    break;
                case R.id.btn_edit://编辑
                    GoodsV2Model editedGoods = goodList.get(position);
                    // Passes the full menuList, including the synthetic "-1" entry, along with the
                    // goods id.
                    StoreCommodityEditActivity.startActivity(mContext, menuList, editedGoods.getId());
                    break;
                case R.id.igv_select: //多选
                    // The adapter tracks the selection itself; here only the count label and
                    // select-all icon are brought in line with it.
                    setSelectCount(goodsAdapter.getSelectList().size());
                    break;
                case R.id.btn_property://查看属性
                    CommodityPropertyActivity.startActivity(this, goodList.get(position).getId());
                    break;
                case R.id.iv_sort_top:
                    if (goodsAdapter.getType() == StoreMenuAdapter.TYPE.SORT) {
                        //排序置顶 除了第一个都置顶
                        if (position != 0) {
                            sortClassifyTop(position);
                        }
                        rcvGoodsList.scrollToPosition(0);
                        goodsAdapter.notifyDataSetChangedStore();
                    }
                    break;
                default:
                    break;
            }
        });
        rcvGoodsList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                //目标位置超出商品列表时不交换
                if (targetHolder.getAdapterPosition() >= goodList.size()) {
                    return true;
                }
                // Marks the order as changed, so leaving sort mode reloads page 1.
                isChangedSort = true;
                sortGoodesList(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // A swipe-dismiss removes the row locally only; no request is sent.
                int position = srcHolder.getAdapterPosition();
                goodList.remove(position);
                goodsAdapter.notifyItemRemoved(position);
            }
        });
        rcvGoodsList.setOnItemStateChangedListener((holder, actionState) -> {
            // During a drag, pull-to-refresh and load-more are turned off so no reload can rewrite
            // goodList mid-move. On idle they are turned back on and the whole list is redrawn to
            // show the final positions.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                //拖拽时禁止刷新和加载
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(false);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                goodsAdapter.notifyDataSetChangedStore();
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });
    }

    //菜单列表
    private void menuListInfo() {
        StoreInfoModel model = StoreInfoModel.getmInstance();
        DataLoader.getInstance().menuList(model.getStoreNo())
                .subscribe(new CustomSubscriber<List<MenuModel>>(mDisposables, new CustomSubscriber.Listener<List<MenuModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MenuModel>> objectBaseResponse) {
                        // Cleared only on success, so a failed reload keeps the menus shown
                        // before.
                        menuList.clear();
                        if (objectBaseResponse != null) {
                            menuList.addAll(objectBaseResponse.getData());
                        }
                        //添加全部分类
                        MenuModel menuModel = new MenuModel();
                        menuModel.setId("-1");
                        menuModel.setName(getString(R.string.all));
                        menuModel.setNameKm(getString(R.string.all));
                        menuModel.setNameZh(getString(R.string.all));
                        menuList.add(0, menuModel);
                        // The tabs are built from the full list before tmpMenuList is rebuilt
                        // below.
                        initMenuList(menuList);

                        //支持排序的菜单列表
                        tmpMenuList.clear();
                        // The "-1" entry is always rejected here, so tmpMenuList never contains
                        // the All tab.
                        for (int i = 0; i < menuList.size(); i++) {
                            if (isStoreClassifyCanSort(menuList.get(i).getId())) {
                                tmpMenuList.add(menuList.get(i));
                            }
                        }

                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showCenterToast(mContext, message);
                    }
                }));
    }

    //是否是可排序菜单
    public static boolean isStoreClassifyCanSort(String id) {
        // compareTo compares strings, not numbers. "5" or "12" start with a character above '0'
        // and return true without parsing. "-1" starts with '-', which sorts below '0', so it
        // falls through to the numeric checks and returns false. "0" is not above "0", is not -1
        // and is not -2147483648, so it ends as sortable.
        if (id.compareTo("0") > 0) {
            return true;
        } else if (Integer.parseInt(id) == -1) {
            // -1 全部
            return false;
        } else if (Long.parseLong(id) == -2147483648L) {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the tabs from the given list and keeps the last requested menu selected when that
     * menu is in it.
     */
    private void initMenuList(List<MenuModel> menus) {
        menIdPosition = 0;
        List<String> menuNames = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            MenuModel model = menus.get(i);
            // Example: currentMenuId "7" with menus [-1, 3, 7] gives position 2, and the sortable
            // list [3, 7] gives position 1. An id that is absent, such as "-1" in the sortable
            // list, leaves position 0 (menu 3).
            if (model.getId().equals(currentMenuId)) {
                menIdPosition = i;
            }
            menuNames.add(model.getNameLocale());
        }
        tabNavigatorAdapter = new TabNavigatorAdapter(menuNames, null, 16
                , 16, R.color.color_999999, R.color.blue_main);
        // The index refers to whichever list was passed in; the handler reloads page 1 for it and
        // moves the indicator.
        tabNavigatorAdapter.setOnTabSelectedListener(index -> {
            //回调index
            menIdPosition = index;
            refreshGoodList(1);
            magicIndicatorMenu.onPageSelected(index);
            magicIndicatorMenu.onPageScrolled(index, 0, 0);
        });
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicatorMenu.setNavigator(commonNavigator);
        //初始化刷新一次
        refreshGoodList(1);
        magicIndicatorMenu.onPageSelected(menIdPosition);
        magicIndicatorMenu.onPageScrolled(menIdPosition, 0, 0);
    }

    //刷新列表
    private void refreshGoodList(int page) {
        MenuModel menuModel;
        // Resolves menIdPosition against tmpMenuList in sort mode and against menuList otherwise;
        // if that list is empty, no request is sent.
        if (isSort) {
            if (tmpMenuList.isEmpty()) {
                return;
            }
            menuModel = tmpMenuList.get(menIdPosition);
        } else {
            if (menuList.isEmpty()) {
                return;
            }
            menuModel = menuList.get(menIdPosition);
        }
        // Stored before the call so refreshGoodsListInfo sends it as pageNum, unless a tab change
        // resets it to 1.
        currentPage = page;
        refreshGoodsListInfo(menuModel.getId());
    }

    /**
     * Builds the query for one menu, sends it, and applies the reply to goodList and the cache.
     */
    private void refreshGoodsListInfo(String menuId) {
        showLoading("");
        // On a tab change the page resets to 1 and the rows are replaced at once by the cached
        // goods for that menu, or emptied, so the old tab's goods never show under the new tab
        // while the request is pending.
        if (!menuId.equals(currentMenuId)) {
            currentPage = 1;
            if (goodsCacheByMenuId.containsKey(menuId)) {
                List<GoodsV2Model> list = goodsCacheByMenuId.get(menuId);
                goodList.clear();
                if (list != null) {
                    goodList.addAll(list);
                }
            } else {
                goodList.clear();
            }
            goodsAdapter.notifyDataSetChangedStore();
        }
        currentMenuId = menuId;
        goodListParams.put("pageNum", currentPage);
        goodListParams.put("pageSize", 20);
        // For the All tab, menuId is removed so the request is not limited to one menu and no
        // menuId from an earlier tab leaks into it.
        if (!"-1".equals(menuId)) {
            goodListParams.put("menuId", menuId);
        } else {
            goodListParams.remove("menuId");
        }
        // Drops every String parameter that is empty, such as a blank filter field, so it is not
        // sent; non-String values are kept whatever they hold.
        Iterator<Map.Entry<String, Object>> it = goodListParams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> next = it.next();
            if (next.getValue() instanceof String && TextUtils.isEmpty((String) next.getValue())) {
                it.remove();
            }
        }
        // Converts the two filter status fields to Integer for this request only; both reply paths
        // call resetParamIntToStirng to restore them.
        queryParamsStringToInt();
        if (currentPage == 1) {
            // Asking for a fresh first page treats any earlier drag or pin edits as no longer
            // pending.
            isChangedSort = false;
        }


        DataLoader.getInstance().fetchGoodsListV2(StoreInfoModel.getmInstance().getStoreNo(), goodListParams)
                .subscribe(new CustomSubscriber<GoodsModelList>(mDisposables, new CustomSubscriber.Listener<GoodsModelList>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsModelList> objectBaseResponse) {
                        dissLoading();
                        resetParamIntToStirng();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A reply for a menu the user has already left only ends the refresh
                        // animations, because a newer request has changed currentMenuId.
                        if (objectBaseResponse != null && objectBaseResponse.getData() != null && menuId.equals(currentMenuId)) {
                            GoodsModelList list = objectBaseResponse.getData();
                            // Load-more stays on only while the server reports more pages.
                            smartRefreshLayout.setEnableLoadMore(!list.isLastPage());

                            List<GoodsV2Model> goods = list.getList();
                            // Page 1 replaces the list and later pages append to it; an empty page
                            // leaves goodList and the cache as they were.
                            if (list.getPageNum() == 1) {
                                goodList.clear();
                            }
                            if (goods != null && goods.size() > 0) {
                                goodList.addAll(goods);
                                goodsCacheByMenuId.put(menuId, goods);
                            }
                            goodsAdapter.notifyDataSetChangedStore();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Same cleanup as on success; goodList keeps what it showed.
                        dissLoading();
                        resetParamIntToStirng();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ToastUtils.showCenterToast(mContext, message);
                    }
                }));
    }

    //刷新某个分类的某个商品
    private void updateGoodsListInfo(int itemPosition) {
        // Refetches with the last query map, so it asks for the menu and page requested last, and
        // swaps in the goods whose id matches the row at itemPosition. If that page lacks the id,
        // the row keeps its old data but is still redrawn.
        showLoading();
        DataLoader.getInstance().fetchGoodsListV2(StoreInfoModel.getmInstance().getStoreNo(), goodListParams)
                .subscribe(new CustomSubscriber<GoodsModelList>(mDisposables, new CustomSubscriber.Listener<GoodsModelList>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsModelList> objectBaseResponse) {
                        dissLoading();
                        if (objectBaseResponse != null && objectBaseResponse.getData() != null) {
                            GoodsModelList list = objectBaseResponse.getData();
                            List<GoodsV2Model> goods = list.getList();
                            //获取当前位置
                            GoodsV2Model oldModel = goodList.get(itemPosition);
                            if (oldModel != null) {
                                String oldId = oldModel.getId();
                                for (GoodsV2Model newModel : goods) {
                                    if (oldId.equals(newModel.getId())) {
                                        goodList.set(itemPosition, newModel);
                                        break;
                                    }
                                }
                            }
                            goodsAdapter.notifyItemChanged(itemPosition);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        dissLoading();
                        ToastUtils.showCenterToast(mContext, message);
                    }
                }));
    }

    //参数String类型转int
    private void queryParamsStringToInt() {
        // Non-empty String values of the two status keys are parsed to Integer; for example "1"
        // becomes 1. An empty value is left as it is; when called from refreshGoodsListInfo, the
        // removal loop there has already dropped it.
        Object stockStatus = goodListParams.get("stockStatus");
        if (stockStatus instanceof String) {
            String stockStatusStr = (String) stockStatus;
            if (!TextUtils.isEmpty(stockStatusStr)) {
                goodListParams.put("stockStatus", Integer.parseInt(stockStatusStr));
            }
        }
        Object newItemStatus = goodListParams.get("newItemStatus");
        if (newItemStatus instanceof String) {
            String str = (String) newItemStatus;
            if (!TextUtils.isEmpty(str)) {
                goodListParams.put("newItemStatus", Integer.parseInt(str));
            }
        }
    }

    //int类型转Stirng
    private void resetParamIntToStirng() {
        // Turns the Integer values back into Strings after a reply, so between requests both keys
        // hold Strings again and the next queryParamsStringToInt call starts from the same form; 1
        // becomes "1".
        Object stockStatus = goodListParams.get("stockStatus");
        if (stockStatus instanceof Integer) {
            goodListParams.put("stockStatus", stockStatus.toString());
        }
        Object newItemStatus = goodListParams.get("newItemStatus");
        if (newItemStatus instanceof Integer) {
            goodListParams.put("newItemStatus", newItemStatus.toString());
        }

    }

    //上下架某个菜品
    private void downItem(GoodsV2Model model, final int position) {
        // On success the row is refreshed through updateGoodsListInfo, using the position captured
        // when the button was tapped.
        DataLoader.getInstance().goodsDown(model)
                .subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> objectBaseResponse) {
                        updateGoodsListInfo(position);
                    }
                }));
    }

    //排序提交
    private void sortItemsList() {
        showLoading();
        // Each goods item's sort value is its current index in goodList as a string: [A, B, C] is
        // sent as A "0", B "1", C "2". Only goods on loaded pages are included.
        List<BatchSortBean> list = new ArrayList<>();
        for (int i = 0; i < goodList.size(); i++) {
            BatchSortBean bean = new BatchSortBean();
            bean.setId(goodList.get(i).getId());
            bean.setSort("" + i);
            list.add(bean);
        }
        DataLoader.getInstance().itemsListSort(list, StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> objectBaseResponse) {
                        dissLoading();
                        // Only response code "00000" leaves sort mode; any other code keeps the
                        // user in sort mode with the loading indicator dismissed.
                        if (objectBaseResponse.getRspCd().equals("00000")) {
                            bottomViewSwitch(BOTTOM_CANCEL);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        dissLoading();
                        ToastUtils.showCenterToast(mContext, message);
                    }
                }));
    }

    private void editItemsList(String editType, final List<String> editGoodList) {
        showLoading();
        String[] strings = editGoodList.toArray(new String[editGoodList.size()]);
        DataLoader.getInstance().itemsListEdit(editType, strings)
                .subscribe(new CustomSubscriber<String>(mDisposables, new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> objectBaseResponse) {
                        dissLoading();
                        // Any response code other than "00000" leaves goodList unchanged.
                        if (!objectBaseResponse.getRspCd().equals("00000")) {
                            return;
                        }
                        // Delete removes the matching rows locally. Matching against editGoodList
                        // happens before clearListSelectUI resets the selection.
                        if (editType.equals(DataLoader.ITEMSLISTEDIT_DEL)) {
                            //删除，移除UI
                            Iterator<GoodsV2Model> iterator = goodList.iterator();
                            while (iterator.hasNext()) {
                                GoodsV2Model next = iterator.next();

                                if (editGoodList.contains(next.getId())) {
                                    iterator.remove();
                                }
                            }
                            clearListSelectUI();
                            return;
                        }
                        // The other edit types patch matching rows in place instead of reloading:
                        // publish and unpublish set shelfStatus, and clear sets availableStock to
                        // "0".
                        for (GoodsV2Model model : goodList) {
                            if (editGoodList.contains(model.getId())) {
                                switch (editType) {
                                    case DataLoader.ITEMSLISTEDIT_PUBLISH://上架
                                        model.setShelfStatus(GoodsV2Model.SHELFSTATUS_PUBLISH);
                                        break;
                                    case DataLoader.ITEMSLISTEDIT_UNPUBLISH://下架
                                        model.setShelfStatus(GoodsV2Model.SHELFSTATUS_UNPUBLISH);
                                        break;
                                    case DataLoader.ITEMSLISTEDIT_CLAER://清空
                                        model.setAvailableStock(String.valueOf(0));
                                        break;
                                }
                            }
                        }
                        clearListSelectUI();
                    }

                    @Override
                    public void onError(String message) {
                        dissLoading();
                        ToastUtils.showCenterToast(mContext, message);
                    }
                }));
    }

    /**
     * Resets the select-all flag and icon, the adapter's selection and the count label to zero.
     */
    private void clearListSelectUI() {
        mSelectAll = false;
        igvSelectAll.setImageResource(R.mipmap.ic_un_select);
        goodsAdapter.clearSelect();
        setSelectCount(0);
    }

    //销量排序
    private void sortSalesGoodesList() {
        // Sorts goodList by soldSum, largest first, and goods without sales statistics count as 0;
        // sales of 5, 12 and none become 12, 5, none. The order stays local until it is saved.
        Collections.sort(goodList, (o1, o2) -> {
            int o1Sale = 0;
            if (o1.getProductSoldStatistic() != null) {
                o1Sale = Integer.parseInt(o1.getProductSoldStatistic().getSoldSum());
            }
            int o2Sale = 0;
            if (o2.getProductSoldStatistic() != null) {
                o2Sale = Integer.parseInt(o2.getProductSoldStatistic().getSoldSum());
            }
            if (o2Sale > o1Sale) {
                return 1;
            }
            if (o2Sale < o1Sale) {
                return -1;
            }
            return 0;
        });
        goodsAdapter.notifyDataSetChangedStore();
    }

    //拖拽排序交换位置
    private void sortGoodesList(int fromPosition, int toPosition) {
        // Remove-then-insert moves one row: [A, B, C] from 0 to 2 first gives [B, C], then [B, C,
        // A].
        goodList.add(toPosition, goodList.remove(fromPosition));
        goodsAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    //排序置顶
    private void sortClassifyTop(int position) {
        // Inserts the row at index 0, then walks the rest and removes every entry with the same
        // id. For example, [A, B, C] with position 2 becomes [C, A, B, C], then [C, A, B].
        GoodsV2Model model = goodList.get(position);
        goodList.add(0, model);
        Iterator<GoodsV2Model> iterator = goodList.iterator();
        iterator.next();
        while (iterator.hasNext()) {
            GoodsV2Model next = iterator.next();
            if (model.getId().equals(next.getId())) {
                iterator.remove();
            }
        }
        isChangedSort = true;
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * One handler for the bound bottom-bar, filter and hint views, dispatched by view id.
     */
    @OnClick({R.id.txt_sort, R.id.txt_sort_hine, R.id.txt_menu_manage, R.id.txt_add, R.id.txt_more, R.id.iv_filter, R.id.txt_unpublish,
            R.id.txt_publish, R.id.txt_delete, R.id.txt_clear, R.id.cl_select})
    public void onClick(View view) {
        switch (view.getId()) {
            // After confirmation the loaded goods are reordered by sales; the new order is sent
            // only if the user saves.
            case R.id.txt_sort_hine:
                //排序列表判断销量
                DialogUtil.showDialog(mContext, getResources().getString(R.string.commdity_sort_sales),
                        null, getResources().getString(R.string.dialog_cancel),
                        getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                sortSalesGoodesList();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.iv_filter:
                // Filter results are merged into goodListParams with putAll, which overwrites keys
                // of the same name and keeps the rest; the current tab then reloads from page 1.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(mContext, null, R.style.MyDialogStyle);
                    StoreCommodityFilterLayout filterLayout = new StoreCommodityFilterLayout(mContext);
                    filterLayout.setPopupWindow(popupWindow);
                    filterLayout.setOnCommodityFilterListener(params -> {
                        ivFilter.setImageResource(R.mipmap.ic_filter);
                        goodListParams.putAll(params);
                        refreshGoodList(1);
                    });
                    popupWindow.setContentView(filterLayout);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                }
                PopupWindowCompat.showAsDropDown(popupWindow, titleLayout, 0, 0, Gravity.LEFT);
                break;
            case R.id.txt_sort://排序
                // Sort mode needs loaded menus and at least one sortable menu, because its tabs
                // come from tmpMenuList.
                if (menuList.isEmpty() || tmpMenuList.isEmpty()) {
                    return;
                }
                bottomViewSwitch(BOTTOM_SORT);
                break;
            case R.id.txt_more://更多
                bottomViewSwitch(BOTTOM_MORE);
                break;
            case R.id.txt_add://添加商品
                //如果菜单为空，提示
                if (menuList.isEmpty()) {
                    // With no menus loaded, a notice with one button is shown; otherwise the
                    // editor opens with a null goods id.
                    DialogUtil.showDialog(mContext, getString(R.string.commodity_add_classify_empty), null, null, getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                        @Override
                        public void onRight() {
                            super.onRight();
                        }

                        @Override
                        public void onLeft() {
                            super.onLeft();
                        }
                    });
                } else {
                    StoreCommodityEditActivity.startActivity(mContext, menuList, null);
                }
                break;
            case R.id.txt_unpublish://下架
                // Each batch action needs at least one selected row, and its confirmation text
                // gets the selected count.
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.unpulish_these_items), goodsAdapter.getSelectList().size() + ""),
                        null, mContext.getResources().getString(R.string.dialog_cancel), mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                // Only selected goods that are on shelf are sent, meaning
                                // shelfStatus equals SHELFSTATUS_PUBLISH or statusEnums has an
                                // on-sale entry. With two selected and one of them off shelf, only
                                // the other id is sent; if none qualifies, the selection is
                                // cleared and no request is made.
                                List<String> offGoodsIds = new ArrayList<>();
                                //遍历集合，找到已上架的，然后执行下架
                                for (GoodsV2Model model : goodList) {
                                    if (goodsAdapter.getSelectList().contains(model.getId())) {
                                        boolean isShelfOn = GoodsV2Model.SHELFSTATUS_PUBLISH.equals(model.getShelfStatus());
                                        if (model.getStatusEnums() != null) {
                                            List<String> strings = Arrays.asList(model.getStatusEnums());
                                            if (strings.contains(GoodsV2Model.STATUSENUMS_ON_SALE)) {
                                                isShelfOn = true;
                                            }
                                        }
                                        if (isShelfOn) {
                                            offGoodsIds.add(model.getId());
                                        }
                                    }
                                }
                                if (offGoodsIds.isEmpty()) {
                                    clearListSelectUI();
                                    return;
                                }
                                editItemsList(DataLoader.ITEMSLISTEDIT_UNPUBLISH, offGoodsIds);
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });

                break;
            // Clear, delete and publish send every selected id, unlike unpublish, which filters
            // first.
            case R.id.txt_clear:
                //清空
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.clear_these_items), goodsAdapter.getSelectList().size() + ""),
                        null, mContext.getResources().getString(R.string.dialog_cancel), mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                //清空
                                editItemsList(DataLoader.ITEMSLISTEDIT_CLAER, goodsAdapter.getSelectList());
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });

                break;
            case R.id.txt_delete:
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.delete_these_items), goodsAdapter.getSelectList().size() + ""),
                        null, mContext.getResources().getString(R.string.dialog_cancel), mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                //删除
                                editItemsList(DataLoader.ITEMSLISTEDIT_DEL, goodsAdapter.getSelectList());
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.txt_publish://上架
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.pulish_these_items), goodsAdapter.getSelectList().size() + ""),
                        null, mContext.getResources().getString(R.string.dialog_cancel), mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                //上架
                                editItemsList(DataLoader.ITEMSLISTEDIT_PUBLISH, goodsAdapter.getSelectList());
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.txt_menu_manage://菜单管理
                StoreCommodityClassifyActivity.startActivity(this, StoreCommodityClassifyActivity.TYPE_NORMAL);
                break;
            case R.id.cl_select://点击全选
                // Selecting all counts the adapter's full data; deselecting resets the count to
                // zero.
                mSelectAll = !mSelectAll;
                igvSelectAll.setImageResource(mSelectAll ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
                if (mSelectAll) {
                    goodsAdapter.selectAll();
                    setSelectCount(goodsAdapter.getData().size());
                } else {
                    goodsAdapter.clearSelect();
                    setSelectCount(0);
                }
                break;
            default:
                break;
        }
    }

    private void setSelectCount(int size) {
        // The part of the count label from its first "(" to the end is drawn in the main blue
        // color.
        String temp = String.format(getResources().getString(R.string.has_select), String.valueOf(size));
        tvHasSelectCount.setText(StringDesignUtil.getSpannableStringBuilder(temp, getResources().getColor(R.color.blue_main), temp.indexOf("("), temp.length()));
        // Select-all turns on only when at least one row is selected and the count equals
        // goodList's size: 3 of 3 turns it on, 0 of 0 leaves it off.
        mSelectAll = size > 0 && size == goodList.size();
        igvSelectAll.setImageResource(mSelectAll ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
    }

    //底部按钮切换
    private void bottomViewSwitch(int type) {
        // Each branch sets the title, back behavior, header buttons, bottom bars and adapter type
        // together, so the screen never shows controls from two modes.
        switch (type) {
            case BOTTOM_SORT:
                // In sort and batch modes back returns to normal mode instead of finishing.
                navigation_back_btn.setOnClickListener(v -> bottomViewSwitch(BOTTOM_CANCEL));
                navigation_tv_title.setText(getString(R.string.sort_manage));
                //进入排序
                rcvGoodsList.setLongPressDragEnabled(true);
                navigation_right_btn.setVisibility(View.INVISIBLE);
                navigation_right_txt.setVisibility(View.VISIBLE);
                tvSortHint.setVisibility(View.VISIBLE);
                clEdit.setVisibility(View.GONE);
                ivFilter.setVisibility(View.GONE);
                if (!SpUtil.getInstance().getBool(NO_REMINDER)) {
                    tvLongDragHint.setVisibility(View.VISIBLE);
                }
                // isSort must be true before initMenuList runs, because initMenuList calls
                // refreshGoodList, which uses isSort to pick tmpMenuList.
                isSort = true;
                //菜单切换排序菜单
                initMenuList(tmpMenuList);
                goodsAdapter.setType(StoreMenuAdapter.TYPE.SORT);
                break;
            case BOTTOM_MORE:
                // Batch mode keeps the current tabs and rows; only the adapter type and bars
                // change, and the count starts at zero.
                navigation_back_btn.setOnClickListener(v -> bottomViewSwitch(BOTTOM_CANCEL));
                //弹出批量管理
                navigation_tv_title.setText(getString(R.string.batch_manage));

                navigation_right_btn.setVisibility(View.INVISIBLE);

                navigation_right_txt.setVisibility(View.INVISIBLE);
                goodsAdapter.setType(StoreMenuAdapter.TYPE.SELECT);
                clEdit.setVisibility(View.GONE);
                clPublish.setVisibility(View.VISIBLE);
                setSelectCount(0);
                break;
            case BOTTOM_CANCEL:
                //恢复普通模式
                navigation_back_btn.setOnClickListener(v -> finish());
                navigation_tv_title.setText(getString(R.string.commodity_manager));
                rcvGoodsList.setLongPressDragEnabled(false);

                navigation_right_txt.setVisibility(View.GONE);
                navigation_right_btn.setVisibility(View.VISIBLE);

                tvSortHint.setVisibility(View.GONE);
                clPublish.setVisibility(View.GONE);
                clEdit.setVisibility(View.VISIBLE);
                ivFilter.setVisibility(View.VISIBLE);
                tvLongDragHint.setVisibility(View.GONE);
                // isSort is cleared before initMenuList(menuList) for the same reason; the
                // selected menu stays selected if it is in menuList.
                isSort = false;
                initMenuList(menuList);
                goodsAdapter.clearSelectByNormal();
                goodsAdapter.setType(StoreMenuAdapter.TYPE.NORMAL);

                // A changed order, saved or abandoned, triggers a page-1 reload so the rows match
                // the server order.
                if (isChangedSort) {
                    refreshGoodList(1);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Both checks run independently, so each known event string triggers only its own reload
        // and unknown strings are ignored.
        if (EVENTBUS_REFRESH_GOODLIST.equals(event)) {
            //刷新当前列表
            refreshGoodList(1);
        }
        if (EVENTBUS_REFRESH_MENULIST.equals(event)) {
            //刷新菜单列表
            menuListInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no further events reach this screen after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
