/*
 * Opens a print preview dialog and sends the order set through setOrderBean to the printer as soon
 * as the hosting activity is created. setOrderBean must be called before the dialog is shown.
 * EscPrinterUtil does the printing and calls back into dismiss, which closes the dialog. The
 * fragment passes its onStop and onDestroy on to that helper, so the helper can react to the
 * dialog's lifecycle.
 */
package com.dravato.takeout.module.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.EscPrinterUtil;
import com.dravato.takeout.module.order.bean.OrderBean;

public class PrintPreviewDialog extends DialogFragment {

    public static final String TAG = "PrintPreviewDialog";

    private OrderBean orderBean;

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is not attached here because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.print_preview_dialog, container, false);

        ButterKnife.bind(this, view);

        return view;
    }


    private EscPrinterUtil printerUtil;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order is not restored when the fragment is recreated, so there is nothing to print.
        if (orderBean == null) {
            dismiss();
            return;
        }

        // this::dismiss is handed to the helper as its callback, so the helper decides when the
        // preview closes.
        printerUtil = new EscPrinterUtil(getActivity(), this::dismiss);

        printerUtil.print(orderBean);

    }

    @Override
    public void onStop() {
        // printerUtil stays null when the dialog was dismissed early for a missing order, hence
        // the check.
        if (printerUtil != null) {
            printerUtil.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {

        if (printerUtil != null) {
            printerUtil.onDestroy();
        }
        super.onDestroy();
    }


}
