/*
 * Holds the content of one tag entry: a name, an image, a tip, a button label, three text fields
 * and a nested CellBean. All fields are private, and each getter and setter only returns or stores
 * its value. No field has a default, so every unset field reads as null.
 */
package com.torletix.sldc.shops.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so writing out an instance also needs CellBean to be serializable
 * whenever cell is set.
 */
public class TagInfoBean implements Serializable{

    private String tag_tip_content;

    public String getBtn_content() {
        return btn_content;
    }

    public void setBtn_content(String btn_content) {
        this.btn_content = btn_content;
    }

    private String btn_content;
    private String name;
    private String image;
    private String first_content;
    private String second_content;
    private String third_content;
    /**
     * CellBean is used without an import, so it resolves to a type in this same package.
     */
    private CellBean cell;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFirst_content() {
        return first_content;
    }

    public void setFirst_content(String first_content) {
        this.first_content = first_content;
    }

    public String getSecond_content() {
        return second_content;
    }

    public void setSecond_content(String second_content) {
        this.second_content = second_content;
    }

    public String getThird_content() {
        return third_content;
    }

    public void setThird_content(String third_content) {
        this.third_content = third_content;
    }

    public CellBean getCell() {
        return cell;
    }

    public void setCell(CellBean cell) {
        this.cell = cell;
    }

    public String getTag_tip_content() {
        return tag_tip_content;
    }

    public void setTag_tip_content(String tag_tip_content) {
        this.tag_tip_content = tag_tip_content;
    }
}
