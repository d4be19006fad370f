package com.dravato.takeout.base;

import com.dravato.takeout.module.store.bean.CancelReasonBean;

/**
 * Callbacks of the app's two-button dialogs.
 */
public class DialogListener {

    /**
     * The left (cancel) and right (confirm) buttons; each passes the dialog's text, e.g. the
     * entered reason. Both default to doing nothing.
     */
    public interface IDialogListener {
        default void Left(String text) {
        }

        default void Right(String text) {
        }
    }

    /** Confirm in a dialog where the user picks one of the server's cancel reasons. */
    public interface DialogReasonListener {
        void Right(CancelReasonBean reason);
    }
}
