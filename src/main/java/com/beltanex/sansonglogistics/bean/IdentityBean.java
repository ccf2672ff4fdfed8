package com.beltanex.sansonglogistics.bean;

/**
 * What the on-device ID card reader read from the front of an ID card (the JSON in its
 * Result.data).
 */
public class IdentityBean {

    /**
     * Field names match the reader's camelCase keys, not the snake_case of server replies.
     */
    private String name;
    private String cardNumber;

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
