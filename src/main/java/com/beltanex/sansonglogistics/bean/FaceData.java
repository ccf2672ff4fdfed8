package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_default_headerpic_list: the stock avatars the user can pick from.
 */
public class FaceData {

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
     * The avatars in display order.
     */
    public static class DataDTO {

        /**
         * Null when the key is missing; an empty array gives an empty list.
         */
        private List<FaceBean> list;

        public List<FaceBean> getList() {
            return list;
        }
    }
}
