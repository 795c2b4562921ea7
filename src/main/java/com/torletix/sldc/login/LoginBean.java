/*
 * Serializable carrier of a signed-in user's profile and account flags, read and written through
 * getters and setters for all private fields. Most values are strings, even those that look like
 * flags or amounts. vip, is_master and has_login_pwd are ints, so unset they read as 0, while an
 * unset String reads as null. Only is_bind_wechat and wechat_nickname are public, and they have no
 * accessors.
 */
package com.torletix.sldc.login;

import java.io.Serializable;

public class LoginBean implements Serializable{

    /**
     * Setters store whatever they are given, with no validation or trimming, and getters return it
     * unchanged.
     */
    private String user_id;
    private String token;
    private String mobile;
    private String headpic;
    private String nickname;
    private String level;
    private String adr;
    private String jingyan;
    private String level_name;
    /**
     * vip is an int while vip_level and vip_name are strings, so a comparison must match the type
     * of the getter it uses.
     */
    private int vip;
    private String vip_name;
    private String is_free_bond;
    private String zkaiguan;
    private String gkaiguan;
    private String zhifumima;
    private String zj_shanchang;
    private String zj_name;
    private String zj_description;
    private String zhuanjia;
    private String guanliyuan;
    private String otherid;
    /**
     * pay_password, exist_pay_password and has_pay_password are independent strings; setting one
     * does not change the others.
     */
    private String pay_password;
    private String exist_pay_password;
    private String vip_pic;
    private String level_pic;
    private String background_image;
    private String sex;
    /**
     * is_master is an int flag and defaults to 0; master_id is a separate string that may be null
     * when unset.
     */
    private int is_master;
    private String jifen;
    /**
     * balance and usable_balance are strings, so callers must parse them before arithmetic, and a
     * null or non-numeric value fails at that parse.
     */
    private String balance;
    private String usable_balance;
    private String master_id;
    private String is_prompt;
    private String is_force_bind_mobile;
    private String bind_mobile_text;
    private String anonymity;
    private String has_pay_password;
    /**
     * has_login_pwd is an int, unlike the string has_pay_password, so the two flags are checked in
     * different ways: 0 versus null or a text value.
     */
    private int has_login_pwd;


    private String order_vip;
    private String total_order_amount;
    /**
     * Public fields are accessed directly with no getter or setter, yet Java serialization still
     * includes them like the private fields.
     */
    public String is_bind_wechat;
    public String wechat_nickname;
    private String seller_id;
    private String vip_level;
    /**
     * Java serialization of a LoginBean also writes a non-null activity_info and its cell, so
     * those types must be Serializable or writing throws NotSerializableException.
     */
    private ActivityInfoBean activity_info;

    /**
     * Returns the stored reference, not a copy, so changes made through it also change this bean's
     * activity_info.
     */
    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public int getHas_login_pwd() {
        return has_login_pwd;
    }

    /**
     * Unlike the string flags, this setter cannot store null; an unset value stays 0.
     */
    public void setHas_login_pwd(int has_login_pwd) {
        this.has_login_pwd = has_login_pwd;
    }





    public String getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(String anonymity) {
        this.anonymity = anonymity;
    }

    public String getOrder_vip() {
        return order_vip;
    }

    public void setOrder_vip(String order_vip) {
        this.order_vip = order_vip;
    }

    public String getTotal_order_amount() {
        return total_order_amount;
    }

    public void setTotal_order_amount(String total_order_amount) {
        this.total_order_amount = total_order_amount;
    }

    public int getIs_master() {
        return is_master;
    }

    public void setIs_master(int is_master) {
        this.is_master = is_master;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getIs_prompt() {
        return is_prompt;
    }

    public void setIs_prompt(String is_prompt) {
        this.is_prompt = is_prompt;
    }

    public String getIs_force_bind_mobile() {
        return is_force_bind_mobile;
    }

    public void setIs_force_bind_mobile(String is_force_bind_mobile) {
        this.is_force_bind_mobile = is_force_bind_mobile;
    }

    public String getBind_mobile_text() {
        return bind_mobile_text;
    }

    public void setBind_mobile_text(String bind_mobile_text) {
        this.bind_mobile_text = bind_mobile_text;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUsable_balance() {
        return usable_balance;
    }

    public void setUsable_balance(String usable_balance) {
        this.usable_balance = usable_balance;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getVip_pic() {
        return vip_pic;
    }

    public void setVip_pic(String vip_pic) {
        this.vip_pic = vip_pic;
    }

    public String getExist_pay_password() {
        return exist_pay_password;
    }

    public void setExist_pay_password(String exist_pay_password) {
        this.exist_pay_password = exist_pay_password;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getJingyan() {
        return jingyan;
    }

    public void setJingyan(String jingyan) {
        this.jingyan = jingyan;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public int getVip() {
        return vip;
    }

    /**
     * vip stays 0 until set, so 0 cannot be told apart from a value that was never set.
     */
    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getIs_free_bond() {
        return is_free_bond;
    }

    public void setIs_free_bond(String is_free_bond) {
        this.is_free_bond = is_free_bond;
    }

    public String getZkaiguan() {
        return zkaiguan;
    }

    public void setZkaiguan(String zkaiguan) {
        this.zkaiguan = zkaiguan;
    }

    public String getGkaiguan() {
        return gkaiguan;
    }

    public void setGkaiguan(String gkaiguan) {
        this.gkaiguan = gkaiguan;
    }

    public String getZhifumima() {
        return zhifumima;
    }

    public void setZhifumima(String zhifumima) {
        this.zhifumima = zhifumima;
    }

    public String getZj_shanchang() {
        return zj_shanchang;
    }

    public void setZj_shanchang(String zj_shanchang) {
        this.zj_shanchang = zj_shanchang;
    }

    public String getZj_name() {
        return zj_name;
    }

    public void setZj_name(String zj_name) {
        this.zj_name = zj_name;
    }

    public String getZj_description() {
        return zj_description;
    }

    public void setZj_description(String zj_description) {
        this.zj_description = zj_description;
    }

    public String getZhuanjia() {
        return zhuanjia;
    }

    public void setZhuanjia(String zhuanjia) {
        this.zhuanjia = zhuanjia;
    }

    public String getGuanliyuan() {
        return guanliyuan;
    }

    public void setGuanliyuan(String guanliyuan) {
        this.guanliyuan = guanliyuan;
    }

    public String getOtherid() {
        return otherid;
    }

    public void setOtherid(String otherid) {
        this.otherid = otherid;
    }

    public String getHas_pay_password() {
        return has_pay_password;
    }

    /**
     * The value is stored as given; nothing keeps it consistent with pay_password or
     * exist_pay_password.
     */
    public void setHas_pay_password(String has_pay_password) {
        this.has_pay_password = has_pay_password;
    }

}
