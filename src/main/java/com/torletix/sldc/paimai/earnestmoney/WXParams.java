/*
 * Plain data holder with public string fields for a payment request's parameters, signature
 * included.
 */
package com.torletix.sldc.paimai.earnestmoney;

public class WXParams {
    public String appid;

    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String sign;
    public String timestamp;
}
