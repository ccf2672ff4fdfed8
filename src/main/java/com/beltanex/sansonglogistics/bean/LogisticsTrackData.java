/*
 * Models a response envelope with the same code, status, msg, data and timer shape as GlobalData.
 * Its payload pairs one order record with a list of LogisticsTrackBean entries. Every type is a
 * plain holder: setters store what they are given, getters return it unchanged, and no field is
 * checked, derived or defaulted beyond Java's own defaults. Numeric-looking values such as
 * coordinates, weights, sizes and prices are kept as Strings and must be parsed by whoever reads
 * them. Several outlet and remark fields are typed Object, so their runtime type is whatever was
 * stored.
 */
package com.beltanex.sansonglogistics.bean;

import java.util.List;

public class LogisticsTrackData {

    /**
     * code is a String, so compare it with equals, not ==.
     */
    private String code;
    /**
     * An unset status reads false, the same as an explicit false.
     */
    private boolean status;
    private String msg;
    /**
     * data stays null until it is set, so callers must check it before reading order_info or the
     * list.
     */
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

    public static class DataDTO {

        /**
         * order_info may be null, independently of the list beside it.
         */
        private OrderInfoDTO order_info;
        /**
         * This list may be null rather than empty, so test it before iterating or calling size().
         */
        private List<LogisticsTrackBean> order_logistics_list;

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this object.
         */
        public List<LogisticsTrackBean> getOrder_logistics_list() {
            return order_logistics_list;
        }

        /**
         * Stores the caller's list without copying it, so later changes to that list show up here.
         */
        public void setOrder_logistics_list(List<LogisticsTrackBean> order_logistics_list) {
            this.order_logistics_list = order_logistics_list;
        }

        public OrderInfoDTO getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoDTO order_info) {
            this.order_info = order_info;
        }

        /**
         * A flat record of one order. Every int field defaults to 0 and every reference field to
         * null, so a field that was never set cannot be told apart from one set to 0 or null.
         */
        public static class OrderInfoDTO {

            /**
             * id, daoda_logistics_id and logistics_id are ints, while unid, deliver_sn and
             * waybill_sn are Strings; keep the types when matching them against other records.
             */
            private int id;
            private int daoda_logistics_id;
            private String unid;
            private int logistics_id;
            private String deliver_sn;
            private String waybill_sn;
            /**
             * status and the other *_status and *_type ints below are bare codes; this class
             * defines no constants for their values and accepts any int.
             */
            private int status;
            private int line_id;
            private int order_type;
            private int pickup_address_id;
            private int receive_address_id;
            /**
             * jiaohuo_type and peisong_type are kept as they stand, as ints with no range check.
             */
            private int jiaohuo_type;
            private int peisong_type;
            private int receipt_type;
            private int receipt_status;
            private int deliver_type;
            private int price_type;
            private int quoted_status;
            private int cancel_status;
            private int rob_status;
            private String pay_sn;
            private int pay_method;
            private int fee_pay_type;
            private int pay_status;
            /**
             * is_show, is_yuyue and is_invoice are ints rather than booleans, so the reader
             * decides which values count as set. The class does not restrict them to 0 and 1.
             */
            private int is_show;
            private int is_yuyue;
            /**
             * yuyue_time is an int like the other time fields, so it tops out at 2147483647; a
             * long value needs an explicit cast, which drops its high bits.
             */
            private int yuyue_time;
            private int is_invoice;
            /**
             * create_time, update_time, arrival_time, confirm_time, pay_time and timeout_time are
             * 32-bit ints; their unit is not defined here.
             */
            private int create_time;
            /**
             * create_date is a separate int from create_time, and nothing keeps the two
             * consistent.
             */
            private int create_date;
            private int update_time;
            private int arrival_time;
            private int confirm_time;
            private int pay_time;
            private int timeout_time;
            /**
             * The pickup_* and receive_* groups mirror each other field for field: province, city,
             * county, address, remark, name, mobile and coordinates.
             */
            private String pickup_province;
            private String pickup_city;
            private String pickup_county;
            private String pickup_address;
            private String pickup_remark;
            private String pickup_truename;
            private String pickup_mobile;
            /**
             * Coordinates are Strings. Double.parseDouble("31.23") yields 31.23, but parsing a
             * null one throws NullPointerException and an empty one throws NumberFormatException.
             */
            private String pickup_latitude;
            private String pickup_longitude;
            private String receive_province;
            private String receive_city;
            private String receive_county;
            private String receive_address;
            private String receive_remark;
            private String receive_truename;
            private String receive_mobile;
            private String receive_latitude;
            private String receive_longitude;
            /**
             * outlets_id is an int, while the outlet name, province, city, county, address,
             * contact and mobile below are typed Object.
             */
            private int outlets_id;
            /**
             * An Object field holds whatever instance was stored. String.valueOf on a null one
             * gives the text "null", and a cast to String fails if another type was stored.
             */
            private Object outlets_name;
            private Object outlets_province;
            private Object outlets_city;
            private Object outlets_county;
            private Object outlets_address;
            private Object outlets_contact;
            private Object outlets_mobile;
            /**
             * remark and refuse_notice are Object too, unlike pickup_remark and receive_remark,
             * which are Strings.
             */
            private Object remark;
            private Object refuse_notice;
            private String goods_name;
            private Object goods_remark;
            /**
             * goods_number is the only int among the goods fields; weight, volume and value price
             * are Strings.
             */
            private int goods_number;
            /**
             * goods_weight and goods_volume are text and are not checked here; "2.5" and "" are
             * both accepted.
             */
            private String goods_weight;
            private String goods_volume;
            /**
             * goods_value_price is a String; new BigDecimal("199.90") keeps its exact decimal
             * value, whereas a double would not.
             */
            private String goods_value_price;
            private String pack_name;
            private Object pack_remark;
            /**
             * pack_is_special is held as a String, not a boolean or an int.
             */
            private String pack_is_special;
            /**
             * pack_imgs is a single String; whatever list format it may hold is not split or
             * parsed here.
             */
            private String pack_imgs;
            /**
             * pack_long, pack_width and pack_height are Strings, so a size derived from them needs
             * three parses. For example, "2", "3" and "4" give 2*3*4 = 24 once parsed.
             */
            private String pack_long;
            private String pack_width;
            private String pack_height;
            /**
             * transport_day_min and transport_day_max are not checked against each other, so min 5
             * with max 2 is stored as given.
             */
            private int transport_day_min;
            private int transport_day_max;
            /**
             * last_price is text; the same parsing rules as goods_value_price apply.
             */
            private String last_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * unid may be null when it was never set.
             */
            public String getUnid() {
                return unid;
            }

            public void setUnid(String unid) {
                this.unid = unid;
            }

            public int getLogistics_id() {
                return logistics_id;
            }

            public void setLogistics_id(int logistics_id) {
                this.logistics_id = logistics_id;
            }

            public int getDaoda_logistics_id() {
                return daoda_logistics_id;
            }

            public void setDaoda_logistics_id(int daoda_logistics_id) {
                this.daoda_logistics_id = daoda_logistics_id;
            }

            public String getDeliver_sn() {
                return deliver_sn;
            }

            public void setDeliver_sn(String deliver_sn) {
                this.deliver_sn = deliver_sn;
            }

            /**
             * waybill_sn and deliver_sn are independent Strings; either may be set without the
             * other.
             */
            public String getWaybill_sn() {
                return waybill_sn;
            }

            public void setWaybill_sn(String waybill_sn) {
                this.waybill_sn = waybill_sn;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLine_id() {
                return line_id;
            }

            public void setLine_id(int line_id) {
                this.line_id = line_id;
            }

            /**
             * The pickup and receive city getters come before the other address getters, but they
             * read the same kind of field as the rest of those groups.
             */
            public String getPickup_city() {
                return pickup_city;
            }

            public void setPickup_city(String pickup_city) {
                this.pickup_city = pickup_city;
            }

            public String getReceive_city() {
                return receive_city;
            }

            public void setReceive_city(String receive_city) {
                this.receive_city = receive_city;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public int getJiaohuo_type() {
                return jiaohuo_type;
            }

            public void setJiaohuo_type(int jiaohuo_type) {
                this.jiaohuo_type = jiaohuo_type;
            }

            public int getPeisong_type() {
                return peisong_type;
            }

            public void setPeisong_type(int peisong_type) {
                this.peisong_type = peisong_type;
            }

            public int getReceipt_type() {
                return receipt_type;
            }

            public void setReceipt_type(int receipt_type) {
                this.receipt_type = receipt_type;
            }

            public int getReceipt_status() {
                return receipt_status;
            }

            public void setReceipt_status(int receipt_status) {
                this.receipt_status = receipt_status;
            }

            public int getDeliver_type() {
                return deliver_type;
            }

            public void setDeliver_type(int deliver_type) {
                this.deliver_type = deliver_type;
            }

            public int getPrice_type() {
                return price_type;
            }

            public void setPrice_type(int price_type) {
                this.price_type = price_type;
            }

            public int getQuoted_status() {
                return quoted_status;
            }

            public void setQuoted_status(int quoted_status) {
                this.quoted_status = quoted_status;
            }

            public int getCancel_status() {
                return cancel_status;
            }

            public void setCancel_status(int cancel_status) {
                this.cancel_status = cancel_status;
            }

            public int getRob_status() {
                return rob_status;
            }

            public void setRob_status(int rob_status) {
                this.rob_status = rob_status;
            }

            /**
             * pay_sn is a String here, as it is in FeeDetail.
             */
            public String getPay_sn() {
                return pay_sn;
            }

            public void setPay_sn(String pay_sn) {
                this.pay_sn = pay_sn;
            }

            public int getPay_method() {
                return pay_method;
            }

            public void setPay_method(int pay_method) {
                this.pay_method = pay_method;
            }

            public int getFee_pay_type() {
                return fee_pay_type;
            }

            public void setFee_pay_type(int fee_pay_type) {
                this.fee_pay_type = fee_pay_type;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            /**
             * Returns the raw int; the caller decides which values mean yes.
             */
            public int getIs_yuyue() {
                return is_yuyue;
            }

            public void setIs_yuyue(int is_yuyue) {
                this.is_yuyue = is_yuyue;
            }

            public int getYuyue_time() {
                return yuyue_time;
            }

            public void setYuyue_time(int yuyue_time) {
                this.yuyue_time = yuyue_time;
            }

            public int getIs_invoice() {
                return is_invoice;
            }

            public void setIs_invoice(int is_invoice) {
                this.is_invoice = is_invoice;
            }

            /**
             * Returns the unparsed price text, possibly null.
             */
            public String getLast_price() {
                return last_price;
            }

            public void setLast_price(String last_price) {
                this.last_price = last_price;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            /**
             * Returns create_date exactly as stored; it is not derived from create_time.
             */
            public int getCreate_date() {
                return create_date;
            }

            public void setCreate_date(int create_date) {
                this.create_date = create_date;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }

            public int getArrival_time() {
                return arrival_time;
            }

            public void setArrival_time(int arrival_time) {
                this.arrival_time = arrival_time;
            }

            public int getConfirm_time() {
                return confirm_time;
            }

            public void setConfirm_time(int confirm_time) {
                this.confirm_time = confirm_time;
            }

            public int getPay_time() {
                return pay_time;
            }

            public void setPay_time(int pay_time) {
                this.pay_time = pay_time;
            }

            public int getTimeout_time() {
                return timeout_time;
            }

            public void setTimeout_time(int timeout_time) {
                this.timeout_time = timeout_time;
            }

            public int getPickup_address_id() {
                return pickup_address_id;
            }

            public void setPickup_address_id(int pickup_address_id) {
                this.pickup_address_id = pickup_address_id;
            }

            public String getPickup_province() {
                return pickup_province;
            }

            public void setPickup_province(String pickup_province) {
                this.pickup_province = pickup_province;
            }

            public String getPickup_county() {
                return pickup_county;
            }

            public void setPickup_county(String pickup_county) {
                this.pickup_county = pickup_county;
            }

            public String getPickup_address() {
                return pickup_address;
            }

            public void setPickup_address(String pickup_address) {
                this.pickup_address = pickup_address;
            }

            public String getPickup_remark() {
                return pickup_remark;
            }

            public void setPickup_remark(String pickup_remark) {
                this.pickup_remark = pickup_remark;
            }

            public String getPickup_truename() {
                return pickup_truename;
            }

            public void setPickup_truename(String pickup_truename) {
                this.pickup_truename = pickup_truename;
            }

            public String getPickup_mobile() {
                return pickup_mobile;
            }

            public void setPickup_mobile(String pickup_mobile) {
                this.pickup_mobile = pickup_mobile;
            }

            /**
             * Returns the raw text, so a caller needing a number must parse it and handle null.
             */
            public String getPickup_latitude() {
                return pickup_latitude;
            }

            public void setPickup_latitude(String pickup_latitude) {
                this.pickup_latitude = pickup_latitude;
            }

            public String getPickup_longitude() {
                return pickup_longitude;
            }

            public void setPickup_longitude(String pickup_longitude) {
                this.pickup_longitude = pickup_longitude;
            }

            public int getReceive_address_id() {
                return receive_address_id;
            }

            public void setReceive_address_id(int receive_address_id) {
                this.receive_address_id = receive_address_id;
            }

            public String getReceive_province() {
                return receive_province;
            }

            public void setReceive_province(String receive_province) {
                this.receive_province = receive_province;
            }

            public String getReceive_county() {
                return receive_county;
            }

            public void setReceive_county(String receive_county) {
                this.receive_county = receive_county;
            }

            public String getReceive_address() {
                return receive_address;
            }

            public void setReceive_address(String receive_address) {
                this.receive_address = receive_address;
            }

            public String getReceive_remark() {
                return receive_remark;
            }

            public void setReceive_remark(String receive_remark) {
                this.receive_remark = receive_remark;
            }

            public String getReceive_truename() {
                return receive_truename;
            }

            public void setReceive_truename(String receive_truename) {
                this.receive_truename = receive_truename;
            }

            public String getReceive_mobile() {
                return receive_mobile;
            }

            public void setReceive_mobile(String receive_mobile) {
                this.receive_mobile = receive_mobile;
            }

            public String getReceive_latitude() {
                return receive_latitude;
            }

            public void setReceive_latitude(String receive_latitude) {
                this.receive_latitude = receive_latitude;
            }

            public String getReceive_longitude() {
                return receive_longitude;
            }

            public void setReceive_longitude(String receive_longitude) {
                this.receive_longitude = receive_longitude;
            }

            public int getOutlets_id() {
                return outlets_id;
            }

            public void setOutlets_id(int outlets_id) {
                this.outlets_id = outlets_id;
            }

            /**
             * Returns Object, so the caller must check or cast the type before using it as text.
             */
            public Object getOutlets_name() {
                return outlets_name;
            }

            public void setOutlets_name(Object outlets_name) {
                this.outlets_name = outlets_name;
            }

            public Object getOutlets_province() {
                return outlets_province;
            }

            public void setOutlets_province(Object outlets_province) {
                this.outlets_province = outlets_province;
            }

            public Object getOutlets_city() {
                return outlets_city;
            }

            public void setOutlets_city(Object outlets_city) {
                this.outlets_city = outlets_city;
            }

            public Object getOutlets_county() {
                return outlets_county;
            }

            public void setOutlets_county(Object outlets_county) {
                this.outlets_county = outlets_county;
            }

            public Object getOutlets_address() {
                return outlets_address;
            }

            public void setOutlets_address(Object outlets_address) {
                this.outlets_address = outlets_address;
            }

            public Object getOutlets_contact() {
                return outlets_contact;
            }

            public void setOutlets_contact(Object outlets_contact) {
                this.outlets_contact = outlets_contact;
            }

            public Object getOutlets_mobile() {
                return outlets_mobile;
            }

            public void setOutlets_mobile(Object outlets_mobile) {
                this.outlets_mobile = outlets_mobile;
            }

            /**
             * Returns whatever object was stored as the remark, possibly null.
             */
            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRefuse_notice() {
                return refuse_notice;
            }

            public void setRefuse_notice(Object refuse_notice) {
                this.refuse_notice = refuse_notice;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            /**
             * goods_remark is Object while goods_name is String, so the two need different
             * handling.
             */
            public Object getGoods_remark() {
                return goods_remark;
            }

            public void setGoods_remark(Object goods_remark) {
                this.goods_remark = goods_remark;
            }

            /**
             * Returns 0 both when the count is zero and when it was never set.
             */
            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getGoods_volume() {
                return goods_volume;
            }

            public void setGoods_volume(String goods_volume) {
                this.goods_volume = goods_volume;
            }

            public String getGoods_value_price() {
                return goods_value_price;
            }

            public void setGoods_value_price(String goods_value_price) {
                this.goods_value_price = goods_value_price;
            }

            public String getPack_name() {
                return pack_name;
            }

            public void setPack_name(String pack_name) {
                this.pack_name = pack_name;
            }

            public Object getPack_remark() {
                return pack_remark;
            }

            public void setPack_remark(Object pack_remark) {
                this.pack_remark = pack_remark;
            }

            public String getPack_is_special() {
                return pack_is_special;
            }

            public void setPack_is_special(String pack_is_special) {
                this.pack_is_special = pack_is_special;
            }

            /**
             * Returns the whole image field as one String; no splitting happens here.
             */
            public String getPack_imgs() {
                return pack_imgs;
            }

            public void setPack_imgs(String pack_imgs) {
                this.pack_imgs = pack_imgs;
            }

            public String getPack_long() {
                return pack_long;
            }

            public void setPack_long(String pack_long) {
                this.pack_long = pack_long;
            }

            public String getPack_width() {
                return pack_width;
            }

            public void setPack_width(String pack_width) {
                this.pack_width = pack_width;
            }

            public String getPack_height() {
                return pack_height;
            }

            public void setPack_height(String pack_height) {
                this.pack_height = pack_height;
            }

            /**
             * No ordering is enforced between this value and getTransport_day_max().
             */
            public int getTransport_day_min() {
                return transport_day_min;
            }

            /**
             * Accepts any int, including negative ones, with no range check.
             */
            public void setTransport_day_min(int transport_day_min) {
                this.transport_day_min = transport_day_min;
            }

            public int getTransport_day_max() {
                return transport_day_max;
            }

            public void setTransport_day_max(int transport_day_max) {
                this.transport_day_max = transport_day_max;
            }
        }
    }
}
