package com.beltanex.sansonglogistics.bean;

/**
 * One event of an order's logistics track, like a waybill log entry: a remark and its time in epoch
 * seconds.
 */
public class LogisticsTrackBean {

    private String log_remark;
    /**
     * To get milliseconds, multiply as long (create_time * 1000L); in int arithmetic any value
     * above 2,147,483 overflows.
     */
    private int create_time;

    public String getLog_remark() {
        return log_remark;
    }

    public int getCreate_time() {
        return create_time;
    }
}
