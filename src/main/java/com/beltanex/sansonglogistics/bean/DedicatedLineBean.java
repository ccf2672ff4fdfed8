/*
 * Holds one shipping line record: origin and destination by province, city and county; normal and
 * fast delivery day ranges, each with its pricing kept as a raw JSON string; pickup and dispatch
 * options; and a list of outlet records. Besides the fields in the sample block, it carries
 * contact details, order_count, price_show_status and an isChecked flag. Every member stores and
 * returns values unchanged. Nothing parses the price JSON, validates the ranges or ties
 * outlets_ids to outlets_list.
 */
package com.beltanex.sansonglogistics.bean;

import java.util.List;

public class DedicatedLineBean  {

    /**
     * line_id : 6
     * logistics_id : 10207
     * start_province : 广东省
     * start_city : 佛山市
     * start_county : 禅城区
     * end_province : 广西壮族自治区
     * end_city : 南宁市
     * end_county : 江南区
     * general_day_min : 8
     * general_day_max : 10
     * general_price_json : {"order_one_weight":0,"order_one_price":"8100111962.00","order_one_max_weight":"120.00","order_add_weight":"0.00","order_add_per_price":"0.00"}
     * fast_day_min : 3
     * fast_day_max : 5
     * fast_price_json : {"order_one_weight":0,"order_one_price":"8","order_one_max_weight":"120.00","order_add_weight":"30.00","order_add_per_price":"1.00"}
     * dispatch_status : 0
     * dispatch_price : null
     * self_status : 0
     * self_price : null
     * outlets_ids : 1
     * create_time : 0
     * update_time : 1704770586
     * status : 1
     */

    private int line_id;
    private int logistics_id;
    /**
     * Contact and mobile are absent from the sample block, so they stay null whenever no value is
     * set.
     */
    private String line_contact;
    private String line_mobile;
    private String start_province;
    private String start_city;
    private String start_county;
    private String end_province;
    private String end_city;
    private String end_county;
    /**
     * Day bounds are ints, 8 and 10 in the sample. Nothing here checks that general_day_min is not
     * above general_day_max, and both default to 0 when unset, giving a 0 to 0 range.
     */
    private int general_day_min;
    private int general_day_max;
    /**
     * Nested JSON held as one string, not an object. In the sample it holds order_one_weight,
     * order_one_price, order_one_max_weight, order_add_weight and order_add_per_price, some
     * numbers quoted and some not, so reading a price means parsing the string and then converting
     * each value.
     */
    private String general_price_json;
    /**
     * The fast service mirrors the general fields: its own day range, 3 to 5 in the sample, and
     * its own price JSON string with the same keys.
     */
    private int fast_day_min;
    private int fast_day_max;
    /**
     * In the sample, the fast JSON has order_add_weight 30.00 and order_add_per_price 1.00, while
     * the general one has 0.00 for both, so code reading either string must handle zero and
     * nonzero values.
     */
    private String fast_price_json;
    /**
     * Each status int is paired with a price string. In the sample both statuses are 0 and both
     * prices are null, so prices must be null-checked before use.
     */
    private int dispatch_status;
    private String dispatch_price;
    private int self_status;
    private String self_price;
    /**
     * A string of ids, 1 in the sample, kept separately from outlets_list; changing one does not
     * update the other.
     */
    private String outlets_ids;
    /**
     * Times are int here, while CouponBean keeps its times as String, so the two classes cannot
     * share time-handling code without conversion.
     */
    private int create_time;
    private int update_time;
    private int status;
    /**
     * List of outlet records; null until set, so iteration needs a null check.
     */
    private List<OutletsListDTO> outlets_list;
    /**
     * Not among the sample keys, and defaults to false; its accessors are isChecked and
     * setChecked, not getIsChecked.
     */
    private boolean isChecked;
    /**
     * Kept as String, so a numeric order count needs parsing.
     */
    private String order_count;
    /**
     * A bare int code; no constants here name its values.
     */
    private int price_show_status;

    public int getPrice_show_status() {
        return price_show_status;
    }

    public void setPrice_show_status(int price_show_status) {
        this.price_show_status = price_show_status;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public int getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(int logistics_id) {
        this.logistics_id = logistics_id;
    }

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

    public String getStart_province() {
        return start_province;
    }

    public void setStart_province(String start_province) {
        this.start_province = start_province;
    }

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public String getStart_county() {
        return start_county;
    }

    public void setStart_county(String start_county) {
        this.start_county = start_county;
    }

    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public String getEnd_county() {
        return end_county;
    }

    public void setEnd_county(String end_county) {
        this.end_county = end_county;
    }

    public int getGeneral_day_min() {
        return general_day_min;
    }

    public void setGeneral_day_min(int general_day_min) {
        this.general_day_min = general_day_min;
    }

    public int getGeneral_day_max() {
        return general_day_max;
    }

    public void setGeneral_day_max(int general_day_max) {
        this.general_day_max = general_day_max;
    }

    public String getGeneral_price_json() {
        return general_price_json;
    }

    public void setGeneral_price_json(String general_price_json) {
        this.general_price_json = general_price_json;
    }

    public int getFast_day_min() {
        return fast_day_min;
    }

    public void setFast_day_min(int fast_day_min) {
        this.fast_day_min = fast_day_min;
    }

    public int getFast_day_max() {
        return fast_day_max;
    }

    public void setFast_day_max(int fast_day_max) {
        this.fast_day_max = fast_day_max;
    }

    public String getFast_price_json() {
        return fast_price_json;
    }

    public void setFast_price_json(String fast_price_json) {
        this.fast_price_json = fast_price_json;
    }

    public int getDispatch_status() {
        return dispatch_status;
    }

    public void setDispatch_status(int dispatch_status) {
        this.dispatch_status = dispatch_status;
    }

    public String getDispatch_price() {
        return dispatch_price;
    }

    public void setDispatch_price(String dispatch_price) {
        this.dispatch_price = dispatch_price;
    }

    public int getSelf_status() {
        return self_status;
    }

    public void setSelf_status(int self_status) {
        this.self_status = self_status;
    }

    public String getSelf_price() {
        return self_price;
    }

    public void setSelf_price(String self_price) {
        this.self_price = self_price;
    }

    public String getOutlets_ids() {
        return outlets_ids;
    }

    public void setOutlets_ids(String outlets_ids) {
        this.outlets_ids = outlets_ids;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OutletsListDTO> getOutlets_list() {
        return outlets_list;
    }

    public void setOutlets_list(List<OutletsListDTO> outlets_list) {
        this.outlets_list = outlets_list;
    }

    /**
     * One outlet attached to the line. Like the outer class it only stores what it is given, and
     * it adds contact, mobile and address fields beyond those in its sample block.
     */
    public static class OutletsListDTO {
        /**
         * outlets_id : 1
         * logistics_id : 2
         * outlets_name : 开平网点
         * outlets_province : 北京市
         * outlets_city : 北京市
         * outlets_county : 北京市
         * outlets_latitude : 30.531937
         * outlets_longitude : 113.971016
         * status : 1
         * create_time : 0
         * update_time : null
         */

        private int outlets_id;
        private int logistics_id;
        /**
         * The name and the province, city and county strings are free text; nothing here checks
         * them against each other.
         */
        private String outlets_name;
        private String outlets_contact;
        private String outlets_mobile;
        private String outlets_province;
        private String outlets_city;
        private String outlets_county;
        private String outlets_address;
        /**
         * Coordinates are kept as strings, 30.531937 and 113.971016 in the sample, so map or
         * distance code must parse them to double. A null or non-numeric value makes
         * Double.parseDouble throw.
         */
        private String outlets_latitude;
        private String outlets_longitude;
        /**
         * Status is 1 in the sample, as is the line's own status; neither class defines what the
         * values mean.
         */
        private int status;
        private int create_time;
        /**
         * Typed Object because the sample value is null, so a caller must check for null and for
         * the runtime type before treating it as a number, unlike create_time, which is int.
         */
        private Object update_time;

        public int getOutlets_id() {
            return outlets_id;
        }

        public void setOutlets_id(int outlets_id) {
            this.outlets_id = outlets_id;
        }

        public int getLogistics_id() {
            return logistics_id;
        }

        public void setLogistics_id(int logistics_id) {
            this.logistics_id = logistics_id;
        }

        public String getOutlets_name() {
            return outlets_name;
        }

        public void setOutlets_name(String outlets_name) {
            this.outlets_name = outlets_name;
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

        public String getOutlets_latitude() {
            return outlets_latitude;
        }

        public void setOutlets_latitude(String outlets_latitude) {
            this.outlets_latitude = outlets_latitude;
        }

        public String getOutlets_longitude() {
            return outlets_longitude;
        }

        public void setOutlets_longitude(String outlets_longitude) {
            this.outlets_longitude = outlets_longitude;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }
    }
}
