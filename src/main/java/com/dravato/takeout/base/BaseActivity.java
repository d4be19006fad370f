package com.dravato.takeout.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravato.takeout.Util.AppUpdateUtil;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.EmptyListUtils;
import com.dravato.takeout.data.presenter.IPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: keeps the context, the screen's presenter (from initPresenter(), and
 * given the lifecycle calls) and the subscriptions that are disposed with the screen; registers
 * the screen with AppManager; offers the loading dialog and the status bar style.
 */
public class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState);
        }
    }

    /** The screen's presenter; screens without one keep null. */
    protected P initPresenter() {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /** Styles the status bar once the content is set; screens override it for their own style. */
    protected void setStatusBar() {
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        dissLoading();
        loadingDialog = DialogUtil.createLoadingDialog(this, msg);
    }

    public void dissLoading() {
        if (loadingDialog != null) {
            DialogUtil.closeDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    /** Keeps a subscription so that it is disposed with the screen. */
    public void accept(Disposable d) {
        mDisposables.add(d);
    }

    /** Shows the default empty text when the list is empty. */
    protected void setListEmptyView(BaseQuickAdapter adapter) {
        EmptyListUtils.setListEmptyView(this, adapter, 0, 0, 0);
    }

    /** Shows this text when the list is empty. */
    protected void setListEmptyView(BaseQuickAdapter adapter, int resId) {
        EmptyListUtils.setListEmptyView(this, adapter, resId, 0, 0);
    }

    /** Shows this text, image and background colour when the list is empty. */
    protected void setListEmptyView(BaseQuickAdapter adapter, int resId, int imgId, int color) {
        EmptyListUtils.setListEmptyView(this, adapter, resId, imgId, color);
    }

    /** Shows the default empty text on this background colour when the list is empty. */
    protected void setListEmptyViewBg(BaseQuickAdapter adapter, int color) {
        EmptyListUtils.setListEmptyView(this, adapter, 0, 0, color);
    }

    /** Hides the soft keyboard shown for the view with this window token. */
    protected void hideKeyboard(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        if (mPresenter != null) {
            mPresenter.onNewIntent(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen in front shows the forced update that any call's answer may announce.
        AppUpdateUtil.checkAppUpdate(this);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        dissLoading();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        mDisposables.clear();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
