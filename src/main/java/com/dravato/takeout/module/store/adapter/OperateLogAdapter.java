/*
 * Shows one activity operation log entry per row: who acted, what was done, the recorded remark
 * and when.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.DateUtils;
import com.dravato.takeout.module.store.bean.ActivityDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OperateLogAdapter extends BaseQuickAdapter<ActivityDetailBean.LogBean, BaseViewHolder> {

    public OperateLogAdapter(List<ActivityDetailBean.LogBean> data) {
        super(R.layout.item_operate_log_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailBean.LogBean item) {
        helper.setText(R.id.tv_operator, item.getLoginName());
        helper.setText(R.id.tv_operate_content, item.getContent());
        helper.setText(R.id.tv_state, item.getRemark());
        // The creation timestamp is shown with the pattern day/month/year and 24-hour hours,
        // minutes and seconds.
        helper.setText(R.id.tv_operate_time, DateUtils.timeStamp2Date(item.getCreateTime(), "dd/MM/yyyy HH:mm:ss"));
    }

}
