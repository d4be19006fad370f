/*
 * Bottom-anchored dialog that lists reasonList, lets the user pick one row, and passes the picked
 * CancelReasonBean to the registered DialogReasonListener through Right. The adapter is built from
 * reasonList when the view is created, so the list should be filled before the dialog is shown.
 * Tapping a row stores its position and enables submit. Submit does nothing until both a listener
 * and a selected position exist.
 */
package com.dravato.takeout.module.home.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.adapter.ReasonRejectOrderAdapter;
import com.dravato.takeout.module.store.bean.CancelReasonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * select a reason to reject order
 */
public class ReasonRejectOrderDialog extends DialogFragment {
    private Window window;
    @BindView(R.id.reason_recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_submit)
    Button submitButton;
    private ReasonRejectOrderAdapter mAdapter;
    DialogListener.DialogReasonListener iDialogListener;
    /**
     * A value of -1 means no row is chosen yet, and onClick checks for it before indexing
     * reasonList.
     */
    private Integer storePosition=-1;
    public List<CancelReasonBean> reasonList=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.reason_reject_order_dialog, container);
        ButterKnife.bind(this,rootView);
        setupRecycler();
        return rootView;
    }

    public void setDialogListener(DialogListener.DialogReasonListener listener) {
        iDialogListener = listener;
    }

    public void setupRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        mAdapter = new ReasonRejectOrderAdapter(reasonList);
        recycler.setAdapter(mAdapter);
        // The selected position is highlighted through the adapter and kept in storePosition,
        // which onClick later uses as an index into reasonList, so the list must not change
        // between selection and submit.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectedPosition(position);
            storePosition=position;
            submitButton.setEnabled(true);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog and its window exist by onStart.
        // BOTTOM gravity with MATCH_PARENT width makes the dialog a full-width sheet at the foot
        // of the screen.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.drawable.view_radio_white_bg);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }


    @OnClick({R.id.imgCloseButton, R.id.btn_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // The dialog is dismissed before Right is called, so the listener runs after it
            // closes. The close icon only dismisses and reports nothing.
            if (iDialogListener != null&&storePosition!=-1) {
                getDialog().dismiss();
                iDialogListener.Right(reasonList.get(storePosition));
            }
        } else if (id == R.id.imgCloseButton) {
            getDialog().dismiss();
        }
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

}
