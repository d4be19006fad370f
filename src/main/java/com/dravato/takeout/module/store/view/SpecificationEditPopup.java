/*
 * Offers two actions, move to top and delete, for one specification entry and reports the choice
 * through an AdapterView.OnItemClickListener. show() records which entry the popup belongs to;
 * each action dismisses the popup and then passes that position to the listener.
 */
package com.dravato.takeout.module.store.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dravato.takeout.R;

import razerdp.basepopup.BasePopupWindow;

public class SpecificationEditPopup extends BasePopupWindow {

    AppCompatTextView tvTopSpec;
    AppCompatTextView tvDeleteSpec;
    private int position;

    public SpecificationEditPopup(Context context, AdapterView.OnItemClickListener listener) {
        super(context);

        setContentView(R.layout.layout_store_spec_edit);
        setBackgroundColor(Color.TRANSPARENT);
        tvTopSpec = (AppCompatTextView) findViewById(R.id.tv_top_spec);
        tvDeleteSpec = (AppCompatTextView) findViewById(R.id.tv_delete_spec);
        tvTopSpec.setOnClickListener(v -> {
            dismiss();
            // The parent argument is null and the last argument carries the tapped view's id, so
            // the listener tells the two actions apart by that id.
            if(listener!=null) listener.onItemClick(null, tvTopSpec,position,R.id.tv_top_spec);
        });

        tvDeleteSpec.setOnClickListener(v -> {
            dismiss();
            if(listener!=null) listener.onItemClick(null, tvDeleteSpec,position,R.id.tv_delete_spec);
        });

    }
    public void show(View v, int position) {
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow(v);
        // The top action is hidden for position 0, the entry already first.
        tvTopSpec.setVisibility(position==0?View.GONE:View.VISIBLE);
        this.position = position;
    }
}
