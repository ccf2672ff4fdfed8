package com.beltanex.sansonglogistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Company and legal-person details collected for a business bank account, passed to the card
 * screen as the "info" extra. Field names match the add_bank query keys; the picture fields hold
 * uploaded URLs.
 */
public class BusinessInfo implements Parcelable {

    public String company_name;
    public String company_lisence_pic;
    public String company_lisence_no;
    public String company_address;
    public String legal_truename;
    public String legal_card_front;
    public String legal_card_back;
    public String legal_card_no;
    public String legal_mobile;

    public BusinessInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BusinessInfo(Parcel in) {
        // Must read in exactly the order writeToParcel writes. A new field goes in at the same
        // position in both places, or every later field shifts.
        company_name = in.readString();
        company_lisence_pic = in.readString();
        company_lisence_no = in.readString();
        company_address = in.readString();
        legal_truename = in.readString();
        legal_card_front = in.readString();
        legal_card_back = in.readString();
        legal_card_no = in.readString();
        legal_mobile = in.readString();
    }

    /**
     * Android finds the parcel creator through this public static final field named CREATOR, so it
     * cannot be renamed.
     */
    public static final Creator<BusinessInfo> CREATOR = new Creator<BusinessInfo>() {
        @Override
        public BusinessInfo createFromParcel(Parcel source) {
            return new BusinessInfo(source);
        }

        @Override
        public BusinessInfo[] newArray(int size) {
            return new BusinessInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unfilled fields come back as null.
        dest.writeString(company_name);
        dest.writeString(company_lisence_pic);
        dest.writeString(company_lisence_no);
        dest.writeString(company_address);
        dest.writeString(legal_truename);
        dest.writeString(legal_card_front);
        dest.writeString(legal_card_back);
        dest.writeString(legal_card_no);
        dest.writeString(legal_mobile);
    }
}
