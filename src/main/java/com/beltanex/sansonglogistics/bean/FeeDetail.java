/*
 * Holds one fee entry and lets Android pass it between components as a Parcel. writeToParcel and
 * the Parcel constructor handle the same twelve fields in the same order: six ints and six
 * Strings. CREATOR hands incoming Parcels to that constructor. fee_pic and pay_type_msg are
 * outside that sequence, so a copy rebuilt from a Parcel has both of them null.
 */
package com.beltanex.sansonglogistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FeeDetail implements Parcelable {

    private int fee_id;
    private String deliver_sn;
    private String fee_sn;
    private String pay_sn;
    private String fee_pic;
    private String fee_notice;
    /**
     * money is text, not a number, so any sum or comparison has to parse it first.
     */
    private String money;
    private String pay_type_msg;
    private int create_time;
    private int apply_time;
    private int audit_time;
    /**
     * update_time is a String while the other three time fields are int, and the Parcel code uses
     * the string calls for it to match.
     */
    private String update_time;
    private int pay_type;
    private int status;

    /**
     * Builds an entry with only two fields set; every other field keeps its default, 0 for ints
     * and null for Strings, so getFee_id() returns 0 and getDeliver_sn() returns null.
     */
    public FeeDetail(String pay_type_msg, String money) {
        this.money = money;
        this.pay_type_msg = pay_type_msg;
    }

    public String getPay_type_msg() {
        return pay_type_msg;
    }

    public void setPay_type_msg(String pay_type_msg) {
        this.pay_type_msg = pay_type_msg;
    }

    /**
     * Reads must match writeToParcel step for step because Parcel values carry no names. Swapping
     * two readInt calls would silently put apply_time into create_time, and reading the wrong kind
     * of value shifts every read after it.
     */
    protected FeeDetail(Parcel in) {
        fee_id = in.readInt();
        deliver_sn = in.readString();
        fee_sn = in.readString();
        pay_sn = in.readString();
        fee_notice = in.readString();
        money = in.readString();
        create_time = in.readInt();
        apply_time = in.readInt();
        audit_time = in.readInt();
        update_time = in.readString();
        pay_type = in.readInt();
        status = in.readInt();
    }

    public String getFee_pic() {
        return fee_pic;
    }

    public void setFee_pic(String fee_pic) {
        this.fee_pic = fee_pic;
    }

    public void setApply_time(int apply_time) {
        this.apply_time = apply_time;
    }

    public int getFee_id() {
        return fee_id;
    }

    public void setFee_id(int fee_id) {
        this.fee_id = fee_id;
    }

    public String getDeliver_sn() {
        return deliver_sn;
    }

    public void setDeliver_sn(String deliver_sn) {
        this.deliver_sn = deliver_sn;
    }

    public String getFee_sn() {
        return fee_sn;
    }

    public void setFee_sn(String fee_sn) {
        this.fee_sn = fee_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getFee_notice() {
        return fee_notice;
    }

    public void setFee_notice(String fee_notice) {
        this.fee_notice = fee_notice;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getApply_time() {
        return apply_time;
    }

    public int getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(int audit_time) {
        this.audit_time = audit_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(fee_id);
        parcel.writeString(deliver_sn);
        parcel.writeString(fee_sn);
        parcel.writeString(pay_sn);
        parcel.writeString(fee_notice);
        parcel.writeString(money);
        parcel.writeInt(create_time);
        parcel.writeInt(apply_time);
        parcel.writeInt(audit_time);
        parcel.writeString(update_time);
        parcel.writeInt(pay_type);
        parcel.writeInt(status);

    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel delegates to
     * the protected constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Creator<FeeDetail> CREATOR = new Creator<FeeDetail>() {
        @Override
        public FeeDetail createFromParcel(Parcel in) {
            return new FeeDetail(in);
        }

        @Override
        public FeeDetail[] newArray(int size) {
            return new FeeDetail[size];
        }
    };
}
