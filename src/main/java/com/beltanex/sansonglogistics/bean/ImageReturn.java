package com.beltanex.sansonglogistics.bean;

/**
 * Reply to the upload endpoint: where the server stored the file.
 */
public class ImageReturn {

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
     * src is the URL of the stored file.
     */
    public static class DataDTO {

        /**
         * Null when the reply lacks it; check status before using the URL.
         */
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
