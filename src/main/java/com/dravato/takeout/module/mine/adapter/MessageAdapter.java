/*
 * Renders server message rows. For each row it picks an icon from the business or message number,
 * formats the send time, shows or hides an unread dot, and translates the title and body through
 * LanguageChangeUtil. A message counts as read if the server reports it read or if its serial
 * number was recorded through readed(). Each readed() call redraws all rows.
 */
package com.dravato.takeout.module.mine.adapter;

import android.util.Log;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.Util.LanguageChangeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chaos.rpc.bean.MessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {


    public MessageAdapter(List<MessageBean> list) {
        super(R.layout.item_message, list);
    }

    private String mTimeToday = "";
    /**
     * Serial numbers marked as read in this session; every readed() call appends one, duplicates
     * included.
     */
    private List<String> listReaded = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The system check runs first, so MCO016 gets the system icon; any number other than
        // MCO016 or MCO015 falls back to the order icon.
        if ("System Message".equals(item.getBizNo()) || "MCO016".equals(item.getMessageNo())) {
            helper.setImageResource(R.id.message_image, R.drawable.message_system_icon);
        } else if ("MCO015".equals(item.getMessageNo())) {
            helper.setImageResource(R.id.message_image, R.drawable.message_export_icon);
        } else {
            helper.setImageResource(R.id.message_image, R.drawable.message_order_icon);
        }

        if ("".equals(mTimeToday)) {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            mTimeToday = format.format(new Date());
        }
        // getSendTime() must parse as a long, or Long.parseLong throws NumberFormatException.
        helper.setText(R.id.time, DateUtils.transferMessageTime(getContext(), Long.parseLong(item.getSendTime())));

        // A server status of "11" or a local readed() mark hides the unread dot; setGone(true)
        // also removes it from the layout.
        boolean isReaded = "11".equals(item.getReadStatus()) || listReaded.contains(item.getSendSerialNumber());
        Log.d("convert", "readed:" + isReaded);
        helper.setGone(R.id.message_read, isReaded);

        // A null or empty name shows the translated "server error" text as the title.
        if (item.getMessageName() == null || "".equals(item.getMessageName())) {
            helper.setText(R.id.message_title, LanguageChangeUtil.changeString("server error"));
        } else {
            helper.setText(R.id.message_title, LanguageChangeUtil.changeString(item.getMessageName()));
        }
        helper.setText(R.id.message, LanguageChangeUtil.changeString(item.getMessageContent()));

    }

    public void readed(String sendSerialNumber) {
        listReaded.add(sendSerialNumber);
        // Rebinds every row, because only the serial number is known here and not the row's
        // position.
        notifyDataSetChanged();
    }

}
