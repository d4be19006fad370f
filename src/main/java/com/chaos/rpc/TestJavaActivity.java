/*
 * Runs the library end to end. It configures RpcService, sets the file server URL, registers a
 * logger for loader exceptions and logs in. After a successful login it uploads one image and
 * writes the returned URL into the stored user info. The upload's Disposable is kept so onDestroy
 * can cancel it.
 */
package com.chaos.rpc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.bean.LoginBean;
import com.chaos.rpc.bean.MultipleFileResultBean;
import com.chaos.rpc.bean.UserInfoBean;
import com.chaos.rpc.utils.GlobalVarUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestJavaActivity extends Activity {
  private Disposable mUploadDisposable;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before any loader call, so the builder already has its base URL and interceptors when
    // login is sent.
    RpcService.init(this, "https://appgateway-uat.superapp.example/gateway_web/",RpcService.Project.TO_USER, RpcService.Channel.GooglePlay, RpcService.Lang.EN_US);
    RpcService.getInstance().setmBaseFileServerUrl("https://h5-uat.superapp.example/file_web/");
    LoginLoader.Companion.getInstance().catchException(e -> {
      Log.d("catchException", "code:" + e.getCode() + " , msg:" + e.getMsg());
    });

    // 远程登录接口
    LoginLoader.Companion.getInstance().login("855000000000", "YOUR_PASSWORD",
                    new LoginLoader.ResultCallBack() {
      @Override
      public void onSuc(LoginBean loginBean) {
        List<File> files = new ArrayList<>();
        files.add(new File("/sdcard/DCIM/Camera/IMG_20200418_162619.jpg"));

        // 远程头像上传
        LoginLoader.Companion.getInstance().uploadPhotos(files).subscribe(new Observer<BaseResponse<MultipleFileResultBean>>() {
              @Override
              public void onError(Throwable e) {
                  Log.e("uploadPhotos", "avatar upload failed", e);
              }
              @Override
              public void onSubscribe(Disposable d) {
                  mUploadDisposable = d;
              }
              @Override
              public void onNext(BaseResponse<MultipleFileResultBean> multipleFileResultBeanBaseResponse) {
                  UserInfoBean userInfo = GlobalVarUtils.INSTANCE.getUserInfo();
                  // Uses the URL of the first upload result, which matches the single file added
                  // above.
                  userInfo.setHeadURL(multipleFileResultBeanBaseResponse.getData().getUploadResultDTOList().get(0).getUrl());
                  // Re-serializes the modified user info so the stored user bean carries the new
                  // head URL.
                  GlobalVarUtils.INSTANCE.setUserBean(new Gson().toJson(userInfo));
              }
              @Override
              public void onComplete() {
              }
            });
      }

      @Override
      public void onComplete() {
        Log.d("", "");
      }

      @Override
      public void onFail(String errorInfo) {

      }
    });
  }

  @Override
  protected void onDestroy() {
    // Cancels the upload only if it has subscribed and is still running.
    if (mUploadDisposable != null && !mUploadDisposable.isDisposed()) {
      mUploadDisposable.dispose();
    }
    super.onDestroy();
  }
}
