package com.beltanex.sansonglogistics.bean;

/**
 * A price card of the line promotion screen. It carries no price yet, only whether it is the chosen
 * card.
 */
public class PromotionPrice {

    /**
     * Starts false; keeping one card chosen is up to the screen.
     */
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
