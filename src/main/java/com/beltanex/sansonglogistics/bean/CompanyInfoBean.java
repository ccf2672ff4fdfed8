/*
 * Models a response envelope for company details. code, status, msg and timer sit beside a data
 * object that holds a CompanyInfo, image lists grouped by category, and one flat list of all
 * images. The class only stores values and parses, checks and links nothing. Consumers read data
 * first, then company_imgs or company_imgs_all, and must allow any of them to be null when absent.
 * Setters store the list references they receive, not copies.
 */
package com.beltanex.sansonglogistics.bean;

import com.beltanex.sansonglogistics.bean.event.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoBean {

    private String code;
    /**
     * A boolean success flag kept apart from code, which is a String; nothing here ties one to the
     * other.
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
     * Payload of the response, mixing a typed CompanyInfo, image lists grouped by kind, and
     * company_imgs_all; nothing here keeps the flat list in step with the grouped ones.
     */
    public static class DataDTO {

        private CompanyInfo company_info;
        private CompanyImgsDTO company_imgs;
        private List<String> company_imgs_all;

        public CompanyInfo getCompany_info() {
            return company_info;
        }

        public void setCompany_info(CompanyInfo company_info) {
            this.company_info = company_info;
        }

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


        /**
         * Groups image entries by category, with one list per category; a null or empty list is
         * stored as given.
         */
        public static class CompanyImgsDTO {

            private List<String> license_pic;
            /**
             * Declared as ArrayList rather than List, unlike every other list here, so its getter
             * and setter accept and return only ArrayList instances.
             */
            private ArrayList<String> insurance_pics;
            private List<String> staff_pics;
            private List<String> capacity_pics;
            private List<String> credentials_pics;
            private List<String> company_pics;
            /**
             * Holds video entries as strings, unlike the video list in CompanyPhotoBean, which is
             * typed List<?>.
             */
            private List<String> company_viedeos;

            public List<String> getCompany_viedeos() {
                return company_viedeos;
            }

            public void setCompany_viedeos(List<String> company_viedeos) {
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

            public ArrayList<String> getInsurance_pics() {
                return insurance_pics;
            }

            public void setInsurance_pics(ArrayList<String> insurance_pics) {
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
