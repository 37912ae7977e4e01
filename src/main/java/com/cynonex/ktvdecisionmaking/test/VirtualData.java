/*
 * Answers request packages locally with fixed sample JSON instead of real data. parse pauses
 * briefly, reads the six envelope fields from the request, and copies them into a PackageCommon.
 * It then picks a handler by the SN code and passes it the nested SendStr payload. Each handler
 * builds its reply on getPackageHeader, adds Status and Results, and returns the JSON text, or
 * null when the JSON cannot be read or built. No state is kept between calls, so requests can
 * arrive in any order.
 */
package com.cynonex.ktvdecisionmaking.test;

import static com.cynonex.ktvdecisionmaking.test.VirtualFirstRooms.initOneRooms;
import static com.cynonex.ktvdecisionmaking.test.VirtualOpenRoomBookPayAnalyses.getAnalyseBook;
import static com.cynonex.ktvdecisionmaking.test.VirtualOpenRoomBookPayAnalyses.getAnalyseOpenRoom;
import static com.cynonex.ktvdecisionmaking.test.VirtualOpenRoomBookPayAnalyses.getAnalysePay;
import static com.cynonex.ktvdecisionmaking.test.VirtualResourceAndRevenueAnalyses.getAnalyseYingye;
import static com.cynonex.ktvdecisionmaking.test.VirtualResourceAndRevenueAnalyses.getAnalyseZengsong;
import static com.cynonex.ktvdecisionmaking.test.VirtualResourceAndRevenueAnalyses.getReportResource;
import static com.cynonex.ktvdecisionmaking.test.VirtualRevenueReport.getReportRevenue;
import static com.cynonex.ktvdecisionmaking.test.VirtualRoomDetail.getRoomDetail;
import static com.cynonex.ktvdecisionmaking.test.VirtualRoomReport.getReportRoom;
import static com.cynonex.ktvdecisionmaking.test.VirtualSecondRoomsAndLogin.getLogin;
import static com.cynonex.ktvdecisionmaking.test.VirtualSecondRoomsAndLogin.getLoginOut;
import static com.cynonex.ktvdecisionmaking.test.VirtualSecondRoomsAndLogin.initSecondRooms;
import static com.cynonex.ktvdecisionmaking.test.VirtualWineAnalysisAndMessages.getAnalyseWineSell;
import static com.cynonex.ktvdecisionmaking.test.VirtualWineAnalysisAndMessages.getMessage;
import static com.cynonex.ktvdecisionmaking.test.VirtualWineReport.getReportWine;

import android.content.Context;

import com.cynonex.EvFramework.util.lang.DateUtil;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;
import com.cynonex.ktvdecisionmaking.common.AppContext;
import com.cynonex.ktvdecisionmaking.common.AppException;
import com.cynonex.ktvdecisionmaking.utils.JsonUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualData {

    /**
     * Builds the reply envelope from the request's envelope values. The reply SN is the request SN
     * plus one, so a request with SN "8504" gets "8505". CsVersion, UDID and SoftWareID are echoed
     * back unchanged.
     */
    public static JSONObject getPackageHeader(PackageCommon packCommon)throws JSONException{
        JSONObject pkgResult = new JSONObject();
        pkgResult.put("CsVersion", packCommon.getCsVersion());
        pkgResult.put("SN", (StringUtil.toInt(packCommon.getSN()) + 1) + "");
        pkgResult.put("UDID", packCommon.getUDID());
        // Random is not echoed from the request; it is the current time as a 15-digit
        // yyMMddHHmmssSSS stamp, so two replies a few milliseconds apart carry different values.
        pkgResult.put("Random", DateUtil.dateFormat(new Date(System.currentTimeMillis()),"yyMMddHHmmssSSS"));
        pkgResult.put("SoftWareID", packCommon.getSoftWareID());
        return pkgResult;
    }

    /**
     * Entry point for every virtual request: bodyString must be a JSON envelope holding SN,
     * CsVersion, UDID, Random, SoftWareID and SendStr. Returns the handler's JSON text, or null
     * when any envelope field cannot be read or the chosen handler fails on its JSON.
     */
    public static String parse(AppContext appContext, String bodyString){
        try {
            // Delays every reply by 500 ms before any parsing. If the sleep is interrupted, the
            // stack trace is printed and the request is still processed.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String result = null;
        JsonUtil jsonUtil = JsonUtil.newJsonUtil(bodyString);
        String SN;
        String CsVersion;
        String UDID;
        String Random;
        String SoftWareID;
        String SendStr;
        try {
            // All six fields are read before any dispatch, so one missing field returns null for
            // the whole request and no handler runs.
            SN = jsonUtil.getString("SN");
            CsVersion = jsonUtil.getString("CsVersion");
            UDID = jsonUtil.getString("UDID");
            Random = jsonUtil.getString("Random");
            SoftWareID = jsonUtil.getString("SoftWareID");
            SendStr = jsonUtil.getString("SendStr");
        } catch (AppException e1) {
            e1.printStackTrace();
            return null;
        }
        // Random is stored here as well, but getPackageHeader builds its own timestamp and ignores
        // this value.
        PackageCommon packageCommon = new PackageCommon();
        packageCommon.setSN(SN);
        packageCommon.setCsVersion(CsVersion);
        packageCommon.setUDID(UDID);
        packageCommon.setRandom(Random);
        packageCommon.setSoftWareID(SoftWareID);
        // Tests run top to bottom and the first matching SN code wins. getUserInfo is the only
        // handler called without appContext; every other branch passes it on together with the raw
        // SendStr string.
        if(SN.equalsIgnoreCase("8504")){
            //获取用户信息
            result = getUserInfo(packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8100")){
            //获取包厢区域列表
            result = getArea(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8102")){
            //获取包厢状态列表
            result = getRoom(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8418")){
            //请求拼装结账信息
            result = getRoomPay(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8420")){
            //请求包含消费情况，上满情况，营业额(单个包厢)
            result = getRoomDetail(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8506")){
            //消息查询
            result = getMessage(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8600")){
            //收益报表
            result = getReportRevenue(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8602")){
            //酒水情况
            result = getReportWine(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8604")){
            //包厢状况
            result = getReportRoom(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8608")){
            //物品使用统计
            result = getReportResource(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8610")){
            //营业时间段分析
            result = getAnalyseYingye(appContext,packageCommon, SendStr);
        } else if(SN.equalsIgnoreCase("8612")){
            //酒水赠送时间段分析
            result = getAnalyseZengsong(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8616")){
            //开房时间段分析
            result = getAnalyseOpenRoom(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8620")){
            //预定时间段分析
            result = getAnalyseBook(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8614")){
            //付款时间段分析
            result = getAnalysePay(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8618")){
            //卖酒时间段分析
            result = getAnalyseWineSell(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8000")){
            //用户登录
            result = getLogin(appContext,packageCommon, SendStr);
        }else if(SN.equalsIgnoreCase("8010")){
            //用户登出
            result = getLoginOut(appContext,packageCommon, SendStr);
        }else{
            // Any SN not listed above still gets a full envelope, with Status false and a text
            // message in Results saying that demo data is not provided for now. If building that
            // envelope throws, result stays null.
            try {
                JSONObject packageResult = getPackageHeader(packageCommon);
                packageResult.put("Status", false);
                packageResult.put("Results", "暂时不提供演示数据!");
                result = packageResult.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Parses sendString and reads its required UserID, which is echoed back inside a fixed profile
     * object. Every other profile value is constant. A sendString without UserID, or one that is
     * not valid JSON, throws JSONException and the method returns null.
     */
    public static String getUserInfo(PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject(sendString);
            String userID = jsonObject.getString("UserID");
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject resultObject = new JSONObject();
            resultObject.put("UserID", userID);
            resultObject.put("UserName", "王明");
            resultObject.put("UserCode", "T6666");
            resultObject.put("Department", "总经理");
            resultObject.put("Station", "总经理");
            resultObject.put("UserImageURL", "");
            packageResult.put("Status", true);
            packageResult.put("Results", resultObject);
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns one of two fixed area lists, chosen by UserID. "6666", compared ignoring case, gets
     * four entries: all rooms plus three floors with IDs 8701 to 8703. Any other user gets five
     * entries: all rooms plus zones A, B, C and V with IDs 8701 to 8704. The header is built
     * before sendString is parsed, but a parse failure still returns null.
     */
    public static String getArea(Context context, PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject jsonObject = new JSONObject(sendString);
            String userID = jsonObject.getString("UserID");
            if(userID.equalsIgnoreCase("6666")){
                JSONArray arrResults = new JSONArray();
                JSONObject aObject = new JSONObject();
                // Both lists start with AreaID "-1", the all-rooms entry. The same IDs 8701 to
                // 8703 carry different names in the two lists, so an ID alone does not identify an
                // area across users.
                aObject.put("AreaID", "-1");
                aObject.put("AreaName", "全部包厢");
                arrResults.put(aObject);
                JSONObject aObject1 = new JSONObject();
                aObject1.put("AreaID", "8701");
                aObject1.put("AreaName", "一楼");
                arrResults.put(aObject1);
                JSONObject aObject2 = new JSONObject();
                aObject2.put("AreaID", "8702");
                aObject2.put("AreaName", "二楼");
                arrResults.put(aObject2);
                JSONObject aObject3 = new JSONObject();
                aObject3.put("AreaID", "8703");
                aObject3.put("AreaName", "三楼");
                arrResults.put(aObject3);
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);

            }else{
                // A non-"6666" user, including any other digit string, lands in this branch.
                JSONArray arrResults = new JSONArray();
                JSONObject aObject = new JSONObject();
                aObject.put("AreaID", "-1");
                aObject.put("AreaName", "全部包厢");
                arrResults.put(aObject);
                JSONObject aObject1 = new JSONObject();
                aObject1.put("AreaID", "8701");
                aObject1.put("AreaName", "A区");
                arrResults.put(aObject1);
                JSONObject aObject2 = new JSONObject();
                aObject2.put("AreaID", "8702");
                aObject2.put("AreaName", "B区");
                arrResults.put(aObject2);
                JSONObject aObject3 = new JSONObject();
                aObject3.put("AreaID", "8703");
                aObject3.put("AreaName", "C区");
                arrResults.put(aObject3);
                // 8704 appears only in this list, so a "6666" user never receives the V zone.
                JSONObject aObject4 = new JSONObject();
                aObject4.put("AreaID", "8704");
                aObject4.put("AreaName", "V区");
                arrResults.put(aObject4);
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
            }
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same UserID split as getArea, so the room list a user sees matches the area list
     * that user receives.
     */
    public static String getRoom(Context context, PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject packageResult = getPackageHeader(pkgCommon);
            // The array is created empty here and filled in place by initOneRooms or
            // initSecondRooms before it is attached as Results.
            JSONArray arrResults = new JSONArray();
            JSONObject jsonObject = new JSONObject(sendString);
            String userID = jsonObject.getString("UserID");
            if(userID.equalsIgnoreCase("6666")){
                initOneRooms(arrResults);
            }else{
                initSecondRooms(arrResults);
            }
            // Status is set to true whatever the fill methods put into the array.
            packageResult.put("Status", true);
            packageResult.put("Results", arrResults);
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Looks up the checkout summary by RoomID. Rooms 1003, 1006, 1009 and 2002 each get six
     * ShowTitle/ShowValue pairs. These are, in order: amount received, open time, service fee,
     * profit/loss, bill number and hourly fee. The sets are identical except for the bill number.
     * Any other RoomID gets Status false. A missing RoomID throws JSONException and the method
     * returns null.
     */
    public static String getRoomPay(Context context, PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject jsonObject = new JSONObject(sendString);
            String roomID = jsonObject.getString("RoomID");
            JSONArray arrShow = new JSONArray();
            // RoomID is compared ignoring case, so only these exact digit strings match.
            if(roomID.equalsIgnoreCase("1003")){//已经结账
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("ShowTitle", "实收金额");
                jsonObject6.put("ShowValue", "¥33179");
                arrShow.put(jsonObject6);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("ShowTitle", "开房时间");
                jsonObject2.put("ShowValue", "17:42:01");
                arrShow.put(jsonObject2);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("ShowTitle", "服务费");
                jsonObject4.put("ShowValue", "¥2171");
                arrShow.put(jsonObject4);
                JSONObject jsonObject5 = new JSONObject();
                jsonObject5.put("ShowTitle", "盈亏金额");
                jsonObject5.put("ShowValue", "¥0.77");
                arrShow.put(jsonObject5);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("ShowTitle", "账单号");
                jsonObject1.put("ShowValue", "K130604003");
                arrShow.put(jsonObject1);
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("ShowTitle", "钟点费");
                jsonObject3.put("ShowValue", "¥2171");
                arrShow.put(jsonObject3);
                packageResult.put("Status", true);
                packageResult.put("Results", arrShow);
            }else if(roomID.equalsIgnoreCase("1006") || roomID.equalsIgnoreCase("1009")){//已经结账
                JSONObject jsonObject6 = new JSONObject();
                jsonObject6.put("ShowTitle", "实收金额");
                jsonObject6.put("ShowValue", "¥33179");
                arrShow.put(jsonObject6);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("ShowTitle", "开房时间");
                jsonObject2.put("ShowValue", "17:42:01");
                arrShow.put(jsonObject2);
                JSONObject jsonObject4 = new JSONObject();
                jsonObject4.put("ShowTitle", "服务费");
                jsonObject4.put("ShowValue", "¥2171");
                arrShow.put(jsonObject4);
                JSONObject jsonObject5 = new JSONObject();
                jsonObject5.put("ShowTitle", "盈亏金额");
                jsonObject5.put("ShowValue", "¥0.77");
                arrShow.put(jsonObject5);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("ShowTitle", "账单号");
                jsonObject1.put("ShowValue", "K130604007");
                arrShow.put(jsonObject1);
                JSONObject jsonObject3 = new JSONObject();
                jsonObject3.put("ShowTitle", "钟点费");
                jsonObject3.put("ShowValue", "¥2171");
                arrShow.put(jsonObject3);
                packageResult.put("Status", true);
                packageResult.put("Results", arrShow);
            }else if(roomID.equalsIgnoreCase("2002")){//已经结账
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("ShowTitle", "实收金额");
                jsonObject1.put("ShowValue", "¥33179");
                arrShow.put(jsonObject1);
                JSONObject jsonObject11 = new JSONObject();
                jsonObject11.put("ShowTitle", "开房时间");
                jsonObject11.put("ShowValue", "17:42:01");
                arrShow.put(jsonObject11);
                JSONObject jsonObject12 = new JSONObject();
                jsonObject12.put("ShowTitle", "服务费");
                jsonObject12.put("ShowValue", "¥2171");
                arrShow.put(jsonObject12);
                JSONObject jsonObject13 = new JSONObject();
                jsonObject13.put("ShowTitle", "盈亏金额");
                jsonObject13.put("ShowValue", "¥0.77");
                arrShow.put(jsonObject13);
                JSONObject jsonObject14 = new JSONObject();
                jsonObject14.put("ShowTitle", "账单号");
                jsonObject14.put("ShowValue", "K130604001");
                arrShow.put(jsonObject14);
                JSONObject jsonObject15 = new JSONObject();
                jsonObject15.put("ShowTitle", "钟点费");
                jsonObject15.put("ShowValue", "¥2171");
                arrShow.put(jsonObject15);
                packageResult.put("Status", true);
                packageResult.put("Results", arrShow);
            }else{
                // Unknown rooms still get the header, but Results is an empty string rather than
                // an array. A consumer must check Status before treating Results as a JSONArray.
                packageResult.put("Status", false);
                packageResult.put("Results", "");
            }
            // Only reached when every put succeeded; on a JSONException the catch leaves result as
            // null.
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
