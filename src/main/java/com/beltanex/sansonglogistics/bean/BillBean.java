package com.beltanex.sansonglogistics.bean;

/**
 * One wallet entry. create_time and create_date are epoch seconds; number is a signed amount sent
 * as text.
 */
public class BillBean {

    /**
     * Epoch seconds in an int. Multiply by 1000L, not 1000, before building a Date: 1,700,000,000
     * × 1000 overflows an int.
     */
    private int create_date;
    private int create_time;
    private String log_type_msg;
    /**
     * Signed text such as "-20.00"; it must be parsed before any arithmetic.
     */
    private String number;

    public int getCreate_date() {
        return create_date;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getLog_type_msg() {
        return log_type_msg;
    }

    public String getNumber() {
        return number;
    }
}
