package com.dravato.takeout.Util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a decimal amount being typed within integerDigits digits before the point and
 * decimalDigits after it: extra digits are dropped as they are typed, as are a second point and
 * leading zeros (so "05" becomes "5"; "0.5" stays). Screens subclass it and call
 * super.afterTextChanged first, then read the corrected text.
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;
    /** Set while this watcher corrects the text, so its own edit is not corrected again. */
    private boolean correcting;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (correcting || s == null) {
            return;
        }
        String text = s.toString();
        String corrected = correct(text);
        if (corrected.equals(text)) {
            return;
        }
        correcting = true;
        try {
            s.replace(0, s.length(), corrected);
            if (editText != null && editText.getText() == s) {
                editText.setSelection(s.length());
            }
        } finally {
            correcting = false;
        }
    }

    private String correct(String text) {
        int point = text.indexOf('.');
        String integerPart = point < 0 ? text : text.substring(0, point);
        String decimalPart = point < 0 ? null : text.substring(point + 1).replace(".", "");

        // Leading zeros: "007" becomes "7", "00" becomes "0".
        int firstNonZero = 0;
        while (firstNonZero < integerPart.length() - 1 && integerPart.charAt(firstNonZero) == '0') {
            firstNonZero++;
        }
        integerPart = integerPart.substring(firstNonZero);
        if (integerPart.length() > integerDigits) {
            integerPart = integerPart.substring(0, integerDigits);
        }
        if (decimalPart == null) {
            return integerPart;
        }
        if (decimalDigits <= 0) {
            return integerPart;
        }
        if (decimalPart.length() > decimalDigits) {
            decimalPart = decimalPart.substring(0, decimalDigits);
        }
        return integerPart + "." + decimalPart;
    }
}
