package com.beltanex.sansonglogistics.bean.event;

/**
 * EventBus event carrying the order-listening switch and the voice-prompt switch of the
 * source-goods tab.
 */
public class ListeningStatus {

    private final boolean listeningList;
    private final boolean openVoice;

    public ListeningStatus(boolean listeningList, boolean openVoice) {
        this.listeningList = listeningList;
        this.openVoice = openVoice;
    }

    public boolean isListeningList() {
        return listeningList;
    }

    public boolean isOpenVoice() {
        return openVoice;
    }
}
