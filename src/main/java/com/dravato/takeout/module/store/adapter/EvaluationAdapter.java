/*
 * Binds each customer review row: avatar and masked or anonymous name, review text or a default
 * praise line, the store's first reply, dates, product and delivery star rows, and a five-column
 * photo grid. All work happens in convert, which reads only the EvaluationBean and the adapter
 * context, so each row is rebuilt from its bean on every bind. Tapping a photo opens
 * PhotoDetailActivity with that image's URL.
 */
package com.dravato.takeout.module.store.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.module.home.activity.PhotoDetailActivity;
import com.dravato.takeout.module.home.view.ExpandableTextView;
import com.dravato.takeout.module.store.bean.EvaluationBean;
import com.dravato.takeout.module.store.view.EvaluationDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<EvaluationBean, BaseViewHolder> {

    public EvaluationAdapter(List<EvaluationBean> data) {
        super(R.layout.item_evaluation, data);
        // Registering the reply button as a child click view sends its taps to the adapter's
        // child-click listener instead of the item click listener.
        addChildClickViewIds(R.id.txt_reply);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, EvaluationBean item) {
        ImageView imageView = helper.getView(R.id.user_image);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.user_eva);
        options.circleCrop();

        // An anonymous value of "10" replaces the avatar with the bundled default image. Any other
        // value, including null, loads the head URL, with the same default image as the error
        // fallback and a circle crop.
        if ("10".equals(item.getAnonymous())) {
            Glide.with(getContext()).load(R.mipmap.user_eva).apply(options).into(imageView);
        } else {
            Glide.with(getContext()).load(item.getHead()).apply(options).into(imageView);
        }

        boolean contentIsEmpty = item.getContent() == null || item.getContent().isEmpty();


        ExpandableTextView tv = helper.getView(R.id.expand_text_view);
        tv.setVisibility(View.VISIBLE);
        if (!contentIsEmpty) {
            tv.setText(item.getContent());
        } else {
            List<String> imageUrls = item.getImageUrls();
            String score = item.getScore();//5星评分
            String deliveryScore = item.getDeliveryScore();//5星评分
            // Default praise appears only when the review has no text, no images, a product score
            // of exactly "5" and a delivery score of "5" or "0". These are string matches, so
            // "5.0" does not qualify. Any other empty review hides the text view entirely.
            if (((imageUrls == null || imageUrls.isEmpty()) && ("5".equals(score) && ("5".equals(deliveryScore) || "0".equals(deliveryScore))))) {
                //用户没有评论则默认给一个好评
                tv.setText(getContext().getString(R.string.user_not_eva_system_default_praise));
            } else {
                tv.setVisibility(View.GONE);
            }
        }


        //////////////////////////////////////////////////////
        //////////////显示 / 隐藏 店铺回复
        //////////////////////////////////////////////////////
        boolean hideReply = item.getReplys() == null || item.getReplys().isEmpty() || item.getReplys().size() == 0 ||
                item.getReplys().get(0) == null;

        //图片
        List<String> imageUrls = item.getImageUrls();
        boolean imagesAreEmpty = imageUrls == null || imageUrls.isEmpty();

        // The reply button and the reply block are mutually exclusive: with a non-null first reply
        // the button is hidden and the block shown, and without one only the button shows.
        helper.setGone(R.id.txt_reply, !hideReply);
        helper.setGone(R.id.cl_reply, hideReply);

        if (item.getReplys() != null &&
                !item.getReplys().isEmpty() &&
                item.getReplys().get(0) != null &&
                item.getReplys().get(0).getContent() != null) {
            helper.setText(R.id.txt_reply_content, item.getReplys().get(0).getContent());
        }
        // An empty reply time is shown as an empty string instead of being formatted.
        helper.setText(R.id.tv_store_reply_time, TextUtils.isEmpty(item.getReplyTime()) ? "" : DateUtils.time2UniteDate(item.getReplyTime()));
        helper.setText(R.id.tv_user_eva_time, DateUtils.time2UniteDate(item.getCreateTime()));


        //获取商品评分状态
        Double score = 0.0;
        if (!TextUtils.isEmpty(item.getScore())) {
            score = Double.valueOf(item.getScore());
        }
        ViewGroup ll_stars_count = helper.findView(R.id.ll_stars_count);
        if (ll_stars_count != null) {
            int childCount = ll_stars_count.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView starView = (ImageView) ll_stars_count.getChildAt(i);
                // A star is lit while its index is below the score. A score of "3" lights three
                // stars, "3.5" lights four because indexes 0 to 3 are all below 3.5, and an empty
                // score stays 0.0 and lights none.
                if (i < score) {
                    starView.setImageResource(R.mipmap.stars_open_64);
                } else {
                    starView.setImageResource(R.mipmap.stars_close_64);
                }
            }
        }


        Double sendScore = 0.0;
        if (!TextUtils.isEmpty(item.getDeliveryScore())) {
            sendScore = Double.valueOf(item.getDeliveryScore());
        }

        // A delivery score of zero, or an empty one, hides both the delivery title and its star
        // row. Otherwise those stars follow the same index-below-score rule.
        boolean hideDelivery = sendScore == 0.0;
        helper.setGone(R.id.tv_delivery_service_title, hideDelivery);
        helper.setGone(R.id.ll_delivery_stars_count, hideDelivery);

        ViewGroup ll_stars_count_send = helper.findView(R.id.ll_delivery_stars_count);
        if (ll_stars_count_send != null) {
            int childCount = ll_stars_count_send.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView starView = (ImageView) ll_stars_count_send.getChildAt(i);
                if (i < sendScore) {
                    starView.setImageResource(R.mipmap.stars_open_64);
                } else {
                    starView.setImageResource(R.mipmap.stars_close_64);
                }
            }
        }

        if ("10".equals(item.getAnonymous())) {
            helper.setText(R.id.user_name, getContext().getString(R.string.anonymous_user));
        } else {
            String nickName = item.getNickName();
            // Names longer than two characters keep only the first and last character, so "abcde"
            // becomes "a***e". Names of one or two characters are shown unchanged.
            if (nickName.length() > 2) {
                char[] value = nickName.toCharArray();
                nickName = value[0] + "***" + value[value.length - 1];
            }
            helper.setText(R.id.user_name, nickName);
        }

        helper.setGone(R.id.ry_photo, imagesAreEmpty);
        if (imageUrls != null && !imageUrls.isEmpty()) {
            RecyclerView ry = helper.getView(R.id.ry_photo);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
            ry.setLayoutManager(mLayoutManager);
            // The same RecyclerView can be bound again, so the spacing decoration is added only
            // once. Each bind still sets a fresh five-column layout manager and a new
            // EvaluationPhotoAdapter over this review's URLs.
            if (ry.getItemDecorationCount() == 0) {
                ry.addItemDecoration(new EvaluationDecoration(getContext()));
            }
            EvaluationPhotoAdapter adapter = new EvaluationPhotoAdapter(imageUrls);
            ry.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The position indexes the imageUrls list captured in this bind, which is the
                    // same list the photo adapter shows.
                    PhotoDetailActivity.startActivity(getContext(), imageUrls.get(position));
                }
            });

        }
    }
}
