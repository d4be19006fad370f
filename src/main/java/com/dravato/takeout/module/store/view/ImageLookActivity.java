/*
 * Full-screen image preview built on GPreviewActivity; it supplies its own layout through
 * setContentLayout and, after the base onCreate, makes the status bar transparent and then colors
 * it black.
 */
package com.dravato.takeout.module.store.view;

import android.graphics.Color;
import android.os.Bundle;

import com.dravato.takeout.R;
import com.jaeger.library.StatusBarUtil;
import com.previewlibrary.GPreviewActivity;

public class ImageLookActivity extends GPreviewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(this, Color.BLACK);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_image_look;
    }
}
