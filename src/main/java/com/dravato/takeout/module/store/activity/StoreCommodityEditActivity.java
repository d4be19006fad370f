/*
 * Runs the screen for adding, editing or reviewing a single store product. It fills its views from
 * a GoodsModel passed in the launch Intent, or from a new model with defaults, and lets the user
 * change the name, description, menus, cover photo, tags, stock and package fee before sending
 * everything through DataLoader. onCreate reads the Intent, then initView applies the
 * mode-dependent buttons and locks, initData fills the fields and registers on EventBus, and
 * actionListener wires the fee field. Menu, specification and property lists posted on EventBus
 * are written into the shared mGoodsModel by the subscribers. Cover photos go from the camera or
 * gallery through compression to upload, and the returned URL becomes the model's single image
 * path.
 */
package com.dravato.takeout.module.store.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.dravato.takeout.Util.LogUtils;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.ChooseListener;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.base.DialogListener;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.home.bean.MoneyBean;
import com.dravato.takeout.module.home.view.EditThreeLanguageDialog;
import com.dravato.takeout.module.mine.view.TakePhotoViewDialog;
import com.dravato.takeout.module.store.adapter.GoodsProperAdapter;
import com.dravato.takeout.module.store.adapter.GoodsSpeAdapter;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.MenuModel;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.dravato.takeout.module.store.bean.ProperEntity;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.bean.TagModel;
import com.dravato.takeout.module.store.view.DateDialog;
import com.chaos.net_utils.net.BaseResponse;
import com.chaos.rpc.LoginLoader;
import com.chaos.rpc.bean.MultipleFileResultBean;
import com.donkingliang.labels.LabelsView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * 商品编辑页面
 */
public class StoreCommodityEditActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener {
	/**
	 * Holds the image-compression subscriptions started by compressImage. onDestroy disposes them
	 * so that a compression finishing after the screen closes does not call back into it.
	 */
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	@BindView(R.id.navigation_tv_title)
	TextView navigation_tv_title;
	@BindView(R.id.igv_new_item)
	ImageView igv_new_item;
	@BindView(R.id.txt_name)
	TextView txt_name;
	@BindView(R.id.txt_desc)
	TextView txt_desc;
	@BindView(R.id.txt_classify)
	TextView txt_classify;
	@BindView(R.id.igv_right_icon_classify)
	ImageView igv_right_icon_classify;
	@BindView(R.id.igv_cover)
	ImageView igv_cover;
	@BindView(R.id.igv_cover_del)
	ImageView igv_cover_del;
	@BindView(R.id.igv_time)
	ImageView igv_time;
	@BindView(R.id.txt_time)
	TextView txt_time;
	@BindView(R.id.reset_btn)
	Button reset_btn;
	@BindView(R.id.save_btn)
	Button save_btn;
	@BindView(R.id.cl_status)
	View cl_status;
	@BindView(R.id.txt_status)
	TextView txt_status;
	@BindView(R.id.txt_discount_rate)
	TextView txt_discount_rate;
	@BindView(R.id.txt_review_title)
	TextView txt_review_title;
	@BindView(R.id.txt_photo_hine)
	TextView txt_photo_hine;
	@BindView(R.id.navigation_right_txt)
	TextView navigation_right_txt;
	@BindView(R.id.txt_new_item_title)
	TextView txt_new_item_title;
	@BindView(R.id.cl_new_item)
	View cl_new_item;
	@BindView(R.id.txt_attributes_title)
	TextView txt_attributes_title;
	@BindView(R.id.spe_recycler)
	RecyclerView spe_recycler;//规格
	@BindView(R.id.cl_specification_switch)
	View cl_specification_switch;

	/**
	 * Upper stock bound. checkValidateInput requires 1 to 9999 and fills an empty value with 9999,
	 * and the clear and full buttons do nothing while this field is empty.
	 */
	@BindView(R.id.txt_max_stock)
	EditText txt_max_stock;
	@BindView(R.id.igv_auto_switch)
	ImageView igv_auto_switch;
	/**
	 * Current available stock. On validation it must be 0 to 9999 and must not exceed the maximum
	 * stock.
	 */
	@BindView(R.id.txt_stock)
	EditText txt_stock;
	/**
	 * Package fee as typed. saveProductInfo turns it into a MoneyBean through OrderUtil, and
	 * validation accepts 0 to 10 inclusive.
	 */
	@BindView(R.id.txt_package_fee)
	EditText txt_package_fee;
	@BindView(R.id.txt_package_fee_currency)
	TextView txt_package_fee_currency;
	//	igv_auto_switch 切换满档
//	txt_max_stock 最大库存值
//	切换满档还是输入库存
	@BindView(R.id.txt_specification_add)
	TextView txt_specification_add;//添加规格
	@BindView(R.id.igv_specification_switch)
	ImageView igv_specification_switch;
	@BindView(R.id.igv_recommendation_switch)
	ImageView igv_recommendation_switch;
	@BindView(R.id.txt_item_label)
	View txt_item_label;
	@BindView(R.id.txt_item_label_optional)
	View txt_item_label_optional;
	@BindView(R.id.lv_item_label)
	LabelsView lv_item_label;
	@BindView(R.id.pro_recycler)
	RecyclerView pro_recycler;//属性
	@BindView(R.id.txt_attributes_add)
	TextView txt_attributes_add;//添加属性
	@BindView(R.id.igv_property_line)
	ImageView igv_property_line;//线
	/**
	 * Renders speList. In review mode it can also receive the previous version's spec list so
	 * changed specs can be compared.
	 */
	GoodsSpeAdapter mGoodsSpeAdapter;
	/**
	 * Backing list owned by mGoodsSpeAdapter. It is filled from the model in initData and replaced
	 * in place by spec events, and it must be mutated rather than reassigned because the adapter
	 * keeps this instance.
	 */
	List<GoodsModel.ProductSpecRespDTOListBean> speList;

	GoodsProperAdapter nestAdapter;
	/**
	 * Flattened backing list for nestAdapter, in which each property group is followed by its
	 * options. changeProList rebuilds it.
	 */
	List<ProperEntity> proList;
	@BindView(R.id.txt_stock_clear)
	TextView txt_stock_clear;
	@BindView(R.id.txt_stock_full)
	TextView txt_stock_full;

	TakePhotoViewDialog takePhotoViewDialog;
	/**
	 * Working copy that every control writes into and that the add and edit requests send. It
	 * comes either from the Intent or, for a new product, from onCreate with defaults.
	 */
	private GoodsModel mGoodsModel;
	private GoodsModel mGoodsModelInit;//用来判断是否有改动
	private GoodsModel mGoodsModelBeforeVersion;//用来判断是否有改动

	/**
	 * String posted after a successful review re-edit. Every registered instance of this screen
	 * that receives it closes through onEvent(String).
	 */
	public static String EVENTBUS_COMMODITY_FINISH = "finish";
	/**
	 * All menus from the Intent. initMenuData uses them to map menu ids to names, and the re-edit
	 * button passes them on.
	 */
	private List<MenuModel> mMenuModels;
	public static int TYPE_NORMAL = 1;//正常添加,编辑页面
	public static int TYPE_REVIEW = 2;//审核页面
	/**
	 * Chooses between read-only review layout and normal add/edit. It is read from the Intent in
	 * onCreate before initView, because the adapters and buttons depend on it.
	 */
	private int mType = TYPE_NORMAL;
	/**
	 * Stays true unless reviewEdit(false) runs. It guards the cover-add, new-item, recommendation
	 * and spec-switch clicks, and makes the name and description dialogs read-only.
	 */
	private boolean mOpenEdited = true;
	/**
	 * Homepage recommendation flag, written to the model as "10" when on and "11" when off.
	 */
	private boolean mRecommendationOn = false;
	/**
	 * New-item flag. While it is on, the expiry date row is shown, and the model gets "10" (on) or
	 * "11" (off).
	 */
	private boolean mItemNewOn = false;
	/**
	 * State of igv_auto_switch. saveProductInfo writes it into initStockStrategy as "10" or "11",
	 * replacing whatever the spec switch set there.
	 */
	private boolean mAutoFillAt4 = false;


	private static int TIME_STAMP_INTERVAL = 1000;
	/**
	 * Used to parse the picked date with LAST_HOUR_FORMAT appended, so the new-item status lasts
	 * to the last second of the chosen day.
	 */
	private static String TO_TIME_STAMP_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
	private static String LAST_HOUR_FORMAT = "23:59:59";
	/**
	 * Display pattern for the new-item expiry date shown in txt_time.
	 */
	private static String VALID_UNTIL_DATE_FORMAT = "dd/MM/yyyy";

	/**
	 * The Intent extra keys below are shared by both start methods and onCreate.
	 */
	private static String INTENT_MENUMODELS = "menuModels";
	private static String INTENT_GOODSMODEL = "goodsModel";
	public static String INTENT_TYPE = "type";
	//数据初始值
	private static String MAX_STOCK_VALUE = "9999";
	private static String PACKAGE_FEE_VAlUE = "0.00";

	/**
	 * The store's tags from the tagList request. Label position i in lv_item_label refers to index
	 * i here.
	 */
	private List<TagModel> mTagModels = new ArrayList<>();
	/**
	 * Tags currently selected. Each label click toggles one entry, and the ids are then rewritten
	 * into the model's tag id array.
	 */
	private List<TagModel> mTagModelsSelect = new ArrayList<>();

	/**
	 * Request code for the camera permission request, matched in onRequestPermissionsResult.
	 */
	private static final int REQUEST_IMAGE_CAPTURE = 99;
	private static final String TAG = "TAKE_PHOTO";
	/**
	 * URL of the last uploaded cover; the cover delete click clears it.
	 */
	private String mPhotoUrl = "";


	/**
	 * Drops only a lone "." typed at position 0, so an empty field cannot start with a dot. For
	 * example, typing "." into an empty field leaves it empty, while "0." is kept.
	 */
	InputFilter inputPackageFeeFilter = (source, start, end, dest, dstart, dend) -> {
		if (dstart == 0 && ".".contentEquals(source)) {
			return "";
		}
		return source;
	};

	/**
	 * Opens the screen in review mode. menuModels must be an ArrayList at runtime because of the
	 * cast. Null arguments are left out of the Intent, and with no model onCreate creates a new
	 * one.
	 */
	public static void startActivityReView(Context context, List<MenuModel> menuModels, GoodsModel goodsModel) {
		Intent intent = new Intent(context, StoreCommodityEditActivity.class);
		if (menuModels != null) {
			intent.putParcelableArrayListExtra(INTENT_MENUMODELS, (ArrayList<? extends Parcelable>) menuModels);
		}
		if (goodsModel != null) {
			intent.putExtra(INTENT_GOODSMODEL, goodsModel);
		}
		intent.putExtra(INTENT_TYPE, StoreCommodityEditActivity.TYPE_REVIEW);
		context.startActivity(intent);
	}

	/**
	 * Same extras in normal mode: with a goodsModel the screen edits it, and without one it adds a
	 * new product.
	 */
	public static void startActivity(Context context, List<MenuModel> menuModels, GoodsModel goodsModel) {
		Intent intent = new Intent(context, StoreCommodityEditActivity.class);
		if (menuModels != null) {
			intent.putParcelableArrayListExtra(INTENT_MENUMODELS, (ArrayList<? extends Parcelable>) menuModels);
		}
		if (goodsModel != null) {
			intent.putExtra(INTENT_GOODSMODEL, goodsModel);
		}
		intent.putExtra(INTENT_TYPE, StoreCommodityEditActivity.TYPE_NORMAL);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_commodity_edit_activity);
		ButterKnife.bind(this);

		if (getIntent().hasExtra(INTENT_MENUMODELS)) {
			mMenuModels = getIntent().getParcelableArrayListExtra(INTENT_MENUMODELS);
		}
		// With a model extra the screen edits it. A clone is kept as the unchanged baseline sent
		// with edit requests, and the previous version, if present, drives the review highlights.
		if (getIntent().hasExtra(INTENT_GOODSMODEL)) {
			mGoodsModel = getIntent().getParcelableExtra(INTENT_GOODSMODEL);
			try {
				// If cloning fails the exception is only printed, and mGoodsModelInit stays null.
				mGoodsModelInit = mGoodsModel.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

			if (mGoodsModel.getPrevProductVersionDetail() != null) {
				mGoodsModelBeforeVersion = mGoodsModel.getPrevProductVersionDetail();

			}
		} else {
			// A new product starts with the STOCKSTRATEGY_SINGEL strategy and SHELFSTATUS_PUBLISH
			// shelf status.
			mGoodsModel = new GoodsModel();
			mGoodsModel.setInitStockStrategy(DataLoader.STOCKSTRATEGY_SINGEL);
			mGoodsModel.setShelfStatus(DataLoader.SHELFSTATUS_PUBLISH);//默认新增上架

		}
		// Read before initView, because the spec adapter type and the button layout depend on it.
		mType = getIntent().getIntExtra(INTENT_TYPE, TYPE_NORMAL);
		// The order matters. initView calls reviewEdit, which sets the mOpenEdited flag that
		// initData reads for the cover delete button. initData also registers on EventBus and
		// fills the fee field before actionListener attaches its watcher.
		initView();
		initData();
		actionListener();
	}

	/**
	 * The fee watcher shows the input hint and hides the currency label only while the field is
	 * empty. The hint is cleared up front because the watcher is attached after initData filled
	 * the field and has not run for that text.
	 */
	private void actionListener() {
		txt_package_fee.setFilters(new InputFilter[]{inputPackageFeeFilter});
		txt_package_fee.setHint(null);
		txt_package_fee.addTextChangedListener(new CustomTextWatcher(new CustomTextWatcher.Listener() {
			@Override
			public void afterTextChange(String editable) {
				if (TextUtils.isEmpty(editable)) {
					txt_package_fee.setHint(getString(R.string.public_input_hine));
					txt_package_fee_currency.setVisibility(View.GONE);
				} else {
					txt_package_fee.setHint(null);
					txt_package_fee_currency.setVisibility(View.VISIBLE);
				}
			}
		}));

	}

	/**
	 * 设置是否可编辑,并控制添加规格和添加属性入口的显示
	 */
	private void reviewEdit(boolean can) {
		// Only the add-spec and add-attribute entries change visibility here. Other controls check
		// mOpenEdited when clicked.
		mOpenEdited = can;
		if (can == false) {
			txt_specification_add.setVisibility(View.GONE);
			txt_attributes_add.setVisibility(View.GONE);
		} else {
			txt_specification_add.setVisibility(View.VISIBLE);
			txt_attributes_add.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Builds both lists and adapters, then applies the mode. An Intent model turns the save button
	 * into delete and shows the status row. Review mode sets the title, the audit header and the
	 * button pair, locks editing and highlights audited fields. Normal edit puts save in the
	 * navigation bar. Afterwards it sets the spannable titles and applies the first promotion's
	 * lock and discount label.
	 */
	private void initView() {
		speList = new ArrayList<>();
		proList = new ArrayList<>();
		spe_recycler.setLayoutManager(new LinearLayoutManager(this));
		spe_recycler.setHasFixedSize(true);
		spe_recycler.setNestedScrollingEnabled(false);
		mGoodsSpeAdapter = new GoodsSpeAdapter(speList);
		// Set before any data arrives so the adapter renders rows for the current mode from the
		// first bind.
		mGoodsSpeAdapter.setType(mType);
		spe_recycler.setAdapter(mGoodsSpeAdapter);
		pro_recycler.setHasFixedSize(true);
		pro_recycler.setLayoutManager(new LinearLayoutManager(this));
		nestAdapter = new GoodsProperAdapter(proList);
		pro_recycler.setAdapter(nestAdapter);
		// Editing an existing product: the bottom button becomes a red delete button.
		if (getIntent().hasExtra(INTENT_GOODSMODEL)) {
			navigation_tv_title.setText(getString(R.string.commdity_edit_title));
			save_btn.setText(R.string.delete);
			save_btn.setTextColor(getResources().getColor(R.color.red_main));
			save_btn.setBackgroundResource(R.drawable.btn_bg_del);
			cl_status.setVisibility(View.VISIBLE);
		} else {
			navigation_tv_title.setText(getString(R.string.commdity_add_title));
		}
		if (mType == TYPE_REVIEW) {
			navigation_tv_title.setText(getString(R.string.detail));
			// The reason entry only appears when there is a non-empty reject reason. Tapping it
			// later opens the reason dialog in onClick.
			if (mGoodsModel.getAuditInfo() != null && mGoodsModel.getAuditInfo().getRejectReason() != null && !mGoodsModel.getAuditInfo().getRejectReason().isEmpty()) {
				navigation_right_txt.setText(R.string.reason_title);
			}
			txt_review_title.setVisibility(View.VISIBLE);
			// The header is red for rejected products and grey for anything else.
			txt_review_title.setTextColor(mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REJECTED) ? getResources().getColor(R.color.red_main) : getResources().getColor(R.color.text_color_444));
			txt_review_title.setText(mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REJECTED) ? R.string.rejected_title : R.string.commodity_review_cover);


			// Rejected products get the re-edit button. With NEW the other button deletes, and
			// with MODIFY it becomes the change button that cancels the pending changes. Reviewing
			// products get only the delete or change button.
			if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REJECTED)) {
				if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {
					save_btn.setText(R.string.delete);
					save_btn.setTextColor(getResources().getColor(R.color.red_main));
					save_btn.setBackgroundResource(R.drawable.btn_bg_del);
					reset_btn.setVisibility(View.VISIBLE);
					reset_btn.setText(R.string.reedit);
					reset_btn.setTextColor(getResources().getColor(R.color.white));
					reset_btn.setBackgroundResource(R.drawable.btn_bg_blue);
				} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {
					save_btn.setText(R.string.change_title);
					save_btn.setTextColor(getResources().getColor(R.color.text_color_444));
					save_btn.setBackgroundResource(R.drawable.btn_bg_reset);
					reset_btn.setVisibility(View.VISIBLE);
					reset_btn.setText(R.string.reedit);
					reset_btn.setTextColor(getResources().getColor(R.color.white));
					reset_btn.setBackgroundResource(R.drawable.btn_bg_blue);
				}
			} else if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REVIEWING)) {
				if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {
					save_btn.setText(R.string.delete);
					save_btn.setTextColor(getResources().getColor(R.color.red_main));
					save_btn.setBackgroundResource(R.drawable.btn_bg_del);
				} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {
					save_btn.setText(R.string.change_title);
					save_btn.setTextColor(getResources().getColor(R.color.text_color_444));
					save_btn.setBackgroundResource(R.drawable.btn_bg_reset);
				}
			}
			reviewEdit(false);//审核页面需要重置不能编辑
			// Each audit rule code marks a changed field, but only when a previous version exists
			// to compare with. "13" reddens the name, "14" the description, and "15", "10" or "11"
			// hand the previous spec list to the spec adapter.
			if (mGoodsModel.getAuditInfo() != null && mGoodsModel.getAuditInfo().getAuditRuleCodes() != null && !mGoodsModel.getAuditInfo().getAuditRuleCodes().isEmpty()) {
				if (mGoodsModelBeforeVersion != null) {
					for (int i = 0; i < mGoodsModel.getAuditInfo().getAuditRuleCodes().size(); i++) {
						String code = mGoodsModel.getAuditInfo().getAuditRuleCodes().get(i);
						if (code.equals("13")) {//产品名称
							txt_name.setTextColor(getResources().getColor(R.color.red_main));
						} else if (code.equals("14")) {//产品描述
							txt_desc.setTextColor(getResources().getColor(R.color.red_main));
						} else if (code.equals("15") || code.equals("10") || code.equals("11")) {//规格
							if (mGoodsModelBeforeVersion != null) {
								mGoodsSpeAdapter.setBeforeVersionList(mGoodsModelBeforeVersion.getProductSpecRespDTOList());
							}
						}
					}
				}
			}
			// The new-item section is hidden in review mode.
			txt_new_item_title.setVisibility(View.GONE);
			cl_new_item.setVisibility(View.GONE);
		} else if (mType == TYPE_NORMAL) {
			// With audit info the bottom delete button is hidden, and the navigation save routes
			// through goodsAudit first (see onClick).
			if (getIntent().hasExtra(INTENT_GOODSMODEL)) {
				if (mGoodsModel.getAuditInfo() != null) {
					save_btn.setVisibility(View.GONE);
				}
				navigation_right_txt.setText(R.string.save_title);
				// The spec switch shows on only when the stored strategy is "10".
				igv_specification_switch.setImageResource(
						mGoodsModel.getInitStockStrategy().equals("10") ?
								R.drawable.item_switch_on : R.drawable.item_switch_off);
			}
		}

		// Only the hint part is drawn at 12sp. For example, a 4-character title plus a
		// 10-character hint gives a span over indexes 4 to 14, so the title keeps its normal size.
		String classify = getResources().getString(R.string.commdity_add_new_item);
		String classify_title = getResources().getString(R.string.commdity_add_new_item_hine);
		Spannable span = new SpannableString(classify + classify_title);
		span.setSpan(new AbsoluteSizeSpan(12, true), classify.length(), (classify + classify_title).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //调整字体大小
		txt_new_item_title.setText(span);//提示文字

		String title_1 = getResources().getString(R.string.commodity_add_attributes_title);
		String title_2 = getResources().getString(R.string.commodity_property_title);
		txt_attributes_title.setText(com.dravato.takeout.Util.TextUtils.getSizeSpanSpToPx(this, title_1, title_2.length(), title_1.length(), 12));
		// Only the first promotion counts. If it cannot be modified, the name, cover, fee, spec
		// and attribute entries and the bottom button are disabled, greyed, and both adapters set
		// to no-modify. Then, if its activity state lacks "13", the name is enabled again in dark
		// text.
		List<ProductPromotion> promotions = mGoodsModel.getPromotions();
		if (promotions != null && promotions.size() > 0) {
			cl_status.setVisibility(View.VISIBLE);
			ProductPromotion productPromotion = promotions.get(0);
			if (!productPromotion.canModify()) {
				txt_name.setEnabled(false);
				igv_cover.setEnabled(false);
				igv_cover_del.setEnabled(false);
				txt_package_fee.setEnabled(false);

				txt_specification_add.setEnabled(false);
				txt_attributes_add.setEnabled(false);
				save_btn.setEnabled(false);

				int color = getResources().getColor(R.color.text_color_666);
				txt_name.setTextColor(color);
				txt_package_fee.setTextColor(color);
				txt_package_fee_currency.setTextColor(color);

				nestAdapter.setCanNoModify();
				mGoodsSpeAdapter.setCanNoModify();
				txt_specification_add.setVisibility(View.GONE);
				txt_attributes_add.setVisibility(View.GONE);
				igv_property_line.setVisibility(View.GONE);
			}
			if (!productPromotion.getActivityState().contains("13")) {
				txt_name.setEnabled(true);
				txt_name.setTextColor(getResources().getColor(R.color.text_color_222));
			}
			txt_status.setText(productPromotion.getProductStatus(this));

			// In percent mode a value of 20 shows "20%" followed by a space and the off string.
			// Any other mode shows a "$" prefix, such as "$1.5".
			if (ProductPromotion.DiscountMode.DISPLAY_PERCENT.getDiscountMode().equals(productPromotion.getDiscountMode())) {
				txt_discount_rate.setText(String.format("%s %s", productPromotion.getValue() + "%", getString(R.string.off)));
			} else {//FIXED
				txt_discount_rate.setText(String.format("$%s", productPromotion.getValue()));
			}
			// 橙色的显示
			if (ProductPromotion.ORANGE == productPromotion.getActivityStateColor()) {
				txt_discount_rate.setTextColor(ContextCompat.getColor(this, R.color.orange_70));
				txt_discount_rate.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_orange_discount));
			} else {//灰色的显示
				txt_discount_rate.setTextColor(ContextCompat.getColor(this, R.color.text_color_666));
				txt_discount_rate.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_bg_grey_discount));
			}
		} else {
			cl_status.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the form from the Intent model, or with defaults, and syncs the recommendation and
	 * new-item flags into the model. Tags are loaded outside review mode. Registering on EventBus
	 * here means the List and String subscribers reach this instance until onDestroy.
	 */
	private void initData() {
		EventBus.getDefault().register(this);
		if (getIntent().hasExtra(INTENT_GOODSMODEL)) {
			List<String> imagePaths = mGoodsModel.getImagePaths();
			// The first image path becomes the cover. Its delete button is shown only when editing
			// is allowed, which initView has already decided.
			if (imagePaths != null && mGoodsModel.getImagePaths().size() != 0) {
				Glide.with(this).load(mGoodsModel.getImagePaths().get(0)).into(igv_cover);
				igv_cover.setVisibility(View.VISIBLE);
				if (mOpenEdited) {
					igv_cover_del.setVisibility(View.VISIBLE);
				}
			}

			txt_name.setText(mGoodsModel.getLocaleName());

			txt_desc.setText(mGoodsModel.getDescriptionLocale());

			// Needs mMenuModels whenever the model has menu ids.
			initMenuData();
			// Fills stock, max stock, fee and the auto switch from the model.
			initProductInfo();

			// Existing specs are shown. Outside review mode the spec switch row is hidden, and the
			// add entry reads as manage.
			if (mGoodsModel.getProductSpecRespDTOList() != null && !mGoodsModel.getProductSpecRespDTOList().isEmpty()) {
				speList.addAll(mGoodsModel.getProductSpecRespDTOList());
				mGoodsSpeAdapter.notifyDataSetChanged();
				spe_recycler.setVisibility(View.VISIBLE);

				if (mType != TYPE_REVIEW) {
					cl_specification_switch.setVisibility(View.GONE);
				}
				txt_specification_add.setText(R.string.commodity_specifications_manage);
			}
			if (mGoodsModel.getProductProDetailRespDTOList() != null && !mGoodsModel.getProductProDetailRespDTOList().isEmpty()) {
				// changeProList flattens the groups into proList before the adapter refreshes.
				changeProList();
				nestAdapter.notifyDataSetChanged();
				pro_recycler.setVisibility(View.VISIBLE);
				igv_property_line.setVisibility(View.VISIBLE);
				txt_attributes_add.setText(R.string.commodity_property_manage);
			}

			// A "14" in the status enums turns the recommendation on, and a "12" turns the
			// new-item flag on. Each loop stops at the first match. Both flags are then written
			// back as "10" or "11", so a save always carries explicit values.
			if (mGoodsModel.getStatusEnums() != null && mGoodsModel.getStatusEnums().length != 0) {
				for (String code : mGoodsModel.getStatusEnums()) {
					if (code.equals("14")) {
						mRecommendationOn = true;
						break;
					}
				}
			}
			igv_recommendation_switch.setImageResource(mRecommendationOn ? R.drawable.item_switch_on : R.drawable.item_switch_off);
			mGoodsModel.setHomepageRecommendationStatus(mRecommendationOn ? "10" : "11");

			if (mGoodsModel.getStatusEnums() != null && mGoodsModel.getStatusEnums().length != 0) {
				for (String code : mGoodsModel.getStatusEnums()) {
					if (code.equals("12")) {
						mItemNewOn = true;
						break;
					}
				}
			}

			igv_new_item.setImageResource(mItemNewOn ? R.drawable.item_classify_selected : R.drawable.item_classify_select);
			txt_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
			igv_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
			if (mItemNewOn) {
				// The expiry row stays blank when no expiry time is stored.
				if (mGoodsModel.getNewItemInvalidTime() != null) {
					txt_time.setText(DateUtil.stampToDate(mGoodsModel.getNewItemInvalidTime(), VALID_UNTIL_DATE_FORMAT));
				}
			}
			mGoodsModel.setNewItemStatus(mItemNewOn ? "10" : "11");
		} else {
			//初始化值
			initDefaultValue();
		}
		// Runs after both branches, so a new product, whose flag is still false, also carries
		// "11".
		mGoodsModel.setHomepageRecommendationStatus(!mRecommendationOn ? "11" : "10");

		// Tag labels are loaded only outside review mode.
		if (mType != TYPE_REVIEW) {
			tagListLoad();
		}


		if (mType == TYPE_REVIEW) {
			txt_photo_hine.setVisibility(View.GONE);
		}

	}

	/**
	 * Joins the locale names of the model's menu ids, in id order, with a full-width comma. Ids
	 * with no matching MenuModel are skipped. For example, ids [m1, m2] matching menus named A and
	 * B give "A，B". A null id array returns with the text unchanged.
	 */
	private void initMenuData() {
		if (mGoodsModel.getMenuIdJsonArray() == null) {
			return;
		}
		StringBuilder name = new StringBuilder();
		for (String menuId : mGoodsModel.getMenuIdJsonArray()) {
			for (MenuModel menuModel : mMenuModels) {
				if (menuModel.getId().equals(menuId)) {
					String menuIdName = menuModel.getNameLocale();
					if (!name.toString().equals("")) {
						name.append("，" + menuIdName);
					} else {
						name.append(menuIdName);
					}
				}
			}
		}
		txt_classify.setText(name.toString());
	}

	/**
	 * Rebuilds proList flat: each group becomes a header entry (true) followed by its options
	 * (false). For example, Size with S and L, then Spice with Mild, gives [Size, S, L, Spice,
	 * Mild]. A group without options is added as a header, and the loop then stops, so later
	 * groups are left out.
	 */
	private void changeProList() {
		List<GoodsModel.ProductProDetailRespDTOListBean> productProDetailRespDTOList = mGoodsModel.getProductProDetailRespDTOList();
		if (productProDetailRespDTOList != null) {
			proList.clear();
			for (GoodsModel.ProductProDetailRespDTOListBean productProDetailRespDTOListBean : productProDetailRespDTOList) {
				proList.add(new ProperEntity(true, productProDetailRespDTOListBean));
				if (productProDetailRespDTOListBean.getProductProSelecRespDTOList() != null && !productProDetailRespDTOListBean.getProductProSelecRespDTOList().isEmpty()) {
					List<GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean> productProSelecRespDTOList = productProDetailRespDTOListBean.getProductProSelecRespDTOList();
					for (GoodsModel.ProductProDetailRespDTOListBean.ProductProSelecRespDTOListBean bean : productProSelecRespDTOList) {
						proList.add(new ProperEntity(false, bean));
					}
				} else {
					break;
				}

			}
		}
	}

	/**
	 * One handler for every bound view, dispatched on view id. Clicks that change the product
	 * write into mGoodsModel, and the server actions go through the request methods below.
	 */
	@OnClick({R.id.igv_new_item, R.id.igv_cover_del, R.id.txt_name, R.id.txt_desc, R.id.txt_classify,
			R.id.igv_recommendation_switch, R.id.txt_specification_add,
			R.id.txt_stock_clear, R.id.igv_cover, R.id.igv_auto_switch,
			R.id.igv_time, R.id.reset_btn, R.id.save_btn, R.id.txt_attributes_add,
			R.id.txt_recommendation_switch, R.id.navigation_right_txt, R.id.txt_stock_full,
			R.id.navigation_back_btn, R.id.igv_cover_add, R.id.igv_specification_switch})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.igv_cover:
				// The cover view is only visible once an image path exists, so index 0 is present
				// here.
				PhotoDetailActivity.startActivity(this, mGoodsModel.getImagePaths().get(0));
				break;
			case R.id.igv_cover_add://添加图片
				if (!mOpenEdited) {
					break;
				}
				takePhotoViewDialog = new TakePhotoViewDialog();
				takePhotoViewDialog.setChooseDialogListener(new ChooseListener() {
					@Override
					public void Choose(String index) {
						// "1" opens the camera path through launchCamera. "2" opens the gallery
						// for one image, compressed and cropped to a square, with the result
						// handled in onActivityResult under CHOOSE_REQUEST.
						if ("1".equals(index)) {
							launchCamera();
						} else if ("2".equals(index)) {
							PictureSelector.create(StoreCommodityEditActivity.this)
									.openGallery(PictureMimeType.ofImage())
									.loadImageEngine(GlideEngine.createGlideEngine())
									.selectionMode(PictureConfig.SINGLE)
									.compress(true)
									.enableCrop(true)
									.scaleEnabled(true)
									.withAspectRatio(1, 1)
									.forResult(PictureConfig.CHOOSE_REQUEST);
						}
					}
				});
				takePhotoViewDialog.show(getSupportFragmentManager(), "TakePhotoViewDialog");
				break;
			// Hides the cover and sets an empty image list, so a later save sends no cover.
			case R.id.igv_cover_del://删除图片
				igv_cover.setVisibility(View.GONE);
				igv_cover_del.setVisibility(View.GONE);
				mPhotoUrl = "";
				List<String> images = new ArrayList<>();
				mGoodsModel.setImagePaths(images);
				break;
			case R.id.igv_auto_switch:
				// Only the local flag and its icon change here. saveProductInfo writes the flag to
				// the model on save.
				mAutoFillAt4 = !mAutoFillAt4;
				igv_auto_switch.setImageResource(mAutoFillAt4 ? R.drawable.item_switch_on : R.drawable.item_switch_off);
				break;
			case R.id.navigation_back_btn:
				// Outside review mode the back button thus always asks before leaving. The right
				// button leaves and the left one stays.
				if (checkChange() && mType != TYPE_REVIEW) {
					DialogUtil.showDialog(this, getResources().getString(R.string.not_save_specification_title), null, getResources().getString(R.string.public_cancel), getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
						@Override
						public void onRight() {
							super.onRight();
							onBackPressed();
						}

						@Override
						public void onLeft() {
							super.onLeft();
						}
					});
				} else {
					onBackPressed();
				}
				break;
			case R.id.navigation_right_txt:
				// Validation runs first in both modes, so the reason dialog also needs valid
				// inputs.
				if (!checkValidateInput()) {
					break;
				}
				if (mType == TYPE_REVIEW) {
					List<String> strings = new ArrayList<>();
					// The reason dialog lists the audit completion time, turned into millis by
					// StringUtil.stringToInt and formatted with the Joda pattern dd/MM/YYYY HH:mm,
					// followed by the reject reason. It offers only a cancel button.
					strings.add(new DateTime().withMillis(StringUtil.stringToInt(mGoodsModel.getAuditCompleteTime())).toString("dd/MM/YYYY HH:mm"));
					strings.add(mGoodsModel.getAuditInfo().getRejectReason());
					DialogUtil.showDialog(this, getResources().getString(R.string.reason_title), null, strings, getResources().getString(R.string.public_cancel), null, new DialogUtil.DialogImpl() {
						@Override
						public void onRight() {
							super.onRight();

						}

						@Override
						public void onLeft() {
							super.onLeft();
						}
					});
				} else if (mType == TYPE_NORMAL && getIntent().hasExtra(INTENT_GOODSMODEL)) {
					if (mGoodsModel.getAuditInfo() != null) {
						goodsAudit(mGoodsModel.getAuditInfo().getMultipleVersionId(), DataLoader.AUDITOPERATIONCODE_REEDIT);
						return;
					}
					goodEdit();
				}
				break;
			case R.id.reset_btn:
				// Both rejected cases open a new instance in normal mode with the same model and
				// menus. Reviewing products have no action here.
				if (mType == TYPE_REVIEW) {
					if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REJECTED)) {
						if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {
							StoreCommodityEditActivity.startActivity(this, mMenuModels, mGoodsModel);
						} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {
							StoreCommodityEditActivity.startActivity(this, mMenuModels, mGoodsModel);
						}
					} else if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REVIEWING)) {
						if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {

						} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {

						}
					}
				}
				break;
			case R.id.save_btn:
				// In add mode this button validates and adds. Otherwise it deletes or cancels
				// changes after a confirmation whose message depends on the audit status and
				// operate type.
				if (mType == TYPE_NORMAL && !getIntent().hasExtra(INTENT_GOODSMODEL)) {
					if (!checkValidateInput()) {
						break;
					}
					goodAdd();
				} else {
					String message = getString(R.string.del_item_confirm);
					if (mType == TYPE_REVIEW) {
						if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REJECTED)) {
							if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {
								message = getString(R.string.del_item_confirm);
							} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {
								message = getString(R.string.changes_item_confirm);
							}
						} else if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REVIEWING)) {
							if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {
								message = getString(R.string.del_item_confirm);
							} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {
								message = getString(R.string.changes_item_confirm);
							}
						}
					}
					DialogUtil.showDialog(this, message, null, getResources().getString(R.string.public_cancel), getResources().getString(R.string.public_confirm), new DialogUtil.DialogImpl() {
						@Override
						public void onRight() {
							super.onRight();
							// On confirm, normal mode deletes the product. In review mode a NEW
							// operation deletes the review entry, and a MODIFY operation cancels
							// the changes through the multiple version id.
							if (mType == TYPE_NORMAL) {
								goodDel();
							} else if (mType == TYPE_REVIEW) {
								if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REJECTED)) {
									if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {

										delReviewGood(mGoodsModel.getId());
									} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {

										goodsAudit(mGoodsModel.getAuditInfo().getMultipleVersionId(), DataLoader.AUDITOPERATIONCODE_CANCELCHANGES);
									}
								} else if (mGoodsModel.getAuditStatus().equals(GoodsModel.AUDITSTATUS_REVIEWING)) {
									if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_NEW)) {
										delReviewGood(mGoodsModel.getId());
									} else if (mGoodsModel.getOperateType().equals(GoodsModel.OPERATETYPE_MODIFY)) {

										goodsAudit(mGoodsModel.getAuditInfo().getMultipleVersionId(), DataLoader.AUDITOPERATIONCODE_CANCELCHANGES);
									}
								}
							}

						}

						@Override
						public void onLeft() {
							super.onLeft();
						}
					});
				}
				break;
			case R.id.igv_new_item://打勾勾
				if (!mOpenEdited) {
					break;
				}
				// Toggles the new-item flag and its expiry row. The stored expiry time is left as
				// it is.
				mItemNewOn = !mItemNewOn;
				igv_new_item.setImageResource(mItemNewOn ? R.drawable.item_classify_selected : R.drawable.item_classify_select);
				txt_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
				igv_time.setVisibility(mItemNewOn ? View.VISIBLE : View.GONE);
				mGoodsModel.setNewItemStatus(mItemNewOn ? "10" : "11");
				break;
			case R.id.igv_recommendation_switch://首页推荐
				if (!mOpenEdited) {
					break;
				}
				// Toggles the recommendation flag and writes "10" or "11" into the model
				// immediately.
				mRecommendationOn = !mRecommendationOn;
				igv_recommendation_switch.setImageResource(mRecommendationOn ? R.drawable.item_switch_on : R.drawable.item_switch_off);
				mGoodsModel.setHomepageRecommendationStatus(mRecommendationOn ? "10" : "11");
				break;
			// Shows an explanation dialog with a single OK button; nothing changes.
			case R.id.txt_recommendation_switch:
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
			case R.id.txt_specification_add:
				CommoditySpecificationActivity.startActivity(this, mGoodsModel, mType);
				break;
			case R.id.igv_specification_switch:
				if (!mOpenEdited) {
					break;
				}
				// Swaps the strategy between "10" and "11" and leaves a null strategy alone.
				// saveProductInfo later replaces the value from mAutoFillAt4.
				String strategy = mGoodsModel.getInitStockStrategy();
				if (strategy != null) {
					if (strategy.equals("10")) {
						mGoodsModel.setInitStockStrategy("11");
					} else {
						mGoodsModel.setInitStockStrategy("10");
					}
					igv_specification_switch.setImageResource(mGoodsModel.getInitStockStrategy().equals("10") ? R.drawable.item_switch_on : R.drawable.item_switch_off);
				}
				break;
			case R.id.txt_attributes_add:
				CommodityPropertyActivity.startActivity(this, mGoodsModel);
				break;
			case R.id.txt_name://编辑名称
				// The dialog is prefilled with the en, zh and km names. It gets a title only when
				// editable and is read-only otherwise.
				EditThreeLanguageDialog editDialog = new EditThreeLanguageDialog();
				if (mGoodsModel != null) {
					if (mGoodsModel.getName() != null) {
						editDialog.setmEnStr(mGoodsModel.getName());
					}
					if (mGoodsModel.getNameZh() != null) {
						editDialog.setmZhStr(mGoodsModel.getNameZh());
					}
					if (mGoodsModel.getNameKm() != null) {
						editDialog.setmKmStr(mGoodsModel.getNameKm());
					}
				}
				if (mOpenEdited) {
					editDialog.setmTitle(getResources().getString(R.string.classify_edit_name_title));
				}
				editDialog.setmIsEdit(mOpenEdited);
				// For audit rule "13" the three fields (en, zh, km) start grey, and each turns red
				// where the name differs from the previous version. For example, only zh changed
				// gives [grey, red, grey]. Each remove-then-add pair replaces one entry in place.
				if (mType == TYPE_REVIEW) {
					if (mGoodsModel.getAuditInfo() != null) {
						if (mGoodsModel.getAuditInfo().getAuditRuleCodes() != null && !mGoodsModel.getAuditInfo().getAuditRuleCodes().isEmpty()) {
							if (mGoodsModel.getAuditInfo().getAuditRuleCodes().contains("13")) {//产品名称
								List<Integer> colors = new ArrayList<>();
								colors.add(R.color.text_color_666);
								colors.add(R.color.text_color_666);
								colors.add(R.color.text_color_666);
								if (mGoodsModelBeforeVersion != null) {
									if (!TextUtils.equals(mGoodsModelBeforeVersion.getName(), mGoodsModel.getName())) {
										colors.remove(0);
										colors.add(0, R.color.red_main);
									}
									if (!TextUtils.equals(mGoodsModelBeforeVersion.getNameZh(), mGoodsModel.getNameZh())) {
										colors.remove(1);
										colors.add(1, R.color.red_main);
									}
									if (!TextUtils.equals(mGoodsModelBeforeVersion.getNameKm(), mGoodsModel.getNameKm())) {
										colors.remove(2);
										colors.add(2, R.color.red_main);
									}
								}

								editDialog.setEditTextColors(colors);
							}
						}
					}

				}
				editDialog.setDialogListener(new DialogListener.IDialogListener() {
					@Override
					public void Right(String str) {
						// Splitting with limit -1 keeps empty trailing languages, so "Tea,," gives
						// ["Tea", "", ""]. The label shows the user's language: en uses index 0,
						// zh index 1, and any other index 2. All three values are stored in the
						// model.
						String[] arrays = str.split(",", -1);
						if ("en".equals(LanguageUtils.getUserLanguage())) {
							txt_name.setText(arrays[0]);
						} else if ("zh".equals(LanguageUtils.getUserLanguage())) {
							txt_name.setText(arrays[1]);
						} else {
							txt_name.setText(arrays[2]);
						}
						mGoodsModel.setName(arrays[0]);
						mGoodsModel.setNameZh(arrays[1]);
						mGoodsModel.setNameKm(arrays[2]);
					}
				});
				editDialog.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
				break;
			case R.id.txt_desc://编辑描述
				EditThreeLanguageDialog editDialog2 = new EditThreeLanguageDialog();
				// Description uses the long-text variant of the same three-language dialog.
				editDialog2.setLongText(true);
				if (mGoodsModel != null) {
					if (mGoodsModel.getDescription() != null) {
						editDialog2.setmEnStr(mGoodsModel.getDescription());
					}
					if (mGoodsModel.getDescriptionZh() != null) {
						editDialog2.setmZhStr(mGoodsModel.getDescriptionZh());
					}
					if (mGoodsModel.getDescriptionKm() != null) {
						editDialog2.setmKmStr(mGoodsModel.getDescriptionKm());
					}
				}
				if (mOpenEdited) {
					editDialog2.setmTitle(getResources().getString(R.string.classify_edit_desc_title));
				}
				editDialog2.setmIsEdit(mOpenEdited);
				if (mType == TYPE_REVIEW) {
					if (mGoodsModel.getAuditInfo() != null) {
						if (mGoodsModel.getAuditInfo().getAuditRuleCodes() != null && !mGoodsModel.getAuditInfo().getAuditRuleCodes().isEmpty()) {
							if (mGoodsModel.getAuditInfo().getAuditRuleCodes().contains("14")) {//描述
								List<Integer> colors = new ArrayList<>();
								colors.add(R.color.text_color_666);
								colors.add(R.color.text_color_666);
								colors.add(R.color.text_color_666);
								if (mGoodsModelBeforeVersion != null) {
									// A language turns red when exactly one version is null, or
									// when both differ. TextUtils.equals treats two nulls as
									// equal, so nulls on both sides stay grey.
									if ((mGoodsModelBeforeVersion.getDescription() == null && mGoodsModel.getDescription() != null)
											|| (mGoodsModelBeforeVersion.getDescription() != null && mGoodsModel.getDescription() == null)) {
										colors.remove(0);
										colors.add(0, R.color.red_main);
									} else if (!TextUtils.equals(mGoodsModelBeforeVersion.getDescription(), mGoodsModel.getDescription())) {
										colors.remove(0);
										colors.add(0, R.color.red_main);
									}

									if ((mGoodsModelBeforeVersion.getDescriptionZh() == null && mGoodsModel.getDescriptionZh() != null)
											|| (mGoodsModelBeforeVersion.getDescriptionZh() != null && mGoodsModel.getDescriptionZh() == null)) {
										colors.remove(1);
										colors.add(1, R.color.red_main);
									} else if (!TextUtils.equals(mGoodsModelBeforeVersion.getDescriptionZh(), mGoodsModel.getDescriptionZh())) {
										colors.remove(1);
										colors.add(1, R.color.red_main);
									}

									if ((mGoodsModelBeforeVersion.getDescriptionKm() == null && mGoodsModel.getDescriptionKm() != null) ||
											(mGoodsModelBeforeVersion.getDescriptionKm() != null && mGoodsModel.getDescriptionKm() == null)
									) {
										colors.remove(2);
										colors.add(2, R.color.red_main);
									} else if (!TextUtils.equals(mGoodsModelBeforeVersion.getDescriptionKm(), mGoodsModel.getDescriptionKm())) {
										colors.remove(2);
										colors.add(2, R.color.red_main);
									}
								}

								editDialog2.setEditTextColors(colors);
							}
						}
					}

				}
				editDialog2.setDialogListener(new DialogListener.IDialogListener() {
					@Override
					public void Right(String str) {
						String[] arrays = str.split(",", -1);
						if ("en".equals(LanguageUtils.getUserLanguage())) {
							txt_desc.setText(arrays[0]);
						} else if ("zh".equals(LanguageUtils.getUserLanguage())) {
							txt_desc.setText(arrays[1]);
						} else {
							txt_desc.setText(arrays[2]);
						}
						mGoodsModel.setDescription(arrays[0]);
						mGoodsModel.setDescriptionZh(arrays[1]);
						mGoodsModel.setDescriptionKm(arrays[2]);
					}
				});
				editDialog2.show(getSupportFragmentManager(), "EditThreeLanguageDialog");
				break;
			case R.id.txt_classify:
				// Passes the current menu ids and the mode. Menu lists posted on EventBus are
				// applied by onEventMenuListSelect.
				StoreCommodityClassifyActivity.startActivity(this, 2,
						mGoodsModel.getMenuIdJsonArray(), mType);
				break;
			case R.id.igv_time:
				DateDialog dateDialog = new DateDialog();
				dateDialog.show(getSupportFragmentManager(), "dateDialogStartTime");
				dateDialog.setChooseDialogListener(new ChooseListener() {
					@Override
					public void Choose(String time) {
						// 选择时间后的记录
						try {
							// The picked date gets " 23:59:59" appended and is parsed as
							// yyyy/MM/dd HH:mm:ss, so the dialog string must be in yyyy/MM/dd
							// form. A ParseException is only printed and leaves the stored time
							// unchanged. The stamp is stored as a string and shown as dd/MM/yyyy.
							long timeStamp = Long.parseLong(DateUtil.dateToStamp(time + " " + LAST_HOUR_FORMAT, TO_TIME_STAMP_DATE_FORMAT));
							mGoodsModel.setNewItemInvalidTime(String.valueOf(timeStamp));
							txt_time.setText(DateUtil.stampToDate(String.valueOf(timeStamp), VALID_UNTIL_DATE_FORMAT));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.txt_stock_clear:
				// Sets stock to 0, but only when a maximum stock is entered.
				if (!TextUtils.isEmpty(txt_max_stock.getText().toString())) {
					txt_stock.setText("0");
				}
				break;
			case R.id.txt_stock_full:
				// Copies the maximum into stock; for example, max 9999 gives stock 9999.
				String maxStock = txt_max_stock.getText().toString();
				if (!TextUtils.isEmpty(maxStock)) {
					txt_stock.setText(maxStock);
				}
				break;

		}
	}


	/**
	 * Sends the form as a re-edit of an audited product together with the baseline clone. It runs
	 * only after goodsAudit's REEDIT succeeds and relies on that call's loading indicator. On
	 * success it closes, then posts the finish and refresh-menu strings, which also close any
	 * other registered instance of this screen.
	 */
	private void goodReviewEdit() {
		saveProductInfo();
		DataLoader.getInstance().goodReviewEdit(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo(), mGoodsModelInit).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
			@Override
			public void onSuccess(BaseResponse<String> response) {
				dissLoading();
				// Any code other than "00000" only hides loading and keeps the screen open.
				if (!response.getRspCd().equals("00000")) {

					return;
				}
				ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_edit_success));
				onBackPressed();
				EventBus.getDefault().post(EVENTBUS_COMMODITY_FINISH);
				EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_MENULIST);

			}

			@Override
			public void onError(String msg) {
				dissLoading();
				handleError(msg);
			}
		}));
	}

	/**
	 * Needs a non-null package fee. The fee goes through StringUtil.convertToDouble before
	 * display, and the auto switch is on when the strategy is "10", ignoring case.
	 */
	private void initProductInfo() {
		String toLocaleFromUSD = StringUtil.convertToDouble(mGoodsModel.getPackageFee().getAmount());
		txt_max_stock.setText(mGoodsModel.getInitStock());
		txt_stock.setText(mGoodsModel.getAvailableStock());
		txt_package_fee.setText(toLocaleFromUSD);

		mAutoFillAt4 = "10".equalsIgnoreCase(mGoodsModel.getInitStockStrategy());
		igv_auto_switch.setImageResource(mAutoFillAt4 ? R.drawable.item_switch_on : R.drawable.item_switch_off);
	}

	/**
	 * A new product starts with max stock 9999 and fee "0.00". Stock stays empty, so validation
	 * rejects it until filled.
	 */
	private void initDefaultValue() {
		txt_max_stock.setText(MAX_STOCK_VALUE);
		txt_package_fee.setText(PACKAGE_FEE_VAlUE);
	}

	/**
	 * Copies the text fields and the auto flag into the model right before each add or edit
	 * request. Anything typed later is not sent until the next call.
	 */
	private void saveProductInfo() {
		MoneyBean moneyBean = OrderUtil.getMoneyBean(txt_package_fee.getText().toString());
		mGoodsModel.setPackageFee(moneyBean);
		mGoodsModel.setAvailableStock(txt_stock.getText().toString());
		mGoodsModel.setInitStock(txt_max_stock.getText().toString());
		mGoodsModel.setInitStockStrategy(mAutoFillAt4 ? "10" : "11");
	}

	/**
	 * Edits a product without audit info, sending the model and the baseline clone. On success it
	 * closes and posts the goods-list refresh and "EVENT_BUS_REFRESH_SEARCH".
	 */
	private void goodEdit() {
		showLoading();
		saveProductInfo();
		DataLoader.getInstance().goodEdit(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo(), mGoodsModelInit).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
			@Override
			public void onSuccess(BaseResponse<String> response) {
				dissLoading();
				if (!response.getRspCd().equals("00000")) {

					return;
				}
				ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_edit_success));
				// The events below are still posted after onBackPressed because they run in the
				// same callback.
				onBackPressed();
				EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST);
				EventBus.getDefault().post("EVENT_BUS_REFRESH_SEARCH");
			}

			@Override
			public void onError(String msg) {
				dissLoading();
				handleError(msg);
			}
		}));
	}

	/**
	 * Deletes by product id with no input validation. Success posts the goods-list refresh and
	 * "EVENT_BUS_REFRESH_DELETE".
	 */
	private void goodDel() {
		showLoading();
		DataLoader.getInstance().goodsDel(mGoodsModel.getId()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
			@Override
			public void onSuccess(BaseResponse<String> response) {
				dissLoading();
				if (!response.getRspCd().equals("00000")) {

					return;
				}
				ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_del_success));
				onBackPressed();
				EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST);
				EventBus.getDefault().post("EVENT_BUS_REFRESH_DELETE");
			}

			@Override
			public void onError(String msg) {
				dissLoading();
				handleError(msg);
			}
		}));
	}

	/**
	 * Creates a new product. Unlike edit, no baseline model is sent.
	 */
	private void goodAdd() {
		showLoading();
		saveProductInfo();
		DataLoader.getInstance().goodsAdd(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
			@Override
			public void onSuccess(BaseResponse<String> response) {
				dissLoading();
				if (!response.getRspCd().equals("00000")) {

					return;
				}
				ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_add_success));
				onBackPressed();
				EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST);
			}

			@Override
			public void onError(String msg) {
				dissLoading();
				handleError(msg);
			}
		}));
	}

	//检查是否正确参数输入
	private boolean checkValidateInput() {
		// Checks, in order, name, menus, fee, stock, max stock and specs. The first failure shows
		// a toast and returns false. It may write "0.0" into the fee and "9999" into max stock as
		// side effects. For example, fee "12" fails, stock 120 with max 100 fails, and stock 50
		// with an empty max passes and sets max to 9999.
		if (mGoodsModel.getName() == null || mGoodsModel.getName().equals("")) {
			ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_name));
			return false;
		}
		if (mGoodsModel.getMenuIdJsonArray() == null || mGoodsModel.getMenuIdJsonArray().length == 0) {
			ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_classify));
			return false;
		}

		if (TextUtils.isEmpty(txt_package_fee.getText())) {
			txt_package_fee.setText(String.valueOf(0.0));
		} else {
			// The fee must be 0 to 10 inclusive.
			float packingFlag = Float.parseFloat(txt_package_fee.getText().toString());
			if (packingFlag < 0 || packingFlag > 10) {
				ToastUtils.showCenterToast(this, getString(R.string.packing_alert));
				return false;
			}
		}
		if (TextUtils.isEmpty(txt_stock.getText())) {
			ToastUtils.showCenterToast(this, getResources().getString(R.string.price_alert));
			return false;
		} else {
			// Stock must be 0 to 9999 inclusive.
			int stockFlag = Integer.parseInt(txt_stock.getText().toString());
			if (stockFlag < 0 || stockFlag > 9999) {
				ToastUtils.showCenterToast(this, getString(R.string.price_alert));
				return false;
			}
			// An empty max counts as 9999 for this comparison, the same value it is then
			// defaulted to.
			int maxStockFlag = TextUtils.isEmpty(txt_max_stock.getText().toString()) ? 9999 : Integer.parseInt(txt_max_stock.getText().toString());
			if (stockFlag > maxStockFlag) {
				ToastUtils.showCenterToast(this, getString(R.string.stock_more_maxstock));
				return false;
			}
			if (TextUtils.isEmpty(txt_max_stock.getText())) {
				txt_max_stock.setText(String.valueOf(9999));
			} else {
				int maxStock = Integer.parseInt(txt_max_stock.getText().toString());
				// A typed maximum must be 1 to 9999, so 0 is rejected even though stock 0 is
				// allowed.
				if (maxStock < 1 || maxStock > 9999) {
					ToastUtils.showCenterToast(this, getString(R.string.maximum_alert));
					return false;
				}
			}
		}
		// At least one spec is required. This is checked last, so the text defaults above are
		// already written.
		if (mGoodsModel.getProductSpecRespDTOList() == null || mGoodsModel.getProductSpecRespDTOList().isEmpty()) {
			ToastUtils.showCenterToast(this, getResources().getString(R.string.commdity_add_error_spe));
			return false;
		}

		return true;
	}

	//选择分类
	@Subscribe
	public void onEventMenuListSelect(List<MenuModel> menuList) {
		// EventBus matches by the erased List type, so every posted List reaches all three List
		// subscribers, and each checks its first element's type. This one uses POSTING mode and
		// may be called off the main thread, hence runOnUiThread. It stores the menu ids in list
		// order and refreshes the classify text.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (menuList != null && !menuList.isEmpty() && menuList.get(0) instanceof MenuModel) {
					String[] menuIdJsonArray = new String[menuList.size()];
					for (int i = 0; i < menuList.size(); i++) {
						MenuModel menuModel = menuList.get(i);
						menuIdJsonArray[i] = menuModel.getId();
					}
					mGoodsModel.setMenuIdJsonArray(menuIdJsonArray);
					initMenuData();
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(List<GoodsModel.ProductSpecRespDTOListBean> priceEntities) {
		// Already on the main thread, so runOnUiThread runs at once. A non-empty spec list
		// replaces the model's list and speList and hides the spec switch. An empty list is
		// ignored, keeping the previous specs.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (priceEntities != null && priceEntities.size() > 0) {
					if (priceEntities.get(0) instanceof GoodsModel.ProductSpecRespDTOListBean) {
						txt_specification_add.setText(R.string.commodity_specifications_manage);
						cl_specification_switch.setVisibility(View.GONE);
						spe_recycler.setVisibility(View.VISIBLE);
						mGoodsModel.setProductSpecRespDTOList(priceEntities);
						speList.clear();
						speList.addAll(mGoodsModel.getProductSpecRespDTOList());
						mGoodsSpeAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventProList(List<GoodsModel.ProductProDetailRespDTOListBean> priceEntities) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A first group with an empty locale name counts as no properties: the posted list
				// itself is cleared and the attribute section hidden. The model then stores the
				// possibly emptied list, and proList is rebuilt. An empty posted list is ignored.
				if (priceEntities != null) {
					if (priceEntities.size() > 0 && priceEntities.get(0) instanceof GoodsModel.ProductProDetailRespDTOListBean) {
						if (!priceEntities.isEmpty() && !TextUtils.isEmpty(priceEntities.get(0).getLocaleName())) {
							txt_attributes_add.setText(R.string.commodity_property_manage);
							igv_property_line.setVisibility(View.VISIBLE);
							pro_recycler.setVisibility(View.VISIBLE);
						} else {
							txt_attributes_add.setText(getString(R.string.commodity_property_add));
							igv_property_line.setVisibility(View.GONE);
							pro_recycler.setVisibility(View.GONE);
							priceEntities.clear();
						}
						mGoodsModel.setProductProDetailRespDTOList(priceEntities);
						changeProList();
						nestAdapter.notifyDataSetChanged();
					}

				}
			}
		});

	}

	@Subscribe
	public void onEvent(String flag) {//返回
		// Either of these strings closes the screen, and any other string is ignored.
		// goodReviewEdit posts both.
		if (StoreCommodityActivity.EVENTBUS_REFRESH_MENULIST.equals(flag)) {
			onBackPressed();
		} else if (EVENTBUS_COMMODITY_FINISH.equals(flag)) {//销毁界面
			onBackPressed();
		}
	}


	@Override
	public void onDestroy() {
		// Compressions are cancelled before the base teardown. Unregistering matches the
		// registration done in initData.
		compositeDisposable.dispose();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	//当前总是视为有改动
	private boolean checkChange() {
		return true;
	}

	//====================上传图片===========================//
	private void launchCamera() {
		// With both camera and storage permission granted, the camera opens at once. Otherwise
		// permission is requested under REQUEST_IMAGE_CAPTURE, and onRequestPermissionsResult
		// continues.
		final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
			dispatchTakePictureIntent();
		} else {
			ActivityCompat.requestPermissions(this, permissions, REQUEST_IMAGE_CAPTURE);
		}
	}

	/**
	 * Uses the same request code as the gallery, so onActivityResult handles both sources the same
	 * way. Any exception is only logged.
	 */
	private void dispatchTakePictureIntent() {
		try {
			PictureSelector.create(this)
					.openCamera(PictureMimeType.ofImage())
					.loadImageEngine(GlideEngine.createGlideEngine())
					.compress(true)
					.scaleEnabled(true)
					.enableCrop(true)
					.withAspectRatio(1, 1)
					.forResult(PictureConfig.CHOOSE_REQUEST);
		} catch (Exception e) {
			Log.d("SetPreparedDialog", "dispatchTakePictureIntent", e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each media item picks its compressed path, else its crop path, else its real path.
		// Because the loop overwrites path, only the last item is kept.
		if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			String path = "";
			List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
			for (LocalMedia media : localMedia) {
				path = media.isCompressed() ? media.getCompressPath() : media.getCutPath() != null ? media.getCutPath() : media.getRealPath();
				// On API level 29 exactly, a non-empty Android Q copy path takes precedence.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !media.getAndroidQToPath().isEmpty()) {
					path = media.getAndroidQToPath();
				}
			}
			compressImage(path);
		}
	}

	/**
	 * Replaces mTagModels with the store's tags and builds the labels only when data is present.
	 * Errors show a toast.
	 */
	void tagListLoad() {
		StoreInfoModel storeInfoModel = StoreInfoModel.getmInstance();
		DataLoader.getInstance().tagList(storeInfoModel.getStoreNo()).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<List<TagModel>>() {
			@Override
			public void onSuccess(BaseResponse<List<TagModel>> response) {
				mTagModels.clear();
				if (response.getData() != null) {
					mTagModels.addAll(response.getData());
					initDataLabel();
				}
			}

			@Override
			public void onError(String msg) {
				handleError(msg);
			}
		}));
	}

	/**
	 * Hides the three tag views when there are no tags. Otherwise it lists the tag names as
	 * multi-select labels, preselects the model's tags and keeps the model's tag id array in step
	 * with clicks.
	 */
	private void initDataLabel() {
		//tag界面
		if (mTagModels == null || mTagModels.isEmpty()) {
			txt_item_label.setVisibility(View.GONE);
			txt_item_label_optional.setVisibility(View.GONE);
			lv_item_label.setVisibility(View.GONE);
			return;
		}
		txt_item_label.setVisibility(View.VISIBLE);
		txt_item_label_optional.setVisibility(View.VISIBLE);
		lv_item_label.setVisibility(View.VISIBLE);

		List<String> stringList = new ArrayList<>();
		for (TagModel tagModel : mTagModels) {
			stringList.add(tagModel.getLocaleName());
		}
		lv_item_label.setSelectType(LabelsView.SelectType.MULTI);
		lv_item_label.setLabels(stringList);
		// Restyles a label as selected when its selection changes. The click listener below sets
		// both styles explicitly.
		lv_item_label.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
			LogUtils.d("onLabelSelectChange", "isSelect:" + isSelect + ", position:" + position);
			label.setBackgroundResource(R.drawable.btn_bg_tag_select);
			label.setTextColor(getResources().getColor(R.color.blue_main));
		});

		// Matches each stored tag id to its index and also seeds mTagModelsSelect. For example,
		// ids [t2] with tags [t1, t2, t3] select position 1.
		if (mGoodsModel.getTagIdJsonArray() != null && mGoodsModel.getTagIdJsonArray().length != 0) {
			List<String> posList = new ArrayList<>();
			for (String selectId : mGoodsModel.getTagIdJsonArray()) {
				for (int i = 0; i < mTagModels.size(); i++) {
					if (selectId.equals(mTagModels.get(i).getId())) {
						posList.add("" + i);
						mTagModelsSelect.add(mTagModels.get(i));
					}
				}
			}
			for (int i = 0; i < lv_item_label.getLabels().size(); i++) {
				if (posList.contains("" + i)) {
					lv_item_label.setSelects(i);
				}
			}
		}


		// A click removes the tag if it is already selected and adds it otherwise. The label style
		// follows: grey when removed, blue when added.
		lv_item_label.setOnLabelClickListener((label, data, position) -> {
			//防止重复添加一样的数据
			String id = mTagModels.get(position).getId();
			boolean hasSame = false;
			for (TagModel tagModel : mTagModelsSelect) {
				if (tagModel.getId().equals(id)) {
					mTagModelsSelect.remove(tagModel);
					hasSame = true;
					break;
				}
			}
			if (!hasSame) {
				mTagModelsSelect.add(mTagModels.get(position));
			}
			label.setBackgroundResource(hasSame ? R.drawable.btn_bg_tag : R.drawable.btn_bg_tag_select);
			label.setTextColor(getResources().getColor(hasSame ? R.color.text_color_444 : R.color.blue_main));
			// The whole id array is rewritten on each click, in selection order.
			String[] tagIdJsonArray = new String[mTagModelsSelect.size()];
			for (int i = 0; i < mTagModelsSelect.size(); i++) {
				tagIdJsonArray[i] = mTagModelsSelect.get(i).getId();
			}
			mGoodsModel.setTagIdJsonArray(tagIdJsonArray);

		});
	}

	/**
	 * Uploads one file and makes the returned URL the model's only image path. It shows the cover
	 * and its delete button, and hides loading either way.
	 */
	void photoImage(String path) {
		showLoading();
		List<File> files = new ArrayList<>();
		files.add(new File(path));
		LoginLoader.Companion.getInstance().uploadPhotos(files)
				.subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<MultipleFileResultBean>() {
					@Override
					public void onSuccess(BaseResponse<MultipleFileResultBean> response) {
						dissLoading();
						MultipleFileResultBean data = response.getData();
						List<MultipleFileResultBean.UploadResultDTOListBean> uploadResultDTOList = data.getUploadResultDTOList();
						if (uploadResultDTOList == null || uploadResultDTOList.size() == 0) {
							return;
						}
						// Each result replaces the image list, so with several results the last
						// URL wins.
						for (MultipleFileResultBean.UploadResultDTOListBean resultDTOListBean : uploadResultDTOList) {
							mPhotoUrl = resultDTOListBean.getUrl();
							List<String> images = new ArrayList<>();
							images.add(mPhotoUrl);
							mGoodsModel.setImagePaths(images);
							igv_cover.setVisibility(View.VISIBLE);
							igv_cover_del.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onError(String msg) {
						dissLoading();
						handleError(msg);
					}
				}));
	}

	/**
	 * Shows the error message from the request as a centred toast.
	 */
	private void handleError(String msg) {
		ToastUtils.showCenterToast(this, msg);
	}


	/**
	 * Deletes a product that is still under audit. A non-success code only hides loading.
	 */
	private void delReviewGood(String id) {
		showLoading();
		DataLoader.getInstance().goodsReviewDel(id).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
			@Override
			public void onSuccess(BaseResponse<String> response) {
				dissLoading();
				if (response.getRspCd().equals("00000")) {
					ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_del_success));
					onBackPressed();
					EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST);
				}
			}

			@Override
			public void onError(String msg) {
				dissLoading();
				handleError(msg);
			}
		}));
	}

	/**
	 * On "00000", REEDIT leaves loading shown and calls goodReviewEdit, which hides it.
	 * CANCELCHANGES closes the screen and asks the goods list to refresh. Other codes only hide
	 * loading.
	 */
	private void goodsAudit(String id, String operation) {
		showLoading();
		DataLoader.getInstance().goodsAudit(id, operation).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
			@Override
			public void onSuccess(BaseResponse<String> response) {
				if (response.getRspCd().equals("00000")) {
					if (operation.equals(DataLoader.AUDITOPERATIONCODE_REEDIT)) {
						goodReviewEdit();
					} else if (operation.equals(DataLoader.AUDITOPERATIONCODE_CANCELCHANGES)) {
						ToastUtils.showCenterToast(StoreCommodityEditActivity.this, getResources().getString(R.string.commdity_edit_success));
						onBackPressed();
						EventBus.getDefault().post(StoreCommodityActivity.EVENTBUS_REFRESH_GOODLIST);
					}
				} else {
					dissLoading();
				}
			}

			@Override
			public void onError(String msg) {
				dissLoading();
				handleError(msg);
			}
		}));
	}


	//====================拍照===========================//

	@Override
	public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
		// Permission hook for TakePhoto; it returns whatever checkPermission reports for the
		// invoked method.
		PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
		return type;
	}

	@Override
	public void takeSuccess(TResult result) {
		// A TakePhoto result goes through the same compression and upload as the gallery.
		compressImage(result.getImage().getOriginalPath());
	}

	@Override
	public void takeFail(TResult result, String msg) {
		Log.d(TAG, "takeFail: " + msg);
	}

	@Override
	public void takeCancel() {
		Log.d(TAG, "takeCancel: ");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only the first result, the camera permission, is checked before opening the camera.
		if (REQUEST_IMAGE_CAPTURE == requestCode
				&& grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			dispatchTakePictureIntent();
		}
	}

	/**
	 * Compresses at quality 60 on an IO thread and delivers the result on the main thread. There
	 * it starts the upload and shows the local file in the cover at once. Errors are only logged.
	 */
	private void compressImage(String path) {
		compositeDisposable.add(
				new Compressor(this)
						.setQuality(60)
						.compressToFileAsFlowable(new File(path))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								file -> {
									photoImage(file.getPath());
									Glide.with(StoreCommodityEditActivity.this).load(file).into(igv_cover);
								},
								throwable -> {
									Log.d("take_photo", "compressImage: " + throwable);
								}
						)
		);
	}
}
