/*
 * Read-only view of one user in a follow list. All six fields are Strings exposed only through
 * getters, so counts such as zan and fensi arrive as text.
 */
package com.torletix.sldc.my.bean;

/**
 * One user in a follow list. status: 1 not followed, 2 followed, 3 mutual follow.
 */
public class GuanzhuBean {
    private String headpic;
    private String nickname;
    private String level;
    private String zan;
    private String fensi;
    private String status;

    public String getHeadpic() {
        return headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getZan() {
        return zan;
    }

    public String getFensi() {
        return fensi;
    }

    public String getStatus() {
        return status;
    }
}
