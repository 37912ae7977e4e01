package com.cynonex.ktvdecisionmaking.test;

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

/**
 * Canned replies for the request types that parse() handles. Each reply is the JSON envelope a
 * handler reads: header fields plus "Status" and "Results".
 */
public class VirtualData {

    /**
     * Builds the reply header from the request header. CsVersion, UDID and SoftWareID are copied,
     * SN is replaced by the reply code and Random is freshly generated.
     */
    public static JSONObject getPackageHeader(PackageCommon packCommon)throws JSONException{
        JSONObject pkgResult = new JSONObject();
        pkgResult.put("CsVersion", packCommon.getCsVersion());
        // The reply SN is the request SN plus one, so request "8504" gets reply "8505". Handlers
        // that match replies by SN depend on this offset.
        pkgResult.put("SN", (StringUtil.toInt(packCommon.getSN()) + 1) + "");
        pkgResult.put("UDID", packCommon.getUDID());
        // Random is not echoed from the request. It is the current time as a 15-character
        // "yyMMddHHmmssSSS" string (2+2+2+2+2+2+3).
        pkgResult.put("Random", DateUtil.dateFormat(new Date(System.currentTimeMillis()),"yyMMddHHmmssSSS"));
        pkgResult.put("SoftWareID", packCommon.getSoftWareID());
        return pkgResult;
    }

    /**
     * Dispatches a request body to the canned reply for its SN. Returns the reply JSON string, or
     * null if the header fields cannot be read or the chosen builder hits a JSONException.
     */
    public static String parse(AppContext appContext, String bodyString){
        try {
            // Every reply is delayed by half a second. An interrupt is only printed; the wait is
            // cut short and the reply is still built.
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
        // All six fields must be readable. If any read throws AppException, the whole request
        // yields null rather than a partial reply.
        try {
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
        PackageCommon packageCommon = new PackageCommon();
        packageCommon.setSN(SN);
        packageCommon.setCsVersion(CsVersion);
        packageCommon.setUDID(UDID);
        packageCommon.setRandom(Random);
        packageCommon.setSoftWareID(SoftWareID);
        // SN selects the request type. Each branch below returns its own builder's result, which
        // may be null.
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
            // Unknown SN codes still get a well-formed header, but with Status false and a text
            // message in Results instead of data.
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
     * Echoes the requested UserID with a fixed profile. A body that is not JSON, or has no UserID,
     * yields null.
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
            // An empty image URL is sent rather than omitting the key.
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
     * Area list for the area filter. The content depends on the caller: user "6666" gets three
     * floors, any other user gets four lettered zones.
     */
    public static String getArea(Context context, PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject jsonObject = new JSONObject(sendString);
            String userID = jsonObject.getString("UserID");
            // UserID is compared ignoring case. Only "6666" selects the first data set; every
            // other ID, including unknown ones, falls through to the second.
            if(userID.equalsIgnoreCase("6666")){
                JSONArray arrResults = new JSONArray();
                JSONObject aObject = new JSONObject();
                // Both sets start with AreaID "-1", the all-rooms entry. The real areas follow
                // with IDs from 8701 upward.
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
     * Room status list. It uses the same "6666" user split as getArea so that rooms and areas stay
     * consistent for each data set.
     */
    public static String getRoom(Context context, PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONArray arrResults = new JSONArray();
            JSONObject jsonObject = new JSONObject(sendString);
            String userID = jsonObject.getString("UserID");
            // The helpers append their rooms to arrResults in place; it is sent as Results after
            // they return.
            if(userID.equalsIgnoreCase("6666")){
                initOneRooms(arrResults);
            }else{
                initSecondRooms(arrResults);
            }
            packageResult.put("Status", true);
            packageResult.put("Results", arrResults);
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Checkout details for one room, as an ordered list of ShowTitle/ShowValue pairs. Only rooms
     * 1003, 1006, 1009 and 2002 have a bill.
     */
    public static String getRoomPay(Context context, PackageCommon pkgCommon,String sendString){
        String result = null;
        try {
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject jsonObject = new JSONObject(sendString);
            String roomID = jsonObject.getString("RoomID");
            JSONArray arrShow = new JSONArray();
            // The three bill branches carry identical amounts and times. They differ only in the
            // bill number, so that each room shows a distinct bill.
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
                // For rooms without a bill, Results is an empty string rather than an array.
                // Readers must check Status before treating Results as a list.
                packageResult.put("Status", false);
                packageResult.put("Results", "");
            }
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询房间详情（模拟数据）
     */
    public static String getRoomDetail(Context context, PackageCommon pkgCommon, String sendString) {
        String printString = null;

        try {
            // The header is built before sendString is parsed. Every branch, including the
            // unknown-room one, adds Status and Results to this same object.
            JSONObject backPkgJson = getPackageHeader(pkgCommon);
            JSONObject sendJson = new JSONObject(sendString);
            // getString throws JSONException when RoomID is absent or null, which jumps to the
            // catch and makes the method return null.
            String RoomID = sendJson.getString("RoomID");

            // Room numbers match case-insensitively. Only 1003, 1006, 1009 and 2002 return order
            // rows; every other value falls through to the else branch.
            if (RoomID.equalsIgnoreCase("1003")) {
                JSONObject packageResults = new JSONObject();
                // TotalInfo and TotalRemark are fixed text and are not derived from the rows in
                // WineDetailList.
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                // Every field value is a string, including counts and prices; only HasWineDetail
                // is a JSON boolean.
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "1");
                // Each MatterID begins with the room number: 1003 gives 10031 to 10033, and 2002
                // gives 20021 to 20029.
                aOrder.put("MatterID", "10031");
                aOrder.put("MatterName", "马爹利名仕(700ml)");
                aOrder.put("PriceAndUnit", "780/支");
                aOrder.put("SellNum","1");
                // For OrderType "0" rows, SellMoney equals the unit price times SellNum, e.g. 780
                // × 1 = ¥780 here and 18 × 5 = ¥90 in the next row. All three are fixed strings,
                // so changing one does not update the others.
                aOrder.put("SellMoney", "¥780");
                aOrder.put("OrderType", "0");
                aOrder.put("OrderName","张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "2");
                aOrder1.put("MatterID", "10032");
                aOrder1.put("MatterName", "苏打水");
                aOrder1.put("PriceAndUnit", "18/支");
                aOrder1.put("SellNum", "5");
                aOrder1.put("SellMoney", "¥90");
                aOrder1.put("OrderType", "0");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "3");
                aOrder2.put("MatterID", "10033");
                aOrder2.put("MatterName", "纸巾");
                aOrder2.put("PriceAndUnit", "20/盒");
                aOrder2.put("SellNum", "2");
                aOrder2.put("SellMoney", "¥40");
                aOrder2.put("OrderType", "0");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else if(RoomID.equalsIgnoreCase("1006")) {
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "4");
                aOrder.put("MatterID", "10064");
                aOrder.put("MatterName", "芝华士12年");
                aOrder.put("PriceAndUnit", "580/支");
                aOrder.put("SellNum", "1");
                aOrder.put("SellMoney", "¥580");
                // An OrderType "1" row is followed by OrderType "2" rows that reuse its MatterSno,
                // here "4" for all three. MatterSno is therefore not unique within WineDetailList.
                aOrder.put("OrderType", "1");
                aOrder.put("OrderName","张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "4");
                aOrder1.put("MatterID", "10066");
                aOrder1.put("MatterName", "依云水");
                aOrder1.put("PriceAndUnit", "0/支");
                aOrder1.put("SellNum", "4");
                aOrder1.put("SellMoney", "¥0");
                aOrder1.put("OrderType", "2");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "4");
                aOrder2.put("MatterID", "10066");
                aOrder2.put("MatterName", "纸巾");
                aOrder2.put("PriceAndUnit", "20/盒");
                aOrder2.put("SellNum", "2");
                // Every OrderType "2" row carries SellMoney "¥0", even with a nonzero
                // PriceAndUnit. For example, 纸巾 at 20/盒 with SellNum 2 still shows ¥0.
                aOrder2.put("SellMoney", "¥0");
                aOrder2.put("OrderType", "2");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else if (RoomID.equalsIgnoreCase("1009")) {
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "1");
                aOrder.put("MatterID", "10091");
                aOrder.put("MatterName", "马爹利蓝带(1L)");
                aOrder.put("PriceAndUnit", "2580/支");
                aOrder.put("SellNum", "1");
                aOrder.put("SellMoney", "¥2580");
                aOrder.put("OrderType", "0");
                aOrder.put("OrderName","张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "2");
                aOrder1.put("MatterID", "10092");
                aOrder1.put("MatterName", "绿茶");
                aOrder1.put("PriceAndUnit", "18/支");
                aOrder1.put("SellNum", "6");
                aOrder1.put("SellMoney", "¥108");
                aOrder1.put("OrderType", "0");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "3");
                aOrder2.put("MatterID", "10093");
                aOrder2.put("MatterName", "红茶");
                aOrder2.put("PriceAndUnit", "18/支");
                aOrder2.put("SellNum", "4");
                aOrder2.put("SellMoney", "¥72");
                aOrder2.put("OrderType", "0");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else if (RoomID.equalsIgnoreCase("2002")) {
                JSONObject packageResults = new JSONObject();
                packageResults.put("TotalInfo", "合计信息");
                packageResults.put("TotalRemark", "备注信息");
                packageResults.put("HasWineDetail", true);
                JSONArray arrOrders = new JSONArray();

                JSONObject aOrder = new JSONObject();
                aOrder.put("MatterSno", "1");
                aOrder.put("MatterID", "20021");
                aOrder.put("MatterName", "马爹利蓝带(1L)");
                aOrder.put("PriceAndUnit", "2580/支");
                aOrder.put("SellNum", "1");
                aOrder.put("SellMoney", "¥2580");
                aOrder.put("OrderType", "0");
                aOrder.put("OrderName", "张三");
                arrOrders.put(aOrder);

                JSONObject aOrder1 = new JSONObject();
                aOrder1.put("MatterSno", "2");
                aOrder1.put("MatterID", "20022");
                aOrder1.put("MatterName", "绿茶");
                aOrder1.put("PriceAndUnit", "18/支");
                aOrder1.put("SellNum", "6");
                aOrder1.put("SellMoney", "¥108");
                aOrder1.put("OrderType", "0");
                aOrder1.put("OrderName", "张三");
                arrOrders.put(aOrder1);

                JSONObject aOrder2 = new JSONObject();
                aOrder2.put("MatterSno", "3");
                aOrder2.put("MatterID", "20023");
                aOrder2.put("MatterName", "红茶");
                aOrder2.put("PriceAndUnit", "18/支");
                aOrder2.put("SellNum", "4");
                aOrder2.put("SellMoney", "¥72");
                aOrder2.put("OrderType", "0");
                aOrder2.put("OrderName", "张三");
                arrOrders.put(aOrder2);

                JSONObject aOrder3 = new JSONObject();
                aOrder3.put("MatterSno", "4");
                aOrder3.put("MatterID", "20024");
                aOrder3.put("MatterName", "纸巾");
                aOrder3.put("PriceAndUnit", "20/盒");
                aOrder3.put("SellNum", "2");
                aOrder3.put("SellMoney", "¥40");
                aOrder3.put("OrderType", "0");
                aOrder3.put("OrderName", "张三");
                arrOrders.put(aOrder3);

                JSONObject aOrder4 = new JSONObject();
                aOrder4.put("MatterSno", "5");
                aOrder4.put("MatterID", "20025");
                aOrder4.put("MatterName", "椒盐南美虾");
                aOrder4.put("PriceAndUnit", "68/份");
                aOrder4.put("SellNum", "2");
                aOrder4.put("SellMoney", "¥136");
                aOrder4.put("OrderType", "0");
                aOrder4.put("OrderName", "张三");
                arrOrders.put(aOrder4);

                JSONObject aOrder5 = new JSONObject();
                aOrder5.put("MatterSno", "6");
                aOrder5.put("MatterID", "20026");
                aOrder5.put("MatterName", "椒盐鱿鱼卷");
                aOrder5.put("PriceAndUnit", "58/份");
                aOrder5.put("SellNum", "3");
                aOrder5.put("SellMoney", "¥174");
                aOrder5.put("OrderType", "0");
                aOrder5.put("OrderName", "张三");
                arrOrders.put(aOrder5);

                JSONObject aOrder6 = new JSONObject();
                aOrder6.put("MatterSno", "7");
                aOrder6.put("MatterID", "20027");
                aOrder6.put("MatterName", "香辣兔肉串");
                aOrder6.put("PriceAndUnit", "58/份");
                aOrder6.put("SellNum", "2");
                aOrder6.put("SellMoney", "¥116");
                aOrder6.put("OrderType", "0");
                aOrder6.put("OrderName", "张三");
                arrOrders.put(aOrder6);

                JSONObject aOrder7 = new JSONObject();
                aOrder7.put("MatterSno", "8");
                aOrder7.put("MatterID", "20028");
                aOrder7.put("MatterName", "芝华士12年");
                aOrder7.put("PriceAndUnit", "580/支");
                aOrder7.put("SellNum", "1");
                aOrder7.put("SellMoney", "¥580");
                aOrder7.put("OrderType", "1");
                aOrder7.put("OrderName", "张三");
                arrOrders.put(aOrder7);

                JSONObject aOrder8 = new JSONObject();
                // The OrderType "1" row and both following OrderType "2" rows share MatterSno "8"
                // and MatterID "20028". Neither field alone picks out one row.
                aOrder8.put("MatterSno", "8");
                aOrder8.put("MatterID", "20028");
                aOrder8.put("MatterName", "依云水");
                aOrder8.put("PriceAndUnit", "0/支");
                aOrder8.put("SellNum", "4");
                aOrder8.put("SellMoney", "¥0");
                aOrder8.put("OrderType", "2");
                aOrder8.put("OrderName", "张三");
                arrOrders.put(aOrder8);

                JSONObject aOrder9 = new JSONObject();
                aOrder9.put("MatterSno", "8");
                aOrder9.put("MatterID", "20028");
                aOrder9.put("MatterName", "纸巾");
                aOrder9.put("PriceAndUnit", "20/盒");
                aOrder9.put("SellNum", "2");
                aOrder9.put("SellMoney", "¥0");
                aOrder9.put("OrderType", "2");
                aOrder9.put("OrderName", "张三");
                arrOrders.put(aOrder9);


                JSONObject aOrder10 = new JSONObject();
                aOrder10.put("MatterSno", "9");
                aOrder10.put("MatterID", "20029");
                aOrder10.put("MatterName", "精美果盘");
                aOrder10.put("PriceAndUnit", "188/份");
                aOrder10.put("SellNum", "2");
                aOrder10.put("SellMoney", "¥376");
                aOrder10.put("OrderType", "0");
                aOrder10.put("OrderName", "张三");
                arrOrders.put(aOrder10);

                packageResults.put("WineDetailList", arrOrders);
                backPkgJson.put("Status", true);
                backPkgJson.put("Results", packageResults);
            } else {
                // Unknown rooms still get a full reply, but Results is an empty string instead of
                // an object. Callers must check Status before reading Results as a JSONObject.
                backPkgJson.put("Status", false);
                backPkgJson.put("Results", "");
            }

            // Reached only when every put succeeded. The string then always holds Status and
            // Results alongside the header fields.
            printString = backPkgJson.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null, not a package with Status false, when sendString is not valid JSON, lacks
        // RoomID, or any put fails. The catch only prints the trace, so printString keeps its
        // initial null.
        return printString;
    }

/**
 * Static builders that return fixed JSON responses in the same package shape, with a header plus
 * Status and Results. The class keeps no state, so every call builds new objects and returns an
 * independent string.
 */
    //	营业汇总: builds a canned revenue summary as JSON, chosen by the user ID and the selected date type
    public static String getReportRevenue(Context context, PackageCommon pkgCommon, String sendString) {
        String result = null;
        try {
            // The header comes from pkgCommon and is built first, so Status and Results are added
            // to it afterwards. JSONObject.put replaces any value already stored under the same
            // key, so these two keys always hold what the branch below writes.
            JSONObject packageResult = getPackageHeader(pkgCommon);
            // A sendString that is not a valid JSON object throws JSONException here. The method
            // then returns null.
            JSONObject sendStr = new JSONObject(sendString);
            // getString throws JSONException when the key is absent. A request without "UserID"
            // therefore skips the serialisation below and ends with a null result, not a Status
            // false package.
            String userID = sendStr.getString("UserID");
            // StringUtil.toInt turns the "SelectDateType" text into the branch selector. A missing
            // key throws before this conversion runs. Only 0, 1, 2, 3 and -1 select canned data.
            // Any other int falls through to the final else of its user set.
            int dateType = StringUtil.toInt(sendStr.getString("SelectDateType"));
    	// The user ID is compared case-insensitively against the literal "6666". Every other ID
    	// takes the second set of data below, including an empty one. The two sets differ in their
    	// numbers and in how they treat dateType 0.
    	if (userID.equalsIgnoreCase("6666")) {
            if(dateType == 0) {

                // For this user ID, dateType 0 yields Status false with Results as an empty string
                // rather than an array. A consumer must check Status before reading Results as a
                // JSONArray, because the type of Results depends on the branch.
                packageResult.put("Status", false);
                packageResult.put("Results", "");

    		} else if(dateType == 1) {
                // Every successful branch builds the same five groups in the same order, with
                // InfoNo "1" to "5". Each group holds InfoName, a remark of the form "合计:" plus a
                // total, a one-character InfoFilter and an InfoList of ShowTitle/ShowValue pairs.
                // All amounts are written as JSON strings, not numbers. The remark totals are
                // literals and are not computed from InfoList, so editing a ShowValue leaves the
                // remark unchanged unless it is edited too.
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                // Group 1 has a single 销售 entry, and its remark repeats that value, here 106624.
                // Both literals must change together.
                aGroupObject.put("InfoRemark", "合计:" + "106624");
                // InfoFilter is always the first character of InfoName in this file: 酒水销售 gives 酒,
                // 包厢销售 gives 包, 会员充值 gives 会, 其它收入 gives 其 and 营收减免 gives 营. Renaming a group
                // without updating its filter breaks that correspondence.
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "106624");
                arrKV.put(aKeyValue);

                // InfoList is attached to the group once its entries have been added. Entries
                // appear in the array in insertion order, and the client receives them in that
                // order.
                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                // The group 2 remark is the literal "合计:0" in every branch, independent of the
                // 低消差额 value listed below it.
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "59");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                // The group 2 entries are ordered 低消差额, 包厢费, 钟点费 in every branch. Keeping that
                // order keeps the display consistent across date types.
                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                // The group 3 remark equals the 会员充值 entry, here 10000, while 会员扣除 is 0 in every
                // branch of this file.
                aGroupObject2.put("InfoRemark", "合计:" + "10000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "10000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                // The group 3 entries are ordered 会员充值 then 会员扣除 in every branch.
                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                // In this branch every group 4 entry is 0, and so is its remark.
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                // The group 4 entries are ordered 服务费, 盈亏金额, 调整金额 in every branch.
                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // The group 5 remark equals the sum of its four entries here: 11495 + 3822 + 0 +
                // 158 = 15475. Changing one entry needs the remark adjusted to keep that sum.
                aGroupObject4.put("InfoRemark", "合计:" + "15475");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "11495");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "3822");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "158");
                arrKV4.put(aKeyValue12);

                // The group 5 entries are ordered 免单金额, 折扣金额, 盈亏金额, 调整金额. The remark total is the
                // sum of these four.
                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                // Status true is always paired with a five-element Results array in this method.
                // Status false is always paired with a string.
                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == 2) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "475508");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "475508");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "413");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "83600");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "83600");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 31565 + 19249 + 0 + 571 = 51385.
                aGroupObject4.put("InfoRemark", "合计:" + "51385");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "31565");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "19249");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "571");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == 3) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "2058721");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "2058721");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "1766");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "531886");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "531886");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 122569 + 77479 + 0 + 2359 = 202407. The same four
                // values and total appear in the dateType 3 branch of the other user set.
                aGroupObject4.put("InfoRemark", "合计:" + "202407");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "122569");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "77479");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "2359");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == -1) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "7257256");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "7257256");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "18301");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "3526486");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "3526486");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 461623 + 297087 + 0 + 13259 = 771969.
                aGroupObject4.put("InfoRemark", "合计:" + "771969");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "461623");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "297087");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "13259");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else {
                // For a dateType with no canned data, Status is false and Results carries a
                // message string instead of an array.
                packageResult.put("Status", false);
                packageResult.put("Results", "不存在营业汇总");
    		}
    	} else {
    		// Unlike the "6666" set, dateType 0 here returns Status true with a full five-group
    		// array. Only the first set answers dateType 0 with Status false.
    		if(dateType == 0) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "24069");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "24069");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "63");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "25000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "25000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 2119 + 1150 + 0 + 12 = 3281.
                aGroupObject4.put("InfoRemark", "合计:" + "3281");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "2119");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "1150");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "12");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);

    		} else if(dateType == 1) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "69175");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "69175");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "59");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "20000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "20000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 848 + 1563 + 0 + 16 = 2427.
                aGroupObject4.put("InfoRemark", "合计:" + "2427");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "848");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "1563");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "16");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == 2) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "500661");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "500661");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "413");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "85000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "85000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 6883 + 8410 + 0 + 638 = 15931.
                aGroupObject4.put("InfoRemark", "合计:" + "15931");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "6883");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "8410");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "638");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);

    		} else if(dateType == 3) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "1918249");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "1918249");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "1766");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "265000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "265000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                aKeyValue7.put("ShowValue", "0");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 122569 + 77479 + 0 + 2359 = 202407, identical to
                // the dateType 3 data of the "6666" set.
                aGroupObject4.put("InfoRemark", "合计:" + "202407");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "122569");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "77479");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "2359");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else if(dateType == -1) {
                JSONArray arrResults = new JSONArray();
                //1
                JSONObject aGroupObject = new JSONObject();
                aGroupObject.put("InfoNo", "1");
                aGroupObject.put("InfoName", "酒水销售");
                aGroupObject.put("InfoRemark", "合计:" + "10882522");
                aGroupObject.put("InfoFilter", "酒");

                JSONArray arrKV = new JSONArray();
                JSONObject aKeyValue = new JSONObject();
                aKeyValue.put("ShowTitle", "销售");
                aKeyValue.put("ShowValue", "10882522");
                arrKV.put(aKeyValue);

                aGroupObject.put("InfoList", arrKV);
                arrResults.put(aGroupObject);
                //2
                JSONObject aGroupObject1 = new JSONObject();
                aGroupObject1.put("InfoNo", "2");
                aGroupObject1.put("InfoName", "包厢销售");
                aGroupObject1.put("InfoRemark", "合计:" + "0");
                aGroupObject1.put("InfoFilter", "包");

                JSONArray arrKV1 = new JSONArray();
                JSONObject aKeyValue1 = new JSONObject();
                aKeyValue1.put("ShowTitle", "低消差额");
                aKeyValue1.put("ShowValue", "18301");
                arrKV1.put(aKeyValue1);

                JSONObject aKeyValue2 = new JSONObject();
                aKeyValue2.put("ShowTitle", "包厢费");
                aKeyValue2.put("ShowValue", "0");
                arrKV1.put(aKeyValue2);

                JSONObject aKeyValue3 = new JSONObject();
                aKeyValue3.put("ShowTitle", "钟点费");
                aKeyValue3.put("ShowValue", "0");
                arrKV1.put(aKeyValue3);

                aGroupObject1.put("InfoList", arrKV1);
                arrResults.put(aGroupObject1);
                //3
                JSONObject aGroupObject2 = new JSONObject();
                aGroupObject2.put("InfoNo", "3");
                aGroupObject2.put("InfoName", "会员充值");
                aGroupObject2.put("InfoRemark", "合计:" + "1209000");
                aGroupObject2.put("InfoFilter", "会");

                JSONArray arrKV2 = new JSONArray();
                JSONObject aKeyValue4 = new JSONObject();
                aKeyValue4.put("ShowTitle", "会员充值");
                aKeyValue4.put("ShowValue", "1209000");
                arrKV2.put(aKeyValue4);

                JSONObject aKeyValue5 = new JSONObject();
                aKeyValue5.put("ShowTitle", "会员扣除");
                aKeyValue5.put("ShowValue", "0");
                arrKV2.put(aKeyValue5);

                aGroupObject2.put("InfoList", arrKV2);
                arrResults.put(aGroupObject2);
                //4
                JSONObject aGroupObject3 = new JSONObject();
                aGroupObject3.put("InfoNo", "4");
                aGroupObject3.put("InfoName", "其它收入");
                aGroupObject3.put("InfoRemark", "合计:" + "0");
                aGroupObject3.put("InfoFilter", "其");

                JSONArray arrKV3 = new JSONArray();
                JSONObject aKeyValue6 = new JSONObject();
                aKeyValue6.put("ShowTitle", "服务费");
                aKeyValue6.put("ShowValue", "0");
                arrKV3.put(aKeyValue6);

                JSONObject aKeyValue7 = new JSONObject();
                aKeyValue7.put("ShowTitle", "盈亏金额");
                // This is the only non-zero entry in group 4 anywhere in the file. The group 4
                // remark above stays the literal "合计:0", because remarks are not derived from the
                // entries.
                aKeyValue7.put("ShowValue", "67");
                arrKV3.put(aKeyValue7);

                JSONObject aKeyValue8 = new JSONObject();
                aKeyValue8.put("ShowTitle", "调整金额");
                aKeyValue8.put("ShowValue", "0");
                arrKV3.put(aKeyValue8);

                aGroupObject3.put("InfoList", arrKV3);
                arrResults.put(aGroupObject3);
                //5
                JSONObject aGroupObject4 = new JSONObject();
                aGroupObject4.put("InfoNo", "5");
                aGroupObject4.put("InfoName", "营收减免");
                // Group 5 total for this branch: 461623 + 229127 + 0 + 19441 = 710191.
                aGroupObject4.put("InfoRemark", "合计:" + "710191");
                aGroupObject4.put("InfoFilter", "营");

                JSONArray arrKV4 = new JSONArray();
                JSONObject aKeyValue9 = new JSONObject();
                aKeyValue9.put("ShowTitle", "免单金额");
                aKeyValue9.put("ShowValue", "461623");
                arrKV4.put(aKeyValue9);

                JSONObject aKeyValue10 = new JSONObject();
                aKeyValue10.put("ShowTitle", "折扣金额");
                aKeyValue10.put("ShowValue", "229127");
                arrKV4.put(aKeyValue10);

                JSONObject aKeyValue11 = new JSONObject();
                aKeyValue11.put("ShowTitle", "盈亏金额");
                aKeyValue11.put("ShowValue", "0");
                arrKV4.put(aKeyValue11);

                JSONObject aKeyValue12 = new JSONObject();
                aKeyValue12.put("ShowTitle", "调整金额");
                aKeyValue12.put("ShowValue", "19441");
                arrKV4.put(aKeyValue12);

                aGroupObject4.put("InfoList", arrKV4);
                arrResults.put(aGroupObject4);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);
    		} else {
                // Same fallback as the first user set: for an unmatched dateType, Status is false
                // and Results is a message string, not an array.
                packageResult.put("Status", false);
                packageResult.put("Results", "不存在营业汇总");
    		}		
    	}
            // This is the only assignment to result, so any JSONException thrown earlier skips it
            // and the method returns null. Callers have to treat a null return as "no response
            // built". Only JSONException is caught here, so any other runtime exception from the
            // steps above reaches the caller instead of producing null.
            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only printed. The caller sees nothing but the null return, so
            // diagnosing a failure needs the log output.
            e.printStackTrace();
        }

        // Returns the serialised package, or null if a JSONException interrupted the building
        // before the assignment above.
        return result;
    }

/**
 * Builds a fixed sample wine report as a JSON string. Every figure is a literal; only pkgCommon
 * reaches the output, through the header.
 */
    // 报表，酒水
    public static String getReportWine(Context context, PackageCommon pkgCommon, String sendString)
    {
        // Stays null unless every put succeeds, so a JSONException makes the caller get null
        // rather than a partial document.
        String strReportWine = null;
        try
        {

            // The header object becomes the root document; Status and Results are added to it at
            // the end.
            JSONObject jsonObjPackageResult = getPackageHeader(pkgCommon);

            JSONArray arrResults = new JSONArray();

            // 总计
            JSONObject aGroupObject = new JSONObject();

            // Each group carries InfoNo, InfoName, InfoRemark and InfoFilter. Its InfoList holds
            // five title/value pairs in the fixed order 例送, 赠送, 配送, 酒卡, 销售.
            aGroupObject.put("InfoNo", "1");
            aGroupObject.put("InfoName", "总计");
            // The remark is the sum of the five rows below: quantities 142+30+0+0+1598 = 1770 and
            // amounts 3491+4075+0+0+65152 = 72718. It also equals the sum of the six groups that
            // follow: 32+841+404+68+387+38 = 1770 and 19260+22756+4991+10894+7343+7474 = 72718.
            // Changing any row figure means updating its group remark and this total.
            aGroupObject.put("InfoRemark", "合计:数量1770\t\t\t\t¥72718");
            aGroupObject.put("InfoFilter", "总");

            JSONArray arrKV = new JSONArray();

            JSONObject aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量142 | ¥3491");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量30|¥4075");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量1598|¥65152");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 洋酒类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "2");
            aGroupObject.put("InfoName", "洋酒类小计");
            // The subtotal sums its own rows: 1+31 = 32 items and 580+18680 = 19260.
            aGroupObject.put("InfoRemark", "合计:数量32\t\t\t\t¥19260");
            aGroupObject.put("InfoFilter", "洋");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量1|¥580");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量31|¥18680");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 啤酒类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "3");
            aGroupObject.put("InfoName", "啤酒类小计");
            // 5+836 = 841 items and 125+22631 = 22756.
            aGroupObject.put("InfoRemark", "合计:数量841\t\t\t\t¥22756");
            aGroupObject.put("InfoFilter", "啤");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量5|¥125");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量836|¥22631");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 小吃类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "4");
            aGroupObject.put("InfoName", "小吃类小计");
            aGroupObject.put("InfoRemark", "合计:数量404\t\t\t\t¥4991");
            aGroupObject.put("InfoFilter", "小");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量8|¥347");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量396|¥4644");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 果盘类小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "5");
            aGroupObject.put("InfoName", "果盘类小计");
            // 25+43 = 68 items and 3950+6944 = 10894.
            aGroupObject.put("InfoRemark", "合计:数量68\t\t\t\t¥10894");
            aGroupObject.put("InfoFilter", "果");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量25|¥3950");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量43|¥6944");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 饮料小计
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "6");
            aGroupObject.put("InfoName", "饮料小计");
            aGroupObject.put("InfoRemark", "合计:数量387\t\t\t\t¥7343");
            aGroupObject.put("InfoFilter", "饮");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量133|¥2564");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量254|¥4779");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // 开房套餐
            aGroupObject = new JSONObject();

            aGroupObject.put("InfoNo", "7");
            aGroupObject.put("InfoName", "开房套餐");
            // Only the 销售 row is non-zero here, so the remark repeats it: 38 items and ¥7474.
            aGroupObject.put("InfoRemark", "合计:数量38\t\t\t\t¥7474");
            aGroupObject.put("InfoFilter", "套");

            arrKV = new JSONArray();

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "例送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "赠送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "配送");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "酒卡");
            aKeyValue.put("ShowValue", "数量0|¥0");

            arrKV.put(aKeyValue);

            aKeyValue = new JSONObject();

            aKeyValue.put("ShowTitle", "销售");
            aKeyValue.put("ShowValue", "数量38|¥7474");

            arrKV.put(aKeyValue);

            aGroupObject.put("InfoList", arrKV);

            arrResults.put(aGroupObject);

            // Status is set to true only after all groups were built without an exception.
            jsonObjPackageResult.put("Status", true);
            jsonObjPackageResult.put("Results", arrResults);

            strReportWine = jsonObjPackageResult.toString();
        }
        catch (JSONException e)
        {
            // The failure is only logged; the method then returns null.
            e.printStackTrace();
        }

        return strReportWine;
    }

/**
 * Canned report payload for the test package. Every figure below is a string literal, so nothing
 * in the output depends on the arguments passed in.
 */
	/*
	 * Builds a sample room report as a JSON string.
	 */
	public static String getReportRoom(Context context, PackageCommon pkgCommon, String sendString) {
		// Stays null if any put throws JSONException, so callers must handle a null return rather
		// than partial JSON.
		String result = null;
		try {
			// The header is built first. Status and Results are added to it afterwards, and
			// org.json put replaces an existing key of the same name, so these two values win.
			JSONObject packageResult = VirtualData.getPackageHeader(pkgCommon);
			// Each element is one room-type group. JSONArray keeps insertion order, so groups come
			// out in InfoNo order, 1 to 6.
			JSONArray arrResults = new JSONArray();

			{
				// The bare braces scope aGroupObject and arrKV, which lets each group block reuse
				// the same names. Every group carries the same four keys, and InfoRemark is kept
				// as an empty string rather than omitted.
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "1");
				aGroupObject.put("InfoName", "总计");
				aGroupObject.put("InfoRemark", "");
				// InfoFilter is one character and is not unique: groups 1 and 5 share "总", and
				// groups 4 and 6 share "豪". Use InfoNo to tell groups apart.
				aGroupObject.put("InfoFilter", "总");
				// Each group holds seven ShowTitle/ShowValue pairs, always in the same title
				// order. Values are preformatted text, so consumers receive display strings, not
				// numbers.
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "49");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "42");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					// Rate is opened rooms over room count, to two decimals: 42 / 49 = 0.85714,
					// shown as 85.71%.
					aKeyValue.put("ShowValue", "85.71%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					// Amounts are text carrying a "¥" prefix with no decimal part.
					aKeyValue.put("ShowValue", "¥1532");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "7");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "43");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					// Same two-decimal ratio, using reservations over room count: 43 / 49 =
					// 0.87755, shown as 87.76%.
					aKeyValue.put("ShowValue", "87.76%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "2");
				aGroupObject.put("InfoName", "中房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "中");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "25");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "145");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					aKeyValue.put("ShowValue", "82.86%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥1768");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "22");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "20");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "81.71%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "3");
				aGroupObject.put("InfoName", "行政房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "行");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "15");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥1345");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "2");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "4");
				aGroupObject.put("InfoName", "豪华大房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "豪");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "15");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥1586");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "2");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "13");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "86.67%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "5");
				aGroupObject.put("InfoName", "总统房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "总");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "3");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "3");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					// A full ratio still keeps two decimals: 3 / 3 is written as 100.00%, not
					// 100%.
					aKeyValue.put("ShowValue", "100.00%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥2109");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "0");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "2");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					// 2 / 3 = 0.66667, rounded to 66.67%.
					aKeyValue.put("ShowValue", "66.67%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			{
				JSONObject aGroupObject = new JSONObject();
				aGroupObject.put("InfoNo", "6");
				aGroupObject.put("InfoName", "豪华总统房");
				aGroupObject.put("InfoRemark", "");
				aGroupObject.put("InfoFilter", "豪");
				JSONArray arrKV = new JSONArray();
				{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "包房数量");
					aKeyValue.put("ShowValue", "4");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房数量");
					aKeyValue.put("ShowValue", "3");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "开房率");
					aKeyValue.put("ShowValue", "75.00%");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "房均消费");
					aKeyValue.put("ShowValue", "¥2876");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "撤订数量");
					aKeyValue.put("ShowValue", "1");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预定数量");
					aKeyValue.put("ShowValue", "4");
					arrKV.put(aKeyValue);
				}{
					JSONObject aKeyValue = new JSONObject();
					aKeyValue.put("ShowTitle", "预订率");
					aKeyValue.put("ShowValue", "100.00%");
					arrKV.put(aKeyValue);
				}
				aGroupObject.put("InfoList", arrKV);
				arrResults.put(aGroupObject);
			}

			// Status is only ever true here, because the catch path returns null instead of a
			// false status.
			packageResult.put("Status", true);
			packageResult.put("Results", arrResults);

			// toString() without an indent argument yields compact JSON on one line.
			result = packageResult.toString();

		} catch (JSONException e) {
			// The exception is only printed, so the method falls through and returns null.
			e.printStackTrace();
		}
		return result;
	}

/**
 * Builds fixed JSON reply strings for three reports without querying any server. Each method wraps
 * its rows in the header from getPackageHeader, then sets Status to true and puts the rows under
 * Results. Every value, including numbers, is stored as a string.
 */
    /**
     * 上岗签到报表
     */
    public static String getReportResource(Context context, PackageCommon pkgCommon, String sendString) {

        // Stays null if any JSONException is thrown, so the caller gets null rather than partly
        // built JSON.
        String result = null;

        try {
            /**外围打包格式**/
            JSONObject packageResult = getPackageHeader(pkgCommon);

            /**内容格式**/
            JSONArray arrResults = new JSONArray();

            // The first group is the total row, and its values are the sums of the group rows
            // below: 10+12+15+12+8 = 57 shifts and 12+12+17+12+10 = 63 sign-ins. A change to any
            // group row needs this row changed to match.
            JSONObject aGroupObject = new JSONObject();
            aGroupObject.put("InfoNo", "1");
            aGroupObject.put("InfoName", "总计");
            aGroupObject.put("InfoRemark", "");
            aGroupObject.put("InfoFilter", "总");
            JSONArray arrKV = new JSONArray();

            // The total row holds two entries and each group row holds three, with the leader
            // entry in the middle. InfoList keeps the order in which entries are put.
            JSONObject aKeyValue = new JSONObject();
            aKeyValue.put("ShowTitle", "上岗人次");
            aKeyValue.put("ShowValue", "57");
            arrKV.put(aKeyValue);

            JSONObject aKeyValue1 = new JSONObject();
            aKeyValue1.put("ShowTitle", "签到人数");
            aKeyValue1.put("ShowValue", "63");
            arrKV.put(aKeyValue1);

            aGroupObject.put("InfoList", arrKV);
            arrResults.put(aGroupObject);



            JSONObject aGroupObject1 = new JSONObject();
            aGroupObject1.put("InfoNo", "2");
            aGroupObject1.put("InfoName", "一组");
            aGroupObject1.put("InfoRemark", "");
            aGroupObject1.put("InfoFilter", "一");
            JSONArray arrKV1 = new JSONArray();

            JSONObject aKeyValue2 = new JSONObject();
            aKeyValue2.put("ShowTitle", "上岗人次");
            aKeyValue2.put("ShowValue", "10");
            arrKV1.put(aKeyValue2);

            JSONObject aKeyValue3 = new JSONObject();
            aKeyValue3.put("ShowTitle", "公关组长");
            aKeyValue3.put("ShowValue", "王明");
            arrKV1.put(aKeyValue3);

            JSONObject aKeyValue4 = new JSONObject();
            aKeyValue4.put("ShowTitle", "签到人数");
            aKeyValue4.put("ShowValue", "12");
            arrKV1.put(aKeyValue4);
            //json中的value可以是任意类型

            aGroupObject1.put("InfoList", arrKV1);
            arrResults.put(aGroupObject1);


            JSONObject aGroupObject2 = new JSONObject();
            aGroupObject2.put("InfoNo", "3");
            aGroupObject2.put("InfoName", "二组");
            aGroupObject2.put("InfoRemark", "");
            aGroupObject2.put("InfoFilter", "二");
            JSONArray arrKV2 = new JSONArray();

            JSONObject aKeyValue5 = new JSONObject();
            aKeyValue5.put("ShowTitle", "上岗人次");
            aKeyValue5.put("ShowValue", "12");
            arrKV2.put(aKeyValue5);

            JSONObject aKeyValue6 = new JSONObject();
            aKeyValue6.put("ShowTitle", "公关组长");
            aKeyValue6.put("ShowValue", "陈芳");
            arrKV2.put(aKeyValue6);

            JSONObject aKeyValue7 = new JSONObject();
            aKeyValue7.put("ShowTitle", "签到人数");
            aKeyValue7.put("ShowValue", "12");
            arrKV2.put(aKeyValue7);

            aGroupObject2.put("InfoList", arrKV2);
            arrResults.put(aGroupObject2);


            JSONObject aGroupObject3 = new JSONObject();
            aGroupObject3.put("InfoNo", "4");
            aGroupObject3.put("InfoName", "三组");
            aGroupObject3.put("InfoRemark", "");
            aGroupObject3.put("InfoFilter", "三");
            JSONArray arrKV3 = new JSONArray();

            JSONObject aKeyValue8 = new JSONObject();
            aKeyValue8.put("ShowTitle", "上岗人次");
            aKeyValue8.put("ShowValue", "15");
            arrKV3.put(aKeyValue8);

            JSONObject aKeyValue9 = new JSONObject();
            aKeyValue9.put("ShowTitle", "公关组长");
            aKeyValue9.put("ShowValue", "刘洋");
            arrKV3.put(aKeyValue9);

            JSONObject aKeyValue10 = new JSONObject();
            aKeyValue10.put("ShowTitle", "签到人数");
            aKeyValue10.put("ShowValue", "17");
            arrKV3.put(aKeyValue10);

            aGroupObject3.put("InfoList", arrKV3);
            arrResults.put(aGroupObject3);



            JSONObject aGroupObject4 = new JSONObject();
            aGroupObject4.put("InfoNo", "5");
            aGroupObject4.put("InfoName", "五组");
            aGroupObject4.put("InfoRemark", "");
            aGroupObject4.put("InfoFilter", "五");
            JSONArray arrKV4 = new JSONArray();

            JSONObject aKeyValue11 = new JSONObject();
            aKeyValue11.put("ShowTitle", "上岗人次");
            aKeyValue11.put("ShowValue", "12");
            arrKV4.put(aKeyValue11);

            JSONObject aKeyValue12 = new JSONObject();
            aKeyValue12.put("ShowTitle", "公关组长");
            aKeyValue12.put("ShowValue", "赵敏");
            arrKV4.put(aKeyValue12);

            JSONObject aKeyValue13 = new JSONObject();
            aKeyValue13.put("ShowTitle", "签到人数");
            aKeyValue13.put("ShowValue", "12");
            arrKV4.put(aKeyValue13);

            aGroupObject4.put("InfoList", arrKV4);
            arrResults.put(aGroupObject4);



            JSONObject aGroupObject5 = new JSONObject();
            aGroupObject5.put("InfoNo", "6");
            aGroupObject5.put("InfoName", "六组");
            aGroupObject5.put("InfoRemark", "");
            aGroupObject5.put("InfoFilter", "六");
            JSONArray arrKV5 = new JSONArray();

            JSONObject aKeyValue14 = new JSONObject();
            aKeyValue14.put("ShowTitle", "上岗人次");
            aKeyValue14.put("ShowValue", "8");
            arrKV5.put(aKeyValue14);

            JSONObject aKeyValue15 = new JSONObject();
            aKeyValue15.put("ShowTitle", "公关组长");
            aKeyValue15.put("ShowValue", "孙丽");
            arrKV5.put(aKeyValue15);

            JSONObject aKeyValue16 = new JSONObject();
            aKeyValue16.put("ShowTitle", "签到人数");
            aKeyValue16.put("ShowValue", "10");
            arrKV5.put(aKeyValue16);

            aGroupObject5.put("InfoList", arrKV5);
            arrResults.put(aGroupObject5);

            // Status is set only after every group has been built, so a thrown exception leaves no
            // reply with Status true.
            packageResult.put("Status", true);
            packageResult.put("Results", arrResults);  //键值不能同名

            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only logged, and the method returns null.
            e.printStackTrace();
        }

        return result;
    }


/**
 * 营收分析
 * */

    public static String getAnalyseYingye(Context context, PackageCommon pkgCommon, String sendString) {

        // Stays null if sendString cannot be parsed or a put fails.
        String result = null;

        try {
            /**外围打包格式**/
            JSONObject packageResult = getPackageHeader(pkgCommon);

            /**接收参数**/
            JSONObject packParam = new JSONObject(sendString);
            // getString throws JSONException when the SelectDateType key is absent, and new
            // JSONObject throws when sendString is not valid JSON. Both cases end with a null
            // return.
            int type = StringUtil.toInt(packParam.getString("SelectDateType"));

            // Only 1 selects the seven daily rows. Any other int from toInt selects the four
            // weekly rows.
            if (type == 1) {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();

                // Daily values are in 万元 with four decimals, and they add up to the first weekly
                // row in the else branch: 7.8306+4.6655+5.4720+6.5620+9.8497+6.1179+5.5572 =
                // 46.0549.
                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "星期一");
                aObject.put("CaptionName", "天");
                aObject.put("ValueInfo", "7.8306");
                aObject.put("CaptionInfo", "万元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "星期二");
                aObject1.put("CaptionName", "天");
                aObject1.put("ValueInfo", "4.6655");
                aObject1.put("CaptionInfo", "万元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "星期三");
                aObject2.put("CaptionName", "天");
                aObject2.put("ValueInfo", "5.4720");
                aObject2.put("CaptionInfo", "万元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "星期四");
                aObject3.put("CaptionName", "天");
                aObject3.put("ValueInfo", "6.5620");
                aObject3.put("CaptionInfo", "万元");
                arrResults.put(aObject3);

                JSONObject aObject4 = new JSONObject();
                aObject4.put("ValueID", "5");
                aObject4.put("ValueName", "星期五");
                aObject4.put("CaptionName", "天");
                aObject4.put("ValueInfo", "9.8497");
                aObject4.put("CaptionInfo", "万元");
                arrResults.put(aObject4);

                JSONObject aObject5 = new JSONObject();
                aObject5.put("ValueID", "6");
                aObject5.put("ValueName", "星期六");
                aObject5.put("CaptionName", "天");
                aObject5.put("ValueInfo", "6.1179");
                aObject5.put("CaptionInfo", "万元");
                arrResults.put(aObject5);

                JSONObject aObject6 = new JSONObject();
                aObject6.put("ValueID", "7");
                aObject6.put("ValueName", "星期日");
                aObject6.put("CaptionName", "天");
                aObject6.put("ValueInfo", "5.5572");
                aObject6.put("CaptionInfo", "万元");
                arrResults.put(aObject6);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            } else {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();


                // 46.0549 equals the sum of the seven daily rows above, so a change to a daily
                // value needs this row updated as well.
                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "第一周");
                aObject.put("CaptionName", "周");
                aObject.put("ValueInfo", "46.0549");
                aObject.put("CaptionInfo", "万元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "第二周");
                aObject1.put("CaptionName", "周");
                aObject1.put("ValueInfo", "35.8273");
                aObject1.put("CaptionInfo", "万元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "第三周");
                aObject2.put("CaptionName", "周");
                aObject2.put("ValueInfo", "66.9907");
                aObject2.put("CaptionInfo", "万元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "第四周");
                aObject3.put("CaptionName", "周");
                aObject3.put("ValueInfo", "50.9977");
                aObject3.put("CaptionInfo", "万元");
                arrResults.put(aObject3);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            }
            // Serialized once, after either branch has set Status and Results.
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

/**
 * 赠送分析
 * **/
    public static String getAnalyseZengsong(Context context, PackageCommon pkgCommon, String sendString) {

        String result = null;

        try {
            /**外围打包格式**/
            JSONObject packageResult = getPackageHeader(pkgCommon);

            /**接收参数**/
            JSONObject packParam = new JSONObject(sendString);
            // A missing SelectDateType key or invalid sendString JSON throws here, and the method
            // then returns null.
            int type = StringUtil.toInt(packParam.getString("SelectDateType"));

            if (type == 1) {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();

                // Daily gift values are whole 元, while the weekly rows use 万元. The daily sum is
                // 5212+3970+6322+9326+7418+6776+8852 = 47876 元, which is 4.7876 万元, the value of
                // the first weekly row.
                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "星期一");
                aObject.put("CaptionName", "天");
                aObject.put("ValueInfo", "5212");
                aObject.put("CaptionInfo", "元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "星期二");
                aObject1.put("CaptionName", "天");
                aObject1.put("ValueInfo", "3970");
                aObject1.put("CaptionInfo", "元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "星期三");
                aObject2.put("CaptionName", "天");
                aObject2.put("ValueInfo", "6322");
                aObject2.put("CaptionInfo", "元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "星期四");
                aObject3.put("CaptionName", "天");
                aObject3.put("ValueInfo", "9326");
                aObject3.put("CaptionInfo", "元");
                arrResults.put(aObject3);

                JSONObject aObject4 = new JSONObject();
                aObject4.put("ValueID", "5");
                aObject4.put("ValueName", "星期五");
                aObject4.put("CaptionName", "天");
                aObject4.put("ValueInfo", "7418");
                aObject4.put("CaptionInfo", "元");
                arrResults.put(aObject4);

                JSONObject aObject5 = new JSONObject();
                aObject5.put("ValueID", "6");
                aObject5.put("ValueName", "星期六");
                aObject5.put("CaptionName", "天");
                aObject5.put("ValueInfo", "6776");
                aObject5.put("CaptionInfo", "元");
                arrResults.put(aObject5);

                JSONObject aObject6 = new JSONObject();
                aObject6.put("ValueID", "7");
                aObject6.put("ValueName", "星期日");
                aObject6.put("CaptionName", "天");
                aObject6.put("ValueInfo", "8852");
                aObject6.put("CaptionInfo", "元");
                arrResults.put(aObject6);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            } else {
                /**内容格式**/
                JSONArray arrResults = new JSONArray();


                // 4.7876 matches the daily sum converted to 万元, so a change to a daily value needs
                // this row updated in 万元 with four decimals.
                JSONObject aObject = new JSONObject();
                aObject.put("ValueID", "1");
                aObject.put("ValueName", "第一周");
                aObject.put("CaptionName", "周");
                aObject.put("ValueInfo", "4.7876");
                aObject.put("CaptionInfo", "万元");
                arrResults.put(aObject);

                JSONObject aObject1 = new JSONObject();
                aObject1.put("ValueID", "2");
                aObject1.put("ValueName", "第二周");
                aObject1.put("CaptionName", "周");
                aObject1.put("ValueInfo", "3.1734");
                aObject1.put("CaptionInfo", "万元");
                arrResults.put(aObject1);

                JSONObject aObject2 = new JSONObject();
                aObject2.put("ValueID", "3");
                aObject2.put("ValueName", "第三周");
                aObject2.put("CaptionName", "周");
                aObject2.put("ValueInfo", "6.9878");
                aObject2.put("CaptionInfo", "万元");
                arrResults.put(aObject2);

                JSONObject aObject3 = new JSONObject();
                aObject3.put("ValueID", "4");
                aObject3.put("ValueName", "第四周");
                aObject3.put("CaptionName", "周");
                aObject3.put("ValueInfo", "4.8558");
                aObject3.put("CaptionInfo", "万元");
                arrResults.put(aObject3);

                packageResult.put("Status", true);
                packageResult.put("Results", arrResults);  //键值不能同名
            }
            result = packageResult.toString();
        } catch (JSONException e) {
            // The exception is only logged, and null is returned.
            e.printStackTrace();
        }

        return result;
    }

/**
 * Returns canned analysis JSON in place of a server query. Each method puts a fixed Results array
 * into the header built from pkgCommon and returns it as a string.
 */
	/**
	 * 开房分析
	 */
	public static String getAnalyseOpenRoom(Context context, PackageCommon pkgCommon, String sendString) {
		// Stays null when any JSON step throws, so callers must handle a null return.
		String orginJson = null;
		try {
			JSONObject packageResult = getPackageHeader(pkgCommon);

			// 解析传过来的参数，根据selectDateType参数去服务器查询对应的json，此处直接模拟查询
			JSONObject json = new JSONObject(sendString);
			// getString throws JSONException when SelectDateType is absent. That lands in the
			// catch below, and the method returns null.
			String tempCode = json.getString("SelectDateType");
			int selectType = StringUtil.toInt(tempCode);
			// Only exactly 1 selects the seven-day set. Every other parsed value falls through to
			// the four-week set.
			if (selectType == 1) {// 展示一周的分析
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				// ValueID and ValueInfo are put as strings, not numbers, so readers must parse
				// them. ValueID runs from 1 upward in array order.
				result1.put("ValueID", "1");
				result1.put("ValueName", "星期一");
				result1.put("CaptionName", "天");
				// The seven day values add up to 291 (44+39+38+41+49+40+40), the same figure as
				// 第一周 in the four-week set below.
				result1.put("ValueInfo", "44");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "星期二");
				result2.put("CaptionName", "天");
				result2.put("ValueInfo", "39");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "星期三");
				result3.put("CaptionName", "天");
				result3.put("ValueInfo", "38");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "星期四");
				result4.put("CaptionName", "天");
				result4.put("ValueInfo", "41");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				JSONObject result5 = new JSONObject();
				result5.put("ValueID", "5");
				result5.put("ValueName", "星期五");
				result5.put("CaptionName", "天");
				result5.put("ValueInfo", "49");
				result5.put("CaptionInfo", "间");

				arrResults.put(result5);

				JSONObject result6 = new JSONObject();
				result6.put("ValueID", "6");
				result6.put("ValueName", "星期六");
				result6.put("CaptionName", "天");
				result6.put("ValueInfo", "40");
				result6.put("CaptionInfo", "间");

				arrResults.put(result6);

				JSONObject result7 = new JSONObject();
				result7.put("ValueID", "7");
				result7.put("ValueName", "星期日");
				result7.put("CaptionName", "天");
				result7.put("ValueInfo", "40");
				result7.put("CaptionInfo", "间");

				arrResults.put(result7);

				// Status is true on every path that gets this far. Failures surface as a null
				// return, never as a false status.
				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else { // 展示四周的分析
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "第一周");
				result1.put("CaptionName", "周");
				result1.put("ValueInfo", "291");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "第二周");
				result2.put("CaptionName", "周");
				result2.put("ValueInfo", "234");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "第三周");
				result3.put("CaptionName", "周");
				result3.put("ValueInfo", "323");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "第四周");
				result4.put("CaptionName", "周");
				result4.put("ValueInfo", "310");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			}

			// Serialised only after both Status and Results are set, so a non-null return always
			// carries both.
			orginJson = packageResult.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null only after a JSONException. Other runtime exceptions are not caught here and
		// propagate to the caller.
		return orginJson;
	}

	/**
	 * 订房分析
	 */
	public static String getAnalyseBook(Context context, PackageCommon pkgCommon, String sendString) {
		String orginJson = null;
		try {
			JSONObject packageResult = getPackageHeader(pkgCommon);

			// 解析传过来的参数，根据selectDateType参数去服务器查询对应的json，此处直接模拟查询
			JSONObject json = new JSONObject(sendString);
			String tempCode = json.getString("SelectDateType");
			int selectType = StringUtil.toInt(tempCode);
			// Same selection rule as getAnalyseOpenRoom: 1 gives seven days, anything else gives
			// four weeks.
			if (selectType == 1) {// 展示一周的分析
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "星期一");
				result1.put("CaptionName", "天");
				// The seven day values add up to 281 (44+39+39+39+42+38+40), matching 第一周 in the
				// four-week set below.
				result1.put("ValueInfo", "44");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "星期二");
				result2.put("CaptionName", "天");
				result2.put("ValueInfo", "39");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "星期三");
				result3.put("CaptionName", "天");
				result3.put("ValueInfo", "39");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "星期四");
				result4.put("CaptionName", "天");
				result4.put("ValueInfo", "39");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				JSONObject result5 = new JSONObject();
				result5.put("ValueID", "5");
				result5.put("ValueName", "星期五");
				result5.put("CaptionName", "天");
				result5.put("ValueInfo", "42");
				result5.put("CaptionInfo", "间");

				arrResults.put(result5);

				JSONObject result6 = new JSONObject();
				result6.put("ValueID", "6");
				result6.put("ValueName", "星期六");
				result6.put("CaptionName", "天");
				result6.put("ValueInfo", "38");
				result6.put("CaptionInfo", "间");

				arrResults.put(result6);

				JSONObject result7 = new JSONObject();
				result7.put("ValueID", "7");
				result7.put("ValueName", "星期日");
				result7.put("CaptionName", "天");
				result7.put("ValueInfo", "40");
				result7.put("CaptionInfo", "间");

				arrResults.put(result7);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else { // 展示四周的分析
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "第一周");
				result1.put("CaptionName", "周");
				result1.put("ValueInfo", "281");
				result1.put("CaptionInfo", "间");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "第二周");
				result2.put("CaptionName", "周");
				result2.put("ValueInfo", "240");
				result2.put("CaptionInfo", "间");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "第三周");
				result3.put("CaptionName", "周");
				result3.put("ValueInfo", "320");
				result3.put("CaptionInfo", "间");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "第四周");
				result4.put("CaptionName", "周");
				result4.put("ValueInfo", "276");
				result4.put("CaptionInfo", "间");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			}

			orginJson = packageResult.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orginJson;
	}

	/**
	 * 支付分析
	 */
	public static String getAnalysePay(Context context, PackageCommon pkgCommon, String sendString) {
		String orginJson = null;
		try {
			JSONObject packageResult = getPackageHeader(pkgCommon);

			// 解析传过来的参数，根据selectDateType参数去服务器查询对应的json，此处直接模拟查询
			JSONObject json = new JSONObject(sendString);
			String tempCode = json.getString("SelectDateType");
			int selectType = StringUtil.toInt(tempCode);
			// This method has three tiers: 1, 2 and everything else. Unlike the two methods above,
			// a value of 2 gets its own data rather than the default branch.
			if (selectType == 1) {
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "现金");
				result1.put("CaptionName", "现金");
				// No total row is sent, so a client needing one must add the four rows itself. For
				// this tier that gives 361071+32296+134364+4711 = 532442.
				result1.put("ValueInfo", "361071");
				result1.put("CaptionInfo", "元");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "会员卡");
				result2.put("CaptionName", "现金");
				result2.put("ValueInfo", "32296");
				result2.put("CaptionInfo", "元");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "银行卡");
				result3.put("CaptionName", "现金");
				result3.put("ValueInfo", "134364");
				result3.put("CaptionInfo", "元");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "挂账");
				result4.put("CaptionName", "现金");
				result4.put("ValueInfo", "4711");
				result4.put("CaptionInfo", "元");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else if (selectType == 2) {
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "现金");
				result1.put("CaptionName", "现金");
				result1.put("ValueInfo", "1567988");
				result1.put("CaptionInfo", "元");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "会员卡");
				result2.put("CaptionName", "现金");
				result2.put("ValueInfo", "162315");
				result2.put("CaptionInfo", "元");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "银行卡");
				result3.put("CaptionName", "现金");
				result3.put("ValueInfo", "535104");
				result3.put("CaptionInfo", "元");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "挂账");
				result4.put("CaptionName", "现金");
				result4.put("ValueInfo", "35266");
				result4.put("CaptionInfo", "元");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			} else {
				JSONArray arrResults = new JSONArray();

				JSONObject result1 = new JSONObject();
				result1.put("ValueID", "1");
				result1.put("ValueName", "现金");
				result1.put("CaptionName", "现金");
				result1.put("ValueInfo", "8321727");
				result1.put("CaptionInfo", "元");

				arrResults.put(result1);

				JSONObject result2 = new JSONObject();
				result2.put("ValueID", "2");
				result2.put("ValueName", "会员卡");
				result2.put("CaptionName", "现金");
				result2.put("ValueInfo", "521526");
				result2.put("CaptionInfo", "元");

				arrResults.put(result2);

				JSONObject result3 = new JSONObject();
				result3.put("ValueID", "3");
				result3.put("ValueName", "银行卡");
				result3.put("CaptionName", "现金");
				result3.put("ValueInfo", "2029068");
				result3.put("CaptionInfo", "元");

				arrResults.put(result3);

				JSONObject result4 = new JSONObject();
				result4.put("ValueID", "4");
				result4.put("ValueName", "挂账");
				result4.put("CaptionName", "现金");
				result4.put("ValueInfo", "139268");
				result4.put("CaptionInfo", "元");

				arrResults.put(result4);

				packageResult.put("Status", true);
				packageResult.put("Results", arrResults);
			}

			orginJson = packageResult.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orginJson;
	}

/**
 * Builds fixed JSON replies from hard-coded values. The request string only chooses which fixed
 * set comes back. Each method returns the reply as a string, or null when the request cannot be
 * parsed.
 */
    /**
     * 功能描述：销酒量
     */
    public static String getAnalyseWineSell(Context content, PackageCommon packCommon, String sendString) {
        // http_result stays null unless every step succeeds. A request that is not valid JSON
        // therefore makes the method return null instead of throwing, so callers must handle null.
        String http_result = null;
        try {
            JSONObject rtn_object = getPackageHeader(packCommon);
            String tmpDateType = "";
            // 解析jsonobject赋值
            JSONObject json = new JSONObject(sendString);
            // getString throws JSONException when SelectDateType is absent, which lands in the
            // catch and yields null.
            tmpDateType = json.getString("SelectDateType");

            // Only 1 and 2 pick their own sets. Every other value, including whatever toInt gives
            // for a non-numeric string, takes the last branch.
            int selectDateType = StringUtil.toInt(tmpDateType);

            if (selectDateType == 1) {
                // All three branches emit the same six categories with ValueID "1" to "6" in the
                // same order, and only ValueInfo changes. A category added here must be added to
                // every branch with the next ID.
                JSONArray arrWineSell = new JSONArray();

                JSONObject wineObject = new JSONObject();
                wineObject.put("ValueID", "1");
                wineObject.put("ValueName", "洋酒类");
                wineObject.put("CaptionName", "天");
                // Amounts are stored as strings, not numbers, so readers must parse ValueInfo
                // themselves; for example "266" here against "1074" for type 2.
                wineObject.put("ValueInfo", "266");
                wineObject.put("CaptionInfo", "元");
                arrWineSell.put(wineObject);

                JSONObject wineObject1 = new JSONObject();
                wineObject1.put("ValueID", "2");
                wineObject1.put("ValueName", "啤酒类");
                wineObject1.put("CaptionName", "天");
                wineObject1.put("ValueInfo", "6018");
                wineObject1.put("CaptionInfo", "元");
                arrWineSell.put(wineObject1);

                JSONObject wineObject2 = new JSONObject();
                wineObject2.put("ValueID", "3");
                wineObject2.put("ValueName", "小吃类");
                wineObject2.put("CaptionName", "天");
                wineObject2.put("ValueInfo", "3059");
                wineObject2.put("CaptionInfo", "元");
                arrWineSell.put(wineObject2);

                JSONObject wineObject3 = new JSONObject();
                wineObject3.put("ValueID", "4");
                wineObject3.put("ValueName", "果盘类");
                wineObject3.put("CaptionName", "天");
                wineObject3.put("ValueInfo", "488");
                wineObject3.put("CaptionInfo", "元");
                arrWineSell.put(wineObject3);

                JSONObject wineObject4 = new JSONObject();
                wineObject4.put("ValueID", "5");
                wineObject4.put("ValueName", "饮料类");
                wineObject4.put("CaptionName", "天");
                wineObject4.put("ValueInfo", "3010");
                wineObject4.put("CaptionInfo", "元");
                arrWineSell.put(wineObject4);

                JSONObject wineObject5 = new JSONObject();
                wineObject5.put("ValueID", "6");
                wineObject5.put("ValueName", "开房套餐");
                wineObject5.put("CaptionName", "天");
                wineObject5.put("ValueInfo", "294");
                wineObject5.put("CaptionInfo", "元");
                arrWineSell.put(wineObject5);

                // Status is always true in this method. The only failure path is the null return
                // from the catch.
                rtn_object.put("Status",true);
                rtn_object.put("Results",arrWineSell);
            }
            else if (selectDateType == 2){
                JSONArray arrWineSell = new JSONArray();

                JSONObject wineObject = new JSONObject();
                wineObject.put("ValueID", "1");
                wineObject.put("ValueName", "洋酒类");
                wineObject.put("CaptionName", "天");
                wineObject.put("ValueInfo", "1074");
                wineObject.put("CaptionInfo", "元");
                arrWineSell.put(wineObject);

                JSONObject wineObject1 = new JSONObject();
                wineObject1.put("ValueID", "2");
                wineObject1.put("ValueName", "啤酒类");
                wineObject1.put("CaptionName", "天");
                wineObject1.put("ValueInfo", "26463");
                wineObject1.put("CaptionInfo", "元");
                arrWineSell.put(wineObject1);

                JSONObject wineObject2 = new JSONObject();
                wineObject2.put("ValueID", "3");
                wineObject2.put("ValueName", "小吃类");
                wineObject2.put("CaptionName", "天");
                wineObject2.put("ValueInfo", "14120");
                wineObject2.put("CaptionInfo", "元");
                arrWineSell.put(wineObject2);

                JSONObject wineObject3 = new JSONObject();
                wineObject3.put("ValueID", "4");
                wineObject3.put("ValueName", "果盘类");
                wineObject3.put("CaptionName", "天");
                wineObject3.put("ValueInfo", "2280");
                wineObject3.put("CaptionInfo", "元");
                arrWineSell.put(wineObject3);

                JSONObject wineObject4 = new JSONObject();
                wineObject4.put("ValueID", "5");
                wineObject4.put("ValueName", "饮料类");
                wineObject4.put("CaptionName", "天");
                wineObject4.put("ValueInfo", "12600");
                wineObject4.put("CaptionInfo", "元");
                arrWineSell.put(wineObject4);

                JSONObject wineObject5 = new JSONObject();
                wineObject5.put("ValueID", "6");
                wineObject5.put("ValueName", "开房套餐");
                wineObject5.put("CaptionName", "天");
                wineObject5.put("ValueInfo", "1383");
                wineObject5.put("CaptionInfo", "元");
                arrWineSell.put(wineObject5);

                rtn_object.put("Status",true);
                rtn_object.put("Results",arrWineSell);
            }

            else {
                JSONArray arrWineSell = new JSONArray();

                JSONObject wineObject = new JSONObject();
                wineObject.put("ValueID", "1");
                wineObject.put("ValueName", "洋酒类");
                wineObject.put("CaptionName", "天");
                wineObject.put("ValueInfo", "2507536");
                wineObject.put("CaptionInfo", "元");
                arrWineSell.put(wineObject);

                JSONObject wineObject1 = new JSONObject();
                wineObject1.put("ValueID", "2");
                wineObject1.put("ValueName", "啤酒类");
                wineObject1.put("CaptionName", "天");
                wineObject1.put("ValueInfo", "2462357");
                wineObject1.put("CaptionInfo", "元");
                arrWineSell.put(wineObject1);

                JSONObject wineObject2 = new JSONObject();
                wineObject2.put("ValueID", "3");
                wineObject2.put("ValueName", "小吃类");
                wineObject2.put("CaptionName", "天");
                wineObject2.put("ValueInfo", "471240");
                wineObject2.put("CaptionInfo", "元");
                arrWineSell.put(wineObject2);

                JSONObject wineObject3 = new JSONObject();
                wineObject3.put("ValueID", "4");
                wineObject3.put("ValueName", "果盘类");
                wineObject3.put("CaptionName", "天");
                wineObject3.put("ValueInfo", "1176282");
                wineObject3.put("CaptionInfo", "元");
                arrWineSell.put(wineObject3);

                JSONObject wineObject4 = new JSONObject();
                wineObject4.put("ValueID", "5");
                wineObject4.put("ValueName", "饮料类");
                wineObject4.put("CaptionName", "天");
                wineObject4.put("ValueInfo", "1121278");
                wineObject4.put("CaptionInfo", "元");
                arrWineSell.put(wineObject4);

                JSONObject wineObject5 = new JSONObject();
                wineObject5.put("ValueID", "6");
                wineObject5.put("ValueName", "开房套餐");
                wineObject5.put("CaptionName", "天");
                wineObject5.put("ValueInfo", "953502");
                wineObject5.put("CaptionInfo", "元");
                arrWineSell.put(wineObject5);

                rtn_object.put("Status",true);
                rtn_object.put("Results",arrWineSell);
            }

            // The reply is the object from getPackageHeader(packCommon) with Status and Results
            // added here.
            http_result = rtn_object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return http_result;
    }

    /**
     * 功能描述：获取信息
     */
    public static String getMessage(Context content, PackageCommon packCommon, String sendString) {
        // Same null-on-parse-failure rule as getAnalyseWineSell. Both UserID and MessageID must be
        // present, or getString throws and null is returned.
        String http_result = null;
        try {
            JSONObject rtn_object = getPackageHeader(packCommon);
            String tmpUserID = "";
            String tmpMessageID = "";
            // 解析jsonobject赋值
            JSONObject json = new JSONObject(sendString);
            tmpUserID = json.getString("UserID");
            tmpMessageID = json.getString("MessageID");

            int messageID = StringUtil.toInt(tmpMessageID);

            // The user ID is matched against "6666" ignoring case. That user gets eight messages,
            // and every other user gets five.
            if (tmpUserID.equalsIgnoreCase("6666")) {
                // Only MessageID 0 returns a list. Any other value returns the not-found reply
                // below.
                if (messageID == 0) {
                    JSONArray arrMessage = new JSONArray();

                    // MessageTypeID and MessageTypeName go together: 1 is 赠送提醒, 2 is 打折提醒, 3 is
                    // 免单提醒. Keep them paired when adding entries.
                    JSONObject aMessage = new JSONObject();
                    aMessage.put("MessageID", "1");
                    aMessage.put("MessageTypeID", "1");
                    aMessage.put("MessageTypeName", "赠送提醒");
                    aMessage.put("MessageDateTime", "2013-6-1 22:57");
                    aMessage.put("MessageInfo", "陈总于[2013-06-01 22:57]对包厢[201]进行赠送，赠送物品[黑椒鸡软骨x1,椒盐鱿鱼卷x2]操作员:李明");
                    arrMessage.put(aMessage);

                    JSONObject aMessage1 = new JSONObject();
                    aMessage1.put("MessageID", "2");
                    aMessage1.put("MessageTypeID", "1");
                    aMessage1.put("MessageTypeName", "赠送提醒");
                    aMessage1.put("MessageDateTime", "2013-6-1 23:12");
                    aMessage1.put("MessageInfo", "陈总于[2013-06-01 23:12]对包厢[501]进行赠送，赠送物品[精致果盘x1,黑椒鸡软骨x1]操作员:王芳");
                    arrMessage.put(aMessage1);

                    JSONObject aMessage2 = new JSONObject();
                    aMessage2.put("MessageID", "3");
                    aMessage2.put("MessageTypeID", "1");
                    aMessage2.put("MessageTypeName", "赠送提醒");
                    aMessage2.put("MessageDateTime", "2013-6-1 23:35");
                    aMessage2.put("MessageInfo", "陈总于[2013-06-01 23:35]对包厢[VIP001]进行赠送，赠送物品[精致果盘x1,椒盐鱿鱼卷x2]操作员:赵丽");
                    arrMessage.put(aMessage2);

                    JSONObject aMessage3 = new JSONObject();
                    aMessage3.put("MessageID", "4");
                    aMessage3.put("MessageTypeID", "1");
                    aMessage3.put("MessageTypeName", "赠送提醒");
                    aMessage3.put("MessageDateTime", "2013-6-2 21:11");
                    aMessage3.put("MessageInfo", "陈总于[2013-06-02 21:11]对包厢[312]进行赠送，赠送物品[精致果盘x1]操作员:孙敏");
                    arrMessage.put(aMessage3);

                    JSONObject aMessage4 = new JSONObject();
                    aMessage4.put("MessageID", "5");
                    aMessage4.put("MessageTypeID", "2");
                    aMessage4.put("MessageTypeName", "打折提醒");
                    // Entries are ordered by MessageID, not by MessageDateTime, so ID 5 at 1:29
                    // comes before ID 6 at 0:12. Sort on the reading side if time order matters.
                    aMessage4.put("MessageDateTime", "2013-6-2 1:29");
                    aMessage4.put("MessageInfo", "陈总于[2013-06-02 01:29]对包厢[VIP001]进行打折，折扣率[9.5折]操作员:周强");
                    arrMessage.put(aMessage4);

                    JSONObject aMessage5 = new JSONObject();
                    aMessage5.put("MessageID", "6");
                    aMessage5.put("MessageTypeID", "2");
                    aMessage5.put("MessageTypeName", "打折提醒");
                    aMessage5.put("MessageDateTime", "2013-6-2 0:12");
                    aMessage5.put("MessageInfo", "陈总于[2013-06-02 00:12]对包厢[VIP002]进行打折，折扣率[9.5折]操作员:周强");
                    arrMessage.put(aMessage5);

                    JSONObject aMessage6 = new JSONObject();
                    aMessage6.put("MessageID", "7");
                    aMessage6.put("MessageTypeID", "3");
                    aMessage6.put("MessageTypeName", "免单提醒");
                    aMessage6.put("MessageDateTime", "2013-6-2 1:05");
                    aMessage6.put("MessageInfo", "陈总于[2013-06-02 01:05]对包厢[403]进行免单，免单金额[3890.00]操作员:周强");
                    arrMessage.put(aMessage6);

                    JSONObject aMessage7 = new JSONObject();
                    aMessage7.put("MessageID", "8");
                    aMessage7.put("MessageTypeID", "3");
                    aMessage7.put("MessageTypeName", "免单提醒");
                    aMessage7.put("MessageDateTime", "2013-6-3 0:59");
                    aMessage7.put("MessageInfo", "陈总于[2013-06-03 00:59]对包厢[305]进行免单，免单金额[2280.00]操作员:周强");
                    arrMessage.put(aMessage7);

                    rtn_object.put("Status", true);
                    rtn_object.put("Results", arrMessage);
                } else {
                    // On failure Results is a plain string rather than an array, so callers must
                    // check Status before reading Results as a JSONArray.
                    rtn_object.put("Status", false);
                    rtn_object.put("Results", "不存在短信提醒");
                }
            } else {
                // This list uses IDs 1, 2, 5, 6 and 8, leaving gaps, so an ID is not a position in
                // the array.
                if (messageID == 0) {
                    JSONArray arrMessage = new JSONArray();

                    JSONObject aMessage = new JSONObject();
                    aMessage.put("MessageID", "1");
                    aMessage.put("MessageTypeID", "1");
                    aMessage.put("MessageTypeName", "赠送提醒");
                    aMessage.put("MessageDateTime", "2013-6-1 22:57");
                    aMessage.put("MessageInfo", "陈总于[2013-06-01 22:57]对包厢[A003]进行赠送，赠送物品[黑椒鸡软骨x1,椒盐鱿鱼卷x2]操作员:郑华");
                    arrMessage.put(aMessage);

                    JSONObject aMessage1 = new JSONObject();
                    aMessage1.put("MessageID", "2");
                    aMessage1.put("MessageTypeID", "1");
                    aMessage1.put("MessageTypeName", "赠送提醒");
                    aMessage1.put("MessageDateTime", "2013-6-1 23:12");
                    aMessage1.put("MessageInfo", "陈总于[2013-06-01 23:12]对包厢[A007]进行赠送，赠送物品[精致果盘x1,黑椒鸡软骨x1]操作员:冯雪");
                    arrMessage.put(aMessage1);

                    JSONObject aMessage2 = new JSONObject();
                    aMessage2.put("MessageID", "5");
                    aMessage2.put("MessageTypeID", "2");
                    aMessage2.put("MessageTypeName", "打折提醒");
                    aMessage2.put("MessageDateTime", "2013-6-2 1:29");
                    aMessage2.put("MessageInfo", "陈总于[2013-06-02 01:29]对包厢[A009]进行打折，折扣率[9.5折]操作员:韩梅");
                    arrMessage.put(aMessage2);

                    JSONObject aMessage3 = new JSONObject();
                    aMessage3.put("MessageID", "6");
                    aMessage3.put("MessageTypeID", "2");
                    aMessage3.put("MessageTypeName", "打折提醒");
                    aMessage3.put("MessageDateTime", "2013-6-2 0:12");
                    aMessage3.put("MessageInfo", "陈总于[2013-06-02 00:12]对包厢[A010]进行打折，折扣率[9.5折]操作员:邓琳");
                    arrMessage.put(aMessage3);

                    JSONObject aMessage4 = new JSONObject();
                    aMessage4.put("MessageID", "8");
                    aMessage4.put("MessageTypeID", "3");
                    aMessage4.put("MessageTypeName", "免单提醒");
                    aMessage4.put("MessageDateTime", "2013-6-3 0:59");
                    aMessage4.put("MessageInfo", "陈总于[2013-06-03 00:59]对包厢[C101]进行免单，免单金额[2280.00]操作员:曹文");
                    arrMessage.put(aMessage4);

                    rtn_object.put("Status", true);
                    rtn_object.put("Results", arrMessage);

                } else {
                    rtn_object.put("Status", false);
                    rtn_object.put("Results", "不存在短信提醒");
                }
            }
            http_result = rtn_object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return http_result;
    }

/**
 * Hard-coded sample room records built with org.json, for use as test data.
 */
    // Fills the JSON array with sample room records for the test data.
    private static void initOneRooms(JSONArray arrResults) throws JSONException {
        // 第一个包房
        JSONObject aObject = new JSONObject();
        // Every record carries the same sixteen keys. Keys are case-sensitive and mix styles
        // ("roomid" and "roomname" are lowercase, the rest are capitalised), so readers must use
        // them exactly as written. All values, numbers included, are stored as strings.
        // JSONObject.put declares JSONException, which is why the method passes it on.
        aObject.put("roomid", "1001");
        aObject.put("roomname", "101");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "300");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "101");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:03");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "1000");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "0");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "101");
        arrResults.put(aObject);

        // 第二个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1002");
        aObject.put("roomname", "102");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "李四");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "1080");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "102");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:13");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "2000");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "0");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "102");
        arrResults.put(aObject);

        // 第三个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1003");
        aObject.put("roomname", "201");
        aObject.put("RoomStat", "7");
        // Empty values are written as "" rather than left out, so every key is present even when
        // its caption has nothing to show.
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2222");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "201");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        // This is the only record whose BottomLeft caption is "开房时间:". Captions are stored with
        // each record rather than fixed per field, so a reader should show the caption it
        // receives.
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "3000");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "201");
        arrResults.put(aObject);

        // 第四个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1004");
        aObject.put("roomname", "202");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "20");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "202");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "18:00");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "500");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "4");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "202");
        arrResults.put(aObject);

        // 第五个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1005");
        aObject.put("roomname", "203");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "200");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "203");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:56");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "600");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "5");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "203");
        arrResults.put(aObject);

        // 第六个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1006");
        aObject.put("roomname", "205");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "李四");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "205");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:45");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "800");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "205");
        arrResults.put(aObject);

        // 第七个包房
        aObject = new JSONObject();
        aObject.put("roomid", "1007");
        aObject.put("roomname", "206");
        aObject.put("RoomStat", "7");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "206");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "800");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "206");
        arrResults.put(aObject);

        // 第八个包房，VIP房
        aObject = new JSONObject();
        // Middle and RoomSpellCode repeat roomname in every record, including non-numeric names
        // like this one.
        aObject.put("roomid", "1008");
        aObject.put("roomname", "VIP001");
        aObject.put("RoomStat", "6");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "VIP001");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "3880");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "VIP001");
        arrResults.put(aObject);

        // 第九个包房，VIP房
        aObject = new JSONObject();
        aObject.put("roomid", "1009");
        aObject.put("roomname", "VIP002");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        // TopRight is empty here while BottomRight still holds an amount, so one field can be
        // blank while the other is set.
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "VIP002");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "2880");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "VIP002");
        arrResults.put(aObject);

        // 第十个包房
        aObject = new JSONObject();
        // Records keep their insertion order and are not sorted by roomid. The 3xxx rooms come
        // before the 2xxx rooms, so any ordering by id or area has to be done by whoever reads the
        // array.
        aObject.put("roomid", "3001");
        aObject.put("roomname", "501");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "501");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:50");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1080");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        // AreaID groups the rooms: 1001 to 1009 are in 8701, 3001 and 3002 are in 8703, and 2001
        // to 2004 are in 8702.
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "501");
        arrResults.put(aObject);

        // 第十一个包房
        aObject = new JSONObject();
        aObject.put("roomid", "3002");
        aObject.put("roomname", "502");
        aObject.put("RoomStat", "6");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "2000");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "502");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1280");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "502");
        arrResults.put(aObject);

        // 第十二个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2001");
        aObject.put("roomname", "301");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "301");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1080");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "301");
        arrResults.put(aObject);

        // 第十三个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2002");
        aObject.put("roomname", "302");
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "张三");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "3602");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "302");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:56");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1280");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "302");
        arrResults.put(aObject);

        // 第十四个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2003");
        aObject.put("roomname", "303");
        aObject.put("RoomStat", "6");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "303");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1080");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "303");
        arrResults.put(aObject);

        // 第十五个包房
        aObject = new JSONObject();
        aObject.put("roomid", "2004");
        aObject.put("roomname", "305");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "305");
        aObject.put("MiddleCaption", "");
        // This time has a one-digit hour, unlike the two-digit hours elsewhere, so code that reads
        // BottomLeft should not expect a fixed width.
        aObject.put("BottomLeft", "2:01");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "880");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "305");
        arrResults.put(aObject);
    }

/**
 * Builds fixed JSON replies in the same envelope as the real packages: a header from
 * getPackageHeader, plus Status and Results.
 */
    /**
     * 这个方法组织房间，用于测试用
     */
    private static void initSecondRooms(JSONArray arrResults)
            throws JSONException {
        // Appends one object per room to arrResults without clearing it first, so calling this
        // twice lists every room twice. Rooms are added grouped by AreaID 8701, 8702, 8703, 8704.
        // The first digit of each roomid follows its area, e.g. 2003 sits in 8702. Every value is
        // a string, numbers included, so readers must parse "780" themselves.
        JSONObject aObject = new JSONObject();
        // Each slot value (TopLeft, TopRight, Middle, BottomLeft, BottomRight) pairs with the key
        // of the same name plus "Caption". An empty value leaves only the label showing.
        aObject.put("roomid", "1001");
        aObject.put("roomname", "A001");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A001");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "0");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A001");
        arrResults.put(aObject);

        // Every room needs a new object because the array keeps the one already appended. Putting
        // into that one again would overwrite the previous room.
        aObject = new JSONObject();
        aObject.put("roomid", "1002");
        aObject.put("roomname", "A002");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A002");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "1");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A002");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1003");
        aObject.put("roomname", "A003");
        // RoomStat "5" rows fill the booker, spend and time slots, e.g. 1003 shows a spend of 1358
        // against a minimum of 780. RoomStat "1" rows leave those slots empty.
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "张丽");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "1358");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A003");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:30");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A003");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1004");
        aObject.put("roomname", "A005");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A005");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "4");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A005");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1005");
        aObject.put("roomname", "A006");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A006");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预订时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "5");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A006");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1006");
        aObject.put("roomname", "A007");
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "李芳");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "990");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A007");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "22:00");
        // The caption is set per room, so the same BottomLeft slot can label either a booking time
        // or an opening time.
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A007");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1007");
        aObject.put("roomname", "A008");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A008");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A008");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1008");
        aObject.put("roomname", "A009");
        // RoomStat "12" rows leave the booker, spend and time slots empty, just as the "1" rows
        // do.
        aObject.put("RoomStat", "12");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A009");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A009");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "1009");
        aObject.put("roomname", "A010");
        aObject.put("RoomStat", "5");
        aObject.put("TopLeft", "李芳");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "3110");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "A010");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "21:44");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8701");
        aObject.put("RoomSpellCode", "A010");
        arrResults.put(aObject);

		/*--------------------- 下为第二个区的数据-----------------------*/

        aObject = new JSONObject();
        aObject.put("roomid", "2001");
        aObject.put("roomname", "B036");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B036");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B036");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "2002");
        aObject.put("roomname", "B037");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B037");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "开房时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B037");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "2003");
        aObject.put("roomname", "B038");
        // RoomStat "3" rows carry a booker and a time but leave the spend slot empty.
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张丽");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B038");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:29");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B038");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "2004");
        aObject.put("roomname", "B039");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "B039");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "580");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8702");
        aObject.put("RoomSpellCode", "B039");
        arrResults.put(aObject);

		/*--------------------- 下为第三个区的数据-----------------------*/

        aObject = new JSONObject();
        aObject.put("roomid", "3001");
        aObject.put("roomname", "C100");
        aObject.put("RoomStat", "3");
        aObject.put("TopLeft", "张丽");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "C100");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "20:29");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "C100");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "3002");
        aObject.put("roomname", "C101");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "C101");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "780");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8703");
        aObject.put("RoomSpellCode", "C101");
        arrResults.put(aObject);


		/*--------------------- 下为第四个区的数据-----------------------*/

        aObject = new JSONObject();
        aObject.put("roomid", "4001");
        aObject.put("roomname", "V178");
        aObject.put("RoomStat", "1");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "V178");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        // Rooms in area 8704 carry a minimum of 1680, against 580 or 780 in the other areas.
        aObject.put("BottomRight", "1680");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8704");
        aObject.put("RoomSpellCode", "V178");
        arrResults.put(aObject);

        aObject = new JSONObject();
        aObject.put("roomid", "4002");
        aObject.put("roomname", "V188");
        aObject.put("RoomStat", "12");
        aObject.put("TopLeft", "");
        aObject.put("TopLeftCaption", "预订人:");
        aObject.put("TopRight", "");
        aObject.put("TopRightCaption", "消费:");
        aObject.put("Middle", "V188");
        aObject.put("MiddleCaption", "");
        aObject.put("BottomLeft", "");
        aObject.put("BottomLeftCaption", "预定时间:");
        aObject.put("BottomRight", "1680");
        aObject.put("BottomRightCaption", "低消:");
        aObject.put("PriceType", "2");
        aObject.put("AreaID", "8704");
        aObject.put("RoomSpellCode", "V188");
        arrResults.put(aObject);
    }

    /**
     * Answers a login request by echoing UserNum back as UserID, next to a fixed UserName. If
     * sendString is malformed or has no UserNum, getString throws JSONException. That exception is
     * caught and printed, so the caller gets null instead of a reply.
     */
    public static String getLogin(Context context, PackageCommon pkgCommon,
                                  String sendString) {
        String result = null;
        try {
            JSONObject sendObj = new JSONObject(sendString);
            String userID = sendObj.getString("UserNum");

            // Json header包，号码等信息。
            JSONObject packageResult = getPackageHeader(pkgCommon);
            JSONObject resultObject = new JSONObject();
            resultObject.put("UserID", userID);
            resultObject.put("UserName", "赵总");
            // This method never returns a reply with Status false; every failure ends in null.
            packageResult.put("Status", true);
            packageResult.put("Results", resultObject);
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Answers a logout without reading sendString. Results is an empty string, not an object, so
     * callers must not read it as a JSON object. Returns null only if building the header or one
     * of the puts throws.
     */
    public static String getLoginOut(Context context, PackageCommon pkgCommon,
                                     String sendString) {
        String result = null;
        try {
            // Json header包，号码等信息。
            JSONObject packageResult = getPackageHeader(pkgCommon);
            packageResult.put("Status", true);

            packageResult.put("Results", "");
            result = packageResult.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
