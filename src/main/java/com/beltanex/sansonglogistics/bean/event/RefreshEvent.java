package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event asking the source-goods list of one order type (1 assigned, 2 express) to reload
 * from page 1.
 */
public class RefreshEvent {

    private final int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
