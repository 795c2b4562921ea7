/*
 * Holds two int flags, is_pay_bond and is_need_supplement_bond, and a bond_info string behind
 * plain accessors; the flags read 0 and bond_info null until set.
 */
package com.torletix.sldc.paimai.synsale.lot.bean;

public class SupplementBondBean {

    private int is_pay_bond;
    private int is_need_supplement_bond;
    /**
     * Kept as a single string; the bean does not parse it.
     */
    private String bond_info;

    public int getIs_pay_bond() {
        return is_pay_bond;
    }

    public void setIs_pay_bond(int is_pay_bond) {
        this.is_pay_bond = is_pay_bond;
    }

    public int getIs_need_supplement_bond() {
        return is_need_supplement_bond;
    }

    public void setIs_need_supplement_bond(int is_need_supplement_bond) {
        this.is_need_supplement_bond = is_need_supplement_bond;
    }

    public String getBond_info() {
        return bond_info;
    }

    public void setBond_info(String bond_info) {
        this.bond_info = bond_info;
    }
}
