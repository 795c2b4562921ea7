/*
 * Each getter runs one query of the inherited address database and copies its rows into a new list
 * of Area objects; they differ only in which parent they query by.
 */
package com.torletix.sldc.wheellocation;

import android.content.Context;

import com.torletix.sldc.my.addressmanage.popaddressselectwheel.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The address database of popaddressselectwheel.DBhelper, answered as Area lists: provinces, the cities
 * of a province and the districts of a city.
 */
public class DBhelper extends com.torletix.sldc.my.addressmanage.popaddressselectwheel.DBhelper {

    public DBhelper(Context context) {
        super(context);
    }

    public ArrayList<Area> getProvince() {
        return toAreas(getData("1"));
    }

    public ArrayList<Area> getCity(String parentCode) {
        return toAreas(getDataForProvinceCode(parentCode));
    }

    public ArrayList<Area> getDistrict(String parentCode) {
        return toAreas(getDataForCityCode(parentCode));
    }

    private static ArrayList<Area> toAreas(List<AreaBean> beans) {
        ArrayList<Area> areas = new ArrayList<>();
        // A null query result gives an empty list, so callers never get null.
        if (beans != null) {
            for (AreaBean bean : beans) {
                Area area = new Area();
                // Only id, name and parent id are copied; _data stays null.
                area.setCode(bean.area_id);
                area.setName(bean.area_name);
                area.setPcode(bean.area_parent_id);
                areas.add(area);
            }
        }
        return areas;
    }
}
