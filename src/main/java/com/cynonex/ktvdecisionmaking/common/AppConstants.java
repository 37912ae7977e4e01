/*
 * Holds shared constants: integer service codes for login, user, room, report and analysis
 * requests, app identity strings, a broadcast action name, and the preferences file name.
 */
package com.cynonex.ktvdecisionmaking.common;

public class AppConstants {
    /*
     * 应用模块
     */

    public final static int SN_LOGIN = 8000; // 登录
    public final static int SN_LOGOUT = 8010; // 登出
    public final static int SN_REGISTER = 8022; // 注册

    public final static int SN_CHANGEPSW = 8002; // 修改密码
    public final static int SN_USERVERTIFY = 8502; // 用户验证
    public final static int SN_USERINFO = 8504; // 获取用户信息
    public final static int SN_MESSAGE = 8506; // 短信信息

    public final static int SN_AREA = 8100; // 区域信息
    public final static int SN_ROOM = 8102; // 房间信息列表

    public final static int SN_ROOMPAY = 8418; // 房间加钱情况
    public final static int SN_ROOMDETAIL = 8420; // 房间点单明细



    // 报表模块

    public final static int SN_RPT_REVENUE = 8600; // 营收报表
    /**
     * Codes are not contiguous; each module keeps its own range stepping by two, such as 8600 to
     * 8608 for reports and 8610 to 8620 for analysis.
     */
    public final static int SN_RPT_WINE = 8602; // 酒水统计
    public final static int SN_RPT_ROOM = 8604; // 包房统计
    public final static int SN_RPT_ONJOB = 8606; // 在岗情况
    public final static int SN_RPT_RESOUTCE = 8608; // 资源情况


    // 数据分析模块

    public final static int SN_ANA_YINGYE = 8610; // 营收分析
    public final static int SN_ANA_PRESENT = 8612; // 赠送分析
    public final static int SN_ANA_PAY = 8614; // 加钱分析
    public final static int SN_ANA_OPENROOM = 8616; // 开台分析
    public final static int SN_ANA_WINE = 8618; // 酒水分析
    public final static int SN_ANA_BOOK = 8620; // 订台分析

    public static final String APP_SOFTID = "3";
    public static final String APP_VERSION = "V1.1.0";
    public static final String APP_BUILETIME = "2015-1-6";

    /**
     * Action string for message broadcasts; senders and receivers must use this same value.
     */
    public static final String BROADCAST_MSG_ACTION = "com.cynonex.ktvdecisionmaking.messagebroadcast";

    /**
     * Same value as AppConfig's private AppConfigPath, so both name the same preferences file.
     */
    public static final String AppConfigPath = "appconfig";
}
