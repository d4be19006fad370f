package com.dravato.takeout.base;

/**
 * Receives what the user picked in a choice dialog. Every callback has an empty default, so a
 * listener implements only the ones its dialog sends.
 */
public interface ChooseListener {

    /** The picked value, e.g. a language code, a state code or a formatted time. */
    default void Choose(String result) {
    }

    /** The reason entered or picked, from dialogs that ask for one. */
    default void ChooseReason(String reason) {
    }

    /** The dialog closed; tag says how (the dialog's own code, e.g. "0" for cancel). */
    default void dismiss(String tag) {
    }
}
