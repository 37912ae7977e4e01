/*
 * Maps Server beans, which hold a server address, user details and login settings, to and from
 * table rows, with build and deconstruct sharing one set of column names. build fills a new bean
 * from the cursor's current row, and deconstruct produces ContentValues for an insert or update.
 */
package com.cynonex.ktvdecisionmaking.db.builder;

import android.content.ContentValues;
import android.database.Cursor;

import com.cynonex.ktvdecisionmaking.bean.Server;

public class ServerBuilder extends BaseDatabaseBuilder<Server> {
    private final static String SERVER_IP = "ServerIP";
    private final static String AUTO_LOGIN = "AutoLogin";
    private final static String USER_PSW = "UserPsw";
    private final static String USER_NUM = "UserNum";
    private final static String SERVER_PORT = "ServerPort";
    private final static String SERVER_NAME = "ServerName";
    private final static String MACHINE_NAME = "MachineName";
    private final static String USER_ID = "UserID";
    private final static String USER_NAME = "UserName";
    private final static String STATION = "Station";
    private final static String IMG_URL = "ImgURL";
    private final static String REMEMBER_PSW = "RememberPsw";

    @Override
    public Server build(Cursor cur) {
        Server aBean = new Server();
        // Columns are looked up by name, so the cursor's projection must include all twelve
        // columns and the cursor must already be positioned on a row.
        aBean.setServerIP(cur.getString(cur.getColumnIndex(SERVER_IP)));
        aBean.setServerPort(cur.getString(cur.getColumnIndex(SERVER_PORT)));
        aBean.setServerName(cur.getString(cur.getColumnIndex(SERVER_NAME)));
        aBean.setMachineName(cur.getString(cur.getColumnIndex(MACHINE_NAME)));
        aBean.setUserID(cur.getString(cur.getColumnIndex(USER_ID)));
        aBean.setUserName(cur.getString(cur.getColumnIndex(USER_NAME)));
        aBean.setStation(cur.getString(cur.getColumnIndex(STATION)));
        aBean.setImgURL(cur.getString(cur.getColumnIndex(IMG_URL)));
        // Both flags are integer columns, and any non-zero value reads as true.
        aBean.setRememberPsw(cur.getInt(cur.getColumnIndex(REMEMBER_PSW)) != 0);
        aBean.setAutoLogin(cur.getInt(cur.getColumnIndex(AUTO_LOGIN)) != 0);
        // The password is read back exactly as deconstruct stored it, with no transformation in
        // this class.
        aBean.setUserPsw(cur.getString(cur.getColumnIndex(USER_PSW)));
        aBean.setUserNum(cur.getString(cur.getColumnIndex(USER_NUM)));
        return aBean;
    }

    @Override
    public ContentValues deconstruct(Server server) {
        ContentValues values = new ContentValues();

        // Every text field is written as an empty string when its getter returns null, so reading
        // the row back gives "" rather than null for that field.
        values.put(SERVER_IP, (server.getServerIP() == null) ? "" : server.getServerIP());
        values.put(SERVER_PORT, (server.getServerPort() == null) ? "" : server.getServerPort());
        values.put(SERVER_NAME, (server.getServerName() == null) ? "" : server.getServerName());
        values.put(MACHINE_NAME, (server.getMachineName() == null) ? "" : server.getMachineName());
        values.put(USER_ID, (server.getUserID() == null) ? "" : server.getUserID());
        values.put(USER_NAME, (server.getUserName() == null) ? "" : server.getUserName());
        values.put(STATION, (server.getStation() == null) ? "" : server.getStation());
        values.put(IMG_URL, (server.getImgURL() == null) ? "" : server.getImgURL());
        // REMEMBER_PSW and AUTO_LOGIN are tested with opposite-looking conditions but give the
        // same result: null or false gives 0 and true gives 1, so a null flag reads back as false.
        values.put(REMEMBER_PSW, (server.isRememberPsw() != null && server.isRememberPsw()) ? 1 : 0);
        values.put(AUTO_LOGIN, (server.isAutoLogin() == null || !server.isAutoLogin()) ? 0 : 1);
        values.put(USER_PSW, (server.getUserPsw() == null) ? "" : server.getUserPsw());
        values.put(USER_NUM, (server.getUserNum() == null) ? "" : server.getUserNum());

        return values;
    }
}
