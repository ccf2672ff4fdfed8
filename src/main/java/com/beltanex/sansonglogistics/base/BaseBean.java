package com.beltanex.sansonglogistics.base;

/**
 * The server's reply envelope {code, status, msg, data, timer} without data; success is the
 * boolean status.
 */
public class BaseBean {

    private String code;
    /**
     * Replies are judged by this flag, not by code. When the reply carries no status, the field
     * keeps Java's default false and reads as a failure.
     */
    private boolean status;
    private String msg;
    private String timer;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
