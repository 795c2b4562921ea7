/*
 * Holds one account-detail transaction: its type, state, amount and creation time. Type and state
 * each come as a raw value plus a _cn value, and all six are strings exposed read-only.
 */
package com.torletix.sldc.order.bean;

/**
 * One transaction of the account detail list (account_detail).
 */
public class Account {
    private String order_type;
    private String order_type_cn;
    private String order_state;
    private String order_state_cn;
    /**
     * The amount is kept as a string, so callers must parse it before any arithmetic.
     */
    private String order_amount;
    private String create_time;

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_cn() {
        return order_type_cn;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_state_cn() {
        return order_state_cn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
