package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event asking the main screen to show a tab; type is the tab index (0 to 4).
 */
public class Event {

    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
