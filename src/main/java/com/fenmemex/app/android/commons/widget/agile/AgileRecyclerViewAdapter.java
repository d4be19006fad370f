/*
 * Keeps an internal list of items and leaves layout choice and binding to subclasses. At
 * construction the subclass's view-type descriptors become a sparse lookup keyed by type.
 * getItemViewType asks the subclass for each position's type, onCreateViewHolder inflates that
 * type's layout and passes the view to onViewCreated, and onBindViewHolder hands the item at that
 * position to onBindView. The data methods change the list and, only when their flag is true, send
 * the matching fine-grained or whole-set notification; otherwise the RecyclerView is not told of
 * the change.
 */
package com.fenmemex.app.android.commons.widget.agile;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AgileRecyclerViewAdapter<T> extends RecyclerView.Adapter<AgileRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "BaseRecyclerViewAdapter";
    private final LayoutInflater mLayoutInflater;
    /**
     * Descriptors keyed by the int that getViewType returns; filled once in the constructor and
     * only read afterwards.
     */
    private final SparseArray<AgileViewType> mAgileViewTypeArray;
    private final List<T> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public AgileRecyclerViewAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mList           = new ArrayList<>();
        // getViewTypeArray runs inside this constructor, before any subclass field initializers,
        // so its result must not depend on subclass fields.
        mAgileViewTypeArray = AgileViewType.convertAgileViewTypeArray(getViewTypeArray(), true);
    }

    @Override
    public final int getItemCount() {
        return mList.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // A type from getViewType that getViewTypeArray did not declare fails fast here instead of
        // inflating nothing.
        AgileViewType agileViewType = mAgileViewTypeArray.get(viewType);
        if (agileViewType == null) {
            throw new RuntimeException("Can not find view type: " + viewType);
        }
        View convertView = mLayoutInflater.inflate(agileViewType.layoutResId, parent, false);
        onViewCreated(convertView, viewType);
        return new ViewHolder(convertView, viewType);
    }

    @Override
    public final void onBindViewHolder(final ViewHolder holder, final int position) {
        onBindView(position, holder.convertView, holder.viewType, mList.get(position));
        if (mOnItemClickLitener != null) {
            // A new listener is set on every bind, so it refers to the current holder and reads
            // positions at click time rather than using the bound position.
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int layoutPosition  = holder.getLayoutPosition();
                    final int adapterPosition = holder.getAdapterPosition();
                    // During pending adapter updates the two positions can differ or be
                    // NO_POSITION; such clicks are logged and dropped rather than reported with a
                    // stale index.
                    if (adapterPosition != RecyclerView.NO_POSITION && layoutPosition != RecyclerView.NO_POSITION && adapterPosition == layoutPosition) {
                        Log.d(TAG, "RecyclerView onClick: " + layoutPosition + ", " + adapterPosition);
                        // Checked again because the listener can be set to null after this view
                        // was bound.
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
                        }
                    } else {
                        Log.e(TAG, "RecyclerView onClick: " + layoutPosition + ", " + adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        mOnItemClickLitener = onItemClickListener;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public boolean containsData(T data) {
        return mList.contains(data);
    }

    public T getData(int position) {
        return mList.get(position);
    }

    /**
     * Returns the live backing list, so changing it directly sends no notification.
     */
    public List<T> getDataList() {
        return mList;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    public void setDataSet(List<T> dataList, boolean isNotifyDataSetChanged) {
        mList.clear();
        mList.addAll(dataList);
        if (isNotifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void clearDataSet(boolean isNotifyDataSetChanged) {
        mList.clear();
        if (isNotifyDataSetChanged) {
            notifyDataSetChanged();
        }
    }

    public void insertItem(T data, boolean isNotifyDataSetChanged) {
        insertItem(mList.size(), data, isNotifyDataSetChanged);
    }

    public void insertItem(int position, T data, boolean isNotifyDataSetChanged) {
        mList.add(position, data);
        if (isNotifyDataSetChanged) {
            notifyItemInserted(position);
        }
    }

    public void insertItems(List<T> dataList, boolean isNotifyDataSetChanged) {
        insertItems(mList.size(), dataList, isNotifyDataSetChanged);
    }

    public void insertItems(int position, List<T> dataList, boolean isNotifyDataSetChanged) {
        mList.addAll(position, dataList);
        if (isNotifyDataSetChanged) {
            notifyItemRangeInserted(position, dataList.size());
        }
    }

    public void changeItem(T oldData, T newData, boolean isNotifyDataSetChanged) {
        // Matches the first element equal to oldData; with no match indexOf gives -1 and set
        // throws IndexOutOfBoundsException before any notification.
        int position = mList.indexOf(oldData);
        mList.set(position, newData);
        if (isNotifyDataSetChanged) {
            notifyItemChanged(position);
        }
    }

    public void changeItems() {

    }

    public void removeItem(T data, boolean isNotifyDataSetChanged) {
        int position = mList.indexOf(data);
        mList.remove(position);
        if (isNotifyDataSetChanged) {
            notifyItemRemoved(position);
        }
    }

    public void removeItems(List<T> dataList, boolean isNotifyDataSetChanged) {
        // Without notification every element equal to one in dataList is removed, repeats
        // included; the notifying path below removes only the first match of each.
        if (!isNotifyDataSetChanged) {
            mList.removeAll(dataList);
            return;
        }
        int count = mList.size(), runLength = 0;
        List<Integer> positionList = new ArrayList<>();
        for (T data : dataList) {
            int position = mList.indexOf(data);
            if (position != -1) {
                positionList.add(position);
            }
        }
        // Walking down from the end leaves lower indices in place after each removal, so each run
        // of adjacent removed indices is reported with its original start. Example: size 6,
        // removing 1, 2 and 4 reports range (4,1) at i=3 and range (1,2) at i=0.
        for (int i = count - 1; i >= 0; i--) {
            if (positionList.indexOf(i) != -1) {
                mList.remove(i);
                runLength++;
            } else if (runLength != 0) {
                notifyItemRangeRemoved(i + 1, runLength);
                runLength = 0;
            }
        }
        // A run that reaches index 0 finds no kept element below it to end it, so it is reported
        // here starting at 0.
        if (runLength != 0) {
            notifyItemRangeRemoved(0, runLength);
        }
    }

    public void updateItem() {

    }

    public void updateItems() {

    }

    public void moveItem() {

    }

    public abstract void    onViewCreated(View view, int viewType);
    public abstract void    onBindView   (int position, View convertView, int viewType, T data);
    public abstract int          getViewType     (int position);
    public abstract AgileViewType[] getViewTypeArray();

    /**
     * convertView is the same view as itemView; viewType is the type it was inflated for and
     * reaches onBindView unchanged.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View convertView;
        public int viewType;

        public ViewHolder(View convertView, int viewType) {
            super(convertView);
            this.convertView = convertView;
            this.viewType = viewType;
        }
    }

}
