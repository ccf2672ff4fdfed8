package com.beltanex.sansonglogistics.bean;

/**
 * A logistics company as shown in the collaboration lists. The counts are numbers sent as text;
 * line_info may have no cities when the company has no line.
 */
public class CollaborationBean {

    private int logistics_id;
    private String mobile;
    private String fixed_telephone;
    /**
     * Present even when the company has no line, but then it has no cities, so check them before
     * showing a route.
     */
    private DedicatedLineBean line_info;
    private String company_pic;
    private String company_name;
    private String address;
    /**
     * The three counts are numbers sent as text, such as "12"; parse them before comparing or
     * adding.
     */
    private String visitor_count;
    private String order_count;
    private String collect_count;
    private String public_notice;

    /**
     * The company id used for follow-up requests about this company.
     */
    public int getLogistics_id() {
        return logistics_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFixed_telephone() {
        return fixed_telephone;
    }

    public DedicatedLineBean getLine_info() {
        return line_info;
    }

    public String getCompany_pic() {
        return company_pic;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAddress() {
        return address;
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

    public String getPublic_notice() {
        return public_notice;
    }
}
