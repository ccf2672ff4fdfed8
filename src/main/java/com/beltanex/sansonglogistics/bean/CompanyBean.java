package com.beltanex.sansonglogistics.bean;

/**
 * Reply to identify_business_license: what the server read from an uploaded business licence.
 */
public class CompanyBean {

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
     * Wraps the recognised licence.
     */
    public static class DataDTO {

        /**
         * Null when no licence data came back; check status and this before filling a form.
         */
        private LicenseInfoDTO license_info;

        public LicenseInfoDTO getLicense_info() {
            return license_info;
        }

        /**
         * Text read from the licence; any part the server could not read is null.
         */
        public static class LicenseInfoDTO {

            /**
             * Each of these may be null, so a form filled from them must keep the user's entry
             * where the licence gave nothing.
             */
            private String license_no;
            private String company_name;
            private String legal_truename;
            private String address;

            public String getLicense_no() {
                return license_no;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getLegal_truename() {
                return legal_truename;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
