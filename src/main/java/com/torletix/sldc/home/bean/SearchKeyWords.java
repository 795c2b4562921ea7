/*
 * Holds one search keyword string paired with a type string.
 */
package com.torletix.sldc.home.bean;

public class SearchKeyWords {
        public String keywords;  // 搜索的关键字
        public String type;
}
