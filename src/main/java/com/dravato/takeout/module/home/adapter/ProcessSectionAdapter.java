/*
 * Binds a short preview list of orders in a processing section and styles each row by bizState.
 * States "11" and "12" show an action button (operate on blue, apply on red) and the estimated
 * prepare time. State "14" shows the masked receiver phone and a button whose look depends on the
 * delivery type. Order numbers missing from the locally stored list of handled orders are drawn
 * bold, and refreshSelecteData reloads that list. getItemCount reads flag without a null check, so
 * setFlag must be called before the adapter is counted.
 */
package com.dravato.takeout.module.home.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.OrderUtil;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.home.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 通过不同的bizState来处理，设置text和image
 */
public class ProcessSectionAdapter extends BaseQuickAdapter<OrderBean.Order, BaseViewHolder> {

    /**
     * Loaded once at construction and reloaded only by refreshSelecteData; a rebind is needed
     * afterwards for bold states to change.
     */
    private List<String> mSawOrderList = OrderUtil.getUpdateOrders();//已经操作过的order
    private String flag;
    /**
     * Starts as the same list the base adapter binds. getItemCount takes its size from this field.
     */
    private List<OrderBean.Order> list;

    public ProcessSectionAdapter(List<OrderBean.Order> data) {
        super(R.layout.item_section_process, data);
        // Both the state button and the preped image report taps through the child-click listener.
        addChildClickViewIds(R.id.state_btn, R.id.preped_image);
        list = data;
    }

    /**
     * 刷新已操作订单数据
     */
    public void refreshSelecteData() {
        this.mSawOrderList = OrderUtil.getUpdateOrders();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.Order item) {
        helper.setText(R.id.order_num, "No." + item.getOrderNo());
        //根据订单号来设置是否设置字体加粗
        TextPaint textPaint = ((TextView) helper.getView(R.id.order_num)).getPaint();
        // Bold marks an unhandled order. A null or empty list makes every order bold; order "A1"
        // is drawn at normal weight only when the list contains "A1".
        if (null == mSawOrderList || mSawOrderList.isEmpty() || !mSawOrderList.contains(item.getOrderNo())) {
            textPaint.setFakeBoldText(true);
        } else {
            textPaint.setFakeBoldText(false);
        }
        // Delivery type "11" hides delivery_mode. ride_image appears only when the rider's arrival
        // time at the store is set.
        if("11".equals(item.getDeliverType())){
            helper.setGone(R.id.delivery_mode, true);
        }else{
            helper.setGone(R.id.delivery_mode, false);
        }
        if(TextUtils.isEmpty(item.getRiderArrivedStoreTime())){
            helper.setGone(R.id.ride_image,true);
        }else{
            helper.setGone(R.id.ride_image,false);
        }

        if ("11".equals(item.getBizState())) {
            helper.getView(R.id.state_btn).setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_blue));
            helper.setTextColor(R.id.state_btn, getContext().getResources().getColor(R.color.white));
            helper.setText(R.id.state_btn, getContext().getString(R.string.operate));
            helper.setImageResource(R.id.order_image, R.drawable.proce_time);
            // The estimate is turned into an integer by StringUtil, read as epoch milliseconds and
            // formatted as HH:mm in the device's default time zone.
            helper.setText(R.id.prepare_time,new DateTime()
                    .withMillis(StringUtil.stringToInt(item.getEstimatePrepareTime()).longValue()).toString("HH:mm"));
            helper.setGone(R.id.preped_image, false);
        } else if ("12".equals(item.getBizState())) {
            helper.getView(R.id.state_btn).setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_red));
            helper.setTextColor(R.id.state_btn, getContext().getResources().getColor(R.color.white));
            helper.setText(R.id.state_btn, getContext().getString(R.string.apply));
            helper.setImageResource(R.id.order_image, R.drawable.proce_time);
            helper.setText(R.id.prepare_time,new DateTime()
                    .withMillis(StringUtil.stringToInt(item.getEstimatePrepareTime()).longValue()).toString("HH:mm"));
            helper.setGone(R.id.preped_image, false);
        } else if ("14".equals(item.getBizState())) {
            // For state "14", delivery type "11" gets a white background with green text and the
            // detail label; any other delivery type keeps the blue operate button.
            if ("11".equals(item.getDeliverType())){
                helper.getView(R.id.state_btn).setBackground(getContext().getResources().
                        getDrawable(R.drawable.btn_bg_white_blue));
                helper.setTextColor(R.id.state_btn,getContext().getResources().getColor(R.color.green_mian));
                helper.setText(R.id.state_btn, getContext().getString(R.string.detail));
            } else {
                helper.getView(R.id.state_btn).setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_blue));
                helper.setTextColor(R.id.state_btn, getContext().getResources().getColor(R.color.white));
                helper.setText(R.id.state_btn, getContext().getString(R.string.operate));
            }
            helper.setImageResource(R.id.order_image, R.drawable.home_perpeo);
            helper.setText(R.id.prepare_time,changePhone(item.getReceiverPhone()));
            helper.setGone(R.id.preped_image, true);
        }
    }

    @Override
    public int getItemCount() {
        // Only these three flags cap the count. With five orders it returns 3, and with two it
        // returns 2. An empty list falls back to the base count so the base adapter can still show
        // its empty view if one is set.
        if (flag.equals("processing") || flag.equals("prepared") || flag.equals("apply")) {
            if (list.size() > 3) {
                return 3;//最多显示3个item
            }
            if (list.size() == 0) {
                return super.getItemCount();
            }
            return list.size();
        }
        return super.getItemCount();
    }


    /**
     * Keeps the last four characters behind a single asterisk. "0123456789" becomes "*6789", "123"
     * becomes "*123", and null gives an empty string.
     */
    private String changePhone(String phone){
        if(phone==null){
            return "";
        }
        return "*"+(phone.substring(Math.max(0,phone.length()-4),phone.length()));
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public List<OrderBean.Order> getList() {
        return list;
    }

    public void setList(List<OrderBean.Order> list) {
        this.list = list;
    }
}
