package com.chaos.net_utils.net;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list as the gateway returns it inside BaseResponse.data: the rows of this
 * page, the total row count, the page count, the number of this page and whether a further page
 * exists.
 */
public class BaseListData<T> implements Serializable {

    private List<T> list;
    private int total;
    private int pages;
    private int pageNum;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
