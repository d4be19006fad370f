/*
 * A PopupWindow that grows its content view's height from zero to a set height when shown as a
 * drop-down, and shrinks it back to zero before it really dismisses. setAnimationView must run
 * before the window is shown or dismissed, because both animations read mContentView,
 * mContentHeight and mDuration. Each animation builds its own AnimatorSet, which rewrites the
 * content view's layout height on every frame. dismiss puts off the real PopupWindow dismissal
 * until the collapse ends.
 */
package com.dravato.takeout.module.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class ExpandAndCollapseAnimPopupWindow extends PopupWindow {
    /**
     * Animation length in milliseconds. It stays 200 unless setAnimationView supplies another
     * value.
     */
    private int mDuration = 200;
    private View mContentView;
    /**
     * Height to expand to and collapse from. The collapse always starts from this value, whatever
     * height the view has at that moment.
     */
    private int mContentHeight;
    private AnimatorSet mOpenAnimator;
    private AnimatorSet mCloseAnimator;

    public ExpandAndCollapseAnimPopupWindow(Context context) {
        super(context);
    }

    public ExpandAndCollapseAnimPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setAnimationView(View contentView, int duration) {
        // Measured with UNSPECIFIED specs, so the result is the height the content asks for, with
        // no limit from a parent.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setAnimationView(contentView, contentView.getMeasuredHeight(), duration);
    }

    public void setAnimationView(View contentView, int contentHeight, int duration) {
        this.mContentView = contentView;
        this.mContentHeight = contentHeight;
        this.mDuration = duration;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // limit the popup to the screen space below the anchor
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // For example, a display 1920 px tall with the anchor's visible bottom at 300 gives a
            // window 1620 px tall.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            super.showAsDropDown(anchor);
        } else {
            super.showAsDropDown(anchor);
        }
        // The expand starts only after the window is shown, so the content view already has layout
        // params for the listener to change.
        createOpenAnimation();
    }

    @Override
    public void dismiss() {
        // super.dismiss is not called here. The window stays on screen until the collapse
        // animation ends.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(mDuration);
        ValueAnimator animator = ValueAnimator.ofInt(mContentHeight, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                // Skips the frame when the content view has no layout params yet, instead of
                // throwing.
                if (params == null) return;
                params.height = h;
                mContentView.setLayoutParams(params);
            }
        });
        set.playTogether(animator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The qualified call reaches PopupWindow.dismiss. An unqualified dismiss() here
                // would call this override again and start another collapse.
                ExpandAndCollapseAnimPopupWindow.super.dismiss();
                // Listeners are removed after the end so the finished animators hold no reference
                // to the content view.
                animator.removeAllUpdateListeners();
                set.removeAllListeners();
            }
        });
        set.start();
    }

    /**
     * Mirror of the collapse: the height goes from 0 to mContentHeight over mDuration. For
     * example, with 400 px and 200 ms, the height is 200 px at 100 ms, since the default
     * accelerate-decelerate interpolator is symmetric around the midpoint.
     */
    private void createOpenAnimation() {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(mDuration);
        ValueAnimator animator = ValueAnimator.ofInt(0, mContentHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                if (params == null) return;
                params.height = h;
                mContentView.setLayoutParams(params);
            }
        });
        set.playTogether(animator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                set.resume();
                animator.removeAllUpdateListeners();
                set.removeAllListeners();
            }
        });
        set.start();
    }
}
