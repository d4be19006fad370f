/*
 * Renders one row per message type from the mine module's MessageBean, the type that
 * listGroupByMessageType returns. The type code chooses the icon and a localized title from
 * resources. A dot is shown while the unread count is non-zero. The translated content and
 * formatted send time fill the rest of the row.
 */
package com.dravato.takeout.module.mine.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.LanguageChangeUtil;
import com.dravato.takeout.module.mine.bean.MessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MineMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MineMessageAdapter(List<MessageBean> list) {
        super(R.layout.item_mine_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
//        WOW_10系统 WOW_20订单 OTHER其它
        if ("WOW_10".equals(item.getMessageType())) {
            // Only WOW_10, WOW_20 and OTHER match a branch; any other code leaves the icon and
            // title as they were.
            helper.setImageResource(R.id.icon_msg, R.mipmap.ic_message_system);
            helper.setText(R.id.tv_msg_title, getContext().getResources().getString(R.string.system_message));
        } else if ("WOW_20".equals(item.getMessageType())) {
            helper.setImageResource(R.id.icon_msg, R.mipmap.ic_message_order);
            helper.setText(R.id.tv_msg_title, getContext().getResources().getString(R.string.order_message));
        } else if ("OTHER".equals(item.getMessageType())) {
            helper.setImageResource(R.id.icon_msg, R.mipmap.ic_message_other);
            helper.setText(R.id.tv_msg_title, getContext().getResources().getString(R.string.other_message));
        }
        // The new-message dot is removed from the layout when the unread count is zero, and shown
        // for any other value.
        helper.setGone(R.id.v_new_msg, item.getUnReadNumber() == 0);
        helper.setText(R.id.tv_msg, LanguageChangeUtil.changeString(item.getMessageContent()));
        // getSendTime() must parse as a long, or Long.parseLong throws NumberFormatException.
        helper.setText(R.id.tv_time, DateUtils.transferMessageTime(getContext(), Long.parseLong(item.getSendTime())));

    }


}
