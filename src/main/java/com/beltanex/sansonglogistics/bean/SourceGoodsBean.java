/*
 * Holds one record as a mutable bean: a private field per value and a public getter and setter for
 * each. No method validates, converts or derives anything, so each getter returns the field as
 * last stored and each setter overwrites it, and any rule about ranges or formats is left to
 * callers. Fields never set keep Java defaults: 0 for the int fields and null for the String and
 * Object fields. Prices, weights, sizes and coordinates are kept as text, so any arithmetic on
 * them needs parsing first.
 */
package com.beltanex.sansonglogistics.bean;

public class SourceGoodsBean {

    /**
     * Primitive int fields such as this one start at 0 and can never be null, so a bean whose
     * value was never set cannot be told apart from one explicitly set to 0.
     */
    private int id;
    private String unid;
    /**
     * Declared as Object, unlike the int daoda_logistics_id below and the int logistics_id in
     * UserDTO and VisitorLogBean, so comparing them needs a cast or conversion first, and this one
     * may be null.
     */
    private Object logistics_id;
    private int daoda_logistics_id;
    private String deliver_sn;
    private String waybill_sn;
    /**
     * Any int is accepted and no set of codes is enforced; status_msg is a separate field, so the
     * two only agree if callers set both.
     */
    private int status;
    /**
     * Typed as Object like logistics_id; its runtime type is whatever was last passed to
     * setLine_id.
     */
    private Object line_id;
    private String pickup_city;
    private String receive_city;
    /**
     * The *_type values from here down are plain ints with no enumeration or range check, so an
     * unknown code is stored as is.
     */
    private int order_type;
    private int jiaohuo_type;
    private int peisong_type;
    private int receipt_type;
    private int deliver_type;
    private int price_type;
    /**
     * The price stays a String, so comparing or summing prices requires parsing, and callers must
     * handle null or non-numeric text.
     */
    private String last_price;
    private int quoted_status;
    private String quoted_price;
    /**
     * Times such as this one are int, while update_time, arrival_time and pay_time are Object, so
     * callers read the two groups differently.
     */
    private int quoted_create_time;
    private String pay_sn;
    private int pay_type;
    private int pay_status;
    /**
     * The is_* flags are ints rather than booleans, so any int, not only 0 or 1, can be stored.
     */
    private int is_show;
    private int is_yuyue;
    private int yuyue_time;
    private int is_invoice;
    private int create_time;
    private Object update_time;
    private Object arrival_time;
    private Object pay_time;
    private String pickup_province;
    private String pickup_county;
    private String pickup_truename;
    private String pickup_mobile;
    /**
     * Latitude and longitude are text; nothing checks that they parse as numbers or lie within
     * -90..90 and -180..180.
     */
    private String pickup_latitude;
    private String pickup_longitude;
    private String pickup_address;
    private String receive_province;
    private String receive_county;
    private String receive_truename;
    private String receive_mobile;
    private String receive_latitude;
    private String receive_longitude;
    private String receive_address;
    private String cargo_mobile;
    /**
     * outlets_id is an int defaulting to 0, while every other outlets_* field is Object and
     * defaults to null.
     */
    private int outlets_id;
    private Object outlets_province;
    private Object outlets_city;
    private Object outlets_county;
    private Object outlets_address;
    private Object outlets_contact;
    private Object outlets_moble;
    private String remark;
    private Object refuse_notice;
    private String goods_name;
    private String goods_remark;
    /**
     * goods_number is the only int among the goods_* fields; weight, volume and value are Strings.
     */
    private int goods_number;
    private String goods_weight;
    private String goods_volume;
    private String goods_value_price;
    private String pack_name;
    private String pack_remark;
    private String pack_is_special;
    /**
     * Held as one String; any list structure inside it is left for callers to split.
     */
    private String pack_imgs;
    /**
     * pack_long, pack_width and pack_height are separate Strings. goods_volume is stored
     * independently and is never recomputed from them, so for "2", "1.5" and "0.4" nothing here
     * yields 1.2.
     */
    private String pack_long;
    private String pack_width;
    private String pack_height;
    /**
     * Declared as Object, but the only setter for it takes a String.
     */
    private Object quoted_id;
    private String status_msg;

    /**
     * Accessor names keep the field's underscore, so bean introspection sees this pair as a
     * property named cargo_mobile.
     */
    public String getCargo_mobile() {
        return cargo_mobile;
    }

    /**
     * Stores the argument as given, including null or an empty string, with no trimming or format
     * check.
     */
    public void setCargo_mobile(String cargo_mobile) {
        this.cargo_mobile = cargo_mobile;
    }

    public String getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(String pickup_address) {
        this.pickup_address = pickup_address;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    /**
     * Returns Object, so callers that need a number must check the runtime type before casting.
     */
    public Object getLogistics_id() {
        return logistics_id;
    }

    /**
     * Accepts any object. For example, the String "12" and the Integer 12 can both be stored, and
     * they are not equal under equals.
     */
    public void setLogistics_id(Object logistics_id) {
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

    public String getWaybill_sn() {
        return waybill_sn;
    }

    public void setWaybill_sn(String waybill_sn) {
        this.waybill_sn = waybill_sn;
    }

    /**
     * Returns the code last set, or 0 for a fresh bean.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getLine_id() {
        return line_id;
    }

    public void setLine_id(Object line_id) {
        this.line_id = line_id;
    }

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

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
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

    public String getLast_price() {
        return last_price;
    }

    /**
     * The text is not parsed, so "12.5" and "12.50" stay different strings and compare unequal.
     */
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
     * Returns null when never set, unlike getCreate_time, which yields 0.
     */
    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public Object getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(Object arrival_time) {
        this.arrival_time = arrival_time;
    }

    public Object getPay_time() {
        return pay_time;
    }

    public void setPay_time(Object pay_time) {
        this.pay_time = pay_time;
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
     * Returns null on a fresh bean, while getOutlets_id returns 0.
     */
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

    public Object getOutlets_moble() {
        return outlets_moble;
    }

    public void setOutlets_moble(Object outlets_moble) {
        this.outlets_moble = outlets_moble;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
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

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    /**
     * Returns 0 on a fresh bean; the setter also accepts negative counts.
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

    public String getPack_remark() {
        return pack_remark;
    }

    public void setPack_remark(String pack_remark) {
        this.pack_remark = pack_remark;
    }

    public String getPack_is_special() {
        return pack_is_special;
    }

    public void setPack_is_special(String pack_is_special) {
        this.pack_is_special = pack_is_special;
    }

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
     * Values stored through setQuoted_id come back as a String or null, yet the declared return
     * type is Object, so callers still cast.
     */
    public Object getQuoted_id() {
        return quoted_id;
    }

    /**
     * Narrower than the field: only a String or null can be stored through this method.
     */
    public void setQuoted_id(String quoted_id) {
        this.quoted_id = quoted_id;
    }

    /**
     * quoted_price and last_price are independent strings; nothing here chooses between them or
     * keeps them in step.
     */
    public String getQuoted_price() {
        return quoted_price;
    }

    public void setQuoted_price(String quoted_price) {
        this.quoted_price = quoted_price;
    }

    public int getQuoted_create_time() {
        return quoted_create_time;
    }

    /**
     * Accepts any int, including negative values; no unit or range is enforced.
     */
    public void setQuoted_create_time(int quoted_create_time) {
        this.quoted_create_time = quoted_create_time;
    }

    /**
     * Read independently of getStatus, so a caller that changes one must also set the other if
     * they are to match.
     */
    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }
}
