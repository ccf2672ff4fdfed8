package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_collaborate_list and get_collaborate_notice_list: one page of partners or
 * collaboration requests.
 */
public class CollaborationInform {

    /**
     * Field names match the reply's JSON keys, since Gson maps by name here; renaming a field
     * leaves it unset.
     */
    private String code;
    private boolean status;
    private String msg;
    private DataDTO data;
    private String timer;

    /**
     * A reply without the key leaves this false, so it reads as a failure.
     */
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
     * One page of entries plus the number on all pages.
     */
    public static class DataDTO {

        private List<ListDTO> list;
        /**
         * With 10 per page, a total_count of 25 means 3 pages; a missing key gives 0.
         */
        private int total_count;

        public List<ListDTO> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }

        /**
         * One partner or request. logistics_id is the company that sent the request; status 0 means
         * it still waits for an answer. line_info may be null.
         */
        public static class ListDTO {

            private int notice_id;
            private int collaborate_id;
            /**
             * Compare with the own company's id to tell a request received from one sent.
             */
            private int logistics_id;
            private int status;
            /**
             * Null when the reply lacks the key, like line_info.
             */
            private CollaborationBean show_logistics_info;
            private DedicatedLineBean line_info;

            public int getNotice_id() {
                return notice_id;
            }

            public int getCollaborate_id() {
                return collaborate_id;
            }

            public int getLogistics_id() {
                return logistics_id;
            }

            public int getStatus() {
                return status;
            }

            public CollaborationBean getShow_logistics_info() {
                return show_logistics_info;
            }

            public DedicatedLineBean getLine_info() {
                return line_info;
            }
        }
    }
}
