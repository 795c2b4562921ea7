/*
 * Holds one bidder's row data for the member list, with every field kept as a string.
 */
package com.torletix.sldc.paimai.chatroomfinal.data;

public class MemberHaveBid {
    public String user_id;

    public String lot_id;

    public String offer_price;

    public String nickname;

    public String headpic;

    public String vip_level;
}
