package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_logistics_company_list: one page of companies that can be asked to collaborate.
 */
public class CollaborationDataBean {

    private String code;
    private boolean status;
    private String msg;
    private DataDTO data;
    private String timer;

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
     * One page of companies plus the number on all pages.
     */
    public static class DataDTO {

        private List<CollaborationBean> list;
        /**
         * Paging stops once the loaded companies reach this total, even if a page came back short.
         */
        private int total_count;

        public List<CollaborationBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
