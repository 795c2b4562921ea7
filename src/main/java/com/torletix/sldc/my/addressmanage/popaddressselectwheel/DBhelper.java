/*
 * Reads rows of the sl_area table into AreaBean lists through a DBManager. Each query opens the
 * database through dbm, takes the open SQLiteDatabase, walks the cursor row by row, closes the
 * cursor and then closes the database. getData selects rows by area_deep, the two parent lookups
 * select child rows by area_parent_id, and selectName maps one area_id to its name. Each list
 * method clears and refills its own field and returns that same list object, so a later call to
 * the same method changes a list a caller still holds.
 */
package com.torletix.sldc.my.addressmanage.popaddressselectwheel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBhelper {
	/**
	 * 获取数据库管理类
	 */
	private DBManager dbm;
	/**
	 * Reassigned from dbm at the start of every query and closed at the end of each successful
	 * one.
	 */
	private SQLiteDatabase db;
	/**
	 * Holds the SQL of the most recent query; every method sets it again before running.
	 */
	String sql;
	/**
	 * The three buffers are kept apart, one per list method, so a province lookup does not clear
	 * the list a city lookup returned, and vice versa.
	 */
	private List<AreaBean> listPro = new ArrayList<AreaBean>();
	private List<AreaBean> listCity = new ArrayList<AreaBean>();
	private List<AreaBean> listArea = new ArrayList<AreaBean>();

	private Context context;

	public DBhelper(Context context) {
		this.context = context;
		dbm = new DBManager(context);
	}

	/**
	 * 查询区域
	 * 
	 * @param area_deep
	 * @return
	 */
	public List<AreaBean> getData(String area_deep) {
		// The value is bound through rawQuery's selection arguments, not joined into the SQL;
		// String.valueOf on a null String yields the text "null", so a null argument matches rows
		// whose value is that text.
		sql = "select * from sl_area where area_deep=?";
		List<AreaBean> result = null;

		
		//打开数据库
		dbm.openDatabase();
		
		//获取已经打开的数据库
		db = dbm.getDatabase();
		
		// Cleared before the query, so the result holds only this call's rows; a list a caller
		// kept from an earlier getData call is emptied as well.
		listPro.clear();
		//执行查询的操作
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(area_deep) });
			// moveToFirst is false on an empty result, so listPro stays empty and the method
			// returns an empty list, not null.
			if (cursor != null && cursor.moveToFirst()) {

				do {
					String province_id = cursor.getString(cursor
							.getColumnIndex("area_id"));
					String provinceName = cursor.getString(cursor
							.getColumnIndex("area_name"));
					String area_parent_id = cursor.getString(cursor
							.getColumnIndex("area_parent_id"));
					AreaBean area = new AreaBean();
					area.area_id = province_id;
					area.area_name = provinceName;
					area.area_parent_id = area_parent_id;

					listPro.add(area);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// On any exception result is still null, so callers get null rather than a partial
			// list; the finally block still closes the cursor.
			return result;
		} finally {
			if (cursor != null) cursor.close();
		}
		dbm.closeDatabase();
		db.close();
		
		// The field itself is returned, not a copy.
		result = listPro;
		return result;
	}
	
	/**
	 * 根据省的code查询市或者县
	 * 
	 * @param area_parent_id
	 * @return
	 */
	public List<AreaBean> getDataForProvinceCode(String area_parent_id) {
		// Same query as getDataForCityCode; only the buffer differs, which lets the popup hold a
		// city list and a district list at the same time.
		sql="select * from sl_area where area_parent_id=?";
		List<AreaBean> result = null;

		//打开数据库
		dbm.openDatabase();
				
		//获取已经打开的数据库
		db = dbm.getDatabase();
		
		listCity.clear();
		//执行查询的操作
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(area_parent_id) });
			if (cursor != null && cursor.moveToFirst()) {

				do {
					String city_id = cursor.getString(cursor
							.getColumnIndex("area_id"));
					String cityName = cursor.getString(cursor
							.getColumnIndex("area_name"));
					String parent_id = cursor.getString(cursor
							.getColumnIndex("area_parent_id"));
					AreaBean area = new AreaBean();
					area.area_id = city_id;
					area.area_name = cityName;
					area.area_parent_id = parent_id;

					listCity.add(area);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			return result;
		} finally {
			if (cursor != null) cursor.close();
		}
		 dbm.closeDatabase();
		 db.close();
		
		result = listCity;
		return result;
	}
	
	/**
	 * 根据市的code查询县或者镇之类的
	 * 
	 * @param area_parent_id
	 * @return
	 */
	public List<AreaBean> getDataForCityCode(String area_parent_id) {
		sql="select * from sl_area where area_parent_id=?";
		List<AreaBean> result = null;

		
		//打开数据库
		dbm.openDatabase();
		
		//获取已经打开的数据库
		db = dbm.getDatabase();
		
		listArea.clear();
		//执行查询的操作
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(area_parent_id) });
			if (cursor != null && cursor.moveToFirst()) {

				do {
					String area_id = cursor.getString(cursor
							.getColumnIndex("area_id"));
					String areaName = cursor.getString(cursor
							.getColumnIndex("area_name"));
					String parent_id = cursor.getString(cursor
							.getColumnIndex("area_parent_id"));
					AreaBean area = new AreaBean();
					area.area_id = area_id;
					area.area_name = areaName;
					area.area_parent_id = parent_id;
					listArea.add(area);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			return result;
		} finally {
			if (cursor != null) cursor.close();
		}
		dbm.closeDatabase();
		db.close();
		
		result = listArea;
		return result;
	}

	

	/**
	 * 通过区域id，查询找到区域名称
	 * 
	 * @param area_id
	 * @return
	 */
	public String selectName(String area_id) {
		sql = "select * from sl_area where area_id=?";
		// Stays empty when no row has this id.
		String result = "";
		//打开数据库
		dbm.openDatabase();
				
		//获取已经打开的数据库
		db = dbm.getDatabase();
		
		//执行查询的操作
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(area_id) });
			if (cursor != null && cursor.moveToFirst()) {

				// If several rows share the id, each pass overwrites result, so the last row's
				// name wins.
				do {
					String areaName = cursor.getString(cursor
							.getColumnIndex("area_name"));
					result = areaName;
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// Null here separates a failed query from the empty string returned for no match.
			return null;
		} finally {
			if (cursor != null) cursor.close();
		}
		 dbm.closeDatabase();
		 db.close();
		return result;
	}
}
