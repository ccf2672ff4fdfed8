/*
 * Holds one coupon record as plain fields with getters and setters, named to match the keys in the
 * sample block below. Counts and flags are ints, while money and timestamps are Strings. Nothing
 * is computed or checked: totals, remaining counts and validity dates are stored exactly as set.
 * Int fields that are never set stay at Java's default of 0 and String fields stay null, so
 * callers cannot tell a real 0 from a missing value.
 */
package com.beltanex.sansonglogistics.bean;

public class CouponBean  {

    /**
     * id : 47
     * logistics_id : 10510
     * coupon_sn : 111
     * coupon_name : 测试名称
     * coupon_num : 3
     * plat_num : 3
     * company_num : 0
     * coupon_dec : 5;3;
     * distribute_type : 0
     * coupon_type : 0
     * use_type : 3
     * region : null
     * coupon_price : 1.00
     * coupon_min_price : 5.00
     * status : 0
     * date_from : 2024-07-22
     * date_end : 2028-07-22
     * get_num : 0
     * used_num : 0
     * passed_num : 0
     * create_date : 2024-07-22
     * create_time : 1721631820
     * update_time : 1721631820
     * num_limit : 1
     * single_num_limit : 1
     * deal_contract : 1
     * over_notice : 1
     * open_take : 0
     * addition : null
     * coupon_type_name : 运费券
     * coupon_title : 立减1元券
     * takeNum : 0
     * usedNum : 0
     * unTakeNum : 3
     * date_passed : 0
     */

    private int id;
    private int logistics_id;
    private String coupon_sn;
    private String coupon_name;
    /**
     * coupon_num, plat_num and company_num are stored separately; in the sample 3 equals 3 plus 0,
     * but no code here keeps coupon_num equal to that sum.
     */
    private int coupon_num;
    private int plat_num;
    private int company_num;
    /**
     * A semicolon-delimited string stored as is. The class does not split it, so reading its parts
     * means splitting on ';'. For the sample "5;3;", Java's String.split drops the trailing empty
     * piece and gives two parts.
     */
    private String coupon_dec;
    private int distribute_type;
    private int coupon_type;
    private int use_type;
    /**
     * Region is null in the sample, so this field can stay null and callers need a null check
     * before using it.
     */
    private String region;
    /**
     * Price is kept as a decimal string such as 1.00, so comparing it with coupon_min_price (5.00
     * in the sample) needs parsing first. Compared directly as text, 10.00 would sort before 5.00.
     */
    private String coupon_price;
    private String coupon_min_price;
    /**
     * status, distribute_type, coupon_type and use_type are bare int codes; no constants are
     * defined here, so this class does not fix their meanings.
     */
    private int status;
    /**
     * Start and end dates are plain strings; nothing here parses them or checks that date_from
     * comes before date_end.
     */
    private String date_from;
    private String date_end;
    private int get_num;
    private int used_num;
    private int passed_num;
    private String create_date;
    /**
     * Numeric in the sample yet typed String, so any arithmetic on it, such as comparing it with
     * update_time, needs parsing to a number first.
     */
    private String create_time;
    private String update_time;
    /**
     * Both limits are ints, 1 in the sample; this class does not check them when the counts
     * change.
     */
    private int num_limit;
    private int single_num_limit;
    private int deal_contract;
    private int over_notice;
    private int open_take;
    /**
     * Null in the sample like region, so it may be absent.
     */
    private String addition;
    private String coupon_type_name;
    private String coupon_title;
    /**
     * These camel-case counts sit beside the snake-case get_num and used_num. In the sample,
     * takeNum 0 plus unTakeNum 3 gives coupon_num 3, but nothing here computes or enforces that.
     */
    private int takeNum;
    private int usedNum;
    private int unTakeNum;
    /**
     * An int, 0 in the sample; no accessor here derives it from date_end.
     */
    private int date_passed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(int logistics_id) {
        this.logistics_id = logistics_id;
    }

    public String getCoupon_sn() {
        return coupon_sn;
    }

    public void setCoupon_sn(String coupon_sn) {
        this.coupon_sn = coupon_sn;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getPlat_num() {
        return plat_num;
    }

    public void setPlat_num(int plat_num) {
        this.plat_num = plat_num;
    }

    public int getCompany_num() {
        return company_num;
    }

    public void setCompany_num(int company_num) {
        this.company_num = company_num;
    }

    public String getCoupon_dec() {
        return coupon_dec;
    }

    public void setCoupon_dec(String coupon_dec) {
        this.coupon_dec = coupon_dec;
    }

    public int getDistribute_type() {
        return distribute_type;
    }

    public void setDistribute_type(int distribute_type) {
        this.distribute_type = distribute_type;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public int getUse_type() {
        return use_type;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_min_price() {
        return coupon_min_price;
    }

    public void setCoupon_min_price(String coupon_min_price) {
        this.coupon_min_price = coupon_min_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDate_from() {
        return date_from;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public int getGet_num() {
        return get_num;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public int getUsed_num() {
        return used_num;
    }

    public void setUsed_num(int used_num) {
        this.used_num = used_num;
    }

    public int getPassed_num() {
        return passed_num;
    }

    public void setPassed_num(int passed_num) {
        this.passed_num = passed_num;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getNum_limit() {
        return num_limit;
    }

    public void setNum_limit(int num_limit) {
        this.num_limit = num_limit;
    }

    public int getSingle_num_limit() {
        return single_num_limit;
    }

    public void setSingle_num_limit(int single_num_limit) {
        this.single_num_limit = single_num_limit;
    }

    public int getDeal_contract() {
        return deal_contract;
    }

    public void setDeal_contract(int deal_contract) {
        this.deal_contract = deal_contract;
    }

    public int getOver_notice() {
        return over_notice;
    }

    public void setOver_notice(int over_notice) {
        this.over_notice = over_notice;
    }

    public int getOpen_take() {
        return open_take;
    }

    public void setOpen_take(int open_take) {
        this.open_take = open_take;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getCoupon_type_name() {
        return coupon_type_name;
    }

    public void setCoupon_type_name(String coupon_type_name) {
        this.coupon_type_name = coupon_type_name;
    }

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
    }

    public int getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(int takeNum) {
        this.takeNum = takeNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getUnTakeNum() {
        return unTakeNum;
    }

    public void setUnTakeNum(int unTakeNum) {
        this.unTakeNum = unTakeNum;
    }

    public int getDate_passed() {
        return date_passed;
    }

    public void setDate_passed(int date_passed) {
        this.date_passed = date_passed;
    }
}
