/*
 * Bottom-sheet dialog for switching between a merchant's stores. The caller supplies the rows with
 * setList, often fetched through the static storeList call, and can preselect the current store
 * with setStoreNo; both must happen before the view is created. Tapping a row highlights it and
 * loads that store's info. On success the dialog replaces the global StoreInfoModel and sets the
 * login flag. It then either launches MainActivity and finishes the host activity, or notifies the
 * running MainActivity through EventBus and returns to it.
 */
package com.dravato.takeout.module.store.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.StoreListAdapter;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.StoreListModel;
import com.chaos.net_utils.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreListDialog extends DialogFragment {
    StoreListAdapter mAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.igv_bottom)
    ImageView igv_bottom;
    /**
     * initView hands this list to the adapter, so a list passed to setList after the view exists
     * is not displayed.
     */
    List<StoreListModel> list = new ArrayList<>();
    String storeNo;
    String merchantNo;

    /**
     * Callback for storeList. It is invoked only when the response data is non-null.
     */
    public interface IGetDataSuccess{
        public void onSuccess(List<StoreListModel> list);
    }
    public void setChooseDialogListener(ChooseListener listener) {
        chooseDialogListener = listener;
    }

    ChooseListener chooseDialogListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the DialogFragment itself places the view in its dialog.
        View view = inflater.inflate(R.layout.store_list_dialog, container,false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    void initView() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StoreListAdapter(list);
        recycler.setAdapter(mAdapter);
        // The tapped row is highlighted at once, before the network call returns. The dialog stays
        // open and dismisses only after a successful load.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreListModel model = (StoreListModel) adapter.getItem(position);
            mAdapter.setSelectId(model.getStoreNo());
            storeIdForInfo(model.getStoreNo());

        });
        mAdapter.setNewInstance(list);
        // Preselects the row whose store number matches the one passed in through setStoreNo. If
        // none was set, no row is highlighted.
        if (storeNo != null) {
            mAdapter.setSelectId(storeNo);
        }
    }


    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public  void setList(List<StoreListModel> list1) {
        list = list1;
    }

    //获取门店信息
    public static void storeList(String merchantNo, IGetDataSuccess iGetDataSuccess) {
        DataLoader.getInstance().storeList(merchantNo)
                .subscribe(new CustomSubscriber<List<StoreListModel>>(new CustomSubscriber.Listener<List<StoreListModel>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StoreListModel>> response) {
                        if (response.getData() != null) {
                            iGetDataSuccess.onSuccess(response.getData());
                        }

                    }
                }));
    }
    void storeIdForInfo(String storeNo) {
        DataLoader.getInstance().storeIdInfo(storeNo)
                .subscribe(new CustomSubscriber<StoreInfoModel>(new CustomSubscriber.Listener<StoreInfoModel>() {
                    @Override
                    public void onSuccess(BaseResponse<StoreInfoModel> response) {
                        // If the dialog is detached, getContext is null. In that case, or while
                        // the host is finishing, the response is ignored, so no navigation starts
                        // from a dead screen.
                        Activity activity = (Activity) getContext();
                        if(activity==null||activity.isFinishing()){
                            return;
                        }
                        StoreInfoModel model = response.getData();
                        if (model != null) {
                            SharedPreferencesUtil.putData("isLogin", true);

                            // Every screen that reads StoreInfoModel.getmInstance sees the newly
                            // chosen store from this point on.
                            StoreInfoModel.setmInstance(model);
                            //判断 MainActivity 是否已经实例化
                            MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
                            // AppManager is asked whether a MainActivity already exists. If it
                            // does not, a fresh one is started and the activity hosting this
                            // dialog is finished.
                            if (mainActivity == null) {
                                //启动 MainActivity
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                startActivity(intent);
                                dismissAllowingStateLoss();
                                if(getActivity()!=null){
                                    getActivity().finish();
                                }
                            } else {
                                // When MainActivity is already running, these three string events
                                // go out through EventBus. finishToTopActivity is then called with
                                // MainActivity's class, and the dialog dismisses.
                                EventBus.getDefault().post("UpdateStoreInfo");
                                EventBus.getDefault().post("Login");
                                EventBus.getDefault().post("UPDATE_DEVICE_TOKEN");
                                AppManager.getInstance().finishToTopActivity(MainActivity.class);
                                dismissAllowingStateLoss();

                            }
                        }

                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // A failed store-info load leaves the dialog open, with the row still
                        // highlighted, and shows the error text in a centered toast.
                        ToastUtils.showCenterToast(error);
                    }
                }));
    }

    @OnClick({R.id.btn_cancle})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_cancle:
                // Cancel only dismisses. No store change is made.
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchored to the bottom of the screen at full width, with height following the list
        // content.
        wl.gravity = Gravity.BOTTOM;//显示在底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    /**
     * Showing this way is tolerant of state loss. An IllegalStateException from the transaction is
     * printed and the dialog is not shown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction ft;
        try {
            ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

}
