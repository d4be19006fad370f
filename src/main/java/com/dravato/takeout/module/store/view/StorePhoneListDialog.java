/*
 * A bottom-anchored sheet that lists StoreListModel entries and reports the tapped entry and its
 * position to a caller-supplied IGetDataSuccess. Callers must set the list and the optional phone
 * number before the view is built, because initView reads mList and phoneNumber only once.
 * initView runs from onCreateView, after ButterKnife has filled recycler and igv_bottom. While the
 * list scrolls, igv_bottom is shown only as long as the list can still move further down.
 */
package com.dravato.takeout.module.store.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.module.store.adapter.StoreListAdapter;
import com.dravato.takeout.module.store.bean.StoreListModel;

import java.util.ArrayList;
import java.util.List;

public class StorePhoneListDialog extends BaseDialogFragment {

    public static final String TAG = "StorePhoneListDialog";

    /**
     * Read at click time, so it can be set before or after the view exists; while null, taps do
     * nothing.
     */
    IGetDataSuccess getDataSuccess;

    public interface IGetDataSuccess {
        public void onSuccess(StoreListModel item, int position);
    }

    public void setChooseDialogListener(IGetDataSuccess getDataSuccess) {
        this.getDataSuccess = getDataSuccess;
    }

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.igv_bottom)
    ImageView igv_bottom;


    private List<StoreListModel> mList = new ArrayList<>();
    private StoreListAdapter mAdapter;
    private String phoneNumber;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title, and ActionSheetDialogStyle supplies the window
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_list_dialog, container);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    void initView() {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(1) checks the downward direction, so igv_bottom disappears
                // once the end of the list is reached. It is updated only from onScrolled, not
                // when the list is first shown.
                if (!recycler.canScrollVertically(1)) {
//                    用户不能再往上滑动
                    igv_bottom.setVisibility(View.GONE);

                } else {
                    igv_bottom.setVisibility(View.VISIBLE);
                }
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new StoreListAdapter(mList);
        recycler.setAdapter(mAdapter);

        // With a listener set, it receives the item before dismissDialog runs; with none, the tap
        // neither reports nor closes the sheet.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreListModel item = (StoreListModel) adapter.getItem(position);
            if (getDataSuccess != null) {
                getDataSuccess.onSuccess(item, position);
                dismissDialog();
            }
        });

        mAdapter.setNewInstance(mList);

        // A null or empty number leaves the adapter's phone number as it was.
        if (!TextUtils.isEmpty(phoneNumber)) {
            mAdapter.setPhoneNumber(phoneNumber);
        }
    }

    /**
     * The adapter keeps the list it was built with, so a list set after onCreateView replaces only
     * this field, not the rows on screen.
     */
    public void setList(List<StoreListModel> listBaseResponse) {
        this.mList = listBaseResponse;
    }

    /**
     * Cancelling closes the dialog without calling getDataSuccess.
     */
    @OnClick({R.id.btn_cancle})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancle) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Read only by initView, so it must be set before the view is created.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }


}
