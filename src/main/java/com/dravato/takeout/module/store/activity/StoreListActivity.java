/*
 * Shows the stores of one merchant and lets the user pick one as the current store. onCreate reads
 * the merchantNo extra and loads the list through DataLoader.storeList into a StoreListAdapter.
 * Pull-to-refresh reloads that same list. Tapping a row fetches that store's details with
 * storeIdInfo and saves them as the StoreInfoModel singleton. It then either starts MainActivity
 * or, if AppManager already holds one, notifies it over EventBus and returns to it. Every
 * subscription goes into one CompositeDisposable, which is cleared in onDestroy. A static helper
 * shows the same choice as a StoreListDialog.
 */
package com.dravato.takeout.module.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.MainActivity;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.PhoneUtil;
import com.dravato.takeout.Util.SharedPreferencesUtil;
import com.dravato.takeout.base.AppManager;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.mine.view.PhoneDialog;
import com.dravato.takeout.module.store.adapter.StoreListAdapter;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.StoreListModel;
import com.dravato.takeout.module.store.view.StoreListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chaos.net_utils.net.BaseResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreListActivity extends BaseActivity {
    @BindView(R.id.navigation_back_btn)
    ImageView navigation_back_btn;
    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.igv_bottom)
    ImageView igv_bottom;

    /**
     * Created in initView and given a new list in each successful storeList response, so initView
     * must run before the first response arrives.
     */
    StoreListAdapter adapter;
    /**
     * Starts empty, then is replaced by the list from each non-null response. It is not filled in
     * place.
     */
    List<StoreListModel> list = new ArrayList<>();

    /**
     * merchantNo comes from the launching intent and is reused on every pull-to-refresh. flag is
     * read from the intent as well.
     */
    String merchantNo, flag;

    /**
     * Collects the subscriptions from storeList and storeIdForInfo. Clearing it in onDestroy
     * disposes them, so late responses do not update the adapter or finish an activity that is
     * already gone.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Loads the store list through StoreListDialog.storeList, then builds and shows the dialog in
     * the callback. The current store number is preselected only when the StoreInfoModel singleton
     * exists and has a store number. activity must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public static void showStoreListDialog(Activity activity, String merchantNo) {
        StoreListDialog.storeList(merchantNo,list -> {
            StoreListDialog dialog = new StoreListDialog();
            dialog.setMerchantNo(merchantNo);
            StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
            if(storeInfoModel != null && storeInfoModel.getStoreNo() != null){
                dialog.setStoreNo(storeInfoModel.getStoreNo());
            }
            dialog.setList(list);
            dialog.show(((AppCompatActivity)activity).getSupportFragmentManager(), "StoreListDialog");
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the ids under
        // the window's decor view.
        setContentView(R.layout.store_list_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(R.string.store_list);
        navigation_right_btn.setVisibility(View.VISIBLE);
        navigation_right_btn.setImageDrawable(getResources().getDrawable(R.mipmap.login_contrat));
        flag = getIntent().getStringExtra("flag");
        // initView creates the adapter before storeList is called. showLoading is matched by
        // dissLoading in both onNext and onError.
        initView();
        showLoading();
        merchantNo = getIntent().getStringExtra("merchantNo");
        storeList(merchantNo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    PhoneDialog phoneDialog;

    void initView() {
        // finishRefresh(1500) ends the refresh indicator after 1500 ms, whether or not the reload
        // below succeeds. The reload uses the merchantNo saved in onCreate.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1500);
            storeList(merchantNo);
        });
        // Load-more is off because the whole store list comes back in one response.
        refreshLayout.setEnableLoadMore(false);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false at the bottom, which hides igv_bottom. Only at
                // the very top does it become visible again. In between, the visibility is left as
                // it was: scrolling to the end hides it, and it stays hidden until the list is
                // back at the top.
                if (!recycler.canScrollVertically(1)) {
                    // 已经到底
                    igv_bottom.setVisibility(View.GONE);
                } else if (!recycler.canScrollVertically(-1)) {
                    // 已经到顶
                    igv_bottom.setVisibility(View.VISIBLE);
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreListAdapter(list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Shows the loading indicator before the info request. dissLoading in that
                // request's onNext or onError hides it.
                showLoading();
                StoreListModel storeListModel = (StoreListModel) adapter.getItem(position);
                storeIdForInfo(storeListModel.getStoreNo());
            }
        });
        setListEmptyView(adapter, R.string.empty_storeList);
    }

    /**
     * The back button finishes the activity. The right button opens a PhoneDialog filled with
     * PhoneUtil's service phone list, kept in phoneDialog so onResume and onDestroy can dismiss
     * it.
     */
    @OnClick({R.id.navigation_back_btn, R.id.navigation_right_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.navigation_right_btn:
                phoneDialog = new PhoneDialog();
                phoneDialog.setData(PhoneUtil.getServicePhoneList(this));
                phoneDialog.show(getSupportFragmentManager(), "PhoneDialog");
                break;
        }
    }

    /**
     * Fetches the merchant's stores. A response with null data keeps the list already shown, and
     * an error only hides the loading indicator, with no message.
     */
    void storeList(String merchantNo) {
        DataLoader.getInstance().storeList(merchantNo).subscribe(new Observer<BaseResponse<List<StoreListModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<List<StoreListModel>> listBaseResponse) {
                dissLoading();
                if (listBaseResponse.getData() != null) {
                    list = listBaseResponse.getData();
                    adapter.setNewInstance(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches one store's details and makes it the current store. Null data or an error only hides
     * the loading indicator and leaves the user on this screen.
     */
    void storeIdForInfo(String storeNo) {
        Log.d("1234asdf","sdjfnakjsdfjlkasd");
        DataLoader.getInstance().storeIdInfo(storeNo).subscribe(new Observer<BaseResponse<StoreInfoModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseResponse<StoreInfoModel> storeInfoModelBaseResponse) {
                dissLoading();
                StoreInfoModel storeInfoModel = storeInfoModelBaseResponse.getData();
                if (storeInfoModel != null) {
                    // Chooses the path by whether AppManager holds a MainActivity. If none exists,
                    // the store is saved, the isLogin preference is set to true, and MainActivity
                    // is started fresh. Otherwise the existing one is updated by events.
                    MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
                    if (mainActivity == null) {
                        StoreInfoModel.setmInstance(storeInfoModel);
                        SharedPreferencesUtil.putData("isLogin", true);
                        Intent intent = new Intent(StoreListActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // The singleton is set before the "UpdateStoreInfo" and "Login" events are
                        // posted, so subscribers that read StoreInfoModel see the newly chosen
                        // store.
                        StoreInfoModel.setmInstance(storeInfoModel);
                        EventBus.getDefault().post("UpdateStoreInfo");
                        EventBus.getDefault().post("Login");
                        finish();
                        AppManager.getInstance().finishToTopActivity(MainActivity.class);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any phone dialog still open is dismissed when this activity returns to the foreground.
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending requests here stops their callbacks from calling
        // adapter.setNewInstance, startActivity or finish after destruction.
        disposables.clear();
        if (phoneDialog != null) {
            phoneDialog.dismiss();
        }
    }
}
