/*
 * Builds the local SQLite database at the app's databases path under CookieDBManager.dbName:
 * checkDataBase tests whether the file exists, and copyDataBase runs the bundled cars.sql script
 * into it. Call checkDataBase first, because copyDataBase opens an existing file and executes the
 * whole script against it again.
 */
package com.dalribex.nationillegal.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 本地数据库cars.sqlite，由assets/cars.sql建立
 */
public class DataBaseUtil {

	private Context context;
	private String dbPath;

	public DataBaseUtil(Context context) {
		this.context = context;
		// CookieDBManager按此路径打开
		dbPath = "/data/data/" + context.getPackageName() + "/databases/" + CookieDBManager.dbName;
	}

	public boolean checkDataBase() {
		return new File(dbPath).exists();
	}

	/** 建立数据库：逐条执行assets/cars.sql中的语句(以;结尾，--开头的行是注释) */
	public void copyDataBase() throws IOException {
		// The databases directory may not exist yet, and openOrCreateDatabase cannot create the
		// file without it.
		new File(dbPath).getParentFile().mkdirs();
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("cars.sql"), "UTF-8"));
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		try {
			StringBuilder sql = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().startsWith("--")) {
					continue;
				}
				sql.append(line).append('\n');
				// A statement runs only when a line ends in ;, so a statement spread over several
				// lines accumulates first; a trimmed line that starts with -- is dropped, but --
				// text after code on the same line is kept.
				if (line.trim().endsWith(";")) {
					db.execSQL(sql.toString());
					sql.setLength(0);
				}
			}
		} finally {
			// The finally block closes the reader and the database even when execSQL throws,
			// leaving whatever statements already ran in the file.
			reader.close();
			db.close();
		}
	}
}
