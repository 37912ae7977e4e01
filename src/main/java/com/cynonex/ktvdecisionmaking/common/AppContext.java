/*
 * Application subclass that starts app-wide services and fronts every server request. onCreate
 * installs the crash handler and configures the image loader. It then copies the saved server IP
 * and port from AppConfig into public fields, which getServerURL later joins into the base URL.
 * Each request method passes this Application and its arguments to ApiClient, returns the Results
 * unchanged, and lets AppException propagate to the caller. The report and analysis methods differ
 * only in the integer index they pass. dataHolder is a public map that any component holding this
 * Application can use to share objects.
 */
package com.cynonex.ktvdecisionmaking.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cynonex.EvFramework.util.EvLog;
import com.cynonex.EvFramework.util.lang.Installation;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.EvFramework.util.security.CipherUtil;
import com.cynonex.EvFramework.util.thread.ThreadPoolUtil;
import com.cynonex.ktvdecisionmaking.bean.Analyse;
import com.cynonex.ktvdecisionmaking.bean.Area;
import com.cynonex.ktvdecisionmaking.bean.KeyValue;
import com.cynonex.ktvdecisionmaking.bean.Order;
import com.cynonex.ktvdecisionmaking.bean.Report;
import com.cynonex.ktvdecisionmaking.bean.Results;
import com.cynonex.ktvdecisionmaking.bean.Room;
import com.cynonex.ktvdecisionmaking.bean.ShortMessage;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;

public class AppContext extends Application {

    private static final String TAG = AppContext.class.getSimpleName();
    /**
     * Snapshot taken in onCreate. Later calls to AppConfig.setCurrentServer do not change it, so
     * getServerURL keeps the old address until these fields are assigned again.
     */
    public String P_ServerIP = "";
    public String P_ServerPort = "";
    /**
     * Replaced in onCreate by the result of getUniqueID().
     */
    public String P_UDID = "xxxxxx";
    /**
     * Values are stored as Object, so readers must cast to the type the writer put in. Entries
     * stay until they are removed.
     */
    public HashMap<String, Object> dataHolder = new HashMap<String, Object>();
    /**
     * Off by default and changed only through setTestModel.
     */
    private boolean isTestModel = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // 注册App异常崩溃处理器
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
        // Must run before any ImageLoader display call, because the loader is used through its
        // singleton after init.
        initImageLoader(getApplicationContext());

        // If AppConfig has not been created yet, this call creates it with this Application as its
        // stored context.
        P_ServerIP = AppConfig.getAppConfig(this).getCurrentServerIP();
        P_ServerPort = AppConfig.getAppConfig(this).getCurrentServerPort();
        P_UDID = getUniqueID();

       EvLog.i(TAG, "设备唯一ID:" + P_UDID);
    }

    private void testEncrypt() {

        String inputString = "sampleuser";

        /*------------------使用Cipherutil 进行加密解密 测试---------------------*/
        try {
            // 加密
            String jiaMiString = CipherUtil.encrypt(inputString,
                    CipherUtil.getDESKey("changeme".getBytes()), "DES");

            EvLog.i("加密后的字符串:" + jiaMiString);
            // 解密
            String jieMiString = CipherUtil.decrypt(jiaMiString,
                    CipherUtil.getDESKey("changeme".getBytes()), "DES");
            EvLog.i("解密后的字符串:" + jieMiString);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        /*------------------使用CipherUtil 字节数组 进行加密解密 测试---------------------*/
        String key = "changeme";
        byte[] encryData = null;
        encryData = CipherUtil.encrypt(inputString.getBytes(), key);

        System.out.println("加密后内容为：" + new String(encryData));
        byte[] decryData = null;
        try {
            decryData = CipherUtil.decrypt(encryData, key);
            System.out.println("加密前内容为："+new String(decryData));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void testAPI() {
        EvLog.i("测试API接口");

        ThreadPoolUtil.execute(new Runnable() {

            @Override
            public void run() {
                try {

                    Results<Analyse> results = analyseRevenue("1", "2", "", "");
                    EvLog.i("状态码:" + results.getErrCode());
                    EvLog.i("信息:" + results.getErrMsg());
                    if (results.getData() != null) {
                        for (Analyse aMessage : results.getData()) {
                            EvLog.i("分析--->" + aMessage.toString());
                        }
                    }

                } catch (AppException e) {
                    EvLog.i("网络通信异常:" + e.getErrMsg());
                }
            }
        });
    }

    private void testDB() {
    }

    public boolean isTestModel() {
        return isTestModel;
    }

    public void setTestModel(boolean isTestModel) {
        this.isTestModel = isTestModel;
    }

    public static void initImageLoader(Context context) {
        // Thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3. LIFO order loads the most
        // recently requested images first. Disk cache file names are MD5 hashes, and only one size
        // of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
                .build();

        ImageLoader.getInstance().init(config);
    }

    public String getServerURL() {
        return "http://" + P_ServerIP + ":" + P_ServerPort + "/";
    }

    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // Never returns null: when the package lookup fails, the stack trace is printed and an
        // empty PackageInfo with default fields is returned.
        if (info == null)
            info = new PackageInfo();
        return info;
    }



    public String getUniqueID() {

        AppConfig appConfig = AppConfig.getAppConfig(this);
        String androidID = appConfig.getUniqueID();

        // A stored ID wins. When it is empty, Installation.getID supplies one, and that result is
        // not written back to AppConfig here, so every call repeats the fallback until setUniqueID
        // stores a value.
        if (StringUtil.isEmpty(androidID)) {
            androidID = Installation.getID(this);
        }

        return androidID;
    }

    /**
     * 登录
     */
    public Results<String> login(String username, String pwd) throws AppException {

        // Every wrapper below returns ApiClient's Results without checking getErrCode, so callers
        // must inspect the code themselves as well as catch AppException.
        return ApiClient.login(this, username, pwd);
    }

    /**
     * 用户验证
     */
    public Results<String> vertifyUserInfo(String username, String pwd) throws AppException {

        return ApiClient.vertifyUserInfo(this, username, pwd);
    }

    /**
     * 注册
     */
    public Results<String> register(String machineName) throws AppException {

        return ApiClient.register(this, machineName);
    }

    /**
     * 修改密码
     */
    public Results<String> changePassword(String username, String oldPsw, String newPsw) throws
            AppException {

        return ApiClient.changePassword(this, username, oldPsw, newPsw);
    }

    /**
     * 登出
     */
    public Results<String> logOut() throws AppException {

        // Delegates to ApiClient.loginout; nothing here clears P_ServerIP, dataHolder or the saved
        // server profile.
        return ApiClient.loginout(this);
    }

    /**
     * 获取用户信息
     */
    public Results<String> userInfo(String userId) throws AppException {

        return ApiClient.userInfo(this, userId);
    }


    /**
     * 获取短信
     */
    public Results<ShortMessage> message(String userID, String messageID) throws AppException {

        return ApiClient.message(this, userID, messageID);
    }

    /**
     * 获取包房的区域选择条件
     */
    public Results<Area> area(String roomType, String userID) throws AppException {

        return ApiClient.area(this, roomType, userID);
    }


    /**
     * 获取所有的包房信息
     */
    public Results<Room> rooms(String roomType, String userID, String areaID) throws AppException {

        return ApiClient.rooms(this, roomType, userID, areaID);
    }

    /**
     * 房间加钱
     */
    public Results<KeyValue> roomSearchPrice(String aUserID, String aRoomID) throws
            AppException {

        return ApiClient.roomSearchPrice(this, aUserID, aRoomID);
    }

    /**
     * 房间点单明细
     */
    public Results<Order> roomSearchOrderDetail(String aRoomID) throws AppException {

        return ApiClient.roomSearchOrderDetail(this, aRoomID);
    }


    /**
     * 报表：营收
     */
    public Results<Report> reportRevenue(String aUserID, String dateType, String beginTime,
                                         String endTime) throws AppException {

        // Report index: 0 revenue, 1 wine, 2 room, 3 resource, 4 on-job. The five report methods
        // differ only in this index.
        return ApiClient.reportData(this, 0, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 报表：酒水
     */
    public Results<Report> reportWine(String aUserID, String dateType, String beginTime,
                                      String endTime) throws AppException {

        return ApiClient.reportData(this, 1, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 报表：房间情况
     */
    public Results<Report> reportRoom(String aUserID, String dateType, String beginTime,
                                      String endTime) throws AppException {

        return ApiClient.reportData(this, 2, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 报表：资源情况
     */
    public Results<Report> reportResource(String aUserID, String dateType, String beginTime,
                                          String endTime) throws AppException {

        return ApiClient.reportData(this, 3, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 报表：在岗情况
     */
    public Results<Report> reportOnJob(String aUserID, String dateType, String beginTime,
                                       String endTime) throws AppException {

        return ApiClient.reportData(this, 4, aUserID, dateType, beginTime, endTime);
    }



    /**
     * 分析：营收
     */
    public Results<Analyse> analyseRevenue(String aUserID, String dateType, String beginTime,
                                           String endTime) throws AppException {

        // Analysis index runs from 0 to 5: revenue, present, pay, open room, wine, book. The other
        // arguments pass through unchanged.
        return ApiClient.analyseData(this, 0, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 分析：赠送
     */
    public Results<Analyse> analysePresent(String aUserID, String dateType, String beginTime,
                                           String endTime) throws AppException {

        return ApiClient.analyseData(this, 1, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 分析：加钱
     */
    public Results<Analyse> analysePay(String aUserID, String dateType, String beginTime,
                                       String endTime) throws AppException {

        return ApiClient.analyseData(this, 2, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 分析：开台
     */
    public Results<Analyse> analyseOpenRoom(String aUserID, String dateType, String beginTime,
                                            String endTime) throws AppException {

        return ApiClient.analyseData(this, 3, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 分析：酒水
     */
    public Results<Analyse> analyseWine(String aUserID, String dateType, String beginTime,
                                        String endTime) throws AppException {

        return ApiClient.analyseData(this, 4, aUserID, dateType, beginTime, endTime);
    }

    /**
     * 分析：预定
     */
    public Results<Analyse> analyseBook(String aUserID, String dateType, String beginTime,
                                        String endTime) throws AppException {

        return ApiClient.analyseData(this, 5, aUserID, dateType, beginTime, endTime);
    }

}
