/*
 * Holds the server's reply about a company certification request. The outer object carries the
 * success flag and message, and the certification record sits two levels down, reached through
 * getData() and then getCompany_approve_info(). Either step returns null when that part was never
 * filled. The record holds the review state, the licence details, the contact person and the
 * company's location, and all of it is read-only through getters.
 */
package com.beltanex.sansonglogistics.bean;

/**
 * Reply to get_company_approve_info: the company certification request and its review state.
 */
public class CompanyApproveInfoBean {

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
     * Wraps the certification record.
     */
    public static class DataDTO {

        private CompanyApproveInfoDTO company_approve_info;

        public CompanyApproveInfoDTO getCompany_approve_info() {
            return company_approve_info;
        }

        /**
         * The submitted certification. status: 0 under review, 1 approved, 2 rejected.
         */
        public static class CompanyApproveInfoDTO {

            /**
             * An int defaults to 0, so a reply without a status reads as "under review" and not as
             * an unset value.
             */
            private int status;
            private String license_pic;
            private String company_name;
            private String license_no;
            private String contact;
            private String mobile;
            private String address;
            /**
             * Region names are kept as separate text fields, with no link between them checked
             * here.
             */
            private String province;
            private String city;
            private String county;
            /**
             * Unset doubles stay 0.0, so a missing coordinate cannot be told apart from a real
             * point at 0.0.
             */
            private double latitude;
            private double longitude;

            public int getStatus() {
                return status;
            }

            public String getLicense_pic() {
                return license_pic;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getLicense_no() {
                return license_no;
            }

            public String getContact() {
                return contact;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getCounty() {
                return county;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
