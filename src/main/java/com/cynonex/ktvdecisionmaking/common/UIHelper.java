/*
 * Static helpers that open each screen of the app and show the crash-report prompt. Every screen
 * method builds an explicit Intent for one activity class, attaches any arguments as extras under
 * fixed string keys, and starts it from the given Context. No launch flags are set, so each screen
 * opens on top of the caller in its task. The receiving activities must read back the exact keys
 * used here, and several keys are shared across screens: "IP", "PORT", "USERID", "SERVER" and
 * "K_TYPE". The last method is separate from navigation: it shows a dialog and, from either of its
 * buttons, ends in AppManager's AppExit.
 */
package com.cynonex.ktvdecisionmaking.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cynonex.ktvdecisionmaking.R;
import com.cynonex.ktvdecisionmaking.activity.AboutActivity;
import com.cynonex.ktvdecisionmaking.activity.ContactActivity;
import com.cynonex.ktvdecisionmaking.activity.ConversationActivity;
import com.cynonex.ktvdecisionmaking.activity.GuideActivity;
import com.cynonex.ktvdecisionmaking.activity.LoginActivity;
import com.cynonex.ktvdecisionmaking.activity.MainActivity;
import com.cynonex.ktvdecisionmaking.activity.SeeLogActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.BookAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.OpenRoomAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.PayAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.PresentAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.WineAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.analysis.YingyeAnalysisActivity;
import com.cynonex.ktvdecisionmaking.activity.home.DetailMessageActivity;
import com.cynonex.ktvdecisionmaking.activity.home.MyMessageActivity;
import com.cynonex.ktvdecisionmaking.activity.home.MyMessageSummaryActivity;
import com.cynonex.ktvdecisionmaking.activity.home.NetTestActivity;
import com.cynonex.ktvdecisionmaking.activity.home.ShutcutMenuHomeActivity;
import com.cynonex.ktvdecisionmaking.activity.home.ShutcutMenuSelectActivity;
import com.cynonex.ktvdecisionmaking.activity.home.SystemSettingActivity;
import com.cynonex.ktvdecisionmaking.activity.report.OnjobReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.ResourceReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.RevenueReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.RoomReportActivity;
import com.cynonex.ktvdecisionmaking.activity.report.WineReportActivity;
import com.cynonex.ktvdecisionmaking.activity.room.RoomDetailInfoActivity;
import com.cynonex.ktvdecisionmaking.activity.server.AddServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.ChangePasswordActivity;
import com.cynonex.ktvdecisionmaking.activity.server.EditServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.ManagerServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.RegisterDeviceActivity;
import com.cynonex.ktvdecisionmaking.activity.server.SelectServerActivity;
import com.cynonex.ktvdecisionmaking.activity.server.UserInfoActivity;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.bean.Server;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.cynonex.ktvdecisionmaking.utils.LogManager;

/**
 * 说明：界面逻辑跳转类
 */

public class UIHelper {

    /**
     * 显示程序引导界面
     *
     * @param context
     */
    public static void showGuide(Context context) {
        // The guide screen takes no arguments, so the receiver gets an intent with no extras.
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * 显示登录界面
     *
     * @param context
     */
    public static void showLogin(Context context, boolean isStartAutoLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag travels under the key "AUTO"; if LoginActivity is opened some other way without
        // this extra, it gets whatever default its own getBooleanExtra call supplies.
        intent.putExtra("AUTO", isStartAutoLogin);
        context.startActivity(intent);
    }

    /**
     * 显示注册设备界面
     *
     * @param context context
     * @param name    设备昵称
     * @param ip      服务器IP
     * @param port    端口号
     */
    public static void showRegisterDevice(Context context, String name, String ip, String port, int uiType) {
        Intent intent = new Intent(context, RegisterDeviceActivity.class);
        // The four values go into one Bundle that putExtras merges into the intent, so the
        // receiver reads them from getIntent().getExtras() under the K_ keys.
        Bundle bundle = new Bundle();
        bundle.putString("K_NAME", name);
        bundle.putString("K_IP", ip);
        // The port is passed as a String, not an int, so the receiver must use
        // getString("K_PORT"); getInt on this key would not find an int.
        bundle.putString("K_PORT", port);
        // "K_TYPE" is the same key that showAddServer uses, so both server screens read the
        // caller's UI mode the same way.
        bundle.putInt("K_TYPE", uiType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 显示添加服务器界面
     *
     * @param context context
     */
    public static void showAddServer(Context context, int uitype) {
        Intent intent = new Intent(context, AddServerActivity.class);
        // The int is put straight on the intent rather than through a Bundle; both paths land in
        // the same extras map, so the receiver reads it the same way.
        intent.putExtra("K_TYPE", uitype);
        context.startActivity(intent);
    }

    /**
     * 显示用户信息界面
     *
     * @param context context
     */
    public static void showUserInfo(Context context, Server aServer) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable accepts only Serializable values, so Server implements Serializable for
        // this to compile, and the receiver fetches it with getSerializable("SERVER") and a cast.
        bundle.putSerializable("SERVER", aServer);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 显示选择服务器界面
     *
     * @param context context
     */
    public static void showSelectServer(Context context) {
        Intent intent = new Intent(context, SelectServerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 显示管理服务器界面
     *
     * @param context context
     */
    public static void showManagerServer(Context context) {
        Intent intent = new Intent(context, ManagerServerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 显示编辑服务器界面
     *
     * @param context context
     */
    public static void showEditServer(Context context, Server aServer) {
        Intent intent = new Intent(context, EditServerActivity.class);
        Bundle bundle = new Bundle();
        // Same "SERVER" key as showUserInfo, so the two server screens read the selected server
        // identically.
        bundle.putSerializable("SERVER", aServer);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 显示修改密码界面
     *
     * @param context
     */
    public static void showChangePsw(Context context, String userID, String ip, String port) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        // USERID, IP and PORT are the connection arguments that showMain and the message screens
        // also pass under these same keys.
        intent.putExtra("USERID", userID);
        intent.putExtra("IP", ip);
        intent.putExtra("PORT", port);
        context.startActivity(intent);
    }

    /**
     * 显示首页界面
     *
     * @param context
     */
    public static void showMain(Context context, String ip, String port, String userID, String serverName, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("USERID", userID);
        intent.putExtra("IP", ip);
        intent.putExtra("PORT", port);
        intent.putExtra("SERVERNAME", serverName);
        // INDEX is an int extra, so the receiver must read it with getIntExtra and supply its own
        // default for when it is missing.
        intent.putExtra("INDEX", index);
        context.startActivity(intent);
    }

    /**
     * 显示首页快捷操作界面
     *
     * @param context
     */
    public static void showShutcutHome(Context context) {
        Intent intent = new Intent(context, ShutcutMenuHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 显示快捷菜单选择界面
     *
     * @param context
     */
    public static void showShutcutSelect(Context context, int type) {
        Intent intent = new Intent(context, ShutcutMenuSelectActivity.class);
        // This screen reads its mode from "TYPE", not from the "K_TYPE" key used by the server
        // screens.
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    /**
     * 显示房间详细信息
     *
     * @param aRoom
     * @param userID
     */
    public static void showRoomDetail(Context context, Room aRoom, String userID) {
        Intent intent = new Intent(context, RoomDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        // The room travels in a Bundle merged by putExtras, while the user id is added directly
        // afterwards; both end up in the same extras, so their order does not matter.
        bundle.putSerializable("ROOM", aRoom);
        intent.putExtras(bundle);
        intent.putExtra("USERID", userID);
        context.startActivity(intent);
    }

    /**
     * 显示系统设置界面
     *
     * @param context
     */
    public static void showSystemSetting(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 显示消息首页界面
     *
     * @param context
     */
    public static void showMyMessage(Context context, String ip, String port, String userID) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        // The message screens pass the server address and user id on to one another, so each hop
        // must forward all three keys.
        intent.putExtra("IP", ip);
        intent.putExtra("PORT", port);
        intent.putExtra("USERID", userID);
        context.startActivity(intent);
    }

    /**
     * 消息详细列表界面
     *
     * @param context
     */
    public static void showMyMessageSummary(Context context, String ip, String port, String userID, String messageTypeID, String messageTypeName) {
        Intent intent = new Intent(context, MyMessageSummaryActivity.class);
        // The type id and display name travel under the generic keys "ID" and "NAME" next to the
        // connection keys.
        intent.putExtra("ID", messageTypeID);
        intent.putExtra("NAME", messageTypeName);
        intent.putExtra("IP", ip);
        intent.putExtra("PORT", port);
        intent.putExtra("USERID", userID);
        context.startActivity(intent);
    }

    /**
     * 显示消息详细内容
     *
     * @param context
     */
    public static void showDetailMessage(Context context, ShortMessage aShortMessage, String ip, String port, String userID) {
        Intent intent = new Intent(context, DetailMessageActivity.class);
        Bundle bundle = new Bundle();
        // The message goes in a Bundle and the strings are set directly on the intent; putExtras
        // at the end adds the bundle's keys without removing IP, PORT or USERID.
        bundle.putSerializable("MESSAGE", aShortMessage);
        intent.putExtra("IP", ip);
        intent.putExtra("PORT", port);
        intent.putExtra("USERID", userID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 进入营收统计报表界面
     *
     * @param context
     */
    public static void showRevenueReport(Context context) {
        // The report screens are opened with no extras, so any server or user context they need
        // has to come from somewhere other than this intent.
        Intent intent = new Intent(context, RevenueReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入酒水销售报表界面
     *
     * @param context
     */
    public static void showWineReport(Context context) {
        Intent intent = new Intent(context, WineReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入包房运营报表界面
     *
     * @param context
     */
    public static void showRoomReport(Context context) {
        Intent intent = new Intent(context, RoomReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入资源预定分析报表界面
     *
     * @param context
     */
    public static void showResourceReport(Context context) {
        Intent intent = new Intent(context, ResourceReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入员工工作情况报表界面
     *
     * @param context
     */
    public static void showOnJobReport(Context context) {
        Intent intent = new Intent(context, OnjobReportActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入营业情况界面
     **/
    public static void showYingyeAnalysis(Context context) {
        // The analysis screens, like the reports, are started with no extras.
        Intent intent = new Intent(context, YingyeAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入赠送情况界面
     **/
    public static void showPresentAnalysis(Context context) {
        Intent intent = new Intent(context, PresentAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入消费情况界面
     **/
    public static void showPayAnalysis(Context context) {
        Intent intent = new Intent(context, PayAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入开房情况界面
     **/
    public static void showOpenRoomAnalysis(Context context) {
        Intent intent = new Intent(context, OpenRoomAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入酒水情况界面
     **/
    public static void showWineAnalysis(Context context) {
        Intent intent = new Intent(context, WineAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入预定情况界面
     **/
    public static void showBookAnalysis(Context context) {
        Intent intent = new Intent(context, BookAnalysisActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入相应的快捷菜单界面
     *
     * @param className 快捷菜单的类名
     * @param context   上下文
     */
    public static void showShutCut(Context context, String className)
            throws ClassNotFoundException {
        // className must be the fully qualified name of an Activity declared in the manifest, for
        // example com.cynonex.ktvdecisionmaking.activity.AboutActivity. An unknown name throws
        // ClassNotFoundException here. A class that is not a registered activity fails in
        // startActivity with ActivityNotFoundException.
        Intent intent = new Intent(context, Class.forName(className));
        context.startActivity(intent);
    }

    /**
     * 进入交流界面
     *
     * @param context
     */
    public static void showConversation(Context context) {
        // Plain navigation with no arguments, like the about, contact and log screens below.
        Intent intent = new Intent(context, ConversationActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入联系我们界面
     *
     * @param context
     */
    public static void showContact(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入查看异常信息界面
     *
     * @param context
     */
    public static void showSeeLog(Context context) {
        Intent intent = new Intent(context, SeeLogActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入关于我们界面
     *
     * @param context
     */
    public static void showAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public static void showNetTest(Context context) {
        // The network test screen takes no arguments either.
        Intent intent = new Intent(context, NetTestActivity.class);
        context.startActivity(intent);
    }

    /**
     * Offers a choice after a crash. The positive button hands crashReport to an email app, and
     * the negative button writes it to the local error log. Both then call AppExit. Nothing
     * happens until the user taps a button, because the method returns as soon as the dialog is
     * shown.
     */
    public static void sendAppCrashReport(final Context cont,
                                          final String crashReport) {
        // The dialog needs an Activity context that is still on screen, because AlertDialog cannot
        // attach its window to an application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(cont);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle(R.string.app_tittle);
        builder.setMessage(R.string.app_error_message);
        // The positive button, labelled with the submit-report string, is the email path.
        builder.setPositiveButton(R.string.submit_report,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the chooser starts, so it is already gone
                        // when the chooser appears.
                        dialog.dismiss();
                        // 发送异常报告
                        Intent i = new Intent(Intent.ACTION_SEND);
                        // The MIME type "message/rfc822" makes mail apps the main match for this
                        // ACTION_SEND intent.
                        i.setType("message/rfc822");
                        // EXTRA_EMAIL must be a String array, even with a single recipient.
                        i.putExtra(Intent.EXTRA_EMAIL,
                                new String[]{"crash-report@mail.example"});
                        i.putExtra(Intent.EXTRA_SUBJECT,
                                "KTV掌柜客户端 - 错误报告");
                        // The raw crash text becomes the body of the mail; the subject line is
                        // fixed.
                        i.putExtra(Intent.EXTRA_TEXT, crashReport);
                        // createChooser shows the app picker every time, even if the user has set
                        // a default app for this intent.
                        cont.startActivity(Intent.createChooser(i, "发送错误报告"));
                        // 退出
                        AppManager.getAppManager().AppExit(cont);
                    }
                });
        // The negative button, labelled with the "sure" string, skips the mail. It keeps the
        // report locally through LogManager before exiting.
        builder.setNegativeButton(R.string.sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first so it is not left attached while the app
                        // exits.
                        dialog.dismiss();
                        LogManager.writeErrorLog(crashReport);
                        // 退出
                        AppManager.getAppManager().AppExit(cont);
                    }
                });
        // The dialog is left cancelable, so dismissing it with Back runs neither listener: no
        // report is sent or logged, and AppExit is not called.
        builder.show();
    }
}
