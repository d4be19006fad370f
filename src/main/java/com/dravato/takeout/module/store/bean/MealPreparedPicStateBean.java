/*
 * Pairs a store number with a meal preparation picture state, both held as plain strings with no
 * parsing or validation.
 */
package com.dravato.takeout.module.store.bean;

public class MealPreparedPicStateBean {

    private String mealPreparationPicState;
    private String storeNo;

    public String getMealPreparationPicState() {
        return mealPreparationPicState;
    }

    public void setMealPreparationPicState(String mealPreparationPicState) {
        this.mealPreparationPicState = mealPreparationPicState;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }
}
