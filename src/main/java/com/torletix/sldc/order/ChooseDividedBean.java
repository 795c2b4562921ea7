/*
 * Holds the count, title and description text for one option row in the split-payment picker
 * popup.
 */
package com.torletix.sldc.order;

public class ChooseDividedBean {
    public String pay_num;
    public String pay_title;
    public String pay_content;
}
