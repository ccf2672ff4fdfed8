package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to supplyhall get_order_list: one page of the order pool.
 */
public class SourceGoodsDataBean {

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
     * One page of orders plus the number on all pages.
     */
    public static class DataDTO {

        private List<OrderGoodsBean> list;
        /**
         * Compare with the orders loaded so far to know whether another page exists.
         */
        private int total_count;

        public List<OrderGoodsBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
