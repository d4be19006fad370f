/*
 * Lets a merchant edit a product's specification rows (multilingual name, sale price, stock) in a
 * RecyclerView and save them to the server. When opened with a GoodsModel extra, it clones the
 * model as a baseline and shows it at once through initData. It then reloads the product detail,
 * which rebuilds the rows, the snapshot and the baseline. mList is the single list shared by the
 * adapter, the row popup and the add button. Saving runs checkValidateData before goodEdit, and
 * back navigation compares mList with the mListInit snapshot before leaving.
 */
package com.dravato.takeout.module.store.activity.commodity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.ToastUtils;
import com.dravato.takeout.base.BaseActivity;
import com.dravato.takeout.base.CustomSubscriber;
import com.dravato.takeout.base.DataLoader;
import com.dravato.takeout.module.store.adapter.SpecificationAdapter;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.dravato.takeout.module.store.bean.ProductPromotion;
import com.dravato.takeout.module.store.bean.StoreInfoModel;
import com.dravato.takeout.module.store.view.SpecificationEditPopup;
import com.chaos.net_utils.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommoditySpecificationActivity extends BaseActivity {
	@BindView(R.id.navigation_tv_title) TextView navigation_tv_title;
	@BindView(R.id.navigation_right_btn) ImageView navigation_right_btn;
	@BindView(R.id.tv_activity_status) AppCompatTextView tvActivityStatus;
	@BindView(R.id.recycler) RecyclerView recycler;
	@BindView(R.id.txt_specification_add) AppCompatImageView add_btn;
	@BindView(R.id.radioGroup_language) RadioGroup radioGroupLanguage;
	/**
	 * Same list instance handed to SpecificationAdapter, so rows change by editing this list and
	 * then calling notifyDataSetChanged.
	 */
	private List<GoodsModel.ProductSpecRespDTOListBean> mList = new ArrayList<>();
	/**
	 * Holds only the id, a cloned sale price, the stock and the available stock of each spec,
	 * filled by initInitList.
	 */
	private List<GoodsModel.ProductSpecRespDTOListBean> mListInit = new ArrayList<>();
	private GoodsModel mGoodsModel;
	/**
	 * Baseline copy sent to goodEdit next to the edited model; it stays null if the first clone
	 * throws and no detail arrives.
	 */
	private GoodsModel mGoodsModelInit;
	/**
	 * Cap on rows reachable through the add button: at this count the button is hidden, and it is
	 * shown again once a delete drops below it.
	 */
	private static int MAX_COMMODITY_SPEC = 10;
	private boolean isItemRemove = false;

	private SpecificationAdapter mSpecificationAdapter;
	private SpecificationEditPopup specificationEditPopup;

	/**
	 * With a null model no extra is put, so onCreate skips loading and initData starts from one
	 * blank row.
	 */
	public static void startActivity(Context context, GoodsModel goodsModel) {
		Intent intent = new Intent(context, CommoditySpecificationActivity.class);
		//编辑商品
		if (goodsModel != null) {
			intent.putExtra("GoodsModel", goodsModel);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it when the keyboard opens over the editable rows.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.commodity_specification_activity);
		ButterKnife.bind(this);
		if (getIntent().hasExtra("GoodsModel")) {
			mGoodsModel = getIntent().getParcelableExtra("GoodsModel");
			try {
				// Baseline taken before the network call, so one exists even if the detail request
				// fails.
				mGoodsModelInit = mGoodsModel.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			// Runs asynchronously: initData below first shows the intent's copy, then runs again
			// when the detail arrives.
			loadGoodDetail(mGoodsModel.getId());
		}
		navigation_tv_title.setText(getString(R.string.commodity_specifications_title));

		// initView must run first because it creates the adapter that initData notifies; the
		// language listener is attached last, so the initial radio check in initView does not call
		// changeLanguage.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		navigation_right_btn.setImageResource(R.mipmap.ic_save);
		navigation_right_btn.setVisibility(View.VISIBLE);
		navigation_right_btn.setOnClickListener((view) -> {
			// Empty when every row passes, otherwise [row index, column] of the first failing row.
			List<Integer> listData = checkValidateData();
			if (!listData.isEmpty()) {
				int errorPosition = listData.get(0);
				int errorColumn = listData.get(1);
				mSpecificationAdapter.setErrorPosValue(errorPosition, errorColumn);
				recycler.scrollToPosition(errorPosition);
			} else {
				// Copies the adapter's rows into the model before it is sent.
				mGoodsModel.setProductSpecRespDTOList(mSpecificationAdapter.getData());
				goodEdit();
			}
		});
		recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recycler.setHasFixedSize(true);
		mSpecificationAdapter = new SpecificationAdapter(mList);
		recycler.setAdapter(mSpecificationAdapter);

		// 规格编辑按钮，弹出操作菜单
		mSpecificationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			// Only the edit icon opens the popup, which is given the row position for its
			// callback.
			if (view.getId() == R.id.iv_spec_edit) {
				if (specificationEditPopup != null) {
					specificationEditPopup.show(view, position);
				}
			}
		});
		initPopup();
		String user_local_language = LanguageUtils.getUserLanguage();
		radioGroupLanguage.check(StoreCommodityEditActivity.languageRadioGroupChildId(user_local_language));
	}

	private void initPopup() {
		// The popup reports the chosen menu item as id. Topping moves the row to index 0, so rows
		// [A,B,C] with position 2 become [C,A,B]. Deleting removes the row only locally, and
		// removing the last row leaves mList empty, which checkValidateData accepts.
		specificationEditPopup = new SpecificationEditPopup(this, (parent, view, position, id) -> {
			// 置顶规格
			if (id == R.id.tv_top_spec) {
				GoodsModel.ProductSpecRespDTOListBean bean = mList.get(position);
				mList.remove(position);
				mList.add(0,bean);
				mSpecificationAdapter.notifyDataSetChanged();
			} else if (id == R.id.tv_delete_spec) {
				//删除规格
				mList.remove(position);
				mSpecificationAdapter.notifyDataSetChanged();
				if (mList.size() < MAX_COMMODITY_SPEC) {
					add_btn.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Deletes the spec on the server, then removes it locally and asks the goods list to refresh.
	 * Any response code other than "00000" only dismisses the loading view and leaves the list as
	 * it is.
	 */
	private void speDel(String specificationsId, int position) {
		showLoading();
		DataLoader.getInstance().goodsSpecDel(specificationsId, mList.get(position).getProductId()).subscribe(new Observer<BaseResponse<String>>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onNext(BaseResponse<String> response) {
				dissLoading();
				if (!"00000".equals(response.getRspCd())) {
					return;
				}
				mList.remove(position);
				mSpecificationAdapter.notifyDataSetChanged();
				if (mList.size() < MAX_COMMODITY_SPEC) {
					add_btn.setVisibility(View.VISIBLE);
				}
				EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
			}

			@Override
			public void onError(Throwable e) {
				dissLoading();
				ToastUtils.showCenterToast(CommoditySpecificationActivity.this, e.getMessage());
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * A null model gives one blank row. A model with specs copies them and snapshots them, showing
	 * the add button by count. A model without specs gets one blank row and mListInit is not
	 * rebuilt. Audit info turns on review mode, and any promotion shows the status label, hides
	 * the add button and locks the rows.
	 */
	private void initData() {
		if (mGoodsModel == null) {
			mList.add(new GoodsModel.ProductSpecRespDTOListBean());
			mSpecificationAdapter.notifyDataSetChanged();
			return;
		}
		if (mGoodsModel.getProductSpecRespDTOList() != null) {
			mList.clear();
			// addAll copies references, so edits made through the adapter change the beans inside
			// mGoodsModel's list as well.
			mList.addAll(mGoodsModel.getProductSpecRespDTOList());
			initInitList();
			if (mGoodsModel.getProductSpecRespDTOList().size() >= MAX_COMMODITY_SPEC)
				add_btn.setVisibility(View.GONE);
			else add_btn.setVisibility(View.VISIBLE);
		} else {
			mList.clear();
			mList.add(new GoodsModel.ProductSpecRespDTOListBean());
		}
		if (mGoodsModel.getAuditInfo() != null) {
			mSpecificationAdapter.setReview(true);
		}

		List<ProductPromotion> promotions = mGoodsModel.getPromotions();
		if (promotions != null && promotions.size() > 0) {
			tvActivityStatus.setVisibility(View.VISIBLE);
			add_btn.setVisibility(View.GONE);
			mSpecificationAdapter.setCanNoModify();
		} else {
			mSpecificationAdapter.notifyDataSetChanged();
		}
	}

	private void initListener() {
		//语言的切换
		radioGroupLanguage.setOnCheckedChangeListener((group, checkedId) -> {
			// The checked button's tag is the language code the adapter switches to.
			View radioButton = group.findViewById(checkedId);
			mSpecificationAdapter.changeLanguage((String) radioButton.getTag());
		});
	}

	/**
	 * Builds new beans instead of reusing mList's, and clones the sale price, so later edits to
	 * the live rows cannot alter this snapshot. Null rows are skipped.
	 */
	private void initInitList() {
		mListInit.clear();
		if (mList == null || mList.isEmpty()) {
			return;
		}
		for (int i = 0; i < mList.size(); i++) {
			GoodsModel.ProductSpecRespDTOListBean newSpecificationsListBean = new GoodsModel.ProductSpecRespDTOListBean();
			GoodsModel.ProductSpecRespDTOListBean originSpecificationsListBean = mList.get(i);
			if (originSpecificationsListBean == null) {
				continue;
			}
			newSpecificationsListBean.setId(originSpecificationsListBean.getId());
			try {
				if (originSpecificationsListBean.getSalePrice() != null) {
					newSpecificationsListBean.setSalePrice(originSpecificationsListBean.getSalePrice().clone());
				}
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			newSpecificationsListBean.setStock(originSpecificationsListBean.getStock());
			newSpecificationsListBean.setAvaialbeStock(originSpecificationsListBean.getAvaialbeStock());
			mListInit.add(newSpecificationsListBean);
		}
	}

	@Override
	public void onBackPressed() {
		// The discard prompt appears only when checkChange finds a difference.
		if (checkChange()) {
			onbackDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void onbackDialog() {
		// Confirm finishes without saving; cancel only closes the dialog.
		DialogUtil.showDialog(this, getResources().getString(R.string.not_save_specification_title), null, getResources().getString(R.string.dialog_cancel), getResources().getString(R.string.dialog_confirm), new DialogUtil.DialogImpl() {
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


	@OnClick({R.id.navigation_back_btn, R.id.txt_specification_add}) public void onClick(View v) {
		switch (v.getId()) {
			case R.id.navigation_back_btn:
				onBackPressed();
				break;
			case R.id.txt_specification_add:
				// Appends a blank row and hides the button at the cap: with 9 rows, adding makes
				// 10 and the button becomes GONE.
				GoodsModel.ProductSpecRespDTOListBean specificationsListBean = new GoodsModel.ProductSpecRespDTOListBean();
				mList.add(specificationsListBean);
				mSpecificationAdapter.notifyDataSetChanged();
				if (mList.size() >= MAX_COMMODITY_SPEC)
					add_btn.setVisibility(View.GONE);
				else add_btn.setVisibility(View.VISIBLE);
				recycler.scrollToPosition(mList.size() - 1);
				break;
		}
	}

	/**
	 * Scans rows in order and stops at the first failure, showing a toast. result is reset on each
	 * pass, so rows that pass leave nothing behind. The column reported is 1 in every case.
	 */
	private List<Integer> checkValidateData() {
		List<Integer> result = new ArrayList<>();
		for (int i = 0; i < mList.size(); i++) {
			GoodsModel.ProductSpecRespDTOListBean productSpecRespDTOListBean = mList.get(i);
			result = new ArrayList<>();
			// A name counts as present if any one of the three language fields is non-empty.
			boolean nameMissing = TextUtils.isEmpty(productSpecRespDTOListBean.getName()) && TextUtils.isEmpty(productSpecRespDTOListBean.getNameZh()) && TextUtils.isEmpty(productSpecRespDTOListBean.getNameKm());
			if (nameMissing) {
				result.add(i);
				result.add(1);
				ToastUtils.showCenterToast(CommoditySpecificationActivity.this, getResources().getString(R.string.data_empty_specifications_name));
				break;
			} else if (productSpecRespDTOListBean.getSalePrice() == null) {
				result.add(i);
				result.add(1);
				ToastUtils.showCenterToast(CommoditySpecificationActivity.this, getResources().getString(R.string.selling_alert));
				break;
			} else {
				double salePrice = 0;
				try {
					// An unparseable amount leaves salePrice at 0, so it fails the range check
					// below.
					salePrice = Double.parseDouble(productSpecRespDTOListBean.getSalePrice().getAmount());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Allowed range is 0.01 to 9999.99: "0.005", "10000" and "abc" all fail.
				if (salePrice < 0.01 || salePrice > 9999.99) {
					result.add(i);
					result.add(1);
					ToastUtils.showCenterToast(CommoditySpecificationActivity.this, getResources().getString(R.string.selling_alert));
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns true if the sizes differ or any row has no id (a row not yet saved). A row matched
	 * by id to a snapshot entry counts as changed when its sale amount differs or, without audit
	 * info, its available stock is null or differs. rowChanged is set when the row differs.
	 */
	private boolean checkChange() {
		// A size difference alone marks the list as changed, even when every shared row matches.
		boolean changed = mListInit.size() != mList.size();
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getId() == null)
				return true;
			// 判断是否修改过数据
			boolean rowChanged = false;
			for (int j = 0; j < mListInit.size(); j++) {
				if (mList.get(i).getId().equals(mListInit.get(j).getId())) {
					//判断审核中的库存是否改动过
					Log.d("checkChange", "getAvaialbeStock:" + mList.get(i).getAvaialbeStock() + "," + mListInit.get(j).getAvaialbeStock());
					// Available stock is compared only when the product has no audit info.
					if (mGoodsModel.getAuditInfo() == null && (mList.get(i).getAvaialbeStock() == null || !mList.get(i).getAvaialbeStock().equals(mListInit.get(j).getAvaialbeStock()))) {
						rowChanged = true;
						break;
					}

					// Stock and package fee are logged but not compared.
					Log.d("checkChange", "getStock:" + mList.get(i).getStock() + "," + mListInit.get(j).getStock());
					Log.d("checkChange", "getPackageFee:" + mList.get(i).getPackageFee() + "," + mListInit.get(j).getPackageFee());
					//判断销售价
					Log.d("checkChange", "getSalePrice:" + (mList.get(i).getSalePrice()) + "," + mListInit.get(j).getSalePrice());
					// Amounts are compared as strings, so "10" against "10.00" counts as a change;
					// a null price on either side does too.
					if (mList.get(i).getSalePrice() == null || mListInit.get(j).getSalePrice() == null || !mList.get(i).getSalePrice().getAmount().equals(mListInit.get(j).getSalePrice().getAmount())) {
						rowChanged = true;
						break;
					}

				}
			}
			if (rowChanged) {
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * On success, the server's model replaces the intent's copy, initData rebuilds the rows and
	 * the snapshot, and a fresh clone becomes the baseline. Null data keeps the intent's copy.
	 */
	private void loadGoodDetail(String goodId) {
		showLoading();
		DataLoader.getInstance().goodsDetail(goodId).subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<GoodsModel>() {
			@Override
			public void onSuccess(BaseResponse<GoodsModel> response) {
				dissLoading();
				if (response.getData() != null) {
					mGoodsModel = response.getData();
					initData();
					try {
						mGoodsModelInit = mGoodsModel.clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(String errMsg) {
				dissLoading();
				ToastUtils.showCenterToast(CommoditySpecificationActivity.this, errMsg);
			}
		}));
	}

	/**
	 * Sends the edited model with its menu ids, the store number and the baseline clone. Only
	 * "00000" shows success, posts refreshes for the goods list and search screens, and closes;
	 * other codes just dismiss the loading view.
	 */
	private void goodEdit() {
		showLoading();
		DataLoader.getInstance().goodEdit(mGoodsModel, mGoodsModel.getMenuIdJsonArray(), StoreInfoModel.getmInstance().getStoreNo(), mGoodsModelInit)
				.subscribe(new CustomSubscriber<>(new CustomSubscriber.Listener<String>() {
					@Override
					public void onSuccess(BaseResponse<String> response) {
						dissLoading();
						if (!response.getRspCd().equals("00000")) return;
						ToastUtils.showCenterToast(CommoditySpecificationActivity.this, getResources().getString(R.string.commdity_edit_success));
						EventBus.getDefault().post(CommodityManagerActivity.EVENTBUS_REFRESH_GOODLIST);
						EventBus.getDefault().post(StoreCommoditySearchActivity.EVENT_BUS_REFRESH_SEARCH);
						finish();
					}

					@Override
					public void onError(String errMsg) {
						dissLoading();
						handleError(errMsg);
					}
				}));
	}

	private void handleError(String errMsg) {
		ToastUtils.showCenterToast(CommoditySpecificationActivity.this, errMsg);
	}
}
