package com.beltanex.sansonglogistics.bean;

/**
 * Reply to the face-verification calls: init returns certifyId and face_sn, describe returns only
 * status and msg.
 */
public class Authentication {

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
     * Identifies one face-verification session; both values are sent back in the describe request.
     */
    public static class DataDTO {

        private String certifyId;
        private String face_sn;

        /**
         * Null in a describe reply, since that reply has no data object.
         */
        public String getCertifyId() {
            return certifyId;
        }

        public String getFace_sn() {
            // Kept with certifyId, because both go back in the describe request.
            return face_sn;
        }
    }
}
