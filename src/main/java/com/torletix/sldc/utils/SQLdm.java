/*
 * Gives a SQLiteDatabase for a fixed file path. If the file is missing, it first copies the
 * bank.db asset there in 1 KB chunks and then calls itself again, so the second pass takes the
 * open branch. A failed copy deletes the partial file and returns null.
 */
package com.torletix.sldc.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SQLdm {

SQLiteDatabase database;// 用于掌管文件数据库
	String filePath = "data/data/com.datab.cn/bank.db";
	String pathStr = "data/data/com.datab.cn";

	public SQLiteDatabase openDatabase(Context context) { 
		System.out.println("filePath:"+filePath);
		File jhPath = new File(filePath);
		if (jhPath.exists()) {
			Log.i("bank", "存在数据库");
			// 直接打开数据库
			return SQLiteDatabase.openOrCreateDatabase(jhPath, null);
		} else {
			File pathStr2 = new File(pathStr);
			Log.i("bank", "pathStr=" + pathStr2);
			// mkdir creates only the last directory and returns false when it already exists.
			// Either outcome is just logged, and the copy goes ahead.
			if (pathStr2.mkdir()) {
				Log.i("bank", "创建成功");
			} else {
				Log.i("bank", "创建失败");
			}

			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = context.getAssets().open("bank.db");
				Log.i("bank", ""+is);
				fos = new FileOutputStream(jhPath);
				Log.i("bank", "fos=" + fos);
				Log.i("bank", "jhPath=" + jhPath);
				byte[] buffer = new byte[1024];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					Log.i("bank", "得到");
					fos.write(buffer, 0, count);
				}
				fos.flush();// 清空数据，必备步骤！
				fos.close();// 关闭文件流
				is.close();// 关闭输入流
			} catch (IOException e) {
				e.printStackTrace();
				closeQuietly(fos);
				// Deleting the partial copy keeps a later call from opening a truncated file as if
				// it were whole. Returning null tells the caller no database is available.
				jhPath.delete();
				return null;
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
			}

			// 内容写进去了代表文件生成，在打开文件
			return openDatabase(context);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
