package com.dravato.takeout.module.common;

import java.util.List;

/**
 * One page of a paged server list: the rows of this page and the total number of rows.
 */
public class PageInfoDTO<T> {

    private List<T> list;
    private long total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
