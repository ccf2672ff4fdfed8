/*
 * Models a response envelope made of a code, a status flag, a message, a timer and a nested
 * payload. The payload carries nine URL strings in XieyiDTO, and a name, desc and url in
 * AppVersionDTO. Each level only holds values: nothing is computed, checked or defaulted, so any
 * level may be null. A caller reaching getData().getApp_version().getUrl() must test each step for
 * null. app_version and the fields of AppVersionDTO have getters only, so they can be filled only
 * from inside their classes or through reflection.
 */
package com.beltanex.sansonglogistics.bean;

public class GlobalData {

    /**
     * code is text while status is a boolean; nothing in this class ties one to the other.
     */
    private String code;
    /**
     * A status that was never set stays false, the same as an explicit false.
     */
    private boolean status;
    private String msg;
    private DataDTO data;
    /**
     * timer is kept as an unparsed String.
     */
    private String timer;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * Payload wrapper; xieyi and app_version stay null if the response omits them.
     */
    public static class DataDTO {

        private XieyiDTO xieyi;
        /**
         * app_version has a getter but no setter, unlike xieyi.
         */
        private AppVersionDTO app_version;

        public XieyiDTO getXieyi() {
            return xieyi;
        }

        public AppVersionDTO getApp_version() {
            return app_version;
        }

        public void setXieyi(XieyiDTO xieyi) {
            this.xieyi = xieyi;
        }

        /**
         * The newest released app version: its name ("1.0.8"), what it brings and its download url.
         */
        public static class AppVersionDTO {

            /**
             * These fields are private and have no setters, so an instance cannot be changed
             * through its methods once it is built.
             */
            private String name;
            private String desc;
            private String url;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Holds nine URL strings, each with a matching getter and setter and no validation. A URL
         * that was never set reads as null.
         */
        public static class XieyiDTO {

            private String phone_renzheng_xieyi_url;
            private String cargo_yonghu_xieyi_url;
            private String logistics_yonghu_xieyi_url;
            private String cargo_yinsi_xieyi_url;
            private String logistics_yinsi_xieyi_url;
            private String yunshu_xieyi_url;
            private String baoxian_xieyi_url;
            private String toubao_xieyi_url;
            private String company_settled_xieyi_url;

            public String getPhone_renzheng_xieyi_url() {
                return phone_renzheng_xieyi_url;
            }

            public void setPhone_renzheng_xieyi_url(String phone_renzheng_xieyi_url) {
                this.phone_renzheng_xieyi_url = phone_renzheng_xieyi_url;
            }

            public String getCargo_yonghu_xieyi_url() {
                return cargo_yonghu_xieyi_url;
            }

            public void setCargo_yonghu_xieyi_url(String cargo_yonghu_xieyi_url) {
                this.cargo_yonghu_xieyi_url = cargo_yonghu_xieyi_url;
            }

            public String getLogistics_yonghu_xieyi_url() {
                return logistics_yonghu_xieyi_url;
            }

            public void setLogistics_yonghu_xieyi_url(String logistics_yonghu_xieyi_url) {
                this.logistics_yonghu_xieyi_url = logistics_yonghu_xieyi_url;
            }

            public String getCargo_yinsi_xieyi_url() {
                return cargo_yinsi_xieyi_url;
            }

            public void setCargo_yinsi_xieyi_url(String cargo_yinsi_xieyi_url) {
                this.cargo_yinsi_xieyi_url = cargo_yinsi_xieyi_url;
            }

            public String getLogistics_yinsi_xieyi_url() {
                return logistics_yinsi_xieyi_url;
            }

            public void setLogistics_yinsi_xieyi_url(String logistics_yinsi_xieyi_url) {
                this.logistics_yinsi_xieyi_url = logistics_yinsi_xieyi_url;
            }

            public String getYunshu_xieyi_url() {
                return yunshu_xieyi_url;
            }

            public void setYunshu_xieyi_url(String yunshu_xieyi_url) {
                this.yunshu_xieyi_url = yunshu_xieyi_url;
            }

            public String getBaoxian_xieyi_url() {
                return baoxian_xieyi_url;
            }

            public void setBaoxian_xieyi_url(String baoxian_xieyi_url) {
                this.baoxian_xieyi_url = baoxian_xieyi_url;
            }

            public String getToubao_xieyi_url() {
                return toubao_xieyi_url;
            }

            public void setToubao_xieyi_url(String toubao_xieyi_url) {
                this.toubao_xieyi_url = toubao_xieyi_url;
            }

            public String getCompany_settled_xieyi_url() {
                return company_settled_xieyi_url;
            }

            public void setCompany_settled_xieyi_url(String company_settled_xieyi_url) {
                this.company_settled_xieyi_url = company_settled_xieyi_url;
            }
        }
    }
}
