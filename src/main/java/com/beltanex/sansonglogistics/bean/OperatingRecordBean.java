package com.beltanex.sansonglogistics.bean;

/**
 * Pairs a remark string with an int create_time through plain getters and setters. Nothing is
 * validated, so a record that was never filled holds null and 0.
 */
public class OperatingRecordBean {
    private String log_remark;//日志备注
    private int create_time;//操作时间

    public String getLog_remark() {
        return log_remark;
    }

    public void setLog_remark(String log_remark) {
        this.log_remark = log_remark;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
