package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event carrying the number of orders in the order pool, shown on the floating window.
 */
public class OrderEvent {

    public int orderNumber;

    public OrderEvent(int orderNumber) {
        this.orderNumber = orderNumber;
    }
}
