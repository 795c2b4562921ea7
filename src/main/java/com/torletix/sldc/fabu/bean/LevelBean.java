/*
 * Holds an integer id and a string name, with plain getters and setters; the id starts at 0 and
 * the name at null.
 */
package com.torletix.sldc.fabu.bean;

public class LevelBean {
    private int shengji_id;
    private String shengji_name;

    public int getShengji_id() {
        return shengji_id;
    }

    public void setShengji_id(int shengji_id) {
        this.shengji_id = shengji_id;
    }

    public String getShengji_name() {
        return shengji_name;
    }

    public void setShengji_name(String shengji_name) {
        this.shengji_name = shengji_name;
    }
}
