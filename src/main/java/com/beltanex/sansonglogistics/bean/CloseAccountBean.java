package com.beltanex.sansonglogistics.bean;

/**
 * One condition row on the close-account and red-envelope transfer screens: a name, a status text,
 * and whether the condition is met.
 */
public class CloseAccountBean {

    private String name;
    private String status;
    private boolean satisfy;

    /**
     * Rows are built in code, not parsed from a reply, and nothing changes them after
     * construction.
     */
    public CloseAccountBean(String name, String status, boolean satisfy) {
        this.name = name;
        this.status = status;
        this.satisfy = satisfy;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
