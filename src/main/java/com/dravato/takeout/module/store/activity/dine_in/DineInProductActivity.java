/*
 * Manages a store's dine-in goods list, split into menu tabs, in three modes switched by
 * bottomViewSwitch: normal browsing, batch selection, and drag sorting. Batch selection covers
 * publish, unpublish, clear-stock and delete. menuListInfo loads the menus, inserts an "All" entry
 * with id "-1" at the front, and rebuilds the tabs. Each tab selection goes through
 * refreshGoodList, which picks a menu by menIdPosition from menuList or, in sort mode, from
 * tmpMenuList, and then through refreshGoodsListInfo, which shows any cached goods at once and
 * requests up to 100 goods from DataLoader. goodList is the one list shared by the adapter, the
 * drag callbacks, the batch actions and the sort upload, so each of them edits it in place and
 * then notifies the adapter. Batch edits patch goodList locally after a successful response, while
 * on/off sale changes and EventBus string events reload from the server.
 */
package com.dravato.takeout.module.store.activity.dine_in;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.dravato.takeout.Util.LanguageUtils;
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
import com.dravato.takeout.module.store.activity.commodity.StoreCommodityClassifyActivity;
import com.dravato.takeout.module.store.activity.commodity.StoreCommodityEditActivity;
import com.dravato.takeout.module.store.adapter.DineInProductAdapter;
import com.dravato.takeout.module.store.adapter.DineInProductAdapter.TYPE;
import com.dravato.takeout.module.store.bean.BatchSortBean;
import com.dravato.takeout.module.store.bean.DineInGoodsModel;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.DineInProductFilterLayout;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DineInProductActivity extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rcv_goods_list)
    SwipeRecyclerView rcvGoodsList;
    @BindView(R.id.title)
    View titleLayout;
    @BindView(R.id.cl_edit)
    View clEdit;
    @BindView(R.id.cl_publish)
    View clPublish;
    @BindView(R.id.igv_select_all)
    ImageView igvSelectAll;
    @BindView(R.id.tv_has_select_count)
    AppCompatTextView tvHasSelectCount;
    @BindView(R.id.tv_long_drag_hint)
    AppCompatTextView tvLongDragHint;
    @BindView(R.id.txt_sort_hine)
    TextView tvSortHint;
    @BindView(R.id.magic_indicator_menu)
    MagicIndicator magicIndicatorMenu;
    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    /**
     * String events posted on EventBus; onEvent compares against these exact texts, so a poster
     * must send the same value.
     */
    public static String EVENTBUS_REFRESH_GOODLIST = "EditGoodsItem";
    public static String EVENTBUS_REFRESH_MENULIST = "refreshMenuList";
    private CommonNavigator commonNavigator;
    private TabNavigatorAdapter tabNavigatorAdapter;
    /**
     * Menu tabs for normal and batch modes; after each successful load the "All" entry (id "-1")
     * sits at index 0.
     */
    private List<MenuModel> menuList = new ArrayList<>();
    /**
     * Subset of menuList whose ids pass isStoreClassifyCanSort, used as the tabs in sort mode; it
     * is empty when only "All" exists, which keeps the sort button from switching modes.
     */
    private List<MenuModel> tmpMenuList = new ArrayList<>();

    /**
     * Decides whether a menu id may appear among the sort-mode tabs. A string that orders after
     * "0" in string comparison, such as "12", returns true without parsing; any other id is
     * parsed, so it must be a non-null numeric string. "-1" returns false through the first switch
     * and "-2147483648" through the second, while "0" or "-3" return true. The second switch is
     * reached only after parseInt succeeded, so the long parse sees the same int value.
     */
    public static boolean isStoreClassifyCanSort(String id) {
        if (id.compareTo("0") > 0) return true;
        switch (Integer.parseInt(id)) {
            case -1:
                return false;
        }
        switch ((int) Long.parseLong(id)) {
            case Integer.MIN_VALUE:
                return false;
        }
        return true;
    }

    /**
     * Filter popup, built on the first filter click and reused afterwards, so the same
     * DineInProductFilterLayout instance is shown each time.
     */
    private PopupWindow popupWindow;

    /**
     * Mirrors the select-all icon; setSelectCount recomputes it from the count it is given, and
     * the select-all row toggles it.
     */
    private boolean mSelectAll = false;
    /**
     * Set by drag moves and move-to-top; a page-1 request in refreshGoodsListInfo clears it again.
     */
    private boolean isChangedSort;
    /**
     * Page sent as pageNum; switching to another menu forces it back to 1.
     */
    private int currentPage = 1;
    /**
     * True while in sort mode; refreshGoodList uses it to pick tmpMenuList over menuList.
     */
    private boolean isSort;

    private DineInProductAdapter goodsAdapter;
    /**
     * Handed to the adapter constructor and only mutated in place afterwards, never reassigned.
     */
    private List<DineInGoodsModel> goodList = new ArrayList<>();
    /**
     * Last non-empty goods page received per menu id; refreshGoodsListInfo shows it at once when
     * switching to that menu, before the server answers.
     */
    private HashMap<String, List<DineInGoodsModel>> goodsCacheByMenuId = new HashMap<>();
    /**
     * Request parameters kept across calls. pageNum, pageSize and menuId are set per request, and
     * filter results are merged in with putAll, so a filter key stays until a later filter
     * overwrites it or its value becomes an empty string.
     */
    private HashMap<String, Object> goodListParams = new HashMap<>();
    /**
     * Menu whose goods goodList shows; initMenuList also uses it to keep the same tab selected
     * when the tab list is rebuilt.
     */
    private String currentMenuId;
    /**
     * Index of the selected tab in whichever list is active, menuList or tmpMenuList depending on
     * isSort.
     */
    private int menIdPosition;

    /**
     * 底部展示更多布局
     */
    private static final int BOTTOM_MORE = 2;
    /**
     * 底部展示排序布局
     */
    private static final int BOTTOM_SORT = 1;
    /**
     * 取消当前模式
     */
    private static final int BOTTOM_CANCEL = 3;
    /**
     * Preference key; once it is stored as true, the long-drag hint is no longer shown on entering
     * sort mode.
     */
    private static final String NO_REMINDER = "no_reminder";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dine_in_product);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives posts only while the
        // activity exists.
        EventBus.getDefault().register(this);
        initView();
        // Menus are loaded after initView because the success callback rebuilds the tabs and
        // refreshes goodsAdapter, both of which are set up there.
        menuListInfo();
    }

    private void initView() {
        // Default back behaviour; batch and sort modes replace this listener, and returning to
        // normal mode restores it.
        navigation_back_btn.setOnClickListener(v -> finish());
        navigation_tv_title.setText(getString(R.string.commodity_manager));
        navigation_right_txt.setText(R.string.save_title);
        navigation_right_txt.setVisibility(View.GONE);
        // In sort mode the right text saves the new order to the server; in any other mode it just
        // returns to normal mode.
        navigation_right_txt.setOnClickListener(v -> {
            if(goodsAdapter.getType().equals(DineInProductAdapter.TYPE.SORT)){
                sortItemsList();
            }else {
                bottomViewSwitch(BOTTOM_CANCEL);
            }
        });
        navigation_right_btn.setVisibility(View.VISIBLE);
        UiUtil.setImageWithColor(this,navigation_right_btn,R.drawable.ic_search,R.color.black_color_first_level);
        navigation_right_btn.setOnClickListener(v -> {
            DineInProductSearchActivity.startActivity(this);
        });
        String tipText = getResources().getString(R.string.commodity_long_drag_hint);
        SpannableStringBuilder spanString = new SpannableStringBuilder(tipText);
        // The clickable part is found by searching the hint for the phrase in the user's language.
        // For "km" the phrase is empty, so the span has zero length and no text acts as the link.
        String noReminder = "no reminder";
        switch (LanguageUtils.getUserLanguage()){
            case "zh":
                noReminder = "不再提醒";
                break;
            case "km":
                noReminder = "";
                break;
            default:
                break;
        }
        int index = tipText.indexOf(noReminder);
        // When the phrase isn't found, the span starts at 0 and still covers noReminder.length()
        // characters from the start of the hint.
        if (index < 0) index = 0;

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Persisting NO_REMINDER keeps bottomViewSwitch(BOTTOM_SORT) from showing the hint
                // again.
                SpUtil.getInstance().putBool(NO_REMINDER, true);
                tvLongDragHint.setVisibility(View.GONE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F4824E"));
                ds.setUnderlineText(true);
            }
        };
        spanString.setSpan(clickableSpan, index, index + noReminder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvLongDragHint.setText(spanString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvLongDragHint.setMovementMethod(LinkMovementMethod.getInstance());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rcvGoodsList.setLayoutManager(linearLayoutManager);
        rcvGoodsList.setHasFixedSize(true);
        rcvGoodsList.addItemDecoration(new SpacesItemDecoration(DpPxUtil.dip2px(this, 8), 1));
        goodsAdapter = new DineInProductAdapter(goodList);
        rcvGoodsList.setAdapter(goodsAdapter);

        setListEmptyViewBg(goodsAdapter, R.color.white);
        // Pull-to-refresh reloads page 1 of the selected tab. Without menus there is nothing to
        // request and no callback would stop the spinner, so it is stopped right away.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (menuList.isEmpty()) {
                smartRefreshLayout.finishRefresh();
                return;
            }
            refreshGoodList(1);
        });

        smartRefreshLayout.setEnableLoadMore(false); //关闭上划加载

        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_on_off_sale:
                    // Read before the dialog opens and captured by the confirm callback, so the
                    // item acted on is the one tapped.
                    DineInGoodsModel model = goodList.get(position);
                    if (TYPE.SORT == goodsAdapter.getType()) {
                        //排序模式下不处理上下架
                    } else {
                        OrderAcceptDialog dialog = new OrderAcceptDialog();
                        dialog.setLeftTitle(getString(R.string.public_cancle));
                        dialog.setRightTitle(getString(R.string.public_confirm));
                        // Status 1 is treated as on sale, so the dialog asks to take the item off
                        // sale; any other status asks to put it on sale.
                        if (model.getStatus() == 1) {
                            dialog.setContent(getString(R.string.goods_off_sale_sure));
                        } else {
                            dialog.setContent(getString(R.string.goods_on_sale_sure));
                        }

                        dialog.show(getSupportFragmentManager(), "OrderAcceptDialog");
                        dialog.setDialogListener(new DialogListener.IDialogListener() {
                            @Override
                            public void Left(String reason) {

                            }

                            @Override
                            public void Right(String reason) {
                                // Only the confirm button acts; cancel leaves the item unchanged.
                                downItem(model);
                            }
                        });
                    }

                    break;
                case R.id.igv_select:
                    setSelectCount(position);
                    break;
                case R.id.iv_sort_top:
                    // Move-to-top works only in sort mode. Position 0 is already first, so for it
                    // only the scroll and rebind happen.
                    if (goodsAdapter.getType() == TYPE.SORT) {
                        if (position != 0) {
                            sortClassifyTop(position);
                        }
                        rcvGoodsList.scrollToPosition(0);
                        goodsAdapter.notifyDataSetChangedStore();
                    }
                    break;
            }
        });


        rcvGoodsList.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int targetAdapterPosition = targetHolder.getAdapterPosition();
                // A target at or past the end of goodList has no data entry; returning true
                // without moving leaves the list as it is.
                if (targetAdapterPosition >= goodList.size()) {
                    return true;
                }
                // Marks the order as changed before it is applied to goodList.
                isChangedSort = true;
                sortGoodesList(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // A swipe removes the item from goodList and the adapter only; nothing is sent to
                // the server.
                int adapterPosition = srcHolder.getAdapterPosition();
                goodList.remove(adapterPosition);
                goodsAdapter.notifyItemRemoved(adapterPosition);
            }
        });

        rcvGoodsList.setOnItemStateChangedListener((viewHolder, dragState) -> {
            // Pull-to-refresh is turned off during a drag so a refresh can't replace goodList
            // while an item is being moved. It is turned on again once the item settles.
            if (dragState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // 长按状态
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(false);
            } else if (dragState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // 滑动状态
            } else if (dragState == ItemTouchHelper.ACTION_STATE_IDLE) {
                // 静止状态
                goodsAdapter.notifyDataSetChangedStore();
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        });


    }

    /**
     * Fetches the store's dine-in menus and rebuilds the tabs. On success menuList becomes the
     * server menus with "All" inserted at index 0, so after any successful load menuList is never
     * empty, even when the response is null. tmpMenuList is then rebuilt from it, leaving out ids
     * rejected by isStoreClassifyCanSort. On error a toast is shown and both lists keep their
     * previous contents.
     */
    private void menuListInfo() {
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        DataLoader.getInstance().getDineInMenuList(storeInfoModel.getStoreNo())
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<MenuModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MenuModel>> response) {
                        menuList.clear();
                        if (response != null) {
                            menuList.addAll(response.getData());
                        }
                        //add all;
                        MenuModel all = new MenuModel();
                        all.setId("-1");
                        all.setName(getString(R.string.all));
                        all.setNameKm(getString(R.string.all));
                        all.setNameZh(getString(R.string.all));
                        menuList.add(0, all);
                        initMenuList(menuList);


                        tmpMenuList.clear();
                        for (int i = 0; i < menuList.size(); i++) {
                            if (isStoreClassifyCanSort(menuList.get(i).getId())) {
                                tmpMenuList.add(menuList.get(i));
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showCenterToast(mContext, msg);

                    }
                }));
    }

    /**
     * Rebuilds the tab bar for menus and loads page 1 of the selected tab. menIdPosition is reset
     * to 0 and then set to the index of currentMenuId if it is present, so the selected menu
     * survives a switch between lists. With menuList [All, A, B] and A selected, index 1 becomes
     * index 0 in tmpMenuList [A, B]. When "All" was selected there is no match in tmpMenuList, and
     * the first sortable menu is chosen.
     */
    private void initMenuList(List<MenuModel> menus) {
        menIdPosition = 0;
        List<String> tittles = new ArrayList<>();

        for (int i = 0; i < menus.size(); i++) {
            MenuModel menuModel = menus.get(i);
            if (menuModel.getId().equals(currentMenuId)) {
                menIdPosition = i;
            }
            // Tab titles follow menus order, so a tab index is also an index into menus.
            tittles.add(menuModel.getNameLocale());

        }
        tabNavigatorAdapter = new TabNavigatorAdapter(tittles, null, 16, 16, R.color.color_999999, R.color.blue_main);
        // No ViewPager drives the indicator here, so a tapped tab is highlighted by calling
        // onPageSelected and onPageScrolled by hand.
        tabNavigatorAdapter.setOnTabSelectedListener(index -> {
            menIdPosition = index;
            refreshGoodList(1);
            magicIndicatorMenu.onPageSelected(index);
            magicIndicatorMenu.onPageScrolled(index, 0f, 0);
        });
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(tabNavigatorAdapter);
        magicIndicatorMenu.setNavigator(commonNavigator);

        // Loads goods for menIdPosition, then highlights that tab the same way the tab listener
        // does.
        refreshGoodList(1);
        magicIndicatorMenu.onPageSelected(menIdPosition);
        magicIndicatorMenu.onPageScrolled(menIdPosition, 0f, 0);

    }

    //菜单切换
    private void refreshGoodList(int pageNum) {
        // pageNum is stored in currentPage only after a menu is found; with an empty list the call
        // returns and nothing is requested. All callers here pass 1.
        if (isSort) {
            if (tmpMenuList.isEmpty()) {
                return;
            }
            MenuModel menuModel = tmpMenuList.get(menIdPosition);
            currentPage = pageNum;
            refreshGoodsListInfo(menuModel.getId());
            return;
        }

        if (menuList.isEmpty()) return;
        MenuModel menuModel = menuList.get(menIdPosition);
        currentPage = pageNum;
        refreshGoodsListInfo(menuModel.getId());
    }

    /**
     * Requests goods for menuId and writes them into goodList. Switching to a different menu first
     * swaps goodList to that menu's cached goods, or empties it, and resets the page to 1, so the
     * tab shows something before the response arrives. The callback drops any response whose
     * menuId is no longer currentMenuId, which discards late answers after a quick tab change.
     */
    private void refreshGoodsListInfo(String menuId) {
        if (!menuId.equals(currentMenuId)) {
            currentPage = 1;
            if (goodsCacheByMenuId.containsKey(menuId)) {
                List<DineInGoodsModel> goods = goodsCacheByMenuId.get(menuId);
                goodList.clear();
                if (goods != null) {
                    goodList.addAll(goods);
                }
            } else {
                goodList.clear();
            }
            goodsAdapter.notifyDataSetChangedStore();
        }

        // Set before the request so the callback's check compares against the newest selection.
        currentMenuId = menuId;

        goodListParams.put("pageNum", currentPage);
        // Each request asks for up to 100 goods. Load-more is turned off and every caller asks for
        // page 1, so only this first page is shown.
        goodListParams.put("pageSize", 100);
        // The "All" tab sends no menuId. Removing the key matters because the same map is reused
        // after a specific menu was requested.
        if (!"-1".equals(menuId)) {
            goodListParams.put("menuId", menuId);
        } else {
            goodListParams.remove("menuId");
        }

        // Drops filter values that are empty strings so a cleared filter option is not sent;
        // stockStatus "" is removed, while stockStatus "1" stays.
        Iterator<Map.Entry<String, Object>> iterator = goodListParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            if (next.getValue() instanceof String && TextUtils.isEmpty((String) next.getValue())) {
                iterator.remove();
            }
        }

        //将参数数据中的参数转换一下
        queryParamsStringToInt();
        // A fresh first page clears the unsaved-order flag, since goodList will be replaced by the
        // server's order.
        if (currentPage == 1) {
            isChangedSort = false;
        }
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();

        DataLoader.getInstance().getDineInGoodList(storeInfoModel.getStoreNo(), goodListParams)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<DineInGoodsModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<DineInGoodsModel>> response) {
                        // Converted back on both outcomes, so the map again holds strings before
                        // the next request or filter merge.
                        resetParamIntToStirng();

                        // Both spinners are stopped even when the response turns out to be stale.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // A response for a menu that is no longer selected is dropped here, after
                        // the spinners stop.
                        if (!menuId.equals(currentMenuId)) {
                            return;
                        }
                        if (response != null && response.getData() != null) {
                            List<DineInGoodsModel> goods = response.getData();
                            // Page 1 replaces the list. A null response or null data leaves
                            // goodList as it was.
                            if (currentPage == 1) {
                                goodList.clear();
                            }
                            // Only a non-empty page is cached, and it replaces any earlier entry
                            // for the menu. An empty page clears goodList but leaves the earlier
                            // cache entry untouched.
                            if (goods != null && goods.size() > 0) {
                                goodList.addAll(goods);
                                goodsCacheByMenuId.put(menuId, goods);
                            }
                            goodsAdapter.notifyDataSetChangedStore();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        resetParamIntToStirng();

                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ToastUtils.showCenterToast(mContext, msg);
                    }
                }));
    }

    /**
     * Converts the stockStatus and newItemStatus filter values from strings to Integer just before
     * a request, so "1" becomes 1. A non-empty value must be numeric, because Integer.parseInt
     * throws otherwise; values of any other type are left alone.
     */
    private void queryParamsStringToInt() {
        if (goodListParams.get("stockStatus") instanceof String) {
            String stockStatus = (String) goodListParams.get("stockStatus");
            if (!TextUtils.isEmpty(stockStatus)) {
                goodListParams.put("stockStatus", Integer.parseInt(stockStatus));
            }
        }

        if (goodListParams.get("newItemStatus") instanceof String) {
            String newItemStatus = (String) goodListParams.get("newItemStatus");
            if (!TextUtils.isEmpty(newItemStatus)) {
                goodListParams.put("newItemStatus", Integer.parseInt(newItemStatus));
            }
        }
    }

    /**
     * Reverses queryParamsStringToInt after each response, turning 1 back into "1". This keeps the
     * map's values as strings between requests, so the empty-string removal and the next
     * conversion both work on the same type.
     */
    private void resetParamIntToStirng() {
        if (goodListParams.get("stockStatus") instanceof Integer) {
            Object stockStatus = goodListParams.get("stockStatus");
            goodListParams.put("stockStatus", stockStatus.toString());
        }

        if (goodListParams.get("newItemStatus") instanceof Integer) {
            Object newItemStatus = goodListParams.get("newItemStatus");
            goodListParams.put("newItemStatus", newItemStatus.toString());
        }
    }


    /**
     * Sends "11" for an item with status 1 and "10" otherwise; editItemsList maps "11" to status 2
     * and "10" to status 1. On success, the current menuList tab is reloaded from the server.
     * Errors are shown as a toast.
     */
    private void downItem(DineInGoodsModel model) {

        DataLoader.getInstance()
                .dineInGoodsDown(StoreInfoModel.getmInstance().getStoreNo(), model.getId(), model.getStatus() == 1 ? "11" : "10")
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        // menuList is used even in sort mode. The on/off toggle is ignored while
                        // the adapter is in SORT, and outside sort mode the tabs come from
                        // menuList.
                        MenuModel menuModel = menuList.get(menIdPosition);
                        // Called with the current menu id, so goodList is not swapped from the
                        // cache and currentPage keeps its value.
                        refreshGoodsListInfo(menuModel.getId());
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showCenterToast(mContext, msg);
                    }
                }));
    }

    /**
     * Uploads the current order of goodList as the sort values of its items. Each id is paired
     * with its index as a string, so [a, b, c] sends a as "0", b as "1" and c as "2". Only the
     * goods loaded for the selected tab are included. The screen returns to normal mode only when
     * rspCd is "00000"; on any other code, or on an error, it stays in sort mode after the loading
     * view is dismissed.
     */
    private void sortItemsList() {
        showLoading();
        List<BatchSortBean> sortBeans = new ArrayList<>();
        for (int i = 0; i < goodList.size(); i++) {
            BatchSortBean batchSortBean = new BatchSortBean();
            batchSortBean.setId(goodList.get(i).getId());
            batchSortBean.setSort(i + "");
            sortBeans.add(batchSortBean);
        }
        DataLoader.getInstance().dineInItemsListSort(sortBeans, StoreInfoModel.getmInstance().getStoreNo())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        dissLoading();
                        if (stringBaseResponse.getRspCd().equals("00000")) {
                            bottomViewSwitch(BOTTOM_CANCEL);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        dissLoading();
                        ToastUtils.showCenterToast(mContext, msg);
                    }
                }));
    }

    /**
     * Sends one batch action of editType for the given ids and patches goodList locally instead of
     * reloading. Nothing changes unless rspCd is "00000". Delete removes the matching goods,
     * unpublish sets status 2, publish sets status 1, and clear sets available stock to 0. Ids
     * that are not in goodList are skipped locally. On success the selection is cleared
     * afterwards; on failure it is kept.
     */
    private void editItemsList(final String editType, final List<String> editGoodList) {
        showLoading();
        String[] goodIds = editGoodList.toArray(new String[editGoodList.size()]);
        DataLoader.getInstance().itemsListEdit(editType, goodIds)
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        dissLoading();
                        if (!stringBaseResponse.getRspCd().equals("00000")) {
                            return;
                        }
                        if (editType.equals(DataLoader.ITEMSLISTEDIT_DEL)) {//删除
                            Iterator<DineInGoodsModel> iterator = goodList.iterator();
                            while (iterator.hasNext()) {
                                DineInGoodsModel next = iterator.next();
                                if (editGoodList.contains(next.getId())) {
                                    iterator.remove();
                                }
                            }
                            clearListSelectUI();
                            return;
                        }
                        for (DineInGoodsModel model : goodList) {
                            if (editGoodList.contains(model.getId())) {
                                switch (editType) {
                                    case DataLoader.ITEMSLISTEDIT_UNPUBLISH:
                                        model.setStatus(2);
                                        break;
                                    case DataLoader.ITEMSLISTEDIT_PUBLISH:
                                        model.setStatus(1);
                                        break;
                                    case DataLoader.ITEMSLISTEDIT_CLAER:
                                        model.setAvailableStock(0);
                                        break;
                                }
                            }
                        }
                        clearListSelectUI();
                    }

                    @Override
                    public void onError(String msg) {
                        dissLoading();
                        ToastUtils.showCenterToast(mContext, msg);
                    }
                }));
    }

    /**
     * Resets the select-all flag, the adapter's selection and the counter. setSelectCount(0) then
     * recomputes the select-all icon; with an empty goodList, 0 equals the size and the icon shows
     * checked.
     */
    private void clearListSelectUI() {
        mSelectAll = false;
        igvSelectAll.setImageResource(R.mipmap.ic_un_select);
        goodsAdapter.clearSelect();
        setSelectCount(0);
    }

    //内置下单量顺序
    private void sortSalesGoodesList() {
        // Sorts goodList by sold count, highest first. Collections.sort is stable, so equal counts
        // keep their order; sold counts 3, 7, 5 become 7, 5, 3. The new order stays local until
        // the save text uploads it.
        Collections.sort(goodList, (o1, o2) -> {
            int sold1 = o1.getSold();
            int sold2 = o2.getSold();
            if (sold2 > sold1) return 1;
            else if (sold2 < sold1) return -1;
            return 0;
        });
        goodsAdapter.notifyDataSetChangedStore();
    }

    /**
     * Moves the entry from oldIndex to newIndex, matching the adapter's move animation.
     */
    private void sortGoodesList(int oldIndex, int newIndex) {
        // Remove-then-insert: with [a, b, c, d], moving 1 to 3 removes b to give [a, c, d], then
        // inserts it at 3, giving [a, c, d, b].
        goodList.add(newIndex, goodList.remove(oldIndex));
        goodsAdapter.notifyItemMoved(oldIndex, newIndex);
    }

    /**
     * Moves the item at position to the front. It is first inserted at 0, so it briefly appears
     * twice; the loop then removes every later entry with the same id. For example, [a, b, c] with
     * position 2 becomes [c, a, b, c], then [c, a, b].
     */
    private void sortClassifyTop(int position) {
        DineInGoodsModel model = goodList.get(position);
        goodList.add(0, model);

        Iterator<DineInGoodsModel> iterator = goodList.iterator();
        // Skipping the first element keeps the newly inserted copy.
        iterator.next();
        while (iterator.hasNext()) {
            DineInGoodsModel next = iterator.next();
            if (model.getId().equals(next.getId())) {
                iterator.remove();
            }
        }
        isChangedSort = true;
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the bottom-bar and filter clicks bound by ButterKnife. Batch actions on selected
     * goods show a toast when nothing is selected, and otherwise ask for confirmation before
     * sending anything.
     */
    @OnClick({R.id.cl_select, R.id.txt_add, R.id.txt_more,
            R.id.txt_publish, R.id.txt_clear, R.id.txt_delete, R.id.txt_unpublish,
            R.id.txt_sort, R.id.txt_sort_hine, R.id.txt_menu_manage, R.id.iv_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_filter:
                // The popup and its filter layout are created once, on the first click.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(mContext, null, R.style.MyDialogStyle);
                    DineInProductFilterLayout commodityFilterLayout = new DineInProductFilterLayout(mContext);
                    commodityFilterLayout.setPopupWindow(popupWindow);
                    commodityFilterLayout.setOnCommodityFilterListener(new DineInProductFilterLayout.OnCommodityFilterListener() {
                        @Override
                        public void onConfirm(HashMap<String, Object> params) {
                            ivFilter.setImageResource(R.mipmap.ic_filter);
                            // putAll merges into the persistent parameters, so keys from earlier
                            // filters remain unless this result overwrites them.
                            goodListParams.putAll(params);
                            refreshGoodList(1);
                        }
                    });
                    popupWindow.setContentView(commodityFilterLayout);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setOutsideTouchable(true);
                }
                PopupWindowCompat.showAsDropDown(popupWindow, titleLayout, 0, 0, Gravity.LEFT);
                break;
            case R.id.txt_menu_manage:
                StoreCommodityClassifyActivity.startActivity(this, StoreCommodityClassifyActivity.TYPE_NORMAL);
                break;
            case R.id.cl_select:
                mSelectAll = !mSelectAll;
                igvSelectAll.setImageResource(mSelectAll ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
                if (mSelectAll) {
                    goodsAdapter.selectAll();
                    // The count is the adapter's data size, so setSelectCount shows select-all as
                    // checked when that size equals goodList's size.
                    setSelectCount(goodsAdapter.getData().size());
                } else {
                    goodsAdapter.clearSelect();
                    setSelectCount(0);
                }
                break;
            case R.id.txt_sort:
                // Sort mode needs at least one sortable menu; with only "All" loaded, tmpMenuList
                // is empty and the click does nothing.
                if (menuList.isEmpty() || tmpMenuList.isEmpty()) {
                    return;
                }
                bottomViewSwitch(BOTTOM_SORT);
                break;
            case R.id.txt_sort_hine:
                DialogUtil.showDialog(mContext, getResources().getString(R.string.commdity_sort_sales),
                        null, getResources().getString(R.string.dialog_cancel),
                        getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {

                            @Override
                            public void onRight() {
                                super.onRight();
                                // Reorders locally only; the order reaches the server when the
                                // save text is tapped.
                                sortSalesGoodesList();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.txt_more:
                bottomViewSwitch(BOTTOM_MORE);
                break;
            case R.id.txt_publish:
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.pulish_these_items), "" + goodsAdapter.getSelectList().size()),
                        null, mContext.getResources().getString(R.string.dialog_cancel),
                        mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {

                            @Override
                            public void onRight() {
                                super.onRight();
                                editItemsList(DataLoader.ITEMSLISTEDIT_PUBLISH, goodsAdapter.getSelectList());
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.txt_unpublish:
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.unpulish_these_items), "" + goodsAdapter.getSelectList().size()),
                        null, mContext.getResources().getString(R.string.dialog_cancel),
                        mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {

                            @Override
                            public void onRight() {
                                super.onRight();
                                // Only selected goods that are loaded and currently have status 1
                                // are sent. If none qualify, the selection is just cleared and no
                                // request is made.
                                List<String> strings = new ArrayList<>();
                                for (DineInGoodsModel model : goodList) {
                                    if (goodsAdapter.getSelectList().contains(model.getId())) {
                                        boolean status = model.getStatus() == 1;
                                        if (status) {
                                            strings.add(model.getId());
                                        }
                                    }
                                }
                                if (strings.isEmpty()) {
                                    clearListSelectUI();
                                    return;
                                }
                                editItemsList(DataLoader.ITEMSLISTEDIT_UNPUBLISH, strings);
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });

                break;
            case R.id.txt_add:
                // menuList is empty only before the first successful menu load, because each
                // success inserts "All". In that case the dialog offers only an OK button, and
                // nothing else happens.
                if (menuList.isEmpty()) {
                    DialogUtil.showDialog(mContext, getString(R.string.commodity_add_classify_empty), null, null,
                            getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                                @Override
                                public void onRight() {
                                    super.onRight();

                                }

                                @Override
                                public void onLeft() {
                                    super.onLeft();
                                }
                            });

                    return;
                }
                StoreCommodityEditActivity.startActivity(mContext, menuList, null);
                break;
            case R.id.txt_delete:
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.delete_these_items), "" + goodsAdapter.getSelectList().size()),
                        null, mContext.getResources().getString(R.string.dialog_cancel),
                        mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {

                            @Override
                            public void onRight() {
                                super.onRight();
                                editItemsList(DataLoader.ITEMSLISTEDIT_DEL, goodsAdapter.getSelectList());

                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.txt_clear:
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(mContext, getResources().getString(R.string.commdity_select_error));
                    return;
                }
                DialogUtil.showDialog(mContext, String.format(mContext.getResources().getString(R.string.clear_these_items), "" + goodsAdapter.getSelectList().size()),
                        null, mContext.getResources().getString(R.string.dialog_cancel),
                        mContext.getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {

                            @Override
                            public void onRight() {
                                super.onRight();
                                editItemsList(DataLoader.ITEMSLISTEDIT_CLAER, goodsAdapter.getSelectList());

                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
        }
    }

    /**
     * Shows count in the has_select text, colouring it from the first "(" to the end, and
     * recomputes mSelectAll from it. For example, 5 selected out of 5 loaded shows the select-all
     * icon checked, while 4 out of 5 shows it unchecked.
     */
    private void setSelectCount(int count) {

        String hasSelectCount = getResources().getString(R.string.has_select);
        String hintText = String.format(hasSelectCount, count);
        tvHasSelectCount.setText(StringDesignUtil.getSpannableStringBuilder(hintText, getResources().getColor(R.color.blue_main), hintText.indexOf("("), hintText.length()));
        mSelectAll = count == goodList.size();
        igvSelectAll.setImageResource(mSelectAll ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
    }

    /**
     * 底部view的布局变化
     */
    private void bottomViewSwitch(int type) {
        switch (type) {
            case BOTTOM_MORE:
                // Each mode rebinds the back button: in batch and sort modes it returns to normal
                // mode, and in normal mode it closes the activity.
                navigation_back_btn.setOnClickListener(v -> bottomViewSwitch(BOTTOM_CANCEL));
                navigation_tv_title.setText(getString(R.string.batch_manage));
                navigation_right_btn.setVisibility(View.INVISIBLE);
                navigation_right_txt.setVisibility(View.INVISIBLE);
                goodsAdapter.setType(TYPE.SELECT);
                clEdit.setVisibility(View.GONE);
                clPublish.setVisibility(View.VISIBLE);
                // Batch mode starts with a zero count.
                setSelectCount(0);
                break;
            case BOTTOM_SORT:
                navigation_back_btn.setOnClickListener(v -> bottomViewSwitch(BOTTOM_CANCEL));
                navigation_tv_title.setText(getString(R.string.sort_manage));
                // Long-press drag is on only in sort mode and is turned off again on cancel.
                rcvGoodsList.setLongPressDragEnabled(true);
                navigation_right_btn.setVisibility(View.INVISIBLE);
                navigation_right_txt.setVisibility(View.VISIBLE);
                tvSortHint.setVisibility(View.VISIBLE);
                clEdit.setVisibility(View.GONE);
                ivFilter.setVisibility(View.GONE);
                boolean noReminder = SpUtil.getInstance().getBool(NO_REMINDER);
                if (!noReminder) {
                    tvLongDragHint.setVisibility(View.VISIBLE);
                }
                // isSort must be set before initMenuList, because initMenuList calls
                // refreshGoodList, which reads isSort to choose tmpMenuList.
                isSort = true;
                initMenuList(tmpMenuList);
                goodsAdapter.setType(TYPE.SORT);
                break;
            case BOTTOM_CANCEL:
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
                // Cleared before initMenuList for the same reason, so the reload uses menuList.
                isSort = false;
                initMenuList(menuList);
                goodsAdapter.clearSelectByNormal();
                goodsAdapter.setType(TYPE.NORMAL);
                if (isChangedSort) {
                    refreshGoodList(1);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(String event) {
        if (EVENTBUS_REFRESH_GOODLIST.equals(event)) {
            refreshGoodList(1);
        }
        if (EVENTBUS_REFRESH_MENULIST.equals(event)) {
            menuListInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
