/*
 * Plain public-field data holder: an id, title, content, a not_allow string, and a list of
 * name/value items.
 */
package com.torletix.sldc.common.bean;

import java.util.List;

public class AgreementBean {
    public int id;
    public String title;
    public String content;
    public String not_allow;
    public List<ItemBean> item;

    public static class ItemBean {
        public String name;
        public String value;
    }
}
