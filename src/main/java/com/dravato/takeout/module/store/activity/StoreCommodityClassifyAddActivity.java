/*
 * Lets a store create or edit a menu category: its name in three languages, when it is shown, and,
 * for the custom mode, a list of start and end time rows. The status codes "10", "11" and "12" map
 * to the modes ALL, DONT and CUST. startActivity passes an existing MenuModel as JSON, and without
 * it the screen works in create mode. onCreate loads or builds the model, initView wires the
 * dialogs and the time list, and initViewDisplayTime renders the mode held in mDisplayTime. mData
 * backs the list adapter and is put into the model on save; menuAdd or menuEdit then sends the
 * model and, on response code "00000", posts a refresh event and closes the screen.
 */
package com.dravato.takeout.module.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GsonUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.store.adapter.DisplayTimeAdapter;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.DisplayDialog;
import com.dravato.takeout.module.store.view.TimeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreCommodityClassifyAddActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.navigation_right_txt)
    TextView navigation_right_txt;
    @BindView(R.id.txt_classify_name)
    TextView txt_classify_name;
    @BindView(R.id.txt_status)
    TextView txt_status;
    //展示时间**********************
    List<List<String>> mData = new ArrayList<>();
    @BindView(R.id.cl_time)
    RecyclerView cl_time;
    /**
     * Adapter over mData itself, so each change to mData or to one of its rows is followed by
     * notifyDataSetChanged.
     */
    private DisplayTimeAdapter mDisplayTimeAdapter;
    /**
     * Row that appends a time slot; the handlers below hide it once mData holds three or more
     * rows.
     */
    @BindView(R.id.cl_add_time)
    View cl_add_time;
    /**
     * Made visible only in edit mode by onCreate; its click sends this model to menuDel.
     */
    @BindView(R.id.del_btn)
    Button del_btn;

    /**
     * 如果传进来的bean是空的，代表是新增
     */
    public MenuModel mMenuModel;

    /**
     * Serializes bean with GsonUtil under the "bean" extra. Passing null leaves the extra out, and
     * the hasExtra("bean") checks in onCreate and in the save handler then treat the screen as
     * create mode.
     */
    public static void startActivity(Context activity, MenuModel bean) {
        Intent intent = new Intent(activity, StoreCommodityClassifyAddActivity.class);
        if (bean != null) {
            intent.putExtra("bean", GsonUtil.GsonString(bean));
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_commodity_classify_add_activity);
        ButterKnife.bind(this);
        navigation_right_txt.setText(R.string.save_title);
        navigation_tv_title.setText(getString(R.string.classifty));
        // In edit mode the model is rebuilt from the JSON extra. The name shown follows the user
        // language: "en" shows name, "zh" shows nameZh, and any other value shows nameKm, the same
        // rule the name dialog uses.
        if (getIntent().hasExtra("bean")) {
            mMenuModel = GsonUtil.GsonToBean(getIntent().getStringExtra("bean"), MenuModel.class);
            if ("en".equals(LanguageUtils.getUserLanguage()))
                txt_classify_name.setText(mMenuModel.getName());
            else if ("zh".equals(LanguageUtils.getUserLanguage()))
                txt_classify_name.setText(mMenuModel.getNameZh());
            else
                txt_classify_name.setText(mMenuModel.getNameKm());
            del_btn.setVisibility(View.VISIBLE);
        } else {
            mMenuModel = new MenuModel();
            // In create mode the model and the adapter share this same list; initViewDisplayTime
            // copies it before clearing mData.
            mMenuModel.setExhibitionTime(mData);
        }

        // Must run after mMenuModel is set, because initView reads its exhibition status and ends
        // by rendering the mode.
        initView();
    }

    private void initView() {
        /**
         * 保存事件
         */
        navigation_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit or create is decided again by the intent extra, not by the state of
                // mMenuModel.
                if (getIntent().hasExtra("bean")) {
                    //编辑
                    //判断商品状态 如果为定制commdity_add_error
                    if (mMenuModel.getExhibitionStatus() != null && mMenuModel.getExhibitionStatus().equals("12")) {
                        /**
                         * 定制时间时，每个时间段都必须已设置
                         */
                        if (mData == null || mData.isEmpty()) {
                            ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.commdity_add_error_display_time));
                            return;
                        }
                        boolean canEdit = true;
                        String nul = getResources().getString(R.string.classify_edit_status_dialog_customize_hine);
                        for (List<String> strings : mData) {
                            if (strings.get(0).equals(nul) && strings.get(1).equals(nul)) {
                                canEdit = false;
                                break;
                            }
                        }
                        if (!canEdit) {
                            ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.commdity_add_error_display_time));
                            return;
                        }
                        // The model gets the live mData list, so the rows sent are exactly the
                        // ones shown.
                        mMenuModel.setExhibitionTime(mData);
                    }

                    // In other modes exhibitionTime is not touched, so whatever rows the loaded
                    // model had are sent unchanged.
                    menuEdit();
                } else {
                    //创建
                    if (mMenuModel.getName() == null) {
                        ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.commdity_add_error_name));
                        return;
                    }
                    if (mMenuModel.getExhibitionStatus() == null) {
                        ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.commdity_add_error_exhibition_status));
                        return;
                    }
                    // Same custom-mode check as in the edit branch, before menuAdd.
                    if (mMenuModel.getExhibitionStatus() != null && mMenuModel.getExhibitionStatus().equals("12")) {
                        /**
                         * 定制时间时，每个时间段都必须已设置
                         */
                        if (mData == null || mData.isEmpty()) {
                            ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.commdity_add_error_display_time));
                            return;
                        }
                        boolean canCreate = true;
                        String nul = getResources().getString(R.string.classify_edit_status_dialog_customize_hine);
                        for (List<String> strings : mData) {
                            if (strings.get(0).equals(nul) && strings.get(1).equals(nul)) {
                                canCreate = false;
                                break;
                            }
                        }
                        if (!canCreate) {
                            ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.commdity_add_error_display_time));
                            return;
                        }
                        mMenuModel.setExhibitionTime(mData);
                    }

                    menuAdd();
                }
            }
        });

        /**
         * 分类名称
         */
        txt_classify_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each language field is preset only when the model already has a value for it, so
                // a new category opens with the dialog's own defaults.
                EditThreeLanguageDialog dialog = new EditThreeLanguageDialog();
                if (mMenuModel.getName() != null)
                    dialog.setmEnStr(mMenuModel.getName());
                if (mMenuModel.getNameZh() != null)
                    dialog.setmZhStr(mMenuModel.getNameZh());
                if (mMenuModel.getNameKm() != null)
                    dialog.setmKmStr(mMenuModel.getNameKm());
                dialog.setmTitle(getResources().getString(R.string.classify_edit_name_title));
                dialog.setDialogListener(new DialogListener.IDialogListener() {
                    @Override
                    public void Right(String txt) {
                        // The dialog result is expected as "en,zh,km". A comma inside a name
                        // shifts the parts. Trailing empty parts are kept, so an empty last name
                        // still leaves three parts.
                        String[] txts = txt.split(",", -1);
                        if ("en".equals(LanguageUtils.getUserLanguage()))
                            txt_classify_name.setText(txts[0]);
                        else if ("zh".equals(LanguageUtils.getUserLanguage()))
                            txt_classify_name.setText(txts[1]);
                        else
                            txt_classify_name.setText(txts[2]);

                        // All three parts are stored whatever the display language, so switching
                        // the app language later shows the matching name.
                        mMenuModel.setName(txts[0]);
                        mMenuModel.setNameZh(txts[1]);
                        mMenuModel.setNameKm(txts[2]);
                    }
                });
                dialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
            }
        });

        //展示时间
        if (mMenuModel.getExhibitionStatus() != null) {
            if (mMenuModel.getExhibitionStatus().equals("10")) {
                mDisplayTime = "ALL";
            } else if (mMenuModel.getExhibitionStatus().equals("11")) {
                mDisplayTime = "DONT";
            } else if (mMenuModel.getExhibitionStatus().equals("12")) {
                mDisplayTime = "CUST";
            }
        }
        cl_time.setHasFixedSize(true);
        cl_time.setNestedScrollingEnabled(false);
        cl_time.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDisplayTimeAdapter = new DisplayTimeAdapter(mData);
        cl_time.setAdapter(mDisplayTimeAdapter);

        mDisplayTimeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                TimeDialog dialog = new TimeDialog();
                // Each row is a two-element list: index 0 holds the start and index 1 the end, as
                // "HH:mm" or the placeholder text.
                List<String> bookTimeBean = mData.get(position);
                switch (view.getId()) {
                    case R.id.txt_time_start:
                        //起始时间
                        if (bookTimeBean.get(0) != null && !bookTimeBean.get(0).equals("")) {
                            String startTime = bookTimeBean.get(0);
                            String[] split = startTime.split(":");
                            dialog.setDefalut(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
                        }
                        dialog.setChooseDialogListener(new ChooseListener() {
                            @Override
                            public void Choose(String date) {
                                // Pads both parts to two digits, so "9:5" becomes "09:05".
                                // checkTimeValidata and the end-time check split stored values on
                                // ":" again, so they rely on this form.
                                String hour = date.split(":")[0];
                                if (hour.length() == 1)
                                    hour = "0" + hour;
                                String min = date.split(":")[1];
                                if (min.length() == 1)
                                    min = "0" + min;
                                // The new start is checked only against the other rows; it is not
                                // compared with this row's own end here.
                                if (!checkTimeValidata(Integer.valueOf(hour), Integer.valueOf(min), position)) {
                                    ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.public_time_error));
                                    return;
                                }
                                // Remove then add at index 0 replaces the start and keeps the end
                                // at index 1.
                                bookTimeBean.remove(0);
                                bookTimeBean.add(0, hour + ":" + min);
                                mDisplayTimeAdapter.notifyDataSetChanged();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "TimeDialog");
                        break;

                    case R.id.txt_time_end:
                        //结束时间
                        if (bookTimeBean.get(1) != null && !bookTimeBean.get(1).equals("")) {
                            String endTime = bookTimeBean.get(1);

                            String[] split = endTime.split(":");
                            dialog.setDefalut(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
                        }
                        dialog.setChooseDialogListener(new ChooseListener() {
                            @Override
                            public void Choose(String date) {
                                String hour = date.split(":")[0];
                                if (hour.length() == 1)
                                    hour = "0" + hour;

                                String min = date.split(":")[1];
                                if (min.length() == 1)
                                    min = "0" + min;

                                // Rejects an end earlier than this row's start. With a start of
                                // 10:30, an end of 10:15 fails on the minute test and 09:45 fails
                                // on the hour test, while 10:30 itself passes.
                                String startTime = bookTimeBean.get(0);
                                String[] split = startTime.split(":");
                                if (Integer.valueOf(hour) < Integer.valueOf(split[0])) {
                                    ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.public_time_error));
                                    return;
                                }
                                if (Integer.valueOf(hour) == Integer.valueOf(split[0])) {
                                    if (Integer.valueOf(min) < Integer.valueOf(split[1])) {
                                        ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.public_time_error));
                                        return;
                                    }
                                }

                                // The end must then also stay out of every other row's range, as
                                // the start must.
                                if (!checkTimeValidata(Integer.valueOf(hour), Integer.valueOf(min), position)) {
                                    ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, getResources().getString(R.string.public_time_error));
                                    return;
                                }

                                bookTimeBean.remove(1);
                                bookTimeBean.add(1, hour + ":" + min);
                                mDisplayTimeAdapter.notifyDataSetChanged();
                            }

                        });
                        dialog.show(getSupportFragmentManager(), "TimeDialog");
                        break;

                    case R.id.igv_time_del:
                        // Deleting a row can bring the count under three, and the add row is then
                        // shown again.
                        mData.remove(position);
                        mDisplayTimeAdapter.notifyDataSetChanged();
                        if (mData.size() >= 3)
                            cl_add_time.setVisibility(View.GONE);
                        else
                            cl_add_time.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });
        initViewDisplayTime();
    }


    /**
     * 验证时间是否重复等是否符合要求
     */
    private boolean checkTimeValidata(int hour, int min, int currentPostion) {
        // Returns false when hour:min falls inside another row's range. The row at currentPostion
        // is skipped, so a slot is never compared with its own old value.
        boolean checked = true;

        for (int i = 0; i < mData.size(); i++) {
            if (i == currentPostion) {
                continue;
            }
            List<String> strings = mData.get(i);
            // The scan stops at the first row with a null start or end, and later rows are not
            // checked. The result is then true, since any clash found earlier would already have
            // ended the loop.
            if (strings.get(0) == null || strings.get(1) == null) {
                break;
            }
            int startHour = Integer.valueOf(strings.get(0).split(":")[0]);
            int startMin = Integer.valueOf(strings.get(0).split(":")[1]);
            int endHour = Integer.valueOf(strings.get(1).split(":")[0]);
            int endMin = Integer.valueOf(strings.get(1).split(":")[1]);

            // The range boundaries themselves are allowed. Against 09:30–11:15, 10:00 clashes
            // because its hour lies strictly between, 09:45 clashes on the start hour, and 11:00
            // clashes on the end hour, while 09:30 and 11:15 pass.
            if ((hour > startHour && hour < endHour)
                    || (hour == startHour && min > startMin)
                    || (hour == endHour && min < endMin)) {
                checked = false;
                break;
            } else {
                checked = true;
            }
        }


        return checked;
    }

    /**
     * Sends the new category with the store number from StoreInfoModel. On code "00000" it posts
     * StoreCommodityActivity's refresh constant on EventBus, then leaves with onBackPressed.
     */
    private void menuAdd() {
        showLoading();
        DataLoader.getInstance().menuAdd(mMenuModel, StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                dissLoading();
                // Any other response code only hides the loading view; no message is shown and the
                // screen stays open.
                if (stringBaseResponse.getRspCd().equals("00000")) {
                    EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_MENULIST);
                    onBackPressed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On an error the loading view is hidden and the throwable's message is shown in a
                // toast.
                dissLoading();
                ToastUtils.showCenterToast(StoreCommodityClassifyAddActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void menuEdit() {
        showLoading();
        // Same flow as menuAdd, but sends the edited model through menuEdit.
        DataLoader.getInstance().menuEdit(mMenuModel, StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                dissLoading();
                if (stringBaseResponse.getRspCd().equals("00000")) {
                    EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_MENULIST);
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
    }

    /***
     * 展示规则时间
     */
    private String mDisplayTime = "";

    /**
     * Hides the time list and the add row first, then shows them only for CUST, and sets
     * txt_status to the label of the mode.
     */
    private void initViewDisplayTime() {
        cl_time.setVisibility(View.GONE);
        cl_add_time.setVisibility(View.GONE);
        int res = 0;
        switch (mDisplayTime) {
//            未设定消费时间点
            case "ALL":
                res = R.string.classify_edit_status_dialog_all;

                break;
//          不允许线上点餐
            case "DONT":

                res = R.string.classify_edit_status_dialog_dont;
                break;

//          特定消费时间点
            case "CUST":
                //设定消费时间点
                res = R.string.classify_edit_status_dialog_customize;
                cl_time.setVisibility(View.VISIBLE);
                cl_add_time.setVisibility(View.VISIBLE);
                // A copy is taken before mData.clear(). In create mode the model's exhibitionTime
                // is mData itself, so clearing first would also empty the source. The copy is
                // shallow, so the row lists stay shared with the model.
                List<List<String>> exhibitionTime = mMenuModel.getExhibitionTime() == null ? null : new ArrayList<>(mMenuModel.getExhibitionTime());
                mData.clear();
                // With no saved rows, one placeholder row is added so there is a slot to fill.
                if (exhibitionTime == null || exhibitionTime.size() == 0) {
                    List<String> temp = new ArrayList<>();
                    String nul = getResources().getString(R.string.classify_edit_status_dialog_customize_hine);
                    temp.add(nul);
                    temp.add(nul);
                    mData.add(temp);
                } else {
                    mData.addAll(exhibitionTime);

                    // Loaded data with three or more rows hides the add row; rows beyond three are
                    // kept as they are.
                    if (mData.size() >= 3)
                        cl_add_time.setVisibility(View.GONE);
                }
                mDisplayTimeAdapter.notifyDataSetChanged();
                break;
        }
        // An unknown mode, including the empty string on first start, falls back to ALL and writes
        // "10" into the model. A new category therefore has a status once onCreate has run.
        if (res == 0) {
            res = R.string.classify_edit_status_dialog_all;
            mDisplayTime = "ALL";
            mMenuModel.setExhibitionStatus("10");
        }

        txt_status.setText(res);
    }


    /**
     * Handles the add-row, back, status and delete views bound through ButterKnife.
     */
    @OnClick({R.id.cl_add_time, R.id.navigation_back_btn, R.id.txt_status, R.id.del_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_btn:
                showLoading();
                // Deletes this category with the same response handling as menuAdd and menuEdit.
                DataLoader.getInstance().menuDel(mMenuModel, StoreInfoModel.getmInstance().getStoreNo()).subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        dissLoading();
                        if (stringBaseResponse.getRspCd().equals("00000")) {
                            EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_MENULIST);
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

            case R.id.cl_add_time:
                // A new row starts with the placeholder in both slots, and the save check rejects
                // it until at least one slot is set.
                List<String> temp = new ArrayList<>();
                String nu = getResources().getString(R.string.classify_edit_status_dialog_customize_hine);
                temp.add(nu);
                temp.add(nu);
                mData.add(temp);
                mDisplayTimeAdapter.notifyDataSetChanged();
                // The add row hides when mData reaches three rows and comes back only when a row
                // is deleted.
                if (mData.size() >= 3)
                    cl_add_time.setVisibility(View.GONE);
                break;

            case R.id.navigation_back_btn:
                // Leaves without sending anything, so unsaved changes are dropped.
                finish();
                break;

            case R.id.txt_status:
                //状态
                DisplayDialog dialog1 = new DisplayDialog();
                dialog1.setState(mDisplayTime);
                dialog1.show(getSupportFragmentManager(), "DisplayDialog");
                dialog1.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String date) {
                        // Picking the current mode again does nothing, so the time rows are not
                        // reloaded from the model and unsaved row edits stay.
                        if (date.equals(mDisplayTime))
                            return;
                        mDisplayTime = date;
                        String res = "";
                        // Turns the mode back into its status code, the inverse of the mapping in
                        // initView. An unknown mode stores an empty code, which
                        // initViewDisplayTime then replaces with "10".
                        if (mDisplayTime.equals("ALL")) {
                            res = "10";
                        } else if (mDisplayTime.equals("DONT")) {
                            res = "11";
                        } else if (mDisplayTime.equals("CUST")) {
                            res = "12";
                        }
                        mMenuModel.setExhibitionStatus(res);

                        // Switching to CUST reloads the rows from the model's exhibitionTime;
                        // switching away only hides them and leaves mData as it was.
                        initViewDisplayTime();
                    }
                });

                break;
        }
    }

}
