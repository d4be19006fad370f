/*
 * Shows one image, given by URL, stretched to the screen size, and closes when the image is
 * tapped. Callers start it through startActivity, which stores the URL under the "url" extra that
 * onCreate reads back and passes to Glide.
 */
package com.dravato.takeout.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.MyApplication;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.ScreenUtil;
import com.dravato.takeout.base.BaseActivity;

public class PhotoDetailActivity extends BaseActivity {
	/**
	 * The "url" key must match the one read in onCreate, or the image URL arrives as null.
	 */
	public static void startActivity(Context context, String photo_url) {
		Intent intent = new Intent(context, PhotoDetailActivity.class);
		intent.putExtra("url", photo_url);
		context.startActivity(intent);
	}

	@BindView(R.id.igv_photo)
	ImageView igv_photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_datail_activity);
		ButterKnife.bind(this);
		// The cast requires igv_photo's parent to be a ConstraintLayout, and bind must already
		// have run so the field is set.
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) igv_photo.getLayoutParams();
		// Uses the first and second entries of the list from ScreenUtil.getScreen as width and
		// height.
		layoutParams.width = ScreenUtil.getScreen(this).get(0);
		layoutParams.height = ScreenUtil.getScreen(this).get(1);
		igv_photo.setLayoutParams(layoutParams);
		String photo_url = getIntent().getStringExtra("url");
		// Loading through the application context ties the request to the application's lifecycle
		// rather than this activity's.
		Glide.with(MyApplication.getContext())
				.load(photo_url)
				.apply(new RequestOptions())
				.into(igv_photo);
		igv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap anywhere on the image behaves like the back key.
				onBackPressed();
			}
		});
	}
}
