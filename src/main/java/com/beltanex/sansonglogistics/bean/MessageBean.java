package com.beltanex.sansonglogistics.bean;

/**
 * A row of the message centre: an icon resource and a title.
 */
public class MessageBean {

    /**
     * icon is a resource id, valid only within this app.
     */
    private int icon;
    private String title;

    public MessageBean(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
