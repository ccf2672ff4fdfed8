package com.beltanex.sansonglogistics.bean;

/**
 * Reply to get_redpack_config: the red-envelope rules and the conditions for moving the balance to
 * the wallet.
 */
public class RedEnvelopeRule {

    private String code;
    private boolean status;
    private String msg;
    private DataDTO data;
    private String timer;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * nextClearTime is in epoch seconds; ruleStr is HTML; minMoney is a number sent as text;
     * orderNumber is the finished orders so far, minOrder the number needed.
     */
    public static class DataDTO {

        /**
         * Multiply as long (nextClearTime * 1000L) for milliseconds; in int arithmetic any value
         * above 2,147,483 overflows.
         */
        private int nextClearTime;
        private String ruleStr;
        /**
         * Parse before comparing: as text "10" sorts before "9".
         */
        private String minMoney;
        /**
         * orderNumber 3 with minOrder 5 leaves 2 orders to go.
         */
        private int orderNumber;
        private int minOrder;

        public int getNextClearTime() {
            return nextClearTime;
        }

        public String getRuleStr() {
            return ruleStr;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public int getMinOrder() {
            return minOrder;
        }
    }
}
