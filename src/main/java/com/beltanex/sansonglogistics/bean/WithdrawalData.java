package com.beltanex.sansonglogistics.bean;

/**
 * Reply to get_withdraw_log_detail: one withdrawal and its progress.
 */
public class WithdrawalData {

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
     * money is a number sent as text; create_time is in epoch seconds; status: -1 submitted, 0
     * under review, 1 approved, 3 paid out; bank_id 1 or 2 stands for a payout that is not to a
     * bank card.
     */
    public static class DataDTO {

        private String money;
        private int create_time;
        private String status_msg;
        private int status;
        private String bank_number;
        private int bank_id;
        private String bank_name;

        public String getMoney() {
            return money;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public int getStatus() {
            return status;
        }

        public String getBank_number() {
            return bank_number;
        }

        public int getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
