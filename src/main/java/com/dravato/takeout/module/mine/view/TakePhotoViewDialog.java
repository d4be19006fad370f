/*
 * Presents a bottom action sheet with camera, file and cancel buttons and reports the choice to a
 * ChooseListener as a code: "1" camera, "2" file, "0" cancel. Each button dismisses the sheet and
 * calls Choose with its code. onDismiss then calls dismiss with the last code set, so closing
 * without a button reports "0".
 */
package com.dravato.takeout.module.mine.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.base.ChooseListener;

public class TakePhotoViewDialog extends DialogFragment {

  ChooseListener chooseDialogListener;
  /**
   * The default "0" is what onDismiss reports when the sheet closes by a back press or an outside
   * touch.
   */
  private String dismissTag = "0";
  /**
   * Must be set before any button is tapped, because onClick calls the listener directly.
   */
  public void setChooseDialogListener(ChooseListener listener){
    this.chooseDialogListener = listener;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);//隐藏标题
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.take_photo_dialog, container);
    ButterKnife.bind(this, view);
    return view;
  }
  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // Committing with state loss allowed avoids the exception a normal commit raises after the
      // activity has saved its state. Any IllegalStateException still thrown is printed, and the
      // sheet is then not added.
      FragmentTransaction beginTransaction = manager.beginTransaction();
      beginTransaction.add(this, tag);
      beginTransaction.commitAllowingStateLoss();
    } catch (IllegalStateException e){
      e.printStackTrace();
    }
  }
  @OnClick({R.id.btn_camera, R.id.btn_cancle, R.id.btn_photo})
  public void onClick(View view){
    int id = view.getId();
    if (id == R.id.btn_camera){
      //拍照
      this.getDialog().dismiss();
      dismissTag = "1";
      chooseDialogListener.Choose("1");
    } else if (id == R.id.btn_cancle){
      this.getDialog().dismiss();
      dismissTag = "0";
      chooseDialogListener.Choose("0");
    } else if (id == R.id.btn_photo){
      //文件
      this.getDialog().dismiss();
      dismissTag = "2";
      chooseDialogListener.Choose("2");
    }
  }


  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (chooseDialogListener != null) {
      chooseDialogListener.dismiss(dismissTag);
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
  @Override
  public void onStart() {
    super.onStart();
    //设置dialog背景
    Window window = getDialog().getWindow();
    window.setBackgroundDrawableResource(R.drawable.view_radio_white_top_bg);
    //设置点击dialog外部隐藏
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().setCancelable(true);
    // These window settings run on every start, so they apply again each time the sheet returns to
    // the foreground.
    WindowManager.LayoutParams params = window.getAttributes();
    //显示在底部
    params.gravity = Gravity.BOTTOM;
    params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
    window.setAttributes(params);
  }
}
