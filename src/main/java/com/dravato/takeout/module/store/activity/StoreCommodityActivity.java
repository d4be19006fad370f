/*
 * Shows a store's goods as a category list on the left and the goods of the selected entry on the
 * right, in one of two modes chosen by the "type" extra. In normal mode the categories come from
 * the server, and each category's goods are fetched and cached by category id. The bottom bar
 * switches between a plain state, a drag-to-sort state whose order is saved in one batch, and a
 * multi-select state that sends publish, unpublish, sold-out or delete codes for the chosen goods.
 * In review mode the left list holds two local status entries, and goods are fetched per status;
 * tapping a good loads its detail and opens the editor with the server categories. mType,
 * mSelectMenuModel and goodList are shared by the click handlers and the network callbacks, and
 * several of them branch on the mode. onResume and EventBus string events trigger the reloads and
 * the review counts.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.view.OrderAcceptDialog;
import com.dravato.takeout.module.store.adapter.StoreGoodClassAdapter;
import com.dravato.takeout.module.store.adapter.StoreMenuAdapter;
import com.dravato.takeout.module.store.bean.BatchSortBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.GoodsModelList;
import com.dravato.takeout.module.store.bean.GoodsReviewCountBean;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.widget.ShadowDrawable;
import com.chaos.net_utils.net.BaseResponse;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The views bound below are filled by ButterKnife.bind in onCreate, so none of them may be used
 * before that call.
 */
public class StoreCommodityActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.navigation_left_txt)
    TextView navigation_left_txt;
    @BindView(R.id.txt_clear)
    TextView txt_clear;
    @BindView(R.id.txt_delete)
    TextView txt_delete;
    @BindView(R.id.txt_publish)
    TextView txt_publish;
    @BindView(R.id.txt_unpublish)
    TextView txt_unpublish;
    @BindView(R.id.cl_select)
    View cl_select;
    @BindView(R.id.cl_edit)
    View cl_edit;
    @BindView(R.id.cl_publish)
    View cl_publish;
    @BindView(R.id.txt_add)
    TextView txt_add;
    @BindView(R.id.igv_select_all)
    ImageView igv_select_all;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.goods_recycler)
    SwipeRecyclerView goods_recycler;
    @BindView(R.id.menu_recycler)
    RecyclerView menu_recycler;
    @BindView(R.id.txt_classify)
    TextView txt_classify;
    @BindView(R.id.txt_commodity_title)
    TextView txt_commodity_title;
    @BindView(R.id.tv_ponit)
    TextView tv_ponit;
    @BindView(R.id.txt_sort)
    TextView txt_sort;
    @BindView(R.id.txt_sort_hine)
    TextView txt_sort_hine;
    @BindView(R.id.txt_more)
    TextView txt_more;
    @BindView(R.id.igv_title_icon)
    ImageView igv_title_icon;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.cl_title_right)
    View cl_title_right;
    @BindView(R.id.txt_classify_title)
    TextView txt_classify_title;

    /**
     * Values passed as the "type" extra; initView treats anything other than TYPE_REVIEW as the
     * normal layout.
     */
    public static int TYPE_NORMAL = 1;
    public static int TYPE_REVIEW = 2;
    /**
     * States for bottomViewSwitch: drag-sort, multi-select, and back to the plain list.
     */
    private static final int BOTTOM_SORT = 1;                  // 排序状态
    private static final int BOTTOM_MORE = 2;                  // 更多状态
    private static final int BOTTOM_CANCEL = 3;                //取消状态

    /**
     * Read once in onCreate before initView, then checked by many handlers and callbacks to pick
     * normal or review behaviour.
     */
    private int mType = TYPE_NORMAL;
    /**
     * Toggled by the select-all row; clearListSelectUI resets it to false whenever the selection
     * is dropped.
     */
    private boolean mSelectAll = false;
    /**
     * Entry whose goods are shown: a server category in normal mode, a local status entry in
     * review mode. Stays null until initData (review) or the first successful menuListInfo
     * (normal) sets it.
     */
    private MenuModel mSelectMenuModel;

    StoreGoodClassAdapter menuAdapter;         //主类别菜单栏 adapter
    StoreMenuAdapter goodsAdapter;              //商品列表 adapter

    /**
     * In normal mode the server categories; in review mode the two local status entries built by
     * initData, whose indexes 0 and 1 checkReviewCount writes counts into.
     */
    public List<MenuModel> menuList = new ArrayList<>();              //主类别菜单栏 list
    /**
     * Server categories fetched in review mode and handed to the editor from getGoodDetail; while
     * it is empty, a tap on a review item fetches them instead of opening the editor.
     */
    public List<MenuModel> menuListReView = new ArrayList<>();              //主类别菜单栏 list 审核商品编辑用
    /**
     * Backing list of goodsAdapter; every reload clears and refills this same instance so the
     * adapter keeps its reference.
     */
    public List<GoodsModel> goodList = new ArrayList<>();            //商品列表 list
    /**
     * Last fetched goods per category id, shown at once when switching category while the fresh
     * request runs. The cached lists are separate lists from goodList but hold the same GoodsModel
     * objects.
     */
    HashMap<String, List<GoodsModel>> mGoodsListMap = new HashMap<>();


    /**
     * EventBus payloads handled in onEvent: the goods event reloads the current list, and the menu
     * event reruns initData.
     */
    public static String EVENTBUS_REFRESH_GOODLIST = "EditGoodsItem";       //刷新商品列表信息
    public static String EVENTBUS_REFRESH_MENULIST = "refreshMenuList";     //刷新主类别列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_commodity_activity);
        ButterKnife.bind(this);
        // The type must be known before initView, which builds the layout for one mode only.
        if (getIntent().hasExtra("type")) {
            mType = getIntent().getIntExtra("type", TYPE_NORMAL);
        }
        initView();
        initData();
        // Registered after the first loads are started; onDestroy removes this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * Opens this screen in the given mode; the normal screen uses it to open a review instance on
     * top of itself.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, StoreCommodityActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The save text stays hidden until bottomViewSwitch enters sort or multi-select mode, and the
     * right icon opens search.
     */
    private void initToolbar() {
        navigation_left_txt.setText(R.string.public_cancel);
        navigation_right_txt.setText(R.string.save_title);
        navigation_right_txt.setVisibility(View.GONE);
        navigation_tv_title.setText(getString(R.string.items));
        navigation_right_btn.setVisibility(View.VISIBLE);
        navigation_right_btn.setImageResource(R.drawable.ic_search);
        navigation_right_btn.setOnClickListener(view ->
                StoreCommoditySearchActivity.startActivity(StoreCommodityActivity.this)
        );
    }


    private void initView() {
        initToolbar();
        // Review mode hides the editing bar and the pending-review badge, and gives the title area
        // a back action instead of one that opens another review screen.
        if (mType == TYPE_REVIEW) {
            cl_edit.setVisibility(View.GONE);
            tv_ponit.setVisibility(View.GONE);
            navigation_tv_title.setText(getString(R.string.commdity_title));
            txt_classify_title.setText(R.string.activity_management_item_status);
            txt_commodity_title.setText(R.string.items);
            txt_title.setText(R.string.items);
            igv_title_icon.setImageResource(R.drawable.review_title_icon);
            disableReviewLayout();
            cl_title_right.setOnClickListener(view -> onBackPressed());
        } else {
            disableReviewLayout();
            txt_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding a good needs at least one category, so with none the user only gets
                    // an OK dialog and nothing opens.
                    if (menuList.isEmpty()) {
                        DialogUtil.showDialog(StoreCommodityActivity.this, getString(R.string.commodity_add_classify_empty), null, null, getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                    } else
                        StoreCommodityEditActivity.startActivity(StoreCommodityActivity.this, menuList, null);
                }
            });
            // Opens a second instance of this screen in review mode.
            cl_title_right.setOnClickListener(view -> {
                startActivity(StoreCommodityActivity.this, TYPE_REVIEW);
            });
            // Sort mode is not entered on an empty list.
            txt_sort.setOnClickListener(view -> {
                if (goodList.isEmpty())
                    return;
                bottomViewSwitch(BOTTOM_SORT);
            });
            // The save text is shared by two modes. In sort mode it sends the new order and
            // returns to the plain list only on success. In multi-select mode it just leaves that
            // mode.
            navigation_right_txt.setOnClickListener(view -> {
                cl_title_right.setVisibility(View.GONE);
                if (goodsAdapter.getType().equals(StoreMenuAdapter.TYPE.SORT)) {
                    sortItemsList();
                } else bottomViewSwitch(BOTTOM_CANCEL);
            });
            //销量排序
            txt_sort_hine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sorting by sales only reorders the local list; the server receives the new
                    // order only when save is pressed in sort mode.
                    DialogUtil.showDialog(StoreCommodityActivity.this, StoreCommodityActivity.this.getResources().getString(R.string.commdity_sort_sales), null, StoreCommodityActivity.this.getResources().getString(R.string.cancel),
                            StoreCommodityActivity.this.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                                @Override
                                public void onRight() {
                                    super.onRight();
                                    sortSalesGoodesList();          //销量排序
                                }

                                @Override
                                public void onLeft() {
                                    super.onLeft();
                                }
                            });
                }
            });
            //更多默认
            txt_classify.setOnClickListener(view -> StoreCommodityClassifyActivity.startActivity(StoreCommodityActivity.this, 1));
            //更多选择
            txt_more.setOnClickListener(view -> bottomViewSwitch(BOTTOM_MORE));
            //上架
            txt_publish.setOnClickListener(view -> {
                // Publish, sold-out and delete send every selected id, and each refuses to run
                // with an empty selection.
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(this, this.getResources().getString(R.string.commdity_select_error));
                    return;
                }
                editItemsList("10", goodsAdapter.getSelectList());
            });
            //下架
            txt_unpublish.setOnClickListener(view -> {
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(this, this.getResources().getString(R.string.commdity_select_error));
                    return;
                }
                // Unpublish sends only selected goods whose shelf status is "10" or whose status
                // list contains "10". For example, selecting A with shelf status "10" and B with
                // "11" and no status list sends just A. If none qualify, the selection is cleared
                // with no request and no message.
                List<String> goodId = new ArrayList<>();
                for (int j = 0; j < goodList.size(); j++) {
                    GoodsModel goodDTO = goodList.get(j);
                    if (goodsAdapter.getSelectList().contains(goodDTO.getId())) {
                        boolean isUnable = "10".equals(goodDTO.getShelfStatus());
                        String[] status = (goodDTO.getStatusEnums());
                        if (status != null && Arrays.asList(status).contains("10"))
                            isUnable = true;
                        if(isUnable)
                            goodId.add(goodDTO.getId());
                    }
                }

                if (goodId.isEmpty()) {
                    clearListSelectUI();
                } else
                    editItemsList("11", goodId);
            });
            //售罄
            txt_clear.setOnClickListener(view -> {
                if (goodsAdapter.getSelectList().isEmpty()) {
                    ToastUtils.showCenterToast(this, this.getResources().getString(R.string.commdity_select_error));
                    return;
                }
                editItemsList("13", goodsAdapter.getSelectList());
            });
            //删除
            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsAdapter.getSelectList().isEmpty()) {
                        ToastUtils.showCenterToast(StoreCommodityActivity.this, StoreCommodityActivity.this.getResources().getString(R.string.commdity_select_error));
                        return;
                    }
                    // Deleting asks for confirmation first; the other batch actions do not.
                    DialogUtil.showDialog(StoreCommodityActivity.this, StoreCommodityActivity.this.getResources().getString(R.string.commdity_delete_more), null, StoreCommodityActivity.this.getResources().getString(R.string.cancel),
                            StoreCommodityActivity.this.getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                                @Override
                                public void onRight() {
                                    super.onRight();
                                    editItemsList("12", goodsAdapter.getSelectList());
                                }

                                @Override
                                public void onLeft() {
                                    super.onLeft();
                                }
                            });
                }
            });
            //选择
            cl_select.setOnClickListener(view -> {
                // Toggles between selecting every good in the list and clearing the selection,
                // with the icon following the flag.
                mSelectAll = !mSelectAll;
                int imgId = mSelectAll ? R.drawable.commodity_selected : R.drawable.commodity_select_all;
                igv_select_all.setImageResource(imgId);
                if (mSelectAll) {
                    goodsAdapter.selectAll();
                } else {
                    goodsAdapter.clearSelect();
                }
            });
        }

        name.setText(StoreInfoModel.getmInstance().getStoreName().getLocaleName());
        menu_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        menu_recycler.setHasFixedSize(true);
        menuAdapter = new StoreGoodClassAdapter(menuList);
        menu_recycler.setAdapter(menuAdapter);
        // A menu tap marks the entry selected, scrolls the goods to the top, and reloads that
        // entry's goods.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            menuAdapter.setSelectId(menuList.get(position).getId());
            mSelectMenuModel = menuList.get(position);
            menuAdapter.notifyDataSetChanged();
            goods_recycler.scrollToPosition(0);
            // In normal mode a selection only applies within one category, so it is dropped when a
            // different position is tapped. menIdPostion starts at 0, so tapping the first entry
            // before any other tap keeps the selection.
            if (position != menIdPostion && mType == TYPE_NORMAL) {
                clearListSelectUI();
            }
            menIdPostion = position;
            if (mType == TYPE_NORMAL) {
                goodsListInfo(mSelectMenuModel.getId());
            } else {
                // Review counts are refreshed on each tap so the numbers on both status entries
                // stay current.
                refreshReviewCount();
                goodsReviewListInfo(mSelectMenuModel.getId());
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        goods_recycler.setLayoutManager(linearLayoutManager);
        goods_recycler.setHasFixedSize(true);
        goodsAdapter = new StoreMenuAdapter(goodList);
        // The adapter is put in its REVIEW type before it is attached to the list.
        if (mType == TYPE_REVIEW) {
            goodsAdapter.setType(StoreMenuAdapter.TYPE.REVIEW);

        }
        goods_recycler.setAdapter(goodsAdapter);
        setListEmptyViewBg(goodsAdapter, R.color.white);
        // Child taps: down_ll opens a review item's detail or toggles a normal item's shelf state,
        // and edit_ll pins the item to the top in sort mode or opens the editor otherwise.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsModel model = goodList.get(position);
            switch (view.getId()) {
                case R.id.down_ll: {
                    if (mType == TYPE_REVIEW) {
                        // Without the server categories the editor could not be filled, so this
                        // tap only fetches them; the user taps again to open the detail.
                        if (menuListReView.isEmpty()) {
                            menuListInfo();         //无menu 刷新
                        } else
                            getGoodDetail(model.getId());
                    } else {
                        // Shelf toggling is ignored while sorting.
                        if (goodsAdapter.getType() == StoreMenuAdapter.TYPE.SORT)
                            return;
                        OrderAcceptDialog orderAcceptDialog = new OrderAcceptDialog();
                        orderAcceptDialog.setLeftTitle((StoreCommodityActivity.this.getString(R.string.public_cancle)));
                        orderAcceptDialog.setRightTitle((StoreCommodityActivity.this.getString(R.string.public_confirm)));
                        // The confirmation text depends on whether the good's status list contains
                        // "10"; the request itself is the same downItem call either way.
                        boolean down = false;        //下架
                        if(model.getStatusEnums() != null)
                        for (String s : model.getStatusEnums()) {
                            if(s.equals("10"))
                                down = true;
                        }
                        if (down) {
                            orderAcceptDialog.setContent(getString(R.string.goods_off_sale_sure));
                        } else {
                            orderAcceptDialog.setContent(getString(R.string.goods_on_sale_sure));
                        }
                        orderAcceptDialog.show(getSupportFragmentManager(), "OrderAcceptDialog");
                        orderAcceptDialog.setDialogListener(new DialogListener.IDialogListener() {
                            @Override
                            public void Right(String content) {
                                downItem(model);
                            }

                            @Override
                            public void Left(String content) {

                            }
                        });

                    }
                }
                break;
                case R.id.edit_ll: {
                    // Pinning swaps the tapped good with the first one rather than shifting the
                    // others down: [A,B,C,D] with D pinned becomes [D,B,C,A].
                    if (goodsAdapter.getType() == StoreMenuAdapter.TYPE.SORT) {   //置顶
                        if (position != 0)
                            sortGoodesList(position, 0);
                        goods_recycler.scrollToPosition(0);
                        goodsAdapter.notifyDataSetChanged();
                    } else {  //编辑
                        StoreCommodityEditActivity.startActivity(StoreCommodityActivity.this, menuList, model);
                    }
                }
                break;
            }
        });

        goods_recycler.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
                // Drag moves arrive one step at a time, so swapping the two positions carries the
                // dragged good along. A target at or past the end of goodList, such as a row that
                // holds no good, is answered true without touching the list.
                if (toViewHolder.getAdapterPosition() >= goodList.size()) {
                    return true;
                }
                sortGoodesList(fromViewHolder.getAdapterPosition(), toViewHolder.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // A swipe removes the good from the local list only; no request is sent here.
                int position = srcHolder.getAdapterPosition();
                goodList.remove(position);
                goodsAdapter.notifyItemRemoved(position);
            }
        });

        // While a row is dragged, it gets a white background with a 6dp vertical shadow and its
        // divider is hidden. On return to idle, the padding goes back to 0, the divider returns
        // and the whole list is rebound. A swipe state changes nothing.
        goods_recycler.setOnItemStateChangedListener(((viewHolder, actionState) -> {
            View clAll = viewHolder.itemView.findViewById(R.id.cl_all);
            View txt_line = viewHolder.itemView.findViewById(R.id.txt_line);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                txt_line.setVisibility(View.GONE);
                int radius = DpPxUtil.dip2px(this, 0);
                int padding = DpPxUtil.dip2px(this, 6);
                int[] viewPadding = {0, padding, 0, padding};
                ShadowDrawable.setShadowDrawable(clAll, Color.parseColor("#FFFFFF"), radius,
                        Color.parseColor("#1A000000"), viewPadding, 0, 0);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                txt_line.setVisibility(View.VISIBLE);
                int radius = DpPxUtil.dip2px(this, 0);
                int padding = DpPxUtil.dip2px(this, 0);
                int[] viewPadding = {0, padding, 0, padding};
                ShadowDrawable.setShadowDrawable(clAll, Color.parseColor("#FFFFFF"), radius,
                        Color.parseColor("#1A000000"), viewPadding, 0, 0);
                goodsAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Rebuilds the left list. In review mode it becomes two local status entries, rejected first
     * and new second, and the rejected goods load at once. menuListInfo then runs in both modes;
     * in review mode it only fills menuListReView.
     */
    private void initData() {
        // Clearing first means a rerun from onEvent starts from an empty left list instead of
        // appending the status entries twice.
        menuList.clear();
        if (mType == TYPE_REVIEW) {         //审核商品
            disableReviewLayout();
            MenuModel rejected = new MenuModel();
            rejected.setId(DataLoader.AUDITSTATUSENUM_REJECTED);
            rejected.setName(getResources().getString(R.string.rejected_title));
            rejected.setNameKm(getResources().getString(R.string.rejected_title));
            rejected.setNameZh(getResources().getString(R.string.rejected_title));
            menuList.add(rejected);
            MenuModel new_cover = new MenuModel();
            new_cover.setId(DataLoader.AUDITSTATUSENUM_NEW);
            new_cover.setName(getResources().getString(R.string.commodity_review_cover));
            new_cover.setNameKm(getResources().getString(R.string.commodity_review_cover));
            new_cover.setNameZh(getResources().getString(R.string.commodity_review_cover));
            menuList.add(new_cover);
            // The rejected entry is selected by default and matches mSelectMenuModel, so
            // refreshGoodList and later menu taps agree on the current entry.
            menuAdapter.setSelectId(DataLoader.AUDITSTATUSENUM_REJECTED);
            mSelectMenuModel = rejected;
            menuAdapter.notifyDataSetChanged();
            goodsReviewListInfo(DataLoader.AUDITSTATUSENUM_REJECTED);
        }
        menuListInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the goods list and counts
        // reload whenever the user comes back. Before the first menu load completes, this does
        // nothing in normal mode.
        refreshGoodList();
        // Normal mode asks for one combined total of rejected and reviewing goods for the badge.
        // Review mode asks once per status so each count reaches its own entry.
        if (mType == TYPE_REVIEW) {
            refreshReviewCount();
        } else {
            //待审核 驳回；
            checkReviewCount(DataLoader.REVIEWSTATUS_REJECTED, DataLoader.REVIEWSTATUS_REVIEWING);
        }
    }

    /**
     * Two separate requests are needed because checkReviewCount decides where a count goes from
     * its first status only.
     */
    private void refreshReviewCount() {
        //待审核 驳回；
        checkReviewCount(DataLoader.REVIEWSTATUS_REJECTED);
        checkReviewCount(DataLoader.REVIEWSTATUS_REVIEWING);
    }

    /**
     * Fetches a count for the given statuses and shows it in the badge (normal mode) or on a
     * status entry (review mode). Errors are ignored and leave the previous value in place.
     */
    private void checkReviewCount(String... status) {
        DataLoader.getInstance().goodsReviewCount(StoreInfoModel.getmInstance().getStoreNo(), status).
                subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<GoodsReviewCountBean>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsReviewCountBean> model) {
                        // The total arrives as a string, and a value Integer.parseInt cannot read
                        // throws inside this callback. A total of "0" hides the badge, while "3"
                        // shows it with 3.
                        int total = Integer.parseInt(model.getData().getTotal());
                        if (mType == TYPE_NORMAL) {
                            tv_ponit.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
                            if(total != 0) tv_ponit.setText("" + total);
                        } else if (mType == TYPE_REVIEW) {
                            // Only status[0] is checked, so the count goes to index 0 for rejected
                            // and to index 1 for reviewing, matching the order in which initData
                            // adds the entries.
                            if (status[0].equals(DataLoader.REVIEWSTATUS_REJECTED)) {
                                menuList.get(0).setCount(model.getData().getTotal());
                            } else if (status[0].equals(DataLoader.REVIEWSTATUS_REVIEWING)) {
                                menuList.get(1).setCount(model.getData().getTotal());
                            }
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String errorDesc) {

                    }
                }));
    }

    /**
     * Drops every selection and shows the unselected select-all icon; used after batch actions and
     * when the category changes.
     */
    private void clearListSelectUI() {
        mSelectAll = false;
        int imgId = mSelectAll ? R.drawable.commodity_selected : R.drawable.commodity_select_all;
        igv_select_all.setImageResource(imgId);
        goodsAdapter.clearSelect();
    }

    //销量排序
    private void sortSalesGoodesList() {
        // Orders by sold sum from largest to smallest, counting a good with no statistics as 0:
        // sums 5, none and 12 give 12, then 5, then the good without statistics. Collections.sort
        // is stable, so ties keep their order. A sum that is not a number makes parseInt throw.
        Collections.sort(goodList, (o1, o2) -> {
            int sold1 = 0;
            int sold2 = 0;

            if (o1.getProductSoldStatistic() != null) {
                sold1 = Integer.parseInt((o1.getProductSoldStatistic()).getSoldSum());
            }
            if (o2.getProductSoldStatistic() != null) {
                sold2 = Integer.parseInt((o2.getProductSoldStatistic()).getSoldSum());
            }
            if (sold2 > sold1) { //order  from  big to small
                return 1;
            } else if (sold2 < sold1) {
                return -1;
            } else {
                return 0;
            }
        });
        goodsAdapter.notifyDataSetChanged();
    }

    //按照置顶拖动 排序
    private void sortGoodesList(int staPosition, int endPosition) {
        // Swaps two goods and reports it to the adapter as moves rather than a change, so the rows
        // animate.
        Collections.swap(goodList, staPosition, endPosition);
        goodsAdapter.notifyItemMoved(staPosition, endPosition);
        // A swap of rows that are not adjacent takes two moves. For staPosition 3 and endPosition
        // 0 on [A,B,C,D], moving 3 to 0 gives [D,A,B,C], then moving 1 to 3 gives [D,B,C,A], which
        // is the swapped list. Adjacent rows need only the first move.
        if (Math.abs(staPosition - endPosition) > 1)
            goodsAdapter.notifyItemMoved(endPosition + (staPosition < endPosition ? -1 : 1), staPosition);
    }

    /**
     * Bound by ButterKnife. The cancel text leaves sort or multi-select mode, and the back icon
     * closes the screen.
     */
    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_btn, R.id.navigation_left_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_left_txt:   //取消
                bottomViewSwitch(BOTTOM_CANCEL);
                break;
            case R.id.navigation_back_btn:  //返回
                finish();
                break;
            case R.id.navigation_right_btn:
                StoreListActivity.showStoreListDialog(StoreCommodityActivity.this, StoreInfoModel.getmInstance().getMerchantNo());
                break;
        }
    }

    /**
     * Only sort mode turns on long-press drag, and only the cancel state turns it off again.
     * Multi-select instead shows the select-all row and the batch action bar. Every state hides
     * the title area that opens the review screen.
     */
    private void bottomViewSwitch(int viewState) {
        switch (viewState) {
            case BOTTOM_SORT:                       //排序状态
                navigation_back_btn.setVisibility(View.GONE);
                navigation_left_txt.setVisibility(View.VISIBLE);
                goods_recycler.setLongPressDragEnabled(true);
                navigation_right_btn.setVisibility(View.INVISIBLE);
                navigation_right_txt.setVisibility(View.VISIBLE);
                txt_sort_hine.setVisibility(View.VISIBLE);
                cl_edit.setVisibility(View.GONE);
                goodsAdapter.setType(StoreMenuAdapter.TYPE.SORT);
                cl_title_right.setVisibility(View.GONE);
                break;
            case BOTTOM_MORE:                   //多选状态
                navigation_back_btn.setVisibility(View.GONE);
                navigation_left_txt.setVisibility(View.VISIBLE);
                navigation_right_btn.setVisibility(View.INVISIBLE);
                navigation_right_txt.setVisibility(View.VISIBLE);
                cl_select.setVisibility(View.VISIBLE);
                goodsAdapter.setType(StoreMenuAdapter.TYPE.SELECT);
                cl_edit.setVisibility(View.GONE);
                cl_publish.setVisibility(View.VISIBLE);
                cl_title_right.setVisibility(View.GONE);
                break;
            case BOTTOM_CANCEL:                //取消
                navigation_back_btn.setVisibility(View.VISIBLE);
                navigation_left_txt.setVisibility(View.GONE);
                goods_recycler.setLongPressDragEnabled(false);
                cl_select.setVisibility(View.GONE);
                navigation_right_txt.setVisibility(View.GONE);
                navigation_right_btn.setVisibility(View.VISIBLE);
                txt_sort_hine.setVisibility(View.GONE);
                cl_publish.setVisibility(View.GONE);
                cl_edit.setVisibility(View.VISIBLE);
                cl_title_right.setVisibility(View.GONE);
                goodsAdapter.setType(StoreMenuAdapter.TYPE.NORMAL);
                break;
        }
    }

    /**
     * Position of the last tapped menu entry, compared on the next tap to decide whether to drop
     * the selection.
     */
    private int menIdPostion;

    /**
     * 查询分类数据
     */
    void menuListInfo() {
        // Loads the server categories. Only the list for the current mode is cleared, so in review
        // mode the local status entries in menuList stay untouched.
        StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
        DataLoader.getInstance().menuList(storeInfoModel.getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<MenuModel>>() {
            @Override
            public void onSuccess(BaseResponse<List<MenuModel>> response) {
                if (mType == TYPE_REVIEW) {
                    menuListReView.clear();
                } else menuList.clear();
                // A missing or empty result in normal mode empties both lists on screen. In review
                // mode it just leaves menuListReView empty, so the next item tap retries the
                // fetch.
                if (response == null || response.getData() == null || response.getData().size() == 0 ) {
                    if (mType == TYPE_REVIEW) {
                        return;
                    }
                    menuAdapter.notifyDataSetChanged();
                    goodList.clear();
                    goodsAdapter.notifyDataSetChanged();
                    return;
                }

                if (mType == TYPE_REVIEW) {
                    // In review mode the current status selection is kept. The fetched
                    // categories are kept only for the edit screen opened from a review item.
                    if (mSelectMenuModel == null) mSelectMenuModel = menuList.get(0);             //主分类
                    menuListReView.addAll(response.getData());            //商品编辑用
                    return;
                }

                // Keeps the previous selection if its id is still among the new categories, and
                // otherwise falls back to the first. For example, after the selected category is
                // removed, the first category's goods load.
                menuList.addAll(response.getData());
                if (mSelectMenuModel != null) {
                    boolean isContains = false;
                    for (int i = 0; i < menuList.size(); i++) {
                        if (menuList.get(i).getId().equals(mSelectMenuModel.getId())) {
                            isContains = true;
                            break;
                        }

                    }
                    if (!isContains) {
                        mSelectMenuModel = menuList.get(0);
                    }
                } else {
                    mSelectMenuModel = menuList.get(0);
                }
                goodsListInfo(mSelectMenuModel.getId());
                menuAdapter.setSelectId(mSelectMenuModel.getId());
            }

            @Override
            public void onError(String errorDesc) {
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }


    /**
     * Category whose goods goodList should show; a response for any other id only fills the cache.
     */
    private String mCurrentMenuId;

    /**
     * 根据菜单中某个条目，请求商品分类数据
     *
     * @param menuId 菜单ID
     */
    void goodsListInfo(String menuId) {
        // Asking again for the same category keeps the current list on screen instead of swapping
        // in the cached copy.
        if (!menuId.equals(mCurrentMenuId)) {
            if (mGoodsListMap.containsKey(menuId)) {
                List<GoodsModel> goodsList = mGoodsListMap.get(menuId);
                goodList.clear();
                if (goodsList != null) {
                    goodList.addAll(goodsList);
                }
            } else {
                goodList.clear();
            }
            goodsAdapter.notifyDataSetChanged();
        }
        mCurrentMenuId = menuId;
        DataLoader.getInstance().goodsList(StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<GoodsModelList>>() {
            @Override
            public void onSuccess(BaseResponse<List<GoodsModelList>> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                List<GoodsModelList> goodDataList = response.getData();

                for (GoodsModelList goodData : goodDataList) {

                    if (goodData.getMenuId().equals(menuId)) {
                        List<GoodsModel> goodsList = changeToBeanList(goodData.getProductList());
                        // Guards against a late response: if the user switched category after this
                        // request started, the result is cached but not shown.
                        if (menuId.equals(mCurrentMenuId)) {
                            goodList.clear();
                            goodList.addAll(goodsList);
                        }
                        mGoodsListMap.put(menuId, goodsList);
                        break;
                    }
                }
                // Posted with runOnUiThread so the refresh runs on the main thread, whatever
                // thread delivered the response.
                runOnUiThread(() -> goodsAdapter.notifyDataSetChanged());

            }

            @Override
            public void onError(String errorDesc) {
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }

    /**
     * Loads the goods of one review status straight into goodList, without any cache. A null
     * response leaves the list as it was.
     */
    void goodsReviewListInfo(String menuId) {
        DataLoader.getInstance().goodsReviewList(StoreInfoModel.getmInstance().getStoreNo(), menuId).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<GoodsModel>>() {
            @Override
            public void onSuccess(BaseResponse<List<GoodsModel>> response) {
                if (response == null) {
                    return;
                }
                goodList.clear();
                goodList.addAll(changeToBeanList(response.getData()));
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorDesc) {
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }

    /**
     * Hides the title area that opens the review screen; called in both modes.
     */
    private void disableReviewLayout() {
        cl_title_right.setVisibility(View.GONE);

    }

    //得到有属性的商品类型 转换成list
    private List<GoodsModel> changeToBeanList(List<GoodsModel> list) {
        for (int i = 0; i < list.size(); i++) {
            GoodsModel goodsModel = list.get(i);
            for (int k = 0; k < goodsModel.getProductProDetailRespDTOList().size(); k++) {
                GoodsModel.ProductProDetailRespDTOListBean bean = goodsModel.getProductProDetailRespDTOList().get(k);
                if (bean.getProductPropertySelections() != null && !bean.getProductPropertySelections().isEmpty()) {
                    bean.setProductProSelecRespDTOList(bean.getProductPropertySelections());
                }
            }
        }
        return list;
    }

    //上下架此商品
    void downItem(GoodsModel model) {
        DataLoader.getInstance().goodsDown(model).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                //刷新当前分类的商品
                MenuModel menuModel = mSelectMenuModel;
                goodsListInfo(menuModel.getId());
            }

            @Override
            public void onError(String errorDesc) {
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }

    /**
     * Loads one review good and opens the editor in review mode with menuListReView as its
     * categories. Any response code other than "00000" hides the loading view and does nothing
     * else.
     */
    private void getGoodDetail(String goodId) {
        showLoading();
        DataLoader.getInstance().goodsReviewDetail(goodId).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<GoodsModel>() {
            @Override
            public void onSuccess(BaseResponse<GoodsModel> response) {
                dissLoading();
                if (!response.getRspCd().equals("00000")) {
                    return;
                }
                GoodsModel gooddata = response.getData();
                // Same property copy as changeToBeanList, applied to one good.
                for (int k = 0; k < gooddata.getProductProDetailRespDTOList().size(); k++) {
                    GoodsModel.ProductProDetailRespDTOListBean goodlist = gooddata.getProductProDetailRespDTOList().get(k);
                    if (goodlist.getProductPropertySelections() != null && !goodlist.getProductPropertySelections().isEmpty()) {
                        goodlist.setProductProSelecRespDTOList(goodlist.getProductPropertySelections());
                    }
                }
                StoreCommodityEditActivity.startActivityReView(StoreCommodityActivity.this, menuListReView, response.getData());
            }

            @Override
            public void onError(String errorDesc) {
                dissLoading();
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }


    /**
     * Sends the whole current list as id and position pairs, with each position as a string
     * counting from "0": [D,B,C,A] sends D "0", B "1", C "2" and A "3". Only the goods of the
     * selected category are sent. The screen leaves sort mode only when the response code is
     * "00000".
     */
    private void sortItemsList() {
        showLoading();
        List<BatchSortBean> sortsList = new ArrayList<>();
        for (int j = 0; j < goodList.size(); j++) {
            BatchSortBean sort = new BatchSortBean();
            sort.setId(goodList.get(j).getId());
            sort.setSort(j + "");
            sortsList.add(sort);
        }
        DataLoader.getInstance().itemsListSort(sortsList, StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dissLoading();
                if (!response.getRspCd().equals("00000")) {
                    return;
                }
                bottomViewSwitch(BOTTOM_CANCEL);
            }

            @Override
            public void onError(String errorDesc) {
                dissLoading();
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }

    /**
     * Sends one batch action for the given ids; menuId carries the action code set by the calling
     * button, not a category. On success the local list is updated to match without a refetch, and
     * then the selection is dropped.
     */
    private void editItemsList(String menuId, List<String> selectIds) {
        showLoading();
        String[] idArray = selectIds.toArray(new String[selectIds.size()]);
        DataLoader.getInstance().itemsListEdit(menuId, idArray).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                dissLoading();
                if (!response.getRspCd().equals("00000")) {
                    return;
                }
                if (menuId.equals("12")) {
                    // An iterator is used so goods can be removed while walking the list without a
                    // ConcurrentModificationException.
                    for (Iterator<GoodsModel> it = goodList.iterator(); it.hasNext(); ) {
                        GoodsModel goodData = it.next();
                        if (selectIds.contains(goodData.getId())) {
                            it.remove();
                        }
                    }
                } else {
                    // In normal mode these are the same objects held in mGoodsListMap, so the
                    // cache also sees the new shelf status or stock.
                    for (GoodsModel model : goodList) {
                        if (selectIds.contains(model.getId())) {
                            switch (menuId) {
                                case "10":          //上架
                                    model.setShelfStatus("10");
                                    break;

                                case "11":             //下架
                                    model.setShelfStatus("11");
                                    break;

                                case "13":                  //售罄
                                    // Sold out is recorded locally by setting the available stock
                                    // to 0.
                                    model.setAvailableStock("" + 0);
                                    break;
                            }
                        }
                    }
                }
                clearListSelectUI();
            }

            @Override
            public void onError(String errorDesc) {
                dissLoading();
                ToastUtils.showCenterToast(StoreCommodityActivity.this, errorDesc);
            }
        }));
    }

    /**
     * Receives every String posted on the default EventBus while this screen is registered; other
     * strings are ignored.
     */
    @Subscribe
    public void onEvent(String eventBus) {
        if (StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST.equals(eventBus)) {
            refreshGoodList();
        }
        if (StoreCommodityActivity.EVENTBUS_REFRESH_MENULIST.equals(eventBus)) {
            // Rebuilds the left list from scratch; in review mode this also resets the selection
            // to the rejected entry.
            initData();
        }
    }

    //刷新Goodlist
    private void refreshGoodList() {
        // Normal mode reloads the selected category. Review mode reloads the selected
        // status entry. Both return early until a selection exists.
        if (mType == TYPE_NORMAL) {
            // In normal mode menuList is filled only by a successful menuListInfo, which also sets
            // mSelectMenuModel, so a non-empty list means a selection exists.
            if (menuList.isEmpty()) {
                return;
            }
            goodsListInfo(mSelectMenuModel.getId());
        } else if (mType == TYPE_REVIEW) {
            if (mSelectMenuModel == null) {
                return;
            }
            goodsReviewListInfo(mSelectMenuModel.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
