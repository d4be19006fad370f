/*
 * Binds order line items into the item_goods row and picks one of two paths for each item. A
 * commodity type of "10" renders as a giveaway: a tag-style prefix and a quantity, with no price.
 * Any other type shows the quantity and the line total, plus a struck-through original total when
 * a discount applies. Both paths load the first picture through Glide with rounded corners, fall
 * back to a local placeholder on failure, and fill the service labels, property labels and
 * specification name. A non-empty barcode becomes a clickable span from getBarcodeSpan; tapping it
 * builds a barcode bitmap off the UI thread and shows it in a dialog.
 */
package com.dravato.takeout.module.home.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.CodeUtils;
import com.dravato.takeout.Util.DialogUtil;
import com.dravato.takeout.Util.GlideRoundTransform;
import com.dravato.takeout.Util.RoundBackgroundColorSpan;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.Util.ThreadUtil;
import com.dravato.takeout.module.order.bean.CommodityBean;
import com.dravato.takeout.widget.LablesView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<CommodityBean, BaseViewHolder> {
    /**
     * Only the value 2 changes rendering: it sets the quantity and money texts to the grey text
     * color in the priced path. Any other value leaves their current colors as they are.
     */
    private int mType=1;//为2时数量和金额使用灰色字体

    public OrderGoodsAdapter(List<CommodityBean> data) {
        super(R.layout.item_goods, data);
    }

    /**
     * Rebinds every row so the new color rule shows at once, not only on rows bound later.
     */
    public void setType(int type){
        this.mType=type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityBean item) {
        // The type is compared with equals on a non-null value, so a null type takes the priced
        // branch below.
        if (null != item.getCommodityType()
                &&item.getCommodityType().equals("10")) { // 10 赠品
            // Default image used when the item has no picture list or an empty one; otherwise the
            // first entry in the list is loaded.
            String url = "https://files.example/files/app/M00/01/26/Cg76NWAFsHmANWehAAAdeZWCeSY224.png";
            ImageView picture = helper.getView(R.id.goodPicture);
            List<String> commodityPictureIds = item.getCommodityPictureIds();
            if (commodityPictureIds != null &&
                    commodityPictureIds.size() > 0) {
                url = commodityPictureIds.get(0);
            }

            // DATA keeps only the fetched source bytes in the disk cache, so the rounded transform
            // is applied again on each load. The same options object is reused for the placeholder
            // so it gets the same corners.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new GlideRoundTransform(getContext(), 4));
            Glide.with(getContext()).asBitmap().load(url)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Glide does not allow a new load into the same target from inside a
                            // request callback, so the placeholder load is posted to the view's
                            // queue and runs after this callback returns. Returning false lets
                            // Glide carry on with its normal failure handling.
                            picture.postDelayed(() -> {
                                try {
                                    Glide.with(getContext())
                                            .load(R.mipmap.ic_wownow_holder)
                                            .apply(options).into(picture);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }, 0);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).apply(options)
                    .into(picture);

            // The name text is "<giveaway> <name>", so the giveaway word fills indices 0 to
            // giveaway.length(), which is exactly the range the rounded background span covers
            // below. For example, "Gift" and "Tea" give "Gift Tea", with the span on 0 to 4.
            String giveaway = getContext().getResources().getString(R.string.giveaway);
            int backgroundColor = getContext().getResources().getColor(R.color.salmon);
            int textColor = getContext().getResources().getColor(R.color.white);
            StringBuilder str = new StringBuilder(String
                    .format("%s %s",giveaway, item.getCommodityName()));
            LablesView serviceView = helper.getView(R.id.labelsService);
            List<String> labels = item.getServiceLabel();
            // A null or empty list hides the view.
            if(labels != null && labels.size() > 0)
                serviceView.setLabels(labels);
            // Labels are replaced only when the list is non-empty. In any other case the view is
            // hidden here, so labels left over from a recycled row never show.
            helper.setGone(R.id.labelsService, labels == null || labels.isEmpty());
            String specName = item.getSpecificationName();//规格名称
            String barCode = item.getBarCode();
            // tvSpec is shown with the spec name, or hidden when there is none.
            if (!TextUtils.isEmpty(specName)) {
                helper.setText(R.id.tvSpec, specName);
                helper.setGone(R.id.tvSpec, false);
            } else {
                helper.setGone(R.id.tvSpec, true);
            }
            // In this path the barcode is appended in square brackets after the name. For example,
            // "Gift Tea" with barcode "123" becomes "Gift Tea[123]", and indexOf later finds the
            // digits there to place the clickable span.
            if (!TextUtils.isEmpty(barCode)) {
                str.append("[").append(barCode).append("]");
            }

            //属性
            if (null != item.getPropertyList()) {
                // When the property list is null this block is skipped and the property view keeps
                // whatever labels it already holds.
                ArrayList<String> propertyNames = new ArrayList<>();
                // Each property adds its selection name in list order.
                for (int i = 0; i < item.getPropertyList().size(); i++) {
                    propertyNames.add(item.getPropertyList().get(i).getPropertySelectionName());
                }
                LablesView propertyView = helper.getView(R.id.labelsProperty);
                propertyView.setLabels(propertyNames);
            }

            // A giveaway shows only a quantity. Money is blanked and the discount line is hidden
            // so that amounts bound earlier on a recycled priced row do not stay visible.
            helper.setText(R.id.quantity, "x" + item.getQuantity());
            helper.setText(R.id.money, "");
            helper.setGone(R.id.money_discount, true);

            SpannableString ss = new SpannableString(str);
            //设置赠送背景文字
            ss.setSpan(new RoundBackgroundColorSpan(backgroundColor,textColor,10),0, giveaway.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置商品条形码点击事件
            if(!TextUtils.isEmpty(barCode)){
                // The span covers the first occurrence of the barcode text. In "Gift Tea[123]"
                // that is indices 9 to 12, inside the brackets.
                ss.setSpan(getBarcodeSpan(barCode),str.indexOf(barCode),str.indexOf(barCode)+barCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppCompatTextView tvName=helper.findView(R.id.name);
                // LinkMovementMethod passes taps on the text to the ClickableSpan's onClick;
                // without it the span would be drawn but would not respond.
                tvName.setMovementMethod(LinkMovementMethod.getInstance());
                tvName.setText(ss);
            }else{
                // Without a barcode only the background span is needed, so the plain holder setter
                // is enough.
                helper.setText(R.id.name, ss);
            }
        } else {
            String url = "https://files.example/files/app/M00/01/26/Cg76NWAFsHmANWehAAAdeZWCeSY224.png";
            ImageView picture = helper.getView(R.id.goodPicture);
            List<String> commodityPictureIds = item.getCommodityPictureIds();
            if (commodityPictureIds != null
                    && commodityPictureIds.size() > 0) {
                url = commodityPictureIds.get(0);
            }

            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new GlideRoundTransform(getContext(), 4));
            Glide.with(getContext()).asBitmap().load(url)
                    .addListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            picture.postDelayed(() -> {
                                try {
                                    Glide.with(getContext())
                                            .load(R.mipmap.ic_wownow_holder)
                                            .apply(options).into(picture);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }, 0);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).apply(options)
                    .into(picture);

            // The grey color is set only when mType is 2; any other value keeps the color the view
            // already has.
            if(mType==2){
                helper.setTextColor(R.id.quantity,getContext().getResources().getColor(R.color.text_color_666));
            }
            helper.setText(R.id.quantity, "x" + item.getQuantity());
            if(mType==2){
                helper.setTextColor(R.id.money,getContext().getResources().getColor(R.color.text_color_666));
            }

            // The line total is the unit amount times the quantity: amount "2.50" with quantity
            // "3" gives 7.5. With no original price the total is 0, and the money text is not set
            // here.
            double allMoney = item.getOriginalPrice() != null ? Double.parseDouble(item.getOriginalPrice().getAmount()) * Integer.parseInt(item.getQuantity()) : 0;
            if(item.getOriginalPrice()!=null) {
                helper.setText(R.id.money, "$" + StringUtil.convertmultiply(allMoney + "","1"));
            }

            // Exact double comparison decides whether a discount applies. A total of 7.5 against
            // an after-discount amount of "7.50" parses to the same value and counts as equal, so
            // the discount line stays hidden.
            boolean isEqual=allMoney==Double.parseDouble(item.getAfterDiscountTotalPrice().getAmount())?true:false;
            TextView moneyDis = helper.findView(R.id.money_discount);
            if(!isEqual){
                // 有折扣时划线显示原价，并显示折后总价
                if(item.getOriginalPrice()!=null && Double.parseDouble(item.getOriginalPrice().getAmount())!=0) {
                    moneyDis.setText(String.format("$%s",StringUtil.convertmultiply(allMoney + "","1")));
                    // OR-ing the strike-through flag in keeps the view's other paint flags
                    // unchanged.
                    moneyDis.setPaintFlags(moneyDis.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setGone(R.id.money_discount,false);
                }else{
                    // A missing or zero original price hides the struck-through line, but money
                    // still switches to the discounted total just below.
                    helper.setGone(R.id.money_discount,true);
                }
                // In the discounted case the money text set above is overwritten with the
                // after-discount total.
                helper.setText(R.id.money,"$"+ StringUtil
                        .convertmultiply(Double.parseDouble(item.getAfterDiscountTotalPrice().getAmount())+"","1"));
            } else {
                helper.setGone(R.id.money_discount,true);
            }

            LablesView serviceView = helper.getView(R.id.labelsService);
            List<String> labels = item.getServiceLabel();
            if(labels != null && labels.size() > 0)
                serviceView.setLabels(labels);
            helper.setGone(R.id.labelsService, labels == null || labels.isEmpty());

            //属性
            if(null != item.getPropertyList()) {
                ArrayList<String> propertyNames = new ArrayList<>();
                for(int i = 0; i < item.getPropertyList().size(); i++) {
                    propertyNames.add(item.getPropertyList().get(i).getPropertySelectionName());
                }
                LablesView propertyView = helper.getView(R.id.labelsProperty);
                propertyView.setLabels(propertyNames);
            }

            String specName = item.getSpecificationName();//规格名称
            if (!TextUtils.isEmpty(specName)) {
                helper.setText(R.id.tvSpec, specName);
                helper.setGone(R.id.tvSpec, false);
            } else {
                helper.setGone(R.id.tvSpec, true);
            }

            if(!TextUtils.isEmpty(item.getBarCode())){
                // Here the barcode follows the name with no separator. For example, "Tea" and
                // "123" give "Tea123", and the span covers indices 3 to 6.
                String name = String.format("%s%s"
                        ,item.getCommodityName(),item.getBarCode());
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                ClickableSpan clickableSpan = getBarcodeSpan(item.getBarCode());
                //设置商品条形码点击事件
                builder.setSpan(clickableSpan,name.indexOf(item.getBarCode())
                        ,name.indexOf(item.getBarCode())+item.getBarCode().length()
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppCompatTextView tvName=helper.findView(R.id.name);
                tvName.setMovementMethod(LinkMovementMethod.getInstance());
                // The movement method set just before keeps the span inside the builder tappable
                // after it is passed through the holder's setter.
                helper.setText(R.id.name, builder);
            }else {
                helper.setText(R.id.name, String.format("%s",item.getCommodityName()));
            }
        }
    }

    /**
     * Builds a new span for each call that captures barCode. The span draws the text in the main
     * blue color with an underline.
     */
    public ClickableSpan getBarcodeSpan(String barCode){
        return new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.blue_main));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Building the 600 by 200 barcode bitmap runs on a CPU thread pool so the tap does
                // not block the UI. Only showing the dialog moves back to the UI thread, because
                // view work must run there.
                ThreadUtil.startCPUThreadPoolExecutor(() -> {
                    Bitmap bitmap = CodeUtils.createBarCode(barCode, 600, 200, true);
                    ThreadUtil.runOnUiThread(() ->
                            DialogUtil.showBitmapDialog(getContext(), bitmap,
                                    getContext().getResources().getString(R.string.close)));

                });
            }
        };
    }
}
