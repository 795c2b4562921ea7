package com.torletix.sldc.order.bean;

public class KeyWordsBean {
    /**
     * "keywords": "接待中",
     * "type": 0 非筛选  1 非筛选 2 筛选
     */
    public String keywords;
    /**
     * An int, unlike the String fields elsewhere; 0 and 1 both mean non-filter.
     */
    public int type;

}
