/*
 * Manages shortcut menus in two tables: TBL_Shutcut holds the available menu entries, and
 * TBL_UserShutcut records which entry IDs a server address (IP plus port) has chosen. Conditions
 * are built as text with escape applied to each string value, and a null argument is replaced by 1
 * = 1 so that its filter drops out. A ShutcutID of 200 splits the entries into two groups: type 0
 * selects IDs of 200 and above, and type 1 selects those below. selectUserSelectedShutcut joins
 * the two tables to return the chosen entries with their names and class names.
 */
package com.cynonex.ktvdecisionmaking.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.ktvdecisionmaking.bean.ShutcutMenu;
import com.cynonex.ktvdecisionmaking.bean.UserShutcut;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 快捷键 
 */

public class ShutcutDao extends BaseDao<UserShutcut> {
	
	private static final String TAG = ShutcutDao.class.getSimpleName();

	/** 建议菜单表 */
	private static final String TABLE_SHUTCUT = "TBL_Shutcut";
	/** 用户快捷菜单表 */
	private static final String TABLE_SELECT = "TBL_UserShutcut";	
	
	public ShutcutDao(Context context) {
		super(context);
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escape(Object value) {
		// Uses the same quoting rule as for the server table: a'b becomes a''b, and null becomes
		// the text null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 根据用户信息获取用户自定义了多少功能菜单<br/>
	 * 
	 * @param String ip
	 * @param String port
	 * @return int 功能菜单数
	 */
	public int getSelectedCount(String ip, String port) {

		String trueCondition = " 1 = 1 ";

		String condition;
		// Example: ip null and port 8080 gives 1 = 1 AND ServerPort = '8080', which counts that
		// port's rows on every IP; with both null, the whole table is counted.
		if (ip != null)
			condition = " ServerIP = '" + escape(ip) + "'";
		else
			condition = trueCondition;
		if (port != null)
			condition += " AND " + " ServerPort = '" + escape(port) + "'";
		else
			condition += " AND " + trueCondition;
		
		int result = 0;
		String exeSQL = "SELECT COUNT(*) AS COUNT"
				+ " FROM " +TABLE_SELECT 
				+ " WHERE " + condition;
		Cursor cursor = rawQuery(exeSQL,null);
		if (cursor != null) {
			try {
				// 游标移到第一条记录准备获取数据
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					result = cursor.getInt(0);
				} 
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/*************************************************************************/
	/** 用户自定义功能菜单 */
	/**
	 * 往数据库中加左一条用户选择的快捷键 <br/> 
	 * @param aSelectedShutcut  用户保存的快捷键
	 * @return boolean   是否添加成功
	 */
	public boolean addSelectedShutcut(UserShutcut aSelectedShutcut) {
		
		boolean isSuccess = true;
		// Only the address and ShutcutID are stored; the name and class name come from TBL_Shutcut
		// when the entry is read back.
		ContentValues values = new ContentValues();
		values.put("ServerIP", aSelectedShutcut.getIp());
		values.put("ServerPort", aSelectedShutcut.getPort());
		values.put("ShutcutID", aSelectedShutcut.getID());
		long ret = insert(TABLE_SELECT, values);
		if(-1 == ret){
			Log.i(TAG, "添加短消息发生异常!");
			isSuccess = false;
		}else{
			EvLog.i("成功插入一条用户快捷:" + aSelectedShutcut.toString());
		}
		
		return isSuccess;
	}
	
	/**
	 * 在一个事务中往数据库中添加用户选择的快捷键列表 <br/> 
	 * @param arrShutcuts  用户的快捷键列表 
	 * @return boolean   是否添加成功
	 */
	public boolean addListShutcut(List<UserShutcut> arrShutcuts) {
		boolean isSuccess = true;
		
		// Each item is inserted through addSelectedShutcut inside one transaction opened here, and
		// endTransaction runs in finally on every path. commit is reached only when every item
		// returns true; the first false stops the loop, so later items are not tried. A null list
		// throws inside the try and is reported as false.
		beginTransaction();
		try {
			UserShutcut aShutcut = null;
			for (int i = 0 ; i < arrShutcuts.size() ; i ++) {
				aShutcut = arrShutcuts.get(i);
				isSuccess = addSelectedShutcut(aShutcut);
				if(!isSuccess){
					break;
				}
			}
			// 全部插入成功才提交事务, 否则回滚
			if (isSuccess) {
				commit();
			}
		} catch (Exception e) {
			isSuccess = false;
			EvLog.e("插入快捷模块:" + e.toString());
		} finally {
			// 结束事务
			endTransaction();
		}
		
		return isSuccess;
	}
	
	
	/**
	 * 用户自定义删除菜单<br/>
	 * 
	 * @param String   ip
	 * @param String   port
	 * @param String   shutcutID
	 * @return boolean 删除是否成功
	 */
	public boolean deleteSelectedShutcut(String ip, String port, String shutcutID) {

		boolean isSuccess = true;

		String trueCondition = " 1 = 1 ";

		String condition;
		if (ip != null)
			condition = " ServerIP = '" + escape(ip) + "'";
		else
			condition = trueCondition;
		if (port != null)
			condition += " AND " + " ServerPort = '" + escape(port) + "'";
		else
			condition += " AND " + trueCondition;
		// Each null argument widens the delete; with all three null, every user shortcut row is
		// removed.
		if (shutcutID != null)
			condition += " AND " + " ShutcutID = '" + escape(shutcutID) + "'";
		else
			condition += " AND " + trueCondition;
		
		String sql = "DELETE FROM " + TABLE_SELECT + " WHERE " + condition;
		try {
			execute(sql);
		} catch (SQLException e) {
			isSuccess = false;
		}

		return isSuccess;
	}
	
	/**
	 * 删除所有用户自定义快捷<br/>
	 * 
	 * @return boolean 删除是否成功
	 */
	public boolean deleteAllUserShutcut() {

		boolean isSuccess = true;
		
		String sql = "DELETE FROM " + TABLE_SELECT;
		try {
			execute(sql);
		} catch (SQLException e) {
			isSuccess = false;
		}

		return isSuccess;
	}

	/**
	 * 查询列表<br/>
	 * 
	 * @param String
	 *            ip
	 * @param String
	 *            port
	 * @param Integer
	 *            type ： 0 推荐: 200(含)以上<br/>
	 *                   1: 200(不含)以下 <br/>
	 *                   其他值则取所有
	 * 
	 * @return List<UserShutcut> : 用户快捷列表
	 */
	public List<UserShutcut> selectUserSelectedShutcut(String ip, String port, int type) {

		List<UserShutcut> lstUserShutcut = null;
		
		String trueCondition = " 1 = 1 ";
		
		String condition;
		if (ip != null)
			condition = " ServerIP = '" + escape(ip) + "'";
		else
			condition = trueCondition;
		if (port != null)
			condition += " AND " + " ServerPort = '" + escape(port) + "'";
		else
			condition += " AND " + trueCondition;
		// ShutcutID is qualified as A.ShutcutID because both joined tables carry it. Example: type
		// 0 keeps ID 200 and drops 199.
		if (type == 0){
			condition += " AND " + " A.ShutcutID >= 200 ";
		}
		else if (type == 1){
			condition += " AND " + " A.ShutcutID < 200 ";
		}
		else
			condition += " AND " + trueCondition;
		/* 查询所有列表*/
		String SELECT = "SELECT ServerIP, ServerPort, A.ShutcutID, ShutcutName, ClassName ";
		// This is an inner join, so a chosen ID with no matching row in TBL_Shutcut is left out of
		// the result.
		String exeSQL = SELECT+" FROM " + TABLE_SELECT + " AS A " + " , " + TABLE_SHUTCUT + " AS B " + " WHERE A.ShutcutID = B.ShutcutID AND "+condition;
		Cursor cursor = rawQuery(exeSQL,null);
		if (cursor != null) {
			try {
				// Returns null rather than an empty list when nothing matches or the cursor is
				// null.
				if(cursor.getCount()>0){
					// 游标移到第一条记录准备获取数据
					if(cursor.moveToFirst()){
						lstUserShutcut = new ArrayList<UserShutcut>();

						while (!cursor.isAfterLast()) {
							UserShutcut aBean = new UserShutcut();
							// Columns are looked up by their result names; A.ShutcutID comes back
							// named ShutcutID, which is why that lookup works.
							aBean.setIp(cursor.getString(cursor.getColumnIndex("ServerIP")));
							aBean.setPort(cursor.getString(cursor.getColumnIndex("ServerPort")));
							aBean.setID(cursor.getString(cursor.getColumnIndex("ShutcutID")));
							aBean.setName(cursor.getString(cursor.getColumnIndex("ShutcutName")));
							aBean.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
							
							lstUserShutcut.add(aBean);
							cursor.moveToNext();
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}

		return lstUserShutcut;
	}
	
	/**
	 * 查询列表<br/>
	 * 
	 * @param int type ： 0 推荐: 200(含)以上<br/>
	 *                    1: 200(不含)以下 <br/>
	 *                    其他值则取所有   
	 * 
	 * @return List<ShutcutMenu>  菜单列表
	 */
	public List<ShutcutMenu> selectShutcutMenus(int type) {

		List<ShutcutMenu> lstShutcutMenus = null;
	
		String trueCondition = " 1 = 1 ";
	
		String condition ;

		// Uses the same 200 split as selectUserSelectedShutcut, with no table prefix because only
		// one table is read; any type other than 0 or 1 returns every menu.
		if (type == 0)
			condition = " ShutcutID >= 200 ";
		else if (type == 1)
			condition = " ShutcutID < 200 ";
		else
			condition = trueCondition;

		/* 查询所有列表*/
		String SELECT = "SELECT ShutcutID, ShutcutName, ClassName ";
		String exeSQL = SELECT+" FROM " + TABLE_SHUTCUT + " WHERE "+condition;
		Cursor cursor = rawQuery(exeSQL,null);
		if (cursor != null) {
			try {
				// As with the user list, the caller gets null when there are no rows.
				if(cursor.getCount()>0){
					// 游标移到第一条记录准备获取数据
					if(cursor.moveToFirst()){
						lstShutcutMenus = new ArrayList<ShutcutMenu>();
	
						while (!cursor.isAfterLast()) {
							ShutcutMenu aBean = new ShutcutMenu();
							aBean.setID(cursor.getString(cursor.getColumnIndex("ShutcutID")));
							aBean.setName(cursor.getString(cursor.getColumnIndex("ShutcutName")));
							aBean.setClassName(cursor.getString(cursor.getColumnIndex("ClassName")));
							
							lstShutcutMenus.add(aBean);
							cursor.moveToNext();
						}
					}
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
	
		return lstShutcutMenus;
	}
}
