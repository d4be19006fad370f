/*
 * Shows a store's menu categories in a swipe-capable list and supports two modes chosen by the
 * launching intent: normal management (edit, preview, add, reorder) and selection, where picked
 * categories are posted back over EventBus. Data flows from menuListInfo into the shared menuList,
 * which the adapter renders. Reordering happens locally by drag or pin-to-top, which sets
 * hasChangeList. sortList then submits the whole order. A successful submit posts
 * EVENTBUS_REFRESH_MENULIST, which this same activity receives in onEvent to reload from the
 * server. The sort state lives in mIsSort and the adapter's type, and sortOrNormalView keeps the
 * two in step.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DpPxUtil;
import com.dravato.takeout.Util.StringDesignUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.repository.SpUtil;
import com.dravato.takeout.module.store.adapter.StoreClassifyAdapter;
import com.dravato.takeout.module.store.bean.BatchSortBean;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreCommodityClassifyActivity extends BaseActivity {


    @BindView(R.id.navigation_back_btn)
    ImageView navigationBack;

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;


    @BindView(R.id.navigation_right_btn)
    ImageView navigationRightBtn;

    @BindView(R.id.tv_long_drag_hint)
    AppCompatTextView tvLongDragHint;

    @BindView(R.id.cl_function)
    ConstraintLayout clFunction;

    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;

    @BindView(R.id.menu_recycler)
    SwipeRecyclerView menu_recycler;


    /**
     * Built in initView over menuList, so every change to menuList must be followed by a notify
     * call on this adapter.
     */
    StoreClassifyAdapter menuAdapter;

    public long ACTIVITY_MENU_ID = 100000000l;
    /**
     * Holds the rows the list displays, in display order. That order is what sortList submits as
     * sort indices.
     */
    public List<MenuModel> menuList = new ArrayList<>();

    /**
     * True while the screen is in drag/pin reorder mode. It decides what the back and confirm
     * buttons do.
     */
    private boolean mIsSort = false;

    /**
     * Set by any local drag or pin-to-top. It is cleared only when leaving sort mode through the
     * back button, which then reloads the server order.
     */
    private boolean hasChangeList;

    public static final int TYPE_NORMAL = 1; //正常逻辑处理
    public static final int TYPE_SELECT = 2; //选择标签逻辑处理
    private int mType = TYPE_NORMAL;
    private String[] mSelectIds;

    /**
     * Preference key. Once the hint's clickable span stores true here, sortOrNormalView no longer
     * shows the long-drag hint.
     */
    private static final String NO_REMINDER = "menu_sort_no_reminder";


    private static String INTENT_SELECTIDS = "selectIds";


    /**
     * A type of 0 is not put in the intent, so onCreate falls back to TYPE_NORMAL.
     */
    public static void startActivity(Context act, int type) {
        Intent intent = new Intent(act, StoreCommodityClassifyActivity.class);
        if (type != 0) {
            intent.putExtra("type", type);
        }
        act.startActivity(intent);
    }

    /**
     * Same as above, plus an optional array of already selected category ids that preselects rows
     * in select mode; a null array is not put in the intent.
     */
    public static void startActivity(Context act, int type, String[] selectIds) {
        Intent intent = new Intent(act, StoreCommodityClassifyActivity.class);
        if (type != 0) {
            intent.putExtra("type", type);
        }
        if (selectIds != null) {
            intent.putExtra(INTENT_SELECTIDS, selectIds);
        }
        act.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_commodity_classify_activity);
        ButterKnife.bind(this);
        // A missing or omitted type defaults to TYPE_NORMAL. Any value other than 1 or 2 leaves
        // both bottom bars as laid out and loads no rows in menuListInfo.
        mType = getIntent().getIntExtra("type", TYPE_NORMAL);
        if (getIntent().hasExtra(INTENT_SELECTIDS)) {
            mSelectIds = getIntent().getStringArrayExtra(INTENT_SELECTIDS);
        }

        navigation_tv_title.setText(getString(R.string.menu));


        initView();


        menuListInfo();


        //注册订阅者
        EventBus.getDefault().register(this);


    }


    private void initView() {

        String longDragHint = getResources().getString(R.string.commodity_long_drag_hint);
        // The same hint text is passed for all three language slots, while the clickable action
        // has a separate wording per language.
        StringDesignUtil.LanguageString language = new StringDesignUtil.LanguageString(longDragHint, longDragHint, longDragHint);
        StringDesignUtil.LanguageString action = new StringDesignUtil.LanguageString("不再提醒", "hide", "គ្មានការរំលឹក");
        StringDesignUtil.setClickableSpan(tvLongDragHint, language, action, Color.parseColor("#F4824E"), () -> {
            SpUtil.getInstance().putBool(NO_REMINDER, true);
            tvLongDragHint.setVisibility(View.GONE);
        });


        // Select mode shows only the add bar, and normal mode shows only the function bar.
        if (mType == TYPE_SELECT) {
            clFunction.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
        } else if (mType == TYPE_NORMAL) {
            clFunction.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
        }

        menu_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        menu_recycler.setHasFixedSize(true);
        menu_recycler.addItemDecoration(new SpacesItemDecoration(DpPxUtil.dip2px(mContext, 8.0f), 1));
        menuAdapter = new StoreClassifyAdapter(menuList);
        if (mType == TYPE_SELECT) {
            menuAdapter.setType(StoreClassifyAdapter.TYPE.SELECT);
            menuAdapter.setSelecteds(mSelectIds);
        }
        menu_recycler.setAdapter(menuAdapter);
        setListEmptyView(menuAdapter);
        // In sort mode, taps do nothing. In select mode, a tap adds the row's id to the adapter's
        // selection. Normal mode has no tap action.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (menuAdapter.getType() == StoreClassifyAdapter.TYPE.SORT) {
                //排序状态
                return;
            }

            if (mType == TYPE_SELECT) {
                menuAdapter.addSelectedId(menuList.get(position).getId());
                return;
            }
        });

        menuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_classify_edit) {
                    // Editing opens the add/edit screen with the tapped model. A later refresh
                    // event brings any changes back here.
                    StoreCommodityClassifyAddActivity.startActivity(StoreCommodityClassifyActivity.this, menuList.get(position));

                } else if (view.getId() == R.id.iv_sort_top) {
                    sortClassifyTop(position);
                }
            }
        });

        menu_recycler.setOnItemMoveListener(new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Target positions at or past the end of menuList have no menu entry, so they are
                // skipped. Both branches return true.
                if (toPosition >= menuList.size()) {
                    return true;
                } else {
                    sortClassifyList(fromPosition, toPosition);
                    return true;
                }
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Removes the row locally only; nothing is sent to the server and hasChangeList is
                // not set.
                int adapterPosition = srcHolder.getAdapterPosition();
                menuList.remove(adapterPosition);
                menuAdapter.notifyItemRemoved(adapterPosition);
            }
        });

        menu_recycler.setOnItemStateChangedListener((holder, actionState) -> holder.itemView.findViewById(R.id.cl_all));

    }


    /**
     * Moves one entry by removing then reinserting it. For example, [A,B,C] moving 0 to 2 gives
     * [B,C] and then [B,C,A]. The two notifyItemChanged calls rebind both end rows so
     * position-dependent content refreshes.
     */
    private void sortClassifyList(int fromPosition, int toPosition) {
        menuList.add(toPosition, menuList.remove(fromPosition));
        menuAdapter.notifyItemMoved(fromPosition, toPosition);
        menuAdapter.notifyItemChanged(fromPosition);
        menuAdapter.notifyItemChanged(toPosition);
        hasChangeList = true;
    }


    //排序置顶，把该item直接放到第一个位置
    @SuppressWarnings("all")
    private void sortClassifyTop(int position) {
        // Inserts a second reference to the row at index 0, then walks the rest of the list and
        // removes every entry with the same id. For example, [A,B,C] pinning position 2 gives
        // [C,A,B,C] and then [C,A,B].
        MenuModel pinned = menuList.get(position);
        menuList.add(0, pinned);
        Iterator<MenuModel> iterator = menuList.iterator();
        // Skips the just-inserted head so the loop does not delete the pinned copy.
        iterator.next();
        while (iterator.hasNext()) {
            MenuModel model = iterator.next();
            if (pinned.getId().equals(model.getId())) {
                iterator.remove();
            }
        }
        menuAdapter.notifyDataSetChanged();
        hasChangeList = true;

    }


    /**
     * Switches the screen into or out of reorder mode: long-press drag, the confirm/close icons,
     * the adapter's row type and the function bar all follow isSort.
     */
    private void sortOrNormalView(boolean isSort) {
        mIsSort = isSort;
        menu_recycler.setLongPressDragEnabled(isSort);
        if (mIsSort) {
            navigationRightBtn.setVisibility(View.VISIBLE);
            UiUtil.setImageWithColor(this, navigationRightBtn, R.mipmap.ic_confirm, R.color.black_color_first_level);
            UiUtil.setImageWithColor(this, navigationBack, R.mipmap.ic_close, R.color.black_color_first_level);
            menuAdapter.setType(StoreClassifyAdapter.TYPE.SORT);
            clFunction.setVisibility(View.GONE);
            // The hint reappears on each entry to sort mode until the user dismisses it through
            // its clickable span.
            if (!SpUtil.getInstance().getBool(NO_REMINDER)) {
                tvLongDragHint.setVisibility(View.VISIBLE);
            }

        } else {
            navigationRightBtn.setVisibility(View.GONE);
            UiUtil.setImageWithColor(this, navigationBack, R.mipmap.back_white, R.color.black_color_first_level);
            menuAdapter.setType(StoreClassifyAdapter.TYPE.NORMAL);
            clFunction.setVisibility(View.VISIBLE);
            tvLongDragHint.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current menuList order to the server. Each entry's index becomes its sort value as
     * a string, so [X,Y] is sent as X→"0" and Y→"1", together with each entry's menu type.
     */
    private void sortList() {
        showLoading();
        List<BatchSortBean> sorts = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            BatchSortBean bean = new BatchSortBean();
            bean.setId(menuList.get(i).getId());
            bean.setSort(i + "");
            bean.setMenuType(menuList.get(i).getMenuType());
            sorts.add(bean);
        }
        DataLoader.getInstance().menuListSort(StoreInfoModel.getmInstance().getStoreNo(), sorts)
                .subscribe(new Observer<BaseResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        dissLoading();
                        // Only response code "00000" leaves sort mode and triggers the reload
                        // through onEvent. Any other code just hides the loading indicator and
                        // stays in sort mode with the local order.
                        if (stringBaseResponse.getRspCd().equals("00000")) {
                            EventBus.getDefault().post(EVENTBUS_REFRESH_MENULIST);
                            sortOrNormalView(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        ToastUtils.showCenterToast(StoreCommodityClassifyActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_btn, R.id.tv_preview, R.id.tv_sort, R.id.tv_add, R.id.add_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                // Backing out of sort mode discards the unsent local order by reloading from the
                // server, but only if a drag or pin changed it.
                if (mIsSort) {
                    sortOrNormalView(false);
                    if (hasChangeList) {
                        hasChangeList = false;
                        menuListInfo();
                    }
                    return;
                }

                finish();

                break;
            case R.id.tv_preview:
                startActivity(new Intent(mContext, MenuPreviewActivity.class));
                break;
            case R.id.tv_sort:
            case R.id.navigation_right_btn:
                // The same buttons enter sort mode first and submit on the next tap. An empty list
                // is never submitted.
                if (mIsSort) {
                    if (menuList.isEmpty()) {
                        return;
                    }
                    sortList();
                } else {
                    sortOrNormalView(true);
                }
                break;
            case R.id.tv_add:
                StoreCommodityClassifyAddActivity.startActivity(this, null);
                break;
            case R.id.add_btn:
                // Collects the selected models in current list order and posts them as a List over
                // EventBus. The screen closes whether or not anything was selected.
                if (!menuAdapter.getSelectedIds().isEmpty()) {
                    List<MenuModel> models = new ArrayList<>();
                    for (MenuModel menuModel : menuList) {
                        if (menuAdapter.getSelectedIds().contains(menuModel.getId())) {
                            models.add(menuModel);
                        }
                    }
                    EventBus.getDefault().post(models);
                }
                onBackPressed();
                break;
        }
    }

    /**
     * Loads the store's categories and replaces menuList with a filtered copy. A null data field
     * leaves the current rows untouched, and errors show only a toast.
     */
    void menuListInfo() {

        StoreInfoModel infoModel = StoreInfoModel.getmInstance();
        DataLoader.getInstance().menuList(infoModel.getStoreNo()).subscribe(
                new Observer<BaseResponse<List<MenuModel>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<MenuModel>> response) {
                        // An empty response clears the current list and refreshes the adapter.
                        if (response.getData() != null) {
                            menuList.clear();
                            for (int i = 0; i < response.getData().size(); i++) {
                                MenuModel menuModel = response.getData().get(i);
                                // Select mode keeps only entries with menu type "0", and normal
                                // mode keeps every entry except menu type "4".
                                if (mType == TYPE_SELECT) {
                                    if ("0".equals(menuModel.getMenuType())) {
                                        menuList.add(menuModel);
                                    }
                                } else if (mType == TYPE_NORMAL) {
                                    if (!"4".equals(menuModel.getMenuType())) {
                                        menuList.add(menuModel);
                                    }
                                }
                            }
                            menuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showCenterToast(StoreCommodityClassifyActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Used both as the event this activity posts after a successful sort and as the trigger it
     * listens for to reload the list.
     */
    public static String EVENTBUS_REFRESH_MENULIST = "refreshMenuList";


    @Override
    public void onDestroy() {
        super.onDestroy();


        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(String event) {
        if (EVENTBUS_REFRESH_MENULIST.equals(event)) {
            menuListInfo();
        }
    }


}
