/*
 * Binds dine-in orders to item_home_dine_in_order rows, showing pick number, table, time, item
 * count, payable amount, an optional remark, the payment method and a set of action buttons chosen
 * by bizState. The constructor registers the cell and three buttons as child click views, so their
 * taps reach the adapter's child click listener rather than being handled here.
 */
package com.dravato.takeout.module.home.adapter;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.order.bean.DineInOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DineInOrderAdapter extends BaseQuickAdapter<DineInOrderBean, BaseViewHolder> {

    private static final String DATE_FORMAT = "dd/MM/yyy HH:mm";
    private final List<DineInOrderBean> mList;
    private final String mFakeOrderNo = "1";

    public DineInOrderAdapter(List<DineInOrderBean> mList) {
        super(R.layout.item_home_dine_in_order, mList);
        this.mList = mList;

        addChildClickViewIds(R.id.item_dine_in_home_cell , R.id.item_home_dine_in_order_detail , R.id.item_home_dine_in_order_accept , R.id.item_home_dine_in_finsh_order_detail);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, DineInOrderBean item) {

        helper.setText(R.id.item_home_dine_in_order_num , item.pickNo);
        helper.setText(R.id.item_home_dine_in_table_num , item.tableNo);
        helper.setText(R.id.item_home_dine_in_order_time ,item.orderTime);
        helper.setText(R.id.item_home_dine_in_order_item_count , item.commodityCount + " " + getContext().getResources().getString(R.string.dine_in_items));
        // A null payableAmount is shown as the conversion of "0"; otherwise the amount string goes
        // through StringUtil.convertToDouble before the "$" prefix is added.
        helper.setText(R.id.item_home_dine_in_order_item_total_price , "$" + StringUtil.convertToDouble(null == item.payableAmount ? "0" : item.payableAmount.getAmount()));

        // The remark row is hidden first because rows are recycled: without this step, a view that
        // showed a remark for an earlier order would keep showing it for an order that has none.
        helper.setGone(R.id.item_home_dine_in_order_userRemark_linearLayout, true);


        // A blank remark such as "  " counts as no remark, because the text is trimmed before the
        // length check.
        if(null!= item.userRemark && item.userRemark.trim().length() > 0){
            helper.setGone(R.id.item_home_dine_in_order_userRemark_linearLayout, false);
            helper.setText(R.id.item_home_dine_in_order_userRemark_text_view, item.userRemark);
        }


        //支付方式：11 为在线支付，其余按现金显示
        if (item.paymentMethod == 11) {
            helper.setText(R.id.item_home_dine_in_order_payment_method, R.string.online_payment);
        } else {
            helper.setText(R.id.item_home_dine_in_order_payment_method, R.string.cash);
        }


        // States 1 and 4 both show the new-order tools and hide the finished-order tools, and they
        // differ only in the labels of the accept and detail buttons; every other state shows the
        // finished-order tools instead.
        if (item.bizState == 1) {

            helper.setGone(R.id.item_home_dine_in_new_order_control_tools_layout, false);
            helper.setGone(R.id.item_home_dine_in_finsh_order_control_tools_layout, true);

            helper.setText(R.id.item_home_dine_in_order_accept, R.string.dine_in_order_accept);
            helper.setText(R.id.item_home_dine_in_order_detail, R.string.refuse);

        }else if (item.bizState == 4) {

            helper.setGone(R.id.item_home_dine_in_new_order_control_tools_layout, false);
            helper.setGone(R.id.item_home_dine_in_finsh_order_control_tools_layout, true);


            helper.setText(R.id.item_home_dine_in_order_accept, R.string.dine_in_order_list_to_be_paid_confirmation_of_payment);
            helper.setText(R.id.item_home_dine_in_order_detail, R.string.detail);

        } else {

            helper.setGone(R.id.item_home_dine_in_finsh_order_control_tools_layout, false);
            helper.setGone(R.id.item_home_dine_in_new_order_control_tools_layout, true);
        }

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
