/*
 * Lets a store user create, edit or delete a menu category, editing its three-language name and
 * when it is shown. The category comes in as JSON under the "bean" extra, and the presence of that
 * extra decides edit mode versus add mode. onCreate classifies the menu type first, then builds
 * the week grid and the time-slot list, then renders the display mode. The list mData is the
 * single store of time rows: the adapter reads it, dialogs and buttons change it, and at save time
 * it is written into the model before the add or edit request is sent.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.DisplayTimeAdapter;
import com.dravato.takeout.module.store.adapter.WeekClassifyAdapter;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.WeekBean;
import com.dravato.takeout.module.store.view.BottomDateTimeDialog;
import com.dravato.takeout.module.store.view.DisplayDialog;
import com.dravato.takeout.module.store.view.TimeDialog;
import com.dravato.takeout.module.store.view.WorkTimeWeekDecorationView;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.scheduler.CustException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 分類編輯
 */
public class StoreCommodityClassifyAddActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.txt_classify_name)
    TextView txt_classify_name;
    @BindView(R.id.igv_right_icon)
    ImageView ivRightIconName;
    @BindView(R.id.igv_right_icon_status)
    ImageView ivRightIconStatus;
    @BindView(R.id.del_btn)
    Button del_btn;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.cy_week)
    RecyclerView mRecyclerViewWeek;
    @BindView(R.id.txt_status)
    TextView txt_status;

    @BindView(R.id.ll_date)
    LinearLayoutCompat mLlCustomDate;

    @BindView(R.id.tv_time_start)
    AppCompatTextView mTvStartDate;
    @BindView(R.id.tv_time_end)
    AppCompatTextView mTvEndDate;

    @BindView(R.id.cl_time)
    RecyclerView mRecyclerViewTime;
    /**
     * Button that appends a time row; it is hidden whenever three or more rows exist, and each
     * path that adds or removes rows rechecks that limit.
     */
    @BindView(R.id.cl_add_time)
    ConstraintLayout mClAddTime;

    @BindView(R.id.txt_menu_type)
    TextView txtMenuType;

    /**
     * Kept in a field so onDestroy can dismiss a picker that is still open.
     */
    private BottomDateTimeDialog bottomDateTimeDialog;

    /**
     * Milliseconds of the last start and end dates picked in this screen, used only to preselect
     * the picker; 0 until something is picked.
     */
    private long startDateTime;
    private long endDateTime = 0L;
    /**
     * Index order matches the grid positions from getWeekData, so position 0 is Monday and 6 is
     * Sunday; these names are what the model's weekday array holds.
     */
    public static final String[] mWeekDays = new String[]{"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};
    /**
     * UI key for the display mode: "ALL", "DONT", "CYCLE" or "CUSTOM", which stand for the model
     * statuses "10" to "13"; it stays empty until a status maps to one of them.
     */
    private String mDisplayTime = "";
    public MenuModel mMenuModel;
    private WeekClassifyAdapter mWeekAdapter;
    /**
     * Time rows of two strings each, start and end as "HH:mm". The same list instance is handed to
     * DisplayTimeAdapter, so rows are changed in place and the adapter is then notified.
     */
    List<List<String>> mData = new ArrayList<>();
    private DisplayTimeAdapter mDisplayTimeAdapter;

    /**
     * True for menu types "1", "2" and "8". Their schedule is shown read-only and the date and
     * status pickers ignore taps.
     */
    private boolean isActivityMenu;

    /**
     * A null model adds no extra, which opens the screen in add mode; otherwise the model travels
     * as a JSON string and is parsed back in onCreate.
     */
    public static void startActivity(Context context, MenuModel menuModel) {
        Intent intent = new Intent(context, StoreCommodityClassifyAddActivity.class);
        if (menuModel != null) {
            intent.putExtra("bean", GsonUtil.GsonString(menuModel));
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_commodity_classify_add_activity);
        ButterKnife.bind(this);

        navigation_tv_title.setText(getString(R.string.menu));
        // Edit mode: the name label shows the English, Chinese or Khmer name to match the user
        // language. Any language other than en or zh falls back to Khmer.
        if (getIntent().hasExtra("bean")) {
            mMenuModel = GsonUtil.GsonToBean(getIntent().getStringExtra("bean"), MenuModel.class);
            if ("en".equals(LanguageUtils.getUserLanguage())) {
                txt_classify_name.setText(mMenuModel.getName());
            } else if ("zh".equals(LanguageUtils.getUserLanguage())) {
                txt_classify_name.setText(mMenuModel.getNameZh());
            } else {
                txt_classify_name.setText(mMenuModel.getNameKm());
            }
            // Only normal menus (type "0") offer deletion.
            if ("0".equals(mMenuModel.getMenuType())){
                del_btn.setVisibility(View.VISIBLE);
            }
        } else {
            // Add mode always starts as a normal menu whose time rows are the ones in mData.
            mMenuModel = new MenuModel();
            mMenuModel.setMenuType("0");
            mMenuModel.setExhibitionTime(mData);
        }
        // initMenuType must run before initView, because getWeekData and initViewDisplayTime read
        // isActivityMenu.
        initMenuType();
        initView();
    }

    /**
     * Maps the type code to its label and sets isActivityMenu. An unknown code shows the
     * normal-menu label and leaves the flag false.
     */
    private void initMenuType() {

        int nameId;
        if ("0".equals(mMenuModel.getMenuType())) {
            nameId = R.string.normal_menu;
            isActivityMenu = false;
        } else if ("3".equals(mMenuModel.getMenuType())) {
            nameId = R.string.store_manager_recommend;
            isActivityMenu = false;
        } else if ("1".equals(mMenuModel.getMenuType())) {
            nameId = R.string.best_sell_menu;
            isActivityMenu = true;
        } else if ("2".equals(mMenuModel.getMenuType())) {
            nameId = R.string.product_discount;
            isActivityMenu = true;
        } else if ("8".equals(mMenuModel.getMenuType())) {
            nameId = R.string.sop_menu;
            isActivityMenu = true;
        } else {
            nameId = R.string.normal_menu;
        }
        txtMenuType.setText(getString(nameId));

        if (isActivityMenu) {
            ivRightIconStatus.setVisibility(View.GONE);
        }
        // Types "1" and "8" also lock the name and hide the save button, so they cannot be saved
        // from here. Type "2" stays read-only for scheduling but can still be saved.
        if ("1".equals(mMenuModel.getMenuType())
                || "8".equals(mMenuModel.getMenuType())) {
            navigation_right_btn.setVisibility(View.GONE);
            txt_classify_name.setEnabled(false);
            ivRightIconName.setVisibility(View.GONE);//编辑按钮
        } else {
            navigation_right_btn.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        /**保存*/
        UiUtil.setImageWithColor(this, navigation_right_btn, R.mipmap.ic_save, R.color.black_color_first_level);

        navigation_right_btn.setOnClickListener(view -> {
            // Edit mode sends the model as it is, after the schedule checks. Add mode first
            // demands a name and a display status.
            if (getIntent().hasExtra("bean")) {
                if (menuAddOrEditGetData())
                    return;
                menuEdit();
            } else {
                if (mMenuModel.getName() == null) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_name));
                    return;
                }
                if (mMenuModel.getExhibitionStatus() == null) {
                    ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_exhibition_status));
                    return;
                }

                // menuAddOrEditGetData both validates the schedule and copies it into the model; a
                // true result aborts the save.
                if (menuAddOrEditGetData())
                    return;
                menuAdd();
            }
        });
        txt_classify_name.setOnClickListener(view -> {
            EditThreeLanguageDialog dialog = new EditThreeLanguageDialog();
            if (mMenuModel.getName() != null) {
                dialog.setmEnStr(mMenuModel.getName());
            }
            if (mMenuModel.getNameZh() != null) {
                dialog.setmZhStr(mMenuModel.getNameZh());
            }
            if (mMenuModel.getNameKm() != null) {
                dialog.setmKmStr(mMenuModel.getNameKm());
            }
            dialog.setmTitle(getResources().getString(R.string.classify_edit_name_title));
            dialog.setDialogListener(new DialogListener.IDialogListener() {
                @Override
                public void Right(String type) {
                    // The dialog returns "en,zh,km" joined by commas. The limit of -1 keeps
                    // trailing empty parts, so "Drinks,饮品," splits into three entries with
                    // names[2] being "" rather than two entries and an index error.
                    String[] names = type.split(",", -1);
                    if ("en".equals(LanguageUtils.getUserLanguage())) {
                        txt_classify_name.setText(names[0]);
                    } else if ("zh".equals(LanguageUtils.getUserLanguage())) {
                        txt_classify_name.setText(names[1]);
                    } else {
                        txt_classify_name.setText(names[2]);
                    }
                    mMenuModel.setName(names[0]);
                    mMenuModel.setNameZh(names[1]);
                    mMenuModel.setNameKm(names[2]);
                }

            });
            dialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
        });

        mRecyclerViewWeek.setHasFixedSize(true);
        mRecyclerViewWeek.setNestedScrollingEnabled(false);
        // Four columns: seven day cells plus the select-all cell fill two rows of four.
        mRecyclerViewWeek.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewWeek.addItemDecoration(new WorkTimeWeekDecorationView(this));
        mWeekAdapter = new WeekClassifyAdapter(getWeekData());
        mRecyclerViewWeek.setAdapter(mWeekAdapter);

        mRecyclerViewTime.setHasFixedSize(true);
        mRecyclerViewTime.setNestedScrollingEnabled(false);
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets mData itself, so every later change to mData is what the list displays
        // after a notify.
        mDisplayTimeAdapter = new DisplayTimeAdapter(mData);
        mRecyclerViewTime.setAdapter(mDisplayTimeAdapter);

        mDisplayTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            itemTimeClildClick(mData, mDisplayTimeAdapter, view, position);
        });

        // The status has to be turned into mDisplayTime before initViewDisplayTime renders the
        // sections.
        setmDisPlayTimeWithMenuModel();
        initViewDisplayTime();
    }

    /**
     * Handles taps on a time row: delete removes it, and the start or end cell opens a time picker
     * that rewrites that slot.
     */
    private void itemTimeClildClick(List<List<String>> data, DisplayTimeAdapter adapter, View view, int position) {
        TimeDialog dialog = new TimeDialog();
        // Raw list of the row's two strings, start at index 0 and end at index 1; values are cast
        // to String when read.
        List bookTimeBean = data.get(position);
        int id = view.getId();
        if (id == R.id.igv_time_del) {
            data.remove(position);
            adapter.notifyDataSetChanged();
            // After a removal the add button comes back once fewer than three rows remain.
            if (adapter.getData().size() >= 3) {
                mClAddTime.setVisibility(View.GONE);
            } else {
                mClAddTime.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.txt_time_start) {
            // Seeds the picker with the current "HH:mm" when one is set. An empty or null start
            // leaves the picker's own default.
            if (bookTimeBean.get(0) != null) {
                if (!((String) bookTimeBean.get(0)).equals("")) {
                    String str[] = ((String) bookTimeBean.get(0)).split(":");
                    dialog.setDefalut(Integer.parseInt(str[0]), Integer.parseInt(str[1]));
                }
            }
            dialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String type) {

                    String hour = type.split(":")[0];
                    String minute = type.split(":")[1];
                    // Pads single digits so the stored value stays "HH:mm", for example "9:5"
                    // becomes "09:05".
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }

                    // Replaces the slot by removing it and inserting at the same index, so the row
                    // keeps exactly two entries.
                    bookTimeBean.remove(0);
                    bookTimeBean.add(0, hour + ":" + minute);
                    adapter.notifyDataSetChanged();
                }
            });
            dialog.show(getSupportFragmentManager(), "TimeDialog");
        } else if (id == R.id.txt_time_end) {
            // Same flow as the start cell, applied to the end slot at index 1.
            if (bookTimeBean.get(1) != null) {
                if (!((String) bookTimeBean.get(1)).equals("")) {
                    String str[] = ((String) bookTimeBean.get(1)).split(":");
                    dialog.setDefalut(Integer.parseInt(str[0]), Integer.parseInt(str[1]));
                }
            }
            dialog.setChooseDialogListener(new ChooseListener() {
                @Override
                public void Choose(String type) {

                    String hour = type.split(":")[0];
                    String minute = type.split(":")[1];
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }

                    bookTimeBean.remove(1);
                    bookTimeBean.add(1, hour + ":" + minute);
                    adapter.notifyDataSetChanged();
                }
            });
            dialog.show(getSupportFragmentManager(), "TimeDialog");
        }
    }

    /**
     * Returns false when the given time falls inside another row's range, skipping row pos. With a
     * row of 08:00–12:00, 10:30 gives false because 10 lies strictly between 8 and 12; 08:15 also
     * gives false because the hour equals the start hour and 15 > 0. Any other row with a null
     * bound returns true at once.
     */
    private boolean checkTimeValidata(int cHour, int cMinute, int pos){
        for (int i = 0; i < mData.size(); i++){
            if (i == pos){
                continue;
            }
            List<String> list = mData.get(i);
            if (list.get(0) == null ||list.get(1) == null ){
                return true;
            }
            int sHour = Integer.valueOf(list.get(0).split(":")[0]);
            int sMinute = Integer.valueOf(list.get(0).split(":")[1]);
            int eHour = Integer.valueOf(list.get(1).split(":")[0]);
            int eMinute = Integer.valueOf(list.get(1).split(":")[1]);
            if ((cHour > sHour && cHour < eHour) || (cHour == sHour && cMinute > sMinute) || (cHour == eHour && cMinute < eMinute)){
                return false;
            }else {
                continue;
            }
        }
        return true;
    }




    /**
     * 新增子菜单
     */
    private void menuAdd() {
        // The loading state is cleared in both onNext and onError. A response code other than
        // "00000" only clears it and stays on the screen without a message.
        showLoading();
        DataLoader.getInstance().menuAdd(mMenuModel, StoreInfoModel.getmInstance().getStoreNo()).
                subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> s) {
                        dissLoading();
                        // On success the menu list screen is told to reload through EventBus
                        // before this screen closes.
                        if (s.getRspCd().equals("00000")) {
                            EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_MENULIST);
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        // Server validation failures arrive as CustException and have their code
                        // turned into a localized message.
                        if (e instanceof CustException) {
                            String code = ((CustException) e).getCode();
                            toastErrorMessage(code, e.getMessage());
                        } else {
                            ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 编辑子菜单
     */
    private void menuEdit() {
        showLoading();
        // Same flow as menuAdd, sent to the edit endpoint with the same model fields.
        DataLoader.getInstance().menuEdit(mMenuModel, StoreInfoModel.getmInstance().getStoreNo()).
                subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> s) {
                        dissLoading();
                        if (s.getRspCd().equals("00000")) {
                            EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_MENULIST);
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dissLoading();
                        if (e instanceof CustException) {
                            String code = ((CustException) e).getCode();
                            toastErrorMessage(code, e.getMessage());
                        } else {
                            ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 在新增、修改之前获取数据
     *
     * @return true if saving must stop
     */
    private boolean menuAddOrEditGetData() {
        // Statuses "10" and "11" need no extra data. "12" and "13" copy the weekday, date and time
        // inputs into the model. A missing status passes with nothing copied.
        if (mMenuModel.getExhibitionStatus() != null) {
            String hintText = getResources().getString(R.string.classify_edit_status_dialog_customize_hine);
            switch (mMenuModel.getExhibitionStatus()) {
                case "10":

                    break;

                case "11":

                    break;

                case "12"://循环

                    List<String> mArrayWeek = getSelectedWeekData();
                    LogUtils.d("selectedWeekData:" + mArrayWeek);
                    // Cycle mode needs at least one weekday; this is the only check here that
                    // explains itself with a toast.
                    if (mArrayWeek.size() == 0) {
                        ToastUtils.showCenterToast(getString(R.string.choose_at_least_one));
                        return true;
                    }

                    // All seven days selected is sent as an empty weekday array with circular way
                    // "11". A subset is sent as day names with circular way "10".
                    if (mArrayWeek.size() == mWeekDays.length) {
                        mMenuModel.setWeekday(new String[0]);
                        mMenuModel.setCircularWay("11");
                    } else {
                        mMenuModel.setWeekday(mArrayWeek.toArray(new String[0]));
                        mMenuModel.setCircularWay("10");
                    }

                    boolean cycleRangeUnset = false;
                    // A row whose start and end both still show the hint text was never filled in,
                    // and it blocks the save with no message. Rows added with the add button start
                    // as "00:00"–"23:59", so they never match.
                    for (List<String> subList : mData) {
                        if (subList.get(0).equals(hintText) && subList.get(1).equals(hintText)) {//start and end still hold the hint text
                            cycleRangeUnset = true;
                        }
                    }
                    if (cycleRangeUnset)
                        return true;

                    mMenuModel.setExhibitionTime(mData);
                    // Show-time type "10" means no time rows, which the model treats as no time
                    // limit within a day; "11" means the rows restrict the hours.
                    if (mData.size() == 0) {
                        mMenuModel.setShowTimeType("10");
                    } else {
                        mMenuModel.setShowTimeType("11");
                    }


                    break;

                case "13"://自定义

                    // The dates are copied as the text views show them: dd/MM/yyyy after a pick in
                    // this screen, or whatever text was loaded from the model.
                    mMenuModel.setStartDate(mTvStartDate.getText().toString());
                    mMenuModel.setEndDate(mTvEndDate.getText().toString());

                    boolean customRangeUnset = false;
                    for (List<String> subList : mData) {
                        if (subList.get(0).equals(hintText) && subList.get(1).equals(hintText)) {//start and end still hold the hint text
                            customRangeUnset = true;
                        }
                    }

                    if (customRangeUnset)
                        return true;
                    mMenuModel.setExhibitionTime(mData);

                    if (mData.size() == 0) {
                        mMenuModel.setShowTimeType("10");
                    } else {
                        mMenuModel.setShowTimeType("11");
                    }


                    break;
            }
        }

        return false;
    }

    /**
     * Turns the model status into the UI key. An unknown or null status leaves mDisplayTime
     * unchanged, and initViewDisplayTime then falls back to "ALL".
     */
    private void setmDisPlayTimeWithMenuModel() {
        if (mMenuModel.getExhibitionStatus() != null) {
            if (mMenuModel.getExhibitionStatus().equals("10")) {//全部时间展示
                mDisplayTime = "ALL";
            } else if (mMenuModel.getExhibitionStatus().equals("11")) {//全部时间不显示
                mDisplayTime = "DONT";
            } else if (mMenuModel.getExhibitionStatus().equals("12")) {//循环 星期
                mDisplayTime = "CYCLE";
            } else if (mMenuModel.getExhibitionStatus().equals("13")) {//自定义时间
                mDisplayTime = "CUSTOM";
            }
        }
    }

    private void initViewDisplayTime() {

        // Every optional section is hidden first, so switching modes never leaves an earlier
        // mode's section showing.
        mRecyclerViewWeek.setVisibility(View.GONE);
        mRecyclerViewTime.setVisibility(View.GONE);
        mLlCustomDate.setVisibility(View.GONE);
        mClAddTime.setVisibility(View.GONE);

        int nameId = 0;

        // Activity menus show dates, weekdays and time rows together, read-only, whatever their
        // display mode is.
        if (isActivityMenu) {
            mLlCustomDate.setVisibility(View.VISIBLE);
            mRecyclerViewWeek.setVisibility(View.VISIBLE);
            mRecyclerViewTime.setVisibility(View.VISIBLE);

            showDate();
            showWeek();
            showTime();
            nameId = R.string.show_as_activity_date;
        } else {
            switch (mDisplayTime) {
                case "ALL":
                    nameId = R.string.classify_edit_status_dialog_all;
                    break;
                case "DONT":
                    nameId = R.string.classify_edit_status_dialog_dont;
                    break;
                case "CYCLE":
                    mRecyclerViewWeek.setVisibility(View.VISIBLE);
                    mRecyclerViewTime.setVisibility(View.VISIBLE);

                    // Re-applies the three-row limit to the add button for the rows already
                    // present.
                    if (mDisplayTimeAdapter != null && mDisplayTimeAdapter.getData().size() >= 3) {
                        mClAddTime.setVisibility(View.GONE);
                    } else {
                        mClAddTime.setVisibility(View.VISIBLE);
                    }
                    showWeek();
                    showTime();

                    nameId = R.string.classify_edit_status_dialog_period;
                    break;
                case "CUSTOM":
                    mLlCustomDate.setVisibility(View.VISIBLE);
                    mRecyclerViewTime.setVisibility(View.VISIBLE);

                    if (mDisplayTimeAdapter != null && mDisplayTimeAdapter.getData().size() >= 3) {
                        mClAddTime.setVisibility(View.GONE);
                    } else {
                        mClAddTime.setVisibility(View.VISIBLE);
                    }
                    showDate();
                    showTime();

                    nameId = R.string.classify_edit_status_dialog_customize;
                    break;
            }
        }

        // No label matched, as for a new menu with no status or an unknown key, so the mode is
        // reset to show-always with status "10".
        if (nameId == 0) {
            mDisplayTime = "ALL";
            nameId = R.string.classify_edit_status_dialog_all;
            mMenuModel.setExhibitionStatus("10");
        }

        txt_status.setText(nameId);
    }

    /**
     * Only non-empty values replace the view text, so the layout's default text stays when the
     * model has no date.
     */
    private void showDate() {

        String startDate = mMenuModel.getStartDate();
        String endDate = mMenuModel.getEndDate();

        if (startDate != null && !startDate.isEmpty()) {
            mTvStartDate.setText(startDate);
        }

        if (endDate != null && !endDate.isEmpty()) {
            mTvEndDate.setText(endDate);
        }
    }

    private void showWeek() {
        List<String> selectWeekday = new ArrayList<>();

        // Circular way "11" means every day, so each adapter position is selected, including the
        // select-all cell when it exists.
        if ("11".equals(mMenuModel.getCircularWay())) {
            int count = mWeekAdapter.getData().size();
            for (int i = 0; i < count; i++) {
                selectWeekday.add(String.valueOf(i));
            }
        } else {
            List<String> week = Arrays.asList(mWeekDays);
            if (mMenuModel.getWeekday() != null) {
                for (String weekday : mMenuModel.getWeekday()) {
                    // Selections are stored as position strings. A day name missing from mWeekDays
                    // gives indexOf -1, stored as "-1".
                    int index = week.indexOf(weekday);
                    selectWeekday.add(String.valueOf(index));
                }
            }
        }

        mWeekAdapter.setSelects(selectWeekday);
        // Activity menus get a read-only grid.
        mWeekAdapter.setCanEdit(!isActivityMenu);
        mWeekAdapter.notifyDataSetChanged();
    }

    private void showTime() {
        if (mMenuModel.getExhibitionTime() == null) {
            return;
        }

        // A snapshot is taken before mData is cleared. mData is refilled in place so the adapter,
        // which holds mData, sees the rows. An empty model list leaves mData as it was.
        List<List<String>> exhibitionTime = new ArrayList<>(mMenuModel.getExhibitionTime());
        if (exhibitionTime.size() > 0) {
            mData.clear();
            mData.addAll(exhibitionTime);
            if (mData.size() >= 3) {
                mClAddTime.setVisibility(View.GONE);
            }
        }

        mDisplayTimeAdapter.setCanEdit(!isActivityMenu);
        mDisplayTimeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.navigation_back_btn, R.id.del_btn, R.id.tv_time_end, R.id.tv_time_start, R.id.txt_status, R.id.cl_add_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn://返回
                finish();
                break;
            case R.id.del_btn://删除
                showLoading();
                // Unlike add and edit, delete errors show the raw exception message without code
                // mapping.
                DataLoader.getInstance().menuDel(mMenuModel, StoreInfoModel.getmInstance().getStoreNo()).
                        subscribe(new Observer<BaseResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResponse<String> s) {
                                dissLoading();
                                if (s.getRspCd().equals("00000")) {
                                    EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_MENULIST);
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                dissLoading();
                                ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.cl_add_time://增加时间段
                // A new row defaults to the whole day, "00:00" to "23:59", and can then be
                // narrowed with the time picker.
                List<String> list = new ArrayList<>();
                list.add("00:00");
                list.add("23:59");
                mData.add(list);
                mDisplayTimeAdapter.notifyDataSetChanged();
                if (mData.size() >= 3) {
                    mClAddTime.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_time_start://选择开始
                // Activity menus have read-only dates, so the pickers do not open.
                if (isActivityMenu) {
                    return;
                }
                showBottomDateTimeDialog("start_date");
                break;
            case R.id.tv_time_end://选择结束
                if (isActivityMenu) {
                    return;
                }
                showBottomDateTimeDialog("end_date");
                break;
            case R.id.txt_status://显示状态计时间
                if (isActivityMenu) {
                    return;
                }
                DisplayDialog statusDialog = new DisplayDialog();
                statusDialog.setState(mDisplayTime);
                statusDialog.show(getSupportFragmentManager(), "DisplayDialog");
                statusDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String type) {
                        // Picking the current mode again changes nothing.
                        if (type.equals(mDisplayTime)) {
                            return;
                        }

                        mDisplayTime = type;

                        // The UI key is mapped back to the model status; a key outside the four
                        // gives "".
                        String status = mDisplayTime.equals("ALL") ? "10" :
                                mDisplayTime.equals("DONT") ? "11" :
                                        mDisplayTime.equals("CYCLE") ? "12" :
                                                mDisplayTime.equals("CUSTOM") ? "13" : "";

                        // initViewDisplayTime runs before the status is set, so the status chosen
                        // here overwrites the "10" fallback that initViewDisplayTime may write.
                        initViewDisplayTime();

                        mMenuModel.setExhibitionStatus(status);
                    }
                });
                break;
        }
    }

    /**
     * 日期选择弹窗
     *
     * @param tag start_date  end_date
     */
    private void showBottomDateTimeDialog(String tag) {
        // Preselects the date picked earlier for this field, or 0 when none was picked in this
        // screen.
        long selectedDateMillis = 0;
        if ("start_date".equals(tag)) {
            selectedDateMillis = startDateTime;
        } else if ("end_date".equals(tag)) {
            selectedDateMillis = endDateTime;
        }
        bottomDateTimeDialog = new BottomDateTimeDialog(selectedDateMillis);
        bottomDateTimeDialog.setChooseDialogListener(new ChooseListener() {
            @Override
            public void Choose(String time) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Only the text before the first space is parsed, as yyyy-MM-dd. It is then
                    // shown as dd/MM/yyyy, so a picked "yyyy-MM-dd HH:mm" value shows day first
                    // without the time.
                    Date date = sdf.parse(time.split(" ")[0]);
                    if (date == null) {
                        return;
                    }
                    String format = new SimpleDateFormat("dd/MM/yyyy").format(date);
                    if ("start_date".equals(tag)) {
                        startDateTime = date.getTime();
                        mTvStartDate.setText(format);
                    } else if ("end_date".equals(tag)) {
                        endDateTime = date.getTime();
                        mTvEndDate.setText(format);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        bottomDateTimeDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Turns grid positions into day names: 0 to 6 index mWeekDays, and 7 or more (the select-all
     * cell) resets the list to all seven days. The result is sorted alphabetically, not by
     * weekday, so Monday and Friday come out as FRIDAY, MONDAY.
     */
    private List<String> getSelectedWeekData() {
        List<String> selectedWeekData = new ArrayList<>();
        if (!mWeekAdapter.getSelectList().isEmpty()) {
            for (int i = 0; i < mWeekAdapter.getSelectList().size(); i++) {
                int pos = Integer.parseInt(mWeekAdapter.getSelectList().get(i));
                if (pos >= 7) {
                    selectedWeekData.clear();
                    selectedWeekData.addAll(Arrays.asList(mWeekDays));
                } else {
                    selectedWeekData.add(mWeekDays[pos]);
                }
            }
            Collections.sort(selectedWeekData);
        }
        return selectedWeekData;
    }

    /**
     * Cells 0 to 6 run Monday to Sunday to match mWeekDays. Activity menus get no select-all cell,
     * so their grid has seven cells instead of eight.
     */
    private List<WeekBean> getWeekData() {
        List<WeekBean> weekDays = new ArrayList<>();
        WeekBean monday = new WeekBean();
        monday.setName(getResources().getString(R.string.public_mon));
        weekDays.add(monday);

        WeekBean tuesday = new WeekBean();
        tuesday.setName(getResources().getString(R.string.public_tue));
        weekDays.add(tuesday);

        WeekBean wednesday = new WeekBean();
        wednesday.setName(getResources().getString(R.string.public_wed));
        weekDays.add(wednesday);

        WeekBean thursday = new WeekBean();
        thursday.setName(getResources().getString(R.string.public_thu));
        weekDays.add(thursday);

        WeekBean friday = new WeekBean();
        friday.setName(getResources().getString(R.string.public_fri));
        weekDays.add(friday);

        WeekBean saturday = new WeekBean();
        saturday.setName(getResources().getString(R.string.public_sat));
        weekDays.add(saturday);

        WeekBean sunday = new WeekBean();
        sunday.setName(getResources().getString(R.string.public_sun));
        weekDays.add(sunday);

        if (!isActivityMenu) {
            WeekBean dataAll = new WeekBean();
            dataAll.setName(getResources().getString(R.string.select_all));
            weekDays.add(dataAll);
        }
        return weekDays;
    }

    /**
     * Codes M004 to M009 are replaced by localized texts about weekday and date errors; any other
     * code keeps the server message.
     */
    private void toastErrorMessage(String code, String message) {
        switch (code) {
            case "M004":
                message = getString(R.string.weekday_is_not_empty);
                break;
            case "M005":
                message = getString(R.string.start_date_is_not_empty);
                break;
            case "M006":
                message = getString(R.string.end_date_is_not_empty);
                break;
            case "M007":
                message = getString(R.string.start_date_format_is_error);
                break;
            case "M008":
                message = getString(R.string.end_date_format_is_error);
                break;
            case "M009":
                message = getString(R.string.date_is_error);
                break;
        }
        ToastUtils.showCenterToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the date picker so it does not outlive the activity. This must come before
        // super.onDestroy, which detaches the picker, and the state may already be saved.
        if (bottomDateTimeDialog != null) {
            bottomDateTimeDialog.dismissAllowingStateLoss();
            bottomDateTimeDialog = null;
        }
        super.onDestroy();

    }
}
