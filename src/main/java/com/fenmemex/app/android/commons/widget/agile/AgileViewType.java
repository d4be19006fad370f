package com.fenmemex.app.android.commons.widget.agile;

import android.util.SparseArray;

/**
 * One row kind of an AgileRecyclerViewAdapter: the view type number getViewType returns and the
 * layout inflated for rows of that type.
 */
public class AgileViewType {

    public final int viewType;
    public final int layoutResId;

    public AgileViewType(int viewType, int layoutResId) {
        this.viewType = viewType;
        this.layoutResId = layoutResId;
    }

    /**
     * Indexes the types by their view type number. With checkDuplicate, two entries with the same
     * number throw IllegalArgumentException; without it the later one wins. A null array gives an
     * empty index.
     */
    public static SparseArray<AgileViewType> convertAgileViewTypeArray(AgileViewType[] types, boolean checkDuplicate) {
        SparseArray<AgileViewType> array = new SparseArray<>();
        if (types == null) {
            return array;
        }
        for (AgileViewType type : types) {
            if (type == null) {
                continue;
            }
            if (checkDuplicate && array.indexOfKey(type.viewType) >= 0) {
                throw new IllegalArgumentException("Duplicate view type: " + type.viewType);
            }
            array.put(type.viewType, type);
        }
        return array;
    }
}
