/*
 * Stand-in for the 1.x refresh layout library (1.x is not served; the served 2.x kernel's classes
 * refer to the old android.support library and cannot be loaded here): the states the layout
 * goes through.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * State of a {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
