/*
 * Edit text that puts the caret at the end of its text unless the field is enabled and focused.
 * The constructor moves the caret past any inflated text, and onSelectionChanged corrects every
 * later selection change.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 未获得焦点时，光标处于输入框最后的位置
 */
public class LastEditText extends AppCompatEditText {

    public LastEditText(Context context) {
        this(context,null);
    }

    public LastEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if(isEnabled() && hasFocus() && hasFocusable()) {
            // While editing, collapses any range selection to its start, so a dragged selection
            // becomes a plain caret.
            setSelection(selStart);
        }else {
            if (getText() != null) {
                setSelection(getText().length());
            }
        }
    }
}
