package com.dravato.takeout.db;

import com.dravato.takeout.module.order.bean.OrderBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * greenDAO entity of the order list cache: one page of a store's orders of one list type, as
 * shown the last time it was loaded. The orders are stored as JSON (OrderBeanListConverter).
 * Written by hand in the form greenDAO's generator gives; table ORDER_MODEL_ENTITY.
 */
public class OrderModelEntity {

    private Long id;
    private String storeNo;
    private String orderType;
    private int page;
    private List<OrderBean> orderBeanList;

    public OrderModelEntity(Long id, String storeNo, String orderType, int page,
                            List<OrderBean> orderBeanList) {
        this.id = id;
        this.storeNo = storeNo;
        this.orderType = orderType;
        this.page = page;
        this.orderBeanList = orderBeanList;
    }

    public OrderModelEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreNo() {
        return this.storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<OrderBean> getOrderBeanList() {
        return this.orderBeanList;
    }

    public void setOrderBeanList(List<OrderBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
    }

    /** Stores the order list as a JSON array and reads it back. */
    public static class OrderBeanListConverter implements PropertyConverter<List<OrderBean>, String> {
        private static final Gson GSON = new Gson();

        @Override
        public List<OrderBean> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return GSON.fromJson(databaseValue, new TypeToken<List<OrderBean>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<OrderBean> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return GSON.toJson(entityProperty);
        }
    }
}
