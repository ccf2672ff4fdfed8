package com.beltanex.sansonglogistics.bean;

/**
 * A tile of the data board: an icon, its label and the value shown, which stays empty (shown as
 * "0") until set.
 */
public class DataBoardBean {

    private int icon;
    private String explain;
    /**
     * No value is set by the constructor, so getValue returns null, not "0", until a value is
     * given.
     */
    private String value;

    public DataBoardBean(int icon, String explain) {
        this.icon = icon;
        this.explain = explain;
    }

    public int getIcon() {
        return icon;
    }

    public String getExplain() {
        return explain;
    }

    public String getValue() {
        return value;
    }
}
