package com.beltanex.sansonglogistics.bean;

/**
 * Reply to apply_recharge (data.pay_sn) and apply_withdraw (data.withdraw_id); each caller reads
 * only its own key.
 */
public class AdvancePayment {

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
     * pay_sn names the recharge order to pay; withdraw_id names the withdrawal whose progress is
     * shown next.
     */
    public static class DataDTO {

        private String pay_sn;
        /**
         * Each reply carries only its own key, so this is 0 in a recharge reply and pay_sn is null
         * in a withdraw reply.
         */
        private int withdraw_id;

        public String getPay_sn() {
            return pay_sn;
        }

        public int getWithdraw_id() {
            return withdraw_id;
        }
    }
}
