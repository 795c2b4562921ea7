/*
 * Wraps a single public, mutable text string passed to its constructor.
 */
package com.torletix.sldc.home.bean;

public class History {

    public String text;

    public History(String text) {
        this.text = text;
    }
}
