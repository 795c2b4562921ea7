/*
 * Read-only account transaction. money, description and type are plain strings, and the time comes
 * as a nested Createtime object whose two strings, time1 and time2, are shown separately.
 */
package com.torletix.sldc.my.bean;

/**
 * One account transaction (income or expense) with its time split into two display parts.
 */
public class JiaoYiJiLuBean {
    private String money;
    private String description;
    private String type;
    private Createtime createtime;

    public String getMoney() {
        return money;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public Createtime getCreatetime() {
        return createtime;
    }

    public static class Createtime {
        private String time1;
        private String time2;

        public String getTime1() {
            return time1;
        }

        public String getTime2() {
            return time2;
        }
    }
}
