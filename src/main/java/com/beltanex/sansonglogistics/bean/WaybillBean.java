/*
 * Holds one waybill record as a flat set of mutable properties, plus one nested StartLineInfoDTO
 * for the start of the line. No method computes or checks anything: each getter returns the field
 * as stored and each setter overwrites it. The values are therefore only as consistent as the code
 * that fills them in. Fields left unset keep Java defaults: 0 for the int fields and null for the
 * rest, including start_line_info.
 */
package com.beltanex.sansonglogistics.bean;

public class WaybillBean {

    /**
     * The int fields cannot be null, so an id that was never set reads back as 0. A caller that
     * must tell a missing id from a real one cannot rely on this field alone.
     */
    private int waybill_id;
    private int logistics_id;
    private String deliver_sn;
    private String waybill_sn;
    private String license_plate;
    private String driver_name;
    private String driver_mobile;
    private int line_id;
    private String line_start_city;
    /**
     * Typed as Object rather than String, so it accepts any value or null. Code reading it needs
     * an instanceof check before casting, since a cast to String throws ClassCastException when
     * another type was stored.
     */
    private Object line_start_county;
    private String line_end_city;
    private Object line_end_county;
    private int daoda_logistics_id;
    private String outlets_name;
    private String outlets_province;
    private String outlets_city;
    private String outlets_county;
    private String outlets_address;
    private String outlets_contact;
    private String outlets_mobile;
    /**
     * create_time and create_date are plain ints with no conversion here, so any formatting into a
     * readable time happens outside this class. update_time and arrival_time below are Object
     * instead, so they need different handling from these two.
     */
    private int create_time;
    private int create_date;
    private Object update_time;
    private Object arrival_time;
    private int status;
    /**
     * order_count is stored on its own; nothing in this class ties it to any list of orders, so it
     * only reflects what the setter last received.
     */
    private int order_count;
    /**
     * This nested object stays null until setStart_line_info is called, so callers must null-check
     * it before reading its fields.
     */
    private StartLineInfoDTO start_line_info;
    /**
     * status_msg sits beside the numeric status with no link between them: changing one through
     * its setter leaves the other as it was.
     */
    private String status_msg;

    public int getWaybill_id() {
        return waybill_id;
    }

    public void setWaybill_id(int waybill_id) {
        this.waybill_id = waybill_id;
    }

    public int getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(int logistics_id) {
        this.logistics_id = logistics_id;
    }

    public String getDeliver_sn() {
        return deliver_sn;
    }

    public void setDeliver_sn(String deliver_sn) {
        this.deliver_sn = deliver_sn;
    }

    public String getWaybill_sn() {
        return waybill_sn;
    }

    public void setWaybill_sn(String waybill_sn) {
        this.waybill_sn = waybill_sn;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public String getLine_start_city() {
        return line_start_city;
    }

    public void setLine_start_city(String line_start_city) {
        this.line_start_city = line_start_city;
    }

    /**
     * Returns the raw Object. A String county is also carried inside start_line_info, and the two
     * are never compared or synced, so they can disagree.
     */
    public Object getLine_start_county() {
        return line_start_county;
    }

    public void setLine_start_county(Object line_start_county) {
        this.line_start_county = line_start_county;
    }

    public String getLine_end_city() {
        return line_end_city;
    }

    public void setLine_end_city(String line_end_city) {
        this.line_end_city = line_end_city;
    }

    public Object getLine_end_county() {
        return line_end_county;
    }

    public void setLine_end_county(Object line_end_county) {
        this.line_end_county = line_end_county;
    }

    public int getDaoda_logistics_id() {
        return daoda_logistics_id;
    }

    public void setDaoda_logistics_id(int daoda_logistics_id) {
        this.daoda_logistics_id = daoda_logistics_id;
    }

    public String getOutlets_name() {
        return outlets_name;
    }

    public void setOutlets_name(String outlets_name) {
        this.outlets_name = outlets_name;
    }

    public String getOutlets_province() {
        return outlets_province;
    }

    public void setOutlets_province(String outlets_province) {
        this.outlets_province = outlets_province;
    }

    public String getOutlets_city() {
        return outlets_city;
    }

    public void setOutlets_city(String outlets_city) {
        this.outlets_city = outlets_city;
    }

    public String getOutlets_county() {
        return outlets_county;
    }

    public void setOutlets_county(String outlets_county) {
        this.outlets_county = outlets_county;
    }

    public String getOutlets_address() {
        return outlets_address;
    }

    public void setOutlets_address(String outlets_address) {
        this.outlets_address = outlets_address;
    }

    public String getOutlets_contact() {
        return outlets_contact;
    }

    public void setOutlets_contact(String outlets_contact) {
        this.outlets_contact = outlets_contact;
    }

    public String getOutlets_mobile() {
        return outlets_mobile;
    }

    public void setOutlets_mobile(String outlets_mobile) {
        this.outlets_mobile = outlets_mobile;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreate_date() {
        return create_date;
    }

    public void setCreate_date(int create_date) {
        this.create_date = create_date;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns null until a value is set, unlike the int create fields, which return 0 when unset.
     */
    public Object getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(Object arrival_time) {
        this.arrival_time = arrival_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public StartLineInfoDTO getStart_line_info() {
        return start_line_info;
    }

    /**
     * Stores the reference as given, so later changes made through that same StartLineInfoDTO
     * object are visible through this bean too.
     */
    public void setStart_line_info(StartLineInfoDTO start_line_info) {
        this.start_line_info = start_line_info;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    /**
     * Declared static, so it can be created on its own as new WaybillBean.StartLineInfoDTO()
     * without an enclosing WaybillBean. It carries its own line_id, which is not kept in step with
     * the outer bean's line_id.
     */
    public static class StartLineInfoDTO {

        private int line_id;
        private String company_name;
        private String contact;

        /**
         * line_contact and line_mobile are separate fields from contact and mobile. Each pair is
         * set and read independently, so filling one pair does not fill the other.
         */
        private String line_contact;
        private String line_mobile;
        private String mobile;
        private String city;
        private String county;
        private String address;

        public String getLine_contact() {
            return line_contact;
        }

        public void setLine_contact(String line_contact) {
            this.line_contact = line_contact;
        }

        public String getLine_mobile() {
            return line_mobile;
        }

        public void setLine_mobile(String line_mobile) {
            this.line_mobile = line_mobile;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getLine_id() {
            return line_id;
        }

        public void setLine_id(int line_id) {
            this.line_id = line_id;
        }
    }
}
