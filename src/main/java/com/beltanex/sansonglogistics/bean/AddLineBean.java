package com.beltanex.sansonglogistics.bean;

import java.io.Serializable;

/**
 * The first step of adding or editing a dedicated line, handed to the second step as the "data"
 * extra. Field names match the query keys of add_special_line.
 */
public class AddLineBean implements Serializable {

    /**
     * Comma-joined ids of the arrival branches, e.g. "3,7".
     */
    public String outlets_ids;
    /**
     * Fields are public and named as the query keys, so renaming one changes the request. Every
     * value is text, numbers included.
     */
    public String line_contact;
    public String line_mobile;
    public String start_province;
    public String start_city;
    public String start_county;
    public String end_province;
    public String end_city;
    /**
     * Comma-joined when several counties are chosen.
     */
    public String end_county;
    /**
     * "1" nonstop, "2" transfer.
     */
    public String line_type;
}
