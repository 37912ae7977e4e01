package com.cynonex.ktvdecisionmaking.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cynonex.ktvdecisionmaking.db.DBConfig;

/**
 * 数据库操作基类. Every DAO shares one process-wide SQLiteOpenHelper (one connection), so DAOs made
 * and closed on different threads never lock each other out. A transaction belongs to the thread
 * that began it: inserts and queries run on that thread inside it use the same connection.
 */
public abstract class BaseDao<T> {

	/** 进程内唯一的数据库帮助类 */
	private static DBHelper sHelper;

	private final DBHelper mHelper;

	protected BaseDao(Context context) {
		mHelper = getHelper(context);
		// 打开(或创建)数据库
		mHelper.getWritableDatabase();
	}

	private static synchronized DBHelper getHelper(Context context) {
		if (sHelper == null) {
			sHelper = new DBHelper(context.getApplicationContext());
		}
		return sHelper;
	}

	private SQLiteDatabase getDatabase() {
		return mHelper.getWritableDatabase();
	}

	/**
	 * 查询, like SQLiteDatabase.rawQuery. The caller closes the cursor.
	 */
	protected Cursor rawQuery(String sql, String[] args) {
		return getDatabase().rawQuery(sql, args);
	}

	/**
	 * 执行SQL语句; a failure throws android.database.SQLException.
	 */
	protected void execute(String sql) {
		getDatabase().execSQL(sql);
	}

	/**
	 * 插入一行; returns the new row ID, or -1 on failure.
	 */
	protected long insert(String table, ContentValues values) {
		return getDatabase().insert(table, null, values);
	}

	/** 开始事务 */
	protected void beginTransaction() {
		getDatabase().beginTransaction();
	}

	/** 标记事务成功(endTransaction时提交) */
	protected void commit() {
		getDatabase().setTransactionSuccessful();
	}

	/** 结束事务: commits if commit() was called, else rolls back */
	protected void endTransaction() {
		getDatabase().endTransaction();
	}

	/**
	 * Ends this DAO's use of the database. The connection is shared by every DAO in the process
	 * and stays open, so closing one DAO never cuts off a query that another DAO, or this one on
	 * another thread, is still running.
	 */
	public void close() {
	}

	/**
	 * 建表及初始数据
	 */
	private static class DBHelper extends SQLiteOpenHelper {

		DBHelper(Context appContext) {
			super(appContext, DBConfig.DB_NAME, null, DBConfig.DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// 服务器(场所)表; IsTestUser 1 marks the demo venues, which the normal lists skip
			db.execSQL("CREATE TABLE TBL_Server ("
					+ "ServerIP TEXT, "
					+ "ServerPort TEXT, "
					+ "ServerName TEXT, "
					+ "MachineName TEXT, "
					+ "UserID TEXT, "
					+ "UserName TEXT, "
					+ "UserNum TEXT, "
					+ "UserPsw TEXT, "
					+ "UserCode TEXT, "
					+ "Department TEXT, "
					+ "Station TEXT, "
					+ "ImgURL TEXT, "
					+ "RememberPsw INTEGER DEFAULT 0, "
					+ "AutoLogin INTEGER DEFAULT 0, "
					+ "IsTestUser INTEGER DEFAULT 0)");
			// 短消息表; MessageID is numeric so that ORDER BY MessageID sorts by number
			db.execSQL("CREATE TABLE TBL_Message ("
					+ "MessageID INTEGER, "
					+ "MessageTypeID TEXT, "
					+ "MessageTypeName TEXT, "
					+ "MessageDateTime TEXT, "
					+ "MessageInfo TEXT, "
					+ "ServerIP TEXT, "
					+ "ServerPort TEXT, "
					+ "UserID TEXT, "
					+ "Looked INTEGER DEFAULT 0)");
			// 每个用户/场所已收到的最大短消息ID
			db.execSQL("CREATE TABLE TBL_Config ("
					+ "ServerIP TEXT, "
					+ "ServerPort TEXT, "
					+ "UserID TEXT, "
					+ "MaxMessageID INTEGER)");
			// 快捷菜单表. It has no ServerIP/ServerPort, so those names stay unambiguous when it
			// is joined with TBL_UserShutcut.
			db.execSQL("CREATE TABLE TBL_Shutcut ("
					+ "ShutcutID INTEGER, "
					+ "ShutcutName TEXT, "
					+ "ClassName TEXT)");
			// 用户快捷菜单表; rows come back in insertion order, which is the display order
			db.execSQL("CREATE TABLE TBL_UserShutcut ("
					+ "ServerIP TEXT, "
					+ "ServerPort TEXT, "
					+ "ShutcutID INTEGER)");

			String report = "com.cynonex.ktvdecisionmaking.activity.report.";
			String analysis = "com.cynonex.ktvdecisionmaking.activity.analysis.";
			addShutcut(db, 100, "营收报表", report + "RevenueReportActivity");
			addShutcut(db, 101, "酒水报表", report + "WineReportActivity");
			addShutcut(db, 102, "包房报表", report + "RoomReportActivity");
			addShutcut(db, 103, "资源报表", report + "ResourceReportActivity");
			addShutcut(db, 200, "营业分析", analysis + "YingyeAnalysisActivity");
			addShutcut(db, 201, "赠送分析", analysis + "PresentAnalysisActivity");
			addShutcut(db, 202, "支付分析", analysis + "PayAnalysisActivity");
			addShutcut(db, 203, "开房分析", analysis + "OpenRoomAnalysisActivity");
			addShutcut(db, 204, "酒水分析", analysis + "WineAnalysisActivity");
			addShutcut(db, 205, "预订分析", analysis + "BookAnalysisActivity");

			// 演示场所: user 6666 gets the first demo data set, any other user the second
			addTestServer(db, "场所一", "192.168.111.111", "1111", "6666", "赵总");
			addTestServer(db, "场所二", "192.168.111.111", "2222", "8888", "赵总");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only version 1 exists.
		}

		private static void addShutcut(SQLiteDatabase db, int id, String name, String className) {
			ContentValues values = new ContentValues();
			values.put("ShutcutID", id);
			values.put("ShutcutName", name);
			values.put("ClassName", className);
			db.insert("TBL_Shutcut", null, values);
		}

		private static void addTestServer(SQLiteDatabase db, String serverName, String ip,
				String port, String userID, String userName) {
			ContentValues values = new ContentValues();
			values.put("ServerIP", ip);
			values.put("ServerPort", port);
			values.put("ServerName", serverName);
			values.put("MachineName", "");
			values.put("UserID", userID);
			values.put("UserName", userName);
			values.put("UserNum", userID);
			values.put("UserPsw", "");
			values.put("Station", "");
			values.put("ImgURL", "");
			values.put("RememberPsw", 1);
			values.put("AutoLogin", 0);
			values.put("IsTestUser", 1);
			db.insert("TBL_Server", null, values);
		}
	}
}
