package com.beltanex.sansonglogistics.bean;

/**
 * A step of the withdrawal progress. status is the withdrawal status the step stands for (-1, 0, 1
 * or 3), so the screen can mark the steps reached.
 */
public class FlowPathBean {

    private String status_msg;
    private String time;
    /**
     * A status outside -1, 0, 1 and 3 matches no step, so no step is marked.
     */
    private int status;

    /**
     * time is shown as given; it is not parsed.
     */
    public FlowPathBean(String status_msg, String time, int status) {
        this.status_msg = status_msg;
        this.time = time;
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
