/*
 * Plain data holder for an activity entry: id, name, url, status, type, raw and formatted amount
 * and deadline, address, thumb, distance, lon_lat and time, all public Strings.
 */
package com.torletix.sldc.qa.bean;

public class ActivitysBean {

    public String activity_id;
    public String activity_name;
    public String activity_url;
    public String activity_status;
    public String activity_type;
    public String sell_amount;
    public String format_sell_amount;
    public String addr_info;
    public String deadline_at;
    public String format_deadline_at;
    public String thumb;
    public String distance;
    public String lon_lat;
    public String activity_time;
}
