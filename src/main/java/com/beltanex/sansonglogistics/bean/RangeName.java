package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * A region of the delivery range tree; child holds the next level. check is screen state.
 */
public class RangeName {

    private String name;
    /**
     * Null at the last level, where the key is absent; check before going deeper.
     */
    private List<RangeName> child;
    /**
     * Not sent by the server, so every parsed region starts unchecked.
     */
    private boolean check;

    public String getName() {
        return name;
    }

    public List<RangeName> getChild() {
        return child;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
