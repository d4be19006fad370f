package com.dravato.takeout.base;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: on start the dialog's window takes the share of the screen width
 * that getWindowWidthRatio() gives, at the place getGravity() gives.
 */
public class BaseDialogFragment extends DialogFragment {

    /** Share of the screen width the dialog takes. */
    public double getWindowWidthRatio() {
        return 0.8;
    }

    /** Where on the screen the dialog sits (a Gravity value). */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /** Closes the dialog. */
    public void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * getWindowWidthRatio());
        params.gravity = getGravity();
        window.setAttributes(params);
    }
}
