/*
 * Holds one sl_area row: its id, display name and parent id.
 */
package com.torletix.sldc.my.addressmanage.popaddressselectwheel;

public class AreaBean {
	/**
	 * 区域id
	 */
	public String area_id;

	/**
	 * 区域名称
	 */
	public String area_name;
	/**
	 * 上一级id
	 */
	public String area_parent_id;

}
