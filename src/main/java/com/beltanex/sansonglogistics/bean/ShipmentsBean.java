/*
 * Holds the server's reply describing one dedicated line, reached through getData().getInfo();
 * each step returns null when absent. The line carries its route ends, contact, arrival outlets
 * and two service tiers, general and fast. Each tier has a day range and a price kept as JSON
 * text, and there are optional dispatch and self-pickup fees guarded by on/off flags.
 */
package com.beltanex.sansonglogistics.bean;

import java.util.List;

/**
 * Reply to get_special_line_info: one dedicated line with its arrival branches and prices.
 */
public class ShipmentsBean {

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
     * Wraps the line.
     */
    public static class DataDTO {

        private InfoDTO info;

        public InfoDTO getInfo() {
            return info;
        }

        /**
         * The line. line_type 1 is nonstop, 2 transfer; the *_status flags are 1 when on; the
         * *_price_json values are JSON text of a PriceBean.
         */
        public static class InfoDTO {

            /**
             * Stays null, not empty, when the reply never fills it, so readers need a null check
             * before iterating.
             */
            private List<ArriveBean> outlets_list;
            private String line_contact;
            private String line_mobile;
            /**
             * Each route end is split into province, city and county text.
             */
            private String start_province;
            private String start_city;
            private String start_county;
            private String end_province;
            private String end_city;
            private String end_county;
            /**
             * A missing value reads as the int default 0, which is neither of the two documented
             * types.
             */
            private int line_type;
            private int price_show_status;
            /**
             * Day bounds form a range, for example min 2 and max 4 for two to four days. If both
             * are absent they read 0 and 0.
             */
            private int general_day_min;
            private int general_day_max;
            /**
             * Held unparsed, so each reader parses it into a PriceBean itself, and malformed text
             * only surfaces at that point.
             */
            private String general_price_json;
            private int fast_day_min;
            private int fast_day_max;
            private String fast_price_json;
            /**
             * The fee is text paired with its flag. A missing flag reads as 0 and so as off, and
             * the same holds for self_status with self_price.
             */
            private int dispatch_status;
            private String dispatch_price;
            private int self_status;
            private String self_price;

            public List<ArriveBean> getOutlets_list() {
                return outlets_list;
            }

            public String getLine_contact() {
                return line_contact;
            }

            public String getLine_mobile() {
                return line_mobile;
            }

            public String getStart_province() {
                return start_province;
            }

            public String getStart_city() {
                return start_city;
            }

            public String getStart_county() {
                return start_county;
            }

            public String getEnd_province() {
                return end_province;
            }

            public String getEnd_city() {
                return end_city;
            }

            public String getEnd_county() {
                return end_county;
            }

            public int getLine_type() {
                return line_type;
            }

            public int getPrice_show_status() {
                return price_show_status;
            }

            public int getGeneral_day_min() {
                return general_day_min;
            }

            public int getGeneral_day_max() {
                return general_day_max;
            }

            public String getGeneral_price_json() {
                return general_price_json;
            }

            public int getFast_day_min() {
                return fast_day_min;
            }

            public int getFast_day_max() {
                return fast_day_max;
            }

            public String getFast_price_json() {
                return fast_price_json;
            }

            public int getDispatch_status() {
                return dispatch_status;
            }

            public String getDispatch_price() {
                return dispatch_price;
            }

            public int getSelf_status() {
                return self_status;
            }

            public String getSelf_price() {
                return self_price;
            }
        }
    }
}
