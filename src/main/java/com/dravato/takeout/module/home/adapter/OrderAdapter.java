/*
 * Binds takeout orders to item_order rows through OrderStatusCommonView, passing countDownMap and
 * timeStampMap to that view on every bind. Each bind first cancels any timers kept under the hash
 * codes of the row's accept button and two meal-time views, then refreshes the row and applies the
 * shared expand flag; a row tap opens OrderDetailActivity. notifyDataSetChangedForNew keeps a
 * placeholder order numbered "1" at the end of the list before redrawing, and cancelAllTimer stops
 * every timer in the map.
 */
package com.dravato.takeout.module.home.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.dravato.takeout.R;
import com.dravato.takeout.module.common.OrderStatusCommonView;
import com.dravato.takeout.module.home.activity.OrderDetailActivity;
import com.dravato.takeout.module.order.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public enum TYPE {
        COMMONS,
        PROCESS,
        PREPARED,
        REFUND,
    }

    private final List<OrderBean> mList;
    private final String mFakeOrderNo = "1";
    public static final String DATE_FORMAT = "dd/MM/yyy HH:mm";
    /**
     * Timers are keyed by the hashCode of the view they belong to, so a recycled row finds the
     * timer left over from its previous item.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    public HashMap<String, Long> timeStampMap = new HashMap<>();
    private TYPE mType = OrderAdapter.TYPE.COMMONS;
    private boolean isExpandOrder = false;

    public OrderAdapter(List<OrderBean> mList) {
        super(R.layout.item_order, mList);
        this.mList = mList;
        // Accept and reject taps go to the adapter's child click listener, not to handlers here.
        addChildClickViewIds(R.id.btn_accept, R.id.btn_reject);
    }

    public OrderAdapter(List<OrderBean> mList, TYPE type) {
        super(R.layout.item_order, mList);
        this.mList = mList;
        this.mType = type;
        addChildClickViewIds(R.id.btn_accept, R.id.btn_reject);
    }



    /**
     * pos must be a valid index; the result is true when the order's meal state equals
     * OrderBean.UNPREPARED.
     */
    public boolean isBookingOrder(int pos) {
        return getItem(pos).getPrepareMealState() == OrderBean.UNPREPARED;
    }

    public void setExpandOrder(boolean isExpandOrder) {
        this.isExpandOrder = isExpandOrder;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, final OrderBean item) {
        try {
            // Cancelling before refreshViewWithItem stops a countdown started for an earlier item
            // from running on behalf of this recycled row; any exception from the lookup is
            // printed and binding continues.
            CountDownTimer acceptTimer = countDownMap.get(holder.getView(R.id.btn_accept).hashCode());
            if (null != acceptTimer) {
                acceptTimer.cancel();
            }

            CountDownTimer mealTimeTimer = countDownMap.get(holder.getView(R.id.tv_meal_time).hashCode());
            if (null != mealTimeTimer) {
                mealTimeTimer.cancel();
            }

            CountDownTimer mealOutTimeTimer = countDownMap.get(holder.getView(R.id.tv_meal_out_time).hashCode());
            if (null != mealOutTimeTimer) {
                mealOutTimeTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        OrderStatusCommonView orderStatusCommonView = holder.getView(R.id.common_view);
        orderStatusCommonView.refreshViewWithItem(item, countDownMap, timeStampMap);
        orderStatusCommonView.setOrderExpand(isExpandOrder);

        holder.itemView.setOnClickListener(v -> {
            OrderDetailActivity.startActivity(getContext(), item);
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void notifyDataSetChangedForNew() {
        makeFakeOrderBean();
        notifyDataSetChanged();
    }

    /**
     * Removes every order numbered "1", then appends one new-type order with that number. For
     * example, with two such entries before the call, both are removed and one is appended, unless
     * contains reports an equal entry already in the list.
     */
    private void makeFakeOrderBean() {
        Iterator<OrderBean> iterator = mList.iterator();
        while (iterator.hasNext()) {
            OrderBean item = iterator.next();
            if (mFakeOrderNo.equals(item.getOrderNo())) {
                iterator.remove();
            }
        }
        OrderBean fakeOrderBean = new OrderBean();
        fakeOrderBean.setOrderNo(mFakeOrderNo);
        fakeOrderBean.setOrderType(OrderBean.ORDERTYPE_NEW);
        if (!mList.contains(fakeOrderBean)) {
            mList.add(fakeOrderBean);
        }
    }

    /**
     * Timers are cancelled but left in the map, so later binds may call cancel on them again.
     */
    public void cancelAllTimer() {
        if (countDownMap.size() == 0) {
            return;
        }
        for (int i = 0; i < countDownMap.size(); i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer timer = countDownMap.get(key);
            if (null != timer)
                timer.cancel();
        }
    }
}
