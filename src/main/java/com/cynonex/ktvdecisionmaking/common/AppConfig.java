/*
 * Persists app settings and one "current server" login profile as key/value pairs under the
 * preferences name "appconfig", through a single shared AppConfig instance. Flags for first
 * launch, place existence and running in background, plus a unique ID, are each read and written
 * one key at a time. setCurrentServer and getCurrentServer map a Server bean to and from twelve
 * CONF_SERVER_* keys. saveRealServer copies those twelve keys into matching CONF_BAK_SERVER_*
 * keys, and restoreRealServer copies them back, so a caller can switch to another profile and
 * later return to the saved one. Restore only brings back real data after a save.
 */
package com.cynonex.ktvdecisionmaking.common;

import android.content.Context;

import com.cynonex.EvFramework.util.io.SharePreferenceUtil;
import com.cynonex.ktvdecisionmaking.bean.Server;

public class AppConfig {

    /**
     * Public key, distinct from the private CONF_UNIQUEID that getUniqueID and setUniqueID use.
     */
    public static final String CONF_APP_UNIQUEID = "APP_UNIQUEID";

    /**
     * 存放设置信息配置文件名称
     */
    private static final String AppConfigPath = "appconfig";

    // Config 字段
    private static final String CONF_IS_RUN_IN_BACKGROUND = "IS_RUN_IN_BACKGROUND";
    private static final String CONF_IS_EXISTS_PLACE = "IS_EXISTS_PLACE";
    private static final String CONF_IS_FIRST_LAUNCHED = "IS_FIRST_LAUNCHED";
    private static final String CONF_UNIQUEID = "UNIQUEID";

    // 当前服务器

    private static final String CONF_SERVER_USERNUM = "SERVER_USERNUM";
    private static final String CONF_SERVER_NAME = "SERVER_NAME";
    private static final String CONF_SERVER_STATION = "SERVER_STATION";
    private static final String CONF_SERVER_MACHINENAME = "SERVER_MACHINENAME";
    private static final String CONF_SERVER_REMEMBERPSW = "SERVER_REMEMBERPSW";
    private static final String CONF_SERVER_AUTOLOGIN = "SERVER_AUTOLOGIN";
    private static final String CONF_SERVER_IP = "SERVER_IP";
    private static final String CONF_SERVER_PORT = "SERVER_PORT";
    private static final String CONF_SERVER_USERID = "SERVER_USERID";
    private static final String CONF_SERVER_USERNAME = "SERVER_USERNAME";
    private static final String CONF_SERVER_PSW = "SERVER_PSW";
    private static final String CONF_SERVER_IMG = "SERVER_IMG";

    // 当前服务器(备份)
    private static final String CONF_BAK_SERVER_USERNUM = "BAK_SERVER_USERNUM";
    /**
     * Each BAK key pairs one to one with a CONF_SERVER key, and saveRealServer and
     * restoreRealServer rely on that pairing. A new server field therefore needs a key in both
     * groups and a line in both methods.
     */
    private static final String CONF_BAK_SERVER_NAME = "BAK_SERVER_NAME";
    private static final String CONF_BAK_SERVER_STATION = "BAK_SERVER_STATION";
    private static final String CONF_BAK_SERVER_MACHINENAME = "BAK_SERVER_MACHINENAME";
    private static final String CONF_BAK_SERVER_REMEMBERPSW = "BAK_SERVER_REMEMBERPSW";
    private static final String CONF_BAK_SERVER_AUTOLOGIN = "BAK_SERVER_AUTOLOGIN";
    private static final String CONF_BAK_SERVER_IP = "BAK_SERVER_IP";
    private static final String CONF_BAK_SERVER_PORT = "BAK_SERVER_PORT";
    private static final String CONF_BAK_SERVER_USERID = "BAK_SERVER_USERID";
    private static final String CONF_BAK_SERVER_USERNAME = "BAK_SERVER_USERNAME";
    private static final String CONF_BAK_SERVER_PSW = "BAK_SERVER_PSW";
    private static final String CONF_BAK_SERVER_IMG = "BAK_SERVER_IMG";


    /**
     * Context stored on the first getAppConfig call; every preference access in this class goes
     * through it.
     */
    private Context mContext;
    /**
     * Single shared instance, created lazily by getAppConfig.
     */
    private static AppConfig appConfig;

    public static AppConfig getAppConfig(Context context) {
        // Only the first call creates the instance and stores its context; the context argument of
        // any later call is ignored.
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    /**
     * Variant without a file name; every method in this class uses the two-argument form with
     * AppConfigPath instead.
     */
    public static SharePreferenceUtil getSharedPreferences(Context context) {
        return new SharePreferenceUtil(context);
    }

    public static SharePreferenceUtil getSharedPreferences(Context context, String fileName) {
        return new SharePreferenceUtil(context, fileName);
    }

    /**
     * 第一次启动
     */
    public boolean isFirstStart() {
        // Defaults to true, so a fresh install reports a first start until setFirstStart(false) is
        // written.
        return getSharedPreferences(mContext, AppConfigPath).getValue(CONF_IS_FIRST_LAUNCHED,
                true);
    }

    public void setFirstStart(boolean isFrist) {
        getSharedPreferences(mContext, AppConfigPath).setValue(CONF_IS_FIRST_LAUNCHED,
                isFrist);
    }

    public boolean isExistPlace() {
        // Defaults to false until setExistPlace stores otherwise.
        return getSharedPreferences(mContext, AppConfigPath).getValue(CONF_IS_EXISTS_PLACE,
                false);
    }

    public void setExistPlace(boolean isExistsPlace) {
        getSharedPreferences(mContext, AppConfigPath).setValue(CONF_IS_EXISTS_PLACE,
                isExistsPlace);
    }

    public boolean isRunBackground() {
        return getSharedPreferences(mContext, AppConfigPath).getValue(CONF_IS_RUN_IN_BACKGROUND,
                false);
    }

    public void setRunBackground(boolean isRunBackground) {
        getSharedPreferences(mContext, AppConfigPath).setValue(CONF_IS_RUN_IN_BACKGROUND,
                isRunBackground);
    }

    public String getUniqueID() {
        // Returns "" when no ID is stored. AppContext.getUniqueID treats that empty value as
        // absent and falls back to Installation.getID.
        return getSharedPreferences(mContext, AppConfigPath).getValue(CONF_UNIQUEID, "");
    }

    public void setUniqueID(String aID) {
        getSharedPreferences(mContext, AppConfigPath).setValue(CONF_UNIQUEID, aID);
    }

    public void setCurrentServer(Server aServer) {
        // One helper instance serves all twelve writes below.
        SharePreferenceUtil tmpConfig = getSharedPreferences(mContext, AppConfigPath);

        // Each string field is written even when null, as "", so no value from the previous
        // profile survives. For IP and port, this means getCurrentServer then returns "" rather
        // than its fallbacks.
        tmpConfig.setValue(CONF_SERVER_IP,
                aServer.getServerIP() == null ? "" : aServer.getServerIP());
        tmpConfig.setValue(CONF_SERVER_PORT,
                aServer.getServerPort() == null ? "" : aServer.getServerPort());
        tmpConfig.setValue(CONF_SERVER_NAME,
                aServer.getServerName() == null ? "" : aServer.getServerName());
        tmpConfig.setValue(CONF_SERVER_MACHINENAME,
                aServer.getMachineName() == null ? "" : aServer.getMachineName());
        tmpConfig.setValue(CONF_SERVER_USERNUM,
                aServer.getUserNum() == null ? "" : aServer.getUserNum());
        tmpConfig.setValue(CONF_SERVER_USERID,
                aServer.getUserID() == null ? "" : aServer.getUserID());
        tmpConfig.setValue(CONF_SERVER_USERNAME,
                aServer.getUserName() == null ? "" : aServer.getUserName());
        tmpConfig.setValue(CONF_SERVER_PSW,
                aServer.getUserPsw() == null ? "" : aServer.getUserPsw());
        tmpConfig.setValue(CONF_SERVER_STATION,
                aServer.getStation() == null ? "" : aServer.getStation());
        tmpConfig.setValue(CONF_SERVER_IMG,
                aServer.getImgURL() == null ? "" : aServer.getImgURL());


        // isRememberPsw and isAutoLogin return a Boolean object here; a null becomes false before
        // the write, so no null is unboxed.
        tmpConfig.setValue(CONF_SERVER_REMEMBERPSW,
                aServer.isRememberPsw() == null ? false : aServer.isRememberPsw());
        tmpConfig.setValue(CONF_SERVER_AUTOLOGIN,
                aServer.isAutoLogin() == null ? false : aServer.isAutoLogin());

    }

    /**
     * 获取当前服务器
     *
     * @return 当前服务器
     */
    public Server getCurrentServer() {
        // A fresh Server is built on each call; changes made to it are not saved until it is
        // passed to setCurrentServer.
        SharePreferenceUtil tmpConfig = getSharedPreferences(mContext, AppConfigPath);
        Server currentServer = new Server();

        currentServer.setServerIP(tmpConfig.getValue(CONF_SERVER_IP, "192.168.1.1"));
        currentServer.setServerPort(tmpConfig.getValue(CONF_SERVER_PORT, "8080"));
        currentServer.setServerName(tmpConfig.getValue(CONF_SERVER_NAME, ""));
        currentServer.setMachineName(tmpConfig.getValue(CONF_SERVER_MACHINENAME, ""));
        currentServer.setUserNum(tmpConfig.getValue(CONF_SERVER_USERNUM, ""));
        currentServer.setUserID(tmpConfig.getValue(CONF_SERVER_USERID, ""));
        currentServer.setUserName(tmpConfig.getValue(CONF_SERVER_USERNAME, ""));
        currentServer.setUserPsw(tmpConfig.getValue(CONF_SERVER_PSW, ""));
        currentServer.setStation(tmpConfig.getValue(CONF_SERVER_STATION, ""));
        currentServer.setImgURL(tmpConfig.getValue(CONF_SERVER_IMG, ""));

        currentServer.setRememberPsw(tmpConfig.getValue(CONF_SERVER_REMEMBERPSW, false));
        currentServer.setAutoLogin(tmpConfig.getValue(CONF_SERVER_AUTOLOGIN, false));

        return currentServer;
    }

    /**
     * 清空当前服务器数据
     */
    public void clearCurrentServer() {
        // Overwrites every current-server key with "" or false rather than removing it. The BAK
        // keys are left untouched, so restoreRealServer can still bring the saved profile back.
        SharePreferenceUtil tmpConfig = getSharedPreferences(mContext, AppConfigPath);

        tmpConfig.setValue(CONF_SERVER_IP, "");
        tmpConfig.setValue(CONF_SERVER_PORT, "");
        tmpConfig.setValue(CONF_SERVER_NAME, "");
        tmpConfig.setValue(CONF_SERVER_MACHINENAME, "");
        tmpConfig.setValue(CONF_SERVER_USERNUM, "");
        tmpConfig.setValue(CONF_SERVER_USERID, "");
        tmpConfig.setValue(CONF_SERVER_USERNAME, "");
        tmpConfig.setValue(CONF_SERVER_PSW, "");
        tmpConfig.setValue(CONF_SERVER_STATION, "");
        tmpConfig.setValue(CONF_SERVER_IMG, "");

        tmpConfig.setValue(CONF_SERVER_REMEMBERPSW, false);
        tmpConfig.setValue(CONF_SERVER_AUTOLOGIN, false);
    }


    /**
     * 保存当前服务器
     */
    public void saveRealServer() {
        // 实际登录
        SharePreferenceUtil tmpConfig = getSharedPreferences(mContext, AppConfigPath);

        // Copies each current key into its BAK twin. A missing current value is copied as "" or
        // false, so calling this before any setCurrentServer replaces an earlier backup with empty
        // values.
        tmpConfig.setValue(CONF_BAK_SERVER_IP, tmpConfig.getValue(CONF_SERVER_IP, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_PORT, tmpConfig.getValue(CONF_SERVER_PORT, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_NAME, tmpConfig.getValue(CONF_SERVER_NAME, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_MACHINENAME, tmpConfig.getValue(CONF_SERVER_MACHINENAME, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_USERNUM, tmpConfig.getValue(CONF_SERVER_USERNUM, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_USERID, tmpConfig.getValue(CONF_SERVER_USERID, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_USERNAME, tmpConfig.getValue(CONF_SERVER_USERNAME, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_PSW, tmpConfig.getValue(CONF_SERVER_PSW, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_STATION, tmpConfig.getValue(CONF_SERVER_STATION, ""));
        tmpConfig.setValue(CONF_BAK_SERVER_IMG, tmpConfig.getValue(CONF_SERVER_IMG, ""));

        tmpConfig.setValue(CONF_BAK_SERVER_REMEMBERPSW, tmpConfig.getValue(CONF_SERVER_REMEMBERPSW, false));
        tmpConfig.setValue(CONF_BAK_SERVER_AUTOLOGIN, tmpConfig.getValue(CONF_SERVER_AUTOLOGIN, false));


    }

    /**
     * 恢复当前服务器
     */
    public void restoreRealServer() {
        // 实际登录
        SharePreferenceUtil tmpConfig = getSharedPreferences(mContext, AppConfigPath);

        // Inverse of saveRealServer. If no backup was ever saved, each current key gets the
        // fallback given here, "" or false, which leaves the profile as clearCurrentServer would.
        tmpConfig.setValue(CONF_SERVER_IP, tmpConfig.getValue(CONF_BAK_SERVER_IP, ""));
        tmpConfig.setValue(CONF_SERVER_PORT, tmpConfig.getValue(CONF_BAK_SERVER_PORT, ""));
        tmpConfig.setValue(CONF_SERVER_NAME, tmpConfig.getValue(CONF_BAK_SERVER_NAME, ""));
        tmpConfig.setValue(CONF_SERVER_MACHINENAME, tmpConfig.getValue(CONF_BAK_SERVER_MACHINENAME, ""));
        tmpConfig.setValue(CONF_SERVER_USERNUM, tmpConfig.getValue(CONF_BAK_SERVER_USERNUM, ""));
        tmpConfig.setValue(CONF_SERVER_USERID, tmpConfig.getValue(CONF_BAK_SERVER_USERID, ""));
        tmpConfig.setValue(CONF_SERVER_USERNAME, tmpConfig.getValue(CONF_BAK_SERVER_USERNAME, ""));
        tmpConfig.setValue(CONF_SERVER_PSW, tmpConfig.getValue(CONF_BAK_SERVER_PSW, ""));
        tmpConfig.setValue(CONF_SERVER_STATION, tmpConfig.getValue(CONF_BAK_SERVER_STATION, ""));
        tmpConfig.setValue(CONF_SERVER_IMG, tmpConfig.getValue(CONF_BAK_SERVER_IMG, ""));

        tmpConfig.setValue(CONF_SERVER_REMEMBERPSW, tmpConfig.getValue(CONF_BAK_SERVER_REMEMBERPSW, false));
        tmpConfig.setValue(CONF_SERVER_AUTOLOGIN, tmpConfig.getValue(CONF_BAK_SERVER_AUTOLOGIN, false));

    }

    public String getCurrentServerIP() {
        return getSharedPreferences(mContext, AppConfigPath).getValue(CONF_SERVER_IP, "192.168.1.1");
    }

    public String getCurrentServerPort() {
        return getSharedPreferences(mContext, AppConfigPath).getValue(CONF_SERVER_PORT, "8080");
    }



}
