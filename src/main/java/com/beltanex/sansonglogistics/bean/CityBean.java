package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * A province, city or county of the city tree; children holds the next level. check is screen state
 * for the picker.
 */
public class CityBean {

    private String city_name;
    /**
     * Stays null for entries built with the constructor, such as the whole-city row.
     */
    private List<CityBean> children;
    /**
     * Screen state, false on every parsed entry; the picker clears it when the selection changes.
     */
    private boolean check;

    /**
     * A picker entry made in code, such as the "全市" (whole city) row.
     */
    public CityBean(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
