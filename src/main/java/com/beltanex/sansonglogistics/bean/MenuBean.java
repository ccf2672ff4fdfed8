package com.beltanex.sansonglogistics.bean;

/**
 * A menu entry: its label and icon resource. An icon of 0 means no icon; callers route taps by the
 * label.
 */
public class MenuBean {

    /**
     * Changing a label changes which action a tap runs, because taps are routed by it.
     */
    private String menuName;
    private int menuIcon;

    public MenuBean(String menuName, int menuIcon) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
