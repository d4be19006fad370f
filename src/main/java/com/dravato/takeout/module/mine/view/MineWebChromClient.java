/*
 * Serves a WebView's file inputs inside a FragmentActivity. onShowFileChooser stores the page's
 * callback and accept types and, with both the camera and album flags set, shows
 * TakePhotoViewDialog so the user picks the camera, a file chooser or cancel. The camera path asks
 * for permission, builds a JPEG file path and starts the capture app, while the file path starts a
 * system chooser. Activities start under OPEN_CAMERA, OPEN_ALBUM or OPEN_FILE_CHOOSER, and the
 * getters let whoever receives that result read and clear the pending callback and read the camera
 * image URI. Cancelling or a failed camera start answers the page with an empty array instead.
 */
package com.dravato.takeout.module.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dravato.takeout.MyApplication;
import com.dravato.takeout.Util.FileUtil;
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.base.ChooseListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.io.File;
import java.util.List;

public class MineWebChromClient extends WebChromeClient {

  private final String TAG = "MineWebChromClient";

  private ValueCallback<Uri> mUploadMessage;
  private ValueCallback<Uri[]> mUploadCallbackAboveL;
  /**
   * Saved so the file chooser and the camera fallback, which run after the dialog, still know what
   * the page accepts.
   */
  private String[] acceptTypes;
  private boolean hasCamera = true;
  private boolean hasAlbum = true;
  public static int OPEN_ALBUM = 1001;
  public static int OPEN_CAMERA = 1002;
  public static int OPEN_FILE_CHOOSER = 1003;
  /**
   * Kept and exposed by getImageUri so the photo can be found after the camera returns.
   */
  private Uri imageUri;
  private Activity activity;
  private TakePhotoViewDialog takePhotoViewDialog;

  public MineWebChromClient(Activity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    acceptTypes = fileChooserParams.getAcceptTypes();
    // Only the newest callback is kept; answering it is left to the chosen path or to answerEmpty.
    mUploadCallbackAboveL = filePathCallback;
    if (hasAlbum && hasCamera){
      showBottomDialog();
    } else if (hasCamera){
      takePhoto();
    } else if (hasAlbum){
      doAlbum(fileChooserParams);
    }
    // Returning true tells WebView that this client will answer the callback itself.
    return true;
  }

  private void chooseFileAboveL(String[] acceptTypes) {
    String type;
    if (acceptTypes != null && acceptTypes.length > 0 && !"".equals(acceptTypes[0])) {
      String[] split = acceptTypes[0].split("/");
      if (split.length <= 1) {
        type = "image/*";
      } else {
        type = split[0] + "/*";
      }
    } else {
      type = "*/*";
    }
    LogUtils.d(TAG, "----chooseFileAboveL type[" + type + "]");
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType(type);
    Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
    chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
    chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose Image");
    // Verify it resolves
    PackageManager packageManager = activity.getPackageManager();
    if (packageManager.resolveActivity(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null){
      activity.startActivityForResult(chooserIntent, OPEN_FILE_CHOOSER);
    }
  }

  private void takePhoto() {
    PermissionX.init((FragmentActivity) activity)
            .permissions(Manifest.permission.CAMERA)
            .request((allGranted, grantedList, deniedList) -> {
              // The camera opens only when every permission was granted and the activity is still
              // running. A refusal answers the page with an empty array so the input can be used
              // again.
              if (allGranted){
                if (activity != null && !activity.isFinishing()){
                  doCamera();
                }
              } else {
                answerEmpty();
              }
            });
  }

  private void doAlbum(FileChooserParams fileChooserParams){
    PermissionX.init((FragmentActivity) activity)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .request(new RequestCallback() {
              @Override
              public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted){
                  if (activity != null && !activity.isFinishing()){
                    openAlbum(fileChooserParams);
                  }
                }
              }
            });
  }

  private void openAlbum(FileChooserParams fileChooserParams) {
    // createIntent builds the picker from the page's own parameters, so the page's full accept
    // types apply here, unlike the narrowed type in chooseFileAboveL.
    Intent intent = fileChooserParams.createIntent();
    PackageManager packageManager = activity.getPackageManager();
    // Checking for a handler first keeps startActivityForResult from throwing
    // ActivityNotFoundException.
    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null){
      activity.startActivityForResult(intent, OPEN_ALBUM);
    }
  }

  private void doCamera(){
    try {
      File imageCatchPath = null;
      // The first entry is the primary external storage's app-specific Pictures folder.
      File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(MyApplication.getContext(), Environment.DIRECTORY_PICTURES);
      if (externalFilesDirs.length > 0){
        imageCatchPath = externalFilesDirs[0];
        // Names the file after the current time in milliseconds, as IMG_<millis>.jpg, so photos
        // taken at different moments get different names.
        File image = new File(imageCatchPath + File.separator + "IMG_" + System.currentTimeMillis()+".jpg");
        imageUri = FileUtil.file2Uri(activity, image);
        openCamera(imageUri);
      } else {
        // With no storage directory, or on any exception while preparing, the user gets the
        // generic chooser instead of the camera.
        chooseFileAboveL(acceptTypes);
      }
    } catch (Exception e){
      e.printStackTrace();
      chooseFileAboveL(acceptTypes);
    }
  }
  private void showBottomDialog() {
    takePhotoViewDialog = new TakePhotoViewDialog();
    takePhotoViewDialog.setCancelable(false);
    takePhotoViewDialog.setChooseDialogListener(new ChooseListener() {
      @Override
      public void Choose(String msg) {
        // Codes come from TakePhotoViewDialog: "1" opens the camera and "2" the file chooser.
        // Anything else, including "0" for cancel, answers empty.
        if ("1".equals(msg)){
          takePhoto();
        } else if ("2".equals(msg)){
          chooseFileAboveL(acceptTypes);
        } else {
          answerEmpty();
        }
      }

      @Override
      public void dismiss(String msg) {
        // A dismissal with "0" also answers empty. After a cancel tap both calls run, but the
        // first clears the callback, so the second does nothing.
        if ("0".equals(msg)){
          answerEmpty();
        }
      }
    });
    // The cast requires the activity to be a FragmentActivity, as the PermissionX calls also do.
    takePhotoViewDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "TakePhotoViewDialog");
  }
  public void openCamera(Uri uri) {
    try {
      // Returns early so no activity is started from one that is closing or absent.
      if (activity == null || activity.isFinishing()) return;
      Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
        // From Android N a file path URI cannot be shared with another app, so the camera app is
        // granted read and write access to the content URI. setFlags replaces any earlier flags
        // before addFlags adds write access.
        intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      }
      activity.startActivityForResult(intentCamera, OPEN_CAMERA);
    } catch (Exception e){
      LogUtils.d(TAG,"openCamera:" + e.toString());
      // A failed start answers empty so the page's input is not left waiting.
      answerEmpty();
    }
  }
  /**
   * Answers a pending file chooser with an empty array, once, so the page's input can be used
   * again.
   */
  private void answerEmpty() {
    if (getUploadCallbackAboveL() != null) {
      getUploadCallbackAboveL().onReceiveValue(new Uri[]{});
      setUploadCallbackAboveLEmpty();
    }
  }
  public void onRelease(){
    if (takePhotoViewDialog != null) {
      // Allowing state loss lets this dismissal run even after the activity has saved its state,
      // for example during teardown.
      takePhotoViewDialog.dismissAllowingStateLoss();
      takePhotoViewDialog = null;
    }
  }
  public ValueCallback<Uri[]> getUploadCallbackAboveL() {
    return mUploadCallbackAboveL;
  }
  public ValueCallback<Uri> getUploadMessage() {
    return mUploadMessage;
  }

  /**
   * Clearing after a result is delivered means a later answerEmpty finds no callback and does not
   * answer twice.
   */
  public void setUploadCallbackAboveLEmpty() {
    mUploadCallbackAboveL = null;
  }

  public void setUploadMessageEmpty() {
    mUploadMessage = null;
  }

  public Uri getImageUri() {
    return imageUri;
  }

}
