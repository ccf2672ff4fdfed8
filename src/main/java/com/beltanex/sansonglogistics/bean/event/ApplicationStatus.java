package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event: the app went to the background (backstage true) or came back to the foreground.
 */
public class ApplicationStatus {

    private final boolean backstage;

    public ApplicationStatus(boolean backstage) {
        this.backstage = backstage;
    }

    public boolean isBackstage() {
        return backstage;
    }
}
