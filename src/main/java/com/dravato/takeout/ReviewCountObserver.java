/*
 * An Rx observer that writes a fetched goods review total into the badge of item 0 of a
 * StoreFragment's management strip and redraws the strip. Its Disposable goes to the fragment's
 * accept, and errors are ignored.
 */
package com.dravato.takeout;

import androidx.annotation.NonNull;

import com.dravato.takeout.module.store.bean.GoodsReviewCountBean;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ReviewCountObserver implements Observer<BaseResponse<GoodsReviewCountBean>> {
    final StoreFragment storeFragment;

    ReviewCountObserver(final StoreFragment storeFragment) {
        this.storeFragment = storeFragment;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        storeFragment.accept(d);
    }

    @Override
    public void onNext(@NonNull BaseResponse<GoodsReviewCountBean> response) {
        // The total arrives as a string, so "3" shows as 3, and a value that is not an integer
        // makes Integer.parseInt throw NumberFormatException.
        int total = Integer.parseInt(response.getData().getTotal());
        storeFragment.mManageBeanList.get(0).setNewCount(total);
        storeFragment.mStoreManageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
