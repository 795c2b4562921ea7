/*
 * Option entry: a numeric type and its display text.
 */
package com.torletix.sldc.order.afterpayment;

public class TypeData {
    public int type;
    public String desc;
}
