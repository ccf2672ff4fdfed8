package com.beltanex.sansonglogistics.bean;

import com.beltanex.sansonglogistics.bean.event.CompanyInfo;

/**
 * Reply to get_index_info: the number of dedicated lines and the company record.
 */
public class BusinessAdministrationBean {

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
     * line_num is a number sent as text ("0" when the company has no line); company_info.park_id
     * above 0 means the company has settled in a park.
     */
    public static class DataDTO {

        /**
         * Text, so it must be parsed before any numeric comparison. It is null when the reply
         * omits it.
         */
        private String line_num;
        /**
         * park_id above 0 means the company has settled in a park.
         */
        private CompanyInfo company_info;

        public String getLine_num() {
            return line_num;
        }

        public CompanyInfo getCompany_info() {
            return company_info;
        }
    }
}
