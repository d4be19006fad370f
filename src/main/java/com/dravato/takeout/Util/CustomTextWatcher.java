/*
 * Adapts TextWatcher to an optional Listener whose methods default to no-ops, so callers override
 * only what they need; beforeTextChanged is not forwarded.
 */
package com.dravato.takeout.Util;

import android.text.Editable;
import android.text.TextWatcher;

public class CustomTextWatcher implements TextWatcher {

    private Listener listener;

    public CustomTextWatcher(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != listener) {
            listener.onTextChange(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes a String copy of the text rather than the live Editable.
        if (null != listener) {
            listener.afterTextChange(s.toString());
        }
    }


    /**
     * Abstract but with empty bodies, so an anonymous subclass may override just one method.
     */
    public static abstract class Listener {
        public void onTextChange(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChange(String str) {
        }
    }
}
