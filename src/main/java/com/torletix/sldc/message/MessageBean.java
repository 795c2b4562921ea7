/*
 * Holds message summary values as public strings; total starts as "0" and every other field starts
 * null.
 */
package com.torletix.sldc.message;

public class MessageBean {
    public String system;
    public String last_system_message;
    public String last_system_message_time;
    public String comment;
    public String share;
    public String fabulous;
    public String follow;
  public String total = "0";
}
