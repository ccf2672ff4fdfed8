package com.beltanex.sansonglogistics.bean.event;

/**
 * The company record that several replies embed (company_info, logistics_info). Coordinates,
 * scores, counts and money amounts come as text; flags are ints where 1 means on. Each reply fills
 * only some of the fields.
 */
public class CompanyInfo {

    private int logistics_id;
    private String company_name;
    private String company_pic;
    private String contact;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Above 0 once the company has settled in a logistics park.
     */
    private int park_id;
    private String park_name;
    private int is_company_approve;
    private int is_fapiao;
    private int fapiao_paper_status;
    private int fapiao_electron_status;
    /**
     * Tax rate in percent as text, "0.00" when none.
     */
    private String fapiao_tax_point;
    private String public_notice;
    private String fixed_telephone;
    private String search_phone;
    private String grade_score;
    private String credit_score;
    private String visitor_count;
    private String order_count;
    private String collect_count;
    /**
     * Wallet balance.
     */
    private String money01;
    /**
     * Red-envelope balance.
     */
    private String money02;

    public int getLogistics_id() {
        return logistics_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_pic() {
        return company_pic;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getPark_id() {
        return park_id;
    }

    public String getPark_name() {
        return park_name;
    }

    public int getIs_company_approve() {
        return is_company_approve;
    }

    public int getIs_fapiao() {
        return is_fapiao;
    }

    public int getFapiao_paper_status() {
        return fapiao_paper_status;
    }

    public int getFapiao_electron_status() {
        return fapiao_electron_status;
    }

    public String getFapiao_tax_point() {
        return fapiao_tax_point;
    }

    public String getPublic_notice() {
        return public_notice;
    }

    public String getFixed_telephone() {
        return fixed_telephone;
    }

    public String getSearch_phone() {
        return search_phone;
    }

    public String getGrade_score() {
        return grade_score;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public String getVisitor_count() {
        return visitor_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getMoney01() {
        return money01;
    }

    public String getMoney02() {
        return money02;
    }
}
