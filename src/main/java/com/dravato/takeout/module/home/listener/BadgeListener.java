package com.dravato.takeout.module.home.listener;

/**
 * Receives badge changes; the dine-in unread count arrives separately, not inside Badge.
 */
public interface BadgeListener {

    /**
     * 角标数据更新
     *
     * @param badgeBean
     */
    void onBadgeUpdated(Badge badgeBean);

    /**
     * 堂食订单角标数更新
     *
     * @param count
     */
    void onDineInOrderBadgeUnReadCountUpdated(int count);
}
