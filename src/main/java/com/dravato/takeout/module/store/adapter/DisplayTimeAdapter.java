/*
 * Binds editable display-time rows, each a list whose first two strings are the start and end
 * time. A null or empty time shows as blank text. canEdit sets whether the delete icon shows and
 * which row hides its divider. setCanEdit(true) registers the time and delete views for child
 * clicks, and passing false registers nothing.
 */
package com.dravato.takeout.module.store.adapter;

import com.dravato.takeout.R;
import com.dravato.takeout.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DisplayTimeAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

	private boolean canEdit = true;

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
		if (this.canEdit){
			addChildClickViewIds(R.id.txt_time_start,R.id.txt_time_end,R.id.igv_time_del);
		}
	}

	public DisplayTimeAdapter(List<List<String>> list) {
		super(R.layout.item_commodity_classify_display_time, list);
	}

	@Override protected void convert(BaseViewHolder baseViewHolder, List<String> strings) {
		// Each item needs at least two elements, because get(1) is read unconditionally.
		if (strings.get(0) != null && !strings.get(0).equals("")) {

			baseViewHolder.setText(R.id.txt_time_start, strings.get(0));
		}else{
			baseViewHolder.setText(R.id.txt_time_start, "");
		}
		if (strings.get(1) != null && !strings.get(1).equals("")) {

			baseViewHolder.setText(R.id.txt_time_end, strings.get(1));
		}else{
			baseViewHolder.setText(R.id.txt_time_end, "");
		}
		if (canEdit) {
			baseViewHolder.setGone(R.id.igv_time_del,false);
			// While editing, the divider is hidden only at position 2, the third row; read-only
			// mode hides it on the last row instead.
			baseViewHolder.setGone(R.id.tv_line,baseViewHolder.getAdapterPosition() == 2);
		}else{
			baseViewHolder.setGone(R.id.igv_time_del,true);
			baseViewHolder.setGone(R.id.tv_line,baseViewHolder.getAdapterPosition() == (getData().size()- 1));
		}
	}
}
