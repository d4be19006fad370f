/*
 * Shows a forced-update dialog when the RPC layer reports a newer version. checkAppUpdate
 * registers an RpcService update callback bound to the given activity, and that callback shows a
 * two-button dialog on the UI thread. The cancel button clears the shown flag and exits the app.
 * The download button fetches the APK, installs it on success or when the file already exists, and
 * shows AppDownloadDialog. The static AtomicBoolean and the remembered activity stop repeated
 * callbacks from stacking dialogs on one activity.
 */
package com.dravato.takeout.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.dravato.takeout.R;
import com.dravato.takeout.base.AppManager;
import com.chaos.rpc.ExceptionInterceptor;
import com.chaos.rpc.RpcService;
import com.chaos.rpc.bean.VersionBean;
import com.chaos.rpc.utils.AppDownloadDialog;
import com.chaos.rpc.utils.AppUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppUpdateUtil {
    /**
     * The last dialog shown; isDialogOf checks it to see whether it belongs to the activity now
     * receiving the callback.
     */
    private static Dialog mUpdateDialog;
    /**
     * Set while a dialog is up or a download was chosen; compareAndSet lets only the first of
     * several callbacks claim it.
     */
    private static AtomicBoolean mShowUpdateDialog = new AtomicBoolean(false);
    private static Activity mUpdateDialogActivity;

    public static void checkAppUpdate(Activity activity) {
        // Null or finishing activities are ignored so no dialog attaches to a closing window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Moving to a different activity clears the flag, so the new activity may show its own
        // dialog.
        if (mUpdateDialogActivity == null || mUpdateDialogActivity != activity) {
            mShowUpdateDialog.set(false);
        }
        mUpdateDialogActivity = activity;
        // Each call registers a new callback that captures this activity.
        RpcService.setUpdateCallBack(new ExceptionInterceptor.UpdateCallBack() {
            @Override
            public void update(VersionBean versionBean) {

                if (activity == null) {
                    return;
                }
                Log.d("update", "versionBean:" + versionBean.toString() + "isOpen:" + mShowUpdateDialog.get() + activity.getClass().getSimpleName());
                // When the flag was already set, the callback returns if no dialog exists or the
                // existing one belongs to this activity. Example: a dialog was shown on activity A
                // and the callback now runs for B; isDialogOf is false, so the dialog is shown
                // again on B.
                if (!mShowUpdateDialog.compareAndSet(false, true)) {
                    if (mUpdateDialog == null || isDialogOf(mUpdateDialog, activity)) {
                        return;
                    }
                }
                // Needed for the path that continues after a failed compareAndSet.
                mShowUpdateDialog.set(true);
                // The callback may run off the main thread, and dialogs must be created on the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUpdateDialog = DialogUtil.showDialog(activity, versionBean.getVersionMsg(), "", activity.getResources().getString(R.string.dialog_cancel),
                                activity.getResources().getString(R.string.download), new DialogUtil.DialogImpl() {
                                    @Override
                                    public void onLeft() {
                                        super.onLeft();
                                        mShowUpdateDialog.set(false);
                                        AppManager.getInstance().appExit();
                                    }

                                    @Override
                                    public void onRight() {
                                        super.onRight();
                                        // The flag stays set during the download, so later
                                        // callbacks on this activity do not reopen the dialog.
                                        mShowUpdateDialog.set(true);
                                        AppUtil.downloadFileApk(versionBean.getLink(), activity, new AppUtil.DownloadCallBack() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                                Log.d("Update", "onDownloading: "+progress);
                                            }

                                            @Override
                                            public void isExits(String path) {
                                                // A file already present from an earlier download is
                                                // installed straight away.
                                                AppUtil.installApk(activity, path);
                                            }

                                            @Override
                                            public void onSuc(String path) {
                                                AppUtil.installApk(activity, path);
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                Log.d("Update", "onFail: "+message);
                                            }

                                            @Override
                                            public void onError(String message) {
                                                Log.d("Update", "onError: "+message);
                                            }
                                        });
                                        AppDownloadDialog.showDialog(activity, versionBean.getLink(), false);
                                    }
                                });
                    }
                });
            }
        });
    }

    private static boolean isDialogOf(Dialog dialog, Activity activity) {
        // Walks the base-context chain because a dialog's context is often a theme wrapper around
        // the activity, which one step unwraps. A chain that ends at a non-wrapper without meeting
        // the activity gives false.
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    public static boolean getmShowUpdateDialog() {
        return mShowUpdateDialog.get();
    }
}
