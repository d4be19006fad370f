/*
 * Splits a flat list of management entries into pages of eight, with one RecyclerView item per
 * page. The view type marks the first page as start and the last page as end, and only the end
 * page has its own layout. Each holder fills the buttons in its page layout row by row and reports
 * a click with the entry's index in the full list through this adapter's own listener interface.
 */
package com.dravato.takeout.module.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravato.takeout.R;
import com.dravato.takeout.module.store.bean.ManageBean;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public class StoreManageAdapter extends RecyclerView.Adapter<StoreManageAdapter.MyViewHolder> {

    List<ManageBean> data;
    /**
     * Entries per page; the page count, view types, page slices and click indexes are all derived
     * from it.
     */
    int itemsPerPage = 8;


    public StoreManageAdapter(List<ManageBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Middle pages reuse the start layout.
        if (viewType == ViewType.PAGE_START.type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_page_start, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == ViewType.PAGE_END.type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_page_end, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_page_start, parent, false);
            return new MyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Page p covers indexes p*8 to p*8+7, clipped to the last entry: with 19 entries, page 2
        // gets subList(16, 19).
        int startIndex = position * itemsPerPage;
        int endIndex = Math.min(startIndex + itemsPerPage - 1, data.size() - 1);
        List<ManageBean> pageDataList = data.subList(startIndex, endIndex + 1);
        holder.bind(pageDataList, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The first page is always PAGE_START, even when it is also the last, so 5 entries give
        // one start page.
        int startIndex = position * itemsPerPage;
        int endIndex = Math.min(startIndex + itemsPerPage - 1, data.size() - 1);
        if (startIndex == 0) {
            return ViewType.PAGE_START.type;
        } else if (endIndex >= (data.size() - 1)) {
            return ViewType.PAGE_END.type;
        } else {
            return ViewType.PAGE_MIDDLE.type;
        }
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 16 entries make 2 pages, 17 make 3, and 0 make none.
        return data.size() % itemsPerPage == 0 ? data.size() / itemsPerPage : (data.size() / itemsPerPage + 1);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * Treats every child of the page layout as a LinearLayoutCompat row and maps cell j of row
         * i to i times that row's child count plus j. Invisible cells and cells without btn_item
         * are skipped but still use up an index, and cells past the page's data are left
         * unchanged.
         */
        public void bind(List<ManageBean> pageDataList, int position) {
            ConstraintLayout cl = itemView.findViewById(R.id.cl_item_manage_page);
            for (int i = 0; i < cl.getChildCount(); i++) {
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) cl.getChildAt(i);
                for (int j = 0; j < linearLayoutCompat.getChildCount(); j++) {
                    View linearLayoutCompatChild = linearLayoutCompat.getChildAt(j);
                    if (linearLayoutCompatChild.getVisibility() == View.INVISIBLE) {
                        continue;
                    }
                    MaterialButton btnItem = linearLayoutCompatChild.findViewById(R.id.btn_item);
                    if (btnItem == null) {
                        continue;
                    }

                    int index = i * linearLayoutCompat.getChildCount() + j;
                    if (index >= pageDataList.size()) {
                        continue;
                    }
                    ManageBean bean = pageDataList.get(index);
                    btnItem.setIconResource(bean.getBg());
                    btnItem.setText(bean.getName());

                    TextView tvPoint = linearLayoutCompatChild.findViewById(R.id.tv_ponit);

                    // The badge is hidden when the count is zero, and always for the first cell of
                    // each page.
                    if (bean.getNewCount() == 0||index==0) {
                        tvPoint.setVisibility(View.GONE);
                    }else {
                        tvPoint.setVisibility(View.VISIBLE);
                    }

                    // Counts above 99 show "99+", so 150 shows "99+" and 42 shows "42".
                    int newCount = bean.getNewCount();
                    String value = newCount + "";
                    if (newCount>99){
                        value = "99+";
                    }
                    tvPoint.setText(value);
                    // The reported index is converted back to the full list: cell 3 on page 1
                    // gives 3 + 8 = 11.
                    btnItem.setOnClickListener(v -> {
                        if (onItemChildClickListener != null) {
                            onItemChildClickListener.onItemChildClick(StoreManageAdapter.this, v, index + (position * itemsPerPage));
                        }
                    });
                }
            }
        }
    }

    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Receives this adapter, the clicked button and the entry's index in the full list.
     */
    public interface OnItemChildClickListener {

        void onItemChildClick(RecyclerView.Adapter adapter, View view, int position);
    }


    /**
     * Integer view types returned by getItemViewType; PAGE_MIDDLE gets the start layout in
     * onCreateViewHolder.
     */
    public enum ViewType {

        PAGE_START(1),
        PAGE_MIDDLE(2),
        PAGE_END(3);
        public int type;

        ViewType(int i) {
            type = i;
        }
    }
}
