/*
 * Backs an AdapterView of business summary items with icon, title and content, drawing one row as
 * selected. Row views are reused through a ViewHolder stored in the row's tag, and
 * selectedPosition decides which row's container gets the selected state.
 */
package com.dravato.takeout.module.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravato.takeout.R;
import com.dravato.takeout.Util.StringUtil;
import com.dravato.takeout.module.store.bean.BusinessItem;

import java.util.List;

public class BusinessItemAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessItem> dataList;
    /**
     * Public, so callers can read it, but writing it directly does not redraw the list as
     * setSelected does.
     */
    public int selectedPosition = 0; // 当前选中的位置

    public BusinessItemAdapter(Context context, List<BusinessItem> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    // 提供一个方法用于设置选中位置
    public void setSelected(int position) {
        // Any int is stored, even one outside the list; only the row whose index equals it is
        // drawn selected.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated and its child views are looked up once; a recycled row gets them
        // back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemView = convertView.findViewById(R.id.ll_content);
            viewHolder.ivIcon = convertView.findViewById(R.id.iv_icon);
            viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BusinessItem item = dataList.get(position);

        // The selected state is set on every bind because a recycled row may still carry the state
        // of the row it showed before.
        viewHolder.itemView.setSelected(selectedPosition == position);

        viewHolder.ivIcon.setImageResource(item.getIcon());
        viewHolder.tvTitle.setText(item.getTitle());
        // Amount items pass their content through convertAmountToHump with 12 as the second
        // argument; other items show the content unchanged.
        if(item.isAmount()){
            viewHolder.tvContent.setText(StringUtil.convertAmountToHump(item.getContent(),12));
        }else {
            viewHolder.tvContent.setText(item.getContent());
        }

        return convertView;
    }

    /**
     * Holds a row's views so getView avoids repeated findViewById calls.
     */
    private class ViewHolder {
        LinearLayout itemView;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
    }
}
