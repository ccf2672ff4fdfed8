package com.beltanex.sansonglogistics.bean;

/**
 * A line in the upstream-waybill filter. checked is screen state for the filter.
 */
public class LineListBean {

    /**
     * 0 when the key is missing, so 0 cannot be told from an absent id.
     */
    private int line_id;
    private String line_name;
    private boolean checked;

    public int getLine_id() {
        return line_id;
    }

    public String getLine_name() {
        return line_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
