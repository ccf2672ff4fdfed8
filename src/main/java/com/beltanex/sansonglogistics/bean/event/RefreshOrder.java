package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event asking the order list of one status tab to reload; type is the tab's status value
 * ("" for all orders).
 */
public class RefreshOrder {

    private final String type;

    public RefreshOrder(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
