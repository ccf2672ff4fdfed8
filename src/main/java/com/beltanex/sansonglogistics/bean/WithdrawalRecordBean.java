package com.beltanex.sansonglogistics.bean;

/**
 * One withdrawal in the record list. money is a number sent as text; create_time is epoch seconds;
 * bank_id 1 or 2 stands for a payout that is not to a bank card.
 */
public class WithdrawalRecordBean {

    private int withdraw_id;
    private String money;
    private int create_time;
    private String status_msg;
    private String bank_number;
    private int bank_id;
    private String bank_name;

    public int getWithdraw_id() {
        return withdraw_id;
    }

    public String getMoney() {
        return money;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getBank_number() {
        return bank_number;
    }

    public int getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }
}
