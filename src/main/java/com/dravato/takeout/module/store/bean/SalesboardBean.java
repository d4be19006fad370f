package com.dravato.takeout.module.store.bean;

import com.dravato.takeout.module.common.LanguageNameBean;

import java.util.List;

/**
 * Best-selling products of the store, best first.
 */
public class SalesboardBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * A product on the board: its name in three languages and the units sold, as text.
     */
    public static class ItemsBean {
        private LanguageNameBean name;
        private String count;

        public LanguageNameBean getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
