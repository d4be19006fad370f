/*
 * Binds dine-in product rows whose controls depend on a TYPE mode. Normal shows sales and the
 * operation buttons; review hides the status badge and sales; sort shows a move-to-top control;
 * select shows a checkbox tied to mSelectLits, a list of product ids. Changing the mode, clearing
 * the selection or selecting all rebinds every row through notifyDataSetChangedStore. A checkbox
 * tap toggles the product's id, refreshes that row, and passes the new selection count to the
 * item-child-click listener in place of a position. Each row also highlights the search query in
 * the name and shows the cheapest spec price, the sold count and the on/off sale state.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.Util.LanguageUtils;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.DineInGoodsModel;
import com.dravato.takeout.module.store.bean.GoodsModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DineInProductAdapter extends BaseQuickAdapter<DineInGoodsModel, BaseViewHolder> {

	public enum TYPE {
		/**
		 * 普通
		 */
		NORMAL,
		/**
		 * 审核
		 */
		REVIEW,
		/**
		 * 排序
		 */
		SORT,
		/**
		 * 选择
		 */
		SELECT
	}

	/**
	 * This is the current display mode, read in each convert; setType rebinds all rows so a new
	 * mode shows at once.
	 */
	private TYPE mType = TYPE.NORMAL;

	/**
	 * Holds the ids of the selected products. The clear and select-all methods replace this list
	 * instead of emptying it, so a list obtained earlier from getSelectList no longer tracks the
	 * selection.
	 */
	private List<String> mSelectLits = new ArrayList<>();

	public TYPE getType() {
		return mType;
	}

	public void setType(TYPE type) {
		mType = type;
		notifyDataSetChangedStore();
	}

	public List<String> getSelectList() {
		return mSelectLits;
	}

	/**
	 * Resets the selection without rebinding, so the caller must refresh rows for checkboxes to
	 * update.
	 */
	public void clearSelectByNormal() {
		mSelectLits = new ArrayList<>();
	}

	public void clearSelect() {
		mSelectLits = new ArrayList<>();
		notifyDataSetChangedStore();
	}

	/**
	 * Collects the id of every loaded row, so only rows already in the data are selected.
	 */
	public void selectAll() {
		mSelectLits = new ArrayList<>();
		for (int i = 0; i < getData().size(); i++) {
			mSelectLits.add(getData().get(i).getId());
		}
		notifyDataSetChangedStore();
	}

	public void notifyDataSetChangedStore() {
		super.notifyDataSetChanged();
	}

	/**
	 * Only stores the query; rows show the new highlight after the caller triggers a rebind.
	 */
	public void setDataWithQuery(String query) {
		this.highLightText = query;
	}

	private String highLightText;

	/**
	 * Matching ignores case and colors only the last occurrence. For example, content "Rice Fried
	 * Rice" with query "rice" gives lastIndexOf 11 and a span over 11 to 15. Empty content yields
	 * an empty string, and an empty query leaves the content unstyled.
	 */
	private SpannableString queryTextHighlight(String query, String content) {
		if (TextUtils.isEmpty(content)) {
			return new SpannableString("");
		} else {
			SpannableString spannableString = new SpannableString(content);
			if (TextUtils.isEmpty(query)) {
				return spannableString;
			} else {
				int lastIndexOf = content.toLowerCase().lastIndexOf(query.toLowerCase());
				if (lastIndexOf == -1) {
					return spannableString;
				} else {
					spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_main)), lastIndexOf,
							lastIndexOf + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					return spannableString;
				}
			}
		}
	}

	public DineInProductAdapter(List<DineInGoodsModel> list) {
		super(R.layout.item_dine_in_product, list);
		// These views are registered so the item-child-click listener receives taps on them.
		addChildClickViewIds(R.id.igv_select, R.id.iv_sort_top, R.id.btn_edit, R.id.btn_property, R.id.btn_on_off_sale);
	}

	@Override
	protected void convert(BaseViewHolder baseViewHolder, DineInGoodsModel commodityModel) {

		// Only status 1 counts as on sale; status 2 and every other value are treated as off sale.
		int status = commodityModel.getStatus();
		boolean isOnSale;
		if (status == 1) {
			isOnSale = true;
		} else if (commodityModel.getStatus() == 2) {
			isOnSale = false;
		} else {
			isOnSale = false;
		}

		int position = baseViewHolder.getAdapterPosition();

		TextView goodsNameTxv = baseViewHolder.getView(R.id.goods_name);
		ImageView goodsImag = baseViewHolder.getView(R.id.goods_image);
		// The URL is kept as a tag on the name view, so rebinding the same image skips a new Glide
		// load; an empty path clears both the request and the tag.
		if (!TextUtils.isEmpty(commodityModel.getImagePath())) {
			String orderItemImage = commodityModel.getImagePath();
			// 处理复用问题
			if (!Objects.equals(orderItemImage, goodsNameTxv.getTag())) {
				goodsNameTxv.setTag(orderItemImage);
				Glide.with(getContext()).asBitmap().load(orderItemImage)
						.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).transform(new GlideRoundTransform(getContext(), 4)))
						.into(goodsImag);
			} else {
				goodsImag.setImageDrawable(goodsImag.getDrawable());
			}

		} else {
			Glide.with(getContext()).clear(goodsImag);
			goodsNameTxv.setTag(null);
		}

		goodsNameTxv.setText(queryTextHighlight(highLightText, commodityModel.getLocaleName()));

		// The first spec sets the price and a cheaper later spec replaces it. For example, prices
		// 0, 3, 2 show 0. An empty spec list leaves the price as "". An amount that is not numeric
		// makes parseFloat throw.
		float lastMinPrice = 0;

		String price = "";
		for (int i = 0; i < commodityModel.getProductSpecRespVOList().size(); i++) {
			GoodsModel.ProductSpecRespDTOListBean productSpecRespVOListBean = commodityModel.getProductSpecRespVOList().get(i);
			float curPrize = Float.parseFloat(productSpecRespVOListBean.getSalePrice().getAmount());
			if (i == 0){
				price = "$" + StringUtil.convertmultiply(productSpecRespVOListBean.getSalePrice().getAmount(), "1");
				lastMinPrice = curPrize;
			}else if (curPrize < lastMinPrice) {
				lastMinPrice = curPrize;
				price = "$" + StringUtil.convertmultiply(productSpecRespVOListBean.getSalePrice().getAmount(), "1");
			}

		}



		baseViewHolder.setText(R.id.total_sales, getContext().getString(R.string.sold) + "："+commodityModel.getSold());
		baseViewHolder.setText(R.id.txt_commodity_price, StringUtil.convertAmountToHump(price, 10));

		// The button offers the opposite action: unpublish for an item on sale, publish for one
		// off sale.
		if (isOnSale) {
			baseViewHolder.setText(R.id.btn_on_off_sale, getContext().getResources().getString(R.string.unpublish));
		} else {
			baseViewHolder.setText(R.id.btn_on_off_sale, getContext().getResources().getString(R.string.publish));
		}

		// The off-sale badge image has a Chinese version for a "zh" user language and an English
		// one for every other language.
		boolean isZh = "zh".equals(LanguageUtils.getUserLanguage());
		if (!isOnSale) {
			baseViewHolder.setGone(R.id.iv_commodity_status, false);
			if (isZh) {
				baseViewHolder.setImageResource(R.id.iv_commodity_status, R.mipmap.ic_off_sale_zh);
			} else {
				baseViewHolder.setImageResource(R.id.iv_commodity_status, R.mipmap.ic_off_sale_en);
			}
		} else {
			baseViewHolder.setGone(R.id.iv_commodity_status, true);
		}

		// Before the mode switch, the on/off button is shown and the checkbox hidden; only SELECT
		// reverses this.
		baseViewHolder.setGone(R.id.btn_on_off_sale, false);
		baseViewHolder.setGone(R.id.igv_select, true);

		switch (mType) {
		case REVIEW:
			baseViewHolder.setGone(R.id.iv_commodity_status, true);
			baseViewHolder.setGone(R.id.total_sales, true);

			break;
		case SELECT:
			baseViewHolder.setGone(R.id.btn_on_off_sale, true);
			baseViewHolder.setGone(R.id.igv_select, false);
			baseViewHolder.setImageResource(R.id.igv_select,
					mSelectLits.contains(commodityModel.getId()) ? R.mipmap.ic_checked : R.mipmap.ic_un_select);
			// A new listener is set on every bind, so it always captures this row's current model
			// and holder.
			baseViewHolder.getView(R.id.igv_select).setOnClickListener(v -> {
				// With no RecyclerView attached, the tap is ignored.
				if (getRecyclerViewOrNull() == null)
					return;
				if (getRecyclerViewOrNull().isComputingLayout()) {
					// 此时RV还在计算，不能刷新Item，延后处理
					getRecyclerViewOrNull().postDelayed(() -> updateSelectList(commodityModel, baseViewHolder), 50);
				} else {
					updateSelectList(commodityModel, baseViewHolder);
				}
			});
			baseViewHolder.setGone(R.id.cl_commodity_operate, true);
			baseViewHolder.setGone(R.id.cl_sort, true);
			break;
		case SORT:
			baseViewHolder.setGone(R.id.cl_commodity_operate, true);
			baseViewHolder.setVisible(R.id.cl_sort, true);
			// setVisible leaves the view's space in place when hidden; the first row hides
			// move-to-top because it is already at the top.
			baseViewHolder.setVisible(R.id.iv_sort_top, position != 0);
			baseViewHolder.setGone(R.id.iv_commodity_status, true);
			break;
		default:
			baseViewHolder.setVisible(R.id.total_sales, true);
			baseViewHolder.setVisible(R.id.cl_commodity_sign, true);
			baseViewHolder.setVisible(R.id.cl_commodity_operate, true);

			baseViewHolder.setGone(R.id.cl_sort, true);
			break;
		}
	}

	/**
	 * Toggles membership of the product id. For example, with selection [a] a tap on a leaves []
	 * and reports 0, and a tap on b gives [a, b] and reports 2.
	 */
	private void updateSelectList(DineInGoodsModel commodityModel, BaseViewHolder baseViewHolder) {
		String id = commodityModel.getId();
		if (mSelectLits.contains(id)) {
			mSelectLits.remove(id);
		} else {
			mSelectLits.add(id);
		}

		// Only the tapped row is rebound, which redraws its checkbox from the updated list.
		notifyItemChanged(baseViewHolder.getAdapterPosition());
		OnItemChildClickListener onItemChildClickListener = getOnItemChildClickListener();
		View view = baseViewHolder.findView(R.id.igv_select);
		if (onItemChildClickListener != null && view != null) {
			// The selection size is passed where the listener expects a position, so that handler
			// must read it as a count.
			onItemChildClickListener.onItemChildClick(this, view, mSelectLits.size());
		}
	}
}
