/*
 * Stand-in for the image-preview library (not served in the Maven registry here): a full-screen
 * pager of images from the intent that GPreviewBuilder builds.
 */
package com.previewlibrary;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images one per page, starting at the given index; images are loaded with Glide from
 * their URL or local path. Subclasses may give their own layout in {@link #setContentLayout()}:
 * a ViewPager in it is used, otherwise one is added to the layout's root.
 */
public class GPreviewActivity extends FragmentActivity {

    private ViewPager mViewPager;
    private final List<Parcelable> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Parcelable> images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        if (images != null) {
            mImages.addAll(images);
        }
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        boolean closeOnTap = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);

        int layout = setContentLayout();
        ViewGroup root;
        if (layout != 0) {
            setContentView(layout);
            root = findViewById(android.R.id.content);
        } else {
            root = new FrameLayout(this);
            setContentView(root);
        }
        mViewPager = findPager(root);
        if (mViewPager == null) {
            mViewPager = new ViewPager(this);
            ViewGroup host = root.getChildCount() == 1 && root.getChildAt(0) instanceof ViewGroup
                    ? (ViewGroup) root.getChildAt(0) : root;
            host.addView(mViewPager, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mViewPager.setAdapter(new ImagePagerAdapter(closeOnTap));
        mViewPager.setCurrentItem(Math.max(0, Math.min(position, mImages.size() - 1)), false);
    }

    /** Layout of the preview screen; 0 uses a plain full-screen pager. */
    public int setContentLayout() {
        return 0;
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private class ImagePagerAdapter extends PagerAdapter {
        private final boolean mCloseOnTap;

        ImagePagerAdapter(boolean closeOnTap) {
            mCloseOnTap = closeOnTap;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The stub shows each image in a plain ImageView and never reads the thumbnail bounds,
            // so there is no pinch zoom and no animation from the thumbnail. The real preview
            // library animates each image out of its thumbnail's bounds and supports zoom.
            ImageView imageView = new ImageView(GPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Parcelable item = mImages.get(position);
            if (item instanceof IThumbViewInfo) {
                Glide.with(GPreviewActivity.this).load(((IThumbViewInfo) item).getUrl()).into(imageView);
            }
            if (mCloseOnTap) {
                imageView.setOnClickListener(v -> finish());
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
