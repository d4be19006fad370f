/*
 * Binds MessageListModel items to item_list_message rows, showing each item's time and message
 * text under a fixed title.
 */
package com.dravato.takeout.module.mine.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.module.mine.bean.MessageListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListModel, BaseViewHolder> {

    public MessageListAdapter(List<MessageListModel> data) {
        super(R.layout.item_list_message, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MessageListModel item) {
        // The title is a literal string, not a resource, so it is the same for every item and
        // every locale.
        helper.setText(R.id.message_title,"Order Message");
        helper.setText(R.id.time,item.getTime());
        helper.setText(R.id.message,item.getMessage());
    }

}
