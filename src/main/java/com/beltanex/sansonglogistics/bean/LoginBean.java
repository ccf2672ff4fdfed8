package com.beltanex.sansonglogistics.bean;

/**
 * Reply to login_post: the signed-in user, whose login_token authorises later calls.
 */
public class LoginBean {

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
     * Wraps the signed-in user.
     */
    public static class DataDTO {

        /**
         * Null when the reply lacks the key; the login_token is read from here.
         */
        private UserDTO user;

        public UserDTO getUser() {
            return user;
        }
    }
}
