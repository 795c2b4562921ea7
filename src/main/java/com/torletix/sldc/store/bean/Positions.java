/*
 * Mutable pair of x and y offsets, set through the constructor.
 */
package com.torletix.sldc.store.bean;

public class Positions {

    public Positions(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public int offsetX;
    public int offsetY;
}
