/*
 * Subclasses IndexBean.CellBean with no members of its own and declares Serializable.
 */
package com.torletix.sldc.shops.bean;

import com.torletix.sldc.paimai.fragment.IndexBean;

import java.io.Serializable;

public class CellBean extends IndexBean.CellBean implements Serializable {

}
