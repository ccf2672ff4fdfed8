/*
 * Models a response that carries only company images: the same code, status, msg and timer
 * envelope around a data object with categorized image lists and one combined list. It differs
 * from CompanyInfoBean in three ways: it has no company_info, it types insurance_pics as a plain
 * List, and it leaves the video list's element type open. Every member just stores and returns
 * what it is given, including null.
 */
package com.beltanex.sansonglogistics.bean;

import java.util.List;

public class CompanyPhotoBean {

    private String code;
    /**
     * A boolean success flag held apart from the String code.
     */
    private boolean status;
    private String msg;
    private DataDTO data;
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
     * Payload holding the categorized lists in company_imgs and every image in company_imgs_all;
     * the class does not derive one from the other, so a change to one list does not show up in
     * the other.
     */
    public static class DataDTO {

        private CompanyImgsDTO company_imgs;
        private List<String> company_imgs_all;

        public CompanyImgsDTO getCompany_imgs() {
            return company_imgs;
        }

        public void setCompany_imgs(CompanyImgsDTO company_imgs) {
            this.company_imgs = company_imgs;
        }

        public List<String> getCompany_imgs_all() {
            return company_imgs_all;
        }

        public void setCompany_imgs_all(List<String> company_imgs_all) {
            this.company_imgs_all = company_imgs_all;
        }

        public static class CompanyImgsDTO {

            private List<String> license_pic;
            /**
             * Typed as List here, so any List implementation can be set, unlike the ArrayList-only
             * field of the same name in CompanyInfoBean.
             */
            private List<String> insurance_pics;
            private List<String> staff_pics;
            private List<String> capacity_pics;
            private List<String> credentials_pics;
            private List<String> company_pics;
            /**
             * Because of the wildcard element type, values read from this list come back as Object
             * and must be checked or cast before use as strings, and nothing but null can be added
             * through this type.
             */
            private List<?> company_viedeos;

            public List<?> getCompany_viedeos() {
                return company_viedeos;
            }

            public void setCompany_viedeos(List<?> company_viedeos) {
                this.company_viedeos = company_viedeos;
            }

            public List<String> getCompany_pics() {
                return company_pics;
            }

            public void setCompany_pics(List<String> company_pics) {
                this.company_pics = company_pics;
            }

            public List<String> getLicense_pic() {
                return license_pic;
            }

            public void setLicense_pic(List<String> license_pic) {
                this.license_pic = license_pic;
            }

            public List<String> getInsurance_pics() {
                return insurance_pics;
            }

            public void setInsurance_pics(List<String> insurance_pics) {
                this.insurance_pics = insurance_pics;
            }

            public List<String> getStaff_pics() {
                return staff_pics;
            }

            public void setStaff_pics(List<String> staff_pics) {
                this.staff_pics = staff_pics;
            }

            public List<String> getCapacity_pics() {
                return capacity_pics;
            }

            public void setCapacity_pics(List<String> capacity_pics) {
                this.capacity_pics = capacity_pics;
            }

            public List<String> getCredentials_pics() {
                return credentials_pics;
            }

            public void setCredentials_pics(List<String> credentials_pics) {
                this.credentials_pics = credentials_pics;
            }
        }
    }
}
