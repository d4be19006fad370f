/*
 * Binds phone directory rows, each of which is either a section title or a contact, and switches
 * the title, divider lines, icon, person, phone and link icon views for each kind. A contact shows
 * "person: phone" when isShowPhone is set, and the person name alone otherwise.
 */
package com.dravato.takeout.module.home.adapter;

import android.text.TextUtils;

import com.dravato.takeout.R;
import com.dravato.takeout.module.home.bean.PhoneBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Rows are either section titles or contacts. isContactRow is true when getTitile() is null,
 * that is, for contact rows.
 */
public class PhoneAdapter extends BaseQuickAdapter<PhoneBean, BaseViewHolder> {
    public PhoneAdapter(List<PhoneBean> data) {
        super(R.layout.item_phone, data);
        // Taps on cl_all reach the caller through the adapter's child-click listener.
        addChildClickViewIds(R.id.cl_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBean item) {
        boolean isContactRow = item.getTitile() == null;
        helper.setGone(R.id.txt_title, isContactRow);
        helper.setGone(R.id.igv_line, isContactRow);
        helper.setGone(R.id.igv_line_bottom, !isContactRow);
        // The icon shows only on contact rows without a URL. A row with a URL shows iv_telegram in
        // its place, as the next line but one decides.
        helper.setGone(R.id.igv_icon, !isContactRow||!TextUtils.isEmpty(item.getUrl()));
        helper.setGone(R.id.txt_person, !isContactRow);
        helper.setGone(R.id.txt_phone, !item.isShowPhone());
        helper.setGone(R.id.iv_telegram, TextUtils.isEmpty(item.getUrl()));

        if (isContactRow) {
            if (item.isShowPhone()) {
                helper.setText(R.id.txt_person, item.getPerson() + ": ");
                helper.setText(R.id.txt_phone, item.getPhone());
            } else {
                helper.setText(R.id.txt_person, item.getPerson());
            }
        } else {
            helper.setText(R.id.txt_title, item.getTitile());
        }
    }
}
