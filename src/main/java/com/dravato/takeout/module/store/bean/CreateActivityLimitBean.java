/*
 * Holds two independent boolean flags, one for each activity type named by the field comments.
 * Both read false until a setter assigns them.
 */
package com.dravato.takeout.module.store.bean;

public class CreateActivityLimitBean {
    //阶梯满减
    private boolean ladderFullActivity;

    public boolean isFirstOrderActivity() {
        return firstOrderActivity;
    }

    public void setFirstOrderActivity(boolean firstOrderActivity) {
        this.firstOrderActivity = firstOrderActivity;
    }

    //首单立减
    private boolean firstOrderActivity;

    public boolean isLadderFullActivity() {
        return ladderFullActivity;
    }

    public void setLadderFullActivity(boolean ladderFullActivity) {
        this.ladderFullActivity = ladderFullActivity;
    }
}
