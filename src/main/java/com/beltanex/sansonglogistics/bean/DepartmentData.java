package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_department_list: one page of departments.
 */
public class DepartmentData {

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
     * One page of departments plus the number on all pages.
     */
    public static class DataDTO {

        private List<Department> list;
        /**
         * Compare with the departments loaded so far to know whether another page exists.
         */
        private int total_count;

        public List<Department> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }
    }
}
