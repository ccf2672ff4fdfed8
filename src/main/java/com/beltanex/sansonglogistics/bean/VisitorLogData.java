package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_visitor_record: one page of the company's visitors of one kind.
 */
public class VisitorLogData {

    private boolean status;
    private String msg;
    private DataDTO data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * The visitors of the requested page, and how many there are in all.
     */
    public static class DataDTO {

        private List<VisitorLogBean> list;
        private int total_count;

        public List<VisitorLogBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
