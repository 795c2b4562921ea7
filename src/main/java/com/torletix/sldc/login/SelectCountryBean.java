/*
 * Holds the three string fields of one area entry; being Serializable, a picked entry can be
 * passed in Intent extras or a Bundle.
 */
package com.torletix.sldc.login;

import java.io.Serializable;

/** One PHONE_AREA entry: the country or region and its dialling code. */
public class SelectCountryBean implements Serializable {
    private String area_id;
    private String area_name;
    private String area_num;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_num() {
        return area_num;
    }

    public void setArea_num(String area_num) {
        this.area_num = area_num;
    }
}
