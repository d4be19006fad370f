/*
 * Opens a refund-detail screen with a fixed title and a horizontal strip of photo items, taking no
 * input from the caller.
 */
package com.dravato.takeout.module.home.activity.refunddetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravato.takeout.R;
import com.dravato.takeout.base.BaseActivity;

public class RefundDetailActivity extends BaseActivity {


    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;

    @BindView(R.id.recyclerViewPhotoId)
    RecyclerView recyclerViewPhotoId;

    /**
     * No extras are put on the intent, so the screen shows the same content for every caller.
     */
    public static void startActivity(Context c) {
        Intent i = new Intent(c, RefundDetailActivity.class);
        c.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refun_detail);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.refund_detail));
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        // A horizontal, non-reversed layout makes the photos scroll sideways in a single row.
        recyclerViewPhotoId.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewPhotoId.setAdapter(new RefundDetailRecyclerViewAdapter());
    }
}
