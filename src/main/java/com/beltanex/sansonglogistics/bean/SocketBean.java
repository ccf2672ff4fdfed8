package com.beltanex.sansonglogistics.bean;

/**
 * One WebSocket frame from the server. type is "init" (carries client_id), "order_new_order" or
 * "order_rob_result" (both carry data.order_info).
 */
public class SocketBean {

    private String type;
    private String client_id;
    /**
     * Null for "init" frames, as client_id is for order frames.
     */
    private DataDTO data;

    /**
     * Compare type with equals(), not ==.
     */
    public String getType() {
        return type;
    }

    public String getClient_id() {
        return client_id;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * The order a push is about.
     */
    public static class DataDTO {

        private OrderGoodsBean order_info;

        public OrderGoodsBean getOrder_info() {
            return order_info;
        }
    }
}
