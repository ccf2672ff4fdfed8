package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_withdraw_log: one page of withdrawals.
 */
public class WithdrawalRecordData {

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
     * One page of withdrawals plus the number on all pages.
     */
    public static class DataDTO {

        private List<WithdrawalRecordBean> list;
        private int total_count;

        public List<WithdrawalRecordBean> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
