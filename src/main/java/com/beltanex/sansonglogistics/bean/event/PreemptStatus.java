package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event with the result of grabbing an order, from the WebSocket "order_rob_result" push;
 * preemptStatus is true when this company won the order.
 */
public class PreemptStatus {

    private final String deliver_sn;
    private final int deliver_type;
    private final int order_type;
    private final boolean preemptStatus;

    public PreemptStatus(String deliver_sn, int deliver_type, int order_type,
                         boolean preemptStatus) {
        this.deliver_sn = deliver_sn;
        this.deliver_type = deliver_type;
        this.order_type = order_type;
        this.preemptStatus = preemptStatus;
    }

    public String getDeliver_sn() {
        return deliver_sn;
    }

    public int getDeliver_type() {
        return deliver_type;
    }

    public int getOrder_type() {
        return order_type;
    }

    public boolean isPreemptStatus() {
        return preemptStatus;
    }
}
