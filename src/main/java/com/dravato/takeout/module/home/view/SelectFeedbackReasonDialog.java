/*
 * Popup built on BasePopupWindow that lists feedback reasons and reports the index the user taps
 * to an OnFeedbackReasonSelectListener. The constructor inflates the layout, attaches a
 * FeedbackReasonAdapter over the given list, and sets the close icon and the R.id.view area to
 * dismiss. Choosing a row dismisses the popup first and then passes only the position, so the
 * caller maps it back to its own reasons list.
 */
package com.dravato.takeout.module.home.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.order.bean.FeedbackReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectFeedbackReasonDialog extends BasePopupWindow {


    public SelectFeedbackReasonDialog(Context context, List<FeedbackReasonBean> reasons,
                                      OnFeedbackReasonSelectListener listener) {
        super(context);
        setContentView(R.layout.dialog_select_feedback_reason);
        setBackgroundColor(Color.TRANSPARENT);
        View contentView = getContentView();
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        FeedbackReasonAdapter adapter = new FeedbackReasonAdapter(R.layout.item_feedback_reason_layout,
                reasons);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                dismiss();
                // The listener may be null; a tap then only closes the popup.
                if (listener != null) {
                    listener.onFeedbackReasonSelect(position);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Row adapter whose rows each show the text StringUtil.languageString returns for the reason's
     * getReason, getReasonZh and getReasonKm values.
     */
    private static class FeedbackReasonAdapter extends BaseQuickAdapter<FeedbackReasonBean, BaseViewHolder> {

        public FeedbackReasonAdapter(int layoutResId, List<FeedbackReasonBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, FeedbackReasonBean feedbackReason) {
            baseViewHolder.setText(R.id.tv_feedback_reason,
                    StringUtil.languageString(feedbackReason.getReason(),feedbackReason.getReasonZh(),feedbackReason.getReasonKm()));
        }
    }

    /**
     * Receives the adapter position of the tapped row; no header is added, so it equals the index
     * in the list given to the constructor.
     */
    public interface OnFeedbackReasonSelectListener{
        void onFeedbackReasonSelect(int position);
    }

}
