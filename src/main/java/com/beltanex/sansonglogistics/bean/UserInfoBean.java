package com.beltanex.sansonglogistics.bean;

import com.beltanex.sansonglogistics.bean.event.CompanyInfo;

/**
 * Reply to get_user_info: the user, the company wallet and counters shown on the personal pages.
 */
public class UserInfoBean {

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
     * bank_count and onway_money are numbers sent as text; invite_code_url is the link shown as the
     * invite QR code.
     */
    public static class DataDTO {

        private UserDTO user_info;
        /**
         * Null when the reply lacks the key, as user_info is.
         */
        private CompanyInfo logistics_info;
        /**
         * Parse before doing arithmetic or comparing; comparing these as text orders "10" before
         * "9".
         */
        private String bank_count;
        private String onway_money;
        /**
         * Null when the key is missing; there is then no link to encode as a QR code.
         */
        private String invite_code_url;

        public UserDTO getUser_info() {
            return user_info;
        }

        public CompanyInfo getLogistics_info() {
            return logistics_info;
        }

        public String getBank_count() {
            return bank_count;
        }

        public String getOnway_money() {
            return onway_money;
        }

        public String getInvite_code_url() {
            return invite_code_url;
        }
    }
}
