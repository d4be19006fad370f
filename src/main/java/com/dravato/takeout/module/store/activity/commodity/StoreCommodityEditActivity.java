/*
 * Creates a new product or edits an existing one, building a GoodsModel from the form and
 * submitting it through DataLoader. The static starter passes the menu list and an optional
 * product id. With an id, onCreate fetches the product, and that callback re-runs initData and
 * refreshActivityStatus on the loaded model, then keeps a clone as the unedited snapshot. Without
 * an id, add-mode defaults are filled in. Text watchers and toggles write into the shared
 * mGoodsModel as the user works. The save button runs the priorCheck confirmation chain, then
 * checkValidateInput, then an add, edit or audit-then-review-edit request. EventBus subscribers
 * bring back menu, category, specification and property selections from other screens, and a
 * picked photo goes through crop, compression and upload before it becomes the cover image path.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.util.DateUtil;
import com.bumptech.glide.Glide;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.CustomTextWatcher;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.GlideEngine;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.Util.UiUtil;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.data.MessageEvent;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.mine.view.TakePhotoViewDialog;
import com.dravato.takeout.module.store.adapter.GoodsSpeAdapter;
import com.dravato.takeout.module.store.bean.GoodsCategoryBean;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.dravato.takeout.module.store.bean.ProperEntity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.BottomPackFeeDialog;
import com.dravato.takeout.module.store.view.DateDialog;
import com.dravato.takeout.module.zxing.activity.GoodCaptureActivity;
import com.dravato.takeout.widget.SpacesItemDecoration;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.MultipleFileResultBean;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加/编辑 商品.
 */
public class StoreCommodityEditActivity extends BaseActivity {

    /**
     * Intent extra keys. Edit versus add mode is decided by whether the commodity id extra is
     * present, not by its value, in onCreate, initData and addOrEditGood alike.
     */
    private static final String INTENT_MENUMODELS = "menuModels";
    private static final String INTENT_COMMODITY_ID = "intent_commodity_id";

    /**
     * REQUEST_IMAGE_CAPTURE is only matched in onRequestPermissionsResult. SCAN_REQUEST_CODE is
     * matched in onActivityResult to read the scanned bar code.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    private static final int SCAN_REQUEST_CODE = 1002;

    @BindView(R.id.navigation_right_btn)
    ImageView navigation_right_btn;
    @BindView(R.id.navigation_tv_title)
    TextView navigation_tv_title;

    @BindView(R.id.cl_new_item)
    View cl_new_item;
    @BindView(R.id.igv_right_icon_classify)
    ImageView igv_right_icon_classify;
    @BindView(R.id.spe_recycler)
    RecyclerView spe_recycler;
    @BindView(R.id.txt_name)
    AppCompatEditText txt_name;
    @BindView(R.id.txt_max_stock)
    EditText txt_max_stock;
    @BindView(R.id.txt_stock)
    EditText txt_stock;

    @BindView(R.id.et_desc)
    AppCompatEditText etDescribe;

    @BindView(R.id.igv_cover)
    AppCompatImageView igv_cover;
    @BindView(R.id.igv_cover_del)
    AppCompatImageView igv_cover_del;

    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.txt_classify)
    TextView txt_classify;
    @BindView(R.id.txt_specification_add)
    AppCompatImageView txt_specification_add;
    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.radioGroup_language)
    RadioGroup radioGroupLanguage;
    @BindView(R.id.iv_name_ic)
    AppCompatImageView ivNameIc;
    @BindView(R.id.iv_desc_ic)
    AppCompatImageView ivDecIc;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.edit_bar_code)
    EditText editBarCode;
    @BindView(R.id.txt_package_fee_currency)
    TextView txt_package_fee_currency;
    @BindView(R.id.txt_package_fee)
    EditText txt_package_fee;
    @BindView(R.id.igv_recommendation_switch)
    ImageView igv_recommendation_switch;
    @BindView(R.id.igv_new_item)
    ImageView igv_new_item;
    @BindView(R.id.igv_auto_switch)
    ImageView igv_auto_switch;
    @BindView(R.id.igv_time)
    ImageView igv_time;

    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.txt_package_share)
    AppCompatEditText txt_package_share;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.recommend_switch)
    ImageView recommend_switch;
    @BindView(R.id.fake_status_bar)
    View statusBar;
    @BindView(R.id.cl_stock)
    View cl_stock;
    @BindView(R.id.tv_activity_status)
    AppCompatTextView tvActivityStatus;
    @BindView(R.id.txt_new_item_title)
    TextView txt_new_item_title;
    @BindView(R.id.txt_new_item)
    TextView txt_new_item;
    @BindView(R.id.reset_btn)
    Button reset_btn;
    @BindView(R.id.txt_review_title)
    TextView txt_review_title;

    /**
     * Menus handed in by the caller. initMenuData looks up every selected menu id in this list to
     * build the label, so it must be non-null whenever the model carries menu ids.
     */
    private List<MenuModel> mMenuModels;
    /**
     * The working model that every watcher, toggle and EventBus handler writes into and that is
     * submitted. loadGoodDetail replaces it wholesale with the server copy.
     */
    private GoodsModel mGoodsModel;
    /**
     * Snapshot cloned right after the detail loads and sent next to the edited model in goodEdit
     * and goodReviewEdit. While it is null, those methods reload the detail instead of submitting.
     */
    private GoodsModel mGoodsModelInit;
    private boolean mRecommendFlag = false;
    TakePhotoViewDialog takePhotoViewDialog;
    /**
     * Starts true. When false, it blocks the new-item and homepage-recommendation toggles and the
     * cover add button, and initData hides the cover delete icon.
     */
    private boolean mOpenEdited = true;

    /**
     * Local switch states, mirrored into the model. mAutoFillAt4 is written out by saveProductInfo
     * as stock strategy "10" when on and "11" when off, and initProductInfo reads it back from the
     * same code.
     */
    private boolean mRecommendationOn = false;
    private boolean mItemNewOn = false;
    private boolean mAutoFillAt4 = false;

    /**
     * Holds the image compression subscription so that onDestroy can dispose it.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Empty in add mode. loadGoodDetail returns immediately on an empty id, so a save attempt in
     * that state cannot trigger a reload.
     */
    private String productId = "";

    private static final String TAG = "TAKE_PHOTO";

    /**
     * Default for both stock fields in add mode. It is also the value checkValidateInput assumes,
     * and then fills in, for an empty max stock.
     */
    private static String MAX_STOCK_VALUE = "9999";
    private static String PACKAGE_FEE_VAlUE = "0.00";
    /**
     * Posted after a successful review edit. onEvent(String) on this same screen receives it and
     * closes the screen.
     */
    public static String EVENTBUS_COMMODITY_FINISH = "finish";

    /**
     * The date from the picker gets LAST_HOUR_FORMAT appended and is parsed with
     * TO_TIME_STAMP_DATE_FORMAT. A new item therefore stays valid until the last second of the
     * chosen day, and it is shown back as day/month/year.
     */
    private static String VALID_UNTIL_DATE_FORMAT = "dd/MM/yyyy";
    private static String TO_TIME_STAMP_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    private static int TIME_STAMP_INTERVAL = 1000;
    private static String LAST_HOUR_FORMAT = "23:59:59";

    /**
     * menuModels is cast to ArrayList to go into the Intent, so callers must pass an ArrayList, or
     * null to skip the extra. A null or empty commodity_id leaves the id extra out and opens add
     * mode.
     */
    public static void startActivity(Context context, final List<MenuModel> menuModels, String commodity_id) {
        final Intent intent = new Intent(context, StoreCommodityEditActivity.class);
        if (menuModels != null) {
            intent.putParcelableArrayListExtra(INTENT_MENUMODELS, (ArrayList<? extends Parcelable>) menuModels);
        }
        if (!TextUtils.isEmpty(commodity_id)) {
            intent.putExtra(INTENT_COMMODITY_ID, commodity_id);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_commodity_edit_activity);
        // Views must be bound before any of them is touched below. Registering with EventBus here
        // lets results from the classify, category and specification screens reach this activity.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // On API 23 and above the placeholder status bar view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBar.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra(INTENT_MENUMODELS)) {
            mMenuModels = getIntent().getParcelableArrayListExtra(INTENT_MENUMODELS);
        }
        // A blank model is created before the asynchronous detail request, so that initView and
        // initData can run against it at once. They run again with real data when the response
        // arrives.
        mGoodsModel = new GoodsModel();
        if (getIntent().hasExtra(INTENT_COMMODITY_ID)) {
            productId = getIntent().getStringExtra(INTENT_COMMODITY_ID);
            loadGoodDetail(productId);
        } else {
            // Add mode only: a new product starts with the single stock strategy and the publish
            // shelf status.
            mGoodsModel.setInitStockStrategy(DataLoader.STOCKSTRATEGY_SINGEL);
            mGoodsModel.setShelfStatus(DataLoader.SHELFSTATUS_PUBLISH);
        }
        // initView must come first because initData and initDefaultValue use speList and the
        // adapter it creates. actionListener runs last, so the initial fill of the fields happens
        // before the watchers exist.
        initView();
        initData();
        actionListener();
    }

    private void actionListener() {
        //过滤packageFee 字符串——限制字符串输入
        txt_package_fee.setFilters(new InputFilter[]{inputPackageFeeFilter});
        //初始进来设置提示语
        txt_package_fee.setHint(null);
        // An empty fee shows the input hint and hides the currency label. Any text hides the hint
        // and shows the currency.
        txt_package_fee.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(final String editable) {
                if (TextUtils.isEmpty(editable)) {
                    txt_package_fee.setHint(getString(R.string.public_input_hine));
                    txt_package_fee_currency.setVisibility(View.GONE);
                } else {
                    txt_package_fee.setHint(null);
                    txt_package_fee_currency.setVisibility(View.VISIBLE);
                }
            }
        }));

        // Switching language loads that language's stored name and description into the shared
        // fields and switches the flag icons and the spec adapter's language. The setText calls
        // then pass through the watchers below, which store the same text back under the newly
        // checked language.
        radioGroupLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_button_lan_1:
                    txt_name.setText(mGoodsModel.getName());
                    ivNameIc.setImageResource(languageIconId("en"));
                    etDescribe.setText(mGoodsModel.getDescription());
                    ivDecIc.setImageResource(languageIconId("en"));
                    mGoodsSpeAdapter.changeLanguage("en");
                    break;
                case R.id.radio_button_lan_2:
                    txt_name.setText(mGoodsModel.getNameZh());
                    ivNameIc.setImageResource(languageIconId("zh"));
                    etDescribe.setText(mGoodsModel.getDescriptionZh());
                    ivDecIc.setImageResource(languageIconId("zh"));
                    mGoodsSpeAdapter.changeLanguage("zh");
                    break;
                case R.id.radio_button_lan_3:
                    txt_name.setText(mGoodsModel.getNameKm());
                    ivNameIc.setImageResource(languageIconId("km"));
                    etDescribe.setText(mGoodsModel.getDescriptionKm());
                    ivDecIc.setImageResource(languageIconId("km"));
                    mGoodsSpeAdapter.changeLanguage("km");
                    break;
            }
        });
        // The target field is chosen by the checked radio button's tag ("en", "zh" or "km"). So
        // one button must be checked, and each button's tag must be one of those codes, for edits
        // to be saved.
        txt_name.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(final String editable) {
                final int id = radioGroupLanguage.getCheckedRadioButtonId();
                final String tags = (String) radioGroupLanguage.findViewById(id).getTag();
                if ("en".equals(tags)) {
                    mGoodsModel.setName(editable);
                } else if ("zh".equals(tags)) {
                    mGoodsModel.setNameZh(editable);
                } else if ("km".equals(tags)) {
                    mGoodsModel.setNameKm(editable);
                }
            }
        }));
        etDescribe.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(final String editable) {
                final int id = radioGroupLanguage.getCheckedRadioButtonId();
                final String tags = (String) radioGroupLanguage.findViewById(id).getTag();
                if ("en".equals(tags)) {
                    mGoodsModel.setDescription(editable);
                } else if ("zh".equals(tags)) {
                    mGoodsModel.setDescriptionZh(editable);
                } else if ("km".equals(tags)) {
                    mGoodsModel.setDescriptionKm(editable);
                }
            }
        }));
        // The bar code goes straight into the model on every change, so typing and scanning both
        // end up in the same field.
        editBarCode.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(final String editable) {
                mGoodsModel.setBarCode(editable);
            }
        }));
        // Checking the user's language fires the listener above, which fills the name and
        // description fields. Any language other than en or zh selects the third button.
        radioGroupLanguage.check(languageRadioGroupChildId(LanguageUtils.getUserLanguage()));
        // Keeps the package share from starting with zero: "0" becomes "1", and a two-character
        // value with a leading zero keeps its second digit, so "05" becomes "15". The setText call
        // re-enters this watcher with "15", which matches neither branch, so the loop ends.
        txt_package_share.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
            @Override
            public void afterTextChange(final String editable) {
                if (editable.length() == 1 && Integer.parseInt(editable) == 0) {
                    txt_package_share.setText("1");
                    txt_package_share.setSelection(1);
                } else if (editable.length() == 2 && String.valueOf(editable.charAt(0)).equals("0")) {
                    txt_package_share.setText("1" + editable.charAt(1));
                    txt_package_share.setSelection(2);
                }
            }
        }));
    }

    /**
     * Creates the spec and property lists and the spec adapter. Anything that notifies the
     * adapter, including initData, depends on this having run first.
     */
    private void initView() {
        speList = new ArrayList<>();
        proList = new ArrayList<>();
        navigation_right_btn.setVisibility(View.VISIBLE);
        UiUtil.setImageWithColor(this, navigation_right_btn, R.mipmap.ic_save, R.color.black_color_first_level);
        spe_recycler.setLayoutManager(new LinearLayoutManager(this));
        spe_recycler.setHasFixedSize(true);
        spe_recycler.setNestedScrollingEnabled(false);
        mGoodsSpeAdapter = new GoodsSpeAdapter(speList);
        mGoodsSpeAdapter.notifyDataSetChanged();
        spe_recycler.addItemDecoration(new SpacesItemDecoration(15, 1));
        spe_recycler.setAdapter(mGoodsSpeAdapter);
        // Deleting a spec removes it from the adapter list and, when that index exists there, from
        // the model's list too. checkValidateInput replaces the model's list with the adapter data
        // anyway before any submit.
        mGoodsSpeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_spec_delete) {
                speList.remove(position);
                if (mGoodsModel.getProductSpecRespDTOList() != null && position < mGoodsModel.getProductSpecRespDTOList().size()) {
                    mGoodsModel.getProductSpecRespDTOList().remove(position);
                }
                mGoodsSpeAdapter.notifyDataSetChanged();
            }
        });
        // On the blank model the promotion list is empty or null, so the activity label is hidden.
        // This runs again after the detail loads.
        refreshActivityStatus();
    }

    GoodsSpeAdapter mGoodsSpeAdapter;
    List<GoodsModel.ProductSpecRespDTOListBean> speList;
    List<ProperEntity> proList;

    /**
     * In edit mode, fills every field from mGoodsModel. The first call from onCreate sees the
     * blank model, and loadGoodDetail calls this again with the loaded one. In add mode, defaults
     * are applied instead.
     */
    private void initData() {
        if (getIntent().hasExtra(INTENT_COMMODITY_ID)) {
            navigation_tv_title.setText(getString(R.string.commdity_edit_title));
            //删除按键
            btnDelete.setText(R.string.delete);
            btnDelete.setTextColor(getResources().getColor(R.color.red_main));
            btnDelete.setBackgroundResource(R.drawable.btn_bg_del);
            btnDelete.setVisibility(View.VISIBLE);
            // The cover shows only the first image path, and only while the activity is not
            // finishing, because Glide.with is given this activity.
            if (!isFinishing() && mGoodsModel.getImagePaths() != null && mGoodsModel.getImagePaths().size() != 0) {
                final String imgUrl = mGoodsModel.getImagePaths().get(0);
                Glide.with(this).load(imgUrl).into(igv_cover);
                igv_cover.setVisibility(View.VISIBLE);
                if (mOpenEdited) {
                    igv_cover_del.setVisibility(View.VISIBLE);
                }
            } else {
                igv_cover_del.setVisibility(View.GONE);
                igv_cover.setVisibility(View.GONE);
            }
            // The locale-specific name and description go into the fields. The watchers then store
            // them under whichever language is checked.
            txt_name.setText(mGoodsModel.getLocaleName());
            txt_package_share.setText(mGoodsModel.getPackageShare());
            etDescribe.setText(mGoodsModel.getDescriptionLocale());
            editBarCode.setText(mGoodsModel.getBarCode());
            if (mGoodsModel.getCategory() != null) {
                txt_category.setText(mGoodsModel.getCategory().getLocaleName());
                txt_category.setTag(mGoodsModel.getCategory());
            }
            initMenuData();
            initProductInfo();
            // Specs are copied into speList rather than shared. Adapter edits reach the model only
            // when checkValidateInput copies the adapter data back.
            if (mGoodsModel.getProductSpecRespDTOList() != null && !mGoodsModel.getProductSpecRespDTOList().isEmpty()) {
                speList.clear();
                speList.addAll(mGoodsModel.getProductSpecRespDTOList());
                mGoodsSpeAdapter.notifyDataSetChanged();
                spe_recycler.setVisibility(View.VISIBLE);
            }
            if (mGoodsModel.getProductProDetailRespDTOList() != null && !mGoodsModel.getProductProDetailRespDTOList().isEmpty()) {
                changeProList();
            }
            //推荐开关
            if (mGoodsModel.getStatusEnums() != null && mGoodsModel.getStatusEnums().length != 0) {
                for (String status : mGoodsModel.getStatusEnums()) {
                    if (status.equals(GoodsModel.STATUSENUMS_ON_HOMEPAGE_RECOMMENDATION)) {
                        mRecommendationOn = true;
                        break;
                    }
                }
            }
            // The signature flag drives recommend_switch, which is a separate switch from the
            // homepage recommendation one.
            mRecommendFlag = mGoodsModel.isSignature();
            recommend_switch.setImageResource(mRecommendFlag ? R.drawable.item_switch_on : R.drawable.item_switch_off);
            igv_recommendation_switch.setImageResource(mRecommendationOn ? R.drawable.item_switch_on : R.drawable.item_switch_off);
            mGoodsModel.setHomepageRecommendationStatus(mRecommendationOn ? GoodsModel.HOMEPAGERECOMMENDATIONSTATUS_ON : GoodsModel.HOMEPAGERECOMMENDATIONSTATUS_OFF);
            //新开关
            if (mGoodsModel.getStatusEnums() != null && mGoodsModel.getStatusEnums().length != 0) {
                for (String status : mGoodsModel.getStatusEnums()) {
                    if (status.equals(GoodsModel.STATUSENUMS_ON_NEW_ITEM)) {
                        mItemNewOn = true;
                        break;
                    }
                }
            }
            igv_new_item.setImageResource(mItemNewOn ? R.drawable.item_classify_selected : R.drawable.item_classify_select);
            igv_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
            txt_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
            txt_new_item.setVisibility(mItemNewOn? View.VISIBLE : View.GONE);
            // The stored expiry is a timestamp string, formatted here as day/month/year for
            // display.
            if (mItemNewOn && mGoodsModel.getNewItemInvalidTime() != null) {
                txt_time.setText(DateUtil.stampToDate(mGoodsModel.getNewItemInvalidTime(),
                        VALID_UNTIL_DATE_FORMAT));
            }
            mGoodsModel.setNewItemStatus(mItemNewOn ? GoodsModel.newItemStatus_ON : GoodsModel.newItemStatus_OFF);
        } else {
            initDefaultValue();
        }
        // Runs in both modes, so a new product is submitted with the recommendation status set to
        // OFF unless the user toggles it.
        mGoodsModel.setHomepageRecommendationStatus(mRecommendationOn ? GoodsModel.HOMEPAGERECOMMENDATIONSTATUS_ON : GoodsModel.HOMEPAGERECOMMENDATIONSTATUS_OFF);
    }

    /**
     * 当商品参与活动且不可修改时，setDisabled -> 名称，打包费，规格
     * 活动状态不含13时恢复名称可编辑
     */
    private void refreshActivityStatus() {
        // Only the first promotion is consulted. Any promotion at all shows the activity label and
        // locks the package share and fee.
        final List<ProductPromotion> promotions = mGoodsModel.getPromotions();
        if (promotions != null && promotions.size() > 0) {
            tvActivityStatus.setVisibility(View.VISIBLE);
            ProductPromotion productPromotion = promotions.get(0);
            if (!productPromotion.canModify()) {
                txt_name.setEnabled(false);
                txt_package_fee.setEnabled(false);
                txt_specification_add.setEnabled(false);
                btnDelete.setEnabled(false);

                int disableColor = getResources().getColor(R.color.text_color_666);
                txt_name.setTextColor(disableColor);
                txt_package_fee.setTextColor(disableColor);
                txt_package_fee_currency.setTextColor(disableColor);
                mGoodsSpeAdapter.setCanNoModify();
                btnDelete.setTextColor(getResources().getColor(R.color.color_FFAAAAAA));
                btnDelete.setBackgroundResource(R.drawable.btn_bg_grey_discount);
                txt_specification_add.setVisibility(View.GONE);
            }
            // Runs after the disabling block, so whenever the activity state lacks "13", the name
            // is editable again even if the promotion cannot be modified.
            if (!productPromotion.getActivityState().contains("13")) {
                txt_name.setEnabled(true);
                txt_name.setTextColor(getResources().getColor(R.color.text_color_222));
            }
            //打包份数/打包费不可编辑
            ivReduce.setEnabled(false);
            ivAdd.setEnabled(false);
            txt_package_share.setFocusable(false);
            txt_package_share.setEnabled(false);
            txt_package_fee.setFocusable(false);
            txt_package_fee.setEnabled(false);
        } else {
            tvActivityStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a language code to its radio button. en and zh have their own buttons, and everything
     * else, null included, maps to the third.
     */
    public static int languageRadioGroupChildId(final String language) {
        if ("en".equals(language)) {
            return R.id.radio_button_lan_1;
        } else if ("zh".equals(language)) {
            return R.id.radio_button_lan_2;
        } else {
            return R.id.radio_button_lan_3;
        }
    }

    /**
     * Same mapping as languageRadioGroupChildId, but for the flag icon.
     */
    public static int languageIconId(final String language) {
        if ("en".equals(language)) {
            return R.mipmap.ic_en;
        } else if ("zh".equals(language)) {
            return R.mipmap.ic_cn;
        } else {
            return R.mipmap.ic_km;
        }
    }

    /**
     * 添加规格
     */
    private void addSpecification(final String language) {
        // The new spec gets a localized "pcs" name, but only in the field for the given language.
        // It is inserted at index 0, so add mode starts with one spec that still needs a price
        // before validation passes.
        GoodsModel.ProductSpecRespDTOListBean productSpecRespDTOListBean = new GoodsModel.ProductSpecRespDTOListBean();
        //默认加个
        if ("en".equals(language)) {
            productSpecRespDTOListBean.setName(getString(R.string.pcs_en));
        } else if ("zh".equals(language)) {
            productSpecRespDTOListBean.setNameZh(getString(R.string.pcs_zh));
        } else {
            productSpecRespDTOListBean.setNameKm(getString(R.string.pcs_kh));
        }
        speList.add(0, productSpecRespDTOListBean);
        mGoodsSpeAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the menu label by walking the selected ids in order and, for each one, every menu in
     * mMenuModels. Matching names are joined with a full-width comma, for example two matched
     * menus named Drinks and Food give "Drinks，Food". Ids with no match are skipped, and an empty
     * id array clears the label.
     */
    private void initMenuData() {
        if (mGoodsModel.getMenuIdJsonArray() == null) {
            return;
        }
        //获取菜单名称
        String menuName = "";
        for (String idTemp : mGoodsModel.getMenuIdJsonArray()) {
            //mMenuModels   商品上一级的 类别
            for (MenuModel menuModel : mMenuModels) {
                if (menuModel.getId().equals(idTemp)) {
                    String nameTemp = menuModel.getNameLocale();
                    if (menuName.equals("")) {
                        menuName = nameTemp;
                    } else {
                        menuName = menuName + "，" + nameTemp;
                    }
                }
            }
        }
        txt_classify.setText(menuName);
    }

    /**
     * Flattens the property details into proList: a header entry (true) for each property,
     * followed by one entry (false) per selection. The loop stops at the first property that has
     * no selections, so later properties are not added.
     */
    private void changeProList() {
        List<GoodsModel.ProductProDetailRespDTOListBean> productProDetailRespDTOList = mGoodsModel.getProductProDetailRespDTOList();
        if (productProDetailRespDTOList != null) {
            proList.clear();
            for (GoodsModel.ProductProDetailRespDTOListBean itemsBean : productProDetailRespDTOList) {
                proList.add(new ProperEntity(true, itemsBean));
                if (itemsBean.getProductPropertySelections() != null && !itemsBean.getProductPropertySelections().isEmpty()) {
                    for (GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean productProSelecRespDTOListBean : itemsBean.getProductPropertySelections()) {
                        proList.add(new ProperEntity(false, productProSelecRespDTOListBean));
                    }
                } else {
                    break;
                }
            }
        }
    }

    @OnClick({R.id.navigation_back_btn,
            R.id.navigation_right_btn
            , R.id.iv_scan_bar_code
            , R.id.cl_goods_category
            , R.id.txt_specification_add
            , R.id.btn_delete
            , R.id.igv_cover
            , R.id.igv_cover_add
            , R.id.igv_cover_del
            , R.id.txt_classify
            , R.id.igv_time
            , R.id.iv_reduce
            , R.id.iv_add
            , R.id.txt_package_fee_subtitle
            , R.id.txt_recommendation_switch
            , R.id.recommend_switch
            , R.id.txt_stock_clear
            , R.id.txt_stock_full
            , R.id.igv_new_item
            , R.id.igv_auto_switch
            , R.id.igv_recommendation_switch
    })
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.navigation_back_btn:
                onBackPressed();
                break;
            case R.id.navigation_right_btn:
                // Saving always starts the confirmation chain at step 0.
                priorCheck(0);
                break;
            case R.id.igv_new_item:
                // The new-item and homepage recommendation toggles do nothing while mOpenEdited is
                // false.
                if (!mOpenEdited) {
                    return;
                }
                // Turning new-item on reveals the date controls and sets the model status. Turning
                // it off hides them but leaves any stored expiry in the model.
                mItemNewOn = !mItemNewOn;
                igv_new_item.setImageResource(mItemNewOn ? R.drawable.item_classify_selected : R.drawable.item_classify_select);
                txt_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
                igv_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
                txt_new_item.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
                mGoodsModel.setNewItemStatus(mItemNewOn ? GoodsModel.newItemStatus_ON : GoodsModel.newItemStatus_OFF);
                break;
            case R.id.igv_time:
                // The picked day is joined with 23:59:59 and parsed to a timestamp. It is stored
                // as a string and shown again as day/month/year. If parsing fails, the stack trace
                // is printed and neither the model nor the label changes.
                DateDialog mDateDialogStart = new DateDialog();
                mDateDialogStart.show(getSupportFragmentManager(), "dateDialogStartTime");
                mDateDialogStart.setChooseDialogListener(new ChooseListener() {
                    @Override
                    public void Choose(String Text) {
                        try {
                            final String fullTime = Text + " " + LAST_HOUR_FORMAT;
                            final long stamp = Long.parseLong(DateUtil.dateToStamp(fullTime, TO_TIME_STAMP_DATE_FORMAT));
                            mGoodsModel.setNewItemInvalidTime(String.valueOf(stamp));
                            txt_time.setText(DateUtil.stampToDate(String.valueOf(stamp), VALID_UNTIL_DATE_FORMAT));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.txt_stock_clear:
                // Clearing sets stock to 0, but only when a max stock has been entered.
                if (!TextUtils.isEmpty(txt_max_stock.getText().toString())) {
                    txt_stock.setText("0");
                }
                break;
            case R.id.txt_stock_full:
                // "Full" copies the max stock text into the stock field, and does nothing when max
                // stock is empty.
                final String maxStock = txt_max_stock.getText().toString();
                if (!TextUtils.isEmpty(maxStock)) {
                    txt_stock.setText(maxStock);
                }
                break;
            case R.id.txt_recommendation_switch:
                // An information dialog only. Both buttons just fall through to the default
                // dismissal.
                DialogUtil.showDialog(this, getResources().getString(R.string.activity_management_item_explanation), getResources().getString(R.string.commdity_add_recommendation_dialog_hine), null, getResources().getString(R.string.public_ok), new DialogUtil.DialogImpl() {
                    @Override
                    public void onRight() {
                        super.onRight();
                    }

                    @Override
                    public void onLeft() {
                        super.onLeft();
                    }
                });
                break;
            case R.id.igv_recommendation_switch:
                if (!mOpenEdited) {
                    return;
                }
                mRecommendationOn = !mRecommendationOn;
                igv_recommendation_switch.setImageResource(mRecommendationOn ? R.drawable.item_switch_on : R.drawable.item_switch_off);
                mGoodsModel.setHomepageRecommendationStatus(mRecommendationOn ? GoodsModel.HOMEPAGERECOMMENDATIONSTATUS_ON : GoodsModel.HOMEPAGERECOMMENDATIONSTATUS_OFF);
                break;
            case R.id.igv_auto_switch:
                // Only the local flag changes here. saveProductInfo turns it into the stock
                // strategy code at submit time.
                mAutoFillAt4 = !mAutoFillAt4;
                igv_auto_switch.setImageResource(mAutoFillAt4 ? R.drawable.item_switch_on : R.drawable.item_switch_off);
                break;
            case R.id.recommend_switch:
                mRecommendFlag = !mRecommendFlag;
                recommend_switch.setImageResource(mRecommendFlag ? R.drawable.item_switch_on : R.drawable.item_switch_off);
                // Unlike the homepage recommendation switch, this one ignores mOpenEdited and
                // writes the signature flag straight to the model.
                mGoodsModel.setSignature(mRecommendFlag);
                break;
            case R.id.iv_add:
                // An empty share counts as 1. The value is incremented and capped at 99: empty
                // becomes 2, "98" becomes 99, and "99" stays 99.
                Editable shareStr = txt_package_share.getText();
                int share = 1;
                if (shareStr == null || TextUtils.isEmpty(shareStr)) {
                    share = 1;
                } else {
                    share = Integer.parseInt(shareStr.toString());
                }
                share = share + 1;
                if (share > 99) {
                    share = 99;
                }
                txt_package_share.clearFocus();
                txt_package_share.setText(String.valueOf(share));
                break;
            case R.id.iv_reduce:
                // An empty share counts as 1. The value is decremented with a floor of 1: "5"
                // becomes 4, while "1" and empty both give 1.
                Editable editable = txt_package_share.getText();
                int num = 1;
                if (editable == null || TextUtils.isEmpty(editable)) {
                    num = 1;
                } else {
                    num = Integer.parseInt(editable.toString());
                }
                num = num - 1;
                if (num < 1) {
                    num = 1;
                }
                txt_package_share.clearFocus();
                txt_package_share.setText(String.valueOf(num));
                break;
            case R.id.txt_specification_add:
                // Appends a blank spec at the end, unlike addSpecification, which inserts at the
                // front. Validation later requires it to have a name and a price.
                GoodsModel.ProductSpecRespDTOListBean specCd = new GoodsModel.ProductSpecRespDTOListBean();
                speList.add(specCd);
                mGoodsSpeAdapter.notifyDataSetChanged();
                break;
            case R.id.txt_classify:
                // Opens menu selection with the current ids. The chosen menus come back through
                // onEventMenuListSelect.
                StoreCommodityClassifyActivity.startActivity(this, StoreCommodityClassifyActivity.TYPE_SELECT, mGoodsModel.getMenuIdJsonArray());
                break;
            case R.id.igv_cover_del:
                igv_cover.setVisibility(View.GONE);
                igv_cover_del.setVisibility(View.GONE);
                // The image paths are set to an empty list rather than null, so initData and the
                // cover click both see size 0 and show nothing.
                mPhotoUrl = "";
                List<String> photoList = new ArrayList<>();
                mGoodsModel.setImagePaths(photoList);
                break;
            case R.id.igv_cover_add:
                if (mOpenEdited) {
                    takePhotoViewDialog = new TakePhotoViewDialog();
                    // The dialog returns "1" for the camera and "2" for the gallery. The gallery
                    // path crops to a 1:1 ratio and delivers its result to onActivityResult under
                    // CHOOSE_REQUEST.
                    takePhotoViewDialog.setChooseDialogListener(new ChooseListener() {
                        @Override
                        public void Choose(String text) {
                            if ("1".equals(text)) {
                                dispatchTakePictureIntent();
                            } else if ("2".equals(text)) {
                                PictureSelector.create(StoreCommodityEditActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setSelectionMode(SelectModeConfig.SINGLE)
                                        .setCropEngine(new CropFileEngine() {
                                            @Override
                                            public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                                                UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                                                uCrop.withAspectRatio(1f, 1f);
                                                uCrop.setImageEngine(new UCropImageEngine() {
                                                    @Override
                                                    public void loadImage(Context context, String url, ImageView imageView) {
                                                        if (context != null && imageView != null && !TextUtils.isEmpty(url)) {
                                                            GlideEngine.createGlideEngine().loadImage(context, url, imageView);
                                                        }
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
                                            }
                                        })
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        }
                    });
                    takePhotoViewDialog.show(getSupportFragmentManager(), "TakePhotoViewDialog");
                }
                break;
            case R.id.igv_cover:
                // Opens a full-screen view of the first image path. It does nothing when there is
                // no image.
                if (mGoodsModel.getImagePaths() != null && mGoodsModel.getImagePaths().size() > 0) {
                    final String imgUrl = mGoodsModel.getImagePaths().get(0);
                    PhotoDetailActivity.startActivity(this, imgUrl);
                }
                break;
            case R.id.btn_delete:
                // Deletion runs only from the dialog's right (confirm) button.
                DialogUtil.showDialog(this, getString(R.string.del_item_confirm),
                        null
                        , getResources().getString(R.string.public_cancel),
                        getResources().getString(R.string.public_confirm),
                        new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                super.onRight();
                                goodDel();
                            }

                            @Override
                            public void onLeft() {
                                super.onLeft();
                            }
                        });
                break;
            case R.id.cl_goods_category:
                // The tag holds the current category object, which is null until one is loaded or
                // chosen. The new choice comes back as the "selected_goods_category" MessageEvent.
                final GoodsCategoryBean goodsCategoryBean = (GoodsCategoryBean) txt_category.getTag();
                StoreCommodityCategoryActivity.startActivity(this, goodsCategoryBean);
                break;
            //扫描条形码
            case R.id.iv_scan_bar_code:
                // The scanned code is read back in onActivityResult under SCAN_REQUEST_CODE.
                GoodCaptureActivity.startActivityForResult(this, SCAN_REQUEST_CODE);
                break;
            case R.id.txt_package_fee_subtitle:
                BottomPackFeeDialog packFeeDialog = new BottomPackFeeDialog(this);
                packFeeDialog.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Reached only at the end of priorCheck. Validation runs first and fills some defaults. An
     * edited product that carries audit info goes through goodsAudit with the re-edit code, which
     * calls goodReviewEdit on success. Otherwise edit mode uses goodEdit and add mode uses
     * goodAdd.
     */
    private void addOrEditGood() {
        if (!checkValidateInput()) {
            return;
        }
        if (getIntent().hasExtra(INTENT_COMMODITY_ID)) {
            if (mGoodsModel.getAuditInfo() != null) {
                goodsAudit(mGoodsModel.getAuditInfo().getMultipleVersionId(), DataLoader.AUDITOPERATIONCODE_REEDIT);
            } else {
                goodEdit();
            }
        } else {
            goodAdd();
        }
    }

    private void goodReviewEdit() {
        // Without the snapshot, the detail is reloaded instead, and the user has to save again.
        if (mGoodsModelInit == null) {
            loadGoodDetail(productId);
        } else {
            saveProductInfo();
            // The loading indicator was shown by goodsAudit and is dismissed in both callbacks
            // here. On success, the two events posted make this activity's own onEvent(String)
            // close the screen.
            DataLoader.getInstance().goodReviewEdit(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo(), mGoodsModelInit).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                @Override
                public void onSuccess(final BaseResponse<String> response) {
                    dissLoading();
                    // Any response code other than "00000" returns silently, with no message to
                    // the user.
                    if (!response.getRspCd().equals("00000")) {
                        return;
                    }
                    ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_edit_success));
                    onBackPressed();
                    EventBus.getDefault().post(EVENTBUS_COMMODITY_FINISH);
                    EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_MENULIST);
                }

                @Override
                public void onError(final String message) {
                    dissLoading();
                    handleError(message);
                }
            }));
        }
    }

    private void initProductInfo() {
        // The fee amount goes through StringUtil.convertToDouble for display. A missing fee or
        // amount leaves the field as it was.
        if (mGoodsModel.getPackageFee() != null && mGoodsModel.getPackageFee().getAmount() != null) {
            String packageFee = StringUtil.convertToDouble(mGoodsModel.getPackageFee().getAmount());
            txt_package_fee.setText(packageFee);
        }
        txt_max_stock.setText(mGoodsModel.getInitStock());
        txt_stock.setText(mGoodsModel.getAvailableStock());
        // The auto-fill switch is on only when the strategy is "10", ignoring case. A null
        // strategy leaves it off.
        mAutoFillAt4 = "10".equalsIgnoreCase(mGoodsModel.getInitStockStrategy());
        igv_auto_switch.setImageResource(mAutoFillAt4 ? R.drawable.item_switch_on : R.drawable.item_switch_off);
    }

    /**
     * Add-mode defaults: 9999 for both stock fields, a 0.00 fee, the add-mode title, a hidden
     * delete button, and one spec named in the user's language.
     */
    private void initDefaultValue() {
        txt_max_stock.setText(MAX_STOCK_VALUE);
        txt_stock.setText(MAX_STOCK_VALUE);
        txt_package_fee.setText(PACKAGE_FEE_VAlUE);
        navigation_tv_title.setText(getString(R.string.commdity_add_title));
        btnDelete.setVisibility(View.GONE);
        addSpecification(LanguageUtils.getUserLanguage());
    }

    /**
     * Copies the fields that have no watchers into the model just before submission. It runs after
     * checkValidateInput, so the defaults validation writes into the fields (a "0.0" fee, a 9999
     * max stock) are picked up.
     */
    private void saveProductInfo() {
        MoneyBean moneyBean = OrderUtil.getMoneyBean(txt_package_fee.getText().toString());
        mGoodsModel.setPackageFee(moneyBean);
        mGoodsModel.setAvailableStock(txt_stock.getText().toString());
        mGoodsModel.setInitStock(txt_max_stock.getText().toString());
        mGoodsModel.setInitStockStrategy(mAutoFillAt4 ?
                "10" : "11");
    }

    private void goodEdit() {
        // An edit needs the snapshot taken at load time, because the request sends both the edited
        // model and the original.
        if (mGoodsModelInit == null) {
            loadGoodDetail(productId);
        } else {
            showLoading();
            saveProductInfo();
            DataLoader.getInstance().goodEdit(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo(), mGoodsModelInit).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
                @Override
                public void onSuccess(final BaseResponse<String> response) {
                    dissLoading();
                    if (!response.getRspCd().equals("00000")) {
                        return;
                    }
                    ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_edit_success));
                    onBackPressed();
                    // On success, the manager list and the search screen are both told to refresh.
                    EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
                    EventBus.getDefault().post(StoreCommoditySearchActivity.EVENT_BUS_REFRESH_SEARCH);
                }

                @Override
                public void onError(final String message) {
                    dissLoading();
                    handleError(message);
                }
            }));
        }
    }

    private void goodDel() {
        showLoading();
        // Deletes by the loaded model's id. On success, the search screen receives its
        // delete-specific refresh event.
        DataLoader.getInstance().goodsDel(mGoodsModel.getId()).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(final BaseResponse<String> response) {
                dissLoading();
                if (!response.getRspCd().equals("00000")) {
                    return;
                }
                ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_del_success));
                onBackPressed();
                EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
                EventBus.getDefault().post(StoreCommoditySearchActivity.EVENT_BUS_REFRESH_DELETE);
            }

            @Override
            public void onError(final String message) {
                dissLoading();
                handleError(message);
            }
        }));
    }

    private void goodAdd() {
        showLoading();
        saveProductInfo();
        // An add needs no snapshot. Only the manager list is refreshed on success.
        DataLoader.getInstance().goodsAdd(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(final BaseResponse<String> response) {
                dissLoading();
                if (!response.getRspCd().equals("00000")) {
                    return;
                }
                ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_add_success));
                onBackPressed();
                EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
            }

            @Override
            public void onError(final String message) {
                dissLoading();
                handleError(message);
            }
        }));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                String path = "";
                for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
                    if (media == null) {
                        continue;
                    }
                    // Path precedence is compressed, then cropped, then the real path. In single
                    // selection mode there is one item, so that item's path is the one compressed
                    // and uploaded.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else if (media.getCutPath() != null) {
                        path = media.getCutPath();
                    } else {
                        path = media.getRealPath();
                    }
                }
                compressImage(path);
            } else if (requestCode == SCAN_REQUEST_CODE) {
                // The scanner returns its text in the "result" extra. It is written to both the
                // field and the model.
                final String result = data.getStringExtra("result");
                editBarCode.setText(result);
                mGoodsModel.setBarCode(result);
            }
        }
    }

    /**
     * The URL of the most recently uploaded cover. Deleting the cover resets it to empty.
     */
    private String mPhotoUrl = "";

    /**
     * 上传商品图片
     */
    void photoImage(final String selectPath) {
        // Uploads one file. On success, each returned item replaces the image paths with a
        // one-element list, so if several items come back the last URL wins. The cover preview was
        // already loaded from the local file by compressImage.
        showLoading();
        final List<File> fileList = new ArrayList<>();
        fileList.add(new File(selectPath));
        LoginLoader.Companion.getInstance().uploadPhotos(fileList).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<MultipleFileResultBean>() {
            @Override
            public void onSuccess(final BaseResponse<MultipleFileResultBean> response) {
                dissLoading();
                final List<MultipleFileResultBean.UploadResultDTOListBean> items = response.getData().getUploadResultDTOList();
                // A null or empty result list leaves the image paths unchanged.
                if (items == null || items.size() == 0) {
                    return;
                }
                for (final MultipleFileResultBean.UploadResultDTOListBean item : items) {
                    mPhotoUrl = item.getUrl();
                    final List<String> photoList = new ArrayList<>();
                    photoList.add(mPhotoUrl);
                    mGoodsModel.setImagePaths(photoList);
                    igv_cover.setVisibility(View.VISIBLE);
                    igv_cover_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(final String message) {
                dissLoading();
                handleError(message);
            }
        }));
    }

    private void handleError(final String message) {
        ToastUtils.showCenterToast(StoreCommodityEditActivity.this, message);
    }

    /**
     * Deletes a review record by its id. On success it shows the delete toast, closes the screen
     * and refreshes the manager list, as goodDel does.
     */
    private void delReviewGood(String reviewId) {
        showLoading();
        DataLoader.getInstance().goodsReviewDel(reviewId).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(final BaseResponse<String> response) {
                dissLoading();
                if (!response.getRspCd().equals("00000")) {
                    return;
                }
                ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_del_success));
                onBackPressed();
                EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
            }

            @Override
            public void onError(final String message) {
                dissLoading();
                handleError(message);
            }
        }));
    }

    private void loadGoodDetail(final String productId) {
        // An empty id makes this a no-op.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        showLoading();
        DataLoader.getInstance().goodsDetail(productId).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<GoodsModel>() {
            @Override
            public void onSuccess(final BaseResponse<GoodsModel> response) {
                dissLoading();
                if (response.getData() != null) {
                    // Replaces the model, re-fills the whole form and promotion state, then
                    // clones. Because the clone comes after initData, the recommendation and
                    // new-item statuses that initData writes into the model are part of the
                    // snapshot.
                    mGoodsModel = response.getData();
                    initData();
                    refreshActivityStatus();
                    try {
                        // If cloning fails, the snapshot stays null, and the next save attempt
                        // reloads the detail instead of submitting.
                        mGoodsModelInit = mGoodsModel.clone();
                    } catch (final CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(final String message) {
                dissLoading();
                ToastUtils.showCenterToast(StoreCommodityEditActivity.this, message);
            }
        }));
    }

    private void goodsAudit(final String productVersionId, final String auditOperationCode) {
        showLoading();
        // For a successful re-edit, the loading indicator is left up because goodReviewEdit
        // continues the flow and dismisses it. Only a non-"00000" response dismisses it here.
        DataLoader.getInstance().goodsAudit(productVersionId, auditOperationCode).subscribe(new CustomSubscriber(new CustomSubscriber.Listener<String>() {
            @Override
            public void onSuccess(final BaseResponse<String> response) {
                if (response.getRspCd().equals("00000")) {
                    if (auditOperationCode.equals(DataLoader.AUDITOPERATIONCODE_REEDIT)) {
                        goodReviewEdit();
                    } else if (auditOperationCode.equals(DataLoader.AUDITOPERATIONCODE_CANCELCHANGES)) {
                        ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_edit_success));
                        onBackPressed();
                        EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
                    }
                } else {
                    dissLoading();
                }
            }

            @Override
            public void onError(final String message) {
                dissLoading();
                handleError(message);
            }
        }));
    }

    /**
     * 选择菜单分类
     */
    @Subscribe
    public void onEventMenuListSelect(final List<MenuModel> menuListSelect) {
        // EventBus matches this subscriber for any posted List, and onEventProList also subscribes
        // to List, so the instanceof check on the first element decides which handler acts. A null
        // or empty list is ignored, so it never clears the current menus.
        runOnUiThread(() -> {
            if (menuListSelect == null || menuListSelect.isEmpty()) {
                return;
            }
            if (menuListSelect.get(0) instanceof MenuModel) {
                final String[] menuStrArr = new String[menuListSelect.size()];
                for (int i = 0; i < menuListSelect.size(); i++) {
                    menuStrArr[i] = menuListSelect.get(i).getId();
                }
                // The selected menus are stored as an id array, and the label is rebuilt from
                // mMenuModels.
                mGoodsModel.setMenuIdJsonArray(menuStrArr);
                initMenuData();
            }
        });
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A spec list whose first element is a spec bean replaces both the model's list and the
        // adapter list. An empty list is ignored.
        if (event.getEventName().equals("commodity_specification_add_update")) {
            runOnUiThread(() -> {
                List param = (List) event.getParams();
                if (param != null && param.size() > 0
                        && param.get(0) instanceof GoodsModel.ProductSpecRespDTOListBean) {
                    spe_recycler.setVisibility(View.VISIBLE);
                    mGoodsModel.setProductSpecRespDTOList(param);
                    speList.clear();
                    speList.addAll(mGoodsModel.getProductSpecRespDTOList());
                    mGoodsSpeAdapter.notifyDataSetChanged();
                }
            });
        } else if (event.getEventName().equals("selected_goods_category")) {
            // The chosen category updates the label, the tag (passed along on the next category
            // click) and the model.
            GoodsCategoryBean goodsCategoryBean = (GoodsCategoryBean) event.getParams();
            txt_category.setText(goodsCategoryBean.getLocaleName());
            txt_category.setTag(goodsCategoryBean);
            mGoodsModel.setCategory(goodsCategoryBean);
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProList(List<GoodsModel.ProductProDetailRespDTOListBean> mItems) {
        // Receives every posted List, like onEventMenuListSelect, and acts only when the first
        // element is a property detail. If that first property has no locale name, the whole list
        // is cleared before it is stored, so the model ends up with no properties.
        runOnUiThread(() -> {
            if (mItems == null) {
                return;
            }
            if (mItems.size() > 0 && mItems.get(0) instanceof GoodsModel.ProductProDetailRespDTOListBean) {
                if (mItems.isEmpty() || TextUtils.isEmpty(mItems.get(0).getLocaleName())) {
                    mItems.clear();
                }
                mGoodsModel.setProductProDetailRespDTOList(mItems);
                changeProList();
            }
        });
    }

    @Subscribe
    public void onEvent(String eventName) {
        // Both events close this screen. goodReviewEdit posts both of them after a successful
        // submit.
        if (CommodityManagerActivity.EVENTBUS_REFRESH_MENULIST.equals(eventName)) {
            onBackPressed();
        } else if (EVENTBUS_COMMODITY_FINISH.equals(eventName)) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a pending compression from touching views after destruction.
        // EventBus is unregistered so the static bus no longer delivers to this instance.
        compositeDisposable.dispose();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A stepwise confirmation chain: 0 checks menus, 1 checks the package fee, and any other value
     * submits. With no menus selected, a dialog asks for confirmation, and only confirming moves
     * on to step 1.
     */
    private void priorCheck(final int startItem) {
        if (startItem == 0) {
            //类别
            if (mGoodsModel.getMenuIdJsonArray() == null || mGoodsModel.getMenuIdJsonArray().length == 0) {
                DialogUtil.showDialog(this, getResources().getString(R.string.unselected_product_category_confirm_to_submit), null, getResources().getString(R.string.public_cancel),
                        getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
                            @Override
                            public void onRight() {
                                priorCheck(1);
                            }
                        });
            } else {
                priorCheck(1);
            }
        } else if (startItem == 1) {
            //打包费
            if (!TextUtils.isEmpty(txt_package_fee.getText())) {
                // Fees above 1 need confirmation. After confirming, a fee above 10 only shows the
                // range toast and nothing is submitted. For example, 0.5 submits directly, 5
                // submits after confirming, and 12 stops at the toast. Cancelling puts focus back
                // on the fee field.
                final float packageFee = Float.parseFloat(txt_package_fee.getText().toString());
                if (packageFee > 1) {
                    //提示确认是否设置打包费
                    DialogUtil.showDialog(this, getResources().getString(R.string.whether_to_set_package_fee),
                            getResources().getString(R.string.whether_to_set_package_fee_content),
                            getResources().getString(R.string.public_cancel),
                            getResources().getString(R.string.public_confirm),
                            new DialogUtil.DialogImpl() {
                                @Override
                                public void onRight() {
                                    if (packageFee > 10) {
                                        ToastUtils.showCenterToast(getString(R.string.packaging_fee_range));
                                    } else {
                                        priorCheck(-1);
                                    }
                                }

                                @Override
                                public void onLeft() {
                                    txt_package_fee.setFocusable(true);
                                    txt_package_fee.requestFocus();
                                }
                            });

                    // Returning here keeps step -1 from running before the user answers the
                    // dialog.
                    return;
                }
            }
            priorCheck(-1);
        } else {
            addOrEditGood();
        }
    }

    /**
     * Checks run in order and stop at the first failure. Earlier steps write defaults into the
     * share, fee and max stock fields even when a later step fails.
     */
    private boolean checkValidateInput() {
        //1.商品名称
        if (
                TextUtils.isEmpty(mGoodsModel.getName())
                        && TextUtils.isEmpty(mGoodsModel.getNameZh())
                        && TextUtils.isEmpty(mGoodsModel.getNameKm())
        ) {
            ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_name));
            return false;
        }
        //2.打包份数与打包费
        Editable shareEdit = txt_package_share.getText();
        if (shareEdit == null || TextUtils.isEmpty(shareEdit)) {
            // The package share is written to the model here because it has no watcher. An empty
            // value is stored as "1".
            mGoodsModel.setPackageShare("1");
        } else {
            mGoodsModel.setPackageShare(shareEdit.toString());
        }
        if (TextUtils.isEmpty(txt_package_fee.getText())) {
            // An empty fee becomes "0.0" in the field, and saveProductInfo later turns that into
            // the money bean. A negative fee is rejected.
            txt_package_fee.setText(String.valueOf(0.0));
        } else {
            double packageFeeNum = Float.parseFloat(txt_package_fee.getText().toString());
            if (packageFeeNum < 0) {
                ToastUtils.showCenterToast(this, getString(R.string.packing_alert));
                return false;
            }
        }

        //3.库存
        if (TextUtils.isEmpty(txt_stock.getText())) {
            ToastUtils.showCenterToast(this, getResources().getString(R.string.price_alert));
            return false;
        } else {
            // Stock must be between 0 and 9999 and not above the max stock. An empty max stock
            // counts as MAX_STOCK_VALUE, the default step 4 then fills in.
            int stockNumber = Integer.parseInt(txt_stock.getText().toString());
            if (stockNumber < 0 || stockNumber > 9999) {
                ToastUtils.showCenterToast(this, getString(R.string.price_alert));
                return false;
            }
            final String maxStockStr = txt_max_stock.getText().toString();
            int maxStockNumber = Integer.parseInt(MAX_STOCK_VALUE);
            if (!TextUtils.isEmpty(maxStockStr)) {
                maxStockNumber = Integer.parseInt(maxStockStr);
            }
            // For example, stock 50 with an empty max passes against 9999, while stock 120 with
            // max 100 is rejected. The max stock's own range is checked only in step 4, so max 0
            // with stock 0 passes here and fails there.
            if (stockNumber > maxStockNumber) {
                ToastUtils.showCenterToast(this, getString(R.string.stock_more_maxstock));
                return false;
            }
        }

        //4.最大库存
        if (TextUtils.isEmpty(txt_max_stock.getText())) {
            txt_max_stock.setText(MAX_STOCK_VALUE);
        } else {
            final int maxStockNumber = Integer.parseInt(txt_max_stock.getText().toString());
            if (maxStockNumber < 1 || maxStockNumber > 9999) {
                ToastUtils.showCenterToast(this, getString(R.string.maximum_alert));
                return false;
            }
        }

        //5.规格
        List<GoodsModel.ProductSpecRespDTOListBean> mList = mGoodsSpeAdapter.getData();
        // Every spec needs a name in at least one language and a price between 0.01 and 9999.99.
        // An amount that cannot be parsed stays 0 and is rejected, so "12.5" passes while "0" and
        // "abc" both fail.
        for (int i = 0; i < mList.size(); i++) {
            final GoodsModel.ProductSpecRespDTOListBean item = mList.get(i);
            if (
                    TextUtils.isEmpty(item.getName())
                            && TextUtils.isEmpty(item.getNameZh())
                            && TextUtils.isEmpty(item.getNameKm())
            ) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.data_empty_specifications_name));
                return false;
            }
            if (item.getSalePrice() == null) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.selling_alert));
                return false;
            }
            double price = 0;
            try {
                price = Double.parseDouble(item.getSalePrice().getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (price < 0.01 || price > 9999.99) {
                ToastUtils.showCenterToast(this, getResources().getString(R.string.selling_alert));
                return false;
            }
        }
        // A copy of the adapter's list becomes the model's spec list here, so the specs added or
        // deleted in the UI are the ones that get submitted.
        mGoodsModel.setProductSpecRespDTOList(new ArrayList<>(mList));
        if (mGoodsModel.getProductSpecRespDTOList() == null || mGoodsModel.getProductSpecRespDTOList().isEmpty()) {
            ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_spe));
            return false;
        }
        //6.新品时效
        if (mItemNewOn && TextUtils.isEmpty(txt_time.getText())) {
            ToastUtils.showCenterToast(getResources().getString(R.string.store_activity_store_add_time_select));
            return false;
        }
        return true;
    }

    /**
     * Drops the input only when it is exactly "." inserted at position 0. Typing "." into the
     * field's start gives nothing, but a pasted ".5" is a different source and passes through.
     */
    InputFilter inputPackageFeeFilter = (source, start, end, dest, dstart, dend) -> {
        if (dstart == 0 && ".".contentEquals(source)) {
            return "";
        } else {
            return source;
        }
    };

    //拍照
    private void dispatchTakePictureIntent() {
        // Opens the camera with the same 1:1 crop as the gallery path. The result comes back to
        // onActivityResult under CHOOSE_REQUEST, and any exception thrown while launching is only
        // logged.
        try {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(new CropFileEngine() {
                        @Override
                        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                            uCrop.withAspectRatio(1f, 1f);
                            uCrop.setImageEngine(new UCropImageEngine() {
                                @Override
                                public void loadImage(Context context, String url, ImageView imageView) {
                                    if (context != null && imageView != null && !TextUtils.isEmpty(url)) {
                                        GlideEngine.createGlideEngine().loadImage(context, url, imageView);
                                    }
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
                        }
                    })
                    .forResultActivity(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception e) {
            Log.d("SetPreparedDialog", "dispatchTakePictureIntent", e);
        }
    }

    private void compressImage(String path) {
        File actualImage = new File(path);
        // Compresses at quality 60 on the io scheduler and handles the result on the main thread.
        // The compressed file is uploaded and previewed right away, and a failure is only logged,
        // so the cover stays as it was.
        Disposable disposable = new Compressor(this)
                .setQuality(60)
                .compressToFileAsFlowable(actualImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    photoImage(file.getPath());
                    Glide.with(this).load(file).into(igv_cover);
                }, throwable -> Log.d("take_photo", "compressImage: " + throwable));
        compositeDisposable.add(disposable);
    }

    //请求拍照权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the camera permission request is granted, the camera is opened. A denial does
        // nothing.
        if (REQUEST_IMAGE_CAPTURE == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent();
            }
        }
    }
}
