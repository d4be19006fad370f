/*
 * Lets a user pick up to five meal photos for an order, compresses them, uploads them and then
 * submits the order's status change. The activity is launched through startActivity with an order
 * number, a target status and a flag saying whether a photo is required. A grid shows the picked
 * photos, followed by an add-photo placeholder whose flag is "last" and which always stays as the
 * final item. Picking opens a gallery selector; onActivityResult passes each picked file to
 * compressImage, which inserts the result before the placeholder. Submitting uploads the files,
 * collects the returned URLs and passes them to orderChange, which posts refresh events and leaves
 * the screen on success.
 */
package com.dravato.takeout.module.store.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideEngine;
import com.dravato.takeout.Util.OrderExceptionUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.home.fragement.OrderSubFragment;
import com.dravato.takeout.module.mine.adapter.FeedAdapter;
import com.dravato.takeout.module.mine.bean.PhotoModel;
import com.dravato.takeout.module.mine.view.FeedPhotoImage;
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

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ProcessingOrderUploadPhotoActivity extends BaseActivity {

    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;
    @BindView(R.id.recyclerViewPhotoId)
    RecyclerView recyclerViewPhotoId;

    private FeedAdapter mAdapter;
    /**
     * Grid contents: photo models in pick order, with the "last" placeholder always at the end, so
     * a size of 1 means no photos have been picked.
     */
    private List<PhotoModel> mData;
    /**
     * URLs returned by the upload, filled fresh on each submit and sent with the status change.
     */
    private List<String> photoUrlList = new ArrayList<>();

    private Uri imageUriCamera = null;
    private Unbinder unbinder;
    private static final int REQUEST_IMAGE_CAPTURE = 99;

    private static final String TAG = "OrderUploadPhoto";
    private static final String ORDER_NO = "ORDER_NO";
    private static final String ORDER_STATUS = "ORDER_STATUS";
    private static final String IS_MUST_TAKE_PIC = "IS_MUST_TAKE_PIC";
    private Context mContext;

    /**
     * Holds the compression subscriptions so onDestroy can dispose them before their callbacks
     * touch a destroyed activity.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    private String orderNo;
    private String orderStatus;
    private boolean isMustTakePic;
    //最多可用图片选择数量
    private int maxSelectPics = 5;

    /**
     * The extras are read back in getIntentData under the same keys; a missing photo-required flag
     * defaults to false.
     */
    public static void startActivity(Context context, String orderNo, String orderStatus, boolean isMustTakePic) {
        Intent intent = new Intent(context, ProcessingOrderUploadPhotoActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(ORDER_STATUS, orderStatus);
        intent.putExtra(IS_MUST_TAKE_PIC, isMustTakePic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_processing_order_upload_photo);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        getIntentData();

        mContext = this;
    }

    private void getIntentData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        orderStatus = getIntent().getStringExtra(ORDER_STATUS);
        isMustTakePic = getIntent().getBooleanExtra(IS_MUST_TAKE_PIC, false);
    }

    private void initToolbar() {
        navigation_tv_title.setText(getString(R.string.setPrepared));
    }

    /**
     * The placeholder's URL is an android.resource URI to the add-photo drawable, so the adapter
     * can load it like any other image path.
     */
    private void initView() {
        PhotoModel model = new PhotoModel();
        model.setUrl(imageTranslateUri());
        model.setFlag("last");

        mData = new ArrayList<>();
        mData.add(model);
        recyclerViewPhotoId.setHasFixedSize(true);
        recyclerViewPhotoId.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewPhotoId.addItemDecoration(new FeedPhotoImage(this));
        mAdapter = new FeedAdapter(mData);
        recyclerViewPhotoId.setAdapter(mAdapter);
        // Deleting a photo returns one slot to the selection budget, which
        // dispatchTakePictureIntent uses as its limit.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_deleted) {
                mData.remove(position);
                adapter.notifyItemRemoved(position);
                // Redraws the item now at the end of the list, which is the placeholder.
                adapter.notifyItemChanged(mAdapter.getItemCount() - 1);

                maxSelectPics++;
            }
        });

        // Tapping the placeholder opens the picker; tapping a photo opens a full-screen preview of
        // all photos at that position.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mData.get(position).getFlag().equals("last")) {
                dispatchTakePictureIntent();
            } else {
                ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
                // The loop stops before the placeholder, and photos fill indices 0 to size-2, so
                // the tapped position is also the photo's index in the preview list. Each preview
                // item gets an empty Rect as its bounds.
                for (int i = 0; i < mData.size() - 1; i++) {
                    PhotoModel photo = mData.get(i);
                    Rect bounds = new Rect();

                    ThumbViewInfo info = new ThumbViewInfo(photo.getUrl());
                    info.setBounds(bounds);
                    mThumbViewInfoList.add(info);
                }

                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .start();
            }
        });
    }


    @OnClick({R.id.comit_btn, R.id.navigation_back_btn})
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.comit_btn){
            photoImage();
        }else if (id == R.id.navigation_back_btn){
            finish();
        }
    }

    /**
     * With no photos, the status change is sent with no URL list, unless a photo is required, in
     * which case only a toast is shown. Example: with 2 photos plus the placeholder, both files
     * are uploaded and their returned URLs are sent. The loading indicator shown here is dismissed
     * by orderChange's callbacks.
     */
    private void photoImage() {
        if (mData.size() == 1) {
            if (isMustTakePic) {
                ToastUtils.showCenterToast(getResources().getString(R.string.upload_photos_of_meal));
            } else {
                orderChange(orderNo, orderStatus, null, false);
            }
            return;
        }

        showLoading();
        // Cleared so a repeated submit does not resend URLs from an earlier attempt.
        photoUrlList.clear();
        List<File> imageFiles = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            PhotoModel modelTp = mData.get(i);
            if (!modelTp.getFlag().equals("last")) {
                File file = new File(modelTp.getUrl());
                imageFiles.add(file);
            }
        }

        LoginLoader.Companion.getInstance().uploadPhotos(imageFiles).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<MultipleFileResultBean>() {
            @Override
            public void onSuccess(BaseResponse<MultipleFileResultBean> t) {
                List<MultipleFileResultBean.UploadResultDTOListBean> uploadResultDTOListBeanList = t.getData().getUploadResultDTOList();
                if (uploadResultDTOListBeanList != null && uploadResultDTOListBeanList.size() != 0) {
                    for (int i = 0; i < uploadResultDTOListBeanList.size(); i++) {
                        MultipleFileResultBean.UploadResultDTOListBean bean = uploadResultDTOListBeanList.get(i);
                        photoUrlList.add(bean.getUrl());
                    }
                    orderChange(orderNo, orderStatus, photoUrlList, false);
                } else {
                    // An upload that returns no results is reported with the error flag set, and
                    // the status change is still submitted.
                    orderChange(orderNo, orderStatus, photoUrlList,  true);
                }
            }

            @Override
            public void onError(String x) {
                // On upload failure the status change is still sent, with whatever URLs the list
                // holds and the error flag set.
                orderChange(orderNo, orderStatus, photoUrlList,  true);
                dissLoading();
            }
        }));
    }

    //把资源文件转换为Uri 类型
    private String imageTranslateUri() {
        Resources resources = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(R.drawable.ic_add_photo) + "/" +
                resources.getResourceTypeName(R.drawable.ic_add_photo) + "/" +
                resources.getResourceEntryName(R.drawable.ic_add_photo));
        return uri.toString();
    }

    /**
     * The selection limit is the remaining budget. It starts at 5, drops by one for each
     * compressed photo and rises by one for each deletion. For example, after 2 photos are added
     * the picker allows 3 more. Failures to open the picker are only logged.
     */
    private void dispatchTakePictureIntent() {
        try {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setMaxSelectNum(maxSelectPics)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception ex) {
            Log.d("SetPreparedDialog", "dispatchTakePictureIntent", ex);
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp, ".png", storageDir);
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent captureIntent) {
        super.onActivityResult(requestCode, resultCode, captureIntent);

        if (resultCode != RESULT_OK) return;

        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(captureIntent);
            for (LocalMedia media : selectList) {
                String path;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else if (media.getCutPath() != null) {
                    path = media.getCutPath();
                } else {
                    path = media.getRealPath();
                }
                // Each file is compressed in its own subscription, so photos are added as each one
                // finishes.
                compressImage(path);
            }
        }
    }

    private void compressImage(String imagePath) {
        // Compression runs on the io scheduler at quality 60, and the list and adapter are updated
        // on the main thread. A failed compression is only logged: no photo is added and the
        // budget stays the same.
        compositeDisposable.add(new Compressor(this)
                .setQuality(60)
                .compressToFileAsFlowable(new File(imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    maxSelectPics--;
                    PhotoModel model = new PhotoModel();
                    model.setFlag("photo");
                    model.setUrl(file.getAbsolutePath());
                    // Inserting at size-1 places the new photo just before the placeholder, which
                    // keeps the placeholder last.
                    mData.add(mData.size() - 1, model);
                    mAdapter.notifyDataSetChanged();
                }, throwable -> Log.d(TAG, "compressImage: " + throwable)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the first permission for this request code is granted, the picker is reopened.
        if (REQUEST_IMAGE_CAPTURE == requestCode && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent();
        }
    }

    /**
     * Sends the status change together with the photo URLs and the upload-error flag. On success
     * it posts refresh events for the other order screens and then goes back.
     */
    void orderChange( String orderNo, String orderStatus, List<String> photoList,  boolean isUpLoadImageError) {
        DataLoader.getInstance().orderStatusChangeUpload(orderNo, orderStatus, photoList,  isUpLoadImageError)
                .subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        dissLoading();

                        // Any response code other than "00000" shows the server message as a toast
                        // and keeps the screen open, so the user can retry.
                        if (!t.getRspCd().equals("00000")) {
                            ToastUtils.showCenterToast(mContext, t.getRspInf());
                            return;
                        }

                        //刷新统计
                        EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_COUNT);
                        //刷新进行中列表
                        EventBus.getDefault().post(OrderSubFragment.EVENTBUS_REFRESH_PROCESSLIST);
                        //上传进行中订单
                        EventBus.getDefault().post("UPLOAD_PROCESS_ORDER");
                        // 刷新所有订单
                        EventBus.getDefault().post(OrderDetailActivity.EVENT_BUS_REFRESH_DATA);

                        // Skips going back if the activity is already finishing, since the
                        // response can arrive after the user has left.
                        if (!isFinishing()) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dissLoading();
                        // The dialog's OK action only runs the default behaviour, so the user
                        // stays on this screen after an error.
                        OrderExceptionUtil.handleException(mContext, throwable, new OrderExceptionUtil.DialogImpl() {
                            @Override
                            public void onOk() {
                                super.onOk();
                            }
                        });
                    }
                }));
    }
}
