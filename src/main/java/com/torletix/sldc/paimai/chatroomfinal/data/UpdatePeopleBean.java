/*
 * Holds a lot's updated offer count and people count, all as strings.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

public class UpdatePeopleBean {
    public String offer_num;
    public String lot_id;
    public String peoples;
}
