/*
 * Holds one record as a mutable bean: each private field has a getter that returns it and a setter
 * that overwrites it without checks. Unset ints read as 0 and unset Strings as null.
 */
package com.beltanex.sansonglogistics.bean;

public class VisitorLogBean {

    private int visitor_id;
    private int logistics_id;
    private String visitor_unid;
    private String visitor_type;
    /**
     * create_time and create_date are both plain ints set independently; nothing here derives one
     * from the other or keeps them consistent.
     */
    private int create_time;
    private int create_date;
    /**
     * nickname and headerpic are stored apart from UserDTO's fields of the same names, so updating
     * one bean does not change the other.
     */
    private String nickname;
    private String headerpic;

    public int getVisitor_id() {
        return visitor_id;
    }

    public void setVisitor_id(int visitor_id) {
        this.visitor_id = visitor_id;
    }

    public int getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(int logistics_id) {
        this.logistics_id = logistics_id;
    }

    public String getVisitor_unid() {
        return visitor_unid;
    }

    public void setVisitor_unid(String visitor_unid) {
        this.visitor_unid = visitor_unid;
    }

    public String getVisitor_type() {
        return visitor_type;
    }

    public void setVisitor_type(String visitor_type) {
        this.visitor_type = visitor_type;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getCreate_date() {
        return create_date;
    }

    public void setCreate_date(int create_date) {
        this.create_date = create_date;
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
}
