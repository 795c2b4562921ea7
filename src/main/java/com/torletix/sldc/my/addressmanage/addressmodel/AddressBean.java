/*
 * Serializable record of one delivery address with public fields; getProvinceAndCityName joins
 * province, city and area with no separator.
 */
package com.torletix.sldc.my.addressmanage.addressmodel;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String address_id;
    public String true_name;
    public String phone;
    public String province_id;
    public String city_id;
    public String area_id;
    public String province;
    public String city;
    public String area;
    public String area_info;
    public String is_default;

    public String getProvinceAndCityName () {
        return province + city + area;
    }
}
