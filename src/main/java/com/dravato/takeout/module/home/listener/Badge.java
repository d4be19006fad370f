/*
 * Mutable holder for five separate int counters (new, booking, pending, prepared and after-sale),
 * passed as one snapshot to BadgeListener.onBadgeUpdated. Nothing validates or links the values,
 * so zero, negative or stale counts pass through exactly as set.
 */
package com.dravato.takeout.module.home.listener;

public class Badge {

    private int newCount;
    private int bookingCount;
    private int pendingCount;
    private int preparedCount;
    private int afterSaleCount;

    /**
     * All five arguments are plain ints in the order new, booking, pending, prepared, after-sale.
     * That order differs from the accessor order below, so swapped arguments still compile and
     * land in the wrong counter.
     */
    public Badge(int newCount, int bookingCount, int pendingCount, int preparedCount, int afterSaleCount) {
        this.newCount = newCount;
        this.bookingCount = bookingCount;
        this.pendingCount = pendingCount;
        this.preparedCount = preparedCount;
        this.afterSaleCount = afterSaleCount;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getAfterSaleCount() {
        return afterSaleCount;
    }

    public void setAfterSaleCount(int afterSaleCount) {
        this.afterSaleCount = afterSaleCount;
    }

    public int getPreparedCount() {
        return preparedCount;
    }

    public void setPreparedCount(int preparedCount) {
        this.preparedCount = preparedCount;
    }

    public int getBookingCount() {
        return bookingCount;
    }

    public void setBookingCount(int bookingCount) {
        this.bookingCount = bookingCount;
    }
}
