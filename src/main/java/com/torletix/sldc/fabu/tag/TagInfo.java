/*
 * Plain serializable data for one image tag, with public fields that are read and written
 * directly. Direction maps each side to a short lowercase string through valueString, and Type has
 * a single value.
 */
package com.torletix.sldc.fabu.tag;

import java.io.Serializable;

/**
 * 图片上的一个标签：文字、相对图片宽度的位置（pic_x/pic_y，0~1）、朝向和在父布局中的边距。
 */
public class TagInfo implements Serializable {
    public enum Direction {
        Left("left"), Right("right");

        public final String valueString;

        Direction(String valueString) {
            this.valueString = valueString;
        }
    }

    public enum Type {
        OfficalPoint
    }

    public long bid;
    public String bname;
    public Direction direct;
    public Type type;
    public double pic_x;
    public double pic_y;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
}
