/*
 * Collects a written problem description plus optional photos and submits them as feedback. The
 * photo grid is backed by list, whose final entry is the add-photo tile flagged "last". Tapping
 * that tile opens a chooser dialog that launches PictureSelector for the camera or the gallery
 * with a square UCrop step, and onActivityResult inserts the chosen image just before the tile.
 * Tapping any other tile previews the photos in ImageLookActivity. On submit, any photos are
 * uploaded first by uploadPhotosThenSubmit, and the returned URLs go with the text to
 * submitFeedback, which closes the screen on success.
 */
package com.dravato.takeout.module.mine.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideEngine;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.mine.adapter.FeedAdapter;
import com.dravato.takeout.module.mine.bean.PhotoModel;
import com.dravato.takeout.module.mine.view.FeedPhotoImage;
import com.dravato.takeout.module.mine.view.TakePhotoViewDialog;
import com.dravato.takeout.module.store.ThumbViewInfo;
import com.dravato.takeout.module.store.view.ImageLookActivity;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.MultipleFileResultBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.GPreviewBuilder;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.title_edit)
    EditText title_edit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    FeedAdapter adapter;
    /**
     * Photos in the order they were added, followed by the add tile at the end, so list.size() - 1
     * is the number of real photos.
     */
    List<PhotoModel> list = new ArrayList<>();
    /**
     * A new dialog is created on each tap of the add tile.
     */
    TakePhotoViewDialog takePhotoViewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_feedback_activity);
        ButterKnife.bind(this);
        navigation_tv_title.setText(getString(R.string.opinion_feedback));

        initData();

    }

    private void initData() {
        // Seeds the grid with the add tile. Its URL is the android.resource URI string of the
        // drawable rather than a file path.
        PhotoModel storePhoto = new PhotoModel();
        storePhoto.setUrl(imageTranslateUri(R.drawable.ic_add_photo));
        storePhoto.setFlag("last");
        list.add(storePhoto);
        recycler.setHasFixedSize(true);
        // Three photos per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.addItemDecoration(new FeedPhotoImage(this));
        adapter = new FeedAdapter(list);
        recycler.setAdapter(adapter);
        // The delete button removes the tapped entry and redraws the whole grid.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_deleted) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        // The tapped item's flag decides the action: the add tile opens the source chooser, and
        // any photo opens the preview.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoModel photoModel = (PhotoModel) adapter.getItem(position);
            if ("last".equals(photoModel.getFlag())) {
                takePhotoViewDialog = new TakePhotoViewDialog();
                takePhotoViewDialog.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String result) {
                        // A result of "1" opens the camera and "2" opens the gallery. Any other
                        // result does nothing.
                        if ("1".equals(result)) {
                            PictureSelector.create(FeedBackActivity.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCropEngine((fragment, sourceUri, destinationUri, dataSource, requestCode) -> {
                                        UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSource);
                                        uCrop.withAspectRatio(1, 1);
                                        uCrop.setImageEngine(new UCropImageEngine() {
                                            @Override
                                            public void loadImage(Context context, String url, ImageView imageView) {
                                                // Skips loading when there is no context, no target
                                                // view or no URL.
                                                if (context == null || imageView == null || TextUtils.isEmpty(url)) {
                                                    return;
                                                }
                                                GlideEngine.createGlideEngine().loadImage(context, url, imageView);
                                            }

                                            @Override
                                            public void loadImage(Context context, Uri uri, int i, int i1, UCropImageEngine.OnCallbackListener<Bitmap> onCallbackListener) {

                                            }
                                        });
                                        if (fragment != null) {
                                            if (fragment.getActivity() != null) {
                                                uCrop.start(fragment.getContext(), fragment, requestCode);
                                            } else {
                                                uCrop.start(fragment.getContext(), fragment, requestCode);
                                            }
                                        }
                                    })
                                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);
                        } else if ("2".equals(result)) {
                            PictureSelector.create(FeedBackActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .setCropEngine((fragment, sourceUri, destinationUri, dataSource, requestCode) -> {
                                        UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSource);
                                        uCrop.withAspectRatio(1, 1);
                                        uCrop.setImageEngine(new UCropImageEngine() {
                                            @Override
                                            public void loadImage(Context context, String url, ImageView imageView) {
                                                if (context == null || imageView == null || TextUtils.isEmpty(url)) {
                                                    return;
                                                }
                                                GlideEngine.createGlideEngine().loadImage(context, url, imageView);
                                            }

                                            @Override
                                            public void loadImage(Context context, Uri uri, int i, int i1, UCropImageEngine.OnCallbackListener<Bitmap> onCallbackListener) {

                                            }
                                        });
                                        if (fragment != null) {
                                            if (fragment.getActivity() != null) {
                                                uCrop.start(fragment.getContext(), fragment, requestCode);
                                            } else {
                                                uCrop.start(fragment.getContext(), fragment, requestCode);
                                            }
                                        }
                                    })
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                    }
                });
                takePhotoViewDialog.show(getSupportFragmentManager(), "TakePhotoViewDialog");
            } else {
                // Builds preview entries for every photo and leaves out the final add tile.
                // Because photos come before the tile, the tapped position is also a valid index
                // here. An empty Rect gives each thumbnail zero bounds.
                List<ThumbViewInfo> thumbViewInfoList = new ArrayList<>();
                for (int j = 0; j < list.size() - 1; j++) {
                    PhotoModel model = list.get(j);
                    Rect bounds = new Rect();
                    ThumbViewInfo thumbViewInfo = new ThumbViewInfo(model.getUrl());
                    thumbViewInfo.setBounds(bounds);
                    thumbViewInfoList.add(thumbViewInfo);
                }
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(thumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .start();
            }

        });
    }

    /**
     * Adds the picked or cropped image to the grid. Any non-OK result, such as the user
     * cancelling, returns without changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(intent);
                    String resultpath = "";
                    // For each item the path is chosen in this order: compressed path, then
                    // cropped path, then real path. The loop overwrites resultpath, so the last
                    // item's path is the one used.
                    for (LocalMedia result : selectList) {
                        if (result.isCompressed()) {
                            resultpath = result.getCompressPath();
                        } else {
                            if (result.getCutPath() != null) {
                                resultpath = result.getCutPath();
                            } else {
                                resultpath = result.getRealPath();
                            }
                        }
                    }
                    PhotoModel model = new PhotoModel();
                    model.setFlag("photo");
                    model.setUrl(resultpath);
                    // Inserts before the add tile so the tile stays last. For example, [A, tile]
                    // becomes [A, new, tile], with the new photo at index 1.
                    list.add(list.size() - 1, model);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.navigation_back_btn, R.id.comit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                finish();
                break;
            case R.id.comit_btn:
                // Trimming means text made only of whitespace counts as empty and blocks the
                // submit.
                String des = title_edit.getText().toString().trim();
                if (TextUtils.isEmpty(des)) {
                    ToastUtils.showCenterToast(this, getString(R.string.please_decribe_problem));
                    return;
                }
                // The loading indicator stays up until submitFeedback's callbacks or an upload
                // failure hide it.
                showLoading();
                // More than one entry means at least one photo besides the add tile.
                if (list.size() > 1) {
                    uploadPhotosThenSubmit(des);
                } else {
                    submitFeedback(des, null);
                }
                break;
        }
    }

    /**
     * Turns every entry except the final add tile into a local File, uploads them in one call, and
     * passes the URLs from the server to submitFeedback in the order the response lists them.
     */
    void uploadPhotosThenSubmit(String des) {
        List<File> files = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            PhotoModel model = list.get(j);
            // The last index is the add tile, whose URL is a resource URI and not a file.
            if (j != list.size() - 1) {
                files.add(new File(model.getUrl()));
            }
        }

        LoginLoader.Companion.getInstance().uploadPhotos(files).subscribe(new Observer<BaseResponse<MultipleFileResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<MultipleFileResultBean> response) {
                List<String> photoUrls = new ArrayList<>();
                List<MultipleFileResultBean.UploadResultDTOListBean> result = response.getData().getUploadResultDTOList();
                // A missing or empty result list stops the submit with a data-error toast and
                // hides the loading indicator.
                if (result == null || result.size() == 0) {
                    ToastUtils.showCenterToast(FeedBackActivity.this, getString(R.string.data_error));
                    dissLoading();
                    return;
                }
                for (int j = 0; j < result.size(); j++) {
                    photoUrls.add(result.get(j).getUrl());
                }
                // Loading is not hidden here. submitFeedback's callbacks hide it once the text is
                // sent.
                submitFeedback(des, photoUrls);
            }


            @Override
            public void onError(Throwable e) {
                // An upload failure shows the exception message, and the feedback text is not
                // sent.
                ToastUtils.showCenterToast(FeedBackActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Submits the feedback text. photoUrls is null when no photos were attached. On success the
     * screen closes.
     */
    void submitFeedback(String text, List<String> photoUrls) {
        DataLoader.getInstance().suggestion(text, photoUrls).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> response) {
                // Any response that arrives is treated as success. Its payload is not inspected
                // before the screen closes.
                dissLoading();
                ToastUtils.showCenterToast(FeedBackActivity.this, getString(R.string.success));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed submit keeps the screen open, so the user can retry with the same text
                // and photos.
                ToastUtils.showCenterToast(FeedBackActivity.this, e.getMessage());
                dissLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private String imageTranslateUri(int resourceId) {
        Resources r = getResources();
        StringBuilder sb = new StringBuilder();
        sb.append(ContentResolver.SCHEME_ANDROID_RESOURCE).append("://")
                .append(r.getResourcePackageName(resourceId)).append("/")
                .append(r.getResourceTypeName(resourceId)).append("/")
                .append(r.getResourceEntryName(resourceId));// name of picture
        return Uri.parse(sb.toString()).toString();
    }
}
