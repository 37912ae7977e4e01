/*
 * Stores and queries saved server entries in the local TBL_Server table. The SQL is built by
 * string concatenation and run through the inherited rawQuery, execute and insert helpers, and
 * each text value passes through escape before it is placed inside single quotes. Servers are
 * identified two ways, by IP plus port and by name. isExistServer(Server) checks both keys in that
 * order, and addServer(Server, int) uses its answer to reject the entry, update the matching row
 * or insert. The count and existence checks skip rows flagged IsTestUser = 1, and selecServers
 * returns those rows only when asked for them.
 */
package com.cynonex.ktvdecisionmaking.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.bean.User;
import com.cynonex.ktvdecisionmaking.db.builder.ServerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 服务器表操作类
 */

public class ServerDao extends BaseDao<Server> {

	private static final String TAG = ServerDao.class.getSimpleName();
	
	/** 本地数据库Server表 */
	private static final String TABLE = "TBL_Server";
	
	public ServerDao(Context context) {
		super(context);
	}
	
	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escape(Object value) {
		// Doubles each single quote so the value can sit inside a '...' literal; for example a'b
		// becomes a''b. String.valueOf turns null into the four letters null, so a null field is
		// written as the text 'null', not as SQL NULL.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * 获取数据库中的server数量<br/>
	 * @return 数量
	 */
	public int getServerCount() {
		
		int result = 0;
		// Counts only rows with IsTestUser = 0, so test-user servers are left out of the total. 0
		// is returned when the cursor is null, when it has no row, or when reading it throws.
		String exeSQL = "SELECT COUNT(*) AS COUNT"
				+ " FROM " +TABLE 
				+ " WHERE IsTestUser = 0 " ;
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
	
	/**
	 * 删除数据表里所有的server<br/>
	 * 
	 * @return boolean   数据是否删除成功
	 */
	public boolean deleteAllServer() {
		
		boolean isSuccess = true;
		
		String sql = "DELETE FROM " + TABLE;
		// Only an android SQLException from execute makes the result false; any other runtime
		// exception propagates to the caller.
		try {
			execute(sql);
		} catch (SQLException e) {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * 往数据库中加左一条服务器 <br/> 
	 * @param Server 
	 * 
	 * @return boolean 是否添加成功
	 */
	public boolean addServer(Server aServer) {
		
		boolean isSuccess = true;
		
		// ServerBuilder.deconstruct turns the bean into column values; an insert result of -1 is
		// treated as failure and logged.
		long ret = insert(TABLE, new ServerBuilder().deconstruct(aServer));
		if(-1 == ret){
			Log.i(TAG, "添加服务器发生异常!");
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * 往数据库中添加左一条服务器 <br/> 
	 * @param Server  服务器对象
	 * @param flag 0: 如果已存在则不添加<br/>
	 * 			   1: 如果已存在则更新<br/> 
	 * 			   其他: 直接添加，不判断<br/>
	 * 
	 * @return int     0: 添加成功<br/>
                             -1: 添加失败: 该服务器已存在<br/> 
                              -2: 添加失败: 已存在相同名字的服务器<br/>
								-3：添加失败：其他原因<br/>
	 */
	public int addServer(Server aServer, int flag) {
		
		int result = 0;
		
		// 判断服务器是否存在
		int existState = isExistServer(aServer);
		
		// existState comes from isExistServer(Server): 0 means absent, 1 means the same IP and
		// port, 2 means the same name only. flag is consulted only for a nonzero state; an absent
		// server is inserted whatever flag is.
		if(existState>0){
			switch (flag) {
				case 0:
					if(existState == 1){
						result = -1;//该服务器已存在
					}else{
						result = -2;//已存在相同名字的服务器
					}

					break;
				case 1:
					// 更新用户所有信息
					boolean isSuccess = false;
					// The update uses the key that matched. With state 1 the row is found by the
					// bean's own IP and port and gets the full column set; with state 2 it is
					// found by the bean's name, and only IP, port, name, UserID and UserPsw
					// change.
					if(existState == 1){	// ip和端口相同
						isSuccess = updateServer(aServer,aServer.getServerIP(),aServer.getServerPort());
					}else{// 服务器名称相同
						isSuccess = updateServer(aServer,aServer.getServerName());
					}
					
					if(isSuccess){
						result = 0;
					}else{
						result = -3;
					}
					
					break;
				case 2:
				// Flag 2, and any value other than 0 or 1, inserts another row even though a
				// matching one exists; result stays 0 unless insert returns -1.
				default:
					long ret = insert(TABLE, new ServerBuilder().deconstruct(aServer));
					if(-1 == ret){	// 添加失败
						Log.i(TAG, "添加服务器发生异常!");
						result = -3;
					}
					break;
			}
		}else{	// 不存在时直接添加
			long ret = insert(TABLE, new ServerBuilder().deconstruct(aServer));
			if(-1 == ret){	// 添加失败
				Log.i(TAG, "添加服务器发生异常!");
				result = -3;
			}
		}

		return result;
	}
	
	
	/**** 注意： 请优先使用有KEY的更新方法****/
	/**
	 * 更新已存在的server <br/>
	 * 根据ip和端口更新服务器
	 * @param Server   服务器对象
	 * @param String   ip
	 * @param String   port
	 * 
	 * @return boolean 更新是否成功
	 */
	public boolean updateServer(Server aServer,String ip,String port) {
		
		boolean isSuccess = true;
		
		// Booleans are stored as the integers 1 and 0 and are written unquoted, unlike the text
		// columns.
		int rememberPsw = aServer.isRememberPsw()?1:0;
		int autoLogin = aServer.isAutoLogin()?1:0;
		
		// Overwrites every listed column from the bean, ServerIP and ServerPort included. Passing
		// the old ip and port while the bean holds new ones therefore moves the row to the new
		// address.
		String exeSQL = " UPDATE " +TABLE
				+ " SET " + "ServerIP ='"+escape(aServer.getServerIP())+"', "
				+ "ServerPort ='"+escape(aServer.getServerPort())+"', "
				+ "ServerName ='"+escape(aServer.getServerName())+"', "
				+ "UserNum = '"+escape(aServer.getUserNum())+"', " 
				+ "UserPsw = '"+escape(aServer.getUserPsw())+"', "
				+ "MachineName = '"+escape(aServer.getMachineName())+"' ";
		exeSQL += " , " + "UserID = '"+escape(aServer.getUserID())+"', "
				+ "UserName = '"+escape(aServer.getUserName())+"', "
				+ "UserCode = '"+escape(aServer.getUserCode())+"' ";
		exeSQL += " , " + "Department = '"+escape(aServer.getDepartment())+"', "
				+ "Station = '"+escape(aServer.getStation())+"', "
				+ "ImgURL = '"+escape(aServer.getImgURL())+"',  "
				+ "RememberPsw = "+rememberPsw+", "
				+ "AutoLogin = "+autoLogin;
		// Matches on the ip and port arguments, not on the bean's, and does not filter IsTestUser.
		// The result only reflects whether execute threw, not how many rows changed.
		exeSQL +=  " WHERE ServerIP = '" + escape(ip) + "' AND ServerPort = '" + escape(port) + "' ";
		
		try {
			execute(exeSQL);
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * 更新已存在的server <br/>
	 * 根据服务器名称更新
	 * @param Server   服务器对象
	 * @param String   服务器名称
	 * 
	 * @return boolean 更新是否成功
	 */
	public boolean updateServer(Server aServer,String serverName) {
		
		boolean isSuccess = true;
		
		// Sets only these five columns; user name, machine name, the login flags and the other
		// profile columns keep their stored values.
		String exeSQL = " UPDATE " +TABLE
				+ " SET " + "ServerIP ='"+escape(aServer.getServerIP())+"', "
				+ "ServerPort ='"+escape(aServer.getServerPort())+"', "
				+ "ServerName ='"+escape(aServer.getServerName())+"', "
				+ "UserID = '"+escape(aServer.getUserID())+"', " 
				+ "UserPsw = '"+escape(aServer.getUserPsw())+"' ";
		
		exeSQL +=  " WHERE ServerName = '" + escape(serverName) + "' ";
		try {
			execute(exeSQL);
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * 更新已存在的server<br/>
	 * @param String   ip地址
	 * @param String   端口
	 * @param User     要更新的用户
	 * @return boolean 更新是否成功
	 */
	public boolean updateUserInfo(String ip, String port, User aUser) {
		
		boolean isSuccess = true;
		
		// Copies the user's profile fields into each row at the given address; password, UserNum
		// and the login flags are not touched.
		String exeSQL = " UPDATE " +TABLE
				+ " SET "  + "UserID = '"+escape(aUser.getUserID())+"', "
				+ "UserName ='"+escape(aUser.getUserName())+"', "
				+ "UserCode ='"+escape(aUser.getUserCode())+"', "
				+ "Department = '"+escape(aUser.getDepartment())+"', "
				+ "Station = '"+escape(aUser.getStation())+"', "
				+ "ImgURL = '"+escape(aUser.getImgURL())+"' ";
		
		exeSQL += " WHERE ServerIP = '" + escape(ip) + "' AND ServerPort = '" + escape(port) + "' ";
		
		
		try {
			execute(exeSQL);
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}
	/**
	 * 更新已存在的server<br/>
	 * 修改密码后更新用户密码
	 * @param String   ip地址
	 * @param String   端口
	 * @param String   用户编号(UserNum)
	 * @param String   新密码
	 * @return boolean 更新是否成功
	 */
	public boolean updateUserPsw(String ip, String port, String userID, String userPsw) {
		
		boolean isSuccess = true;
		
		String exeSQL = " UPDATE " +TABLE
				+ " SET "  + "UserPsw ='"+escape(userPsw)+"' ";
		
		// The userID parameter is compared against the UserNum column, so only a row at this
		// address whose UserNum matches gets the new password.
		exeSQL += " WHERE ServerIP = '" + escape(ip) + "' AND ServerPort = '" + escape(port) + "' "
				+ "AND UserNum = '" + escape(userID) + "' ";
		
		try {
			execute(exeSQL);
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * 更新已存在的server<br/>
	 * @param String   ip地址
	 * @param String   端口
	 * @param String   用户num
	 * @param String   用户ID
	 * @param String   用户密码
	 * @param String   用户姓名
	 * @return boolean 更新是否成功
	 */
	public boolean updateUserVertify(String ip, String port, String userNum, String userID, String userPsw, String userName) {
		
		boolean isSuccess = true;
		
		// Unlike updateUserPsw, this matches on the address alone and also rewrites UserNum.
		String exeSQL = " UPDATE " +TABLE
				+ " SET "  + "UserID = '"+escape(userID)+"', "
				+ "UserName ='"+escape(userName)+"', "
				+ "UserNum ='"+escape(userNum)+"', "
				+ "UserPsw = '"+escape(userPsw)+"' ";
		exeSQL += " WHERE ServerIP = '" + escape(ip) + "' AND ServerPort = '" + escape(port) + "' ";
		
		try {
			execute(exeSQL);
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}
	
	/**
	 * 更新已存在的server<br/>
	 * 登录成功更新用户信息
	 * @param String   ip地址
	 * @param String   端口
	 * @param String   用户num
	 * @param String   用户ID
	 * @param String   用户密码
	 * @param boolean   是否记住密码
	 * @param boolean   是否自动登录
	 * @return boolean 更新是否成功
	 */
	public boolean updateLoginSuccessInfo(String ip, String port, String usernum, String userID, String userPsw, boolean isRememberPsw, boolean isAutoLogin) {
		
		boolean isSuccess = true;
		int intRember = 0,intAutoLogin = 0;
		
		if(isRememberPsw)
			intRember = 1;
		if(isAutoLogin)
			intAutoLogin = 1;
		
		// As in updateServer, the two flags become unquoted 1 or 0; the profile columns not listed
		// here keep their stored values.
		String exeSQL = " UPDATE " +TABLE
				+ " SET "  + "UserID = '"+escape(userID)+"', "
				+ "UserNum ='"+escape(usernum)+"', "
				+ "UserPsw = '"+escape(userPsw)+"', "
				+ "RememberPsw = "+intRember+", "
				+ "AutoLogin = "+intAutoLogin+" ";
		
		exeSQL += " WHERE ServerIP = '" + escape(ip) + "' AND ServerPort = '" + escape(port) + "' ";
		
		
		try {
			execute(exeSQL);
		} catch (Exception e) {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * 根据服务器名称删除已存在的服务器 <br/> 
	 * 
	 * @param String  服务器名称
	 * @return boolean 删除是否成功
	 */
	public boolean deleteServer(String serverName) {
		
		boolean isSuccess = true;
		
		String condition = " WHERE ";
		String trueCondition = " 1 = 1 ";
		
		// A null name turns the condition into 1 = 1, which deletes every row, test users
		// included. The method returns true whenever execute does not throw.
		if(serverName != null)
			condition += " ServerName = '"+escape(serverName)+"'";
		else
			condition += trueCondition;
		String sql = "DELETE FROM " +TABLE + condition;
		execute(sql);
		
		return isSuccess;
	}
	
	/**
	 * 根据服务器名ip地址和端口删除已存在的服务器 <br/> 
	 * 
	 * @param String  ip地址
	 * @param String  端口号
	 * @return boolean 删除是否成功
	 */
	public boolean deleteServer(String ip, String port) {
		
		boolean isSuccess = true;
		
		String condition = " WHERE ";
		String trueCondition = " 1 = 1 ";
		
		// Both parts of the key are required. If either is null, nothing is deleted and false is
		// returned, so the 1 = 1 branch never reaches the DELETE.
		if(ip != null && port != null)
			condition += " ServerIP = '"+escape(ip)+"' AND ServerPort = '"+escape(port)+"'";
		else{
			condition += trueCondition;
			isSuccess = false;
		}
		if(isSuccess){
			String sql = "DELETE FROM " +TABLE + condition;
			execute(sql);
		}

		return isSuccess;
	}
	
	/**
	 * 根据服务器ip地址和端口判断该服务器是否存在 <br/>
	 * @param String  ip地址
	 * @param String  端口号
	 * @return boolean 该服务器是否存在
	 */
	public boolean isExistServer(String ip, String port) {
		
		boolean result = false;
		
		String SELECT = " SELECT COUNT(*) AS COUNT ";
		// Only non-test rows count, so a test-user server at the same address reports false here.
		String CONDITION = " ServerIP = '"+escape(ip)+"' AND ServerPort = '"+escape(port)+"' AND IsTestUser = 0 ";
		String exeSQL = SELECT+" FROM " +TABLE +" WHERE "+CONDITION;
		Cursor cursor = rawQuery(exeSQL,null);
		if (cursor != null) {
			try {
				// 游标移到第一条记录准备获取数据
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					int count = cursor.getInt(0);
					result = count > 0?true:false;
				}
				 
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 *  根据服务器名称判断该服务器是否存在<br/>
	 * @param String  服务器名称
	 * @return boolean 该服务器是否存在
	 */
	public boolean isExistServer(String name) {
		
		boolean result = false;
		
		String SELECT = " SELECT COUNT(*) AS COUNT ";
		// Applies the same count-based test as the IP/port overload, on ServerName, again
		// excluding test users.
		String CONDITION = " ServerName = '"+escape(name)+"' AND IsTestUser = 0 ";
		String exeSQL = SELECT+" FROM " +TABLE +" WHERE "+CONDITION;
		Cursor cursor = rawQuery(exeSQL,null);
		if (cursor != null) {
			try {
				// 游标移到第一条记录准备获取数据
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					int count = cursor.getInt(0);
					result = count > 0?true:false;
				}
				 
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 * 判断该服务器是否存在<br/>
	 * @param Server  服务器
	 * @return int  0: 该服务器不存在<br/> 
                                    1: 该服务器已存在<br/> 
                                    2: 存在相同名字的服务器<br/> 
	 */
	public int isExistServer(Server aServer) {
		int result = 0;
		if(isExistServer(aServer.getServerIP(),aServer.getServerPort())){
			result = 1;
		}
		else if(isExistServer(aServer.getServerName())){
			result = 2;
		}else{
			result = 0;
		}
		
		return result;
	}
	
	/**
	 * 查询所有列表<br/>
	 * @param  aUserID 根据用户ID查询的服务器，如果该参数为空则查询所有服务器
	 * @return List<Server>   包含服务器对象(Server)的泛型列表
	 */
	public List<Server> selecServers(String aUserID) {
		
		// Delegates with isTest false, so only non-test rows are returned.
		return selecServers(aUserID,false);
	}
	
	/**
	 * 查询所有列表<br/>
	 * @param  aUserID 根据用户ID查询的服务器，如果该参数为空则查询所有服务器
	 * @param  isTest 是否查询测试用户的服务器
	 * @return List<Server>   包含服务器对象(Server)的泛型列表
	 */
	public List<Server> selecServers(String aUserID, boolean isTest) {
		
		List<Server> lstServers = null;
		
		String trueCondition = " 1 = 1 ";
		String condition = " ";
		
		if(aUserID != null)
			condition += " UserID = '"+escape(aUserID)+"'";
		else
			condition += trueCondition;
		
		// Example: aUserID null and isTest true gives WHERE 1 = 1 AND IsTestUser = 1, which
		// selects every test-user row.
		condition +=  " AND IsTestUser = " + (isTest?1:0);
		
		/* 查询所有列表*/
		String SELECT = "SELECT ServerIP, ServerPort, ServerName, MachineName, UserID, UserName, Station, ImgURL, RememberPsw, AutoLogin, UserPsw, UserNum ";
		String exeSQL = SELECT+" FROM " +TABLE +" WHERE "+condition;
		Cursor cursor = rawQuery(exeSQL,null);
		if (cursor != null) {
			try {
				// The list is created only after a first row is found. The caller therefore gets
				// null, not an empty list, when nothing matches or the cursor is null; if building
				// a row throws, the rows read so far are returned.
				if(cursor.getCount()>0){
					// 游标移到第一条记录准备获取数据
					if(cursor.moveToFirst()){
						lstServers = new ArrayList<Server>();
						
						while(!cursor.isAfterLast()){
							// Each row is mapped by ServerBuilder.build at the current cursor
							// position, then the cursor advances; the loop ends once the cursor
							// passes the last row.
							lstServers.add(new ServerBuilder().build(cursor));
			                // 游标向下移动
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
		
		return lstServers;
	}

}
