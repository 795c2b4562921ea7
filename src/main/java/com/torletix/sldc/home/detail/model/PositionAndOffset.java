/*
 * A plain holder of two public, mutable ints, so a list's scroll spot can be saved and restored.
 */
package com.torletix.sldc.home.detail.model;

/**
 * 详情页列表停留处：首个可见条目的位置和它的顶部偏移。
 */
public class PositionAndOffset {
    public int position;
    public int offset;

    public PositionAndOffset(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
