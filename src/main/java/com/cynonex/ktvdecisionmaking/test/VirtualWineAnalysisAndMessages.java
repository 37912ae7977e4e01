/*
 * Serves canned replies for a per-category sales breakdown and for a list of reminder messages.
 * Each public method parses sendString as JSON, reads one or two selector fields, converts a
 * numeric selector with StringUtil.toInt and then fills the envelope from getPackageHeader with a
 * Status flag and a Results value. Nothing is kept between calls; every call builds new JSONObject
 * and JSONArray instances, so no set-up or call order is needed. Both methods catch JSONException,
 * print its stack trace and return null instead of a reply.
 */
package com.cynonex.ktvdecisionmaking.test;

import android.content.Context;
import com.cynonex.EvFramework.util.lang.StringUtil;
import com.cynonex.ktvdecisionmaking.bean.PackageCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.cynonex.ktvdecisionmaking.test.VirtualData.getPackageHeader;

/**
 * Builds fixed JSON replies from hard-coded values. The request string only chooses which fixed
 * set comes back. Each method returns the reply as a string, or null when the request cannot be
 * parsed.
 */
public class VirtualWineAnalysisAndMessages {

    /**
     * 功能描述：销酒量
     */
    public static String getAnalyseWineSell(Context context, PackageCommon packCommon, String sendString) {
        // http_result stays null unless every step succeeds. A request that is not valid JSON
        // therefore makes the method return null instead of throwing, so callers must handle null.
        String http_result = null;
        // A single try block covers the header, the parsing and the building, so a JSONException
        // at any of these steps skips the assignment of http_result.
        try {
            // The header is fetched before sendString is parsed, so a request that fails to parse
            // still costs a getPackageHeader call whose object is then dropped.
            JSONObject rtn_object = getPackageHeader(packCommon);
            // This empty value never reaches toInt: either getString overwrites it or it throws
            // and control leaves through the catch.
            String tmpDateType = "";
            // 解析jsonobject赋值
            JSONObject json = new JSONObject(sendString);
            // getString throws JSONException when SelectDateType is absent, which lands in the
            // catch and yields null.
            tmpDateType = json.getString("SelectDateType");

            // Only 1 and 2 pick their own sets. Every other value, including whatever toInt gives
            // for a non-numeric string, takes the last branch.
            int selectDateType = StringUtil.toInt(tmpDateType);

            // Worked example: SelectDateType "2" becomes 2, skips this test, matches the next one
            // and returns 1074 as the first ValueInfo. "0" or "3" fall through to the last branch
            // and return 2507536.
            if (selectDateType == 1) {
                // All three branches emit the same six categories with ValueID "1" to "6" in the
                // same order, and only ValueInfo changes. A category added here must be added to
                // every branch with the next ID.
                JSONArray arrWineSell = new JSONArray();

                // The rows differ only in ValueID, ValueName and ValueInfo; CaptionName is "天" and
                // CaptionInfo is "元" in every row of all three branches.
                JSONObject wineObject = new JSONObject();
                wineObject.put("ValueID", "1");
                wineObject.put("ValueName", "洋酒类");
                wineObject.put("CaptionName", "天");
                // Amounts are stored as strings, not numbers, so readers must parse ValueInfo
                // themselves; for example "266" here against "1074" for type 2.
                wineObject.put("ValueInfo", "266");
                wineObject.put("CaptionInfo", "元");
                // The array holds a reference to wineObject, so each further category needs its
                // own object. Putting into wineObject again would change the row that is already
                // appended.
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
                // The six ValueInfo amounts in this set add up to 13135 (266 + 6018 + 3059 + 488 +
                // 3010 + 294), which is what a reader that totals the rows will get.
                arrWineSell.put(wineObject5);

                // Status is always true in this method. The only failure path is the null return
                // from the catch.
                rtn_object.put("Status",true);
                // Results holds the array itself, so the serialized reply nests the six rows as a
                // JSON array and not as a quoted string.
                rtn_object.put("Results",arrWineSell);
            }
            else if (selectDateType == 2){
                // This set totals 57920 (1074 + 26463 + 14120 + 2280 + 12600 + 1383), about four
                // times the first set.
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
                // Reached for every selector except 1 and 2, so a new period type needs its own
                // branch above this one, or it gets these figures.
                JSONArray arrWineSell = new JSONArray();

                JSONObject wineObject = new JSONObject();
                wineObject.put("ValueID", "1");
                wineObject.put("ValueName", "洋酒类");
                wineObject.put("CaptionName", "天");
                // This set totals 8692195, so a reader can parse and add these amounts as int
                // without overflow.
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
            // Only JSONException is caught; any other exception leaves this method.
            e.printStackTrace();
        }
        return http_result;
    }

    /**
     * 功能描述：获取信息
     */
    public static String getMessage(Context context, PackageCommon packCommon, String sendString) {
        // Same null-on-parse-failure rule as getAnalyseWineSell. Both UserID and MessageID must be
        // present, or getString throws and null is returned.
        String http_result = null;
        // As in getAnalyseWineSell, the header, parsing and building share one try block, so any
        // JSONException returns null.
        try {
            JSONObject rtn_object = getPackageHeader(packCommon);
            String tmpUserID = "";
            String tmpMessageID = "";
            // 解析jsonobject赋值
            JSONObject json = new JSONObject(sendString);
            // UserID is read as text and is never converted, so a numeric-looking value such as
            // "6666" is compared as a string below.
            tmpUserID = json.getString("UserID");
            tmpMessageID = json.getString("MessageID");

            // The converted MessageID is only ever compared with 0. Worked example: "0" gives 0
            // and a list, and "3" gives 3 and the not-found reply, in either user branch.
            int messageID = StringUtil.toInt(tmpMessageID);

            // The user ID is matched against "6666" ignoring case. That user gets eight messages,
            // and every other user gets five.
            if (tmpUserID.equalsIgnoreCase("6666")) {
                // Only MessageID 0 returns a list. Any other value returns the not-found reply
                // below.
                if (messageID == 0) {
                    // A new array is built on every call, so nothing from an earlier reply carries
                    // into this one.
                    JSONArray arrMessage = new JSONArray();

                    // MessageTypeID and MessageTypeName go together: 1 is 赠送提醒, 2 is 打折提醒, 3 is
                    // 免单提醒. Keep them paired when adding entries.
                    JSONObject aMessage = new JSONObject();
                    // In this list MessageID runs from 1 to 8 without gaps, so here an ID equals
                    // its array index plus one; the other user's list breaks that.
                    aMessage.put("MessageID", "1");
                    aMessage.put("MessageTypeID", "1");
                    aMessage.put("MessageTypeName", "赠送提醒");
                    aMessage.put("MessageDateTime", "2013-6-1 22:57");
                    // MessageInfo is free text that repeats the time in zero-padded form, while
                    // MessageDateTime drops leading zeros, as in 1:29 against 01:29. Parse the
                    // time before comparing, since a one-digit hour does not sort as text.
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
                    // Entries 5 and 6 share type, discount text and operator, and differ only in
                    // room and time.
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
                    // The waived amount, 3890.00 here, exists only inside the MessageInfo text;
                    // there is no separate numeric field, so a reader wanting the figure must
                    // extract it from the string.
                    aMessage6.put("MessageInfo", "陈总于[2013-06-02 01:05]对包厢[403]进行免单，免单金额[3890.00]操作员:周强");
                    arrMessage.put(aMessage6);

                    JSONObject aMessage7 = new JSONObject();
                    aMessage7.put("MessageID", "8");
                    aMessage7.put("MessageTypeID", "3");
                    aMessage7.put("MessageTypeName", "免单提醒");
                    aMessage7.put("MessageDateTime", "2013-6-3 0:59");
                    aMessage7.put("MessageInfo", "陈总于[2013-06-03 00:59]对包厢[305]进行免单，免单金额[2280.00]操作员:周强");
                    arrMessage.put(aMessage7);

                    // Status true here goes with Results as an array of eight objects.
                    rtn_object.put("Status", true);
                    rtn_object.put("Results", arrMessage);
                } else {
                    // On failure Results is a plain string rather than an array, so callers must
                    // check Status before reading Results as a JSONArray.
                    rtn_object.put("Status", false);
                    // The same not-found text is used in both user branches, so the reply alone
                    // does not tell which user was asked about.
                    rtn_object.put("Results", "不存在短信提醒");
                }
            } else {
                // This list uses IDs 1, 2, 5, 6 and 8, leaving gaps, so an ID is not a position in
                // the array.
                if (messageID == 0) {
                    // The list for every other user has five entries and uses the other room names
                    // in MessageInfo.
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
                    // Worked example: ID 5 sits at index 2 here, because IDs 3 and 4 are left out.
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

                    // Status true here goes with an array of five objects.
                    rtn_object.put("Status", true);
                    rtn_object.put("Results", arrMessage);

                } else {
                    // Reached for any MessageID other than 0, including the 0 that toInt may give
                    // for a non-numeric string only if that conversion returns 0; check the result
                    // of toInt before relying on this branch.
                    rtn_object.put("Status", false);
                    rtn_object.put("Results", "不存在短信提醒");
                }
            }
            // Both user branches and both MessageID outcomes meet here, so every parsed request
            // gets an envelope with Status set; only a thrown JSONException skips this line.
            http_result = rtn_object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null here means sendString was not JSON, lacked UserID or MessageID, or a put or the
        // header threw.
        return http_result;
    }
}
