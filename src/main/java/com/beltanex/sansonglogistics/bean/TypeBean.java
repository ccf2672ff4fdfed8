package com.beltanex.sansonglogistics.bean;

/**
 * A choice in a reason or fee-type list; checked is screen state.
 */
public class TypeBean {

    private String typeName;
    private int type;
    /**
     * Starts false; keeping one choice checked is up to the screen.
     */
    private boolean checked;

    /**
     * type is the code sent for this choice; typeName only labels it.
     */
    public TypeBean(String typeName, int type) {
        this.typeName = typeName;
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
