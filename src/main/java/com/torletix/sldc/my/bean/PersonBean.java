/*
 * Holds a user profile as public String fields and is Serializable; backgroundimage and
 * background_image are separate fields that never sync.
 */
package com.torletix.sldc.my.bean;

import java.io.Serializable;

public class PersonBean  implements Serializable{
    public String userid;
    public String sex;
    public String headpic;
    public String nickname;
    public String qrcode;
    public String backgroundimage;//背景图
    public String background_image;//背景图
    public String vip;
    public String vip_pic;
    public String level;
    public String levelpic;
    public String adr;
}
