package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_bank_list: the bank cards bound to the account.
 */
public class BankCardData {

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
     * The cards, newest first as the server sends them.
     */
    public static class DataDTO {

        /**
         * Kept in server order, newest first; the screen does not sort them.
         */
        private List<BankCardList> list;

        public List<BankCardList> getList() {
            return list;
        }
    }
}
