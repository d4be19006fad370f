/*
 * Builds and shows the app's modal dialogs: a message dialog on the orange layout, an image dialog
 * reusing that layout, a common dialog with title, text, an optional hint block and buttons, and a
 * loading dialog. Each builder checks the Context, inflates a layout and creates a Dialog with
 * MyDialogStyle. It sizes the window to full width and content height at screen center, shows the
 * dialog, and only then fills the inflated views. Button clicks go to a DialogImpl callback and
 * then dismiss the dialog. A static key map separately records which keyed prompts count as shown.
 */
package com.dravato.takeout.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravato.takeout.R;

import java.util.HashMap;
import java.util.List;

public class DialogUtil {

    /**
     * Static, so entries persist across screens until clearShown removes them; each value records
     * whether that key's prompt has been shown.
     */
    private static HashMap<String, Boolean> shownKeys = new HashMap<>();

    /**
     * A null or empty key reports true; a key that was never recorded, or was removed by
     * clearShown, reports false.
     */
    public static boolean isShown(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        } else {
            Boolean result = shownKeys.get(key);
            if (result != null) {
                return result;
            } else {
                return false;
            }
        }
    }

    public static void markShown(String key) {
        if (shownKeys.size() == 0) {
            shownKeys.put(key, true);
        }
    }

    public static void clearShown(String key) {
        shownKeys.remove(key);
    }

    /**
     * @param leftStr  如果没有值则不显示
     * @param rightStr 如果没有值则不显示
     * @param impl     监听器
     */
    public static void showOrangeDialog(Context mContext, String text, String leftStr, String rightStr, final DialogImpl impl, boolean cancelable) {
        // The Context must be an Activity because it is cast. When it is null or its Activity is
        // finishing, nothing is shown and no callback runs. impl must be non-null, since its
        // hashCode is read below.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            final View view = View.inflate(mContext, R.layout.dialog_orange, null);
            final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Window attributes are changed after setContentView and applied before show(), so the
            // full-width, content-height, centered size is in effect when the dialog first
            // appears.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
            dialog.show();

            TextView msg = view.findViewById(R.id.message_tv);
            msg.setText(text);
            TextView leftBtn = view.findViewById(R.id.left_btn);
            TextView rightBtn = view.findViewById(R.id.right_btn);
            rightBtn.setText(rightStr);//如果为空的则就不显示。
            leftBtn.setText(leftStr);
            view.setTag(impl.hashCode());
            // Only a right label hides the left button, and only a left label hides the right one.
            // Two empty labels hide the left button and leave an empty right button.
            if (!TextUtils.isEmpty(leftStr) && !TextUtils.isEmpty(rightStr)) {//双按钮样式
                leftBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
                rightBtn.setTextColor(mContext.getResources().getColor(R.color.black));
                rightBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
            } else {
                if (TextUtils.isEmpty(leftStr)) {//单按钮
                    leftBtn.setVisibility(View.GONE);
                    rightBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
                } else {
                    rightBtn.setVisibility(View.GONE);
                    leftBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
                }
            }
            // Each click runs the callback first and then dismisses. Dismissal fires onDismiss
            // below, so a tap gives onLeft or onRight followed by onDismiss, while the back key
            // (when cancelable) gives onDismiss alone.
            leftBtn.setOnClickListener(v -> {
                impl.onLeft();
                dialog.dismiss();
            });
            rightBtn.setOnClickListener(v -> {
                impl.onRight();
                dialog.dismiss();
            });
            dialog.setOnDismissListener(dialog1 -> impl.onDismiss());
        }
    }

    /**
     * Shows bitmap in place of the message text, with a single left button labelled cancelMessage
     * that only dismisses. The back key and an outside touch also close it, and no callback is
     * involved.
     */
    public static void showBitmapDialog(Context mContext, Bitmap bitmap, String cancelMessage) {
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            final View view = View.inflate(mContext, R.layout.dialog_orange, null);
            final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
            dialog.show();

            ImageView imageView = view.findViewById(R.id.iv_qrcode);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            TextView msg = view.findViewById(R.id.message_tv);
            msg.setVisibility(View.GONE);
            TextView leftBtn = view.findViewById(R.id.left_btn);
            TextView rightBtn = view.findViewById(R.id.right_btn);
            rightBtn.setVisibility(View.GONE);
            leftBtn.setText(cancelMessage);
            leftBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
            leftBtn.setOnClickListener(v -> dialog.dismiss());
        }
    }


    /**
     * @param mContext 上下文
     * @param leftStr  如果没有值则不显示
     * @param rightStr 如果没有值则不显示
     * @param impl     监听器
     */
    public static Dialog showDialog(Context mContext, String text, String leftStr, String rightStr, DialogImpl impl) {
        // No title, no hint block and no colour swap.
        return showDialog(mContext, null, text, null, leftStr, rightStr, false, impl);
    }


    public static Dialog showDialog(Context mContext, String text, String leftStr, String rightStr, boolean exchange, DialogImpl impl) {
        // Same as the overload above, except that exchange controls the button colours.
        return showDialog(mContext, null, text, null, leftStr, rightStr, exchange, impl);
    }

    public static Dialog showDialog(Context mContext, String title, String text, String leftStr, String rightStr, DialogImpl impl) {
        // Adds a title above text, without a hint block or colour swap.
        return showDialog(mContext, title, text, null, leftStr, rightStr, false, impl);
    }

    /**
     * @param mContext    上下文
     * @param titleStr    标题
     * @param text        正文
     * @param messageHine 数组 [0] 标题 [1] 内容
     * @param leftStr     如果没有值则不显示
     * @param rightStr    如果没有值则不显示
     * @param exchange    true 左边为主色 右边为文字
     * @param impl        监听器
     * @return 对话框，无法显示时为 null
     */
    private static Dialog showDialog(Context mContext, String titleStr, String text, List<String> messageHine, String leftStr, String rightStr, boolean exchange, DialogImpl impl) {
        // Returns the shown dialog, or null when the Context is null or its Activity is finishing.
        // Unlike showOrangeDialog, impl may be null here, and no dismiss listener is set, so
        // onDismiss is never called.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            final View view = View.inflate(mContext, R.layout.dialog_common, null);
            final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
            dialog.show();
            LinearLayout llHine = view.findViewById(R.id.ll_hine);
            // A non-null messageHine must hold at least two entries: index 0 fills the hint title
            // and index 1 the hint content.
            if (messageHine != null) {
                llHine.setVisibility(View.VISIBLE);
                TextView txtHineTitle = view.findViewById(R.id.txt_hine_title);
                txtHineTitle.setText(messageHine.get(0));
                TextView txtHineContent = view.findViewById(R.id.txt_hine_content);
                txtHineContent.setText(messageHine.get(1));
            }
            TextView titleTV = view.findViewById(R.id.message_tv);
            if (TextUtils.isEmpty(titleStr)) {
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(titleStr)) {
                titleTV.setText(titleStr);
            }
            TextView msg = view.findViewById(R.id.message_2_tv);
            // With no body text only the title remains, and its typeface is reset to
            // Typeface.DEFAULT.
            if (text == null || "".equals(text)) {
                msg.setVisibility(View.GONE);
                titleTV.setTypeface(Typeface.DEFAULT);
            } else {
                msg.setVisibility(View.VISIBLE);
                msg.setText(text);
            }
            TextView leftBtn = view.findViewById(R.id.left_btn);
            TextView rightBtn = view.findViewById(R.id.right_btn);
            rightBtn.setText(rightStr);
            leftBtn.setText(leftStr);
            // exchange changes only text colours: the left button gets blue_4877F4 and the right
            // text_color_666.
            if (exchange) {
                leftBtn.setTextColor(mContext.getResources().getColor(R.color.blue_4877F4));
                rightBtn.setTextColor(mContext.getResources().getColor(R.color.text_color_666));
            }
            if (impl != null) {
                view.setTag(impl.hashCode());
            }
            // The two checks are independent. An empty label hides that button and gives the other
            // the shape_dialog_whole background. If both labels are empty, no button remains and
            // only the back key closes the dialog.
            if (leftStr == null || "".equals(leftStr)) {//单按钮
                leftBtn.setVisibility(View.GONE);
                rightBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
            }
            if (rightStr == null || "".equals(rightStr)) {//单按钮
                rightBtn.setVisibility(View.GONE);
                leftBtn.setBackgroundResource(R.drawable.shape_dialog_whole);
            }
            leftBtn.setOnClickListener(v -> {
                if (impl != null) {
                    impl.onLeft();
                }
                dialog.dismiss();
            });
            rightBtn.setOnClickListener(v -> {
                if (impl != null) {
                    impl.onRight();
                }
                dialog.dismiss();
            });
            return dialog;
        }
        return null;
    }


    /**
     * Shows a loading dialog with the given message. The result may be null, and it can be passed
     * straight to closeDialog.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        return loadingDialog(context, msg);
    }

    public static Dialog createLoadingDialog(Context context) {
        // Uses the loading string resource as the message.
        return loadingDialog(context, context.getString(R.string.loading));
    }

    private static Dialog loadingDialog(Context context, String msg) {
        // Cancelable by the back key but not by an outside touch. Returns null for a null or
        // finishing Activity, otherwise the dialog already showing.
        if (context != null && !((Activity) context).isFinishing()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.dialog_loading, null);
            LinearLayout layout = v.findViewById(R.id.dialog_loading_view);
            TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
            tipTextView.setText(msg);// 设置加载信息

            Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);// 创建自定义样式dialog

            loadingDialog.setCancelable(true);// 可以用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
            Window dialogWindow = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.PopWindowAnimStyle);
            loadingDialog.show();
            return loadingDialog;
        }
        return null;
    }

    /**
     * Accepts null. cancel() also dismisses the dialog, so any dismiss listener still runs.
     */
    public static void closeDialog(Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Callback whose methods are empty by default, so callers override only the events they need.
     * showOrangeDialog calls all three; the common dialog calls only onLeft and onRight.
     */
    public static class DialogImpl {

        public void onLeft() {

        }

        public void onRight() {

        }

        public void onDismiss() {

        }
    }

}
