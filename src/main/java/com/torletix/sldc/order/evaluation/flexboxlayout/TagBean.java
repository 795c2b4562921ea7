package com.torletix.sldc.order.evaluation.flexboxlayout;

/**
 * One tag shown in a FlexboxLayout.
 */
public class TagBean {
    public String id;
    public String name;
}
