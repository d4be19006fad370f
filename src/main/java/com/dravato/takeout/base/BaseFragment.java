package com.dravato.takeout.base;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravato.takeout.Util.EmptyListUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments (the tabs of the main screen and the lists inside them): keeps the
 * subscriptions that are disposed with the fragment, and sets a list's empty view.
 */
public class BaseFragment extends Fragment {
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    /** Keeps a subscription so that it is disposed with the fragment. */
    public void accept(Disposable d) {
        mDisposable.add(d);
    }

    /** Shows the default empty text when the list is empty. */
    protected void setListEmptyView(BaseQuickAdapter adapter) {
        EmptyListUtils.setListEmptyView(getContext(), adapter, 0, 0, 0);
    }

    /** Shows this text when the list is empty. */
    protected void setListEmptyView(BaseQuickAdapter adapter, int resId) {
        EmptyListUtils.setListEmptyView(getContext(), adapter, resId, 0, 0);
    }

    @Override
    public void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}
