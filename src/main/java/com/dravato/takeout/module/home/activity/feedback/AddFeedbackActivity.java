/*
 * Runs the after-sale feedback form for one order: it takes the order number from the launch
 * intent, loads the list of feedback reasons, and lets the user pick up to six photos. Submitting
 * first uploads any selected files, then sends the returned URLs with the detail text, contact
 * number and the chosen reason's number in one request. When that request succeeds it shows a
 * toast, posts ADD_FEEDBACK_SUCCESS on the default EventBus and closes the activity. uriList holds
 * the photo paths followed by an "ADD" placeholder that the grid shows as the add tile. The submit
 * button is enabled again after every text change and after every reason pick.
 */
package com.dravato.takeout.module.home.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.GlideEngine;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.home.adapter.PhotoAdapter;
import com.dravato.takeout.module.home.view.MyGridView;
import com.dravato.takeout.module.home.view.SelectFeedbackReasonDialog;
import com.dravato.takeout.module.order.bean.FeedbackReasonBean;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.MultipleFileResultBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements TextWatcher itself, so one onTextChanged handles edits in both the contact field and
 * the detail field.
 */
public class AddFeedbackActivity extends BaseActivity implements TextWatcher {

    /**
     * Posted as a plain String event, so a subscriber has to receive String and compare it with
     * this value.
     */
    public static final String ADD_FEEDBACK_SUCCESS = "ADD_FEEDBACK_SUCCESS";

    @BindView(R.id.navigation_tv_title)
    TextView navigationTvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.contact_num)
    EditText etContactNum;
    @BindView(R.id.tv_feedback_reason)
    TextView tvFeedbackReason;
    @BindView(R.id.et_feedback_detail)
    EditText etFeedbackDetail;
    @BindView(R.id.tv_input_length)
    TextView tvInputLength;
    @BindView(R.id.gridView)
    MyGridView gridView;

    @BindView(R.id.btn_submit_feedback)
    TextView btnSubmitFeedback;

    /**
     * Filled from the "orderNumber" extra that startActivity puts in. It is shown at the top and
     * sent with the request.
     */
    private String orderNumber;
    /**
     * Null until listFeedbackReason's request succeeds. After that it is indexed by
     * currentReasonIndex.
     */
    private List<FeedbackReasonBean> feedbackReasonList;

    /**
     * Puts the order number under the "orderNumber" key, which onCreate reads back.
     */
    public static void startActivity(Context context, String orderNumber) {
        Intent intent = new Intent(context, AddFeedbackActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        ButterKnife.bind(this);
        navigationTvTitle.setText(getString(R.string.order_feedback));
        // The order number must be read before initView, because initView writes it into
        // tvOrderNo.
        orderNumber = getIntent().getStringExtra("orderNumber");
        initView();
        listFeedbackReason();
    }

    private void initView() {
        tvOrderNo.setText(orderNumber);
        StoreInfoModel model = StoreInfoModel.getmInstance();
        // The contact number is prefilled from StoreInfoModel only when that instance exists.
        // Otherwise the field starts empty.
        if (model != null) {
            etContactNum.setText(model.getContactNumber());
        }
        // The watchers are added after the prefill, so setText above does not trigger
        // checkSubmitBtnEnable.
        etContactNum.addTextChangedListener(this);
        etFeedbackDetail.addTextChangedListener(this);

        // Starts with only the "ADD" placeholder, so the grid first shows a single add tile.
        uriList = new ArrayList<>();
        uriList.add("ADD");
        photoAdapter = new PhotoAdapter(this, uriList);
        photoAdapter.setListener(new PhotoAdapter.OnPhotoListener() {
            @Override
            public void onDelPhoto(int position) {
                // Removes the deleted entry, then adds the add tile back at the end if it had been
                // dropped because the grid was full. For example, six photos and no "ADD" become
                // five photos plus "ADD".
                uriList.remove(position);
                if (!uriList.contains("ADD")) {
                    uriList.add("ADD");
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickAdd() {
                // Lets the user pick only as many images as are left. With one photo plus "ADD",
                // size is 2, so 5 more are allowed and the total stays at 6.
                PictureSelector.create(AddFeedbackActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())//设置加载的引擎
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .setMaxSelectNum(7-uriList.size())//设置多选最大数6
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onClickPhoto(int position) {
                //查看大图
                PhotoDetailActivity.startActivity(AddFeedbackActivity.this, uriList.get(position));
            }
        });
        gridView.setAdapter(photoAdapter);

    }

    /**
     * Sets feedbackReasonList only when the request succeeds. On error it only shows a toast, and
     * the list stays null.
     */
    private void listFeedbackReason() {
        DataLoader.getInstance().listFeedbackReason()
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<List<FeedbackReasonBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FeedbackReasonBean>> feedbackList) {
                        AddFeedbackActivity.this.feedbackReasonList = feedbackList.getData();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                }));
    }

    /**
     * -1 means no reason has been chosen. checkSubmitBtnEnable keeps the submit button disabled
     * while it has this value.
     */
    private int currentReasonIndex = -1;

    @OnClick({R.id.navigation_back_btn, R.id.tv_feedback_reason,R.id.btn_submit_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                showQuitTipDialog();
                break;
            case R.id.tv_feedback_reason:
                // The dialog is given whatever feedbackReasonList holds right now. The returned
                // index is stored, the reason label is set from the three language fields through
                // StringUtil.languageString, and the button state is checked again.
                new SelectFeedbackReasonDialog(this, feedbackReasonList, index -> {
                    currentReasonIndex = index;
                    FeedbackReasonBean bean = feedbackReasonList.get(index);
                    tvFeedbackReason.setText(StringUtil.languageString(bean.getReason(), bean.getReasonZh(), bean.getReasonKm()));
                    checkSubmitBtnEnable();
                }).showPopupWindow();
                break;
            case R.id.btn_submit_feedback:
                addFeedback();
                break;
        }
    }

    /**
     * Shows the loading indicator before any network call. Each error path below hides it again,
     * and the success path ends with finish().
     */
    private void addFeedback(){
        showLoading();

        List<File> files = new ArrayList<>();

        // Skips the "ADD" placeholder, so only real image paths become File objects.
        for (int i = 0; i<uriList.size(); i++){
            if (!uriList.get(i).equals("ADD")){
                File file = new File(uriList.get(i));
                files.add(file);
            }
        }
        // Files are uploaded first so the feedback request can carry their URLs. When there are no
        // photos, the upload is skipped and an empty list is sent.
        if(!files.isEmpty()){
            LoginLoader.Companion
                    .getInstance()
                    .uploadPhotos(files)
                    .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<MultipleFileResultBean>() {
                        @Override
                        public void onSuccess(BaseResponse<MultipleFileResultBean> response) {
                            List<MultipleFileResultBean.UploadResultDTOListBean> uploadResultDTOList = response.getData().getUploadResultDTOList();
                            // Continues to submission only when the upload returns at least one
                            // result. An empty or null result list counts as a data error.
                            if (uploadResultDTOList != null && uploadResultDTOList.size() != 0) {

                                List<String> urlList = new ArrayList<>();
                                for (MultipleFileResultBean.UploadResultDTOListBean bean : uploadResultDTOList) {
                                    urlList.add(bean.getUrl());
                                }
                                addFeedback(urlList);
                            } else {
                                dissLoading();
                                showToast(getString(R.string.data_error));
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            dissLoading();
                            showToast(msg);
                        }
                    }));
        }else{
            addFeedback(new ArrayList<>());
        }
    }

    /**
     * Sends the trimmed detail and contact text and the number of the reason at
     * currentReasonIndex. This depends on a reason having been chosen, since the index is -1 until
     * then.
     */
    private void addFeedback(List<String> attachments){
        DataLoader.getInstance().createPostSale(orderNumber, etFeedbackDetail.getText().toString().trim(), attachments, etContactNum.getText().toString().trim(), feedbackReasonList.get(currentReasonIndex).getNo())
                .subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Any response code other than "00000" hides the loading indicator and
                        // leaves the form open without a message.
                        if (!response.getRspCd().equals("00000")) {
                            dissLoading();
                            return;
                        }
                        showToast(getResources().getString(R.string.feedback_success));
                        EventBus.getDefault().post(ADD_FEEDBACK_SUCCESS);
                        finish();
                    }
                    @Override
                    public void onError(String msg) {
                        dissLoading();
                        showToast(msg);
                    }
                }));
    }

    private void showToast(String msg){
        ToastUtils.showCenterToast(AddFeedbackActivity.this, msg);
    }
    /**
     * For the back key, the quit dialog is shown and super is not called, so the default back
     * handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitTipDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the right button ("dialog_confirm") finishes the activity. The left button just closes
     * the dialog, and the form keeps what was entered.
     */
    private void showQuitTipDialog() {
        DialogUtil.showDialog(this, "",
                getResources().getString(R.string.writing_feedback_quit_tip),
                getResources().getString(R.string.dialog_cancel),
                getResources().getString(R.string.dialog_confirm),
                new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                        finish();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
    }


    private PhotoAdapter photoAdapter;
    private List<String> uriList;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Both the gallery and the camera report with request code CHOOSE_REQUEST.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // For each picked image, the path is chosen in this order: the compressed path if the
            // image was compressed, otherwise the cropped path if one exists, otherwise the real
            // path.
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(imageReturnedIntent);

            for (LocalMedia localMedia: selectList){
                if (localMedia == null){
                    continue;
                }
                String imagePath;
                if (localMedia.isCompressed()) {
                    imagePath = localMedia.getCompressPath();
                } else {
                    if (localMedia.getCutPath() != null) {
                        imagePath = localMedia.getCutPath();
                    } else {
                        imagePath = localMedia.getRealPath();
                    }
                }
                if (uriList != null){
                    // Inserting at size-1 keeps "ADD" as the last entry, after the new photos.
                    uriList.add(uriList.size()-1, imagePath);
                }
            }


            // A size above 6 means six photos plus the placeholder, so the add tile is removed to
            // stop further picks.
            if ((uriList != null) && (uriList.size() > 6)) {
                uriList.remove("ADD");
            }

            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Opens the camera through PictureSelector and crops the photo to a 1:1 ratio with UCrop. The
     * result comes back with the same CHOOSE_REQUEST code as the gallery, so onActivityResult
     * handles both.
     */
    private void dispatchTakePictureIntent() {

        try {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine((fragment, srcUri, destinationUri, dataSource, requestCode) -> {
                        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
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
                            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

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
        } catch (Exception e) {
            Log.d("SetPreparedDialog", "dispatchTakePictureIntent", e);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the camera only when the first requested permission under code 99 was granted.
        if (REQUEST_IMAGE_CAPTURE == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent();
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkSubmitBtnEnable();
    }

    /**
     * Runs after each text change and after each reason pick. It updates the counter with the
     * trimmed detail length, so "  hi " shows 2.
     */
    private void checkSubmitBtnEnable() {
        String contactNum = etContactNum.getText().toString().trim();
        String feedbackDetail = etFeedbackDetail.getText().toString().trim();
        tvInputLength.setText(feedbackDetail.length()+"");
        // The button is enabled only when the trimmed contact and trimmed detail are both
        // non-empty and a reason has been picked. A contact made only of spaces keeps it disabled.
        boolean enable = !TextUtils.isEmpty(contactNum) && !TextUtils.isEmpty(feedbackDetail) && currentReasonIndex != -1;
        btnSubmitFeedback.setEnabled(enable);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
