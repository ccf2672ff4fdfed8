package com.beltanex.sansonglogistics.bean;

/**
 * A tab or filter chip: the label shown and the value it sends (a status code, a line id, or empty
 * for all). checked is screen state.
 */
public class TabBean {

    private String typeName;
    /**
     * Sent to the server as is; an empty string asks for all.
     */
    private String type;
    /**
     * Starts false; keeping one tab checked is up to the screen.
     */
    private boolean checked;

    public TabBean(String typeName, String type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
