package com.dravato.takeout.customview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseDialogFragment;
import com.dravato.takeout.module.store.activity.ProcessingOrderUploadPhotoActivity;

/**
 * Asks the merchant to mark an order's meal as prepared. "Add photos" opens
 * ProcessingOrderUploadPhotoActivity, which uploads meal photos and sends the status change
 * itself; "Mark ready" closes the dialog and hands the change to the listener. When a photo is
 * required (setMustTakePic(true)) only the photo path is offered.
 */
public class SetPreparedDialog extends BaseDialogFragment {

    /**
     * Told when the merchant confirms without photos; the host then sends the status change.
     */
    public interface OnPreparedListener {
        void onConfirm();
    }

    private String orderNo;
    private String orderStatus;
    private boolean mustTakePic;
    private OnPreparedListener listener;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The status the order moves to, for example "12" (meal prepared).
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setMustTakePic(boolean mustTakePic) {
        this.mustTakePic = mustTakePic;
    }

    public void setDialogListener(OnPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_prepared, container, false);
        TextView tvContent = view.findViewById(R.id.tv_prepared_content);
        View btnUpload = view.findViewById(R.id.btn_upload_photo);
        View btnConfirm = view.findViewById(R.id.btn_confirm);
        View btnCancel = view.findViewById(R.id.btn_cancel);

        // A required photo hides the plain confirm, so the order can only move on with photos.
        tvContent.setText(mustTakePic ? R.string.prep_dialog_photo_required : R.string.prep_dialog_message);
        btnConfirm.setVisibility(mustTakePic ? View.GONE : View.VISIBLE);

        btnCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        btnUpload.setOnClickListener(v -> {
            ProcessingOrderUploadPhotoActivity.startActivity(requireContext(), orderNo, orderStatus, mustTakePic);
            dismissAllowingStateLoss();
        });
        btnConfirm.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }
}
