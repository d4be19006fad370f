package com.chaos.rpc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chaos.rpc.R;

/**
 * A dialog that shows how far the download of an update APK has got. It follows the download
 * of that URL through AppUtil (joining it when it is already running, starting it otherwise),
 * closes itself when the APK is there, and shows the reason when the download fails, after which
 * it can always be closed.
 */
public final class AppDownloadDialog {

    private AppDownloadDialog() {
    }

    /**
     * @param cancelable whether the user may close the dialog while the download runs (the
     *                   download goes on in the background)
     */
    public static void showDialog(Activity activity, String url, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        final TextView status = new TextView(activity);
        status.setText("0%");
        content.addView(progressBar);
        content.addView(status);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.download)
                .setView(content)
                .setCancelable(cancelable);
        if (cancelable) {
            builder.setNegativeButton(R.string.dialog_cancel, (dialog, which) -> dialog.dismiss());
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        AppUtil.downloadFileApk(url, activity, new AppUtil.DownloadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onDownloading(int progress) {
                progressBar.setProgress(progress);
                status.setText(progress + "%");
            }

            @Override
            public void isExits(String path) {
                close();
            }

            @Override
            public void onSuc(String path) {
                progressBar.setProgress(100);
                close();
            }

            @Override
            public void onFail(String message) {
                failed(message);
            }

            @Override
            public void onError(String message) {
                failed(message);
            }

            private void close() {
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
            }

            private void failed(String message) {
                status.setText(message);
                dialog.setCancelable(true);
            }
        });
    }
}
