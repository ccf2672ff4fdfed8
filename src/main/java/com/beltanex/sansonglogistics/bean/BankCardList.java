package com.beltanex.sansonglogistics.bean;

/**
 * A bank card bound to the account. bank_type 1 is a personal card, 2 a business account; checked
 * is screen state for selection.
 */
public class BankCardList {

    private int bank_id;
    private String bank_name;
    private String bank_number;
    private int bank_type;
    /**
     * Never sent by the server, so it starts false on every reply and a selection must be applied
     * again after a reload.
     */
    private boolean checked;

    public int getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    /**
     * 1 is a personal card, 2 a business account.
     */
    public int getBank_type() {
        return bank_type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
