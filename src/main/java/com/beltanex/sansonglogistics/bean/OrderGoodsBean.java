/*
 * Holds one order record as plain get/set fields and lets it travel between Android components as
 * a Parcelable. writeToParcel writes a fixed subset of the fields in one sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two lists
 * must always change together. Fields outside that subset come back as 0, null or false in a copy
 * rebuilt from a parcel. These include cancel_info, every Object-typed field, and pay_method,
 * self_pickup_code, cargo_mobile and quoted_price. The nested CancelInfoDTO is a separate holder
 * reached only through getCancel_info and setCancel_info.
 */
package com.beltanex.sansonglogistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only what writeToParcel writes survives when an instance is passed as a Parcelable, for example
 * in a Bundle.
 */
public class OrderGoodsBean implements Parcelable {
    /**
     * Not written to the parcel, unlike status. Along with the four fields after it, it resets to
     * its default after a parcel round trip.
     */
    private int cancel_status;
    private int transport_day_min;
    private int transport_day_max;
    /**
     * Kept as a String rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String no_pay_total;
    private int quoted_time;
    /**
     * Not parceled, and CancelInfoDTO does not implement Parcelable, so this is null in a copy
     * rebuilt from a parcel.
     */
    private CancelInfoDTO cancel_info;
    /**
     * First value in the parcel sequence; the constructor's first readInt depends on it staying at
     * the head of writeToParcel.
     */
    private int id;
    private String unid;
    private int logistics_id;
    private int daoda_logistics_id;
    private String deliver_sn;
    private String waybill_sn;
    /**
     * Parceled as an int right after waybill_sn. status_msg is a separate String written near the
     * end, so the two travel independently.
     */
    private int status;
    private int line_id;
    private String pickup_city;
    private String receive_city;
    /**
     * The seven int codes from order_type to quoted_status are written and read as one unbroken
     * run. This class does not define their meanings.
     */
    private int order_type;
    private int jiaohuo_type;
    private int peisong_type;
    private int receipt_type;
    private int deliver_type;
    private int price_type;
    private int quoted_status;
    private String pay_sn;
    private int pay_type;
    private int pay_status;
    private int is_show;
    private int is_yuyue;
    /**
     * Not parceled, although is_yuyue just above is, so a rebuilt copy keeps is_yuyue but has
     * yuyue_time 0.
     */
    private int yuyue_time;
    private int is_invoice;
    /**
     * Price kept as text; parse it before comparing or summing.
     */
    private String last_price;
    /**
     * create_time and update_time are parceled; quoted_create_time two lines below is not.
     */
    private int create_time;
    private int update_time;
    private int quoted_create_time;
    /**
     * Typed as Object, with a getter and setter of the same type. Neither this nor pay_time is
     * parceled, so both are null after a round trip.
     */
    private Object arrival_time;
    private Object pay_time;
    /**
     * The sixteen fields from pickup_province to receive_longitude are parceled as one run in this
     * declaration order. pickup_city and receive_city are written much earlier, right after
     * line_id.
     */
    private String pickup_province;
    private String pickup_county;
    private String pickup_address;
    private String pickup_remark;
    private String pickup_truename;
    private String pickup_mobile;
    /**
     * Coordinates are Strings, so a caller must parse them and handle null when they were never
     * set.
     */
    private String pickup_latitude;
    private String pickup_longitude;
    private String receive_province;
    private String receive_county;
    private String receive_address;
    private String receive_remark;
    private String receive_truename;
    private String receive_mobile;
    private String receive_latitude;
    private String receive_longitude;
    /**
     * Only this int id is parceled; the seven Object-typed outlets_ fields below it are not.
     */
    private int outlets_id;
    private Object outlets_name;
    private Object outlets_province;
    private Object outlets_city;
    private Object outlets_county;
    private Object outlets_address;
    private Object outlets_contact;
    private Object outlets_moble;
    private String remark;
    /**
     * Object-typed and not parceled; the constructor goes straight from remark to goods_name.
     */
    private Object refuse_notice;
    private String goods_name;
    /**
     * Object-typed and not parceled, unlike goods_name and goods_number around it.
     */
    private Object goods_remark;
    private int goods_number;
    /**
     * Weight, volume and value are Strings and need parsing before any calculation.
     */
    private String goods_weight;
    private String goods_volume;
    private String goods_value_price;
    private String pack_name;
    /**
     * Object-typed and not parceled; pack_name and pack_is_special on either side of it are.
     */
    private Object pack_remark;
    private String pack_is_special;
    /**
     * One String for all package images; nothing in this class splits or validates it.
     */
    private String pack_imgs;
    /**
     * Package dimensions are Strings and are parceled in the order long, width, height.
     */
    private String pack_long;
    private String pack_width;
    private String pack_height;
    private String status_msg;
    /**
     * Parceled as a byte, 1 for true and 0 for false. It and isCurrent are the last two values in
     * the parcel.
     */
    private boolean isChecked;

    /**
     * Reads pay_method, declared below. That field is not parceled, so after a round trip this
     * returns 0 even though pay_type and pay_status keep their values.
     */
    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    /**
     * Declared among the accessors rather than with the other fields, and left out of
     * writeToParcel.
     */
    private int pay_method;
    public String getSelf_pickup_code() {
        return self_pickup_code;
    }

    public void setSelf_pickup_code(String self_pickup_code) {
        this.self_pickup_code = self_pickup_code;
    }

    /**
     * Not parceled, so a copy rebuilt from a parcel returns null from getSelf_pickup_code.
     */
    private String self_pickup_code;

    /**
     * Returns null on a parcel-rebuilt copy because no_pay_total is never written.
     */
    public String getNo_pay_total() {
        return no_pay_total;
    }

    public void setNo_pay_total(String no_pay_total) {
        this.no_pay_total = no_pay_total;
    }

    public int getQuoted_time() {
        return quoted_time;
    }

    public void setQuoted_time(int quoted_time) {
        this.quoted_time = quoted_time;
    }

    /**
     * Returns 0 on a parcel-rebuilt copy, since cancel_status is not written.
     */
    public int getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(int cancel_status) {
        this.cancel_status = cancel_status;
    }

    /**
     * transport_day_min and transport_day_max are independent ints; nothing here checks that min
     * is not above max.
     */
    public int getTransport_day_min() {
        return transport_day_min;
    }

    public void setTransport_day_min(int transport_day_min) {
        this.transport_day_min = transport_day_min;
    }

    public int getTransport_day_max() {
        return transport_day_max;
    }

    public void setTransport_day_max(int transport_day_max) {
        this.transport_day_max = transport_day_max;
    }

    /**
     * Plain holder for the cancellation record stored in cancel_info. It has no Parcelable support
     * and only the default constructor, so every field starts at 0 or null. It repeats deliver_sn
     * and unid from the outer order, and nothing keeps the two copies equal.
     */
    public static class CancelInfoDTO {

        private int cancel_id;
        private String deliver_sn;
        private String unid;
        private String cancel_reason;
        private int apply_status;
        private int create_time;
        /**
         * Typed as Object while create_time above is an int, so a caller must check its runtime
         * type before treating it as a number.
         */
        private Object update_time;

        public int getCancel_id() {
            return cancel_id;
        }

        public void setCancel_id(int cancel_id) {
            this.cancel_id = cancel_id;
        }

        public String getDeliver_sn() {
            return deliver_sn;
        }

        public void setDeliver_sn(String deliver_sn) {
            this.deliver_sn = deliver_sn;
        }

        public String getUnid() {
            return unid;
        }

        public void setUnid(String unid) {
            this.unid = unid;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public int getApply_status() {
            return apply_status;
        }

        public void setApply_status(int apply_status) {
            this.apply_status = apply_status;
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

    /**
     * May return null: nothing in this class creates a CancelInfoDTO, and the parcel constructor
     * never sets this field.
     */
    public CancelInfoDTO getCancel_info() {
        return cancel_info;
    }

    public void setCancel_info(CancelInfoDTO cancel_info) {
        this.cancel_info = cancel_info;
    }

    /**
     * Leaves every field at its Java default (0, null or false) until setters fill it.
     */
    public OrderGoodsBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Parcel stores no field names, so
     * one read out of step shifts every later value into the wrong field or reads it as the wrong
     * type. For example, dropping the readString for waybill_sn would make status consume that
     * string's data as an int.
     */
    protected OrderGoodsBean(Parcel parcel) {
        // Pairs with writeInt(id), the first write in writeToParcel.
        id = parcel.readInt();
        unid = parcel.readString();
        logistics_id = parcel.readInt();
        daoda_logistics_id = parcel.readInt();
        deliver_sn = parcel.readString();
        waybill_sn = parcel.readString();
        status = parcel.readInt();
        line_id = parcel.readInt();
        pickup_city = parcel.readString();
        receive_city = parcel.readString();
        order_type = parcel.readInt();
        jiaohuo_type = parcel.readInt();
        peisong_type = parcel.readInt();
        receipt_type = parcel.readInt();
        deliver_type = parcel.readInt();
        price_type = parcel.readInt();
        quoted_status = parcel.readInt();
        pay_sn = parcel.readString();
        pay_type = parcel.readInt();
        pay_status = parcel.readInt();
        is_show = parcel.readInt();
        is_yuyue = parcel.readInt();
        // yuyue_time is skipped between is_yuyue and is_invoice, matching the writes, so it stays
        // 0.
        is_invoice = parcel.readInt();
        last_price = parcel.readString();
        create_time = parcel.readInt();
        // quoted_create_time, arrival_time and pay_time are skipped after this read, as they are
        // in writeToParcel.
        update_time = parcel.readInt();
        pickup_province = parcel.readString();
        pickup_county = parcel.readString();
        pickup_address = parcel.readString();
        pickup_remark = parcel.readString();
        pickup_truename = parcel.readString();
        pickup_mobile = parcel.readString();
        pickup_latitude = parcel.readString();
        pickup_longitude = parcel.readString();
        receive_province = parcel.readString();
        receive_county = parcel.readString();
        receive_address = parcel.readString();
        receive_remark = parcel.readString();
        receive_truename = parcel.readString();
        receive_mobile = parcel.readString();
        receive_latitude = parcel.readString();
        receive_longitude = parcel.readString();
        // The Object-typed outlets_ fields are skipped here; the next value read is remark.
        outlets_id = parcel.readInt();
        remark = parcel.readString();
        goods_name = parcel.readString();
        // goods_remark, declared before goods_number, is skipped on both sides.
        goods_number = parcel.readInt();
        goods_weight = parcel.readString();
        goods_volume = parcel.readString();
        goods_value_price = parcel.readString();
        pack_name = parcel.readString();
        // pack_remark is skipped between pack_name and pack_is_special, matching the writes.
        pack_is_special = parcel.readString();
        pack_imgs = parcel.readString();
        pack_long = parcel.readString();
        pack_width = parcel.readString();
        pack_height = parcel.readString();
        status_msg = parcel.readString();
        // Treats any nonzero byte as true, the inverse of writing 1 or 0.
        isChecked = parcel.readByte() != 0;
        // Last value read because it was last written. A field appended to the parcel must be
        // added after this line here and after the matching writeByte.
        isCurrent = parcel.readByte() != 0;
    }

    /**
     * Returns 0 on a parcel-rebuilt copy; unlike create_time and update_time, this field is not
     * written.
     */
    public int getQuoted_create_time() {
        return quoted_create_time;
    }

    public void setQuoted_create_time(int quoted_create_time) {
        this.quoted_create_time = quoted_create_time;
    }

    /**
     * Not parceled, unlike pickup_mobile and receive_mobile.
     */
    private String cargo_mobile;

    public String getCargo_mobile() {
        return cargo_mobile;
    }

    public void setCargo_mobile(String cargo_mobile) {
        this.cargo_mobile = cargo_mobile;
    }

    /**
     * quoted_status is parceled as an int, but this quoted_price String is not, so a rebuilt copy
     * keeps the status and loses the price.
     */
    public String getQuoted_price() {
        return quoted_price;
    }

    public void setQuoted_price(String quoted_price) {
        this.quoted_price = quoted_price;
    }

    private String quoted_price;

    /**
     * Boolean property named current in the setter; the getter keeps the field name isCurrent.
     */
    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    /**
     * Declared after the constructor that reads it, which Java allows. It is parceled as the final
     * byte.
     */
    private boolean isCurrent;


    /**
     * Parceled, so the flag survives a round trip together with isCurrent.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    /**
     * Separate from CancelInfoDTO.deliver_sn; setting one leaves the other unchanged.
     */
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

    /**
     * Returns an int rather than a boolean, and this class does not define which values mean yes.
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
     * Returns an int here, while CancelInfoDTO.getUpdate_time returns an Object.
     */
    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns null on a parcel-rebuilt copy because arrival_time is not written.
     */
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
     * Returns the latitude as text, or null when unset.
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

    /**
     * The only outlet value that survives parceling.
     */
    public int getOutlets_id() {
        return outlets_id;
    }

    public void setOutlets_id(int outlets_id) {
        this.outlets_id = outlets_id;
    }

    /**
     * Object-typed like the other outlets_ accessors, and null after a parcel round trip.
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

    public Object getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(Object goods_remark) {
        this.goods_remark = goods_remark;
    }

    /**
     * Parceled as an int, so it survives a round trip, unlike goods_remark.
     */
    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    /**
     * Weight is a String, so compare or total it only after parsing.
     */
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
     * Returns the whole stored String as set; no splitting happens here.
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
     * Parceled as the last String, just before the two boolean bytes.
     */
    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances, so its name, static
     * modifier and type must stay. createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
        @Override
        public OrderGoodsBean createFromParcel(Parcel in) {
            return new OrderGoodsBean(in);
        }

        @Override
        public OrderGoodsBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Parcel fills them
            // when reading arrays of this type.
            return new OrderGoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Writes 58 values, namely ints, Strings and two bytes, in the sequence the Parcel constructor
     * reads. writeString accepts null, and readString returns it as null, so unset Strings
     * survive.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(unid);
        parcel.writeInt(logistics_id);
        parcel.writeInt(daoda_logistics_id);
        parcel.writeString(deliver_sn);
        parcel.writeString(waybill_sn);
        parcel.writeInt(status);
        parcel.writeInt(line_id);
        parcel.writeString(pickup_city);
        parcel.writeString(receive_city);
        parcel.writeInt(order_type);
        parcel.writeInt(jiaohuo_type);
        parcel.writeInt(peisong_type);
        parcel.writeInt(receipt_type);
        parcel.writeInt(deliver_type);
        parcel.writeInt(price_type);
        parcel.writeInt(quoted_status);
        parcel.writeString(pay_sn);
        parcel.writeInt(pay_type);
        parcel.writeInt(pay_status);
        parcel.writeInt(is_show);
        parcel.writeInt(is_yuyue);
        parcel.writeInt(is_invoice);
        parcel.writeString(last_price);
        // Both timestamps are written as ints, matching the two readInt calls in the constructor.
        parcel.writeInt(create_time);
        parcel.writeInt(update_time);
        parcel.writeString(pickup_province);
        parcel.writeString(pickup_county);
        parcel.writeString(pickup_address);
        parcel.writeString(pickup_remark);
        parcel.writeString(pickup_truename);
        parcel.writeString(pickup_mobile);
        parcel.writeString(pickup_latitude);
        parcel.writeString(pickup_longitude);
        parcel.writeString(receive_province);
        parcel.writeString(receive_county);
        parcel.writeString(receive_address);
        parcel.writeString(receive_remark);
        parcel.writeString(receive_truename);
        parcel.writeString(receive_mobile);
        parcel.writeString(receive_latitude);
        parcel.writeString(receive_longitude);
        // Only the outlet id is written; the Object-typed outlet fields are left out.
        parcel.writeInt(outlets_id);
        parcel.writeString(remark);
        parcel.writeString(goods_name);
        parcel.writeInt(goods_number);
        parcel.writeString(goods_weight);
        parcel.writeString(goods_volume);
        parcel.writeString(goods_value_price);
        parcel.writeString(pack_name);
        parcel.writeString(pack_is_special);
        parcel.writeString(pack_imgs);
        parcel.writeString(pack_long);
        parcel.writeString(pack_width);
        parcel.writeString(pack_height);
        parcel.writeString(status_msg);
        // Booleans go out as a single byte of 1 or 0, paired with readByte in the constructor.
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (isCurrent ? 1 : 0));
    }
}
