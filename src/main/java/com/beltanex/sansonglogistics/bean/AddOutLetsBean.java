package com.beltanex.sansonglogistics.bean;

/**
 * Reply to add_outlets: the id the server gave the new arrival branch.
 */
public class AddOutLetsBean {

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
     * Holds the new branch id, which the caller stores on the uploaded ArriveBean.
     */
    public static class DataDTO {

        /**
         * Stays 0 when the reply has no id. A saved branch has an id above 0, as ArriveBean relies
         * on.
         */
        private int outlets_id;

        public int getOutlets_id() {
            return outlets_id;
        }
    }
}
