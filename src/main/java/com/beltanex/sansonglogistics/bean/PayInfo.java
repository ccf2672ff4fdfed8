package com.beltanex.sansonglogistics.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to go_pay: the signed parameters that start WeChat Pay for a recharge.
 */
public class PayInfo {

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
     * Wraps the WeChat Pay request parameters.
     */
    public static class DataDTO {

        private PayParamsDTO pay_params;

        public PayParamsDTO getPay_params() {
            return pay_params;
        }

        /**
         * The fields of a WeChat Pay request as the server signed them; "package" is a Java
         * keyword, so that key lands in packageValue.
         */
        public static class PayParamsDTO {

            /**
             * These values go to WeChat Pay unchanged, because sign covers them; altering,
             * trimming or reformatting any one breaks the signature.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * Keep this annotation: without it Gson looks for a "packageValue" key and the field
             * stays null.
             */
            @SerializedName("package")
            private String packageValue;
            private String noncestr;
            /**
             * Kept as text so it is passed on exactly as signed.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
