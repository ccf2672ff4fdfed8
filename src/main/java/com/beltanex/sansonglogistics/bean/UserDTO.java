/*
 * Carries one user's values as a mutable bean, with each private field read and written directly
 * by a public getter and setter. Nothing is validated, copied or derived: setters accept any value
 * including null, and getters return exactly what was stored, including the password, pay password
 * and token strings. Unset int fields read as 0 and unset String or Object fields as null.
 */
package com.beltanex.sansonglogistics.bean;

public class UserDTO {

    /**
     * user_id, info_id and wallet_id are unrelated ints here; nothing keeps them consistent with
     * one another.
     */
    private int user_id;
    private String unid;
    private String mobile;
    private String parent_code;
    private String email;
    /**
     * password and pay_password are kept exactly as set; this class neither transforms them nor
     * overrides toString.
     */
    private String password;
    private String pay_password;
    private int status;
    /**
     * create_time, update_time and last_login_time are ints, whereas approve_time is Object, so
     * code comparing times must handle both forms.
     */
    private int create_time;
    private int update_time;
    private int last_login_time;
    private String invite_code;
    /**
     * The token is whatever string was last set; this class checks neither its format nor any
     * expiry.
     */
    private String login_token;
    private String platform;
    private int info_id;
    private String nickname;
    private String headerpic;
    private String truename;
    /**
     * Any int can be stored; no set of values is enforced.
     */
    private int sex;
    private String trade;
    private String city;
    private String cardno;
    /**
     * An int here but an Object in SourceGoodsBean. Integer.valueOf(getLogistics_id()) equals the
     * other bean's value only when that bean holds an Integer, not a String such as "5".
     */
    private int logistics_id;
    private int is_approve;
    private Object approve_time;
    private int sys_push_status;
    private int active_push_status;
    private int content_push_status;
    private int wallet_id;
    /**
     * The nine money fields are Strings, so a total requires parsing each one, with null entries
     * handled before parsing.
     */
    private String money01;
    private String money02;
    private String money03;
    private String money04;
    private String money05;
    private String money06;
    private String money07;
    private String money08;
    private String money09;

    /**
     * These two fields are declared after the money fields although their accessors come first;
     * declaration order does not change behaviour.
     */
    private int is_first;
    private int is_company_approve;

    /**
     * Returns 0 for a new bean, which callers cannot tell apart from an explicit 0.
     */
    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public int getIs_company_approve() {
        return is_company_approve;
    }

    public void setIs_company_approve(int is_company_approve) {
        this.is_company_approve = is_company_approve;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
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

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getInfo_id() {
        return info_id;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeaderpic() {
        return headerpic;
    }

    public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public int getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(int logistics_id) {
        this.logistics_id = logistics_id;
    }

    public int getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(int is_approve) {
        this.is_approve = is_approve;
    }

    /**
     * May return null or an object of any runtime type, depending on what was last set.
     */
    public Object getApprove_time() {
        return approve_time;
    }

    public void setApprove_time(Object approve_time) {
        this.approve_time = approve_time;
    }

    public int getSys_push_status() {
        return sys_push_status;
    }

    public void setSys_push_status(int sys_push_status) {
        this.sys_push_status = sys_push_status;
    }

    public int getActive_push_status() {
        return active_push_status;
    }

    public void setActive_push_status(int active_push_status) {
        this.active_push_status = active_push_status;
    }

    public int getContent_push_status() {
        return content_push_status;
    }

    public void setContent_push_status(int content_push_status) {
        this.content_push_status = content_push_status;
    }

    public int getWallet_id() {
        return wallet_id;
    }

    public void setWallet_id(int wallet_id) {
        this.wallet_id = wallet_id;
    }

    public String getMoney01() {
        return money01;
    }

    public void setMoney01(String money01) {
        this.money01 = money01;
    }

    public String getMoney02() {
        return money02;
    }

    public void setMoney02(String money02) {
        this.money02 = money02;
    }

    public String getMoney03() {
        return money03;
    }

    public void setMoney03(String money03) {
        this.money03 = money03;
    }

    public String getMoney04() {
        return money04;
    }

    public void setMoney04(String money04) {
        this.money04 = money04;
    }

    public String getMoney05() {
        return money05;
    }

    public void setMoney05(String money05) {
        this.money05 = money05;
    }

    public String getMoney06() {
        return money06;
    }

    public void setMoney06(String money06) {
        this.money06 = money06;
    }

    public String getMoney07() {
        return money07;
    }

    public void setMoney07(String money07) {
        this.money07 = money07;
    }

    public String getMoney08() {
        return money08;
    }

    public void setMoney08(String money08) {
        this.money08 = money08;
    }

    public String getMoney09() {
        return money09;
    }

    public void setMoney09(String money09) {
        this.money09 = money09;
    }
}
