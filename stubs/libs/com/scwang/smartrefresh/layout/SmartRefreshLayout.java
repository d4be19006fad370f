/*
 * Stand-in for the 1.x refresh layout library (1.x is not served; the served 2.x kernel's classes
 * refer to the old android.support library, which is not on the class path, so they can neither
 * be extended nor loaded here): a FrameLayout that lets the user pull its content down to refresh
 * or up to load more, calls the listeners, and tracks the state until the app reports the load
 * finished. A list that is scrolled to its end also starts loading more, when that is enabled.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container. The content is moved with the finger; past the header height a
 * release starts a refresh (or a load, when pulling up), and the content stays moved until
 * {@link #finishRefresh()} / {@link #finishLoadMore()}. Listeners run on the main thread, posted,
 * so {@link #autoRefresh()} may be called before the listener is set.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Time the finished state is kept before the layout goes back to {@link RefreshState#None}. */
    private static final int FINISH_HOLD_MS = 300;
    private static final float DRAG_RATE = 0.5f;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final int mTouchSlop;
    private final float mHeaderHeight;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private RefreshState mState = RefreshState.None;
    /** Counts the refreshes and loads started; a finish applies to the one running when asked. */
    private int mRun;

    /** Content offset: above 0 the header is showing, below 0 the footer. */
    private float mOffset;
    private float mDownY;
    private int mPullDirection;
    private boolean mDragging;

    private final RecyclerView.OnScrollListener mScrollToEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore(false);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = 60 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        mPaint.setColor(0xFF999999);
    }

    // ---- listeners and switches ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Setting a listener also enables loading more, unless the app switched it off itself. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---- starting ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    private void startRefresh() {
        mRun++;
        mState = RefreshState.Refreshing;
        setOffset(mHeaderHeight);
        mHandler.post(() -> {
            if (mState != RefreshState.Refreshing) {
                return;
            }
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        });
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None;
    }

    private void startLoadMore(boolean pulled) {
        mRun++;
        mState = RefreshState.Loading;
        setOffset(pulled ? -mHeaderHeight : 0);
        mHandler.post(() -> {
            if (mState != RefreshState.Loading) {
                return;
            }
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        });
    }

    // ---- finishing ----

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        finishLater(RefreshState.Refreshing, RefreshState.RefreshFinish, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        finishLater(RefreshState.Loading, RefreshState.LoadFinish, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    /**
     * Finishes the refresh (or load) running now, after the delay; with none running it does
     * nothing, so a refresh started after this call is not cut short by it.
     */
    private void finishLater(RefreshState running, RefreshState finished, int delayed) {
        if (mState != running) {
            return;
        }
        final int run = mRun;
        mHandler.postDelayed(() -> {
            if (mRun == run) {
                finish(running, finished);
            }
        }, Math.max(0, delayed));
    }

    /** Moves from running to finished, puts the content back, then returns to None. */
    private void finish(RefreshState running, RefreshState finished) {
        if (mState != running) {
            return;
        }
        mState = finished;
        setOffset(0);
        mHandler.postDelayed(() -> {
            if (mState == finished) {
                mState = RefreshState.None;
            }
        }, FINISH_HOLD_MS);
    }

    // ---- touch ----

    private boolean childCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a drag when the finger moved past the slop in a direction the content can't scroll. */
    private boolean detectDrag(float y) {
        if (mState != RefreshState.None) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && !childCanScroll(-1)) {
            mPullDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !childCanScroll(1)) {
            mPullDirection = -1;
        } else {
            return false;
        }
        mDownY = y;
        mDragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    detectDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !detectDrag(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                float max = mHeaderHeight * 2;
                if (mPullDirection > 0) {
                    offset = Math.max(0, Math.min(offset, max));
                    mState = offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                } else {
                    offset = Math.min(0, Math.max(offset, -max));
                    mState = -offset >= mHeaderHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                }
                setOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore(true);
                    } else {
                        mState = RefreshState.None;
                        setOffset(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---- content and drawing ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(mScrollToEndListener);
        }
        child.setTranslationY(mOffset);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).removeOnScrollListener(mScrollToEndListener);
        }
    }

    private void setOffset(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    /** Draws a ring in the uncovered header/footer area; it closes as the pull nears the trigger. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mOffset == 0) {
            return;
        }
        float radius = Math.min(Math.abs(mOffset), mHeaderHeight) / 4;
        float cx = getWidth() / 2f;
        float cy = mOffset > 0 ? mOffset / 2 : getHeight() + mOffset / 2;
        mArcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float progress = Math.min(1f, Math.abs(mOffset) / mHeaderHeight);
        canvas.drawArc(mArcBounds, -90, 300 * progress, false, mPaint);
    }
}
